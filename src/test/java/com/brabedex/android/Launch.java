/*
 * Launches the app's launcher activity under Robolectric with native graphics and saves two PNG
 * screenshots under target/, printing which view types sit inside the first content child at each
 * moment. Between the shots the main looper is idled for 3 seconds, so delayed work the activity
 * posted during startup runs before the second capture and its effect shows in the second image.
 */
package com.brabedex.android;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (not part of the test run): launches the app through its launcher intent as a device
 * would, saves a screenshot at once and another after 3 s. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // The intent comes from the manifest of the app under test, so the class started is
        // whichever activity it marks as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and makes the window visible, so the
        // decor view is laid out before drawing.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        screenshot(activity, "start");
        idleMainLooper(3, TimeUnit.SECONDS);
        screenshot(activity, "after-3s");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is taken to be the Unity view; the cast throws if
        // it is not a ViewGroup.
        ViewGroup unityPlayer = (ViewGroup) content.getChildAt(0);
        StringBuilder holds = new StringBuilder();
        for (int i = 0; i < unityPlayer.getChildCount(); i++) {
            holds.append(' ').append(unityPlayer.getChildAt(i).getClass().getSimpleName());
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws when width or height is zero, so the view must already have a size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist.
        File file = new File("target/launch-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": the Unity view holds [" + holds.toString().trim() + "]; screenshot "
                + file.getAbsolutePath());
    }
}
