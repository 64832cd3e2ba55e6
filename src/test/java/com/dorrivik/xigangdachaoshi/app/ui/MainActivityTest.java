/*
 * Checks the four bottom tabs of MainActivity, which it tells apart by fragment tags "tab0" to
 * "tab3" and their hidden state. It covers switching by tapping, and opening the buy-send tab on a
 * category chosen on the home page. It also covers returning to the home tab through a "shouye"
 * EventBus post and a "cmd" intent extra.
 */
package com.dorrivik.xigangdachaoshi.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.buysend.fragment.BuySendFragemnt;
import com.dorrivik.xigangdachaoshi.app.ui.buysend.viewmodel.BuySendViewModel;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.Shop;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The four tabs of MainActivity and the routes that bring a tab forward. */
public class MainActivityTest extends AppTest {

    /**
     * A uid is set before each test so that the screens behave as for a signed-in user.
     */
    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    /**
     * A tab counts as shown only when its tagged fragment exists, is added and is not hidden.
     */
    private static boolean shown(MainActivity main, int tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void theFourTabsSwitch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(main, 0));
        // Clicking the tab views in this order should bring forward tabs 1, 2, 3, then back to 0;
        // index[i] is the tab expected after tabs[i].
        int[] tabs = {R.id.tv_buysend, R.id.tv_car, R.id.tv_mine, R.id.tv_shouye};
        int[] index = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            await(() -> true);
            // Exactly one of the four tabs may be shown after each click; every other tab must be
            // hidden or not yet made.
            for (int t = 0; t < 4; t++) assertEquals(t == index[0 + i], shown(main, t));
        }
    }

    @Test
    public void aCategoryTappedOnHomeOpensBuySendOnThatCategory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView like = main.findViewById(R.id.rv_like);
        // Row 0 is a header, so waiting for more than one item means the list content has also
        // arrived.
        await(() -> like.getAdapter().getItemCount() > 1);
        View header = Shop.row(like, 0);
        // The header's pager holds category pages as RecyclerViews, and the first page is looked
        // up by view id 0.
        RecyclerView firstPage = header.findViewById(R.id.view_pager).findViewById(0);
        // The third category on the first page carries id "3", which the following intent must
        // pass on as its "id" extra.
        View third = Shop.row(firstPage, 2);
        third.performClick();
        Intent intent = Shop.next(main);
        assertEquals(MainActivity.class.getName(), Shop.screen(intent));
        assertEquals("3", intent.getStringExtra("id"));

        // MainActivity is single-top in the app's flow: the intent comes back to it.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity opened = again.get();
        assertTrue(shown(opened, 1));
        BuySendViewModel buy = ((BuySendFragemnt) opened.getSupportFragmentManager().findFragmentByTag("tab1")).getViewModel();
        // Waits until the view model has taken the category id and loaded goods for it; the menu
        // entry at index 2 must then have id "3" and select value 2.
        await(() -> "3".equals(buy.getYjCategoryId()) && !buy.getItemList().isEmpty());
        assertEquals("3", buy.getMenuList().get(2).getId());
        assertEquals(2, buy.getMenuList().get(2).getSelect());

        // A later category from the same MainActivity goes to the tab already made.
        Intent other = new Intent(opened, MainActivity.class).putExtra("id", "5");
        // newIntent sends the second category to the existing instance, so the same fragment and
        // view model (buy) must switch to "5" with tab 1 still shown.
        again.newIntent(other);
        await(() -> "5".equals(buy.getYjCategoryId()));
        assertTrue(shown(opened, 1));
    }

    @Test
    public void theShouyeEventAndExtraBringBackTheHomeTab() {
        // The controller is kept so that newIntent can later deliver an intent to this same
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_car).performClick();
        await(() -> shown(main, 2));
        // A plain "shouye" string posted on the default EventBus must switch back to tab 0 and
        // hide the car tab.
        EventBus.getDefault().post("shouye");
        await(() -> shown(main, 0) && !shown(main, 2));

        main.findViewById(R.id.tv_mine).performClick();
        await(() -> shown(main, 3));
        // An intent with cmd "shouye" sent to the running activity has the same effect from the
        // mine tab.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("cmd", "shouye"));
        await(() -> shown(main, 0) && !shown(main, 3));
    }
}
