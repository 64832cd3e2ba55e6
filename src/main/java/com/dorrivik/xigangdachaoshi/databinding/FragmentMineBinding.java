/*
 * Exposes the twenty-five id-bearing views of the fragment_mine layout as typed fields under a
 * NestedScrollView root: header icons and avatar, profile and balance text, five order frames each
 * paired with a text view, and a row of entry text views. No layout variables or observed fields
 * exist, so the binding does no view updates and only tracks one dirty flag. A caller obtains an
 * instance through inflate or bind. The constructor maps the tree, assigns every field and then
 * calls invalidateAll, so hasPendingBindings is true until executeBindings runs once.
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

public class FragmentMineBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 25 hold the id-bearing views and slot 0 is the root, so mapBindings is asked for
     * 26 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivMessage, 1);
        sViewsWithIds.put(R.id.ivSet, 2);
        sViewsWithIds.put(R.id.ivHead, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvLev, 5);
        sViewsWithIds.put(R.id.tvSign, 6);
        sViewsWithIds.put(R.id.tvBanlance, 7);
        sViewsWithIds.put(R.id.tvIntegral, 8);
        sViewsWithIds.put(R.id.tvAllOrder, 9);
        // Each order frame takes an even slot and its text view the next odd slot, e.g. flDfkOrder
        // 10 with dfkView 11, up to flTkOrder 18 with tkView 19.
        sViewsWithIds.put(R.id.flDfkOrder, 10);
        sViewsWithIds.put(R.id.dfkView, 11);
        sViewsWithIds.put(R.id.flDfhOrder, 12);
        sViewsWithIds.put(R.id.dfhView, 13);
        sViewsWithIds.put(R.id.flDshOrder, 14);
        sViewsWithIds.put(R.id.dshView, 15);
        sViewsWithIds.put(R.id.flDpjOrder, 16);
        sViewsWithIds.put(R.id.dpjView, 17);
        sViewsWithIds.put(R.id.flTkOrder, 18);
        sViewsWithIds.put(R.id.tkView, 19);
        sViewsWithIds.put(R.id.tvSc, 20);
        sViewsWithIds.put(R.id.tvYhq, 21);
        sViewsWithIds.put(R.id.tvLljl, 22);
        sViewsWithIds.put(R.id.tvWdfx, 23);
        sViewsWithIds.put(R.id.tvKfzx, 24);
        sViewsWithIds.put(R.id.tvShdz, 25);
    }
    // views
    @NonNull
    public final android.widget.TextView dfhView;
    @NonNull
    public final android.widget.TextView dfkView;
    @NonNull
    public final android.widget.TextView dpjView;
    @NonNull
    public final android.widget.TextView dshView;
    @NonNull
    public final android.widget.FrameLayout flDfhOrder;
    @NonNull
    public final android.widget.FrameLayout flDfkOrder;
    @NonNull
    public final android.widget.FrameLayout flDpjOrder;
    @NonNull
    public final android.widget.FrameLayout flDshOrder;
    @NonNull
    public final android.widget.FrameLayout flTkOrder;
    /**
     * Cast from slot 3 to the app's CircleImageView; if the element at that id were another type,
     * the constructor would throw ClassCastException.
     */
    @NonNull
    public final com.dorrivik.xigangdachaoshi.app.customview.CircleImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivMessage;
    @NonNull
    public final android.widget.ImageView ivSet;
    /**
     * The scrolling root, kept private; callers reach it through getRoot().
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.TextView tkView;
    @NonNull
    public final android.widget.TextView tvAllOrder;
    @NonNull
    public final android.widget.TextView tvBanlance;
    @NonNull
    public final android.widget.TextView tvIntegral;
    @NonNull
    public final android.widget.TextView tvKfzx;
    @NonNull
    public final android.widget.TextView tvLev;
    @NonNull
    public final android.widget.TextView tvLljl;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSc;
    @NonNull
    public final android.widget.TextView tvShdz;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.widget.TextView tvWdfx;
    @NonNull
    public final android.widget.TextView tvYhq;

    /**
     * 0 observable local fields, hence the empty switch in onFieldChange. Field initializers run
     * after super returns, so mDirtyFlags is all ones until invalidateAll at the end sets it to
     * 0x1.
     */
    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 26 entries are the root plus the 25 ids registered in sViewsWithIds; a larger id set
        // would need this count raised to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.dfhView = (android.widget.TextView) bindings[13];
        this.dfkView = (android.widget.TextView) bindings[11];
        this.dpjView = (android.widget.TextView) bindings[17];
        this.dshView = (android.widget.TextView) bindings[15];
        this.flDfhOrder = (android.widget.FrameLayout) bindings[12];
        this.flDfkOrder = (android.widget.FrameLayout) bindings[10];
        this.flDpjOrder = (android.widget.FrameLayout) bindings[16];
        this.flDshOrder = (android.widget.FrameLayout) bindings[14];
        this.flTkOrder = (android.widget.FrameLayout) bindings[18];
        this.ivHead = (com.dorrivik.xigangdachaoshi.app.customview.CircleImageView) bindings[3];
        this.ivMessage = (android.widget.ImageView) bindings[1];
        this.ivSet = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Removes the layout marker tag once mapping has used it; as a result, bind refuses this
        // root if called on it again.
        this.mboundView0.setTag(null);
        this.tkView = (android.widget.TextView) bindings[19];
        this.tvAllOrder = (android.widget.TextView) bindings[9];
        this.tvBanlance = (android.widget.TextView) bindings[7];
        this.tvIntegral = (android.widget.TextView) bindings[8];
        this.tvKfzx = (android.widget.TextView) bindings[24];
        this.tvLev = (android.widget.TextView) bindings[5];
        this.tvLljl = (android.widget.TextView) bindings[22];
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvSc = (android.widget.TextView) bindings[20];
        this.tvShdz = (android.widget.TextView) bindings[25];
        this.tvSign = (android.widget.TextView) bindings[6];
        this.tvWdfx = (android.widget.TextView) bindings[23];
        this.tvYhq = (android.widget.TextView) bindings[21];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Must follow all field assignments, since the rebind it schedules can run
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the single flag listed below; assignment replaces the all-ones
                // start value rather than adding to it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true right after construction or invalidateAll and false after
            // executeBindings, since nothing else sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so the id and value, null included, are ignored and true is returned for
     * every call.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report returns false and no rebind follows.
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
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation through DataBindingUtil for R.layout.fragment_mine; the view joins root only when
     * attachToRoot is true.
     */
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the view stays detached and its layout params are not
     * resolved against any container, then binds it.
     */
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking the tag "layout/fragment_mine_0", such as a root bound once already whose
        // tag is now null, throws RuntimeException naming that tag.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
