/*
 * Gives typed access to the views of the header_shouye layout, with a NestedScrollView root and a
 * ConstraintLayout, and holds an optional BuySendViewModel variable. Every inflate and bind path
 * ends in the constructor, which has the base class walk the tree once into a 26-slot array and
 * copies each slot into a field; two slots fill private fields, the rest public ones. Pending work
 * is kept in a long bit mask guarded by synchronized(this), with bit 0 for a view-model change and
 * bit 1 for a full invalidation. executeBindings takes and clears that mask under the same lock.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.buysend.viewmodel.BuySendViewModel;
import com.dorrivik.xigangdachaoshi.indicator.IndicatorView;
import com.youth.banner.RoundImageView;

public class HeaderShouyeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed here: slot 0 is the root and slot 1 is found by its binding
        // tag rather than an id, so the 24 ids take slots 2 to 25, which with those two gives the
        // 26 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_banner, 2);
        sViewsWithIds.put(R.id.view_bg0, 3);
        sViewsWithIds.put(R.id.tv_tip0, 4);
        sViewsWithIds.put(R.id.tv_tip1, 5);
        sViewsWithIds.put(R.id.tv_tip2, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.rv_menu, 8);
        sViewsWithIds.put(R.id.id_indicator, 9);
        sViewsWithIds.put(R.id.view5, 10);
        sViewsWithIds.put(R.id.news, 11);
        sViewsWithIds.put(R.id.viewflipper, 12);
        sViewsWithIds.put(R.id.iv_product10, 13);
        sViewsWithIds.put(R.id.cv_0, 14);
        sViewsWithIds.put(R.id.iv_product11, 15);
        sViewsWithIds.put(R.id.cv_1, 16);
        sViewsWithIds.put(R.id.iv_product12, 17);
        sViewsWithIds.put(R.id.cv_2, 18);
        sViewsWithIds.put(R.id.iv_product13, 19);
        sViewsWithIds.put(R.id.cv_3, 20);
        sViewsWithIds.put(R.id.iv_product14, 21);
        sViewsWithIds.put(R.id.view6, 22);
        sViewsWithIds.put(R.id.zhuanqu, 23);
        sViewsWithIds.put(R.id.rv_zhuanqu, 24);
        sViewsWithIds.put(R.id.like, 25);
    }
    // views
    @NonNull
    public final CardView cv0;
    @NonNull
    public final CardView cv1;
    @NonNull
    public final CardView cv2;
    @NonNull
    public final CardView cv3;
    @Nullable
    public final View icBanner;
    @NonNull
    public final IndicatorView idIndicator;
    @NonNull
    public final RoundImageView ivProduct10;
    @NonNull
    public final ImageView ivProduct11;
    @NonNull
    public final ImageView ivProduct12;
    @NonNull
    public final ImageView ivProduct13;
    @NonNull
    public final ImageView ivProduct14;
    @NonNull
    public final ImageView like;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    public final TextView news;
    @NonNull
    public final RecyclerView rvMenu;
    @NonNull
    public final RecyclerView rvZhuanqu;
    @NonNull
    public final TextView tvTip0;
    @NonNull
    public final TextView tvTip1;
    @NonNull
    public final TextView tvTip2;
    @NonNull
    public final View view5;
    @NonNull
    public final View view6;
    @NonNull
    public final View viewBg0;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ViewFlipper viewflipper;
    @NonNull
    public final TextView zhuanqu;
    // variables
    @Nullable
    private BuySendViewModel mViewmodel;

    public HeaderShouyeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable field slot, seen by onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        // Each cast assumes the view at that slot has the declared class; a layout change that
        // swaps a widget type, such as the RoundImageView in slot 13, throws ClassCastException
        // here.
        this.cv0 = (CardView) bindings[14];
        this.cv1 = (CardView) bindings[16];
        this.cv2 = (CardView) bindings[18];
        this.cv3 = (CardView) bindings[20];
        this.icBanner = (View) bindings[2];
        this.idIndicator = (IndicatorView) bindings[9];
        this.ivProduct10 = (RoundImageView) bindings[13];
        this.ivProduct11 = (ImageView) bindings[15];
        this.ivProduct12 = (ImageView) bindings[17];
        this.ivProduct13 = (ImageView) bindings[19];
        this.ivProduct14 = (ImageView) bindings[21];
        this.like = (ImageView) bindings[25];
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Tags on slots 0 and 1 are cleared once the views are held in fields; for slot 0 that tag
        // is the layout marker bind checked.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.news = (TextView) bindings[11];
        this.rvMenu = (RecyclerView) bindings[8];
        this.rvZhuanqu = (RecyclerView) bindings[24];
        this.tvTip0 = (TextView) bindings[4];
        this.tvTip1 = (TextView) bindings[5];
        this.tvTip2 = (TextView) bindings[6];
        this.view5 = (View) bindings[10];
        this.view6 = (View) bindings[22];
        this.viewBg0 = (View) bindings[3];
        this.viewPager = (ViewPager) bindings[7];
        this.viewflipper = (ViewFlipper) bindings[12];
        this.zhuanqu = (TextView) bindings[23];
        setRootTag(root);
        // Runs last so the first rebind is requested after every field is assigned; it replaces
        // the all-ones mask set by the field initialiser with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending bit 0, so a mask of 0x3 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; the mask reads zero only between an executeBindings pass and the
            // next invalidation or view-model change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 6; other ids change nothing and return false, telling the
        // caller this layout lacks that variable.
        boolean variableSet = true;
        // 6 is the id of the "viewmodel" variable
        if (6 == variableId) {
            // A non-null object of another type throws ClassCastException; null is accepted and
            // clears the stored view model.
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
        // Only slot 0 is handled; any other localFieldId returns false, meaning no rebind is
        // needed.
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
                    // OR keeps a pending bit 1, so 0x2 becomes 0x3; a specific fieldId other than
                    // 0 sets nothing and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a bit set by another thread after this
        // point stays for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static HeaderShouyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderShouyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This overload passes root and attachToRoot through, so the parent can supply layout
        // params; the two-argument form always inflates detached.
        return (HeaderShouyeBinding)DataBindingUtil.<HeaderShouyeBinding>inflate(inflater, R.layout.header_shouye, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderShouyeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderShouyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Goes through bind so the root-tag check applies to this detached inflation too.
        return bind(inflater.inflate(R.layout.header_shouye, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderShouyeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderShouyeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, such as a root from another
        // layout, before any slot is cast.
        if (!"layout/header_shouye_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderShouyeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
