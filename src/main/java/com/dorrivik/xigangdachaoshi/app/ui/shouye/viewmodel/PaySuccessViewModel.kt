/*
 * Extends BaseViewModel and adds no state or behavior of its own.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel

class PaySuccessViewModel : BaseViewModel() {

}
