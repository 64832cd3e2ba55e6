/*
 * Drives rider home's two list tabs against the backend's seeded orders: new tasks at fragment 0,
 * holding two orders, and deliveries at fragment 1, holding one. Each test may add orders through
 * the backend first and only then calls open, so the lists load with them. Location permissions
 * are granted before every test. Clicks on a row's start, confirm and navigation buttons are
 * checked against the lists, the header counters, the backend's order status and the started map
 * intent.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.xigangdachaoshi.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two tabs of rider home: new tasks and orders being delivered. */
public class RiderOrdersTest extends RiderTest {
    /**
     * Set by open, and read by tab.
     */
    private RiderHomeActivity home;

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private XRecyclerView tab(int index) {
        return home.getFragments().get(index).getView().findViewById(R.id.xRecyclerView);
    }

    private void open() {
        home = Robolectric.buildActivity(RiderHomeActivity.class).setup().get();
    }

    @Test
    public void aNewTaskShowsItsGoodsAndStartingItMovesItToDelivering() throws Exception {
        open();
        RecyclerView fresh = tab(0), sending = tab(1);
        await(() -> rows(fresh) == 2 && rows(sending) == 1);
        View first = row(fresh, 0);
        assertEquals("20240520000002", text(first, R.id.tv_orderNum));
        assertEquals("共3件商品，展开查看", text(first, R.id.tv_show));
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.goodsParent)).getChildCount());

        first.findViewById(R.id.tv_show).performClick();
        // Read again because row binds a fresh view, which now shows the expanded state.
        first = row(fresh, 0);
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.goodsParent)).getChildCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_up).getVisibility());

        // Starting delivery takes the lists from 2 new and 1 delivering to 1 and 2, and the
        // order's status becomes 2.
        first.findViewById(R.id.tv_startSend).performClick();
        await(() -> rows(fresh) == 1 && rows(sending) == 2);
        assertEquals("2", order("20240520000002").getString("status"));
        assertEquals("1", text(home, R.id.tvNewNum));
    }

    @Test
    public void aCashOnDeliveryTaskShowsTheCollectTagAndABalancePaidOneDoesNot() throws Exception {
        // The balance-paid order is placed first and the cash one second. New tasks come newest
        // first, so cash is row 0 and balance row 1, both ahead of the two seeded orders.
        String byBalance = paidOrder("801");
        String byCash = paidOrder("801", "1");
        open();
        RecyclerView fresh = tab(0);
        await(() -> rows(fresh) == 4);
        View cash = row(fresh, 0), balance = row(fresh, 1);
        assertEquals(byCash, text(cash, R.id.tv_orderNum));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.tv_state).getVisibility());
        assertEquals(byBalance, text(balance, R.id.tv_orderNum));
        assertEquals(View.GONE, balance.findViewById(R.id.tv_state).getVisibility());
    }

    @Test
    public void newTasksLoadPageByPage() throws Exception {
        // Nine more paid orders plus the two seeded ones make 11 new tasks: a first page of 10,
        // with the counter at 11.
        for (int i = 0; i < 9; i++) paidOrder("801");
        open();
        XRecyclerView fresh = tab(0);
        await(() -> rows(fresh) == 10);
        assertEquals("11", text(home, R.id.tvNewNum));
        offline(() -> {
            pullUp(fresh);
            await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        });
        pullUp(fresh);                                          // the failed page is asked for again
        await(() -> rows(fresh) == 11);
        // With all 11 loaded, one more pull-up marks the list as having no more and adds nothing.
        pullUp(fresh);
        assertTrue(fresh.isNoMore());
        assertEquals(11, rows(fresh));
    }

    @Test
    public void confirmingADeliveryFinishesTheOrderAndPaysTheRider() throws Exception {
        open();
        RecyclerView sending = tab(1);
        await(() -> rows(sending) == 1);
        View first = row(sending, 0);
        assertEquals("确认送达", text(first, R.id.tv_startSend));
        first.findViewById(R.id.tv_startSend).performClick();
        await(() -> rows(sending) == 0 && home.findViewById(R.id.tvSendingNum).getVisibility() == View.GONE);
        // The order ends at status 3. The rider's balance goes from the 86.50 that RiderWalletTest
        // shows to 89.50, a difference of 3.00 that matches the ＄3.00 RiderUserHomeTest shows as
        // today's income.
        assertEquals("3", order("20240520000004").getString("status"));
        assertEquals("89.50", backend("{\"cmd\":\"riderInfo\",\"uid\":\"2001\"}").getString("balance"));
    }

    @Test
    public void navigationOpensTheMapAtTheCustomerAndAnOrderWithoutPlaceSaysSo() throws Exception {
        // Address 801 is saved with an empty lngAndLat, so the order placed to it next, shown
        // first, has no place to navigate to.
        backend("{\"cmd\":\"addOrUpdateAddr\",\"id\":\"801\",\"uid\":\"1001\",\"name\":\"小明\",\"telephone\":\"13800000000\","
                + "\"address\":\"金边市堆谷区\",\"addrDetail\":\"莫尼旺大道88号\",\"lngAndLat\":\"\",\"isDefault\":\"1\"}");
        paidOrder("801");
        open();
        RecyclerView fresh = tab(0);
        await(() -> rows(fresh) == 3);

        row(fresh, 1).findViewById(R.id.tv_navigation).performClick();
        // The seeded order at row 1 opens a geo URI that uses its latitude and longitude both as
        // the centre and as the query.
        assertEquals("geo:11.5560,104.9210?q=11.5560,104.9210",
                shadowOf(home).getNextStartedActivity().getData().toString());

        row(fresh, 0).findViewById(R.id.tv_navigation).performClick();
        await(() -> "收货位置暂缺，无法导航！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aDeliveryTheServerRefusesLeavesTheListAsItIs() throws Exception {
        open();
        RecyclerView fresh = tab(0);
        await(() -> rows(fresh) == 2);
        // Order 502 is changed on the backend before the click, so the start request is refused
        // with the state-changed toast and both rows stay.
        backend("{\"cmd\":\"startPeisong\",\"id\":\"502\",\"type\":\"0\"}");
        row(fresh, 0).findViewById(R.id.tv_startSend).performClick();
        await(() -> "订单状态已变更，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(fresh));
    }
}
