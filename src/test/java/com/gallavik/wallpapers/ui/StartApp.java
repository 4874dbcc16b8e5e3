/*
 * Starts the app as a phone launcher does, by resolving the package's launch intent, and gives the
 * other tests that start through launch. Its own test draws the started screen with native
 * graphics and saves it as target/settings.png.
 */
package com.gallavik.wallpapers.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The start: does the phone launcher's part and writes a picture of the screen to target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the launcher's activity with the given extras. */
    static ActivityController<? extends Activity> launch(Bundle extras) {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks as the launcher, so the tests
        // follow the manifest and do not name SettingsActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            Class<?> activity = Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and becoming visible, so
            // callers get a screen that is already laid out.
            return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void start() throws Exception {
        View screen = launch(null).get().getWindow().getDecorView();
        // After setup the decor view already has its size, so the bitmap matches the screen; the
        // write below fails if the target directory does not exist.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
