/*
 * Feeds a grid of recharge packages. getView reuses a cell together with its ViewHolder through
 * the view tag, writes the package amount and bonus, and colours the cell by whether its position
 * equals select. getSelect gives the caller the chosen index back.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel;

import java.util.List;

/**
 * Recharge packages in a grid. The cell at select is drawn as chosen; the caller sets select and
 * notifies.
 */
public class TcAdapter extends BaseAdapter {

    private Context context;
    private List<DataListModel> list;
    // 选中的套餐，-1 表示没有
    private int select = -1;

    public TcAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns -1 while nothing is chosen.
     */
    public int getSelect() {
        return select;
    }

    /**
     * Any index that matches no cell, such as -1, leaves every cell outlined.
     */
    public void setSelect(int select) {
        this.select = select;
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
        ViewHolder holder;
        // convertView is null only for a new cell; a reused cell already carries its ViewHolder as
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_recharge_tc, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataListModel item = list.get(position);
        // Shows the amount after a dollar sign and the bonus after 赠, e.g. usd 100 and money 10
        // give ＄100 and 赠＄10.
        holder.tvUsd.setText("＄" + item.getUsd());
        holder.tvGive.setText("赠＄" + item.getMoney());
        // The chosen cell is filled with the theme colour, the others are outlined.
        if (position == select) {
            holder.llTc.setBackgroundResource(R.drawable.bg_them60);
            holder.tvUsd.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvGive.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.llTc.setBackgroundResource(R.drawable.bg_red_line60);
            holder.tvUsd.setTextColor(context.getResources().getColor(R.color.colorTheme));
            holder.tvGive.setTextColor(context.getResources().getColor(R.color.txt_lv6));
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it keeps the three views found once per
     * cell.
     */
    static class ViewHolder {
        View llTc;
        TextView tvUsd;
        TextView tvGive;

        ViewHolder(View view) {
            llTc = view.findViewById(R.id.ll_tc);
            tvUsd = view.findViewById(R.id.tv_usd);
            tvGive = view.findViewById(R.id.tv_give);
        }
    }
}
