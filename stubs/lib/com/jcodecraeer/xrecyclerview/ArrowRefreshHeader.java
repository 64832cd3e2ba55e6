/**
 * Stand-in for the XRecyclerView library (not served): the pull-refresh header that
 * XRecyclerView.getDefaultRefreshHeaderView() returns. Only the members this app calls.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ArrowRefreshHeader extends TextView {

    public ArrowRefreshHeader(Context context) {
        super(context);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header shows no refresh time, so there is nothing to switch. */
    public void setRefreshTimeVisible(boolean visible) {
    }
}
