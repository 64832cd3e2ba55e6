/*
 * Real-name verification screen. The view model first loads earlier data into the form, and each
 * of the three photo slots can then be tapped to pick one picture. That picture is previewed,
 * uploaded, and its returned URL is stored in the view model field for that slot. currentId
 * carries the tapped slot across the permission request, the picker result and the upload
 * callback, so a URL always lands in whichever slot was tapped last. Submit hands everything to
 * realNameAuth().
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.interf.UpLoadFileCallBack
import com.dorrivik.xigangdachaoshi.app.retrofitnet.UpFileUtil
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.RealNameAuthViewModel
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.ProgressDialogUtil
import com.dorrivik.xigangdachaoshi.app.util.SelectPictureUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRealnameauthBinding
import com.luck.picture.lib.PictureSelector

import java.io.File

/**
 *   实名认证：姓名、身份证号和三张证件照
 */
class RealNameAuthActivity : BaseActivity<ActivityRealnameauthBinding, RealNameAuthViewModel>(), View.OnClickListener, UpLoadFileCallBack {

    /**
     * The photo being picked: R.id.ivIdZheng, R.id.ivIdFan or R.id.ivIdSc. Its upload URL goes to
     * zmImage, bmImage or scImage.
     */
    private var currentId = 0

    /**
     * Created on first use; the activity is both its context and the UpLoadFileCallBack that
     * receives the URLs.
     */
    private val upload by lazy {
        UpFileUtil(this, this)
    }

    override fun getBaseViewModel(): RealNameAuthViewModel {
        return RealNameAuthViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_realnameauth
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("实名认证")
        viewModel?.bind = binding
        // Fills the form with what was submitted before, if anything.
        viewModel?.realNameAuthInfo()
        findViewById<ImageView>(R.id.ivIdZheng).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivIdFan).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivIdSc).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivIdZheng, R.id.ivIdFan, R.id.ivIdSc -> {
                // Stored here because neither the picker result nor the upload answer says which
                // slot it belongs to.
                currentId = v.id
                // Without the album permission the picker opens from onRequestPermissionsResult.
                if (PermissionUtil.ApplyPermissionAlbum(this, 0))
                    SelectPictureUtil.selectPicture(this, 1, 0, false)
            }
            R.id.tvSubmit -> {
                viewModel?.realNameAuth()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 matches ApplyPermissionAlbum in onClick. On a grant, the picker opens for
        // the slot already stored in currentId; any other outcome shows the permission dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0) {
            SelectPictureUtil.selectPicture(this, 1, 0, false)
        } else {
            PermissionsDialog.dialog(this, "需要访问内存卡和拍照权限")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no data.
        if (data == null || requestCode != 0 || currentId == 0) {
            return
        }
        // Only the first picked image is used.
        val selectImages = PictureSelector.obtainMultipleResult(data)
        if (selectImages.isEmpty()) {
            return
        }
        val path = selectImages[0].path
        // Preview at once; the URL is stored when the upload answers in uoLoad.
        Glide.with(this).load(File(path)).into(findViewById<ImageView>(currentId))
        // The dialog stays open until uoLoad(List) dismisses it.
        ProgressDialogUtil.showProgressDialog(this)
        // The upload answer comes back through uoLoad(List) on this activity.
        upload.setListPath(arrayListOf(path))
    }

    override fun uoLoad(url: String) {

    }

    override fun uoLoad(url: List<String>) {
        // Dismissed before the empty check, so an empty answer still clears the progress dialog.
        ProgressDialogUtil.dismissDialog()
        if (ListUtil.isEmpty(url)) {
            return
        }
        // url[0] belongs to the single path that was uploaded, and the field it fills depends on
        // currentId at the moment the answer arrives.
        when (currentId) {
            R.id.ivIdZheng -> viewModel?.zmImage = url[0]
            R.id.ivIdFan -> viewModel?.bmImage = url[0]
            R.id.ivIdSc -> viewModel?.scImage = url[0]
        }
    }
}
