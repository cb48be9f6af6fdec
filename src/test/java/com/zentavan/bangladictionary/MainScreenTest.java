package com.zentavan.bangladictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.ui.BanConversationActivity;
import com.zentavan.bangladictionary.ui.BanDailyTrainingActivity;
import com.zentavan.bangladictionary.ui.BanFavouritListActivity;
import com.zentavan.bangladictionary.ui.BanMainActivity;
import com.zentavan.bangladictionary.ui.BanOnlineTranslatorActivity;
import com.zentavan.bangladictionary.ui.BanQuoteActivity;
import com.zentavan.bangladictionary.ui.BanScanSelectActivity;
import com.zentavan.bangladictionary.ui.BanSettingsActivity;
import com.zentavan.bangladictionary.ui.PronounceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static final String STORE = "android.intent.action.VIEW market://";
    BanMainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(BanMainActivity.class).setup().get();
    }

    @Test
    public void appStartsOnTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BngTranslatorApp);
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
        Object[][] views = {{R.id.translate_button, BanOnlineTranslatorActivity.class}, {R.id.chat_button, BanConversationActivity.class},
                {R.id.scan_button, BanScanSelectActivity.class}, {R.id.quote_layout, BanQuoteActivity.class}, {R.id.daily_training_layout, BanDailyTrainingActivity.class},
                {R.id.pronounce_layout, PronounceActivity.class}, {R.id.conversation_layout, BanConversationActivity.class},
                {R.id.online_translator_layout, BanOnlineTranslatorActivity.class}, {R.id.favourite_layout, BanFavouritListActivity.class},
                {R.id.scan_layout, BanScanSelectActivity.class}, {R.id.settings_layout, BanSettingsActivity.class}, {R.id.conversation_button, BanConversationActivity.class},
                {R.id.daily_training_button, BanDailyTrainingActivity.class}, {R.id.settings_button, BanSettingsActivity.class}};
        for (Object[] view : views) {
            main.findViewById((Integer) view[0]).performClick();
            assertOpens(view[1]);
        }
        NavigationView drawer = main.findViewById(R.id.nav_view);
        Object[][] drawerItems = {{R.id.drawer_online_translator, BanOnlineTranslatorActivity.class}, {R.id.drawer_favourites, BanFavouritListActivity.class},
                {R.id.drawer_conversation, BanConversationActivity.class}, {R.id.drawer_daily_training, BanDailyTrainingActivity.class},
                {R.id.drawer_settings, BanSettingsActivity.class}, {R.id.drawer_more_apps, STORE + "search?q=pub:Zentavan"},
                {R.id.drawer_rate, STORE + "details?id=com.zentavan.bangladictionary"}};
        for (Object[] item : drawerItems) {
            drawer.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertOpens(item[1]);
        }
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        Object[][] bottomItems = {{R.id.nav_online_translator, BanOnlineTranslatorActivity.class}, {R.id.nav_scan, BanScanSelectActivity.class},
                {R.id.nav_settings, BanSettingsActivity.class}};
        for (Object[] item : bottomItems) {
            bottom.setSelectedItemId((Integer) item[0]);
            assertOpens(item[1]);
        }
        bottom.setSelectedItemId(R.id.nav_home);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** The expected store page opened, or the expected screen, which starts and shows its name. */
    private void assertOpens(Object expected) {
        Intent intent = shadowOf(main).peekNextStartedActivity();
        if (expected instanceof String) {
            assertEquals(expected, Opened.by(main));
            return;
        }
        Class<? extends Activity> screen = ((Class<?>) expected).asSubclass(Activity.class);
        assertEquals(screen.getName(), Opened.by(main));
        assertTrue(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void backWithEmptySearchAsksBeforeExit() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_more_apps).performClick();
        assertEquals(STORE + "search?q=pub:Zentavan", Opened.by(main));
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
        search.setText("book");
        main.onBackPressed();
        assertEquals("", search.getText().toString());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void voiceSearchFillsTheSearchBox() {
        main.findViewById(R.id.voice_button).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", request.getAction());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("moon", "noon"))));
        assertEquals("moon", ((EditText) main.findViewById(R.id.search_input)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.voice_button).performClick();
        assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteListOptionsRateShareAndShowMoreApps() throws Exception {
        new DictionaryDatabase(main).createDatabase();
        BanFavouritListActivity list = Robolectric.buildActivity(BanFavouritListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_rate);
        assertEquals(STORE + "details?id=com.zentavan.bangladictionary", Opened.by(list));
        shadowOf(list).clickMenuItem(R.id.menu_more_apps);
        assertEquals(STORE + "search?q=pub:Zentavan", Opened.by(list));
        shadowOf(list).clickMenuItem(R.id.menu_share);
        assertEquals("Bangla Dictionary\n" + list.getString(R.string.link), Opened.by(list));
    }
}
