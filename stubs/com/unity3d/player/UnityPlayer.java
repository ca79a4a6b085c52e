// Stand-in for the Unity engine's player view (not rebuilt here): a plain solid view where the
// game would render, and a log line for each message the activity sends to the game's scripts.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(30, 60, 90));
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String value) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(\"" + value + "\")");
    }

    /**
     * Only logs, where the real player pauses its game loop.
     */
    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }
}
