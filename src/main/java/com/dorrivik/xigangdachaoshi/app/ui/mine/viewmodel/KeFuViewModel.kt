/*
 * Loads the customer-service screen: init attaches a TextAdapter over the shared list to the
 * question list view, then requests the "customerCenter" command. On success the response is
 * parsed as MineModel, the service phone number is stored and the list contents are replaced
 * before the adapter is notified. bind must be set before init, or the adapter is never attached
 * to the view.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.content.Context

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.TextAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityKfzxBinding

import io.reactivex.functions.Consumer

class KeFuViewModel : BaseViewModel() {
    var bind: ActivityKfzxBinding? = null
    /**
     * Updated in place with clear and addAll, so it stays the same instance that init handed to
     * the adapter.
     */
    var list: ArrayList<DataListModel> = ArrayList()
    var adapter: TextAdapter? = null

    /**
     * Stays empty until a successful response arrives.
     */
    var kefuTel = ""

    fun init() {
        adapter = TextAdapter(getActivity() as Context, list)
        bind?.lvQuestion?.adapter = adapter

        getList_2()
    }

    fun getList_2() {
        val map = HashMap<String, Any>()
        map["cmd"] = "customerCenter"
        getRetrofit().getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, MineModel::class.java)
                    kefuTel = model.kefuTel
                    // Clearing first makes a repeated call replace the entries instead of
                    // appending duplicates.
                    list.clear()
                    list.addAll(model.dataList)
                    adapter?.notifyDataSetChanged()
                }
            }, getActivity()))
            .subscribe(Consumer {

            }, Consumer {

            })

    }

}
