package com.zentavan.bangladictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;

/** What an activity opened last: the screen's class, else the intent's action and data. */
final class Opened {

    static String by(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() + " " + intent.getData();
    }
}
