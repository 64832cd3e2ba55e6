/*
 * Drives an after-sale refund request screen: init attaches three list views to adapters built
 * over this view model's own lists, then loads the reason list from the server. Clicking a reason
 * stores its id in reasonId, and clicking a goods row flips its checked flag and rebuilds
 * productIds from every checked row. refundOrder sends the order id, these selections, the given
 * content and imageList as one JSON command. On success it posts a DoOrderModel event and finishes
 * the activity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.util.Log

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.ApplyTkGoodsAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.ReasonAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.GridImgAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.ImageItem
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.ProductListModel
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityApplyTkBinding

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class ApplyTkViewModel : BaseViewModel(){
    /**
     * Used only through safe calls, so if it is null init still builds the adapters but attaches
     * none of them to views.
     */
    var bind: ActivityApplyTkBinding? = null
    var reasonAdapter: ReasonAdapter? = null
    var reasonList = ArrayList<DataListModel>()  //售后原因列表
    var goodsAdapter: ApplyTkGoodsAdapter? = null
    var goodsList = ArrayList<ProductListModel>()  //退款商品列表
    var imgAdapter: GridImgAdapter? = null
    var imgSelectPath = ArrayList<ImageItem>()    //图片列表
    var imageList = ArrayList<String>()   //图片路径
    /**
     * Rebuilt in full on every goods click, holding the opId of each checked row in list order.
     */
    var productIds = ArrayList<String>()
    var id = ""    //订单ID
    /**
     * Empty until a reason row is clicked, and refundOrder sends whatever value it holds at that
     * moment.
     */
    var reasonId = ""

    fun init() {
        //售后原因
        reasonAdapter = ReasonAdapter(activity, reasonList)
        bind?.lvReason?.adapter = reasonAdapter
        bind?.lvReason?.setOnItemClickListener { parent, view, position, id ->
            reasonAdapter?.setChoose(position)
            // Only the last clicked reason is kept, and clicking another one replaces it.
            reasonId = reasonList[position].id
        }

        //商品列表
        goodsAdapter = ApplyTkGoodsAdapter(activity, goodsList)
        bind?.lvGoods?.adapter = goodsAdapter
        bind?.lvGoods?.setOnItemClickListener { parent, view, position, id ->
            goodsList[position].checked = !goodsList[position].checked
            goodsAdapter?.notifyDataSetChanged()

            // Clearing first and rescanning every row keeps productIds in step with the checked
            // flags. For example, checking rows 0 and 2 and then unchecking row 0 leaves only row
            // 2's opId.
            productIds.clear()
            for (i in 0 until goodsList.size) {
                if (goodsList[i].checked) {   //如果选中
                    productIds.add(goodsList[i].opId)
                }
            }
        }

        //图片上传
        imgAdapter = GridImgAdapter(activity, imgSelectPath, -1)
        // imgSelectPath is the adapter's list, while imageList, which refundOrder sends, is a
        // separate list.
        bind?.gvImgs?.adapter = imgAdapter
        imgAdapter!!.setMaxSize(3)

        // Runs after the reason adapter exists, so the notifyDataSetChanged call in the callback
        // reaches it.
        getList()
    }

    //列表
    fun getList() {
        val map = HashMap<String, String>()
        map["cmd"] = "reasonList"
        map["type"] = "1"
        retrofit.getData(Gson().toJson(map))
            .async()
            .compose(
                SingleCompose.compose(
                    object : SingleObserverInterface {
                        override fun onSuccess(json: String) {
                            val minemodel = Gson().fromJson(json, MineModel::class.java)

                            // Appends rather than replaces, so a second getList call would add the
                            // same reasons again.
                            reasonList.addAll(minemodel.dataList)
                            reasonAdapter?.notifyDataSetChanged()
                        }
                    }, activity
                )
            )
            .subscribe({}, {})
    }

    //退货申请提交
    fun refundOrder(content: String) {
        // Any as the value type lets Gson write the two ArrayLists as JSON arrays alongside the
        // string fields.
        val map = HashMap<String, Any>()
        map["cmd"] = "refundOrder"
        map["id"] = id
        map["productIds"] = productIds
        map["reasonId"] = reasonId
        map["content"] = content
        map["imageList"] = imageList
        // Logs the full request body at error level under the tag "json".
        Log.e("json", Gson().toJson(map))
        retrofit.getData(Gson().toJson(map))
            .async()
            .compose(
                SingleCompose.compose(
                    object : SingleObserverInterface {
                        override fun onSuccess(json: String) {
                            val minemodel = Gson().fromJson(json, MineModel::class.java)

                            ToastUtil.showTopSnackBar(activity, "成功！")
                            // Posted on the default EventBus before finish, so subscribers
                            // elsewhere receive it as this screen closes.
                            EventBus.getDefault().post(DoOrderModel())
                            activity?.finish()
                        }
                    }, activity
                )
            )
            .subscribe({}, {})
    }
}
