package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.row;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.rows;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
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
        UserTicketActivity tickets = Robolectric.buildActivity(UserTicketActivity.class, intent).setup().get();
        XRecyclerView list = tickets.findViewById(R.id.xRecyclerView);
        await(() -> rows(list) == count);
        return tickets;
    }

    /** The order confirmation for three bags of rice (36.00, free delivery), as the cart opens it. */
    private static ConfirmationOrderActivity order() {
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
        await(() -> "有可用优惠券".equals(text(order, R.id.tv_coupon)) && text(order, R.id.tv_manjian).length() > 0);
        return order;
    }

    /** Taps the coupon line, picks the row at a position and hands the result back to the order. */
    private static Intent pick(ConfirmationOrderActivity order, int position) {
        order.findViewById(R.id.coupon).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(UserTicketActivity.class.getName(), asked.intent.getComponent().getClassName());
        UserTicketActivity tickets = tickets(asked.intent, 3);
        row(tickets, tickets.findViewById(R.id.xRecyclerView), position).performClick();
        assertTrue(tickets.isFinishing());
        Intent result = shadowOf(tickets).getResultIntent();
        shadowOf(order).receiveResult(asked.intent, shadowOf(tickets).getResultCode(), result);
        return result;
    }

    /** The payable total the screen binds to its total line. */
    private static String total(ConfirmationOrderActivity order) {
        return order.getViewModel().getTotalMoney().get();
    }

    @Test
    public void browsingListsMyCouponsAndATapGoesToTheHomeTab() {
        UserTicketActivity tickets = tickets(new Intent(RuntimeEnvironment.getApplication(), UserTicketActivity.class), 5);
        View first = row(tickets, tickets.findViewById(R.id.xRecyclerView), 0);
        assertEquals("＄5.00", text(first, R.id.tv_money));
        assertEquals("满30.00可用", text(first, R.id.tv_condition));
        assertEquals("满30减5", text(first, R.id.tv_title_item));
        first.performClick();
        assertTrue(tickets.isFinishing());
        Intent home = shadowOf(tickets).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("shouye", home.getStringExtra("cmd"));
    }

    @Test
    public void theOrderPicksAReachableCouponAndTappingItAgainDropsIt() {
        ConfirmationOrderActivity order = order();
        Intent chosen = pick(order, 0);   // 满30减5: reachable coupons only, the expired and used ones are left out
        assertEquals("301", ((com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel) chosen.getSerializableExtra("coupon")).getId());
        assertEquals("-5.00", text(order, R.id.tv_coupon));
        assertEquals("31.0", total(order));

        order.findViewById(R.id.coupon).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        assertEquals("301", asked.intent.getStringExtra("couponId"));
        UserTicketActivity tickets = tickets(asked.intent, 3);
        View current = row(tickets, tickets.findViewById(R.id.xRecyclerView), 0);
        assertEquals(View.VISIBLE, current.findViewById(R.id.iv_check).getVisibility());
        current.performClick();
        assertNull(shadowOf(tickets).getResultIntent().getSerializableExtra("coupon"));
        shadowOf(order).receiveResult(asked.intent, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        assertEquals("暂无优惠", text(order, R.id.tv_coupon));
        assertEquals("36.0", total(order));
    }

    @Test
    public void pickingAnotherCouponUndoesTheFirst() {
        ConfirmationOrderActivity order = order();
        pick(order, 0);                    // -5.00
        pick(order, 1);                    // 满10减2 instead
        assertEquals("-2.00", text(order, R.id.tv_coupon));
        assertEquals("34.0", total(order));
        assertEquals("302", order.getViewModel().getConfirmationModel().getCouponId());
    }
}
