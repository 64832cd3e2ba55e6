/*
 * Lets the user pick a calling code from a spinner and submit a new phone number together with a
 * verification code. `init` fills the code list, selects its first entry and makes this object the
 * spinner's listener, so `areaCode` follows the selection. `updateTelephone` builds the request
 * from the bound fields and returns the composed `Single`. On success it saves the number in
 * `StaticUtil` and shared preferences and closes the activity. `bind` is `lateinit` and must be
 * assigned before either call.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityBindPhoneBinding
import io.reactivex.Single

class BindPhoneViewModel : BaseViewModel(), AdapterView.OnItemSelectedListener {

    val model by lazy { MineModel() }
    lateinit var bind: ActivityBindPhoneBinding
    var type: String = ""
    private val quList by lazy { ArrayList<String>() }
    var areaCode: String = ""
    fun init() {
        // Each call to `init` appends these two entries again, so the spinner would show them
        // twice.
        quList.add("+86")
        quList.add("+855")

        // Matches the spinner's initial position 0, so `areaCode` is usable even if no selection
        // event has fired yet.
        areaCode = quList[0]
        val mQuAdapter = ArrayAdapter(activity, R.layout.item_spinner_text, quList)
        bind.spProvince.adapter = mQuAdapter
        bind.spProvince.onItemSelectedListener = this

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes `quList` directly because the spinner adapter was built from that
        // same list.
        areaCode=quList[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    fun updateTelephone(): Single<String> {
        val map = java.util.HashMap<String, String>()
        map["cmd"] = "updateTelephone"
        map["uid"] = StaticUtil.uid
        map["phone"] = bind.etPhone.text.toString()
        // Sends the digits only, so "+855" becomes "855".
        map["areaCode"] = areaCode.replace("+", "")
        map["code"] = bind.etCode.text.toString()
        return retrofit.getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    // The number is read from the field again when the reply arrives, not taken
                    // from the map that was sent.
                    StaticUtil.phone=bind.etPhone.text.toString()
                    SharedPreferencesUtil.putSharePre(activity, "phone", StaticUtil.phone)
                    activity?.finish()
                }
            }, activity))
    }


}
