// Stand-in for Google Mobile Ads (not served here): the members this app calls, with a test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: once loaded, a plain strip that says it is an ad. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        TextView label = new TextView(getContext());
        label.setText("Test ad");
        label.setBackgroundColor(Color.rgb(255, 245, 157));
        label.setPadding(16, 16, 16, 16);
        removeAllViews();
        addView(label);
    }
}
