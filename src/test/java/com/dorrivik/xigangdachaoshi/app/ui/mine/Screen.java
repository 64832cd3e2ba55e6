package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.shadows.ShadowDialog;

/** What a finger and an eye do on the mine screens: lay the window out, reach a row, scroll to the end. */
public final class Screen {
    private Screen() {
    }

    /** Lays the window out at 480×800, as a frame would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Rows the app's adapter holds (an XRecyclerView wraps it). */
    public static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list instanceof XRecyclerView
                ? ((XRecyclerView) list).getOriginalAdapter() : list.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at a position, scrolled into view. */
    public static View row(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row and lets the list come to rest there: XRecyclerView then asks for more. */
    public static void scrollToEnd(Activity activity, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(activity);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The screen the activity started next, checked to be the given one. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the yes/no dialog on show with its yes (tv_yes) or no (tv_no) word. */
    public static void answer(int word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(word).performClick();
    }
}
