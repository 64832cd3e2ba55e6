/*
 * Tests the order confirmation screen by feeding it cart lines read from the backend, or the
 * intent that buy now builds, then checking the freight rule, coupon and total labels, and the
 * order that submit saves. Coupon and address choices come back through the shadow's
 * receiveResult, just as the real picker screens would return them, and delivery-time choices go
 * through the DeliveryTimeDialog and its wheel popup. Because uid, phone and the dialog singleton
 * are static, closeDialog resets them after each test. Freight in these tests is $3.00 below the
 * $30.00 threshold and $0 at or above it.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.dialog.DeliveryTimeDialog;
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserTicketActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.address.ManageAddressActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import backend.BackendServer;

/** Order confirmation: address, freight rule, coupons, delivery time, note and submit. */
@Config(qualifiers = "h1600dp")
public class ConfirmationOrderTest extends AppTest {
    /**
     * The confirmation activity under test, which open sets.
     */
    private Activity screen;

    @After
    public void closeDialog() {
        // uid, phone and DeliveryTimeDialog.INSTANCE are static and outlive a test, so they are
        // cleared here to keep one test's state out of the next.
        StaticUtil.uid = "";
        StaticUtil.phone = "";
        DeliveryTimeDialog.INSTANCE.diss();
    }

    /** Opens the screen with the user's cart lines for these products, as the cart's checkout does. */
    private void openWithCart(String... productIds) {
        // Reads user 1001's cart through Gson into CarModel and keeps the lines in the order the
        // ids are given; an id that is not in the cart is skipped, so the list gets shorter.
        StaticUtil.uid = "1001";
        CarModel cart = new Gson().fromJson(BackendServer.call("{\"cmd\":\"cartList\",\"uid\":\"1001\",\"nowPage\":\"1\"}"),
                CarModel.class);
        ArrayList<CarModel.cartModel> list = new ArrayList<>();
        for (String pid : productIds) {
            for (CarModel.cartModel line : cart.getCartList()) if (line.getProductId().equals(pid)) list.add(line);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationOrderActivity.class);
        intent.putExtra("list", list);
        open(intent);
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(ConfirmationOrderActivity.class, intent).setup().get();
        // Waits for both answers the screen loads on start: the freight rule text and the coupon
        // label that ends in "优惠券". Totals are final only after both arrive.
        await(() -> !text(R.id.tv_manjian).isEmpty() && text(R.id.tv_coupon).endsWith("优惠券"));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Submits and returns the PayActivity intent, after the order was saved. */
    private Intent submit() {
        screen.findViewById(R.id.tv_buy).performClick();
        // Saving the order finishes this screen, so the PayActivity intent is read only after the
        // screen is finishing.
        await(screen::isFinishing);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    private static JSONObject order(String orderNum) throws Exception {
        return new JSONObject(BackendServer.call("{\"cmd\":\"orderDetail\",\"uid\":\"1001\",\"orderNum\":\"" + orderNum + "\"}"));
    }

    private void pickCoupon(String id, String money) {
        screen.findViewById(R.id.coupon).performClick();
        // The coupon row opens UserTicketActivity for a result. The test answers it with result
        // code 0 and then idles the main looper, so the result is handled before the next
        // assertion.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserTicketActivity.class.getName(), asked.getComponent().getClassName());
        Intent back = new Intent();
        // When the id is null the reply intent carries no "coupon" extra, which the screen treats
        // as no coupon chosen.
        if (id != null) {
            DataListModel coupon = new DataListModel();
            coupon.setId(id);
            coupon.setMoney(money);
            back.putExtra("coupon", coupon);
        }
        shadowOf(screen).receiveResult(asked, 0, back);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void cartCheckoutShowsTheDefaultAddressAndFreightAndSubmitsWithTheNote() throws Exception {
        openWithCart("104");
        assertEquals("小明", text(R.id.tv_name));
        assertEquals("金边市堆谷区莫尼旺大道88号", text(R.id.tv_address));
        // Product 104 × 2 comes to 2.4; that is under the $30.00 threshold, so the $3.00 fee
        // applies and the total is 5.4.
        assertEquals("$1.00起送（满$30.00免配送费）", text(R.id.tv_manjian));
        assertEquals("有可用优惠券", text(R.id.tv_coupon));
        assertEquals("共2件", text(R.id.tv_total_num));
        assertEquals("$3.00", text(R.id.tv_fee));
        assertEquals("$5.4", text(R.id.tv_total_money));

        ((TextView) screen.findViewById(R.id.et_note)).setText("请放在门口");
        Intent pay = submit();
        assertEquals("5.4", pay.getStringExtra("money"));
        // The pay intent carries the total without trailing zeros ("5.4") and the exchange rate,
        // while the backend stores the same amount as "5.40".
        assertEquals("7.10", pay.getStringExtra("rate"));
        JSONObject order = order(pay.getStringExtra("num"));
        assertEquals("0", order.getString("status"));
        assertEquals("5.40", order.getString("payMoney"));
        assertEquals("请放在门口", order.getString("remark"));
        // Submitting removes the ordered lines from the cart, which leaves it empty.
        assertEquals("[]", new JSONObject(BackendServer.call("{\"cmd\":\"cartList\",\"uid\":\"1001\",\"nowPage\":\"1\"}"))
                .getJSONArray("cartList").toString());
    }

    @Test
    public void freeDeliveryFromTheThresholdAndASecondCouponReplacesTheFirst() throws Exception {
        // Twelve of product 101 at $2.50 reach the $30.00 threshold exactly, so the fee drops to
        // $0.
        BackendServer.call("{\"cmd\":\"addCart\",\"uid\":\"1001\",\"pid\":\"101\",\"count\":\"12\"}");   // 30.00
        openWithCart("101");
        assertEquals("$0", text(R.id.tv_fee));
        assertEquals("$30.0", text(R.id.tv_total_money));

        pickCoupon("302", "2.00");
        assertEquals("-2.00", text(R.id.tv_coupon));
        assertEquals("$28.0", text(R.id.tv_total_money));
        // The second coupon replaces the first instead of stacking: the total is 30 − 5 = 25, not
        // 28 − 5 = 23.
        pickCoupon("301", "5.00");
        assertEquals("-5.00", text(R.id.tv_coupon));
        assertEquals("$25.0", text(R.id.tv_total_money));

        Intent pay = submit();
        assertEquals("25.0", pay.getStringExtra("money"));
        JSONObject order = order(pay.getStringExtra("num"));
        assertEquals("25.00", order.getString("payMoney"));
        assertEquals("0.00", order.getString("freight"));
    }

    @Test
    public void droppingTheCouponKeepsTheFreightAndAnotherAddressIsUsed() throws Exception {
        openWithCart("104");
        pickCoupon("303", "1.00");
        assertEquals("$4.4", text(R.id.tv_total_money));
        screen.findViewById(R.id.coupon).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The coupon picker receives the goods subtotal without the fee (2.4, not 5.4) and the id
        // of the coupon chosen now.
        assertEquals("2.4", asked.getStringExtra("money"));
        assertEquals("303", asked.getStringExtra("couponId"));
        shadowOf(screen).receiveResult(asked, 0, new Intent());       // no coupon
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no coupon the label falls back and the total is back to 2.4 + 3.00.
        assertEquals("暂无优惠", text(R.id.tv_coupon));
        assertEquals("$5.4", text(R.id.tv_total_money));

        screen.findViewById(R.id.address).performClick();
        Intent addressAsked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ManageAddressActivity.class.getName(), addressAsked.getComponent().getClassName());
        // The address book is opened for a result with flag 0, and the returned address replaces
        // the default one.
        assertEquals(0, addressAsked.getIntExtra("flag", -1));
        DataListModel address = new DataListModel();
        address.setId("802");
        address.setName("小明");
        address.setTelephone("13800000001");
        address.setAddress("金边市桑园区钻石岛1号楼");
        shadowOf(screen).receiveResult(addressAsked, 0, new Intent().putExtra("address", address));
        assertEquals("13800000001", text(R.id.tv_phone));

        Intent pay = submit();
        JSONObject order = order(pay.getStringExtra("num"));
        assertEquals("5.40", order.getString("payMoney"));
        // The saved order uses the telephone of the address picked here.
        assertEquals("13800000001", order.getString("telephone"));
    }

    @Test
    public void deliveryTimeIsTodayOrPickedFromTheWheels() throws Exception {
        openWithCart("104");
        screen.findViewById(R.id.time).performClick();
        // Choosing the custom option and confirming opens the wheel popup; confirming the wheels
        // without turning them gives today at 00:00.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zidingyi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wheels.isShowing());
        wheels.getContentView().findViewById(R.id.tv_confirm).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 00:00", text(R.id.tv_time));
        // The order is submitted and then paid with payFromBalance before its expected send time
        // is read.
        String num = submit().getStringExtra("num");
        payFromBalance(num);
        assertEquals(today + " 00:00:00", order(num).getString("yujiSendTime"));   // the picked time reached the order
    }

    @Test
    public void choosingNowAgainShowsIt() {
        openWithCart("104");
        screen.findViewById(R.id.time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zidingyi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        // After a custom time is set, picking the immediate option again replaces the label with
        // "立即送达".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        screen.findViewById(R.id.time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_liji).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        assertEquals("立即送达", text(R.id.tv_time));
    }

    @Test
    public void buyNowOrdersTheOneProduct() throws Exception {
        // Buy now from the detail of product 108 passes a single line with no cart read. 12.00
        // plus the $3.00 fee gives $15.0.
        StaticUtil.uid = "1001";
        Intent details = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", "108");
        Activity product = Robolectric.buildActivity(CommodityDetailsActivity.class, details).setup().get();
        await(() -> hasText(product.getWindow().getDecorView(), "泰国香米"));
        product.findViewById(R.id.tv_buy).performClick();
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmationOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(0, confirm.getIntExtra("flag", -1));
        open(confirm);
        assertEquals("共1件", text(R.id.tv_total_num));
        assertEquals("$15.0", text(R.id.tv_total_money));

        RecyclerView rows = screen.findViewById(R.id.rv_order);
        // The first order row opens the product's detail again, with id 108.
        rows.getChildAt(0).performClick();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("108", again.getStringExtra("id"));

        Intent pay = submit();
        JSONObject order = order(pay.getStringExtra("num"));
        assertEquals("15.00", order.getString("payMoney"));
        // The saved order's item list holds product 108.
        assertEquals("108", order.getJSONArray("dataList").getJSONObject(0).getString("id"));
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given text exactly,
     * and stops at the first match.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
