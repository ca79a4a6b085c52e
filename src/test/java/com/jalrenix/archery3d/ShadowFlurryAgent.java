/*
 * When Robolectric applies this shadow, each FlurryAgent.logEvent call goes through it. The
 * reflector runs FlurryAgent's own static method, then the event name and returned status are
 * logged under the Flurry tag that the tests read.
 */
package com.jalrenix.archery3d;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Hands each event on to the real Flurry SDK and logs it with Flurry's answer, so runs can see it. */
@Implements(FlurryAgent.class)
public class ShadowFlurryAgent {
    @Implementation
    protected static FlurryEventRecordStatus logEvent(String eventId) {
        FlurryEventRecordStatus status = reflector(FlurryAgentReflector.class).logEvent(eventId);
        Log.i("Flurry", eventId + " " + status);
        return status;
    }

    @ForType(FlurryAgent.class)
    interface FlurryAgentReflector {
        @Static
        @Direct
        FlurryEventRecordStatus logEvent(String eventId);
    }
}
