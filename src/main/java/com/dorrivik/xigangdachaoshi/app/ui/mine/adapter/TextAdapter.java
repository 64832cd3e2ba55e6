/*
 * Feeds question and answer rows to a list view. getView inflates a row only when no reusable view
 * is given, keeps its two text views in a ViewHolder stored as the view's tag, and writes the
 * title and content of the item at that position. Rows take no taps here.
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
 * Customer-service questions: each row shows a question (title) and its answer (content).
 */
public class TextAdapter extends BaseAdapter {

    private Context context;
    private List<DataListModel> list;

    public TextAdapter(Context context, List<DataListModel> list) {
        this.context = context;
        this.list = list;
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
        // A reused view already has its holder in the tag, so findViewById runs once per inflated
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_question, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataListModel item = list.get(position);
        // Both texts are set on every call, so a reused row never keeps another question's text.
        holder.tvQuestion.setText(item.getTitle());
        holder.tvAnswer.setText(item.getContent());
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView tvQuestion;
        TextView tvAnswer;

        ViewHolder(View view) {
            tvQuestion = view.findViewById(R.id.tv_question);
            tvAnswer = view.findViewById(R.id.tv_answer);
        }
    }
}
