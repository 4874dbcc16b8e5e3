/*
 * Robolectric tests that start the app through StartApp.launch and check the settings list, the
 * run count and the calls the activity makes to Appodeal and StartAppAd, whose static fields
 * record them. Because those fields are static, each test takes a baseline or clears a field
 * before launching, so it does not depend on zero starting values.
 */
package com.gallavik.wallpapers.ui;

import static com.gallavik.wallpapers.ui.StartApp.launch;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.appodeal.ads.Appodeal;
import com.startapp.android.publish.StartAppAd;
import com.vovkasup.WallpaperSukhoiT50.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static ListView list(Activity screen) {
        return screen.findViewById(android.R.id.list);
    }

    @Test
    public void startShowsPeriodSettingAndCountsRuns() {
        Activity screen = launch(null).get();
        assertTrue(list(screen).getItemAtPosition(0) instanceof PeriodDialogPreference);
        // launch runs Application.onCreate once, so the count is 1; calling onCreate again by hand
        // must make it 2.
        assertEquals(1, App.getCountRun(screen));
        screen.getApplication().onCreate();
        assertEquals(2, App.getCountRun(screen));
    }

    @Test
    public void createSetsUpAds() {
        // Cleared first so the later check proves that this launch set the key.
        Appodeal.appKey = null;
        int sliders = StartAppAd.slidersShown;
        Activity screen = launch(null).get();
        assertEquals(screen.getString(R.string.startapp_devid), StartAppAd.devId);
        assertEquals(screen.getString(R.string.startapp_appid), StartAppAd.appId);
        assertEquals(sliders + 1, StartAppAd.slidersShown);
        // The StartAppAd constructor must last have been given a context that is not an Activity.
        assertFalse(StartAppAd.context instanceof Activity);
        assertEquals(R.id.appodealBannerView, Appodeal.bannerViewId);
        assertEquals(screen.getString(R.string.appodeil_key), Appodeal.appKey);
        assertEquals(Appodeal.BANNER_VIEW, Appodeal.lastShown);
    }

    @Test
    public void resumeShowsBannerAgain() {
        ActivityController<? extends Activity> controller = launch(null);
        View banner = controller.get().findViewById(R.id.appodealBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.setVisibility(View.GONE);
        // The banner is hidden by hand, so it is visible again only if resume calls Appodeal.show
        // with BANNER_VIEW.
        controller.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void backShowsAdThenFinishes() {
        Activity screen = launch(null).get();
        screen.onBackPressed();
        // Back must call Appodeal.show with type 3 and then finish the activity.
        assertEquals(3, Appodeal.lastShown);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smartWallShowsAdType1() {
        BaseActitvity screen = (BaseActitvity) launch(null).get();
        screen.startSmartWallAd();
        assertEquals(1, Appodeal.lastShown);
    }

    @Test
    public void turningThePhoneKeepsTheScreen() {
        ActivityController<? extends Activity> controller = launch(null);
        Object screen = controller.get();
        int changes = Appodeal.orientationChanges;
        RuntimeEnvironment.setQualifiers("+land");
        // assertSame requires the activity to handle the orientation change itself rather than be
        // recreated, and Appodeal.orientationChange must be called exactly once.
        controller.configurationChange();
        assertSame(screen, controller.get());
        assertEquals(changes + 1, Appodeal.orientationChanges);
    }

    @Test
    public void typeArgumentPicksTheScreen() {
        Bundle extras = new Bundle();
        extras.putString("type", "changePicturePeriod");
        // Type changePicturePeriod shows the one period preference; an unknown type shows an empty
        // list.
        assertEquals(1, list(launch(extras).get()).getCount());
        extras.putString("type", "other");
        assertEquals(0, list(launch(extras).get()).getCount());
    }
}
