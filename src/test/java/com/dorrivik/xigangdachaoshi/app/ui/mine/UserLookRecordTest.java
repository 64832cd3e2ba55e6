/*
 * Checks UserLookRecordActivity, the viewed-products list for user 1001. Views are recorded by
 * calling the backend's productDetail command directly. The screen is then started and awaited
 * until its list shows the expected count. Paging, opening a product from a row, and clearing with
 * the top-right button are checked against the list and against the backend's footprintList.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Browsing history: the products the user opened, paged; a row opens the product; clear all. */
public class UserLookRecordTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    private static UserLookRecordActivity history(int count) {
        // Started with no extras. The caller passes the count the backend holds at that moment,
        // and the screen is returned once that many rows show.
        UserLookRecordActivity screen = Robolectric.setupActivity(UserLookRecordActivity.class);
        await(() -> rows(screen.findViewById(R.id.xRecyclerView)) == count);
        return screen;
    }

    @Test
    public void openedProductsArePagedNewestFirstAndARowOpensTheProduct() {
        for (int id = 103; id <= 112; id++) {   // with 102 and 108 seeded: 11 products
            BackendServer.call("{\"cmd\":\"productDetail\",\"uid\":\"1001\",\"id\":\"" + id + "\"}");
        }
        // Page one shows 10 of the 11 products. The last product opened, 112, comes first, which
        // is why tapping row 0 must open id 112.
        UserLookRecordActivity screen = history(10);
        XRecyclerView list = screen.findViewById(R.id.xRecyclerView);
        View newest = row(screen, list, 0);
        assertEquals("纯牛奶", text(newest, R.id.tv_name));
        assertEquals("＄13.50", text(newest, R.id.tv_price));
        scrollToEnd(screen, list);
        // The scroll loads the oldest entry as row 10.
        await(() -> rows(list) == 11);
        assertEquals("红富士苹果", text(row(screen, list, 10), R.id.tv_name));

        row(screen, list, 0).performClick();
        Intent product = started(screen, CommodityDetailsActivity.class);
        assertEquals("112", product.getStringExtra("id"));
    }

    @Test
    public void clearingEmptiesTheHistoryAndAnEmptyOneHasNothingToClear() throws Exception {
        UserLookRecordActivity screen = history(2);
        XRecyclerView list = screen.findViewById(R.id.xRecyclerView);
        screen.findViewById(R.id.tv_right).performClick();
        // Clearing finishes asynchronously, so the test waits for both the success message and the
        // hidden list before counting rows and asking the server.
        await(() -> "成功！".equals(ShadowToast.getTextOfLatestToast()) && list.getVisibility() == View.GONE);
        assertEquals(0, rows(list));
        assertEquals(0, new JSONObject(BackendServer.call("{\"cmd\":\"footprintList\",\"uid\":\"1001\",\"nowPage\":\"1\"}"))
                .getJSONArray("dataList").length());

        // A second tap, with nothing left, must give a different message; idling the main looper
        // lets it show before it is read.
        screen.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
    }
}
