// Stand-in for the Google Mobile Ads SDK (AdMob): serves a plain placeholder ad for any unit id.
package com.google.android.gms.ads;

/**
 * Lacks the real onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
