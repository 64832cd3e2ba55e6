/*
 * Shows the points screen. The view model gets the binding and is initialised, and the point total
 * comes from the "integral" extra. The rules tile opens WebActivity with viewModel.contentUrl, but
 * only when that URL is not empty. The details tile opens IntegralDetailActivity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.IntegralViewModel
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityIntegralBinding

class IntegralActivity : BaseActivity<ActivityIntegralBinding, IntegralViewModel>(), View.OnClickListener {

    override fun init() {
        isWhiteStatusBar = false
        initTitle("积分中心")
        viewModel?.apply {
            bind = binding
            init()
        }
        // Without the extra, tvIntegral keeps whatever text the layout gives it.
        if (intent.getStringExtra("integral") != null) {
            findViewById<TextView>(R.id.tvIntegral).text = intent.getStringExtra("integral")
        }
        findViewById<FrameLayout>(R.id.flJfgz).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.flJfmx).setOnClickListener(this)

    }

    /**
     * Both tiles share this listener and are told apart by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flJfgz -> {
                // If contentUrl is still empty, the web page is not opened and a snackbar says
                // there are no rules.
                if (StringUtil.isEmpty(viewModel?.contentUrl)) {
                    ToastUtil.showTopSnackBar(this, "暂无规则")
                    return
                }
                val bundle = Bundle()
                bundle.putString("title", "等级规则")
                bundle.putString("url", viewModel?.contentUrl)
                MyApplication.openActivity(this, WebActivity::class.java, bundle)
            }
            R.id.flJfmx -> {
                MyApplication.openActivity(this, IntegralDetailActivity::class.java)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_integral
    }

    override fun getBaseViewModel(): IntegralViewModel {
        return IntegralViewModel()
    }

}
