/*
 * Drives the sign-in screen: a spinner of dial-code prefixes whose selection is mirrored into
 * StaticUtil.areaCode, phone sign-in and sign-out requests built on the base view model's
 * retrofit, and third-party sign-in through the UMeng share API. init must run after bind is
 * assigned, because it fills the list the selection listener indexes and sets mShareAPI. A
 * successful sign-in decodes the response, stores uid, phone and userType in StaticUtil and shared
 * preferences, opens a home screen chosen by user type, resumes JPush and finishes the activity.
 * umAuthListener turns a QQ or WeChat authorization into a call to thirdLogin, which posts its own
 * request and routes on the server's "type".
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel

import android.annotation.SuppressLint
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
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.AccountInfoActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.model.SignInModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.RiderHomeActivity
import com.dorrivik.xigangdachaoshi.app.util.AppManager
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivitySigninBinding
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.Single
import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * 登录ViewModel
 */
class SignInViewModel : BaseViewModel(), AdapterView.OnItemSelectedListener {

    /**
     * Backs the spinner adapter and is filled only by init, and each call to init appends both
     * prefixes again.
     */
    private val quList: ArrayList<String> by lazy { ArrayList<String>() }

    /**
     * Currently selected prefix; stays empty until init runs and is copied to StaticUtil.areaCode
     * on every change.
     */
    var areaCode: String = ""

    /**
     * Must be assigned by the owning screen before init, since init reads the spinner from it.
     */
    lateinit var bind: ActivitySigninBinding

    /**
     * Set at the end of init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mShareAPI: UMShareAPI

    fun init() {
        quList.add("+86")
        quList.add("+855")
        // Defaults to the first entry, so areaCode is "+86" even if the user never touches the
        // spinner.
        areaCode = quList[0]
        StaticUtil.areaCode = areaCode
        val adapter = ArrayAdapter(activity, R.layout.item_spinner_text, quList)
        bind.spProvince.adapter = adapter
        bind.spProvince.onItemSelectedListener = this
        // The config is applied to the shared instance before mShareAPI takes its reference to it.
        UMShareAPI.get(activity).setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true))

        mShareAPI = UMShareAPI.get(activity)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position follows the adapter's order of quList, so position 1 gives "+855".
        areaCode = quList[position]
        StaticUtil.areaCode = areaCode
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * 登录
     */
    fun sginIn(json: String, phone: String): Single<String> {
        // Nothing here subscribes, so the request only runs once the caller subscribes to the
        // returned Single; the success handling lives in the observer handed to
        // SingleCompose.compose.
        return retrofit.getData(json)
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {

                    ToastUtil.showTopSnackBar(activity, "登录成功")
                    // uid and userType come from the parsed SignInModel, while phone comes from
                    // the argument.
                    val model = Gson().fromJson<SignInModel>(response, SignInModel::class.java)
                    StaticUtil.uid = model.uid
                    StaticUtil.phone = phone
                    // Re-publishes the spinner's value so StaticUtil matches the prefix in use at
                    // sign-in time.
                    StaticUtil.areaCode = areaCode
                    StaticUtil.usertype = model.userType
                    // StartupPageViewModel reads the "userType" key on the next launch to pick the
                    // home screen.
                    SharedPreferencesUtil.putSharePre(activity, "phone", phone)
                    SharedPreferencesUtil.putSharePre(activity, "uid", model.uid)
                    SharedPreferencesUtil.putSharePre(activity, "userType", model.userType)

                    if (model.userType == "0") {
                        // MainActivity is opened only when AppManager holds none, while
                        // RiderHomeActivity is opened every time.
                        if (AppManager.getActivity(MainActivity::class.java) == null) {
                            MyApplication.openActivity(activity, MainActivity::class.java)
                        }
                    } else {
                        MyApplication.openActivity(activity, RiderHomeActivity::class.java)
                    }
                    JPushInterface.resumePush(activity)
                    // Closes the sign-in screen so Back does not return to it.
                    activity?.finish()


                }


            }, context = activity))


    }

    /**
     * 退出登录
     */
    fun sginOut(json: String): Single<String> {
        // Only shows a message on success and clears no StaticUtil or preference values; the
        // caller must subscribe.
        return retrofit.getData(json)
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    ToastUtil.showTopSnackBar(activity, "退出成功")


                }


            }, context = activity))


    }


    /**
     * 第三方登录，type 为 "1" 时是QQ，其余为微信
     */
    @SuppressLint("CheckResult")
    private fun thirdLogin(openid: String, name: String, icon: String, type: String) {
        abLog.e("第三方登录", "$openid,$name,$icon,$type")
        // The openid lands in exactly one field: type "1" gives thirdQUid=openid and thirdWUid="",
        // and any other type gives the reverse.
        var thirdQUid = openid
        var thirdWUid = ""
        if (type != "1") {
            thirdWUid = openid
            thirdQUid = ""
        }
        // The token field carries the JPush registration ID, interpolated into a string.
        val json = JSONObject()
            .put("cmd", "thirdLogin")
            .put("thirdQUid", thirdQUid)
            .put("thirdWUid", thirdWUid)
            .put("nickName", name)
            .put("icon", icon)
            .put("token", "${JPushInterface.getRegistrationID(activity)}")
            .toString()
        abLog.e("第三方登录", json)
        // Unlike sginIn, this method subscribes itself: the success consumer is empty because the
        // work is in onSuccess, and errors go to toastFailure.
        retrofit.getData(json).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val obj = JSONObject(response)
                    StaticUtil.uid = obj.getString("uid")
                    // Server type "1" persists uid and userType "0" and opens MainActivity; any
                    // other value opens AccountInfoActivity with uid held only in StaticUtil.
                    if (obj.getString("type") == "1") {
                        SharedPreferencesUtil.putSharePre(activity, "uid", StaticUtil.uid)
                        SharedPreferencesUtil.putSharePre(activity, "userType", "0")
                        StaticUtil.usertype = "0"
                        JPushInterface.resumePush(activity)
                        MyApplication.openActivity(activity, MainActivity::class.java)
                    } else {
                        MyApplication.openActivity(activity, AccountInfoActivity::class.java)
                    }

                    activity!!.finish()

                }
            }, activity)).subscribe(Consumer {

                }, Consumer {
                    toastFailure(it)
                })

    }

    /**
     * Pass this to UMeng authorization calls; only QQ and WEIXIN completions lead to a login.
     */
    val umAuthListener: UMAuthListener = object : UMAuthListener {

        override fun onStart(platform: SHARE_MEDIA) {
            abLog.e("TAG", "onStart=$platform")
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {

            if (platform == SHARE_MEDIA.QQ) {
                // getValue throws NoSuchElementException if the result map lacks "openid", "name"
                // or "iconurl".
                thirdLogin(data.getValue("openid"), data.getValue("name"), data.getValue("iconurl"), "1")
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                thirdLogin(
                    data.getValue("openid"),
                    data.getValue("name"),
                    data.getValue("iconurl"),
                    "0"
                )//用户的头像和名字也放在里面，第三方授权可在这里取出，一起提交服务端
            }
        }

        // Errors and cancellations are only logged, with no message shown to the user.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            abLog.e("TAG", "onError=$action")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            abLog.e("TAG", "onCancel=")
        }

    }

}
