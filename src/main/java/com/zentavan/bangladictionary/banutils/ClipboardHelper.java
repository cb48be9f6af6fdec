/*
 * Copies a string to the system clipboard as plain text with the label "label", then shows a short
 * "Text Copied" toast and logs the click. While BanClipboardMonitorService is running, this copy
 * also reaches that service's clipboard listener.
 */
package com.zentavan.bangladictionary.banutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ClipboardHelper {

    public static void copyToClipboard(Context context, String text) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text.toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
        Log.d("copy buttn", "clicked copy btn");
    }

}
