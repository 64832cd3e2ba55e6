/*
 * Gives typed access to the SMS code screen's views: the phone text, six single-digit TextViews,
 * the etCode EditText and the count text. The constructor maps the tree into ten slots by the ids
 * in sViewsWithIds and casts each slot to its field. The only variable, an SMSViewModel under id
 * 6, is stored and returned unchanged. No expression reads it, so the binding pass writes nothing
 * and only clears the dirty flag. The inflate and bind overloads either inflate activity_sms or
 * wrap a root tagged as that layout.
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
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.SMSViewModel;

/**
 * Holds the code entry views of activity_sms: the hidden etCode, the six digit boxes and the
 * resend control. The SMSViewModel variable is only stored; the view model sets the views itself.
 */
public class ActivitySmsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so these ids fill slots 1 to 9 and the array is 10 long. For
        // example, tv1 to tv6 come from slots 2 to 7 and etCode from slot 8.
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.tv2, 3);
        sViewsWithIds.put(R.id.tv3, 4);
        sViewsWithIds.put(R.id.tv4, 5);
        sViewsWithIds.put(R.id.tv5, 6);
        sViewsWithIds.put(R.id.tv6, 7);
        sViewsWithIds.put(R.id.etCode, 8);
        sViewsWithIds.put(R.id.tv_count, 9);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final TextView tvCount;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private SMSViewModel mViewmodel;

    public ActivitySmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed slots, so nothing here is registered for change callbacks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was only needed for mapping. Clearing it lets setRootTag store
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.tvPhone = (TextView) bindings[1];
        this.tv1 = (TextView) bindings[2];
        this.tv2 = (TextView) bindings[3];
        this.tv3 = (TextView) bindings[4];
        this.tv4 = (TextView) bindings[5];
        this.tv5 = (TextView) bindings[6];
        this.tv6 = (TextView) bindings[7];
        this.etCode = (EditText) bindings[8];
        this.tvCount = (TextView) bindings[9];
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the value invalidateAll uses; any nonzero value keeps hasPendingBindings
            // true until the next pass.
            mDirtyFlags = 0x2L;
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
        // Only id 6 is accepted. For any other id nothing is stored and the call returns false.
        if (6 == variableId) {
            setViewmodel((SMSViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable SMSViewModel Viewmodel) {
        // Sets no dirty bit and requests no pass, since no view expression depends on the
        // variable.
        this.mViewmodel = Viewmodel;
    }

    @Nullable
    public SMSViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so no change notification reaches here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, with no view to write.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by tag in bind.
        return bind(inflater.inflate(R.layout.activity_sms, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. attachToRoot decides
        // whether the root joins the given parent.
        return (ActivitySmsBinding) DataBindingUtil.<ActivitySmsBinding>inflate(inflater, R.layout.activity_sms, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_sms_0".equals(view.getTag())) {
            // Rejects any other view, including one with no tag, before a binding is built on the
            // wrong tree.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmsBinding(bindingComponent, view);
    }
}
