/*
 * Collects and submits an after-sales refund request. init passes the binding to ApplyTkViewModel,
 * copies the products of an optional "data" extra into its goods list, and wires the image grid's
 * add and delete listeners. Picked images are kept in three index-aligned lists: imageList here,
 * pathList of file paths, and the view model's imgSelectPath for the grid. On confirm, after
 * checks for a selected product, a reason and a description, either the paths go to UpFileUtil,
 * whose uoLoad callback stores the returned URLs and then calls refundOrder, or refundOrder is
 * called at once.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.interf.UpLoadFileCallBack
import com.dorrivik.xigangdachaoshi.app.retrofitnet.UpFileUtil
import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.GridImgAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.ImageItem
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.ApplyTkViewModel
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.ProgressDialogUtil
import com.dorrivik.xigangdachaoshi.app.util.SelectPictureUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityApplyTkBinding

class ApplyTkActivity : BaseActivity<ActivityApplyTkBinding,ApplyTkViewModel>(),UpLoadFileCallBack{

    private val imageList by lazy {
        arrayListOf<LocalMedia>()
    }
    private val upload by lazy {
        UpFileUtil(this,this)
    }
    /**
     * Holds adapter.number from the last delete; -2 is only the starting value, and a delete is
     * applied only when this reads -1.
     */
    private var currentImage = -2
    val pathList = ArrayList<String>()
    override fun getLayoutId(): Int  = R.layout.activity_apply_tk

    override fun getBaseViewModel(): ApplyTkViewModel =  ApplyTkViewModel()

    var data : DataListModel? = null

    override fun init() {
        isWhiteStatusBar = false
        initTitle("申请售后")

        viewModel?.bind = binding

        viewModel?.init()

        // Without a "data" extra, the goods list is left as the view model's init made it.
        if (intent.getSerializableExtra("data") != null){
            data = intent.getSerializableExtra("data") as DataListModel
            viewModel?.goodsList.let {
                it?.addAll(data!!.productList)
            }
            viewModel?.goodsAdapter?.notifyDataSetChanged()
        }

        if (intent.getSerializableExtra("id") != null){
            viewModel?.id = intent.getStringExtra("id")
        }

        // imgAdapter must be non-null once viewModel.init has returned, or the !! throws here.
        viewModel?.imgAdapter!!.addImageListencer = object : GridImgAdapter.AddImageListencer{
            override fun addImageClicked(adapter: GridImgAdapter) {
                //如果有读取权限
                if (PermissionUtil.ApplyPermissionAlbum(this@ApplyTkActivity, 0)) {
                    SelectPictureUtil.selectPicture(this@ApplyTkActivity, 3,0,false)
                }
            }
        }

        viewModel?.imgAdapter!!.delImageListencer = object : GridImgAdapter.DelImageListencer{
            override fun delImageAtPostion(
                position: Int,
                adapter: GridImgAdapter ) {
                currentImage = adapter.number
                // The same position is removed from all three image lists so that their indices
                // stay aligned.
                if (currentImage == -1) {
                    viewModel?.imgSelectPath?.removeAt(position)
                    pathList.removeAt(position)
                    imageList.removeAt(position)
                    viewModel?.imgAdapter?.notifyDataSetChanged()
                }
            }

        }

        binding.tvConfirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                //判断商品是否有选中
                if (viewModel?.productIds?.size == 0){
                    ToastUtil.showTopSnackBar(this@ApplyTkActivity,"请选择要退款的商品")
                    return
                }
                //判断退款原因是否有选择
                if (StringUtil.isEmpty(viewModel?.reasonId)){
                    ToastUtil.showTopSnackBar(this@ApplyTkActivity,"请选择退款原因")
                    return
                }
                //判断问题是否有输入
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_reason).text)) {
                    ToastUtil.showTopSnackBar(this@ApplyTkActivity,"请输入问题描述")
                    return
                }
                //判断是否有图片
                if (pathList.size > 0) {
                    ProgressDialogUtil.showProgressDialog(this@ApplyTkActivity)
                    upload.setListPath(pathList)
                }else{
                    viewModel?.refundOrder(findViewById<EditText>(R.id.et_reason).text.toString())
                }


            }

        })

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, an empty result or any request code other than 0 shows the permission dialog
        // instead.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0) {
            SelectPictureUtil.selectPicture(this, 3,0,false)
        } else {
            PermissionsDialog.dialog(this@ApplyTkActivity, "需要访问内存卡和拍照权限")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker gives null data, which leaves all the lists unchanged.
        if (data == null)
            return
        if (requestCode == 0) {
            val selectimages = PictureSelector.obtainMultipleResult(data)
            if (!selectimages.isEmpty()) {
                for (media in PictureSelector.obtainMultipleResult(data)) {

                    // New picks are appended, so earlier ones stay, and the path and grid lists
                    // are then rebuilt from the whole of imageList. Example: with two images held
                    // and one picked, all three lists end with three entries.
                    imageList.add(imageList.size, media)
                }
                viewModel?.imgSelectPath?.clear()
                pathList.clear()
                for (i in imageList.indices) {
                    pathList.add(imageList[i].path)


                    val imageItem =  ImageItem()
                    imageItem.thumbnailPath = (imageList[i].path)
                    viewModel?.imgSelectPath?.add(imageItem)
                }
                viewModel?.imgAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun uoLoad(url: String) {

    }

    override fun uoLoad(url: List<String>) {
        ProgressDialogUtil.dismissDialog()

        // An empty URL list keeps any earlier entries in viewModel.imageList, and the request is
        // still sent.
        if (!ListUtil.isEmpty(url)) {
            viewModel?.imageList?.clear()
            viewModel?.imageList?.addAll(url)
        }

        // The description is read from et_reason when the upload finishes, not when confirm was
        // pressed.
        viewModel?.refundOrder(findViewById<EditText>(R.id.et_reason).text.toString())
    }
}
