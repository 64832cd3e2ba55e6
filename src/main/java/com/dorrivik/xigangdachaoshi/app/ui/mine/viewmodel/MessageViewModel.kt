/*
 * Shows a paged, pull-to-refresh list of push messages in an XRecyclerView, with single-item
 * delete and clear-all. init sets up the recycler and adapter on the binding and loads page 1.
 * Refresh resets page to 1, and load-more moves it forward until it reaches totalPage. getList
 * sends a JSON command through retrofit and merges the reply into the shared list that the adapter
 * shows. Every view step is skipped while bind is null, and delete and clear change the same list
 * only after the server reports success.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.UserMessageAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityMessageRiderBinding
import io.reactivex.functions.Consumer

//推送消息列表
class MessageViewModel : BaseViewModel() {

    var bind: ActivityMessageRiderBinding? = null
    var adapter: UserMessageAdapter? = null
    /**
     * The adapter is given this same instance, and loading, deleting and clearing all change it in
     * place rather than replacing it.
     */
    var list = arrayListOf<DataListModel>()
    /**
     * page is 1-based and names the page last asked for, while totalPage is taken from each
     * successful reply and caps load-more.
     */
    var page = 1
    var totalPage = 1

    fun init() {
        bind?.apply {

            xRecyclerView.refreshProgressStyle = 22
            xRecyclerView.loadingMoreProgressStyle = 4
            xRecyclerView.defaultRefreshHeaderView?.run {
                setRefreshTimeVisible(true)
            }
            xRecyclerView.layoutManager = GridLayoutManager(getActivity(), 1)
            xRecyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    bind?.run {
                        // A refresh turns load-more back on, because onLoadMore turns it off once
                        // the last page is reached.
                        xRecyclerView.setLoadingMoreEnabled(true)
                    }
                    page = 1
                    getList()
                }

                override fun onLoadMore() {
                    // With totalPage 3, pages 1 to 3 load, and the next load-more sees page 3,
                    // turns loading off and sends no request.
                    if (page >= totalPage) {
                        bind?.run {
                            xRecyclerView.setLoadingMoreEnabled(false)
                        }
                        return
                    }
                    page++
                    getList()
                }
            })
        }

        adapter = UserMessageAdapter(getActivity(), list)

        adapter?.setOnItemClickListener(object : UserMessageAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {

                val bundle = Bundle()
                // position indexes list directly, so it must match what the adapter shows; the
                // title and contentUrl go to WebActivity under the keys "title" and "url".
                bundle.putString("title", list[position].title)
                bundle.putString("url", list[position].contentUrl)
                MyApplication.openActivity(getActivity(), WebActivity::class.java, bundle)
            }
        })
        adapter?.setOnItemDelListener(object : UserMessageAdapter.OnItemDelListener {
            override fun OnItemDel(position: Int) {
                delMessage(position)
            }
        })
        bind?.run {
            xRecyclerView.adapter = adapter
        }


        // This first load uses page 1, so the list is replaced, not appended to.
        getList()
    }

    //获取消息列表
    fun getList() {
        // The map is turned into the JSON request body, and nowPage carries the current page
        // number.
        val map = hashMapOf<String, String>()
        map["cmd"] = "messageaList"
        map["uid"] = StaticUtil.uid
        map["type"] = "0"
        map["nowPage"] = page.toString()

        retrofit.getData(Gson().toJson(map)).async()
                .compose(SingleCompose.compose(object :SingleObserverInterface{
                    override fun onSuccess(response: String) {
                        val mineModel = Gson().fromJson(response, MineModel::class.java)
                        // totalPage is updated on every success, so the next onLoadMore compares
                        // page with the latest count.
                        totalPage = mineModel.totalPage.toInt()
                        bind?.run {
                            xRecyclerView.refreshComplete()
                            xRecyclerView.loadMoreComplete()
                        }
                        // Page 1 replaces the contents, for a first load or a refresh, while later
                        // pages are appended.
                        if (page == 1) list.clear()
                        list.addAll(mineModel.dataList)
                        adapter?.notifyDataSetChanged()

                        // The recycler is hidden when no messages remain and shown again once any
                        // are loaded.
                        if (list.size == 0) {
                            bind?.run {
                                xRecyclerView.visibility = View.GONE

                            }

                        } else {
                            bind?.run {
                                xRecyclerView.visibility = View.VISIBLE
                            }

                        }
                    }
                },getActivity()))
                .subscribe(Consumer {
                    // The success consumer also stops both progress indicators, since the observer
                    // above may stop them only in onSuccess.
                    bind?.run {
                        xRecyclerView.refreshComplete()
                        xRecyclerView.loadMoreComplete()
                    }
                }, Consumer {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--
                    bind?.run {
                        xRecyclerView.refreshComplete()
                        xRecyclerView.loadMoreComplete()
                    }
                })

    }

    fun delMessage(position: Int) {
        val map = hashMapOf<String, String>()
        map["cmd"] = "delMessage"
        // The message id is read by position, so position must still be a valid index when this is
        // called.
        map["id"] = list[position].id

        retrofit.getData(Gson().toJson(map)).async()
                .compose(SingleCompose.compose(object :SingleObserverInterface{
                    override fun onSuccess(response: String) {
                        val mineModel = Gson().fromJson(response, MineModel::class.java)
                        // The row is removed at once, and refresh() then fires onRefresh, which
                        // reloads from page 1 so that page numbers stay in step with the server.
                        list.removeAt(position)
                        adapter?.notifyDataSetChanged()
                        bind?.xRecyclerView?.refresh()
                    }
                },getActivity()))
                .subscribe(Consumer {
                }, Consumer {
                })
    }

    fun clearMessageList() {
        val map = hashMapOf<String, String>()
        map["cmd"] = "clearMessageList"
        map["uid"] = StaticUtil.uid
        retrofit.getData(Gson().toJson(map)).async()
                .compose(SingleCompose.compose(object :SingleObserverInterface{
                    override fun onSuccess(response: String) {
                        // Only the local list is emptied; page and totalPage keep their values
                        // until the next refresh.
                        list.clear()
                        adapter?.notifyDataSetChanged()
                    }
                },getActivity()))
                .subscribe(Consumer {
                }, Consumer {
                })
    }
}
