/*
 * Runs the shared setup for data-binding activities. onCreate sets the layout from getLayoutId,
 * makes the activity the binding's lifecycle owner, takes the view model from the subclass and
 * hands it this activity, then runs init, colors the status bar if showWhiteStatusBar is set, runs
 * loadData, and registers with AppManager if isAddAppManager is set. The flags are read after
 * init, so a subclass can change them there. onDestroy reverses this by detaching and dropping the
 * view model and unbinding.
 */
package com.dorrivik.xigangdachaoshi.app.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.imageloader.ImageLoader
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.dispatchFailure
import com.dorrivik.xigangdachaoshi.app.util.AppManager
import com.dorrivik.xigangdachaoshi.app.util.StatusBarBlackWordUtil
import com.dorrivik.xigangdachaoshi.app.util.StatusBarUtil
import com.lzy.ninegrid.NineGridView

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    protected lateinit var binding: VB//视图ViewDataBinding基类
    var viewModel: VM? = null//viewModel基类
    var isWhiteStatusBar = true
    var showWhiteStatusBar = true
    var isAddAppManager = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        viewModel = getBaseViewModel()
        viewModel?.activity = this
        init()
        if (showWhiteStatusBar) WhiteStatusBar()
        loadData()
        if (isAddAppManager)
            AppManager.addActivity(this)
        NineGridView.setImageLoader(ImageLoader())
    }

    /**
     * Needs views with ids tv_title and iv_title in the layout; tapping iv_title finishes the
     * activity.
     */
    fun initTitle(title: String) {
        val textView = findViewById<TextView>(R.id.tv_title)
        textView.text = title
        val imageView = findViewById<ImageView>(R.id.iv_title)
        imageView.setOnClickListener { finish() }
    }

    protected abstract fun getBaseViewModel(): VM
    abstract fun getLayoutId(): Int
    protected abstract fun init()
    protected open fun loadData() {}

    /**
     * Acts only above KITKAT (API 19). When isWhiteStatusBar is true the bar is white; otherwise
     * the bar and the rl_include view take colorTheme, so the layout must contain rl_include.
     * Light mode is applied afterwards in both cases.
     */
    fun WhiteStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            if (isWhiteStatusBar)
                StatusBarUtil.setColorNoTranslucent(
                    this,
                    resources.getColor(R.color.white)
                )
            else {
                StatusBarUtil.setColorNoTranslucent(
                    this,
                    resources.getColor(R.color.colorTheme)
                )
                findViewById<RelativeLayout>(R.id.rl_include).setBackgroundColor(
                    resources.getColor(
                        R.color.colorTheme
                    )
                )
            }
            //因为这句会在很多条件的判断之后所以放到这里同一处理
            StatusBarBlackWordUtil.StatusBarLightMode(this)
        }
    }

    /**
     * Hands the error to dispatchFailure with this activity as its context.
     */
    fun toastFailure(error: Throwable?) {
        dispatchFailure(this, error)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is detached and cleared before the binding is unbound.
        viewModel?.detachView()//ui destroy，viewmodel置空
        viewModel = null
        binding.unbind()//解除绑定
    }
}
