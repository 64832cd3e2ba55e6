/*
 * Grid adapter that shows one image per URL in its list, loading each one into its cell view
 * through GlideUtil.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * Thumbnails of the voucher photos of a refund, one URL per cell.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<String> list;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's root view must itself be an ImageView, because the cell is cast to
            // ImageView when the picture is loaded.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_mine, parent, false);
        }
        // A recycled cell is loaded again with the URL for its new position.
        GlideUtil.INSTANCE.glideLoad(context, list.get(position), (ImageView) convertView);
        return convertView;
    }
}
