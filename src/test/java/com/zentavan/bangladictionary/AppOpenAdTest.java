package com.zentavan.bangladictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.zentavan.bangladictionary.banutils.AppOpenManager;
import com.zentavan.bangladictionary.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;

/** Alone in its class: ProcessLifecycleOwner, which tells when the app comes to the foreground, is static. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    ActivityController<BanMainActivity> main;

    /** Robolectric installs no content providers: the one that starts ProcessLifecycleOwner is made here. */
    @Before
    public void startProcessLifecycle() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        main = Robolectric.buildActivity(BanMainActivity.class).setup();
    }

    /** Sends the app to the background and back; returns how many ads were shown over main meanwhile. */
    int backToForeground() {
        int before = ShadowDialog.getShownDialogs().size();
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart().resume();
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (android.app.Dialog ad : shown.subList(before, shown.size())) {
            assertSame(main.get(), ad.getOwnerActivity());
        }
        return shown.size() - before;
    }

    @Test
    public void foregroundShowsAFreshAppOpenAdAndLoadsTheNext() {
        assertEquals(1, backToForeground());
        assertEquals(1, backToForeground());

        Application app = RuntimeEnvironment.getApplication();
        for (Object callbacks : ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof AppOpenManager) {
                // The ad now held was loaded five hours ago.
                ReflectionHelpers.setField(callbacks, "loadTime", System.currentTimeMillis() - 5 * 3600_000L);
            }
        }
        assertEquals(0, backToForeground());
        assertEquals(1, backToForeground());
    }
}
