/*
 * Checks MapActivity end to end. The manifest must resolve its intent, and the map must come from
 * the SupportMapFragment at R.id.map. A simulated GPS fix must move the camera to it at zoom 15.
 * The startOtherMap button must open a geo: URI, and destroying the screen must remove its
 * location listener. Permissions are granted first so the screen can register for updates when it
 * is created.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.dorrivik.xigangdachaoshi.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rider map: opened by its intent, it follows the rider's place and opens navigation. */
public class MapActivityTest extends RiderTest {

    @Test
    public void theMapFollowsTheRiderAndOpensNavigation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        // resolveActivity proves the manifest declares MapActivity for an explicit intent.
        assertEquals(MapActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
        MapActivity screen = controller.get();
        // A one-element array lets the getMapAsync callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);

        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // Started at init and again once the map is ready: one listener all the same.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        // The provider is enabled first, then a fix at 11.57,104.93 goes to the listeners
        // registered for GPS.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.57);
        fix.setLongitude(104.93);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // The target is compared exactly to 11.57: the camera must sit on the fix, not merely near
        // it.
        await(() -> map[0].getCameraPosition().target != null && map[0].getCameraPosition().target.latitude == 11.57);
        assertEquals(104.93, map[0].getCameraPosition().target.longitude, 1e-9);
        assertEquals(15f, map[0].getCameraPosition().zoom, 0f);
        assertTrue(map[0].isMyLocationEnabled());

        screen.findViewById(R.id.startOtherMap).performClick();
        // The geo: data carries the same point twice, in the path and in the q query. It is a
        // fixed point, not the rider's fix.
        assertEquals("geo:34.466862,114.206367?q=34.466862,114.206367",
                shadowOf(screen).getNextStartedActivity().getData().toString());

        controller.pause().stop().destroy();                // the updates end with the screen
        // No GPS listener is left once the screen is destroyed.
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }
}
