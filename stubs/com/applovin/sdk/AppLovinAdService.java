// Stand-in for the AppLovin SDK: serves a plain placeholder ad for any request.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /**
     * Always succeeds; failedToReceiveAd is never called.
     */
    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                listener.adReceived(new AppLovinAd());
            }
        }, 1000);
    }
}
