/*
 * Evaluation list screen that does no work of its own: it sets its title, gives the view model the
 * binding, then calls the view model's init.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.EvaluateListViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityEvaluateListBinding

/**
 *描述：评价列表
 */
class EvaluateListActivity : BaseActivity<ActivityEvaluateListBinding, EvaluateListViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_evaluate_list
    }

    override fun getBaseViewModel(): EvaluateListViewModel {
        return EvaluateListViewModel()
    }

    override fun init() {
        initTitle("评价列表")
        // bind must be set before init is called, so that init already has the binding when it
        // runs.
        viewModel?.bind = binding
        viewModel?.init()
    }
}
