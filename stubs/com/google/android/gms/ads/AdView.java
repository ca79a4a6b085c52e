// Stand-in for the Google Mobile Ads SDK (AdMob): serves a plain placeholder ad for any unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/** Takes no room until its ad has loaded, then shows a solid placeholder of its size. */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the request and always loads a second later; the real AdView can fail and report to
     * an AdListener, which this class cannot take.
     */
    public void loadAd(AdRequest request) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                loading = false;
                loaded = true;
                Log.i("Ads", "AdView loaded: " + adUnitId);
                setBackgroundColor(Color.LTGRAY);
                requestLayout();
            }
        }, 1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.width * density);
        setMeasuredDimension(loaded ? width : 0, loaded ? Math.round(adSize.height * density) : 0);
    }
}
