/*
 * Opens the rider's order history, ratings, fines and messages lists and checks what their first
 * rows show. The first three are reached through fromRiderPage, which clicks an entry on the
 * rider's own page, builds the activity that click started with the same intent, and waits for the
 * expected row count. Messages are reached from the rider home's message icon instead. The order
 * history test also follows a row click to the detail screen and checks the order number it passes
 * on.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.xigangdachaoshi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rider's order history, ratings, fines and messages, each opened from its entry. */
public class RiderListsTest extends RiderTest {

    /** Opens the entry's screen from the rider's page and waits for its first page. */
    private static Activity fromRiderPage(int entry, int count) {
        RiderUserHomeActivity me = Robolectric.buildActivity(RiderUserHomeActivity.class).setup().get();
        me.findViewById(entry).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        // The started intent is passed on so the screen gets its extras, and the target class is
        // read from that intent, so any entry works.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        RecyclerView list = screen.findViewById(R.id.xRecyclerView);
        await(() -> rows(list) == count);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be found becomes an AssertionError, which fails the test without
            // callers having to handle a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void orderHistoryListsDeliveredOrdersAndOpensTheirDetail() throws Exception {
        // Order 504 is moved on with startPeisong type 1 before the screen opens. The history then
        // holds three rows, with order 20240520000004 first.
        backend("{\"cmd\":\"startPeisong\",\"id\":\"504\",\"type\":\"1\"}");
        Activity history = fromRiderPage(R.id.llOrder, 3);
        RecyclerView list = history.findViewById(R.id.xRecyclerView);
        View first = row(list, 0);
        assertEquals("订单号：20240520000004", text(first, R.id.tv_orderNum));
        first.findViewById(R.id.item).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(RiderOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20240520000004", next.getStringExtra("orderNum"));
    }

    @Test
    public void ratingsAndFinesList() {
        Activity ratings = fromRiderPage(R.id.tvEvaluate, 2);
        assertEquals("送货很快，态度很好", text(row(ratings.findViewById(R.id.xRecyclerView), 0), R.id.tv_content));
        Activity fines = fromRiderPage(R.id.tvFd, 1);
        assertEquals("-＄2.00", text(row(fines.findViewById(R.id.xRecyclerView), 0), R.id.tv_money));
    }

    @Test
    public void messagesList() {
        RiderHomeActivity home = Robolectric.buildActivity(RiderHomeActivity.class).setup().get();
        home.findViewById(R.id.ivMessage).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity messages = Robolectric.buildActivity(RiderMessageActivity.class, next).setup().get();
        RecyclerView list = messages.findViewById(R.id.xRecyclerView);
        await(() -> rows(list) == 2);
        assertEquals("新订单提醒", text(row(list, 0), R.id.tv_itemTitle));
    }
}
