// Stand-in for the Google Mobile Ads SDK (AdMob): serves a plain placeholder ad for any unit id.
package com.google.android.gms.ads;

/** An ad's size in dp; a width of -1 takes the full width it is given. */
public final class AdSize {
    /**
     * Height is fixed; real smart banners vary.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
