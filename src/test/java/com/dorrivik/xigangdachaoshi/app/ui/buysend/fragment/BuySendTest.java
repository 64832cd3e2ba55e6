package com.dorrivik.xigangdachaoshi.app.ui.buysend.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.address.NearbyGeocoder;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The buy-send tab: categories, filter strip, sorting, the goods list and its stepper. */
@Config(qualifiers = "h1600dp")
public class BuySendTest extends AppTest {
    /**
     * Each test sets StaticUtil.uid, a static that outlives the test, so it is cleared to keep
     * later tests signed out by default.
     */
    @After
    public void signOut() {
        StaticUtil.uid = "";
    }

    /**
     * Root view of the "tab1" fragment from the latest open(); null until open() runs.
     */
    private View root;

    /** Opens the main screen (with a category id when given) and goes to the buy-send tab. */
    private void open(String categoryId) {
        // With a category id, MainActivity brings the buy-send tab forward by itself; without one,
        // the tab is tapped. In both cases the wait lasts until the fragment exists and has a
        // view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (categoryId != null) intent.putExtra("id", categoryId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        if (categoryId == null) main.findViewById(R.id.tv_buysend).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab1").getView() != null);
        root = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    /** The text of each view with this id in the list's rows, top to bottom. */
    private List<String> texts(int listId, int viewId) {
        // Only attached children are read, so rows outside the laid-out area would be missing;
        // rows without the view are skipped rather than added as blanks.
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(viewId);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private List<String> goods() {
        return texts(R.id.rv_comm, R.id.tv_name);
    }

    private void awaitGoods(String... names) {
        await(() -> goods().equals(Arrays.asList(names)));
    }

    /**
     * Menu rows are matched on R.id.tv_text and every other list on R.id.tv_name; the first row
     * whose text equals the name is returned.
     */
    private View row(int listId, String name) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(listId == R.id.rv_menu ? R.id.tv_text : R.id.tv_name);
            if (t != null && t.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The filter strip's first child holds rows of cells; only TextView cells are compared, and
     * the first exact match is tapped.
     */
    private void tapFilter(String name) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) root.findViewById(R.id.fv_table)).getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                if (cell instanceof TextView && ((TextView) cell).getText().toString().equals(name)) {
                    cell.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no filter " + name);
    }

    private List<String> filters() {
        List<String> out = new ArrayList<>();
        ViewGroup rows = (ViewGroup) ((ViewGroup) root.findViewById(R.id.fv_table)).getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (row.getChildAt(c) instanceof TextView) out.add(((TextView) row.getChildAt(c)).getText().toString());
            }
        }
        return out;
    }

    private static int cartCount(String productId) throws Exception {
        JSONObject cart = new JSONObject(BackendServer.call("{\"cmd\":\"cartList\",\"uid\":\"1001\",\"nowPage\":\"1\"}"));
        for (int i = 0; i < cart.getJSONArray("cartList").length(); i++) {
            JSONObject line = cart.getJSONArray("cartList").getJSONObject(i);
            if (line.getString("productId").equals(productId)) return line.getInt("count");
        }
        return 0;
    }

    @Test
    public void categoriesFilterAndSortChooseTheGoods() {
        StaticUtil.uid = "1001";
        open(null);
        awaitGoods("进口香蕉", "红富士苹果", "泰国金枕榴莲");
        assertEquals(Arrays.asList("进口水果", "国产水果"), filters());
        // Prices are shown with a dollar sign and two decimals, in the same order as the names.
        assertEquals(Arrays.asList("$2.50", "$3.20", "$25.00"), texts(R.id.rv_comm, R.id.tv_meny));
        root.findViewById(R.id.fl_price).performClick();   // price, high to low
        awaitGoods("泰国金枕榴莲", "红富士苹果", "进口香蕉");
        root.findViewById(R.id.fl_price).performClick();   // price, low to high
        awaitGoods("进口香蕉", "红富士苹果", "泰国金枕榴莲");
        // A third tap returns to high to low, so after the first tap the two price orders
        // alternate.
        root.findViewById(R.id.fl_price).performClick();
        awaitGoods("泰国金枕榴莲", "红富士苹果", "进口香蕉");

        row(R.id.rv_menu, "肉禽蛋品").performClick();       // a new category starts in default order
        awaitGoods("猪里脊肉", "土鸡蛋");
        root.findViewById(R.id.tv_num).performClick();     // best sellers first
        awaitGoods("土鸡蛋", "猪里脊肉");

        row(R.id.rv_menu, "时令蔬菜").performClick();
        awaitGoods("有机菠菜", "胡萝卜");
        // The filter strip is rebuilt for each category; its labels here differ from those of the
        // first category.
        assertEquals(Arrays.asList("叶菜", "根茎"), filters());
        tapFilter("根茎");
        awaitGoods("胡萝卜");
        // Changing the sort keeps the chosen filter, so only the single filtered item stays.
        root.findViewById(R.id.tv_comp).performClick();     // the filter stays with the sort
        awaitGoods("胡萝卜");
    }

    @Test
    public void openingWithACategoryIdSelectsIt() {
        StaticUtil.uid = "1001";
        open("3");
        awaitGoods("猪里脊肉", "土鸡蛋");
        assertEquals(Arrays.asList("猪牛羊肉", "禽蛋"), filters());
        // Only the chosen category shows its selectView; the others are INVISIBLE rather than
        // GONE.
        assertEquals(View.VISIBLE, row(R.id.rv_menu, "肉禽蛋品").findViewById(R.id.selectView).getVisibility());
        assertEquals(View.INVISIBLE, row(R.id.rv_menu, "新鲜水果").findViewById(R.id.selectView).getVisibility());
    }

    @Test
    public void loadMorePastTheLastPageKeepsTheListAndARefreshReloadsIt() throws Exception {
        StaticUtil.uid = "1001";
        open(null);
        awaitGoods("进口香蕉", "红富士苹果", "泰国金枕榴莲");
        RecyclerView list = root.findViewById(R.id.rv_comm);
        // Calling the scroll callback directly with IDLE triggers a load-more request; after the
        // looper idles, the list must still hold three rows, since there is no further page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);  // at rest on the last row
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, goods().size());

        // Four of product 101 are put in the cart on the server, bypassing the UI, so only a
        // reload can show them.
        BackendServer.call("{\"cmd\":\"addCart\",\"uid\":\"1001\",\"pid\":\"101\",\"count\":\"4\"}");
        org.greenrobot.eventbus.EventBus.getDefault().post("refreshCar");   // as after an order
        // Row 0 is product 101 in default order, so its count reading "4" proves that the event
        // reloaded the list with cart counts.
        await(() -> texts(R.id.rv_comm, R.id.tv_selectNum).get(0).equals("4"));
    }

    @Test
    public void theStepperAddsThenEditsTheCartLine() throws Exception {
        StaticUtil.uid = "1001";
        open(null);
        awaitGoods("进口香蕉", "红富士苹果", "泰国金枕榴莲");
        View banana = row(R.id.rv_comm, "进口香蕉");
        TextView count = banana.findViewById(R.id.tv_selectNum);
        // The count stays hidden while the product has no cart line.
        assertEquals(View.GONE, count.getVisibility());

        banana.findViewById(R.id.iv_add).performClick();          // first +: addCart
        await(() -> count.getVisibility() == View.VISIBLE && count.getText().toString().equals("1"));
        assertEquals(1, cartCount("101"));
        banana.findViewById(R.id.iv_add).performClick();          // later +: editCart
        await(() -> count.getText().toString().equals("2"));
        assertEquals(2, cartCount("101"));
        banana.findViewById(R.id.iv_redu).performClick();
        await(() -> count.getText().toString().equals("1"));
        assertEquals(1, cartCount("101"));
        banana.findViewById(R.id.iv_redu).performClick();         // down to 0 leaves the cart
        await(() -> count.getVisibility() == View.GONE);
        assertEquals(0, cartCount("101"));
        banana.findViewById(R.id.iv_add).performClick();          // after 0, + adds the line again
        await(() -> count.getVisibility() == View.VISIBLE && count.getText().toString().equals("1"));
        assertEquals(1, cartCount("101"));

        // Tapping the row itself, not the stepper, opens the details screen with the product id as
        // the "id" extra.
        row(R.id.rv_comm, "进口香蕉").performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));
    }

    @Test
    public void refusedAddsKeepTheCount() throws Exception {
        StaticUtil.uid = "1001";
        open(null);
        awaitGoods("进口香蕉", "红富士苹果", "泰国金枕榴莲");
        View durian = row(R.id.rv_comm, "泰国金枕榴莲");                // stock 3
        TextView count = durian.findViewById(R.id.tv_selectNum);
        // Each tap waits for its count before the next one, so the cart requests do not overlap.
        for (int i = 1; i <= 3; i++) {
            final String want = String.valueOf(i);
            durian.findViewById(R.id.iv_add).performClick();
            await(() -> count.getText().toString().equals(want));
        }
        durian.findViewById(R.id.iv_add).performClick();          // a 4th is refused by the stand-in
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal both the shown count and the server line stay at 3.
        assertEquals("3", count.getText().toString());
        assertEquals(3, cartCount("103"));
        durian.findViewById(R.id.iv_redu).performClick();         // the count went back to 3, so − sends 2
        await(() -> count.getText().toString().equals("2"));
        assertEquals(2, cartCount("103"));
    }

    @Test
    @Config(shadows = NearbyGeocoder.class)
    public void theDistrictOfTheFixIsLookedUpOffTheMainThread() {
        // The coordinates are set before open() so that the tab's location lookup uses them.
        StaticUtil.lat = 11.556;
        StaticUtil.lng = 104.921;
        NearbyGeocoder.nearby = null;                       // no geocoder service: a null answer
        open(null);
        awaitGoods("进口香蕉", "红富士苹果", "泰国金枕榴莲");
        // A single place is then supplied, and its district argument is the text that tv_address
        // must show after the "location" event triggers a new lookup.
        NearbyGeocoder.nearby = new ArrayList<>(Arrays.asList(
                NearbyGeocoder.place("莫尼旺大道88号", "金边市", "金边市", "堆谷区", 11.556, 104.921)));
        EventBus.getDefault().post("location");
        await(() -> "堆谷区".equals(((TextView) root.findViewById(R.id.tv_address)).getText().toString()));
        // NearbyGeocoder records the thread that asked it, and that thread must not be the main
        // looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), NearbyGeocoder.askedOn);
    }

    @Test
    public void aSignedOutPlusAsksToSignIn() {
        // Signed out: tapping + must start SignInActivity and leave the count hidden, so no cart
        // line is made locally.
        StaticUtil.uid = "";
        open(null);
        awaitGoods("进口香蕉", "红富士苹果", "泰国金枕榴莲");
        View banana = row(R.id.rv_comm, "进口香蕉");
        banana.findViewById(R.id.iv_add).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((TextView) banana.findViewById(R.id.tv_selectNum)).getVisibility() == View.GONE);
    }
}
