/*
 * Shows the DBModel passed as the "word" extra, titles the toolbar with its English word, and
 * keeps its favourite toggle in step with the database row.
 */
package com.zentavan.bangladictionary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.banutils.ToolbarHelper;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.model.DBModel;
import com.zentavan.bangladictionary.shinemethod.ShineButton;

/**
 * A dictionary word with its meaning; its favourite toggle writes Fav "1" or "0".
 */
public class BanDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_detail);
        final DBModel word = (DBModel) getIntent().getSerializableExtra("word");

        ToolbarHelper.setUp(this, word.EnglishWord);

        ((TextView) findViewById(R.id.ban_wordtxt)).setText(word.EnglishWord);
        ((TextView) findViewById(R.id.ban_meaningtxt)).setText(word.BanglaWord);

        final ShineButton favoriteButton = findViewById(R.id.btn_favorite_1);
        // Only Fav "1" counts as checked; "0", "2" or null all start unchecked.
        favoriteButton.setChecked("1".equals(word.Fav));
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShineButton has already flipped its state when this runs, so isChecked is the
                // new choice; updateFavorite then writes it to the row with this WordId.
                word.Fav = favoriteButton.isChecked() ? "1" : "0";
                new DictionaryDatabase(BanDetailActivity.this).updateFavorite(word);
            }
        });
    }
}
