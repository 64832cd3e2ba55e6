/*
 * Gives RecyclerView lists one row layout and one click path. A subclass returns its layout from
 * getLayoutId and writes each row in bindData; this class inflates rows, keeps the rows in its own
 * list, and sets the row click listener after bindData runs. refresh is the way to load data, and
 * BaseViewHolder.getView finds row views by id and caches them.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.xigangdachaoshi.app.ui.mine.address.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for single-layout lists: a subclass gives the row layout and fills a row in bindData.
 * The context is only kept here (the owner may build this before its own onCreate).
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter<T>.BaseViewHolder> {

    protected Context context;
    /**
     * Owned by the adapter: refresh copies the caller's elements in, so later changes to the
     * caller's list are not seen.
     */
    protected List<T> datas = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecycleAdapter(Context context) {
        this.context = context;
    }

    //行布局
    public abstract int getLayoutId();

    //填充一行
    protected abstract void bindData(BaseViewHolder holder, int position, T item);

    /**
     * Replaces the rows with the given list and redraws.
     */
    public void refresh(ArrayList<T> list) {
        // Clearing first makes refresh a full replace; a null list leaves the adapter empty.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the stored context is not needed here.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Copies the position and item into finals so the click listener reports this bind's row.
        final int pos = position;
        final T item = datas.get(position);
        // bindData runs before the row listener is set, so a listener set there on the row view
        // itself is replaced.
        bindData(holder, position, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds row views by id once and keeps them.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Maps view id to the view found in this row.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A missing id caches null, which reads back as absent, so findViewById runs again on
            // the next call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked; asking for the wrong view type fails with ClassCastException
            // where the result is used.
            return (V) view;
        }
    }
}
