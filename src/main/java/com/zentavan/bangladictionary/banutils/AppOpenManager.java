/*
 * Loads one full-screen app-open ad and shows it when the whole app process comes to the
 * foreground. The constructor registers the object for activity callbacks and for process
 * lifecycle events. The activity callbacks keep currentActivity pointing at the last started or
 * resumed activity, and the process ON_START event calls showAdIfAvailable. That method shows the
 * cached ad in currentActivity if the ad is fresh and none is on screen; otherwise it starts a
 * load. Dismissing an ad clears the cache and loads the next one, and a cached ad counts as fresh
 * for four hours after it loaded.
 */
package com.zentavan.bangladictionary.banutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zentavan.bangladictionary.BngTranslatorApp;
import com.zentavan.bangladictionary.customads.UtilSharePref;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    // Utility variables.
    private static boolean isShowingAd = false;
    private final BngTranslatorApp application;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds of the last successful load, 0 until an ad arrives; isAdAvailable also
     * needs appOpenAd to be non-null, so the 0 never makes a missing ad look fresh.
     */
    private long loadTime = 0;
    // Constructor
    public AppOpenManager(BngTranslatorApp application) {
        this.application = application;
        // Activities that start before this object is built are not seen, so currentActivity stays
        // null until the next start or resume.
        this.application.registerActivityLifecycleCallbacks(this);
        // Process-wide observer: ON_START fires when the app as a whole becomes visible, not on
        // each activity switch, so the ad appears on return to the app rather than between
        // screens.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    /** Create a request to load an ad. */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded at 1,000 ms and checked at 14,401,000 ms gives a difference of
        // 14,400,000, exactly four hours, so with numHours 4 the strict comparison returns false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    /**
     * Starts an asynchronous load whose result reaches appOpenAd and loadTime only through the
     * callback, so a caller cannot show an ad right after this returns. The check only looks at a
     * finished ad, so a call made while another load is still in flight is not stopped.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) return;

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        // Taking the time here, not when the request was made, makes the four-hour
                        // window count from when the ad arrived.
                        loadTime = (new Date()).getTime();
                    }

                    // On failure nothing is stored and no retry is scheduled; the next attempt
                    // comes from the next showAdIfAvailable call or dismissal.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                    }
                };
        AdRequest request = createAdRequest();

        // The ad unit ID comes from AdConstants when the default-ID flag is set, otherwise from
        // the value stored in UtilSharePref under ADMOB_APP_OPEN.
        if (AllInOneAdsUtils.useDefaultAdIds){
            AppOpenAd.load(application, AdConstants.admobAppOpenId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } else {
            AppOpenAd.load(
                    application, UtilSharePref.getString(UtilSharePref.ADMOB_APP_OPEN),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // Example: an ad loaded five hours ago is still referenced but reports unavailable, so
        // showAdIfAvailable takes its else branch and loadAd, which also treats it as unavailable,
        // replaces it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Runs on each process ON_START. show needs the currentActivity set by the activity callbacks,
     * and the static isShowingAd flag stops a second start during display from stacking another
     * ad.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // The flag is cleared before loadAd, so the next foreground entry can
                            // show the newly loaded ad.
                            isShowingAd = false;

                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Only the cached ad is dropped here; a new load waits for the next
                            // showAdIfAvailable call.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is actually on screen, not when show is called.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");

            loadAd();
        }

    }




    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not current; the next start or
        // resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity,Bundle savedInstanceState) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity,Bundle outState) {}

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    /**
     * Reached through the process lifecycle observer registered in the constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }


}
