/*
 * Gives typed access to the views of the fragment_shouye layout and holds an optional
 * BuySendViewModel variable. Every inflate and bind factory ends in the constructor, which has the
 * base class walk the view tree once and then copies each slot of the resulting array into a
 * field. Pending work is kept in a long bit mask that is read and written only inside
 * synchronized(this), with bit 0 for a view-model change and bit 1 for a full invalidation.
 * executeBindings takes and clears that mask under the same lock.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.buysend.viewmodel.BuySendViewModel;
import com.melnykov.fab.FloatingActionButton;

public class FragmentShouyeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array built by mapBindings; slot 0 is kept
        // for the root, so the ten ids take slots 1 to 10 and the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view7, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
        sViewsWithIds.put(R.id.fl_search, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.iv_msg, 5);
        sViewsWithIds.put(R.id.iv_sign, 6);
        sViewsWithIds.put(R.id.rv_like, 7);
        sViewsWithIds.put(R.id.fab, 8);
        sViewsWithIds.put(R.id.fab_up, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
    }
    // views
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final FloatingActionButton fabUp;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final ImageView ivMsg;
    @NonNull
    public final ImageView ivSign;
    @NonNull
    public final ConstraintLayout rlMain;
    @NonNull
    public final XRecyclerView rvLike;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final View view7;
    // variables
    @Nullable
    private BuySendViewModel mViewmodel;

    public FragmentShouyeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable field slot, which onFieldChange receives as localFieldId
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each cast assumes the view at that slot has the declared class; a layout that gives the
        // id to another widget class throws ClassCastException here.
        this.fab = (FloatingActionButton) bindings[8];
        this.fabUp = (FloatingActionButton) bindings[9];
        this.flSearch = (FrameLayout) bindings[3];
        this.guideline2 = (Guideline) bindings[10];
        this.ivMsg = (ImageView) bindings[5];
        this.ivSign = (ImageView) bindings[6];
        this.rlMain = (ConstraintLayout) bindings[0];
        // Slot 0 is the root, whose tag carried the layout marker that bind checked; the tag is
        // cleared once the view is held in a field.
        this.rlMain.setTag(null);
        this.rvLike = (XRecyclerView) bindings[7];
        this.tvAddress = (TextView) bindings[2];
        this.tvSearch = (TextView) bindings[4];
        this.view7 = (View) bindings[1];
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is assigned; it
        // replaces the all-ones mask set by the field initialiser with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending bit 0 is dropped and only bit 1 remains,
                // e.g. 0x3 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 6; any other id changes nothing and returns false, so the
        // caller knows this layout has no such variable.
        boolean variableSet = true;
        // 6 is the id of the "viewmodel" variable
        if (6 == variableId) {
            setViewmodel((BuySendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable BuySendViewModel viewmodel) {
        this.mViewmodel = viewmodel;
    }
    @Nullable
    public BuySendViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((BuySendViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(BuySendViewModel Viewmodel, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending bit 1, e.g. 0x2 becomes 0x3; a specific fieldId other
                    // than 0 sets nothing and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a bit set by another thread after this
        // point lands in the fresh mask for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShouyeBinding)DataBindingUtil.<FragmentShouyeBinding>inflate(inflater, R.layout.fragment_shouye, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root-tag check
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_shouye, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShouyeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShouyeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag, such as one inflated from another layout, is
        // rejected before any view is cast.
        if (!"layout/fragment_shouye_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShouyeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
