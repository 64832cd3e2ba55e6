/*
 * Binds the activity_orderdetail_common layout to typed fields: a FrameLayout root plus 23 views
 * with ids, among them back, service and refresh icons, a goods MyListView, and text views for
 * address, rider, price, payment and time details. It declares no observable slots and writes no
 * view, so callers must write all shown data straight into the public view fields. Every static
 * inflate and bind method ends in the constructor. The constructor maps the views, attaches the
 * binding to the root and runs invalidateAll. The pass that follows only clears the dirty flag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.view.MyListView;

public class ActivityOrderdetailCommonBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the array from mapBindings; slot 0 is left for the root, so
    // these run from 1 to 23 and must agree with the index casts in the constructor.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivKf, 2);
    sViewsWithIds.put(R.id.ivRefresh, 3);
    sViewsWithIds.put(R.id.tvYjTime, 4);
    sViewsWithIds.put(R.id.tvLeft, 5);
    sViewsWithIds.put(R.id.tvRight, 6);
    sViewsWithIds.put(R.id.tvName, 7);
    sViewsWithIds.put(R.id.tvPhone, 8);
    sViewsWithIds.put(R.id.tvAddress, 9);
    sViewsWithIds.put(R.id.llSend, 10);
    sViewsWithIds.put(R.id.tvOrderState, 11);
    sViewsWithIds.put(R.id.tvRiderName, 12);
    sViewsWithIds.put(R.id.tvRiderPhone, 13);
    sViewsWithIds.put(R.id.tvRiderSendedTime, 14);
    sViewsWithIds.put(R.id.lv_goods, 15);
    sViewsWithIds.put(R.id.tv_sendPrice, 16);
    sViewsWithIds.put(R.id.tvPrice, 17);
    sViewsWithIds.put(R.id.tv_payType, 18);
    sViewsWithIds.put(R.id.tv_liuyan, 19);
    sViewsWithIds.put(R.id.tv_orderNum, 20);
    sViewsWithIds.put(R.id.tv_payTime, 21);
    sViewsWithIds.put(R.id.tv_sendTime, 22);
    sViewsWithIds.put(R.id.tv_endTime, 23);
  }

  /**
   * Starts at -1, every bit set; invalidateAll replaces it with 0x1, the only bit this class
   * itself ever writes.
   */
  private long mDirtyFlags = -1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivKf;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final MyListView lvGoods;

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLiuyan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRiderName;

  @NonNull
  public final TextView tvRiderPhone;

  @NonNull
  public final TextView tvRiderSendedTime;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSendPrice;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvYjTime;

  public ActivityOrderdetailCommonBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Zero observable slots: nothing in this layout is watched for changes, which is why
    // onFieldChange has no cases and always returns false.
    super(bindingComponent, root, 0);
    // 24 slots: the root at index 0 and the 23 id views after it; adding an id view to the layout
    // means raising this count and adding an entry to sViewsWithIds together.
    final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
    this.ivBack = (ImageView) bindings[1];
    this.ivKf = (ImageView) bindings[2];
    this.ivRefresh = (ImageView) bindings[3];
    this.llSend = (LinearLayout) bindings[10];
    this.lvGoods = (MyListView) bindings[15];
    // The root is the only view here mapped by its binding tag rather than by an id, so its tag is
    // cleared once it has been mapped.
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.tvAddress = (TextView) bindings[9];
    this.tvEndTime = (TextView) bindings[23];
    this.tvLeft = (TextView) bindings[5];
    this.tvLiuyan = (TextView) bindings[19];
    this.tvName = (TextView) bindings[7];
    this.tvOrderNum = (TextView) bindings[20];
    this.tvOrderState = (TextView) bindings[11];
    this.tvPayTime = (TextView) bindings[21];
    this.tvPayType = (TextView) bindings[18];
    this.tvPhone = (TextView) bindings[8];
    this.tvPrice = (TextView) bindings[17];
    this.tvRiderName = (TextView) bindings[12];
    this.tvRiderPhone = (TextView) bindings[13];
    this.tvRiderSendedTime = (TextView) bindings[14];
    this.tvRight = (TextView) bindings[6];
    this.tvSendPrice = (TextView) bindings[16];
    this.tvSendTime = (TextView) bindings[22];
    this.tvYjTime = (TextView) bindings[4];
    // Links this binding to the root view so a later DataBindingUtil lookup on that view finds it,
    // then invalidateAll schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the sole invalidation bit; hasPendingBindings reports true from here until
        // executeBindings resets the flags to zero.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flag is read and cleared under the lock so concurrent invalidations are not lost; no
    // view writes follow, so the pass ends with nothing pending.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityOrderdetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument form lets DataBindingUtil inflate
    // against a parent, attaching to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityOrderdetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityOrderdetailCommonBinding)DataBindingUtil.<ActivityOrderdetailCommonBinding>inflate(inflater, com.dorrivik.xigangdachaoshi.R.layout.activity_orderdetail_common, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityOrderdetailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityOrderdetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so no parent layout params are applied; bind then
    // checks the root's tag before building the binding.
    return bind(inflater.inflate(com.dorrivik.xigangdachaoshi.R.layout.activity_orderdetail_common, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityOrderdetailCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityOrderdetailCommonBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from activity_orderdetail_common carries this tag; any other view, or
    // one with no tag, throws before the casts in the constructor could fail.
    if (!"layout/activity_orderdetail_common_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityOrderdetailCommonBinding(bindingComponent, view);
  }
}
