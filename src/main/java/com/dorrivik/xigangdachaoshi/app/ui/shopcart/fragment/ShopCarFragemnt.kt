/*
 * Runs the shopping-cart screen: it styles the shared title bar, hands the data binding to
 * ShopCarViewModel, and reloads the cart through getCar on start, pull-to-refresh, load-more and
 * after a delete. The adapter's sate field selects one of two modes, which the title button
 * toggles. In mode 0 the bottom button gathers the selected items and opens
 * ConfirmationOrderActivity; in mode 1 it deletes them after a confirm dialog. The page counter
 * lives on the view model and is shared by refresh, load-more, delete and error handling, so each
 * path sets or rolls it back before or after calling getCar.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shopcart.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.dialog.YesOrNoDialog
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.viewmodel.ShopCarViewModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ConfirmationOrderActivity
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.FragmentCarBinding
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_car.*
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * Receives its own clicks. init registers this fragment as the listener on tv_right, rb_all,
 * tv_pay and tv_guang, so init must run before any of those buttons can react.
 */
class ShopCarFragemnt : BaseFragment<FragmentCarBinding, ShopCarViewModel>(), View.OnClickListener {





    override fun getBaseViewModel(): ShopCarViewModel {
        return ShopCarViewModel()
    }




    override fun loadData() {



    }

    override fun init() {
        rl_include.setBackgroundColor(resources.getColor(R.color.colorTheme))
        tv_title.text="购物车"
        iv_title.visibility=View.GONE
        tv_right.text="编辑"
        tv_right.visibility=View.VISIBLE
        tv_right.setBackgroundColor(resources.getColor(R.color.colorTheme))
        tv_right.setOnClickListener(this)
        // bind is assigned before init is called, so the view model's init already sees the
        // binding.
        viewModel.let {
            it?.bind = binding
            it?.init()
        }
        rv_car.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                viewModel?.apply {
                    // Example: with totalPage 3 and page 3, page becomes 4, the check stops the
                    // loading footer, and no request is sent.
                    page += 1
                    if (page > totalPage) {
                        rv_car?.loadMoreComplete()
                        return
                    }
                    this@ShopCarFragemnt.getCar()
                }
            }

            override fun onRefresh() {

            }

        })
        refersh.setColorSchemeColors(this.resources.getColor(R.color.colorTheme))
        refersh.setOnRefreshListener {
            viewModel?.apply {
                // Pull-to-refresh always restarts from the first page before reloading.
                page = 1
                this@ShopCarFragemnt.getCar()
            }
        }
        rb_all.setOnClickListener(this)
        tv_pay.setOnClickListener(this)
        tv_guang.setOnClickListener(this)
        if (StaticUtil.isNoSign(activity!!)) {
            return
        }


    }


    override fun onClick(v: View?) {
        when (v?.id) {
            //结算/删除
            R.id.tv_pay -> {
                if (StaticUtil.isNoSign(activity!!)) {
                    return
                }
                viewModel?.let {
                    // sate 0 is checkout mode and 1 is delete mode, matching the values the title
                    // button sets below.
                    if (it.carAdapter.sate == 0) {
                        // Only rows whose isSelect flag is set are collected, and an empty
                        // selection stops with a prompt instead of opening the order screen.
                        var list = mutableListOf<CarModel.cartModel>()
                        for (modle in viewModel!!.carList) {
                            if (modle.isSelect)
                                list.add(modle)
                        }
                        if (list.isEmpty()) {
                            ToastUtil.showTopSnackBar(activity, "请选择购买的商品")
                            return
                        }
                        var bundle = Bundle()
                        // The list is stored under the key list through putSerializable, so every
                        // CarModel.cartModel in it must be serializable when the bundle is
                        // written.
                        bundle.putSerializable("list", list as Serializable)
                        MyApplication.openActivity(activity, ConfirmationOrderActivity::class.java, bundle)

                    } else {

                        viewModel?.apply {
                            if (carList.none { model -> model.isSelect }) {
                                ToastUtil.showTopSnackBar(activity, "请选择要删除的商品")
                                return
                            }
                            // The ids are gathered before the dialog opens, so the deletion uses
                            // the selection as it stood when the button was pressed.
                            var cartIds = arrayListOf<String>()
                            for (model in carList) {
                                if (model.isSelect)
                                    cartIds.add(model.id)
                            }
                            YesOrNoDialog.showDialog(activity!!, "确认删除？", "取消", "确定", object : YesOrNoDialog.YesOrNoCallback {
                                override fun YesOrNo(isyes: Boolean) {
                                    if (isyes){
                                        // On success the page counter is reset to 1 and the cart
                                        // is reloaded. On failure nothing is reset, and only a
                                        // toast is shown.
                                        delCar(cartIds, -1).bindLifeCycle(this@ShopCarFragemnt)
                                                .subscribe(Consumer {
                                                    viewModel?.apply {
                                                        page = 1
                                                    }
                                                    this@ShopCarFragemnt.getCar()
                                                }, Consumer {
                                                    this@ShopCarFragemnt.toastFailure(it)
                                                })
                                    }
                                }
                            })

                        }
                    }
                }


            }
            //全选
            R.id.rb_all -> {
                viewModel?.apply {
                    // With an empty cart the check box is forced back off and AllSlect is not
                    // called, so the box cannot stay checked over nothing.
                    if (carList.isEmpty()) {
                        rb_all.isChecked = false
                        return
                    }
                    // The new checked state of rb_all is passed on, so unchecking it clears the
                    // selection through the same call.
                    AllSlect(rb_all.isChecked)
                }
            }
            //逛一逛
            R.id.tv_guang ->{
                // Posts the plain string shouye on the default EventBus. Any subscriber for String
                // events on that bus receives it.
                EventBus.getDefault().post("shouye")
            }
            //编辑
            R.id.tv_right -> {
                // Mode switching is ignored while the cart list is empty, so the buttons keep
                // their current labels.
                if (viewModel!!.carList.isEmpty())
                    return

                viewModel?.apply {
                    if (carAdapter.sate == 0) {
                        // Delete mode relabels the bottom button and gives it the red outline and
                        // red text, and the title button then offers to finish.
                        carAdapter.setState(1)
                        tv_pay.text="删除"
                        tv_pay.setBackgroundResource(R.drawable.bg_red_line60)
                        tv_pay.setTextColor(Color.parseColor("#eb5249"))
                        tv_right.text="完成"
                    } else {
                        // Leaving delete mode restores the same checkout look that getCar applies
                        // when the cart comes back empty.
                        carAdapter.setState(0)
                        tv_pay.text="结算"
                        tv_pay.setBackgroundResource(R.drawable.bg_them60)
                        tv_pay.setTextColor(resources.getColor(R.color.white))
                        tv_right.text="编辑"
                    }
                }

            }
        }
    }


    override fun onStart() {
        super.onStart()

        // Reloads on every start without resetting page, so the request uses whatever value the
        // counter currently holds.
        getCar()

    }

    override fun onResume() {
        super.onResume()
        abLog.e("onResume","onResume")
    }




    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        abLog.e("setUserVisibleHint","setUserVisibleHint")

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_car
    }

    fun getCar(){
        // Without a user id the method returns silently, with no request and no toast.
        if (TextUtils.isEmpty(StaticUtil.uid))
            return
        viewModel!!.getCar().bindLifeCycle(this)
                .subscribe(object :Consumer<String>{
                    override fun accept(t: String?) {
                        // The success path only parses the reply to check whether cartList is
                        // empty; it does not assign any field itself.
                        val carModel = Gson().fromJson(t, CarModel::class.java)
                        // an empty cart always drops back to checkout mode
                        if (carModel.cartList.isEmpty()){
                            viewModel!!.carAdapter.setState(0)
                            tv_pay.text="结算"
                            tv_pay.setBackgroundResource(R.drawable.bg_them60)
                            tv_pay.setTextColor(resources.getColor(R.color.white))
                            tv_right.text="编辑"
                        }

                    }

                },object :Consumer<Throwable>{
                    override fun accept(t: Throwable?) {
                        // Load errors are only shown as a toast. The list and the edit mode stay
                        // unchanged; a failed page is asked for again by the next load-more.
                        viewModel?.apply { if (page > 1) page-- }
                        toastFailure(t)
                    }


                })

    }


}
