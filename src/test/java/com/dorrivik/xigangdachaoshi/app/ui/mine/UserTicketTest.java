/*
 * Checks UserTicketActivity in two modes. Opened plainly, it lists user 1001's coupons, and a tap
 * sends the user to MainActivity's home tab. Opened for a result by ConfirmationOrderActivity, a
 * tap returns the chosen coupon, or none, and finishes. order builds a confirmation for three bags
 * of rice, and pick drives one round trip through the coupon list, feeding the result back with
 * receiveResult. The picks in a test are sequential, since each one passes the coupon id the
 * previous pick left.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ConfirmationOrderActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Coupons: browsing mine, and picking one (or dropping it) for an order. */
public class UserTicketTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    private static UserTicketActivity tickets(Intent intent, int count) {
        // The same helper serves browsing and picking, because the mode comes from the intent
        // passed in; it returns once count rows show.
        UserTicketActivity tickets = Robolectric.buildActivity(UserTicketActivity.class, intent).setup().get();
        XRecyclerView list = tickets.findViewById(R.id.xRecyclerView);
        await(() -> rows(list) == count);
        return tickets;
    }

    /** The order confirmation for three bags of rice (36.00, free delivery), as the cart opens it. */
    private static ConfirmationOrderActivity order() {
        // 3 × 12.00 gives the 36.00 subtotal that the coupon totals below are taken from.
        CarModel.cartModel line = new CarModel.cartModel();
        line.setId("901");
        line.setProductId("108");
        line.setName("泰国香米");
        line.setPrice("12.00");
        line.setCount("3");
        ArrayList<CarModel.cartModel> list = new ArrayList<>();
        list.add(line);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationOrderActivity.class).putExtra("list", list);
        ConfirmationOrderActivity order = Robolectric.buildActivity(ConfirmationOrderActivity.class, intent).setup().get();
        // Waits for both the coupon hint and the 满减 line, so the totals read later start from a
        // fully loaded screen.
        await(() -> "有可用优惠券".equals(text(order, R.id.tv_coupon)) && text(order, R.id.tv_manjian).length() > 0);
        return order;
    }

    /** Taps the coupon line (which passes the current coupon), taps a row and hands the result back to the order. */
    private static Intent pick(ConfirmationOrderActivity order, int position, String current, boolean ticked) {
        order.findViewById(R.id.coupon).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(UserTicketActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Before any pick the couponId extra is null; afterwards it is the id the last pick
        // returned.
        assertEquals(current, asked.intent.getStringExtra("couponId"));
        UserTicketActivity tickets = tickets(asked.intent, 3);   // reachable ones: not the expired or used
        View row = row(tickets, tickets.findViewById(R.id.xRecyclerView), position);
        // ticked says whether this row is the current coupon, shown by its visible check mark.
        assertEquals(ticked, row.findViewById(R.id.iv_check).getVisibility() == View.VISIBLE);
        row.performClick();
        assertTrue(tickets.isFinishing());
        Intent result = shadowOf(tickets).getResultIntent();
        // Plays the ticket screen's result code and intent into the order, as returning to it
        // would.
        shadowOf(order).receiveResult(asked.intent, shadowOf(tickets).getResultCode(), result);
        return result;
    }

    /** The payable total the screen binds to its total line. */
    private static String total(ConfirmationOrderActivity order) {
        // The value is a string like 31.0, not two decimals, as the asserts below expect.
        return order.getViewModel().getTotalMoney().get();
    }

    @Test
    public void browsingListsMyCouponsAndATapGoesToTheHomeTab() {
        // Browsing shows five rows, two more than the three offered when picking for this order.
        UserTicketActivity tickets = tickets(new Intent(RuntimeEnvironment.getApplication(), UserTicketActivity.class), 5);
        View first = row(tickets, tickets.findViewById(R.id.xRecyclerView), 0);
        assertEquals("＄5.00", text(first, R.id.tv_money));
        assertEquals("满30.00可用", text(first, R.id.tv_condition));
        assertEquals("满30减5", text(first, R.id.tv_title_item));
        first.performClick();
        assertTrue(tickets.isFinishing());
        Intent home = started(tickets, MainActivity.class);
        assertEquals("shouye", home.getStringExtra("cmd"));
    }

    @Test
    public void theOrderPicksACouponAnotherReplacesItAndTappingTheCurrentOneDropsIt() {
        ConfirmationOrderActivity order = order();
        // 36.00 − 5 gives 31.0. Picking 302 instead gives 36.00 − 2 = 34.0. Tapping 302 again, as
        // the current coupon, returns no coupon, so the total goes back to 36.0.
        Intent chosen = pick(order, 0, null, false);   // 满30减5
        assertEquals("301", ((DataListModel) chosen.getSerializableExtra("coupon")).getId());
        assertEquals("-5.00", text(order, R.id.tv_coupon));
        assertEquals("31.0", total(order));

        pick(order, 1, "301", false);                  // 满10减2 instead
        assertEquals("-2.00", text(order, R.id.tv_coupon));
        assertEquals("34.0", total(order));

        assertNull(pick(order, 1, "302", true).getSerializableExtra("coupon"));
        assertEquals("暂无优惠", text(order, R.id.tv_coupon));
        assertEquals("36.0", total(order));
        // After dropping, the model's coupon id is the empty string, not null.
        assertEquals("", order.getViewModel().getConfirmationModel().getCouponId());
    }
}
