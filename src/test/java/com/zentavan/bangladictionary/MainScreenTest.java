/*
 * Checks the main screen of the dictionary app under Robolectric: what it shows on launch, where
 * each button, drawer item and bottom tab leads, how back and voice search behave, and the
 * favourite list's menu. Each test starts from a fresh activity that start builds. Outcomes are
 * read through Opened.by, which takes the next started intent off the activity's queue. Because of
 * that, each check consumes what the step before it started.
 */
package com.zentavan.bangladictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.widget.*;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Opened.by writes a store link as the intent's action, a space and its data, so these
     * constants are built in that same form.
     */
    static final String STORE = "android.intent.action.VIEW market://";
    /**
     * For example, RATE comes out as the VIEW action, a space, then the market details URI for
     * this package.
     */
    static final String MORE_APPS = STORE + "search?q=pub:Zentavan", RATE = STORE + "details?id=com.zentavan.bangladictionary";
    BanMainActivity main;

    @Before
    public void start() {
        // setup runs create, start, resume and makes the activity visible, so isShown can hold for
        // the views below.
        main = Robolectric.buildActivity(BanMainActivity.class).setup().get();
    }

    @Test
    public void appStartsOnTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BngTranslatorApp);
        // getNextStartedService removes the first service the app started at launch. The short
        // class name is relative to the package, hence the leading dot.
        assertEquals(".banutils.BanClipboardMonitorService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getShortClassName());
        assertEquals("English to Bangla Dictionary", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
        for (int card : new int[]{R.id.card_one, R.id.card_two, R.id.card_three, R.id.card_four, R.id.card_five}) {
            assertTrue(main.findViewById(card).isShown());
        }
        assertEquals(4, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().size());
        assertEquals(7, ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Pairs of a view or menu id and what it must open: an activity class, a store string, or
        // null for the home tab, which opens nothing.
        Object[] entries = {R.id.translate_button, BanOnlineTranslatorActivity.class, R.id.chat_button, BanConversationActivity.class,
                R.id.scan_button, BanScanSelectActivity.class, R.id.quote_layout, BanQuoteActivity.class,
                R.id.daily_training_layout, BanDailyTrainingActivity.class, R.id.pronounce_layout, PronounceActivity.class,
                R.id.conversation_layout, BanConversationActivity.class, R.id.online_translator_layout, BanOnlineTranslatorActivity.class,
                R.id.favourite_layout, BanFavouritListActivity.class, R.id.scan_layout, BanScanSelectActivity.class,
                R.id.settings_layout, BanSettingsActivity.class, R.id.conversation_button, BanConversationActivity.class,
                R.id.daily_training_button, BanDailyTrainingActivity.class, R.id.settings_button, BanSettingsActivity.class,
                // the drawer's items
                R.id.drawer_online_translator, BanOnlineTranslatorActivity.class, R.id.drawer_favourites, BanFavouritListActivity.class,
                R.id.drawer_conversation, BanConversationActivity.class, R.id.drawer_daily_training, BanDailyTrainingActivity.class,
                R.id.drawer_settings, BanSettingsActivity.class, R.id.drawer_more_apps, MORE_APPS, R.id.drawer_rate, RATE,
                // the bottom navigation's items
                R.id.nav_online_translator, BanOnlineTranslatorActivity.class, R.id.nav_scan, BanScanSelectActivity.class,
                R.id.nav_settings, BanSettingsActivity.class, R.id.nav_home, null};
        NavigationView drawer = main.findViewById(R.id.nav_view);
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        // The step is 2, so entries[i] is always an id and entries[i + 1] is its expected outcome.
        for (int i = 0; i < entries.length; i += 2) {
            int id = (Integer) entries[i];
            // Menu items are not views, so each id is tried in the drawer menu first, then the
            // bottom menu. Only otherwise is it clicked as a view, and there an unknown id would
            // give a NullPointerException.
            if (drawer.getMenu().findItem(id) != null) drawer.getMenu().performIdentifierAction(id, 0);
            else if (bottom.getMenu().findItem(id) != null) bottom.setSelectedItemId(id);
            else main.findViewById(id).performClick();
            // Checking after every step keeps one pending intent from being blamed on the next
            // entry.
            assertOpens(entries[i + 1]);
        }
    }

    /** The expected store page opened, or the expected screen, which starts; or nothing. */
    private void assertOpens(Object expected) {
        // peek leaves the intent queued, so Opened.by can still take it below; this is what clears
        // the queue between entries.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        if (expected instanceof Class) {
            // asSubclass throws ClassCastException for a class that is not an Activity.
            Class<? extends Activity> screen = ((Class<?>) expected).asSubclass(Activity.class);
            assertEquals(screen.getName(), Opened.by(main));
            // The screen is built with the very intent that started it, so extras the caller set
            // reach its setup.
            assertTrue(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView().isShown());
        } else {
            // With a null expectation, any started intent makes Opened.by return a string and the
            // assertion fails.
            assertEquals(expected, intent == null ? null : Opened.by(main));
        }
    }

    @Test
    public void backWithEmptySearchAsksBeforeExit() {
        // With the search box empty, back brings up an exit dialog rather than finishing.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_more_apps).performClick();
        assertEquals(MORE_APPS, Opened.by(main));
        // Stay must close the dialog and leave the activity running; a second back then needs a
        // new dialog.
        dialog.findViewById(R.id.exit_stay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithTextClearsTheSearch() {
        EditText search = main.findViewById(R.id.search_input);
        // With text present, back clears it instead. Robolectric resets dialogs between tests, so
        // the null below means none was shown.
        search.setText("book");
        main.onBackPressed();
        assertEquals("", search.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void voiceSearchFillsTheSearchBox() {
        main.findViewById(R.id.voice_button).performClick();
        // The voice button must start the speech-recognition intent for a result.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", request.getAction());
        // Of the candidates "moon" and "noon", only the first is written into the search box.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("moon", "noon"))));
        assertEquals("moon", ((EditText) main.findViewById(R.id.search_input)).getText().toString());

        // With checkActivities on, Robolectric fails to start an intent that no activity handles,
        // which here stands for a device without speech recognition.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.voice_button).performClick();
        assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteListOptionsRateShareAndShowMoreApps() throws Exception {
        new DictionaryDatabase(main).createDatabase();
        BanFavouritListActivity list = Robolectric.buildActivity(BanFavouritListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_rate);
        assertEquals(RATE, Opened.by(list));
        shadowOf(list).clickMenuItem(R.id.menu_more_apps);
        assertEquals(MORE_APPS, Opened.by(list));
        shadowOf(list).clickMenuItem(R.id.menu_share);
        // Share goes through a chooser. Opened.by unwraps the inner intent and returns its
        // EXTRA_TEXT: the app name, a newline, then the link string.
        assertEquals("Bangla Dictionary\n" + list.getString(R.string.link), Opened.by(list));
    }
}
