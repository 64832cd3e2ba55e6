/*
 * Shows the rider's received ratings in a RecyclerView. onCreateViewHolder inflates
 * item_evaluate_rider, ViewHolder looks up its five views once, and onBindViewHolder fills them
 * from the DataListModel at each position. The list is kept by reference, so edits to it appear
 * only after the owner notifies the adapter. Row taps reach the OnItemClickListener if one has
 * been set, and binding works the same whether or not it is.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * Ratings the rider received: customer icon and name, score, comment and time; a row tap goes to
 * the listener.
 */
public class EvaluateListAdapter extends RecyclerView.Adapter<EvaluateListAdapter.ViewHolder> {
    private Context context;
    /**
     * Backs both getItemCount and onBindViewHolder, so an empty list gives no rows.
     */
    private List<DataListModel> list;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored rather than failing
     * while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public EvaluateListAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the layout params of its XML root
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_rider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListModel model = list.get(position);
        // Each bind installs a fresh listener, replacing the one left from the row's earlier
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // GlideUtil returns without loading when the context is a finishing or destroyed activity.
        GlideUtil.INSTANCE.glideLoad(context, model.getUserIcon(), holder.ivHead);
        holder.tvName.setText(model.getName());
        // The score arrives as text, e.g. "4"; anything unreadable shows no stars.
        float score = 0f;
        try {
            score = Float.parseFloat(model.getScore());
        } catch (NumberFormatException e) {
            score = 0f;
        }
        holder.ratingBar.setRating(score);
        holder.tvContent.setText(model.getContent());
        holder.tvTime.setText(model.getAdtime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        RatingBar ratingBar;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
