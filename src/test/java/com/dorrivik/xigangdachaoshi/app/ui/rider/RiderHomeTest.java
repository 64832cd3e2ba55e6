/*
 * Checks RiderHomeActivity against the backend. Each GPS fix fed through the LocationManager
 * shadow should reach the backend, where it reads back as the lngAndLat of delivering order 504 in
 * "lng,lat" form. Also checked are the tvNewNum and tvSendingNum badges, the permission request
 * when location is not granted, and a refresh of the new-task list when the screen gets an intent
 * with flag "1".
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.fragment.NewTaskFra;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rider home: the position reported from each fix, and the two tabs' count badges. */
public class RiderHomeTest extends RiderTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Takes longitude before latitude, matching the "lng,lat" order of the value read back.
     */
    private static void fix(double lng, double lat) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** Where the backend has the rider: a delivering order (504) shows the rider's position. */
    private static String riderPlace() {
        // The checked exception is rethrown unchecked, so the call can sit inside an await
        // condition.
        try {
            return order("20240520000004").getString("lngAndLat");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void eachFixIsReportedAndTheTabsShowTheirCounts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        ActivityController<RiderHomeActivity> controller = Robolectric.buildActivity(RiderHomeActivity.class).setup();
        RiderHomeActivity home = controller.get();
        // At the start, 2 tasks are new and 1 is being delivered.
        await(() -> "2".equals(text(home, R.id.tvNewNum)) && "1".equals(text(home, R.id.tvSendingNum)));
        // After another 500 ms, no toast must have appeared from the first loads.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        fix(104.93, 11.57);
        await(() -> "104.93,11.57".equals(riderPlace()));
        // The latitude is also stored as the string "11.57" under lat.
        assertEquals("11.57", SharedPreferencesUtil.INSTANCE.getSharePreStr(home, "lat"));
        // A second, different fix must replace the first, so every fix is reported and not only
        // the first.
        fix(104.95, 11.58);
        await(() -> "104.95,11.58".equals(riderPlace()));

        controller.pause().stop().destroy();                // e.g. at logout: the updates end with it
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Destroying the screen leaves no GPS listener behind.
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void withoutPermissionItAsksAndReportsOnceGranted() {
        RiderHomeActivity home = Robolectric.buildActivity(RiderHomeActivity.class).setup().get();
        // Without permission, the screen asks for it with request code 0.
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);
        // The fix sent before the grant is not what the test waits for. Only the fix after the
        // grant is awaited.
        fix(104.93, 11.57);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Delivered directly, as the system would after the user allows both permissions.
        home.onRequestPermissionsResult(0, LOCATION,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        fix(104.96, 11.59);
        await(() -> "104.96,11.59".equals(riderPlace()));
    }

    @Test
    public void aFlagIntentRefreshesTheNewTasksAndAZeroCountHidesItsBadge() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        ActivityController<RiderHomeActivity> controller = Robolectric.buildActivity(RiderHomeActivity.class).setup();
        RiderHomeActivity home = controller.get();
        // Fragment 0 is the new-task tab and fragment 1 the sending tab, each with its own
        // xRecyclerView.
        RecyclerView list = ((NewTaskFra) home.getFragments().get(0)).getView().findViewById(R.id.xRecyclerView);
        RecyclerView sending = home.getFragments().get(1).getView().findViewById(R.id.xRecyclerView);
        await(() -> rows(list) == 2 && rows(sending) == 1);   // both tabs' first counts are in

        // Starting delivery of 502 and 503 moves both new tasks out, so new tasks go from 2 to 0
        // and sending goes from 1 to 3.
        backend("{\"cmd\":\"startPeisong\",\"id\":\"502\",\"type\":\"0\"}");
        backend("{\"cmd\":\"startPeisong\",\"id\":\"503\",\"type\":\"0\"}");
        // The flag "1" intent is what should refresh the new-task tab. With a zero count its badge
        // becomes GONE.
        controller.newIntent(new Intent(home, RiderHomeActivity.class).putExtra("flag", "1"));
        await(() -> rows(list) == 0 && home.findViewById(R.id.tvNewNum).getVisibility() == View.GONE);
        assertEquals("3", text(home, R.id.tvSendingNum));
    }
}
