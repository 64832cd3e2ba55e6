/*
 * Binds the activity_order_user layout to Java fields: it maps a root LinearLayout, a tab strip
 * and a ViewPager out of the inflated view tree, and holds two layout variables, a
 * UserOrderViewModel and a MineModel. Every static inflate and bind method ends in the
 * constructor. The constructor maps the views, tags the root and calls invalidateAll, which sets a
 * dirty flag and schedules executeBindings. executeBindings writes no view, so a pass here only
 * clears the dirty flags. The variables are kept for callers to read back through the getters.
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
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel;
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserOrderViewModel;

public class ActivityOrderUserBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Values are indexes into the array that mapBindings returns; the root takes slot 0, so the
    // tab and pager take slots 1 and 2, matching the casts in the constructor.
    sViewsWithIds.put(R.id.tab, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  /**
   * Bit set of pending changes; -1 marks everything dirty at first, but the constructor's
   * invalidateAll replaces it with 0x4 before any pass runs, and onChangeViewmodel adds 0x1.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private UserOrderViewModel mViewmodel;

  @Nullable
  private MineModel mModel;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final XTabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  public ActivityOrderUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The last argument reserves one observable slot, local field id 0, which onFieldChange routes
    // to onChangeViewmodel.
    super(bindingComponent, root, 1);
    // Three slots: the root plus the two id views listed in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tab = (XTabLayout) bindings[1];
    this.viewPager = (ViewPager) bindings[2];
    // Attaches this binding to the root so a later DataBindingUtil lookup on that view finds it;
    // invalidateAll then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 6 or 2 leaves both variables untouched and returns false, telling the
    // caller this layout does not declare that variable.
    boolean variableSet = true;
      // 6: viewmodel, 2: model
      if (6 == variableId) {
          setViewmodel((UserOrderViewModel) variable);
      }
      else if (2 == variableId) {
          setModel((MineModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewmodel(@Nullable UserOrderViewModel Viewmodel) {
    // Only stores the reference; no observer is registered and no rebind is requested here.
    this.mViewmodel = Viewmodel;
  }

  @Nullable
  public UserOrderViewModel getViewmodel() {
    return mViewmodel;
  }

  public void setModel(@Nullable MineModel Model) {
    this.mModel = Model;
  }

  @Nullable
  public MineModel getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewmodel((UserOrderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodel(UserOrderViewModel Viewmodel, int fieldId) {
      // Field id 0 means the whole object reported a change; any other property id returns false
      // and leaves the flags as they are.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change that arrives during the pass sets
    // them again for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityOrderUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityOrderUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityOrderUserBinding)DataBindingUtil.<ActivityOrderUserBinding>inflate(inflater, com.dorrivik.xigangdachaoshi.R.layout.activity_order_user, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityOrderUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityOrderUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.dorrivik.xigangdachaoshi.R.layout.activity_order_user, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityOrderUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityOrderUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root of this data binding layout carries this tag; a view from any other layout, or one
    // with no tag, throws here before the constructor's casts.
    if (!"layout/activity_order_user_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityOrderUserBinding(bindingComponent, view);
  }
}
