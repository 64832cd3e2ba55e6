/*
 * Wires the views of one rider order row into the matching fields of a
 * RiderOrderAdapter.ViewHolder, and later releases them. The constructor looks up each view by ID
 * inside source, checks its type and stores it in the holder. unbind sets every one of those
 * fields back to null and drops the holder. The two calls pair up: each binding may be unbound
 * once, and a second call throws because target is already cleared.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

public class RiderOrderAdapter$ViewHolder_ViewBinding<T extends RiderOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept until unbind so the holder's fields can be reset; a null value marks the binding as
   * already released.
   */
  protected T target;

  @UiThread
  public RiderOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the ID or holds a view of another type, and
    // the quoted field name is put into that error message.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.goodsParent = Utils.findRequiredViewAsType(source, R.id.goodsParent, "field 'goodsParent'", LinearLayout.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    target.tvStartSend = Utils.findRequiredViewAsType(source, R.id.tv_startSend, "field 'tvStartSend'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the holder's view fields and
   * target would stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNum = null;
    target.tvState = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivUp = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.lvGoods = null;
    target.goodsParent = null;
    target.tvShow = null;
    target.tvNavigation = null;
    target.tvStartSend = null;
    target.item = null;

    // Clearing target last is what makes the null check above reject any later unbind call.
    this.target = null;
  }
}
