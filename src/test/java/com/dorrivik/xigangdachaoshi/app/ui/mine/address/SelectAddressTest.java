/*
 * Drives SelectAddressActivity under Robolectric, with NearbyGeocoder in place of Geocoder. The
 * places listed near the camera come from the static nearby list, and each lookup records its
 * point in asked. Setup seeds four places and a last fix of 11.556,104.921 in shared preferences.
 * Each test then opens the screen, waits for the rows, taps a row or the confirm button tv_right,
 * and reads the result intent. The shadow's fields are static and shared by every Geocoder
 * instance, so a test that changes nearby must do so before the camera move whose lookup should
 * answer with it.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.address.NearbyGeocoder.place;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The map picker: places near the camera through Android's Geocoder, a tap picks one, confirm returns it. */
@Config(shadows = NearbyGeocoder.class)
public class SelectAddressTest extends AppTest {

    /**
     * Clearing asked before each test lets confirmWithNothingFoundDoesNothing wait for this test's
     * first lookup rather than see a point left over from an earlier test.
     */
    @Before
    public void nearTheLastFix() {
        NearbyGeocoder.asked = null;
        // The list holds four places while the tests wait for three rows, so the fourth, 皇宫, is
        // never on screen in these tests.
        NearbyGeocoder.nearby = new ArrayList<>(Arrays.asList(
                place("莫尼旺大道88号", "金边市", "堆谷区", "", 11.5560, 104.9210),
                place("钻石岛1号楼", "金边市", "桑园区", "钻石岛", 11.5480, 104.9350),
                place("中央市场", "金边市", "马卡拉区", "", 11.5690, 104.9210),
                place("皇宫", "金边市", "堆谷区", "", 11.5640, 104.9310)));
        // The fix is stored as strings under lat and lng, and the first lookup is expected at
        // exactly these values, checked to 1e-9 in the first test.
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "lat", "11.556");
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "lng", "104.921");
    }

    /**
     * Rows come from a lookup that lands after setup, so this helper returns only once the list
     * shows count rows.
     */
    private static SelectAddressActivity map(int count) {
        SelectAddressActivity map = Robolectric.setupActivity(SelectAddressActivity.class);
        await(() -> rows(map.findViewById(R.id.recycler_view)) == count);
        return map;
    }

    /**
     * A row is the chosen one when its iv_check mark is visible, which is the place confirm hands
     * back.
     */
    private static boolean checked(SelectAddressActivity map, int position) {
        RecyclerView list = map.findViewById(R.id.recycler_view);
        return row(map, list, position).findViewById(R.id.iv_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void nearbyPlacesShowTheFirstChosenATapPicksAnotherAndConfirmReturnsIt() {
        SelectAddressActivity map = map(3);
        // The first lookup uses the stored fix, not some default camera point.
        assertArrayEquals(new double[] {11.556, 104.921}, NearbyGeocoder.asked, 1e-9);
        RecyclerView list = map.findViewById(R.id.recycler_view);
        View first = row(map, list, 0);
        assertEquals("莫尼旺大道88号", text(first, R.id.tv_site));
        // tv_country joins the country name set by place with the admin area, 柬埔寨 plus 金边市.
        assertEquals("柬埔寨金边市", text(first, R.id.tv_country));
        // The first place is chosen without any tap.
        assertTrue(checked(map, 0));

        row(map, list, 1).performClick();
        assertTrue(checked(map, 1));
        assertFalse(checked(map, 0));
        // Confirm finishes the screen with RESULT_OK and the chosen Address under the extra "add".
        map.findViewById(R.id.tv_right).performClick();
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Address back = shadowOf(map).getResultIntent().getParcelableExtra("add");
        assertEquals("钻石岛1号楼", back.getAddressLine(0));
    }

    @Test
    public void aTapMovesTheCameraWithoutALookupAndAPanLooksUpTheNewSpot() {
        SelectAddressActivity map = map(3);
        RecyclerView list = map.findViewById(R.id.recycler_view);
        row(map, list, 1).performClick();
        // Cleared after the tap, so any lookup that the tap's camera move caused would show up
        // here.
        NearbyGeocoder.asked = null;
        shadowOf(Looper.getMainLooper()).idle();   // the camera comes to rest on the tapped place
        // 11.548 is the latitude of row 1, 钻石岛1号楼.
        assertEquals(11.548, map.getMMap().getCameraPosition().target.latitude, 1e-9);
        // Still null after the camera settles: a tap moves the camera without a new lookup, so the
        // list and its choice stay put.
        assertEquals(null, NearbyGeocoder.asked);
        assertTrue(checked(map, 1));

        // Replaced before the pan, so the lookup the pan triggers answers with this single place.
        NearbyGeocoder.nearby = new ArrayList<>(Arrays.asList(place("独立碑", "金边市", "堆谷区", "", 11.5565, 104.9282)));
        map.getMMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(11.5565, 104.9282), 15f));   // a pan
        // A single row means the list was rebuilt from the new answer, and its first row is chosen
        // again.
        await(() -> rows(list) == 1);
        assertArrayEquals(new double[] {11.5565, 104.9282}, NearbyGeocoder.asked, 1e-9);
        assertEquals("独立碑", text(row(map, list, 0), R.id.tv_site));
        assertTrue(checked(map, 0));
        map.findViewById(R.id.tv_right).performClick();
        Address back = shadowOf(map).getResultIntent().getParcelableExtra("add");
        assertEquals("独立碑", back.getAddressLine(0));
    }

    @Test
    public void confirmWithNothingFoundDoesNothing() {
        // With an empty answer no row ever appears, so the test builds the screen itself and waits
        // on asked instead of on a row count.
        NearbyGeocoder.nearby = new ArrayList<>();
        SelectAddressActivity map = Robolectric.setupActivity(SelectAddressActivity.class);
        await(() -> NearbyGeocoder.asked != null);
        // With no place to return, confirm leaves the screen open.
        map.findViewById(R.id.tv_right).performClick();
        assertFalse(map.isFinishing());
        assertEquals(0, rows(map.findViewById(R.id.recycler_view)));

        NearbyGeocoder.nearby = null;                       // no geocoder service: a null answer
        map.getMMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(11.5565, 104.9282), 15f));
        // Waits for the lookup at the panned point before confirming.
        await(() -> NearbyGeocoder.asked[0] == 11.5565);
        // A null answer is handled like an empty one: still no rows, and confirm still does
        // nothing.
        map.findViewById(R.id.tv_right).performClick();
        assertFalse(map.isFinishing());
        assertEquals(0, rows(map.findViewById(R.id.recycler_view)));
    }
}
