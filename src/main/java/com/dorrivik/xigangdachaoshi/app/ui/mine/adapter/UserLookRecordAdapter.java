/*
 * Shows browsing history in a RecyclerView. onBindViewHolder loads the goods picture through
 * GlideUtil and writes the product name, price and view time of the item at that position into the
 * row found by the ViewHolder. A row tap goes to the optional listener with the row's position.
 * The list is kept by reference, so the caller changes it and then notifies the adapter.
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
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * Browsing history: picture, name, price and when the goods were looked at.
 */
public class UserLookRecordAdapter extends RecyclerView.Adapter<UserLookRecordAdapter.ViewHolder> {

    private Context context;
    private List<DataListModel> list;
    private OnItemClickListener onItemClickListener;

    public UserLookRecordAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListModel item = list.get(position);
        // The image is requested again on every bind, so a recycled row is given the URL of the
        // item now bound to it.
        GlideUtil.INSTANCE.glideLoad(context, item.getFmImage(), holder.ivGoods);
        // The name comes from getProName, not getTitle.
        holder.tvName.setText(item.getProName());
        // The price follows a dollar sign, so 9.9 is shown as ＄9.9.
        holder.tvPrice.setText("＄" + item.getPrice());
        // adtime is shown as received, without formatting.
        holder.tvTime.setText(item.getAdtime());
        // Set again on each bind so the position matches the item now in the row.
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
     * Finds the four row views once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvName;
        TextView tvPrice;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
