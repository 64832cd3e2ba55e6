/*
 * Callback for a long press on a row, given the item first and then its position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address.listener;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(T item, int position);
}
