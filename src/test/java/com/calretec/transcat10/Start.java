/*
 * Provides two helpers the other tests share and one test that saves a picture of each launcher
 * screen. Every test that builds a player must call decoder first. launchers asks the package
 * manager for MAIN/LAUNCHER activities limited to this app's package. start then builds, draws and
 * writes each of them in that order.
 */
package com.calretec.transcat10;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start. Robolectric is the host that runs the app here: this class plays the host's part
 * only. It stands in for the device's decoder, opens each MAIN/LAUNCHER activity of the manifest
 * and saves a picture of each screen under target/. Run by the README's start command
 * (mvn test -Dtest=Start), not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    /** The device's decoder: every clip is known and lasts a second. */
    static void decoder() {
        // Without a provider, Robolectric's player throws on any data source it has no media info
        // for; the 0 is the preparation delay, so prepare finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The activities that the manifest gives the launcher, as the package manager finds them. */
    static List<Class<? extends Activity>> launchers() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Class<? extends Activity>> launchers = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0)) {
            // Class.forName takes the activity name from the manifest; asSubclass throws if that
            // class is not an Activity.
            launchers.add(Class.forName(info.activityInfo.name).asSubclass(Activity.class));
        }
        return launchers;
    }

    @Test
    public void start() throws Exception {
        decoder();
        for (Class<? extends Activity> launcher : launchers()) {
            Activity activity = Robolectric.buildActivity(launcher).setup().get();
            View screen = activity.getWindow().getDecorView();
            // Width and height come from the layout pass that setup ran on the w360dp-h640dp
            // screen; native graphics mode makes draw put real pixels in the bitmap.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The path is relative to the working directory and named by the activity's simple
            // name, so a second run overwrites the same file.
            File file = new File("target", launcher.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getPath());
        }
    }
}
