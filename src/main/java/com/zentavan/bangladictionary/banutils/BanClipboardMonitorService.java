/*
 * Service that watches the system clipboard while it runs. For each newly copied text it posts a
 * notification that opens BanOnlineTranslatorActivity with that text under the extra
 * headtranslation. onCreate registers the clipboard listener and onDestroy removes it. The
 * listener skips a text equal to lastClipText and checks the ShowHead preference, which reads true
 * when unset, before calling showNotification. showNotification uses one builder on API 26 and
 * newer, where a channel must exist first, and another on older releases.
 */
package com.zentavan.bangladictionary.banutils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.ui.BanOnlineTranslatorActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BanClipboardMonitorService extends Service {

    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private File clipboardHistoryFile;
    private ClipboardManager clipboardManager;
    /**
     * Text of the previous clip, empty at start; copying the same word twice in a row therefore
     * posts only one notification.
     */
    private String lastClipText = "";

    /**
     * Binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {

       return null;
    }

    private void showNotification(String header, String msg) {
        // The ID comes from the copied text, so each text has its own notification. It is also the
        // PendingIntent request code, so each notification's intent keeps its own extra.
        final int NOTIFICATION_ID = msg.hashCode();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            Intent intent = new Intent(this, BanOnlineTranslatorActivity.class).putExtra("headtranslation", msg);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Channel ID "0" is the same on every call; creating an existing channel again only
            // updates its name and description, here to the latest header and copied text.
            NotificationChannel mChannel = new NotificationChannel("0", header, importance);
            mChannel.setDescription(msg);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
            // The extra is fixed when this PendingIntent is created, and FLAG_IMMUTABLE is
            // required for PendingIntents on API 31 and newer.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    this,
                    NOTIFICATION_ID,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
            );
            builder.setContentTitle(header).setSmallIcon(getNotificationIcon())
                    .setContentText(msg).setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher))
                    .setBadgeIconType(R.mipmap.ic_launcher)
                    .setContentIntent(resultPendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // Posting with an ID already in use replaces that notification, so copying an earlier
            // text again after other texts updates its entry instead of adding a new one.
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        } else {
            Intent intent = new Intent(this, BanOnlineTranslatorActivity.class).putExtra("headtranslation", msg);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this intent fire once; a later tap after it has been used does
            // nothing.
            PendingIntent pend = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_ONE_SHOT);
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // This builder has no channel because channels do not exist below API 26; BigTextStyle
            // shows long copied text in full when the notification is expanded.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(header)
                    .setContentText(msg).setAutoCancel(true).setColor(ContextCompat.getColor(getBaseContext(), R.color.notification_color))
                    .setSound(sound).setSmallIcon(getNotificationIcon()).setContentIntent(pend)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(header).bigText(msg));

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }


    private int getNotificationIcon() {

        return R.mipmap.ic_launcher;

    }


    @Override
    public void onCreate() {
        super.onCreate();
        clipboardHistoryFile = new File(this.getExternalFilesDir(null),
                "clipboard-history.txt");
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The listener field is initialised when the service object is built, before onCreate
        // runs, so it is non-null here.
        clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where onDestroy runs without onCreate having assigned the manager.
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
        }
    }

    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            Log.d("ClipboardManager", "onPrimaryClipChanged");
            final ClipData clipData = clipboardManager.getPrimaryClip();

            try {
                // A null anywhere in this chain, such as no clip or a first item with no text like
                // a URI or image clip, throws NullPointerException; the catch below logs it and
                // lastClipText stays unchanged.
                if (lastClipText.equals(clipData.getItemAt(0).getText().toString())) {
                    return;
                }

                if (clipboardManager != null) {
                    PreferenceHelper preferenceHelper = new PreferenceHelper(BanClipboardMonitorService.this);
                    // Read on every clip change, so toggling the setting takes effect on the next
                    // copy without restarting the service; an unset key counts as on.
                    Boolean showHead = preferenceHelper.getBooleanPreference("ShowHead");
                    if (showHead){
                        showNotification(getString(R.string.app_name), "" + clipData.getItemAt(0).getText());
                    }
                    
                }

                // Stored whether or not a notification was shown, so after ShowHead is turned on,
                // copying that same text again does not notify.
                lastClipText = clipData.getItemAt(0).getText().toString();

            }catch(NullPointerException e) {
                e.printStackTrace();
            }
        }
    };
}
