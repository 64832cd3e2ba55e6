/*
 * Connects the activity_fd_list layout to its root LinearLayout and an XRecyclerView, and holds a
 * view model and a rider model that callers pass in. Views are found once in the constructor.
 * Objects reach the binding through setVariable or the typed setters, and change notices from
 * observed objects arrive through onFieldChange, which records them as bits in mDirtyFlags. All
 * flag reads and writes take the binding's lock. executeBindings clears the flags without touching
 * any view, so the views' contents stay with the caller.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel;
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.FdListViewModel;

public class ActivityFdListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the recycler view has an id; slot 0 is the root, giving two slots for mapBindings.
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.xRecyclerView, 1);
  }

  /**
   * Bit 0x1 marks a view model change, 0x2 a rider model change and 0x4 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final XRecyclerView xRecyclerView;
  // variables
  @Nullable
    private FdListViewModel mViewmodel;
    @Nullable
    private RiderModel mModel;

  public ActivityFdListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two observable field slots: slot 0 for the view model and slot 1 for the rider model,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.xRecyclerView = (XRecyclerView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidation bit, replacing any earlier bits; for example, flags 0x3
        // become 0x4.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId picks which observed object changed; an id other than 0 or 1 is ignored and
    // reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewmodel((FdListViewModel) object, fieldId);
        case 1 :
            return onChangeModel((RiderModel) object, fieldId);
        default:
            return false;
    }
  }
  private boolean onChangeViewmodel(FdListViewModel Viewmodel, int fieldId) {
    switch (fieldId) {
        // Field id 0 stands for a change of the whole object; any other field id returns false and
        // leaves the flags as they are.
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
    }
    return false;
  }
  private boolean onChangeModel(RiderModel Model, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    // ORs the bit in rather than assigning it, so a pending invalidation survives:
                    // 0x4 becomes 0x6.
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 6 and 2 select the view model and the model; a value of the wrong type for
        // either id fails the cast with ClassCastException, and any other id returns false without
        // storing anything.
        if (6 == variableId) {
            setViewmodel((FdListViewModel) variable);
        }
        else if (2 == variableId) {
            setModel((RiderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

    public void setViewmodel(@Nullable FdListViewModel Viewmodel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }
    @Nullable
    public FdListViewModel getViewmodel() {
        return mViewmodel;
    }
    public void setModel(@Nullable RiderModel Model) {
        this.mModel = Model;
    }
    @Nullable
    public RiderModel getModel() {
        return mModel;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags in one locked step makes hasPendingBindings false
        // afterwards; no view is updated here.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityFdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFdListBinding)DataBindingUtil.<ActivityFdListBinding>inflate(inflater, com.dorrivik.xigangdachaoshi.R.layout.activity_fd_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.dorrivik.xigangdachaoshi.R.layout.activity_fd_list, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFdListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's marker, so a view inflated from another
    // layout cannot be bound here.
    if (!"layout/activity_fd_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFdListBinding(bindingComponent, view);
  }
}
