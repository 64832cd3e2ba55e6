/*
 * Gathers rider-facing values for today's performance, wallet, bank card, order history, order
 * detail and the current order in one flat object. Almost all fields are strings that start empty
 * rather than null. It extends BaseModel and implements Serializable, and both lists start as
 * empty, non-null ArrayLists.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

import java.io.Serializable

class RiderModel : BaseModel(), Serializable {
    /**
     * 骑手：今日业绩
     */
    var name = ""
    var icon = ""
    var favorableRate = ""
    var jrIncome = ""
    var jrOrder = ""
    var byIncome = ""

    /**
     * 骑手：钱包明细
     */
    var balance = ""
    var rate = ""

    /**
     * 骑手：银行卡
     */
    var realName = ""
    var bankName = ""
    var cardNum = ""

    /**
     * 骑手：钱包明细
     */
    var totalPage = "1"

    /**
     * 历史订单
     */
    var telephone = ""

    /**
     * 订单详情
     */

    var address = ""
    var freight = ""
    var payMoney = ""
    var payMethod = ""
    var status = ""
    var remark = "暂无"
    var orderNum = ""
    var payTime = ""
    var fahuoTime = ""
    var wanchengTime = ""
    var adtime = ""

    var dqhCount = ""
    var dsdCount = ""

    //当前，订单
    val riderIcon = ""
    val riderName = ""
    val riderTele = ""
    val zhipaiTime = ""
    val yujiSendTime = ""
    var kefuTel = ""

    var areaCode = ""
    var checkTime = ""
    var refundMoney = ""
    var refundMethod = ""
    var content = ""
    var checkStatus = ""

    val lngAndLat: String = ""             //用户所在的经纬度
    val waitTime: String = ""

    var imageList = ArrayList<String>()
    var dataList = ArrayList<DataListModel>()
    val orderId: String = ""

}
