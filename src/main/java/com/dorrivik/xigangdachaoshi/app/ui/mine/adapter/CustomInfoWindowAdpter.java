/*
 * Google Maps info window adapter that builds the whole window from values fixed at construction.
 * Those values are the state text, an optional icon URL and an optional payment countdown text.
 * Showing different values takes a new adapter instance.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of the order marker on the order detail map: the rider's icon, the order's state
 * text and, while unpaid, the time left to pay.
 */
public class CustomInfoWindowAdpter implements GoogleMap.InfoWindowAdapter {
    private Activity activity;
    private String textStr;
    private String icon;
    private String waitTime;

    public CustomInfoWindowAdpter(Activity activity, String textStr, String icon, String waitTime) {
        this.activity = activity;
        this.textStr = textStr;
        this.icon = icon;
        this.waitTime = waitTime;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated without a parent on each call, and the map uses the returned
        // view as the full window.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_map_rider_location, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvState = view.findViewById(R.id.tv_state);
        TextView tvTime = view.findViewById(R.id.tv_time);
        tvState.setText(textStr);
        // A null or empty icon hides the image view instead of loading nothing into it.
        if (TextUtils.isEmpty(icon)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            GlideUtil.INSTANCE.glideLoad(activity, icon, ivIcon);
        }
        // With no wait time, tv_time keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(waitTime)) {
            tvTime.setText("剩余支付时间：" + waitTime);
            tvTime.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Not used while getInfoWindow returns a view; the map falls back to getInfoContents only
        // when getInfoWindow returns null.
        return null;
    }
}
