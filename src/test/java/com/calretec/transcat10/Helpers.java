/*
 * Shared test steps: raw touches, the path from the cat chooser into the translator, a lifecycle
 * round trip with no telephony, and wrappers that record which interstitials show. Every method
 * drives real activities through Robolectric, so callers run under its test runner. watchAds wraps
 * whatever the interstitial fields hold, so it must be given an activity that is already set up.
 */
package com.calretec.transcat10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user would: touches, the cat chooser's way into the translator. */
class Helpers {

    static final int[] CATS = {R.id.cats1, R.id.cats2, R.id.cats3, R.id.cats4, R.id.cats5, R.id.cats6};

    static void touch(Activity activity, int id, int action) {
        // Dispatched straight to the view, so a touch listener sees ACTION_DOWN or ACTION_UP
        // without any click; position and times are all 0.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** The intent that a press on cat button n of the chooser starts. */
    static Intent chooseCat(int n) {
        // A fresh chooser per call, so the intent returned is the one this press started, extras
        // included.
        CatsActivity cats = Robolectric.buildActivity(CatsActivity.class).setup().get();
        touch(cats, CATS[n - 1], MotionEvent.ACTION_DOWN);
        return shadowOf(cats).getNextStartedActivity();
    }

    /** The translator as the cat chooser opens it for cat n. */
    static TransActivity translator(int n) {
        // The chooser's own intent carries the cat name that the translator reads under
        // TransActivity.KEY.
        return Robolectric.buildActivity(TransActivity.class, chooseCat(n)).setup().get();
    }

    /** A record press and release, then a press on play. */
    static void recordAndPlay(TransActivity activity) {
        touch(activity, R.id.b1t, MotionEvent.ACTION_DOWN);
        touch(activity, R.id.b1t, MotionEvent.ACTION_UP);
        touch(activity, R.id.b2t, MotionEvent.ACTION_DOWN);
    }

    /** The controller's activity, set up on a device with no telephony, then left and come back to. */
    static <T extends Activity> T leftAndBackWithoutTelephony(ActivityController<T> controller) {
        // buildActivity has already attached the activity, so its base context exists; removing
        // the service before setup means onCreate finds none.
        ShadowContextImpl context = Shadow.extract(controller.get().getBaseContext());
        context.removeSystemService(Context.TELEPHONY_SERVICE);
        T activity = controller.setup().get();
        controller.pause().stop().restart().resume();
        return activity;
    }

    /**
     * Wraps each of the activity's interstitials 1 to count, so that the list returned names those
     * that were shown, in order. The wrapped ad keeps its own listener, so a closed ad loads anew.
     */
    static List<Integer> watchAds(Activity activity, int count) throws Exception {
        List<Integer> shown = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Field field = activity.getClass().getDeclaredField("interstitial" + i);
            field.setAccessible(true);
            // Read before the field is replaced, so the wrapper forwards to the activity's ad and
            // not to itself.
            InterstitialAd ad = (InterstitialAd) field.get(activity);
            int number = i;
            // Only loadAd, isLoaded and show reach the wrapped ad; any other call lands on the
            // wrapper.
            field.set(activity, new InterstitialAd(activity) {
                @Override
                public void loadAd(AdRequest adRequest) {
                    ad.loadAd(adRequest);
                }

                @Override
                public boolean isLoaded() {
                    return ad.isLoaded();
                }

                @Override
                public void show() {
                    // Recorded before show and whether or not the ad is loaded, so the list counts
                    // show calls.
                    shown.add(number);
                    ad.show();
                }
            });
        }
        return shown;
    }

    /** The clip that the player was made for. */
    static int clip(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }
}
