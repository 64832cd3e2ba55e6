/*
 * Binds a ViewHolder of the buy-send goods list to the views of its inflated row, and later
 * releases them. The constructor looks up each required view by id inside the row and stores it in
 * the matching holder field. unbind clears those fields and then the target, so it may run only
 * once after construction.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beecloud.R;

public class BuySendItemAdapter$ViewHolder_ViewBinding<T extends BuySendItemAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Touches views, so it must run on the UI thread, as the annotation states.
   */
  @UiThread
  public BuySendItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class. The string names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvMeny = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.tv_meny, "field 'tvMeny'", TextView.class);
    target.tvPrime = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.tv_prime, "field 'tvPrime'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivRedu = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.iv_redu, "field 'ivRedu'", ImageView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.tv_selectNum, "field 'tvSelectNum'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, com.dorrivik.xigangdachaoshi.R.id.item, "field 'item'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvMeny = null;
    target.tvPrime = null;
    target.ivAdd = null;
    target.ivRedu = null;
    target.tvSelectNum = null;
    target.item = null;

    // Dropping the target marks this binding as spent for the check above.
    this.target = null;
  }
}
