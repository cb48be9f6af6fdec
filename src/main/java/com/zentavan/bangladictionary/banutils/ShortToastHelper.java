/*
 * Shows a message in a toast with the short duration; the call returns at once without waiting for
 * the toast to finish.
 */
package com.zentavan.bangladictionary.banutils;

import android.content.Context;
import android.widget.Toast;

public class ShortToastHelper {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
