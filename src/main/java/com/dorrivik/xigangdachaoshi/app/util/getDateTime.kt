/*
 * Date helpers built on Calendar. They give the current year, month and day, and for a given year
 * and month the day count and the weekday of the 1st, which getMonthDay combines into a list of
 * calendar cells.
 */
package com.dorrivik.xigangdachaoshi.app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具，月份都从 1 开始
 */
object getDateTime {

    /** 当前年 */
    val year: Int
        @JvmName("currentYear") get() = Calendar.getInstance().get(Calendar.YEAR)

    /** 当前月（1-12） */
    val month: Int
        @JvmName("currentMonth") get() = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun getYear(): Int = year

    fun getMonth(): Int = month

    /** 今天是几号 */
    fun getNowDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** 某月的天数 */
    fun MaxDayFromDay_OF_MONTH(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c.clear()
        // Calendar months count from 0, so month 2 sets February; clear() first drops the current
        // time.
        c.set(year, month - 1, 1)
        return c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** 某月 1 号是星期几：1 为星期日 */
    fun getWeek(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c.clear()
        c.set(year, month - 1, 1)
        return c.get(Calendar.DAY_OF_WEEK)
    }

    /** 日历格子：1 .. (前面空格数 + 当月天数)，格子值减 (week - 1) 即为日期 */
    fun getMonthDay(year: Int, month: Int): ArrayList<Int> {
        val list = ArrayList<Int>()
        // A month starting on a Tuesday (week 3) with 30 days gives cells 1 to 32.
        for (i in 1..getWeek(year, month) - 1 + MaxDayFromDay_OF_MONTH(year, month)) list.add(i)
        return list
    }

    /** yyyy-MM-dd */
    fun getYMD(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
}
