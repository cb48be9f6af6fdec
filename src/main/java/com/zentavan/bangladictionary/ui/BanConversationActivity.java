package com.zentavan.bangladictionary.ui;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the main screen; shows its name in the action bar (the manifest's label). */
public class BanConversationActivity extends AppCompatActivity {
}
