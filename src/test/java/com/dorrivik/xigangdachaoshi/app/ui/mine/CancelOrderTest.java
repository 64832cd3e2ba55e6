/*
 * Tests for cancelling an order with a reason. The cancel screen is opened with the order id as an
 * extra, and it loads four reasons. A reason is selected by tapping its row, and then confirm is
 * pressed. Each test checks the toast, whether the screen finishes, and the order status the
 * backend stores, read by order number through OrderScreens.status.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.status;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.fragment.UserOrderListFra;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** 取消订单: an unpaid order is cancelled with a chosen reason. */
public class CancelOrderTest extends AppTest {

    @Before
    public void signIn() {
        // Orders 501 and 502 are read and changed as user 1001.
        StaticUtil.uid = "1001";
    }

    private static CancelOrderActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class).putExtra("id", orderId);
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        ListView reasons = cancel.findViewById(R.id.lv_reason);
        // The test waits for all four reasons so that tapRow finds the row it selects.
        await(() -> reasons.getAdapter().getCount() == 4);
        return cancel;
    }

    @Test
    public void cancellingWithAReasonCancelsTheOrderAndTheListsRefresh() {
        // Position 1 opens the orders screen on its unpaid tab. Fragment 1 holds that tab and
        // fragment 0 holds all orders.
        UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        UserOrderListFra unpaid = (UserOrderListFra) orders.getFragments().get(1);
        // This wait makes sure the unpaid list has loaded its one order before the cancel, so the
        // later empty check means a refresh happened.
        await(() -> unpaid.getViewModel().getList().size() == 1);
        UserOrderListFra all = (UserOrderListFra) orders.getFragments().get(0);

        // Order id 501 has order number 20240520000001, whose stored status is checked below.
        CancelOrderActivity cancel = open("501");
        tapRow(cancel.findViewById(R.id.lv_reason), 2);
        cancel.findViewById(R.id.tvConfirm).performClick();
        // The screen finishes only after the backend accepts the cancel.
        await(cancel::isFinishing);
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        // The stored status moves from "0" to "5".
        assertEquals("5", status("20240520000001"));
        // Both lists already open on the orders screen update without the test reloading them: the
        // unpaid tab empties, and the first order in the all tab shows status 5.
        await(() -> unpaid.getViewModel().getList().isEmpty());
        await(() -> "5".equals(all.getViewModel().getList().get(0).getStatus()));
    }

    @Test
    public void withoutAReasonNothingIsSent() {
        CancelOrderActivity cancel = open("501");
        cancel.findViewById(R.id.tvConfirm).performClick();
        // Idling the main looper runs all posted work, so any toast or request the click caused
        // has happened. The unchanged "0" then shows no cancel was sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());
        assertEquals("0", status("20240520000001"));
    }

    @Test
    public void anOrderNoLongerUnpaidIsRefusedAndTheScreenStays() {
        // Order 502 is stored with status "1". The backend refuses it and the screen stays open
        // with that status unchanged.
        CancelOrderActivity cancel = open("502");
        tapRow(cancel.findViewById(R.id.lv_reason), 0);
        cancel.findViewById(R.id.tvConfirm).performClick();
        await(() -> "只有待付款的订单可以取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        assertEquals("1", status("20240520000002"));
    }
}
