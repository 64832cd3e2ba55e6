/*
 * Ties the activity_change_pws_user layout to typed view fields. mapBindings walks the inflated
 * tree once and puts each view that has an id into the slot sViewsWithIds gives it, and the
 * constructor casts each slot to its field. The layout has no variables and nothing is observed,
 * so the dirty-flag cycle only marks one full pass that writes no view. Callers get an instance
 * through inflate or bind. The inflate overloads either hand the layout to DataBindingUtil or
 * inflate it detached and pass the root to bind, which checks the root's tag first.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Holds the phone, code and password fields of activity_change_pws_user. No variables: the screen
 * and its view model set the views directly.
 */
public class ActivityChangePwsUserBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the constructor reads
     * the fields back from those same slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids take slots 1 to 7 and the array size is 8.
        sViewsWithIds.put(R.id.spProvince, 1);
        sViewsWithIds.put(R.id.tvPhoneNum, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.tvSendMes, 4);
        sViewsWithIds.put(R.id.etNewPsw, 5);
        sViewsWithIds.put(R.id.etConfirmPsw, 6);
        sViewsWithIds.put(R.id.tvConfirm, 7);
    }

    /**
     * Starts all-ones and is reset to 0x1 by invalidateAll in the constructor; it stays nonzero
     * until executeBindings clears it, and is touched only under this object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etConfirmPsw;
    @NonNull
    public final EditText etNewPsw;
    @NonNull
    public final Spinner spProvince;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvPhoneNum;
    @NonNull
    public final TextView tvSendMes;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChangePwsUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing is observed, so there are no local field slots.
        super(bindingComponent, root, 0);
        // The size 8 must stay above the largest slot in sViewsWithIds, or mapBindings has no room
        // for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[3];
        this.etConfirmPsw = (EditText) bindings[6];
        this.etNewPsw = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same root fails the
        // tag test.
        this.mboundView0.setTag(null);
        this.spProvince = (Spinner) bindings[1];
        this.tvConfirm = (TextView) bindings[7];
        this.tvPhoneNum = (TextView) bindings[2];
        this.tvSendMes = (TextView) bindings[4];
        // Records this binding on the root so the library can find it again from the view.
        setRootTag(root);
        // Marks a first pass as pending, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: a full pass.
            mDirtyFlags = 0x1L;
        }
        // Outside the lock: asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings has run.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock; there is nothing to write.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChangePwsUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePwsUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds the binding.
        return (ActivityChangePwsUserBinding) DataBindingUtil.<ActivityChangePwsUserBinding>inflate(inflater, R.layout.activity_change_pws_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePwsUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePwsUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout parameters are not resolved against a
        // container; the tag check in bind then applies.
        return bind(inflater.inflate(R.layout.activity_change_pws_user, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangePwsUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePwsUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_change_pws_user carries this tag.
        if (!"layout/activity_change_pws_user_0".equals(view.getTag())) {
            // A view from another layout, or a root whose tag a binding has already cleared, ends
            // up here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePwsUserBinding(bindingComponent, view);
    }
}
