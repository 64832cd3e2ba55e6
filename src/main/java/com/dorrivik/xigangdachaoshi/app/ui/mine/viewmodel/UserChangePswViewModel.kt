/*
 * Runs a change-password screen: init fills a spinner with two area codes and tracks the chosen
 * one in areaCode, sendSms posts a JSON request for an SMS code, and updatePassword checks the
 * form before posting the change. bind must be assigned before any method runs, because every
 * method reads its views. Each request goes through retrofit.getData and SingleCompose, and all
 * follow-up work happens in onSuccess; the subscribe error lambdas are empty.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.util.Md5Util
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.TimerUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangePwsUserBinding

class UserChangePswViewModel : BaseViewModel(), AdapterView.OnItemSelectedListener {
    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var bind: ActivityChangePwsUserBinding
    /**
     * Keeps the leading plus sign, as in "+86"; sendSms strips it only when building the request.
     */
    var areaCode = "";

    private val quList: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    fun init() {
        quList.add("+86");
        quList.add("+855");
        // Setting the default here gives sendSms a value even if no selection callback has run
        // yet.
        areaCode = quList[0]
        val arrApater = ArrayAdapter(activity, R.layout.item_spinner_text, quList)
        bind.spProvince.adapter = arrApater
        bind.spProvince.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        areaCode = quList[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    fun sendSms(phone: String) {
        val params = hashMapOf<String, String>()
        params["cmd"] = "sendSms"
        params["phone"] = phone
        // For example, "+855" is sent as "855".
        params["areaCode"] = areaCode.replace("+", "")
        val data = Gson().toJson(params)
        retrofit.getData(data)
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        ToastUtil.showTopSnackBar(activity, "短信已发送，请注意查收")
                        // The SMS toast and TimerUtil on tvSendMes run only when the request
                        // succeeds.
                        TimerUtil(bind.tvSendMes).timersStart()
                    }
                }, activity))
                .subscribe({}, {})
    }

    fun updatePassword() {
        val newPsw = bind.etNewPsw.text.toString()
        val confirmPsw = bind.etConfirmPsw.text.toString()
        // Checks run in order (new password, confirmation, match, code); the first failure shows a
        // message and returns before any request is built.
        if (StringUtil.isEmpty(newPsw)) {
            ToastUtil.showTopSnackBar(activity, "请输入新密码")
            return
        }
        if (StringUtil.isEmpty(confirmPsw)) {
            ToastUtil.showTopSnackBar(activity, "请输入确认密码")
            return
        }

        if (newPsw != confirmPsw) {
            ToastUtil.showTopSnackBar(activity, "密码输入不一致")
            return
        }
        if (StringUtil.isEmpty(bind.etCode.text.toString())) {
            ToastUtil.showTopSnackBar(activity, "请输入验证码")
            return
        }
        val params = hashMapOf<String, String>()
        params["cmd"] = "updatePassword"
        params["uid"] = StaticUtil.uid
        params["type"] = "0"
        // The server checks the code against the one it sent to the account's phone.
        params["code"] = bind.etCode.text.toString()
        // Only the value returned by Md5Util.md5Encode is sent, never the typed text.
        params["newPassword"] = Md5Util.md5Encode(newPsw)

        val data = Gson().toJson(params)
        retrofit.getData(data)
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        ToastUtil.showTopSnackBar(activity, "修改成功！")

                        // The safe call means finish is skipped when activity is null.
                        activity?.finish()


                    }
                }, activity))
                .subscribe({}, {})
    }
}
