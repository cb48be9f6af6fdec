/*
 * Feeds a ListView with DBModel rows from item_word, reusing recycled row views and returning the
 * model itself as each item so that getItemAtPosition yields it.
 */
package com.zentavan.bangladictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.model.DBModel;

import java.util.List;

/**
 * The favourite list's rows; each item is its DBModel.
 */
public class WordListAdapter extends BaseAdapter {

    private final List<DBModel> words;

    public WordListAdapter(List<DBModel> words, Context context) {
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public DBModel getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; no database id is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one; inflating without attaching leaves
        // the adding to the list.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false);
        // Both texts are set every time since a reused row still shows its previous word.
        DBModel word = getItem(position);
        ((TextView) row.findViewById(R.id.word_text)).setText(word.EnglishWord);
        ((TextView) row.findViewById(R.id.meaning_text)).setText(word.BanglaWord);
        return row;
    }
}
