/*
 * List adapter for the goods of an order on the refund request screen. Each row is rebuilt from
 * its ProductListModel on every getView call without a view holder, so its views are looked up
 * again each time.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.ProductListModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * Goods of the order on the refund request. Each row shows whether it is picked (the caller
 * toggles ProductListModel.checked on a row tap), its picture, name, price and count.
 */
public class ApplyTkGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must not be null, because getCount reads its size directly; changes to
     * it show only after notifyDataSetChanged.
     */
    private List<ProductListModel> list;

    public ApplyTkGoodsAdapter(Context context, List<ProductListModel> list) {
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
        // Recycled rows are reused as they are; every field below is set again, so no value from
        // the former row stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods_mine, parent, false);
        }
        // Price and count are written as "＄" plus the price and "x" plus the count, for example a
        // count of 2 shows "x2".
        ProductListModel product = list.get(position);
        ImageView ivCheck = convertView.findViewById(R.id.iv_check);
        ivCheck.setVisibility(View.VISIBLE);
        // The icon is chosen from checked each time the row is bound, so after toggling checked
        // the caller must refresh the adapter before the new icon shows.
        ivCheck.setImageResource(product.getChecked() ? R.mipmap.ic_xuanze : R.mipmap.ic_weixuan);
        GlideUtil.INSTANCE.glideLoad(context, product.getFmImage(), (ImageView) convertView.findViewById(R.id.iv_goods));
        ((TextView) convertView.findViewById(R.id.tv_goodsName)).setText(product.getName());
        ((TextView) convertView.findViewById(R.id.tv_goodsPrice)).setText("＄" + product.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_goodsCount)).setText("x" + product.getCount());
        return convertView;
    }
}
