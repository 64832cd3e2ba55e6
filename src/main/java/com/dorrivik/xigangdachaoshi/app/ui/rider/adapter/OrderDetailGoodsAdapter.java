/*
 * Lists one order's goods for an AdapterView such as a ListView. getView reuses the convertView it
 * is handed or inflates item_goods_order_rider, then looks up four views and fills them from the
 * DataListModel at that position. There is no view holder, so the lookups repeat on every call.
 * The list is kept by reference.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * Goods of one order in the detail screens: image, name, price and count, one row each.
 */
public class OrderDetailGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<DataListModel> list;

    public OrderDetailGoodsAdapter(Context context, List<DataListModel> list) {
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
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than reinflated, so every field must be set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_order_rider, parent, false);
        }
        ImageView iv_goods = convertView.findViewById(R.id.iv_goods);
        TextView tv_goodsName = convertView.findViewById(R.id.tv_goodsName);
        TextView tv_price = convertView.findViewById(R.id.tv_price);
        TextView tv_count = convertView.findViewById(R.id.tv_num);

        DataListModel model = list.get(position);
        GlideUtil.INSTANCE.glideLoad(context, model.getFmImage(), iv_goods);
        tv_goodsName.setText(model.getProName());
        // Same fixed prefix as the rider order rows.
        tv_price.setText("＄" + model.getPrice());
        // For example, a count of 2 shows as "X 2".
        tv_count.setText("X " + model.getCount());
        return convertView;
    }
}
