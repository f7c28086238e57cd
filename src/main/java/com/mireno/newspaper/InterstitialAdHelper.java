/*
 * Shows an interstitial ad at most once per period calls to show, and otherwise lets the caller
 * continue at once. The constructor starts loading an ad. show counts calls; once the count
 * reaches period while an ad is loaded, it resets the count and displays the ad, and otherwise it
 * calls the listener directly. When a shown ad is dismissed or fails to show, a new ad is loaded
 * and the listener is called.
 */
package com.mireno.newspaper;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdHelper {

    private InterstitialAd mInterstitialAd;
    private Activity activity;
    private String adUnitId;
    private int counter;
    /**
     * With period 3, the first two calls go straight to the listener and the third shows the ad if
     * one is loaded. If none is loaded, the counter keeps rising, and the next call that finds an
     * ad shows it.
     */
    private int period;
    private Listener listener;

    public interface Listener {
        void InterstitialAdClosed();
    }

    public InterstitialAdHelper(Activity activity, String adUnitId, int period) {
        this.period = period;
        this.activity = activity;
        this.adUnitId = adUnitId;

        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    public void show(Listener listener) {
        this.listener = listener;
        counter++;
        if (counter >= period && mInterstitialAd != null) {
            counter = 0;
            mInterstitialAd.show(activity);

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    mInterstitialAd = null;
                    loadAd();
                    listener.InterstitialAdClosed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad appears, so a show call made meanwhile goes
                    // straight to the listener.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed display is handled like a dismissal, so a new ad is loaded and the
                    // caller still continues.
                    onAdDismissedFullScreenContent();
                }
            });

        } else {
            listener.InterstitialAdClosed();
        }

    }

}
