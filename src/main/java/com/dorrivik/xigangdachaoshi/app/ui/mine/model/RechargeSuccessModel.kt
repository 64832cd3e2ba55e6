/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.model

class RechargeSuccessModel    //余额支付成功、充值成功、提现成功
