/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel

class UserBanlanceViewModel : BaseViewModel()
