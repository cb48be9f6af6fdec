/*
 * Shows the words returned by getFavouriteWords in a list, reading them once from
 * DictionaryDatabase when the screen is created, and opens a detail screen for a tapped word.
 * onCreate binds the list and empty-text views before setupToolbar and loadFavourites run, because
 * both use those fields; a banner ad is then loaded into the ad frame. The toolbar's back arrow
 * and the options-menu home item both go through onBackPressed, while the other menu items hand
 * off to AppActionsHelper.
 */
package com.zentavan.bangladictionary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.adapter.WordListAdapter;
import com.zentavan.bangladictionary.banutils.AllInOneAdsUtils;
import com.zentavan.bangladictionary.banutils.AppActionsHelper;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.model.DBModel;

import java.util.List;

public class BanFavouritListActivity extends AppCompatActivity {

    TextView emptyView;
    ListView listView;
    Toolbar toolbar;

    private void loadFavourites() {
        List<DBModel> favourites = new DictionaryDatabase(getApplicationContext()).getFavouriteWords();

        // With no rows only the empty text is shown and no adapter is set, so the list stays
        // blank; with any rows the text is hidden and the list gets an adapter over the results.
        if (favourites.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            WordListAdapter adapter = new WordListAdapter(favourites, getApplicationContext());
            listView.setAdapter(adapter);
        }

        // Filtering and the click listener are set in both branches; the listener only fires once
        // an adapter supplies rows.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DBModel selectedWord = (DBModel) adapterView.getItemAtPosition(position);
                // Fav is compared as the string "1": a word flagged "1" opens the offline detail
                // screen, and any other value opens the online one. The word travels whole as the
                // "word" extra, which compiles only because DBModel is Serializable or Parcelable.
                if (selectedWord.Fav.equals("1")) {
                    startActivity(new Intent(BanFavouritListActivity.this, BanDetailActivity.class).putExtra("word", selectedWord));
                } else {
                    startActivity(new Intent(BanFavouritListActivity.this, BanOnlineDetailActivity.class).putExtra("word", selectedWord));
                }
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar = findViewById(R.id.toolbar));
        // The action bar's own title is blanked so that only the custom toolbar_title text shows.
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Favourite List");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_favourit_list);

        listView = findViewById(R.id.favourite_list);
        emptyView = findViewById(R.id.empty_text);

        setupToolbar();
        loadFavourites();

        FrameLayout adFrame = findViewById(R.id.ad_frame);
        new AllInOneAdsUtils(this).loadBannerAd(adFrame);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favourite_options, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        AppActionsHelper helper = new AppActionsHelper(this);
        switch (item.getItemId()) {
            case R.id.menu_rate :
                helper.rateApp();
                return true;
            case R.id.menu_more_apps :
                helper.showMoreApps();
                return true;
            case R.id.menu_share :
                helper.shareApp();
                return true;
            case android.R.id.home :
                onBackPressed();
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing beyond the superclass, so coming back here from a detail screen does not reload
     * the list.
     */
    public void onResume() {
        super.onResume();
    }
}
