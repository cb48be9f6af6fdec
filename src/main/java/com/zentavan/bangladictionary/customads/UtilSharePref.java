package com.zentavan.bangladictionary.customads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, read by key from anywhere once the application has called init.
 */
public class UtilSharePref {

    public static final String COUNT = "COUNT";
    public static final String ADMOB_APP_OPEN = "ADMOB_APP_OPEN";
    public static final String ADMOB_BANNER = "ADMOB_BANNER";
    public static final String ADMOB_INTERSTITIAL = "ADMOB_INTERSTITIAL";
    public static final String ADMOB_NATIVE = "ADMOB_NATIVE";
    public static final String ADMOB_REWARDED = "ADMOB_REWARDED";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("UtilSharePref", Context.MODE_PRIVATE);
    }

    /** The value stored under key, or "" when none is. */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }
}
