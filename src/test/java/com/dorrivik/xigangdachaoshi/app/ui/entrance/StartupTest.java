/*
 * Runs StartupPageActivity and advances the main looper by 2 s so its timer decides which screen
 * opens next. The choice depends on two inputs set before the start: the "isFirst" preference, and
 * the pair formed by the "userType" preference and StaticUtil.uid. With no isFirst,
 * WelComeActivity opens, and skipping from there saves isFirst = true. With isFirst set,
 * MainActivity opens; with a uid and userType "1", RiderHomeActivity opens instead.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.rider.RiderHomeActivity;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher's 2 s timer chooses the first screen. */
public class StartupTest extends AppTest {

    /** Starts the launcher with its permissions granted and lets its timer run out. */
    private static Intent afterTimer() {
        // Each test grants the same five location, camera and storage permissions before the
        // launcher is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity startup = Robolectric.setupActivity(StartupPageActivity.class);
        // Nothing may start before the timer has run.
        assertEquals(null, shadowOf(startup).getNextStartedActivity());
        // Advancing the looper by 2 s runs the delayed start, after which the launcher must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(startup.isFinishing());
        return shadowOf(startup).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheWelcomePagesAndSkippingThemOpensMain() {
        Intent next = afterTimer();
        assertEquals(WelComeActivity.class.getName(), screen(next));

        Activity welcome = Robolectric.buildActivity(WelComeActivity.class, next).setup().get();
        // tv_jump leaves the welcome pages for MainActivity and records that the first run is
        // over.
        welcome.findViewById(com.dorrivik.xigangdachaoshi.R.id.tv_jump).performClick();
        assertEquals(MainActivity.class.getName(), screen(shadowOf(welcome).getNextStartedActivity()));
        assertTrue(SharedPreferencesUtil.INSTANCE.getSharePreBoolean(welcome, "isFirst"));
    }

    @Test
    public void laterRunsOpenMainWithoutAUser() {
        // isFirst = true with no uid means a later run with no signed-in user, which goes to
        // MainActivity.
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "isFirst", true);
        assertEquals(MainActivity.class.getName(), screen(afterTimer()));
    }

    @Test
    public void aSignedInRiderOpensRiderHome() {
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "isFirst", true);
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "userType", "1");
        // The uid is set in memory while the type "1" comes from preferences, and together they
        // choose the rider home.
        StaticUtil.uid = "2001";
        assertEquals(RiderHomeActivity.class.getName(), screen(afterTimer()));
    }
}
