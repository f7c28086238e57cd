// Stand-in for the Google Mobile Ads SDK (see the README): what its interstitial and app-open ads share.
// A load answers on the main thread with an ad; show() logs a line with the ad unit id, then reports
// shown and dismissed, on the main thread, to the callback set by then; on a finishing activity it fails.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {

    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <AdT> void answer(AdLoadCallback<AdT> loadCallback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError());
                }
            });
            return;
        }
        Log.i("Ads", getClass().getSimpleName() + " shown: " + adUnitId);
        // Dismissal follows at once; the SDK reports it only when the user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
