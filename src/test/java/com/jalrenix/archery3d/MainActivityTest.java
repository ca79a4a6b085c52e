/*
 * Robolectric tests that launch MainActivity as the launcher would and check only what can be seen
 * from outside: the view tree, visibility, toasts, started intents and log lines under tags such
 * as Flurry, Chartboost, Ads and UnityPlayer. Ad loads in the SDK stubs are posted one second
 * later, so a test must call waitForAds before any network has an ad, while idle only runs work
 * that is already due. The rotation orders asserted below follow from MainActivity's own counters,
 * such as rewardedVideoCount.
 */
package com.jalrenix.archery3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Toast text expected when no rewarded-video network has an ad to play.
     */
    private static final String NO_VIDEO = "Videos could not be shown right now. Please try again later.";

    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own controller
     * and activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

    /**
     * setup drives the activity through create, start and resume and makes it visible, so its
     * views are attached before any assertion.
     */
    private MainActivity start() {
        return controller.setup().get();
    }

    /**
     * Runs only tasks already due on the paused main looper; it does not move the clock, so loads
     * delayed by a second stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock five seconds ahead, enough for the one-second ad loads and for
     * loads started by them.
     */
    private static void waitForAds() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /**
     * Returns the messages logged under exactly this tag, in order, since the current test began.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Each rewarded video is expected to send this UnitySendMessage line once, so the count equals
     * the rewards granted.
     */
    private static int rewards() {
        return (int) logged("UnityPlayer").stream().filter(m -> m.equals("UnitySendMessage Advertisement.UpdateReward(\"200\")")).count();
    }

    /**
     * A down event then an up event form one back press; idle lets anything posted in response
     * run.
     */
    private static void pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void startLaysTheAdMobViewsOverTheUnityPlayerAndShowsLeaderboardOnce() {
        MainActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The child order shows the two ad views were added after the Unity player, and so are
        // drawn over it.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity.mAdMobBanner, content.getChildAt(1));
        assertSame(activity.mAdMobMRect, content.getChildAt(2));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());

        // After the ads arrive, the first back press closes the Chartboost interstitial shown at
        // Leaderboard on start. The app then goes to the background and returns, and a count of
        // one proves the return does not show it again.
        waitForAds();
        pressBack(activity);
        controller.pause().stop().restart().start().resume();
        waitForAds();
        assertEquals(1, logged("Chartboost---------").stream().filter(m -> m.contains("Interstitial displayed at Leaderboard")).count());
    }

    @Test
    public void getActivityInstanceIsNullUntilOnCreate() {
        // sInstance is static and may still hold an earlier test's activity, so it is cleared
        // before checking that onCreate sets it.
        MainActivity.sInstance = null;
        assertNull(MainActivity.getActivityInstance());
        assertSame(controller.create().get(), MainActivity.getActivityInstance());
    }

    @Test
    public void rewardedVideosRotateUnityAppLovinVungleAdMobAndEachRewards200() {
        MainActivity activity = start();
        waitForAds();
        // With every network loaded, four calls step through the networks in the order of the
        // expected Flurry lines, and each grants one reward of 200.
        for (int call = 0; call < 4; call++) {
            activity.ShowRewardedVideo();
            idle();
        }
        assertEquals(Arrays.asList(
                "-----------showUnityAdsRewardedVideo kFlurryEventRecorded",
                "-----------showAppLovinRewardedVideo kFlurryEventRecorded",
                "-----------showVungleRewardedVideo kFlurryEventRecorded",
                "-----------showAdmobRewardedVideo kFlurryEventRecorded"), logged("Flurry"));
        assertEquals(4, rewards());
    }

    @Test
    public void rewardedVideoFallsBackUnityAppLovinVungleWhenAdMobIsNotReadyThenToasts() {
        MainActivity activity = start();
        // Called before waitForAds, no network has an ad, so the call ends in the toast and grants
        // nothing.
        activity.ShowRewardedVideo();
        idle();
        assertEquals(NO_VIDEO, ShadowToast.getTextOfLatestToast());
        assertEquals(0, rewards());

        waitForAds();
        for (int call = 0; call < 5; call++) {
            // Forcing rewardedVideoCount to 3 starts every call at AdMob. The first call plays
            // AdMob, the next three find it used and fall back to Unity, AppLovin and Vungle (the
            // lines marked 2), and the fifth finds nothing left and shows the second toast.
            activity.rewardedVideoCount = 3;
            activity.ShowRewardedVideo();
            idle();
        }
        assertEquals(Arrays.asList(
                "-----------showAdmobRewardedVideo kFlurryEventRecorded",
                "-------2----showUnityAdsRewardedVideo kFlurryEventRecorded",
                "-------2----showAppLovinRewardedVideo kFlurryEventRecorded",
                "-------2----showVungleRewardedVideo kFlurryEventRecorded"), logged("Flurry"));
        assertEquals(4, rewards());
        assertEquals(2, ShadowToast.shownToastCount());

        waitForAds();
        // The AdMob rewarded ad is loaded again once time passes after it was shown.
        assertTrue(activity.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void interstitialsRotateWithChartboostCacheAndSecondChainAndNoReward() {
        MainActivity activity = start();
        waitForAds();
        // Closes the Leaderboard interstitial shown on start, since Chartboost fails any show
        // while an interstitial is visible.
        pressBack(activity);
        for (int call = 0; call < 4; call++) {
            activity.ShowInterstitial();
            idle();
        }
        // A Default interstitial was requested from Chartboost during the first four calls; the
        // wait below lets it cache.
        assertTrue(logged("Chartboost---------").contains("------Should request interstitial at Default?"));
        waitForAds();
        for (int call = 0; call < 2; call++) {
            activity.ShowInterstitial();
            idle();
        }
        // The six calls give AdMob, Unity (through the chain marked 2), AppLovin and Vungle, then
        // AdMob again after reloading, and finally Chartboost.
        assertEquals(Arrays.asList(
                "-----------showAdMobInterstitial kFlurryEventRecorded",
                "-----2------showUnityAdsInterstitial kFlurryEventRecorded",
                "-----------showAppLovinInterstitial kFlurryEventRecorded",
                "-----------showVungleInterstitial kFlurryEventRecorded",
                "-----------showAdMobInterstitial kFlurryEventRecorded",
                "-----------showChartboostInterstitial kFlurryEventRecorded"), logged("Flurry"));
        assertTrue(logged("Chartboost---------").contains("-------Interstitial displayed at Default"));
        // Interstitials never send the 200 reward.
        assertEquals(0, rewards());
    }

    @Test
    public void admobBarAndRectangleFollowTheGame() {
        MainActivity activity = start();
        activity.HideAdmobBar();
        activity.ShowAdmobRect();
        // idle lets any posted visibility change land before it is read.
        idle();
        assertEquals(View.GONE, activity.mAdMobBanner.getVisibility());
        assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());
        activity.ShowAdmobBar();
        activity.HideAdmobRect();
        idle();
        assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
    }

    @Test
    public void rateAppOpensTheStorePageOrToastsWhenNothingCanOpenIt() {
        MainActivity activity = start();
        activity.ShowRateApp();
        idle();
        // getNextStartedActivity returns the intent that ShowRateApp tried to start.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jalrenix.archery3d", store.getDataString());

        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so the second call takes the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.ShowRateApp();
        idle();
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flurryLogEventLogsTheChosenMode() {
        // The chosen mode number is put into the event name.
        start().FlurryLogEvent(2);
        assertEquals(Arrays.asList("choose mode -----------2 kFlurryEventRecorded"), logged("Flurry"));
    }

    @Test
    public void initAdsInGameIsLogged() {
        start().InitAdsInGame();
        assertEquals(Arrays.asList("---------InitAdsInGame "), logged("InitAdsInGame---------"));
    }

    @Test
    public void lifecycleReachesTheSdksAndBackClosesChartboostBeforeLeaving() {
        MainActivity activity = start();
        waitForAds();
        // A pause and resume reach Chartboost, the AdMob rewarded ad and Vungle, and each logs
        // under its own tag.
        controller.pause().resume();
        assertTrue(logged("Chartboost").containsAll(Arrays.asList("onPause", "onResume")));
        assertTrue(logged("Ads").containsAll(Arrays.asList("RewardedVideoAd paused", "RewardedVideoAd resumed")));
        assertTrue(logged("VunglePub").containsAll(Arrays.asList("onPause", "onResume")));

        // The first back press is used to close the Chartboost interstitial and does not finish
        // the activity; only the second one does.
        pressBack(activity);
        assertTrue(logged("Chartboost---------").contains("------Interstitial closed at Leaderboard"));
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());

        // Destroy reaches Chartboost, the rewarded ad and the Unity player's quit.
        controller.pause().stop().destroy();
        assertTrue(logged("Chartboost").contains("onDestroy"));
        assertTrue(logged("Ads").contains("RewardedVideoAd destroyed"));
        assertTrue(logged("UnityPlayer").contains("quit"));
    }
}
