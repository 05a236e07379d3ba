// Stand-in for the ad SDK, an ad service that cannot run here: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to set up: the stand-in's ads load at once. */
    public static void initialize(Context context, String applicationId) {
    }
}
