/*
 * Drives the rider withdrawal screen through the bound layout. getWithdrawInfo asks the server for
 * the balance and saved bank details and fills the form. applyWithdraw checks the form, posts the
 * withdrawal and opens the success screen on success. Both send a JSON map with a cmd name and
 * StaticUtil.uid through retrofit.getData and act only in the success callback, so bind must be
 * set first.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import android.text.TextUtils
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.TxSuccessActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityTxRiderBinding
import io.reactivex.functions.Consumer

class RiderTxViewModel: BaseViewModel(){
    /**
     * Set by the owning screen; every view access goes through safe calls, so while it is null the
     * UI updates are skipped silently.
     */
    var bind: ActivityTxRiderBinding? = null

    /**
     * 提现信息
     */
    fun getWithdrawInfo(){
        val map = HashMap<String, Any>()
        map["cmd"] = "withdrawInfo"//类型
        map["uid"] = StaticUtil.uid
        retrofit.getData(Gson().toJson(map))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(msg: String) {
                        val fromJson = Gson().fromJson(msg, RiderModel::class.java)
                        // Kept in shared StaticUtil state, where code outside this class can read
                        // it.
                        StaticUtil.uBalance = fromJson.balance
                        bind?.tvMoney?.text = fromJson.balance
                        bind?.etBank?.setText(fromJson.bankName)
                        bind?.etName?.setText(fromJson.realName)
                        bind?.etBankCardNum?.setText(fromJson.cardNum)
                        // The balance is put into the format placeholder of the tx string resource
                        // to build the hint line.
                        bind?.tvHint?.text = String.format(activity?.getString(R.string.tx)!!, fromJson.balance)
                    }
                }, activity))?.subscribe(Consumer {
                }, Consumer {
                })
    }

    /**
     * 提现
     */
    fun applyWithdraw(){
        // Values are read before the checks. If bind is null they become the text "null", but the
        // empty checks below return first, so that text is never sent.
        val realName = bind?.etName?.text.toString()
        val bankName = bind?.etBank?.text.toString()
        val cardNum = bind?.etBankCardNum?.text.toString()
        val money = bind?.etMoney?.text.toString()

        // Checks run in form order and stop at the first empty field with its own message; isEmpty
        // tests only length, so a field of spaces passes.
        if (TextUtils.isEmpty(bind?.etBank?.text)) {
            ToastUtil.showTopSnackBar(activity,"请输入发卡行！")
            return
        } else if (TextUtils.isEmpty(bind?.etName?.text)) {
            ToastUtil.showTopSnackBar(activity,"请输入持卡人姓名！")
            return
        } else if (TextUtils.isEmpty(bind?.etBankCardNum?.text)) {
            ToastUtil.showTopSnackBar(activity,"请输入银行卡号！")
            return
        } else if (TextUtils.isEmpty(bind?.etMoney?.text)) {
            ToastUtil.showTopSnackBar(activity,"请输入提现金额！")
            return
        }

        val map = HashMap<String, Any>()
        map["cmd"] = "applyWithdraw"//类型
        map["uid"] = StaticUtil.uid
        map["realName"] = realName
        map["bankName"] = bankName
        map["cardNum"] = cardNum
        // The amount is sent as the raw typed text; nothing here parses it or compares it with the
        // balance.
        map["money"] = money
        retrofit.getData(Gson().toJson(map))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(msg: String) {
                        MyApplication.openActivity(activity, TxSuccessActivity::class.java)
                    }
                }, activity))?.subscribe(Consumer {
                }, Consumer {
                })
    }
}
