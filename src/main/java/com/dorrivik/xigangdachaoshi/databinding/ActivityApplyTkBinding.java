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
import com.dorrivik.xigangdachaoshi.app.view.FeedBackGridView;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

/**
 * Holds the views of the apply_tk layout. Every view is found by id, and no expression or variable
 * is bound.
 */
public class ActivityApplyTkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 1 to 5 are slots in the bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.lv_goods, 1);
        sViewsWithIds.put(R.id.lv_reason, 2);
        sViewsWithIds.put(R.id.et_reason, 3);
        sViewsWithIds.put(R.id.gv_imgs, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText etReason;
    @NonNull
    public final FeedBackGridView gvImgs;
    @NonNull
    public final MyListView lvGoods;
    @NonNull
    public final MyListView lvReason;
    @NonNull
    public final TextView tvConfirm;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityApplyTkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With 0 observed slots, onFieldChange never has anything to handle and always returns
        // false.
        super(bindingComponent, root, 0);
        // 6 slots: the root plus the five views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etReason = (EditText) bindings[3];
        this.gvImgs = (FeedBackGridView) bindings[4];
        this.lvGoods = (MyListView) bindings[1];
        this.lvReason = (MyListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x1 only keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The pass only clears the flags and writes no view.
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
    public static ActivityApplyTkBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityApplyTkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent passed, the layout params of the layout's root element are not applied.
        return bind(inflater.inflate(R.layout.activity_apply_tk, null, false), bindingComponent);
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
    public static ActivityApplyTkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityApplyTkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityApplyTkBinding) DataBindingUtil.<ActivityApplyTkBinding>inflate(inflater, R.layout.activity_apply_tk, root, attachToRoot, bindingComponent);
    }

    /**
     * Bind a view that was previously inflated for this layout.
     *
     * @param view The inflated view of this layout
     * @return The bound Binding object. Throws a RuntimeException if the view does not match this layout.
     */
    @NonNull
    public static ActivityApplyTkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyTkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root tag, null included, throws.
        if (!"layout/activity_apply_tk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplyTkBinding(bindingComponent, view);
    }
}
