/*
 * Gives the real-name verification screen typed fields for its two text inputs, three photo views
 * and submit view from an inflated activity_realnameauth tree. The constructor maps views by id
 * into slots, records itself on the root and queues a pass. That pass writes nothing and only
 * resets the dirty flag read by hasPendingBindings. The inflate overloads either inflate the
 * layout with no parent and pass it to bind, which validates the root's tag, or leave inflation to
 * DataBindingUtil.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

/**
 * Holds the name and ID fields, the three ID photos and the submit button of
 * activity_realnameauth. No variables: the screen and its view model set the views directly.
 */
public class ActivityRealnameauthBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids take slots 1 to 6 and the array size is 7.
        sViewsWithIds.put(R.id.etName, 1);
        sViewsWithIds.put(R.id.etIdCard, 2);
        sViewsWithIds.put(R.id.ivIdZheng, 3);
        sViewsWithIds.put(R.id.ivIdFan, 4);
        sViewsWithIds.put(R.id.ivIdSc, 5);
        sViewsWithIds.put(R.id.tvSubmit, 6);
    }

    /**
     * -1L marks everything pending until invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText etIdCard;
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView ivIdFan;
    @NonNull
    public final ImageView ivIdSc;
    @NonNull
    public final ImageView ivIdZheng;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRealnameauthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing is observed, so there are no local field slots.
        super(bindingComponent, root, 0);
        // Views whose ids are not in the map are not kept; only these six and the root are.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etIdCard = (EditText) bindings[2];
        // Fields are assigned in name order, not slot order; only the index each one reads
        // matters.
        this.etName = (EditText) bindings[1];
        this.ivIdFan = (ImageView) bindings[4];
        this.ivIdSc = (ImageView) bindings[5];
        this.ivIdZheng = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind on this view throw.
        this.mboundView0.setTag(null);
        this.tvSubmit = (TextView) bindings[6];
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: a full pass.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here; hasPendingBindings is true
        // meanwhile.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero covers the starting -1 as well as the 0x1 set by invalidateAll.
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
        // Nothing is registered, so there is no change to react to.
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
    public static ActivityRealnameauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealnameauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_realnameauth, attaching it to root when attachToRoot
        // is true, and returns the binding it creates.
        return (ActivityRealnameauthBinding) DataBindingUtil.<ActivityRealnameauthBinding>inflate(inflater, R.layout.activity_realnameauth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRealnameauthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealnameauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.activity_realnameauth, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRealnameauthBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealnameauthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_realnameauth carries this tag.
        if (!"layout/activity_realnameauth_0".equals(view.getTag())) {
            // Thrown for a view from another layout or a root already bound once; the message
            // shows the tag found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealnameauthBinding(bindingComponent, view);
    }
}
