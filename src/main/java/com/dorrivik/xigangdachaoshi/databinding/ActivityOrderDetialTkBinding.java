/*
 * Binds the refund order-detail layout, giving typed access to fifteen id-bearing views plus the
 * root and holding a UserTkOrderDetailViewModel and a MineModel. The factory methods check the
 * root's layout tag before the constructor pulls each mapped view out of the mapBindings array.
 * Change notices from the observed view model OR bits into mDirtyFlags. invalidateAll,
 * hasPendingBindings and the binding pass all read or write those flags inside the same
 * synchronized blocks.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel;
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserTkOrderDetailViewModel;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

public class ActivityOrderDetialTkBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each entry pairs a layout id with its array slot, from 1 through 15. Slot 0 belongs to the
     * root, giving the 16 entries requested in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.endView, 1);
        sViewsWithIds.put(R.id.iv_success, 2);
        sViewsWithIds.put(R.id.tv_tksq_time, 3);
        sViewsWithIds.put(R.id.tv_sh_time, 4);
        sViewsWithIds.put(R.id.tv_tkcg_time, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.tv_type, 7);
        sViewsWithIds.put(R.id.lv_goods, 8);
        sViewsWithIds.put(R.id.tv_orderNum, 9);
        sViewsWithIds.put(R.id.tv_creatTime, 10);
        sViewsWithIds.put(R.id.tv_tkTime, 11);
        sViewsWithIds.put(R.id.tv_shTime, 12);
        sViewsWithIds.put(R.id.tv_dzTime, 13);
        sViewsWithIds.put(R.id.tv_reason, 14);
        sViewsWithIds.put(R.id.gv_pz, 15);
    }

    /**
     * Starts as all ones and is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private UserTkOrderDetailViewModel mViewmodel;

    @Nullable
    private MineModel mModel;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final View endView;
    @NonNull
    public final GridView gvPz;
    @NonNull
    public final ImageView ivSuccess;
    @NonNull
    public final MyListView lvGoods;
    @NonNull
    public final TextView tvCreatTime;
    @NonNull
    public final TextView tvDzTime;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final TextView tvShTime;
    @NonNull
    public final TextView tvShTime1;
    @NonNull
    public final TextView tvTkTime;
    @NonNull
    public final TextView tvTkcgTime;
    @NonNull
    public final TextView tvTksqTime;
    @NonNull
    public final TextView tvType;

    public ActivityOrderDetialTkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field, numbered 0, which is the only case onFieldChange handles.
        super(bindingComponent, root, 1);
        // A single traversal fills the slots. endView in slot 1 is kept as a plain View, gv_pz in
        // slot 15 is a GridView, and the rest follow sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.endView = (View) bindings[1];
        this.gvPz = (GridView) bindings[15];
        this.ivSuccess = (ImageView) bindings[2];
        this.lvGoods = (MyListView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag after mapping means the same view cannot pass the bind tag check a
        // second time.
        this.mboundView0.setTag(null);
        this.tvCreatTime = (TextView) bindings[10];
        this.tvDzTime = (TextView) bindings[13];
        this.tvMoney = (TextView) bindings[6];
        this.tvOrderNum = (TextView) bindings[9];
        this.tvReason = (TextView) bindings[14];
        // tvShTime is slot 4, registered for R.id.tv_sh_time.
        this.tvShTime = (TextView) bindings[4];
        // tvShTime1 is slot 12, registered for R.id.tv_shTime, which is a different view from the
        // one in tvShTime.
        this.tvShTime1 = (TextView) bindings[12];
        this.tvTkTime = (TextView) bindings[11];
        this.tvTkcgTime = (TextView) bindings[5];
        this.tvTksqTime = (TextView) bindings[3];
        this.tvType = (TextView) bindings[7];
        setRootTag(root);
        // Leaves the binding flagged dirty with a rebind already scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The 0x4 bit replaces any 0x1 set earlier, but the flags stay nonzero until
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any flag bit is set. This holds from construction until the first
            // binding pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is stored as the UserTkOrderDetailViewModel and id 2 as the MineModel. Unknown ids
        // return false; an object of the wrong class throws ClassCastException in the cast.
        if (6 == variableId) {
            setViewmodel((UserTkOrderDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setModel((MineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model reference without setting a dirty bit or requesting a rebind.
     */
    public void setViewmodel(@Nullable UserTkOrderDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }
    @Nullable
    public UserTkOrderDetailViewModel getViewmodel() {
        return mViewmodel;
    }

    public void setModel(@Nullable MineModel Model) {
        this.mModel = Model;
    }
    @Nullable
    public MineModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only one routed. Every other local field id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((UserTkOrderDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(UserTkOrderDetailViewModel Viewmodel, int fieldId) {
        // Only property id 0 sets bit 0x1 and returns true to request a rebind. Other property ids
        // change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen atomically with respect to the other synchronized blocks, so a
        // concurrent change bit is never lost between the read and the zeroing.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOrderDetialTkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetialTkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_order_detial_tk under the given root and returns it
        // wrapped as this binding.
        return (ActivityOrderDetialTkBinding)DataBindingUtil.<ActivityOrderDetialTkBinding>inflate(inflater, R.layout.activity_order_detial_tk, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetialTkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetialTkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check runs before the
        // constructor.
        return bind(inflater.inflate(R.layout.activity_order_detial_tk, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetialTkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetialTkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag causes a RuntimeException that includes
        // the tag it actually found.
        if (!"layout/activity_order_detial_tk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetialTkBinding(bindingComponent, view);
    }
}
