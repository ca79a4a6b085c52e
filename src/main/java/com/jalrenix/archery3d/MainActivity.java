/*
 * Hosts the game activity and runs ads from AdMob, Chartboost, Unity Ads, AppLovin and Vungle,
 * plus Flurry analytics. onCreate starts each SDK and preloads its ads, and the lifecycle
 * overrides pass pause, resume, stop and teardown on to the SDKs. The capitalized public methods
 * let the game show interstitials, rewarded videos, banners and a store page. Two call counters
 * rotate which network is tried first; when the chosen network has nothing ready, control falls
 * through to the others. Every rewarded completion sends the same fixed amount to the game's
 * "Advertisement" object through UnitySendMessage, and load and close callbacks request the next
 * ad ahead of the following call.
 */
package com.jalrenix.archery3d;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.misc.Utilities;
import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.Map;

/**
 * Extends UnityPlayerActivity, so the ad views added in addAdMob with addContentView sit alongside
 * the content the parent activity sets. Every ad field and listener below is an instance member
 * that this activity's methods share.
 */
public class MainActivity extends UnityPlayerActivity {
    private static final String TAG = "MainActivityTAG------";
    /**
     * Scheme and path prefix for a Play Store link. ShowRateApp appends the runtime package name
     * to form the full URI.
     */
    private static final String REFERRER_GOOGLE_PLAY = "market://details?id=";

    private static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

    /**
     * Kept as a String because UnitySendMessage takes only a string argument. Every reward path in
     * this class (AdMob, Unity Ads, Chartboost, Vungle and AppLovin) sends this same value,
     * whatever amount the network itself reports.
     */
    private static final String REWARDEDCOINSNUM = "200";

    private static final String ADMOB_APPLICATION_ID = "YOUR_ADMOB_APP_ID";
    private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String ADMOB_REWARDEDVIDEO_ID = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";

    private static final String UNITYADS_ID = "YOUR_UNITY_ADS_GAME_ID";

    private static final String VUNGLE_ID = "YOUR_VUNGLE_APP_ID";
    /**
     * Both placement ids are registered in addVungle's init call. On init success only the
     * rewarded one is loaded explicitly, and onAdStart then reloads whichever placement has just
     * begun.
     */
    private static final String VUNGLE_INTERSTITIAL_PLACEMENT_ID = "DEFAULT-9221689";
    private static final String VUNGLE_REWARDEDVIDEO_PLACEMENT_ID = "REWARDED-0816331";


    private boolean hasInitedAds = false;
    /**
     * Assigned in onCreate and null before that. getActivityInstance, ShowRateApp and the AppLovin
     * show calls in showRewardedVideoCallback all read it.
     */
    public static MainActivity sInstance;
    /**
     * Only sets a flag and logs; every SDK is already started from onCreate before any game call
     * arrives here.
     */
    public void InitAdsInGame() {
        Log.i("InitAdsInGame---------", "---------InitAdsInGame ");
        hasInitedAds = true;
    }

    /**
     * Incremented on every call and never reset, so count % 4 cycles 1, 2, 3, 0. Once the int
     * overflows, the remainder can be negative. A negative remainder matches no case, and control
     * goes straight to the AdMob step.
     */
    int rewardedVideoCount = 0;
    /**
     * Does its work in a Runnable posted to the UI thread, so when called from another thread it
     * returns before any ad is chosen or shown. The rotation step is tried first. The fixed-order
     * fallback below it runs only when AdMob is not loaded.
     */
    public void showRewardedVideoCallback() {
        rewardedVideoCount++;
        // Captured in a final local so the posted Runnable uses this call's value, even if another
        // call increments the field before the Runnable runs.
        final int count = rewardedVideoCount;
        Log.i("reVideoCallBck---------", "---------rewardedVideoCount: "+ rewardedVideoCount );

        runOnUiThread(new Runnable() {
            public void run() {
                // Rotation by this call's count % 4 with deliberate fall-through. Count 1 tries
                // Unity, AppLovin, Vungle; 2 tries AppLovin, Vungle; 3 tries Vungle; 0 goes
                // straight to AdMob. So the 6th call (6 % 4 = 2) starts at AppLovin.
                switch (count % 4) {
                    case 1:
                        if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(MainActivity.this, "rewardedVideo");
                            Log.w("-----------", "-----------showUnityAdsRewardedVideo");
                            FlurryAgent.logEvent("-----------showUnityAdsRewardedVideo");
                            return;
                        }
                    case 2:
                        if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) {
                            incentivizedInterstitial.show(sInstance, sInstance.adRewardListener, sInstance.adVideoPlaybackListener, sInstance.adDisplayListener, sInstance.adClickListener);
                            Log.w("-----------", "-----------showAppLovinRewardedVideo");
                            FlurryAgent.logEvent("-----------showAppLovinRewardedVideo");
                            return;
                        }
                    case 3:
                        if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID)) {
                            vunglePub.playAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID, null);
                            Log.w("-----------", "-----------showVungleRewardedVideo");
                            FlurryAgent.logEvent("-----------showVungleRewardedVideo");
                            return;
                        }
                    // Reached when the case 1, 2 or 3 checks on the fall-through path all fail; it
                    // leaves the switch for the AdMob step.
                    break;
                }
                // Reached when the rotation found nothing ready, or straight away when count % 4
                // is 0.
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    Log.w("-----------", "-----------showAdmobRewardedVideo");
                    FlurryAgent.logEvent("-----------showAdmobRewardedVideo");
                }
                else {
                    // load another rewarded video ad if not loaded
                    if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                        loadAdmobRewardedVideo();
                    }

                    // Second pass in a fixed order: Unity, AppLovin, Vungle, then AdMob, whatever
                    // the count. A network skipped by the rotation still gets a turn; for example,
                    // count 3 skips Unity and AppLovin in the switch but tries both here.
                    if (UnityAds.isReady("rewardedVideo")) {
                        UnityAds.show(MainActivity.this, "rewardedVideo");
                        Log.w("-----------", "--------2---showUnityAdsRewardedVideo");
                        FlurryAgent.logEvent("-------2----showUnityAdsRewardedVideo");
                        return;
                    }
                    if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) {
                        incentivizedInterstitial.show(sInstance, sInstance.adRewardListener, sInstance.adVideoPlaybackListener, sInstance.adDisplayListener, sInstance.adClickListener);
                        Log.w("-----------", "------2-----showAppLovinRewardedVideo");
                        FlurryAgent.logEvent("-------2----showAppLovinRewardedVideo");
                        return;
                    }
                    if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID)) {
                        vunglePub.playAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID, null);
                        Log.w("-----------", "-------2----showVungleRewardedVideo");
                        FlurryAgent.logEvent("-------2----showVungleRewardedVideo");
                        return;
                    }
                    if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                        Log.w("-----------", "-------2----showAdmobRewardedVideo");
                        FlurryAgent.logEvent("-------2----showAdmobRewardedVideo");
                        return;
                    }
                    // Nothing was playable, so the player is told and another AdMob load is
                    // requested. If mRewardedVideoAd is null, the Runnable ends silently with no
                    // message.
                    if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                        Toast.makeText(MainActivity.this, "Videos could not be shown right now. Please try again later.", Toast.LENGTH_SHORT).show();
                        loadAdmobRewardedVideo();
                        return;
                    }

                }
            }
        });
    }

    /**
     * showInterstitialCount picks the slot as count % 4. showVideoInterstitialCount moves forward
     * only when a call reaches case 0, and picks among the three video networks as count % 3.
     */
    int showInterstitialCount = 0;
    int showVideoInterstitialCount = 0;
    /**
     * Shows ads directly, so it must run on the UI thread; ShowInterstitial posts it there. Each
     * successful step returns at once, so at most one ad is shown per call.
     */
    public void showInterstitialCallback() {
        showInterstitialCount++;
        Log.i("InterCallBack--------", "--------showInterstitialCount: "+ showInterstitialCount );

        // Slots 1 and 3 try AdMob first, slot 0 starts at the video rotation, and slot 2 starts at
        // Chartboost. No case ends in a break, so a failed step falls into the next case. Example:
        // on the 7th call (7 % 4 = 3) with AdMob not loaded, a load is requested, the video
        // counter moves forward, Unity, AppLovin or Vungle is tried, then Chartboost.
        switch (showInterstitialCount % 4) {
            case 1:
            case 3:
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        Log.w("showInterstitial", "---------AdmobInterstitial Displayed");
                        FlurryAgent.logEvent("-----------showAdMobInterstitial");
                        return;
                    }
                    // Starts a fresh load so a later call can find it ready. This call carries on
                    // into case 0.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            case 0:
                // Incremented here, so it also counts calls that fell through from slots 1 and 3,
                // not only slot 0 calls.
                showVideoInterstitialCount++;
                Log.i("showInterVideo--------", "  showVideoInterstitialCount: "+ showVideoInterstitialCount );

                // Same fall-through pattern: 1 starts at Unity, 2 at AppLovin, 0 goes straight to
                // Vungle. For example, a video counter of 5 (5 % 3 = 2) tries AppLovin and then
                // Vungle.
                switch (showVideoInterstitialCount % 3) {
                    case 1:
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(this, "video");
                            FlurryAgent.logEvent("-----------showUnityAdsInterstitial");
                            Log.w("showInterstitial", "---------UnityAdsInterstitial Displayed");
                            return;
                        }
                    case 2:
                        // applovinCurrentLoadAd is non-null only between
                        // interstitialAdLoadListener.adReceived and the dialog's adHidden, which
                        // clears it and requests the next ad.
                        if (applovinCurrentLoadAd != null && applovinInterstitialAd != null) {
                            applovinInterstitialAd.showAndRender(applovinCurrentLoadAd);
                            FlurryAgent.logEvent("-----------showAppLovinInterstitial");
                            Log.w("showInterstitial", "---------AppLovinInterstitial Displayed");
                            return;
                        }
                    case 0:
                        if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_INTERSTITIAL_PLACEMENT_ID)) {
                            vunglePub.playAd(VUNGLE_INTERSTITIAL_PLACEMENT_ID, null);
                            FlurryAgent.logEvent("-----------showVungleInterstitial");
                            Log.w("showInterstitial", "---------VungleInterstitial Displayed");
                            return;
                        }
                    // Leaves only the inner switch. The outer case 0 has no break after it, so
                    // control runs on into case 2 and tries Chartboost.
                    break;
                }
            case 2:
                if (Chartboost.hasInterstitial("Default")) {
                    Chartboost.showInterstitial("Default");
                    FlurryAgent.logEvent("-----------showChartboostInterstitial");
                    Log.w("showInterstitial", "---------ChartboostInterstitial Displayed");
                    return;
                }
                // Asks Chartboost to cache the "Default" location for a later call, then falls
                // through the default label and out of the switch.
                Chartboost.cacheInterstitial("Default");
                Log.w("showInterstitial", "---------ChartboostInterstitial not ready for display.");
            default:
                break;
        }

        // Final fallback, reached when no step in the switch returned. It tries AdMob again, then
        // Chartboost, then Unity, AppLovin and Vungle in a fixed order. If every check fails, the
        // call ends with nothing shown and no message to the player.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                FlurryAgent.logEvent("-----2------showAdMobInterstitial");
                return;
            }
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
            FlurryAgent.logEvent("------2-----showChartboostInterstitial");
            Log.w("showInterstitial", "-----2----ChartboostInterstitial Displayed");
        } else {
            Chartboost.cacheInterstitial("Default");
            Log.w("showInterstitial", "-----2----ChartboostInterstitial not ready for display.");

            // The video networks are tried here only when Chartboost has nothing cached at this
            // point.
            if (UnityAds.isReady("video")) {
                UnityAds.show(this, "video");
                FlurryAgent.logEvent("-----2------showUnityAdsInterstitial");
                Log.w("showInterstitial", "-----2----UnityAdsInterstitial Displayed");
                return;
            }
            else if (applovinCurrentLoadAd != null && applovinInterstitialAd != null) {
                applovinInterstitialAd.showAndRender(applovinCurrentLoadAd);
                FlurryAgent.logEvent("------2-----showAppLovinInterstitial");
                Log.w("showInterstitial", "----2-----AppLovinInterstitial Displayed");
                return;
            }
            else if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_INTERSTITIAL_PLACEMENT_ID)) {
                vunglePub.playAd(VUNGLE_INTERSTITIAL_PLACEMENT_ID, null);
                FlurryAgent.logEvent("------2-----showVungleInterstitial");
                Log.w("showInterstitial", "-----2----VungleInterstitial Displayed");
                return;
            }

        }

    }

    /**
     * Runs each SDK setup once per activity instance, in the order listed. sInstance is assigned
     * first, so the static accessors return this activity from here on.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sInstance = this;

        addAdMob();
        addChartboost();
        addFlurry();

        addUnityAds();
        addAppLovin();
        addVungle();
    }

    /**
     * Passes the start event to Chartboost. After a successful addChartboost, it also shows the
     * "Leaderboard" interstitial once. The flag is cleared only after showInterstitial returns, so
     * if that call throws, the next onStart tries again. Every Exception or Error from this block
     * is caught and ignored.
     */
    public void onStart() {
        super.onStart();
        try {
            Chartboost.onStart(this);
            if(isNeedShowChartboostInterstitial){
                Log.i(TAG, "Loading Interstitial------onStart()");
                Chartboost.showInterstitial("Leaderboard");
                this.isNeedShowChartboostInterstitial = false;
            }
        } catch(Exception | Error e){}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each SDK is told about the resume. mRewardedVideoAd is null-checked, while vunglePub is
        // final and assigned when the activity is constructed.
        Chartboost.onResume(this);
        if(mRewardedVideoAd != null){
            mRewardedVideoAd.resume(this);
        }
        vunglePub.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
        if(mRewardedVideoAd != null){
            mRewardedVideoAd.pause(this);
        }
        vunglePub.onPause();
    }

    public void onStop(){
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy()
    {
        // SDK teardown runs before super.onDestroy. clearEventListeners detaches
        // vungleDefaultListener, which, as an anonymous inner class, holds a reference to this
        // activity.
        vunglePub.clearEventListeners();
        Chartboost.onDestroy(this);
        if(mRewardedVideoAd != null){
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // When Chartboost reports that it handled the press, the activity ignores it. Otherwise
        // the default back behaviour runs.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
        else
            return;
    }

    /**
     * Asks Chartboost about every key code, not only back. A true result, or any thrown Exception
     * or Error, consumes the key by returning true. Only a false result passes the event to the
     * parent.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "-------------->>>onKeyDown:____111 ");
        try {
            if (!Chartboost.onBackPressed())
                return super.onKeyDown(keyCode, event);
            else
                return true;
        } catch (Exception | Error e) {
            return true;
        }
    }

    protected AdView mAdMobBanner;
    protected AdView mAdMobMRect;
    /**
     * Creates and attaches views, so it needs the UI thread, which onCreate provides. Both AdViews
     * start loading at once. The smart banner is visible at the bottom centre. The medium
     * rectangle is centred but GONE until ShowAdmobRect. Both views use ADMOB_BANNER_ID as their
     * unit id.
     */
    private void addAdMob(){
        Log.i("addAdMob", "---------entry");
        MobileAds.initialize(this, ADMOB_APPLICATION_ID);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mAdMobBanner = new AdView(this);
        mAdMobBanner.setAdSize(AdSize.SMART_BANNER);
        mAdMobBanner.setAdUnitId(ADMOB_BANNER_ID);
        mAdMobBanner.loadAd(new AdRequest.Builder().build());
        addContentView(mAdMobBanner, adParams);

        FrameLayout.LayoutParams adParamsRect = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParamsRect.gravity = Gravity.CENTER;
        mAdMobMRect = new AdView(this);
        mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdMobMRect.setAdUnitId(ADMOB_BANNER_ID);
        mAdMobMRect.setVisibility(View.GONE);
        mAdMobMRect.loadAd(new AdRequest.Builder().build());
        addContentView(mAdMobMRect, adParamsRect);

        // mPreloadAdListener requests a new ad after each close, so once the first interstitial
        // loads, the ad refills itself after every showing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADMOB_INTER_ID);
        mInterstitialAd.setAdListener(mPreloadAdListener);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // A single shared rewarded instance. Its listener triggers the next load through
        // loadAdmobRewardedVideo whenever an ad closes.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(mRewardedVideoAdListener);
        loadAdmobRewardedVideo();
    }

    /**
     * Skips the request when an ad is already loaded, so repeated calls, such as the two in
     * showRewardedVideoCallback's fallback, do not replace a ready ad. The load itself is posted
     * to the UI thread, so the method may be called from any thread.
     */
    private void loadAdmobRewardedVideo() {
        if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    mRewardedVideoAd.loadAd(ADMOB_REWARDEDVIDEO_ID, new AdRequest.Builder().build() );
                }
            });
        }
    }
    private void addUnityAds(){
        Log.i("addUnityAds", "---------entry");
        // UnityAdsListener receives ready, start, finish and error events. Of these, only
        // onUnityAdsFinish grants a reward, and only for the "rewardedVideo" placement.
        UnityAds.initialize(this, UNITYADS_ID, new UnityAdsListener());
    }

    /**
     * The rewarded AppLovin ad, shown from showRewardedVideoCallback and preloaded again after
     * each showing.
     */
    private AppLovinIncentivizedInterstitial incentivizedInterstitial;
    private AppLovinInterstitialAdDialog applovinInterstitialAd;
    /**
     * The most recent interstitial received. applovinInterstitialAd renders it in
     * showInterstitialCallback.
     */
    private AppLovinAd applovinCurrentLoadAd;
    private void addAppLovin(){
        Log.w("addAppLovin. ", "---------entry");
        AppLovinSdk.initializeSdk(this);

        // Preloaded now and again from adDisplayListener.adHidden, so a rewarded ad is requested
        // after every showing.
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(getApplicationContext());
        incentivizedInterstitial.preload(adLoadListener);

        applovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        // The result arrives in interstitialAdLoadListener, which stores it in
        // applovinCurrentLoadAd; that non-null value is what showInterstitialCallback checks
        // before showing.
        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, interstitialAdLoadListener);

        applovinInterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.w("AppLovin----------", "Interstitial Displayed");
            }
            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Log.w("AppLovin----------", "Interstitial Hidden");
                applovinCurrentLoadAd = null; // In this case the previous ad is no longer useful
                // Requests the replacement at once, so a later interstitial call can find an ad
                // ready.
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, interstitialAdLoadListener);
            }
        });
        applovinInterstitialAd.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                Log.w("AppLovin----------", "Interstitial Clicked");
            }
        });
        applovinInterstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                Log.w("AppLovin----------", "Video Started");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                Log.w("AppLovin----------", "Video Ended");
            }
        });

    }

    /**
     * Assigned when the activity is constructed, before onCreate, so the lifecycle methods call it
     * without a null check. The show paths still check isAdPlayable before playing.
     */
    final VunglePub vunglePub = VunglePub.getInstance();
    private void addVungle(){
        Log.i("addVungle", "----------entry");

        // Registers both placement ids. vungleDefaultListener is attached only in onSuccess; after
        // a failure, which is only logged, no Vungle ad events reach this activity.
        vunglePub.init(this, VUNGLE_ID, new String[]{VUNGLE_INTERSTITIAL_PLACEMENT_ID, VUNGLE_REWARDEDVIDEO_PLACEMENT_ID}, new VungleInitListener()
        {
            @Override
            public void onSuccess() {
                Log.i("addVungle", "----------onSuccess");

                vunglePub.clearAndSetEventListeners(vungleDefaultListener);

                vunglePub.loadAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.i("addVungle", "----------onFailure");

            }
        });

    }

    /**
     * Set true only when every Chartboost setup call succeeds. onStart reads it to show a single
     * launch interstitial.
     */
    boolean isNeedShowChartboostInterstitial = false;
    /**
     * Calls startWithAppId, setDelegate and onCreate in that order. Any Exception or Error skips
     * the remaining calls and leaves the flag false, so onStart shows nothing.
     */
    private void addChartboost(){
        Log.i("addChartboost", "----------entry");

        try{
            Chartboost.startWithAppId(this, CHARTBOOST_APPID, CHARTBOOST_APPSIGNATURE);
            Chartboost.setDelegate(delegate);
            Chartboost.onCreate(this);
            this.isNeedShowChartboostInterstitial = true;
        } catch(Exception | Error e) {
        }
    }

    /**
     * Starts the Flurry session that receives the logEvent calls made by each show path and by
     * FlurryLogEvent.
     */
    private void addFlurry() {
        FlurryAgent.Builder builder = new FlurryAgent.Builder();
        builder.build(this, FLURRY_ID);
        Log.i("addFlurry", "---------entry");
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    protected InterstitialAd mInterstitialAd;
    /**
     * Field initializers run during construction, so this listener exists before addAdMob attaches
     * it. onAdClosed requests the next interstitial straight after a showing. Load failures are
     * only logged, and the next show call that finds the ad unloaded retries the load.
     */
    protected AdListener mPreloadAdListener = new AdListener() {
        public void onAdLoaded() {
            Log.i("AdmobInterstitial------", "--------------onAdLoaded");
        }

        public void onAdClosed() {
            Log.i("AdmobInterstitial------", "--------------onAdClosed");
            super.onAdClosed();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        public void onAdFailedToLoad(int errorCode) {
            Log.i("AdmobInterstitial------", "--------------onAdmobFailedToLoad: "+ errorCode);
        }
    };

    /**
     * Keeps only the latest ad, so a later adReceived replaces an earlier one. failedToReceiveAd
     * leaves applovinCurrentLoadAd unchanged.
     */
    AppLovinAdLoadListener interstitialAdLoadListener = new AppLovinAdLoadListener() {
        public void adReceived(AppLovinAd ad) {
            applovinCurrentLoadAd = ad;
            Log.w("AppLovin----------", "----------InterstitialadReceived ");
        }

        public void failedToReceiveAd(int errorCode) {
            Log.w("AppLovin----------", "----------InterstitialfailedToReceiveAd: "+errorCode);
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////////
    protected RewardedVideoAd mRewardedVideoAd;
    /**
     * Attached in addAdMob. Of its callbacks, only onRewarded affects the game, and only
     * onRewardedVideoAdClosed requests another ad.
     */
    protected RewardedVideoAdListener mRewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded()
        {
            Log.i("AdmobRedVideoAd--------", "-------admob--------onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.i("AdmobRedVideoAd--------", "--------admob-------onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.i("AdmobRedVideoAd--------", "-----admob----------onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Requests the next rewarded ad as soon as the current one closes. A ready ad is
            // skipped, because loadAdmobRewardedVideo checks isLoaded.
            loadAdmobRewardedVideo();
            Log.i("AdmobRedVideoAd--------", "----------admob-----onRewardedVideoAdClosed");
        }

        @Override
        public void onRewarded(RewardItem reward) {
           //reward user
            UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
            // The RewardItem's type and amount are not read; the game always receives
            // REWARDEDCOINSNUM.
            Log.i("AdmobRedVideoAd--------", "------admob---------onRewarded");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.i("AdmobRedVideoAd--------", "---------admob------onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.i("AdmobRedVideoAd--------", "------admob---------onRewardedVideoAdFailedToLoad "+ errorCode);
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////////

    private class UnityAdsListener implements IUnityAdsListener {


        private void toast(String title, String message)
        {
        }



        @Override
        public void onUnityAdsReady(final String zoneId) {
            DeviceLog.debug("onUnityAdsReady: " + zoneId);
            Log.i("UnityAds------", "--------------onUnityAdsReady");

            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (zoneId) {
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                        case "rewardedVideo": {
                            Log.i("UnityAds------", "--------------rewardedVideo Ready");
                            break;
                        }
                        case "defaultVideoAndPictureZone":
                        case "defaultZone":
                        case "video": {
                            Log.i("UnityAds------", "--------------video Ready");
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            Log.i("UnityAds------", "--------------onUnityAdsStart");
            DeviceLog.debug("onUnityAdsStart: " + zoneId);
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);

            // The reward depends only on the placement id equalling "rewardedVideo". The finish
            // state is logged but not examined.
            boolean showReward = "rewardedVideo".equals(zoneId);

            if(showReward) {
                UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
            }
            Log.i("onUnityAdsFinish--", "-------onUnityAdsFinish: reward");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            Log.i("UnityAds------", "--------------onUnityAdsError");
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////

    public ChartboostDelegate delegate = new ChartboostDelegate() {
        /**
         * Called before requesting an interstitial via the Chartboost API server.
         *
         * @param location The location for the Chartboost impression type.
         * @return boolean True if you should proceed to request the interstitial at
         * this time, false otherwise.
         */
        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i("Chartboost---------", "------Should request interstitial at " + location + "?");
            // Always true, so Chartboost may request an interstitial at any location.
            return true;
        }

        /**
         * Called before an interstitial will be displayed on the screen.
         *
         * @param location The location for the Chartboost impression type.
         * @return boolean True if you should allow the interstitial to be displayed
         * at this time, false otherwise.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i("Chartboost---------", "-----Should display interstitial at " + location + "?");
            // Always true, so every cached interstitial may be displayed, including the
            // "Leaderboard" one from onStart.
            return true;
        }

        /**
         * Called after an interstitial has been loaded from the Chartboost API
         * servers and cached locally.
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didCacheInterstitial(String location) {
            Log.i("Chartboost---------", "-------Interstitial cached at " + location);
        }

        /**
         * Called after an interstitial has attempted to load from the
         * Chartboost API servers but failed.
         *
         * @param location     The location for the Chartboost impression type.
         * @param asyncError The reason for the error defined via a
         *                     {@link CBImpressionError}.
         */
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError asyncError) {
            Log.i("Chartboost---------", "-------Interstitial failed to load at " + location
                    + " with error: " + asyncError.name());
        }

        /**
         * Called after a {@link #shouldDisplayInterstitial(String)} returned true,
         * and the interstitial has "dismissed" (hidden from the user).
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didDismissInterstitial(String location) {
            Log.i("Chartboost---------", "------Interstitial dismissed at " + location);
        }

        /**
         * Called after a {@link #didDismissInterstitial(String)} has returned
         * and the interstitial has animated itself off the screen, and
         * immediately before a user action happens
         * (for example, opening the App Store)
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didCloseInterstitial(String location) {
            Log.i("Chartboost---------", "------Interstitial closed at " + location);
        }

        /**
         * Called after a user clicks on an interstitial ad.
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didClickInterstitial(String location) {
            Log.i("Chartboost---------", "------Interstitial clicked at " + location);
        }

        /**
         * Called after an interstitial has been displayed on the screen.
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didDisplayInterstitial(String location) {
            Log.i("Chartboost---------", "-------Interstitial displayed at " + location);
        }

        /**
         * Called after a {@link #didClickInterstitial(String)} event failed to
         * record on the Chartboost API server.
         *
         * @param location     The location for the Chartboost impression type.
         * @param asyncError The reason for the error defined via a
         *                     {@link CBClickError}.
         */
        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError asyncError) {
            Log.i("Chartboost---------", "-------Failed to record click " + (location == null ? "null" : location)
                    + ", error: " + asyncError.name());
        }

        /**
         * Called before a rewarded video will be displayed on the screen.
         *
         * @param location The location for the Chartboost impression type.
         * @return boolean True if you should allow the video to be displayed at
         * this time, false otherwise.
         */
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            Log.i("Chartboost---------", "--------Should display rewarded video at " + location + "?");
            // Always true, so rewarded videos are never blocked here.
            return true;
        }

        /**
         * Called after a video has been loaded from the Chartboost API
         * servers and cached locally.
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i("Chartboost---------", "-------Did cache rewarded video " + location);
        }

        /**
         * Called after a video has attempted to load from the
         * Chartboost API servers but failed.
         *
         * @param location     The location for the Chartboost impression type.
         * @param asyncError The reason for the error defined via a
         *                     {@link CBImpressionError}.
         */
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError asyncError) {
            Log.i("Chartboost---------", "-------Rewarded Video failed to load at " + location
                    + " with error: " + asyncError.name());
        }

        /**
         * Called after a {@link #shouldDisplayRewardedVideo(String)} returned true,
         * and the video has "dismissed" (hidden from the user).
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didDismissRewardedVideo(String location) {
            Log.i("Chartboost---------", "--------Rewarded video dismissed at " + location);
        }

        /**
         * Called after {@link #didDismissRewardedVideo(String)} has returned
         * and the video has animated itself off the screen.
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didCloseRewardedVideo(String location) {
            Log.i("Chartboost---------", "--------Rewarded video closed at " + location);
        }

        /**
         * Called after a user has clicked an video.
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didClickRewardedVideo(String location) {
            Log.i("Chartboost---------", "-------Rewarded video clicked at " + location);
        }

        /**
         * Called after a video has been viewed completely and user is eligible for reward.
         *
         * @param location The location for the Chartboost impression type.
         * @param reward   The reward the user has earned for viewing.
         */
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i("Chartboost---------", "------Rewarded video completed at " + location + "for reward: " + reward);

            // Sends the fixed REWARDEDCOINSNUM; the reward argument is used only in the log line.
            UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
        }

        /**
         * Called after a {@link #didCacheRewardedVideo(String)} returned
         * and the video has started playing on the screen
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didDisplayRewardedVideo(String location) {
            Log.i("Chartboost---------", "------Rewarded video displayed at " + location);
        }

        /**
         * Called before the SDK starts handling the load request for a video.
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void willDisplayVideo(String location) {
            Log.i("Chartboost---------", "------Will display video at " + location);
        }

        /**
         * Called after an in-play ad has been successfully loaded
         *
         * @param location The location for the Chartboost impression type.
         */
        @Override
        public void didCacheInPlay(String location) {
            Log.i("Chartboost---------", "------In Play loaded at " + location);
        }

        /**
         * Called after an in-play ad has failed to load
         *
         * @param location     The location for the Chartboost impression type.
         * @param asyncError The reason for the error defined via a
         *                     {@link CBImpressionError}.
         */
        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError asyncError) {
            Log.i("Chartboost---------", "------In play failed to load at " + location + ", with error: " + asyncError);
        }
    };

    /**
     * Attached in addVungle's onSuccess and removed in onDestroy. It grants the reward and starts
     * reloads for Vungle ads.
     */
    private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener()
    {
        @Override
        public void onAdEnd(@NonNull final String placementReferenceId, final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
            Log.i("Vungle----------", "-----onAdEnd: " + placementReferenceId + " ,wasSuccessfulView: " + wasSuccessfulView + " ,wasCallToActionClicked: " + wasCallToActionClicked);
            // Only a successful view of the rewarded placement grants coins. Interstitial
            // placement endings and unsuccessful views are logged only.
            if (wasSuccessfulView && placementReferenceId.equals(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID)) {
                // reward
                UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);

            }
        }

        @Override
        public void onAdStart(@NonNull final String placementReferenceId) {
            Log.i("Vungle----------", "-----onAdStart: " + placementReferenceId);
            // Requests the next ad for the same placement as soon as one starts, so a replacement
            // can load while the current ad plays.
            vunglePub.loadAd(placementReferenceId);
        }

        @Override
        public void onUnableToPlayAd(@NonNull final String placementReferenceId, final String reason) {
            Log.i("Vungle----------", "-------onUnableToPlayAd: " + placementReferenceId + " ,reason: " + reason);
        }

        @Override
        public void onAdAvailabilityUpdate(@NonNull final String placementReferenceId, final boolean isAdAvailable) {
            Log.i("Vungle----------", "--------onAdAvailabilityUpdate: " + placementReferenceId + " isAdAvailable: " + isAdAvailable);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    /**
     * Used for every incentivizedInterstitial preload. It only logs, because readiness is checked
     * later through isAdReadyToDisplay.
     */
    AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.w("AppLovin----------", "----------Rewarded video failed to load with error code " + errorCode);
        }

        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            Log.w("AppLovin----------", "----------Rewarded video loaded. ");
        }
    };

    /**
     * Passed to incentivizedInterstitial.show from showRewardedVideoCallback. Only
     * userRewardVerified grants coins. Over-quota, rejected, failed-validation and declined cases
     * are logged without a reward.
     */
    AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
            String currencyName = (String) map.get("currency"); // The name of the currency reward (e.g. "Coins").
            Log.w("AppLovin----------", "----------Rewarded " + map.get("amount") + " " + currencyName);

            // Sends the fixed amount rather than the map's "amount" entry, which is only logged.
            UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
        }

        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map) {
            Log.w("AppLovin----------", "----------Reward validation request exceeded quota with response: " + map);
        }

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
            Log.w("AppLovin----------", "----------Reward validation request was rejected with response: " + map);
        }

        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
            Log.w("AppLovin----------", "----------Reward validation request failed with error code: " + errorCode);
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd ad) {
            Log.w("AppLovin----------", "----------User declined to view ad");
        }
    };

    AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            Log.w("AppLovin----------", "----------Video Started");
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
            Log.w("AppLovin----------", "----------Video Ended");
        }
    };

    /**
     * Passed to each incentivizedInterstitial.show call. adHidden starts the next rewarded
     * preload, keeping one ready for later calls.
     */
    AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd ad) {
            Log.w("AppLovin----------", "----------Ad Displayed");
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            Log.w("AppLovin----------", "----------Ad Dismissed");
            incentivizedInterstitial.preload(adLoadListener);
        }
    };

    AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd ad) {
            Log.w("AppLovin----------", "----------Ad Click");
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////////

    public static Object getActivityInstance(){
        // Returns null until onCreate has run. It is typed as Object, so callers must cast.
        return sInstance;
    }

    /**
     * Not wrapped in runOnUiThread, because showRewardedVideoCallback posts its own work.
     */
    public void ShowRewardedVideo(){
        showRewardedVideoCallback();
        Log.i(TAG, "ShowRewardedVideo");
    }

    /**
     * runOnUiThread runs the callback at once when called from the UI thread and queues it
     * otherwise. So the log line can come before or after the ad choice.
     */
    public void ShowInterstitial(){
        runOnUiThread(new Runnable() {
            public void run() {
                showInterstitialCallback();
            }
        });
        Log.i(TAG, "ShowInterstitial");
    }

    /**
     * Only changes visibility. The banner keeps the ad that addAdMob loaded, and nothing here
     * requests a new one.
     */
    public void ShowAdmobBar(){
        runOnUiThread(new Runnable() {
            public void run() {
                if (null != mAdMobBanner) {
                    mAdMobBanner.setVisibility(View.VISIBLE);
                    Log.i(TAG, "ShowAdmobBar");
                }
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden banner takes no layout space.
     */
    public void HideAdmobBar() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (null != mAdMobBanner) {
                    mAdMobBanner.setVisibility(View.GONE);
                    Log.i(TAG, "HideAdmobBar");
                }
            }
        });
    }

    /**
     * Reveals the rectangle that addAdMob created centred and hidden. Like the banner methods, it
     * does nothing if addAdMob has not run.
     */
    public void ShowAdmobRect() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (null != mAdMobMRect) {
                    mAdMobMRect.setVisibility(View.VISIBLE);
                    Log.i(TAG, "ShowAdmobRect");
                }
            }
        });
    }

    public void HideAdmobRect() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (null != mAdMobMRect) {
                    mAdMobMRect.setVisibility(View.GONE);
                    Log.i(TAG, "HideAdmobRect");
                }
            }
        });
    }

    public void ShowRateApp(){
        sInstance.runOnUiThread(new Runnable()
        {
            public void run()
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(REFERRER_GOOGLE_PLAY + sInstance.getPackageName()));
                try
                {
                    sInstance.startActivity(intent);
                }
                catch (Exception e)
                {
                    // Reached when starting the store activity throws.
                    Toast.makeText(sInstance, "Market Not Work", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Each mode value becomes its own event name; for example, mode 2 logs "choose mode
     * -----------2".
     */
    public void FlurryLogEvent(int mode){
        Log.i(TAG, "FlurryLogEvent: mode "+mode);
        FlurryAgent.logEvent("choose mode -----------" + mode);
    }
}
