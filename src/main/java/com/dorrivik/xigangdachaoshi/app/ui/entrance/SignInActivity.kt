/*
 * Sign-in screen offering SMS-code login, password login and QQ/WeChat authorization, with network
 * calls handled by SignInViewModel and SendMsmHttp. init wires the data binding before the view
 * model's own init, then sends a signOut request whenever StaticUtil.uid is non-empty. The flag
 * field selects the mode: tv_smssgin toggles it and the visible inputs, and tv_enter branches on
 * it to either request an SMS code or submit a password login. Third-party logins go through the
 * view model's mShareAPI, whose results come back through onActivityResult.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.SendMsmHttp
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.model.SignInModel
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.SignInViewModel
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil
import com.dorrivik.xigangdachaoshi.app.util.InstalAppUtil
import com.dorrivik.xigangdachaoshi.app.util.Md5Util
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivitySigninBinding
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_signin.*

import org.json.JSONObject

/**
 *desc   :登录Activity
 */
class SignInActivity : BaseActivity<ActivitySigninBinding,SignInViewModel>(),View.OnClickListener {
    override fun getBaseViewModel(): SignInViewModel {
        return SignInViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_signin
    }


    /**
     * Bound into the layout as binding.model in init; tv_enter reads phone and password from it
     * after calling notif().
     */
    private var sginModel: SignInModel = SignInModel()//登录赋值
    /**
     * Starts at 0; only the tv_smssgin click changes it, and the order of checks in tv_enter
     * depends on it.
     */
    var flag = 0//登录方式 0=短信验证码登录 1=密码登录

    /**
     * Tracks whether et_pass currently shows plain text; ic_show flips it together with the
     * transformation method and the icon.
     */
    private var showPass = false//是否显示密码


    override fun init() {

        /*激活ViewModel操作*/
        viewModel?.let {
            binding.viewmodel = it
            binding.model = sginModel
            it.bind = binding
            it.init()
        }

        // The caller-supplied flag 0 or 2 reveals the skip button iv_title; any other value,
        // including the missing-extra default -1, leaves it as the layout defines.
        if (intent.getIntExtra("flag", -1) == 0 || intent.getIntExtra("flag", -1) == 2) {
            iv_title.visibility = View.VISIBLE
            iv_title.setOnClickListener(this)
        }
        tv_smssgin.setOnClickListener(this)
        iv_weixin.setOnClickListener(this)
        iv_qq.setOnClickListener(this)
        tv_enter.setOnClickListener(this)
        ic_show.setOnClickListener(this)
        tv_agree.setOnClickListener(this)

        // A stored uid is sent in a signOut request first, and only failures are surfaced through
        // toastFailure.
        if (!StringUtil.isEmpty(StaticUtil.uid)) {
            val map = HashMap<String, String>()
            map["cmd"] = "signOut"
            map["uid"] = StaticUtil.uid
            viewModel!!.sginOut(Gson().toJson(map)).bindLifeCycle(this)
                .subscribe({}, { toastFailure(it) })
        }

    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.tv_agree -> {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", StaticUtil.xieyiUrl)
                MyApplication.openActivity(this, WebActivity::class.java, bundle)
            }

            R.id.tv_forgetpass -> {//忘记密码
                MyApplication.openActivity(this, ForgetPassActivity::class.java)
            }

            R.id.ic_show -> {//显示密码
                if (showPass) {
                    showPass = false
                    et_pass.transformationMethod = PasswordTransformationMethod.getInstance() //密码内容设为隐藏


                    ic_show.setImageResource(R.drawable.ic_hidepass)
                } else {
                    showPass = true
                    et_pass.transformationMethod = HideReturnsTransformationMethod.getInstance() //密码内容设为显示


                    ic_show.setImageResource(R.drawable.ic_showpass)
                }
                et_pass.setSelection(AbStrUtil.etTostr(et_pass).length)//etTostr密码框光标不移位

            }

            // Switching to password mode (flag 1) also attaches listeners to tv_forgetpass and
            // ic_show; switching back only hides those views.
            R.id.tv_smssgin -> {//切换短信验证码登录/密码登录
                if (flag == 0) {
                    flag = 1
                    et_pass.visibility = View.VISIBLE
                    ic_show.visibility = View.VISIBLE
                    tv_forgetpass.visibility = View.VISIBLE
                    tv_forgetpass.setOnClickListener(this)
                    ic_show.setOnClickListener(this)
                    tv_enter.text = "登录"
                    tv_smssgin.text = "短信验证码登录"
                    tv_tip.visibility = View.VISIBLE

                } else {
                    flag = 0
                    et_pass.visibility = View.GONE
                    ic_show.visibility = View.GONE
                    tv_forgetpass.visibility = View.GONE
                    tv_tip.visibility = View.GONE
                    tv_enter.text = "获取短信验证码"
                    tv_smssgin.text = "账号密码登录"
                }

            }
            R.id.iv_title -> {//跳过
                // Only flag 2 opens MainActivity before finishing; flag 0 just closes this screen.
                if (intent.getIntExtra("flag", -1) == 2) {
                    MyApplication.openActivity(this, MainActivity::class.java)
                }
                finish()
            }
            R.id.tv_enter -> {//获取短信验证码或密码登录
                sginModel.notif()
                // Checks run in order: an empty phone stops everything; in SMS mode (flag 0) the
                // code is requested without looking at the password; the password checks are
                // reached only in mode 1. For example, flag 1 with a phone and password "12345"
                // shows the 6-16 prompt.
                when {
                    TextUtils.isEmpty(sginModel.phone) -> ToastUtil.showTopSnackBar(this, "请输入手机号")

                    flag == 0 -> SendMsmHttp.sendSms(sginModel.phone, this , viewModel!!.areaCode).bindLifeCycle(this).subscribe(
                        {
                            // The response is parsed as JSON; only result "0" opens SMSActivity
                            // with the phone and the unmodified area code, and other results do
                            // nothing here.
                            val jsonObject = JSONObject(it)
                            val result = jsonObject.getString("result")
                            if (result == "0") {
                                val bundle = Bundle()
                                bundle.putString("phone", sginModel.phone)
                                bundle.putString("areaCode", viewModel!!.areaCode)
                                MyApplication.openActivity(this, SMSActivity::class.java, bundle)

                            }
                        },
                        { toastFailure(it) }
                    )

                    TextUtils.isEmpty(sginModel.password) -> ToastUtil.showToast("请输入密码")
                    sginModel.password.length < 6 -> ToastUtil.showTopSnackBar(this, "请输入6-16位密码")
                    else -> {
                        val map = HashMap<String, String>()
                        map["cmd"] = "userLogin"
                        map["phone"] = sginModel.phone
                        // The push registration ID is sent as the login token.
                        val registrationID = JPushInterface.getRegistrationID(this)
                        map["token"] = registrationID
                        // The plus sign is stripped for login, e.g. "+86" becomes "86", while
                        // sendSms above receives the area code as is.
                        map["areaCode"] = viewModel!!.areaCode.replace("+","")
                        // The password is sent only as its MD5 digest.
                        map["password"] = Md5Util.md5Encode(sginModel.password)
                        // Map minus key yields a map without the password entry, so the log shows
                        // phone, token and area code but not the password hash.
                        abLog.e("登录", Gson().toJson(map - "password"))
                        // Success is handled inside the view model's sginIn; this callback only
                        // reports errors.
                        viewModel!!.sginIn(Gson().toJson(map), sginModel.phone).bindLifeCycle(this).subscribe(
                            {},
                            { toastFailure(it) }
                        )
                    }
                }
            }
            R.id.iv_qq -> {
                // The installed-client check runs first; platform info is requested only when QQ
                // is present, with results delivered to umAuthListener.
                if (!InstalAppUtil.isQQClientAvailable(this)) {
                    ToastUtil.showTopSnackBar(this, "未安装QQ")
                } else {
                    viewModel!!.mShareAPI
                        .getPlatformInfo(this, SHARE_MEDIA.QQ, viewModel!!.umAuthListener)
                }

            }
            R.id.iv_weixin -> {
                if (!InstalAppUtil.isWeiXinClientAvailable(this)) {
                    ToastUtil.showTopSnackBar(this, "未安装微信")
                } else {
                    viewModel!!.mShareAPI
                        .getPlatformInfo(this, SHARE_MEDIA.WEIXIN, viewModel!!.umAuthListener)
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets the Umeng share API receive the QQ and WeChat authorization results
        // started from onClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onBackPressed() {
        val bundle = Bundle()
        bundle.putString("cmd", "shouye")
        // Back always opens MainActivity with cmd "shouye" before super closes this screen.
        MyApplication.openActivity(this, MainActivity::class.java, bundle)
        super.onBackPressed()
    }


}
