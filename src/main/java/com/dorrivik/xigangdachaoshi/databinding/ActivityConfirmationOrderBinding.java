/*
 * Binds the order-confirmation layout to a ConfirmationOrderViewModel. The constructor finds the
 * layout's views once, and three text views show the view model's freight, total money and total
 * item count. Setting the view model, or a change reported by it or by one of its three observable
 * string fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, re-reads only the values whose bits are set, re-registers listeners on the
 * current fields and writes the formatted strings. All reads and writes of mDirtyFlags happen
 * inside synchronized (this).
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.BR;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.ConfirmationOrderViewModel;

public class ActivityConfirmationOrderBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array built by mapBindings. Slots 0 to 4
     * are missing here because those views are found through their binding tags, which the
     * constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.line0, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.line3, 9);
        sViewsWithIds.put(R.id.line4, 10);
        sViewsWithIds.put(R.id.line5, 11);
        sViewsWithIds.put(R.id.line6, 12);
        sViewsWithIds.put(R.id.line7, 13);
        sViewsWithIds.put(R.id.view0, 14);
        sViewsWithIds.put(R.id.person, 15);
        sViewsWithIds.put(R.id.tv_name, 16);
        sViewsWithIds.put(R.id.tv_phone, 17);
        sViewsWithIds.put(R.id.tv_address, 18);
        sViewsWithIds.put(R.id.address, 19);
        sViewsWithIds.put(R.id.view1, 20);
        sViewsWithIds.put(R.id.info, 21);
        sViewsWithIds.put(R.id.rv_order, 22);
        sViewsWithIds.put(R.id.fee, 23);
        sViewsWithIds.put(R.id.tv_manjian, 24);
        sViewsWithIds.put(R.id.coupon, 25);
        sViewsWithIds.put(R.id.tv_coupon, 26);
        sViewsWithIds.put(R.id.time, 27);
        sViewsWithIds.put(R.id.tv_time, 28);
        sViewsWithIds.put(R.id.note, 29);
        sViewsWithIds.put(R.id.et_note, 30);
        sViewsWithIds.put(R.id.rl3, 31);
        sViewsWithIds.put(R.id.tv_buy, 32);
    }

    @NonNull
    public final View address;
    @NonNull
    public final TextView coupon;
    @NonNull
    public final EditText etNote;
    @NonNull
    public final TextView fee;
    @Nullable
    public final View include;
    @NonNull
    public final TextView info;
    @Nullable
    public final View line0;
    @Nullable
    public final View line1;
    @Nullable
    public final View line2;
    @Nullable
    public final View line3;
    @Nullable
    public final View line4;
    @Nullable
    public final View line5;
    @Nullable
    public final View line6;
    @Nullable
    public final View line7;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Stays null until setViewmodel runs. With a null view model, executeBindings leaves every
     * observable local null.
     */
    @Nullable
    private ConfirmationOrderViewModel mViewmodel;
    @NonNull
    public final TextView note;
    @NonNull
    public final TextView person;
    @NonNull
    public final RelativeLayout rl3;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final RecyclerView rvOrder;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvFee;
    @NonNull
    public final TextView tvManjian;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTotalMoney;
    @NonNull
    public final TextView tvTotalNum;
    @NonNull
    public final View view0;
    @NonNull
    public final View view1;
    /**
     * Bit set of pending updates, laid out in the flag mapping at the end of the class. Starting
     * at -1 marks every bit dirty until the constructor's invalidateAll overwrites it with 0x10.
     */
    private long mDirtyFlags = -1;

    public ActivityConfirmationOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots this binding can register: 0 is freight, 1 the
        // view model, 2 totalMoney and 3 totalNum, matching the cases in onFieldChange.
        super(bindingComponent, root, 4);
        // Walks the view tree once and fills 33 slots. A slot cast to the wrong view type throws
        // ClassCastException, so the indices below must agree with sViewsWithIds and the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.address = (View) bindings[19];
        this.coupon = (TextView) bindings[25];
        this.etNote = (EditText) bindings[30];
        this.fee = (TextView) bindings[23];
        this.include = (View) bindings[5];
        this.info = (TextView) bindings[21];
        this.line0 = (View) bindings[6];
        this.line1 = (View) bindings[7];
        this.line2 = (View) bindings[8];
        this.line3 = (View) bindings[9];
        this.line4 = (View) bindings[10];
        this.line5 = (View) bindings[11];
        this.line6 = (View) bindings[12];
        this.line7 = (View) bindings[13];
        this.mboundView1 = (ConstraintLayout) bindings[1];
        // This view was located by its binding tag, so the tag is cleared once the reference is
        // held.
        this.mboundView1.setTag(null);
        this.note = (TextView) bindings[29];
        this.person = (TextView) bindings[15];
        this.rl3 = (RelativeLayout) bindings[31];
        this.rlMain = (RelativeLayout) bindings[0];
        this.rlMain.setTag(null);
        this.rvOrder = (RecyclerView) bindings[22];
        this.time = (TextView) bindings[27];
        this.tvAddress = (TextView) bindings[18];
        this.tvBuy = (TextView) bindings[32];
        this.tvCoupon = (TextView) bindings[26];
        this.tvFee = (TextView) bindings[2];
        this.tvFee.setTag(null);
        this.tvManjian = (TextView) bindings[24];
        this.tvName = (TextView) bindings[16];
        this.tvPhone = (TextView) bindings[17];
        this.tvTime = (TextView) bindings[28];
        this.tvTotalMoney = (TextView) bindings[3];
        this.tvTotalMoney.setTag(null);
        this.tvTotalNum = (TextView) bindings[4];
        this.tvTotalNum.setTag(null);
        this.view0 = (View) bindings[14];
        this.view1 = (View) bindings[20];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets flag 0x10 so that the first executeBindings fills all three text views, even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is part of all three update masks (0x13, 0x16, 0x1a),
            // so it alone forces every text view to refresh.
            mDirtyFlags = 0x10L;
        }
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
        boolean variableSet = true;
        // 6 is the variable id this binding accepts for the view model. Any other id is ignored
        // and reported back as false.
        if (6 == variableId) {
            setViewmodel((ConfirmationOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable ConfirmationOrderViewModel Viewmodel) {
        // Moves the change listener from the previous view model to this one, or drops it for
        // null, so later notifications arrive as local field 1 in onFieldChange.
        updateRegistration(1, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Flag 0x2 is part of all three masks, so swapping the view model re-reads freight,
            // totalMoney and totalNum together.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that its variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ConfirmationOrderViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change to the handler for the slot it came from. The slot numbers are the ones
        // passed to updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelFreight((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewmodel((ConfirmationOrderViewModel) object, fieldId);
            case 2:
                return onChangeViewmodelTotalMoney((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewmodelTotalNum((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelFreight(ObservableField<String> ViewmodelFreight, int fieldId) {
        // Only a whole-object change (BR._all) marks freight dirty. Returning true asks the base
        // class to schedule a rebind; false drops the event.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodel(ConfirmationOrderViewModel Viewmodel, int fieldId) {
        // Any other property id from the view model is ignored, so only a whole-object change
        // re-reads all three texts.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelTotalMoney(ObservableField<String> ViewmodelTotalMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelTotalNum(ObservableField<String> ViewmodelTotalNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewmodelTotalMoneyGet = null;
        java.lang.String ViewmodelTotalNumGet = null;
        com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.ConfirmationOrderViewModel viewmodel = mViewmodel;
        java.lang.String stringViewmodelFreightText = null;
        android.databinding.ObservableField<java.lang.String> ViewmodelFreight = null;
        java.lang.String ViewmodelFreightGet = null;
        android.databinding.ObservableField<java.lang.String> ViewmodelTotalMoney = null;
        java.lang.String stringViewmodelTotalMoneyText = null;
        java.lang.String stringViewmodelTotalNumText = null;
        android.databinding.ObservableField<java.lang.String> ViewmodelTotalNum = null;

        // 0x1f covers every flag. When nothing is dirty, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Freight is re-read when invalidation (0x10), a new view model (0x2) or a freight
            // change (0x1) is pending: 0x13 = 0x10 | 0x2 | 0x1.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.freight
                        ViewmodelFreight = viewmodel.getFreight();
                    }
                    // Registers on whichever freight field the view model holds now, so that
                    // field's next change reaches onChangeViewmodelFreight. With a null view
                    // model, null is passed.
                    updateRegistration(0, ViewmodelFreight);

                // A null view model or a null field leaves the value null, and string
                // concatenation then yields "$null". A value of "12.50" yields "$12.50".
                if (ViewmodelFreight != null) {
                    // read viewmodel.freight.get()
                    ViewmodelFreightGet = ViewmodelFreight.get();
                }


                    // read ("$") + (viewmodel.freight.get())
                    stringViewmodelFreightText = ("$") + (ViewmodelFreightGet);
            }
            // 0x16 = 0x10 | 0x4 | 0x2 covers invalidation, a new view model or a totalMoney
            // change.
            if ((dirtyFlags & 0x16L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.totalMoney
                        ViewmodelTotalMoney = viewmodel.getTotalMoney();
                    }
                    // Slot 2 follows the current totalMoney field, in the same way slot 0 follows
                    // freight.
                    updateRegistration(2, ViewmodelTotalMoney);


                    if (ViewmodelTotalMoney != null) {
                        // read viewmodel.totalMoney.get()
                        ViewmodelTotalMoneyGet = ViewmodelTotalMoney.get();
                    }


                    // read ("$") + (viewmodel.totalMoney.get())
                    stringViewmodelTotalMoneyText = ("$") + (ViewmodelTotalMoneyGet);
            }
            // 0x1a = 0x10 | 0x8 | 0x2 covers invalidation, a new view model or a totalNum change.
            // A count of "3" becomes "共3件".
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.totalNum
                        ViewmodelTotalNum = viewmodel.getTotalNum();
                    }
                    // Slot 3 follows the current totalNum field.
                    updateRegistration(3, ViewmodelTotalNum);


                    if (ViewmodelTotalNum != null) {
                        // read viewmodel.totalNum.get()
                        ViewmodelTotalNumGet = ViewmodelTotalNum.get();
                    }


                    // read (("共") + (viewmodel.totalNum.get())) + ("件")
                    stringViewmodelTotalNumText = (("共") + (ViewmodelTotalNumGet)) + ("件");
            }
        }

        // Each text view is written only when its own mask matched, reusing the string built
        // above. Views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFee, stringViewmodelFreightText);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalMoney, stringViewmodelTotalMoneyText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalNum, stringViewmodelTotalNumText);
        }
    }

    @NonNull
    public static ActivityConfirmationOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmationOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it. attachToRoot decides
        // whether the inflated view is added to root.
        return (ActivityConfirmationOrderBinding)DataBindingUtil.<ActivityConfirmationOrderBinding>inflate(inflater, R.layout.activity_confirmation_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConfirmationOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmationOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the result.
        return bind(inflater.inflate(R.layout.activity_confirmation_order, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConfirmationOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmationOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a null tag, before the
        // constructor's casts could fail.
        if (!"layout/activity_confirmation_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmationOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.freight
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): viewmodel.totalMoney
        flag 3 (0x8L): viewmodel.totalNum
        flag 4 (0x10L): null
    flag mapping end*/
}
