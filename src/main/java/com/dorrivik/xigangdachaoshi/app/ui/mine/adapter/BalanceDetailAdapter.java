/*
 * RecyclerView adapter for balance history rows built from the rider package's DataListModel. Rows
 * only display text, and a tap is passed out as its position through an optional
 * OnItemClickListener.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel;

import java.util.List;

/**
 * Balance history rows: what the money was for, when, and the amount.
 */
public class BalanceDetailAdapter extends RecyclerView.Adapter<BalanceDetailAdapter.ViewHolder> {

    private Context context;
    private List<DataListModel> list;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public BalanceDetailAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_balance_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getMoney() is shown as it is, with no formatting added here.
        DataListModel item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getAdtime());
        holder.tvMoney.setText(item.getMoney());
        // A new listener is set on each bind and keeps the position of that bind; for example, a
        // row bound at position 4 reports 4 when tapped.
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
     * Finds the three text views once per created holder, so binding only has to set text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Row tap callback; position indexes the list passed to the constructor.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
