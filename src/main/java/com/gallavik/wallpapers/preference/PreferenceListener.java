/*
 * Keeps one repeating alarm in step with the saved change period. It reacts only to the
 * prefChangePeriod key, cancels any alarm already aimed at ChangePictureReceiver and, for a
 * positive period, schedules a new one that first fires one period from now and then repeats.
 */
package com.gallavik.wallpapers.preference;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Replaces the repeating alarm that changes the picture whenever the saved change period changes.
 */
public class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    private Context mContext;

    public PreferenceListener(Context context) {
        mContext = context;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (!"prefChangePeriod".equals(key)) {
            return;
        }
        // Milliseconds, saved as a string; 0 means the picture is not changed.
        long period = Long.parseLong(prefs.getString(key, "0"));

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The same request code 0 and target give a PendingIntent that cancel matches, so the
        // earlier alarm is removed instead of a second one being added.
        PendingIntent changePicture = PendingIntent.getBroadcast(mContext, 0,
                new Intent(mContext, ChangePictureReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(changePicture);
        // Zero or a negative period leaves no alarm at all, which is how "don't change" stops the
        // cycle.
        if (period > 0) {
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + period, period,
                    changePicture);
        }
    }
}
