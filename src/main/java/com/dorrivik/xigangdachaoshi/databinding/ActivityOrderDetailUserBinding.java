/*
 * Wraps the order-detail layout's view tree so callers can reach its views as typed fields and
 * attach a UserOrderDetailViewModel and a MineModel to it. The static inflate and bind factories
 * produce an instance, and the constructor maps every id-bearing view into the public fields.
 * Change callbacks from the observed view model set bits in mDirtyFlags. The next binding pass
 * snapshots those bits and clears them under the same lock that the invalidation and pending
 * checks use.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel;
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserOrderDetailViewModel;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

public class ActivityOrderDetailUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns. Slot 0 is
     * reserved for the root, so the ids here use slots 1 through 19, which is why the constructor
     * asks for 20 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvState, 1);
        sViewsWithIds.put(R.id.tvLeft, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
        sViewsWithIds.put(R.id.llDone, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.tvRiderName, 8);
        sViewsWithIds.put(R.id.tvRiderPhone, 9);
        sViewsWithIds.put(R.id.tvRiderSendedTime, 10);
        sViewsWithIds.put(R.id.lv_goods, 11);
        sViewsWithIds.put(R.id.tv_sendPrice, 12);
        sViewsWithIds.put(R.id.tv_price, 13);
        sViewsWithIds.put(R.id.tv_payType, 14);
        sViewsWithIds.put(R.id.tv_liuyan, 15);
        sViewsWithIds.put(R.id.tv_orderNum, 16);
        sViewsWithIds.put(R.id.tv_payTime, 17);
        sViewsWithIds.put(R.id.tv_sendTime, 18);
        sViewsWithIds.put(R.id.tv_endTime, 19);
    }

    /**
     * -1L starts with every bit set, but the constructor's invalidateAll immediately replaces it
     * with 0x4. So a fresh instance reports pending bindings until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private UserOrderDetailViewModel mViewmodel;

    @Nullable
    private MineModel mModel;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvLeft;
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
    public final TextView tvRiderName;
    @NonNull
    public final TextView tvRiderPhone;
    @NonNull
    public final TextView tvRiderSendedTime;
    @NonNull
    public final TextView tvSendPrice;
    @NonNull
    public final TextView tvSendTime;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final LinearLayout llDone;
    @NonNull
    public final MyListView lvGoods;
    @NonNull
    public final TextView tvRight;

    public ActivityOrderDetailUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument tells the base class how many observable local fields this binding
        // tracks. One here matches onFieldChange, which only handles local field 0.
        super(bindingComponent, root, 1);
        // Walks the view tree under root once and returns views indexed by the slots from
        // sViewsWithIds, plus the root at index 0. The casts below depend on those slot numbers;
        // for example, slot 11 is lv_goods and must be a MyListView.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.llDone = (LinearLayout) bindings[4];
        this.lvGoods = (MyListView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[7];
        this.tvEndTime = (TextView) bindings[19];
        this.tvLeft = (TextView) bindings[2];
        this.tvLiuyan = (TextView) bindings[15];
        this.tvName = (TextView) bindings[5];
        this.tvOrderNum = (TextView) bindings[16];
        this.tvPayTime = (TextView) bindings[17];
        this.tvPayType = (TextView) bindings[14];
        this.tvPhone = (TextView) bindings[6];
        this.tvPrice = (TextView) bindings[13];
        this.tvRiderName = (TextView) bindings[8];
        this.tvRiderPhone = (TextView) bindings[9];
        this.tvRiderSendedTime = (TextView) bindings[10];
        this.tvRight = (TextView) bindings[3];
        this.tvSendPrice = (TextView) bindings[12];
        this.tvSendTime = (TextView) bindings[18];
        this.tvState = (TextView) bindings[1];
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass as soon as the binding
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR, so any bits already set by onChangeViewmodel
                // are replaced by the single 0x4 bit. The value stays nonzero either way, so a
                // pass is still pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from invalidation or a field change, counts as pending. Only
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter: 6 goes to the view model and 2 to the model.
        // Any other id returns false so the caller knows this layout has no such variable. A value
        // of the wrong type fails in the cast with ClassCastException.
        if (6 == variableId) {
            setViewmodel((UserOrderDetailViewModel) variable);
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
     * Only stores the reference. It does not touch mDirtyFlags or call requestRebind.
     */
    public void setViewmodel(@Nullable UserOrderDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }
    @Nullable
    public UserOrderDetailViewModel getViewmodel() {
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
        // Only local field 0 is routed; any other local field id returns false and leaves the
        // flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((UserOrderDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(UserOrderDetailViewModel Viewmodel, int fieldId) {
        // Only property id 0 sets bit 0x1 and returns true, which tells the base class a rebind is
        // needed. Any other property id is ignored.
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
        // Reads and resets the flags inside one lock, so a flag set by onChangeViewmodel from
        // another thread lands either in this snapshot or after the reset, never between the two.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOrderDetailUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_order_detail_user into root, optionally attaching it,
        // and returns it already wrapped in this binding type.
        return (ActivityOrderDetailUserBinding)DataBindingUtil.<ActivityOrderDetailUserBinding>inflate(inflater, R.layout.activity_order_detail_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root's
        // layout tag is checked before any field mapping happens.
        return bind(inflater.inflate(R.layout.activity_order_detail_user, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other view, or one whose tag was already
        // cleared by an earlier construction, raises a RuntimeException that includes the tag it
        // actually found.
        if (!"layout/activity_order_detail_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailUserBinding(bindingComponent, view);
    }
}
