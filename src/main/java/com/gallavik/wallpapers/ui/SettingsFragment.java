/*
 * Preference screen that loads the change-period settings and, while it exists, passes every
 * change in the default shared preferences to a PreferenceListener. The same listener instance is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.gallavik.wallpapers.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.vovkasup.WallpaperSukhoiT50.R;
import com.gallavik.wallpapers.preference.PreferenceListener;

@SuppressLint("NewApi")
public class SettingsFragment extends PreferenceFragment {


    /**
     * Kept in a field because shared preferences hold change listeners only weakly, so a listener
     * held only in a local variable could be collected and stop getting changes.
     */
    private PreferenceListener mPreferenceListener;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle args = getArguments();
        // With arguments, the XML is loaded only when type is changePicturePeriod, and any other
        // type leaves the screen empty; without arguments the same XML is loaded.
        if (args != null) {
            String type = args.getString("type");
            if ("changePicturePeriod".equals(type)) {
                addPreferencesFromResource(R.xml.settings_period);
            }
        } else {
            addPreferencesFromResource(R.xml.settings_period);
        }

        mPreferenceListener = new PreferenceListener(getActivity());

        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(
                mPreferenceListener);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(mPreferenceListener);

        super.onDestroy();
    }
}
