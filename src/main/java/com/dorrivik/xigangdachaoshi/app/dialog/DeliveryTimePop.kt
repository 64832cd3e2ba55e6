/*
 * Shows a bottom popup with four non-looping wheels for choosing a delivery year, month-day, hour
 * and minute, starting from today. The init block fills the label lists and binds them to the
 * wheels. It then reports the selection through DateCallBack straight away, again after every
 * wheel change, and once more on confirm. Selections are kept as indexes into the lists, so
 * whenever a list is rebuilt its index has to be reset.
 */
package com.dorrivik.xigangdachaoshi.app.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.util.getDateTime
import com.weigan.loopview.LoopView

import java.util.Calendar

/**
 * The callback receives display labels, not numbers, such as "3月20日" and "08时".
 */
class DeliveryTimePop(context: Context?, var wheelViewCallBack: DateCallBack) : PopupWindow(context) {

    private val yearList by lazy { ArrayList<String>() }
    private val monthList by lazy { ArrayList<String>() }
    private val dayList by lazy { ArrayList<String>() }
    private val hourList by lazy { ArrayList<String>() }
    private val minList by lazy { ArrayList<String>() }

    /**
     * Selected indexes into yearList, dayList, hourList and minList; 0 means the first entry.
     */
    internal var yearPosition = 0
    internal var dayPosition = 0
    internal var hourPosition = 0
    internal var minPosition = 0
    /**
     * Today's year, month (1-based) and day of month, set once in init; getDay compares against
     * them to drop past days.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_date, null)
        val yearWheel = contentView.findViewById<View>(R.id.loopView) as LoopView
        val dayWheel = contentView.findViewById<View>(R.id.loopView2) as LoopView
        val hourWheel = contentView.findViewById<View>(R.id.loopView3) as LoopView
        val minWheel = contentView.findViewById<View>(R.id.loopView4) as LoopView
        yearWheel.setTextSize(16f)
        dayWheel.setTextSize(16f)
        hourWheel.setTextSize(16f)

        if (yearList.isEmpty()) {
            val c: Calendar = Calendar.getInstance()

            year = c.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, hence the +1.
            month = c.get(Calendar.MONTH) + 1
            day = c.get(Calendar.DAY_OF_MONTH)

            // Puts this year into yearList and fills dayList with the rest of this month plus the
            // next month. When the current month is 12, it adds next year to yearList instead.
            getDay(year.toString(), month.toString())
            getHour()
            getMin()
        }

        yearWheel.setNotLoop()
        yearWheel.setItems(yearList)
        yearWheel.setCurrentPosition(yearPosition)
        dayWheel.setNotLoop()
        dayWheel.setItems(dayList)
        // dayList was just built, so index 0 is today.
        dayPosition = 0
        dayWheel.setCurrentPosition(dayPosition)
        hourWheel.setNotLoop()
        hourWheel.setItems(hourList)
        hourWheel.setCurrentPosition(hourPosition)
        minWheel.setNotLoop()
        minWheel.setItems(minList)
        minWheel.setCurrentPosition(minPosition)

        // Reports the default selection before any scrolling, so the caller has a value even if
        // the user confirms at once.
        wheelViewCallBack.position(yearList[yearPosition], dayList[dayPosition], hourList[hourPosition], minList[minPosition])

        yearWheel.setListener { index ->
            yearPosition = index
            // Index 1 exists only once yearList has a second entry, which happens when the current
            // month is 12; choosing it lists every day of January of next year. Index 0 rebuilds
            // the list starting from today.
            if (index == 1) {
                getDay((year + 1).toString(), "1")
                dayWheel.setItems(dayList)
                // dayList was replaced, so the old index could point past its end; resetting to 0
                // keeps it valid.
                dayPosition = 0
                dayWheel.setCurrentPosition(dayPosition)
            } else {
                getDay(year.toString(), month.toString())
                dayWheel.setItems(dayList)
                dayPosition = 0
                dayWheel.setCurrentPosition(dayPosition)
            }
            // The year argument follows the year wheel's index.
            wheelViewCallBack.position(yearList[yearPosition], dayList[dayPosition], hourList[hourPosition], minList[minPosition])
        }

        dayWheel.setListener { index ->
            dayPosition = index
            wheelViewCallBack.position(yearList[yearPosition], dayList[dayPosition], hourList[hourPosition], minList[minPosition])

        }

        hourWheel.setListener { index ->
            hourPosition = index
            wheelViewCallBack.position(yearList[yearPosition], dayList[dayPosition], hourList[hourPosition], minList[minPosition])

        }

        minWheel.setListener { index ->
            minPosition = index
            wheelViewCallBack.position(yearList[yearPosition], dayList[dayPosition], hourList[hourPosition], minList[minPosition])

        }

        // Confirm resends the current labels and closes. Cancel closes without a final callback,
        // but earlier scroll callbacks have already been delivered.
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            wheelViewCallBack.position(yearList[yearPosition], dayList[dayPosition], hourList[hourPosition], minList[minPosition])
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }

        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = android.R.style.Animation_InputMethod
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * 获取日期
     */
    private fun getDay(year: String, month: String) {
        // The year wheel calls this again; each year is listed once.
        if (!yearList.contains("${year}年")) yearList.add("${year}年")
        // maxDay, returned by getDateTime, is the upper bound of the day loop.
        val maxDay = getDateTime.MaxDayFromDay_OF_MONTH(year.toInt(), month.toInt())
        dayList.clear()
        for (i in 1..maxDay) {
            // For the current year and month, only days from today onward are kept. If today is
            // the 20th and maxDay is 31, this yields "3月20日" to "3月31日" (taking month 3 as the
            // example).
            if (year.toInt() == this.year && month.toInt() == this.month) {
                if (i >= this.day) {
                    dayList.add("${month}月${i}日")
                }
            } else {
                dayList.add("${month}月${i}日")
            }

            if (i == maxDay) {
                break
            }
        }

        // Month 12 has no following month in the same year, so the year wheel offers next year
        // rather than appending January here.
        if (month.toInt() == 12) {
            if (!yearList.contains("${this.year + 1}年")) yearList.add("${this.year + 1}年")
        } else {
            // Only the current year appends the following month, giving e.g. "3月20日" to "3月31日"
            // and then "4月1日" to "4月30日". Next year's January skips this.
            if (year.toInt() == this.year) {
                val nextMonthMaxDay = getDateTime.MaxDayFromDay_OF_MONTH(year.toInt(), month.toInt() + 1)
                for (i in 1..nextMonthMaxDay) {
                    dayList.add("${month.toInt() + 1}月${i}日")
                    if (i == nextMonthMaxDay) {
                        break
                    }
                }
            }
        }
    }

    /**
     * 获取时间
     */
    private fun getHour() {
        // Zero-padded labels, e.g. 0 → "00时", 9 → "09时", 23 → "23时"; the index equals the hour.
        for (i in 0..23) {
            if (i < 10) {
                hourList.add("0${i}时")
            } else {
                hourList.add("${i}时")
            }
        }
    }

    private fun getMin() {
        // The same padding for 60 minute labels; the index equals the minute.
        for (i in 0..59) {
            if (i < 10) {
                minList.add("0${i}分")
            } else {
                minList.add("${i}分")
            }
        }
    }

    interface DateCallBack {
        fun position(year: String, monthDay: String, hour: String, minute: String)
    }
}
