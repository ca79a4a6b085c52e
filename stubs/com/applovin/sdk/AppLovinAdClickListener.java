// Stand-in for the AppLovin SDK: serves a plain placeholder ad for any request.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
