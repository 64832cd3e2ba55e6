/*
 * Shows one of three welcome images picked by flag; flag and bind must be set before init, and any
 * flag outside 0 to 2, including the default -1, leaves the image untouched.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.databinding.FragmentWelcomeBinding

/**
 * 欢迎页ViewModel
 */
class WelComeFragmentViewModel : BaseViewModel() {

    var flag = -1
    lateinit var bind: FragmentWelcomeBinding

    fun init() {
        when (flag) {
            0 -> {
                bind.image.setImageResource(R.drawable.bg_welcome0)
            }
            1 -> {
                bind.image.setImageResource(R.drawable.bg_welcome1)
            }
            2 -> {
                bind.image.setImageResource(R.drawable.bg_welcome2)
            }
        }
    }


}
