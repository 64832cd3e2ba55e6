/*
 * Drives a sign-in calendar grid in a RecyclerView: one cell per entry of list, with the first
 * week - 1 cells left blank and the rest showing a day number derived from the list value. A day
 * is drawn white on a circular background when any entry in dateList has a time string ending in
 * that day as two digits.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.QianDaoModel
import com.dorrivik.xigangdachaoshi.app.util.abLog

import java.util.ArrayList

/**
 * 签到日历表
 * */
class SignCalendarAdapter(val context: Context, val list: ArrayList<Int>, val week: Int, val dateList: ArrayList<QianDaoModel.dataModel>,
                          val days: Int)
    : RecyclerView.Adapter<SignCalendarAdapter.ViewHolder>() {

    private var flag = -1

    /**
     * Inflating with the parent but without attaching lets the cell keep its layout params from
     * item_calendar.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count includes the leading blank cells, so list must hold an entry for each of them.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Leading blanks use INVISIBLE so they still take their grid space and the first day lands
        // in the right column.
        if (position < week - 1) {//空格
            //隐藏
            holder.tv_day.visibility = View.INVISIBLE
        } else {
            // Example: with week = 3 and a list value of 5 the cell shows "3".
            val day: String = (list.get(position) - week + 1).toString()
            holder.tv_day.text = day
            // A recycled cell may have been a blank or a signed day.
            holder.tv_day.visibility = View.VISIBLE
            // Plain colour and no background come first; the loop below may then mark the cell as
            // signed.
            holder.tv_day.setTextColor(context.resources.getColor(R.color.txt_lv5))
            holder.tv_day.background = null
            val size = dateList.size
            // Every entry is checked, with no early exit; any match marks the cell.
            for (i in 0 until size) {
                val time = dateList.get(i).time
                var paddedDay = day
                // Example: day "7" becomes "07" so it can match a time ending in "07"; two-digit
                // days stay as they are.
                if (day.length == 1) {
                    paddedDay = "0" + day
                }
                abLog.e("今天", time.substring(time.length - 2, time.length) + "," + paddedDay)
                if (paddedDay == time.substring(time.length - 2, time.length)) {//签到
                    holder.tv_day.setTextColor(context.resources.getColor(R.color.white))
                    holder.tv_day.setBackgroundResource(R.drawable.circular_them)
                }
            }
            if (day.toInt() <= days) {//已过日期

            } else if (day.toInt() == days + 1) {//当前日签到
            }
        }
    }

    /**
     * Holds the single day TextView so binding does not search the layout each time.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        val tv_day: TextView

        constructor(view: View) : super(view) {
            tv_day = view.findViewById(R.id.tv_day)
        }
    }
}
