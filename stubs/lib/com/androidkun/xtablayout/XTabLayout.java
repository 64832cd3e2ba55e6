/**
 * Stand-in for the XTabLayout library (not served): the design library's TabLayout under the
 * library's name, with its own MODE_FIXED / MODE_SCROLLABLE constants. Only the members this app
 * calls.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public static final int MODE_SCROLLABLE = TabLayout.MODE_SCROLLABLE;
    public static final int MODE_FIXED = TabLayout.MODE_FIXED;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTabMode() {
        return super.getTabMode();
    }

    @Override
    public void setTabMode(int mode) {
        super.setTabMode(mode);
    }
}
