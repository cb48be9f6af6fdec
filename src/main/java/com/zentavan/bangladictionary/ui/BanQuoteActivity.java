package com.zentavan.bangladictionary.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the main screen opens; it shows its name in the action bar (see the manifest).
 */
public class BanQuoteActivity extends AppCompatActivity {
}
