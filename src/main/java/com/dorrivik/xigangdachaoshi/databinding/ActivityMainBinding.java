/*
 * Wraps an inflated activity_main view tree so the screen can reach its container and tab views
 * through typed fields. Construction maps views by id into numbered slots, records the binding on
 * the root and queues a first pass. The dirty flag only records that a pass is pending, since
 * executeBindings writes nothing. The inflate overloads either inflate the layout themselves and
 * call bind, which checks the root's layout tag, or leave inflation to DataBindingUtil.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Holds the tab container and the four bottom tabs (首页, 即买即送, 购物车, 我的) of activity_main.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the views below are found by id.
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.tv_shouye, 2);
        sViewsWithIds.put(R.id.tv_buysend, 3);
        sViewsWithIds.put(R.id.tv_car, 4);
        sViewsWithIds.put(R.id.tv_mine, 5);
    }

    /**
     * -1L sets every bit, so the binding counts as pending from construction until its first pass;
     * the constructor's invalidateAll then narrows it to the single flag 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TextView tvShouye;
    @NonNull
    public final TextView tvBuysend;
    @NonNull
    public final TextView tvCar;
    @NonNull
    public final TextView tvMine;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the array size: root slot 0 plus the five id slots 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a later bind call on this same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.flContainer = (FrameLayout) bindings[1];
        this.tvShouye = (TextView) bindings[2];
        this.tvBuysend = (TextView) bindings[3];
        this.tvCar = (TextView) bindings[4];
        this.tvMine = (TextView) bindings[5];
        setRootTag(root);
        // Queues a first pass even though there are no expressions, so hasPendingBindings stays
        // true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; until it runs, hasPendingBindings
        // returns true.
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
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings turns false after this.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are not applied,
        // then binds the root directly.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding; attachToRoot true also adds
        // the root to the given parent.
        return (ActivityMainBinding) DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from activity_main, or a root whose tag an earlier binding already
        // cleared, fails here.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
