// Stand-in for the AppLovin SDK: serves a plain placeholder ad for any request.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

/** A rewarded ad: ready once preloaded, used up when shown, and verified as watched through. */
public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * Always succeeds one second later; failedToReceiveAd is never called.
     */
    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                ad = new AppLovinAd();
                listener.adReceived(ad);
            }
        }, 1000);
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Activity activity, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        if (ad == null) {
            Log.w("AppLovinSdk", "No incentivized ad is ready; call preload first.");
            return;
        }
        final AppLovinAd shown = ad;
        ad = null;
        // Plays out at once, fully watched, with a fixed reward map; the real ad plays a video and
        // can reject or decline.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                displayListener.adDisplayed(shown);
                playbackListener.videoPlaybackBegan(shown);
                Map<String, String> reward = new HashMap<>();
                reward.put("currency", "Coins");
                reward.put("amount", "1");
                rewardListener.userRewardVerified(shown, reward);
                playbackListener.videoPlaybackEnded(shown, 100, true);
                displayListener.adHidden(shown);
            }
        });
    }
}
