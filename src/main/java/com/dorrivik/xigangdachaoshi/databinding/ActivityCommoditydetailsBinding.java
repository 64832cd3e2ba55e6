/*
 * Binds activity_commoditydetails to typed view fields and fills five texts from a
 * CommDetailsModel. setModel, or setVariable with id 2, stores the model, observes it in local
 * slot 0 and flags a rebind; onFieldChange turns any change the model reports into the same flag.
 * executeBindings then reads the model's getters, builds the display strings and writes them, with
 * the original-price visibility, in one pass. That pass runs on flag 0x1 (model set or changed) or
 * 0x2 (full refresh from invalidateAll). The other views are exposed as fields for the screen to
 * fill.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.CommDetailsModel;

/**
 * Binding for activity_commoditydetails. The model (CommDetailsModel) fills the name, price,
 * original price, sales and review count; the banner, web page, favourite icon and like grid
 * are filled by CommodityDetailsViewmodel.
 */
public class ActivityCommoditydetailsBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; a view added here also needs its index cast in the
     * constructor and a larger array size.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids take slots 1 to 14, so the array is 15 long.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_yuan_price, 5);
        sViewsWithIds.put(R.id.tv_sale_num, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        sViewsWithIds.put(R.id.tv_parameter, 8);
        sViewsWithIds.put(R.id.tv_evaluate, 9);
        sViewsWithIds.put(R.id.rv_like, 10);
        sViewsWithIds.put(R.id.mywebview, 11);
        sViewsWithIds.put(R.id.tv_shoucang, 12);
        sViewsWithIds.put(R.id.tv_addcar, 13);
        sViewsWithIds.put(R.id.tv_buy, 14);
    }

    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.webkit.WebView mywebview;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvLike;
    @NonNull
    public final android.widget.TextView tvAddcar;
    @NonNull
    public final android.widget.TextView tvBuy;
    @NonNull
    public final android.widget.TextView tvEvaluate;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvParameter;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSaleNum;
    @NonNull
    public final android.widget.TextView tvShare;
    @NonNull
    public final android.widget.TextView tvShoucang;
    @NonNull
    public final android.widget.TextView tvYuanPrice;

    /**
     * The model last passed to setModel; executeBindings reads its getters.
     */
    @Nullable
    private CommDetailsModel mModel;

    /**
     * All-ones until the constructor's invalidateAll sets it to 0x2. setModel and onFieldChange OR
     * bits in, and executeBindings clears them all at once, always under this object's lock.
     */
    private long mDirtyFlags = -1;

    public ActivityCommoditydetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, used for the observed model.
        super(bindingComponent, root, 1);
        // 15 is one more than the largest slot, 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[1];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root drops its layout tag; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        this.mywebview = (android.webkit.WebView) bindings[11];
        this.rvLike = (android.support.v7.widget.RecyclerView) bindings[10];
        this.tvAddcar = (android.widget.TextView) bindings[13];
        this.tvBuy = (android.widget.TextView) bindings[14];
        this.tvEvaluate = (android.widget.TextView) bindings[9];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvParameter = (android.widget.TextView) bindings[8];
        this.tvPrice = (android.widget.TextView) bindings[4];
        this.tvSaleNum = (android.widget.TextView) bindings[6];
        this.tvShare = (android.widget.TextView) bindings[7];
        this.tvShoucang = (android.widget.TextView) bindings[12];
        this.tvYuanPrice = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Queues a first full pass, so the texts are written once even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending 0x1 is replaced. executeBindings tests both bits with
            // one mask, so the pass that follows is the same.
            mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 2: model
        if (2 == variableId) {
            // A value that is not a CommDetailsModel makes this cast throw.
            setModel((CommDetailsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CommDetailsModel Model) {
        // The model is observed in slot 0, so its notifyChange() redraws the texts too.
        updateRegistration(0, Model);
        // Set after registration. A null here makes the next pass write empty texts and hide the
        // original price.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public CommDetailsModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model. The 0x1 bit makes the next pass re-read all its getters, whatever
        // property changed.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // True tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so the whole pass reads the same model.
        CommDetailsModel model = mModel;
        String modelName = null;
        String modelPrice = null;
        String modelYuanPrice = null;
        String modelSaleNum = null;
        String modelEvaluateCount = null;
        // Default when there is no model: the original-price line is hidden.
        int modelYuanPriceVisibility = View.GONE;
        // 0x1 model replaced or changed, 0x2 full refresh. Without a model the texts stay empty.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelName = model.getName();
                // For a price of 12.5 the text is "$12.5". With yuanPrice 20 and isCuxiao "1" the
                // original line reads "原价 $20" and is visible; isCuxiao "0" or null hides it.
                modelPrice = "$" + model.getPrice();
                modelYuanPrice = "原价 $" + model.getYuanPrice();
                // The original price is shown only for a product on promotion (isCuxiao "1").
                modelYuanPriceVisibility = "1".equals(model.isCuxiao()) ? View.VISIBLE : View.GONE;
                modelSaleNum = "销量 " + model.getSaleNum();
                // With 3 reviews this reads "商品评价（3）".
                modelEvaluateCount = "商品评价（" + model.getEvaluateCount() + "）";
            }
            // All five texts and the visibility are written on every flagged pass, including the
            // null defaults when no model is set.
            TextViewBindingAdapter.setText(this.tvName, modelName);
            TextViewBindingAdapter.setText(this.tvPrice, modelPrice);
            TextViewBindingAdapter.setText(this.tvYuanPrice, modelYuanPrice);
            this.tvYuanPrice.setVisibility(modelYuanPriceVisibility);
            TextViewBindingAdapter.setText(this.tvSaleNum, modelSaleNum);
            TextViewBindingAdapter.setText(this.tvEvaluate, modelEvaluateCount);
        }
    }

    @NonNull
    public static ActivityCommoditydetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommoditydetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and returns the
        // binding.
        return DataBindingUtil.<ActivityCommoditydetailsBinding>inflate(inflater, R.layout.activity_commoditydetails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommoditydetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommoditydetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_commoditydetails, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCommoditydetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommoditydetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_commoditydetails (tag "layout/activity_commoditydetails_0") is accepted.
        if (!"layout/activity_commoditydetails_0".equals(view.getTag())) {
            // A root that has been bound before also lands here, because the constructor cleared
            // the tag this check reads.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommoditydetailsBinding(bindingComponent, view);
    }
}
