/*
 * Fullscreen startup screen: init turns off showWhiteStatusBar, requests the album permission,
 * switches the window to fullscreen, starts the view model's timer, and starts LocationService
 * only when the location permission check returns true.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance

import android.content.Intent
import android.view.WindowManager

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.service.LocationService
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.StartupPageViewModel
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityStartupPageBinding

/**
 *desc   :启动页Activity
 */
class StartupPageActivity : BaseActivity<ActivityStartupPageBinding,StartupPageViewModel>() {

    override fun getBaseViewModel() = StartupPageViewModel()

    override fun getLayoutId() = R.layout.activity_startup_page

    override fun init() {

        showWhiteStatusBar = false
        //申请相册权限
        PermissionUtil.ApplyPermissionAlbum(this, 0)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        /*启动定时器*/
        viewModel?.timer?.start()

        // Request codes 0 and 1 tell the album and location permission requests apart; when this
        // check returns false the service is not started here.
        if (PermissionUtil.LocationPermissionAlbum(this, 1)) {
            startService(Intent(this, LocationService::class.java))//开启定位服务
        }
    }

}
