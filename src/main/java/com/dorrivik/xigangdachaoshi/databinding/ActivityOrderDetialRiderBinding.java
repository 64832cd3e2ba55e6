/*
 * Binds the rider-side order-detail layout, exposing thirteen id-bearing views plus the root and
 * holding a RiderOrderDetailViewModel and a RiderModel. Instances come from the inflate or bind
 * factories, which require the root to carry this layout's tag before the constructor maps views
 * into fields. Two observed slots feed mDirtyFlags: local field 0 sets bit 0x1 and local field 1
 * sets bit 0x2. A binding pass snapshots the flags and zeroes them under the instance lock shared
 * by invalidateAll and hasPendingBindings.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel;
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderOrderDetailViewModel;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

public class ActivityOrderDetialRiderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for each id-bearing view, starting at 1 because mapBindings puts the root in
     * slot 0. The highest slot is 13, so the constructor requests 14 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.iv_phone, 4);
        sViewsWithIds.put(R.id.lv_goods, 5);
        sViewsWithIds.put(R.id.tv_sendPrice, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_payType, 8);
        sViewsWithIds.put(R.id.tv_liuyan, 9);
        sViewsWithIds.put(R.id.tv_orderNum, 10);
        sViewsWithIds.put(R.id.tv_payTime, 11);
        sViewsWithIds.put(R.id.tv_sendTime, 12);
        sViewsWithIds.put(R.id.tv_endTime, 13);
    }

    /**
     * All bits set until invalidateAll in the constructor overwrites it with 0x4. That bit is
     * outside both field-change bits 0x1 and 0x2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private RiderOrderDetailViewModel mViewmodel;

    @Nullable
    private RiderModel mModel;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final ImageView ivPhone;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvLiuyan;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvPayTime;
    @NonNull
    public final TextView tvPayType;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSendPrice;
    @NonNull
    public final TextView tvSendTime;
    @NonNull
    public final MyListView lvGoods;

    public ActivityOrderDetialRiderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares two observable local fields, numbered 0 and 1, which are the two cases
        // onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Resolves every mapped view in a single traversal of root. Each cast below must agree
        // with the slot given in sViewsWithIds, for example slot 4 for the phone ImageView and
        // slot 5 for the MyListView.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivPhone = (ImageView) bindings[4];
        this.lvGoods = (MyListView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root LinearLayout's tag is dropped once mapping has used it. A second bind on the
        // same view would then fail the tag check.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[3];
        this.tvEndTime = (TextView) bindings[13];
        this.tvLiuyan = (TextView) bindings[9];
        this.tvName = (TextView) bindings[1];
        this.tvOrderNum = (TextView) bindings[10];
        this.tvPayTime = (TextView) bindings[11];
        this.tvPayType = (TextView) bindings[8];
        this.tvPhone = (TextView) bindings[2];
        this.tvPrice = (TextView) bindings[7];
        this.tvSendPrice = (TextView) bindings[6];
        this.tvSendTime = (TextView) bindings[12];
        // Records this binding on the root view so the view can later be looked up again as this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, so earlier 0x1 or 0x2 bits are not kept.
                // hasPendingBindings still returns true because 0x4 is nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the lock so it never sees a value half-way through the snapshot-and-clear
        // step in executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 selects the RiderOrderDetailViewModel setter and id 2 the RiderModel setter. Any
        // other id gives false with nothing stored. A mismatched object type throws in the cast.
        if (6 == variableId) {
            setViewmodel((RiderOrderDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setModel((RiderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assignment only; mDirtyFlags is not changed and no rebind is requested.
     */
    public void setViewmodel(@Nullable RiderOrderDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }
    @Nullable
    public RiderOrderDetailViewModel getViewmodel() {
        return mViewmodel;
    }

    public void setModel(@Nullable RiderModel Model) {
        this.mModel = Model;
    }
    @Nullable
    public RiderModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is checked as the view model and local field 1 as the model. An unlisted
        // id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((RiderOrderDetailViewModel) object, fieldId);
            case 1 :
                return onChangeModel((RiderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(RiderOrderDetailViewModel Viewmodel, int fieldId) {
        // Property id 0 on the view model ORs in 0x1 and returns true so the base class schedules
        // a rebind. Other property ids report no change.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(RiderModel Model, int fieldId) {
        // The model's counterpart uses bit 0x2. If both objects change before a pass, the flags
        // become 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and zeroes them in one synchronized block. Anything set
        // afterwards by the change handlers stays pending for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOrderDetialRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetialRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_order_detial_rider through DataBindingUtil, honouring root and
        // attachToRoot, and casts the result to this binding.
        return (ActivityOrderDetialRiderBinding)DataBindingUtil.<ActivityOrderDetialRiderBinding>inflate(inflater, R.layout.activity_order_detial_rider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetialRiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetialRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with no parent, then handed to bind, so the tag check still guards
        // construction.
        return bind(inflater.inflate(R.layout.activity_order_detial_rider, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetialRiderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetialRiderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root with a RuntimeException that includes
        // the tag it found.
        if (!"layout/activity_order_detial_rider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetialRiderBinding(bindingComponent, view);
    }
}
