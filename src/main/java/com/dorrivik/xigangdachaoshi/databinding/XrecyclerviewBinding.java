/*
 * Binds the xrecyclerview view tree, a LinearLayout root holding one XRecyclerView, to typed
 * fields; there are no variables or expressions. Every inflate and bind overload ends in the
 * constructor. There, mapBindings places the root in slot 0 and the list, found by its id, in slot
 * 1, and the fields are cast from those slots. mDirtyFlags, guarded by the instance lock, is set
 * by invalidateAll, cleared by executeBindings and reported by hasPendingBindings. A root passes
 * bind only while it still carries the layout tag that the constructor clears.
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
 * Binding for xrecyclerview: a title bar over one paged list (the review list). The title
 * views are reached through findViewById, not through this class.
 */
public class XrecyclerviewBinding extends ViewDataBinding {
    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block and shared by every instance; mapBindings reads it to place
     * views found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 1, so the array is 2 long.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;

    /**
     * -1 sets every bit, so the binding is pending from construction until its first pass.
     */
    private long mDirtyFlags = -1;

    public XrecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields, so nothing outside can mark this binding dirty.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root drops its layout tag; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1];
        // Stores this binding on the root under a keyed tag, which DataBindingUtil reads to find
        // it again.
        setRootTag(root);
        // Sets the one flag bit and schedules a pass that only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards mDirtyFlags in hasPendingBindings and executeBindings, so no set is
        // lost between a check and a clear.
        synchronized (this) {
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no field is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static XrecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XrecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and builds the
        // binding through its layout lookup.
        return DataBindingUtil.<XrecyclerviewBinding>inflate(inflater, R.layout.xrecyclerview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XrecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XrecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's layout_ attributes give no LayoutParams; bind then enforces
        // the root tag.
        return bind(inflater.inflate(R.layout.xrecyclerview, null, false), bindingComponent);
    }

    @NonNull
    public static XrecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XrecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of xrecyclerview (tag "layout/xrecyclerview_0") is accepted.
        if (!"layout/xrecyclerview_0".equals(view.getTag())) {
            // The message shows the tag actually found, which is null when the root was already
            // bound, because the constructor cleared it.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XrecyclerviewBinding(bindingComponent, view);
    }
}
