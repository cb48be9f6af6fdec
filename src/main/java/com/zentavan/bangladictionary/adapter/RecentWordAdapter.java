/*
 * Binds a list of DBModel words to RecyclerView rows built from item_word, showing the English
 * word and, in history mode, its meaning as well. Tapping a row starts BanDetailActivity with that
 * row's model as the serializable "word" extra, which that screen reads back. History mode is read
 * only while binding, so it must be set before rows are bound.
 */
package com.zentavan.bangladictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.model.DBModel;
import com.zentavan.bangladictionary.ui.BanDetailActivity;

import java.util.List;

/**
 * Rows of words; the meaning shows in history mode only. A tapped row opens its word.
 */
public class RecentWordAdapter extends RecyclerView.Adapter<RecentWordAdapter.WordHolder> {

    /**
     * Kept as passed; getItemCount and binding both read this same list.
     */
    private final List<DBModel> words;
    private final Context context;
    private boolean historyMode;

    public RecentWordAdapter(List<DBModel> words, Context context) {
        this.words = words;
        this.context = context;
    }

    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(WordHolder holder, int position) {
        final DBModel word = words.get(position);
        holder.wordText.setText(word.EnglishWord);
        holder.meaningText.setText(word.BanglaWord);
        // Set on every bind because holders are recycled, and a holder bound under the other mode
        // would otherwise keep its old visibility.
        holder.meaningText.setVisibility(historyMode ? View.VISIBLE : View.GONE);
        // A new listener on each bind ties the tap to this position's model rather than to one a
        // recycled holder showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, BanDetailActivity.class).putExtra("word", word));
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        final TextView wordText;
        final TextView meaningText;

        WordHolder(View itemView) {
            super(itemView);
            wordText = itemView.findViewById(R.id.word_text);
            meaningText = itemView.findViewById(R.id.meaning_text);
        }
    }
}
