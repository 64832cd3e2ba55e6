/*
 * Checks the rider's own page: the profile figures after one delivery, changing the avatar through
 * a picked file, and logging out. open builds the page and waits for the rider name 王师傅, the sign
 * that the profile has loaded, before any assertion reads it. Logout is clicked on this page while
 * rider home is also open. Both screens must end up finishing, with sign-in started.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The rider's own page: profile and today's figures, the avatar, and logout. */
public class RiderUserHomeTest extends RiderTest {

    private static RiderUserHomeActivity open() {
        RiderUserHomeActivity me = Robolectric.buildActivity(RiderUserHomeActivity.class).setup().get();
        await(() -> "王师傅".equals(text(me, R.id.tvName)));
        return me;
    }

    @Test
    public void profileShowsNameRatingAndTodaysAndThisMonthsIncome() throws Exception {
        // After order 504 is moved on with startPeisong type 1, today's and this month's income
        // are both ＄3.00 from one order. The balance the page stores in StaticUtil.uBalance is
        // 89.50.
        backend("{\"cmd\":\"startPeisong\",\"id\":\"504\",\"type\":\"1\"}");
        RiderUserHomeActivity me = open();
        assertEquals("好评率：50%", text(me, R.id.tvHpl));
        assertEquals("＄3.00", text(me, R.id.tvTodayMoney));
        assertEquals("1", text(me, R.id.tvTodayOrders));
        assertEquals("＄3.00", text(me, R.id.tvMonthMoney));
        assertEquals("89.50", StaticUtil.uBalance);
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RiderUserHomeActivity me = open();
        me.findViewById(R.id.ivHead).performClick();
        // The avatar click starts a content picker for a result. The test answers it with a
        // three-byte temporary png file.
        Intent picker = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(me).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        String icon = backend("{\"cmd\":\"riderInfo\",\"uid\":\"2001\"}").getString("icon");
        // The stored icon becomes an http address other than avatar2001.png, which shows the
        // upload replaced it.
        assertTrue(icon, icon.startsWith("http") && !icon.endsWith("avatar2001.png"));
    }

    @Test
    public void logoutClearsTheSessionClosesTheRiderScreensAndOpensSignIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        RiderHomeActivity home = Robolectric.buildActivity(RiderHomeActivity.class).setup().get();
        home.findViewById(R.id.ivUser).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read from its component.
        assertEquals(RiderUserHomeActivity.class.getName(),
                home.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        RiderUserHomeActivity me = open();

        me.findViewById(R.id.tvLogout).performClick();
        // Logout empties uid both in StaticUtil and in shared preferences.
        assertEquals("", StaticUtil.uid);
        assertEquals("", SharedPreferencesUtil.INSTANCE.getSharePreStr(me, "uid"));
        assertTrue(home.isFinishing());
        assertTrue(me.isFinishing());
        assertEquals(SignInActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }
}
