/*
 * Gives typed access to the thirteen id-bearing views of the fragment_car layout, among them an
 * include slot, a swipe-refresh container, two XRecyclerViews and a select-all checkbox with total
 * and pay text. It declares no layout variables and observes no fields, so setVariable,
 * onFieldChange and executeBindings do nothing beyond flag bookkeeping. Instances come from
 * inflate or bind. The constructor maps the views, fills the fields, and sets the single dirty
 * flag so a first rebind is requested.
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

public class FragmentCarBinding extends ViewDataBinding {
    /**
     * No included layout has a binding of its own here, so include below is just a plain View.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 13 hold the id-bearing views and slot 0 is the root, which is why the constructor
     * asks mapBindings for 14 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.refersh, 2);
        sViewsWithIds.put(R.id.ll_2, 3);
        sViewsWithIds.put(R.id.rv_car, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.tv_guang, 6);
        sViewsWithIds.put(R.id.like, 7);
        sViewsWithIds.put(R.id.rv_like, 8);
        sViewsWithIds.put(R.id.cl_3, 9);
        sViewsWithIds.put(R.id.rb_all, 10);
        sViewsWithIds.put(R.id.total, 11);
        sViewsWithIds.put(R.id.tv_totalMeny, 12);
        sViewsWithIds.put(R.id.tv_pay, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout cl3;
    /**
     * The only view field allowed to be null; it is read from slot 1 as a plain View with no typed
     * binding.
     */
    @Nullable
    public final android.view.View include;
    @NonNull
    public final android.widget.ImageView ivEmpty;
    @NonNull
    public final android.widget.ImageView like;
    @NonNull
    public final android.widget.LinearLayout ll2;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.CheckBox rbAll;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refersh;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView rvCar;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView rvLike;
    @NonNull
    public final android.widget.TextView total;
    @NonNull
    public final android.widget.TextView tvGuang;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvTotalMeny;

    /**
     * Passes 0 observable local fields, which matches the empty switch in onFieldChange.
     * mDirtyFlags holds all ones after super returns, until invalidateAll below sets it.
     */
    public FragmentCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cl3 = (android.widget.LinearLayout) bindings[9];
        this.include = (android.view.View) bindings[1];
        this.ivEmpty = (android.widget.ImageView) bindings[5];
        this.like = (android.widget.ImageView) bindings[7];
        this.ll2 = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag after mapping, so calling bind again on this root
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.rbAll = (android.widget.CheckBox) bindings[10];
        this.refersh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.rvCar = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[4];
        this.rvLike = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[8];
        this.total = (android.widget.TextView) bindings[11];
        this.tvGuang = (android.widget.TextView) bindings[6];
        this.tvPay = (android.widget.TextView) bindings[13];
        this.tvTotalMeny = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Runs after every cast so a rebind never sees an unassigned field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the layout's only flag, so right after construction the flags go
                // from all ones to 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so any id and value, null included, is ignored and the result is
     * true regardless.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this always returns false, so field changes never trigger a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.fragment_car and builds the binding; root is only attached
     * to when attachToRoot is true.
     */
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_car, root, attachToRoot, bindingComponent);
    }
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The null parent keeps the view detached and leaves its layout params unresolved; bind then
     * checks its tag.
     */
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_car, null, false), bindingComponent);
    }
    public static FragmentCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_car_0" passes. A view from another layout, or a root
        // already bound (tag now null), throws RuntimeException.
        if (!"layout/fragment_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCarBinding(bindingComponent, view);
    }
}
