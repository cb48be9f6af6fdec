package com.zentavan.bangladictionary.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.adapter.RecentWordAdapter;
import com.zentavan.bangladictionary.adapter.SearchResultAdapter;
import com.zentavan.bangladictionary.banutils.AllInOneAdsUtils;
import com.zentavan.bangladictionary.banutils.AppActionsHelper;
import com.zentavan.bangladictionary.banutils.PreferenceHelper;
import com.zentavan.bangladictionary.customads.UtilSharePref;
import com.zentavan.bangladictionary.db.DictionaryDatabase;
import com.zentavan.bangladictionary.model.DBModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home screen: a search box over a scrolling menu of features, plus drawer and bottom navigation,
 * banner ads and an exit dialog.
 */
public class BanMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it holds the last value read in any instance's onCreate.
     */
    public static String countText;

    Button conversationButton, scanButton, chatButton, settingsButton, translateButton, dailyTrainingButton;
    CardView cardOne, cardTwo, cardThree, cardFour, cardFive;
    LinearLayout quoteLayout, dailyTrainingLayout, scanLayout, pronounceLayout, conversationLayout, onlineTranslatorLayout, favouriteLayout, settingsLayout;
    Toolbar toolbar;
    RecyclerView wordRecycler, searchRecycler, historyRecycler;
    ImageView voiceButton, clearButton;

    DictionaryDatabase dbHelper;
    List<DBModel> words;
    SearchResultAdapter searchAdapter;
    RecentWordAdapter wordAdapter;
    PreferenceHelper activityUtils;
    TextView titleText;
    ScrollView homeScroll;
    EditText searchInput;
    CardView adContainerCard;
    FrameLayout adFrame;
    AllInOneAdsUtils adsUtils;

    // navigation drawer related
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private BottomNavigationView bottomNavigation;

    private CoordinatorLayout coordinatorLayout;
    /**
     * Speech requests and the permission callback both use the literal 100, the same value as this
     * field.
     */
    private final int REQUEST_CODE_SPEECH = 100;

    private void bindViews() {
        homeScroll = (ScrollView) findViewById(2131362277);
        searchRecycler = (RecyclerView) findViewById(2131362678);
        voiceButton = (ImageView) findViewById(2131362197);
        clearButton = (ImageView) findViewById(2131362201);
        titleText = (TextView) findViewById(2131362278);
        quoteLayout = (LinearLayout) findViewById(2131362252);
        dailyTrainingLayout = (LinearLayout) findViewById(2131362268);
        scanLayout = (LinearLayout) findViewById(2131362253);
        pronounceLayout = (LinearLayout) findViewById(2131362251);
        conversationLayout = (LinearLayout) findViewById(2131362247);
        onlineTranslatorLayout = (LinearLayout) findViewById(2131362273);
        favouriteLayout = (LinearLayout) findViewById(2131362248);
        settingsLayout = (LinearLayout) findViewById(2131362257);
        scanButton = (Button) findViewById(2131361960);
        chatButton = (Button) findViewById(2131361953);
        settingsButton = (Button) findViewById(2131361958);
        translateButton = (Button) findViewById(2131361957);
        conversationButton = (Button) findViewById(2131361955);
        dailyTrainingButton = (Button) findViewById(2131361954);
        cardOne = (CardView) findViewById(2131362027);
        cardFour = (CardView) findViewById(2131362021);
        cardTwo = (CardView) findViewById(2131362024);
        cardFive = (CardView) findViewById(2131362028);
        cardThree = (CardView) findViewById(2131362026);
        adContainerCard = (CardView) findViewById(2131362363);
        adFrame = (FrameLayout) findViewById(2131362343);
        wordRecycler = (RecyclerView) findViewById(R.id.word_recycler);
        historyRecycler = (RecyclerView) findViewById(R.id.history_recycler);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        searchRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        wordRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        historyRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    /**
     * Needs the toolbar already set by onCreate, because the drawer toggle attaches its icon to
     * it.
     */
    private void setupDrawerAndNav() {
        drawerLayout = (DrawerLayout) findViewById(2131362064);
        navigationView = (NavigationView) findViewById(2131362375);
        bottomNavigation = (BottomNavigationView) findViewById(2131361938);
        coordinatorLayout = (CoordinatorLayout) findViewById(2131362005);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 2131886311, 2131886132);
        drawerLayout.addDrawerListener(toggle);
        // syncState puts the toggle's icon in step with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // This item does nothing and returns true, so it simply stays selected.
                    case 2131361858 :
                        return true;
                    case 2131361865 :
                        startActivity(new Intent(BanMainActivity.this, BanOnlineTranslatorActivity.class));
                        adsUtils.showInterstitialAd();
                        return true;
                    case 2131361857 :
                        startActivity(new Intent(BanMainActivity.this, BanSettingsActivity.class));
                        adsUtils.showInterstitialAd();
                        return true;
                    case 2131361866 :
                        startActivity(new Intent(BanMainActivity.this, BanScanSelectActivity.class));
                        adsUtils.showInterstitialAd();
                        return true;
                    default :
                        // Unknown item: fall back to the home item
                        this.onNavigationItemSelected(bottomNavigation.getMenu().findItem(2131361858));
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Passes the current search text under the "headtranslation" extra so the translator opens
     * with it.
     */
    private void openTranslator() {
        Intent intent = new Intent(this, BanOnlineTranslatorActivity.class);
        intent.putExtra("headtranslation", searchInput.getText().toString());
        startActivity(intent);
        adsUtils.showInterstitialAd();
    }

    private void startVoiceRecognition() {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
        intent.putExtra("android.speech.extra.PROMPT", getString(2131886350));
        // ActivityNotFoundException means no speech recognizer is installed; a toast is shown
        // instead of a crash.
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(2131886349), 0).show();
        }
    }

    /**
     * Needs bindViews and setupSearch to have run, since the listeners use their views and
     * searchInput.
     */
    private void setClickListeners() {
        // Setting empty text triggers the search watcher, which hides the results and shows the
        // home view again.
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                searchInput.setText("");
            }
        });
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this  , BanSettingsActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanFavouritListActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        conversationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanConversationActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        conversationLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanConversationActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        onlineTranslatorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanOnlineTranslatorActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        quoteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanQuoteActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        dailyTrainingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanDailyTrainingActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        pronounceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, PronounceActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        scanLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanScanSelectActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        dailyTrainingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanDailyTrainingActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        translateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openTranslator();
            }
        });
        scanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanScanSelectActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanConversationActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(BanMainActivity.this, BanSettingsActivity.class));
                adsUtils.showInterstitialAd();
            }
        });
    }

    /**
     * Copies the bundled database on first run when checkDatabase reports none.
     */
    private void setupDatabaseAdapters() {
        dbHelper = new DictionaryDatabase(getApplicationContext());
        try {
            if (!dbHelper.checkDatabase()) {
                dbHelper.createDatabase();
                Log.d("db", "=>" + Boolean.valueOf(dbHelper.openDatabase()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (dbHelper != null) {
            try {
                words = dbHelper.getAllWords();
                wordAdapter = new RecentWordAdapter(words, this);
                wordRecycler.setAdapter(wordAdapter);
                wordAdapter.notifyDataSetChanged();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (dbHelper != null) {
            try {
                // A second adapter over the same word list, switched to history mode.
                RecentWordAdapter historyAdapter = new RecentWordAdapter(dbHelper.getAllWords() , this);
                historyAdapter.setHistoryMode(true);
                historyRecycler.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Needs bindViews first, since it uses titleText, searchRecycler, clearButton, voiceButton and
     * homeScroll.
     */
    private void setupSearch() {
        titleText.setText(Html.fromHtml(getResources().getString(2131886221)));
        searchInput = (EditText) findViewById(2131362471);
        // Starts the results list empty until the first non-empty input.
        words = new ArrayList<>();
        searchAdapter = new SearchResultAdapter(words, this);
        searchRecycler.setAdapter(searchAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            // Runs on every edit; any non-empty text queries the database and replaces the results
            // adapter.
            public void afterTextChanged(Editable editable) {
                // dbHelper is set later in onCreate by setupDatabaseAdapters; this runs only after
                // the user types.
                if (editable.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    homeScroll.setVisibility(View.GONE);
                    voiceButton.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.VISIBLE);
                    words = dbHelper.searchWords(editable.toString());
                    searchAdapter = new SearchResultAdapter(words, BanMainActivity.this);
                    searchRecycler.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                    return;
                }
                // Empty text, typed or cleared, brings back the home scroll and the voice button.
                searchRecycler.setVisibility(View.GONE);
                homeScroll.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Drawer menu handler; every item, known or not, closes the drawer and returns true so it is
     * shown as selected.
     */
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 2131362367 :
                startActivity(new Intent(this, BanConversationActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            case 2131362368 :
                startActivity(new Intent(this  , BanFavouritListActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            // More apps and rate open no screen of their own and show no interstitial.
            case 2131362372 :
                new AppActionsHelper(this).showMoreApps();
                break;
            case 2131362374 :
                startActivity(new Intent(this, BanOnlineTranslatorActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            case 2131362373 :
                new AppActionsHelper(this).rateApp();
                break;
            case 2131362371 :
                startActivity(new Intent(this, BanSettingsActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            case 2131362369 :
                startActivity(new Intent(this, BanDailyTrainingActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shown by back when the search box is empty; only one of its buttons leaves the app.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.requestWindowFeature(1);
        // Cancelable, so back or a tap outside just dismisses it.
        dialog.setCancelable(true);
        dialog.setContentView(2131558483);
        FrameLayout nativeContainer = (FrameLayout) dialog.findViewById(2131362083);
        adsUtils.loadDialogAd(nativeContainer);
        dialog.findViewById(2131362046).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(2131362048).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the task, not
                // just this screen.
                finishAffinity();
            }
        });
        dialog.findViewById(2131362045).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AppActionsHelper(BanMainActivity.this).showMoreApps();
            }
        });
        dialog.show();
    }

    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only on the speech request that succeeded; -1 is Activity.RESULT_OK.
        if (i == 100 && i2 == -1 && intent != null) {
            ArrayList<String> resultList = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            // Only the first result is used; setting it runs the search watcher like typed input.
            searchInput.setText(resultList.get(0));
            EditText editText = searchInput;
            // Moves the cursor to the end of the spoken text.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * The first back press clears the search; with nothing typed, it asks before exit instead of
     * closing.
     */
    public void onBackPressed() {
        if (searchInput.getText().toString().length() > 0) {
            searchInput.setText("");
        } else {
            showExitDialog();
        }
    }

    /**
     * Order matters: bindViews must come before setupSearch and setClickListeners, and the toolbar
     * before setupDrawerAndNav.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558449);

        // The Audience Network SDK is initialized before any ad helper is created or used.
        AudienceNetworkAds.initialize(getApplicationContext());

        activityUtils = new PreferenceHelper(this);

        adsUtils = new AllInOneAdsUtils(this);

        setSupportActionBar(toolbar = findViewById(R.id.toolbar));

        countText = UtilSharePref.getString(UtilSharePref.COUNT);

        bindViews();
        setupSearch();
        setupDatabaseAdapters();
        setClickListeners();
        setupDrawerAndNav();

        // Interstitial, native and rewarded ads are preloaded here so later screen changes and the
        // exit dialog can show them.
        adsUtils.initAdNetworks();
        adsUtils.preloadInterstitialAds();
        adsUtils.preloadNativeAds();
        adsUtils.preloadRewardedAds();

        adsUtils.loadCardAd(adContainerCard);
        adsUtils.loadFrameAd(adFrame);


        voiceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startVoiceRecognition();
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 100) {
            // 0 is PackageManager.PERMISSION_GRANTED; anything else counts as denied.
            if (iArr[0] == 0) {
                Toast.makeText(this, "camera permission granted", 1).show();
            } else {
                Toast.makeText(this, "camera permission denied", 1).show();
            }
        }
    }

    public void onResume() {
        super.onResume();
        Log.e("Cycle", "=>OnResume");
    }

    /**
     * onStart also runs after onCreate, so these loads follow the ones made there on first launch,
     * then refresh the ads on each return to the foreground.
     */
    protected void onStart() {
        super.onStart();
        adsUtils.loadCardAd(adContainerCard);
        adsUtils.loadFrameAd(adFrame);
        Log.e("count", ": inside use :" + UtilSharePref.getString(UtilSharePref.COUNT) + " ::: ");
    }
}
