/*
 * Binds the evaluation-list layout, exposes its XRecyclerView and holds two variables, an
 * EvaluateListViewModel and a RiderModel, set through setVariable or their own setters. The
 * setters only store the references; they register no listener and set no dirty flag.
 * executeBindings writes to no view, so these objects are available through the getters but drive
 * nothing in the layout. onFieldChange maps slots 0 and 1 to flags 0x1 and 0x2.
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
import com.dorrivik.xigangdachaoshi.BR;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel;
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.EvaluateListViewModel;

public class ActivityEvaluateListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the list has an id here. Slot 0 is the root LinearLayout, found through its tag.
        sViewsWithIds.put(R.id.xRecyclerView, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private RiderModel mModel;
    @Nullable
    private EvaluateListViewModel mViewmodel;
    @NonNull
    public final XRecyclerView xRecyclerView;
    private long mDirtyFlags = -1;

    public ActivityEvaluateListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Room for two observable slots: 0 for the view model and 1 for the model, matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Two slots, the root and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once the view is held.
        this.mboundView0.setTag(null);
        this.xRecyclerView = (XRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all flag, set above the two variable flags.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 selects the view model and id 2 the model. An unknown id returns false,
        // and a value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setViewmodel((EvaluateListViewModel) variable);
        }
        else if (2 == variableId) {
            setModel((RiderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable EvaluateListViewModel Viewmodel) {
        // Only stores the reference. No flag is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Nullable
    public EvaluateListViewModel getViewmodel() {
        return mViewmodel;
    }

    public void setModel(@Nullable RiderModel Model) {
        // Same as setViewmodel: stores the reference without setting a flag or requesting a
        // rebind.
        this.mModel = Model;
    }

    @Nullable
    public RiderModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the view model and slot 1 the model. Any other slot returns false.
            case 0:
                return onChangeViewmodel((EvaluateListViewModel) object, fieldId);
            case 1:
                return onChangeModel((RiderModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(EvaluateListViewModel Viewmodel, int fieldId) {
        // Sets flag 0x1 and returns true only for BR._all, so the base class schedules a rebind.
        // Other property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(RiderModel Model, int fieldId) {
        // Sets flag 0x2 under the same BR._all rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags. No view depends on them, so nothing else happens in this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEvaluateListBinding)DataBindingUtil.<ActivityEvaluateListBinding>inflate(inflater, R.layout.activity_evaluate_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_evaluate_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEvaluateListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluateListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag marker, or with a null tag, throws before any view is
        // cast.
        if (!"layout/activity_evaluate_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEvaluateListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
