// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): only the
// members that this app calls, answering at once with a plain test ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
