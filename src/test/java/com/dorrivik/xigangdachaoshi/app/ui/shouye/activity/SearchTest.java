/*
 * Tests the search screen and the results screen as user 1001, reading the history straight from
 * BackendServer. The history chips and the search box on the search screen both hand the keyword
 * on as the "key" extra of the next started screen. SearchResultActivity is built with that extra
 * and lists its results in an XRecyclerView. The tests rely on this user's fixed backend data: two
 * history entries, 苹果 then 牛奶, two results for 泰国 and one for 苹果.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.Shop;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Search: history chips, keyword search, clearing the history, and the results grid. */
public class SearchTest extends AppTest {
    /**
     * Fetches user 1001's search history from the backend, bypassing the screen.
     */
    private static final String HISTORY = "{\"cmd\":\"getHistoryList\",\"uid\":\"1001\"}";

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    private static SearchActivity openSearch() {
        SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
        return a;
    }

    private static ViewGroup chips(SearchActivity a) {
        return a.findViewById(R.id.fl_history);
    }

    private static SearchResultActivity results(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static int count(SearchResultActivity r) {
        // The original adapter counts only the results, without the header and footer rows
        // XRecyclerView wraps around them.
        return ((XRecyclerView) r.findViewById(R.id.recyclerView)).getOriginalAdapter().getItemCount();
    }

    @Test
    public void historyChipsAndSearchByKeywordOrChip() {
        SearchActivity a = openSearch();
        // Two chips, in the backend's order, once the history has loaded.
        await(() -> chips(a).getChildCount() == 2);
        assertEquals("苹果", ((TextView) chips(a).getChildAt(0)).getText().toString());
        chips(a).getChildAt(1).performClick();
        assertEquals("牛奶", Shop.next(a).getStringExtra("key"));

        ((EditText) a.findViewById(R.id.et_search)).setText("泰国");
        a.findViewById(R.id.tv_search).performClick();
        Intent byButton = Shop.next(a);
        assertEquals(SearchResultActivity.class.getName(), Shop.screen(byButton));
        assertEquals("泰国", byButton.getStringExtra("key"));
        ((EditText) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("泰国", Shop.next(a).getStringExtra("key"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchActivity a = openSearch();
        a.findViewById(R.id.tv_search).performClick();
        // With an empty box, a toast asks for a keyword and no screen is started.
        await(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shop.next(a));
    }

    @Test
    public void clearHistoryOnlyAfterYes() {
        SearchActivity a = openSearch();
        await(() -> chips(a).getChildCount() == 2);
        a.findViewById(R.id.tv_empty).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("提示\n是否清空搜索历史", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        // Answering no must leave both the chips and the backend's history unchanged.
        ask.findViewById(R.id.tv_no).performClick();
        await(() -> true);
        assertEquals(2, chips(a).getChildCount());
        assertTrue(BackendServer.call(HISTORY).contains("苹果"));

        a.findViewById(R.id.tv_empty).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        await(() -> chips(a).getChildCount() == 0);
        // Yes empties the history on the backend as well, not only the chips.
        assertTrue(BackendServer.call(HISTORY).contains("\"dataList\":[]"));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInToClear() {
        StaticUtil.uid = "";
        SearchActivity a = openSearch();
        a.findViewById(R.id.tv_empty).performClick();
        // Clearing needs a user, so a signed-out tap leads to sign-in instead.
        assertEquals(SignInActivity.class.getName(), Shop.screen(Shop.next(a)));
    }

    @Test
    public void resultsGridANewKeywordAndAnAddFromAResult() {
        SearchResultActivity r = results("泰国");
        await(() -> count(r) == 2);
        XRecyclerView grid = r.findViewById(R.id.recyclerView);
        // The results are laid out two to a row.
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Opening the results records the new keyword in the history ahead of the older entry.
        assertTrue(BackendServer.call(HISTORY).indexOf("泰国") < BackendServer.call(HISTORY).indexOf("苹果"));
        // Bringing the last row into view and going idle asks for the next page. With only two
        // results, the count must stay at 2.
        Shop.row(grid, 1);
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> true);
        assertEquals(2, count(r));

        // Prices are shown with a dollar sign and two decimals.
        assertEquals("$25.00", ((TextView) Shop.row(grid, 0).findViewById(R.id.tv_price)).getText().toString());
        Shop.row(grid, 0).findViewById(R.id.iv_add).performClick();
        // The add button on the first result puts product 103 into the cart.
        await(() -> Shop.cartCount("103") == 1);
        Shop.row(grid, 1).performClick();
        Intent detail = Shop.next(r);
        assertEquals(CommodityDetailsActivity.class.getName(), Shop.screen(detail));
        // Tapping a result opens that product's details by its id.
        assertEquals("108", detail.getStringExtra("id"));

        EditText box = r.findViewById(R.id.et_search);
        box.setText("苹果");
        // A new keyword entered on the results screen searches again in place, replacing the two
        // rows with one.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> count(r) == 1);
        assertEquals("红富士苹果", ((TextView) Shop.row(grid, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aSignedOutUserGetsNoResultsButCanGoBack() {
        StaticUtil.uid = "";
        SearchResultActivity r = results("泰国");
        // Without a user, opening the results goes straight to sign-in, while the back button
        // still closes the screen.
        assertEquals(SignInActivity.class.getName(), Shop.screen(Shop.next(r)));
        r.findViewById(R.id.iv_back).performClick();
        assertTrue(r.isFinishing());
    }
}
