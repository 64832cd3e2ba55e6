/*
 * Covers ApplyTkActivity, starting from the order list as a user would. fromTheList opens
 * UserOrderActivity on tab 2, waits until that tab's fragment has loaded two orders, taps the
 * right-hand button on the card of order 20240520000002, and builds ApplyTkActivity from the
 * intent that tap started. The tests choose goods and a reason with OrderScreens.tapRow, type a
 * description, add photos through OrderScreens.pick and confirm. latestRefund then reads the
 * stored refund back from BackendServer, so the checks are made against what the backend recorded.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.card;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.pick;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.fragment.UserOrderListFra;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** 申请售后: a refund of chosen goods with a reason, a text and photos. */
public class ApplyTkTest extends AppTest {

    @Before
    public void signIn() {
        // Every test runs as user 1001, signed in directly through StaticUtil, with the storage
        // and camera permissions already granted for picking photos.
        StaticUtil.uid = "1001";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Taps 申请退款 on the card of order 502 in the 待发货 tab and opens the screen it asks for. */
    private static ApplyTkActivity fromTheList() {
        UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class,
                new Intent().putExtra("position", 2)).setup().get();
        UserOrderListFra toSend = (UserOrderListFra) orders.getFragments().get(2);
        // The card lookup below needs the tab's list loaded; exactly two orders are expected for
        // this user.
        await(() -> toSend.getViewModel().getList().size() == 2);
        card(toSend.getView().findViewById(R.id.xRecyclerView), "20240520000002")
                .findViewById(R.id.tv_orderRight).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        ApplyTkActivity apply = Robolectric.buildActivity(ApplyTkActivity.class, next).setup().get();
        ListView reasons = apply.findViewById(R.id.lv_reason);
        // The reasons load separately, and this wait for four rows lets the tests tap reason rows
        // 0 and 1 right away.
        await(() -> reasons.getAdapter().getCount() == 4);
        return apply;
    }

    private static JsonObject latestRefund() {
        String list = BackendServer.call("{\"cmd\":\"refundOrderList\",\"uid\":\"1001\",\"nowPage\":\"1\"}");
        // Takes the refundId of the first entry in refundOrderList and fetches that refund's
        // detail.
        String id = new JsonParser().parse(list).getAsJsonObject().getAsJsonArray("dataList").get(0)
                .getAsJsonObject().get("refundId").getAsString();
        return new JsonParser().parse(BackendServer.call("{\"cmd\":\"refundOrderDetail\",\"refundId\":\"" + id + "\"}"))
                .getAsJsonObject();
    }

    private static void addPhotos(ApplyTkActivity apply, int n) throws Exception {
        GridView photos = apply.findViewById(R.id.gv_imgs);
        // Taps the grid's last cell, and pick then supplies n photos to the screen.
        photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).performClick();
        pick(apply, n);
    }

    @Test
    public void aRefundOfOneLineWithReasonTextAndPhotosIsRecorded() throws Exception {
        ApplyTkActivity apply = fromTheList();
        ListView goods = apply.findViewById(R.id.lv_goods);
        assertEquals(2, goods.getAdapter().getCount());
        // Selects goods row 1, whose refund amount the backend records as 5.60.
        tapRow(goods, 1);
        tapRow(apply.findViewById(R.id.lv_reason), 0);
        ((EditText) apply.findViewById(R.id.et_reason)).setText("饼干碎了");
        addPhotos(apply, 2);
        apply.findViewById(R.id.tv_confirm).performClick();
        await(apply::isFinishing);

        JsonObject refund = latestRefund();
        assertEquals("20240520000002", refund.get("orderNum").getAsString());
        assertEquals("5.60", refund.get("refundMoney").getAsString());
        // The stored content is the chosen reason's text, a Chinese comma, then the typed
        // description, for example reason row 0 plus "饼干碎了".
        assertEquals("商品质量问题，饼干碎了", refund.get("content").getAsString());
        assertEquals(2, refund.getAsJsonArray("imageList").size());
        // dataList holds one entry, matching the one goods row that was selected.
        assertEquals(1, refund.getAsJsonArray("dataList").size());
    }

    @Test
    public void aDeletedPhotoIsNotUploaded() throws Exception {
        ApplyTkActivity apply = fromTheList();
        tapRow(apply.findViewById(R.id.lv_goods), 0);
        tapRow(apply.findViewById(R.id.lv_reason), 1);
        ((EditText) apply.findViewById(R.id.et_reason)).setText("不新鲜");
        addPhotos(apply, 3);
        GridView photos = apply.findViewById(R.id.gv_imgs);
        assertEquals(3, photos.getAdapter().getCount());
        // Deletes the photo at index 1 with its tv_del button.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.tv_del).performClick();
        // The grid still shows three cells after the deletion, but only two images are uploaded.
        assertEquals(3, photos.getAdapter().getCount());
        apply.findViewById(R.id.tv_confirm).performClick();
        await(apply::isFinishing);
        assertEquals(2, latestRefund().getAsJsonArray("imageList").size());
    }

    @Test
    public void withoutGoodsOrReasonOrTextNothingIsSent() {
        ApplyTkActivity apply = fromTheList();
        apply.findViewById(R.id.tv_confirm).performClick();
        // Each tap is followed by an idle so the toast is already shown when the assertion reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择要退款的商品", ShadowToast.getTextOfLatestToast());
        ListView goods = apply.findViewById(R.id.lv_goods);
        tapRow(goods, 0);
        // A second tap on the same row unselects it, so the goods check fails again.
        tapRow(goods, 0);
        apply.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择要退款的商品", ShadowToast.getTextOfLatestToast());
        tapRow(goods, 0);
        apply.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tapRow(apply.findViewById(R.id.lv_reason), 0);
        apply.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // None of the refused confirmations reached the backend, since user 1001's refund list is
        // still empty.
        assertTrue(BackendServer.call("{\"cmd\":\"refundOrderList\",\"uid\":\"1001\",\"nowPage\":\"1\"}")
                .contains("\"dataList\":[]"));
    }
}
