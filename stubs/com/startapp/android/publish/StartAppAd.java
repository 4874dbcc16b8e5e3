package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the StartApp ad service: it shows no ads and keeps what it is given. */
public class StartAppAd {

    public static String devId;
    public static String appId;
    public static int slidersShown;
    public static Context context;

    public StartAppAd(Context context) {
        StartAppAd.context = context;
    }

    public static void init(Context context, String dev, String app) {
        devId = dev;
        appId = app;
    }

    /**
     * Only counts calls here; the real showSlider displays StartApp's slider ad.
     */
    public static void showSlider(Activity activity) {
        slidersShown++;
    }
}
