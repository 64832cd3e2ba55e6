/*
 * Shows shopping cart entries as RecyclerView rows and switches every row between a normal mode,
 * with a "×count" label, and an edit mode, with add and reduce buttons and a bare count. Taps on
 * the checkbox, the add and reduce buttons and the row itself go to the CarOnclick callback by
 * position, and the callback owns any change to the list. setState stores the mode and asks for a
 * payload rebind. The payload overload then refreshes only the selection, the counts and the
 * visibility. The two-argument overload does the full bind, including the image, name, price and
 * listeners.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shopcart.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

//购物车列表
class CarAdapter(val context: Context, val list: ArrayList<CarModel.cartModel>, val carOnClick: CarOnclick) : RecyclerView.Adapter<CarAdapter.ViewHodel>() {

    /**
     * Both bind methods treat any value other than 0 as edit mode.
     */
    var flag = 0 //0  非编辑 1 编辑

    /**
     * Read-only access to the current mode.
     */
    val sate: Int
        get() = flag


    /**
     * The non-empty payload makes RecyclerView call the three-argument onBindViewHolder, so rows
     * are updated in place instead of fully rebound.
     */
    fun setState(flag: Int) {
        this.flag = flag
        notifyItemRangeChanged(0, list.size + 1, "fawef")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodel {
        val view = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false)
        return ViewHodel(view)
    }

    override fun getItemCount(): Int {
        return list.size

    }

    override fun onBindViewHolder(holder: ViewHodel, position: Int, payloads: List<Any>) {
        // An empty payload list means a full rebind was requested, so the work is handed to the
        // two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // This partial path leaves the image, name, price and click listeners from the last
            // full bind as they were.
            val model = list[position]
            holder.iv_select.isChecked = model.isSelect
            holder.tv_num.text = model.count
            holder.tv_num.text = "×" + model.count
            holder.tv_selectNum.text = model.count
            if (flag == 0) {//普通模式
                holder.iv_add.visibility = View.GONE
                holder.iv_redu.visibility = View.GONE
                holder.tv_selectNum.visibility = View.GONE
                holder.tv_num.visibility = View.VISIBLE
            } else {//编辑模式
                holder.iv_add.visibility = View.VISIBLE
                holder.iv_redu.visibility = View.VISIBLE
                holder.tv_selectNum.visibility = View.VISIBLE
                holder.tv_num.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHodel, position: Int) {
        val model = list[position]
        holder.iv_select.isChecked = model.isSelect
        // Each listener passes the position captured at bind time, which the callback uses as an
        // index into list.
        holder.iv_select.setOnClickListener { carOnClick.selectItem(position) }

        holder.iv_add.setOnClickListener { carOnClick.addItem(position) }
        holder.iv_redu.setOnClickListener { carOnClick.reduItem(position) }

        holder.itemView.setOnClickListener { carOnClick.onItem(position) }
        if (flag == 0) {//普通模式
            holder.iv_add.visibility = View.GONE
            holder.iv_redu.visibility = View.GONE
            holder.tv_selectNum.visibility = View.GONE
            holder.tv_num.visibility = View.VISIBLE
        } else {//编辑模式
            holder.iv_add.visibility = View.VISIBLE
            holder.iv_redu.visibility = View.VISIBLE
            holder.tv_selectNum.visibility = View.VISIBLE
            holder.tv_num.visibility = View.GONE
        }

        holder.tv_num.text = model.count
        // The image is loaded from fmImage through GlideUtil into the row's ImageView.
        GlideUtil.glideLoad(context, model.fmImage, holder.image)
        holder.tv_name.text = model.name
        holder.tv_meny.text = "$ " + model.price
        holder.tv_num.text = "×" + model.count
        holder.tv_selectNum.text = model.count

    }

    /**
     * The item id is simply the position, so ids follow rows rather than cart entries.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every method receives a row index into the adapter's list.
     */
    interface CarOnclick {
        fun selectItem(position: Int)
        fun addItem(position: Int)
        fun reduItem(position: Int)
        fun onItem(position: Int)
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    class ViewHodel(view: View) : RecyclerView.ViewHolder(view) {
        val iv_select: CheckBox = view.findViewById(R.id.iv_select)
        val image: ImageView = view.findViewById(R.id.image)
        val tv_name: TextView = view.findViewById(R.id.tv_name)
        val tv_info: TextView = view.findViewById(R.id.tv_info)
        val tv_meny: TextView = view.findViewById(R.id.tv_meny)
        val tv_prime: TextView = view.findViewById(R.id.tv_prime)
        val tv_num: TextView = view.findViewById(R.id.tv_num)

        val iv_add: ImageView = view.findViewById(R.id.iv_add)
        val iv_redu: ImageView = view.findViewById(R.id.iv_redu)
        val tv_selectNum: TextView = view.findViewById(R.id.tv_selectNum)
    }

}
