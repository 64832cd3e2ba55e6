/*
 * Validates the old, new and confirm password fields of the bound screen, then sends an
 * updatePassword command with both passwords MD5-hashed. On success it shows a snackbar and
 * finishes the activity. bind must be assigned before updatePassword runs: with bind null, each
 * text read yields the string "null" instead of empty text.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.util.Md5Util
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangePswBinding

class ChangePswViewModel : BaseViewModel() {
    var bind: ActivityChangePswBinding? = null

    //修改密码
    fun updatePassword() {
        val password = bind?.etOldPsw?.text.toString()
        val newPassword = bind?.etNewPsw?.text.toString()
        val rePassword = bind?.etConfirmPsw?.text.toString()
        // The checks run in order, and the first failure shows its message and returns, so only
        // one problem is reported at a time. If none match, execution falls through to the
        // request.
        when {
            StringUtil.isEmpty(password) -> {
                ToastUtil.showTopSnackBar(getActivity(), "请输入密码")
                return
            }
            StringUtil.isEmpty(newPassword) -> {
                ToastUtil.showTopSnackBar(getActivity(), "请输入新密码")
                return
            }
            StringUtil.isEmpty(rePassword) -> {
                ToastUtil.showTopSnackBar(getActivity(), "请确认密码")
                return
            }
            // This is an exact string comparison, so a trailing space in only one field counts as
            // a mismatch.
            rePassword != newPassword -> {
                ToastUtil.showTopSnackBar(getActivity(), "确认密码和新密码不一致")
                return
            }
        }
        val hashMap: HashMap<String, Any> = hashMapOf(
            "cmd" to "updatePassword",
            "uid" to StaticUtil.uid,
            "type" to "1",
            "oldPassword" to Md5Util.md5Encode(password),
            "newPassword" to Md5Util.md5Encode(newPassword),
        )
        // The success reaction sits in the observer given to SingleCompose, and the lambdas passed
        // to subscribe are empty.
        getRetrofit()
            .getData(Gson().toJson(hashMap))
            .async()
            .compose(
                SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        ToastUtil.showTopSnackBar(getActivity(), "修改成功！")
                        getActivity()?.finish()
                    }

                }, getActivity())
            )
            .subscribe({}, {})
    }
}
