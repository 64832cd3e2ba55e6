/*
 * Builds the user's refund cards in a RecyclerView. onBindViewHolder writes the order number, a
 * state label from the status code, the request time and the refunded amount, then fills the
 * card's LinearLayout with one row per refunded product. A card tap goes to the optional listener
 * with the card's position. The list is kept by reference, so the caller changes it and then
 * notifies the adapter.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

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
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.ProductListModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * User refund list. Each card shows the order number, the review state ("1" refunded, otherwise
 * under review), the refunded goods, the request time and the amount; a tap goes to the listener.
 */
public class TkOrderListAdapter extends RecyclerView.Adapter<TkOrderListAdapter.ViewHolder> {
    private Context context;
    private List<DataListModel> list;
    private OnItemClickListener onItemClickListener;

    public TkOrderListAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tk_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListModel model = list.get(position);
        holder.tvOrderNum.setText("订单号：" + model.getOrderNum());
        // equals is called on the literal, so a null status does not throw and reads as under
        // review, like any code other than 1.
        holder.tvState.setText("1".equals(model.getStatus()) ? "退款成功" : "审核中");
        // adtime is shown exactly as received, with no date formatting.
        holder.tvTime.setText(model.getAdtime());
        // The refund amount is shown as getRefundMoney returns it, e.g. 12.5 reads 退款金额：＄12.5.
        holder.tvMoney.setText("退款金额：＄" + model.getRefundMoney());

        // Rebuilt on each bind, because a recycled card may hold another refund.
        holder.llGoods.removeAllViews();
        // getProductList must return a list, not null; unlike the order cards, no piece total is
        // counted here.
        for (ProductListModel product : model.getProductList()) {
            // Inflated with llGoods as parent only for layout params; addView below attaches it.
            View row = LayoutInflater.from(context).inflate(R.layout.item_order_goods_mine, holder.llGoods, false);
            GlideUtil.INSTANCE.glideLoad(context, product.getFmImage(), (ImageView) row.findViewById(R.id.iv_goods));
            ((TextView) row.findViewById(R.id.tv_goodsName)).setText(product.getName());
            ((TextView) row.findViewById(R.id.tv_goodsPrice)).setText("＄" + product.getPrice());
            ((TextView) row.findViewById(R.id.tv_goodsCount)).setText("X " + product.getCount());
            holder.llGoods.addView(row);
        }

        // Set again on each bind so a recycled card reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each card view once; binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum;
        TextView tvState;
        LinearLayout llGoods;
        TextView tvTime;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_orderNum);
            tvState = itemView.findViewById(R.id.tv_state);
            llGoods = itemView.findViewById(R.id.ll_goods);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
