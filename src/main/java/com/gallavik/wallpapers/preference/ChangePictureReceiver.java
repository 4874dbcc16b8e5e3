/*
 * Cycles the wallpaper through a fixed pair of drawables, one step per broadcast, and keeps the
 * next position in the default shared preferences so the turn carries on across process restarts.
 */
package com.gallavik.wallpapers.preference;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.vovkasup.WallpaperSukhoiT50.R;

import java.io.IOException;

/** Fired by the change alarm: sets the wallpaper to the next of the app's pictures, in turn. */
public class ChangePictureReceiver extends BroadcastReceiver {

    private static final int[] PICTURES = {R.drawable.picture_1, R.drawable.picture_2};

    private static final String PREF_KEY_PICTURE_INDEX = "prefPictureIndex";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The modulo keeps the stored value in range: after picture_2 the stored value is 2, and 2
        // % 2 gives index 0, back to picture_1.
        int index = prefs.getInt(PREF_KEY_PICTURE_INDEX, 0) % PICTURES.length;
        try {
            WallpaperManager.getInstance(context).setResource(PICTURES[index]);
            // Written only after setResource succeeds, so a failed set leaves the count alone and
            // the same picture is tried on the next broadcast.
            prefs.edit().putInt(PREF_KEY_PICTURE_INDEX, index + 1).commit();
        } catch (IOException e) {
            Log.e("ChangePictureReceiver", "Cannot set the wallpaper", e);
        }
    }
}
