/*
 * Binds activity_search to typed fields for its root ConstraintLayout and five child views: a back
 * image, an EditText, two TextViews and a GridLayout. Callers use inflate, or bind on a root
 * tagged with this layout. The constructor fills a six-slot array from the static id table and
 * copies each slot into its field. The only state besides the views is the lock-guarded dirty
 * flag, which a pass clears without writing to any view.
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
 * Binding for activity_search. No variables: SearchViewModel fills flHistory with keyword
 * chips and reads etSearch; clMain is the root, used as the chips' inflate parent.
 */
public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids use underscores, such as R.id.et_search, while the fields use camel case; each
     * entry's slot is the index its field reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 5, so the array is 6 long.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.fl_history, 5);
    }

    /**
     * Unlike the other fields, clMain is not in the id table. It is the root, which mapBindings
     * puts at slot 0.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout clMain;
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.GridLayout flHistory;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final android.widget.TextView tvSearch;

    /**
     * The int literal -1 widens to -1L, so every bit is set until invalidateAll stores 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 is one more than the largest slot, 5; it must grow when an id is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clMain = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root drops its layout tag; setRootTag then records this binding on it.
        this.clMain.setTag(null);
        // R.id.et_search maps to slot 2, so etSearch is bindings[2] and must be an EditText in the
        // layout.
        this.etSearch = (android.widget.EditText) bindings[2];
        // flHistory must be a platform android.widget.GridLayout, not a support-library one, or
        // this cast fails.
        this.flHistory = (android.widget.GridLayout) bindings[5];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.tvEmpty = (android.widget.TextView) bindings[4];
        this.tvSearch = (android.widget.TextView) bindings[3];
        // Stores this binding on clMain so the library can find it from the view. After the tag is
        // cleared, a second bind on this root throws.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and stands for a full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings resets the flag, then false.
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
        // No observables are registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic parameter types the result, so no cast is needed. attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent or attachment, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_search (tag "layout/activity_search_0") is accepted.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            // Reached for any other tag, or for no tag, and the message shows what was found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
