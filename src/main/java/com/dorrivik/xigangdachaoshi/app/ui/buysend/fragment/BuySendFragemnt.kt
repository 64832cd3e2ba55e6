/*
 * Shows a paged, sortable goods list driven by BuySendViewModel. init registers with EventBus,
 * gives the view model the binding and the "id" argument, and starts the category load and, when
 * there is a location fix, a location lookup. It then wires up pull-refresh, load-more and the
 * sort tabs. Every reload goes through the view model's page, type and commList(). onResume
 * retries the category load while the menu list is empty, and EventBus strings trigger a location
 * lookup or a list refresh until onDestroy unregisters.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.fragment

import android.view.View

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.buysend.viewmodel.BuySendViewModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.SearchActivity
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.FragmentBuyBinding
import kotlinx.android.synthetic.main.fragment_buy.*

import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BuySendFragemnt : BaseFragment<FragmentBuyBinding, BuySendViewModel>(), View.OnClickListener {

    /** The latest category load; it is disposed once it has answered. */
    private var categoryLoad: Disposable? = null


    override fun getLayoutId(): Int {

        return R.layout.fragment_buy
    }

    override fun getBaseViewModel(): BuySendViewModel {
        return BuySendViewModel()
    }

    override fun init() {

        // Paired with the unregister in onDestroy, this lets onEvent receive posted strings.
        EventBus.getDefault().register(this)

        viewModel?.apply {


            bind = binding

            arguments?.let {
                // The category id is stored before init() and the first category load run; with no
                // arguments, selectid keeps its earlier value.
                viewModel!!.selectid = it.getString("id")
            }

            init()

            // Success needs no handling here and a failure shows as a toast; the kept Disposable
            // lets onResume tell whether this load is still pending.
            categoryLoad = bindLifeCycle(getCategoryList(), this@BuySendFragemnt).subscribe(
                {},
                {
                    toastFailure(it)
                })

            // Only a location fix (a latitude other than 0) is looked up.
            if (StaticUtil.getLat() != 0.0)
                location()

        }

        // Both gestures are on: pull-to-refresh reloads page 1, and load-more asks for the next
        // page.
        rv_comm.setLoadingMoreEnabled(true)
        rv_comm.setPullRefreshEnabled(true)
        rv_comm.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

                viewModel?.let {
                    it.page = 1
                    it.commList()
                }

            }

            override fun onLoadMore() {
                viewModel?.apply {
                    // The page advances before the check: with totalPage 3 and page 3, page
                    // becomes 4, which is past the end, so loading stops without a request.
                    page += 1
                    if (page > totalPage) {
                        rv_comm.loadMoreComplete()
                        return
                    }

                    commList()
                }


            }

        })

        fl_search.setOnClickListener(this)
        tv_comp.setOnClickListener(this)
        tv_num.setOnClickListener(this)
        fl_price.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()

        // The menu list stays empty until a category load fills it, so each resume retries that
        // load with errors ignored, unless one is still on its way (as init's is at the first
        // resume). This throws if viewModel is null.
        if (viewModel?.menuList?.isEmpty()!! && categoryLoad?.isDisposed != false) {
            viewModel?.let {
                it.getCategoryList()?.let { categoryList ->
                    categoryLoad = bindLifeCycle(categoryList, this)?.subscribe(
                        {

                        },
                        {

                        })
                }
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_search -> {
                MyApplication.openActivity(getActivity(), SearchActivity::class.java)

            }
            R.id.tv_comp -> {
                // The tapped tab takes the theme colour, the other two take the tab text colour,
                // and the price icon goes back to its unsorted form.
                tv_comp.setTextColor(resources.getColor(R.color.colorTheme))
                tv_num.setTextColor(resources.getColor(R.color.colorTabText))
                tv_price.setTextColor(resources.getColor(R.color.colorTabText))
                AbStrUtil.setDrawableRight(
                    getActivity()!!,
                    R.drawable.ic_menu_down_up_down,
                    tv_price,
                    5
                )
                viewModel?.let {
                    // Every sort change restarts from page 1, so the new order loads from the top.
                    it.type = 0
                    it.page = 1
                    it.commList()
                }
            }
            R.id.tv_num -> {
                tv_num.setTextColor(resources.getColor(R.color.colorTheme))
                tv_comp.setTextColor(resources.getColor(R.color.colorTabText))
                tv_price.setTextColor(resources.getColor(R.color.colorTabText))
                AbStrUtil.setDrawableRight(
                    getActivity()!!,
                    R.drawable.ic_menu_down_up_down,
                    tv_price,
                    5
                )
                viewModel?.let {
                    it.type = 1
                    it.page = 1
                    it.commList()
                }

            }
            R.id.fl_price -> {

                viewModel?.apply {
                    // toggle the price sort direction
                    if (type == 0 || type == 1 || type == 2)
                    {

                        // From sort 0, 1 or 2, a tap picks 3 with the down icon; from 3 it picks 2
                        // with the up icon, so repeated taps alternate 3, 2, 3.
                        type = 3
                        AbStrUtil.setDrawableRight(
                            getActivity()!!,
                            R.drawable.ic_menu_down,
                            tv_price,
                            5
                        )

                    } else if (type == 3)
                    {
                        type = 2
                        AbStrUtil.setDrawableRight(
                            getActivity()!!,
                            R.drawable.ic_menu_up,
                            tv_price,
                            5
                        )

                    }

                    // Any other type value is left unchanged, but the list still reloads from page
                    // 1.
                    page = 1
                    commList()
                }


                tv_price.setTextColor(resources.getColor(R.color.colorTheme))
                tv_num.setTextColor(resources.getColor(R.color.colorTabText))
                tv_comp.setTextColor(resources.getColor(R.color.colorTabText))
            }

        }
    }

    /**
     * Receives plain String events from the default EventBus; strings other than these two are
     * ignored.
     */
    @Subscribe
    fun onEvent(id: String) {
        when (id) {
            "location" -> {
                viewModel?.location()
            }
            "refreshCar" ->
                rv_comm.refresh()
        }
    }

    /**
     * Entry point for other code: the id must be stored before selectMenu() runs.
     */
    fun selectMenu(id: String) {

        viewModel?.let {
            it.selectid = id
            it.selectMenu()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Nothing is loaded here; all loading starts in init and onResume.
     */
    override fun loadData() {}

}
