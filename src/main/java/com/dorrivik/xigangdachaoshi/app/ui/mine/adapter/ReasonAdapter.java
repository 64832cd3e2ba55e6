package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;

import java.util.List;

/**
 * Single-choice list of cancel or refund reasons. The caller reports the tapped row through
 * setChoose, which marks it and unmarks the others.
 */
public class ReasonAdapter extends BaseAdapter {
    private Context context;
    private List<DataListModel> list;
    /** The chosen row, -1 before any tap. */
    private int choose = -1;

    public ReasonAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setChoose(int position) {
        choose = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        }
        DataListModel model = list.get(position);
        // The reason text comes as "reason"; "title" stands in when it is empty.
        ((TextView) convertView.findViewById(R.id.tv_reason))
                .setText(TextUtils.isEmpty(model.getReason()) ? model.getTitle() : model.getReason());
        ((ImageView) convertView.findViewById(R.id.iv_choose))
                .setImageResource(position == choose ? R.mipmap.ic_xuanze : R.mipmap.ic_weixuan);
        return convertView;
    }
}
