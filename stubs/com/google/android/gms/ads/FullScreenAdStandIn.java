// Stand-in for Google Mobile Ads (not served here): the members this app calls, with a test ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/** A full-screen ad: show puts it over the activity, reports it shown, closes it, reports it dismissed. */
public abstract class FullScreenAdStandIn {

    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView label = new TextView(activity);
        label.setText("Test ad");
        dialog.setContentView(label);
        dialog.setOwnerActivity(activity);
        dialog.show();
        callback.onAdShowedFullScreenContent();
        dialog.dismiss();
        callback.onAdDismissedFullScreenContent();
    }
}
