/*
 * Drives the order-confirmation screen. It passes the cart list and flag from the starting Intent
 * to ConfirmationOrderViewModel, starts the order-info and coupon requests, and routes taps on the
 * time, submit, address and coupon views. Address and coupon picks come back through
 * onActivityResult under request codes 1 and 2, and they update the view model's confirmationModel
 * and its observable totalMoney. Delivery time is set either to now or through DeliveryTimePop,
 * whose position callback turns the picked labels into qiwangTime. Coupon pricing relies on
 * couponMoney holding the amount of the coupon now applied, so a later pick can add it back before
 * subtracting the new one.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.DeliveryTimeDialog
import com.dorrivik.xigangdachaoshi.app.dialog.DeliveryTimePop
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserTicketActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.address.ManageAddressActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.ConfirmationOrderViewModel
import com.dorrivik.xigangdachaoshi.app.util.BigDecimalUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.app.util.getDateTime
import com.dorrivik.xigangdachaoshi.databinding.ActivityConfirmationOrderBinding

/**
 * The activity is its own click listener for the four tappable views, and it is also the
 * DateCallBack given to DeliveryTimePop, so both paths end in this class's handlers.
 */
class ConfirmationOrderActivity : BaseActivity<ActivityConfirmationOrderBinding, ConfirmationOrderViewModel>(),
    View.OnClickListener, DeliveryTimePop.DateCallBack {
    override fun getBaseViewModel(): ConfirmationOrderViewModel {
        return ConfirmationOrderViewModel()
    }

    /**
     * The view model gets the binding and the Intent values before its own init runs, and only
     * then are the two requests started. With a null view model neither request is made, but the
     * click listeners are still set.
     */
    override fun init() {
        initTitle("确认订单")
        val tvName: TextView = findViewById(R.id.tv_name)
        // This prompt stays until an address comes back and the requestCode 1 branch replaces it
        // with the name.
        tvName.text = "添加收货地址"
        isWhiteStatusBar = false
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.bind = binding
            binding.viewmodel = viewModel
            val list = intent.getSerializableExtra("list") as ArrayList<CarModel.cartModel>
            viewModel.goodsList = list
            // When the caller sends no flag, the view model gets -1.
            viewModel.flag = intent.getIntExtra("flag", -1)
            viewModel.init()

            // The success handlers are empty, so the activity itself does nothing with the
            // results; errors only raise a toast.
            viewModel.getConfirmOrderInfo().bindLifeCycle(this)
                .subscribe({
                }, { e: Throwable ->
                    toastFailure(e)
                })
            viewModel.getCoupon().bindLifeCycle(this)
                .subscribe({
                }, { e: Throwable ->
                    toastFailure(e)
                })
        }

        findViewById<TextView>(R.id.time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_buy).setOnClickListener(this)
        findViewById<View>(R.id.address).setOnClickListener(this)
        findViewById<TextView>(R.id.coupon).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.activity_confirmation_order

    override fun onClick(v: View?) {
        when (v?.id) {
            // Submitting only calls getOrderNum. With a null view model the ?. chain makes no
            // request.
            R.id.tv_buy ->//提交订单
                viewModel?.getOrderNum()?.bindLifeCycle(this)?.subscribe({
                }, { e: Throwable ->
                    toastFailure(e)
                })


            R.id.time -> {
                // The dialog reports 0 for immediate delivery; any other value opens the time
                // picker popup.
                DeliveryTimeDialog.show(this@ConfirmationOrderActivity, object : DeliveryTimeDialog.DeliveryTimeCallBacck {
                    override fun time(flag: Int) {
                        if (flag == 0) {
                            // For immediate delivery, qiwangTime is the current time formatted by
                            // getYMD.
                            viewModel!!.confirmationModel.qiwangTime = getDateTime.getYMD(System.currentTimeMillis())
                            findViewById<TextView>(R.id.tv_time).text = "立即送达"
                        } else {
                            // The popup is built once on first use and kept in timePop. The
                            // isShowing check stops a second tap from showing it again while it is
                            // open.
                            if (timePop == null) {
                                timePop = DeliveryTimePop(this@ConfirmationOrderActivity, this@ConfirmationOrderActivity)
                            }
                            if (!timePop!!.isShowing) {
                                timePop?.showAtLocation(
                                    findViewById<RelativeLayout>(R.id.rl_main),
                                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                    0,
                                    0
                                )
                            }
                        }
                    }
                })
            }
            R.id.address -> {
                val bundleaddress = Bundle()
                // Request code 1 brings the chosen address back to the requestCode 1 branch of
                // onActivityResult.
                bundleaddress.putInt("flag", 0)
                MyApplication.openActivityForResult(
                    this@ConfirmationOrderActivity,
                    ManageAddressActivity::class.java,
                    bundleaddress,
                    1
                )
            }
            R.id.coupon -> {
                val bundleticket = Bundle()
                bundleticket.putInt("flag", 0)
                // The coupon screen receives goodsMoney and, only when one is applied, the current
                // couponId.
                bundleticket.putString("money", viewModel!!.goodsMoney)
                if (!StringUtil.isEmpty(viewModel!!.confirmationModel.couponId)) {
                    bundleticket.putString("couponId", viewModel!!.confirmationModel.couponId)
                }
                MyApplication.openActivityForResult(
                    this@ConfirmationOrderActivity,
                    UserTicketActivity::class.java, bundleticket,
                    2
                )
            }
        }
    }

    /**
     * A null data Intent, as from a cancelled pick, returns early and leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == 1) {
            // The chosen address fills the three header fields, and its id is kept as addrId for
            // the order.
            val model = data.getSerializableExtra("address") as DataListModel
            val json = Gson().toJson(model)
            abLog.e("地址", "$json")
            findViewById<TextView>(R.id.tv_name).text = model.name
            findViewById<TextView>(R.id.tv_phone).text = model.telephone
            findViewById<TextView>(R.id.tv_address).text = model.address
            viewModel!!.confirmationModel.addrId = model.id

        } else if (requestCode == 2) {
            // With no coupon returned, couponId is cleared so the next pick takes the first-coupon
            // branch, and the payable amount goes back to the goods total plus freight.
            if (data.getSerializableExtra("coupon") != null) {
                val ticket = data.getSerializableExtra("coupon") as DataListModel
                findViewById<TextView>(R.id.tv_coupon).text = "-${ticket.money}"
                viewModel?.let { viewModel ->
                    viewModel.confirmationModel?.let { confirmationModel ->
                        if (StringUtil.isEmpty(confirmationModel.couponId)) {
                            confirmationModel.couponId = ticket.id
                            viewModel?.let {
                                it.couponMoney = ticket.money.toDouble()
                            }
                            confirmationModel.payMoney =
                                BigDecimalUtil.sub(viewModel.totalMoney.get()!!.toDouble(), ticket.money.toDouble())
                                    .toString()
                            // payMoney and totalMoney are kept equal, so a later coupon change
                            // starts from the total shown.
                            viewModel.totalMoney.set(confirmationModel.payMoney)
                        } else {
                            // undo the previous coupon before applying the new one
                            confirmationModel.payMoney =
                                BigDecimalUtil.add(viewModel.totalMoney.get()!!.toDouble(), viewModel?.couponMoney!!)
                                    .toString()
                            viewModel.totalMoney.set(confirmationModel.payMoney)

                            // Example: a total of 45 under a 5 coupon, with a new 8 coupon,
                            // becomes 50 after the add-back and 42 after the subtraction below.
                            confirmationModel.couponId = ticket.id
                            viewModel?.let {
                                it.couponMoney = ticket.money.toDouble()
                            }
                            confirmationModel.payMoney = BigDecimalUtil.sub(viewModel.totalMoney.get()!!.toDouble(), ticket.money.toDouble())
                                .toString()
                            viewModel.totalMoney.set(confirmationModel.payMoney)
                        }
                    }
                }

            } else {
                findViewById<TextView>(R.id.tv_coupon).text = "暂无优惠"
                viewModel?.let { viewModel ->
                    viewModel.confirmationModel?.let { confirmationModel ->
                        confirmationModel.couponId = ""
                        // A null freight counts as 0, so goods of 30 with no freight give a total
                        // of 30.
                        confirmationModel.payMoney =
                            BigDecimalUtil.add(viewModel.goodsMoney.toDouble(), (viewModel.freight.get() ?: "0").toDouble()).toString()
                        viewModel.totalMoney.set(confirmationModel.payMoney)
                    }
                }
            }

        }
    }

    /**
     * Null until the first non-immediate choice in the delivery dialog creates it.
     */
    private var timePop: DeliveryTimePop? = null

    override fun position(year: String, monthDay: String, hour: String, minute: String) {
        // The picked labels ("2019年", "5月3日", "08时", "30分") become "2019-05-03 08:30", and ':00'
        // is added as seconds before the value is stored as the expected time.
        val md = monthDay.split("月", "日")
        // The split puts the month in md[0] and the day in md[1]; toInt throws if either is not a
        // number.
        var time = String.format("%s-%02d-%02d %s:%s", year.replace("年", ""), md[0].toInt(), md[1].toInt(),
            hour.replace("时", ""), minute.replace("分", ""))
        findViewById<TextView>(R.id.tv_time).text = time
        viewModel!!.confirmationModel.qiwangTime = "$time:00"
        abLog.e("送货时间", "$time:00")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The delivery dialog is dismissed through DeliveryTimeDialog.diss when the activity is
        // destroyed.
        DeliveryTimeDialog.diss()
    }


}
