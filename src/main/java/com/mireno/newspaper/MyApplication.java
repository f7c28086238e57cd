package com.mireno.newspaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: keeps one app-open ad, loaded once the Mobile Ads SDK has started.
 */
public class MyApplication extends Application {

    private AppOpenAd appOpenAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void loadAd(Context context) {
        AppOpenAd.load(context, getString(R.string.admob_app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Kept until shown. A second load replaces an unshown ad, and a failed
                        // load leaves the field as it was.
                        appOpenAd = ad;
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener once it is dismissed or fails to show; with none loaded, calls it at once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }
        // Set before show() so the callback is in place for whatever show() reports.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before the listener runs, so one ad never shows twice and the next needs
                // a new load.
                appOpenAd = null;
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show ends like a dismissal, so the caller always goes on.
                onAdDismissedFullScreenContent();
            }
        });
        appOpenAd.show(activity);
    }
}
