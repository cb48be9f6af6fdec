/*
 * Robolectric tests of the dictionary against the bundled database, copied fresh before each test:
 * search by word start, the all-words count, favourite updates and inserts, and the screens built
 * on them. Screens are built through their full start-up and driven by clicks and text entry.
 * Results are read back from the database or from the views. The helpers turn model lists into
 * "word=Fav" strings and read row text once pending main-thread work has run.
 */
package com.zentavan.bangladictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.model.DBModel;
import com.zentavan.bangladictionary.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    Context context = RuntimeEnvironment.getApplication();
    DictionaryDatabase database = new DictionaryDatabase(context);

    @Before
    public void copyDatabase() throws Exception {
        // createDatabase overwrites the file from assets, so changes made by an earlier test do
        // not carry over.
        database.createDatabase();
    }

    /** Each word with its Fav. */
    static String words(List<DBModel> models) {
        List<String> words = new ArrayList<>();
        // Example: sun with Fav "1" and sunrise with "2" give "[sun=1, sunrise=2]".
        for (DBModel model : models) words.add(model.EnglishWord + "=" + model.Fav);
        return words.toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Runs pending layout first, because findViewByPosition only finds rows already laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    <T extends Activity> T open(Class<T> screen, DBModel word) {
        return Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("word", word)).setup().get();
    }

    @Test
    public void typingListsMatchingWordsAndClearingShowsHome() {
        BanMainActivity main = Robolectric.buildActivity(BanMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.search_input)).setText("Bo");
        RecyclerView results = main.findViewById(R.id.search_recycler);
        // Typing "Bo" switches to the results: book and boy match, and the home scroll hides.
        assertTrue(results.isShown());
        assertFalse(main.findViewById(R.id.home_scroll).isShown());
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("book বই", text(row(results, 0), R.id.word_text) + " " + text(row(results, 0), R.id.meaning_text));
        row(results, 0).performClick();
        assertEquals("book", ((DBModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("word")).EnglishWord);

        main.findViewById(R.id.clear_button).performClick();
        assertTrue(main.findViewById(R.id.home_scroll).isShown());
        assertFalse(results.isShown());
    }

    @Test
    public void recentAndHistoryListsHoldTheWords() {
        BanMainActivity main = Robolectric.buildActivity(BanMainActivity.class).setup().get();
        RecyclerView recent = main.findViewById(R.id.word_recycler), history = main.findViewById(R.id.history_recycler);
        // Both lists hold all 45 bundled words.
        assertEquals(45, recent.getAdapter().getItemCount());
        assertEquals(45, history.getAdapter().getItemCount());
        // The recent list hides meanings; the history list shows them.
        assertEquals(View.GONE, row(recent, 0).findViewById(R.id.meaning_text).getVisibility());
        assertEquals("আপেল", text(row(history, 0), R.id.meaning_text));
        row(history, 0).performClick();
        assertEquals(BanDetailActivity.class.getName(), Opened.by(main));
    }

    @Test
    public void favouriteOnTheWordScreenPutsItInTheFavouriteList() {
        DBModel moon = database.searchWords("moon").get(0);
        BanDetailActivity detail = open(BanDetailActivity.class, moon);
        assertEquals("চাঁদ", text(detail.getWindow().getDecorView(), R.id.ban_meaningtxt));
        CompoundButton favourite = detail.findViewById(R.id.btn_favorite_1);
        // Moon's bundled Fav is not "1", so the toggle starts unchecked.
        assertFalse(favourite.isChecked());
        // One tap writes Fav "1"; the favourite list then opens with moon's row first.
        favourite.performClick();
        assertTrue(favourite.isChecked());
        ListView list = Robolectric.buildActivity(BanFavouritListActivity.class).setup().get().findViewById(R.id.favourite_list);
        assertEquals(moon.WordId, ((DBModel) list.getItemAtPosition(0)).WordId);
        favourite.performClick();
        // A second tap writes "0", leaving no favourites at all.
        assertEquals("[]", words(database.getFavouriteWords()));
    }

    @Test
    public void favouriteListIsEmptyOrOpensTheScreenOfEachRowsKind() {
        // With the fresh copy the favourite list has no rows.
        assertTrue(Robolectric.buildActivity(BanFavouritListActivity.class).setup().get().findViewById(R.id.empty_text).isShown());
        DBModel book = database.searchWords("book").get(0);
        database.updateFavorite(new DBModel(book.EnglishWord, book.BanglaWord, book.WordId, "1"));
        // A null WordId inserts a new row, as a saved online translation does.
        database.updateFavorite(new DBModel("good night", "শুভ রাত্রি", null, "2"));
        BanFavouritListActivity list = Robolectric.buildActivity(BanFavouritListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.favourite_list);
        assertFalse(list.findViewById(R.id.empty_text).isShown());
        // Favourites sort by word ignoring case, so book is row 0 and good night row 1; Fav "1"
        // opens the word screen and "2" the saved translation screen.
        rows.performItemClick(null, 0, 0);
        assertEquals(BanDetailActivity.class.getName(), Opened.by(list));
        rows.performItemClick(null, 1, 1);
        assertEquals(BanOnlineDetailActivity.class.getName(), Opened.by(list));
    }

    @Test
    public void savedTranslationScreenTogglesCopiesSharesAndSpeaks() {
        database.updateFavorite(new DBModel("good night", "শুভ রাত্রি", null, "2"));
        Activity detail = open(BanOnlineDetailActivity.class, database.getFavouriteWords().get(0));
        CompoundButton favourite = detail.findViewById(R.id.btn_favorite_1);
        // A saved translation, with Fav "2", starts checked here.
        assertTrue(favourite.isChecked());
        favourite.performClick();
        // Unchecking writes "0"; checking again restores "2", not "1".
        assertEquals("[good night=0]", words(database.searchWords("good night")));
        favourite.performClick();
        assertEquals("[good night=2]", words(database.searchWords("good night")));

        // Copy and share use the same text: word, arrow, meaning, then the link line; the share
        // text adds a final newline.
        String text = "good night => শুভ রাত্রি\n" + detail.getString(R.string.link);
        detail.findViewById(R.id.btn_copy_1).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.btn_share_1).performClick();
        assertEquals(text + "\n", Opened.by(detail));

        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_play_1).performClick();
        assertEquals("good night", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void searchMatchesTheBeginningOfWordsIgnoringCase() {
        // Only words starting with the text match, listed in case-insensitive order.
        assertEquals("[bad=0, big=0, bird=0, book=0, boy=0]", words(database.searchWords("B")));
        assertEquals("[book=0, boy=0]", words(database.searchWords("bO")));
        // book contains "oo" but not at its start, so nothing matches.
        assertEquals("[]", words(database.searchWords("oo")));
        // instr matches the text literally, so "%" is no wildcard and finds nothing.
        assertEquals("[]", words(database.searchWords("%")));
        assertEquals(45, database.getAllWords().size());
    }

    @Test
    public void updateFavoriteChangesARowOrAddsOne() {
        DBModel sun = database.searchWords("sun").get(0);
        database.updateFavorite(new DBModel(sun.EnglishWord, sun.BanglaWord, sun.WordId, "1"));
        database.updateFavorite(new DBModel("sunrise", "সূর্যোদয়", null, "2"));
        database.updateFavorite(new DBModel("sunset", "সূর্যাস্ত", null, "0"));
        // sun is updated by its WordId; sunrise and sunset are inserted since they have none, and
        // all three start with "sun".
        assertEquals("[sun=1, sunrise=2, sunset=0]", words(database.searchWords("sun")));
        // The 45 bundled rows plus the 2 inserted.
        assertEquals(47, database.getAllWords().size());
        // Rows with Fav "0" are left out of the favourites.
        assertEquals("[sun=1, sunrise=2]", words(database.getFavouriteWords()));
    }
}
