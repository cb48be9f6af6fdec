/*
 * Runs the dictionary's home screen: a search box that queries DictionaryDatabase on every edit
 * and swaps the home content for a result list, word lists fed from the same database, a
 * navigation drawer, a bottom bar, and many tiles and buttons that each open another screen, most
 * followed by an interstitial ad. onCreate builds everything in a fixed order: toolbar, views,
 * search, database adapters, click listeners, drawer and bottom bar, then the ad loads. Speech
 * input fills the search box, which re-runs the search through the text watcher. Back clears a
 * non-empty search before it offers the exit dialog.
 */
package com.zentavan.bangladictionary.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

public class BanMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Read from the shared preference COUNT in onCreate and held statically, so other classes can
     * read it without a reference to this activity.
     */
    public static String countText;

    Button conversationButton, scanButton, chatButton, settingsButton, translateButton, dailyTrainingButton;
    CardView cardOne, cardTwo, cardThree, cardFour, cardFive;
    LinearLayout quoteLayout, dailyTrainingLayout, scanLayout, pronounceLayout, conversationLayout, onlineTranslatorLayout, favouriteLayout, settingsLayout;
    Toolbar toolbar;
    RecyclerView wordRecycler, searchRecycler, historyRecycler;
    ImageView voiceButton, clearButton;

    DictionaryDatabase dbHelper;
    /**
     * Shared by setupSearch, setupDatabaseAdapters and the text watcher; each one reassigns it, so
     * it holds whichever list was loaded last rather than one fixed set.
     */
    List<DBModel> words;
    SearchResultAdapter searchAdapter;
    RecentWordAdapter wordAdapter;
    PreferenceHelper preferenceHelper;
    TextView titleText;
    ScrollView homeScroll;
    EditText searchInput;
    CardView adContainerCard;
    FrameLayout adFrame;
    /**
     * Created in onCreate before any listener is set; the listeners read it only when clicked, and
     * the ad preload calls later in onCreate go through this same instance.
     */
    AllInOneAdsUtils adsUtils;

    // navigation drawer related
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private BottomNavigationView bottomNavigation;

    private CoordinatorLayout coordinatorLayout;
    /**
     * The request code of speech requests, also checked by the permission callback.
     */
    private final int REQUEST_CODE_SPEECH = 100;

    /**
     * Must run before setupSearch and setupDatabaseAdapters, which attach adapters to these
     * recyclers; all three recyclers get a vertical, non-reversed linear layout.
     */
    private void bindViews() {
        homeScroll = findViewById(R.id.home_scroll);
        searchRecycler = findViewById(R.id.search_recycler);
        voiceButton = findViewById(R.id.voice_button);
        clearButton = findViewById(R.id.clear_button);
        titleText = findViewById(R.id.title_text);
        quoteLayout = findViewById(R.id.quote_layout);
        dailyTrainingLayout = findViewById(R.id.daily_training_layout);
        scanLayout = findViewById(R.id.scan_layout);
        pronounceLayout = findViewById(R.id.pronounce_layout);
        conversationLayout = findViewById(R.id.conversation_layout);
        onlineTranslatorLayout = findViewById(R.id.online_translator_layout);
        favouriteLayout = findViewById(R.id.favourite_layout);
        settingsLayout = findViewById(R.id.settings_layout);
        scanButton = findViewById(R.id.scan_button);
        chatButton = findViewById(R.id.chat_button);
        settingsButton = findViewById(R.id.settings_button);
        translateButton = findViewById(R.id.translate_button);
        conversationButton = findViewById(R.id.conversation_button);
        dailyTrainingButton = findViewById(R.id.daily_training_button);
        cardOne = findViewById(R.id.card_one);
        cardFour = findViewById(R.id.card_four);
        cardTwo = findViewById(R.id.card_two);
        cardFive = findViewById(R.id.card_five);
        cardThree = findViewById(R.id.card_three);
        adContainerCard = findViewById(R.id.ad_container_card);
        adFrame = findViewById(R.id.ad_frame);
        wordRecycler = findViewById(R.id.word_recycler);
        historyRecycler = findViewById(R.id.history_recycler);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wordRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void setupDrawerAndNav() {
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        coordinatorLayout = findViewById(R.id.coordinator);
        // The toggle ties the drawer to the toolbar's navigation icon, which is why onCreate sets
        // the support action bar before this method runs; syncState draws the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Home returns true without starting anything, since this screen is home; each
                // other handled item opens its screen and then asks for an interstitial.
                switch (menuItem.getItemId()) {
                    case R.id.nav_home :
                        return true;
                    case R.id.nav_online_translator :
                        startActivity(new Intent(BanMainActivity.this, BanOnlineTranslatorActivity.class));
                        adsUtils.showInterstitialAd();
                        return true;
                    case R.id.nav_settings :
                        startActivity(new Intent(BanMainActivity.this, BanSettingsActivity.class));
                        adsUtils.showInterstitialAd();
                        return true;
                    case R.id.nav_scan :
                        startActivity(new Intent(BanMainActivity.this, BanScanSelectActivity.class));
                        adsUtils.showInterstitialAd();
                        return true;
                    default :
                        // Unknown item: fall back to the home item
                        this.onNavigationItemSelected(bottomNavigation.getMenu().findItem(R.id.nav_home));
                        break;
                }
                // The fallback call returns true for nav_home and its result is dropped; the
                // listener returns true either way, which tells the bottom bar to show the tapped
                // item as selected.
                return true;
            }
        });
    }

    private void openTranslator() {
        Intent intent = new Intent(this, BanOnlineTranslatorActivity.class);
        // The current text of the search box goes to the translator under "headtranslation"; an
        // empty box sends an empty string.
        intent.putExtra("headtranslation", searchInput.getText().toString());
        startActivity(intent);
        adsUtils.showInterstitialAd();
    }

    private void startVoiceRecognition() {
        // The action and extra keys are the literal values of the platform speech recognizer
        // constants; "free_form" picks the free-form language model, and the language is the
        // device's default locale as a BCP 47 tag such as "en-US".
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speech_prompt));
        try {
            // The result comes back to onActivityResult under REQUEST_CODE_SPEECH; on a device
            // with no speech recognizer the start throws, and a short toast is shown instead.
            startActivityForResult(intent, REQUEST_CODE_SPEECH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    private void setClickListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Emptying the box triggers the text watcher, which hides the results and restores
                // the home views.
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
                // Unlike the other buttons, this one carries the typed text to the translator
                // through openTranslator.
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

    private void setupDatabaseAdapters() {
        dbHelper = new DictionaryDatabase(getApplicationContext());
        try {
            // The database is created only when checkDatabase reports it missing; an IOException
            // is printed and setup still goes on to the queries below.
            if (!dbHelper.checkDatabase()) {
                dbHelper.createDatabase();
                Log.d("db", "=>" + dbHelper.openDatabase());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (dbHelper != null) {
            // Each list load is wrapped on its own, so an exception in one query leaves only that
            // recycler without an adapter.
            try {
                words = dbHelper.getAllWords();
                wordAdapter = new RecentWordAdapter(words, this);
                wordRecycler.setAdapter(wordAdapter);
                wordAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dbHelper != null) {
            try {
                // The same getAllWords query as above feeds the history list, through a separate
                // adapter instance flagged for history mode.
                RecentWordAdapter historyAdapter = new RecentWordAdapter(dbHelper.getAllWords() , this);
                historyAdapter.setHistoryMode(true);
                historyRecycler.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupSearch() {
        // home_title is parsed as HTML, so markup in the string resource shows as styled text.
        titleText.setText(Html.fromHtml(getResources().getString(R.string.home_title)));
        searchInput = findViewById(R.id.search_input);
        // The result list starts empty, and its adapter is attached now so the recycler has one
        // before the first search.
        words = new ArrayList<>();
        searchAdapter = new SearchResultAdapter(words, this);
        searchRecycler.setAdapter(searchAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves text runs searchWords on the whole current text and
                // builds a fresh adapter; typing "ab" queries "a" and then "ab". dbHelper is only
                // set later in onCreate, by setupDatabaseAdapters, but that happens before any
                // user edit can arrive.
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
                // An empty box, reached by the clear button, by back or by deleting, hides the
                // results and restores the home content and the voice button.
                searchRecycler.setVisibility(View.GONE);
                homeScroll.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Drawer items each make a new AllInOneAdsUtils or AppActionsHelper instead of using the
     * adsUtils field; an unmatched id does nothing, and the drawer is closed and true returned for
     * every item.
     */
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.drawer_conversation :
                startActivity(new Intent(this, BanConversationActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            case R.id.drawer_favourites :
                startActivity(new Intent(this  , BanFavouritListActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            case R.id.drawer_more_apps :
                new AppActionsHelper(this).showMoreApps();
                break;
            case R.id.drawer_online_translator :
                startActivity(new Intent(this, BanOnlineTranslatorActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            case R.id.drawer_rate :
                new AppActionsHelper(this).rateApp();
                break;
            case R.id.drawer_settings :
                startActivity(new Intent(this, BanSettingsActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
            case R.id.drawer_daily_training :
                startActivity(new Intent(this, BanDailyTrainingActivity.class));
                new AllInOneAdsUtils(this).showInterstitialAd();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        // The transparent window background lets the dialog_exit layout draw its own shape; the
        // no-title feature is requested before setContentView, as Android requires window features
        // to be set before content is added.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key dismisses it the same way the stay button does.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit);
        FrameLayout nativeContainer = dialog.findViewById(R.id.native_ad_container);
        // A native ad is loaded into the dialog's container each time the dialog is built.
        adsUtils.loadDialogAd(nativeContainer);
        dialog.findViewById(R.id.exit_stay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, which leaves the app.
                finishAffinity();
            }
        });
        dialog.findViewById(R.id.exit_more_apps).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AppActionsHelper(BanMainActivity.this).showMoreApps();
            }
        });
        dialog.show();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on the speech request that succeeded.
        if (requestCode == REQUEST_CODE_SPEECH && resultCode == RESULT_OK && intent != null) {
            // Only the first entry of the result list is used; setText runs the search through the
            // text watcher, and setSelection puts the cursor at the end so further typing appends.
            ArrayList<String> resultList = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            searchInput.setText(resultList.get(0));
            searchInput.setSelection(searchInput.getText().length());
        }
    }

    public void onBackPressed() {
        // A non-empty search is cleared first, which through the watcher brings back the home
        // content; only with an empty box does back open the exit dialog, so this method never
        // finishes the activity itself.
        if (searchInput.getText().toString().length() > 0) {
            searchInput.setText("");
        } else {
            showExitDialog();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_main);

        // The ad SDK is initialized before AllInOneAdsUtils is created and before any ad is
        // requested.
        AudienceNetworkAds.initialize(getApplicationContext());

        preferenceHelper = new PreferenceHelper(this);

        adsUtils = new AllInOneAdsUtils(this);

        // The toolbar must become the support action bar before setupDrawerAndNav, which hands it
        // to the drawer toggle.
        setSupportActionBar(toolbar = findViewById(R.id.toolbar));

        countText = UtilSharePref.getString(UtilSharePref.COUNT);

        // Order matters here: bindViews fills the view fields that the next steps use, setupSearch
        // attaches the empty search adapter, and setupDatabaseAdapters then sets dbHelper, which
        // the search watcher needs once typing starts.
        bindViews();
        setupSearch();
        setupDatabaseAdapters();
        setClickListeners();
        setupDrawerAndNav();

        // Ad networks are initialized, and interstitial, native and rewarded ads are preloaded
        // through the one adsUtils instance that the click listeners later use.
        adsUtils.initAdNetworks();
        adsUtils.preloadInterstitialAds();
        adsUtils.preloadNativeAds();
        adsUtils.preloadRewardedAds();

        adsUtils.loadCardAd(adContainerCard);
        adsUtils.loadFrameAd(adFrame);


        // Starts speech input; its result arrives in onActivityResult.
        voiceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startVoiceRecognition();
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are matched by REQUEST_CODE_SPEECH, the same code the speech request uses.
        if (requestCode == REQUEST_CODE_SPEECH) {
            // Anything but PERMISSION_GRANTED counts as denied.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onResume() {
        super.onResume();
        Log.e("Cycle", "=>OnResume");
    }

    /**
     * onStart follows onCreate and runs again each time the screen comes back into view, so the
     * card and frame ads are requested on every return; the log reads COUNT fresh from preferences
     * rather than from countText.
     */
    protected void onStart() {
        super.onStart();
        adsUtils.loadCardAd(adContainerCard);
        adsUtils.loadFrameAd(adFrame);
        Log.e("count", ": inside use :" + UtilSharePref.getString(UtilSharePref.COUNT) + " ::: ");
    }
}
