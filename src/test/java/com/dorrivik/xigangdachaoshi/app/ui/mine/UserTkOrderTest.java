/*
 * Checks the refund screens for user 1001: UserTkOrderListActivity, which pages refunds and opens
 * UserTkOrderDetailActivity for a tapped row, and that detail screen. Refunds are made straight
 * through the backend. paidAndRefunded saves a one-item order, pays it, looks up its id and files
 * a refund. The detail test refunds one line of order 502 with a reason text and two photos.
 * Screens are then built and awaited until their lists or amounts show the expected values.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** 退款/售后: the refund list and a refund's progress page. */
public class UserTkOrderTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    private static JsonObject call(String json) {
        // Parses the backend's reply with Gson; a reply that is not a JSON object throws.
        return new JsonParser().parse(BackendServer.call(json)).getAsJsonObject();
    }

    /** A paid order of one banana with a refund asked for it; returns the refund id. */
    private static String paidAndRefunded() {
        // The steps must run in this order. saveOrder gives the order number, payFromBalance pays
        // it, and orderDetail turns the number into the order id. refundOrder needs that id and
        // asks to refund product 101 with reason 13.
        String num = call("{\"cmd\":\"saveOrder\",\"uid\":\"1001\",\"addrId\":\"801\",\"pid\":\"101\",\"count\":\"1\"}")
                .get("orderNum").getAsString();
        payFromBalance(num);
        String id = call("{\"cmd\":\"orderDetail\",\"orderNum\":\"" + num + "\"}").get("orderId").getAsString();
        return call("{\"cmd\":\"refundOrder\",\"id\":\"" + id + "\",\"productIds\":[\"101\"],\"reasonId\":\"13\"}")
                .get("refundId").getAsString();
    }

    private static int rows(XRecyclerView list) {
        return list.getOriginalAdapter().getItemCount();
    }

    @Test
    public void theListPagesAndARowOpensItsRefund() {
        // Eleven refunds fill a page of 10 and leave one for the second page.
        for (int i = 0; i < 11; i++) paidAndRefunded();
        UserTkOrderListActivity refunds = Robolectric.setupActivity(UserTkOrderListActivity.class);
        XRecyclerView list = refunds.findViewById(R.id.xRecyclerView);
        await(() -> rows(list) == 10);
        OrderScreens.layOut(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> rows(list) == 11);

        OrderScreens.layOut(list);
        // Adapter position getHeaderViewCount is the first data row, past any headers; a
        // single-banana refund must show 2.50 and the 审核中 state.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(list.getHeaderViewCount());
        assertEquals("审核中", text(first.itemView, R.id.tv_state));
        assertEquals("退款金额：＄2.50", text(first.itemView, R.id.tv_money));
        first.itemView.performClick();
        Intent next = shadowOf(refunds).getNextStartedActivity();
        assertEquals(UserTkOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The refund id is made by the server, so it is only checked to be non-empty.
        assertTrue(!next.getStringExtra("refundId").isEmpty());
    }

    @Test
    public void aRefundShowsItsGoodsAmountReasonTimesAndPhotos() {
        String refundId = call("{\"cmd\":\"refundOrder\",\"id\":\"502\",\"productIds\":[\"5022\"],\"reasonId\":\"11\","
                + "\"content\":\"饼干碎了\",\"imageList\":[\"/xigangshop/upload/p110.png\",\"/xigangshop/upload/p107.png\"]}")
                .get("refundId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTkOrderDetailActivity.class)
                .putExtra("refundId", refundId);
        UserTkOrderDetailActivity refund = Robolectric.buildActivity(UserTkOrderDetailActivity.class, intent).setup().get();
        await(() -> text(refund, R.id.tv_money).equals("＄5.60"));
        assertEquals("原路退回", text(refund, R.id.tv_type));
        assertEquals("订单号：20240520000002", text(refund, R.id.tv_orderNum));
        assertEquals("退款原因：商品质量问题，饼干碎了", text(refund, R.id.tv_reason));
        // The creation time, with its label stripped, must equal the time shown for the refund
        // request.
        String asked = text(refund, R.id.tv_creatTime).replace("创建时间：", "");
        assertEquals(asked, text(refund, R.id.tv_tksq_time));
        assertEquals(1, ((ListView) refund.findViewById(R.id.lv_goods)).getAdapter().getCount());
        assertEquals(2, ((GridView) refund.findViewById(R.id.gv_pz)).getAdapter().getCount());
    }
}
