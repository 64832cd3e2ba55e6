/*
 * One welcome page: it reads its flag from the arguments, hands the flag and binding to its view
 * model and calls its init. Only the page with flag 2 reports a click to the callback.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.WelComeFragmentViewModel
import com.dorrivik.xigangdachaoshi.databinding.FragmentWelcomeBinding

/**
 *desc   :欢迎页的一页，flag 0..2 对应三张图，最后一页点击进入首页
 */
class WelComeFragment : BaseFragment<FragmentWelcomeBinding, WelComeFragmentViewModel>() {

    private var callBack: WelComeNextCallBack? = null

    fun SWelComeNextCallBack(callBack: WelComeNextCallBack) {
        this.callBack = callBack
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_welcome
    }

    override fun getBaseViewModel(): WelComeFragmentViewModel {
        return WelComeFragmentViewModel()
    }

    override fun init() {
        // No arguments or no flag give -1, so no click listener is set.
        val flag = arguments?.getInt("flag", -1) ?: -1
        viewModel?.let {
            it.flag = flag
            it.bind = binding
            it.init()
        }
        if (flag == 2) {
            // With no callback set, the click does nothing.
            binding.image.setOnClickListener { callBack?.welCome(flag) }
        }
    }

    override fun loadData() {}

    interface WelComeNextCallBack {
        fun welCome(flag: Int)
    }
}
