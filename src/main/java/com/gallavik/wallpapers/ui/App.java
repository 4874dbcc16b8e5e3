/*
 * Counts app starts: each process start adds one to an integer in the default shared preferences,
 * and getCountRun reads it back, giving 0 before the first start.
 */
package com.gallavik.wallpapers.ui;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's Application: each start adds one to the run count kept in the default shared
 * preferences.
 */
public class App extends Application {

    private static final String PREF_KEY_COUNT_RUN = "prefCountRun";

    @Override
    public void onCreate() {
        super.onCreate();
        // commit writes synchronously, so the new count is stored before any activity can read it.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt(PREF_KEY_COUNT_RUN, getCountRun(this) + 1).commit();
    }

    public static int getCountRun(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_KEY_COUNT_RUN, 0);
    }
}
