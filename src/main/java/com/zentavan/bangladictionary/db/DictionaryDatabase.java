package com.zentavan.bangladictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zentavan.bangladictionary.model.DBModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled English–Bangla word list. The database ships in assets and is copied into the app's
 * database folder on first run. Fav: "0" none, "1" a dictionary word marked favourite, "2" a saved
 * online translation.
 */
public class DictionaryDatabase {

    private static final String DATABASE_NAME = "dictionary.db";
    private static final String TABLE = "words";
    private static final String COLUMNS = "SELECT WordId, EnglishWord, HindiWord, Fav FROM " + TABLE;
    private static final String ORDER = " ORDER BY EnglishWord COLLATE NOCASE";

    private final Context context;

    public DictionaryDatabase(Context context) {
        this.context = context;
    }

    /** Whether the database has been copied into place. */
    public boolean checkDatabase() {
        return context.getDatabasePath(DATABASE_NAME).exists();
    }

    /** Copies the bundled database from assets into the app's database folder. */
    public void createDatabase() throws IOException {
        File target = context.getDatabasePath(DATABASE_NAME);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public boolean openDatabase() {
        try (SQLiteDatabase database = open()) {
            return database.isOpen();
        }
    }

    public List<DBModel> getAllWords() {
        return query(COLUMNS + ORDER);
    }

    /** The words that begin with text, ignoring case. */
    public List<DBModel> searchWords(String text) {
        return query(COLUMNS + " WHERE instr(lower(EnglishWord), lower(?)) = 1" + ORDER, text);
    }

    public List<DBModel> getFavouriteWords() {
        return query(COLUMNS + " WHERE Fav IN ('1', '2')" + ORDER);
    }

    /** Writes the model's Fav to its row; a model without a WordId becomes a new row. */
    public void updateFavorite(DBModel model) {
        try (SQLiteDatabase database = open()) {
            ContentValues values = new ContentValues();
            values.put("Fav", model.Fav);
            if (TextUtils.isEmpty(model.WordId)) {
                values.put("EnglishWord", model.EnglishWord);
                values.put("HindiWord", model.BanglaWord);
                database.insert(TABLE, null, values);
            } else {
                database.update(TABLE, values, "WordId = ?", new String[]{model.WordId});
            }
        }
    }

    private SQLiteDatabase open() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    private List<DBModel> query(String sql, String... args) {
        List<DBModel> words = new ArrayList<>();
        try (SQLiteDatabase database = open(); Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                words.add(new DBModel(cursor.getString(1), cursor.getString(2), cursor.getString(0),
                        cursor.getString(3)));
            }
        }
        return words;
    }
}
