/*
 * Drives a monthly check-in calendar screen. init reads today's year, month and day, shows a
 * zero-padded month title, and fills a seven-column grid from the month's day list and week value,
 * with no signed dates yet. getQianDaoList asks the server for the signed dates of the current
 * year and month, then keeps the returned points and sign flag and rebuilds the grid with the
 * count. sign posts a check-in and, on success, shows a dialog with the points kept by the last
 * successful getQianDaoList call. bind and activity must be set before init, and init must run
 * first so year and month are not still 0.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.databinding.ObservableField
import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.dialog.QianDaoDialog
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.SignCalendarAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.QianDaoModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.getDateTime
import com.dorrivik.xigangdachaoshi.databinding.ActivityQiaodaoBinding

import io.reactivex.Single

import java.text.DecimalFormat

class QianDaoViewModel : BaseViewModel() {
    /**
     * Must be assigned before init, because init and both success callbacks write to its views.
     */
    lateinit var bind: ActivityQiaodaoBinding
    var date = ObservableField<String>()

    private lateinit var adapter: SignCalendarAdapter

    //    年份
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    /**
     * Set by getDateTime.getWeek and passed to the adapter with dayList; recomputed whenever the
     * grid is rebuilt.
     */
    private var week: Int = 0

    //    当月已经签到的时间集合
    private var dateList = arrayListOf<QianDaoModel.dataModel>()
    /**
     * Day entries for the month from getDateTime.getMonthDay, used as the grid's cells.
     */
    private var dayList = arrayListOf<Int>()

    /**
     * Pads to at least two digits, so 3 becomes "03" and 12 stays "12"; built on first use.
     */
    val decimalFormat: DecimalFormat by lazy { DecimalFormat("00") }

    /**
     * Empty until getQianDaoList succeeds, so sign shows an empty value if it runs first.
     */
    var integral: String = ""
    var isSign: String = ""

    fun init() {
        // Seven columns give one column per weekday.
        bind.recyclerView.layoutManager = GridLayoutManager(activity, 7)
        year = getDateTime.getYear()
        month = getDateTime.getMonth()
        day = getDateTime.getNowDay()
        date.set("${year}年${format(month)}月")

//        星期几
        week = getDateTime.getWeek(year, month)
//        当月天数集合
        dayList = getDateTime.getMonthDay(year, month)

        // dateList is still empty here, so no day shows as signed until the list request returns;
        // activity!! throws if activity is null.
        adapter = SignCalendarAdapter(activity!!, dayList, week, dateList, day)
        bind.recyclerView.adapter = adapter
    }


    fun format(i: Int): String = decimalFormat.format(i)

    fun getQianDaoList(): Single<String> {
        // The month is sent as year-MM, so month 3 goes out as "03".
        val json =
            "{\"cmd\":\"getSignList\",\"month\":\"$year-${format(month)}\",\"uid\":\"${StaticUtil.uid}\"}"

        return retrofit.getData(json)
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val qianDaoModel = Gson().fromJson(response, QianDaoModel::class.java)
                    integral = qianDaoModel.integral
                    isSign = qianDaoModel.isSign
                    dateList = qianDaoModel.dataList

                    // A new adapter is built because dateList now points to the response list,
                    // while the old adapter still holds the list it was built with. The grid is
                    // recomputed for the month shown, which the arrows may have changed.
                    week = getDateTime.getWeek(year, month)
                    dayList = getDateTime.getMonthDay(year, month)
                    adapter = SignCalendarAdapter(activity!!, dayList, week, dateList, day)
                    bind.recyclerView.adapter = adapter
                    // The count is the number of entries in the returned list.
                    bind.tvNum.text = "已签到天数：${dateList.size}"
                }
            }, activity))
    }


    /**
     * The sign response body is not read; the dialog uses integral from the last list load.
     */
    fun sign(): Single<String> {
        val json = "{\"cmd\":\"signUser\",\"uid\":\"${StaticUtil.uid}\"}"

        return retrofit.getData(json)
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    QianDaoDialog.show(activity!!, integral)
                }
            }, activity))
    }

}
