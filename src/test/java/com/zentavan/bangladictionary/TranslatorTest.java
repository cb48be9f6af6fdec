/*
 * Tests the online translator, its Retrofit services, the clipboard notification and the settings
 * switch against a local HTTP server. Before each test the server starts and its address goes into
 * the translate.url system property, and it is stopped and cleared after. Meanwhile it records
 * every request and answers with ANSWER and the current status. translate clicks the button, and
 * await drives the main looper until the background call's result or a toast shows up.
 */
package com.zentavan.bangladictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.zentavan.bangladictionary.banutils.BanClipboardMonitorService;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.ui.*;
import com.zentavan.bangladictionary.webservice.RetrofitFactory;
import com.zentavan.bangladictionary.webservice.TranslateService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * A nested JSON array whose first element lists segments of translation, source and null.
     * Joining the translations gives "বই " plus "ভালো", which is "বই ভালো".
     */
    static final String ANSWER = "[[[\"বই \",\"book \",null],[\"ভালো\",\"good\",null]],null,\"en\"]";
    Context context = RuntimeEnvironment.getApplication();
    HttpServer server;
    List<String> requests = new ArrayList<>();
    /**
     * A test may change this before making a request; the body is still ANSWER whatever the
     * status.
     */
    int status = 200;

    /** A server on loopback that notes each request's path and query and answers ANSWER. */
    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, which is read back when building the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // getQuery returns the decoded query, so the log shows "q=book good" with a space
            // rather than an escape.
            requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            byte[] body = ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before any activity is built, so the app's clients reach this server.
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing matters because StartApp sets its own URL only when this property is absent.
        System.clearProperty("translate.url");
    }

    BanOnlineTranslatorActivity translator(String text) {
        // "headtranslation" is the same extra the clipboard notification puts in its intent, which
        // the test below checks.
        return Robolectric.buildActivity(BanOnlineTranslatorActivity.class,
                new Intent(context, BanOnlineTranslatorActivity.class).putExtra("headtranslation", text)).setup().get();
    }

    /** Runs the main thread until done says so, five seconds at most. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms give five seconds. Each round lets the HTTP thread work, then runs
        // whatever it posted to the main thread. A timeout returns quietly, so the caller's
        // assertions report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String translate(BanOnlineTranslatorActivity translator) throws InterruptedException {
        translator.findViewById(R.id.translate_action).performClick();
        TextView result = translator.findViewById(R.id.translation_text);
        // A toast also ends the wait, so the empty and failed cases return "" at once rather than
        // after five seconds.
        await(() -> result.length() > 0 || ShadowToast.getLatestToast() != null);
        return result.getText().toString();
    }

    @Test
    public void translatesTheTextItOpensWithAndSavesIt() throws Exception {
        DictionaryDatabase database = new DictionaryDatabase(context);
        database.createDatabase();
        BanOnlineTranslatorActivity translator = translator("book good");
        assertEquals("বই ভালো", translate(translator));
        // Exactly one request, with source en, target bn and the decoded text.
        assertEquals("[/translate_a/single?client=gtx&dt=t&sl=en&tl=bn&q=book good]", requests.toString());
        translator.findViewById(R.id.save_button).performClick();
        assertEquals("[book good=2]", DictionaryTest.words(database.getFavouriteWords()));
        assertEquals("বই ভালো", database.getFavouriteWords().get(0).BanglaWord);
    }

    @Test
    public void swapReversesTheDirection() throws Exception {
        BanOnlineTranslatorActivity translator = translator("বই");
        // Swapping flips the labels, so the next request carries sl=bn and tl=en.
        translator.findViewById(R.id.swap_button).performClick();
        assertEquals("Bangla", ((TextView) translator.findViewById(R.id.source_language)).getText().toString());
        assertEquals("English", ((TextView) translator.findViewById(R.id.target_language)).getText().toString());
        translate(translator);
        assertEquals("[/translate_a/single?client=gtx&dt=t&sl=bn&tl=en&q=বই]", requests.toString());
    }

    @Test
    public void emptyInputSendsNothing() throws Exception {
        // Whitespace-only input counts as empty: a toast, and the server is never called.
        assertEquals("", translate(translator("  ")));
        assertEquals(context.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.size());
    }

    @Test
    public void failedCallSaysSo() throws Exception {
        // A 500 answer must leave the result empty and show the failure toast.
        status = 500;
        assertEquals("", translate(translator("book")));
        assertEquals(context.getString(R.string.translation_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceCallsSendTheirParametersAndReadTheAnswer() throws Exception {
        // The synchronous service adds ie and oe to its query, as the first logged entry below
        // shows.
        assertEquals(ANSWER, RetrofitFactory.createService().wordTranslate("en", "bn", "book").execute().body().toString());
        // A Retrofit 1 adapter on the same server. Its endpoint has no trailing slash, while the
        // one from translate.url has one.
        TranslateService retrofit1 = new RestAdapter.Builder()
                .setEndpoint("http://127.0.0.1:" + server.getAddress().getPort()).build().create(TranslateService.class);
        List<String> answers = new ArrayList<>();
        Callback<Response> callback = new Callback<Response>() {
            public void success(Response response, Response ignored) {
                answers.add(new String(((TypedByteArray) response.getBody()).getBytes(), StandardCharsets.UTF_8));
            }

            // A failure adds an entry too, so await still ends and the final comparison shows the
            // error.
            public void failure(RetrofitError error) {
                answers.add(error.toString());
            }
        };
        retrofit1.translateAsync("good", "en|bn", callback);
        // Waiting before the second call keeps the logged requests in call order.
        await(() -> answers.size() == 1);
        retrofit1.translateAsyncWithKey("key1", "good", "en|bn", callback);
        await(() -> answers.size() == 2);
        assertEquals("[" + ANSWER + ", " + ANSWER + "]", answers.toString());
        // The "|" in langpair appears decoded, in the same way as the space earlier.
        assertEquals("[/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8&sl=en&tl=bn&q=book, "
                + "/api/get?q=good&langpair=en|bn, /api/get?key=key1&q=good&langpair=en|bn]", requests.toString());
    }

    @Test
    public void copiedTextPostsOneNotificationThatOpensTheTranslator() {
        // The test relies on create alone to start watching the clipboard.
        Robolectric.buildService(BanClipboardMonitorService.class).create();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "good morning"));
        // Setting the same text twice must post only one notification.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "good morning"));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(BanOnlineTranslatorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("good morning", open.getStringExtra("headtranslation"));
        // Fifty distinct texts bring the total to 51. The loop below checks that each
        // notification's PendingIntent keeps its own text, not the last one set.
        for (int i = 0; i < 50; i++) clipboard.setPrimaryClip(ClipData.newPlainText("text", "word " + i));
        posted = shadowOf(notifications).getAllNotifications();
        assertEquals(51, posted.size());
        for (Notification each : posted) assertEquals(each.extras.getCharSequence(Notification.EXTRA_TEXT).toString(),
                shadowOf(each.contentIntent).getSavedIntent().getStringExtra("headtranslation"));

        // commit writes at once, so the switch is off before the next clip arrives.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ShowHead", false).commit();
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "good night"));
        assertEquals(51, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void settingsSwitchTurnsTheNotificationOffAndOn() {
        CompoundButton showHead = Robolectric.buildActivity(BanSettingsActivity.class).setup().get()
                .findViewById(R.id.show_head_switch);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The switch starts on when no preference has been saved.
        assertTrue(showHead.isChecked());
        showHead.performClick();
        // Reading each value with the opposite default proves the click actually stored it.
        assertFalse(preferences.getBoolean("ShowHead", true));
        showHead.performClick();
        assertTrue(preferences.getBoolean("ShowHead", false));
    }
}
