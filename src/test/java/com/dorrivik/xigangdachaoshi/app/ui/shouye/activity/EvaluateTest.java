/*
 * Seeds eleven reviews of product 111 through the backend before each test, then opens
 * EvaluateActivity for that product. One test checks that the list pages ten at a time and that
 * load more adds the rest and stops. The other checks that tapping a review photo opens a viewer
 * at that photo. The helpers share the list field, which each test sets after it builds the
 * activity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.Shop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Reviews of a product: paged, load more appends, photos open the viewer. */
public class EvaluateTest extends AppTest {
    /**
     * Set by each test after it builds the activity, and read by rows and content.
     */
    private XRecyclerView list;

    /** User 1001 reviews order 505 with eleven reviews of product 111, each with two photos. */
    @Before
    public void elevenReviews() {
        // Builds eleven review objects, each with two photo paths, and puts a comma before every
        // object except the first.
        StringBuilder reviews = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            reviews.append(i == 1 ? "" : ",").append("{\"productId\":\"111\",\"score\":\"4\",\"content\":\"评价").append(i)
                    .append("\",\"imageList\":[\"/xigangshop/upload/r").append(i).append("a.png\",\"/xigangshop/upload/r")
                    .append(i).append("b.png\"]}");
        }
        String answer = BackendServer.call("{\"cmd\":\"evaluateOrder\",\"uid\":\"1001\",\"id\":\"505\",\"evaluateList\":["
                + reviews + "]}");
        // The backend's answer is used as the failure message, so a refused review shows why.
        assertTrue(answer, answer.contains("\"result\":\"0\""));
    }

    private int rows() {
        // Counts rows through the adapter the list was given, so it counts only reviews.
        return list.getOriginalAdapter().getItemCount();
    }

    private String content(int position) {
        return ((TextView) Shop.row(list, position).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void pagedListWhoseLoadMoreAppendsAndStopsAtTheLastPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("id", "111");
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        list = a.findViewById(R.id.recyclerView);
        // The first page holds ten of the eleven reviews, and the oldest seeded review comes
        // first.
        await(() -> rows() == 10);
        assertEquals("评价1", content(0));

        // Laying the list out up to position 10 and then reporting the scroll as idle triggers
        // load more. The second page appends the eleventh review after the first ten.
        Shop.row(list, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> rows() == 11);
        assertEquals("评价1", content(0));
        assertEquals("评价11", content(10));
        // A further load more at the end returns nothing new, so the count stays at 11.
        Shop.row(list, 11);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> true);
        assertEquals(11, rows());

        // Refresh reloads from the first page and brings the list back to ten rows.
        list.refresh();
        await(() -> rows() == 10);
    }

    @Test
    public void aPhotoOpensTheViewerAtThatPhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("id", "111");
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        list = a.findViewById(R.id.recyclerView);
        await(() -> rows() == 10);
        RecyclerView photos = Shop.row(list, 0).findViewById(R.id.rv_image);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens a viewer whose pager holds both photos and starts at
        // index 1.
        Shop.row(photos, 1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
