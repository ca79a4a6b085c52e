// Stand-in for the Google Mobile Ads SDK (AdMob): serves a plain placeholder ad for any unit id.
package com.google.android.gms.ads;

public final class AdRequest {
    /**
     * Builder has only build.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
