/*
 * Tests recharging from the package list to payment, with the BCPay billing service answered by a
 * replaceable answerer that is reset to UNPAID after each test. open() builds each screen from the
 * intent the previous screen started, so extras such as orderNum, money and rate pass along as
 * they do in the app. The checks cover the package grid and its selection, the terms page, the
 * required payment-method choice, the amount sent to BCPay, and, on a paid answer, the closing of
 * the balance screens and the mine tab's reloaded balance.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.TcAdapter;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

/** Recharge: packages, terms, the recharge order and its payment through the billing service. */
public class RechargeTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    @After
    public void unpaidAgain() {
        // The answerer is shared across tests, so restoring UNPAID keeps the paid answerer set by
        // one test from reaching the others.
        BCPay.answerer = BCPay.UNPAID;
    }

    /**
     * Builds the given screen from the next intent `from` started; started() fails the test if
     * that intent targets another screen.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, android.app.Activity from) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static void packagesShown(RechargeActivity recharge) {
        GridView grid = recharge.findViewById(R.id.gvTc);
        // The packages come from the backend, so the grid is read only once all three have
        // arrived.
        await(() -> grid.getAdapter().getCount() == 3);
    }

    @Test
    public void packagesShowTheFirstChosenTheTermsOpenAndRechargeOpensPaymentForTheChosenOne() throws Exception {
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        packagesShown(recharge);
        GridView grid = recharge.findViewById(R.id.gvTc);
        assertEquals(0, ((TcAdapter) grid.getAdapter()).getSelect());
        // The first package is selected by default, so tvTag shows its amount, bonus and
        // threshold; selecting position 1 below switches it to the second package's figures.
        assertEquals("充值＄10.00,赠＄1.00(满＄10.00元使用）", text(recharge, R.id.tvTag));
        assertEquals(recharge.getString(R.string.exchangeRate, "7.10"), text(recharge, R.id.tvHl));
        recharge.findViewById(R.id.tv_right).performClick();   // the terms
        Intent web = started(recharge, WebActivity.class);
        assertEquals("充值说明", web.getStringExtra("title"));
        // The terms page must load exactly the contentUrl in the backend's rechargeTaoCanList
        // answer.
        assertEquals(new JSONObject(BackendServer.call("{\"cmd\":\"rechargeTaoCanList\"}")).getString("contentUrl"),
                web.getStringExtra("url"));

        // A null view is enough here: the grid's click listener only needs the position, 1.
        grid.performItemClick(null, 1, 1);
        assertEquals(1, ((TcAdapter) grid.getAdapter()).getSelect());
        assertEquals("充值＄50.00,赠＄6.00(满＄30.00元使用）", text(recharge, R.id.tvTag));
        recharge.findViewById(R.id.tvRecharge).performClick();
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        RechargePayActivity pay = open(RechargePayActivity.class, recharge);
        assertEquals("50.00", text(pay, R.id.tvPayMoney));
        assertEquals(recharge.getString(R.string.exchangeRate, "7.10"), text(pay, R.id.tvHl));
        assertTrue(pay.getIntent().getStringExtra("orderNum").length() > 0);
    }

    @Test
    public void paymentNeedsAMethodAndAnUnpaidAnswerKeepsTheScreen() throws Exception {
        // The order for package 402 is made directly through the backend, so the pay screen is
        // opened without going through the recharge screen.
        String orderNum = new JSONObject(BackendServer.call("{\"cmd\":\"recharge\",\"uid\":\"1001\",\"id\":\"402\"}"))
                .getString("orderNum");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargePayActivity.class)
                .putExtra("orderNum", orderNum).putExtra("money", "50.00").putExtra("rate", "7.10");
        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity.class, intent).setup().get();
        // The last params are captured so that assertSame can show that confirming with no method
        // chosen sent nothing new to BCPay.
        BCPay.PayParams before = BCPay.getLastPayParams();
        pay.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        assertSame(before, BCPay.getLastPayParams());

        CheckBox wx = pay.findViewById(R.id.cbWx);
        CheckBox alipay = pay.findViewById(R.id.cbAlipay);
        // Checking Alipay after WeChat unchecks WeChat, so only one method is sent, and the
        // channel must be ALI_APP.
        wx.performClick();
        alipay.performClick();
        assertFalse(wx.isChecked());
        pay.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BCPay.PayParams sent = BCPay.getLastPayParams();
        assertEquals(BCReqParams.BCChannelTypes.ALI_APP, sent.channelType);
        // The amount is sent in cents: money 50.00 times 100 gives 5000.
        assertEquals(Integer.valueOf(5000), sent.billTotalFee);
        // The bill number must start with the order number; nothing after that prefix is checked.
        assertTrue(sent.billNum.startsWith(orderNum));
        // With the default UNPAID answer, no dialog stays up, the screen stays open and no further
        // screen starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aPaidAnswerOpensSuccessWhichClosesTheBalanceScreensAndRefreshesTheMineTab() throws Exception {
        // The flow starts at the main screen so that the mine tab's balance can be watched for a
        // reload at the end.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_mine).performClick();
        await(() -> main.findViewById(R.id.tvBanlance) != null
                && "余额(＄200.00)".equals(text(main, R.id.tvBanlance)));
        main.findViewById(R.id.tvBanlance).performClick();
        UserBanlanceActivity balance = open(UserBanlanceActivity.class, main);
        assertEquals("200.00", text(balance, R.id.tvBanlance));
        balance.findViewById(R.id.tvCz).performClick();
        RechargeActivity recharge = open(RechargeActivity.class, balance);
        packagesShown(recharge);
        recharge.findViewById(R.id.tvRecharge).performClick();
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        RechargePayActivity pay = open(RechargePayActivity.class, recharge);

        // From here, any bill sent is answered as paid, with a message naming its bill number.
        BCPay.answerer = params -> new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, "OK", "paid " + params.billNum);
        pay.findViewById(R.id.cbWx).performClick();
        pay.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        // Meanwhile the balance moved on the server: the mine tab shows it only if it reloads.
        String saved = BackendServer.call("{\"cmd\":\"saveOrder\",\"uid\":\"1001\",\"addrId\":\"801\",\"pid\":\"108\",\"count\":\"1\"}");
        payFromBalance(new JSONObject(saved).getString("orderNum"));
        // Once the success screen is set up, the recharge and balance screens must both be
        // finishing.
        RechargeSuccessActivity success = open(RechargeSuccessActivity.class, pay);
        assertTrue(recharge.isFinishing());
        assertTrue(balance.isFinishing());
        await(() -> "余额(＄185.00)".equals(text(main, R.id.tvBanlance)));
        // Tapping go-shopping closes the success screen itself.
        success.findViewById(R.id.tvGoShopping).performClick();
        assertTrue(success.isFinishing());
    }
}
