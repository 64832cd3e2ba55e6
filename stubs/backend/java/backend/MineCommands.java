// Stand-in for the shop's backend server: the customer's own account ("我的"): profile, phone and
// password, real-name check, addresses, coupons, balance, recharge, points, favourites, shares,
// footprints, messages, service centre and feedback.
package backend;

import backend.Api.Fail;
import backend.Api.Handler;
import backend.Api.Req;
import backend.Api.Row;
import backend.Store.Address;
import backend.Store.Coupon;
import backend.Store.Mark;
import backend.Store.Message;
import backend.Store.MoneyRecord;
import backend.Store.Order;
import backend.Store.Package;
import backend.Store.PointRecord;
import backend.Store.Product;
import backend.Store.Task;
import backend.Store.User;
import backend.Store.Withdrawal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MineCommands {
    private MineCommands() {
    }

    static void register(Map<String, Handler> m) {
        m.put("memberInfo", MineCommands::memberInfo);
        m.put("updateMemberInfo", MineCommands::updateMemberInfo);
        m.put("updateTelephone", MineCommands::updateTelephone);
        m.put("updatePassword", MineCommands::updatePassword);
        m.put("realNameAuthInfo", MineCommands::realNameAuthInfo);
        m.put("realNameAuth", MineCommands::realNameAuth);
        m.put("reasonList", MineCommands::reasonList);
        m.put("saveFeedback", MineCommands::saveFeedback);
        m.put("customerCenter", MineCommands::customerCenter);
        m.put("integralTaskList", MineCommands::integralTaskList);
        m.put("integralMingxiList", MineCommands::integralMingxiList);
        m.put("messageaList", MineCommands::messageaList);
        m.put("delMessage", MineCommands::delMessage);
        m.put("clearMessageList", MineCommands::clearMessageList);
        m.put("rechargeTaoCanList", MineCommands::rechargeTaoCanList);
        m.put("recharge", MineCommands::recharge);
        m.put("collectionList", (s, r) -> markList(s, r, s.collections));
        m.put("myShareList", (s, r) -> markList(s, r, s.shares));
        m.put("footprintList", (s, r) -> markList(s, r, s.footprints));
        m.put("delCollection", (s, r) -> delMark(s, r, s.collections));
        m.put("delShare", (s, r) -> delMark(s, r, s.shares));
        m.put("clearFootprintList", MineCommands::clearFootprintList);
        m.put("myCouponList", MineCommands::myCouponList);
        m.put("moneyMingxiList", MineCommands::moneyMingxiList);
        m.put("withdrawRecordList", MineCommands::withdrawRecordList);
        m.put("addressList", MineCommands::addressList);
        m.put("delAddress", MineCommands::delAddress);
        m.put("setDefaultAddr", MineCommands::setDefaultAddr);
        m.put("addOrUpdateAddr", MineCommands::addOrUpdateAddr);
    }

    // ---- profile ----

    static Row memberInfo(Store s, Req r) {
        User u = s.user(r);
        int[] counts = new int[4];   // unpaid, paid, delivering, to be rated
        for (Order o : s.orders) {
            int st = Api.toInt(o.status, -1);
            if (o.uid.equals(u.uid) && st >= 0 && st < 4) counts[st]++;
        }
        return Api.ok().with("userIcon", Store.url(u.userIcon)).with("nickName", u.nickName).with("age", u.age)
                .with("sex", u.sex).with("wxAccount", u.wxAccount).with("grade", u.grade)
                .with("balance", Api.fmt(u.balance)).with("integral", String.valueOf(u.integral))
                .with("dfkCount", String.valueOf(counts[0])).with("dfhCount", String.valueOf(counts[1]))
                .with("dshCount", String.valueOf(counts[2])).with("dpjCount", String.valueOf(counts[3]))
                .with("checkStatus", u.checkStatus).with("isSetPassword", u.password.isEmpty() ? "0" : "1")
                .with("phoneNum", u.phone).with("areaCode", u.areaCode);
    }

    /** Only the fields sent with a value change (the profile screen may send an empty nickName). */
    static Row updateMemberInfo(Store s, Req r) {
        User u = s.user(r);
        if (!r.str("nickName").isEmpty()) u.nickName = r.str("nickName");
        if (!r.str("userIcon").isEmpty()) u.userIcon = r.str("userIcon");
        if (!r.str("age").isEmpty()) {
            int age = Api.toInt(r.str("age"), -1);
            if (age < 0 || age > 150) throw new Fail("年龄格式不正确");
            u.age = String.valueOf(age);
        }
        String sex = r.str("sex");
        if (!sex.isEmpty()) {
            if (!"0".equals(sex) && !"1".equals(sex)) throw new Fail("性别不正确");
            u.sex = sex;
        }
        if (r.has("wxAccount")) u.wxAccount = r.str("wxAccount");
        return Api.ok("修改成功");
    }

    static Row updateTelephone(Store s, Req r) {
        User u = s.user(r);
        String phone = r.need("phone");
        if (!Api.isPhone(phone)) throw new Fail("手机号格式不正确");
        String code = r.need("code");
        User owner = s.userByPhone(phone);
        if (owner != null && owner != u) throw new Fail("该手机号已被其他账号绑定");
        ShopCommands.checkCode(s, phone, code);
        u.phone = phone;
        String area = Api.plainAreaCode(r.str("areaCode"));
        if (!area.isEmpty()) u.areaCode = area;
        return Api.ok("绑定成功").with("phone", phone);
    }

    /** type 0 checks the SMS code sent to the account's phone; type 1 checks the old password. */
    static Row updatePassword(Store s, Req r) {
        User u = s.user(r);
        String type = r.str("type");
        String newPassword = r.need("newPassword");
        if ("1".equals(type)) {
            if (!u.password.equalsIgnoreCase(r.need("oldPassword"))) throw new Fail("原密码错误");
        } else if ("0".equals(type)) {
            ShopCommands.checkCode(s, u.phone, r.need("code"));
        } else {
            throw new Fail("参数错误：type");
        }
        u.password = newPassword;
        return Api.ok("修改成功");
    }

    static Row realNameAuthInfo(Store s, Req r) {
        User u = s.user(r);
        return Api.ok().with("realName", u.realName).with("cardNum", u.cardNum).with("scImage", Store.url(u.scImage))
                .with("zmImage", Store.url(u.zmImage)).with("bmImage", Store.url(u.bmImage))
                .with("checkStatus", u.checkStatus);
    }

    static Row realNameAuth(Store s, Req r) {
        User u = s.user(r);
        if ("0".equals(u.checkStatus)) throw new Fail("实名认证审核中，请耐心等待");
        if ("1".equals(u.checkStatus)) throw new Fail("已通过实名认证");
        String name = r.need("realName");
        String card = r.need("cardNum");
        if (!card.matches("[0-9A-Za-z]{6,20}")) throw new Fail("证件号码格式不正确");
        String sc = r.str("scImage"), zm = r.str("zmImage"), bm = r.str("bmImage");
        if (sc.isEmpty() || zm.isEmpty() || bm.isEmpty()) throw new Fail("请上传证件照片");
        u.realName = name;
        u.cardNum = card;
        u.scImage = sc;
        u.zmImage = zm;
        u.bmImage = bm;
        u.checkStatus = "0";
        return Api.ok("提交成功，等待审核");
    }

    // ---- small lists ----

    static Row reasonList(Store s, Req r) {
        String type = r.str("type").isEmpty() ? "0" : r.str("type");
        List<Row> rows = new ArrayList<Row>();
        for (Store.Reason x : s.reasons) {
            if (x.type.equals(type)) rows.add(new Row().with("id", x.id).with("reason", x.reason).with("title", x.reason));
        }
        return Api.ok().with("dataList", rows);
    }

    static Row saveFeedback(Store s, Req r) {
        User u = s.user(r);
        String content = r.need("content");
        if (content.codePointCount(0, content.length()) > 150) throw new Fail("反馈内容不能超过150字");
        Store.Feedback f = new Store.Feedback();
        f.id = s.newId();
        f.uid = u.uid;
        f.content = content;
        f.adtime = Api.now();
        s.feedbacks.add(f);
        return Api.ok("提交成功");
    }

    static Row customerCenter(Store s, Req r) {
        List<Row> rows = new ArrayList<Row>();
        for (Store.Faq f : s.faqs) rows.add(new Row().with("id", f.id).with("title", f.title).with("content", f.content));
        return Api.ok().with("kefuTel", s.config.kefuTel).with("areaCode", s.config.kefuAreaCode).with("dataList", rows);
    }

    // ---- points ----

    /** Task status "1" when done (today's sign-in). */
    static Row integralTaskList(Store s, Req r) {
        User u = s.user(r);
        List<Row> rows = new ArrayList<Row>();
        for (Task t : s.tasks) {
            boolean done = "sign".equals(t.kind) && u.signDays.contains(Api.today());
            rows.add(new Row().with("id", t.id).with("title", t.title).with("desc", t.desc)
                    .with("integral", String.valueOf(t.integral)).with("status", done ? "1" : "0"));
        }
        return Api.ok().with("contentUrl", Store.page("integral-rule")).with("dataList", rows);
    }

    static Row integralMingxiList(Store s, Req r) {
        User u = s.user(r);
        List<PointRecord> list = new ArrayList<PointRecord>();
        for (PointRecord p : s.pointRecords) if (p.uid.equals(u.uid)) list.add(p);
        List<Row> rows = new ArrayList<Row>();
        for (PointRecord p : Api.page(list, r.page())) {
            rows.add(new Row().with("id", p.id).with("title", p.title)
                    .with("integral", (p.integral >= 0 ? "+" : "") + p.integral).with("adtime", p.adtime)
                    .with("type", p.integral >= 0 ? "1" : "0"));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    // ---- messages (type 0 customer, 1 rider) ----

    static Row messageaList(Store s, Req r) {
        User u = s.user(r);
        String type = r.str("type").isEmpty() ? u.userType : r.str("type");
        List<Message> list = new ArrayList<Message>();
        for (Message m : s.messages) if (m.uid.equals(u.uid) && m.type.equals(type)) list.add(m);
        List<Row> rows = new ArrayList<Row>();
        for (Message m : Api.page(list, r.page())) {
            rows.add(new Row().with("id", m.id).with("title", m.title).with("content", m.content)
                    .with("adtime", m.adtime).with("contentUrl", Store.page("message-" + m.id)));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    static Row delMessage(Store s, Req r) {
        String id = r.need("id");
        for (Iterator<Message> it = s.messages.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(id)) {
                it.remove();
                return Api.ok("删除成功");
            }
        }
        throw new Fail("消息不存在");
    }

    static Row clearMessageList(Store s, Req r) {
        User u = s.user(r);
        for (Iterator<Message> it = s.messages.iterator(); it.hasNext(); ) if (it.next().uid.equals(u.uid)) it.remove();
        return Api.ok("已清空");
    }

    // ---- recharge ----

    static Row rechargeTaoCanList(Store s, Req r) {
        BigDecimal rate = new BigDecimal(s.config.rate);
        List<Row> rows = new ArrayList<Row>();
        for (Package p : s.packages) {
            rows.add(new Row().with("id", p.id).with("usd", Api.fmt(p.usd)).with("cny", Api.fmt(p.usd.multiply(rate)))
                    .with("money", Api.fmt(p.money)).with("sytjMoney", Api.fmt(p.sytjMoney)));
        }
        return Api.ok().with("contentUrl", Store.page("recharge-rule")).with("rate", s.config.rate).with("dataList", rows);
    }

    /** An unpaid recharge order; it is paid outside this server (the payment SDK). */
    static Row recharge(Store s, Req r) {
        User u = s.user(r);
        String id = r.need("id");
        Package p = null;
        for (Package x : s.packages) if (x.id.equals(id)) p = x;
        if (p == null) throw new Fail("充值套餐不存在");
        Store.RechargeOrder o = new Store.RechargeOrder();
        o.orderNum = s.newOrderNum();
        o.uid = u.uid;
        o.packageId = p.id;
        o.money = p.usd;
        o.adtime = Api.now();
        s.recharges.add(0, o);
        return Api.ok().with("orderNum", o.orderNum).with("money", Api.fmt(o.money)).with("rate", s.config.rate);
    }

    // ---- favourites, shares, footprints (rows: id is the record, productId the product) ----

    static Row markList(Store s, Req r, List<Mark> marks) {
        User u = s.user(r);
        List<Mark> list = new ArrayList<Mark>();
        for (Mark m : marks) if (m.uid.equals(u.uid) && s.product(m.productId) != null) list.add(m);
        List<Row> rows = new ArrayList<Row>();
        for (Mark m : Api.page(list, r.page())) {
            Product p = s.product(m.productId);
            rows.add(new Row().with("id", m.id).with("productId", p.id).with("proName", p.name)
                    .with("fmImage", Store.url(p.fmImage)).with("price", Api.fmt(p.price)).with("proDesc", p.proDesc)
                    .with("saleNum", String.valueOf(p.saleNum)).with("adtime", m.adtime));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    static Row delMark(Store s, Req r, List<Mark> marks) {
        String id = r.need("id");
        for (Iterator<Mark> it = marks.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(id)) {
                it.remove();
                return Api.ok("删除成功");
            }
        }
        throw new Fail("记录不存在");
    }

    static Row clearFootprintList(Store s, Req r) {
        User u = s.user(r);
        for (Iterator<Mark> it = s.footprints.iterator(); it.hasNext(); ) if (it.next().uid.equals(u.uid)) it.remove();
        return Api.ok("已清空");
    }

    // ---- coupons and money ----

    static Row myCouponList(Store s, Req r) {
        User u = s.user(r);
        List<Coupon> list = new ArrayList<Coupon>();
        for (Coupon c : s.coupons) if (c.uid.equals(u.uid)) list.add(c);
        List<Row> rows = new ArrayList<Row>();
        for (Coupon c : Api.page(list, r.page())) rows.add(OrderCommands.couponRow(c));
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    /** type 0: the customer's balance movements; type 1: the rider's income. */
    static Row moneyMingxiList(Store s, Req r) {
        User u = s.user(r);
        String kind = r.str("type").isEmpty() ? "0" : r.str("type");
        List<MoneyRecord> list = new ArrayList<MoneyRecord>();
        for (MoneyRecord m : s.moneyRecords) if (m.uid.equals(u.uid) && m.kind.equals(kind)) list.add(m);
        List<Row> rows = new ArrayList<Row>();
        for (MoneyRecord m : Api.page(list, r.page())) {
            rows.add(new Row().with("id", m.id).with("title", m.title).with("money", Api.signed(m.money))
                    .with("adtime", m.adtime).with("type", m.money.signum() >= 0 ? "1" : "0").with("desc", m.desc));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    /** Rows: type is the review state (0 pending, 1 paid out, 2 refused). */
    static Row withdrawRecordList(Store s, Req r) {
        User u = s.user(r);
        List<Withdrawal> list = new ArrayList<Withdrawal>();
        for (Withdrawal w : s.withdrawals) if (w.uid.equals(u.uid)) list.add(w);
        List<Row> rows = new ArrayList<Row>();
        for (Withdrawal w : Api.page(list, r.page())) {
            String tail = w.cardNum.length() > 4 ? w.cardNum.substring(w.cardNum.length() - 4) : w.cardNum;
            rows.add(new Row().with("id", w.id).with("title", "提现").with("money", Api.fmt(w.money))
                    .with("adtime", w.adtime).with("type", w.status).with("desc", w.bankName + "（尾号" + tail + "）"));
        }
        return Api.ok().with("totalPage", String.valueOf(Api.totalPage(list.size()))).with("dataList", rows);
    }

    // ---- addresses (one default at a time) ----

    static Row addressRow(Address a) {
        return new Row().with("id", a.id).with("name", a.name).with("telephone", a.telephone).with("address", a.address)
                .with("addrDetail", a.addrDetail).with("isDefault", a.isDefault).with("lngAndLat", a.lngAndLat);
    }

    static Row addressList(Store s, Req r) {
        User u = s.user(r);
        List<Row> rows = new ArrayList<Row>();
        for (Address a : s.addresses) if (a.uid.equals(u.uid)) rows.add(addressRow(a));
        return Api.ok().with("totalPage", "1").with("dataList", rows);
    }

    static Address address(Store s, String id) {
        for (Address a : s.addresses) if (a.id.equals(id)) return a;
        throw new Fail("地址不存在");
    }

    static void makeDefault(Store s, Address a) {
        for (Address x : s.addresses) if (x.uid.equals(a.uid)) x.isDefault = x == a ? "1" : "0";
    }

    static Row delAddress(Store s, Req r) {
        Address a = address(s, r.need("id"));
        s.addresses.remove(a);
        Address next = s.defaultAddress(a.uid);
        if ("1".equals(a.isDefault) && next != null) makeDefault(s, next);
        return Api.ok("删除成功");
    }

    static Row setDefaultAddr(Store s, Req r) {
        makeDefault(s, address(s, r.need("id")));
        return Api.ok("设置成功");
    }

    static Row addOrUpdateAddr(Store s, Req r) {
        User u = s.user(r);
        if (r.str("name").isEmpty()) throw new Fail("请填写收货人姓名");
        if (r.str("telephone").isEmpty()) throw new Fail("请填写联系电话");
        if (!Api.isPhone(r.str("telephone"))) throw new Fail("联系电话格式不正确");
        if (r.str("address").isEmpty()) throw new Fail("请选择所在地区");
        String lngLat = r.str("lngAndLat");
        if (!lngLat.isEmpty() && !RiderCommands.isLngLat(lngLat)) throw new Fail("位置信息不正确");
        Address a;
        if (r.str("id").isEmpty()) {
            a = new Address();
            a.id = s.newId();
            a.uid = u.uid;
            s.addresses.add(a);
        } else {
            a = address(s, r.str("id"));
            if (!a.uid.equals(u.uid)) throw new Fail("地址不存在");
        }
        a.name = r.str("name");
        a.telephone = r.str("telephone");
        a.address = r.str("address");
        a.addrDetail = r.str("addrDetail");
        a.lngAndLat = lngLat;
        if (!Api.plainAreaCode(r.str("areaCode")).isEmpty()) a.areaCode = Api.plainAreaCode(r.str("areaCode"));
        if ("1".equals(r.str("isDefault"))) {
            makeDefault(s, a);
        } else {
            a.isDefault = "0";
            boolean any = false;
            for (Address x : s.addresses) any |= x.uid.equals(u.uid) && "1".equals(x.isDefault);
            if (!any) makeDefault(s, a);
        }
        return Api.ok("保存成功").with("id", a.id);
    }
}
