/*
 * Shows a monthly sign-in calendar. init wires the view model and loads the sign-in list once. The
 * left and right arrows change the view model's year and month, rewrite the date label and reload
 * the list; the right arrow stops at a limit taken from getDateTime. The sign-in button sends a
 * request through the view model unless StaticUtil.isNoSign or the view model's isSign blocks it,
 * then reloads the list. The list's JSON sets the button to 已签到 when its isSign is "1".
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import android.view.View
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.QianDaoDialog
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.QianDaoModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.QianDaoViewModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.getDateTime
import com.dorrivik.xigangdachaoshi.databinding.ActivityQiaodaoBinding
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_qiaodao.*

class QianDaoActivity : BaseActivity<ActivityQiaodaoBinding, QianDaoViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_qiaodao
    }

    override fun getBaseViewModel(): QianDaoViewModel {
        return QianDaoViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("签到")
        tv_enter.text = "点击签到"
        tv_enter.setOnClickListener(this)
        viewModel?.let {
            it.bind = binding
            binding.viewmodel = it
            it.init()
            getQianDaoList()
        }

        iv_left.setOnClickListener(this)
        iv_rightt.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                viewModel?.let {
                    // January wraps back to December of the previous year; there is no lower limit
                    // on paging back.
                    if (it.month == 1) {
                        it.month = 12
                        it.year--
                    } else {
                        it.month--
                    }
                    // The label is the year, 年, the month passed through format, then 月; the list
                    // is then reloaded for that month.
                    val text = (it.year).toString() + "年" + it.format(it.month) + "月"
                    tv_date.text = text

                    getQianDaoList()
                }
            }
            R.id.iv_rightt -> {

                viewModel?.let {
                    // Before getDateTime's year any month may advance, with December rolling over
                    // into January of the next year.
                    if (it.year < getDateTime.year) {
                        if (it.month == 12) {
                            it.month = 1
                            it.year++
                        } else {
                            it.month += 1
                        }
                    } else if (it.year >= getDateTime.year) {
                        // no paging past the current month
                        if (it.month > getDateTime.month - 1) {
                            // In getDateTime's year with getDateTime.month at 5, month 4 advances
                            // to 5, but at month 5 (5 > 4) the handler returns, leaving the label
                            // and list unchanged.
                            return
                        }
                        if (it.month == 12) {
                            it.month = 1
                            it.year++
                        } else {
                            it.month += 1
                        }
                    }

                    val text = (it.year).toString() + "年" + it.format(it.month) + "月"
                    tv_date.text = text

                    getQianDaoList()
                }
            }
            R.id.tv_enter -> {
                // When isNoSign returns true, handling stops before the view model is touched.
                if (StaticUtil.isNoSign(this))
                    return

                viewModel?.let {
                    // An isSign of "1" on the view model skips the request entirely.
                    if (it.isSign == "1") {
                        return
                    }
                    // On success the list is reloaded so the button label can change; errors are
                    // shown as a toast.
                    it.sign().bindLifeCycle(this)
                        .subscribe(Consumer<String> { t ->

                            getQianDaoList()
                        }, Consumer<Throwable> { t -> toastFailure(t) })
                }
            }
        }
    }

    fun getQianDaoList() {
        viewModel?.let {
            it.getQianDaoList().bindLifeCycle(this)
                .subscribe(Consumer<String> { t ->
                    val model = Gson().fromJson(t, QianDaoModel::class.java)
                    // A result of "1" ends handling here, so the button label stays as it is.
                    if (model.result.equals("1")) {

                        return@Consumer
                    }

                    if (model.isSign.equals("1")) {
                        // Only this case changes the label; when isSign is not "1", the current
                        // text is kept.
                        tv_enter.text = "已签到"
                    }

                }, Consumer<Throwable> { t -> toastFailure(t) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the sign-in dialog through its class-level call once the screen is destroyed.
        QianDaoDialog.diss()
    }
}
