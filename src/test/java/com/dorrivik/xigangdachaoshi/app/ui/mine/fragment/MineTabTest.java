/*
 * Checks the "我的" tab of MainActivity against a backend that the tests also call directly through
 * BackendServer.call. mineTab sets StaticUtil.uid before the activity is built: an empty uid is
 * the signed-out state, and "1001" is a seeded member. Later tests change data on the backend,
 * then expect a pause and resume, or the start of RechargeSuccessActivity, to bring the new
 * figures into the tab. loaded has to come before such changes. The tab loads twice, at init and
 * on resume, and an answer arriving after a change could put the old values back.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.RechargeSuccessActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.SettingActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserBanlanceActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The "我的" tab of MainActivity: sign-in gate, the summary and its refreshes. */
public class MineTabTest extends AppTest {

    /** MainActivity with the mine tab selected. */
    private static ActivityController<MainActivity> mineTab(String uid) {
        // Set before the activity is built, so the tab sees this uid from its very first load.
        StaticUtil.uid = uid;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab's views exist only after tv_mine selects it, which is why the helper then waits
        // for tvName to appear.
        main.get().findViewById(R.id.tv_mine).performClick();
        await(() -> main.get().findViewById(R.id.tvName) != null);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A null count means the badge must be GONE. Otherwise it must be visible and show exactly
     * that text.
     */
    private static void assertBadge(Activity a, int id, String count) {
        TextView badge = a.findViewById(id);
        if (count == null) {
            assertEquals(View.GONE, badge.getVisibility());
        } else {
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(count, badge.getText().toString());
        }
    }

    @Test
    public void signedOutEveryEntryOpensSignIn() {
        // An empty uid is the signed-out case.
        Activity main = mineTab("").get();
        int[] entries = {R.id.ivMessage, R.id.ivSet, R.id.ivHead, R.id.tvSign, R.id.tvBanlance, R.id.tvIntegral,
                R.id.tvAllOrder, R.id.flDfkOrder, R.id.flDfhOrder, R.id.flDshOrder, R.id.flDpjOrder, R.id.flTkOrder,
                R.id.tvSc, R.id.tvYhq, R.id.tvLljl, R.id.tvWdfx, R.id.tvKfzx, R.id.tvShdz};
        // Each of the 18 entries must start exactly one activity: SignInActivity with flag 0.
        // getNextStartedActivity consumes one intent per click, so a click that started nothing
        // would give null and fail here.
        for (int id : entries) {
            main.findViewById(id).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(0, next.getIntExtra("flag", -1));
        }
    }

    /** The tab loads once in init and again on resume: both answers are in before the stand-in changes. */
    private static void loaded(Activity main) {
        await(() -> text(main, R.id.tvName).equals("小明"));
        // No view change marks the second answer, so after the name appears the helper simply lets
        // another 500 ms pass.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void signedInSummaryShowsTheMembersFigures() {
        Activity main = mineTab("1001").get();
        await(() -> text(main, R.id.tvName).equals("小明"));
        assertEquals("lv2", text(main, R.id.tvLev));
        assertEquals("余额(＄200.00)", text(main, R.id.tvBanlance));
        assertEquals("积分(120)", text(main, R.id.tvIntegral));
        // seeded orders 501..505 are in states 0, 1, 1, 2, 3
        assertBadge(main, R.id.dfkView, "1");
        assertBadge(main, R.id.dfhView, "2");
        assertBadge(main, R.id.dshView, "1");
        assertBadge(main, R.id.dpjView, "1");
    }

    @Test
    public void returningToTheTabShowsChangesMadeElsewhere() {
        ActivityController<MainActivity> main = mineTab("1001");
        loaded(main.get());
        // These changes go straight to the backend, not through the UI, so only a reload can bring
        // them onto the tab.
        BackendServer.call("{\"cmd\":\"updateMemberInfo\",\"uid\":\"1001\",\"nickName\":\"大明\"}");
        // Order 501 is the only one in state 0, so cancelling it leaves nothing pending and the
        // dfk badge must hide.
        BackendServer.call("{\"cmd\":\"cancelOrder\",\"id\":\"501\",\"reasonId\":\"1\"}");
        // Pausing and resuming the controller drives the second load that should show both
        // changes.
        main.pause().resume();
        await(() -> text(main.get(), R.id.tvName).equals("大明"));
        assertBadge(main.get(), R.id.dfkView, null);
    }

    @Test
    public void aRechargeRefreshesTheFiguresAndTheExtrasOfTheEntries() throws Exception {
        Activity main = mineTab("1001").get();
        loaded(main);
        // The balance is read from the payment's answer instead of being fixed, so the test holds
        // whatever amount the payment leaves.
        String paid = payFromBalance("20240520000001");
        String balance = new org.json.JSONObject(paid).getString("balance");
        // Changes the member's data, which the settings entry should then pass on as checkStatus
        // "0".
        BackendServer.call("{\"cmd\":\"realNameAuth\",\"uid\":\"1001\",\"realName\":\"王小明\",\"cardNum\":\"A1234567\","
                + "\"scImage\":\"a\",\"zmImage\":\"b\",\"bmImage\":\"c\"}");

        // Starting RechargeSuccessActivity alone, with no pause of the tab, is expected to refresh
        // the tab.
        Robolectric.buildActivity(RechargeSuccessActivity.class).setup();
        await(() -> text(main, R.id.tvBanlance).equals("余额(＄" + balance + ")"));
        assertBadge(main, R.id.dfkView, null);
        // The shared StaticUtil.uBalance is updated along with the label.
        assertEquals(balance, StaticUtil.uBalance);

        // The entries must pass the refreshed values as extras, not the ones from the tab's first
        // load.
        main.findViewById(R.id.tvBanlance).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserBanlanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(balance, next.getStringExtra("balance"));
        main.findViewById(R.id.ivSet).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("checkStatus"));
    }
}
