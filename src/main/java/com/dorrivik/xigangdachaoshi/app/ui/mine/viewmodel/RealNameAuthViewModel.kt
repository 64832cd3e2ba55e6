/*
 * Loads and submits a user's real-name verification through a single JSON request endpoint.
 * realNameAuthInfo fetches the stored data, copies it into the fields and pushes it onto the bound
 * layout. realNameAuth reads the two text fields back and sends them together with the three image
 * values. The fields are shared between both calls, so images fetched earlier are resubmitted
 * unless something replaces them first. bind must be set before either call, or the view updates
 * are skipped.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRealnameauthBinding

class RealNameAuthViewModel : BaseViewModel() {

    /**
     * Set by the owning screen; every view access goes through it with safe calls.
     */
    var bind: ActivityRealnameauthBinding? = null
    var scImage: String = ""
    var zmImage: String = ""
    var bmImage: String = ""
    var realName: String = ""
    var cardNum: String = ""

    fun realNameAuthInfo() {
        //用Map封装请求参数
        val map: HashMap<String, Any?> = HashMap()
        map["cmd"] = "realNameAuthInfo"
        map["uid"] = StaticUtil.uid

        retrofit.getData(Gson().toJson(map))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    // The response is parsed as MineModel, and its five values overwrite the
                    // fields before any view is touched.
                    val model = Gson().fromJson(response, MineModel::class.java)
                    realName = model.realName
                    cardNum = model.cardNum
                    scImage = model.scImage
                    zmImage = model.zmImage
                    bmImage = model.bmImage
                    bind?.etName?.setText(realName)
                    bind?.etIdCard?.setText(cardNum)

                    // Empty image values are skipped, so a picture that was never uploaded leaves
                    // its ImageView as it was.
                    if (!StringUtil.isEmpty(zmImage))
                        GlideUtil.glideLoad(activity, zmImage, bind?.ivIdZheng)
                    if (!StringUtil.isEmpty(bmImage))
                        GlideUtil.glideLoad(activity, bmImage, bind?.ivIdFan)
                    if (!StringUtil.isEmpty(scImage))
                        GlideUtil.glideLoad(activity, scImage, bind?.ivIdSc)
                }
            }, activity))
            .subscribe({

            }, {

            })
    }

    fun realNameAuth() {
        // If bind is null, the safe-call chain yields null, and toString turns it into the text
        // "null", which is then sent.
        realName = bind?.etName?.text.toString()
        cardNum = bind?.etIdCard?.text.toString()
        val map: HashMap<String, Any?> = HashMap()
        map["cmd"] = "realNameAuth"
        map["uid"] = StaticUtil.uid
        map["realName"] = realName
        map["cardNum"] = cardNum
        map["scImage"] = scImage
        map["zmImage"] = zmImage
        map["bmImage"] = bmImage

        retrofit.getData(Gson().toJson(map))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                // Only a successful response closes the screen, because the subscribe callbacks
                // below do nothing.
                override fun onSuccess(response: String) {
                    ToastUtil.showTopSnackBar(activity, "成功！")
                    activity!!.finish()
                }
            }, activity))
            .subscribe({

            }, {

            })
    }

}
