/*
 * Binds the address-editing layout and gives typed references to its name, phone and address
 * fields, province spinner, area row and text, checkbox and confirm view. It declares no variables
 * and observes no objects. The dirty-flag cycle therefore only clears its single flag, with
 * nothing to write.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

public class ActivityEditeAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 8. Slot 0 is the root LinearLayout, found through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.sp_province, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.ll_area, 4);
        sViewsWithIds.put(R.id.tv_area, 5);
        sViewsWithIds.put(R.id.et_address, 6);
        sViewsWithIds.put(R.id.checkbox, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }

    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final LinearLayout llArea;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Spinner spProvince;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvConfirm;
    private long mDirtyFlags = -1;

    public ActivityEditeAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since no data is bound.
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[7];
        this.etAddress = (EditText) bindings[6];
        this.etName = (EditText) bindings[1];
        this.etPhone = (EditText) bindings[3];
        this.llArea = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root was located by its binding tag, which is cleared once it is held.
        this.mboundView0.setTag(null);
        this.spProvince = (Spinner) bindings[2];
        this.tvArea = (TextView) bindings[5];
        this.tvConfirm = (TextView) bindings[8];
        setRootTag(root);
        // Schedules one rebind. executeBindings has nothing to update, so that pass only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and means the whole binding was invalidated.
            mDirtyFlags = 0x1L;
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
        // Returns true for any id and value while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every change report returns false and schedules no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all this pass does, after which hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEditeAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditeAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditeAddressBinding)DataBindingUtil.<ActivityEditeAddressBinding>inflate(inflater, R.layout.activity_edite_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditeAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditeAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and binds through bind.
        return bind(inflater.inflate(R.layout.activity_edite_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditeAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditeAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag marker, or with a null tag, throws before any view is
        // cast.
        if (!"layout/activity_edite_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditeAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
