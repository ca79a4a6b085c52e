/*
 * Creates one UnityPlayer in onCreate, makes it the whole content view and gives it focus. It then
 * forwards pause and resume to the player and quits it on destroy. Subclasses reach the player
 * through the protected field.
 */
package com.jalrenix.archery3d;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player view as the activity's content and passes the lifecycle on to it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is quit before super.onDestroy runs, while the activity is still intact.
        mUnityPlayer.quit();
        super.onDestroy();
    }
}
