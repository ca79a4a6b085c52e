// Stand-in for the Chartboost SDK: serves a plain placeholder interstitial for any location.
// A shown interstitial stays on screen until the back key closes it; showing an uncached location
// fetches it first.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();
    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> showWhenCached = new HashSet<>();
    private static String visible;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "started with app id " + appId);
        delegate = null;
        cached.clear();
        loading.clear();
        showWhenCached.clear();
        visible = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * These lifecycle hooks only log here; the real SDK uses them to track the host activity.
     */
    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void cacheInterstitial(final String location) {
        // Caching always succeeds a second later here; the real SDK can report
        // didFailToLoadInterstitial for network or fill errors.
        if (cached.contains(location) || loading.contains(location) || !delegate.shouldRequestInterstitial(location)) {
            return;
        }
        loading.add(location);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                loading.remove(location);
                cached.add(location);
                delegate.didCacheInterstitial(location);
                if (showWhenCached.remove(location)) {
                    showInterstitial(location);
                }
            }
        }, 1000);
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (visible != null) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.IMPRESSION_ALREADY_VISIBLE);
        } else if (!cached.contains(location)) {
            showWhenCached.add(location);
            cacheInterstitial(location);
        } else if (delegate.shouldDisplayInterstitial(location)) {
            cached.remove(location);
            visible = location;
            delegate.didDisplayInterstitial(location);
        }
    }

    /** Closes the interstitial on screen, if any, and tells whether it did. */
    public static boolean onBackPressed() {
        if (visible == null) {
            return false;
        }
        String location = visible;
        visible = null;
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
        return true;
    }
}
