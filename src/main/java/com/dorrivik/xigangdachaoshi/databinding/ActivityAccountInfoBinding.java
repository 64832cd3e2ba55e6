/*
 * Binds the account-info layout's three EditText fields (phone, code, password) to an
 * AccountInfoModel in both directions. Model setters and model property-change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits and
 * pushes only the affected model values into the fields. The three InverseBindingListeners carry
 * edits the other way, copying field text back into the model. The static inflate and bind
 * factories create the binding, and the constructor forces one full pass that also installs the
 * text watchers.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.model.AccountInfoModel;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.AccountInfoViewModel;

public class ActivityAccountInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys are view ids and values are slots in the array built by mapBindings; slots 1 to 3
        // are left out here because those EditTexts are found through their binding tags.
        sViewsWithIds.put(R.id.include, 4);
        sViewsWithIds.put(R.id.line0, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.include_btn, 8);
        sViewsWithIds.put(R.id.sp_province, 9);
        sViewsWithIds.put(R.id.tv_get_code, 10);
        sViewsWithIds.put(R.id.radioButton, 11);
        sViewsWithIds.put(R.id.tv_xieyi, 12);
    }

    /**
     * Fired by the text watcher installed in executeBindings; it copies the current etCode text
     * into the model, and edits made while no model is set are dropped.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.code
            //         is model.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            AccountInfoModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same round trip as the code listener, for etPass and the model's password.
     */
    private InverseBindingListener etPassandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPass);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            AccountInfoModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same round trip for etPhone; for example, typing into the field calls setPhone with the new
     * text, and a model notification for field 5 then sets bit 0x4 for the next pass.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phone
            //         is model.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            AccountInfoModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * One bit per tracked source, as listed in the flag mapping at the end of the class; it starts
     * with all bits set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View include;
    @Nullable
    public final android.view.View includeBtn;
    @Nullable
    public final android.view.View line0;
    @Nullable
    public final android.view.View line1;
    @Nullable
    public final android.view.View line2;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPass;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final CheckBox radioButton;
    @NonNull
    public final Spinner spProvince;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvXieyi;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private AccountInfoModel mModel;
    @Nullable
    private AccountInfoViewModel mViewmodel;

    public ActivityAccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots: 0 for the viewmodel and 1 for the model, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The array has 13 entries: 0 is the root, 1 to 3 are the tagged EditTexts, and 4 to 12
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[2];
        // Clearing the tag removes the lookup marker that mapBindings used to find this view.
        this.etCode.setTag(null);
        this.etPass = (EditText) bindings[3];
        this.etPass.setTag(null);
        this.etPhone = (EditText) bindings[1];
        this.etPhone.setTag(null);
        this.include = (android.view.View) bindings[4];
        this.includeBtn = (android.view.View) bindings[8];
        this.line0 = (android.view.View) bindings[5];
        this.line1 = (android.view.View) bindings[6];
        this.line2 = (android.view.View) bindings[7];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton = (CheckBox) bindings[11];
        this.spProvince = (Spinner) bindings[9];
        this.tvGetCode = (TextView) bindings[10];
        this.tvXieyi = (TextView) bindings[12];
        setRootTag(root);
        // Requests the first pass with bit 0x20, so the fields get their first values and the text
        // watchers get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x20 is a superset trigger: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set by a model notification that has not been bound yet,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 and 2 are the generated variable ids for viewmodel and model; any other id leaves
        // everything unchanged and returns false.
        if (6 == variableId) {
            setViewmodel((AccountInfoViewModel) variable);
        } else if (2 == variableId) {
            setModel((AccountInfoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, registers no listener and requests no
     * rebind.
     */
    public void setViewmodel(@Nullable AccountInfoViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Nullable
    public AccountInfoViewModel getViewmodel() {
        return mViewmodel;
    }

    public void setModel(@Nullable AccountInfoModel Model) {
        // Registers in slot 1, so later notifications from this model reach onFieldChange case 1;
        // passing null drops the listener.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x2 is part of all three field masks, so a new model refreshes phone, code and
            // password together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public AccountInfoModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; unknown slots return false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((AccountInfoViewModel) object, fieldId);
            case 1:
                return onChangeModel((AccountInfoModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(AccountInfoViewModel Viewmodel, int fieldId) {
        // Field id 0 stands for a change to the whole object, as opposed to a single property.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(AccountInfoModel Model, int fieldId) {
        // Maps property ids onto bits: 0 sets the whole-model bit, 5 phone, 1 code and 4 password;
        // any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means that a notification arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPassword = null;
        java.lang.String modelPhone = null;
        java.lang.String modelCode = null;
        // Read once into a local so that all three fields come from the same model even if
        // setModel runs during the pass.
        AccountInfoModel model = mModel;

        // 0x3e covers bits 0x2 to 0x20, so a pass caused only by bit 0x1 reads nothing from the
        // model.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x32 is model, password or full invalidation; for example, after setModel the flags
            // are 0x2, and 0x2 & 0x32 is nonzero, so the password is read.
            if (((dirtyFlags & 0x32L) != 0)) {

                // With no model the value stays null and the field below is set to null.
                if (model != null) {
                    // read model.password
                    modelPassword = model.getPassword();
                }
            }
            if (((dirtyFlags & 0x26L) != 0)) {

                if (model != null) {
                    // read model.phone
                    modelPhone = model.getPhone();
                }
            }
            // 0x2a combines the whole-model bit 0x2, the code bit 0x8 and the full-invalidation
            // bit 0x20.
            if (((dirtyFlags & 0x2aL) != 0)) {

                if (model != null) {
                    // read model.code
                    modelCode = model.getCode();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The adapter leaves the field alone when its text already matches, so the value
            // echoed back by the inverse listener does not loop.
            TextViewBindingAdapter.setText(this.etCode, modelCode);
        }
        // Only a full invalidation installs the watchers, so later passes triggered by model
        // changes do not attach them again.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPass, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPassandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.etPass, modelPassword);
        }
        // 0x26 combines the whole-model bit 0x2, the phone bit 0x4 and the full-invalidation bit
        // 0x20.
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, modelPhone);
        }
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater         The LayoutInflater used to inflate the views.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.activity_account_info, null, false), bindingComponent);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater     The LayoutInflater used to inflate the views.
     * @param root         The parent to inflate into.
     * @param attachToRoot True to attach the inflated layout to the root view.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater         The LayoutInflater used to inflate the views.
     * @param root             The parent to inflate into.
     * @param attachToRoot     True to attach the inflated layout to the root view.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil, which attaches to root when asked and looks up this
        // binding class for the layout.
        return (ActivityAccountInfoBinding) DataBindingUtil.<ActivityAccountInfoBinding>inflate(inflater, R.layout.activity_account_info, root, attachToRoot, bindingComponent);
    }

    /**
     * Bind a view that was previously inflated for this layout.
     *
     * @param view The inflated view of this layout
     * @return The bound Binding object. Throws a RuntimeException if the view does not match this layout.
     */
    @NonNull
    public static ActivityAccountInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies which layout produced the view; a view inflated from any other
        // layout fails here before any cast happens.
        if (!"layout/activity_account_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): model
        flag 2 (0x4L): model.phone
        flag 3 (0x8L): model.code
        flag 4 (0x10L): model.password
        flag 5 (0x20L): null
    flag mapping end*/
}
