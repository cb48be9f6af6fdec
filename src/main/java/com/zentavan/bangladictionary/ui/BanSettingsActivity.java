package com.zentavan.bangladictionary.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.zentavan.bangladictionary.R;
import com.zentavan.bangladictionary.banutils.PreferenceHelper;

/**
 * Turns the copied-text notifications (the ShowHead preference) on and off.
 */
public class BanSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.settings);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        SwitchCompat showHead = findViewById(R.id.show_head_switch);
        showHead.setChecked(new PreferenceHelper(this).getBooleanPreference("ShowHead"));
        showHead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                PreferenceManager.getDefaultSharedPreferences(BanSettingsActivity.this).edit()
                        .putBoolean("ShowHead", checked).apply();
            }
        });
    }
}
