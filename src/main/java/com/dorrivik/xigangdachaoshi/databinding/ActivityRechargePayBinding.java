/*
 * Binds activity_recharge_pay to typed fields: three TextViews, two CheckBoxes and the root
 * LinearLayout. The inflate methods either hand the work to DataBindingUtil or inflate without a
 * parent and call bind, which rejects any root whose tag is not this layout's. The constructor
 * maps the tree into a six-slot array and copies the slots into fields by the indices in the
 * static table. A pass writes nothing, so the check states and texts are whatever callers set
 * through the fields.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Holds the amount, rate, pay choices and confirm button of activity_recharge_pay. No variables:
 * the screen and its view model set the views directly.
 */
public class ActivityRechargePayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids take slots 1 to 5 and the array size is 6.
        sViewsWithIds.put(R.id.tvPayMoney, 1);
        sViewsWithIds.put(R.id.tvHl, 2);
        sViewsWithIds.put(R.id.cbWx, 3);
        sViewsWithIds.put(R.id.cbAlipay, 4);
        sViewsWithIds.put(R.id.tvConfirm, 5);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CheckBox cbAlipay;
    @NonNull
    public final CheckBox cbWx;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvHl;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRechargePayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing is observed, so there are no local field slots.
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids. Adding an id to the table means raising this
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // cbAlipay is slot 4 and cbWx is slot 3. Swapping these indices would give each field the
        // other CheckBox with no error, since both casts succeed.
        this.cbAlipay = (CheckBox) bindings[4];
        this.cbWx = (CheckBox) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second call to bind on this root throws instead
        // of making another binding.
        this.mboundView0.setTag(null);
        this.tvConfirm = (TextView) bindings[5];
        this.tvHl = (TextView) bindings[2];
        this.tvPayMoney = (TextView) bindings[1];
        setRootTag(root);
        // Sets the flags to 0x1 and requests a pass, so hasPendingBindings returns true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: a full pass.
            mDirtyFlags = 0x1L;
        }
        // Only schedules the pass; executeBindings runs later, not inside this call.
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
        // The layout declares no variables.
        return false;
    }

    /**
     * Returning false means nothing here asks for a rebind.
     */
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
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, using root for layout params and attaching to it
        // only if attachToRoot is true, and builds this binding.
        return (ActivityRechargePayBinding) DataBindingUtil.<ActivityRechargePayBinding>inflate(inflater, R.layout.activity_recharge_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parentless inflate drops the root's layout_ params before bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_recharge_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRechargePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_recharge_pay carries this tag.
        if (!"layout/activity_recharge_pay_0".equals(view.getTag())) {
            // The message includes the actual tag, null or otherwise, to show which view was
            // passed.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargePayBinding(bindingComponent, view);
    }
}
