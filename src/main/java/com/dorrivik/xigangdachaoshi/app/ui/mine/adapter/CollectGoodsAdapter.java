/*
 * RecyclerView adapter for favourite goods rows. Each bind loads the picture, fills in the name,
 * price and description, and wires two separate callbacks: one for the row and one for its delete
 * control. Both callbacks are optional and receive the position from the bind, which the caller
 * uses to index its own list.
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
 * Favourite (or shared) goods: picture, name, price and a delete control.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.ViewHolder> {

    private Context context;
    private List<DataListModel> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Optional; while it is null, delete taps are ignored.
     */
    private OnDelClickListener onDelClickListener;

    public CollectGoodsAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListModel item = list.get(position);
        GlideUtil.INSTANCE.glideLoad(context, item.getFmImage(), holder.ivGoods);
        holder.tvName.setText(item.getProName());
        // Written as "＄" plus the price text, for example "12.5" shows "＄12.5".
        holder.tvPrice.setText("＄" + item.getPrice());
        // In this row, the tv_time view holds the product description.
        holder.tvTime.setText(item.getProDesc());
        // The layout's delete view is shown on every row this adapter binds.
        holder.tvDelete.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // The delete view has its own listener, so a tap on it goes to onDelClickListener rather
        // than the row listener.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDelClickListener) {
                    onDelClickListener.OnDelClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five views, found once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvName;
        TextView tvPrice;
        TextView tvTime;
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Delete callback; the position refers to the list given to the constructor, and the adapter
     * itself removes nothing.
     */
    public interface OnDelClickListener {
        void OnDelClickListener(int position);
    }
}
