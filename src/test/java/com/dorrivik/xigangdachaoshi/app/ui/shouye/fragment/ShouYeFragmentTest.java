/*
 * Tests the home tab inside MainActivity as user 1001. open() starts the activity and waits until
 * the rv_like feed holds its first 10 items. The feed's row 0 is a header carrying the banner, the
 * notice flipper and the special-area list, so feed item i sits at row i + 1. Taps are checked by
 * the screen and extras of the next started activity, and adds by the backend cart count. One test
 * swaps in ShadowDistrict for the geocoder to check the address label.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.ui.mine.MessageActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.Shop;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.QianDaoActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.SearchActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ZhuanQuActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ShouYeLikeAdapter;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home tab: feed, header taps, buttons, location and adds to the cart. */
public class ShouYeFragmentTest extends AppTest {
    private MainActivity main;
    private XRecyclerView like;

    /**
     * Runs before every test, so each one starts as user 1001.
     */
    @Before
    public void openHome() {
        StaticUtil.uid = "1001";
    }

    private void open() {
        main = Robolectric.setupActivity(MainActivity.class);
        like = main.findViewById(R.id.rv_like);
        // Ten items make the feed's first page.
        await(() -> likes() == 10);
    }

    private int likes() {
        // Counts only feed items, so with the header in front the last item sits at row likes().
        return like.getOriginalAdapter().getItemCount();
    }

    private View header() {
        return Shop.row(like, 0);
    }

    /** The user scrolls the feed to its end and lets go. */
    private void scrollToEnd() {
        // Row likes() is the last item, one past the count because of the header. Bringing it into
        // view and going idle asks for the next page.
        Shop.row(like, likes());
        like.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void feedLoadsRefreshesAndLoadsMoreToTheLastPage() {
        open();
        View header = header();
        // The header's fixed content is three banner images, two notices and two special-area
        // rows.
        assertEquals(3, ((Banner) header.findViewById(R.id.banner)).getImages().size());
        assertEquals(2, ((ViewFlipper) header.findViewById(R.id.viewflipper)).getChildCount());
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.rv_zhuanqu)).getAdapter().getItemCount());
        assertEquals("进口香蕉", ((TextView) Shop.row(like, 1).findViewById(R.id.tv_name)).getText().toString());

        scrollToEnd();
        // The second page adds two items, 12 in all.
        await(() -> likes() == 12);
        // Nothing follows the second page, so another scroll must leave 12.
        scrollToEnd();
        await(() -> true);
        assertEquals(12, likes());

        // A refresh starts again from the first page, back to 10 items.
        like.refresh();
        await(() -> likes() == 10);
    }

    @Test
    public void aTappedFeedRowOpensItsOwnProduct() {
        open();
        List<ShouYeModel.dataModel> items = ((ShouYeLikeAdapter) like.getOriginalAdapter()).getList();
        Shop.row(like, 3).performClick();                          // the header is row 0
        // Row 3 therefore maps to list index 2, and the last row, likes(), maps to index likes() -
        // 1.
        assertEquals(items.get(2).getId(), Shop.next(main).getStringExtra("id"));
        Shop.row(like, likes()).performClick();
        assertEquals(items.get(likes() - 1).getId(), Shop.next(main).getStringExtra("id"));
    }

    @Test
    public void bannerAndNoticeTapsOpenTheProductOrThePage() {
        open();
        View header = header();
        Banner banner = header.findViewById(R.id.banner);
        // The first banner page opens product 101.
        banner.getViewPager().getChildAt(0).performClick();
        Intent first = Shop.next(main);
        assertEquals(CommodityDetailsActivity.class.getName(), Shop.screen(first));
        assertEquals("101", first.getStringExtra("id"));
        // After moving to page 2, the loop taps every child the pager holds and keeps the title
        // and url of what opened. This avoids depending on which child shows which banner.
        banner.getViewPager().setCurrentItem(2);
        Shop.row(like, 0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < banner.getViewPager().getChildCount(); i++) {
            banner.getViewPager().getChildAt(i).performClick();
            Intent next = Shop.next(main);
            opened.add(next.getStringExtra("title") + " " + next.getStringExtra("url"));
        }
        // Passing the list as the message makes a failure show every tap. One of them must be the
        // 详情 web page ending in recharge-rule.
        assertTrue(opened.toString(), opened.stream().anyMatch(o -> o.matches("详情 http.*/xigangshop/h5/recharge-rule")));

        ViewFlipper notices = header.findViewById(R.id.viewflipper);
        // The first notice opens a web page; the second opens product 103.
        notices.getChildAt(0).performClick();
        Intent page = Shop.next(main);
        assertEquals(WebActivity.class.getName(), Shop.screen(page));
        assertTrue(page.getStringExtra("url").endsWith("/xigangshop/h5/notice-1"));
        notices.getChildAt(1).performClick();
        Intent product = Shop.next(main);
        assertEquals(CommodityDetailsActivity.class.getName(), Shop.screen(product));
        assertEquals("103", product.getStringExtra("id"));
    }

    @Test
    public void specialImagesAndRowsOpenTheSpecialArea() {
        open();
        View header = header();
        // The header's images open areas 201 and 203, passing on the area's title and isShow.
        header.findViewById(R.id.iv_product10).performClick();
        Intent area = Shop.next(main);
        assertEquals(ZhuanQuActivity.class.getName(), Shop.screen(area));
        assertEquals("201", area.getStringExtra("id"));
        assertEquals("限时特惠", area.getStringExtra("title"));
        assertEquals("1", area.getStringExtra("isShow"));
        header.findViewById(R.id.iv_product12).performClick();
        assertEquals("203", Shop.next(main).getStringExtra("id"));

        // Each special-area row holds its own inner list under the same rv_zhuanqu id, so a search
        // within a row finds the inner list and not the header's.
        View row = Shop.row(header.findViewById(R.id.rv_zhuanqu), 0);
        row.findViewById(R.id.iv_product17).performClick();
        Intent rowArea = Shop.next(main);
        assertEquals(ZhuanQuActivity.class.getName(), Shop.screen(rowArea));
        assertEquals("206", rowArea.getStringExtra("id"));
        Shop.row(row.findViewById(R.id.rv_zhuanqu), 1).performClick();
        Intent product = Shop.next(main);
        assertEquals(CommodityDetailsActivity.class.getName(), Shop.screen(product));
        assertEquals("111", product.getStringExtra("id"));
    }

    @Test
    public void theButtonsGoWhereTheCodeSays() {
        open();
        main.findViewById(R.id.iv_msg).performClick();
        assertEquals(MessageActivity.class.getName(), Shop.screen(Shop.next(main)));
        main.findViewById(R.id.iv_sign).performClick();
        assertEquals(QianDaoActivity.class.getName(), Shop.screen(Shop.next(main)));
        main.findViewById(R.id.fl_search).performClick();
        assertEquals(SearchActivity.class.getName(), Shop.screen(Shop.next(main)));
        main.findViewById(R.id.fab).performClick();
        // The floating button opens the online service page in WebActivity.
        Intent web = Shop.next(main);
        assertEquals(WebActivity.class.getName(), Shop.screen(web));
        assertEquals("在线客服", web.getStringExtra("title"));

        FloatingActionButton up = main.findViewById(R.id.fab_up);
        // After scrolling to position 11, the up button must bring the feed back to the top and
        // hide itself.
        like.scrollToPosition(11);
        await(() -> true);
        up.performClick();
        await(() -> true);
        assertFalse(up.isVisible());
        assertEquals(0, ((LinearLayoutManager) like.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** The device's geocoder, answering one district for any place. */
    @Implements(Geocoder.class)
    public static class ShadowDistrict {
        /**
         * Ignores max and answers one Address whose sub-locality carries the coordinates it was
         * given, so the label shows which lat and lng reached the geocoder.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.getDefault());
            a.setSubLocality("西港 " + lat + "," + lng);
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = ShadowDistrict.class)
    public void theLocationEventShowsTheDistrict() {
        open();
        // The expected label is built from these values, which shows they are read from StaticUtil
        // when the "location" string is posted on the default EventBus.
        StaticUtil.lat = 10.6;
        StaticUtil.lng = 103.5;
        EventBus.getDefault().post("location");
        await(() -> "西港 10.6,103.5".equals(((TextView) main.findViewById(R.id.tv_address)).getText().toString()));
    }

    @Test
    public void addsFromTheLikesAndTheSpecialRowsReachTheCart() {
        open();
        // The first feed item's cart button adds product 101 and shows a success toast.
        Shop.row(like, 1).findViewById(R.id.iv_car).performClick();
        await(() -> Shop.cartCount("101") == 1);
        await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        View specialRow = Shop.row(header().findViewById(R.id.rv_zhuanqu), 0);
        // Product 110 is the first row of the first special area's inner list, and each tap adds
        // one more.
        Shop.row(specialRow.findViewById(R.id.rv_zhuanqu), 0).findViewById(R.id.iv_car).performClick();
        await(() -> Shop.cartCount("110") == 1);
        Shop.row(specialRow.findViewById(R.id.rv_zhuanqu), 0).findViewById(R.id.iv_car).performClick();
        await(() -> Shop.cartCount("110") == 2);
    }

    @Test
    public void anItemOutOfStockIsRefusedWithANote() {
        open();
        // Cleared so that only this tap's toast can satisfy the wait.
        ShadowToast.reset();
        Shop.row(like, 2).findViewById(R.id.iv_car).performClick();
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // Product 112, the second feed item, is refused with a low-stock toast and never reaches
        // the cart.
        assertEquals(0, Shop.cartCount("112"));
    }
}
