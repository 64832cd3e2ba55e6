/*
 * Drives a goods-browsing screen: it loads a category list, shows first-level categories in a side
 * menu and their second-level ones in a FloorView filter, and pages goods from the server into
 * rvComm. Menu taps, filter taps and selectMenu all write yjCategoryId, ejCategoryId, type and
 * page, then call commList, which reads those fields to build its request. On page 1 a response
 * replaces the goods list; on later pages it is appended. bind and fragment must be set before
 * init or any request, because the lazy adapters and every handler dereference them.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Geocoder
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.customview.FloorView
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.buysend.adapter.BuySendAdapter
import com.dorrivik.xigangdachaoshi.app.ui.buysend.adapter.BuySendItemAdapter
import com.dorrivik.xigangdachaoshi.app.ui.buysend.adapter.BuySendMenuAdapter
import com.dorrivik.xigangdachaoshi.app.ui.buysend.model.CommGoodsModel
import com.dorrivik.xigangdachaoshi.app.ui.buysend.model.MenuSelectModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ThreadUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.FragmentBuyBinding
import io.reactivex.Single
import java.io.IOException
import java.util.Locale
import kotlin.concurrent.thread

class BuySendViewModel : BaseViewModel() {
    lateinit var bind: FragmentBuyBinding
    /**
     * Sent unchanged as the "type" of each goods request; a menu tap puts it back to 0.
     */
    var type = 0
    val menuAdapter by lazy { BuySendMenuAdapter() }
    /**
     * Lazy, so the first access must come after fragment is set; the same holds for itemAdapter.
     */
    val commAdapter by lazy { BuySendAdapter(fragment!!.activity as Activity) }
    /**
     * Holds every goods entry loaded so far and backs itemAdapter, which is only notified after
     * each response.
     */
    val itemList = arrayListOf<CommGoodsModel.dataModel>()
    val itemAdapter by lazy { BuySendItemAdapter(fragment!!.activity as Activity, itemList) }
    val menuList = arrayListOf<MenuSelectModel.dataModel>()
    var ejCategoryList = arrayListOf<MenuSelectModel.ejCategoryModel>()
    /**
     * Cleared to an empty ejCategoryId whenever the first-level category changes, so the next
     * request sends an empty second-level id.
     */
    var yjCategoryId = "1"
    var ejCategoryId = ""
    /**
     * The page number to request; only a first-page response updates totalPage.
     */
    var page: Int = 1
    var totalPage: Int = 1
    /**
     * Id of a first-level category to open once the categories arrive; when it is empty, the first
     * category stays selected.
     */
    var selectid = ""
    fun init() {
        abLog.e("id", selectid)
        val linearLayoutManager = LinearLayoutManager(fragment!!.activity)
        bind.rvMenu.layoutManager = linearLayoutManager
        menuAdapter.showItemAnimator = false
        bind.rvMenu.adapter = menuAdapter
        menuAdapter.setMyListener { itemBean, i ->
            noSelectMenu()
            // select stores the row index rather than a flag; after noSelectMenu sets all rows to
            // -1, tapping row 2 leaves only that row at 2.
            menuList[i].select = i
            menuAdapter.upData(menuList)
            // Clearing first stops the previous category's filter names from staying next to the
            // new ones.
            bind.fvTable.clearList()//清空表格
            setTable(menuList[i].ejCategoryList)
            yjCategoryId = menuList[i].id
            ejCategoryId = ""
            ejCategoryList = menuList[i].ejCategoryList
            type = 0//综合排序，与下面的颜色一致
            page = 1
            commAdapter.menuName = menuList[i].name
            //获取商品
            commList()
            // Price and count labels go back to the plain tab colour and the comprehensive label
            // to the theme colour, matching type 0.
            bind.tvPrice.setTextColor(fragment!!.activity!!.resources.getColor(R.color.colorTabText))
            AbStrUtil.setDrawableRight(fragment!!.activity!!, R.drawable.ic_menu_down_up_down, bind.tvPrice, 5)
            bind.tvComp.setTextColor(fragment!!.activity!!.resources.getColor(R.color.colorTheme))
            bind.tvNum.setTextColor(fragment!!.activity!!.resources.getColor(R.color.colorTabText))
            bind.fvTable.isArrowDown = true//设置箭头朝下
        }
        val commLayoutManager = LinearLayoutManager(fragment!!.activity)
        bind.rvComm.layoutManager = commLayoutManager
        bind.rvComm.setPullRefreshEnabled(false)//禁止下拉刷新
        bind.rvComm.setLoadingMoreEnabled(true)//开启上拉加载
        bind.rvComm.adapter = commAdapter
        //商品Item点击事件
        commAdapter.setMyListener { itemBean, i ->
            val bundle = Bundle()
            // The detail screen receives the goods id under the key "id".
            bundle.putString("id", itemBean.id)
            MyApplication.openActivity(fragment!!.activity, CommodityDetailsActivity::class.java, bundle)
        }
        //筛选点击回调
        bind.fvTable.setFloorViewOnclick(object : FloorView.FloorViewOnclick {
            override fun floorViewOPosition(position: Int) {
                page = 1
                // position indexes the ejCategoryList from the last menu choice, the same list
                // whose names setTable added, so positions line up.
                ejCategoryId = ejCategoryList[position].id
                commList()
                bind.fvTable.setArrow(true)
                bind.fvTable.isArrowDown = true//设置箭头朝下
            }
        })
        //绑定滑动监听
        bind.rvComm.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // In this vertical list dx is 0, so this holds for any positive dy, that is,
                // scrolling toward later items.
                if (dx < dy) {//向上滑动
                    bind.fvTable.isArrowDown = true//设置筛选箭头朝下
                    bind.fvTable.setArrow(true)
                }
            }
        })
        bind.rvMenu.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx < dy) {//向上滑动
                    bind.fvTable.isArrowDown = true//设置筛选箭头朝下
                    bind.fvTable.setArrow(true)
                }
            }
        })
    }

    fun noSelectMenu() {
        // -1 marks a row as unselected.
        for (item in menuList) {
            item.select = -1
        }
    }

    //分类菜单
    fun getCategoryList(): Single<String> {
        val cmd = "{\"cmd\":\"categoryList\"}"
        abLog.e("查询即买即送", cmd)
        return retrofit.getData(cmd).async().compose(SingleCompose.composeNoLoading(object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                val model: MenuSelectModel = Gson().fromJson(response, MenuSelectModel::class.java)
                // Clearing before addAll makes a repeated call replace the menu instead of
                // duplicating it.
                if (menuList.isNotEmpty()) {
                    menuList.clear()
                }
                menuList.addAll(model.dataList)
                // With no categories, the adapter is not updated, no filter is built and no goods
                // are requested.
                if (menuList.isEmpty()) {
                    return
                }
                menuList[0].select = 0
                menuAdapter.upData(menuList)
                yjCategoryId = menuList[0].id
                ejCategoryId = ""
                ejCategoryList = menuList[0].ejCategoryList
                setTable(ejCategoryList)
                //获取商品
                // A matching selectid loads its own category in selectMenu: a first-category request
                // sent as well could answer last and replace that list.
                if (menuList.none { it.id == selectid }) commList()
                // Does nothing when selectid is empty or matches no category.
                selectMenu()
            }

        }, fragment!!.activity))
    }

    //设置筛选
    fun setTable(list: ArrayList<MenuSelectModel.ejCategoryModel>) {
        val names = arrayListOf<String>()
        abLog.e("二级分类", Gson().toJson(list))
        // Names keep the list's order, so a FloorView position maps straight back to an
        // ejCategoryList index.
        for (i in 0..list.size - 1) {
            names.add(list[i].name)
        }
        bind.fvTable.addDisplayItem(names, 1)
        bind.fvTable.setRecyclerView(bind.rvComm, VirtualLayoutManager(fragment!!.activity as Activity));//绑定数据源
    }

    //获取商品
    @SuppressLint("CheckResult")
    fun commList() {
        // The sort labels and filter are shown before each request, even one that then fails.
        showShaiXuan()
        // All values go in as strings; for example, a first tap on category "5" sends yjCategoryId
        // "5", ejCategoryId "", type "0" and nowPage "1".
        val cmd = "{\"cmd\":\"jmjsProductList\",\"uid\":\"${StaticUtil.uid}\",\"yjCategoryId\":\"$yjCategoryId\",\"ejCategoryId\":\"$ejCategoryId\",\"type\":\"$type\",\"nowPage\":\"$page\"}"
        retrofit.getData(cmd).async().compose(SingleCompose.composeNoLoading(object : SingleObserverInterface {
            @SuppressLint("CheckResult")
            override fun onSuccess(response: String) {
                val model: CommGoodsModel = Gson().fromJson(response, CommGoodsModel::class.java)
                // The first page resets both lists and records totalPage; later pages append to
                // both commAdapter and itemList.
                if (page == 1) {
                    itemList.clear()
                    totalPage = model.totalPage
                    itemList.addAll(model.dataList)
                    commAdapter.upData(model.dataList)
                } else {
                    commAdapter.loadMore(model.dataList)
                    itemList.addAll(model.dataList)
                }
                // itemAdapter holds itemList itself, so a notify is enough to show the change.
                itemAdapter.notifyDataSetChanged()
                // Ends the load-more state so rvComm can ask for the next page again.
                bind.rvComm.loadMoreComplete()
                bind.rvComm.refreshComplete()
            }
        }, fragment!!.activity)).bindLifeCycle(fragment!!).subscribe({

        }) {
            // A failed page is asked for again by the next load-more.
            if (page > 1) page--
            toastFailure(it)
        }
    }

    /**
     * Repeats the menu-tap steps for the entry whose id equals selectid, but leaves type, the
     * label colours and commAdapter.menuName as they were.
     */
    fun selectMenu() {
        if (TextUtils.isEmpty(selectid)) {
            return
        }
        for (i in 0..menuList.size - 1) {
            if (menuList[i].id == selectid) {
                noSelectMenu()
                menuList[i].select = i
                menuAdapter.upData(menuList)
                bind.fvTable.clearList()//清空表格
                setTable(menuList[i].ejCategoryList)
                yjCategoryId = menuList[i].id
                ejCategoryId = ""
                ejCategoryList = menuList[i].ejCategoryList
                page = 1
                commList()
                return
            }
        }
    }

    /*
    显示筛选布局
     */
    fun showShaiXuan() {
        // Makes the sort labels and the filter visible; nothing in this class hides them again.
        bind.tvComp.visibility = View.VISIBLE
        bind.tvNum.visibility = View.VISIBLE
        bind.flPrice.visibility = View.VISIBLE
        bind.fvTable.visibility = View.VISIBLE
    }

    //获取位置信息
    fun location() {
        // The default locale makes the returned place names follow the device language.
        val geocoder = Geocoder(fragment!!.activity, Locale.getDefault())
        // The lookup goes over the network, so it runs off the main thread and the label is set
        // back on it.
        thread {
            try {
                // Geocoder performs a lookup that can throw IOException, for example without
                // network, or answer null without a geocoder service; then the address label is
                // left unchanged.
                val fromLocation = geocoder.getFromLocation(StaticUtil.lat, StaticUtil.lng, 1)
                abLog.e("地址信息", Gson().toJson(fromLocation));
                if (fromLocation != null && fromLocation.isNotEmpty()) {
                    // Only the first result's subLocality is shown; the label is set on the main
                    // thread because views must not be touched from this worker thread.
                    ThreadUtil.runOnMainThread(Runnable { bind.tvAddress.text = fromLocation[0].subLocality })
                }
            } catch (e: IOException) {

            }
        }
    }
}
