/*
 * Gives the withdrawal screen typed fields for the form's eight views that have ids. The static
 * table maps each layout id to a slot in the array that mapBindings fills, and the constructor
 * casts each slot to its field. Construction goes through bind, directly or through
 * DataBindingUtil, once the root's layout tag has been checked. The constructor then clears that
 * tag, records the binding on the root and marks it dirty. A binding pass writes nothing and only
 * resets the flag.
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

/**
 * Binding for the rider withdrawal form: balance, bank fields, amount, hint and the two actions.
 * It has no variables.
 */
public class ActivityTxRiderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The keys are view ids and the values are slot indexes. Each slot must be unique and smaller
    // than the size 9 given to mapBindings, so adding a view means using slot 9 and raising the
    // size to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvMoney, 1);
    sViewsWithIds.put(R.id.etBank, 2);
    sViewsWithIds.put(R.id.etName, 3);
    sViewsWithIds.put(R.id.etBankCardNum, 4);
    sViewsWithIds.put(R.id.etMoney, 5);
    sViewsWithIds.put(R.id.tvWithDrawAll, 6);
    sViewsWithIds.put(R.id.tvHint, 7);
    sViewsWithIds.put(R.id.tvApplyTx, 8);
  }

  /**
   * Guarded by this. It starts with every bit set, invalidateAll sets it to 0x1, and each
   * executeBindings pass sets it to 0.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final EditText etBank;
  @NonNull
  public final EditText etBankCardNum;
  @NonNull
  public final EditText etMoney;
  @NonNull
  public final EditText etName;
  @NonNull
  public final TextView tvApplyTx;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final TextView tvMoney;
  @NonNull
  public final TextView tvWithDrawAll;

  public ActivityTxRiderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No variables, so nothing is observed.
    super(bindingComponent, root, 0);
    // Slot 0 is the root, the ids take slots 1 to 8.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the layout tag makes a repeated bind on this root throw.
    this.rootLayout.setTag(null);
    // Each cast must match the view type in the layout. For example, if the view under etMoney
    // were a plain TextView, the EditText cast at slot 5 would throw ClassCastException at
    // construction.
    this.tvMoney = (TextView) bindings[1];
    this.etBank = (EditText) bindings[2];
    this.etName = (EditText) bindings[3];
    this.etBankCardNum = (EditText) bindings[4];
    this.etMoney = (EditText) bindings[5];
    this.tvWithDrawAll = (TextView) bindings[6];
    this.tvHint = (TextView) bindings[7];
    this.tvApplyTx = (TextView) bindings[8];
    // Stores this binding on the root, where DataBindingUtil can find it.
    setRootTag(root);
    // Turns the initial all-ones flag into 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The rebind request is made after the lock is released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first pass, and again after each invalidateAll until
        // the next pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given zero observed fields, so no change arrives here; false means
    // nothing was invalidated.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is rejected, with false and no effect.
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
  public static ActivityTxRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTxRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityTxRiderBinding)DataBindingUtil.<ActivityTxRiderBinding>inflate(inflater, R.layout.activity_tx_rider, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTxRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTxRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached; bind then verifies the tag before building.
    return bind(inflater.inflate(R.layout.activity_tx_rider, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityTxRiderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTxRiderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag or another layout's tag ends in this RuntimeException, whose message prints the
    // tag it found.
    if (!"layout/activity_tx_rider_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTxRiderBinding(bindingComponent, view);
  }
}
