/*
 * Shows and edits the user's profile, reloading it through the view model's getFirstInfo on every
 * resume and saving it through updateMemberInfo when the right title button is tapped. The name
 * and phone rows open their own screens. Changing the avatar runs through several steps: a
 * permission check, a picker opened with request code 0, then onActivityResult previews the image
 * and hands its paths to UpFileUtil. The list form of uoLoad then dismisses the progress dialog
 * and stores the first returned URL in viewModel.userIcon. The activity is registered on EventBus
 * between init and onDestroy, so a LogoutModel event closes it.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.dorrivik.xigangdachaoshi.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.interf.UpLoadFileCallBack
import com.dorrivik.xigangdachaoshi.app.retrofitnet.UpFileUtil
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserInfoViewModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.LogoutModel
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.ProgressDialogUtil
import com.dorrivik.xigangdachaoshi.app.util.SelectPictureUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityUserinfoBinding

import java.io.File

import kotlinx.android.synthetic.main.activity_userinfo.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserInfoActivity : BaseActivity<ActivityUserinfoBinding, UserInfoViewModel>(), View.OnClickListener, UpLoadFileCallBack {


    /**
     * Holds only the latest pick, because it is cleared on each result, so index 0 is always the
     * newest image.
     */
    private val imageList by lazy {
        arrayListOf<LocalMedia>()
    }


    /**
     * Created on first use, with this activity passed for both arguments; the activity implements
     * UpLoadFileCallBack.
     */
    private val upload by lazy {
        UpFileUtil(this, this)
    }

    override fun getBaseViewModel(): UserInfoViewModel {
        return UserInfoViewModel()
    }

    override fun init() {
        // Paired with unregister in onDestroy; without that the bus would keep a reference to this
        // activity after it is closed.
        EventBus.getDefault().register(this)

        isWhiteStatusBar = false
        initTitle("个人信息")
        tv_right.text = "保存"
        tv_right.visibility = View.VISIBLE
        tv_right.setOnClickListener(this)
        // Hands the binding to the view model so it can fill the profile views.
        viewModel?.bind = binding
        llHead.setOnClickListener(this)
        llName.setOnClickListener(this)
        llPhone.setOnClickListener(this)
        llAge.setOnClickListener(this)
        llWxNum.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_userinfo
    }

    /**
     * Has no thread mode, so EventBus calls it on the thread that posted the LogoutModel.
     */
    @Subscribe
    fun onEvent(model: LogoutModel) {
        finish()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from ChangeNicknameActivity or BindPhoneActivity
        // shows fresh data; errors are shown through toastFailure.
        viewModel!!.getFirstInfo().bindLifeCycle(this).subscribe({}) { toastFailure(it) }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llHead -> {
                // The picker opens here only when the check returns true; otherwise
                // onRequestPermissionsResult opens it after a grant for request code 0.
                if (PermissionUtil.ApplyPermissionAlbum(this, 0))
                    SelectPictureUtil.selectPicture(this, 1, 0, false)
            }
            R.id.llName -> {
                MyApplication.openActivity(this, ChangeNicknameActivity::class.java)
            }
            R.id.tv_right -> {
                viewModel!!.updateMemberInfo()
            }
            R.id.llPhone -> {
                val bundle = Bundle()
                // areaCode must already be loaded or the !! throws; the plus sign is stripped, so
                // "+86" is passed as "86".
                bundle.putString("areaCode", viewModel!!.areaCode!!.replace("+", ""))
                MyApplication.openActivity(this, BindPhoneActivity::class.java, bundle)
            }
            R.id.llAge -> {
            }
            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; a denial, an empty result or any other request
        // code shows the permission dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0) {
            SelectPictureUtil.selectPicture(this, 1, 0, true)
        } else {
            PermissionsDialog.dialog(this, "需要访问内存卡和拍照权限")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no Intent returned, for example when picking is cancelled, nothing changes.
        if (data == null) {
            return
        }
        when (requestCode) {
            0 -> {
                //图片选取回调
                val selectGoodsImage = PictureSelector.obtainMultipleResult(data)
                if (selectGoodsImage.isEmpty()) {
                    return
                }
                // Only this pick is shown and uploaded.
                imageList.clear()
                selectGoodsImage.forEach {
                    // Inserting at imageList.size appends, so the picked order is kept.
                    imageList.add(imageList.size, it)
                }
                // The preview loads compressPath, while the upload below sends path, so the shown
                // file and the sent file can differ.
                val file = File(imageList[0].compressPath)
                Glide.with(this).load(file).into(ivHead)
                // The dialog stays up until uoLoad(List) dismisses it.
                ProgressDialogUtil.showProgressDialog(this)
                val updatePathArray = arrayListOf<String>()
                imageList.indices.forEach {
                    updatePathArray.add(imageList[it].path)
                }
                upload.setListPath(updatePathArray)
            }
        }
    }

    override fun uoLoad(url: String) {

    }

    override fun uoLoad(url: List<String>) {
        ProgressDialogUtil.dismissDialog()
        // If the result list is empty, the dialog still closes and userIcon keeps its earlier
        // value.
        if (!ListUtil.isEmpty(url)) {
            viewModel?.userIcon = url[0]
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
