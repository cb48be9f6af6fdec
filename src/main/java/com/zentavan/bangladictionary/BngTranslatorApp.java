/*
 * Runs once per process start: it opens the settings store, creates the app-open ad manager and
 * starts the clipboard monitor service.
 */
package com.zentavan.bangladictionary;

import android.app.Application;
import android.content.Intent;

import com.zentavan.bangladictionary.banutils.AppOpenManager;
import com.zentavan.bangladictionary.banutils.BanClipboardMonitorService;
import com.zentavan.bangladictionary.customads.UtilSharePref;

public class BngTranslatorApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first because UtilSharePref.getString reads the store that only init sets.
        UtilSharePref.init(this);
        new AppOpenManager(this);
        startService(new Intent(this, BanClipboardMonitorService.class));
    }
}
