/*
 * Shows the user's saved delivery addresses in a RecyclerView and hands row actions back to the
 * screen by index. Each bind writes the name and phone, writes the address with a colored default
 * marker when the entry is the default, and switches the set-default control. Taps on the row or
 * the edit button go to OnEditClickListener. Taps on delete first open a yes/no dialog and reach
 * OnDeleteClickListener only on yes. Taps on set-default go to OnSetDefaultClickListener. Every
 * listener is optional, and an unset one makes its tap a no-op.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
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
import com.dorrivik.xigangdachaoshi.app.dialog.YesOrNoDialog;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.util.SpanUtil;

import java.util.List;

public class ManageAddressAdapter extends RecyclerView.Adapter<ManageAddressAdapter.ViewHolder> {

    private Context context;
    private List<DataListModel> list;
    /**
     * Built once from the context and reused to color the default marker on each bound row.
     */
    SpanUtil spanUtil;
    private OnEditClickListener onEditClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnSetDefaultClickListener onSetDefaultClickListener;

    public ManageAddressAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
        spanUtil = new SpanUtil(context);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnSetDefaultClickListener(OnSetDefaultClickListener onSetDefaultClickListener) {
        this.onSetDefaultClickListener = onSetDefaultClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Name and phone share one line, separated by four spaces.
        holder.tvUserInfo.setText(list.get(position).getName() + "    " + list.get(position).getTelephone());

        // isDefault() is compared with "1", and any other value counts as non-default. It must not
        // be null, since equals is called on it.
        if (list.get(position).isDefault().equals("1")) {
            holder.tvAddress.setText("【默认】" + list.get(position).getAddress() + list.get(position).getAddrDetail());
            // The marker is prepended and the color span covers only the marker. It runs from 0 to
            // the marker's length of 4 characters, so the address text that follows is not colored
            // by it.
            spanUtil.setColorSpan(context.getResources().getColor(R.color.colorAccent), "【默认】" + list.get(position).getAddress() + list.get(position).getAddrDetail(), 0,
                    ("【默认】").length(), holder.tvAddress);
        } else {
            holder.tvAddress.setText(list.get(position).getAddress() + list.get(position).getAddrDetail());
            // Non-default rows get a plain text color instead of a span.
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.txt_lv6));
        }

        // On the default row, the set-default control is made INVISIBLE, which keeps its space in
        // the layout, and the icon shows the selected state. Other rows show the control and the
        // unselected icon.
        if (list.get(position).isDefault().equals("1")) {
            holder.llSetDefault.setVisibility(View.INVISIBLE);
            holder.ivDefault.setImageResource(R.mipmap.ic_xuanze);
        } else {
            holder.llSetDefault.setVisibility(View.VISIBLE);
            holder.ivDefault.setImageResource(R.mipmap.ic_weixuan);
        }


        // A tap anywhere on the row calls the edit listener's second method, not its edit method.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onEditClickListener) {
                    onEditClickListener.onOtenClickListener(position);
                }
            }
        });

        holder.tvEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onEditClickListener) {
                    onEditClickListener.onEditClickListener(position);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete index is reported only when the user confirms. Cancelling reports
                // nothing.
                YesOrNoDialog.INSTANCE.showDialog(context, "确定删除该收货地址?", "取消", "确定", new YesOrNoDialog.YesOrNoCallback() {
                    @Override
                    public void YesOrNo(boolean yesOrNo) {
                        if(yesOrNo){
                            if (null != onDeleteClickListener) {
                                onDeleteClickListener.onDeleteClickListener(position);
                            }
                        }
                    }
                });
            }
        });

        // Reports only the row index. This adapter never changes the list, so the default marker
        // moves only after the list is updated and rebound.
        holder.llSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSetDefaultClickListener) {
                    onSetDefaultClickListener.onSetDefaultClickListener(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_userInfo)
        TextView tvUserInfo;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_default)
        ImageView ivDefault;
        @BindView(R.id.ll_setDefault)
        LinearLayout llSetDefault;
        @BindView(R.id.tv_edite)
        TextView tvEdite;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener serves two taps. onEditClickListener comes from the edit button and
     * onOtenClickListener from the whole row.
     */
    public interface OnEditClickListener {
        void onEditClickListener(int position);
        void onOtenClickListener(int position);
    }


    /**
     * Called only after the delete dialog is confirmed.
     */
    public interface OnDeleteClickListener {
        void onDeleteClickListener(int position);
    }

    /**
     * Receives the index of the row whose set-default control was tapped.
     */
    public interface OnSetDefaultClickListener {
        void onSetDefaultClickListener(int position);
    }
}
