/*
 * Binds activity_rider_wallet to five TextView fields plus the root LinearLayout. An instance
 * comes from inflate, or from bind on a root whose tag names this layout. The constructor maps the
 * tree into a six-slot array by the static id table and copies each slot into its field.
 * executeBindings only clears the lock-guarded flags, so the amounts shown are whatever callers
 * write into the fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Binding for the rider wallet: balance, exchange rate and the three entries. It has no
 * variables.
 */
public class ActivityRiderWalletBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Five ids map to slots 1 to 5. Each slot is read back by the field of the same name in the
    // constructor.
    sViewsWithIds.put(R.id.tvMoney, 1);
    sViewsWithIds.put(R.id.tvRate, 2);
    sViewsWithIds.put(R.id.tvTx, 3);
    sViewsWithIds.put(R.id.tvSrmx, 4);
    sViewsWithIds.put(R.id.tvTxmx, 5);
  }

  /**
   * -1L means every bit is pending; the constructor's invalidateAll turns it into 0x1.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvMoney;
  @NonNull
  public final TextView tvRate;
  @NonNull
  public final TextView tvSrmx;
  @NonNull
  public final TextView tvTx;
  @NonNull
  public final TextView tvTxmx;

  public ActivityRiderWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No variables, so nothing is observed.
    super(bindingComponent, root, 0);
    // Slot 0 is the root, the ids take slots 1 to 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's layout tag makes a second bind on this root throw.
    this.rootLayout.setTag(null);
    // tvMoney is slot 1 and tvRate is slot 2. Swapping the indices would show each value in the
    // other view with no error, since both are TextViews.
    this.tvMoney = (TextView) bindings[1];
    this.tvRate = (TextView) bindings[2];
    this.tvTx = (TextView) bindings[3];
    this.tvSrmx = (TextView) bindings[4];
    this.tvTxmx = (TextView) bindings[5];
    // Records this binding on the root view so the library can look it up from there.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single flag, meaning a full pass is due.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, then false until invalidateAll
        // runs again.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind from here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // False: the layout has no variable for any id.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The screen's code sets the views itself; a pass only clears the flags.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityRiderWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRiderWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is added to
    // root.
    return (ActivityRiderWalletBinding)DataBindingUtil.<ActivityRiderWalletBinding>inflate(inflater, R.layout.activity_rider_wallet, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRiderWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRiderWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated without a parent or attachment, then passed through bind for the tag
    // check.
    return bind(inflater.inflate(R.layout.activity_rider_wallet, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityRiderWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRiderWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_rider_wallet_0".equals(view.getTag())) {
      // Any other tag, null included, stops binding here with a RuntimeException that names the
      // tag.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRiderWalletBinding(bindingComponent, view);
  }
}
