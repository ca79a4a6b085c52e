// Stand-in for the Unity Ads SDK: every placement serves a plain placeholder video once initialized.
// A shown placement is ready again once its next video has loaded.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    /**
     * The SDK also has SKIPPED and ERROR; this stub only completes.
     */
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static final Set<String> loading = new HashSet<>();

    /**
     * Only logs the game id and, unlike the SDK, fires no onUnityAdsReady after init; every
     * placement turns ready a second later.
     */
    public static void initialize(Activity activity, final String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        initialized = false;
        loading.clear();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                initialized = true;
                Log.i("UnityAds", "initialized game " + gameId);
            }
        }, 1000);
    }

    public static boolean isReady(String placementId) {
        return initialized && !loading.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        loading.add(placementId);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        loading.remove(placementId);
                        listener.onUnityAdsReady(placementId);
                    }
                }, 1000);
            }
        });
    }
}
