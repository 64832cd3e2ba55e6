/*
 * Runs the settings screen. init wires every row to onClick, shows the current cache size, and
 * shows the real-name review status from the "checkStatus" intent extra. onClick routes to
 * password, feedback, version and about pages, clears the cache, or logs out. Logout clears the
 * stored uid, phone and user type in SharedPreferences and in StaticUtil, posts LogoutModel on the
 * EventBus, opens SignInActivity and finishes this screen.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.LogoutModel
import com.dorrivik.xigangdachaoshi.app.util.DataCleanManager
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivitySettingBinding

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<ActivitySettingBinding, BaseViewModel>(), View.OnClickListener {
    /**
     * Holds the real-name status string from the intent. It is used both for the status label and
     * to decide whether the real-name row opens anything.
     */
    var checkStatus = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun getBaseViewModel(): BaseViewModel {
        return BaseViewModel()
    }


    override fun init() {
        isWhiteStatusBar = false

        initTitle("设置")
        findViewById<LinearLayout>(R.id.llRealName).setOnClickListener(this)
        findViewById<TextView>(R.id.tvChangePsw).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFeedBack).setOnClickListener(this)//意见反馈
        findViewById<TextView>(R.id.tvAboutUs).setOnClickListener(this)
        findViewById<TextView>(R.id.tvUpdateVersion).setOnClickListener(this)
        findViewById<TextView>(R.id.tvClearCache).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLogout).setOnClickListener(this)
        // The cache size is measured once at start-up. Tapping this label clears the cache, the
        // same as tapping tvClearCache.
        findViewById<TextView>(R.id.tvCacheData).text = DataCleanManager.getTotalCacheSize(this)
        findViewById<TextView>(R.id.tvCacheData).setOnClickListener(this)
        checkStatus = intent.getStringExtra("checkStatus")
        // "0" pending, "1" approved, "2" rejected, "3" not applied. Any other value leaves tvState
        // with its layout text.
        when (checkStatus) {
            "0" -> {
                findViewById<TextView>(R.id.tvState).text = "审核中"
            }
            "1" -> {
                findViewById<TextView>(R.id.tvState).text = "已通过"
            }
            "2" -> {
                findViewById<TextView>(R.id.tvState).text = "已拒绝"
            }
            "3" -> {
                findViewById<TextView>(R.id.tvState).text = "未申请"
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llRealName -> {
                // Only a rejected ("2") or never-submitted ("3") status opens
                // RealNameAuthActivity. Taps while pending or approved do nothing.
                if (checkStatus == "2" || checkStatus == "3")
                    MyApplication.openActivity(this, RealNameAuthActivity::class.java)
            }
            R.id.tvChangePsw -> {//修改密码
                MyApplication.openActivity(this, UserChangePassWordActivity::class.java)
            }
            R.id.tvFeedBack -> {//意见反馈
                MyApplication.openActivity(this, FeedBackActivity::class.java)
            }
            R.id.tvUpdateVersion -> {//版本更新
                MyApplication.openActivity(this, VersionCheckActivity::class.java)
            }
            R.id.tvAboutUs -> {//关于我们
                val bundle = Bundle()
                bundle.putString("title", "关于我们")
                bundle.putString("url", MyApplication.aboutUSUrl)
                MyApplication.openActivity(this, WebActivity::class.java, bundle)
            }
            // Both views share this action. Afterwards the label is set to "0K" directly instead
            // of being measured again.
            R.id.tvClearCache, R.id.tvCacheData -> {//清空缓存
                ToastUtil.showTopSnackBar(this, "清空缓存成功！")
                DataCleanManager.clearAllCache(this)
                findViewById<TextView>(R.id.tvCacheData).text = "0K"
            }
            R.id.tvLogout -> {//退出登录
                // The persisted values are overwritten with empty strings, and the in-memory
                // copies in StaticUtil are cleared too, so both the next app start and the current
                // session see no user.
                SharedPreferencesUtil.putSharePre(this, "uid", "")
                SharedPreferencesUtil.putSharePre(this, "phone", "")
                SharedPreferencesUtil.putSharePre(this, "userType", "")
                StaticUtil.uid = ""
                StaticUtil.phone = ""
                StaticUtil.usertype = ""
                // LogoutModel is posted before the sign-in screen opens, so subscribers can react
                // to the logout first.
                EventBus.getDefault().post(LogoutModel())
                val bundle = Bundle()
                // The sign-in screen is opened with flag 2 in its bundle.
                bundle.putInt("flag", 2)
                MyApplication.openActivity(this, SignInActivity::class.java, bundle)
                // Finishing the activity means back navigation from sign-in does not return to
                // settings.
                finish()
            }
        }
    }
}
