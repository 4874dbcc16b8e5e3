package com.startapp.android.publish.nativead;

import android.content.Context;

/** Stand-in for StartApp's native ad: it loads no ads. */
public class StartAppNativeAd {

    public StartAppNativeAd(Context context) {
    }
}
