/*
 * Holds references to the rider home screen's head image, order row and twelve text and layout
 * views, and stores a RiderModel and a RiderUserHomeViewModel set by the caller. The constructor
 * fills thirteen slots and calls invalidateAll. executeBindings writes nothing to the views; it
 * only takes and clears the dirty bits. Notifications from observed objects pass through
 * onFieldChange and set bit 1 or 2, which keeps hasPendingBindings true until the next binding
 * pass.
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
import com.dorrivik.xigangdachaoshi.app.customview.CircleImageView;
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel;
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderUserHomeViewModel;

public class ActivityHomeUserRiderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final LinearLayout llOrder;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private RiderModel mModel;
    @Nullable
    private RiderUserHomeViewModel mViewmodel;
    /**
     * Bit meanings: 1 is view model field 0, 2 is model field 0, and 4 is full invalidation; all
     * changes happen under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvChangePsw;
    @NonNull
    public final TextView tvEvaluate;
    @NonNull
    public final TextView tvFd;
    @NonNull
    public final TextView tvHpl;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvMonthMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTodayMoney;
    @NonNull
    public final TextView tvTodayOrders;
    @NonNull
    public final TextView tvWallet;

    public ActivityHomeUserRiderBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Declares two observable slots, with local id 0 for the view model and 1 for the model,
        // matching onFieldChange.
        super(component, view, 2);
        // This marks all bits dirty until invalidateAll narrows the value to 4.
        this.mDirtyFlags = -1L;
        // There are thirteen slots; slot 0 is the root, found by its tag, and slots 1 to 12 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(component, view, 13, sIncludes, sViewsWithIds);
        this.ivHead = (CircleImageView)bindings[1];
        this.llOrder = (LinearLayout)bindings[5];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the binding marker tag that the layout placed on the root.
        this.mboundView0.setTag(null);
        this.tvChangePsw = (TextView)bindings[11];
        this.tvEvaluate = (TextView)bindings[9];
        this.tvFd = (TextView)bindings[10];
        this.tvHpl = (TextView)bindings[3];
        this.tvLogout = (TextView)bindings[12];
        this.tvMonthMoney = (TextView)bindings[7];
        this.tvName = (TextView)bindings[2];
        this.tvTodayMoney = (TextView)bindings[4];
        this.tvTodayOrders = (TextView)bindings[6];
        this.tvWallet = (TextView)bindings[8];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full-invalidation bit only, replacing any earlier bits.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, that is, until executeBindings next runs.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    public RiderUserHomeViewModel getViewmodel() {
        return this.mViewmodel;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        switch(variableId) {
            // Variable id 2 goes to setModel and id 6 goes to setViewmodel; any other id returns
            // false.
            case 2:
                this.setModel((RiderModel)variable);
                break;
            case 6:
                this.setViewmodel((RiderUserHomeViewModel)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewmodel(@Nullable RiderUserHomeViewModel viewmodel) {
        // This only stores the reference, with no dirty bit and no rebind.
        this.mViewmodel = viewmodel;
    }

    private boolean onChangeModel(RiderModel model, int fieldId) {
        // Only model field 0 is tracked; any other field id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewmodel(RiderUserHomeViewModel viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The snapshot is not used afterwards; the only effect is that the flags return to 0, so
     * hasPendingBindings reports false after the pass.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Nullable
    public RiderModel getModel() {
        return this.mModel;
    }

    /**
     * Routes the notification by slot: 0 is the view model and 1 is the model.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewmodel((RiderUserHomeViewModel)object, fieldId);
            case 1:
                return this.onChangeModel((RiderModel)object, fieldId);
            default:
                return false;
        }
    }

    public void setModel(@Nullable RiderModel model) {
        // Stores the model without calling updateRegistration, so this method does not subscribe
        // to its changes.
        this.mModel = model;
    }

    @NonNull
    public static ActivityHomeUserRiderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeUserRiderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only this layout's root tag and otherwise throws a RuntimeException that names
        // the tag it found.
        if (!"layout/activity_home_user_rider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityHomeUserRiderBinding(component, view);
        }
    }

    @NonNull
    public static ActivityHomeUserRiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeUserRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then checks the tag and builds the
        // binding.
        return bind(inflater.inflate(R.layout.activity_home_user_rider, null, false), component);
    }

    @NonNull
    public static ActivityHomeUserRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeUserRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Lets DataBindingUtil inflate under the given root and return the binding it creates for
        // this layout.
        return (ActivityHomeUserRiderBinding)DataBindingUtil.inflate(inflater, R.layout.activity_home_user_rider, root, attachToRoot, component);
    }

    static {
        // The twelve resource ids fill slots 1 to 12 in the order the constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvHpl, 3);
        sViewsWithIds.put(R.id.tvTodayMoney, 4);
        sViewsWithIds.put(R.id.llOrder, 5);
        sViewsWithIds.put(R.id.tvTodayOrders, 6);
        sViewsWithIds.put(R.id.tvMonthMoney, 7);
        sViewsWithIds.put(R.id.tvWallet, 8);
        sViewsWithIds.put(R.id.tvEvaluate, 9);
        sViewsWithIds.put(R.id.tvFd, 10);
        sViewsWithIds.put(R.id.tvChangePsw, 11);
        sViewsWithIds.put(R.id.tvLogout, 12);
    }
}
