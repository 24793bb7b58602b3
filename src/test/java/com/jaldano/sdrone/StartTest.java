/*
 * Boots the app under Robolectric with native graphics and checks that the Application is MyApp.
 * It finds the launcher activity through the package manager instead of naming it, and checks that
 * it is HomeActivity with its start button present. Finally it draws the window's decor view into
 * a bitmap and writes it as a PNG, so the first screen can be inspected.
 */
package com.jaldano.sdrone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jaldano.sdrone.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: MyApp from the manifest, then the launcher activity, drawn to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherOpensHomeThroughMyApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        // The launch intent comes from the manifest's launcher entry, so this test follows
        // whatever activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible, so the views are laid
        // out before the size is read below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Opened " + activity.getClass().getName());
        assertTrue(activity instanceof HomeActivity);
        assertNotNull(activity.findViewById(R.id.img_main_start));
        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view; a width or height of 0 would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, and try-with-resources closes the stream even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
