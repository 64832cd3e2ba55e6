/*
 * Holds no state or behavior beyond what BaseViewModel provides.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel

class UserOrderViewModel : BaseViewModel()
