/*
 * Binds the layout_xrecyclerview_nomargin view tree, a FrameLayout root with one XRecyclerView,
 * and evaluates no variables. Every static inflate and bind overload ends in the constructor.
 * mapBindings walks the tree once, putting the root in slot 0 and the list found by id in slot 1,
 * and the two fields are cast from those slots. The only state is mDirtyFlags: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, each under the instance lock. The
 * constructor clears the root's plain tag, so bind accepts a given root only once.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Holds the list of layout_xrecyclerview_nomargin (the same list without the outer margin).
 */
public class LayoutXrecyclerviewNomarginBinding extends ViewDataBinding {
    /**
     * Null as no other binding layout is included, so no included slots are filled.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared by all instances; gives each view with an id the slot mapBindings puts it in.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; each id below has the slot its field is read from.
        sViewsWithIds.put(R.id.xRecyclerView, 1);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from construction until the first
     * pass.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    public final XRecyclerView xRecyclerView;

    public LayoutXrecyclerviewNomarginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, matching onFieldChange's constant false.
        super(bindingComponent, root, 0);
        // Two slots: the root at index 0 and xRecyclerView at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Without its plain tag, this root no longer passes the check in bind.
        this.mboundView0.setTag(null);
        this.xRecyclerView = (XRecyclerView) bindings[1];
        // Records this binding on the root under a keyed tag, so DataBindingUtil can find it from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single bit in use; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        // Leaves the pass to the library, which runs executeBindings later.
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
        // True for any id and value, though nothing is stored, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no field is observed, so control always reaches the false return.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs from the pass requestRebind schedules; the swap uses the lock that invalidateAll and
     * hasPendingBindings share.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // No variables: the pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutXrecyclerviewNomarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutXrecyclerviewNomarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and looks up
        // the binding class from the layout id.
        return (LayoutXrecyclerviewNomarginBinding) DataBindingUtil.<LayoutXrecyclerviewNomarginBinding>inflate(inflater, R.layout.layout_xrecyclerview_nomargin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutXrecyclerviewNomarginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutXrecyclerviewNomarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent leaves the root's layout_ attributes without LayoutParams; bind then
        // checks the root tag.
        return bind(inflater.inflate(R.layout.layout_xrecyclerview_nomargin, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutXrecyclerviewNomarginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutXrecyclerviewNomarginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root still tagged "layout/layout_xrecyclerview_nomargin_0". Other views,
        // and roots already bound, throw with the tag found in the message.
        if (!"layout/layout_xrecyclerview_nomargin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutXrecyclerviewNomarginBinding(bindingComponent, view);
    }
}
