// Stand-in for the Unity Ads SDK: every placement serves a plain placeholder video once initialized.
package com.unity3d.ads.log;

import android.util.Log;

public class DeviceLog {
    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}
