/*
 * Loads one order's detail from the backend by order number, parses it into a RiderModel and fills
 * the order detail screen's binding with the goods list, buyer and price fields, time stamps and
 * status-dependent button labels and visibility. Callers must set orderNum, and for UI output
 * bind, activity and googleMap, before getOrderDetail runs; bind and googleMap are only reached
 * through safe calls, so a missing one just skips those updates. For some statuses the response's
 * coordinates become a map marker through addTextToGoogleMap, whose info window reads waitTime set
 * earlier in the same callback. confirmShouhuo posts a DoOrderModel event and closes the activity
 * once the server accepts it.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import android.arch.lifecycle.LifecycleOwner
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.CustomInfoWindowAdpter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.OrderDetailGoodsAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderdetailCommonBinding

import org.greenrobot.eventbus.EventBus

/**
 * Keeps the parsed order plus a few values copied out of it so the hosting screen can read them
 * after the request; all of them stay at their defaults until getOrderDetail succeeds.
 */
class UserCommonOrderDetailViewModel:BaseViewModel(){

    var bind: ActivityOrderdetailCommonBinding?=null

    /**
     * Target of the marker; while null, addTextToGoogleMap moves no camera and adds no marker.
     */
    var googleMap: GoogleMap? = null

    var orderId:String?=null
    var status:String?=null
    var model: RiderModel? = null

    /**
     * Never cleared here, so each successful getOrderDetail appends that response's goods after
     * any goods already held.
     */
    var list:ArrayList<DataListModel>  = ArrayList()

    /**
     * Sent as the orderNum request parameter, so it has to hold the order's number before
     * getOrderDetail is called.
     */
    var orderNum: String = ""

    var adapter: OrderDetailGoodsAdapter? = null

    var payMoney: String = ""
    var riderIcon: String = ""
    var riderName: String = ""
    var kefuTel: String = ""
    var rate: String = ""

    /**
     * Only assigned for status "0"; other statuses leave whatever value it already had, and that
     * value goes to the info window adapter.
     */
    var waitTime:String?=null

    /**
     * Posts the JSON {"cmd":"orderDetail","orderNum":...} through retrofit.getData; all results
     * arrive in soi.onSuccess, and the subscribe lambdas below are empty.
     */
    fun getOrderDetail(){
        val params = HashMap<String, String>()
        params["cmd"] = "orderDetail"
        params["orderNum"] = orderNum
        val json = Gson().toJson(params)
        val single = retrofit.getData(json).async()
        val soi = object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                // Every later model!! assumes the response parsed to a non-null object.
                model = Gson().fromJson(response, RiderModel::class.java)
                orderId = model!!.orderId
                rate = model!!.rate
                kefuTel = model!!.kefuTel
                if (!ListUtil.isEmpty(model!!.dataList)){
                    adapter = OrderDetailGoodsAdapter(activity,model!!.dataList)
                    list.addAll(model!!.dataList)
                    bind?.lvGoods?.adapter = adapter
                    bind?.lvGoods?.onItemClickListener = object :AdapterView.OnItemClickListener{
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val bundle = Bundle()
                            // The position indexes model.dataList, which is the same list handed
                            // to the adapter, and model is read when the click happens rather than
                            // when the listener is set.
                            bundle.putString("id", model!!.dataList[position].id)
                            MyApplication.openActivity(activity, CommodityDetailsActivity::class.java, bundle)
                        }
                    }
                }
                status = model!!.status
                // A null rider icon or name keeps the value already held; the map marker takes the
                // held icon.
                if (model!!.riderIcon!=null){
                    riderIcon = model!!.riderIcon!!
                }
                if (model!!.riderName!=null){
                    riderName = model!!.riderName!!
                }
                // Hidden first; statuses "1" and "2" show it again only when yujiSendTime is
                // non-empty, while "4" and "5" always show it.
                bind?.tvYjTime?.visibility = View.GONE
                // A status outside "0" to "5" changes no button, leaving the layout's own texts
                // and visibility.
                when(model!!.status){
                    "0"->{//付款
                        waitTime = model!!.waitTime
                        bind?.tvLeft?.text = "取消订单"
                        bind?.tvRight?.text = "立即支付"
                        if (!StringUtil.isEmpty(model!!.lngAndLat)){
                            val split = model!!.lngAndLat?.split(",")
                            if (split!!.size==2){
                                addTextToGoogleMap("等待付款", LatLng(model!!.lngAndLat!!.split(",")[1].toDouble(),
                                        model!!.lngAndLat!!.split(",")[0].toDouble()),riderIcon)
                            }
                        }
                    }
                    "1"->{//接单
                        bind?.tvLeft?.text = "联系卖家"
                        bind?.tvRight?.text = "申请退款"
                        // In this status only the left button stays visible.
                        bind?.tvRight?.visibility = View.GONE
                        if (!StringUtil.isEmpty(model!!.lngAndLat)){
                            val split = model!!.lngAndLat?.split(",")
                            if (split!!.size==2){
                                addTextToGoogleMap("商家已接单", LatLng(model!!.lngAndLat!!.split(",")[1].toDouble(),
                                        model!!.lngAndLat!!.split(",")[0].toDouble()),riderIcon)
                            }
                        }
                        if (!StringUtil.isEmpty(model!!.yujiSendTime)){
                            bind?.tvYjTime?.visibility = View.VISIBLE
                            bind?.tvYjTime?.text = "预计送达时间："+model!!.yujiSendTime
                        }else{
                            bind?.tvYjTime?.visibility = View.GONE
                        }
                    }
                    "2"->{//配送中
                        bind?.tvLeft?.visibility = View.GONE
                        bind?.tvRight?.text = "确认收货"
                        bind?.tvRiderName?.text = model!!.riderName
                        bind?.tvRiderPhone?.text = "派单员："+model!!.riderTele
                        bind?.tvRiderSendedTime?.text = model!!.zhipaiTime
                        bind?.llSend?.visibility = View.VISIBLE
                        bind?.tvOrderState?.text = "商品正在配送"
                        if (!StringUtil.isEmpty(model!!.lngAndLat)){
                            // Status "2" also needs more than six characters, so a short value
                            // such as "1,2" (length 3) places no marker.
                            if(model!!.lngAndLat.length>6) {
                                val split = model!!.lngAndLat?.split(",")
                                if (split!!.size == 2) {
                                    addTextToGoogleMap("商品正在配送", LatLng(model!!.lngAndLat!!.split(",")[1].toDouble(),
                                            model!!.lngAndLat!!.split(",")[0].toDouble()), riderIcon)
                                }
                            }
                        }
                        if (!StringUtil.isEmpty(model!!.yujiSendTime)){
                            bind?.tvYjTime?.visibility = View.VISIBLE
                            bind?.tvYjTime?.text = "预计送达时间："+model!!.yujiSendTime
                        }else{
                            bind?.tvYjTime?.visibility = View.GONE
                        }
                    }
                    "3"->{
                        //去评价
                        bind?.tvLeft?.visibility = View.GONE
                        bind?.tvRight?.text = "去评价"
                        bind?.tvRiderName?.text = model!!.riderName
                        bind?.tvRiderPhone?.text = "派单员："+model!!.riderTele
                        bind?.tvRiderSendedTime?.text = model!!.zhipaiTime
                        bind?.llSend?.visibility = View.VISIBLE
                    }
                    "4"->{
                        bind?.tvLeft?.visibility = View.GONE
                        bind?.tvRight?.text = "已完成"
                        bind?.tvRiderName?.text = model!!.riderName
                        bind?.tvRiderPhone?.text = "派单员："+model!!.riderTele
                        bind?.tvRiderSendedTime?.text = model!!.zhipaiTime
                        bind?.llSend?.visibility = View.VISIBLE
                        bind?.tvYjTime?.visibility = View.VISIBLE
                        bind?.tvYjTime?.text = "感谢您在示例商城购物，期待您的再次光临"
                        bind?.tvLeft?.text = "随便逛逛"
                        bind?.tvRight?.text = "再来一单"
                    }
                    "5"->{
                        bind?.tvYjTime?.visibility = View.VISIBLE
                        bind?.tvYjTime?.text = "感谢您在示例商城购物，期待您的再次光临"
                        bind?.tvLeft?.text = "随便逛逛"
                        bind?.tvRight?.text = "再来一单"
                    }
                }
                bind?.tvName?.text = model!!.name
                bind?.tvPhone?.text = model!!.telephone
                bind?.tvAddress?.text = model!!.address
                // StaticUtil.money is put in front of the raw string from the server, with no
                // number formatting.
                bind?.tvSendPrice?.text = StaticUtil.money+model!!.freight
                bind?.tvPrice?.text = StaticUtil.money+model!!.payMoney
                payMoney = model!!.payMoney
                bind?.tvPayType?.text = model!!.payMethod
                // Optional fields are written only when non-empty, so an empty value leaves
                // whatever text the view already shows.
                if (!StringUtil.isEmpty(model!!.remark)){
                    bind?.tvLiuyan?.text = model!!.remark
                }
                if (!StringUtil.isEmpty(model!!.orderNum)){
                    bind?.tvOrderNum?.text = "订单号："+model!!.orderNum
                }
                if (!StringUtil.isEmpty(model!!.payTime)){
                    bind?.tvPayTime?.text = "付款时间："+model!!.payTime
                }
                if (!StringUtil.isEmpty(model!!.fahuoTime)){
                    bind?.tvSendTime?.text = "发货时间："+model!!.fahuoTime
                }
                if (!StringUtil.isEmpty(model!!.wanchengTime)){
                    bind?.tvEndTime?.text = "完成时间："+model!!.wanchengTime
                }
            }
        }
        single.compose(SingleCompose.compose(soi, activity)).subscribe({

        },{

        })
    }

    /**
     * Sends {"cmd":"confirmShouhuo","id":id}; unlike getOrderDetail this request is bound to the
     * activity's lifecycle, so activity must be a non-null LifecycleOwner or the cast below
     * throws.
     */
    fun confirmShouhuo(id: String) {
        val params = HashMap<String, String>()
        params["cmd"] = "confirmShouhuo"
        params["id"] = id
        val json = Gson().toJson(params)
        val single = retrofit.getData(json).async()
        val soi = object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                // The event carries a fresh, empty DoOrderModel, so it only signals that an order
                // changed to subscribers of that type.
                EventBus.getDefault().post(DoOrderModel())
                // Finishing happens only after success; a failed request leaves the screen open.
                activity?.finish()
            }
        }
        single.compose(SingleCompose.compose(soi, activity)).bindLifeCycle(activity as LifecycleOwner).subscribe({
        }, {
        })
    }

    /**
     * Each call adds one more marker without removing earlier ones, and every exception inside is
     * printed and swallowed, so a map failure still lets the rest of onSuccess fill the screen.
     */
    private fun addTextToGoogleMap(textStr: String, latLng: LatLng,icon:String) {
        try {
            // Zoom level 14 centres the camera directly on the order's coordinates before the
            // marker is added.
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
            var mapMarker: Marker? = null
            // Initializing the Maps SDK with the activity before BitmapDescriptorFactory is used
            // avoids its not-initialized error when the map is not yet ready.
            MapsInitializer.initialize(activity)
            val inflater = LayoutInflater.from(activity)
            val companyZoneView = inflater.inflate(R.layout.layout_map_rider_location, null)
            val txtTitle = companyZoneView.findViewById<TextView>(R.id.tv_state)
            /** 創建Marker 標注要顯示的位置 */
            txtTitle.text = textStr
            companyZoneView.buildDrawingCache()
            val bmp = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)
            // Anchor (0.5, 1) pins the icon's bottom centre to latLng, so the pin's tip marks the
            // point.
            val markerOptions = MarkerOptions().position(latLng)
                .icon(bmp).title(textStr).anchor(0.5f, 1f)
            /** 在地圖上顯示Marker */
            mapMarker = googleMap?.addMarker(markerOptions)
            // The adapter is set for the whole map, so whichever marker opens its window gets this
            // call's text, rider icon and waitTime.
            googleMap?.setInfoWindowAdapter(CustomInfoWindowAdpter(activity, textStr,icon,waitTime))
            // Opens the window at once instead of waiting for the user to tap the marker.
            mapMarker?.showInfoWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
