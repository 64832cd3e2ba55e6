/*
 * Lists the rider's orders in a RecyclerView. onCreateViewHolder inflates item_user_order_rider
 * and ViewHolder looks up its fixed views once. onBindViewHolder fills the order fields from the
 * DataListModel, then rebuilds the goods block inside goodsParent from the model's product list.
 * Each bind inflates one goods row per product, so the cost grows with the number of products in
 * an order. Taps on the row's item layout reach the listener if one is set.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.ProductListModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * Rider order history. Each row shows one delivered order with all its goods; a row tap goes to
 * the listener.
 */
public class RiderUserOrderAdapter extends RecyclerView.Adapter<RiderUserOrderAdapter.ViewHolder> {
    private Context context;
    private List<DataListModel> list;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored in the meantime.
     */
    private OnItemClickListener onItemClickListener;

    public RiderUserOrderAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_order_rider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListModel model = list.get(position);
        // The listener is on the inner item layout, not itemView, so only taps inside that layout
        // count, and each bind replaces the previous position's listener.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.tvOrderNum.setText("订单号：" + model.getOrderNum());
        holder.tvTime.setText(model.getAdtime());
        holder.tvName.setText(model.getName());
        holder.tvPhone.setText(model.getTelephone());
        holder.tvAddress.setText(model.getAddress());
        // The summary line is built from count and payMoney as given, e.g. a count of 3 and a pay
        // of 25.5 gives "共3件商品  实付：＄25.5".
        holder.tvPrice.setText("共" + model.getCount() + "件商品  实付：＄" + model.getPayMoney());

        // Rows are recycled, so the goods of the earlier order are removed first.
        holder.goodsParent.removeAllViews();
        for (ProductListModel product : model.getProductList()) {
            // Inflated with attachToRoot false so that addView below attaches it once with the
            // layout's params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_order_rider, holder.goodsParent, false);
            ImageView iv_goods = view.findViewById(R.id.iv_goods);
            TextView tv_goodsName = view.findViewById(R.id.tv_goodsName);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_count = view.findViewById(R.id.tv_num);
            GlideUtil.INSTANCE.glideLoad(context, product.getFmImage(), iv_goods);
            // Product rows take the name from getName, while OrderDetailGoodsAdapter uses
            // getProName on its model.
            tv_goodsName.setText(product.getName());
            tv_price.setText("＄" + product.getPrice());
            tv_count.setText("X " + product.getCount());
            holder.goodsParent.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Clickable container inside the row that carries the tap listener.
         */
        LinearLayout item;
        TextView tvOrderNum;
        TextView tvTime;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        LinearLayout goodsParent;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            tvOrderNum = itemView.findViewById(R.id.tv_orderNum);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            goodsParent = itemView.findViewById(R.id.goodsParent);
            // tvPrice holds the tv_payMoney view, which shows the summary line, not a unit price.
            tvPrice = itemView.findViewById(R.id.tv_payMoney);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
