// Stand-in for the Vungle SDK: serves a plain placeholder video for any placement.
// After init the first placement given is cached on its own, as the service's auto-cached one;
// the others load when asked.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final Set<String> loading = new HashSet<>();
    private final Set<String> playable = new HashSet<>();

    public static VunglePub getInstance() {
        return instance;
    }

    /**
     * Ignores the app id and always succeeds after a second, never calling onFailure; an empty
     * placements array throws when the delay runs.
     */
    public void init(Context context, String appId, final String[] placements, final VungleInitListener initListener) {
        listeners.clear();
        loading.clear();
        playable.clear();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                initListener.onSuccess();
                loadAd(placements[0]);
            }
        }, 1000);
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        Collections.addAll(listeners, eventListeners);
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void loadAd(final String placementReferenceId) {
        if (playable.contains(placementReferenceId) || !loading.add(placementReferenceId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                loading.remove(placementReferenceId);
                playable.add(placementReferenceId);
                for (VungleAdEventListener listener : listeners) {
                    listener.onAdAvailabilityUpdate(placementReferenceId, true);
                }
            }
        }, 1000);
    }

    public boolean isAdPlayable(String placementReferenceId) {
        return playable.contains(placementReferenceId);
    }

    /**
     * adConfig is ignored and every view reports success; the stub never re-caches the placement
     * afterwards, so callers must call loadAd again.
     */
    public void playAd(final String placementReferenceId, Object adConfig) {
        final boolean cached = playable.remove(placementReferenceId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (VungleAdEventListener listener : listeners) {
                    if (!cached) {
                        listener.onUnableToPlayAd(placementReferenceId, "No ad is cached for this placement");
                        continue;
                    }
                    listener.onAdStart(placementReferenceId);
                    listener.onAdEnd(placementReferenceId, true, false);
                }
            }
        });
    }

    public void onResume() {
        Log.i("VunglePub", "onResume");
    }

    public void onPause() {
        Log.i("VunglePub", "onPause");
    }
}
