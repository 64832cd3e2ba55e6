/*
 * Feeds a list of goods models into a RecyclerView, one row per entry, showing the image, name,
 * stock, price and the count already in the cart. Each row's views are injected into its
 * ViewHolder by ButterKnife. Taps on a row are forwarded by index to an optional
 * OnItemClickListener that can be set after construction. The list is kept by reference, so
 * changes to it appear only after the adapter is notified.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.buysend.model.CommGoodsModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

public class BuySendItemAdapter extends RecyclerView.Adapter<BuySendItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Read by position in every bind and sized by getItemCount, so it must not be null.
     */
    private List<CommGoodsModel.dataModel>list;
    private OnItemClickListener onItemClickListener;


    public BuySendItemAdapter(Context context, List list) {
        this.context = context;
        this.list=list;
    }

    /**
     * Rows read this field when tapped, so rows that are already bound also use a listener set
     * later.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_send, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click sends the index captured when the row was bound. If no listener is set, the
        // tap is ignored.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        GlideUtil.INSTANCE.glideLoad(context,list.get(position).getFmImage(),holder.image);
        holder.tvName.setText(list.get(position).getName());
        holder.tvInfo.setText("库存"+list.get(position).getStock());
        holder.tvMeny.setText(list.get(position).getPrice());
        // The second price view is hidden on every row.
        holder.tvPrime.setVisibility(View.GONE);
        // The cart count is compared as a string. "0" hides the minus button and the count. Any
        // other value, null included, shows them with that text. Both branches set visibility
        // because recycled rows keep whatever state an earlier item left.
        if("0".equals(list.get(position).getCartCount())){
            holder.ivRedu.setVisibility(View.GONE);
            holder.tvSelectNum.setVisibility(View.GONE);
        }else {
            holder.ivRedu.setVisibility(View.VISIBLE);
            holder.tvSelectNum.setVisibility(View.VISIBLE);
            holder.tvSelectNum.setText(list.get(position).getCartCount());
        }



        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.ivRedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Injection runs in the constructor, so every field is set before the first bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item)
        ConstraintLayout item;@BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_meny)
        TextView tvMeny;
        @BindView(R.id.tv_prime)
        TextView tvPrime;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.iv_redu)
        ImageView ivRedu;
        @BindView(R.id.tv_selectNum)
        TextView tvSelectNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnLeftClickListener{
        void OnLeftClick(int position);
    }

    public interface OnRightClickListener{
        void OnRightClick(int position);
    }

    /**
     * Receives the adapter index of the tapped row.
     */
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
