/*
 * Tests for the messages screen. It is reached from the home tab's icon and the mine tab's icon,
 * and it loads two messages for user 1001. The tests open a message in the web screen, check that
 * loading more on the only page asks for nothing, delete one message and clear the rest. Rows are
 * found by laying out the list and matching titles, and deletions are checked against the
 * backend's stored list.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** MessageActivity: reached from the home and mine tabs; paged list, open, delete one, clear all. */
public class MessageTest extends AppTest {

    @Before
    public void signIn() {
        // The messages are loaded and deleted as user 1001.
        StaticUtil.uid = "1001";
    }

    private static MessageActivity messages() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Both messages load before any row is looked up.
        await(() -> a.getViewModel().getAdapter().getItemCount() == 2);
        return a;
    }

    private static int stored() throws Exception {
        // Counts the user's type 0 messages on page 1 straight from the backend, so a delete is
        // checked where it is stored and not only on screen.
        return new JSONObject(BackendServer.call("{\"cmd\":\"messageaList\",\"uid\":\"1001\",\"type\":\"0\",\"nowPage\":\"1\"}"))
                .getJSONArray("dataList").length();
    }

    /** The laid-out row showing the title. */
    private static View row(Activity a, String title) {
        ViewGroup list = a.findViewById(R.id.xRecyclerView);
        // Under Robolectric the list has no child views until it is measured and laid out. A
        // 1080x1920 pass creates and binds rows for the visible items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title_item);
            if (t != null && t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        // Failing here names the missing title, instead of a null pointer later on.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theHomeAndMineTabsOpenTheMessages() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's message icon exists only after the tab is built, hence the wait.
        await(() -> main.findViewById(R.id.iv_msg) != null);
        main.findViewById(R.id.iv_msg).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_mine).performClick();
        // The mine tab is built on its first selection, so its message icon must be waited for as
        // well.
        await(() -> main.findViewById(R.id.ivMessage) != null);
        main.findViewById(R.id.ivMessage).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMessageOpensItsPageInTheWebScreen() throws Exception {
        MessageActivity a = messages();
        row(a, "欢迎加入").performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("欢迎加入", page.getStringExtra("title"));
        // The message's URL is fetched to check that the page behind it is the one that belongs to
        // the message.
        assertTrue(SettingTest.read(page.getStringExtra("url")).contains("新人优惠券"));
    }

    @Test
    public void loadMoreOnTheLastPageAsksNoFurther() {
        MessageActivity a = messages();
        XRecyclerView list = a.findViewById(R.id.xRecyclerView);
        // The layout brings the last row on screen.
        row(a, "订单已送达");
        // The idle scroll state is where XRecyclerView decides whether to load more. With the last
        // item visible and page 1 already the last page, it turns loading off without asking for
        // page 2.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(list.isLoadingMoreEnabled());
        assertEquals(1, a.getViewModel().getPage());
        assertEquals(2, a.getViewModel().getAdapter().getItemCount());
    }

    @Test
    public void deleteOneThenClearAll() throws Exception {
        MessageActivity a = messages();
        row(a, "欢迎加入").findViewById(R.id.tv_delete).performClick();
        // The delete ends in a refresh; its loading dialog closes when that has answered too.
        await(() -> a.getViewModel().getAdapter().getItemCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // The backend keeps one message.
        assertEquals(1, stored());
        // row throws if the remaining message is no longer laid out.
        row(a, "订单已送达");

        // tv_right clears every message at once.
        a.findViewById(R.id.tv_right).performClick();
        await(() -> a.getViewModel().getAdapter().getItemCount() == 0);
        assertEquals(0, stored());
        // The button keeps its 清空 label after clearing.
        assertEquals("清空", text(a, R.id.tv_right));
    }
}
