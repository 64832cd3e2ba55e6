/*
 * Exposes the XRecyclerView inside a LinearLayout root and stores a RiderModel and an
 * FdListViewModel set by the caller. The constructor maps two slots and calls invalidateAll. Any
 * later binding pass only clears the dirty bits and writes nothing to the views. Observed field
 * changes reach onFieldChange and set bit 1 or 2, which keeps hasPendingBindings true until that
 * pass runs.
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

public class ActivityIncomeDetailRiderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private RiderModel mModel;
    @Nullable
    private FdListViewModel mViewmodel;
    /**
     * Bit meanings: 1 is view model field 0, 2 is model field 0, and 4 is full invalidation; all
     * changes happen under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final XRecyclerView xRecyclerView;

    public ActivityIncomeDetailRiderBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Declares two observable slots, with local id 0 for the view model and 1 for the model.
        super(component, view, 2);
        this.mDirtyFlags = -1L;
        // There are two slots: slot 0 is the root, found by its tag, and slot 1 is the recycler
        // view, found through sViewsWithIds.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the binding marker tag that the layout placed on the root.
        this.mboundView0.setTag(null);
        this.xRecyclerView = (XRecyclerView)bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full-invalidation bit, replacing the -1 set in the constructor.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    public FdListViewModel getViewmodel() {
        return this.mViewmodel;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        switch(variableId) {
            // Variable id 2 goes to setModel and id 6 goes to setViewmodel; any other id returns
            // false.
            case 2:
                this.setModel((RiderModel)variable);
                break;
            case 6:
                this.setViewmodel((FdListViewModel)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewmodel(@Nullable FdListViewModel viewmodel) {
        // This only stores the reference, with no dirty bit and no rebind.
        this.mViewmodel = viewmodel;
    }

    private boolean onChangeModel(RiderModel model, int fieldId) {
        // Only field 0 marks the binding dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewmodel(FdListViewModel viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the flags under the lock and binds nothing, so hasPendingBindings returns false
     * afterwards.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Nullable
    public RiderModel getModel() {
        return this.mModel;
    }

    /**
     * Slot 0 goes to the view model handler and slot 1 to the model handler; unknown slots return
     * false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewmodel((FdListViewModel)object, fieldId);
            case 1:
                return this.onChangeModel((RiderModel)object, fieldId);
            default:
                return false;
        }
    }

    public void setModel(@Nullable RiderModel model) {
        // Stores the model without calling updateRegistration or marking a bit dirty.
        this.mModel = model;
    }

    @NonNull
    public static ActivityIncomeDetailRiderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeDetailRiderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only this layout's root tag and otherwise throws a RuntimeException that names
        // the tag it found.
        if (!"layout/activity_income_detail_rider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityIncomeDetailRiderBinding(component, view);
        }
    }

    @NonNull
    public static ActivityIncomeDetailRiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeDetailRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then checks the tag and builds the
        // binding.
        return bind(inflater.inflate(R.layout.activity_income_detail_rider, null, false), component);
    }

    @NonNull
    public static ActivityIncomeDetailRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeDetailRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Lets DataBindingUtil inflate under the given root and return the binding it creates for
        // this layout.
        return (ActivityIncomeDetailRiderBinding)DataBindingUtil.inflate(inflater, R.layout.activity_income_detail_rider, root, attachToRoot, component);
    }

    static {
        // Only the recycler view is located by resource id, at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xRecyclerView, 1);
    }
}
