/*
 * Gives the map screen a typed field for its startOtherMap button and keeps the root LinearLayout.
 * The static block builds the id-to-slot table that the constructor hands to mapBindings. The
 * constructor then tags the root and queues a pass, and that pass only resets mDirtyFlags. The
 * inflate overloads either call bind, which checks the root's tag, or go through DataBindingUtil.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Binding for the map screen. The map itself is a fragment and is not bound; only the button
 * that opens another map app is. It has no variables.
 */
public class ActivityMapBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 matches the cast of bindings[1] to Button in the constructor; changing one needs the
    // other.
    sViewsWithIds.put(R.id.startOtherMap, 1);
  }

  /**
   * Starts with all bits set so hasPendingBindings is true before the first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final Button startOtherMap;

  public ActivityMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No variables, so nothing is observed.
    super(bindingComponent, root, 0);
    // Slot 0 is the root, the id takes slot 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout tag that bind checks, so binding this root a second time throws.
    this.rootLayout.setTag(null);
    this.startOtherMap = (Button) bindings[1];
    setRootTag(root);
    // Sets the single flag 0x1 and schedules a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value, including the starting -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With nothing registered there is no change to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, telling the caller the variable was not taken.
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
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMapBinding)DataBindingUtil.<ActivityMapBinding>inflate(inflater, R.layout.activity_map, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root's layout_ attributes are not applied before bind checks its
    // tag.
    return bind(inflater.inflate(R.layout.activity_map, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects views from other layouts, and roots whose tag an earlier binding cleared.
    if (!"layout/activity_map_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMapBinding(bindingComponent, view);
  }
}
