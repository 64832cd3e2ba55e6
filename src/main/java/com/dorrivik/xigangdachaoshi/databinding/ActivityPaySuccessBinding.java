/*
 * Wraps the root LinearLayout of an inflated activity_pay_success tree and nothing else. The
 * constructor asks mapBindings for a one-slot array, keeps slot 0, clears and re-tags the root and
 * queues a pass. executeBindings has no views to write and only resets mDirtyFlags, which
 * hasPendingBindings reads. The inflate overloads reach either bind, which validates the tag, or
 * DataBindingUtil.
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

import com.dorrivik.xigangdachaoshi.R;

/**
 * Binding for activity_pay_success. The screen sets its views through synthetics, so this
 * class only keeps the root.
 */
public class ActivityPaySuccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // No view is looked up by id; only the root is kept.
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 leaves every bit set, so the binding is pending from construction; invalidateAll then
     * sets just 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityPaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 is the root slot alone, since sViewsWithIds is null and no child is looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root drops its layout tag; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues one pass, so hasPendingBindings stays true until it has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Posts the pass for later instead of running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock shared with invalidateAll and executeBindings.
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
        // No observable is registered, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching the root to root when attachToRoot is
        // true, and returns its binding typed by the generic argument.
        return DataBindingUtil.<ActivityPaySuccessBinding>inflate(inflater, R.layout.activity_pay_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout_ attributes on the root are dropped, then validates
        // and binds it.
        return bind(inflater.inflate(R.layout.activity_pay_success, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPaySuccessBinding bind(@NonNull View view) {
        // Falls back to the default component on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_pay_success (tag "layout/activity_pay_success_0") is accepted.
        if (!"layout/activity_pay_success_0".equals(view.getTag())) {
            // A root bound once has had its tag cleared, so binding it again lands here too.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaySuccessBinding(bindingComponent, view);
    }
}
