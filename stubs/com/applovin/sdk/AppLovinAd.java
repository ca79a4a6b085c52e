// Stand-in for the AppLovin SDK: serves a plain placeholder ad for any request.
package com.applovin.sdk;

public class AppLovinAd {
}
