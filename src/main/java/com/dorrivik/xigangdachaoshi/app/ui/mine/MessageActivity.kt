package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.view.View
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.MessageViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityMessageRiderBinding

/**
 *   消息中心（用户）；shares its layout with the rider's message screen.
 */
class MessageActivity : BaseActivity<ActivityMessageRiderBinding, MessageViewModel>() {

    override fun getBaseViewModel(): MessageViewModel {
        return MessageViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_rider
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("消息中心")
        viewModel?.bind = binding
        viewModel?.init()

        // 清空: removes every message of this user on the server, then empties the list.
        val tvRight = findViewById<TextView>(R.id.tv_right)
        tvRight.text = "清空"
        tvRight.visibility = View.VISIBLE
        tvRight.setOnClickListener {
            viewModel?.clearMessageList()
        }
    }
}
