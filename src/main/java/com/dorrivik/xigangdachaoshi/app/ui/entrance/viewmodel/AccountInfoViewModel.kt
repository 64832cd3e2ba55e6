/*
 * View model for the account-info screen: it sends an SMS code to the entered phone and binds that
 * phone and a password to the stored uid. The screen must set bind before init() and before the
 * code button is used, since init fills the area-code spinner from it and the countdown is created
 * lazily from its code view. The spinner keeps areaCode in step with the chosen entry.
 * AccountInfo() builds the request and returns a Single that, once subscribed and successful,
 * saves the login and opens the main screen.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.SendMsmHttp
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.model.AccountInfoModel
import com.dorrivik.xigangdachaoshi.app.util.Md5Util
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.TimerUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityAccountInfoBinding
import io.reactivex.Single
import org.json.JSONObject

/**
 * 完善账号信息ViewModel：第三方登录后绑定手机号并设置密码
 */
class AccountInfoViewModel : BaseViewModel(), AdapterView.OnItemSelectedListener {

    val model = AccountInfoModel()
    lateinit var bind: ActivityAccountInfoBinding
    private val quList by lazy { ArrayList<String>() }
    var areaCode: String = ""
    private val timerUtil by lazy { TimerUtil(bind.tvGetCode) }//验证码倒计时

    fun init() {
        quList.add("+86")
        quList.add("+855")
        // The first entry is the default until the spinner reports a choice.
        areaCode = quList[0]
        bind.spProvince.adapter = ArrayAdapter(activity, R.layout.item_spinner_text, quList)
        bind.spProvince.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        areaCode = quList[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * 获取验证码，发送成功后开始倒计时
     */
    fun sendMsm() {
        model.notu()
        if (TextUtils.isEmpty(model.phone)) {
            ToastUtil.showTopSnackBar(activity, "请输入手机号")
            return
        }
        // Throws if no activity has been set on this view model.
        SendMsmHttp.sendSms(model.phone, activity!!, areaCode)
            .subscribe({
                // Only a result of "0" starts the countdown; any other answer leaves the button as
                // it is.
                if (JSONObject(it).getString("result") == "0") {
                    timerUtil.timersStart()
                }
            }, {
                toastFailure(it)
            })
    }

    /**
     * 绑定账号，成功后保存登录信息并进入首页
     */
    fun AccountInfo(): Single<String> {
        val map = HashMap<String, String>()
        map["cmd"] = "bindAccount"
        map["uid"] = StaticUtil.uid
        map["phone"] = model.phone
        // The server gets the code without its plus, e.g. "+855" becomes "855", while StaticUtil
        // keeps "+855".
        map["areaCode"] = areaCode.replace("+", "")
        map["code"] = model.code
        map["password"] = Md5Util.md5Encode(model.password)
        map["token"] = JPushInterface.getRegistrationID(activity)
        // Nothing is sent here; the caller subscribes to the returned Single.
        return retrofit.getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    StaticUtil.phone = model.phone
                    StaticUtil.areaCode = areaCode
                    // Binding here always records the account as user type "0".
                    StaticUtil.usertype = "0"
                    SharedPreferencesUtil.putSharePre(activity, "uid", StaticUtil.uid)
                    SharedPreferencesUtil.putSharePre(activity, "phone", model.phone)
                    SharedPreferencesUtil.putSharePre(activity, "userType", "0")
                    JPushInterface.resumePush(activity)
                    MyApplication.openActivity(activity, MainActivity::class.java)
                    // Finishing removes this screen, so back does not return to it.
                    activity?.finish()
                }
            }, activity))
    }
}
