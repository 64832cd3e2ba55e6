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
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel;
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.BalanceDetailViewModel;

/**
 * Holds the views of the balance_detial layout together with a model and a viewmodel variable. No
 * view is written from either variable.
 */
public class ActivityBalanceDetialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 in the bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.xRecyclerView, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final XRecyclerView xRecyclerView;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MineModel mModel;
    @Nullable
    private BalanceDetailViewModel mViewmodel;

    public ActivityBalanceDetialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, 0, whose changes go to onChangeViewmodel.
        super(bindingComponent, root, 1);
        // 3 slots: the root, the list and the empty view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llEmpty = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.xRecyclerView = (XRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is flag 2, the full-pass bit in the flag mapping below.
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
        // Id 6 goes to the viewmodel and id 2 to the model. Any other id returns false.
        if (6 == variableId) {
            setViewmodel((BalanceDetailViewModel) variable);
        } else if (2 == variableId) {
            setModel((MineModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable BalanceDetailViewModel Viewmodel) {
        // Only stores the reference, with no observer registered and no rebind requested.
        this.mViewmodel = Viewmodel;
    }

    @Nullable
    public BalanceDetailViewModel getViewmodel() {
        return mViewmodel;
    }

    public void setModel(@Nullable MineModel Model) {
        // Only stores the reference, with no observer registered and no rebind requested.
        this.mModel = Model;
    }

    @Nullable
    public MineModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((BalanceDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(BalanceDetailViewModel Viewmodel, int fieldId) {
        // Only field id 0 counts as a change and sets 0x1. Other ids return false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock. Nothing else happens in the pass, so
            // hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityBalanceDetialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater         The LayoutInflater used to inflate the views.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityBalanceDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent passed, the layout params of the layout's root element are not applied.
        return bind(inflater.inflate(R.layout.activity_balance_detial, null, false), bindingComponent);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater     The LayoutInflater used to inflate the views.
     * @param root         The parent to inflate into.
     * @param attachToRoot True to attach the inflated layout to the root view.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityBalanceDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater         The LayoutInflater used to inflate the views.
     * @param root             The parent to inflate into.
     * @param attachToRoot     True to attach the inflated layout to the root view.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityBalanceDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBalanceDetialBinding) DataBindingUtil.<ActivityBalanceDetialBinding>inflate(inflater, R.layout.activity_balance_detial, root, attachToRoot, bindingComponent);
    }

    /**
     * Bind a view that was previously inflated for this layout.
     *
     * @param view The inflated view of this layout
     * @return The bound Binding object. Throws a RuntimeException if the view does not match this layout.
     */
    @NonNull
    public static ActivityBalanceDetialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceDetialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws, so only a root inflated from activity_balance_detial is
        // accepted.
        if (!"layout/activity_balance_detial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceDetialBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
