package com.appodeal.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Appodeal ad service: it shows no ads, keeps what it is given, and showing
 * BANNER_VIEW makes the activity's view with the set banner id visible.
 */
public class Appodeal {

    public static final int BANNER_VIEW = 4;

    public static String appKey;
    public static int bannerViewId;
    public static int lastShown;
    public static int orientationChanges;

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static void initialize(Activity activity, String key) {
        appKey = key;
    }

    /**
     * Only records the type and unhides the banner view here; the real Appodeal.show displays an
     * ad.
     */
    public static boolean show(Activity activity, int adType) {
        lastShown = adType;
        View banner = adType == BANNER_VIEW ? activity.findViewById(bannerViewId) : null;
        if (banner == null) {
            return false;
        }
        banner.setVisibility(View.VISIBLE);
        return true;
    }

    public static void orientationChange() {
        orientationChanges++;
    }
}
