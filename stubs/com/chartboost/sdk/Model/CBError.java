// Stand-in for the Chartboost SDK: serves a plain placeholder interstitial for any location.
package com.chartboost.sdk.Model;

public class CBError {
    /**
     * Chartboost defines more values.
     */
    public enum CBImpressionError {
        IMPRESSION_ALREADY_VISIBLE
    }

    public enum CBClickError {
    }
}
