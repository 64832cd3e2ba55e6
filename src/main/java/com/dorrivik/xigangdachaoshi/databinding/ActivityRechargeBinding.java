/*
 * Binds the activity_recharge layout to typed fields: a GridView, three TextViews and the root
 * LinearLayout. A caller gets an instance from an inflate method or from bind on a root that is
 * already inflated. bind checks the root's layout tag. The constructor then fills a slot array
 * from the view tree, using the static id table, and copies each slot into its field. The only
 * mutable state is mDirtyFlags, guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without writing to any view.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Holds the package grid, its description, the rate and the recharge button of activity_recharge.
 * No variables: the screen and its view model set the views directly.
 */
public class ActivityRechargeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index for mapBindings. An id not listed gets no slot, so a new
     * view needs an entry here, a larger array size and a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids take slots 1 to 4 and the array size is 5.
        sViewsWithIds.put(R.id.gvTc, 1);
        sViewsWithIds.put(R.id.tvTag, 2);
        sViewsWithIds.put(R.id.tvHl, 3);
        sViewsWithIds.put(R.id.tvRecharge, 4);
    }

    /**
     * Starts at -1 (all bits set), so the binding reads as pending even before invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final GridView gvTc;
    @NonNull
    public final TextView tvHl;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final TextView tvTag;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing is observed, so there are no local field slots.
        super(bindingComponent, root, 0);
        // The size 5 must stay above the largest slot number in sViewsWithIds, or mapBindings
        // would index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Index and cast follow the table: R.id.gvTc is slot 1, so gvTc is bindings[1] and must be
        // a GridView in the layout.
        this.gvTc = (GridView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its layout tag cleared, this same root fails the check in bind if it is bound
        // again, and that call throws.
        this.mboundView0.setTag(null);
        this.tvHl = (TextView) bindings[3];
        this.tvRecharge = (TextView) bindings[4];
        this.tvTag = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: a full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, right after the constructor the flags are 0x1, so this returns true;
            // once executeBindings has run they are 0 and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock; there is nothing to write.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRechargeBinding) DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout_ attributes have nothing to resolve against;
        // the view then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_recharge carries this tag.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            // A view with no tag also ends up here, because equals on the literal returns false
            // for null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
}
