/*
 * Screen for completing account details: it binds AccountInfoViewModel and its model into the
 * layout, then reacts to three clicks. Get-code delegates to viewModel.sendMsm, the agreement link
 * opens WebActivity, and submit validates the bound model before calling viewModel.AccountInfo.
 * Validation runs in a fixed order (phone, code, password, password length, agreement checkbox)
 * and stops at the first failure with a top snackbar. The request is tied to the activity
 * lifecycle through bindLifeCycle, and only its error path does anything here.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.AccountInfoViewModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityAccountInfoBinding

/*
 *完善账号信息
 *
 */
class AccountInfoActivity : BaseActivity<ActivityAccountInfoBinding,AccountInfoViewModel>(), View.OnClickListener {
    override fun getBaseViewModel(): AccountInfoViewModel {
        return AccountInfoViewModel()
    }

    /**
     * The model and viewmodel go into the binding, and bind is assigned, before it.init() runs. If
     * viewModel is null, nothing is bound and the later viewModel?. calls in onClick do nothing.
     */
    override fun init() {
        isWhiteStatusBar = false
        initTitle("完善账号信息")
        viewModel?.let {
            binding.model=it.model
            binding.viewmodel=it
            it.bind = binding
            it.init()
        }
        findViewById<TextView>(R.id.tv_enter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_xieyi).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_get_code->{
                viewModel?.sendMsm()
            }

            R.id.tv_enter->{
                viewModel?.let {
                    // model.notu() is called before any field is read, so the checks see whatever
                    // state it leaves in phone, code and password.
                    it.model?.let { model ->
                        model.notu()
                        if (TextUtils.isEmpty(model.phone)) {
                            ToastUtil.showTopSnackBar(this, "请输入手机号")
                            return
                        }
                        if (TextUtils.isEmpty(model.code)) {
                            ToastUtil.showTopSnackBar(this, "请输入验证码")
                            return
                        }

                        if (TextUtils.isEmpty(model.password)) {
                            ToastUtil.showTopSnackBar(this, "请输入密码")
                            return
                        }
                        // Only the lower bound is enforced here: "abc12" (5 characters) is
                        // rejected and "abc123" passes.
                        if (model.password.length < 6) {
                            ToastUtil.showTopSnackBar(this, "请输入6-16位密码")
                            return
                        }
                        // The agreement checkbox is checked last, so an empty field is reported
                        // before a missing agreement.
                        val radioButton = findViewById<CheckBox>(R.id.radioButton)
                        if (!radioButton.isChecked){
                            ToastUtil.showTopSnackBar(this, "请查看并同意用户协议")
                            return
                        }
                        viewModel?.AccountInfo()?.bindLifeCycle(this)?.subscribe({

                        },{
                                error->toastFailure(error)
                        })
                    }
                }
            }

            // The title and the agreement URL from StaticUtil are passed to WebActivity as bundle
            // extras keyed "title" and "url".
            R.id.tv_xieyi->{
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", StaticUtil.xieyiUrl)
                MyApplication.openActivity( this, WebActivity::class.java, bundle)
            }
        }
    }

    /**
     * The layout id matches the ActivityAccountInfoBinding type declared for this activity.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_account_info
    }
}
