/*
 * Robolectric checks of where the ad helpers put ads: interstitials shown as the main screen opens
 * others, one banner AdView in each banner container, and a native ad in the exit dialog.
 */
package com.zentavan.bangladictionary;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.model.DBModel;
import com.zentavan.bangladictionary.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own main screen taken through
     * create, start and resume.
     */
    BanMainActivity main = Robolectric.buildActivity(BanMainActivity.class).setup().get();

    /**
     * Exactly one child, matching loadBannerAd's clear-then-add.
     */
    static void assertHoldsBanner(Activity activity, int container) {
        ViewGroup holder = activity.findViewById(container);
        assertEquals(1, holder.getChildCount());
        assertTrue(holder.getChildAt(0) instanceof AdView);
    }

    @Test
    public void openingAScreenShowsTheInterstitialAndLoadsTheNext() {
        main.findViewById(R.id.favourite_layout).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        assertSame(main, first.getOwnerActivity());
        // Interstitials appear as dialogs owned by main; the first is no longer showing, and
        // opening a second screen brings a different one, so a fresh ad was loaded after the
        // first.
        assertFalse(first.isShowing());
        main.findViewById(R.id.settings_layout).performClick();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertSame(main, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void bannerContainersHoldAnAd() throws Exception {
        assertHoldsBanner(main, R.id.ad_container_card);
        assertHoldsBanner(main, R.id.ad_frame);
        // The favourite screen reads the database, so the bundled copy must be in place first.
        new DictionaryDatabase(main).createDatabase();
        assertHoldsBanner(Robolectric.buildActivity(BanFavouritListActivity.class).setup().get(), R.id.ad_frame);
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), BanOnlineDetailActivity.class)
                .putExtra("word", new DBModel("good", "ভালো", "1", "2"));
        assertHoldsBanner(Robolectric.buildActivity(BanOnlineDetailActivity.class, saved).setup().get(), R.id.adContainer);
    }

    @Test
    public void exitDialogHoldsTheNativeAd() {
        main.onBackPressed();
        ViewGroup holder = ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container);
        assertTrue(holder.getChildAt(0) instanceof NativeAdView);
    }
}
