/*
 * List adapter for the rating form of an order. Each product row holds a star bar, a text box and
 * a photo grid. Edits flow back into that row's DataListModel, so the caller reads score, content
 * and evaluateSelectPath straight from its own list. Each view holder attaches its rating and text
 * listeners once and finds its row through holder.position when an event fires. Photo picking is
 * left to the caller: the grid's add cell calls AddImageListener.onAdd with the row, and the
 * chosen pictures come back through setImageData.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.GridImgAdapter;
import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.ImageItem;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;
import com.dorrivik.xigangdachaoshi.app.view.FeedBackGridView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * One rating row per ordered product: the stars go to score, the text to content, and up to three
 * photos (evaluateSelectPath) are shown in a grid whose add cell and delete marks go to the
 * AddImageListener with the row's position.
 */
public class EvaluateAdapter extends BaseAdapter {
    private Context context;
    private List<DataListModel> list;
    /**
     * Receives add and remove events from every row's photo grid; when it is null, the grid still
     * updates on its own.
     */
    private AddImageListener addImageListener;

    public EvaluateAdapter(Context context, List<DataListModel> list, AddImageListener addImageListener) {
        this.context = context;
        this.list = list;
        this.addImageListener = addImageListener;
    }

    /** Shows the given pictures as the row's photos, in place of the earlier ones. */
    public void setImageData(int position, ArrayList<ImageItem> images) {
        // Rows outside the list are ignored; with three rows, position 5 or -1 changes nothing.
        if (position < 0 || position >= list.size()) {
            return;
        }
        // The row's list is refilled in place rather than replaced, so it stays the same list that
        // getView passes to its GridImgAdapter.
        list.get(position).getEvaluateSelectPath().clear();
        list.get(position).getEvaluateSelectPath().addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is set first, so the listeners below write into this row while it is filled.
        holder.position = position;
        final DataListModel model = list.get(position);

        GlideUtil.INSTANCE.glideLoad(context, model.getFmImage(), holder.ivGoods);
        holder.tvGoodsName.setText(model.getProName());
        // A null or non-numeric score falls back to 5 stars. Both null and "abc" throw from
        // parseFloat and land in the catch, while "3.5" shows 3.5 stars.
        float score = 5f;
        try {
            score = Float.parseFloat(model.getScore());
        } catch (RuntimeException e) {
            // keeps 5 stars
        }
        holder.score.setRating(score);
        // Setting the text triggers the holder's TextWatcher, which writes the same value back
        // into this row's model.
        holder.etContent.setText(model.getContent());

        // A new grid adapter is made on every bind, built on the row's own photo list and given
        // the row index; the listeners below use getNumber() as that row.
        GridImgAdapter gridAdapter = new GridImgAdapter(context, model.getEvaluateSelectPath(), position);
        // A row holds at most three photos.
        gridAdapter.setMaxSize(3);
        gridAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                if (addImageListener != null) {
                    addImageListener.onAdd(adapter.getNumber());
                }
            }
        });
        gridAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int i, GridImgAdapter adapter) {
                // The photo is removed from the row's model and the grid refreshed first, then the
                // listener is told the row and photo index, for example row 1 and photo 0.
                list.get(adapter.getNumber()).getEvaluateSelectPath().remove(i);
                adapter.notifyDataSetChanged();
                if (addImageListener != null) {
                    addImageListener.onRemove(adapter.getNumber(), i);
                }
            }
        });
        holder.gvImgs.setAdapter(gridAdapter);
        return convertView;
    }

    class ViewHolder {
        /**
         * The row currently bound to this holder, set in getView before any field is filled.
         */
        int position;
        ImageView ivGoods;
        TextView tvGoodsName;
        MaterialRatingBar score;
        EditText etContent;
        FeedBackGridView gvImgs;

        ViewHolder(View view) {
            ivGoods = view.findViewById(R.id.iv_goods);
            tvGoodsName = view.findViewById(R.id.tv_goodsName);
            score = view.findViewById(R.id.score);
            etContent = view.findViewById(R.id.et_content);
            gvImgs = view.findViewById(R.id.gv_imgs);
            // Created once per holder; it reads position when the rating changes, so it updates
            // whichever row the holder shows at that moment. Ratings are cut to whole stars, so
            // 3.5 becomes "3".
            score.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                    // Whole stars are sent as "4", not "4.0".
                    list.get(position).setScore(String.valueOf((int) rating));
                }
            });
            // Like the rating listener, it writes into list.get(position), so content follows
            // every keystroke.
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    list.get(position).setContent(s.toString());
                }
            });
        }
    }

    /**
     * onAdd gets the row whose add cell was tapped; onRemove gets the row and the index of the
     * photo already removed from its list.
     */
    public interface AddImageListener {
        void onAdd(int position);

        void onRemove(int position, int i);
    }
}
