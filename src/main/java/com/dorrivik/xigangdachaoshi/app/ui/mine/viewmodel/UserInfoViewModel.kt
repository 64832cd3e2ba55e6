/*
 * Loads the signed-in member's profile from the server, shows it on the user-info screen, and
 * sends the edited profile back. Both loaders post a JSON command with the current uid, parse the
 * reply as MineModel, and fill the views held in bind. getFirstInfo also keeps userIcon, nickName
 * and sex in fields and hooks the sex radio group. getInfo repaints the views quietly without
 * touching those fields. updateMemberInfo reads age and WeChat account from the views, adds the
 * stored fields and posts them. On success it closes the activity, so bind and activity must be
 * set before any of these run.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityUserinfoBinding

import io.reactivex.Single

class UserInfoViewModel : BaseViewModel() {

    /**
     * Filled only by getFirstInfo's success, and not sent by updateMemberInfo.
     */
    var areaCode: String? = null

    /**
     * updateMemberInfo dereferences this with !!, so it must be assigned before that call.
     */
    var bind: ActivityUserinfoBinding? = null

    /**
     * Cleared only when getFirstInfo succeeds.
     */
    var isFirst = true

    /**
     * Cache of the values updateMemberInfo posts; age and wxAccount are overwritten from the views
     * at send time.
     */
    var userIcon = ""
    var nickName = ""
    var age = ""
    var sex = ""
    var wxAccount = ""

    //第一次进来获取一次信息
    fun getFirstInfo(): Single<String> {

        val params: MutableMap<String, Any> = HashMap()
        params["cmd"] = "memberInfo"

        params["uid"] = StaticUtil.uid
        // The body is JSON such as {"cmd":"memberInfo","uid":...}; the caller subscribes to the
        // returned Single.
        return retrofit.getData(Gson().toJson(params)).async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        isFirst = false

                        val mineModel = Gson().fromJson(response, MineModel::class.java)
                        // Kept for updateMemberInfo, which sends them back with the edited fields.
                        // An avatar just uploaded is not replaced by the reload on resume.
                        if (userIcon.isEmpty()) userIcon = mineModel.userIcon
                        nickName = mineModel.nickName
                        sex = mineModel.sex

                        GlideUtil.glideHeaderLoad(
                                activity, mineModel.userIcon, bind?.ivHead
                        )

                        StaticUtil.uBalance = mineModel.balance


                        bind?.tvName?.text = mineModel.nickName
                        bind?.tvPhoneNum?.text = mineModel.phoneNum
                        bind?.tvAge?.setText(mineModel.age)
                        areaCode = mineModel.areaCode
                        // Any sex value other than "0" or "1" leaves both radio buttons as they
                        // were, while the field keeps that server value.
                        when (mineModel.sex) {
                            "0" -> {
                                bind?.rbMen?.isChecked = true
                            }
                            "1" -> {
                                bind?.tbWomen?.isChecked = true
                            }

                        }

                        //当选择器被改变时调用
                        bind?.radioGroup?.setOnCheckedChangeListener { _, i ->
                            //根据选中的RadioButton记录性别
                            when (i) {
                                R.id.rbMen -> {
                                    sex = "0"
                                }
                                R.id.tbWomen -> {
                                    sex = "1"
                                }
                            }
                        }
                        bind?.tvWxNum?.setText(mineModel.wxAccount)


                    }
                }, activity))
    }

    //在这里更新数据 不显示加载框
    fun getInfo(): Single<String> {

        val params: MutableMap<String, Any> = HashMap()
        params["cmd"] = "memberInfo"

        params["uid"] = StaticUtil.uid
        return retrofit.getData(Gson().toJson(params)).async()
                .compose(SingleCompose.composeNoLoading(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {

                        val mineModel = Gson().fromJson(response, MineModel::class.java)

                        GlideUtil.glideHeaderLoad(
                                activity, mineModel.userIcon, bind?.ivHead
                        )

                        StaticUtil.uBalance = mineModel.balance


                        bind?.tvName?.text = mineModel.nickName
                        bind?.tvPhoneNum?.text = mineModel.phoneNum
                        bind?.tvAge?.setText(mineModel.age)
                        when (mineModel.sex) {
                            "0" -> {
                                bind?.rbMen?.isChecked = true
                            }
                            "1" -> {
                                bind?.tbWomen?.isChecked = true
                            }
                        }
                        bind?.tvWxNum?.setText(mineModel.wxAccount)
                    }
                }, activity))
    }

    fun updateMemberInfo() {

        // The !! throws NullPointerException when bind is null.
        wxAccount = bind?.tvWxNum!!.text.toString()
        age = bind?.tvAge!!.text.toString()

        val params: MutableMap<String, Any> = HashMap()
        params["cmd"] = "updateMemberInfo"

        params["uid"] = StaticUtil.uid
        params["userIcon"] = userIcon
        // userIcon and nickName come from the cache, not from the views; tvName is never read
        // back.
        params["nickName"] = nickName
        params["age"] = age
        params["sex"] = sex
        params["wxAccount"] = wxAccount
        // subscribe starts the request; both its callbacks are empty, and the work happens in
        // onSuccess.
        retrofit.getData(Gson().toJson(params)).async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        ToastUtil.showToast("修改成功！")
                        // The screen closes only after the server accepts the update.
                        activity!!.finish()
                    }
                }, activity))
                .subscribe({

                }, {

                })
    }
}
