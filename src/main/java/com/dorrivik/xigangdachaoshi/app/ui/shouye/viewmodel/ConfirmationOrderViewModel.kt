/*
 * Backs the order confirmation screen. `init` totals the cart items it is given, fills the list
 * and prepares `confirmationModel`. `getConfirmOrderInfo` then loads the default address and
 * delivery fees and adds freight to the total. `getOrderNum` sends the whole `confirmationModel`
 * and opens payment, and `getCoupon` shows whether any coupon applies. `bind`, `goodsList` and
 * `flag` must be set before `init`, and `init` must run before either callback reads `totalMoney`
 * with `!!`.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.databinding.ObservableField
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.PayActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ConfirmationOrderAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ConfirmationModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ConfirmationOrderModel
import com.dorrivik.xigangdachaoshi.app.util.DoubleCalculationUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.app.util.getDateTime
import com.dorrivik.xigangdachaoshi.databinding.ActivityConfirmationOrderBinding

import io.reactivex.Single

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ConfirmationOrderViewModel : BaseViewModel() {
    /**
     * Must be assigned before `init` or any `onSuccess` runs, or the lateinit access throws.
     */
    lateinit var bind: ActivityConfirmationOrderBinding

    var couponMoney: Double = 0.0

    lateinit var goodsList: ArrayList<CarModel.cartModel>
    val totalNum = ObservableField<String>()
    /**
     * Holds the goods sum after `init`, and goods plus freight once `getConfirmOrderInfo`
     * succeeds.
     */
    val totalMoney = ObservableField<String>()

    val freight = ObservableField<String>()

    //商品总价
    var goodsMoney: String = "0"


    private val goodAdapter: ConfirmationOrderAdapter by lazy {
        ConfirmationOrderAdapter()
    }

    /**
     * Gson serializes this object as the whole order request in `getOrderNum`, so every field set
     * on it here is sent.
     */
    val confirmationModel: ConfirmationModel by lazy {
        ConfirmationModel()
    }

    /**
     * 0 orders only the first item by `pid` and `count`; any other value sends every item id in
     * `ids`. With 0 and an empty list, `goodsList[0]` throws.
     */
    var flag = -1

    //初始化商品列表并计算合计
    fun init() {
        bind.rvOrder.layoutManager = LinearLayoutManager(activity)
        bind.rvOrder.adapter = goodAdapter

        var num = 0
        var money = 0.00

        // Example: items 2.5 × 2 and 1.2 × 3 give `num` 5 and `money` as the sum of 5.0 and 3.6.
        goodsList.forEach {
            num += it.count.toInt()
            money = DoubleCalculationUtil.add(money, DoubleCalculationUtil.mul(it.price.toDouble(), it.count.toDouble()))
        }

        totalNum.set(num.toString())

        totalMoney.set(money.toString())
        // For now payMoney is the goods total only; getConfirmOrderInfo replaces it with goods plus
        // freight.
        confirmationModel.payMoney = totalMoney.get()!!
        goodsMoney = money.toString()

        // Set to today's date as formatted by `getYMD`.
        confirmationModel.qiwangTime = getDateTime.getYMD(System.currentTimeMillis())
        goodAdapter.upData(goodsList)

        // Tapping an item opens its detail screen, passing `productId` under "id".
        goodAdapter.setMyListener { itemBean, pos ->
            val bundle = Bundle()
            bundle.putString("id", itemBean.productId)
            MyApplication.openActivity(activity, CommodityDetailsActivity::class.java, bundle)
        }





        if (flag == 0) {
            confirmationModel.pid = goodsList[0].id
            confirmationModel.count = goodsList[0].count
        } else {
            // `ids` is appended to, so calling `init` twice sends duplicate ids.
            goodsList.forEach {
                confirmationModel.ids.add(it.id)
            }
        }
    }


    //得到默认收货地址
    fun getConfirmOrderInfo(): Single<String> {
        // `uid` is inserted into a hand-built JSON string.
        val json =
                "{\"cmd\":\"confirmOrderInfo\",\"uid\":\"${StaticUtil.uid}\"}"

        return retrofit.getData(json)
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {

                override fun onSuccess(response: String) {

                    abLog.e("下单",response)
                    val model = Gson().fromJson(response, ConfirmationOrderModel::class.java)

                    bind.apply {
                        //默认地址为空则不显示
                        model.address.takeIf {
                            !TextUtils.isEmpty(it)
                        }?.apply {
                            tvAddress.text = model.address
                            tvName.text = model.name
                            tvPhone.text = model.telephone
                        }
                    }

                    // 运费
                    freight.set(model.freight)

                    bind.tvManjian.text = "$" + model.qisongFee + "起送（满$" + model.baosongFee + "免配送费）"

                    //超过规定金额免运费
                    if (totalMoney.get()!!.toDouble() >= model.baosongFee.toDouble()) {
                        freight.set("0")
                    }

                    //商品+运费总价
                    totalMoney.set(DoubleCalculationUtil.add(totalMoney.get()!!.toDouble(), freight.get()!!.toDouble()).toString())
                    confirmationModel.payMoney = totalMoney.get()!!
                    confirmationModel.freight = freight.get()!!


                    // Stored so the order request carries the address id returned by the server.
                    confirmationModel.addrId = model.addrId

                }
            }, activity))
    }

    //生成订单号
    fun getOrderNum(): Single<String> {
        // The note is read at submission time, so edits made up to the tap are sent.
        confirmationModel.message = bind.etNote.text.toString()
        abLog.e("获取订单号",Gson().toJson(confirmationModel))
        return retrofit.getData(Gson().toJson(confirmationModel))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {

                override fun onSuccess(response: String) {

                    // The response must contain `orderNum` and `rate`; `getString` throws
                    // `JSONException` if either is missing.
                    val jObj = JSONObject(response)
                    val num = jObj.getString("orderNum")
                    val rate = jObj.getString("rate")
                    val bundle = Bundle()
                    bundle.putString("num", num)
                    // This passes the total as displayed, including freight if getConfirmOrderInfo has
                    // already succeeded.
                    bundle.putString("money", totalMoney.get().toString())
                    bundle.putString("rate", rate)
                    MyApplication.openActivity(activity, PayActivity::class.java, bundle)
                    // Subscribers receive the plain string "refreshCar" as the event.
                    EventBus.getDefault().post("refreshCar")
                    // Closing this screen after starting `PayActivity` means going back from
                    // payment skips it.
                    activity?.finish()

                    EventBus.getDefault().post("refreshCar")


                }
            }, activity))
    }

    fun getCoupon(): Single<String> {
        val json =
            "{\"cmd\":\"findAvailableCouponList\",\"uid\":\"${StaticUtil.uid}\",\"money\":\"${totalMoney.get()}\"}"

        return retrofit.getData(json)
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {

                override fun onSuccess(response: String) {

                    val model = Gson().fromJson(response, MineModel::class.java)
                    //有无可用优惠券
                    if (model.dataList.isEmpty()) {
                        bind.tvCoupon.text = "无可用优惠券"
                    } else {
                        bind.tvCoupon.text = "有可用优惠券"

                    }
                }
            }, activity))
    }

}
