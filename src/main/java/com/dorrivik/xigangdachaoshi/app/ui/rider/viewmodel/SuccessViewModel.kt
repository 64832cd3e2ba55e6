/*
 * Empty view model that adds no members to BaseViewModel.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel

class SuccessViewModel : BaseViewModel()
