/*
 * Binds the activity_zhuanqu view tree to typed fields: a header ImageView and an XRecyclerView
 * under a LinearLayout root. The layout has no variables or expressions. Every inflate and bind
 * overload ends in the constructor. There, mapBindings places the root in slot 0 and the two id'd
 * views in slots 1 and 2, and each field is cast from its slot. The only state is mDirtyFlags, set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * instance lock. A view can pass bind only while it still has the layout's root tag.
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
 * Binding for activity_zhuanqu: the special area's header image over its product list.
 * zhuanQuViewModel sizes and fills image itself.
 */
public class ActivityZhuanquBinding extends ViewDataBinding {
    /**
     * Null since no other binding layout is included, so mapBindings fills no included slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared by every instance; the static block below fills it once, before the first constructor
     * call.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 2, so the array is 3 long.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;

    /**
     * -1 makes every bit set, so a new binding reports pending bindings until its first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityZhuanquBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are registered, which matches onFieldChange never asking for a
        // rebind.
        super(bindingComponent, root, 0);
        // All slots are filled before any field is assigned, so the order of the casts below does
        // not matter.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root drops its layout tag; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2];
        setRootTag(root);
        // Sets the one flag bit and schedules the first pass, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock is also taken by hasPendingBindings and executeBindings, so the three
        // see one value of mDirtyFlags.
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
        // Always false: with no observed fields, no change is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityZhuanquBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityZhuanquBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and builds the
        // binding through its layout lookup.
        return DataBindingUtil.<ActivityZhuanquBinding>inflate(inflater, R.layout.activity_zhuanqu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityZhuanquBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityZhuanquBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are not turned into LayoutParams; bind
        // then enforces the root tag.
        return bind(inflater.inflate(R.layout.activity_zhuanqu, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityZhuanquBinding bind(@NonNull View view) {
        // Uses whatever default component DataBindingUtil holds, which may be null if none was
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityZhuanquBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_zhuanqu (tag "layout/activity_zhuanqu_0") is accepted.
        if (!"layout/activity_zhuanqu_0".equals(view.getTag())) {
            // The message shows the tag actually found; a root already bound here shows null,
            // because the constructor cleared it.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZhuanquBinding(bindingComponent, view);
    }
}
