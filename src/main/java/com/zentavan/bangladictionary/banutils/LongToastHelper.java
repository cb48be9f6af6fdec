/*
 * Shows a message in a toast with the long duration; the call returns at once without waiting for
 * the toast to finish.
 */
package com.zentavan.bangladictionary.banutils;

import android.content.Context;
import android.widget.Toast;

public class LongToastHelper {

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
