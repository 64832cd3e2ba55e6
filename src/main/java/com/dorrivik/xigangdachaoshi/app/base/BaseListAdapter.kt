/*
 * Provides a base RecyclerView adapter whose rows come from `list`. Subclasses build a row view in
 * getitemView and fill it in refreshItemView. Each bind attaches a click handler that calls
 * `listener`, and may play the scale-in animation. The add, remove and load helpers change `list`
 * and send the matching notify call, so list changes should go through them to keep the
 * RecyclerView in step.
 */
package com.dorrivik.xigangdachaoshi.app.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import com.dorrivik.xigangdachaoshi.app.base.animators.ItemAnimator
import com.dorrivik.xigangdachaoshi.app.base.animators.ScaleInItemAnimator

abstract class BaseListAdapter<ITEMBEAN, ITEMVIEW : View> :
    RecyclerView.Adapter<BaseListAdapter.ViewHolder>() {
    public val list = arrayListOf<ITEMBEAN>()
    var listener: ((bean: ITEMBEAN, position: Int) -> Unit)? = null//item点击监听
    abstract fun getitemView(context: Context): ITEMVIEW
    abstract fun refreshItemView(view: ITEMVIEW, itembean: ITEMBEAN, position: Int)
    private var itemAnimator: ItemAnimator? = ScaleInItemAnimator(
        interpolator = DecelerateInterpolator()
    )//所有的item加载动画
    var isFirstOnly = false//第一次是否加载动画，不设置动画则不写
    var showItemAnimator = true
    /**
     * Holds the adapter position of the last row that went through the animation branch; -1 means
     * none yet.
     */
    var mLastPosition = -1//加载动画标志位

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(getitemView(parent.context))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        // The cast holds because every holder's view is made by getitemView.
        refreshItemView(holder.itemView as ITEMVIEW, bean, position)
        holder.itemView.setOnClickListener {
            // The click reports the row's item at its index now, as rows above it may have come or
            // gone since this bind (header views of the list aside); a removed row ignores it.
            val current = list.indexOfFirst { it === bean }
            if (current == -1) return@setOnClickListener
            listener?.invoke(bean, current)
        }
        val animator = itemAnimator
        if (animator != null && showItemAnimator) {
            val adapterPosition = holder.adapterPosition
            // With isFirstOnly, if rows 0 to 5 animated (mLastPosition 5), rebinding row 3 resets
            // it through clear instead. Without isFirstOnly, binding 3 after 5 skips the animation
            // but sets mLastPosition to 3, so row 4 animates again on its next bind.
            if (isFirstOnly && adapterPosition <= mLastPosition) {
                clear(holder.itemView)
            } else {
                if (adapterPosition >= mLastPosition) {
                    animator.scrollDownAnim(holder.itemView)
                }
                mLastPosition = adapterPosition
            }
        }
    }

    fun setMyListener(listener: (bean: ITEMBEAN, position: Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Puts alpha, scale, translation and rotation back to rest, centres the pivot on the measured
     * size, and clears the animator's interpolator and delay.
     */
    private fun clear(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        v.animate().interpolator = null
        v.animate().startDelay = 0
    }

    /**
     *@method 删除一条item
     *@param position 要删除的item的position
     */
    public fun removeItem(position: Int) {
        // removeAt throws when position is outside the list.
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    fun upData(list: ArrayList<ITEMBEAN>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun loadMore(list: ArrayList<ITEMBEAN>) {
        val size = this.list.size
        this.list.addAll(list)
        // With 10 rows and 5 new items, this reports 5 rows inserted starting at index 10.
        notifyItemRangeInserted(size, list.size)
    }

    /**
     *@method 插入一条item
     *@param model 要插入的item数据
     */
    public fun addItem(model: ITEMBEAN) {
        // The new item goes to index 0, so every existing row shifts down by one.
        list.add(0, model)
        notifyItemInserted(0)
    }
}
