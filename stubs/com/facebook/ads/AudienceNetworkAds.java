// Stand-in for Facebook's Audience Network SDK (not served here; an ad service is not rebuilt):
// only the member that this app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
