/*
 * Fetches the signed-in member's profile from the remote endpoint and writes it into the mine
 * fragment's views. It also caches balance, integral and check status in fields, copies the
 * balance to StaticUtil and stores the area code in shared preferences. The first successful call
 * goes through SingleCompose.compose; every later call goes through composeNoLoading. Both paths
 * render identically: the name, level, balance and integral labels, plus four count badges that
 * are shown or hidden by the same rule.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.annotation.SuppressLint
import android.view.View

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.databinding.FragmentMineBinding

import java.util.HashMap

/**
 * Holds the profile screen's latest member values and refreshes them through getInfo, which may be
 * called repeatedly.
 */
class MineViewModel : BaseViewModel() {

    /**
     * Every view write goes through a safe call, so while this is null a response still updates
     * the fields and StaticUtil but changes nothing on screen.
     */
    var bind: FragmentMineBinding? = null
    /**
     * Cleared only inside onSuccess, so a failed first request leaves the next call on the loading
     * path.
     */
    var isFirst = true

    /**
     * These three keep their literal defaults until a response arrives, then hold the last values
     * received.
     */
    var balance = "0"
    var integral = "0"
    var checkStatus = "3"

    @SuppressLint("CheckResult")
    fun getInfo() {
        // With no uid the method returns before building a request, leaving all fields and views
        // untouched.
        if (StringUtil.isEmpty(StaticUtil.uid)) {
            return
        }
        // The map is serialized by Gson into the single JSON string that getData sends, for
        // example {"cmd":"memberInfo","uid":"42"}.
        val map: MutableMap<String, String> = HashMap()
        map["cmd"] = "memberInfo"
        map["uid"] = StaticUtil.uid!!

        // The first load shows the loading dialog, later refreshes load silently
        if (isFirst) {
            // The activity is handed to SingleCompose.compose along with the callback.
            retrofit.getData(Gson().toJson(map)).async().compose(
                SingleCompose.compose(
                    object : SingleObserverInterface {
                        override fun onSuccess(response: String) {
                            // Set before parsing, so even if the code below throws, later calls
                            // take the no-loading branch.
                            isFirst = false
                            val model = Gson().fromJson(response, MineModel::class.java)
                            GlideUtil.glideHeaderLoad(
                                getFragment()?.activity,
                                model.userIcon,
                                bind?.ivHead
                            )
                            StaticUtil.uBalance = model.balance
                            bind?.tvName?.text = model.nickName
                            bind?.tvLev?.text = "lv" + model.grade

                            // The non-null assertions throw if balance, integral or checkStatus is
                            // absent. By then the header image, StaticUtil.uBalance, name and
                            // level have already been set.
                            balance = model.balance!!
                            integral = model.integral!!
                            checkStatus = model.checkStatus!!
                            SharedPreferencesUtil.putSharePre(getFragment()?.context , "areaCode" ,model.areaCode )
                            // A balance of "12.5" renders as 余额(＄12.5); the integral label below
                            // follows the same pattern.
                            bind?.tvBanlance?.text = "余额(＄${model.balance})"
                            bind?.tvIntegral?.text = "积分(${model.integral})"
                            // A badge is visible only when its count is non-empty and not the
                            // string "0". For example, "3" shows the text 3, while "0", an empty
                            // string or null hides it with GONE so it takes no space.
                            if (!StringUtil.isEmpty(model.dfkCount) && model.dfkCount != "0") {
                                bind?.dfkView?.visibility = View.VISIBLE
                                bind?.dfkView?.text = model.dfkCount
                            } else {
                                bind?.dfkView?.visibility = View.GONE
                            }
                            if (!StringUtil.isEmpty(model.dfhCount) && model.dfhCount != "0") {
                                bind?.dfhView?.visibility = View.VISIBLE
                                bind?.dfhView?.text = model.dfhCount
                            } else {
                                bind?.dfhView?.visibility = View.GONE
                            }
                            if (!StringUtil.isEmpty(model.dshCount) && model.dshCount != "0") {
                                bind?.dshView?.visibility = View.VISIBLE
                                bind?.dshView?.text = model.dshCount
                            } else {
                                bind?.dshView?.visibility = View.GONE
                            }
                            if (!StringUtil.isEmpty(model.dpjCount) && model.dpjCount != "0") {
                                bind?.dpjView?.visibility = View.VISIBLE
                                bind?.dpjView?.text = model.dpjCount
                            } else {
                                bind?.dpjView?.visibility = View.GONE
                            }
                        }
                    }, getFragment()?.activity
                )
            ).subscribe(
                { t -> },
                { t: Throwable? -> })
        } else {
            // This branch does the same work as the first, but without the loading wrapper and
            // without non-null assertions on the cached fields.
            retrofit.getData(Gson().toJson(map)).async().compose(
                SingleCompose.composeNoLoading(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        isFirst = false
                        val model = Gson().fromJson(response, MineModel::class.java)
                        GlideUtil.glideHeaderLoad(
                            getFragment()?.activity,
                            model.userIcon,
                            bind?.ivHead
                        )
                        StaticUtil.uBalance = model.balance
                        balance = model.balance
                        integral = model.integral
                        checkStatus = model.checkStatus
                        SharedPreferencesUtil.putSharePre(getFragment()?.context , "areaCode" ,model.areaCode )
                        bind?.tvName?.text = model.nickName
                        bind?.tvLev?.text = "lv" + model.grade
                        bind?.tvBanlance?.text = "余额(＄${model.balance})"
                        bind?.tvIntegral?.text = "积分(${model.integral})"

                        // Same badge rule as on the first load, so a count that drops to "0" hides
                        // a badge shown earlier.
                        if (!StringUtil.isEmpty(model.dfkCount) && model.dfkCount != "0") {
                            bind?.dfkView?.visibility = View.VISIBLE
                            bind?.dfkView?.text = model.dfkCount
                        } else {
                            bind?.dfkView?.visibility = View.GONE
                        }
                        if (!StringUtil.isEmpty(model.dfhCount) && model.dfhCount != "0") {
                            bind?.dfhView?.visibility = View.VISIBLE
                            bind?.dfhView?.text = model.dfhCount
                        } else {
                            bind?.dfhView?.visibility = View.GONE
                        }
                        if (!StringUtil.isEmpty(model.dshCount) && model.dshCount != "0") {
                            bind?.dshView?.visibility = View.VISIBLE
                            bind?.dshView?.text = model.dshCount
                        } else {
                            bind?.dshView?.visibility = View.GONE
                        }
                        if (!StringUtil.isEmpty(model.dpjCount) && model.dpjCount != "0") {
                            bind?.dpjView?.visibility = View.VISIBLE
                            bind?.dpjView?.text = model.dpjCount
                        } else {
                            bind?.dpjView?.visibility = View.GONE
                        }
                    }
                }, getFragment()?.activity)
            ).subscribe(
                { t -> },
                { t: Throwable? -> })
        }
    }
}
