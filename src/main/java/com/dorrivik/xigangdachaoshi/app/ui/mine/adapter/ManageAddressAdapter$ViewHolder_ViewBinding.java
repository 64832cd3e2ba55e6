/*
 * Binds the views of one saved-address row to the fields of its ViewHolder, and releases them on
 * unbind. The lookups happen once, in the constructor. unbind nulls every field and then the
 * target, and it throws if called again.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xigangdachaoshi.R;

public class ManageAddressAdapter$ViewHolder_ViewBinding<T extends ManageAddressAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, when its null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Must run on the UI thread, since it reads views.
   */
  @UiThread
  public ManageAddressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type.
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_userInfo, "field 'tvUserInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.llSetDefault = Utils.findRequiredViewAsType(source, R.id.ll_setDefault, "field 'llSetDefault'", LinearLayout.class);
    target.tvEdite = Utils.findRequiredViewAsType(source, R.id.tv_edite, "field 'tvEdite'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserInfo = null;
    target.tvAddress = null;
    target.ivDefault = null;
    target.llSetDefault = null;
    target.tvEdite = null;
    target.tvDelete = null;
    target.llItem = null;

    this.target = null;
  }
}
