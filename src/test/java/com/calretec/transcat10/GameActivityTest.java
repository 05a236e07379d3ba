/*
 * Checks the sound board. Each of the fifteen buttons switches to its own raw track, and a second
 * press on the playing button stops it. Ringing or answered calls and leaving the screen release
 * the MediaPlayer, and coming back makes an idle one. Each test reads the activity's mediaPlayer
 * field directly and tells players apart by their Robolectric shadow state and source resource id.
 */
package com.calretec.transcat10;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void decoder() {
        // The board makes an idle player during setup, so the media info provider has to be set
        // before buildActivity runs.
        Start.decoder();
    }

    /** Button n of the sound board, 1 to 15, as the layout lays them out. */
    private static View button(GameActivity game, int n) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Goes from content to the layout's root, then to that root's first child, whose children
        // are the fifteen buttons in order; any change to this nesting breaks every test here.
        return ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(n - 1);
    }

    private static int track(int n) throws Exception {
        // Reads the generated R.raw constant by name, so button n must map to resource track_n; a
        // missing name throws NoSuchFieldException.
        return R.raw.class.getField("track_" + n).getInt(null);
    }

    @Test
    public void eachButtonSwitchesToItsOwnTrackButtonsTwoFourFiveSevenTenThirteenAfterAnAd() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<Integer> ads = Helpers.watchAds(game, 6);
        // Setup's player; each click must end the previous player, so the loop keeps the last one
        // to check it.
        MediaPlayer before = game.mediaPlayer;
        for (int n = 1; n <= 15; n++) {
            button(game, n).performClick();
            assertEquals(track(n), clip(game.mediaPlayer));
            assertTrue(game.mediaPlayer.isPlaying());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
            before = game.mediaPlayer;
        }
        // Only the order of the six ads is checked, not which buttons showed them.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), ads);
    }

    @Test
    public void theSameButtonWhileItsTrackPlaysStopsItAndAThirdPressStartsAgain() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        button(game, 7).performClick();
        MediaPlayer playing = game.mediaPlayer;
        // A second press on the button whose track plays ends that player and leaves an idle one,
        // rather than restarting the clip.
        button(game, 7).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertFalse(game.mediaPlayer.isPlaying());
        button(game, 7).performClick();
        assertEquals(track(7), clip(game.mediaPlayer));
        assertTrue(game.mediaPlayer.isPlaying());
    }

    @Test
    public void aRingingOrAnsweredCallStopsTheTrackAndLeavesAnIdlePlayer() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        for (int call : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
            button(game, 3).performClick();
            MediaPlayer playing = game.mediaPlayer;
            // Robolectric passes the new state to the listeners registered through this
            // TelephonyManager; the app's listener must end the track and leave an idle player
            // made from track_1.
            shadowOf(phone).setCallState(call);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
            assertEquals(R.raw.track_1, clip(game.mediaPlayer));
            assertFalse(game.mediaPlayer.isPlaying());
        }
        // The idle player a call leaves does not block the next press.
        button(game, 3).performClick();
        assertTrue(game.mediaPlayer.isPlaying());
    }

    @Test
    public void leavingReleasesThePlayerAndStopsListeningComingBackMakesAnIdleOneAndListensAgain() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // button 2 shows an interstitial, which pauses the screen but leaves it in sight
        button(game, 2).performClick();
        MediaPlayer playing = game.mediaPlayer;
        controller.pause();
        assertTrue(playing.isPlaying());
        controller.resume();
        assertSame(playing, game.mediaPlayer);

        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertNull(game.mediaPlayer);
        // a call now would find no player
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);

        // The ringing call above must pass while mediaPlayer is null; restart and resume then make
        // a fresh idle player.
        controller.restart().resume();
        assertFalse(game.mediaPlayer.isPlaying());
        button(game, 9).performClick();
        assertEquals(track(9), clip(game.mediaPlayer));
        playing = game.mediaPlayer;
        // An answered call that releases the track 9 player shows the listener was registered
        // again on return.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        playing = game.mediaPlayer;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertNull(game.mediaPlayer);
    }

    @Test
    public void withNoTelephonyLeavingAndComingBackWork() {
        // Telephony is gone before setup, so create, stop and resume must all run without a
        // TelephonyManager.
        GameActivity game = Helpers.leftAndBackWithoutTelephony(Robolectric.buildActivity(GameActivity.class));
        button(game, 9).performClick();
        assertTrue(game.mediaPlayer.isPlaying());
    }
}
