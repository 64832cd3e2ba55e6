/*
 * Checks UserCollectGoodsActivity for user 1001 in its favourites mode and, with the tag extra
 * "share", its shares mode. Data is first changed by calling BackendServer.call directly; then the
 * screen is built and awaited until its list shows the expected row count. Deletes go through the
 * yes/no dialog, and serverRows then checks the backend's own list, so both the screen and the
 * stored data are verified.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Favourites and shares made on the product page: paged lists, a row opens the product, delete after yes. */
public class UserCollectGoodsTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    /**
     * A null tag leaves the extra out, which opens the favourites mode. The screen is returned
     * only once its list shows count rows, so callers can index rows from 0.
     */
    private static UserCollectGoodsActivity list(String tag, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCollectGoodsActivity.class);
        if (tag != null) intent.putExtra("tag", tag);
        UserCollectGoodsActivity screen = Robolectric.buildActivity(UserCollectGoodsActivity.class, intent).setup().get();
        await(() -> rows(screen.findViewById(R.id.xRecyclerView)) == count);
        return screen;
    }

    private static int serverRows(String cmd) throws Exception {
        // Counts only page 1 of the given list command for user 1001. That is enough here because
        // the lists checked this way hold at most one row.
        return new JSONObject(BackendServer.call("{\"cmd\":\"" + cmd + "\",\"uid\":\"1001\",\"nowPage\":\"1\"}"))
                .getJSONArray("dataList").length();
    }

    @Test
    public void favouritesArePagedAndARowOpensItsProduct() {
        for (int id = 104; id <= 112; id++) {   // with 103 (seeded) and 101, 102: 12 favourites
            BackendServer.call("{\"cmd\":\"collectionOrCancel\",\"uid\":\"1001\",\"id\":\"" + id + "\"}");
        }
        // 101 and 102 are toggled last. The test expects row 0 to open product 102, so the list is
        // expected to put the latest favourite first.
        BackendServer.call("{\"cmd\":\"collectionOrCancel\",\"uid\":\"1001\",\"id\":\"101\"}");
        BackendServer.call("{\"cmd\":\"collectionOrCancel\",\"uid\":\"1001\",\"id\":\"102\"}");
        // Only 10 of the 12 favourites show at first; scrolling to the end loads the other two.
        UserCollectGoodsActivity screen = list(null, 10);
        XRecyclerView list = screen.findViewById(R.id.xRecyclerView);
        assertEquals("红富士苹果", text(row(screen, list, 0), R.id.tv_name));
        scrollToEnd(screen, list);
        await(() -> rows(list) == 12);
        assertEquals("泰国金枕榴莲", text(row(screen, list, 11), R.id.tv_name));

        row(screen, list, 0).performClick();
        Intent product = started(screen, CommodityDetailsActivity.class);
        assertEquals("102", product.getStringExtra("id"));
    }

    @Test
    public void deletingAFavouriteAsksFirstAndRemovesItOnYes() throws Exception {
        UserCollectGoodsActivity screen = list(null, 1);
        XRecyclerView list = screen.findViewById(R.id.xRecyclerView);
        row(screen, list, 0).findViewById(R.id.tv_delete).performClick();
        answer(R.id.tv_no);
        // Idling the main looper lets anything posted after the no answer run. Only then are the
        // list and the server counted, and both must still be 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(list));
        assertEquals(1, serverRows("collectionList"));

        row(screen, list, 0).findViewById(R.id.tv_delete).performClick();
        answer(R.id.tv_yes);
        // After yes the row goes away asynchronously, so the test waits for it before checking
        // that the server list is empty too.
        await(() -> rows(list) == 0);
        assertEquals(0, serverRows("collectionList"));
    }

    @Test
    public void sharesListTheSharedProductsAndDeleteTheShare() throws Exception {
        UserCollectGoodsActivity screen = list("share", 1);
        assertEquals("我的分享", text(screen, R.id.tv_title));
        XRecyclerView list = screen.findViewById(R.id.xRecyclerView);
        assertEquals("进口香蕉", text(row(screen, list, 0), R.id.tv_name));
        row(screen, list, 0).findViewById(R.id.tv_delete).performClick();
        answer(R.id.tv_yes);
        await(() -> rows(list) == 0);
        assertEquals(0, serverRows("myShareList"));
        // Deleting the share must not touch favourites: the collection list still holds its one
        // row.
        assertEquals(1, serverRows("collectionList"));
    }
}
