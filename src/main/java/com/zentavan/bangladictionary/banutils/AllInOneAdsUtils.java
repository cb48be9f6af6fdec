/*
 * Wraps AdMob loading and display for one activity while keeping the loaded interstitial, native
 * and rewarded ads in static fields shared by all instances. Each preload method starts a load
 * only while its slot is empty and fills the slot when the ad arrives. The show and dialog methods
 * take the ad out of its slot, clear it, then preload a replacement. Banners are not cached: every
 * banner call builds a new AdView. Ad unit ids are read from UtilSharePref at each load, so it
 * must be initialised first.
 */
package com.zentavan.bangladictionary.banutils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zentavan.bangladictionary.customads.UtilSharePref;

/**
 * The screens' AdMob ads. Full-screen and native ads are preloaded once and kept for every screen's
 * helper; the ad unit ids come from UtilSharePref.
 */
public class AllInOneAdsUtils {

    /** When true, AppOpenManager loads AdConstants.admobAppOpenId instead of the stored id. */
    public static boolean useDefaultAdIds = false;

    /**
     * Static, so an ad preloaded from one screen can be shown by another screen's helper; null
     * means none is ready.
     */
    private static InterstitialAd interstitialAd;
    private static NativeAd nativeAd;
    private static RewardedAd rewardedAd;

    /**
     * The activity that loads use as context and that full-screen ads are shown over.
     */
    private final Activity activity;

    public AllInOneAdsUtils(Activity activity) {
        this.activity = activity;
    }

    public void initAdNetworks() {
        MobileAds.initialize(activity.getApplicationContext());
    }

    public void preloadInterstitialAds() {
        // An ad is already held, so no second load starts.
        if (interstitialAd != null) return;
        InterstitialAd.load(activity, UtilSharePref.getString(UtilSharePref.ADMOB_INTERSTITIAL), request(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    public void preloadNativeAds() {
        if (nativeAd != null) return;
        new AdLoader.Builder(activity, UtilSharePref.getString(UtilSharePref.ADMOB_NATIVE))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        nativeAd = ad;
                    }
                }).build().loadAd(request());
    }

    public void preloadRewardedAds() {
        if (rewardedAd != null) return;
        RewardedAd.load(activity, UtilSharePref.getString(UtilSharePref.ADMOB_REWARDED), request(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    /** Shows the preloaded interstitial over this helper's activity; once it closes, the next loads. */
    public void showInterstitialAd() {
        if (interstitialAd == null) return;
        InterstitialAd ad = interstitialAd;
        // Cleared before showing so this ad is shown once, and so the preload at dismissal finds
        // the slot empty and loads again.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                preloadInterstitialAds();
            }
        });
        ad.show(activity);
    }

    /** Puts a banner into the container, in place of what it held. */
    public void loadBannerAd(ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(UtilSharePref.getString(UtilSharePref.ADMOB_BANNER));
        // Clearing first keeps one AdView per container when this runs again for the same
        // container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(request());
    }

    /**
     * Banner variants for different container types; each goes through loadBannerAd.
     */
    public void showBannerAd(FrameLayout container) {
        loadBannerAd(container);
    }

    public void loadFrameAd(FrameLayout container) {
        loadBannerAd(container);
    }

    public void loadCardAd(CardView card) {
        loadBannerAd(card);
    }

    /** Puts the preloaded native ad into the exit dialog's container, then loads the next one. */
    public void loadDialogAd(FrameLayout container) {
        // Nothing preloaded yet, so the container is left as it was.
        if (nativeAd == null) return;
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        NativeAdView adView = new NativeAdView(activity);
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        container.removeAllViews();
        container.addView(adView);
        // Cleared before preloading, or preloadNativeAds would see the slot taken and load
        // nothing.
        nativeAd = null;
        preloadNativeAds();
    }

    private static AdRequest request() {
        return new AdRequest.Builder().build();
    }
}
