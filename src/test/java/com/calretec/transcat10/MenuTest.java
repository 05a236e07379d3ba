/*
 * Runs the same menu checks on the chooser, the translator for cat 1 and the sound board. The
 * privacy item opens a dialog titled with R.string.pp that closes on its positive button and on
 * back. The two link items each start a view intent, one for the ringtones page and one for the
 * app's store listing.
 */
package com.calretec.transcat10;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void eachScreenShowsThePrivacyDialogAndOpensTheRingtonesAndStorePages() {
        // The translator and the sound board make a media player during setup, so the provider
        // comes first.
        Start.decoder();
        AppCompatActivity[] screens = {
                Robolectric.buildActivity(CatsActivity.class).setup().get(),
                Helpers.translator(1),
                Robolectric.buildActivity(GameActivity.class).setup().get()};
        for (AppCompatActivity screen : screens) {
            ShadowActivity shadow = shadowOf(screen);
            assertTrue(shadow.clickMenuItem(R.id.action_pp));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.pp), shadowOf(dialog).getTitle());
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog's button posts its dismiss to the main looper; idling the looper lets
            // that dismiss run.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            shadow.clickMenuItem(R.id.action_pp);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Back cancels the dialog at once on this thread, so no idle is needed here.
            dialog.onBackPressed();
            assertFalse(dialog.isShowing());

            assertTrue(shadow.clickMenuItem(R.id.action_ri));
            // Taken off the queue, so the store check below reads only its own intent.
            Intent ringtones = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, ringtones.getAction());
            assertEquals(Uri.parse("http://app.toneshub.com/?cid=2561"), ringtones.getData());
            assertTrue(shadow.clickMenuItem(R.id.action_rm));
            Intent store = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.calretec.transcat10"),
                    store.getData());
        }
    }
}
