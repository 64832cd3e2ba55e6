/*
 * Lists the user's saved addresses. It passes the "flag" extra to ManagerAddressViewModel, and its
 * add button opens EditeAddressActivity for a result. When any result comes back it reloads the
 * list through the view model.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address

import android.content.Intent
import android.view.View
import android.widget.Button

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.ManagerAddressViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityManagerAddressBinding

class ManageAddressActivity : BaseActivity<ActivityManagerAddressBinding, ManagerAddressViewModel>(), View.OnClickListener {

    override fun getBaseViewModel() = ManagerAddressViewModel()

    override fun getLayoutId() = R.layout.activity_manager_address

    override fun init() {
        isWhiteStatusBar = false
        initTitle("地址管理")
        viewModel?.run {
            bind = binding
            // A missing "flag" extra becomes -1, and it is set before init() runs.
            flag = intent.getIntExtra("flag", -1)
            init()
        }

        // The activity itself is the click listener; onClick tells the views apart by id.
        findViewById<Button>(R.id.btn_add).setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                // Request code 1 is passed, but onActivityResult reloads whatever code comes back.
                MyApplication.openActivityForResult(this, EditeAddressActivity::class.java, 1)
            }

        }

    }

    /**
     * Back from adding or editing an address: reload so the change shows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for every result, even a cancelled one or one with no Intent.
        viewModel?.getList_2()
    }
}
