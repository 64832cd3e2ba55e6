/*
 * Connects the activity_feedback layout to its root LinearLayout, a text input and a confirm
 * TextView, and holds a FeedBackViewModle and a MineModel set by callers. The constructor finds
 * the views in one pass and schedules a first rebind. setVariable and the typed setters store the
 * two objects, while onFieldChange turns change notices about the observed view model into dirty
 * bits. executeBindings only clears those bits under the lock, leaving text and click handling to
 * the code that owns the binding.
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
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel;
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.FeedBackViewModle;

public class ActivityFeedbackBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.et_feedBack, 1);
    // Ids map to slots 1 and 2, with slot 0 for the root, so mapBindings is asked for 3 slots.
    sViewsWithIds.put(com.dorrivik.xigangdachaoshi.R.id.tv_confirm, 2);
  }

  /**
   * Bit 0x1 records a view model change and 0x4 a full invalidation; every access holds this
   * binding's lock.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  public final EditText etFeedBack;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvConfirm;
  // variables
  @Nullable
    private FeedBackViewModle mViewmodel;
    @Nullable
    private MineModel mModel;

  public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observable field slot, used by the view model; the MineModel has no slot, so no change
    // notice for it is handled.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.etFeedBack = (EditText) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvConfirm = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with the full-invalidation bit before scheduling a rebind; for
        // example, 0x1 becomes 0x4.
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
    // Only slot 0 is known; any other slot is ignored with false, so no rebind is caused.
    switch (localFieldId) {
        case 0 :
            return onChangeViewmodel((FeedBackViewModle) object, fieldId);
        default:
            return false;
    }
  }
  private boolean onChangeViewmodel(FeedBackViewModle Viewmodel, int fieldId) {
    switch (fieldId) {
        // A whole-object change, field id 0, sets bit 0x1 and returns true; a change to any other
        // field id is reported as not relevant.
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 takes the view model and id 2 the MineModel; the cast throws ClassCastException on
        // a mismatched type, and an unknown id returns false so the caller can tell nothing was
        // stored.
        if (6 == variableId) {
            setViewmodel((FeedBackViewModle) variable);
        }
        else if (2 == variableId) {
            setModel((MineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

    public void setViewmodel(@Nullable FeedBackViewModle Viewmodel) {
        // Stores the reference only; it does not register for changes, set a dirty bit or request
        // a rebind.
        this.mViewmodel = Viewmodel;
    }
    @Nullable
    public FeedBackViewModle getViewmodel() {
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing inside one lock means a flag set concurrently by onChangeViewmodel lands
    // either before the copy or after the reset, and is not lost between them.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFeedbackBinding)DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, com.dorrivik.xigangdachaoshi.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root is the inflated
    // LinearLayout itself and goes straight to bind.
    return bind(inflater.inflate(com.dorrivik.xigangdachaoshi.R.layout.activity_feedback, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The marker tag identifies views inflated from this layout; anything else, including a null
    // tag, throws with the found tag in the message.
    if (!"layout/activity_feedback_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFeedbackBinding(bindingComponent, view);
  }
}
