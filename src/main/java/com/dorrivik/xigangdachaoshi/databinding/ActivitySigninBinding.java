/*
 * Connects the sign-in layout to a SignInModel in both directions. Model values flow into the
 * phone and password EditTexts during executeBindings, and text typed there flows back through two
 * InverseBindingListeners that call the model's setters. setModel registers the model in observed
 * slot 1, and onFieldChange turns each reported change into a dirty bit, so the next pass rewrites
 * only the fields whose bits are set. The full-pass bit from invalidateAll also attaches the text
 * watchers. The remaining views, such as the province spinner and the text links, are only looked
 * up by id.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.model.SignInModel;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.SignInViewModel;

/**
 * Binds the sign-in layout. The phone and password EditTexts are two-way bound to SignInModel;
 * the other views are plain id lookups. Bits in mDirtyFlags follow the flag mapping at the end.
 */
public class ActivitySigninBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, 1 and 2 are the bound EditTexts (binding_1, binding_2).
        sViewsWithIds.put(R.id.iv_title, 3);
        sViewsWithIds.put(R.id.sp_province, 4);
        sViewsWithIds.put(R.id.ic_show, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.tv_forgetpass, 7);
        sViewsWithIds.put(R.id.tv_enter, 8);
        sViewsWithIds.put(R.id.tv_smssgin, 9);
        sViewsWithIds.put(R.id.iv_weixin, 10);
        sViewsWithIds.put(R.id.iv_qq, 11);
        sViewsWithIds.put(R.id.tv_agree, 12);
    }

    /**
     * Writes typed text back to model.phone; with no model the text is dropped.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher after each edit to etPhone, and hands the current text to the
        // model. If the model then reports field 5, onChangeModel sets 0x4 and the next pass
        // writes the same text back.
        @Override
        public void onChange() {
            // Inverse of model.phone
            //         is model.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // Read once into a local, so a concurrent setModel cannot swap the model between the
            // null check and the call.
            SignInModel model = mModel;
            if (model != null) {
                model.setPhone(callbackArg_0);
            }
        }
    };
    /**
     * Same as etPhone, for model.password.
     */
    private InverseBindingListener etPassandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPass);
            SignInModel model = mModel;
            if (model != null) {
                model.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * All bits are set at first. The constructor's invalidateAll replaces this with 0x10 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPass;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final Spinner spProvince;
    @NonNull
    public final ImageView icShow;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvForgetpass;
    @NonNull
    public final TextView tvEnter;
    @NonNull
    public final TextView tvSmssgin;
    @NonNull
    public final TextView ivWeixin;
    @NonNull
    public final TextView ivQq;
    @NonNull
    public final TextView tvAgree;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private SignInModel mModel;
    @Nullable
    private SignInViewModel mViewmodel;

    public ActivitySigninBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observed slots: 0 for the viewmodel, 1 for the model.
        super(bindingComponent, root, 2);
        // 13 slots: the root in slot 0, the two bound EditTexts in slots 1 and 2, and ids for
        // slots 3 to 12 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etPhone = (EditText) bindings[1];
        // The binding tag was only needed by mapBindings to find this view. Clearing it leaves
        // getTag free for other code.
        this.etPhone.setTag(null);
        this.etPass = (EditText) bindings[2];
        this.etPass.setTag(null);
        this.ivTitle = (ImageView) bindings[3];
        this.spProvince = (Spinner) bindings[4];
        this.icShow = (ImageView) bindings[5];
        this.tvTip = (TextView) bindings[6];
        this.tvForgetpass = (TextView) bindings[7];
        this.tvEnter = (TextView) bindings[8];
        this.tvSmssgin = (TextView) bindings[9];
        this.ivWeixin = (TextView) bindings[10];
        this.ivQq = (TextView) bindings[11];
        this.tvAgree = (TextView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask below, so the next pass fills both fields and attaches the
            // watchers.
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
        // 6 and 2 are the ids this layout uses for viewmodel and model. Any other id is left
        // unhandled, and the call returns false.
        if (6 == variableId) {
            setViewmodel((SignInViewModel) variable);
        } else if (2 == variableId) {
            setModel((SignInModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike setModel, this sets no dirty bit and registers nothing, so it never schedules a pass.
     */
    public void setViewmodel(@Nullable SignInViewModel Viewmodel) {
        // Only stores the reference; the layout binds no viewmodel expression.
        this.mViewmodel = Viewmodel;
    }

    @Nullable
    public SignInViewModel getViewmodel() {
        return mViewmodel;
    }

    public void setModel(@Nullable SignInModel Model) {
        // Moves slot 1's property-change listener from the old model to this one, so onFieldChange
        // hears only the current model. Passing null just removes the listener.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized (this) {
            // 0x2 appears in both read masks, so the next pass rereads phone and password. Worked
            // case: 0x2 & 0x16 = 0x2 and 0x2 & 0x1a = 0x2, while 0x2 & 0x10 = 0, so the watchers
            // are not attached again.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its model variable, id 2, changed.
        notifyPropertyChanged(2);
        // Only schedules the pass; the EditTexts are written there, not here.
        super.requestRebind();
    }

    @Nullable
    public SignInModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those used with updateRegistration: 0 goes to the viewmodel handler
        // and 1 to the model handler. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((SignInViewModel) object, fieldId);
            case 1:
                return onChangeModel((SignInModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(SignInViewModel Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returning true makes the base class request a rebind. Any field id not tested here returns
     * false and leaves the flags as they were.
     */
    private boolean onChangeModel(SignInModel Model, int fieldId) {
        // Field id 0 is the whole model; 5 is phone, 4 is password.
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
        } else if (fieldId == 4) {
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
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPhone = null;
        java.lang.String modelPassword = null;
        // Read once, so the whole pass uses one model even if setModel runs meanwhile.
        SignInModel model = mModel;

        // 0x16 = model 0x2 | phone 0x4 | full pass 0x10.
        if ((dirtyFlags & 0x16L) != 0 && model != null) {
            // read model.phone
            modelPhone = model.getPhone();
        }
        // 0x1a = model 0x2 | password 0x8 | full pass 0x10.
        if ((dirtyFlags & 0x1aL) != 0 && model != null) {
            // read model.password
            modelPassword = model.getPassword();
        }
        // With a null model but a matching bit, the strings stay null and setText clears the
        // field. Worked case: after a phone-only change the flags are 0x4, and 0x4 & 0x16 = 0x4
        // writes etPhone, while 0x4 & 0x1a = 0 leaves etPass alone.
        if ((dirtyFlags & 0x16L) != 0) {
            // The adapter skips the write when the text is unchanged, so echoing a typed value
            // back does not reset the cursor or fire the watcher again.
            TextViewBindingAdapter.setText(this.etPhone, modelPhone);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.etPass, modelPassword);
        }
        // Watchers are attached only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the inverse listener is passed. The adapter keeps one watcher per view and
            // replaces the earlier one, so repeated full passes do not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPass, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPassandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by tag in bind.
        return bind(inflater.inflate(R.layout.activity_signin, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySigninBinding) DataBindingUtil.<ActivitySigninBinding>inflate(inflater, R.layout.activity_signin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySigninBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_signin carries this tag. Any other view, or a null tag, throws
        // before a binding is built.
        if (!"layout/activity_signin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySigninBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): model
        flag 2 (0x4L): model.phone
        flag 3 (0x8L): model.password
        flag 4 (0x10L): null
    flag mapping end*/
}
