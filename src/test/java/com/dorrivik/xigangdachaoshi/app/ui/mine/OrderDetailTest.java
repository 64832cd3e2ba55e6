/*
 * Tests for the two order detail screens. The first screen handles open orders, from unpaid to
 * awaiting a rating. It is opened with an order id and number, and it shows the order's lines, a
 * map marker, and left and right buttons that change with the status. The second screen handles
 * finished and cancelled orders, chosen by a tag extra. The tests check the buttons by the screens
 * and intents they start, or by the status the backend stores.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.answer;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.status;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.PayActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The order detail pages: an open order (unpaid to rate) with its map, and a finished or cancelled one. */
public class OrderDetailTest extends AppTest {

    @Before
    public void signIn() {
        // Every order used here is read as user 1001.
        StaticUtil.uid = "1001";
    }

    /** Opens the detail as a card of the order list does and waits for the order to show. */
    private static UserCommonOrderDetailActivity open(String orderId, String orderNum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommonOrderDetailActivity.class)
                .putExtra("orderNum", orderNum).putExtra("orderId", orderId);
        UserCommonOrderDetailActivity detail =
                Robolectric.buildActivity(UserCommonOrderDetailActivity.class, intent).setup().get();
        // The status stays null until the detail has loaded, so its being set marks the page as
        // filled.
        await(() -> detail.getViewModel().getStatus() != null);
        return detail;
    }

    private static String next(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call reads
        // the next started screen once.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void anUnpaidOrderShowsItsGoodsLinesAndPlaceAndPays() {
        // Order 501 is unpaid, so its buttons offer cancel and pay.
        UserCommonOrderDetailActivity detail = open("501", "20240520000001");
        assertEquals("取消订单", text(detail, R.id.tvLeft));
        assertEquals("立即支付", text(detail, R.id.tvRight));
        assertEquals("金边市堆谷区莫尼旺大道88号", text(detail, R.id.tvAddress));
        assertEquals("＄3.00", text(detail, R.id.tv_sendPrice));
        assertEquals("＄9.40", text(detail, R.id.tvPrice));
        assertEquals("订单号：20240520000001", text(detail, R.id.tv_orderNum));
        // The expected-time line is hidden for an unpaid order. It is visible once the order is
        // accepted, as the next test shows.
        assertEquals(View.GONE, detail.findViewById(R.id.tvYjTime).getVisibility());
        ListView goods = detail.findViewById(R.id.lv_goods);
        assertEquals(1, goods.getAdapter().getCount());

        // The map has one marker at the delivery place, titled with the order's state.
        GoogleMap map = detail.getViewModel().getGoogleMap();
        Marker marker = map.getMarkers().get(0);
        assertEquals("等待付款", marker.getTitle());
        assertEquals(11.556, marker.getPosition().latitude, 1e-6);
        assertEquals(104.921, marker.getPosition().longitude, 1e-6);
        // The marker's info window counts down the time left to pay.
        assertTrue(text(map.getInfoWindowView(), R.id.tv_time).startsWith("剩余支付时间："));

        detail.findViewById(R.id.tvRight).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Paying passes the order number, the total of 9.40 and a rate of 7.10 to the pay screen.
        assertEquals("20240520000001", pay.getStringExtra("num"));
        assertEquals("9.40", pay.getStringExtra("money"));
        assertEquals("7.10", pay.getStringExtra("rate"));

        detail.findViewById(R.id.tvLeft).performClick();
        // next removes the pay intent above, so here it reads the cancel screen.
        assertEquals(CancelOrderActivity.class.getName(), next(detail));
    }

    @Test
    public void anAcceptedOrderCallsTheSellerOnceThePhoneMayBeUsedAndOpensOnlineService() {
        // Order 502 has been accepted, so the left button contacts the seller.
        UserCommonOrderDetailActivity detail = open("502", "20240520000002");
        assertEquals("联系卖家", text(detail, R.id.tvLeft));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvYjTime).getVisibility());
        assertEquals("商家已接单", detail.getViewModel().getGoogleMap().getMarkers().get(0).getTitle());

        detail.findViewById(R.id.tvLeft).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
        // Empty arrays are what a cancelled permission request returns, so no call is placed.
        detail.onRequestPermissionsResult(0, new String[0], new int[0]);     // the request was cancelled
        assertNull(shadowOf(detail).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted and a granted result arrives, the seller is called.
        detail.onRequestPermissionsResult(0, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008008800", call.getDataString());

        // ivKf opens online service in the web screen.
        detail.findViewById(R.id.ivKf).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("在线客服", web.getStringExtra("title"));
    }

    @Test
    public void aDeliveringOrderShowsTheRiderAndConfirmsReceiptAfterYes() {
        // Order 504 is out for delivery: the left button is hidden, and the rider panel and phone
        // are shown.
        UserCommonOrderDetailActivity detail = open("504", "20240520000004");
        assertEquals(View.GONE, detail.findViewById(R.id.tvLeft).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llSend).getVisibility());
        assertEquals("派单员：13900000000", text(detail, R.id.tvRiderPhone));
        Marker rider = detail.getViewModel().getGoogleMap().getMarkers().get(0);
        assertEquals("商品正在配送", rider.getTitle());
        // The marker now sits at the rider's position, 11.5564, not at the delivery place at
        // 11.556.
        assertEquals(11.5564, rider.getPosition().latitude, 1e-6);

        detail.findViewById(R.id.tvRight).performClick();
        // Declining the confirmation sends nothing, so the stored status stays "2".
        answer(false);
        assertEquals("2", status("20240520000004"));
        detail.findViewById(R.id.tvRight).performClick();
        // Confirming receipt moves the status to "3" and closes the screen.
        answer(true);
        await(detail::isFinishing);
        assertEquals("3", status("20240520000004"));
    }

    @Test
    public void toRateOpensTheRatingAndRefreshShowsTheOrderAsItIsNow() {
        UserCommonOrderDetailActivity detail = open("505", "20240520000005");
        assertEquals("去评价", text(detail, R.id.tvRight));
        assertEquals("完成时间：2024-05-20 07:45:00", text(detail, R.id.tv_endTime));
        detail.findViewById(R.id.tvRight).performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();
        assertEquals(EvaluateOrderActivity.class.getName(), rate.getComponent().getClassName());
        // The rating screen gets both the order id and its number.
        assertEquals("505", rate.getStringExtra("id"));
        assertEquals("20240520000005", rate.getStringExtra("orderNum"));

        // Rating the order directly on the backend, with an empty list, moves it to status 4
        // without the UI.
        backend.BackendServer.call("{\"cmd\":\"evaluateOrder\",\"id\":\"505\",\"evaluateList\":[]}");
        // ivRefresh reloads the order, and the right button changes from 去评价 to 再来一单.
        detail.findViewById(R.id.ivRefresh).performClick();
        await(() -> "4".equals(detail.getViewModel().getStatus()));
        assertEquals("再来一单", text(detail, R.id.tvRight));
    }

    @Test
    public void backAfterPayingGoesToTheHomeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommonOrderDetailActivity.class)
                .putExtra("orderNum", "20240520000002").putExtra("flag", 0);
        UserCommonOrderDetailActivity detail =
                Robolectric.buildActivity(UserCommonOrderDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.ivBack).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The cmd extra "shouye" selects the home tab in the main screen, and the detail screen
        // finishes.
        assertEquals("shouye", home.getStringExtra("cmd"));
        assertTrue(detail.isFinishing());
    }

    private static UserOrderDoneDetailActivity done(String orderNum, int tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderDoneDetailActivity.class)
                .putExtra("orderNum", orderNum).putExtra("tag", tag);
        UserOrderDoneDetailActivity detail =
                Robolectric.buildActivity(UserOrderDoneDetailActivity.class, intent).setup().get();
        // The order number line shows the number only after loading, which this wait relies on.
        await(() -> text(detail, R.id.tv_orderNum).endsWith(orderNum));
        return detail;
    }

    @Test
    public void aFinishedOrderShowsItsLinesAndItsButtonsGoHome() {
        // Tag 0 opens a finished order. The cancelled test below passes tag 1.
        UserOrderDoneDetailActivity detail = done("20240520000006", 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llDone).getVisibility());
        // The total is read through the screen's binding.
        assertEquals("＄33.00", detail.getViewModel().getBind().tvPrice.getText().toString());
        assertEquals("＄0.00", text(detail, R.id.tv_sendPrice));
        assertEquals("余额支付", text(detail, R.id.tv_payType));
        assertEquals("完成时间：2024-05-18 17:50:00", text(detail, R.id.tv_endTime));
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_goods)).getAdapter().getCount());
        detail.findViewById(R.id.tvRight).performClick();
        // The right button starts the main screen.
        assertEquals(MainActivity.class.getName(), next(detail));
        // The left button also starts the main screen. Its intent is kept for the check below.
        detail.findViewById(R.id.tvLeft).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();

        // MainActivity is one per task: it already runs, on the 我的 tab the orders came from.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_mine).performClick();
        // The left button's intent reaches the running main screen through newIntent, not a fresh
        // screen.
        main.newIntent(home);
        shadowOf(Looper.getMainLooper()).idle();
        // The intent switches from the 我的 tab, tab3, to the home tab, tab0.
        assertFalse(main.get().getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("tab3").isHidden());
    }

    @Test
    public void aCancelledOrderSaysSoAndHidesTheDelivery() {
        // Tag 1 opens a cancelled order: the state reads 订单已取消 and the completion block is hidden.
        UserOrderDoneDetailActivity detail = done("20240520000007", 1);
        assertEquals("订单已取消", text(detail, R.id.tvState));
        assertEquals(View.GONE, detail.findViewById(R.id.llDone).getVisibility());
        assertEquals("＄28.00", detail.getViewModel().getBind().tvPrice.getText().toString());
    }
}
