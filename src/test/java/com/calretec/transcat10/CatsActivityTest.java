/*
 * Checks the cat chooser: a touch down on each of the six cat buttons starts the translator with
 * that cat's name as its KEY extra, and interstitials 3 to 6 show, in order, along the way.
 */
package com.calretec.transcat10;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatsActivityTest {

    @Test
    public void eachCatOpensTheTranslatorWithItsNameCatsThreeToSixAfterTheirAd() throws Exception {
        CatsActivity cats = Robolectric.buildActivity(CatsActivity.class).setup().get();
        // Wraps interstitial1 to interstitial6 before any press, so every show is counted.
        List<Integer> ads = Helpers.watchAds(cats, 6);
        for (int n = 1; n <= 6; n++) {
            Helpers.touch(cats, Helpers.CATS[n - 1], MotionEvent.ACTION_DOWN);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass reads
            // the one its own press started.
            Intent intent = shadowOf(cats).getNextStartedActivity();
            assertEquals(TransActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("cat" + n, intent.getStringExtra(TransActivity.KEY));
        }
        assertEquals(Arrays.asList(3, 4, 5, 6), ads);
        // a closed ad has loaded anew
        Helpers.touch(cats, R.id.cats3, MotionEvent.ACTION_DOWN);
        assertEquals(Arrays.asList(3, 4, 5, 6, 3), ads);
    }
}
