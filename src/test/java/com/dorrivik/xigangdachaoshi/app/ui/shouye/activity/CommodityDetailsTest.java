/*
 * Drives the product detail screen for signed-in user 1001 and checks each action twice: once in
 * the views, dialogs, toasts and started intents, and once in the backend state read back through
 * BackendServer.call or the Shop helpers. Every test first opens the screen through open, which
 * builds the activity with the product id as the "id" extra and waits until the product name is
 * filled in. The shared field last holds that activity's controller, so a test can end its
 * lifecycle before it opens another product.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.Shop;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

/** Product detail: what it shows, favourite, share, cart, buy now, reviews. */
public class CommodityDetailsTest extends AppTest {

    @Before
    public void signIn() {
        // Signs in as user 1001, the same user whose cart Shop.cartCount reads, so taps reach the
        // backend instead of the sign-in screen.
        StaticUtil.uid = "1001";
        // Grants the storage and camera permissions to the application before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Holds the controller of the activity that open built most recently; the share test destroys
     * that activity through it.
     */
    private ActivityController<CommodityDetailsActivity> last;

    private CommodityDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", id);
        last = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup();
        CommodityDetailsActivity a = last.get();
        // The name stays empty until the detail request answers, so any assertion made before this
        // wait would see blank views.
        await(() -> ((TextView) a.findViewById(R.id.tv_name)).getText().length() > 0);
        return a;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int favouriteIcon(CommodityDetailsActivity a) {
        // Index 1 of the compound drawables is the top drawable, and the shadow reports the
        // resource id it was created from, so tests can compare it with ic_shoucang_nor or
        // ic_shoucang_hl.
        return shadowOf(((TextView) a.findViewById(R.id.tv_shoucang)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /**
     * Reads the isCollection flag from the backend's own productDetail answer, so it checks the
     * favourite state without going through any view.
     */
    private static String collected(String id) throws Exception {
        return new JSONObject(BackendServer.call("{\"cmd\":\"productDetail\",\"uid\":\"1001\",\"id\":\"" + id + "\"}"))
                .getString("isCollection");
    }

    @Test
    public void showsImagesPriceStockSpecsDescriptionAndLikes() {
        CommodityDetailsActivity a = open("101");
        assertEquals("进口香蕉", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("$2.50", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(2, ((Banner) a.findViewById(R.id.banner)).getImages().size());
        // The description WebView loads a page whose path ends in the product id, here 101.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.mywebview)).getLastLoadedUrl().endsWith("/xigangshop/h5/product-101"));
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.rv_like)).getAdapter().getItemCount());

        a.findViewById(R.id.tv_parameter).performClick();
        Dialog specs = ShadowDialog.getLatestDialog();
        assertEquals("进口香蕉", text(specs, R.id.tv_name));
        // The specs dialog shows the same product name and the stock count "100".
        assertEquals("100", text(specs, R.id.tv_num));

        a.findViewById(R.id.tv_evaluate).performClick();
        Intent reviews = Shop.next(a);
        assertEquals(EvaluateActivity.class.getName(), Shop.screen(reviews));
        assertEquals("101", reviews.getStringExtra("id"));
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        CommodityDetailsActivity a = open("102");
        assertEquals(R.drawable.ic_shoucang_nor, favouriteIcon(a));
        a.findViewById(R.id.tv_shoucang).performClick();
        await(() -> favouriteIcon(a) == R.drawable.ic_shoucang_hl);
        assertEquals("1", collected("102"));
        // A freshly opened page of the same product shows the highlighted icon, which proves the
        // favourite was stored in the backend and not only in the first page's view.
        assertEquals(R.drawable.ic_shoucang_hl, favouriteIcon(open("102")));

        a.findViewById(R.id.tv_shoucang).performClick();
        await(() -> favouriteIcon(a) == R.drawable.ic_shoucang_nor);
        assertEquals("0", collected("102"));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInFirst() throws Exception {
        // An empty uid counts as signed out, so each of the three taps below opens SignInActivity
        // instead of calling the backend.
        StaticUtil.uid = "";
        CommodityDetailsActivity a = open("102");
        a.findViewById(R.id.tv_shoucang).performClick();
        assertEquals(SignInActivity.class.getName(), Shop.screen(Shop.next(a)));
        a.findViewById(R.id.tv_buy).performClick();
        assertEquals(SignInActivity.class.getName(), Shop.screen(Shop.next(a)));
        a.findViewById(R.id.tv_addcar).performClick();
        assertEquals(SignInActivity.class.getName(), Shop.screen(Shop.next(a)));
        // Lets any pending work run before the test checks that neither the favourite nor the cart
        // changed.
        await(() -> true);
        assertEquals("0", collected("102"));
        assertEquals(0, Shop.cartCount("102"));
    }

    @Test
    public void shareRecordsTheShareAndCopyPutsTheLinkOnTheClipboard() throws Exception {
        CommodityDetailsActivity a = open("106");
        a.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_weixin).performClick();
        String shares = "{\"cmd\":\"myShareList\",\"uid\":\"1001\",\"nowPage\":\"1\"}";
        // Polls the user's share list until the shared product's name shows up there.
        await(() -> BackendServer.call(shares).contains("猪里脊肉"));

        a.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().endsWith("/xigangshop/h5/product-106"));
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // Back out and share another product: its own page shows the dialog.
        last.pause().stop().destroy();
        CommodityDetailsActivity b = open("107");
        b.findViewById(R.id.tv_share).performClick();
        // After the first page is destroyed, the second product's share tap must show a new dialog
        // of its own, not the old one.
        assertNotSame(share, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addToCartFromTheDetailAndItsLikeGrid() {
        CommodityDetailsActivity a = open("101");
        a.findViewById(R.id.tv_addcar).performClick();
        // One tap adds one unit: the cart count of 101 goes from 0 to 1.
        await(() -> Shop.cartCount("101") == 1);
        await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView like = a.findViewById(R.id.rv_like);
        String firstLike = ((TextView) Shop.row(like, 0).findViewById(R.id.tv_name)).getText().toString();
        assertEquals("红富士苹果", firstLike);
        // The first "like" row is product 102, as the intent at the end confirms; its cart icon
        // adds 102, and a tap on the row itself opens that product's detail.
        Shop.row(like, 0).findViewById(R.id.iv_car).performClick();
        await(() -> Shop.cartCount("102") == 1);
        Shop.row(like, 0).performClick();
        Intent other = Shop.next(a);
        assertEquals(CommodityDetailsActivity.class.getName(), Shop.screen(other));
        assertEquals("102", other.getStringExtra("id"));
    }

    @Test
    public void aShortStockIsRefused() {
        CommodityDetailsActivity a = open("103");
        // Product 103 accepts exactly three additions; the fourth is refused and the count stays
        // at 3.
        for (int i = 1; i <= 3; i++) {
            // Clears earlier toasts, so a success toast left by the previous round cannot satisfy
            // this round's wait.
            ShadowToast.reset();
            a.findViewById(R.id.tv_addcar).performClick();
            // The lambda needs an effectively final copy of the loop counter.
            int n = i;
            await(() -> Shop.cartCount("103") == n && "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        ShadowToast.reset();
        a.findViewById(R.id.tv_addcar).performClick();
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, Shop.cartCount("103"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensTheOrderConfirmationWithOneOfTheProduct() {
        CommodityDetailsActivity a = open("108");
        a.findViewById(R.id.tv_buy).performClick();
        Intent order = Shop.next(a);
        assertEquals(ConfirmationOrderActivity.class.getName(), Shop.screen(order));
        // Buy now sends flag 0 and a list with a single cart line for this product, with a count
        // of "1".
        assertEquals(0, order.getIntExtra("flag", -1));
        ArrayList<CarModel.cartModel> list = (ArrayList<CarModel.cartModel>) order.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("108", list.get(0).getProductId());
        assertEquals("泰国香米", list.get(0).getName());
        assertEquals("1", list.get(0).getCount());

        a.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the detail screen.
        assertTrue(a.isFinishing());
    }
}
