/*
 * Drives the order-evaluation screen. getList loads the order's products by orderNum into dataList
 * and refreshes the adapter. evaluateOrder sends a rider rating plus one entry per product.
 * orderNum must be set before getList, and id before evaluateOrder. dataList should already be
 * loaded, because each product's id, score, content and images are read from it. On success the
 * evaluation posts a DoOrderModel event on the default EventBus and closes the activity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.text.TextUtils

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.EvaluateAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.EvaluateListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityEvaluateOrderBinding

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class EvaluateOrderViewModel : BaseViewModel() {
    /**
     * This list is shared: getList fills it, the adapter displays it, and evaluateOrder reads it.
     * getList appends rather than replaces, so a second call duplicates the products.
     */
    var dataList = ArrayList<DataListModel>()
    var bind: ActivityEvaluateOrderBinding? = null
    var adapter: EvaluateAdapter? = null
    var orderNum: String = ""

    var id: String = ""
    /**
     * These defaults are used when the user changes nothing: a score of 5 and the fixed praise
     * text as rider content.
     */
    var riderScore = "5"
    var riderContent = "默认好评！"
    fun getList() {
        val map = HashMap<String, Any>()
        map["cmd"] = "orderDetail"
        map["orderNum"] = orderNum
        retrofit.getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, MineModel::class.java)
                    dataList.addAll(model.dataList)
                    adapter?.notifyDataSetChanged()
                }
            }, activity))
            .subscribe(
                Consumer {
                },
                Consumer {
                }
            )
    }

    fun evaluateOrder() {
        // This blocks only when the rider text is empty and the score is 0 (the bar gives "0.0").
        // A null binding counts as empty text.
        if (TextUtils.isEmpty(bind?.etRider?.text) && riderScore.toFloat() == 0f) {
            ToastUtil.showTopSnackBar(activity, "请对骑手评价！")
            return
        }
        // The content is replaced only when text was entered. Otherwise it keeps its previous
        // value, which is initially the default string.
        if (!TextUtils.isEmpty(bind?.etRider?.text)) riderContent = bind?.etRider?.text.toString()

        val map = HashMap<String, Any>()

        val evaluateList = ArrayList<EvaluateListModel>()
        // Builds one entry per product. Empty content is replaced by a placeholder sentence, so
        // the server never receives a blank comment.
        for (i in dataList.indices) {
            val m = EvaluateListModel()
            m.productId = dataList[i].id
            m.score = dataList[i].score
            if (!StringUtil.isEmpty(dataList[i].content)) {
                m.content = dataList[i].content
            } else {
                m.content = "此用户没有评价"
            }
            m.imageList = dataList[i].imageList
            evaluateList.add(m)
        }

        map["cmd"] = "evaluateOrder"
        map["id"] = id
        map["riderScore"] = riderScore
        map["riderContent"] = riderContent
        map["evaluateList"] = evaluateList
        // Gson serializes the nested evaluateList as a JSON array of objects. Like getList, the
        // subscribe consumers ignore both outcomes.
        retrofit.getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, MineModel::class.java)
                    ToastUtil.showToast("评价成功！")
                    // Posting a DoOrderModel lets EventBus subscribers elsewhere react to the
                    // completed evaluation before this screen closes.
                    EventBus.getDefault().post(DoOrderModel())
                    activity?.finish()
                }
            }, activity))
            .subscribe(
                Consumer {
                },
                Consumer {
                }
            )


    }
}
