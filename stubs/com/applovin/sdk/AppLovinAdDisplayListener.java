// Stand-in for the AppLovin SDK: serves a plain placeholder ad for any request.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
