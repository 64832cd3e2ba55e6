/*
 * Saves an order of product 108 for user 1001 straight through the backend, then opens PayActivity
 * with the extras that confirmation passes, and tests each payment method. Balance payment goes
 * through the SMS-code dialog, cash on delivery pays with no change to the balance, and WeChat
 * goes through BCPay, whose answerer decides the result. awaitPaid checks the shared outcome: the
 * screen finishes and PaySuccessActivity opens for the same order number. Static uid, phone, the
 * SMS dialog singleton and BCPay.answerer are reset after each test.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.dialog.SmsVerificationeDialog;
import com.dorrivik.xigangdachaoshi.app.ui.mine.BindPhoneActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserCommonOrderDetailActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

/** Paying an order: balance with the SMS check, cash on delivery, and WeChat/Alipay through BeeCloud. */
public class PayTest extends AppTest {
    /**
     * The pay screen and the order number it was opened for; open sets both and the helpers read
     * them.
     */
    private Activity pay;
    private String orderNum;

    @After
    public void closeDialog() {
        StaticUtil.uid = "";
        StaticUtil.phone = "";
        SmsVerificationeDialog.INSTANCE.diss();
        // Puts the billing answer back to UNPAID, so a success answer set in one test does not
        // carry over.
        BCPay.answerer = BCPay.UNPAID;
    }

    /** Saves an order of count × product 108 (12.00) and opens PayActivity as the confirmation screen does. */
    private void open(int count, String money) throws Exception {
        StaticUtil.uid = "1001";
        // Saves the order the buy-now way: no cart ids, only pid and count. The answer supplies
        // the order number and the rate passed to the screen.
        JSONObject saved = new JSONObject(BackendServer.call("{\"cmd\":\"saveOrder\",\"uid\":\"1001\",\"addrId\":\"801\","
                + "\"ids\":[],\"pid\":\"108\",\"count\":\"" + count + "\",\"couponId\":\"\",\"qiwangTime\":\"\",\"message\":\"\"}"));
        orderNum = saved.getString("orderNum");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("num", orderNum).putExtra("money", money).putExtra("rate", saved.getString("rate"));
        pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        await(() -> text(pay, R.id.tv_bannale).matches(".*[1-9].*"));    // the loaded balance, not the "（0.0）" before it
        assertEquals(money, text(pay, R.id.tv_money));
        // The rate line shows the rate the saved order returned.
        assertEquals("（当前汇率：1USD=7.10CNY）", text(pay, R.id.tv_rate));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONObject order() throws Exception {
        return new JSONObject(BackendServer.call("{\"cmd\":\"orderDetail\",\"uid\":\"1001\",\"orderNum\":\"" + orderNum + "\"}"));
    }

    private static String balance() throws Exception {
        return new JSONObject(BackendServer.call("{\"cmd\":\"memberInfo\",\"uid\":\"1001\"}")).getString("balance");
    }

    private Intent awaitPaid() {
        // A completed payment finishes the pay screen and starts PaySuccessActivity with the same
        // orderNum.
        await(pay::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNum, next.getStringExtra("orderNum"));
        return next;
    }

    @Test
    public void balancePayChecksTheSmsCodeAndPaysOnce() throws Exception {
        StaticUtil.phone = "13800000000";
        open(1, "15.0");
        pay.findViewById(R.id.view_yue).performClick();
        pay.findViewById(R.id.tv_enter).performClick();
        pay.findViewById(R.id.tv_enter).performClick();            // the dialog opens twice
        Dialog sms = ShadowDialog.getLatestDialog();
        assertEquals("13800000000", ((TextView) sms.findViewById(R.id.et_phone)).getText().toString());
        sms.findViewById(R.id.tv_getCode).performClick();
        // The code is read from the backend's record of the last SMS sent to this phone.
        await(() -> BackendServer.lastSmsCode("13800000000") != null);
        String code = BackendServer.lastSmsCode("13800000000");
        await(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));

        TextView entry = sms.findViewById(R.id.et_code);
        entry.setText(code.substring(0, 4));                       // still typing: no verdict yet
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that cannot be the real one: 222222 if the real code is 111111,
        // else 111111.
        entry.setText(code.equals("111111") ? "222222" : "111111");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));   // the server's check
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A wrong code leaves the order unpaid.
        assertEquals("0", order().getString("status"));

        entry.setText(code);
        Intent success = awaitPaid();
        assertEquals("1", order().getString("status"));
        assertEquals("余额支付", order().getString("payMethod"));
        // Paying once takes 15.00 from the starting balance of 200.00, which leaves 185.00.
        assertEquals("185.00", balance());
        // Waits, then idles the main looper, so a second payment request would have time to show
        // its toast.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("订单状态已变更，请刷新"));        // one balancePayOrder only

        Activity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        done.findViewById(R.id.tv_enter).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserCommonOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderNum, detail.getStringExtra("orderNum"));
        // The success screen opens the order detail with flag 0.
        assertEquals(0, detail.getIntExtra("flag", -1));
    }

    @Test
    public void balancePayWithoutAPhoneAsksToBindOne() throws Exception {
        StaticUtil.phone = "";
        open(1, "15.0");
        pay.findViewById(R.id.view_yue).performClick();
        pay.findViewById(R.id.tv_enter).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // With no phone bound, balance payment opens BindPhoneActivity with type "1" instead of
        // the SMS dialog.
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void aShortBalanceIsRefusedBeforeTheSmsCheck() throws Exception {
        StaticUtil.phone = "13800000000";
        // 20 × 12.00 = 240.0, which is more than the 200.00 balance.
        open(20, "240.0");
        pay.findViewById(R.id.view_yue).performClick();
        pay.findViewById(R.id.tv_enter).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_code));   // only the loading dialog
        assertEquals("0", order().getString("status"));
    }

    @Test
    public void cashOnDeliveryMovesNoMoneyAndTheDetailSaysSo() throws Exception {
        open(20, "240.0");                                         // more than the balance of 200.00
        pay.findViewById(R.id.view_do).performClick();
        pay.findViewById(R.id.tv_enter).performClick();
        Intent success = awaitPaid();
        assertEquals("1", order().getString("status"));
        // The order counts as paid, yet the balance stays at 200.00.
        assertEquals("200.00", balance());

        Activity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        done.findViewById(R.id.tv_enter).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(UserCommonOrderDetailActivity.class, next).setup().get();
        await(() -> "货到付款".equals(text(detail, R.id.tv_payType)));
    }

    @Test
    public void weChatThroughTheUnpaidBillingStandInLeavesTheOrderUnpaid() throws Exception {
        open(1, "15.0");
        pay.findViewById(R.id.view_weixin).performClick();
        pay.findViewById(R.id.tv_enter).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertFalse(pay.isFinishing());
        // 15.0 × 7.10 = 106.5 CNY, which is 10650 fen.
        assertEquals(10650, (int) BCPay.getLastPayParams().billTotalFee);     // 15.0 USD × 7.10 in fen
        // The bill number begins with the order number.
        assertTrue(BCPay.getLastPayParams().billNum.startsWith(orderNum));
        assertEquals("0", order().getString("status"));

        pay.findViewById(R.id.view_zhifubao).performClick();     // no Alipay app
        pay.findViewById(R.id.tv_enter).performClick();
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidBillingAnswerOpensPaySuccess() throws Exception {
        // This answerer reports success for any params, so WeChat payment completes and opens
        // PaySuccessActivity.
        BCPay.answerer = params -> new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, "", "");
        open(1, "15.0");
        pay.findViewById(R.id.view_weixin).performClick();
        pay.findViewById(R.id.tv_enter).performClick();
        awaitPaid();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
