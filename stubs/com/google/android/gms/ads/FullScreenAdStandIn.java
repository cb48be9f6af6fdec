// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): only the
// members that this app calls, answering at once with a plain test ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/** What the stand-in's full-screen ads share: show puts a plain ad over the activity, reports it
 * shown, closes it and reports it dismissed. */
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
        dialog.show();
        callback.onAdShowedFullScreenContent();
        dialog.dismiss();
        callback.onAdDismissedFullScreenContent();
    }
}
