/*
 * Shows the user's browsing history, leaving loading and the list to UserLookRecordViewModel,
 * which gets the binding and is initialised in init. The right title button clears the history
 * through clearFootprintList when the list has entries. When the list is empty it shows a top
 * snackbar instead.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.view.View

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserLookRecordViewModel
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding

import kotlinx.android.synthetic.main.activity_xrecyclerview.*

class UserLookRecordActivity : BaseActivity<ActivityXrecyclerviewBinding, UserLookRecordViewModel>(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_xrecyclerview
    }

    override fun getBaseViewModel(): UserLookRecordViewModel {
        return UserLookRecordViewModel()
    }


    override fun init() {
        isWhiteStatusBar = false
        tv_right.text = "清空记录"
        tv_right.visibility = View.VISIBLE
        tv_right.setTextColor(resources.getColor(R.color.txt_lv5))
        initTitle("浏览记录")
        // The binding must be set before init so the view model has views to fill.
        viewModel?.bind = binding
        viewModel?.init()
        tv_right.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right -> {
                // A null view model or null list throws here through the elvis branch; a size of 0
                // leads to the snackbar.
                if ((viewModel?.list?.size ?: throw NullPointerException()) > 0)
                    viewModel?.clearFootprintList()
                else
                    ToastUtil.showTopSnackBar(this, "暂无记录")
            }
            else -> {
            }
        }

    }


}
