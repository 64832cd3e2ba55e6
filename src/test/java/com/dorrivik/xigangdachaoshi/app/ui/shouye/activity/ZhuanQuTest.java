/*
 * Tests the special-area screen as user 1001. Each test opens ZhuanQuActivity with the extras the
 * home header sends and waits for its rows. Each row's stepper adds to or takes from the backend
 * cart, and shown() reads the row's count, so every step is checked both on screen and through
 * Shop.cartCount. The product ids and stock limits asserted come from the backend's fixed data.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.Shop;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A special area: header image, rows, and the +/- stepper on the cart. */
public class ZhuanQuTest extends AppTest {
    private ZhuanQuActivity a;
    private XRecyclerView list;

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    /** Opens the area as the home header does. */
    private void open(String id, String title, String isShow, int rows) {
        // The image extra is left empty. isShow "1" shows the old price and "0" hides it, as the
        // tests below check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanQuActivity.class).putExtra("id", id)
                .putExtra("title", title).putExtra("image", "").putExtra("isShow", isShow);
        a = Robolectric.buildActivity(ZhuanQuActivity.class, intent).setup().get();
        list = a.findViewById(R.id.recyclerView);
        // Rows are counted on the original adapter, so the XRecyclerView's own header and footer
        // are not included.
        await(() -> list.getOriginalAdapter().getItemCount() == rows);
    }

    private View row(int i) {
        return Shop.row(list, i);
    }

    private String shown(int i) {
        TextView n = row(i).findViewById(R.id.tv_selectNum);
        // A hidden count reads as empty, so a product that is not in the cart shows "".
        return n.getVisibility() == View.VISIBLE ? n.getText().toString() : "";
    }

    @Test
    public void headerImageRowsAndTheStepperAddingAndEditingTheCart() {
        // Area 201 has five rows; the first is product 101 and the second is product 103.
        open("201", "限时特惠", "1", 5);
        assertEquals("限时特惠", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        await(() -> ((ImageView) a.findViewById(R.id.image)).getDrawable() != null);
        assertEquals("进口香蕉", ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_prime).getVisibility());
        assertEquals("", shown(0));

        row(0).findViewById(R.id.iv_add).performClick();
        await(() -> "1".equals(shown(0)));
        assertEquals(1, Shop.cartCount("101"));
        row(0).findViewById(R.id.iv_add).performClick();
        await(() -> "2".equals(shown(0)));
        assertEquals(2, Shop.cartCount("101"));
        // Each minus takes one off the cart. The second minus brings it to zero and hides the
        // count again.
        row(0).findViewById(R.id.iv_redu).performClick();
        await(() -> "1".equals(shown(0)));
        assertEquals(1, Shop.cartCount("101"));
        row(0).findViewById(R.id.iv_redu).performClick();
        await(() -> "".equals(shown(0)));
        assertEquals(0, Shop.cartCount("101"));
        row(0).findViewById(R.id.iv_add).performClick();
        await(() -> "1".equals(shown(0)));
        assertEquals(1, Shop.cartCount("101"));
        // Bound again, as when scrolled back into view, the row still shows the cart's count.
        list.getOriginalAdapter().notifyItemChanged(0);
        assertEquals("1", shown(0));

        row(1).performClick();
        assertEquals("103", Shop.next(a).getStringExtra("id"));
    }

    @Test
    public void aRowAlreadyInTheCartStartsFromItsCountAndAnAreaWithoutIsShowHidesTheOldPrice() {
        open("203", "每日鲜蔬", "0", 2);
        // Product 104 is already in the cart twice, so its row starts from 2 instead of being
        // hidden.
        assertEquals("2", shown(0));
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_prime).getVisibility());
        row(0).findViewById(R.id.iv_add).performClick();
        await(() -> Shop.cartCount("104") == 3 && "3".equals(shown(0)));
        row(0).findViewById(R.id.iv_redu).performClick();
        await(() -> Shop.cartCount("104") == 2);
    }

    @Test
    public void theStepperStopsAtTheStockAndARefusedAddIsNotCounted() {
        open("201", "限时特惠", "1", 5);
        // Product 103 allows three, so three pluses reach its limit.
        for (int i = 1; i <= 3; i++) {
            row(1).findViewById(R.id.iv_add).performClick();
            String n = String.valueOf(i);
            await(() -> n.equals(shown(1)));
        }
        // Cleared so that the awaited toast can only come from the next tap.
        ShadowToast.reset();
        row(1).findViewById(R.id.iv_add).performClick();
        // The fourth plus is refused with a low-stock toast and leaves both the row and the cart
        // at 3.
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", shown(1));
        assertEquals(3, Shop.cartCount("103"));
        row(1).findViewById(R.id.iv_redu).performClick();         // the refused "+" is not counted
        await(() -> "2".equals(shown(1)));
        assertEquals(2, Shop.cartCount("103"));
    }
}
