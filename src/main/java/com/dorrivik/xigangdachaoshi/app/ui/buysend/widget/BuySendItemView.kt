/*
 * Shows one goods row from a CommGoodsModel.dataModel and lets the user change its cart quantity.
 * setData fills the views, seeds count from cartCount and wires the buttons: "+" on a row without
 * cartId calls addCarRest, which sends an addCart command for one unit and stores the returned
 * cartId, while other "+" and "-" taps call addCar with an editCart command carrying the new
 * absolute count. count is changed before each request and reverted when the reply's result is not
 * "0" or the call fails. Successful increases post an "anim" BaseModel on EventBus.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.dispatchFailure
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.buysend.model.CommGoodsModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import kotlinx.android.synthetic.main.item_buy_send.view.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BuySendItemView : RelativeLayout {
    /**
     * Local quantity kept ahead of the server: click handlers change it before the request, and
     * the reply handlers set it back on rejection or failure.
     */
    private var count = 0
    lateinit var activity: Activity
    /**
     * Model of the bound row; the reply handlers write cartCount and cartId back into it, so a
     * later setData on it shows the server state.
     */
    lateinit var carModel: CommGoodsModel.dataModel

    constructor(context: Context, activity: Activity) : super(context) {
        View.inflate(getContext(), R.layout.item_buy_send, this)
        this.activity = activity
    }

    fun setData(model: CommGoodsModel.dataModel, position: Int,menuName : String) {
        carModel = model
        GlideUtil.glideLoad(getContext(), carModel.fmImage, image)
        tv_name.text = carModel.name
        tv_info.text = "库存" + carModel.stock
        tv_meny.text = "$" + carModel.price
        tv_prime.visibility = View.GONE
        // A cartCount of "0" hides the minus button and counter; any other value is shown and
        // parsed with toInt, which throws on a non-numeric value.
        if (carModel.cartCount == "0"){
            iv_redu.visibility = View.GONE
            tv_selectNum.visibility = View.GONE
            count = 0
        }else{
            iv_redu.visibility = View.VISIBLE
            tv_selectNum.visibility = View.VISIBLE
            tv_selectNum.text = carModel.cartCount
            count = carModel.cartCount.toInt()
        }
        // tv_prime was hidden above, so the struck-through yuanPrice shows only when menuName is
        // "促销活动" and isCuxiao is "1".
        if (menuName == "促销活动"){
            if (carModel.isCuxiao == "1"){
                tv_prime.text = carModel.yuanPrice.toString()
                tv_prime.paint.flags = tv_prime.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                tv_prime.visibility = View.VISIBLE
            }else{
                tv_prime.visibility = View.GONE
            }
        }

        // Example: with no cartId and count 0, a tap makes count 1 and addCarRest adds one unit;
        // with a cartId and count 2, it makes count 3 and sends 3 to editCart.
        iv_add.setOnClickListener {
            count++
            if (TextUtils.isEmpty(carModel.cartId)){
                addCarRest(carModel.id)
            }else{
                addCar(0,activity,carModel.cartId,count)
            }
        }
        iv_redu.setOnClickListener {
            // The guard keeps count at 0 or above; going from 1 to 0 sends count 0, which addCar
            // treats as the line being removed.
            if (count == 0) return@setOnClickListener
            count--
            addCar(1,activity,carModel.cartId,count)
        }


    }

    @SuppressLint("CheckResult")
    fun addCarRest(id: String){
        if (StaticUtil.isNoSign(activity)) return

        val json =
        "{\"cmd\":\"addCart\",\"uid\":\"" + StaticUtil.getUid() + "\",\"pid\":\"" + id + "\",\"count\":\"1\"}"
        AddCarHttp.retrofit.getData(json)
            .async()
            .doOnSuccess {
                // A rejected add (e.g. result "2", out of stock) leaves the row as it was.
                val reply = JSONObject(it)
                if (reply.getString("result") != "0") {
                    count--
                    ToastUtil.showTopSnackBar(activity, reply.getString("resultNote"))
                    return@doOnSuccess
                }
                // On acceptance, posts an "anim" BaseModel and the string "refresh" on EventBus,
                // shows quantity 1 and keeps the returned cartId so the next tap goes through
                // editCart.
                val baseModel : BaseModel = BaseModel()
                baseModel.result = "anim"
                EventBus.getDefault().post(baseModel)
                EventBus.getDefault().post("refresh")
                carModel.cartCount = "1"
                iv_redu.visibility = View.VISIBLE
                tv_selectNum.visibility = View.VISIBLE
                tv_selectNum.text = carModel.cartCount
                count = carModel.cartCount.toInt()
                val jsonObject = JSONObject(it)
                carModel.cartId = jsonObject.getString("cartId")
            }
            .subscribe({
            }, {
                // A failed add leaves the row as it was.
                count--
                dispatchFailure(activity, it)
            })
    }

    /**
     * 0 = 加，1 = 减
     * */
    @SuppressLint("CheckResult")
    fun addCar(type : Int,context: Activity, id: String, newCount: Int) {
        if (StaticUtil.isNoSign(context)) return
        val json =
            "{\"cmd\":\"editCart\",\"uid\":\"" + StaticUtil.getUid() + "\",\"id\":\"" + id + "\",\"count\":\"" + newCount + "\"}"
        abLog.e("加入购物车", json)
        AddCarHttp.retrofit.getData(json)
            .async()
            .doOnSuccess {
                // A rejected edit leaves the row as it was.
                val reply = JSONObject(it)
                if (reply.getString("result") != "0") {
                    // Undoes the click: type 0 had raised count by one and type 1 had lowered it.
                    // For example, a "+" from 2 sends 3, and a rejection sets count back to 2.
                    count = if (type == 0) newCount - 1 else newCount + 1
                    ToastUtil.showTopSnackBar(context, reply.getString("resultNote"))
                    return@doOnSuccess
                }
                // Only increases post the "anim" event, and edits never post "refresh".
                if (type == 0){
                    val baseModel : BaseModel = BaseModel()
                    baseModel.result = "anim"
                    EventBus.getDefault().post(baseModel)
                }

                if (tv_selectNum.visibility == View.GONE){
                    iv_redu.visibility = View.VISIBLE
                    tv_selectNum.visibility = View.VISIBLE
                }
                tv_selectNum.text = newCount.toString()
                // The row's model follows the cart line; at 0 the line is gone, so the next "+" adds anew.
                carModel.cartCount = newCount.toString()
                if (newCount == 0) carModel.cartId = ""
                if (newCount == 0){
                    iv_redu.visibility = View.GONE
                    tv_selectNum.visibility = View.GONE
                }else{
                    iv_redu.visibility = View.VISIBLE
                    tv_selectNum.visibility = View.VISIBLE
                }

            }
            .subscribe({

            }, {
                // A failed edit leaves the row as it was.
                count = if (type == 0) newCount - 1 else newCount + 1
                dispatchFailure(context, it)
            })
    }

}
