/*
 * Drives a product detail screen through the binding and the product id set on it. Each request
 * method builds a JSON command holding StaticUtil.uid and that id, sends it through
 * retrofit.getData, and returns the composed Single for the caller to subscribe to; the onSuccess
 * callbacks then write into bind and commModel. getCommDetails fills commModel, which shouCang
 * toggles and getBuy copies, so buying before a load succeeds sends default field values. bind and
 * activity must be set before init or any callback runs.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ConfirmationOrderActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.CommDetailsLikeAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.CommDetailsModel
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil
import com.dorrivik.xigangdachaoshi.app.util.GlideImageLoader
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivityCommoditydetailsBinding

import io.reactivex.Single

class CommodityDetailsViewmodel:BaseViewModel(){

    /**
     * Created on first use with activity!!, so a null activity at that point throws.
     */
    private val likeAdapter by lazy { CommDetailsLikeAdapter(activity!!) }
    /**
     * Sent in every command and copied into the bean that getBuy builds.
     */
    var id=""
    /**
     * Replaced whole on each successful detail load, and mutated in place by shouCang.
     */
    var commModel = CommDetailsModel()
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, in init or
     * in any onSuccess.
     */
    lateinit var bind: ActivityCommoditydetailsBinding
    fun init() {
        with(bind) {
            rvLike.layoutManager = GridLayoutManager(activity, 3)
            rvLike.adapter = likeAdapter
            //喜欢列表条目点击监听
            likeAdapter.setMyListener { itemBean, position->
                var bundle= Bundle()
                // Opens another detail screen for the tapped item, passing its id under the key
                // "id".
                bundle.putString("id",itemBean.id)
                MyApplication.openActivity(activity,CommodityDetailsActivity::class.java,bundle)
            }
        }
    }
    fun getCommDetails(): Single<String> {
        val cmd =
            """{"cmd":"productDetail","uid":"${StaticUtil.uid}","id":"${id}"}"""
        return retrofit.getData(cmd).async()
            .compose(SingleCompose.compose(object :
                SingleObserverInterface {
                override fun onSuccess(response: String) {
                    // The whole response replaces commModel, so a reload overwrites any
                    // isCollection value that shouCang set earlier.
                    commModel = Gson().fromJson(response, CommDetailsModel::class.java)
                    bind.model = commModel
                    bind.banner.setImages(commModel.lbImageList).setImageLoader(GlideImageLoader())
                        .start()
                    bind.mywebview.loadUrl(commModel.contentUrl)
                    // Only "0" shows the normal icon; any other value, including an empty string,
                    // shows the highlighted one.
                    if (commModel.isCollection=="0"){
                        AbStrUtil.setDrawableTop(activity!!,R.drawable.ic_shoucang_nor,bind.tvShoucang,5)
                    }else{
                        AbStrUtil.setDrawableTop(activity!!,R.drawable.ic_shoucang_hl,bind.tvShoucang,5)
                    }
                    likeAdapter.upData(commModel.dataList)
                }
            }, activity))
    }
    /**
     * The response body is ignored: any success flips the local flag, e.g. "0" becomes "1" with
     * the highlighted icon, and any other value becomes "0".
     */
    fun shouCang(): Single<String> {
        val cmd = """{"cmd":"collectionOrCancel","uid":"${StaticUtil.uid}","id":"${id}"}"""
        return retrofit.getData(cmd).async()
            .compose(SingleCompose.compose(object :
                SingleObserverInterface {
                override fun onSuccess(response: String) {
                    if (commModel.isCollection=="0"){
                        commModel.isCollection="1"
                        AbStrUtil.setDrawableTop(activity!!,R.drawable.ic_shoucang_hl,bind.tvShoucang,5)
                    }else{
                        commModel.isCollection="0"
                        AbStrUtil.setDrawableTop(activity!!,R.drawable.ic_shoucang_nor,bind.tvShoucang,5)
                    }
                }
            }, activity))
    }
    fun getBuy() {
            // Packs the current product into a one-entry list, with id and productId both set to
            // this product's id.
            val dataLists =java.util.ArrayList<CarModel.cartModel>()
            val bean = CarModel.cartModel()
            bean.fmImage=commModel.fmImage
            bean.id=id
            bean.productId=id
            bean.isCuxiao=commModel.isCuxiao
            bean.name=commModel.name
            bean.price=commModel.price
            bean.yuanPrice=commModel.yuanPrice
            bean.specification=commModel.specification
            dataLists.add(bean)
            var bundle=Bundle()
            // The receiver gets the list under "list" and 0 under "flag".
            bundle.putSerializable("list",dataLists)
            bundle.putInt("flag",0)
            MyApplication.openActivity(activity,ConfirmationOrderActivity::class.java,bundle)
    }
    fun shareDo(): Single<String> {
        // This command sends the product id under "pid" rather than "id".
        val cmd = """{"cmd":"addShare","uid":"${StaticUtil.uid}","pid":"${id}"}"""
        return retrofit.getData(cmd).async()
            .compose(SingleCompose.compose(object :
                SingleObserverInterface {
                override fun onSuccess(response: String) {
                    // The response is only logged; no state changes on success.
                    abLog.e("分享结果上传", response)
                }
            }, activity))
    }
}
