/*
 * A review row: setData fills avatar, nickname, star rating, time and text from one
 * EvaluateModel.dataModel, then shows its images in a three-column grid. Tapping an image opens a
 * photo viewer over the same list, and each call builds a fresh adapter and layout manager.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ImageAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.EvaluateModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.SeePhotoViewUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil

import kotlinx.android.synthetic.main.item_evaluate.view.*

class EvaluateItemView : RelativeLayout {


    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.item_evaluate, this)
    }

    fun setData(model: EvaluateModel.dataModel, position: Int) {

        GlideUtil.glideLoad(context, model.userIcon, circleImageView)
        //用户名称
        tv_name.text = model.nickName
        //    评分
        if (!StringUtil.isEmpty(model.score))
            // An empty score leaves the rating bar as it was; otherwise the string is parsed, so
            // "4.5" gives 4.5 stars.
            rating.rating = model.score.toFloat()
//            评论时间
        tv_time.text = model.adtime
        //评论内容
        tv_content.text = model.content


        rv_image.layoutManager = GridLayoutManager(context, 3)

        var adapter = ImageAdapter()
        rv_image.adapter = adapter
        adapter.upData(model.imageList)
        // The tapped index goes with model.imageList, so the viewer opens at the tapped image;
        // this lambda's position shadows setData's.
        adapter.setMyListener { itemBean, position ->
            SeePhotoViewUtil.toPhotoView(context, model.imageList, position)
        }
    }
}
