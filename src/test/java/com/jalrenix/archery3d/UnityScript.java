/*
 * Runs as one Robolectric test so MainActivity can be hosted without a device, taking its steps
 * from the calls system property split on whitespace. After each step the main looper runs its due
 * tasks and show prints a one-line summary, with Log output on standard output in between. show
 * always reports on the activity made at launch, while named calls go to whatever
 * getActivityInstance returns.
 */
package com.jalrenix.archery3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The start: plays the part of the game's Unity scripts, which no registry serves. It launches
 * MainActivity as the launcher does, prints the log, then runs each call of -Dcalls in order:
 * a public method of MainActivity.getActivityInstance() ("FlurryLogEvent:2" passes 2), or the
 * host's part: "wait" lets five seconds pass so pending ad loads arrive, "back" presses the back
 * key, "background" sends the app to the background and brings it back, "destroy" ends it.
 * After each step it prints what a player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScript {
    /**
     * Counts the toasts already reported, so show names the latest toast only when a new one has
     * appeared since the last step.
     */
    private int toastsSeen;

    @Test
    public void play() throws Exception {
        // Sends every Log call to standard output, so SDK and Flurry lines appear next to the
        // summaries.
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        show("start", activity);
        // With no property, trim gives "" and split yields one empty string, which case "" skips,
        // so only the start summary prints.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            // "FlurryLogEvent:2" splits into the name FlurryLogEvent and the argument "2"; a call
            // without a colon gives just the name.
            String[] nameAndArgument = call.split(":");
            switch (nameAndArgument[0]) {
                case "":
                    continue;
                case "wait":
                    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
                    break;
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "background":
                    controller.pause().stop().restart().start().resume();
                    break;
                case "destroy":
                    controller.pause().stop().destroy();
                    break;
                default:
                    // getMethod finds only public methods, and with an argument it looks for a
                    // single int parameter. A non-numeric argument throws NumberFormatException
                    // and an unknown name throws NoSuchMethodException, either of which ends the
                    // run.
                    Object game = MainActivity.getActivityInstance();
                    if (nameAndArgument.length > 1) {
                        game.getClass().getMethod(nameAndArgument[0], int.class).invoke(game, Integer.parseInt(nameAndArgument[1]));
                    } else {
                        game.getClass().getMethod(nameAndArgument[0]).invoke(game);
                    }
            }
            // Runs only tasks already due; delayed ad loads need a wait step.
            shadowOf(Looper.getMainLooper()).idle();
            show(call, activity);
        }
    }

    private void show(String step, MainActivity activity) {
        StringBuilder seen = new StringBuilder(">>> after " + step + ":");
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            seen.append(" toast \"").append(ShadowToast.getTextOfLatestToast()).append("\";");
        }
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // printed once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            seen.append(" started ").append(started.getAction()).append(" ").append(started.getData()).append(";");
        }
        seen.append(" banner ").append(visibility(activity.mAdMobBanner))
                .append(", rectangle ").append(visibility(activity.mAdMobMRect))
                .append(activity.isFinishing() ? ", activity finishing" : ", activity open");
        System.out.println(seen);
    }

    /**
     * GONE and INVISIBLE both print as hidden.
     */
    private static String visibility(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
