/*
 * Callback for a tap on a list row, given the tapped view, its position and its data item.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
