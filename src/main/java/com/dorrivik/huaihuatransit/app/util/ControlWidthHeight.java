/*
 * Static helpers that resize a view in pixels by rewriting its layout params, and convert dp to
 * pixels by screen density.
 */
package com.dorrivik.huaihuatransit.app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 控件宽高设置
 */
public class ControlWidthHeight {

    /** 设置控件宽度（px） */
    public static void input(int width, View view) {
        // Throws if the view has no layout params yet; setLayoutParams makes the view lay out
        // again.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /** 设置控件高度（px） */
    public static void inputhigh(int height, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** dp 转 px */
    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds the result: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * scale + 0.5f);
    }
}
