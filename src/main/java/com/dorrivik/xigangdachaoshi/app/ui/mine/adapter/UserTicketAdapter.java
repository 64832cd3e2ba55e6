/*
 * Shows coupons in a RecyclerView. onBindViewHolder writes each coupon's amount, minimum spend,
 * name and end date, and shows the check mark only on the coupon whose id equals couponId. A row
 * tap goes to the optional listener with the row's position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;

import java.util.List;

/**
 * Coupons: amount, the spend it needs, name and end date. The coupon whose id is couponId (the
 * one the order already uses) carries a check mark.
 */
public class UserTicketAdapter extends RecyclerView.Adapter<UserTicketAdapter.ViewHolder> {

    private Context context;
    private List<DataListModel> list;
    /**
     * Set once in the constructor and never changed, so marking another coupon takes a new
     * adapter.
     */
    private String couponId;
    private OnItemClickListener onItemClickListener;

    public UserTicketAdapter(Context context, List<DataListModel> list, String couponId) {
        this.context = context;
        this.list = list;
        this.couponId = couponId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_ticket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListModel item = list.get(position);
        holder.tvMoney.setText("＄" + item.getMoney());
        // With sytjMoney 50 the condition reads 满50可用.
        holder.tvCondition.setText("满" + item.getSytjMoney() + "可用");
        holder.tvTitle.setText(item.getTitle());
        // The end time is shown as received, after 有效期至.
        holder.tvTime.setText("有效期至" + item.getEndTime());
        // A null or empty couponId marks nothing; otherwise an item id of 12 matches a couponId of
        // 12, and a null item id never matches. Both branches set visibility, so a recycled row
        // never keeps an old check mark.
        if (couponId != null && couponId.length() > 0 && couponId.equals(item.getId())) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // Set again on each bind so the position matches the coupon now in the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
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
     * Finds the five row views once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvCondition;
        TextView tvTitle;
        TextView tvTime;
        ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvCondition = itemView.findViewById(R.id.tv_condition);
            tvTitle = itemView.findViewById(R.id.tv_title_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
