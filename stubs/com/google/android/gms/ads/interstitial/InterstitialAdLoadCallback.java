// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): only the
// members that this app calls, answering at once with a plain test ad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
