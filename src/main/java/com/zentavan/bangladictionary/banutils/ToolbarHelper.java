/*
 * Sets up a screen's custom Toolbar: the title text, plus a navigation click that behaves like the
 * back key.
 */
package com.zentavan.bangladictionary.banutils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zentavan.bangladictionary.R;

public class ToolbarHelper {

    /** Shows the title in the screen's Toolbar text view; the Toolbar's arrow goes back. */
    public static void setUp(final Activity activity, CharSequence title) {
        // Needs a layout already set that holds R.id.toolbar with an R.id.toolbar_title child, so
        // call this after setContentView.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }
}
