/*
 * Empty rider wallet view model that adds nothing to BaseViewModel.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel

class RiderWalletViewModel: BaseViewModel()
