/*
 * Tests for the points centre. The screen shows the points value passed as an extra, lists three
 * tasks from the backend, opens the rules in the web screen and opens the points history. The
 * history is read after a sign-in made directly on the backend, so it has one more row than
 * before.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Points: the task list, the rules page and the points history. */
public class IntegralTest extends AppTest {

    @Before
    public void signIn() {
        // The task list and history are loaded as user 1001.
        StaticUtil.uid = "1001";
    }

    private static IntegralActivity centre() {
        // The points value is passed as the extra "integral" and shown unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class).putExtra("integral", "120");
        IntegralActivity centre = Robolectric.buildActivity(IntegralActivity.class, intent).setup().get();
        XRecyclerView tasks = centre.findViewById(R.id.xRecyclerView);
        // The test waits for the three tasks to load so row 0 can be read.
        await(() -> rows(tasks) == 3);
        return centre;
    }

    @Test
    public void centreShowsThePointsAndTasksAndOpensTheRules() throws Exception {
        IntegralActivity centre = centre();
        assertEquals("120", text(centre, R.id.tvIntegral));
        View sign = row(centre, centre.findViewById(R.id.xRecyclerView), 0);
        assertEquals("每日签到", text(sign, R.id.tv_title_item));
        // Row 0 is the daily sign-in task, worth +5.
        assertEquals("+5", text(sign, R.id.tv_integral));

        centre.findViewById(R.id.flJfgz).performClick();
        Intent web = started(centre, WebActivity.class);
        // The rules page opens with a fixed title.
        assertEquals("等级规则", web.getStringExtra("title"));
        // The expected URL is taken from the integralTaskList answer instead of a fixed string, so
        // the test follows whatever contentUrl the backend returns.
        assertEquals(new JSONObject(BackendServer.call("{\"cmd\":\"integralTaskList\",\"uid\":\"1001\"}"))
                .getString("contentUrl"), web.getStringExtra("url"));
    }

    @Test
    public void historyShowsTodaysSignInFirstAndStopsAtTheLastPage() {
        // Signing in on the backend before opening the screens adds today's +5 entry to the
        // history.
        BackendServer.call("{\"cmd\":\"signUser\",\"uid\":\"1001\"}");
        IntegralActivity centre = centre();
        centre.findViewById(R.id.flJfmx).performClick();
        Intent next = started(centre, IntegralDetailActivity.class);
        IntegralDetailActivity history = Robolectric.buildActivity(IntegralDetailActivity.class, next).setup().get();
        XRecyclerView list = history.findViewById(R.id.xRecyclerView);
        // The three earlier entries plus today's sign-in make 4 rows.
        await(() -> rows(list) == 4);
        View today = row(history, list, 0);
        assertEquals("每日签到", text(today, R.id.tv_title_item));
        assertEquals("+5", text(today, R.id.tv_money));
        // The registration bonus is the oldest entry and comes last, so the list runs newest
        // first.
        assertEquals("注册赠送", text(row(history, list, 3), R.id.tv_title_item));

        scrollToEnd(history, list);   // one page only: no further request
        // All four rows fit on one page, so loading more is switched off and the count stays 4.
        assertFalse(list.isLoadingMoreEnabled());
        assertEquals(4, rows(list));
    }
}
