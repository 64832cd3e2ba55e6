/*
 * Shows a rider's delivery orders, one card per DataListModel with order number, customer,
 * address, expected time and products. Each order is either collapsed, showing only its first
 * product plus an expand link when it has more than one, or spread, showing every product plus a
 * collapse icon; that flag lives on the model, and tapping either control flips it and redraws the
 * whole list. Taps on the card and on the send button go by position to listeners set from
 * outside, and the navigation button hands the order's two coordinate parts to
 * MapNavigationUtils.toGoogleMap. The type string decides the send button's label.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.ProductListModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;
import com.dorrivik.xigangdachaoshi.app.util.ListUtil;
import com.dorrivik.xigangdachaoshi.app.util.MapNavigationUtils;
import com.dorrivik.xigangdachaoshi.app.util.StringUtil;
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

import java.util.List;

public class RiderOrderAdapter extends RecyclerView.Adapter<RiderOrderAdapter.ViewHolder> {
    private Context context;
    private List<DataListModel> list;
    private OnItemClickListener onItemClickListener;
    private OnSendClickListener onSendClickListener;
    /**
     * Only the value "1" changes the send button text; any other value keeps the label from the
     * layout.
     */
    private String type;

    public RiderOrderAdapter(Context context, List list, String type) {
        this.context = context;
        // The caller's list is kept by reference, so edits to it appear once a notify call rebinds
        // the rows.
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's XML layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_rider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // No else branch resets the text, which holds because type is fixed for the adapter and
        // every row gets the same label.
        if (type.equals("1")) {
            holder.tvStartSend.setText("确认送达");
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.tvOrderNum.setText(list.get(position).getOrderNum());
        // tvState shows only for a cash value of exactly "1"; null or any other value hides it,
        // and setting both branches keeps a recycled row from showing an old state.
        if (list.get(position).getCash() != null && list.get(position).getCash().equals("1")) {
            //是否代收
            holder.tvState.setVisibility(View.VISIBLE);
        } else {
            holder.tvState.setVisibility(View.GONE);
        }

        holder.tvName.setText(list.get(position).getName());
        holder.tvPhone.setText(list.get(position).getTelephone());
        holder.tvAddress.setText(list.get(position).getAddress());
        holder.tvTime.setText(list.get(position).getQiwangTime());

        //商品

        if (list.get(position).getProductList().size() > 1) {
            holder.tvShow.setVisibility(View.VISIBLE);
            // The number shown comes from getCount on the order, not from the product list size,
            // so the two can differ.
            holder.tvShow.setText("共" + list.get(position).getCount() + "件商品，展开查看");
        } else {
            holder.tvShow.setVisibility(View.GONE);
        }

        // The container belongs to a recycled holder, so it is emptied on every bind; without
        // this, product rows from earlier bindings would pile up.
        holder.goodsParent.removeAllViews();

        // Spread: collapse icon shown, expand link hidden, and one inflated row added per product,
        // in list order.
        if (list.get(position).isSpread()) {
            holder.ivUp.setVisibility(View.VISIBLE);
            holder.tvShow.setVisibility(View.GONE);

            if (!ListUtil.isEmpty(list.get(position).getProductList())) {
                for (int i = 0; i < list.get(position).getProductList().size(); i++) {
                    // With a null parent the row's own XML layout params are not applied; addView
                    // gives it the container's default params instead.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_goods_order_rider, null);
                    addGoods(holder.goodsParent, view, list.get(position).getProductList().get(i));
                }
            }
        } else {
            holder.ivUp.setVisibility(View.GONE);
            // The expand link is for orders of more than one product.
            holder.tvShow.setVisibility(list.get(position).getProductList().size() > 1 ? View.VISIBLE : View.GONE);

            // Collapsed: only the first product is added, and an empty product list leaves the
            // container blank even though a view was inflated.
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_order_rider, null);
            if (!ListUtil.isEmpty(list.get(position).getProductList())) {
                addGoods(holder.goodsParent, view, list.get(position).getProductList().get(0));
            }
        }

        // The flag is written to the model rather than the holder, so the expanded state survives
        // scrolling and recycling; notifyDataSetChanged then rebinds all rows.
        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).setSpread(true);
                notifyDataSetChanged();
            }
        });
        holder.ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).setSpread(false);
                notifyDataSetChanged();
            }
        });

        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // split(",") must yield exactly two parts: "x,y" passes, while a missing value,
                // "x," (the trailing empty part is dropped, giving one part) or "x,y,z" shows the
                // toast and stops.
                if (StringUtil.isEmpty(list.get(position).getLngAndLat()) || list.get(position).getLngAndLat().split(",").length != 2) {
                    ToastUtil.INSTANCE.showToast("收货位置暂缺，无法导航！");
                    return;
                }
                // The part before the comma is passed first and the part after it second.
                MapNavigationUtils.toGoogleMap(context, list.get(position).getLngAndLat().split(",")[0], list.get(position).getLngAndLat().split(",")[1]);
            }
        });
        holder.tvStartSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendClickListener != null) {
                    // Only the position is reported, so the listener must look up the order in its
                    // own copy of the list.
                    onSendClickListener.OnSendClick(position);
                }
            }
        });
    }

    /**
     * Fills one product row from the model and appends it to goodsParent: the image load goes to
     * GlideUtil, the price gets a ＄ prefix and the quantity reads like "X 2".
     */
    private void addGoods(LinearLayout goodsParent, View view, ProductListModel productListModel) {
        ImageView iv_goods = view.findViewById(R.id.iv_goods);
        TextView tv_goodsName = view.findViewById(R.id.tv_goodsName);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_count = view.findViewById(R.id.tv_num);

        GlideUtil.INSTANCE.glideLoad(context, productListModel.getFmImage(), iv_goods);
        tv_goodsName.setText(productListModel.getName());
        tv_price.setText("＄" + productListModel.getPrice());
        tv_count.setText("X " + productListModel.getCount());

        goodsParent.addView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills these annotated fields by ID, so each ID must exist in
     * item_order_rider with the declared view type, or binding fails.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_orderNum)
        TextView tvOrderNum;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.iv_up)
        ImageView ivUp;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.lv_goods)
        MyListView lvGoods;
        @BindView(R.id.goodsParent)
        LinearLayout goodsParent;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.tv_navigation)
        TextView tvNavigation;
        @BindView(R.id.tv_startSend)
        TextView tvStartSend;
        @BindView(R.id.item)
        LinearLayout item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the tapped order card.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Receives the position whose send button was tapped; the button's label depends on type.
     */
    public interface OnSendClickListener {
        void OnSendClick(int position);
    }
}
