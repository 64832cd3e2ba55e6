/*
 * Product detail screen: on init it sets up the WebView and banner, hands the layout binding and
 * the intent's "id" extra to CommodityDetailsViewmodel, then subscribes to the detail request for
 * the life of the activity. One click handler routes every button: favoriting and buying first
 * check isNoSign, adding to cart and sharing use the view model's id and commModel, and the
 * evaluate button opens EvaluateActivity with that id. Errors from each subscribed request go to
 * toastFailure, and onDestroy dismisses both shared dialogs.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.CommodityInfoDialog
import com.dorrivik.xigangdachaoshi.app.dialog.ShareDialog
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.CommodityDetailsViewmodel
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StatusBarUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivityCommoditydetailsBinding
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.Banner
import com.youth.banner.transformer.AccordionTransformer

import io.reactivex.functions.Consumer

class CommodityDetailsActivity : BaseActivity<ActivityCommoditydetailsBinding, CommodityDetailsViewmodel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_commoditydetails
    }

    override fun getBaseViewModel(): CommodityDetailsViewmodel {
        return CommodityDetailsViewmodel()
    }

    override fun init() {
        showWhiteStatusBar = false
        initWebViewSettings()
        // KITKAT is API 19, so only API 20 and up get the immersive status bar; older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.immersiveStatusBar(this, 0f)
        }
        findViewById<Banner>(R.id.banner).setBannerAnimation(AccordionTransformer::class.java)
        findViewById<Banner>(R.id.banner).updateBannerStyle(2)
        // bind and id are assigned before init() and getCommDetails() are called;
        // intent.getStringExtra yields null when no "id" extra was passed.
        viewModel?.apply {
            bind = binding
            id = intent.getStringExtra("id")
            init()
            // The success consumer is empty, so in this method only a failure gives visible
            // feedback, through toastFailure.
            getCommDetails().bindLifeCycle(this@CommodityDetailsActivity)
                .subscribe(Consumer {

                }, Consumer {
                    toastFailure(it)
                })
        }

        // Each of these seven views routes to onClick below, which picks the action by view id.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_parameter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_shoucang).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_addcar).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_buy).setOnClickListener(this)
    }

    /**
     * v is read with ?., so a null view matches no branch and the click does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_shoucang -> {
                // When isNoSign returns true the click ends here and the view model is never
                // called.
                if (StaticUtil.isNoSign(this)) return
                viewModel?.apply {
                    shouCang().bindLifeCycle(this@CommodityDetailsActivity)
                        .subscribe(Consumer {

                        }, Consumer {
                            toastFailure(it)
                        })
                }
            }
            R.id.tv_addcar -> {
                // viewModel!! throws a NullPointerException when viewModel is null; otherwise the
                // id set in init and the value 1 are passed on.
                AddCarHttp.addCarTip(this, viewModel!!.id, 1)
            }
            R.id.tv_share -> {
                // Its result is not checked, so the share dialog below opens whatever
                // ApplyPermissionAlbum does.
                PermissionUtil.ApplyPermissionAlbum(this, 1)
                viewModel?.apply {
                    // Passes the contentUrl, name and fmImage of whatever commModel the view model
                    // holds at the moment of the click.
                    ShareDialog.show(
                        this@CommodityDetailsActivity,
                        commModel.contentUrl,
                        commModel.name,
                        commModel.fmImage,
                        object : UMShareListener {
                            // Only a successful share reaches shareDo; cancelling shows a toast,
                            // while onError and onStart do nothing.
                            override fun onResult(media: SHARE_MEDIA?) {
                                abLog.e("SHARE_MEDIA", media.toString())
                                viewModel!!.shareDo()
                                    .bindLifeCycle(this@CommodityDetailsActivity)
                                    .subscribe(Consumer {

                                    }, Consumer {
                                        toastFailure(it)
                                    })
                            }

                            override fun onCancel(media: SHARE_MEDIA?) {
                                ToastUtil.showTopSnackBar(this@CommodityDetailsActivity, "取消")
                            }

                            override fun onError(media: SHARE_MEDIA?, error: Throwable?) {
                            }

                            override fun onStart(media: SHARE_MEDIA?) {
                            }

                        })
                }
            }
            R.id.tv_buy -> {
                if (StaticUtil.isNoSign(this)) return
                viewModel?.getBuy()
            }
            R.id.tv_evaluate -> {
                // Inside apply, this is the Bundle, which is why the activity is named through the
                // qualified this when EvaluateActivity is opened.
                Bundle().apply {
                    putString("id", viewModel?.id)
                    MyApplication.openActivity(this@CommodityDetailsActivity, EvaluateActivity::class.java, this)
                }
            }
            R.id.tv_parameter -> {
                // The !! throws when viewModel is null or its commModel is null.
                CommodityInfoDialog.show(this, viewModel?.commModel!!)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        val webSettings: WebSettings = findViewById<WebView>(R.id.mywebview).settings
        //如果访问的页面中要与Javascript交互 则设为true
        webSettings.javaScriptEnabled = true
        //支持缩放 默认true
        webSettings.setSupportZoom(true)
        //设置此属性,可任意比例缩放,大视图模式
        webSettings.useWideViewPort = true
        //是否显示缩放按钮 默认false
        webSettings.builtInZoomControls = true
        //设置布局方式 排列方式 这里设置单列 可以看出只在纵向滚动
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //进行自适应 配合setUseWideViewPort
        webSettings.loadWithOverviewMode = true

        //WebView跳转内部页面 即点击webView界面里面的超链接或按钮实现跳转
        findViewById<WebView>(R.id.mywebview).webViewClient = object : WebViewClient() {
            // Only calls super, so a finished page gets the default WebViewClient behaviour.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }


        }
    }

    /**
     * Both dialogs are dismissed unconditionally after super.onDestroy, so neither stays open past
     * this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommodityInfoDialog.diss()//销毁弹框
        ShareDialog.diss()
    }
}
