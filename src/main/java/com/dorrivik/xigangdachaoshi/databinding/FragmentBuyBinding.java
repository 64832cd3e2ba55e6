/*
 * Wraps the fragment_buy layout so callers reach its eleven id-bearing views as typed fields, and
 * holds one optional BuySendViewModel variable. The static inflate and bind methods create an
 * instance; the constructor maps the view tree once, fills the final view fields, then marks
 * everything dirty and requests a rebind. The only mutable state besides the variable is one
 * dirty-flag long guarded by synchronized(this). invalidateAll and onChangeViewmodel set bits in
 * it, hasPendingBindings reads it, and executeBindings takes and zeroes it.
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
import com.dorrivik.xigangdachaoshi.app.ui.buysend.viewmodel.BuySendViewModel;

public class FragmentBuyBinding extends ViewDataBinding {
    /**
     * No included layouts carry their own binding, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so these
     * run 1 to 11 and the array size passed in the constructor is 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view7, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
        sViewsWithIds.put(R.id.fl_search, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.rv_menu, 5);
        sViewsWithIds.put(R.id.fv_table, 6);
        sViewsWithIds.put(R.id.tv_comp, 7);
        sViewsWithIds.put(R.id.tv_num, 8);
        sViewsWithIds.put(R.id.fl_price, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.rv_comm, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flPrice;
    @NonNull
    public final android.widget.FrameLayout flSearch;
    @NonNull
    public final com.dorrivik.xigangdachaoshi.app.customview.FloorView fvTable;
    /**
     * The layout root, kept private; callers reach it through getRoot().
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView rvComm;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMenu;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvComp;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSearch;
    @NonNull
    public final android.view.View view7;
    // variables
    @Nullable
    private BuySendViewModel mViewmodel;

    /**
     * The third super argument, 1, is the number of observable local fields; the view model is
     * local field 0, the case onFieldChange switches on. Field initializers run after super
     * returns, so mDirtyFlags is all ones until invalidateAll below sets it to 0x2.
     */
    public FragmentBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.flPrice = (android.widget.FrameLayout) bindings[9];
        this.flSearch = (android.widget.FrameLayout) bindings[3];
        this.fvTable = (com.dorrivik.xigangdachaoshi.app.customview.FloorView) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout marker tag once mapping has read it; a later bind on this same root
        // then fails the tag check in bind.
        this.mboundView0.setTag(null);
        this.rvComm = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[11];
        this.rvMenu = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvAddress = (android.widget.TextView) bindings[2];
        this.tvComp = (android.widget.TextView) bindings[7];
        this.tvNum = (android.widget.TextView) bindings[8];
        this.tvPrice = (android.widget.TextView) bindings[10];
        this.tvSearch = (android.widget.TextView) bindings[4];
        this.view7 = (android.view.View) bindings[1];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes after every field is assigned, because the rebind it requests may run
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is flag 1 in the mapping below, so the flags become
                // exactly 0x2 and hasPendingBindings returns true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, e.g. 0x2 right after construction or 0x1 after a
            // viewmodel change; false only after executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id this layout doesn't declare, so callers can tell the value was not
     * taken. Passing something other than a BuySendViewModel under id 6 throws ClassCastException
     * at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the generated id of the "viewmodel" variable
        if (6 == variableId) {
            setViewmodel((BuySendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; this call sets no dirty bit and requests no rebind.
     */
    public void setViewmodel(@Nullable BuySendViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }
    @Nullable
    public BuySendViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * The base class calls this when an observed local field reports a change; returning true
     * tells it a rebind is needed. Only local field 0 is handled, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((BuySendViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(BuySendViewModel Viewmodel, int fieldId) {
        // fieldId 0 means the whole object changed, so flag 0 (0x1) is ORed in, leaving a pending
        // 0x2 intact. Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil for R.layout.fragment_buy; with attachToRoot true the
     * new view is added to root.
     */
    public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBuyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_buy, root, attachToRoot, bindingComponent);
    }
    public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root's layout params are not resolved against any
     * container, then binds the detached view directly.
     */
    public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_buy, null, false), bindingComponent);
    }
    public static FragmentBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged "layout/fragment_buy_0". For example, a root already bound
        // has a null tag and throws with "view tag isn't correct on view:null".
        if (!"layout/fragment_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBuyBinding(bindingComponent, view);
    }
}
