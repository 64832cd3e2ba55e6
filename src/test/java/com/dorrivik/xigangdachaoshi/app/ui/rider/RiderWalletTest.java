/*
 * Checks the rider's wallet, its income and withdrawal histories, and the withdrawal form,
 * starting from the seeded balance of 86.50. withdraw builds the form and waits until that balance
 * shows. balance reads the current figure back from the backend's withdrawInfo, so a test can
 * compare what the screens did with what the server kept. Whether the withdraw button opens the
 * form follows StaticUtil.uBalance, which the tests set directly before building each wallet.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Wallet, income and withdrawal history, and withdrawing. */
public class RiderWalletTest extends RiderTest {

    private static RiderTxActivity withdraw() {
        RiderTxActivity tx = Robolectric.buildActivity(RiderTxActivity.class).setup().get();
        await(() -> "86.50".equals(text(tx, R.id.tvMoney)));
        return tx;
    }

    private static String balance() throws Exception {
        return backend("{\"cmd\":\"withdrawInfo\",\"uid\":\"2001\"}").getString("balance");
    }

    @Test
    public void theWalletShowsBalanceRateAndBothHistories() {
        RiderUserHomeActivity me = Robolectric.buildActivity(RiderUserHomeActivity.class).setup().get();
        // The profile is awaited first because the wallet's figures are asserted right after the
        // wallet is built, with no wait.
        await(() -> "王师傅".equals(text(me, R.id.tvName)));
        me.findViewById(R.id.tvWallet).performClick();
        Intent open = shadowOf(me).getNextStartedActivity();
        RiderWalletActivity wallet = Robolectric.buildActivity(RiderWalletActivity.class, open).setup().get();
        assertEquals("86.50", text(wallet, R.id.tvMoney));
        assertEquals(String.format(wallet.getString(R.string.exchangeRate), StaticUtil.exchangeRate), text(wallet, R.id.tvRate));
        // The rate must have been filled in. An empty rate would make the format comparison above
        // say little.
        assertFalse(StaticUtil.exchangeRate.isEmpty());

        wallet.findViewById(R.id.tvSrmx).performClick();
        RiderIncomeDetailActivity income = Robolectric.buildActivity(RiderIncomeDetailActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView incomes = income.findViewById(R.id.xRecyclerView);
        await(() -> rows(incomes) == 2);

        // Both histories open RiderIncomeDetailActivity. The income one holds 2 rows, and the
        // withdrawal one holds the seed's single withdrawal.
        wallet.findViewById(R.id.tvTxmx).performClick();
        RiderIncomeDetailActivity history = Robolectric.buildActivity(RiderIncomeDetailActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView withdrawals = history.findViewById(R.id.xRecyclerView);
        await(() -> rows(withdrawals) == 1);
    }

    @Test
    public void aHistoryPageThatFailedToLoadIsAskedForAgain() throws Exception {
        for (int i = 0; i < 10; i++) {       // with the seed's one, 11 withdrawals: two pages of 10
            backend("{\"cmd\":\"applyWithdraw\",\"uid\":\"2001\",\"bankName\":\"ABA\",\"realName\":\"王师傅\","
                    + "\"cardNum\":\"12345678\",\"money\":\"1\"}");
        }
        // Tag 1 opens the withdrawal history directly, without going through the wallet.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RiderIncomeDetailActivity.class).putExtra("tag", "1");
        RiderIncomeDetailActivity history = Robolectric.buildActivity(RiderIncomeDetailActivity.class, open).setup().get();
        RecyclerView withdrawals = history.findViewById(R.id.xRecyclerView);
        // The first page holds 10 of the 11 withdrawals.
        await(() -> rows(withdrawals) == 10);
        offline(() -> {
            pullUp(withdrawals);
            await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The page that failed offline is requested again and brings the 11th row.
        pullUp(withdrawals);
        await(() -> rows(withdrawals) == 11);
    }

    @Test
    public void theWithdrawButtonOpensOnlyWithABalance() {
        // With a zero balance, no activity starts and the insufficient-balance toast appears
        // instead.
        StaticUtil.uBalance = "0.00";
        RiderWalletActivity empty = Robolectric.buildActivity(RiderWalletActivity.class).setup().get();
        empty.findViewById(R.id.tvTx).performClick();
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
        await(() -> "账户余额不足，无法提现！".equals(ShadowToast.getTextOfLatestToast()));

        StaticUtil.uBalance = "86.50";
        RiderWalletActivity full = Robolectric.buildActivity(RiderWalletActivity.class).setup().get();
        full.findViewById(R.id.tvTx).performClick();
        assertEquals(RiderTxActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawingAllOfThePrefilledBalanceSucceeds() throws Exception {
        RiderTxActivity tx = withdraw();
        assertEquals("中国银行", text(tx, R.id.etBank));
        assertEquals("王强", text(tx, R.id.etName));
        assertEquals("6217000010001234567", text(tx, R.id.etBankCardNum));
        assertEquals("可提现金额＄86.50", text(tx, R.id.tvHint));

        // Withdraw-all copies the full 86.50 into the amount field.
        tx.findViewById(R.id.tvWithDrawAll).performClick();
        assertEquals("86.50", text(tx, R.id.etMoney));
        tx.findViewById(R.id.tvApplyTx).performClick();
        // The submit is answered asynchronously, so the test waits for the success screen's intent
        // before reading it.
        await(() -> shadowOf(tx).peekNextStartedActivity() != null);
        TxSuccessActivity done = Robolectric.buildActivity(TxSuccessActivity.class,
                shadowOf(tx).getNextStartedActivity()).setup().get();
        assertFalse(done.isFinishing());
        // 86.50 minus the 86.50 withdrawn leaves the backend balance at 0.00.
        assertEquals("0.00", balance());

        RiderIncomeDetailActivity history = Robolectric.buildActivity(RiderIncomeDetailActivity.class,
                new Intent(tx, RiderIncomeDetailActivity.class).putExtra("tag", "TX")).setup().get();
        RecyclerView withdrawals = history.findViewById(R.id.xRecyclerView);
        // The seed's withdrawal and the new one make two rows, with the new ＄86.50 first.
        await(() -> rows(withdrawals) == 2);
        assertEquals("＄86.50", text(row(withdrawals, 0), R.id.tv_money));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        RiderTxActivity tx = withdraw();
        ((EditText) tx.findViewById(R.id.etMoney)).setText("100");
        // 100 is above the 86.50 available. The request is refused with a toast, nothing starts,
        // and the balance stays.
        tx.findViewById(R.id.tvApplyTx).performClick();
        await(() -> "提现金额不能超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(tx).getNextStartedActivity());
        assertEquals("86.50", balance());
    }

    @Test
    public void anEmptyAmountIsAskedForBeforeAnythingIsSent() throws Exception {
        RiderTxActivity tx = withdraw();
        // The amount is left empty. Only the toast asking for an amount appears, and no screen
        // opens.
        tx.findViewById(R.id.tvApplyTx).performClick();
        await(() -> "请输入提现金额！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(tx).getNextStartedActivity());
    }
}
