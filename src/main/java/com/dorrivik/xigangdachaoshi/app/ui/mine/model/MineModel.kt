package com.dorrivik.xigangdachaoshi.app.ui.mine.model

import java.util.ArrayList

/**
 * Shared Gson target for many replies. Keys missing from a reply keep these defaults, so dataList
 * starts empty and nickName shows 未设置 until the server sends one.
 */
class MineModel {
    var totalPage = "1"  //分页

    //我的
    var userIcon = ""  //头像
    var nickName = "未设置"  //昵称
    var age = ""    //年龄
    var sex = ""    //性别
    var wxAccount = ""   //微信
    var grade = ""  //等级
    var balance = ""    //余额
    var integral = ""  //积分
    var dfkCount = ""    //待付款
    var dfhCount = ""  //待发货
    var dshCount = ""    //待收货
    var dpjCount = ""   //待评价
    var checkStatus = ""     //实名状态
    var isSetPassword = ""    //是否设置了密码
    var contentUrl = ""   //实名内容

    //设置
    var phoneNum = ""    //手机号
    var realName = ""    //姓名
    var cardNum = ""    //身份证号
    var scImage = ""  //身份证正面
    var zmImage = ""   //身份证人像面
    var bmImage = ""   //身份证背面

    //充值
    var code = ""   //充值、提现的返回
    var rate = ""   //充值、提现、储值卡消费的费率
    var orderNum = ""   //充值、提现、储值卡消费的订单号
    var money = ""    //储值卡消费没填密码时的返回详情

    //我的客服
    var kefuTel = ""   //客服热线
    var areaCode = ""  //客服区号
    var dataList = ArrayList<DataListModel>()

}
