/*
 * Drives the shopping-cart screen: it wires a cart list and a three-column recommendation grid to
 * the binding, loads cart pages from the server and keeps the select-all box and the total price
 * in step with the items. `bind` must be assigned before `init`, and `init` must run before any
 * other method, because `carAdapter` is only created there. `getCar`, `goodsNum` and `delCar` all
 * send JSON through `getRetrofit().getData`. On success they change the shared `carList` in place
 * and then notify the adapter. Quantity edits and deletions also post "refreshCar" on EventBus.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shopcart.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.adapter.CarAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.adapter.CarLikeAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.DelCarModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.util.DoubleCalculationUtil
import com.dorrivik.xigangdachaoshi.app.util.ProgressDialogUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.FragmentCarBinding
import io.reactivex.Single
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class ShopCarViewModel : BaseViewModel(), CarAdapter.CarOnclick {

    /**
     * Every method reads views through this binding, so it must be set before `init`, or the
     * lateinit access throws.
     */
    lateinit var bind: FragmentCarBinding

    lateinit var carAdapter: CarAdapter

    /**
     * Lazy, so the fragment's activity is first read when `init` attaches this adapter.
     */
    val likeAdapter: CarLikeAdapter by lazy {
        CarLikeAdapter(getFragment()!!.activity as Activity)
    }

    /**
     * The same list instance is handed to `CarAdapter`, so it is always changed in place and never
     * reassigned.
     */
    val carList: ArrayList<CarModel.cartModel> by lazy {
        ArrayList<CarModel.cartModel>()
    }

    /**
     * `page` is sent as nowPage, and the value 1 makes `getCar` replace the list instead of
     * appending to it.
     */
    var page= 1
    var totalPage = 1
    /**
     * The progress dialog is shown only until the first successful response clears this flag.
     */
    var isFirst = true

    fun init() {
        bind.rvLike.layoutManager = GridLayoutManager(getFragment()!!.activity, 3)
        bind.rvLike.adapter = likeAdapter
        bind.rvLike.setPullRefreshEnabled(false)
        bind.rvLike.setLoadingMoreEnabled(false)
        bind.rvLike.setFocusable(false)
        likeAdapter.setMyListener { itemBean, position ->
            val bundle = Bundle()
            bundle.putString("id", itemBean.id)
            MyApplication.openActivity(getFragment()!!.activity, CommodityDetailsActivity::class.java, bundle)
        }
        carAdapter = CarAdapter(getFragment()!!.activity as Activity, carList, this)
        // Stable ids combined with the change-animation switch below let payload refreshes update
        // rows without flicker.
        carAdapter.setHasStableIds(true)
        bind.rvCar.layoutManager = LinearLayoutManager(getFragment()!!.activity)
        bind.rvCar.adapter = carAdapter
        bind.rvCar.setPullRefreshEnabled(false)
        bind.rvCar.setLoadingMoreEnabled(true)
        (bind.rvCar.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false//取消局部刷新动画

    }


    /**
     * 购物车列表
     */
    fun getCar():Single<String> {
        // Select-all and the total are cleared on every call, before the request is sent.
        bind.rbAll.isChecked=false
        bind.tvTotalMeny.text="$ 0.00"
        if (isFirst) {
            ProgressDialogUtil.showProgressDialog(getFragment()!!.activity!!)
        }
        val json = "{\"cmd\":\"cartList\",\"uid\":\"${StaticUtil.uid}\",\"nowPage\":\"$page\"}"
        // Nothing is sent until the caller subscribes, and the UI updates in doOnSuccess run only
        // on that subscription.
        return getRetrofit().getData(json)
            .async()
            .doOnSuccess {
                // The dialog is dismissed for every parsed response, including error results.
                ProgressDialogUtil.dismissDialog()
                isFirst=false
                val model = Gson().fromJson(it, CarModel::class.java)

                // A result of "1" is treated as an error: the note is shown and the list is left
                // as it is.
                if (model.result == "1") {
                    ToastUtil.showTopSnackBar(getFragment()!!.activity as Activity, model.resultNote)
                } else {

                    // On the first page the list is replaced. The recommendation grid is filled
                    // only while it is empty, so later refreshes keep the first batch.
                    if (page == 1) {
                        bind.refersh.isRefreshing = false
                        totalPage = model.totalPage
                        bind.rvCar.refreshComplete()
                        carList.clear()
                        if (likeAdapter.list.isEmpty()) {
                            likeAdapter.upData(model.dataList)
                        }
                    }
                    // Later pages append. For example, page 2 adds its items after those of page
                    // 1.
                    carList.addAll(model.cartList)
                    if (carList.isEmpty()) {
                        bind.rvCar.visibility = View.GONE
                        bind.ivEmpty.visibility = View.VISIBLE
                        bind.tvGuang.visibility = View.VISIBLE
                    } else {
                        bind.rvCar.visibility = View.VISIBLE
                        bind.ivEmpty.visibility = View.GONE
                        bind.tvGuang.visibility = View.GONE
                    }

                    carAdapter.notifyDataSetChanged()
                    bind.rvCar.loadMoreComplete()
                }
            }
    }



    /**
     * The item is toggled first so that `isAllSelect` and the total both see the new state.
     */
    override fun selectItem(position: Int) {
        carList[position].isSelect = !carList[position].isSelect
         isAllSelect()
        SelectCommMoney()
    }

    override fun addItem(position: Int) {
        // The local count changes only after the server accepts the edit in `goodsNum`. For
        // example, a count of "2" sends 3.
        var count = carList[position].count.toInt()+1
        goodsNum(carList[position].id, count, position)
    }

    override fun reduItem(position: Int) {
        // The quantity never goes below 1 through this button.
        if (carList[position].count=="1"){
            return
        }
        var count = carList[position].count.toInt()-1
        goodsNum(carList[position].id, count, position)
    }

    override fun onItem(position: Int) {
        val bundle = Bundle()
        bundle.putString("id", carList[position].productId)
        MyApplication.openActivity(getFragment()!!.activity, CommodityDetailsActivity::class.java, bundle )

    }

    /**
     * Sets every item, recomputes the total, then refreshes the rows with a payload instead of
     * rebinding the whole list.
     */
    fun AllSlect(b:Boolean){
        for (model in carList) {
            model.isSelect=b
        }
        SelectCommMoney()
        carAdapter.notifyItemRangeChanged(0, carList.size + 1, "fawef")
    }

    /**
     * On an empty list the loop finds nothing unselected, so the box ends up checked.
     */
    fun isAllSelect(){
        for (model in carList) {
            if (!model.isSelect){
                bind.rbAll.isChecked=false
                return
            }
        }
        bind.rbAll.isChecked=true
    }

    @SuppressLint("SetTextI18n")
    fun SelectCommMoney(){
        // Adds price × count over the selected items. For example, price "2.5" with count "3" adds
        // 7.5.
        var Money=0.0
        for (model in carList) {
            if (model.isSelect){
             Money=     DoubleCalculationUtil.add(Money,DoubleCalculationUtil.mul(model.price.toDouble(),model.count.toDouble()))

            }

        }

        bind.tvTotalMeny.text="$ $Money"

        carAdapter.notifyItemRangeChanged(0, carList.size + 1, "fawef")

    }



    /**
     * 商品数量
     */
    @SuppressLint("CheckResult")
    fun goodsNum(id:String,count:Int,position: Int) {
        // Sends the absolute new quantity, not a change relative to the old one.
        val json = "{\"cmd\":\"editCart\",\"id\":\"$id\",\"count\":\"$count\"}"
        val soi = object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                    // `position` is the index captured when the request was made.
                    carList[position].count=count.toString()
                    SelectCommMoney()
                EventBus.getDefault().post("refreshCar")
            }
        }
        // Success goes to `soi` through SingleCompose, and errors reach `toastFailure`. The
        // subscription is bound to the fragment's lifecycle.
        getRetrofit().getData(json)
            .async()
            .compose(SingleCompose.compose(soi, getFragment()!!.activity as Activity))
            .bindLifeCycle(getFragment()!!)
            .subscribe(Consumer {

            }, Consumer {
                toastFailure(it)
            })
    }


    /**
     * 删除购物车
     */
    @SuppressLint("CheckResult")
    fun delCar(ids:ArrayList<String>, position:Int):Single<String> {

        //进行组装json
        val model= DelCarModel()
        // The ids are wrapped in DelCarModel so that Gson builds the request body.
        model.ids=ids
        val modelJson=Gson().toJson(model)
        abLog.e("删除",modelJson)
        return getRetrofit().getData(Gson().toJson(model))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    // A position of -1 leaves the local list unchanged. The refresh event is still
                    // posted, and the caller must subscribe for any of this to run.
                    if(position!=-1){
                        carList.removeAt(position)
                        carAdapter.notifyDataSetChanged()
                    }
                    EventBus.getDefault().post("refreshCar")
                }
            },getFragment()!!.activity!!))
    }


}
