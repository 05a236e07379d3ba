/*
 * Checks what every screen shares. The manifest's launchers are exactly the chooser and the sound
 * board, in that order. Those two plus the translator each have one content root, lock portrait,
 * show the support action bar and build a menu with the privacy, ringtones and store items.
 */
package com.calretec.transcat10;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherOpensTheChooserAndTheSoundBoardEachWithLayoutAndMenu() throws Exception {
        Start.decoder();
        List<Class<? extends Activity>> launchers = Start.launchers();
        assertEquals(Arrays.asList(CatsActivity.class, GameActivity.class), launchers);
        List<AppCompatActivity> screens = new ArrayList<>();
        for (Class<? extends Activity> launcher : launchers) {
            screens.add((AppCompatActivity) Robolectric.buildActivity(launcher).setup().get());
        }
        screens.add(Helpers.translator(1));
        for (AppCompatActivity screen : screens) {
            // One child under android.R.id.content: the layout root that setContentView placed.
            assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
            assertTrue(screen.getSupportActionBar().isShowing());
            RoboMenu menu = new RoboMenu(screen);
            // onCreateOptionsMenu is called directly on a fresh RoboMenu, so the items checked
            // come from the activity's own inflation.
            assertTrue(screen.onCreateOptionsMenu(menu));
            for (int item : new int[] {R.id.action_pp, R.id.action_ri, R.id.action_rm}) {
                assertNotNull(menu.findItem(item));
            }
        }
    }
}
