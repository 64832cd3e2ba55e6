/**
 * Stand-in for the XRecyclerView library (not served): the pull-refresh header that
 * XRecyclerView.getDefaultRefreshHeaderView() returns. Only the members this app calls.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ArrowRefreshHeader extends TextView {

    private boolean refreshTimeVisible;

    public ArrowRefreshHeader(Context context) {
        super(context);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the header would show the last refresh time. */
    public void setRefreshTimeVisible(boolean visible) {
        refreshTimeVisible = visible;
    }

    public boolean isRefreshTimeVisible() {
        return refreshTimeVisible;
    }
}
