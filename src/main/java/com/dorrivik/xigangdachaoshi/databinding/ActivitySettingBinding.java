/*
 * Gives typed access to the settings screen's views: the real-name row, the state text, and the
 * rows for password change, feedback, about, update, cache clearing, cache size and logout. The
 * constructor maps the inflated tree into a ten-slot array by the ids in sViewsWithIds and casts
 * each slot to its field. The inflate and bind overloads either inflate activity_setting or wrap
 * an existing root whose tag marks it as that layout. With no variables, the dirty flag only
 * tracks the pass that clears it.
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

/**
 * Holds the settings rows of activity_setting. No variables: the screen and its view model set the
 * views directly.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids take slots 1 to 9 and the array size is 10.
        sViewsWithIds.put(R.id.llRealName, 1);
        sViewsWithIds.put(R.id.tvState, 2);
        sViewsWithIds.put(R.id.tvChangePsw, 3);
        sViewsWithIds.put(R.id.tvFeedBack, 4);
        sViewsWithIds.put(R.id.tvAboutUs, 5);
        sViewsWithIds.put(R.id.tvUpdateVersion, 6);
        sViewsWithIds.put(R.id.tvClearCache, 7);
        sViewsWithIds.put(R.id.tvCacheData, 8);
        sViewsWithIds.put(R.id.tvLogout, 9);
    }

    /**
     * All bits are set at first. The constructor's invalidateAll brings this down to 0x1 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout llRealName;
    @NonNull
    public final TextView tvAboutUs;
    @NonNull
    public final TextView tvCacheData;
    @NonNull
    public final TextView tvChangePsw;
    @NonNull
    public final TextView tvClearCache;
    @NonNull
    public final TextView tvFeedBack;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvUpdateVersion;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing is observed, so there are no local field slots.
        super(bindingComponent, root, 0);
        // Slot 0 holds the root and slots 1 to 9 are filled by id. Each cast below reads the slot
        // its id was given: for example, tvLogout comes from slot 9 and tvState from slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.llRealName = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was only needed to find it. Clearing the tag here lets setRootTag
        // below store this binding on the root.
        this.mboundView0.setTag(null);
        this.tvAboutUs = (TextView) bindings[5];
        this.tvCacheData = (TextView) bindings[8];
        this.tvChangePsw = (TextView) bindings[3];
        this.tvClearCache = (TextView) bindings[7];
        this.tvFeedBack = (TextView) bindings[4];
        this.tvLogout = (TextView) bindings[9];
        this.tvState = (TextView) bindings[2];
        this.tvUpdateVersion = (TextView) bindings[6];
        // This lets DataBindingUtil.getBinding on the root return this instance.
        setRootTag(root);
        // Schedules the first pass. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: a full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero from invalidateAll until the next executeBindings.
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
        // No observable is registered, so this never marks anything dirty or requests a pass.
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
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. attachToRoot decides
        // whether the root is added to the given parent.
        return (ActivitySettingBinding) DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes are not applied until it is
        // added to one.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_setting carries this tag.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            // Any other view, or one with no tag, is refused here before a binding is made on the
            // wrong tree.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps this view's whole tree, so it must be the layout's root and not a
        // child.
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
