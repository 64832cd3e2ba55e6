/*
 * Backs the edit-address screen by filling a dialing-code spinner, tracking the chosen code along
 * with the default flag and location, and sending the address to the server as an addOrUpdateAddr
 * command. bind must be assigned before init or either submit method runs, because all of them
 * read its views. addOrUpdateAddr builds its request from a map and only shows a snackbar on
 * success. AddorEditAddress writes the JSON by hand, also sends the area code, and closes the
 * activity on success.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivityEditeAddressBinding

import io.reactivex.Single
import io.reactivex.functions.Consumer

class EditAddressViewModel : BaseViewModel(), AdapterView.OnItemSelectedListener {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bind: ActivityEditeAddressBinding

    /**
     * 地址信息
     */
    var data: DataListModel? = null

    /**
     * 地址ID
     */
    var id = ""

    /**
     * 是否是默认地址
     */
    var isDefault = "0"

    /**
     * 经纬度
     */
    var lngAndLat = ""

    /**
     * Holds the selected dialing code with its leading plus sign. init sets it to the first entry
     * and onItemSelected updates it.
     */
    var areaCode = ""
    /**
     * Backs the spinner adapter, so list indexes match spinner positions.
     */
    private val quList: ArrayList<String> by lazy {
        ArrayList<String>()
    }
    /**
     * Each call appends both codes again, so a second call would list them twice. areaCode starts
     * as "+86" to match the spinner's initial selection.
     */
    fun init() {
        quList.add("+86")
        quList.add("+855")
        areaCode = quList[0]
        val proAdapter = ArrayAdapter(activity, R.layout.item_spinner_text, quList)
        //加载适配器
        bind.spProvince.adapter = proAdapter
        //设置下来菜单被选中事件的监听器
        bind.spProvince.onItemSelectedListener = this
    }

    @SuppressLint("CheckResult")
    fun addOrUpdateAddr() {
        val map = HashMap<String, Any>()
        map["cmd"] = "addOrUpdateAddr"
        // id and lngAndLat are sent only when non-empty, so a blank id leaves the key out
        // entirely. The other fields are always sent, even when empty.
        if (!StringUtil.isEmpty(id)) {
            map["id"] = id
        }
        map["uid"] = StaticUtil.uid
        map["name"] = bind.etName.text.toString()
        map["telephone"] = bind.etPhone.text.toString()
        if (!StringUtil.isEmpty(lngAndLat)) {
            map["lngAndLat"] = lngAndLat
        }
        map["address"] = bind.tvArea.text.toString()
        map["addrDetail"] = bind.etAddress.text.toString()
        map["isDefault"] = isDefault
        // Gson serializes the whole map, escaping field text. The success value is ignored in
        // subscribe because the observer passed to SingleCompose handles it, and errors go to
        // toastFailure.
        retrofit.getData(Gson().toJson(map)).async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        ToastUtil.showTopSnackBar(activity, "成功！")
                    }
                }, activity))
                .subscribe(
                        Consumer {},
                        Consumer { e: Throwable? ->
                            toastFailure(
                                    e
                            )
                        }
                )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * position indexes quList, which is the same list the adapter was built from.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        areaCode = quList[position]
    }

    /**
     * 转义用户输入，使其可安全放入 JSON 字符串值中
     */
    private fun jsonEscape(value: String?): String {
        // Gson turns the string into a quoted JSON literal with escapes, and the quotes are then
        // cut off. For example, a"b becomes "a\"b", which yields a\"b. A null value returns the
        // bare text null, which ends up inside quotes in the template.
        val quoted = Gson().toJson(value ?: return "null")
        return quoted.substring(1, quoted.length - 1)
    }

    /**
     * Returns the composed Single without subscribing to it, so the request depends on the caller
     * subscribing.
     */
    fun AddorEditAddress(): Single<String> {
        // The plus sign is stripped from the area code, so "+855" is sent as "855". Only the text
        // from the four views goes through jsonEscape. id, uid, lngAndLat and isDefault are
        // inserted as they stand.
        val str =
            "{\"cmd\":\"addOrUpdateAddr\",\"id\":\"${id}\",\"uid\":\"${StaticUtil.uid}\",\"name\":\"${
                jsonEscape(AbStrUtil.tvTostr(
                    bind.etName
                ))
            }\",\"telephone\":\"${jsonEscape(AbStrUtil.tvTostr(bind.etPhone))}\",\"lngAndLat\":\"${lngAndLat}\",\"address\":\"${
                jsonEscape(AbStrUtil.tvTostr(
                    bind.tvArea
                ))
            }\",\"addrDetail\":\"${jsonEscape(AbStrUtil.tvTostr(bind.etAddress))}\",\"isDefault\":\"${isDefault}\",\"areaCode\":\"${areaCode.replace("+","")}\"}"
        // Logs the full request body at error level.
        abLog.e("添加地址", str)
        return retrofit.getData(str).async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val intent = Intent()
                        // Sets result code 0 with an empty Intent before finishing, so the calling
                        // screen receives a result.
                        activity?.setResult(0, intent)
                        activity?.finish()
                    }
                }, activity))
    }
}
