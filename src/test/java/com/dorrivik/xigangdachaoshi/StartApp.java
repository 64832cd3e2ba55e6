package com.dorrivik.xigangdachaoshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorrivik.xigangdachaoshi.app.ui.entrance.StartupPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (`mvn -B test -Dtest=StartApp`): runs the app from its launcher with the backend
 * stand-in up, goes past the welcome pages as a new user would, and saves the screen it reaches as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts before the first activity so that requests made during startup have
        // something to answer them; the printed value is whatever start() returns.
        System.out.println("backend stand-in at " + BackendServer.start());
        Activity screen = Robolectric.setupActivity(StartupPageActivity.class);
        // Two seconds of main-looper time let delayed work posted by the startup page run, and
        // that work is what starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int step = 0; step < 3; step++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents with no component cannot be mapped to an activity class, so they are drained
            // until one names a component or the queue is empty.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(screen).getNextStartedActivity(); // a permission request
            }
            if (next == null) break;
            // The class is loaded from the intent's component name so that whatever screen the app
            // asked for is built with that same intent.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + type.getSimpleName());
            // Screens without R.id.tv_jump return null and are left alone; when a skip view
            // exists, tapping it is what queues the next intent for the following step.
            View skip = screen.findViewById(R.id.tv_jump);
            if (skip != null) skip.performClick();
        }
        // let the first requests come back and draw
        for (int i = 0; i < 100; i++) {
            // 100 rounds of 50 ms give five seconds of looper time, and each 20 ms real sleep
            // gives background network threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the w360dp-h640dp-xhdpi
        // qualifiers in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The start.png system property can redirect the output; without it the file goes to
        // target/screen.png relative to the working directory.
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }
}
