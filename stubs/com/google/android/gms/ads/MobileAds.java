// Stand-in for the Google Mobile Ads SDK (see the README).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        // Only logs, unlike the real SDK, which initializes.
        Log.i("Ads", "Mobile Ads SDK started");
    }
}
