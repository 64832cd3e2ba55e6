/*
 * Lists messages in a RecyclerView with two separate taps per row. onBindViewHolder writes each
 * message's title and time and sets one listener on the whole row and one on its delete control,
 * each passing the row's position. Both listeners are optional; with none set, a tap does nothing.
 * The list is kept by reference, so removing a message and notifying the adapter is up to the
 * caller.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;

import java.util.List;

/**
 * Message rows: title, time and a delete control. A row tap and a delete tap go out by position.
 */
public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.ViewHolder> {

    private Context context;
    private List<DataListModel> list;
    private OnItemClickListener onItemClickListener;
    private OnItemDelListener onItemDelListener;

    public UserMessageAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListModel item = list.get(position);
        // Title and time are shown exactly as the item holds them; adtime is not formatted.
        holder.tvTitle.setText(item.getTitle());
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
        // Only reports the position; until the caller removes the item and notifies the adapter,
        // the row stays and the other rows keep their bound positions.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemDelListener) {
                    onItemDelListener.OnItemDel(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the title, time and delete views once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_item);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Called with the position of the row whose delete control was tapped.
     */
    public interface OnItemDelListener {
        void OnItemDel(int position);
    }
}
