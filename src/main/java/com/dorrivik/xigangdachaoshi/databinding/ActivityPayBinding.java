/*
 * Binds the activity_pay layout to a PayViewModel. It maps a FrameLayout root, a ConstraintLayout
 * and 22 id views, among them five CheckBoxes with matching icon text views and background views,
 * and keeps two text views, tvMoney and tvBannale, in step with the view model. setViewmodel
 * registers the view model in observable slot 1, and each binding pass registers its balance and
 * money ObservableFields in slots 0 and 2. A change to any of them comes back through
 * onFieldChange, sets a dirty bit and leads to another pass. executeBindings then uses masks of
 * those bits to redo only the text views whose inputs changed.
 */
package com.dorrivik.xigangdachaoshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.PayViewModel;

public class ActivityPayBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Id views take slots 4 to 25; slots 1 to 3 hold the ConstraintLayout, tvMoney and tvBannale,
    // which are found by binding tags rather than by id.
    sViewsWithIds.put(R.id.include, 4);
    sViewsWithIds.put(R.id.include_btn, 5);
    sViewsWithIds.put(R.id.view_bg, 6);
    sViewsWithIds.put(R.id.fuhao, 7);
    sViewsWithIds.put(R.id.tv_rate, 8);
    sViewsWithIds.put(R.id.tv_temp, 9);
    sViewsWithIds.put(R.id.textView7, 10);
    sViewsWithIds.put(R.id.iv_weixin, 11);
    sViewsWithIds.put(R.id.iv_zhifubao, 12);
    sViewsWithIds.put(R.id.iv_yue, 13);
    sViewsWithIds.put(R.id.iv_bank, 14);
    sViewsWithIds.put(R.id.iv_do, 15);
    sViewsWithIds.put(R.id.cb_weixin, 16);
    sViewsWithIds.put(R.id.cb_zhifubao, 17);
    sViewsWithIds.put(R.id.cb_yue, 18);
    sViewsWithIds.put(R.id.cb_bank, 19);
    sViewsWithIds.put(R.id.cb_do, 20);
    sViewsWithIds.put(R.id.tv_orderDetails, 21);
    sViewsWithIds.put(R.id.view_weixin, 22);
    sViewsWithIds.put(R.id.view_zhifubao, 23);
    sViewsWithIds.put(R.id.view_yue, 24);
    sViewsWithIds.put(R.id.view_do, 25);
  }

  @Nullable
  private PayViewModel mViewmodel;

  /**
   * Dirty bits: 0x1 balance field, 0x2 view model, 0x4 money field, 0x8 full invalidation; -1
   * lasts only until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1;

  @NonNull
  public final CheckBox cbBank;

  @NonNull
  public final CheckBox cbDo;

  @NonNull
  public final CheckBox cbWeixin;

  @NonNull
  public final CheckBox cbYue;

  @NonNull
  public final CheckBox cbZhifubao;

  @NonNull
  public final TextView fuhao;

  @Nullable
  public final View include;

  @Nullable
  public final View includeBtn;

  @NonNull
  public final TextView ivBank;

  @NonNull
  public final TextView ivDo;

  @NonNull
  public final TextView ivWeixin;

  @NonNull
  public final TextView ivYue;

  @NonNull
  public final TextView ivZhifubao;

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  private final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvBannale;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderDetails;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final View tvTemp;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDo;

  @NonNull
  public final View viewWeixin;

  @NonNull
  public final View viewYue;

  @NonNull
  public final View viewZhifubao;

  public ActivityPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three observable slots: 0 for the balance field, 1 for the view model, 2 for the money
    // field, matching the cases in onFieldChange.
    super(bindingComponent, root, 3);
    // 26 slots: the root, the three tag-mapped views and the 22 id views.
    final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
    this.cbBank = (CheckBox) bindings[19];
    this.cbDo = (CheckBox) bindings[20];
    this.cbWeixin = (CheckBox) bindings[16];
    this.cbYue = (CheckBox) bindings[18];
    this.cbZhifubao = (CheckBox) bindings[17];
    this.fuhao = (TextView) bindings[7];
    this.include = (View) bindings[4];
    this.includeBtn = (View) bindings[5];
    this.ivBank = (TextView) bindings[14];
    this.ivDo = (TextView) bindings[15];
    this.ivWeixin = (TextView) bindings[11];
    this.ivYue = (TextView) bindings[13];
    this.ivZhifubao = (TextView) bindings[12];
    this.rootFrame = (FrameLayout) bindings[0];
    // Views mapped by binding tag, slots 0 to 3, have their tags cleared once mapped.
    this.rootFrame.setTag(null);
    this.rootConstraint = (ConstraintLayout) bindings[1];
    this.rootConstraint.setTag(null);
    this.textView7 = (TextView) bindings[10];
    this.tvBannale = (TextView) bindings[3];
    this.tvBannale.setTag(null);
    this.tvMoney = (TextView) bindings[2];
    this.tvMoney.setTag(null);
    this.tvOrderDetails = (TextView) bindings[21];
    this.tvRate = (TextView) bindings[8];
    this.tvTemp = (View) bindings[9];
    this.viewBg = (View) bindings[6];
    this.viewDo = (View) bindings[25];
    this.viewWeixin = (View) bindings[22];
    this.viewYue = (View) bindings[24];
    this.viewZhifubao = (View) bindings[23];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 falls inside both masks used by executeBindings, 0xb and 0xe, so a full invalidation
        // recomputes both texts and registers both fields.
        mDirtyFlags = 0x8L;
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
      // 6: viewmodel
      if (6 == variableId) {
          setViewmodel((PayViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewmodel(@Nullable PayViewModel Viewmodel) {
    // Moves slot 1 to the new view model, so its whole-object notifications reach
    // onChangeViewmodel and the previous one is no longer watched.
    updateRegistration(1, Viewmodel);
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        // Bit 0x2 is in both masks, so a new view model refreshes both the money and balance texts
        // and re-registers their fields.
        mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that variable 6 changed, then schedules the pass that
    // applies it.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Nullable
  public PayViewModel getViewmodel() {
    return mViewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; each cast relies on that slot holding
    // the type registered there.
    switch (localFieldId) {
        case 0 :
            return onChangeViewmodelBalance((ObservableField<Double>) object, fieldId);
        case 1 :
            return onChangeViewmodel((PayViewModel) object, fieldId);
        case 2 :
            return onChangeViewmodelMoney((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelBalance(ObservableField<Double> ViewmodelBalance, int fieldId) {
      // Only a whole-object change, field id 0, marks the balance dirty; returning true is what
      // makes the base class schedule a rebind, and other ids return false.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewmodel(PayViewModel Viewmodel, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewmodelMoney(ObservableField<String> ViewmodelMoney, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and reset under the lock, so a notification arriving mid-pass sets bits for the
        // next pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.PayViewModel viewmodel = mViewmodel;
    java.lang.String javaLangStringViewmodelBalanceGet = null;
    android.databinding.ObservableField<String> viewmodelMoney = null;
    java.lang.Double viewmodelBalanceGet = null;
    android.databinding.ObservableField<java.lang.Double> viewmodelBalance = null;
    java.lang.String viewmodelMoneyGet = null;
    java.lang.String javaLangStringViewmodelBalanceGetInt0 = null;

    // 0xf covers every bit, and the inner masks split the work. Example: a money change sets only
    // 0x4; 0x4 & 0xb is 0 while 0x4 & 0xe is 0x4, so only tvMoney is recomputed and rewritten.
    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.balance
                    viewmodelBalance = viewmodel.getBalance();
                }
                // Slot 0 is re-registered each time the balance is recomputed, so it follows the
                // field of whichever view model is current.
                updateRegistration(0, viewmodelBalance);


                // safeUnbox turns a missing view model, field or value into 0.0, so the label
                // reads 0.0 inside the full-width parentheses instead of null; a balance of 12.5
                // becomes （12.5）.
                if (viewmodelBalance != null) {
                    // read viewmodel.balance.get()
                    viewmodelBalanceGet = viewmodelBalance.get();
                }
            // read ("（") + (java.lang.String.valueOf(viewmodel.balance.get()))
            javaLangStringViewmodelBalanceGet = ("（") + (java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewmodelBalanceGet)));
            // read ("（") + (java.lang.String.valueOf(viewmodel.balance.get())) + ("）")
            javaLangStringViewmodelBalanceGetInt0 = (javaLangStringViewmodelBalanceGet) + ("）");
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.money
                    viewmodelMoney = viewmodel.getMoney();
                }
                // Slot 2 is re-registered the same way, tracking the money field of the current
                // view model.
                updateRegistration(2, viewmodelMoney);


                // With no view model or no field, viewmodelMoneyGet stays null and tvMoney is
                // given null text.
                if (viewmodelMoney != null) {
                    // read viewmodel.money.get()
                    viewmodelMoneyGet = viewmodelMoney.get();
                }
        }
    }
    // View writes repeat the compute masks, so a text whose inputs did not change keeps its
    // current value untouched.
    if ((dirtyFlags & 0xbL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBannale, javaLangStringViewmodelBalanceGetInt0);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, viewmodelMoneyGet);
    }
  }
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates against root, attaching only when attachToRoot is true, and returns
    // the binding it creates for the layout.
    return (ActivityPayBinding)DataBindingUtil.<ActivityPayBinding>inflate(inflater, com.dorrivik.xigangdachaoshi.R.layout.activity_pay, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached; bind then checks the root's tag.
    return bind(inflater.inflate(com.dorrivik.xigangdachaoshi.R.layout.activity_pay, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from activity_pay carries this tag; any other view throws before the
    // constructor's casts run.
    if (!"layout/activity_pay_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPayBinding(bindingComponent, view);
  }
}
