/*
 * Wraps the withdrawal success layout in a binding that collects only its root LinearLayout and
 * has nothing to write. The static inflate overloads reach the constructor either through bind,
 * which checks the root's layout tag, or through DataBindingUtil. The constructor then clears the
 * tag, records the binding on the root and schedules one pass. That pass resets the dirty flag and
 * changes no view.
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

import com.dorrivik.xigangdachaoshi.R;

/**
 * Binding for the withdrawal success screen, which shows static text only. It has no views with
 * ids and no variables.
 */
public class ActivitySuccessRiderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Guarded by this. It is all ones before the constructor runs, 0x1 once invalidateAll has run,
   * and 0 after each executeBindings.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivitySuccessRiderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No variables, so nothing is observed.
    super(bindingComponent, root, 0);
    // Slot 0 is the root.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    // The cast throws ClassCastException at construction if the layout root is not a LinearLayout.
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the layout tag makes a second bind on this root fail its tag check.
    this.rootLayout.setTag(null);
    // Stores the binding on the root so DataBindingUtil can look it up from the view.
    setRootTag(root);
    // Leaves a pending pass, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released; the lock guards only mDirtyFlags.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The result depends only on the flag, since this binding holds no nested bindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields given to the superclass, no callback reaches here, and false
    // reports no change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, including a null value, so a caller setting a variable by id
    // learns it was not used.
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
  public static ActivitySuccessRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySuccessRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivitySuccessRiderBinding)DataBindingUtil.<ActivitySuccessRiderBinding>inflate(inflater, R.layout.activity_success_rider, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySuccessRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySuccessRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent, so the root's layout_ attributes are not resolved against a
    // container.
    return bind(inflater.inflate(R.layout.activity_success_rider, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySuccessRiderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySuccessRiderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only an inflated activity_success_rider root carries this tag; after a binding clears it,
    // the tag is null and this throws.
    if (!"layout/activity_success_rider_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySuccessRiderBinding(bindingComponent, view);
  }
}
