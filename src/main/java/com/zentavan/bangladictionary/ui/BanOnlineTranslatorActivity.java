/*
 * Takes text from the input, prefilled from the "headtranslation" extra, sends it to the
 * translation service through Retrofit with the current language pair, and shows the joined reply.
 * The direction flag drives both the labels and the codes sent, so a swap changes both together. A
 * successful reply stores the source text and its result as a pair, which save writes as a new
 * favourite row. A failed or malformed reply only shows a toast and keeps the last pair.
 */
package com.zentavan.bangladictionary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.banutils.AdConstants;
import com.zentavan.bangladictionary.banutils.ToolbarHelper;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.model.DBModel;
import com.zentavan.bangladictionary.webservice.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Translates typed or copied text between English and Bangla online, and saves a translation to
 * the favourite list (Fav "2").
 */
public class BanOnlineTranslatorActivity extends AppCompatActivity {

    private EditText sourceInput;
    private TextView sourceLanguage, targetLanguage, translationText;
    /**
     * True means English is the source and Bangla the target; false reverses both.
     */
    private boolean englishToBangla = true;
    /**
     * Set together only on success, so save stores what was actually translated even if the input
     * has been edited since.
     */
    private String translatedText, translation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_online_translator);

        ToolbarHelper.setUp(this, getString(R.string.online_translator));

        sourceInput = findViewById(R.id.source_input);
        sourceLanguage = findViewById(R.id.source_language);
        targetLanguage = findViewById(R.id.target_language);
        translationText = findViewById(R.id.translation_text);
        sourceInput.setText(getIntent().getStringExtra("headtranslation"));
        showLanguages();

        findViewById(R.id.swap_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                englishToBangla = !englishToBangla;
                showLanguages();
            }
        });
        findViewById(R.id.translate_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translate();
            }
        });
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void showLanguages() {
        sourceLanguage.setText(englishToBangla ? AdConstants.englishLabel : AdConstants.banglaLabel);
        targetLanguage.setText(englishToBangla ? AdConstants.banglaLabel : AdConstants.englishLabel);
    }

    private void translate() {
        // Trimmed, so input of only spaces counts as empty and sends no request.
        final String text = sourceInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        String source = englishToBangla ? AdConstants.englishCode : AdConstants.banglaCode;
        String target = englishToBangla ? AdConstants.banglaCode : AdConstants.englishCode;
        // Asynchronous: both callbacks end in showTranslation, with null standing for any failure.
        RetrofitFactory.createService().translate(source, target, text).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx status gives null without parsing the body.
                showTranslation(text, response.isSuccessful() ? joinSegments(response.body()) : null);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                showTranslation(text, null);
            }
        });
    }

    /** The answer's first element holds the segments; each segment's first element is a piece. */
    private static String joinSegments(JsonElement body) {
        // Any shape other than nested arrays, such as a null body, an object or a missing index,
        // throws a RuntimeException caught below and yields null.
        try {
            StringBuilder joined = new StringBuilder();
            // Example: [[["Hello ","x"],["world","y"]]] gives "Hello world".
            for (JsonElement segment : body.getAsJsonArray().get(0).getAsJsonArray()) {
                joined.append(segment.getAsJsonArray().get(0).getAsString());
            }
            return joined.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Retrofit may answer on another thread: the screen is updated on its own. */
    private void showTranslation(final String text, final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The earlier translation stays in place, so save still works on it.
                if (result == null) {
                    Toast.makeText(BanOnlineTranslatorActivity.this, R.string.translation_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                translatedText = text;
                translation = result;
                translationText.setText(result);
            }
        });
    }

    private void save() {
        // Nothing has been translated yet on this screen.
        if (translation == null) {
            Toast.makeText(this, R.string.translate_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // A null WordId makes updateFavorite insert a new row, with Fav "2" marking it as a saved
        // translation.
        new DictionaryDatabase(this).updateFavorite(new DBModel(translatedText, translation, null, "2"));
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
    }
}
