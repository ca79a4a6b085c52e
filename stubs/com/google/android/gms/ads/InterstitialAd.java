// Stand-in for the Google Mobile Ads SDK (AdMob): serves a plain placeholder ad for any unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No check that a unit id is set, which the real class enforces by throwing; loading never
     * fails.
     */
    public void loadAd(AdRequest request) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                loading = false;
                loaded = true;
                adListener.onAdLoaded();
            }
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("Ads", "The interstitial has not loaded yet.");
            return;
        }
        loaded = false;
        // Skips onAdOpened.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.i("Ads", "Interstitial shown: " + adUnitId);
                adListener.onAdClosed();
            }
        });
    }
}
