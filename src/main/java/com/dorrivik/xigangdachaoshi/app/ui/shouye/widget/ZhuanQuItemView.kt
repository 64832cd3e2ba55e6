/*
 * Shows one product row with image, name, price and a cart quantity stepper, and keeps the
 * product's cart line on the server in step with taps. setData fills the views from a
 * ShouYeModel.dataModel and wires the plus and minus buttons. Plus goes to addCart when the model
 * has no cartId yet and to goodsNum otherwise, while minus always goes to goodsNum. Both send a
 * JSON command through AddCarHttp, and only their success callbacks write the new count and cartId
 * back into the model, so the model follows what the server accepted.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.dispatchFailure
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import kotlinx.android.synthetic.main.item_zhuanqu.view.*
import org.json.JSONObject

class ZhuanQuItemView(context: Context, activity: Activity) : RelativeLayout(context) {
    var activity: Activity
    var count = 0
    fun setData(
        model: ShouYeModel.dataModel,
        position: Int,
        isShow: String
    ) {
        tv_info.text = model.proDesc
        GlideUtil.glideLoad(context, model.fmImage, image)
        tv_name.text = model.name
        tv_info.text = model.proDesc
        tv_meny.text = "$" + model.price
        // The original price shows struck through only when both values are the string "1"; isShow
        // "1" with isCuxiao "0" hides it.
        if (isShow == "1" && model.isCuxiao == "1") {

            tv_prime.text = "$" + model.yuanPrice
            tv_prime.paint.flags = tv_prime.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tv_prime.visibility = View.VISIBLE
        } else {
            tv_prime.visibility = View.GONE
        }
        // cartCount must be a numeric string, since toInt throws NumberFormatException otherwise.
        // A count of 0 hides both the number and the minus button.
        count  = model.cartCount.toInt()
        if(model.cartCount.toInt()==0){
            tv_selectNum.visibility = View.GONE
            iv_redu.visibility = View.GONE
        }else{
            tv_selectNum.visibility = View.VISIBLE
            iv_redu.visibility = View.VISIBLE
        }
        tv_selectNum.text = model.cartCount
        //加号
        iv_add.setOnClickListener {
            // Counted from what the cart holds: a refused request leaves model.cartCount as it was.
            count = model.cartCount.toInt() + 1
            if(!StringUtil.isEmpty(model.cartId)){
                goodsNum(model,count,position)
            }else{
                addCart(model,count,position)
            }
        }
        //减号
        iv_redu.setOnClickListener(View.OnClickListener {
            // From cartCount "3" this sends editCart with count 2; at 0 nothing is sent, so no
            // negative count reaches the server.
            count = model.cartCount.toInt()
            if (count == 0) return@OnClickListener
            count -= 1
            goodsNum(model,count,position)
        })
    }

    init {
        // Inflates item_zhuanqu into this layout, so the synthetic view references used in setData
        // resolve to its children.
        inflate(getContext(), R.layout.item_zhuanqu, this)
    }

    @SuppressLint("CheckResult")
    fun goodsNum(model: ShouYeModel.dataModel,count:Int, position: Int) {
        // The JSON is built by string concatenation with count quoted as a string; editCart
        // addresses the cart line by cartId, not by product id.
        var json =
            "{\"cmd\":\"editCart\",\"id\":\"" + model.cartId + "\",\"count\":\"" +  count+ "\"}"
        // onSuccess receives the raw response body, and the error handler passed to subscribe
        // hands any Throwable to dispatchFailure with the stored activity.
        async(AddCarHttp.retrofit.getData(json))
            .compose(SingleCompose.compose(
                object : SingleObserverInterface {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: String) {
                        // This count is the parameter, which shadows the field, so the view shows
                        // the value that was sent even if more taps happened meanwhile.
                        // The row keeps the cart's count for its next bind; at 0 the line is gone.
                        model.cartCount = count.toString()
                        if(count==0){
                            // Clearing cartId makes the next plus tap create a new line through
                            // addCart instead of editing a removed one.
                            model.cartId = ""
                            tv_selectNum.visibility = View.GONE
                            iv_redu.visibility = View.GONE
                        }else{
                            tv_selectNum.visibility = View.VISIBLE
                            iv_redu.visibility = View.VISIBLE
                        }

                        tv_selectNum.text = count.toString()
                    }
                }, activity
            ))
            .subscribe({ }, { t: Throwable -> dispatchFailure(activity, t) })
    }
    @SuppressLint("CheckResult")
    fun addCart(model: ShouYeModel.dataModel,count:Int, position: Int) {
        // addCart names the product by model.id and the user by StaticUtil.uid; from the plus
        // button the count is cartCount + 1, so from "0" it sends 1.
        var json =
            "{\"cmd\":\"addCart\",\"uid\":\"" + StaticUtil.uid + "\",\"pid\":\"" + model.id + "\",\"count\":\"" + count + "\"}"
        async(AddCarHttp.retrofit.getData(json))
            .compose(SingleCompose.compose(
                object : SingleObserverInterface {
                    // JSONObject.getString throws when the body is not JSON or has no cartId,
                    // which ends this callback before cartCount or the views change.
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: String) {
                        // The new cart line's id routes later taps to editCart.
                        model.cartId = JSONObject(response).getString("cartId")
                        model.cartCount = count.toString()
                        if(count==0){
                            tv_selectNum.visibility = View.GONE
                            iv_redu.visibility = View.GONE
                        }else{
                            tv_selectNum.visibility = View.VISIBLE
                            iv_redu.visibility = View.VISIBLE
                        }

                        tv_selectNum.text = count.toString()
                    }
                }, activity
            ))
            .subscribe({ }, { t: Throwable -> dispatchFailure(activity, t) })
    }

    init{
        // Assigned in a second init block, after inflation; only the request callbacks read it.
        this.activity = activity
    }
}
