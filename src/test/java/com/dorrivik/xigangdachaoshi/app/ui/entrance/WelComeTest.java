/*
 * Checks WelComeActivity's three-page ViewPager. swipe imitates a finger drag with the pager's
 * fake-drag calls and then runs the settle animation frame by frame, because nothing is drawn
 * under Robolectric. image and imageOf reach into the fragment the adapter returns for a page and
 * compare the drawable's resource id. Dragging past the last page or tapping the last page's image
 * opens MainActivity and sets "isFirst". Tapping the image on the first page starts nothing.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The three welcome pages: swiping through them, and leaving past the last one. */
public class WelComeTest extends AppTest {

    /** A finger drag of the pager by dx pixels (negative = towards the next page), then let go and let it settle. */
    private static void swipe(ViewPager pager, float dx) {
        // The drag is split into ten equal steps; for a 1000 px wide pager at dx = -700, each step
        // moves -70 px.
        pager.beginFakeDrag();
        for (int i = 1; i <= 10; i++) pager.fakeDragBy(dx / 10);
        pager.endFakeDrag();
        // The settle animation moves on each drawn frame; nothing draws here, so the frames are run by hand.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        // A final idle runs page-change callbacks posted by the last frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ImageView image(ViewPager pager, int page) {
        // The cast is to the FragmentPagerAdapter class that the welcome screen uses, and
        // getItem(page) gives the fragment whose layout holds R.id.image.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.image);
    }

    private static int imageOf(ViewPager pager, int page) {
        // getCreatedFromResId tells which drawable resource the page's ImageView was given.
        return shadowOf(image(pager, page).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void threePagesSwipeAndDraggingPastTheLastOpensMain() {
        Activity welcome = Robolectric.setupActivity(WelComeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        int width = pager.getWidth();
        // The width must be positive because each swipe distance is derived from it.
        assertTrue(width > 0);

        int[] images = {R.drawable.bg_welcome0, R.drawable.bg_welcome1, R.drawable.bg_welcome2};
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(images[page], imageOf(pager, page));
            // Swipes are made only from pages 0 and 1. A drag of 0.7 of the width goes past
            // halfway, so the pager settles on the next page.
            if (page < 2) swipe(pager, -width * 0.7f);
        }
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // The same drag on the last page has no page to move to, and instead it opens MainActivity
        // and finishes the screen.
        swipe(pager, -width * 0.7f);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertTrue(SharedPreferencesUtil.INSTANCE.getSharePreBoolean(welcome, "isFirst"));
    }

    @Test
    public void tappingTheLastPageOpensMainButNotTheFirst() {
        Activity welcome = Robolectric.setupActivity(WelComeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        image(pager, 0).performClick();
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // The jump to the last page is made without animation, and the idle lets the pager's
        // callbacks run before the tap.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        image(pager, 2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.INSTANCE.getSharePreBoolean(welcome, "isFirst"));
    }
}
