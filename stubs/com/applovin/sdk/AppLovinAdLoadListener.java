// Stand-in for the AppLovin SDK: serves a plain placeholder ad for any request.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
