// Stand-in for Google Mobile Ads (not served here): the members this app calls, with a test ad.
package com.google.android.gms.ads;

public class AdError {
}
