/*
 * Drives a BaseListAdapter subclass inside a real RecyclerView in a Robolectric activity. It
 * checks the rows that are shown after upData, loadMore, addItem and removeItem, and the change
 * notifications that loadMore sends. It also checks that the item-click listener reports a row's
 * current position.
 */
package com.dorrivik.xigangdachaoshi.app.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseListAdapter shows, adds, pages in and removes rows. */
@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /**
     * Minimal adapter: each row is a bare TextView that shows its string, so a row's text
     * identifies its item.
     */
    static class Names extends BaseListAdapter<String, TextView> {
        @Override
        public TextView getitemView(Context context) {
            return new TextView(context);
        }

        @Override
        public void refreshItemView(TextView view, String itembean, int position) {
            view.setText(itembean);
        }
    }

    /**
     * Measuring and laying out with fixed sizes makes the RecyclerView bind rows; without this,
     * findViewHolderForAdapterPosition returns null and row() fails.
     */
    private static void layout(RecyclerView list) {
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
    }

    /**
     * Reads the text of the bound row at an adapter position; the position must be laid out first.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void showsAddsAndRemovesRows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        Names adapter = new Names();
        list.setAdapter(adapter);

        // The observer is registered after upData and the first layout, so the initial fill is not
        // recorded and only later changes are.
        adapter.upData(new ArrayList<>(Arrays.asList("apple", "pear")));
        layout(list);
        List<String> told = new ArrayList<>();
        // Only insertions and range changes are recorded, so a full refresh (onChanged) would
        // leave told empty and fail the first assertion.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("changed " + positionStart + "+" + itemCount);
            }
        });
        // With two rows present, a one-item page must be announced as inserted at position 2 with
        // count 1.
        adapter.loadMore(new ArrayList<>(Arrays.asList("plum")));
        assertEquals(Arrays.asList("inserted 2+1"), told);     // a page comes in as new rows
        layout(list);
        // addItem puts the new item at the top: the list becomes fig, apple, pear, plum, which is
        // why fig is at row 0 and plum at row 3.
        adapter.addItem("fig");
        layout(list);
        assertEquals(4, adapter.getItemCount());
        assertEquals("fig", row(list, 0));
        assertEquals("plum", row(list, 3));

        // Position 1 is apple here, so removing it leaves fig, pear, plum.
        adapter.removeItem(1);
        layout(list);
        assertEquals(Arrays.asList("fig", "pear", "plum"), adapter.getList());
        assertEquals("pear", row(list, 1));

        String[] clicked = new String[1];
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        adapter.setMyListener((bean, position) -> {
            clicked[0] = bean + "@" + position;
            return kotlin.Unit.INSTANCE;
        });
        // Row 2 is plum, and the listener receives both the item and its position.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("plum@2", clicked[0]);
        adapter.addItem("kiwi");                                // rows below move on without a new bind
        layout(list);
        // After kiwi goes in at the top, plum sits at position 3; the click must report 3, so the
        // position is read when the click happens rather than stored when the row was bound.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("plum@3", clicked[0]);
    }
}
