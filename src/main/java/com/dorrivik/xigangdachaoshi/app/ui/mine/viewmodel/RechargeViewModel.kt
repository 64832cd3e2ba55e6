/*
 * Loads the recharge package list from the server, shows it in a grid, keeps track of the chosen
 * package and starts payment for it. init must run after bind and activity are set, because it
 * wires the grid to a TcAdapter over list and then calls getList_2. The list response fills list
 * and rate and preselects the first package, and onItemClick changes that selection. recharge
 * sends the selected id and passes the returned order and rate to RechargePayActivity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.RechargePayActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.TcAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargeBinding

class RechargeViewModel : BaseViewModel(), AdapterView.OnItemClickListener {
    var bind: ActivityRechargeBinding? = null
    var adapter: TcAdapter? = null
    /**
     * Handed to TcAdapter in init and later filled in place by getList_2, which then calls
     * notifyDataSetChanged.
     */
    var list: ArrayList<DataListModel> = ArrayList()
    var contentUrl: String = ""
    /**
     * Id of the selected package, which recharge sends; it keeps its initial value until getList_2
     * returns a non-empty list or an item is tapped.
     */
    var id: String = ""

    /**
     * Exchange rate from the list response, shown in tvHl and later forwarded to the payment
     * screen by recharge.
     */
    var rate: String = ""
    fun init() {
        adapter = TcAdapter(activity, list)
        bind?.gvTc?.adapter = adapter
        bind?.gvTc?.onItemClickListener = this
        getList_2()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, positon: Int, rowId: Long) {
        adapter?.select = positon
        adapter?.notifyDataSetChanged()
        // Tapping position 2 takes id and the tag text from list[2], so the request sent by
        // recharge matches the visible selection.
        id = list.get(positon).id
        bind?.tvTag?.text = "充值＄" + list.get(positon).usd + ",赠＄" + list.get(positon).money + "(满＄" + list.get(positon).sytjMoney + "元使用）"
    }

    fun getList_2() {
        val map: HashMap<String, String> = HashMap()
        map.put("cmd", "rechargeTaoCanList")
        val json: String = Gson().toJson(map)
        // The empty subscribe callbacks leave all result handling to the onSuccess given to
        // SingleCompose.compose.
        async(retrofit.getData(json))
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(data: String) {
                        val model: MineModel = Gson().fromJson(data, MineModel::class.java)
                        contentUrl = model.contentUrl
                        rate = model.rate
                        bind?.tvHl?.text = String.format(activity!!.getString(R.string.exchangeRate), model.rate)
                        // addAll appends, so each further call to getList_2 adds the returned
                        // packages after any already held.
                        list.addAll(model.dataList)
                        adapter?.notifyDataSetChanged()
                        // With at least one package, the first one is preselected so id is set
                        // even if the user never taps.
                        if (list.size > 0) {
                            adapter?.select = 0//初始化比选中第一个
                            adapter?.notifyDataSetChanged()
                            id = list.get(0).id
                            bind?.tvTag?.text = "充值＄" + list.get(0).usd + ",赠＄" + list.get(0).money + "(满＄" + list.get(0).sytjMoney + "元使用）"
                        }
                    }
                }, activity))
                .subscribe({}, {})
    }

    fun recharge() {
        val map: HashMap<String, String> = HashMap()
        map.put("cmd", "recharge")
        map.put("uid", StaticUtil.uid)//用户id
        map.put("id", id)//套餐id
        val json: String = Gson().toJson(map)
        async(retrofit.getData(json))
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(data: String) {
                        val model: MineModel = Gson().fromJson(data, MineModel::class.java)
                        // orderNum and money come from the recharge response, while rate comes
                        // from the earlier list response.
                        val bundle: Bundle? = Bundle()
                        bundle?.putString("orderNum", model.orderNum)
                        bundle?.putString("money", model.money)
                        bundle?.putString("rate", rate)
                        MyApplication.openActivity(activity, RechargePayActivity::class.java, bundle)
                    }
                }, activity))
                .subscribe({}, {})
    }


}
