/*
 * Robolectric tests drive the balance screen and its movement history against the in-process
 * BackendServer. The signed-in user is the static StaticUtil.uid, so each test sets it before
 * building an activity. The balance value comes from an intent extra, and the history loads from
 * the backend a page at a time. The tests check the rows, the load-more behaviour through a failed
 * page and the last page, and the empty view.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The balance screen and its history (moneyMingxiList type 0). */
public class BalanceTest extends AppTest {

    /**
     * Sets the shared uid first and only then builds the activity through resume. The uid stays
     * set for the rest of the test.
     */
    private static BalanceDetailActivity history(String uid) {
        StaticUtil.uid = uid;
        return Robolectric.setupActivity(BalanceDetailActivity.class);
    }

    @Test
    public void balanceScreenShowsTheBalanceAndItsHistory() {
        StaticUtil.uid = "1001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBanlanceActivity.class)
                .putExtra("balance", "200.00");
        // The screen shows the balance extra exactly as it was passed, with no reformatting of
        // "200.00".
        UserBanlanceActivity balance = Robolectric.buildActivity(UserBanlanceActivity.class, intent).setup().get();
        assertEquals("200.00", text(balance, R.id.tvBanlance));
        balance.findViewById(R.id.tv_right).performClick();
        // The intent the balance screen started is reused to build the detail screen, so any
        // extras it set reach the history as in the app.
        Intent next = started(balance, BalanceDetailActivity.class);

        BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class, next).setup().get();
        XRecyclerView list = detail.findViewById(R.id.xRecyclerView);
        // Rows arrive asynchronously. User 1001 starts with two movements, a -15.10 order payment
        // and a +100.00 top-up, listed in that order.
        await(() -> rows(list) == 2);
        View first = row(detail, list, 0);
        assertEquals("订单支付", text(first, R.id.tv_title_item));
        assertEquals("-15.10", text(first, R.id.tv_money));
        assertEquals("+100.00", text(row(detail, list, 1), R.id.tv_money));
        // With rows present, the empty view stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void historyPagesOnAtTheEndAndStopsAfterTheLastPage() throws Exception {
        for (int i = 0; i < 9; i++) {   // nine balance payments: 11 movements, two pages of 10
            // Each saved order, for address 801 and one unit of product 101, is paid from the
            // balance by its order number, which adds one movement.
            String saved = BackendServer.call("{\"cmd\":\"saveOrder\",\"uid\":\"1001\",\"addrId\":\"801\",\"pid\":\"101\",\"count\":\"1\"}");
            payFromBalance(new JSONObject(saved).getString("orderNum"));
        }
        BalanceDetailActivity detail = history("1001");
        XRecyclerView list = detail.findViewById(R.id.xRecyclerView);
        // The first page holds 10 of the 11 movements.
        await(() -> rows(list) == 10);
        // With the backend unreachable, the load-more request fails and shows a 网络错误 toast. No row
        // is added.
        offline(() -> {
            scrollToEnd(detail, list);
            await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        });
        scrollToEnd(detail, list);                                  // the failed page is asked for again
        // Row 11 arrives only if the failed page, not the one after it, is requested again.
        await(() -> rows(list) == 11);
        // The oldest movement, the top-up, is last, so the list runs newest first.
        assertEquals("余额充值", text(row(detail, list, 10), R.id.tv_title_item));
        scrollToEnd(detail, list);
        // After the last page, loading more is switched off and the extra scroll adds no row.
        assertFalse(list.isLoadingMoreEnabled());
        assertEquals(11, rows(list));
    }

    @Test
    public void aNewCustomerSeesTheEmptyView() throws Exception {
        // Registering needs the SMS code the backend has just sent, which lastSmsCode reads back.
        // The new account has no movements.
        BackendServer.call("{\"cmd\":\"sendSms\",\"phone\":\"13812345678\",\"areaCode\":\"86\"}");
        String uid = new JSONObject(BackendServer.call("{\"cmd\":\"userRegister\",\"phone\":\"13812345678\",\"areaCode\":\"86\",\"code\":\""
                + BackendServer.lastSmsCode("13812345678") + "\"}")).getString("uid");
        BalanceDetailActivity detail = history(uid);
        // The empty view appears only after the empty answer arrives, so the test waits for it
        // instead of asserting at once.
        await(() -> detail.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(detail.findViewById(R.id.xRecyclerView)));
    }
}
