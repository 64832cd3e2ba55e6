package com.dorrivik.xigangdachaoshi.app.ui.shopcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ConfirmationOrderActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The cart tab: rows, selection and total, empty state, edit mode and checkout. */
@Config(qualifiers = "h1600dp")
public class ShopCarTest extends AppTest {
    @After
    public void signOut() {
        StaticUtil.uid = "";
    }

    private MainActivity main;
    private View root;

    private void open() {
        // Set before the activity is built, so the cart loads for this customer.
        StaticUtil.uid = "1001";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_car).performClick();
        // The cart is the fragment tagged tab2. Its view exists only once the tab switch has run.
        await(() -> tab(2) != null && tab(2).getView() != null);
        root = tab(2).getView();
    }

    private Fragment tab(int i) {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    /**
     * Counts the children of rv_car, which are the rows laid out on screen rather than all of the
     * adapter's items. Children without a tv_name are not cart rows and are skipped.
     */
    private List<View> rows() {
        RecyclerView list = root.findViewById(R.id.rv_car);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_name) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String call(String json) {
        return BackendServer.call(json);
    }

    /**
     * Reads the count of page 1's first line, which is the spinach line in the tests that call
     * this.
     */
    private static int lineCount() throws Exception {
        return new JSONObject(call("{\"cmd\":\"cartList\",\"uid\":\"1001\",\"nowPage\":\"1\"}"))
                .getJSONArray("cartList").getJSONObject(0).getInt("count");
    }

    @Test
    public void rowsShowAndTheTotalFollowsTheSelection() {
        // Three bananas are added. The newest line is listed first, so banana is row 0 and spinach
        // row 1.
        call("{\"cmd\":\"addCart\",\"uid\":\"1001\",\"pid\":\"101\",\"count\":\"3\"}");
        open();
        await(() -> rows().size() == 2);
        View banana = rows().get(0), spinach = rows().get(1);
        assertEquals("进口香蕉", text(banana, R.id.tv_name));
        assertEquals("$ 2.50", text(banana, R.id.tv_meny));
        assertEquals("×3", text(banana, R.id.tv_num));
        // Nothing starts selected, so the total is zero.
        assertEquals("$ 0.00", text(root, R.id.tv_totalMeny));

        spinach.findViewById(R.id.iv_select).performClick();
        // Spinach alone: 2 × 1.20 = 2.4.
        assertEquals("$ 2.4", text(root, R.id.tv_totalMeny));
        assertFalse(((CheckBox) root.findViewById(R.id.rb_all)).isChecked());
        banana.findViewById(R.id.iv_select).performClick();
        // Adding banana's 3 × 2.50 = 7.50 gives 9.9. With every row selected, the select-all box
        // turns checked.
        assertEquals("$ 9.9", text(root, R.id.tv_totalMeny));
        assertTrue(((CheckBox) root.findViewById(R.id.rb_all)).isChecked());
        root.findViewById(R.id.rb_all).performClick();            // select none
        assertEquals("$ 0.0", text(root, R.id.tv_totalMeny));
        root.findViewById(R.id.rb_all).performClick();            // select all
        assertEquals("$ 9.9", text(root, R.id.tv_totalMeny));
        assertTrue(((CheckBox) rows().get(1).findViewById(R.id.iv_select)).isChecked());

        // A row click opens the product's details with its product id, 104 for spinach, not the
        // cart line id.
        rows().get(1).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("104", details.getStringExtra("id"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        // Product 104, the spinach already in the cart, is left out. Ten additions plus the seeded
        // line make 11 lines, one more than the first page.
        for (String pid : new String[] {"101", "102", "103", "105", "106", "107", "108", "109", "110", "111"}) {
            call("{\"cmd\":\"addCart\",\"uid\":\"1001\",\"pid\":\"" + pid + "\",\"count\":\"1\"}");
        }
        open();
        // Page 1 shows 10 rows. Reporting an idle scroll state below then asks for page 2, whose
        // single line is the oldest one, the seeded spinach.
        await(() -> rows().size() == 10);
        ((RecyclerView) root.findViewById(R.id.rv_car)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> rows().size() == 11);
        assertEquals("有机菠菜", text(rows().get(10), R.id.tv_name));
    }

    @Test
    public void anEmptyCartOffersABrowseButtonBackToHome() {
        // An empty id array clears the whole cart.
        call("{\"cmd\":\"clearCart\",\"uid\":\"1001\",\"ids\":[]}");
        open();
        await(() -> root.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_guang).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rv_car).getVisibility());
        root.findViewById(R.id.tv_right).performClick();         // no edit mode without rows
        assertEquals("编辑", text(root, R.id.tv_right));

        root.findViewById(R.id.tv_guang).performClick();
        // The switch back to the home tab is a fragment transaction, which runs only when the main
        // looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tab(2).isHidden());
        assertFalse(tab(0).isHidden());
    }

    @Test
    public void editModeChangesCountsAndDeletesAfterYes() throws Exception {
        open();
        await(() -> rows().size() == 1);
        View spinach = rows().get(0);
        root.findViewById(R.id.tv_right).performClick();
        assertEquals("完成", text(root, R.id.tv_right));
        assertEquals("删除", text(root, R.id.tv_pay));
        await(() -> rows().get(0).findViewById(R.id.iv_add).getVisibility() == View.VISIBLE);

        // The view kept from before edit mode is used to select. Later steps fetch rows() again,
        // as the list may replace its row views after a change.
        spinach.findViewById(R.id.iv_select).performClick();
        rows().get(0).findViewById(R.id.iv_add).performClick();
        await(() -> text(rows().get(0), R.id.tv_selectNum).equals("3"));
        assertEquals(3, lineCount());
        // 3 × 1.20 = 3.6 for the selected line.
        assertEquals("$ 3.6", text(root, R.id.tv_totalMeny));
        rows().get(0).findViewById(R.id.iv_redu).performClick();
        await(() -> text(rows().get(0), R.id.tv_selectNum).equals("2"));
        rows().get(0).findViewById(R.id.iv_redu).performClick();
        await(() -> text(rows().get(0), R.id.tv_selectNum).equals("1"));
        rows().get(0).findViewById(R.id.iv_redu).performClick();   // not below 1
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fourth minus leaves the count at 1, both on the server and on the row.
        assertEquals(1, lineCount());
        assertEquals("1", text(rows().get(0), R.id.tv_selectNum));

        root.findViewById(R.id.tv_pay).performClick();
        // Answering no keeps the line both on screen and on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, rows().size());
        assertEquals(1, lineCount());

        root.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Answering yes deletes the line, shows the empty state and leaves edit mode.
        await(() -> root.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertEquals("[]", new JSONObject(call("{\"cmd\":\"cartList\",\"uid\":\"1001\",\"nowPage\":\"1\"}"))
                .getJSONArray("cartList").toString());
        assertEquals("结算", text(root, R.id.tv_pay));
        assertEquals("编辑", text(root, R.id.tv_right));
    }

    @Test
    public void deleteAndCheckoutNeedASelection() {
        open();
        await(() -> rows().size() == 1);
        root.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择购买的商品", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.tv_right).performClick();
        // In edit mode the same button deletes, and with nothing selected it shows a different
        // toast from checkout's.
        root.findViewById(R.id.tv_pay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.tv_right).performClick();

        rows().get(0).findViewById(R.id.iv_select).performClick();
        root.findViewById(R.id.tv_pay).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmationOrderActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CarModel.cartModel> list = (List<CarModel.cartModel>) next.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("901", list.get(0).getId());
        assertEquals("2", list.get(0).getCount());
        assertEquals(-1, next.getIntExtra("flag", -1));
    }
}
