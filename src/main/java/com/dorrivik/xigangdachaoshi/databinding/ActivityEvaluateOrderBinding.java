/*
 * Connects the activity_evaluate_order layout to typed view references and keeps a small
 * dirty-flag state for the binding library. The static inflate and bind methods all end at the
 * constructor. The constructor looks up the root LinearLayout and six id-bearing child views in
 * one pass, then marks the binding as needing a rebind and schedules it. No variables or
 * observable fields are declared, so a rebind only clears the flag under the object's lock. View
 * content is left for the caller to set through the public view fields.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.customview.CircleImageView;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ActivityEvaluateOrderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array returned by mapBindings; slot 0 is kept for the
    // root view, so ids start at 1 and the array needs 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.iv_riderHeader, 1);
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.tv_riderName, 2);
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.score_rider, 3);
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.et_rider, 4);
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.lv, 5);
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.tv_confirm, 6);
  }

  /**
   * Pending-rebind bits, read and written only while holding this binding's lock; the initial
   * all-ones value is replaced by 0x1 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  public final EditText etRider;
  @NonNull
  public final CircleImageView ivRiderHeader;
  @NonNull
  public final MyListView lv;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final MaterialRatingBar scoreRider;
  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvRiderName;

  public ActivityEvaluateOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The last argument is the number of observable field slots, zero here because this binding
    // observes nothing.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.etRider = (EditText) bindings[4];
    this.ivRiderHeader = (CircleImageView) bindings[1];
    this.lv = (MyListView) bindings[5];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout marker tag, which bind has already checked, before setRootTag
    // stores this binding on the root view so it can be looked up from there.
    this.rootLayout.setTag(null);
    this.scoreRider = (MaterialRatingBar) bindings[3];
    this.tvConfirm = (TextView) bindings[6];
    this.tvRiderName = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
        // return true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist, so every id is reported as accepted while the value is discarded.
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under one lock means a flag set at the same moment lands either before
    // the copy or after the reset; with no expressions to evaluate, this step only clears the
    // pending state.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityEvaluateOrderBinding)DataBindingUtil.<ActivityEvaluateOrderBinding>inflate(inflater, com.dorrivik.xigangdachaoshi.R.layout.activity_evaluate_order, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and runs the tag check in bind directly, instead of going through
    // DataBindingUtil.
    return bind(inflater.inflate(com.dorrivik.xigangdachaoshi.R.layout.activity_evaluate_order, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityEvaluateOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEvaluateOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this layout's marker tag; a view from any other layout, or one whose tag
    // is null, makes this throw with the actual tag in the message.
    if (!"layout/activity_evaluate_order_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityEvaluateOrderBinding(bindingComponent, view);
  }
}
