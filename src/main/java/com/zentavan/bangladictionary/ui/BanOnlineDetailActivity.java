/*
 * Shows one dictionary entry handed over by the launching intent and offers actions on it:
 * speaking the English word aloud, saving or clearing it as a favorite in the local database,
 * copying it and sharing it. onCreate binds the views, reads the DBModel extra and fills the two
 * text views, then calls init to wire the buttons and start text-to-speech, and finally loads a
 * banner ad. The word field has to be set before init runs, because the initial favorite state and
 * every button handler read from it. The speech engine created in init reports back through onInit
 * and is released in onDestroy.
 */
package com.zentavan.bangladictionary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.banutils.AllInOneAdsUtils;
import com.zentavan.bangladictionary.banutils.ClipboardHelper;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.model.DBModel;
import com.zentavan.bangladictionary.shinemethod.ShineButton;

import java.util.Locale;

/**
 * The activity is its own TextToSpeech init listener, so the engine created in init calls back
 * into onInit here.
 */
public class BanOnlineDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    TextView englishWordView;
    TextView banglaWordView;
    Toolbar toolbar;
    /**
     * Entry on display, read once from the "word" intent extra in onCreate and shared by all the
     * button handlers.
     */
    DBModel word;
    FrameLayout adContainer;

    private void setupToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Save Online Translator");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts the same as the system back action.
                onBackPressed();
            }
        });

    }

    ShineButton favoriteButton;
    TextView speakButton, copyButton, shareButton;
    private TextToSpeech tts;

    private void speakWord() {
        if (!TextUtils.isEmpty(word.EnglishWord)) {
            // QUEUE_FLUSH drops any speech still queued, so repeated taps restart the word instead
            // of stacking copies.
            tts.speak(word.EnglishWord, TextToSpeech.QUEUE_FLUSH, null);

        } else {
            Toast.makeText(BanOnlineDetailActivity.this, "Speech is Not Ready Yet", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        // Engine start-up is asynchronous; the result arrives later through onInit, not on this
        // line.
        tts = new TextToSpeech(this, this);
        speakButton = findViewById(R.id.btn_play_1);
        copyButton = findViewById(R.id.btn_copy_1);
        shareButton = findViewById(R.id.btn_share_1);
        favoriteButton = findViewById(R.id.btn_favorite_1);
        // isEmpty is checked first and also accepts null, so a missing Fav value leaves the button
        // unchecked.
        if (!TextUtils.isEmpty(word.Fav) && word.Fav.equals("2")) {
            favoriteButton.setChecked(true);
        }
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DictionaryDatabase database = new DictionaryDatabase(BanOnlineDetailActivity.this);
                DBModel model;

                // "2" marks the word as favorite, "0" clears it
                if (favoriteButton.isChecked()) {
                    // A new model is built from the current fields instead of changing word, so
                    // word.Fav keeps its value from launch.
                    model = new DBModel(word.EnglishWord, word.BanglaWord, word.WordId, "2");
                } else {
                    model = new DBModel(word.EnglishWord, word.BanglaWord, word.WordId, "0");
                }

                database.updateFavorite(model);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(getString(R.string.link));
                // For EnglishWord "cat" and BanglaWord "B", this gives "cat => B", and the link
                // resource follows on the next line.
                String senddata = word.EnglishWord + " => " + word.BanglaWord;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "@AllDictionaryApp");
                intent.putExtra(Intent.EXTRA_TEXT, senddata + "\n" + uri.toString() + "\n");
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(intent, "Share To.."));

            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String senddata = word.EnglishWord + " => " + word.BanglaWord;
                Uri uri = Uri.parse(getString(R.string.link));


                // Copies the same text the share action sends, without the trailing newline.
                ClipboardHelper.copyToClipboard(getApplicationContext(), senddata + "\n" + uri.toString());
            }
        });

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakWord();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_online_detail);

        englishWordView = findViewById(R.id.ban_wordtxt);
        banglaWordView = findViewById(R.id.ban_meaningtxt);
        adContainer = findViewById(R.id.adContainer);
        setupToolbar();

        // The cast relies on the sender having put a serialized DBModel under the key "word".
        word = (DBModel) getIntent().getSerializableExtra("word");
        englishWordView.setText(word.EnglishWord);
        banglaWordView.setText(word.BanglaWord);

        // Runs after word is assigned, because init reads word.Fav right away.
        init();

        new AllInOneAdsUtils(this).showBannerAd(adContainer);
    }

    @Override
    public void onDestroy() {
        //Close the Text to Speech Library
        if (tts != null) {
            // Current speech is stopped before the engine is shut down and its resources are
            // released.
            tts.stop();
            tts.shutdown();
        }

        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            // Use US English.
            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {

                // The speak button is enabled only when US English voice data is present and
                // supported.
                speakButton.setEnabled(true);

            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
