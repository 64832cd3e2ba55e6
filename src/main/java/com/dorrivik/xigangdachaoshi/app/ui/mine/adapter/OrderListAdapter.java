/*
 * Builds the user's order cards in a RecyclerView. onBindViewHolder maps the order's status code
 * to a state label and two button labels, adds one goods row per product to the card's
 * LinearLayout, and sums the product counts for the total line. The three listeners are optional
 * and independent; each is set by its own setter and called with the position of the card as
 * bound. The list is kept by reference, so the caller changes it and then notifies the adapter.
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
 * User order list. Each card shows the order number, its state, its goods, the total and two
 * buttons whose labels follow the state (0 unpaid, 1 accepted, 2 delivering, 3 to rate, 4 done,
 * 5 cancelled). Taps on the card and on the buttons go to the listeners by position.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private Context context;
    private List<DataListModel> list;
    private OnItemClickListener onItemClickListener;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public OrderListAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListModel model = list.get(position);
        holder.tvOrderNum.setText("订单号：" + model.getOrderNum());

        // Left button: cancel while unpaid, otherwise it opens the detail; the detail page hides
        // it for states 2 to 4, and so does the card.
        String state = "";
        String left = "查看详情";
        String right = "查看详情";
        boolean showLeft = true;
        // The status must not be null, since a switch on a null String throws
        // NullPointerException; a code outside 0 to 5 matches no case and leaves an empty state
        // label with both buttons showing the detail label.
        switch (model.getStatus()) {
            case "0":
                state = "待付款";
                left = "取消订单";
                right = "立即支付";
                break;
            case "1":
                state = "待发货";
                right = "申请退款";
                break;
            case "2":
                state = "待收货";
                right = "确认收货";
                showLeft = false;
                break;
            case "3":
                state = "待评价";
                right = "去评价";
                showLeft = false;
                break;
            case "4":
                state = "已完成";
                right = "再来一单";
                showLeft = false;
                break;
            case "5":
                state = "已取消";
                right = "再来一单";
                break;
        }
        holder.tvState.setText(state);
        holder.tvLeft.setText(left);
        // Visibility is set on every bind, so a recycled card that hid the left button for state 2
        // shows it again for a state 0 order.
        holder.tvLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        holder.tvRight.setText(right);

        // The goods rows are rebuilt on each bind, because a recycled card may hold another order.
        holder.llGoods.removeAllViews();
        // Total pieces, summed from each product's count rather than the number of products.
        int count = 0;
        // getProductList must return a list, not null, for this loop.
        for (ProductListModel product : model.getProductList()) {
            // The row is inflated with llGoods as parent only for layout params; it is attached by
            // the addView below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_order_goods_mine, holder.llGoods, false);
            GlideUtil.INSTANCE.glideLoad(context, product.getFmImage(), (ImageView) row.findViewById(R.id.iv_goods));
            ((TextView) row.findViewById(R.id.tv_goodsName)).setText(product.getName());
            ((TextView) row.findViewById(R.id.tv_goodsPrice)).setText("＄" + product.getPrice());
            ((TextView) row.findViewById(R.id.tv_goodsCount)).setText("X " + product.getCount());
            holder.llGoods.addView(row);
            // A count that does not parse, null included, adds one piece: counts "2", "3" and "x"
            // give 2 + 3 + 1 = 6.
            try {
                count += Integer.parseInt(product.getCount());
            } catch (NumberFormatException e) {
                count++;
            }
        }
        // With counts 2 and 1 and pay money 15 this reads 共3件商品  合计：＄15; the amount is shown as
        // getPayMoney returns it.
        holder.tvTotal.setText("共" + count + "件商品  合计：＄" + model.getPayMoney());

        // All three click listeners are set again on each bind so they carry this card's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // Only the position is passed, so the listener reads the order's status itself to tell
        // cancelling from opening the detail.
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.OnLeftClick(position);
                }
            }
        });
        // The right button's meaning (pay, refund, confirm, rate, reorder) also depends on the
        // status, which the listener must check.
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.OnRightClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each card view once when the holder is built; binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum;
        TextView tvState;
        LinearLayout llGoods;
        TextView tvTotal;
        TextView tvLeft;
        TextView tvRight;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_orderNum);
            tvState = itemView.findViewById(R.id.tv_state);
            llGoods = itemView.findViewById(R.id.ll_goods);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvLeft = itemView.findViewById(R.id.tv_orderLeft);
            tvRight = itemView.findViewById(R.id.tv_orderRight);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Called with the position of the card whose left button was tapped.
     */
    public interface OnLeftClickListener {
        void OnLeftClick(int position);
    }

    public interface OnRightClickListener {
        void OnRightClick(int position);
    }
}
