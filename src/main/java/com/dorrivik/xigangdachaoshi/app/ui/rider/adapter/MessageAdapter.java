/*
 * Lists messages for the rider in a RecyclerView. onCreateViewHolder inflates item_message_rider,
 * ViewHolder looks up the title, content and time views once, and onBindViewHolder fills them from
 * the DataListModel at each position. The list is kept by reference and read on each bind and
 * count. Taps reach the listener only if one is set.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel;

import java.util.List;

/**
 * Messages to the rider: title, content and time; a row tap goes to the listener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<DataListModel> list;
    /**
     * Null until setOnItemClickListener is called, and taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, and the parent supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_rider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListModel model = list.get(position);
        // A new listener per bind overrides the one from the row's earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // Text fields are shown exactly as the model gives them, with no label added.
        holder.tvTitle.setText(model.getTitle());
        holder.tvContent.setText(model.getContent());
        holder.tvTime.setText(model.getAdtime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_itemTitle);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
