/*
 * Base activity that sets up the ad SDKs for its subclasses. onCreate initializes StartApp,
 * creates the shared static ad objects and shows the slider, then gives Appodeal the banner view
 * id, initializes it and shows the banner. The other callbacks build on that setup: onResume shows
 * the banner again, back press and startAppWall show other Appodeal ad types, and orientation
 * changes are passed on to Appodeal.
 */
package com.gallavik.wallpapers.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.appodeal.ads.Appodeal;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.vovkasup.WallpaperSukhoiT50.R;

public class BaseActitvity extends AppCompatActivity {

    private static StartAppAd startAppAd ;
    private static StartAppNativeAd startAppNativeAd;

    private static int mCountRun;
    public static final int MAX_COUNT = 0;

   private static final boolean DEVELOPER_MODE = true;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every new activity instance overwrites the shared static counter with the value App
        // currently reports.
        mCountRun = App.getCountRun(this);

        StartAppAd.init(this, getString(R.string.startapp_devid), getString(R.string.startapp_appid));
        // These fields are static, so the null checks create each ad object only once per process,
        // from the application context, which outlives every activity.
        if (startAppAd == null)   startAppAd = new StartAppAd(getApplicationContext());
        if (startAppNativeAd == null)  startAppNativeAd = new StartAppNativeAd(getApplicationContext());

       StartAppAd.showSlider(this);

        // The banner container id is set before initializing, so the banner shown below goes into
        // the view with this id in the subclass's layout.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.initialize(this, getString(R.string.appodeil_key));
       Appodeal.show(this, Appodeal.BANNER_VIEW);


    }


    @Override
    public void onResume() {
        super.onResume();

       // Shows the banner each time the activity returns to the foreground, not only when it is
       // first created.
       Appodeal.show(this, Appodeal.BANNER_VIEW);
       
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // The ad is requested before the normal back handling, which may finish this activity.
        Appodeal.show(this, 3);
        super.onBackPressed();
    }

    protected void onClickBtn() {
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

   public void initStarApp(Context ctx){
   }

    public void startAppWall () {
        Appodeal.show(this, 1);
    }

    public void startSmartWallAd()  {
        // Both entry points end in the same Appodeal call.
        startAppWall();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets Appodeal adapt its shown ads to the new orientation.
        Appodeal.orientationChange();
    }
}
