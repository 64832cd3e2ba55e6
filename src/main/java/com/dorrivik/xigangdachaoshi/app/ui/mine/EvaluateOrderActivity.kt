/*
 * Lets the user rate an order and attach photos to rows of a review list. init copies the order
 * and rider extras into the view model and screen, binds an EvaluateAdapter over
 * viewModel.dataList, and sends the review through evaluateOrder when confirm is tapped. An image
 * request from a row goes through onAdd, which stores the row index in position. It then opens the
 * picture picker, either at once or after onRequestPermissionsResult. onActivityResult shows the
 * picked files as thumbnails in that row and hands their paths to UpFileUtil, and uoLoad(List)
 * then writes the returned URLs into the same row. So position must stay unchanged until the
 * upload returns.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.customview.CircleImageView
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.interf.UpLoadFileCallBack
import com.dorrivik.xigangdachaoshi.app.retrofitnet.UpFileUtil
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.EvaluateAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.ImageItem
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.EvaluateOrderViewModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.ProgressDialogUtil
import com.dorrivik.xigangdachaoshi.app.util.SelectPictureUtil
import com.dorrivik.xigangdachaoshi.app.view.MyListView
import com.dorrivik.xigangdachaoshi.databinding.ActivityEvaluateOrderBinding

import me.zhanghai.android.materialratingbar.MaterialRatingBar

class EvaluateOrderActivity : BaseActivity<ActivityEvaluateOrderBinding, EvaluateOrderViewModel>(), EvaluateAdapter.AddImageListener, UpLoadFileCallBack {
    /**
     * Holds only the media from the latest pick; it is cleared before each new result is copied
     * in.
     */
    private val imageList: ArrayList<LocalMedia> by lazy { ArrayList<LocalMedia>() }
    /**
     * Passes this activity as the upload callback, so results come back through the uoLoad
     * overrides below.
     */
    private val upload: UpFileUtil by lazy { UpFileUtil(this, this) }
    /**
     * Row index of the adapter item that asked for images; it is -1 until onAdd runs, and both
     * onActivityResult and uoLoad index dataList with it.
     */
    var position = -1
    override fun init() {
        isWhiteStatusBar = false
        initTitle("评价")
        if (intent.getStringExtra("id") != null)
            viewModel?.id = intent.getStringExtra("id")
        if (intent.getStringExtra("orderNum") != null)
            viewModel?.orderNum = intent.getStringExtra("orderNum")
        if (intent.getStringExtra("riderIcon") != null)
            GlideUtil.glideLoad(this, intent.getStringExtra("riderIcon"), findViewById<CircleImageView>(R.id.iv_riderHeader))
        // The null check reads the extra as Serializable, while the text is read from the same key
        // as a String.
        if (intent.getSerializableExtra("riderName") != null)
            findViewById<TextView>(R.id.tv_riderName).text = intent.getStringExtra("riderName")
        viewModel?.apply {
            bind = binding
            // The activity is passed as the AddImageListener, so the adapter's add and remove
            // events arrive at onAdd and onRemove here.
            adapter = EvaluateAdapter(this@EvaluateOrderActivity, viewModel?.dataList, this@EvaluateOrderActivity)
            findViewById<MyListView>(R.id.lv).adapter = viewModel?.adapter
            getList()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            viewModel?.evaluateOrder()
        }

        // The rating is kept as text, so a rating of 4.5 is stored as "4.5".
        findViewById<MaterialRatingBar>(R.id.score_rider).setOnRatingChangeListener { ratingBar, rating -> viewModel?.riderScore = rating.toString() }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_evaluate_order
    }

    override fun getBaseViewModel(): EvaluateOrderViewModel {
        return EvaluateOrderViewModel()
    }


    override fun onAdd(position: Int) {
        this.position = position
        // If this returns false, the picker is opened later from onRequestPermissionsResult with
        // the same request code 0.
        if (PermissionUtil.ApplyPermissionAlbum(this, 0))
            SelectPictureUtil.selectPicture(this, 3, 0, false)
    }

    /**
     * Removes the image at index i only from that row's imageList in the view model.
     */
    override fun onRemove(positon: Int, i: Int) {
        viewModel?.dataList!![positon].imageList!!.removeAt(i)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read. A denial, or any
        // request code other than 0, shows the permission dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0)
            SelectPictureUtil.selectPicture(this, 3, 0, false)
        else
            PermissionsDialog.dialog(this, "需要访问内存卡和拍照权限")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker closed without a result returns null data and leaves the row unchanged.
        if (data == null) {
            return
        }
        when (requestCode) {
            0 -> {
                if (PictureSelector.obtainMultipleResult(data).isNotEmpty()) {
                    imageList.clear()
                    // Appending at imageList.size keeps the picker's order in imageList.
                    for (media in PictureSelector.obtainMultipleResult(data)) {
                        imageList.add(imageList.size, media)
                    }
                    ProgressDialogUtil.showProgressDialog(this)
                    val list: ArrayList<ImageItem> = ArrayList()
                    val listPath: ArrayList<String> = ArrayList()
                    for (i in imageList.indices) {
                        listPath.add(imageList[i].path)
                        val item = ImageItem()
                        item.thumbnailPath = imageList[i].path
                        list.add(item)
                    }
                    // Thumbnails come from the local paths, so the row shows the pictures before
                    // the upload returns.
                    viewModel?.adapter?.setImageData(position, list)
                    ProgressDialogUtil.showProgressDialog(this)
                    // The remote URLs are expected back in uoLoad(List), which dismisses the
                    // progress dialog.
                    upload.setListPath(listPath)
                }
            }
        }
    }


    /**
     * Replaces the row's image list with the uploaded URLs. If ListUtil reports the list as empty,
     * the row's list is left unchanged, and the dialog is dismissed in both cases.
     */
    override fun uoLoad(url: List<String>) {
        ProgressDialogUtil.dismissDialog()
        if (!ListUtil.isEmpty(url)) {
            viewModel?.dataList!![position].imageList!!.clear()
            viewModel?.dataList!![position].imageList!!.addAll(url)
        }


    }


    /**
     * The single-URL callback is not used by this screen.
     */
    override fun uoLoad(url: String) {
    }


}
