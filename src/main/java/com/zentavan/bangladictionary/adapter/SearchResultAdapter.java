package com.zentavan.bangladictionary.adapter;

import android.content.Context;

import com.zentavan.bangladictionary.model.DBModel;

import java.util.List;

/**
 * The search results: each row shows the word and its meaning, and a tapped row opens the word.
 */
public class SearchResultAdapter extends RecentWordAdapter {

    public SearchResultAdapter(List<DBModel> words, Context context) {
        super(words, context);
        setHistoryMode(true);
    }
}
