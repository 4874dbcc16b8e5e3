/*
 * Launcher activity that lays out the settings screen and, on a first creation only, adds a
 * SettingsFragment whose arguments are the launch intent's extras.
 */
package com.gallavik.wallpapers.ui;

import android.os.Bundle;

import com.vovkasup.WallpaperSukhoiT50.R;

/**
 * The launcher: shows SettingsFragment above the ad banner. The intent's extras become the
 * fragment's arguments, so a "type" extra picks the screen.
 */
public class SettingsActivity extends BaseActitvity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.settings_container, fragment).commit();
        }
    }
}
