/*
 * Gives the profile screen typed fields for the thirteen views with ids in the user info layout.
 * These are the row containers, the avatar, the name and phone texts, the age and WeChat-number
 * inputs, and the gender radio group with its two buttons. The id table maps each id to a slot,
 * mapBindings fills a fourteen-slot array, and the constructor casts each slot into its field.
 * Construction goes through bind, directly or through DataBindingUtil, after the root's layout tag
 * is checked. The constructor clears the tag, records the binding on the root and schedules a pass
 * that only resets the dirty flag.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.app.customview.CircleImageView;
import com.dorrivik.xigangdachaoshi.R;

/**
 * Holds the profile rows of activity_userinfo; tvAge and tvWxNum are EditTexts, since the profile
 * save reads them back. No variables: the screen and its view model set the views directly.
 */
public class ActivityUserinfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids take slots 1 to 13 and the array size is 14.
        sViewsWithIds.put(R.id.llHead, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.llName, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.llPhone, 5);
        sViewsWithIds.put(R.id.tvPhoneNum, 6);
        sViewsWithIds.put(R.id.llAge, 7);
        sViewsWithIds.put(R.id.tvAge, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(R.id.rbMen, 10);
        sViewsWithIds.put(R.id.tbWomen, 11);
        sViewsWithIds.put(R.id.llWxNum, 12);
        sViewsWithIds.put(R.id.tvWxNum, 13);
    }

    /**
     * Guarded by this. It starts all ones, becomes 0x1 in the constructor and returns to 0 after
     * each pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final LinearLayout llAge;
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llWxNum;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbMen;
    @NonNull
    public final RadioButton tbWomen;
    @NonNull
    public final EditText tvAge;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhoneNum;
    @NonNull
    public final EditText tvWxNum;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUserinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing is observed, so there are no local field slots.
        super(bindingComponent, root, 0);
        // The size 14 covers the root in slot 0 plus table slots 1 to 13; a larger slot in the
        // table would need a larger size.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The fields are assigned in name order rather than slot order, so each one must read the
        // slot its id maps to, for example ivHead from 2 and llHead from 1.
        this.ivHead = (CircleImageView) bindings[2];
        this.llAge = (LinearLayout) bindings[7];
        this.llHead = (LinearLayout) bindings[1];
        this.llName = (LinearLayout) bindings[3];
        this.llPhone = (LinearLayout) bindings[5];
        this.llWxNum = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag makes a second bind on this root throw.
        this.mboundView0.setTag(null);
        this.radioGroup = (RadioGroup) bindings[9];
        this.rbMen = (RadioButton) bindings[10];
        this.tbWomen = (RadioButton) bindings[11];
        // If the view with this id is a plain TextView in the layout, the EditText cast fails at
        // construction.
        this.tvAge = (EditText) bindings[8];
        this.tvName = (TextView) bindings[4];
        this.tvPhoneNum = (TextView) bindings[6];
        this.tvWxNum = (EditText) bindings[13];
        // Stores this binding on the root for DataBindingUtil lookups.
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: a full pass.
            mDirtyFlags = 0x1L;
        }
        // The rebind request is made outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any dirty bit is set; with one flag, that means between invalidateAll
            // and the next pass.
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
        // The superclass was given zero observed fields, so false here means no change.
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
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the root is also added to the given parent; the cast depends
        // on DataBindingUtil mapping activity_userinfo to this class.
        return (ActivityUserinfoBinding) DataBindingUtil.<ActivityUserinfoBinding>inflate(inflater, R.layout.activity_userinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        return bind(inflater.inflate(R.layout.activity_userinfo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_userinfo carries this tag.
        if (!"layout/activity_userinfo_0".equals(view.getTag())) {
            // A root from another layout, or one already bound and so with a cleared tag, ends
            // here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserinfoBinding(bindingComponent, view);
    }
}
