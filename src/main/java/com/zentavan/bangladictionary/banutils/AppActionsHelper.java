/*
 * Builds and starts intents for rating the app, listing the publisher's apps and sharing the app,
 * each launched from the given activity.
 */
package com.zentavan.bangladictionary.banutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zentavan.bangladictionary.R;

/**
 * The store and share actions that the menus, the drawer and the exit dialog offer.
 */
public class AppActionsHelper {

    private final Activity activity;

    public AppActionsHelper(Activity activity) {
        this.activity = activity;
    }

    public void rateApp() {
        // The market scheme points at this app's store page by its package name.
        openStore("market://details?id=" + activity.getPackageName());
    }

    public void showMoreApps() {
        openStore("market://search?q=pub:" + activity.getString(R.string.publisher));
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.link));
        // The chooser lets the user pick the sharing app; the text is the app name with the link
        // string on a second line.
        activity.startActivity(Intent.createChooser(intent, "Share To.."));
    }

    private void openStore(String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
