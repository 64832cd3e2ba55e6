/*
 * Checks UserOrderActivity, a ViewPager of UserOrderListFra tabs over user 1001's orders, where
 * the position extra picks the tab shown first. open builds the screen and stores it in the screen
 * field, which tab and the started-intent checks read, so each test calls open before tab. Tests
 * change orders through BackendServer.call, card buttons or a posted DoOrderModel event. They then
 * assert card text, the activity each button starts, and the status the backend reports, waiting
 * for lists that refill asynchronously.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.answer;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.card;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.status;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.fragment.UserOrderListFra;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.PayActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** 我的订单: five tabs of the signed-in user's orders and the buttons on each card. */
public class UserOrderListTest extends AppTest {

    /**
     * Set by open and read by tab and by every shadowOf(screen) check; each test builds its own.
     */
    private UserOrderActivity screen;

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    /** Opens the orders screen on a tab, as MineFragemnt does, and waits for that tab's list. */
    private XRecyclerView open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderActivity.class)
                .putExtra("position", position);
        screen = Robolectric.buildActivity(UserOrderActivity.class, intent).setup().get();
        return tab(position);
    }

    private XRecyclerView tab(int position) {
        // A tab counts as loaded once its fragment has a view and its view model has a non-empty
        // rate; the list is read only after both hold, so counts never see an unfilled adapter.
        UserOrderListFra fra = (UserOrderListFra) screen.getFragments().get(position);
        await(() -> fra.getView() != null && !fra.getViewModel().getRate().isEmpty());
        return fra.getView().findViewById(R.id.xRecyclerView);
    }

    private static int rows(RecyclerView list) {
        // Counts the wrapped adapter that getOriginalAdapter returns, so only orders are counted.
        return ((XRecyclerView) list).getOriginalAdapter().getItemCount();
    }

    @Test
    public void opensOnTheAskedTabWithOnlyItsOrders() {
        // Tab 2 opens showing two orders; card 20240520000002 shows 3 items totalling 15.10 with a
        // refund button on the right.
        XRecyclerView toSend = open(2);
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, rows(toSend));
        View card = card(toSend, "20240520000002");
        assertEquals("待发货", text(card, R.id.tv_state));
        assertEquals("申请退款", text(card, R.id.tv_orderRight));
        assertEquals("共3件商品  合计：＄15.10", text(card, R.id.tv_total));
    }

    @Test
    public void aTabLeftForTheFarEndAndOpenedAgainFollowsOrderEvents() {
        open(0);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(4, false);                     // the pager drops the first tab
        // Going back to tab 0 rebuilds it, so tab(0) waits again for the new fragment's list.
        pager.setCurrentItem(0, false);
        XRecyclerView all = tab(0);
        // The cancel happens only on the server. The card can change only after the posted
        // DoOrderModel makes the rebuilt tab reload.
        BackendServer.call("{\"cmd\":\"cancelOrder\",\"id\":\"501\",\"reasonId\":\"1\"}");
        EventBus.getDefault().post(new DoOrderModel());
        await(() -> "已取消".equals(text(card(all, "20240520000001"), R.id.tv_state)));
    }

    @Test
    public void aTabWithNoOrdersShowsNoList() {
        // Cancelling order 501 first leaves the unpaid tab with no orders, so it opens with zero
        // rows and the list hidden.
        BackendServer.call("{\"cmd\":\"cancelOrder\",\"id\":\"501\",\"reasonId\":\"1\"}");
        XRecyclerView unpaid = open(1);
        assertEquals(0, rows(unpaid));
        assertEquals(View.GONE, unpaid.getVisibility());
    }

    @Test
    public void theAllTabLoadsItsSecondPageAtTheEnd() {
        // With four more orders the all tab holds 11: the first page shows 10, and the 11th comes
        // only on the next page.
        for (int i = 0; i < 4; i++) {
            BackendServer.call("{\"cmd\":\"saveOrder\",\"uid\":\"1001\",\"addrId\":\"801\",\"pid\":\"101\",\"count\":\"1\"}");
        }
        XRecyclerView all = open(0);
        assertEquals(10, rows(all));
        // Laying the list out and reporting an idle scroll state stands in for a user reaching the
        // end, which makes the list ask for page two.
        OrderScreens.layOut(all);
        all.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> rows(all) == 11);
        assertEquals("已取消", text(card(all, "20240520000007"), R.id.tv_state));
    }

    @Test
    public void aCardOpensTheDetailForItsState() {
        // Each state opens its own detail. Order 504 goes to the common detail with orderId 504.
        // Orders 506 and 507 go to the done detail, with tag 0 and tag 1.
        XRecyclerView all = open(0);
        card(all, "20240520000004").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserCommonOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("504", next.getStringExtra("orderId"));

        card(all, "20240520000006").performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserOrderDoneDetailActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so this check also passes if the tag extra is absent; only
        // the tag 1 case proves the extra is sent.
        assertEquals(0, next.getIntExtra("tag", 0));

        card(all, "20240520000007").performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserOrderDoneDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tag", 0));
    }

    @Test
    public void aDoneCardsRightButtonOpensItsDetailThatLoads() {
        // On a done card the right button opens the common detail, not the done one; the detail is
        // awaited until its status loads as 4 before its button label is read.
        card(open(0), "20240520000006").findViewById(R.id.tv_orderRight).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserCommonOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        UserCommonOrderDetailActivity detail =
                Robolectric.buildActivity(UserCommonOrderDetailActivity.class, next).setup().get();
        await(() -> "4".equals(detail.getViewModel().getStatus()));
        assertEquals("再来一单", text(detail, R.id.tvRight));
    }

    @Test
    public void payingAnUnpaidOrderOpensPayWithItsNumberMoneyAndRate() {
        // Unpaid order 501: the right button must start PayActivity with its number, money 9.40
        // and a non-empty rate, and the left must start CancelOrderActivity with id 501.
        View card = card(open(1), "20240520000001");
        assertEquals("取消订单", text(card, R.id.tv_orderLeft));
        card.findViewById(R.id.tv_orderRight).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20240520000001", next.getStringExtra("num"));
        assertEquals("9.40", next.getStringExtra("money"));
        assertEquals(false, next.getStringExtra("rate").isEmpty());

        // next is read again because getNextStartedActivity removed the pay intent already.
        card.findViewById(R.id.tv_orderLeft).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CancelOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("id"));
    }

    @Test
    public void confirmingReceiptOnACardMovesTheOrderToRateAfterYes() {
        XRecyclerView toReceive = open(3);
        View card = card(toReceive, "20240520000004");
        assertEquals(View.GONE, card.findViewById(R.id.tv_orderLeft).getVisibility());
        card.findViewById(R.id.tv_orderRight).performClick();
        // Answering no leaves the backend status at 2. Answering yes moves it to 3, empties this
        // to-receive tab and brings the rate tab, 4, to two orders.
        answer(false);
        assertEquals("2", status("20240520000004"));

        card.findViewById(R.id.tv_orderRight).performClick();
        answer(true);
        await(() -> rows(toReceive) == 0);
        assertEquals("3", status("20240520000004"));
        XRecyclerView toRate = tab(4);
        await(() -> rows(toRate) == 2);
    }
}
