/*
 * Wires the password-reset screen's three edit texts to a ForgetPassModel in both directions and
 * exposes the layout's other views as fields. The constructor sorts the layout's twelve views into
 * slots, then calls invalidateAll, which sets bit 32 and asks for a rebind. executeBindings then
 * copies phone, code and pass from the model into the edit texts and installs text watchers whose
 * listeners write each user edit back into the model. setModel registers the model for change
 * notifications, so a model field change arrives in onFieldChange, sets one dirty bit, and the
 * next binding pass refreshes only the matching edit text.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.model.ForgetPassModel;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.ForgetPassViewModel;

public class ActivityForgetpassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPass;
    @NonNull
    public final EditText etPhone;
    @Nullable
    public final View include;
    @Nullable
    public final View includeBtn;
    @NonNull
    public final ImageView ivHeader;
    @Nullable
    public final View line0;
    @Nullable
    public final View line1;
    @Nullable
    public final View line2;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private ForgetPassModel mModel;
    @Nullable
    private ForgetPassViewModel mViewmodel;
    /**
     * There is one listener per edit text; each reads the view's current text and passes it to the
     * matching model setter.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged;
    private InverseBindingListener etPassandroidTextAttrChanged;
    private InverseBindingListener etPhoneandroidTextAttrChanged;
    /**
     * Bit meanings: 1 is view model field 0, 2 is model replaced or model field 0, 4 is model
     * field 5, 8 is model field 1, 16 is model field 3, and 32 is full invalidation; all changes
     * happen under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final Spinner spProvince;
    @NonNull
    public final TextView tvGetcode;

    public ActivityForgetpassBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Declares two observable slots, with local id 0 used for the view model and 1 for the
        // model, matching onFieldChange.
        super(component, view, 2);
        this.etCodeandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityForgetpassBinding.this.etCode);
                ForgetPassModel model = ActivityForgetpassBinding.this.mModel;
                // When no model is set, the edited text is not stored anywhere.
                if ((model != null ? 1 : 0) != 0) {
                    model.setCode(textString);
                }

            }
        };
        this.etPassandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityForgetpassBinding.this.etPass);
                ForgetPassModel model = ActivityForgetpassBinding.this.mModel;
                if ((model != null ? 1 : 0) != 0) {
                    model.setPass(textString);
                }

            }
        };
        this.etPhoneandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityForgetpassBinding.this.etPhone);
                ForgetPassModel model = ActivityForgetpassBinding.this.mModel;
                if ((model != null ? 1 : 0) != 0) {
                    model.setPhone(textString);
                }

            }
        };
        // This marks every bit dirty until invalidateAll below narrows the value to exactly 32.
        this.mDirtyFlags = -1L;
        // There are twelve slots; slots 0 to 3 are found through their binding tags, while
        // sViewsWithIds supplies slots 4 to 11.
        Object[] bindings = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        this.etCode = (EditText)bindings[2];
        // Clears the binding marker tag that the layout placed on this bound view.
        this.etCode.setTag(null);
        this.etPass = (EditText)bindings[3];
        this.etPass.setTag(null);
        this.etPhone = (EditText)bindings[1];
        this.etPhone.setTag(null);
        this.include = (View)bindings[4];
        this.includeBtn = (View)bindings[8];
        this.ivHeader = (ImageView)bindings[9];
        this.line0 = (View)bindings[5];
        this.line1 = (View)bindings[6];
        this.line2 = (View)bindings[7];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.spProvince = (Spinner)bindings[10];
        this.tvGetcode = (TextView)bindings[11];
        // Links the root view to this binding so that DataBindingUtil can find the binding from
        // the view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; bit 32 is inside every mask in executeBindings (38,
            // 42, 50, 62), so the next pass fills all three edit texts and installs the watchers.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    public ForgetPassViewModel getViewmodel() {
        return this.mViewmodel;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        switch(variableId) {
            // Variable id 2 goes to setModel and id 6 goes to setViewmodel; any other id returns
            // false so the caller knows it was not handled.
            case 2:
                this.setModel((ForgetPassModel)variable);
                break;
            case 6:
                this.setViewmodel((ForgetPassViewModel)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewmodel(@Nullable ForgetPassViewModel viewmodel) {
        // This only stores the reference: it sets no dirty bit, requests no rebind and registers
        // no listener.
        this.mViewmodel = viewmodel;
    }

    /**
     * Translates a model field id into the bit that executeBindings tests; for example, field 1
     * becomes 8, which only masks 42 (code) and 62 contain.
     */
    private boolean onChangeModel(ForgetPassModel model, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                // Returning true tells the base class the change was handled and a rebind is
                // needed.
                return true;
            case 1:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            case 3:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }

                return true;
            case 5:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewmodel(ForgetPassViewModel viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        String phone = null;
        String code = null;

        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot of the flags and zeroes them under the lock, so a change that
            // arrives during this pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ForgetPassModel model = this.mModel;
        String pass;
        // 62 covers every model bit plus 32; only a lone bit 1 (the view model) skips reading the
        // model.
        if ((dirtyFlags & 62L) != 0L) {
            String modelPhone;
            // 38 is 32, 4 and 2 together, which are the bits that affect the phone text.
            if ((dirtyFlags & 38L) != 0L && model != null) {
                modelPhone = model.getPhone();
            } else {
                modelPhone = null;
            }

            String modelCode;
            // 42 is 32, 8 and 2 together, which are the bits that affect the code text.
            if ((dirtyFlags & 42L) != 0L && model != null) {
                modelCode = model.getCode();
            } else {
                modelCode = null;
            }

            // code is still null here, so pass starts as null; it stays null when none of the bits
            // in 50 is set.
            pass = code;
            // 50 is 32, 16 and 2 together, which are the bits that affect the pass text.
            if ((dirtyFlags & 50L) != 0L) {
                pass = code;
                if (model != null) {
                    pass = model.getPass();
                }
            }

            code = modelCode;
            phone = modelPhone;
        } else {
            pass = null;
        }

        // Example: model field 1 fires, so the flags are 8; 8 & 42 is nonzero and etCode is
        // updated, while 8 & 38 and 8 & 50 are 0, so etPhone and etPass are left alone even though
        // their locals are null.
        if ((dirtyFlags & 42L) != 0L) {
            TextViewBindingAdapter.setText(this.etCode, code);
        }

        // Watchers are installed only on bit 32, so a model field change does not stack another
        // watcher onto the edit texts.
        if ((dirtyFlags & 32L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPass, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.etPassandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.etPhoneandroidTextAttrChanged);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.etPass, pass);
        }

        if ((dirtyFlags & 38L) != 0L) {
            TextViewBindingAdapter.setText(this.etPhone, phone);
        }

    }

    @Nullable
    public ForgetPassModel getModel() {
        return this.mModel;
    }

    /**
     * localFieldId 0 is the view model slot and 1 is the model slot registered in setModel.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewmodel((ForgetPassViewModel)object, fieldId);
            case 1:
                return this.onChangeModel((ForgetPassModel)object, fieldId);
            default:
                return false;
        }
    }

    public void setModel(@Nullable ForgetPassModel model) {
        // Moves the change listener from the previous model to this one, under local id 1, before
        // the field is replaced.
        this.updateRegistration(1, model);
        this.mModel = model;
        synchronized(this) {
            // Bit 2 is in all three text masks, so a new model, or null, rewrites all three edit
            // texts.
            this.mDirtyFlags |= 2L;
        }

        // Tells observers of this binding that variable 2 has changed.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @NonNull
    public static ActivityForgetpassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetpassBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only this layout's root tag; a view from another layout, or one with no tag,
        // throws a RuntimeException that names the tag it found.
        if (!"layout/activity_forgetpass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityForgetpassBinding(component, view);
        }
    }

    @NonNull
    public static ActivityForgetpassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then checks the tag and builds the
        // binding.
        return bind(inflater.inflate(R.layout.activity_forgetpass, null, false), component);
    }

    @NonNull
    public static ActivityForgetpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Lets DataBindingUtil inflate under the given root, with optional attachment, and return
        // the binding it creates for this layout.
        return (ActivityForgetpassBinding)DataBindingUtil.inflate(inflater, R.layout.activity_forgetpass, root, attachToRoot, component);
    }

    static {
        // Resource ids map to slots 4 to 11; the edit texts and the root are left out because
        // their tags locate them instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 4);
        sViewsWithIds.put(R.id.line0, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.include_btn, 8);
        sViewsWithIds.put(R.id.iv_header, 9);
        sViewsWithIds.put(R.id.sp_province, 10);
        sViewsWithIds.put(R.id.tv_getcode, 11);
    }
}
