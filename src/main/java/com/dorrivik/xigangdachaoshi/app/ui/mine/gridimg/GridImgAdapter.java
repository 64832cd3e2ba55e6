/*
 * Feeds a photo grid to an adapter view. getCount adds one add cell after the pictures while fewer
 * than maxSize are held, and getView turns a reused cell into either that add cell or a thumbnail
 * with a delete mark. Taps go to the two listeners, each given this adapter so one listener can
 * serve many grids, told apart by getNumber. The list is kept by reference; after a picture is
 * added or removed, the caller notifies the adapter.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil;

import java.util.List;

/**
 * Photo grid of picked pictures: one thumbnail with a delete mark per item, and an add cell at the
 * end while fewer than maxSize are picked. The add cell and the marks only call the listeners; the
 * caller changes the list and notifies.
 */
public class GridImgAdapter extends BaseAdapter {
    private Context context;
    private List<ImageItem> list;
    /** The caller's tag for this grid, handed back through getNumber (e.g. a row index, or -1). */
    private int number;
    /**
     * Nine pictures at most by default.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public GridImgAdapter(Context context, List<ImageItem> list, int number) {
        this.context = context;
        this.list = list;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Changing this does not redraw the grid until the caller notifies the adapter.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public AddImageListencer getAddImageListencer() {
        return addImageListencer;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public DelImageListencer getDelImageListencer() {
        return delImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    @Override
    public int getCount() {
        // With maxSize 9, three pictures give four cells (the fourth is the add cell) and nine
        // give nine cells with no add cell; a list longer than maxSize shows all its pictures and
        // no add cell.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        }
        ImageView ivImg = convertView.findViewById(R.id.iv_img);
        TextView tvAdd = convertView.findViewById(R.id.tv_add);
        TextView tvDel = convertView.findViewById(R.id.tv_del);
        // Both branches set the image, both marks and the click handling, because a reused cell
        // may have been the other kind.
        if (position >= list.size()) {
            // The add cell.
            ivImg.setImageDrawable(null);
            tvAdd.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        } else {
            tvAdd.setVisibility(View.GONE);
            tvDel.setVisibility(View.VISIBLE);
            GlideUtil.INSTANCE.glideLoad(context, list.get(position).thumbnailPath, ivImg);
            // Drops any add handler left from a reused add cell and makes the thumbnail itself
            // ignore taps.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            // Only the delete mark reports taps on a picture, with its position in the list.
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) {
                        delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Called when the add cell is tapped; the caller adds pictures to the list and notifies the
     * adapter.
     */
    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter adapter);
    }

    public interface DelImageListencer {
        void delImageAtPostion(int position, GridImgAdapter adapter);
    }
}
