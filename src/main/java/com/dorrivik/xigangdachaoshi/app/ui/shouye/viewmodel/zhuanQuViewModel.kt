/*
 * Shows a paged product list for one special zone together with a header image scaled to the
 * screen width. init attaches the lazily created adapter and opens product details when an item is
 * tapped. getZhuanQu fetches page `page` of zone `id`: page 1 replaces the list and reads
 * totalPage, and any other page appends. On page 1 with a non-empty topImage, returnBitmap
 * downloads the image on a worker thread and then posts message 0 to handler, which sizes
 * bind.image and shows the bitmap on the handler's thread. bind, id and isShow must be set before
 * init and getZhuanQu are called.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dorrivik.huaihuatransit.app.util.ControlWidthHeight
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ZhuanQuAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ZhuanQuModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityZhuanquBinding
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlin.concurrent.thread

/**
 * 专区的VM
 */
class zhuanQuViewModel : BaseViewModel() {
    lateinit var bind: ActivityZhuanquBinding
    /**
     * Being lazy, the adapter reads activity and isShow at first use (in init), so later changes
     * to isShow do not reach it.
     */
    val adapter: ZhuanQuAdapter by lazy { ZhuanQuAdapter(activity!!, isShow) }
    /**
     * One-based and sent as nowPage; callers advance it for load-more, and totalPage is updated
     * only from a page-1 response.
     */
    var page = 1
    var totalPage = 1
    var isShow = ""
    var id = ""
    /**
     * Written by the download thread and read by the handler; it stays uninitialized if no
     * download has succeeded.
     */
    private lateinit var zhuanquBitmap: Bitmap

    fun init() {
        bind.recyclerView.layoutManager = LinearLayoutManager(activity)
        bind.recyclerView.adapter = adapter
        bind.recyclerView.setLoadingMoreEnabled(true)
        adapter.setMyListener { itemBean:ShouYeModel.dataModel,position ->
            val bundle = Bundle()
            // The details screen expects the product id under "id".
            bundle.putString("id", itemBean.id)
            MyApplication.openActivity(activity, CommodityDetailsActivity::class.java, bundle)
        }

    }

    fun getZhuanQu(): Single<String> {
        val data = "{\"cmd\":\"specialProductList\",\"id\":\"$id\",\"uid\":\"${StaticUtil.uid}\",\"nowPage\":\"$page\"}"
        return getRetrofit()
                .getData(data)
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val model = Gson().fromJson(response, ZhuanQuModel::class.java)
                        // Page 1 counts as a refresh: it ends the pull-to-refresh indicator and
                        // replaces the adapter data.
                        if (page == 1) {
                            bind.recyclerView.refreshComplete()
                            totalPage = model.totalPage
                            adapter.upData(model.dataList)
                            //加载头图
                            if (!StringUtil.isEmpty(model.topImage))
                                returnBitmap(model.topImage)
                        } else {
                            // Any later page ends the load-more indicator and appends its items.
                            bind.recyclerView.loadMoreComplete()
                            adapter.loadMore(model.dataList)
                        }
                    }
                }, activity))
    }

    /**
     * 在子线程下载网络图片，结束后通知handler显示
     */
    fun returnBitmap(url: String) {
        // The download runs off the main thread because Android does not allow network I/O on the
        // main thread.
        thread {
            //从服务器端获取
            var mUrl: URL? = null
            var bitmap: Bitmap? = null
            try {
                // 获取URL对象
                mUrl = URL(url)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            try {
                // 通过URL的openConnection（）方法获取HttpURLConnection对象
                val conn = mUrl!!
                        .openConnection() as HttpURLConnection
                // 设置输入流
                conn.doInput = true
                // 进行Http连接
                conn.connect()
                // 将得到的数据转化成InputStream
                val `is` = conn
                        .inputStream
                // 将得到的数据转换成图片
                bitmap = BitmapFactory.decodeStream(`is`)
                zhuanquBitmap = bitmap
                `is`.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The message is sent whether or not the download worked, so the handler runs every
            // time and its catch handles a missing bitmap.
            val message = Message()
            message.what = 0
            handler.sendMessage(message)
        }
    }

    /**
     * Created with the looper of the thread that constructs this view model, so handleMessage runs
     * on that thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg?.what) {
                0 ->//图片下载结束
                    try {
                        val w = zhuanquBitmap.width
                        val h = zhuanquBitmap.height
                        //得到屏幕宽度
                        val display = activity!!.windowManager.defaultDisplay
                        val screenWidth = display.width
                        ControlWidthHeight.input(screenWidth, bind.image)
                        // The height keeps the image's aspect ratio: a 750×300 bitmap has ratio
                        // 2.5, so on a 1080-wide screen the view becomes 1080×432.
                        ControlWidthHeight.inputhigh((screenWidth / (w.toDouble() / h)).toInt(), bind.image)
                        bind.image.setImageBitmap(zhuanquBitmap)
                    } catch (ignore: Exception) {

                    }

            }

        }
    }
}
