/*
 * Screen that shows a title and loads a url in a WebView, both taken from intent extras, with
 * JavaScript and DOM storage on.
 */
package com.dorrivik.xigangdachaoshi.app.ui

import android.annotation.SuppressLint
import android.webkit.WebViewClient

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityWebBinding

/**
 *desc   :网页，extras: title 标题，url 地址
 */
class WebActivity : BaseActivity<ActivityWebBinding, BaseViewModel>() {

    override fun getBaseViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        // A missing title or url becomes an empty string rather than null.
        initTitle(intent.getStringExtra("title") ?: "")
        binding.webView.settings.javaScriptEnabled = true
        // DOM storage lets pages use localStorage and sessionStorage.
        binding.webView.settings.domStorageEnabled = true
        // Links open inside this page, not in a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
