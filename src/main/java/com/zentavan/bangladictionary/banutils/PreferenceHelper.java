/*
 * Reads boolean settings from the app's default SharedPreferences on each call and logs the key
 * first. A missing key reads as true, so a setting such as ShowHead counts as on until it is saved
 * as false.
 */
package com.zentavan.bangladictionary.banutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PreferenceHelper {
    Context context;
    public PreferenceHelper(Context context){
        this.context = context;
    }
    public Boolean getBooleanPreference(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Log.e("Login", "=>"+key);
        return prefs.getBoolean(key,true);
    }
}
