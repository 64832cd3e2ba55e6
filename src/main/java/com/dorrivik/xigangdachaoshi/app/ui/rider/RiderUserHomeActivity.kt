/*
 * Rider profile hub: init binds the view model, loads the rider's info and routes taps on its
 * views to onClick, which opens the orders, wallet, reviews, feedback-list and password screens or
 * logs out. Tapping the head picture checks permission, opens the picture picker, shows the chosen
 * image at once and uploads it. Upload results come back through the UpLoadFileCallBack methods,
 * where the first returned URL is sent to the view model as the new head picture. The progress
 * dialog shown before the upload is closed only in uoLoad(List).
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.customview.CircleImageView
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.interf.UpLoadFileCallBack
import com.dorrivik.xigangdachaoshi.app.retrofitnet.UpFileUtil
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.LogoutModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderUserHomeViewModel
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.ProgressDialogUtil
import com.dorrivik.xigangdachaoshi.app.util.SelectPictureUtil
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityHomeUserRiderBinding
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

/*骑手个人中心*/
class RiderUserHomeActivity :
    BaseActivity<ActivityHomeUserRiderBinding, RiderUserHomeViewModel>(),
    View.OnClickListener, UpLoadFileCallBack {

    /**
     * Created once and reused for every pick; it is cleared before each new result is copied in.
     */
    private val imageList by lazy { ArrayList<LocalMedia>() }

    /**
     * This activity is passed in twice, so it serves both as the context and as the callback that
     * receives upload results.
     */
    private val upload by lazy { UpFileUtil(this, this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_user_rider
    }

    override fun getBaseViewModel(): RiderUserHomeViewModel {
        return RiderUserHomeViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false

        initTitle("骑手中心")
        viewModel?.bind = binding
        viewModel?.getInfo()

        findViewById<CircleImageView>(R.id.ivHead).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llOrder).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWallet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEvaluate).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFd).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFd).setOnClickListener(this)
        findViewById<TextView>(R.id.tvChangePsw).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLogout).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivHead -> {
                // Request code 0 ties this check to the branch in onRequestPermissionsResult that
                // opens the picker once permission is granted.
                if (PermissionUtil.ApplyPermissionAlbum(this, 0)) {
                    SelectPictureUtil.selectPicture(this, 2, 0, false)
                }
            }
            R.id.llOrder -> MyApplication.openActivity(
                this,
                RiderOrderActivity::class.java
            )
            R.id.tvWallet -> MyApplication.openActivity(
                this,
                RiderWalletActivity::class.java
            )
            R.id.tvEvaluate -> MyApplication.openActivity(
                this,
                EvaluateListActivity::class.java
            )
            R.id.tvFd -> MyApplication.openActivity(this, FdListActivity::class.java)
            R.id.tvChangePsw -> {
                MyApplication.openActivity(this, ChangePswActivity::class.java)
            }
            R.id.tvLogout -> {
                // Logout wipes the stored uid and the in-memory uid to the empty string,
                // broadcasts LogoutModel to EventBus subscribers, opens sign-in and closes this
                // screen, in that order.
                SharedPreferencesUtil.putSharePre(this, "uid", "")
                StaticUtil.uid = ""
                EventBus.getDefault().post(LogoutModel())
                MyApplication.openActivity(this, SignInActivity::class.java)
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // After a grant for request code 0 the picker is opened from here, so a first tap that
            // lacked permission still leads to choosing a picture.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0 -> {
                SelectPictureUtil.selectPicture(this, 10, 0, true)
            }
            else -> PermissionsDialog.dialog(this, "需要访问内存卡和拍照权限")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null result, as when the picker returns no data, ends here and leaves the head picture
        // unchanged.
        if (data == null) return
        when (requestCode) {
            0 -> {
                val list: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (list.isNotEmpty()) {
                    // only the newly picked head image is shown and uploaded
                    imageList.clear()
                    for (p in PictureSelector.obtainMultipleResult(data)) {
                        // Inserting at index size appends, so imageList keeps the picker's order.
                        imageList.add(imageList.size, p)
                    }

                    // The preview uses the first item's compressed file and appears before any
                    // upload, so it shows even if the upload later fails.
                    val localMedia = imageList[0]
                    val compressPath = localMedia.compressPath
                    val compressFile =
                        File(compressPath)
                    Glide.with(this)
                        .load(compressFile).into(findViewById<CircleImageView>(R.id.ivHead))

                    // This dialog stays open until uoLoad(List) closes it.
                    ProgressDialogUtil.showProgressDialog(this)

                    // Every picked item's path (not its compressed path) is sent. If two are
                    // picked, two uploads are requested, but uoLoad only uses url[0].
                    val listPhoto = ArrayList<String>()
                    for (i in imageList.indices) {
                        imageList[i].let {
                            listPhoto.add(it.path)
                        }
                    }
                    // The upload was created with this activity as its callback, so its results
                    // come back through the uoLoad methods below.
                    upload.setListPath(listPhoto)
                }
            }
        }

    }

    /**
     * The single-URL callback is left empty, so the head change depends on the list version.
     */
    override fun uoLoad(url: String) {

    }

    override fun uoLoad(url: List<String>) {
        // The dialog is closed before the emptiness check, so it also goes away when no URL came
        // back. In that case the preview stays but changeHead is not called.
        ProgressDialogUtil.dismissDialog()
        if (!ListUtil.isEmpty(url)) {
            viewModel!!.changeHead(url[0])
        }
    }
}
