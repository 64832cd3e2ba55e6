/*
 * Drives the search screen: it loads the user's search history from the server and shows each
 * keyword as a tappable chip, clears that history, and opens the results screen for a keyword.
 * Both network methods build a JSON command string holding the current uid, send it through
 * getRetrofit().getData, async and SingleCompose, and change the layout only in onSuccess. bind
 * must be set before any method runs, because every method and callback reads it.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.SearchResultActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.SearchHistoryModel
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivitySearchBinding
import io.reactivex.Single

/**
 * 搜索的VM
 */
class SearchViewModel : BaseViewModel() {
    /**
     * Must be assigned by the owning screen before any call, since reading a lateinit property
     * before it is set throws.
     */
    lateinit var bind: ActivitySearchBinding

    @SuppressLint("CheckResult")
    fun searchHistory(): Single<String> {
        // The server selects the operation from cmd, and uid is read from StaticUtil each time the
        // method is called.
        val data = "{\"cmd\":\"getHistoryList\",\"uid\":\"${StaticUtil.uid}\"}"
        return getRetrofit()
                .getData(data)
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        // The raw response string is parsed here, and each entry of dataList
                        // becomes one chip.
                        val model = Gson().fromJson(response, SearchHistoryModel::class.java)
                        // Old chips are removed first, so loading again replaces the history
                        // instead of appending to it.
                        bind.flHistory.removeAllViews()
                        for (itemHot in model.dataList) {
                            // The chip is inflated with clMain as parent only for layout params
                            // (attachToRoot is false) and is then added to flHistory explicitly.
                            val view = LayoutInflater.from(activity).inflate(R.layout.layout_flow_talent_type, bind.clMain, false) as TextView
                            view.text = itemHot.keyword
                            view.setOnClickListener {
                                // A non-empty keyword skips the edit-text fallback in toSearch, so
                                // tapping a chip searches for that exact word.
                                toSearch(itemHot.keyword)
                            }
                            bind.flHistory.addView(view)
                        }

                    }
                }, activity))
    }

    //    搜索
    fun toSearch(key: String) {
        // The parameter is shadowed by a var so it can be replaced by the typed text.
        var key = key
        // An empty key, such as from the search button, falls back to whatever is typed in
        // etSearch.
        if (TextUtils.isEmpty(key)) {
            key = AbStrUtil.etTostr(bind.etSearch)
        }
        if (TextUtils.isEmpty(key)) {
            // When both the key and the edit text are empty, only a top snackbar is shown and no
            // screen opens.
            ToastUtil.showTopSnackBar(activity, "请输入搜索内容")
            return
        }
        val bundle = Bundle()
        // The results screen expects the keyword under "key".
        bundle.putString("key", key)
        MyApplication.openActivity(activity, SearchResultActivity::class.java, bundle)
    }

    fun ClearKey(): Single<String> {
        val data = "{\"cmd\":\"clearHistoryList\",\"uid\":\"${StaticUtil.uid}\"}"
        return getRetrofit()
                .getData(data)
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        // After the server confirms, only the local chips are removed; the history
                        // is not reloaded.
                        bind.flHistory.removeAllViews()
                    }
                }, activity))
    }
}
