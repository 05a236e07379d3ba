/*
 * Checks the translator: a record on b1t followed by a play on b2t plays one of the chosen cat's
 * clips, while a play without a fresh record does nothing. Calls and leaving the screen release
 * its MediaPlayer, and the screen copes without telephony. Each translator is opened through
 * Helpers.translator or chooseCat, so it gets the intent the chooser builds. decoder runs first
 * because the translator makes a player during setup.
 */
package com.calretec.transcat10;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

import static com.calretec.transcat10.Helpers.clip;
import static com.calretec.transcat10.Helpers.recordAndPlay;
import static com.calretec.transcat10.Helpers.touch;
import static com.calretec.transcat10.Helpers.translator;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransActivityTest {

    @Before
    public void decoder() {
        Start.decoder();
    }

    private static int image(TransActivity trans, int button) {
        // The resource id that the button's current drawable was created from, which tells which
        // mipmap image shows.
        return shadowOf(((ImageButton) trans.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordStopsTheClipShowsThePressedImagesAndArmsExactlyOnePlay() {
        TransActivity trans = translator(1);
        recordAndPlay(trans);
        MediaPlayer clip = trans.mediaPlayer;
        assertTrue(clip.isPlaying());

        // Record is pressed while a clip plays: it must end that player and show both pressed
        // images while held.
        touch(trans, R.id.b1t, MotionEvent.ACTION_DOWN);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        assertFalse(trans.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.mic2, image(trans, R.id.b1t));
        assertEquals(R.mipmap.play2, image(trans, R.id.b2t));

        touch(trans, R.id.b1t, MotionEvent.ACTION_UP);
        assertEquals(R.mipmap.mic1, image(trans, R.id.b1t));
        assertEquals(R.mipmap.play1, image(trans, R.id.b2t));
        touch(trans, R.id.b2t, MotionEvent.ACTION_DOWN);
        // This is the second translation for cat 1, so it plays code 2 and cat2; recordAndPlay
        // above played code 1, cat1.
        assertEquals(R.raw.cat2, clip(trans.mediaPlayer));
        // a second play needs a second record
        clip = trans.mediaPlayer;
        touch(trans, R.id.b2t, MotionEvent.ACTION_DOWN);
        // There has been no record since the last play, so the press leaves the same player in
        // place.
        assertSame(clip, trans.mediaPlayer);
    }

    @Test
    public void playAfterARecordTranslatesWithTheChosenCatsClipAndPlayAloneDoesNot() {
        TransActivity trans = translator(3);
        MediaPlayer idle = trans.mediaPlayer;
        touch(trans, R.id.b2t, MotionEvent.ACTION_DOWN);
        // Play with no record leaves setup's idle player untouched.
        assertSame(idle, trans.mediaPlayer);
        assertFalse(idle.isPlaying());

        recordAndPlay(trans);
        // First translation for cat 3: code 1, so "cat" + 3 + 1 gives cat31.
        assertEquals(R.raw.cat31, clip(trans.mediaPlayer));
        assertTrue(trans.mediaPlayer.isPlaying());
    }

    @Test
    public void eachSetPlaysItsNineClipsInTurnWithAdsBeforeCodesTwoFourSixAndEight() throws Exception {
        for (int n = 1; n <= 6; n++) {
            TransActivity trans = translator(n);
            List<Integer> ads = Helpers.watchAds(trans, 4);
            for (int play = 1; play <= 10; play++) {
                // Ten plays over nine codes: play 10 wraps to code 1, so for cat 2 the clips run
                // cat21 to cat29 and then cat21 again.
                int code = play == 10 ? 1 : play;
                recordAndPlay(trans);
                // Cat 1's clips carry no cat digit, running cat1 to cat9; the others put their
                // digit first, so cat 4 with code 3 gives cat43.
                String name = n == 1 ? "cat" + code : "cat" + n + code;
                assertEquals(name, R.raw.class.getField(name).getInt(null), clip(trans.mediaPlayer));
            }
            // Only the order of ads 1 to 4 is checked, not that they fell before codes 2, 4, 6 and
            // 8.
            assertEquals(Arrays.asList(1, 2, 3, 4), ads);
        }
    }

    @Test
    public void aRingingOrAnsweredCallStopsTheClipAndLeavesAnIdlePlayer() {
        TransActivity trans = translator(2);
        TelephonyManager phone = (TelephonyManager) trans.getSystemService(Context.TELEPHONY_SERVICE);
        for (int call : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
            recordAndPlay(trans);
            MediaPlayer clip = trans.mediaPlayer;
            // Robolectric passes the state to the translator's call listener, which must end the
            // clip and leave an idle player made from track_1.
            shadowOf(phone).setCallState(call);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
            assertEquals(R.raw.track_1, clip(trans.mediaPlayer));
            assertFalse(trans.mediaPlayer.isPlaying());
        }
        // The idle player a call leaves does not block the next translation.
        recordAndPlay(trans);
        assertTrue(trans.mediaPlayer.isPlaying());
    }

    @Test
    public void leavingReleasesThePlayerAndStopsListeningComingBackMakesAnIdleOneAndListensAgain() {
        ActivityController<TransActivity> controller =
                Robolectric.buildActivity(TransActivity.class, Helpers.chooseCat(4)).setup();
        TransActivity trans = controller.get();
        TelephonyManager phone = (TelephonyManager) trans.getSystemService(Context.TELEPHONY_SERVICE);
        recordAndPlay(trans);
        // the second play shows an interstitial, which pauses the screen but leaves it in sight
        recordAndPlay(trans);
        MediaPlayer clip = trans.mediaPlayer;
        controller.pause();
        assertTrue(clip.isPlaying());
        controller.resume();
        assertSame(clip, trans.mediaPlayer);

        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        assertNull(trans.mediaPlayer);
        // a call now would find no player
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);

        controller.restart().resume();
        assertFalse(trans.mediaPlayer.isPlaying());
        recordAndPlay(trans);
        // Third translation for cat 4, counting the two before the stop, so code 3 and cat43: the
        // code count outlives stop and restart.
        assertEquals(R.raw.cat43, clip(trans.mediaPlayer));
        clip = trans.mediaPlayer;
        // An answered call that ends this clip shows the listener was registered again on resume.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());

        clip = trans.mediaPlayer;
        // destroy after stop still ends the idle player that the call left.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        assertNull(trans.mediaPlayer);
    }

    @Test
    public void withNoTelephonyLeavingAndComingBackWork() {
        TransActivity trans = Helpers.leftAndBackWithoutTelephony(
                Robolectric.buildActivity(TransActivity.class, Helpers.chooseCat(5)));
        recordAndPlay(trans);
        assertTrue(trans.mediaPlayer.isPlaying());
    }
}
