/*
 * Form for adding a new delivery address or editing one passed in as a DataListModel. It copies
 * the passed model into EditAddressViewModel and the input views. A separate picker screen fills
 * in the area text and coordinates. On confirm it checks the four inputs in a fixed order and then
 * subscribes to the view model's save call. The view model's id, lngAndLat and isDefault fields
 * hold the state shared by these steps.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address

import android.content.Intent
import android.location.Address
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.EditAddressViewModel
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivityEditeAddressBinding

class EditeAddressActivity : BaseActivity<ActivityEditeAddressBinding, EditAddressViewModel>() {

    override fun getBaseViewModel() = EditAddressViewModel()

    override fun getLayoutId() = R.layout.activity_edite_address

    override fun init() {
        isWhiteStatusBar = false
        initTitle("新增地址")
        viewModel?.run {
            bind = binding
            init()
        }

        // Edit mode is chosen only when a "data" extra is present; otherwise the screen stays in
        // its new-address state.
        if (intent.getSerializableExtra("data") != null) {

            val data = intent.getSerializableExtra("data") as DataListModel

            data?.let {
                findViewById<TextView>(R.id.tv_title).text = "编辑地址"
                findViewById<TextView>(R.id.tv_confirm).text = "确认修改"
                // The view model gets the whole model plus its id and coordinates, so saving
                // without picking a new area reuses the stored lngAndLat.
                viewModel?.data = it

                viewModel?.id = it.id

                viewModel?.lngAndLat = it.lngAndLat

                findViewById<EditText>(R.id.et_name).setText(it.name)

                findViewById<EditText>(R.id.et_phone).setText(it.telephone)

                findViewById<EditText>(R.id.et_address).setText(it.addrDetail)

                findViewById<TextView>(R.id.tv_area).setText(it.address)

                // Prefilled before the checkbox listener is attached below, so the default is kept here.
                if (it.isDefault == "1") {

                    findViewById<CheckBox>(R.id.checkbox).isChecked = true
                    viewModel?.isDefault = "1"

                }
            }

        }

        // The checkbox maps to the strings "1" and "0", the same encoding the passed model uses
        // for isDefault.
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { compoundButton, check ->
            if (check) {
                viewModel?.isDefault = "1"

            } else {
                viewModel?.isDefault = "0"

            }


        }

        // The checks run as name, phone, area, then detail address; the first empty one shows its
        // message and stops the save. TextUtils.isEmpty treats null or zero-length text as empty,
        // so a field holding only spaces passes.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {

            val et_name = findViewById<EditText>(R.id.et_name)

            if (TextUtils.isEmpty(et_name.getText())) {
                ToastUtil.showTopSnackBar(this, "请输入联系人姓名")
                return@setOnClickListener
            }

            val et_phone = findViewById<EditText>(R.id.et_phone)

            if (TextUtils.isEmpty(et_phone.getText())) {
                ToastUtil.showTopSnackBar(this, "请输入联系人电话")
                return@setOnClickListener
            }


            val tv_area = findViewById<TextView>(R.id.tv_area)
            if (TextUtils.isEmpty(tv_area.getText())) {
                ToastUtil.showTopSnackBar(this, "请选择您的地理位置")
                return@setOnClickListener
            }


            val et_address = findViewById<EditText>(R.id.et_address)
            if (TextUtils.isEmpty(et_address.getText())) {
                ToastUtil.showTopSnackBar(this, "请输入您的详细地址")
                return@setOnClickListener
            }

            // The success handler is empty, so nothing happens here after a save; a failure is
            // passed to toastFailure.
            viewModel!!.AddorEditAddress().bindLifeCycle(this).subscribe({

            }, {
                toastFailure(it)

            })

        }


        findViewById<TextView>(R.id.tv_area).setOnClickListener {
            // Request code 1 is the one onActivityResult checks to read the picked address.
            MyApplication.openActivityForResult(this,SelectAddressActivity::class.java,1)

        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result without an Intent is ignored; the result code itself is never checked.
        if (data == null) {
            return
        }

        if (requestCode == 1) {

            // The picker must put an android.location.Address under the key "add".
            val add = data.getParcelableExtra<Address>("add") as Address

            viewModel?.let {

                // Stored as "longitude,latitude"; for example longitude 116.4 and latitude 39.9
                // give "116.4,39.9".
                viewModel?.lngAndLat = add.longitude.toString() + "," + add.latitude.toString()

                val json = Gson().toJson(add)

                abLog.e("地址", json)

                // The three parts are joined with no separator, so "A", "B" and "C" show as "ABC".
                findViewById<TextView>(R.id.tv_area).text = add.adminArea+add.locality+add.subLocality

            }

        }

    }


}
