/*
 * Drives the "mine" screen. init registers the fragment with EventBus, gives the binding to
 * MineViewModel, starts a fetch through getInfo, and routes taps on eighteen views to onClick.
 * getInfo runs again from onResume and on each RechargeSuccessModel event, and a LogoutModel event
 * finishes the host activity. onClick checks StaticUtil.uid before each target and opens
 * SignInActivity instead while it is empty. Some targets are given checkStatus, balance or
 * integral read from the view model at tap time, so they carry whatever the last getInfo call left
 * there.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.customview.CircleImageView
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.IntegralActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.KeFuActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.MessageActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.SettingActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserBanlanceActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserCollectGoodsActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserInfoActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserLookRecordActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserOrderActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserTicketActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserTkOrderListActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.address.ManageAddressActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.RechargeSuccessModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.MineViewModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.LogoutModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.QianDaoActivity
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.databinding.FragmentMineBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/***
 * 我的
 */
class MineFragemnt : BaseFragment<FragmentMineBinding, MineViewModel>(), View.OnClickListener {


    /**
     * fragment_mine must contain every id that init looks up, or the matching setOnClickListener
     * call fails with a null view.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun getBaseViewModel(): MineViewModel {
        return MineViewModel()
    }

    /**
     * Left empty because fetching is done in init and onResume instead.
     */
    override fun loadData() {

    }

    /**
     * requireView throws IllegalStateException if the fragment has no view yet, so this must run
     * after the view is created. EventBus rejects a second register of the same subscriber, so
     * init must not run twice before onDestroy unregisters it.
     */
    override fun init() {
        //注册eventbus
        EventBus.getDefault().register(this)
        // bind is set before getInfo so the view model already holds the binding when the fetch
        // starts. If viewModel is null, neither step runs.
        viewModel?.let {
            it.bind = binding
            it.getInfo()
        }
        // All eighteen views share this fragment as their listener, and onClick tells them apart
        // by view id.
        requireView().findViewById<ImageView>(R.id.ivMessage).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivSet).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.ivHead).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSign).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvBanlance).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvIntegral).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAllOrder).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flDfkOrder).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flDfhOrder).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flDshOrder).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flDpjOrder).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flTkOrder).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSc).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvYhq).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvLljl).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvWdfx).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvKfzx).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvShdz).setOnClickListener(this)

    }



    /**
     * Refetches each time the fragment resumes, for example when an activity opened from onClick
     * closes, so balance, integral and checkStatus are refreshed before the next tap reads them.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.getInfo()
    }

    /**
     * Pairs with the register call in init, so events keep arriving for the fragment's whole life,
     * not only while its view exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 充值成功刷新数据
     * @param model RechargeSuccessModel
     */
    @Subscribe
    fun onEvent(model: RechargeSuccessModel){
        // With no threadMode given, EventBus calls this on the thread that posted the
        // RechargeSuccessModel. The two onEvent overloads are told apart by parameter type alone.
        viewModel?.getInfo()
    }

    @Subscribe
    fun onEvent(model: LogoutModel){
        // The safe call skips finishing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    /**
     * A null view or an id not listed below matches no branch, so the tap does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMessage -> {//消息
                // Every branch begins with this same gate: when StringUtil.isEmpty reports
                // StaticUtil.uid as empty, SignInActivity opens with flag 0. uid is read at tap
                // time, so a login made elsewhere takes effect on the next tap.
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    // Returning here stops onClick, so the guarded screen is never opened for a
                    // user who is not signed in.
                    return
                }
                MyApplication.openActivity(context, MessageActivity::class.java)
            }
            R.id.ivSet -> {//设置
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                // checkStatus is read at tap time, and a null viewModel puts a null string under
                // the key.
                bundle.putString("checkStatus",viewModel?.checkStatus)
                MyApplication.openActivity(context, SettingActivity::class.java,bundle)
            }
            R.id.ivHead -> {//头像
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                MyApplication.openActivity(context, UserInfoActivity::class.java)
            }
            R.id.tvSign -> {//立即签到
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                MyApplication.openActivity(context, QianDaoActivity::class.java)
            }
            R.id.tvBanlance -> {//余额
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                // Passes the balance string from the last getInfo result, or null if nothing has
                // set it yet.
                bundle.putString("balance",viewModel?.balance)
                MyApplication.openActivity(context, UserBanlanceActivity::class.java, bundle)
            }
            R.id.tvIntegral -> {//积分
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                // Like balance, integral is taken from the view model when the tap happens, not
                // when the screen loaded.
                bundle.putString("integral",viewModel?.integral)
                MyApplication.openActivity(context, IntegralActivity::class.java,bundle)
            }
            R.id.tvAllOrder -> {//全部订单
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                // position picks the UserOrderActivity tab: 0 here for all orders, then 1 to 4 for
                // the four status blocks below in their on-screen order.
                bundle.putInt("position", 0)
                MyApplication.openActivity(context, UserOrderActivity::class.java, bundle)
            }
            R.id.flDfkOrder -> {//待付款
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                // Tapping the pending-payment block sends position 1. That is one tab past "all
                // orders", which uses 0.
                bundle.putInt("position", 1)
                MyApplication.openActivity(context, UserOrderActivity::class.java, bundle)
            }
            R.id.flDfhOrder -> {//待发货
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }

                val bundle = Bundle()
                bundle.putInt("position", 2)
                // Position 2 is the pending-shipment tab.
                MyApplication.openActivity(context, UserOrderActivity::class.java, bundle)
            }
            R.id.flDshOrder -> {//待收货
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                bundle.putInt("position", 3)
                // Position 3 is the pending-receipt tab.
                MyApplication.openActivity(context, UserOrderActivity::class.java, bundle)
            }
            R.id.flDpjOrder -> {//待评价
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                bundle.putInt("position", 4)
                // Position 4, the last tab, is pending review.
                MyApplication.openActivity(context, UserOrderActivity::class.java, bundle)
            }
            R.id.flTkOrder -> {//退款订单
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                // Refund orders open their own list activity with no bundle, not a position in
                // UserOrderActivity.
                MyApplication.openActivity(
                    context,
                    UserTkOrderListActivity::class.java
                )
            }
            R.id.tvSc -> {//收藏
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                // With no bundle, UserCollectGoodsActivity opens in its default mode. The tvWdfx
                // branch below opens the same activity with tag "share".
                MyApplication.openActivity(context, UserCollectGoodsActivity::class.java)
            }
            R.id.tvYhq -> {//优惠券
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                MyApplication.openActivity(context, UserTicketActivity::class.java)
            }
            R.id.tvLljl -> {//浏览记录
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                MyApplication.openActivity(context, UserLookRecordActivity::class.java)
            }
            R.id.tvWdfx -> {//我的分享
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                val bundle = Bundle()
                bundle.putString("tag", "share")
                // Adding the "share" tag is the only thing that sets this entry apart from the
                // collection entry above.
                MyApplication.openActivity(context, UserCollectGoodsActivity::class.java, bundle)
            }
            R.id.tvKfzx -> {//客服中心
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                MyApplication.openActivity(context, KeFuActivity::class.java)
            }
            R.id.tvShdz -> {//收货地址
                if (StringUtil.isEmpty(StaticUtil.uid)) {
                    val bundle = Bundle()
                    bundle.putInt("flag", 0)
                    MyApplication.openActivity(
                        context,
                        SignInActivity::class.java,
                        bundle
                    )
                    return
                }
                // Like the refund list, the address screen gets no extras, only the login gate.
                MyApplication.openActivity(
                    context,
                    ManageAddressActivity::class.java
                )
            }
        }
    }

}
