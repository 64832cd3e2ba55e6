/*
 * Checks the rider's order detail screen: reaching it from the delivering tab, its order number,
 * time lines and goods, and dialling the customer with or without the phone permission. detail
 * builds the screen for an order number passed as the orderNum extra and waits until the customer
 * name 小明 appears, which shows the order data has loaded. Both orders used here belong to that
 * customer. The permission test clicks the phone icon first, then grants the permission and
 * delivers the request result itself.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dorrivik.xigangdachaoshi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rider's order detail: opened from a list row, its time lines, and calling the customer. */
public class RiderOrderDetailTest extends RiderTest {

    private static RiderOrderDetailActivity detail(String orderNum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiderOrderDetailActivity.class)
                .putExtra("orderNum", orderNum);
        RiderOrderDetailActivity screen = Robolectric.buildActivity(RiderOrderDetailActivity.class, intent).setup().get();
        await(() -> "小明".equals(text(screen, R.id.tv_name)));
        return screen;
    }

    @Test
    public void aDeliveringRowOpensItsDetailWithTheTimeLines() {
        // Location is granted before rider home is built, as RiderOrdersTest does before each of
        // its tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        RiderHomeActivity home = Robolectric.buildActivity(RiderHomeActivity.class).setup().get();
        // Fragment 1 is the delivering tab, and its single row is order 20240520000004.
        RecyclerView sending = home.getFragments().get(1).getView().findViewById(R.id.xRecyclerView);
        await(() -> rows(sending) == 1);
        row(sending, 0).findViewById(R.id.item).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RiderOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        RiderOrderDetailActivity screen = detail(next.getStringExtra("orderNum"));
        assertEquals("订单号：20240520000004", text(screen, R.id.tv_orderNum));
        assertEquals("付款时间：2024-05-20 08:01:00", text(screen, R.id.tv_payTime));
        assertEquals("开始配送：2024-05-20 08:20:00", text(screen, R.id.tv_sendTime));
        // The order is still being delivered, so the delivered line carries only its label.
        assertEquals("确认送达：", text(screen, R.id.tv_endTime));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_goods)).getAdapter().getCount());
    }

    @Test
    public void callingTheCustomerDialsTheNumberWithItsAreaCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RiderOrderDetailActivity screen = detail("20240520000003");
        screen.findViewById(R.id.iv_phone).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is dialled with +86 in front.
        assertEquals("tel:+8613800000001", call.getData().toString());
    }

    @Test
    public void afterThePhonePermissionIsGrantedTheSameNumberIsDialled() {
        RiderOrderDetailActivity screen = detail("20240520000003");
        screen.findViewById(R.id.iv_phone).performClick();
        // Without the permission, the click only requests it, with request code 0. The result
        // delivered below must use the same code.
        assertEquals(0, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Cleared so the assertion below can only see an activity started after the grant.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(0, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:+8613800000001", shadowOf(screen).getNextStartedActivity().getData().toString());
    }
}
