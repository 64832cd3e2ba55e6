// Stand-in for the shop's backend server: the rider's commands: position, order lists, start and
// finish a delivery, profile, ratings, fines and withdrawals.
package backend;

import backend.Api.Fail;
import backend.Api.Handler;
import backend.Api.Req;
import backend.Api.Row;
import backend.Store.Fine;
import backend.Store.MoneyRecord;
import backend.Store.Order;
import backend.Store.RiderRating;
import backend.Store.User;
import backend.Store.Withdrawal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RiderCommands {
    private RiderCommands() {
    }

    static void register(Map<String, Handler> m) {
        m.put("updateLngAndLat", RiderCommands::updateLngAndLat);
        m.put("riderOrderList", RiderCommands::riderOrderList);
        m.put("startPeisong", RiderCommands::startPeisong);
        m.put("riderInfo", RiderCommands::riderInfo);
        m.put("updateRiderIcon", RiderCommands::updateRiderIcon);
        m.put("riderEvalList", RiderCommands::riderEvalList);
        m.put("punishRecordList", RiderCommands::punishRecordList);
        m.put("withdrawInfo", RiderCommands::withdrawInfo);
        m.put("applyWithdraw", RiderCommands::applyWithdraw);
    }

    /** "lng,lat" with two numbers in range. */
    static boolean isLngLat(String text) {
        String[] p = text.split(",");
        if (p.length != 2) return false;
        try {
            double lng = Double.parseDouble(p[0].trim()), lat = Double.parseDouble(p[1].trim());
            return Math.abs(lng) <= 180 && Math.abs(lat) <= 90;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static Row updateLngAndLat(Store s, Req r) {
        User u = s.user(r);
        String where = r.need("lngAndLat");
        // The rider home reports once on opening, before any fix: "," means no position yet.
        if (",".equals(where)) return Api.ok();
        if (!isLngLat(where)) throw new Fail("位置信息不正确");
        u.lngAndLat = where;
        return Api.ok();
    }

    /** type 0: new tasks (paid, assigned to the rider); 1: on the way; 2: history (delivered). */
    static Row riderOrderList(Store s, Req r) {
        User u = s.rider(r);
        String type = r.str("type");
        List<Order> list = new ArrayList<Order>();
        int waiting = 0, sending = 0;
        for (Order o : s.orders) {
            if (!u.uid.equals(o.riderId)) continue;
            if ("1".equals(o.status)) waiting++;
            if ("2".equals(o.status)) sending++;
            boolean take = "0".equals(type) ? "1".equals(o.status)
                    : "1".equals(type) ? "2".equals(o.status)
                    : "3".equals(o.status) || "4".equals(o.status);
            if (take) list.add(o);
        }
        List<Row> rows = new ArrayList<Row>();
        for (Order o : Api.page(list, r.page())) {
            rows.add(new Row().with("id", o.id).with("orderId", o.id).with("orderNum", o.orderNum).with("cash", o.cash)
                    .with("name", o.name).with("telephone", o.telephone).with("address", o.address)
                    .with("qiwangTime", o.qiwangTime).with("count", String.valueOf(o.itemCount()))
                    .with("payMoney", Api.fmt(o.payMoney)).with("lngAndLat", o.lngAndLat).with("adtime", o.adtime)
                    .with("productList", OrderCommands.productList(o)));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size())))
                .with("dqhCount", String.valueOf(waiting)).with("dsdCount", String.valueOf(sending))
                .with("dataList", rows);
    }

    /**
     * type 0: the rider sets off (1 → 2); type 1: delivered (2 → 3, income to the rider). The app
     * sends no uid here: the order's assigned rider is used (a uid, when sent, must be that rider).
     */
    static Row startPeisong(Store s, Req r) {
        Order o = s.orderById(r.need("id"));
        String type = r.str("type");
        User sender = r.str("uid").isEmpty() ? null : s.rider(r);
        if (sender != null && !o.riderId.isEmpty() && !o.riderId.equals(sender.uid)) {
            throw new Fail("该订单已指派给其他骑手");
        }
        if ("0".equals(type)) {
            if (!"1".equals(o.status)) throw new Fail("订单状态已变更，请刷新");
            if (sender != null) o.riderId = sender.uid;
            if (o.riderId.isEmpty()) OrderCommands.assignRider(s, o);
            if (o.riderId.isEmpty()) throw new Fail("暂无可派送的骑手");
            if (o.zhipaiTime.isEmpty()) o.zhipaiTime = Api.now();
            o.status = "2";
            o.fahuoTime = Api.now();
            return Api.ok("开始配送");
        }
        if ("1".equals(type)) {
            if (!"2".equals(o.status)) throw new Fail("订单状态已变更，请刷新");
            OrderCommands.finishDelivery(s, o);
            return Api.ok("已确认送达");
        }
        throw new Fail("参数错误：type");
    }

    static Row riderInfo(Store s, Req r) {
        User u = s.rider(r);
        String today = Api.today(), month = today.substring(0, 7);
        BigDecimal todayIncome = BigDecimal.ZERO, monthIncome = BigDecimal.ZERO;
        for (MoneyRecord m : s.moneyRecords) {
            if (!m.uid.equals(u.uid) || !"1".equals(m.kind)) continue;
            if (m.adtime.startsWith(today)) todayIncome = todayIncome.add(m.money);
            if (m.adtime.startsWith(month)) monthIncome = monthIncome.add(m.money);
        }
        int todayOrders = 0;
        for (Order o : s.orders) if (u.uid.equals(o.riderId) && o.wanchengTime.startsWith(today)) todayOrders++;
        int all = 0, good = 0;
        for (RiderRating g : s.riderRatings) {
            if (!g.riderId.equals(u.uid)) continue;
            all++;
            if (g.score >= 4) good++;
        }
        String rate = all == 0 ? "100%" : Math.round(good * 100.0 / all) + "%";
        return Api.ok().with("name", u.nickName).with("icon", Store.url(u.userIcon)).with("favorableRate", rate)
                .with("jrIncome", Api.fmt(todayIncome)).with("jrOrder", String.valueOf(todayOrders))
                .with("byIncome", Api.fmt(monthIncome)).with("balance", Api.fmt(u.balance)).with("rate", s.config.rate);
    }

    static Row updateRiderIcon(Store s, Req r) {
        User u = s.rider(r);
        u.userIcon = r.need("url");
        return Api.ok("修改成功");
    }

    static Row riderEvalList(Store s, Req r) {
        User u = s.rider(r);
        List<RiderRating> list = new ArrayList<RiderRating>();
        for (RiderRating g : s.riderRatings) if (g.riderId.equals(u.uid)) list.add(g);
        List<Row> rows = new ArrayList<Row>();
        for (RiderRating g : Api.page(list, r.page())) {
            User who = s.user(g.uid);
            rows.add(new Row().with("id", g.id).with("userIcon", who == null ? "" : Store.url(who.userIcon))
                    .with("name", who == null ? "匿名用户" : who.nickName).with("score", String.valueOf(g.score))
                    .with("content", g.content).with("orderNum", g.orderNum).with("adtime", g.adtime));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    static Row punishRecordList(Store s, Req r) {
        User u = s.rider(r);
        List<Fine> list = new ArrayList<Fine>();
        for (Fine f : s.fines) if (f.riderId.equals(u.uid)) list.add(f);
        List<Row> rows = new ArrayList<Row>();
        for (Fine f : Api.page(list, r.page())) {
            rows.add(new Row().with("id", f.id).with("title", f.title).with("reason", f.reason)
                    .with("orderNum", f.orderNum).with("money", Api.fmt(f.money)).with("adtime", f.adtime));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    static Row withdrawInfo(Store s, Req r) {
        User u = s.rider(r);
        return Api.ok().with("balance", Api.fmt(u.balance)).with("bankName", u.bankName)
                .with("realName", u.bankRealName).with("cardNum", u.bankCardNum);
    }

    static Row applyWithdraw(Store s, Req r) {
        User u = s.rider(r);
        String bank = r.need("bankName"), name = r.need("realName"), card = r.need("cardNum");
        if (!card.matches("\\d{8,24}")) throw new Fail("银行卡号格式不正确");
        BigDecimal money = Api.money(r.need("money"), "提现金额格式不正确");
        if (money.signum() <= 0) throw new Fail("提现金额必须大于0");
        if (money.compareTo(u.balance) > 0) throw new Fail("提现金额不能超过可提现余额");
        u.balance = u.balance.subtract(money);
        u.bankName = bank;
        u.bankRealName = name;
        u.bankCardNum = card;
        Withdrawal w = new Withdrawal();
        w.id = s.newId();
        w.uid = u.uid;
        w.bankName = bank;
        w.realName = name;
        w.cardNum = card;
        w.money = money;
        w.adtime = Api.now();
        s.withdrawals.add(0, w);
        return Api.ok("提现申请已提交").with("balance", Api.fmt(u.balance));
    }
}
