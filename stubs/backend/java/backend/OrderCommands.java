// Stand-in for the shop's backend server: order commands, from the confirm page through saving,
// balance pay, cancel, refund, receipt and review, plus the order and refund lists.
package backend;

import backend.Api.Fail;
import backend.Api.Handler;
import backend.Api.Req;
import backend.Api.Row;
import backend.Store.Address;
import backend.Store.CartLine;
import backend.Store.Coupon;
import backend.Store.Order;
import backend.Store.OrderItem;
import backend.Store.Product;
import backend.Store.Reason;
import backend.Store.Refund;
import backend.Store.Review;
import backend.Store.RiderRating;
import backend.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class OrderCommands {
    private OrderCommands() {
    }

    static void register(Map<String, Handler> m) {
        m.put("confirmOrderInfo", OrderCommands::confirmOrderInfo);
        m.put("findAvailableCouponList", OrderCommands::findAvailableCouponList);
        m.put("saveOrder", OrderCommands::saveOrder);
        m.put("balancePayOrder", OrderCommands::balancePayOrder);
        m.put("cancelOrder", OrderCommands::cancelOrder);
        m.put("refundOrder", OrderCommands::refundOrder);
        m.put("confirmShouhuo", OrderCommands::confirmShouhuo);
        m.put("evaluateOrder", OrderCommands::evaluateOrder);
        m.put("orderList", OrderCommands::orderList);
        m.put("orderDetail", OrderCommands::orderDetail);
        m.put("refundOrderList", OrderCommands::refundOrderList);
        m.put("refundOrderDetail", OrderCommands::refundOrderDetail);
    }

    // ---- confirm page and coupons ----

    static Row confirmOrderInfo(Store s, Req r) {
        User u = s.user(r);
        Address a = s.defaultAddress(u.uid);
        Store.Config c = s.config;
        return Api.ok().with("addrId", a == null ? "" : a.id).with("name", a == null ? "" : a.name)
                .with("telephone", a == null ? "" : a.telephone)
                .with("address", a == null ? "" : a.address + a.addrDetail)
                .with("freight", Api.fmt(c.freight)).with("baosongFee", Api.fmt(c.baosongFee))
                .with("qisongFee", Api.fmt(c.qisongFee));
    }

    static boolean expired(Coupon c) {
        return c.endTime != null && c.endTime.compareTo(Api.today()) < 0;
    }

    /** status: 0 usable, 1 used, 2 expired. */
    static Row couponRow(Coupon c) {
        Date end = Api.parseTime(c.endTime);
        Date today = Api.parseTime(Api.today());
        long days = end == null || today == null ? 0 : Math.max(0, (end.getTime() - today.getTime()) / 86400000L);
        String status = "1".equals(c.status) ? "1" : expired(c) ? "2" : "0";
        return new Row().with("id", c.id).with("title", c.title).with("money", Api.fmt(c.money))
                .with("sytjMoney", Api.fmt(c.sytjMoney)).with("endTime", c.endTime).with("days", String.valueOf(days))
                .with("status", status);
    }

    static Row findAvailableCouponList(Store s, Req r) {
        User u = s.user(r);
        BigDecimal money;
        try {
            money = new BigDecimal(r.str("money"));
        } catch (RuntimeException e) {
            money = BigDecimal.ZERO;
        }
        List<Row> rows = new ArrayList<Row>();
        for (Coupon c : s.coupons) {
            if (c.uid.equals(u.uid) && "0".equals(c.status) && !expired(c) && c.sytjMoney.compareTo(money) <= 0) {
                rows.add(couponRow(c));
            }
        }
        return Api.ok().with("totalPage", "1").with("dataList", rows);
    }

    // ---- save and pay ----

    static Row saveOrder(Store s, Req r) {
        User u = s.user(r);
        String addrId = r.str("addrId");
        Address a = null;
        for (Address x : s.addresses) if (x.id.equals(addrId) && x.uid.equals(u.uid)) a = x;
        if (a == null) throw new Fail("请选择收货地址");

        List<String> ids = r.list("ids");
        List<CartLine> lines = new ArrayList<CartLine>();
        if (!ids.isEmpty()) {
            for (String id : ids) {
                CartLine found = null;
                for (CartLine c : s.cart) if (c.id.equals(id) && c.uid.equals(u.uid)) found = c;
                if (found == null) throw new Fail("购物车商品已变动，请刷新后重试");
                lines.add(found);
            }
        } else {
            CartLine single = new CartLine();
            single.productId = r.need("pid");
            single.count = Api.toInt(r.need("count"), 0);
            if (single.count < 1) throw new Fail("商品数量不正确");
            lines.add(single);
        }

        Order o = new Order();
        o.id = s.newId();
        o.orderNum = s.newOrderNum();
        o.uid = u.uid;
        o.status = "0";
        for (CartLine c : lines) {
            Product p = s.needProduct(c.productId);
            if (c.count > p.stock) throw new Fail("商品【" + p.name + "】库存不足");
            OrderItem i = new OrderItem();
            i.opId = s.newId();
            i.productId = p.id;
            i.name = p.name;
            i.fmImage = p.fmImage;
            i.price = p.price;
            i.count = c.count;
            o.items.add(i);
            o.goodsMoney = o.goodsMoney.add(p.price.multiply(new BigDecimal(c.count)));
        }
        Store.Config cfg = s.config;
        if (o.goodsMoney.compareTo(cfg.qisongFee) < 0) throw new Fail("未满起送金额＄" + Api.fmt(cfg.qisongFee));
        o.freight = o.goodsMoney.compareTo(cfg.baosongFee) >= 0 ? BigDecimal.ZERO : cfg.freight;

        Coupon coupon = null;
        String couponId = r.str("couponId");
        if (!couponId.isEmpty()) {
            for (Coupon c : s.coupons) if (c.id.equals(couponId) && c.uid.equals(u.uid)) coupon = c;
            if (coupon == null || !"0".equals(coupon.status) || expired(coupon)
                    || o.goodsMoney.compareTo(coupon.sytjMoney) < 0) {
                throw new Fail("该优惠券不可用");
            }
            o.couponId = coupon.id;
            o.couponMoney = coupon.money;
        }
        o.payMoney = o.goodsMoney.add(o.freight).subtract(o.couponMoney).max(BigDecimal.ZERO);

        // All checks passed: take the stock, the coupon and the cart lines.
        for (OrderItem i : o.items) s.product(i.productId).stock -= i.count;
        if (coupon != null) {
            coupon.status = "1";
            coupon.orderNum = o.orderNum;
        }
        s.cart.removeAll(lines);
        o.name = a.name;
        o.telephone = a.telephone;
        o.address = a.address + a.addrDetail;
        o.lngAndLat = a.lngAndLat;
        o.areaCode = a.areaCode;
        o.qiwangTime = r.str("qiwangTime");
        o.remark = r.str("message");
        o.adtime = Api.now();
        s.orders.add(0, o);
        return Api.ok("下单成功").with("orderNum", o.orderNum).with("rate", s.config.rate)
                .with("payMoney", Api.fmt(o.payMoney));
    }

    /** type 0: account balance; type 1: cash on delivery (no money moves now, the rider collects it). */
    static Row balancePayOrder(Store s, Req r) {
        User u = s.user(r);
        String type = r.str("type");
        if (!"0".equals(type) && !"1".equals(type)) throw new Fail("支付方式不正确");
        Order o = s.orderByNum(r.need("orderNum"));
        if (!o.uid.equals(u.uid)) throw new Fail("订单不存在");
        if (!"0".equals(o.status)) throw new Fail("订单状态已变更，请刷新");
        if ("0".equals(type)) {
            if (u.balance.compareTo(o.payMoney) < 0) throw new Fail("余额不足");
            ShopCommands.checkCode(s, u.phone, r.need("code"));
            u.balance = u.balance.subtract(o.payMoney);
            s.addMoney(u, "0", "订单支付", o.payMoney.negate(), o.orderNum);
        }
        o.status = "1";
        o.payTime = Api.now();
        o.payMethod = "1".equals(type) ? "货到付款" : "余额支付";
        o.cash = "1".equals(type) ? "1" : "0";
        for (OrderItem i : o.items) {
            Product p = s.product(i.productId);
            if (p != null) p.saleNum += i.count;
        }
        assignRider(s, o);
        return Api.ok("支付成功").with("orderNum", o.orderNum).with("balance", Api.fmt(u.balance));
    }

    /** A paid order goes to the rider with the fewest open orders. */
    static void assignRider(Store s, Order o) {
        User best = null;
        int bestLoad = Integer.MAX_VALUE;
        for (User x : s.users) {
            if (!x.isRider()) continue;
            int load = 0;
            for (Order y : s.orders) if (x.uid.equals(y.riderId) && ("1".equals(y.status) || "2".equals(y.status))) load++;
            if (load < bestLoad) {
                best = x;
                bestLoad = load;
            }
        }
        if (best != null) {
            o.riderId = best.uid;
            o.zhipaiTime = Api.now();
        }
    }

    // ---- state changes after payment ----

    static Row cancelOrder(Store s, Req r) {
        Order o = s.orderById(r.need("id"));
        Reason why = s.reason("0", r.str("reasonId"));
        if (why == null) throw new Fail("请选择取消原因");
        if (!"0".equals(o.status)) throw new Fail("只有待付款的订单可以取消");
        o.status = "5";
        o.cancelReason = why.reason;
        for (OrderItem i : o.items) {
            Product p = s.product(i.productId);
            if (p != null) p.stock += i.count;
        }
        for (Coupon c : s.coupons) {
            if (c.id.equals(o.couponId)) {
                c.status = "0";
                c.orderNum = "";
            }
        }
        return Api.ok("取消成功");
    }

    static Row refundOrder(Store s, Req r) {
        Order o = s.orderById(r.need("id"));
        if (!"1".equals(o.status)) throw new Fail("当前订单状态不能申请退款");
        for (Refund f : s.refunds) {
            if (f.orderId.equals(o.id) && "0".equals(f.checkStatus)) throw new Fail("该订单已申请退款，请等待审核");
        }
        List<String> ids = r.list("productIds");
        if (ids.isEmpty()) throw new Fail("请选择退款商品");
        Reason why = s.reason("1", r.str("reasonId"));
        if (why == null) throw new Fail("请选择退款原因");
        Refund f = new Refund();
        f.refundMoney = BigDecimal.ZERO;
        for (String id : ids) {
            OrderItem hit = null;
            for (OrderItem i : o.items) if (i.opId.equals(id) || i.productId.equals(id)) hit = i;
            if (hit == null) throw new Fail("退款商品不在该订单中");
            if (!f.opIds.contains(hit.opId)) {
                f.opIds.add(hit.opId);
                f.refundMoney = f.refundMoney.add(hit.price.multiply(new BigDecimal(hit.count)));
            }
        }
        f.refundMoney = f.refundMoney.min(o.payMoney);
        f.refundId = s.newId();
        f.orderId = o.id;
        f.orderNum = o.orderNum;
        f.uid = o.uid;
        f.reason = why.reason;
        f.content = r.str("content");
        f.imageList = r.list("imageList");
        f.adtime = Api.now();
        s.refunds.add(0, f);
        return Api.ok("退款申请已提交").with("refundId", f.refundId);
    }

    /** Delivered: status 3, and the rider earns the delivery fee. */
    static void finishDelivery(Store s, Order o) {
        o.status = "3";
        o.wanchengTime = Api.now();
        User rider = s.user(o.riderId);
        if (rider != null) {
            rider.balance = rider.balance.add(s.config.riderFee);
            s.addMoney(rider, "1", "配送收入", s.config.riderFee, o.orderNum);
        }
    }

    static Row confirmShouhuo(Store s, Req r) {
        Order o = s.orderById(r.need("id"));
        if (!"2".equals(o.status)) throw new Fail("订单当前不能确认收货");
        finishDelivery(s, o);
        return Api.ok("确认收货成功");
    }

    static Row evaluateOrder(Store s, Req r) {
        Order o = s.orderById(r.need("id"));
        if (!"3".equals(o.status)) throw new Fail("订单当前不能评价");
        List<Review> made = new ArrayList<Review>();
        for (Req e : r.objects("evaluateList")) {
            String pid = e.need("productId");
            boolean inOrder = false;
            for (OrderItem i : o.items) inOrder |= i.productId.equals(pid);
            if (!inOrder) throw new Fail("评价的商品不在该订单中");
            Review v = new Review();
            v.id = s.newId();
            v.uid = o.uid;
            v.productId = pid;
            v.orderNum = o.orderNum;
            v.score = Math.max(1, Math.min(5, Api.toScore(e.str("score"), 5)));
            v.content = e.str("content").isEmpty() ? "此用户没有评价" : e.str("content");
            v.imageList = e.list("imageList");
            v.adtime = Api.now();
            made.add(v);
        }
        s.reviews.addAll(0, made);
        if (!o.riderId.isEmpty()) {
            RiderRating g = new RiderRating();
            g.id = s.newId();
            g.riderId = o.riderId;
            g.uid = o.uid;
            g.orderNum = o.orderNum;
            g.score = Math.max(1, Math.min(5, Api.toScore(r.str("riderScore"), 5)));
            g.content = r.str("riderContent");
            g.adtime = Api.now();
            s.riderRatings.add(0, g);
        }
        o.status = "4";
        return Api.ok("评价成功");
    }

    // ---- lists and details ----

    static List<Row> productList(Order o) {
        List<Row> rows = new ArrayList<Row>();
        for (OrderItem i : o.items) {
            rows.add(new Row().with("productId", i.productId).with("opId", i.opId).with("name", i.name)
                    .with("fmImage", Store.url(i.fmImage)).with("price", Api.fmt(i.price))
                    .with("count", String.valueOf(i.count)));
        }
        return rows;
    }

    /** Goods rows of an order detail: id is the product id, opId the order line. */
    static List<Row> detailRows(Order o, List<String> onlyOpIds) {
        List<Row> rows = new ArrayList<Row>();
        for (OrderItem i : o.items) {
            if (onlyOpIds != null && !onlyOpIds.contains(i.opId)) continue;
            rows.add(new Row().with("id", i.productId).with("opId", i.opId).with("proName", i.name)
                    .with("fmImage", Store.url(i.fmImage)).with("price", Api.fmt(i.price))
                    .with("count", String.valueOf(i.count)));
        }
        return rows;
    }

    /** orderList type: 0 all, 1 unpaid, 2 paid, 3 delivering, 4 to be rated. */
    static Row orderList(Store s, Req r) {
        User u = s.user(r);
        int type = Api.toInt(r.str("type"), 0);
        List<Order> list = new ArrayList<Order>();
        for (Order o : s.orders) {
            if (o.uid.equals(u.uid) && (type == 0 || o.status.equals(String.valueOf(type - 1)))) list.add(o);
        }
        List<Row> rows = new ArrayList<Row>();
        for (Order o : Api.page(list, r.page())) {
            User rider = s.user(o.riderId);
            rows.add(new Row().with("orderId", o.id).with("orderNum", o.orderNum).with("status", o.status)
                    .with("payMoney", Api.fmt(o.payMoney)).with("freight", Api.fmt(o.freight))
                    .with("count", String.valueOf(o.itemCount())).with("adtime", o.adtime)
                    .with("riderIcon", rider == null ? "" : Store.url(rider.userIcon))
                    .with("riderName", rider == null ? "" : rider.nickName).with("productList", productList(o)));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("rate", s.config.rate)
                .with("dataList", rows);
    }

    static Row orderDetail(Store s, Req r) {
        Order o = s.orderByNum(r.need("orderNum"));
        User rider = s.user(o.riderId);
        String where = o.lngAndLat;
        if ("2".equals(o.status) && rider != null && !rider.lngAndLat.isEmpty()) where = rider.lngAndLat;
        String waitTime = "";
        if ("0".equals(o.status)) {
            Date made = Api.parseTime(o.adtime);
            long left = made == null ? 0 : s.config.payMinutes - (System.currentTimeMillis() - made.getTime()) / 60000L;
            waitTime = Math.max(0, left) + "分钟";
        }
        String yuji = "";
        if (!o.payTime.isEmpty()) {
            yuji = o.qiwangTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?") ? o.qiwangTime
                    : Api.plusMinutes(o.payTime, s.config.deliveryMinutes);
        }
        Row a = Api.ok().with("orderId", o.id).with("orderNum", o.orderNum).with("status", o.status)
                .with("rate", s.config.rate).with("kefuTel", s.config.kefuTel).with("areaCode", o.areaCode)
                .with("name", o.name).with("telephone", o.telephone).with("address", o.address)
                .with("lngAndLat", where).with("freight", Api.fmt(o.freight)).with("payMoney", Api.fmt(o.payMoney))
                .with("payMethod", o.payMethod).with("adtime", o.adtime).with("payTime", o.payTime)
                .with("fahuoTime", o.fahuoTime).with("wanchengTime", o.wanchengTime).with("waitTime", waitTime)
                .with("yujiSendTime", yuji).with("zhipaiTime", o.zhipaiTime)
                .with("riderIcon", rider == null ? "" : Store.url(rider.userIcon))
                .with("riderName", rider == null ? "" : rider.nickName)
                .with("riderTele", rider == null ? "" : rider.phone);
        if (!o.remark.isEmpty()) a.with("remark", o.remark);
        return a.with("dataList", detailRows(o, null));
    }

    static Row refundOrderList(Store s, Req r) {
        User u = s.user(r);
        List<Refund> list = new ArrayList<Refund>();
        for (Refund f : s.refunds) if (f.uid.equals(u.uid)) list.add(f);
        List<Row> rows = new ArrayList<Row>();
        for (Refund f : Api.page(list, r.page())) {
            Order o = s.orderById(f.orderId);
            List<Row> goods = new ArrayList<Row>();
            for (Row g : productList(o)) if (f.opIds.contains(g.get("opId"))) goods.add(g);
            rows.add(new Row().with("refundId", f.refundId).with("orderId", o.id).with("orderNum", o.orderNum)
                    .with("refundMoney", Api.fmt(f.refundMoney)).with("status", f.checkStatus)
                    .with("adtime", f.adtime).with("productList", goods));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    static Row refundOrderDetail(Store s, Req r) {
        String id = r.need("refundId");
        Refund f = null;
        for (Refund x : s.refunds) if (x.refundId.equals(id)) f = x;
        if (f == null) throw new Fail("退款记录不存在");
        Order o = s.orderById(f.orderId);
        return Api.ok().with("refundMoney", Api.fmt(f.refundMoney)).with("refundMethod", f.refundMethod)
                .with("orderNum", f.orderNum).with("adtime", f.adtime).with("checkTime", f.checkTime)
                .with("content", f.content.isEmpty() ? f.reason : f.reason + "，" + f.content)
                .with("checkStatus", f.checkStatus).with("imageList", Store.urls(f.imageList))
                .with("dataList", detailRows(o, f.opIds));
    }
}
