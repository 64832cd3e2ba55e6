/*
 * Tests for the customer service screen. It is opened from the mine tab of the main screen, and it
 * lists three FAQ entries and calls a fixed hotline. One test has the phone permission granted
 * beforehand. The other goes through the runtime request: a denial shows an explaining dialog and
 * no call, and a later grant places the call.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** KeFuActivity: the FAQ list and the hotline call. */
public class KeFuTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    /** Opened from the mine tab's 客服中心 entry. */
    private static KeFuActivity service() {
        // The main screen's tab content is built after setup, so the test waits for the 客服中心 entry
        // to exist before tapping it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        await(() -> main.findViewById(R.id.tvKfzx) != null);
        main.findViewById(R.id.tvKfzx).performClick();
        // The intent the main screen started is built into the service screen, as in the app.
        KeFuActivity a = Robolectric.buildActivity(KeFuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView questions = a.findViewById(R.id.lvQuestion);
        // The FAQ entries load asynchronously, so the test waits for all three.
        await(() -> questions.getAdapter().getCount() == 3);
        return a;
    }

    @Test
    public void theFaqIsListedAndTheHotlineIsCalled() {
        // With CALL_PHONE already granted, the tap calls at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        KeFuActivity a = service();
        ListView questions = a.findViewById(R.id.lvQuestion);
        assertEquals("多久可以送达？", ((DataListModel) questions.getAdapter().getItem(0)).getTitle());
        a.findViewById(R.id.tvCall).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        // An ACTION_CALL intent places the call directly instead of opening the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008008800", call.getDataString());
    }

    @Test
    public void theCallWaitsForThePermissionAndARefusalExplainsWhy() {
        KeFuActivity a = service();
        a.findViewById(R.id.tvCall).performClick();
        // Without the permission, the tap only starts the permission request, which Robolectric
        // records as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        // A denied result starts no call and shows a dialog instead.
        a.onRequestPermissionsResult(0, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A granted result for the same request code places the hotline call.
        a.onRequestPermissionsResult(0, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:4008008800", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
