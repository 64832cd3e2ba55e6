/*
 * Renders one row of the buy-send menu list. The view inflates item_buysend_menu into itself once,
 * and setData restyles it for a MenuSelectModel.dataModel at a given list position. The look
 * depends on comparing model.select with position. A value of -1, or any value that does not
 * match, gives the unselected style: line-coloured background, 12sp tabBackground text and the
 * indicator hidden. A match gives a white background, 14sp black text and the selectView
 * indicator. The "热销" entry swaps the indicator for a left icon, ic_firr when selected and
 * ic_firr_nor otherwise.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.ui.buysend.model.MenuSelectModel
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil

class BuySendMenuItemView (context: Context) : RelativeLayout(context) {

    /**
     * Inflating with this as the root attaches the layout as children, so the findViewById calls
     * in setData find tv_text, selectView and fl_item inside this row.
     */
    init {
        View.inflate(context, R.layout.item_buysend_menu, this)
    }

    @SuppressLint("SetTextI18n")
    fun setData(model: MenuSelectModel.dataModel, position:Int) {
        val textView = findViewById<TextView>(R.id.tv_text)
        textView.text=model.name
        // Every branch sets visibility, background, text size, text colour and left drawable, so
        // calling setData again on the same view fully replaces its earlier state. Example: with
        // select 2, position 2 takes the selected branch and position 3 takes the last one.
        if (model.select==-1){
            findViewById<View>(R.id.selectView).visibility= View.INVISIBLE
            findViewById<LinearLayout>(R.id.fl_item).setBackgroundColor(context.resources.getColor(R.color.line))
            findViewById<TextView>(R.id.tv_text).textSize = 12f
            findViewById<TextView>(R.id.tv_text).setTextColor(context.resources.getColor(R.color.tabBackground))
            if (model.name=="热销"){
                AbStrUtil.setDrawableLeft(context,R.drawable.ic_firr_nor,findViewById<TextView>(R.id.tv_text),5)
            }else{
                // Names other than "热销" pass -1 in place of a drawable resource, with the same 5
                // as the last argument.
                AbStrUtil.setDrawableLeft(context,-1,findViewById<TextView>(R.id.tv_text),5)
            }
        }else if (model.select==position){
            findViewById<LinearLayout>(R.id.fl_item).setBackgroundColor(context.resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_text).setTextColor(context.resources.getColor(R.color.black))
            findViewById<TextView>(R.id.tv_text).textSize =14f
            // A selected "热銷" row shows its icon instead of the indicator bar; every other
            // selected name shows the bar with no icon.
            if (model.name=="热销"){
                findViewById<View>(R.id.selectView).visibility= View.INVISIBLE
                AbStrUtil.setDrawableLeft(context,R.drawable.ic_firr,findViewById<TextView>(R.id.tv_text),5)
            }else{
                findViewById<View>(R.id.selectView).visibility= View.VISIBLE
                AbStrUtil.setDrawableLeft(context,-1,findViewById<TextView>(R.id.tv_text),5)
            }
        }else{
            findViewById<View>(R.id.selectView).visibility= View.INVISIBLE
            findViewById<LinearLayout>(R.id.fl_item).setBackgroundColor(context.resources.getColor(R.color.line))
            findViewById<TextView>(R.id.tv_text).setTextColor(context.resources.getColor(R.color.tabBackground))
            findViewById<TextView>(R.id.tv_text).textSize =12f
            if (model.name=="热销"){
                AbStrUtil.setDrawableLeft(context,R.drawable.ic_firr_nor,findViewById<TextView>(R.id.tv_text),5)
            }else{
                AbStrUtil.setDrawableLeft(context,-1,findViewById<TextView>(R.id.tv_text),5)
            }
        }
    }
}
