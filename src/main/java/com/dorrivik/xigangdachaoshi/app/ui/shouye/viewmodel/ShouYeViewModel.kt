/*
 * Builds a screen from one header view and one list. init inflates the header (banner,
 * announcement flipper, category pager, five fixed images and a second list), adds it above
 * bind.rvLike and wires every click. getShouyeData sends the indexInfo command for nowPage. On
 * success it refills the header and replaces the list items when nowPage is 1, and appends the
 * items on later pages. The click handlers read bannerList, gonggaoList and specialImageList at
 * click time, so clicks act on the last loaded data. bind must be assigned and init called before
 * a response arrives, because onSuccess writes to the lateinit views; location separately writes
 * bind.tvAddress.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ViewFlipper

import cc.ibooker.ztextviewlib.AutoVerticalScrollTextViewUtil
import cc.ibooker.ztextviewlib.MarqueeTextView

import com.google.gson.Gson
import com.dorrivik.huaihuatransit.app.util.ControlWidthHeight
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ZhuanQuActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.DynamicPagerAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.FullyGridLayoutManager
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ShouYeLikeAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ShouYeMenuAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ShouYeZhuanQuAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideRImageLoader
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ThreadUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.FragmentShouyeBinding
import com.dorrivik.xigangdachaoshi.indicator.IndicatorView
import com.youth.banner.Banner
import com.youth.banner.RoundImageView
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.transformer.AccordionTransformer

import io.reactivex.Single

import java.io.IOException
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Serves as the click listener for the five fixed images (onClick) and for the scrolling text
 * callback (onMyClickListener). Nearly every method dereferences fragment with !!, so fragment
 * must be set before any of them runs.
 */
class ShouYeViewModel : BaseViewModel(), AutoVerticalScrollTextViewUtil.OnMyClickListener,
    View.OnClickListener {
    //轮播图
    private lateinit var banner: Banner
    //顶部导航
    private lateinit var id_indicator: IndicatorView
    /**
     * Holds the category pages built in setUpViewpager; id_indicator is attached to it after each
     * rebuild.
     */
    private lateinit var viewPager: ViewPager
    //公告滚动
    private lateinit var viewflipper: ViewFlipper
    //专区图片
    private lateinit var iv_zhuanqu0: RoundImageView
    /**
     * iv_zhuanqu0 through iv_zhuanqu4 show specialImageList entries 0 to 4, and onClick maps each
     * view id back to that same index.
     */
    private lateinit var iv_zhuanqu1: ImageView
    private lateinit var iv_zhuanqu2: ImageView
    private lateinit var iv_zhuanqu3: ImageView
    private lateinit var iv_zhuanqu4: ImageView
    private lateinit var rv_menu: RecyclerView
    private lateinit var rv_zhuanqu: RecyclerView
    /**
     * Must be assigned before init, which reads bind.rvLike; location also writes bind.tvAddress.
     */
    lateinit var bind: FragmentShouyeBinding
    /**
     * Lazy, so fragment's activity is read on first use, which is inside init.
     */
    private val likeAdapter by lazy { ShouYeLikeAdapter(fragment!!.activity as Activity) }

    /**
     * Filled in the same order as gonggaoList, one title per announcement.
     */
    private val textList by lazy { ArrayList<CharSequence>() }
    /**
     * Filled only while empty, so later page-1 responses keep the first set of announcements and
     * do not rebuild the flipper.
     */
    private val gonggaoList by lazy { ArrayList<ShouYeModel.gonggaoModel>() }
    /**
     * onSuccess reads this field when the response arrives, not when the request is sent, to
     * choose between replacing and appending the list.
     */
    var nowPage: Int = 1 //列表当前页
    /**
     * Updated only from page-1 responses.
     */
    var totalPage: Int = 1

    /**
     * Creates the header view and stores its child views in the lateinit fields; the page-1 branch
     * of getShouyeData depends on those fields.
     */
    fun init() {
        val view = LayoutInflater.from(fragment!!.activity)
            .inflate(R.layout.header_shouye, null, false)!!
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        banner = view.findViewById(R.id.banner)
        viewflipper = view.findViewById(R.id.viewflipper)
        viewflipper.inAnimation =
            AnimationUtils.loadAnimation(fragment!!.activity, R.anim.swither_in_animation)
        viewflipper.outAnimation =
            AnimationUtils.loadAnimation(fragment!!.activity, R.anim.swither_out_animation)
        // The flipper shows each announcement for 4000 ms before the next one.
        viewflipper.flipInterval = 4000
        viewPager = view.findViewById(R.id.view_pager)
        id_indicator = view.findViewById(R.id.id_indicator)
        rv_menu = view.findViewById(R.id.rv_menu)
        val menuManager = LinearLayoutManager(fragment!!.activity)
        menuManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_menu.layoutManager = menuManager
        // menuAdapter is a separate instance from the per-page adapters that setUpViewpager
        // creates, and nothing here fills it.
        rv_menu.adapter = menuAdapter
        rv_zhuanqu = view.findViewById(R.id.rv_zhuanqu)
        rv_zhuanqu.isFocusable = false
        iv_zhuanqu0 = view.findViewById(R.id.iv_product10)
        iv_zhuanqu1 = view.findViewById(R.id.iv_product11)
        iv_zhuanqu2 = view.findViewById(R.id.iv_product12)
        iv_zhuanqu3 = view.findViewById(R.id.iv_product13)
        iv_zhuanqu4 = view.findViewById(R.id.iv_product14)
        iv_zhuanqu0.setOnClickListener(this)
        iv_zhuanqu1.setOnClickListener(this)
        iv_zhuanqu2.setOnClickListener(this)
        iv_zhuanqu3.setOnClickListener(this)
        iv_zhuanqu4.setOnClickListener(this)
        bind.rvLike.layoutManager = LinearLayoutManager(fragment!!.activity)
        // The header is added as the first row of rvLike, so it scrolls together with the product
        // list.
        bind.rvLike.addHeaderView(view)
        bind.rvLike.adapter = likeAdapter
        bind.rvLike.isFocusable = false
        // Load-more stays off until a response brings a non-empty dataList.
        bind.rvLike.setLoadingMoreEnabled(false)
        likeAdapter.setMyListener { itemBean, _ -> //点击商品
            toCommDetails(itemBean.id)
        }
        val zhuanQuManager = LinearLayoutManager(fragment!!.activity)
        rv_zhuanqu.layoutManager = zhuanQuManager
        rv_zhuanqu.adapter = zhuanQuAdapter
        banner.setBannerAnimation(AccordionTransformer::class.java)
        banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) { //轮播图点击
                // A type "0" banner id is a product id. Any other type treats the id as a URL and
                // opens WebActivity with the fixed title "详情".
                if (bannerList[position].type == "0") {
                    toCommDetails(bannerList[position].id)
                } else {
                    val bundle = Bundle()
                    bundle.putString("title", "详情")
                    bundle.putString("url", bannerList[position].id)
                    MyApplication.openActivity(
                        fragment!!.activity,
                        WebActivity::class.java,
                        bundle
                    )
                }
            }
        })
    }

    /**
     * Opens CommodityDetailsActivity with the id under key "id". The product list, the banner and
     * the announcements all use this key.
     */
    fun toCommDetails(id: String) {
        val bundle = Bundle()
        bundle.putString("id", id)
        abLog.e("商品id", id)
        MyApplication.openActivity(
            fragment!!.activity,
            CommodityDetailsActivity::class.java,
            bundle
        )
    }

    /**
     * bannerList and imageList are parallel, with imageList[i] = bannerList[i].image, so a banner
     * position indexes both lists.
     */
    private val bannerList by lazy { ArrayList<ShouYeModel.bannerModel>() }
    private val imageList by lazy { ArrayList<String>() }
    private val menuAdapter by lazy { ShouYeMenuAdapter() }
    /**
     * Holds the first five specials, shown in the fixed images; specialZhuanQuList holds the rest,
     * shown in rv_zhuanqu.
     */
    private val specialImageList by lazy { ArrayList<ShouYeModel.specialModel>() }
    val specialZhuanQuList by lazy { ArrayList<ShouYeModel.specialModel>() }
    private val zhuanQuAdapter by lazy { ShouYeZhuanQuAdapter() }

    /**
     * 专区
     */
    override fun onClick(v: View?) {
        // Before the first successful load the list is empty, so taps on the fixed images do
        // nothing.
        if (specialImageList.isEmpty()) {
            return
        }
        val position: Int
        // The ids match those assigned to iv_zhuanqu0 through iv_zhuanqu4 in init, giving indexes
        // 0 to 4.
        when (v?.id) {
            R.id.iv_product10 -> position = 0
            R.id.iv_product11 -> position = 1
            R.id.iv_product12 -> position = 2
            R.id.iv_product13 -> position = 3
            R.id.iv_product14 -> position = 4
            else -> position = -1
        }
        // Passes the special's id, name (as "title"), image and isShow to ZhuanQuActivity.
        val bundle = Bundle()
        bundle.putString("id", specialImageList[position].id)
        bundle.putString("title", specialImageList[position].name)
        bundle.putString("image", specialImageList[position].image)
        bundle.putString("isShow", specialImageList[position].isShow)
        MyApplication.openActivity(fragment!!.activity, ZhuanQuActivity::class.java, bundle)
        val json = Gson().toJson(specialImageList[position])
        abLog.e("专区", json)
    }

    /**
     * 首页
     */
    fun getShouyeData(): Single<String> {
        // The command JSON is built by string templating, and uid and nowPage are sent as strings;
        // for example, nowPage 2 produces "nowPage":"2". Neither value is escaped.
        val cmd = "{\"cmd\":\"indexInfo\",\"uid\":\"${StaticUtil.uid}\",\"nowPage\":\"$nowPage\"}"
        abLog.e("首页", cmd)
        // Nothing in this method touches the views directly; all parsing and view updates happen
        // in the onSuccess passed to SingleCompose.composeNoLoading.
        return retrofit
            .getData(cmd).async()
            .compose(SingleCompose.composeNoLoading(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val shouYeModel = Gson().fromJson(response, ShouYeModel::class.java)
                    val json = Gson().toJson(shouYeModel.dataList)
                    abLog.e("猜你喜欢", json)
                    // Only the first page carries header content, so banner, menu, announcements
                    // and specials are rebuilt only on page 1.
                    if (nowPage == 1) {
                        totalPage = shouYeModel.totalPage
                        // Both parallel lists are cleared together so that a refresh does not
                        // duplicate banners or shift imageList against bannerList.
                        if (bannerList.isNotEmpty()) {
                            bannerList.clear()
                            imageList.clear()
                        }
                        bannerList.addAll(shouYeModel.bannerList)
                        for (bannerModel in bannerList) {
                            imageList.add(bannerModel.image)
                        }
                        //轮播图
                        banner.setImages(imageList)
                            .setImageLoader(GlideRImageLoader())
                            .start()
                        //菜单
                        setUpViewpager(shouYeModel.categoryList)
                        //滚动公告
                        if (gonggaoList.isEmpty()) {
                            // Copies the announcements once, then rebuilds the flipper from empty
                            // so each announcement gets exactly one child view.
                            gonggaoList.addAll(shouYeModel.gonggaoList)
                            viewflipper.removeAllViews()
                            textList.clear()
                            for (gonggao in gonggaoList) {
                                textList.add(gonggao.title)
                                viewflipper.addView(getFlipperText(gonggao))
                            }
                            // Flipping starts only after all children are added.
                            viewflipper.startFlipping()
                        }
                        val specialJson = Gson().toJson(shouYeModel.specialList)
                        abLog.e("专区", specialJson)
                        // Cleared before refilling, so a page-1 refresh replaces the specials
                        // instead of adding to them.
                        if (specialImageList.isNotEmpty()) {
                            specialImageList.clear()
                        }
                        // Entries 0 to 4 go to the fixed images in order: index i is loaded into
                        // iv_zhuanqu{i} and reopened by onClick at the same index.
                        specialImageList.addAll(shouYeModel.specialList.subList(0, 5))
                        GlideUtil.glideLoad(
                            fragment!!.activity,
                            specialImageList[0].image,
                            iv_zhuanqu0
                        )
                        GlideUtil.glideLoad(
                            fragment!!.activity,
                            specialImageList[1].image,
                            iv_zhuanqu1
                        )
                        GlideUtil.glideLoad(
                            fragment!!.activity,
                            specialImageList[2].image,
                            iv_zhuanqu2
                        )
                        GlideUtil.glideLoad(
                            fragment!!.activity,
                            specialImageList[3].image,
                            iv_zhuanqu3
                        )
                        GlideUtil.glideLoad(
                            fragment!!.activity,
                            specialImageList[4].image,
                            iv_zhuanqu4
                        )
                        Log.e("专区", Gson().toJson(specialImageList))
                        if (specialZhuanQuList.isNotEmpty()) {
                            specialZhuanQuList.clear()
                        }
                        // Everything from index 5 onward goes to rv_zhuanqu; for example, 8
                        // specials leave 3 rows in that list.
                        specialZhuanQuList.addAll(shouYeModel.specialList.subList(5, shouYeModel.specialList.size))
                        zhuanQuAdapter.upData(specialZhuanQuList)
                    }
                    // Load-more is switched on once any response brings items, and nothing here
                    // switches it off again.
                    if (shouYeModel.dataList.isNotEmpty()) bind.rvLike.setLoadingMoreEnabled(true) //加载更多
                    // Both the refresh and the load-more states are ended on every response,
                    // whichever one triggered the request.
                    bind.rvLike.refreshComplete()
                    bind.rvLike.loadMoreComplete()
                    // Page 1 replaces the product list; any other page appends to it.
                    if (nowPage == 1) {
                        likeAdapter.upData(shouYeModel.dataList)
                        bind.rvLike.refreshComplete()
                    } else {
                        likeAdapter.loadMore(shouYeModel.dataList)
                        bind.rvLike.loadMoreComplete()
                    }

                }
            }, fragment!!.activity))
    }

    /**
     * 公告动态文字
     */
    private fun getFlipperText(gonggao: ShouYeModel.gonggaoModel): MarqueeTextView {
        // Inflates one announcement row and returns its MarqueeTextView as the flipper child.
        val view = LayoutInflater.from(fragment!!.activity).inflate(R.layout.filpper_news, null)
        val myFlipperTV = view.findViewById<MarqueeTextView>(R.id.text)
        myFlipperTV.text = gonggao.title
        // The click uses the gonggao captured for this view, not a position, so each row opens its
        // own target: a product for type "0", otherwise a web page with its id as the URL.
        myFlipperTV.setOnClickListener {
            val bundle = Bundle()
            if (gonggao.type == "0") { //商品
                bundle.putString("id", gonggao.id)
                MyApplication.openActivity(fragment!!.activity, CommodityDetailsActivity::class.java, bundle)
            } else {
                bundle.putString("title", gonggao.title) //h5
                bundle.putString("url", gonggao.id)
                MyApplication.openActivity(fragment!!.activity, WebActivity::class.java, bundle)
            }
        }
        return myFlipperTV
    }

    //点击了公告
    override fun onMyClickListener(position: Int, text: CharSequence?) {
        // Looks the announcement up by position in gonggaoList; only type "0" opens anything,
        // which is a product.
        if (gonggaoList[position].type == "0") { //商品详情
            val bundle = Bundle()
            bundle.putString("id", gonggaoList[position].id)
            MyApplication.openActivity(fragment!!.activity, CommodityDetailsActivity::class.java, bundle)
        }
    }

    /**
     * 菜单适配
     */
    private fun setUpViewpager(data: List<ShouYeModel.categoryModel>) {
        // An empty category list leaves the previous pager adapter and height as they were.
        if (data.isEmpty()) {
            return
        }
        // More than five categories gets 180 dp, room for two rows of the five-column grid; five
        // or fewer gets 90 dp, room for one row.
        if (data.size > 5) {
            val linearParams = viewPager.layoutParams as ConstraintLayout.LayoutParams
            linearParams.height = ControlWidthHeight.dip2px(fragment?.activity!!, 180)
            viewPager.layoutParams = linearParams
        } else {
            val linearParams = viewPager.layoutParams as ConstraintLayout.LayoutParams
            linearParams.height = ControlWidthHeight.dip2px(fragment?.activity!!, 90)
            viewPager.layoutParams = linearParams
        }

        // Each page holds up to n = 10 categories, and pageCount rounds up. For example, 23
        // categories gives count 2, remainder 3 and pageCount 3.
        val n = 10
        val count = data.size / n
        val remainder = data.size - count * n
        val pageCount = if (remainder > 0) count + 1 else count
        val pagerAdapter: DynamicPagerAdapter = object : DynamicPagerAdapter() {
            override fun getView(container: ViewGroup, position: Int): View {
                val list = ArrayList<ShouYeModel.categoryModel>()

                // With at most 10 categories, the single page shows all of them.
                if (data.size < n + 1) {
                    list.addAll(data)
                } else if (remainder > 0) {
                    // The last page takes the tail; with 23 categories, page 2 gets indexes 20 to
                    // 22.
                    if (position == pageCount - 1) {
                        list.addAll(data.subList(count * n, data.size))
                    } else {
                        list.addAll(data.subList(position * n, (position + 1) * n))
                    }
                } else {
                    // When the size is an exact multiple of 10, every page takes a full slice of
                    // 10.
                    list.addAll(data.subList(position * n, (position + 1) * n))
                }

                //这个布局就是用于回收复用的根布局，每个条目都是这样的布局
                //初始化布局对象
                val pageView: View = fragment!!.activity!!.layoutInflater.inflate(
                    R.layout.item_recycler, null
                )
                val recyclerView: RecyclerView =
                    pageView.findViewById(com.luck.picture.lib.R.id.recyclerView)
                // Sets this page's recycler id to the page position, so each page's recycler has a
                // different id.
                recyclerView.id = position
                //初始化数据
                val manager =
                    FullyGridLayoutManager(fragment!!.activity!!, 5)
                manager.orientation = LinearLayoutManager.VERTICAL
                val adapter = ShouYeMenuAdapter()
                recyclerView.adapter = adapter
                recyclerView.layoutManager = manager
                adapter.upData(list)
                // A category tap opens MainActivity with the category id under key "id".
                adapter.setMyListener { itemBean, _ ->
                    val bundle = Bundle()
                    bundle.putString("id", itemBean.id)
                    MyApplication.openActivity(fragment!!.activity, MainActivity::class.java, bundle)
                }
                //添加子布局到ViewPagr当中
                return pageView
            }

            //指定ViewPager的页数
            override fun getCount(): Int {
                return pageCount
            }
        }

        //将适配器和数据添加给ViewPager
        viewPager.adapter = pagerAdapter
        //将ViewPager页面设置成当前数量，避免出现销毁的情况
        viewPager.offscreenPageLimit = pageCount
        //ViewPager设置到第一页
        viewPager.currentItem = 0
        //进行顶部导航设置
        id_indicator.setViewPager(viewPager)
    }

    /**
     * 定位
     */
    fun location() {
        // getFromLocation blocks while resolving, so it runs off the main thread; an IOException
        // (no network) or a null answer (no geocoder service) leaves the address text unchanged.
        // Only one result is requested.
        val geocoder: Geocoder = Geocoder(fragment!!.activity, Locale.getDefault())
        // Runs the lookup on a new thread each time location is called.
        thread {
            try {
                // The coordinates are read from StaticUtil when the thread runs, not when location
                // is called.
                val fromLocation: List<Address>? =
                    geocoder.getFromLocation(StaticUtil.lat, StaticUtil.lng, 1)
                val json = Gson().toJson(fromLocation)
                abLog.e("地址信息", json)
                if (fromLocation != null && fromLocation.isNotEmpty()) {
                    // The view is updated through ThreadUtil.runOnMainThread because this code
                    // runs on the worker thread; the first result's subLocality becomes the
                    // address text.
                    ThreadUtil.runOnMainThread(Runnable { bind.tvAddress.text = fromLocation[0].subLocality })
                }
            } catch (e: IOException) {
            }
        }
    }
}
