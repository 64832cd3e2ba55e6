/*
 * Backs the forgotten-password screen. init() fills the area-code spinner and makes this view
 * model its selection listener, so areaCode follows the chosen entry. Pass() then sends the phone,
 * area code, verification code and hashed new password as one JSON command. bind must be set
 * before init() runs, because init() writes to its spinner.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.entrance.model.ForgetPassModel
import com.dorrivik.xigangdachaoshi.app.util.Md5Util
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityForgetpassBinding
import io.reactivex.Single

/**
 * 忘记密码ViewModel
 */
class ForgetPassViewModel : BaseViewModel(), AdapterView.OnItemSelectedListener {

    val model = ForgetPassModel()
    lateinit var bind: ActivityForgetpassBinding
    /**
     * Backs the spinner, and positions from onItemSelected index straight into it, so it must keep
     * the same order as the adapter.
     */
    private val quList by lazy { ArrayList<String>() }
    var areaCode: String = ""

    fun init() {
        quList.add("+86")
        quList.add("+855")
        // Default before any selection event arrives, so after init() areaCode always holds one of
        // the list's entries.
        areaCode = quList[0]
        bind.spProvince.adapter = ArrayAdapter(activity, R.layout.item_spinner_text, quList)
        bind.spProvince.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        areaCode = quList[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * 重置密码，成功后关闭页面
     */
    fun Pass(): Single<String> {
        val map = HashMap<String, String>()
        map["cmd"] = "forgetPassword"
        map["phone"] = model.phone
        // The plus sign is stripped, so "+855" is sent as "855".
        map["areaCode"] = areaCode.replace("+", "")
        map["code"] = model.code
        // The server gets the Md5Util result of model.pass, not the text as typed.
        map["password"] = Md5Util.md5Encode(model.pass)
        return retrofit.getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                // Only the success path is handled here: it shows a toast and closes the screen,
                // while everything else goes through SingleCompose.
                override fun onSuccess(response: String) {
                    ToastUtil.showToast("密码修改成功")
                    activity?.finish()
                }
            }, activity))
    }
}
