/*
 * Lists the user's collected or shared items. Whether a "tag" extra is present picks the title and
 * the type string that the view model receives along with the binding.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserCollectViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding

class UserCollectGoodsActivity : BaseActivity<ActivityXrecyclerviewBinding, UserCollectViewModel>() {
    /**
     * Defaults to "0". init sets it to "1" whenever a "tag" extra is present, whatever its value.
     */
    var type: String = "0"
    override fun getLayoutId(): Int {
        return R.layout.activity_xrecyclerview
    }

    override fun getBaseViewModel(): UserCollectViewModel {
        return UserCollectViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        if (intent.getStringExtra("tag") != null) {
            initTitle("我的分享")
            type = "1"
        } else {
            initTitle("我的收藏")
        }
        var mModel = viewModel
        if (mModel != null) {
            mModel.bind = binding
            mModel.init(type)
        }
    }
}
