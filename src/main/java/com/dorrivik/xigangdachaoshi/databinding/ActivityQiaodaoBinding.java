/*
 * Connects a QianDaoViewModel to the sign-in screen's views. The only bound value is the view
 * model's date field, which is written into tvDate; the other views are exposed for the screen to
 * set itself. A change reaches tvDate through one of three dirty bits, set by setViewmodel, by a
 * date change seen in onFieldChange, or by invalidateAll, and each leads to a scheduled
 * executeBindings. That pass reads the date from the current view model, moves the listener onto
 * it and writes the text.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.BR;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.QianDaoViewModel;

/**
 * Binding for activity_qiaodao. tvDate shows viewmodel.date ("2019年05月"); the month arrows
 * later set it directly. The calendar grid and the signed-day count are filled by the view model.
 */
public class ActivityQiaodaoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must agree with the casts in the constructor: R.id.tv_date is slot 2 and
     * becomes tvDate.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 5, so the array is 6 long.
        sViewsWithIds.put(R.id.iv_left, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.iv_rightt, 3);
        sViewsWithIds.put(R.id.tv_num, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivRightt;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvNum;

    /**
     * Read by executeBindings; replaced only through setViewmodel or setVariable, and may be null.
     */
    @Nullable
    private QianDaoViewModel mViewmodel;

    /**
     * All bits set at start, so the binding is pending before the constructor's invalidateAll sets
     * 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityQiaodaoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field slot, slot 0, for the view model's date observable.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivLeft = (android.widget.ImageView) bindings[1];
        this.ivRightt = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root drops its layout tag; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvDate = (android.widget.TextView) bindings[2];
        this.tvNum = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; it falls inside the 0x7 mask, so the next pass rewrites
            // tvDate.
            mDirtyFlags = 0x4L;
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
        // Stays true only for the view model's id; any other id returns false so the caller knows
        // it was not taken.
        boolean variableSet = true;
        // 6: viewmodel
        if (6 == variableId) {
            setViewmodel((QianDaoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable QianDaoViewModel Viewmodel) {
        // The field is set before the flag so a pass that sees 0x2 already reads the new view
        // model. Example: flags 0 become 0x2, and 0x2 & 0x7 is non-zero, so tvDate is rewritten.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding that its viewmodel property (id 6) changed.
        notifyPropertyChanged(6);
        // Only schedules the pass; the listener on the new view model's date is attached inside
        // executeBindings, not here.
        super.requestRebind();
    }

    @Nullable
    public QianDaoViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 watches viewmodel.date.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewmodel runs
        // meanwhile.
        QianDaoViewModel viewmodel = mViewmodel;
        ObservableField<String> viewmodelDate = null;
        String viewmodelDateGet = null;
        // 0x1 date changed, 0x2 view model replaced, 0x4 full refresh: each rewrites tvDate.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewmodel != null) {
                viewmodelDate = viewmodel.getDate();
            }
            // Moves the slot 0 listener onto the current date field; with no view model it gets
            // null, which drops the old listener, so a replaced view model's date no longer
            // triggers passes.
            updateRegistration(0, viewmodelDate);
            if (viewmodelDate != null) {
                viewmodelDateGet = viewmodelDate.get();
            }
            // With no view model, no date field or a null date, the text is set to null.
            TextViewBindingAdapter.setText(this.tvDate, viewmodelDateGet);
        }
    }

    @NonNull
    public static ActivityQiaodaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQiaodaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityQiaodaoBinding>inflate(inflater, R.layout.activity_qiaodao, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQiaodaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQiaodaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_qiaodao, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityQiaodaoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQiaodaoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_qiaodao (tag "layout/activity_qiaodao_0") is accepted.
        if (!"layout/activity_qiaodao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQiaodaoBinding(bindingComponent, view);
    }
}
