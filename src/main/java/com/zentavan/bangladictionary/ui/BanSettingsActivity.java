/*
 * Binds one switch to the boolean "ShowHead" setting: it starts from the value PreferenceHelper
 * reads and writes each change to the default shared preferences.
 */
package com.zentavan.bangladictionary.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.banutils.PreferenceHelper;
import com.zentavan.bangladictionary.banutils.ToolbarHelper;

/**
 * Turns the copied-text notifications (the ShowHead preference) on and off.
 */
public class BanSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_settings);

        ToolbarHelper.setUp(this, getString(R.string.settings));

        SwitchCompat showHead = findViewById(R.id.show_head_switch);
        // Checked before the listener is attached, so showing the stored value does not write it
        // back.
        showHead.setChecked(new PreferenceHelper(this).getBooleanPreference("ShowHead"));
        showHead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // apply saves in the background without blocking the click.
                PreferenceManager.getDefaultSharedPreferences(BanSettingsActivity.this).edit()
                        .putBoolean("ShowHead", checked).apply();
            }
        });
    }
}
