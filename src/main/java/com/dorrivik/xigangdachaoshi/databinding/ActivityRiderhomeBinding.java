/*
 * Binds activity_riderhome to typed fields: two ImageViews, an XTabLayout, two TextViews, a
 * ViewPager and the root LinearLayout. Callers reach it through inflate, or through bind on a root
 * tagged with this layout. The constructor maps the tree into a seven-slot array by the static id
 * table and copies the slots into fields. Only the lock-guarded dirty flags change during a pass,
 * so the tabs, badges and pages are wired by callers through the public fields.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dorrivik.xigangdachaoshi.R;

/**
 * Binding for the rider home layout: the two order tabs with their count badges, the pager and
 * the user and message buttons. It has no variables.
 */
public class ActivityRiderhomeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Six ids take slots 1 to 6, in the order the constructor reads them. A new view needs an
    // entry, a bigger array and a field.
    sViewsWithIds.put(R.id.ivUser, 1);
    sViewsWithIds.put(R.id.ivMessage, 2);
    sViewsWithIds.put(R.id.tab, 3);
    sViewsWithIds.put(R.id.tvNewNum, 4);
    sViewsWithIds.put(R.id.tvSendingNum, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
  }

  /**
   * Every bit is set until invalidateAll narrows the value to 0x1 in the constructor.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final ImageView ivMessage;
  @NonNull
  public final ImageView ivUser;
  @NonNull
  public final XTabLayout tab;
  @NonNull
  public final TextView tvNewNum;
  @NonNull
  public final TextView tvSendingNum;
  @NonNull
  public final ViewPager viewPager;

  public ActivityRiderhomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No variables, so nothing is observed.
    super(bindingComponent, root, 0);
    // Slot 0 is the root, the ids take slots 1 to 6.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared, so calling bind again on it throws.
    this.rootLayout.setTag(null);
    this.ivUser = (ImageView) bindings[1];
    this.ivMessage = (ImageView) bindings[2];
    // tab must be an XTabLayout from com.androidkun.xtablayout, and viewPager at slot 6 must be a
    // support-library ViewPager; a mismatch throws ClassCastException here.
    this.tab = (XTabLayout) bindings[3];
    // tvNewNum is slot 4 and tvSendingNum is slot 5. Both are TextViews, so swapped indices would
    // show each count in the other badge with no error.
    this.tvNewNum = (TextView) bindings[4];
    this.tvSendingNum = (TextView) bindings[5];
    this.viewPager = (ViewPager) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used and stands for a full pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True between invalidateAll and the next executeBindings, false after that.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observables, so this never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // False: the layout declares no variable for any id.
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
  public static ActivityRiderhomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRiderhomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root gives the layout params; the view is added to root only when attachToRoot is true.
    return (ActivityRiderhomeBinding)DataBindingUtil.<ActivityRiderhomeBinding>inflate(inflater, R.layout.activity_riderhome, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRiderhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRiderhomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated without a parent and not attached, then passed through bind for the tag
    // check.
    return bind(inflater.inflate(R.layout.activity_riderhome, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityRiderhomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRiderhomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_riderhome_0".equals(view.getTag())) {
      // Thrown for any view whose tag is not this layout's root tag, a view with no tag included.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRiderhomeBinding(bindingComponent, view);
  }
}
