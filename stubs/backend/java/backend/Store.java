// Stand-in for the shop's backend server: the state it keeps in memory (catalogue, accounts, carts,
// orders, money, reviews...). The seed file backend/seed.json has this same shape and is read afresh
// on every reset.
package backend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {

    // ---- records ----

    static class Config {
        String rate = "6.90";            // 1 USD = rate CNY
        String kefuTel = "";
        String kefuAreaCode = "86";
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal baosongFee = BigDecimal.ZERO;   // goods total from which delivery is free
        BigDecimal qisongFee = BigDecimal.ZERO;    // smallest goods total taken
        int signPoints = 5;
        BigDecimal riderFee = BigDecimal.ZERO;     // rider income per delivered order
        int payMinutes = 30;
        int deliveryMinutes = 40;
        String integralRule = "";
        String rechargeRule = "";
        String aboutUs = "";
        String agreement = "";
    }

    static class Category {
        String id, name, icon;
        List<Category> children = new ArrayList<Category>();
    }

    static class Product {
        String id, name, fmImage, isCuxiao = "0", birthplace = "", specification = "", shelfLife = "",
                proDesc = "", content = "", yjCategoryId = "", ejCategoryId = "";
        BigDecimal price, yuanPrice;
        int stock, saleNum;
        List<String> lbImageList = new ArrayList<String>();
    }

    static class Banner {
        String image, type, id;           // type "0": id is a product id; else id is a page url
    }

    static class Notice {
        String title, type, id;
    }

    static class Special {
        String id, name, image, isShow = "1";
        List<String> productIds = new ArrayList<String>();
    }

    static class Coupon {
        String id, uid, title = "", endTime, status = "0", orderNum = "";   // status 0 unused, 1 used
        BigDecimal money, sytjMoney = BigDecimal.ZERO;
    }

    static class Package {
        String id;
        BigDecimal usd, money, sytjMoney = BigDecimal.ZERO;
    }

    static class Reason {
        String id, type, reason;           // type 0 cancel, 1 refund
    }

    static class Faq {
        String id, title, content;
    }

    static class Message {
        String id, uid, type, title, content = "", adtime;   // type 0 customer, 1 rider
    }

    static class Task {
        String id, title, desc = "", kind = "";
        int integral;
    }

    static class User {
        String uid, userType = "0", phone = "", areaCode = "86", password = "", token = "",
                nickName = "", userIcon = "", age = "", sex = "", wxAccount = "", grade = "1",
                checkStatus = "3", realName = "", cardNum = "", scImage = "", zmImage = "", bmImage = "",
                bankName = "", bankRealName = "", bankCardNum = "", lngAndLat = "",
                thirdQUid = "", thirdWUid = "";
        BigDecimal balance = BigDecimal.ZERO;
        int integral;
        List<String> signDays = new ArrayList<String>();     // yyyy-MM-dd
        List<String> history = new ArrayList<String>();      // search keywords, newest first

        boolean isRider() {
            return "1".equals(userType);
        }
    }

    static class Address {
        String id, uid, name, telephone, address, addrDetail = "", isDefault = "0", lngAndLat = "", areaCode = "86";
    }

    static class CartLine {
        String id, uid, productId;
        int count;
    }

    static class OrderItem {
        String opId, productId, name, fmImage;
        BigDecimal price;
        int count;
    }

    static class Order {
        String id, orderNum, uid, status;   // 0 unpaid, 1 paid, 2 delivering, 3 delivered, 4 rated, 5 cancelled
        String name = "", telephone = "", address = "", lngAndLat = "", areaCode = "86", qiwangTime = "",
                remark = "", payMethod = "", adtime = "", payTime = "", riderId = "", zhipaiTime = "",
                fahuoTime = "", wanchengTime = "", couponId = "", cancelReason = "";
        String cash = "0";                  // "1": cash on delivery, the rider collects the money
        BigDecimal goodsMoney = BigDecimal.ZERO, freight = BigDecimal.ZERO, couponMoney = BigDecimal.ZERO,
                payMoney = BigDecimal.ZERO;
        List<OrderItem> items = new ArrayList<OrderItem>();

        int itemCount() {
            int n = 0;
            for (OrderItem i : items) n += i.count;
            return n;
        }
    }

    static class RechargeOrder {
        String orderNum, uid, packageId, status = "0", adtime;
        BigDecimal money;
    }

    static class Refund {
        String refundId, orderId, orderNum, uid, reason = "", content = "", refundMethod = "原路退回",
                checkStatus = "0", adtime, checkTime = "";
        BigDecimal refundMoney;
        List<String> opIds = new ArrayList<String>();
        List<String> imageList = new ArrayList<String>();
    }

    static class Review {
        String id, uid, productId, orderNum, content, adtime;
        int score;
        List<String> imageList = new ArrayList<String>();
    }

    static class RiderRating {
        String id, riderId, uid, orderNum, content, adtime;
        int score;
    }

    static class Fine {
        String id, riderId, title, reason, orderNum = "", adtime;
        BigDecimal money;
    }

    static class MoneyRecord {
        String id, uid, kind, title, desc = "", adtime;    // kind 0 customer balance, 1 rider income
        BigDecimal money;                                   // signed
    }

    static class PointRecord {
        String id, uid, title, adtime;
        int integral;                                       // signed
    }

    static class Withdrawal {
        String id, uid, bankName, realName, cardNum, status = "0", adtime;
        BigDecimal money;
    }

    /** A favourite, a share or a footprint. */
    static class Mark {
        String id, uid, productId, adtime;
    }

    static class Feedback {
        String id, uid, content, adtime;
    }

    static class Upload {
        byte[] bytes;
        String type;
    }

    // ---- state (also the seed file's shape) ----

    Config config = new Config();
    List<Category> categories = new ArrayList<Category>();
    List<Product> products = new ArrayList<Product>();
    List<Banner> banners = new ArrayList<Banner>();
    List<Notice> notices = new ArrayList<Notice>();
    List<Special> specials = new ArrayList<Special>();
    List<Coupon> coupons = new ArrayList<Coupon>();
    List<Package> packages = new ArrayList<Package>();
    List<Reason> reasons = new ArrayList<Reason>();
    List<Faq> faqs = new ArrayList<Faq>();
    List<Message> messages = new ArrayList<Message>();
    List<Task> tasks = new ArrayList<Task>();
    List<User> users = new ArrayList<User>();
    List<Address> addresses = new ArrayList<Address>();
    List<CartLine> cart = new ArrayList<CartLine>();
    List<Order> orders = new ArrayList<Order>();
    List<RechargeOrder> recharges = new ArrayList<RechargeOrder>();
    List<Refund> refunds = new ArrayList<Refund>();
    List<Review> reviews = new ArrayList<Review>();
    List<RiderRating> riderRatings = new ArrayList<RiderRating>();
    List<Fine> fines = new ArrayList<Fine>();
    List<MoneyRecord> moneyRecords = new ArrayList<MoneyRecord>();
    List<PointRecord> pointRecords = new ArrayList<PointRecord>();
    List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();
    List<Mark> collections = new ArrayList<Mark>();
    List<Mark> shares = new ArrayList<Mark>();
    List<Mark> footprints = new ArrayList<Mark>();
    List<Feedback> feedbacks = new ArrayList<Feedback>();

    transient Map<String, String> smsCodes = new HashMap<String, String>();
    transient Map<String, Upload> uploads = new HashMap<String, Upload>();
    private transient int nextId = 10000;
    private transient int nextOrder = 1;

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        Store s;
        try {
            s = new Gson().fromJson(new String(readAll(in), StandardCharsets.UTF_8), Store.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.smsCodes = new HashMap<String, String>();
        s.uploads = new HashMap<String, Upload>();
        s.nextId = 10000;
        s.nextOrder = 1;
        for (User u : s.users) {   // the seed may hold plain passwords; the app sends md5 hex
            if (!u.password.isEmpty() && !u.password.matches("[0-9a-fA-F]{32}")) u.password = Api.md5(u.password);
        }
        return s;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // ---- ids ----

    String newId() {
        return String.valueOf(nextId++);
    }

    String newOrderNum() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", 900000 + nextOrder++);
    }

    // ---- look-ups ----

    User user(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    /** The signed-in user named by the request's uid, or a refusal. */
    User user(Api.Req r) {
        String uid = r.str("uid");
        if (uid.isEmpty()) throw new Api.Fail("请先登录");
        User u = user(uid);
        if (u == null) throw new Api.Fail("用户不存在，请重新登录");
        return u;
    }

    User rider(Api.Req r) {
        User u = user(r);
        if (!u.isRider()) throw new Api.Fail("该账号不是骑手账号");
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    Product needProduct(String id) {
        Product p = product(id);
        if (p == null) throw new Api.Fail("商品不存在或已下架");
        return p;
    }

    Order orderById(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        throw new Api.Fail("订单不存在");
    }

    Order orderByNum(String orderNum) {
        for (Order o : orders) if (o.orderNum.equals(orderNum)) return o;
        throw new Api.Fail("订单不存在");
    }

    CartLine cartLine(String uid, String productId) {
        for (CartLine c : cart) if (c.uid.equals(uid) && c.productId.equals(productId)) return c;
        return null;
    }

    Address defaultAddress(String uid) {
        Address first = null;
        for (Address a : addresses) {
            if (!a.uid.equals(uid)) continue;
            if ("1".equals(a.isDefault)) return a;
            if (first == null) first = a;
        }
        return first;
    }

    Reason reason(String type, String id) {
        for (Reason x : reasons) if (x.type.equals(type) && x.id.equals(id)) return x;
        return null;
    }

    Mark mark(List<Mark> list, String uid, String productId) {
        for (Mark m : list) if (m.uid.equals(uid) && m.productId.equals(productId)) return m;
        return null;
    }

    /** Adds (or moves to the front) the user's mark on a product. */
    void putMark(List<Mark> list, String uid, String productId) {
        Mark m = mark(list, uid, productId);
        if (m != null) list.remove(m);
        m = new Mark();
        m.id = newId();
        m.uid = uid;
        m.productId = productId;
        m.adtime = Api.now();
        list.add(0, m);
    }

    // ---- records of money and points ----

    void addMoney(User u, String kind, String title, BigDecimal amount, String desc) {
        MoneyRecord m = new MoneyRecord();
        m.id = newId();
        m.uid = u.uid;
        m.kind = kind;
        m.title = title;
        m.money = amount;
        m.desc = desc;
        m.adtime = Api.now();
        moneyRecords.add(0, m);
    }

    void addPoints(User u, String title, int points) {
        u.integral += points;
        PointRecord p = new PointRecord();
        p.id = newId();
        p.uid = u.uid;
        p.title = title;
        p.integral = points;
        p.adtime = Api.now();
        pointRecords.add(0, p);
    }

    // ---- urls ----

    /** Seed paths ("/xigangshop/...") become urls on this server; full urls stay as they are. */
    static String url(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("/")) return BackendServer.baseUrl() + path.substring(1);
        return path;
    }

    static List<String> urls(List<String> paths) {
        List<String> out = new ArrayList<String>();
        for (String p : paths) out.add(url(p));
        return out;
    }

    static String page(String key) {
        return url("/xigangshop/h5/" + key);
    }

    /** The html text behind a page url of this server, or null. */
    String pageHtml(String key) {
        String title = null, body = null;
        if (key.startsWith("product-")) {
            Product p = product(key.substring(8));
            if (p != null) {
                title = p.name;
                body = p.content;
            }
        } else if (key.startsWith("message-")) {
            for (Message m : messages) {
                if (m.id.equals(key.substring(8))) {
                    title = m.title;
                    body = m.content;
                }
            }
        } else if (key.startsWith("notice-")) {
            for (Notice n : notices) {
                if (n.id.equals("/xigangshop/h5/" + key)) {
                    title = n.title;
                    body = n.title;
                }
            }
        } else if (key.equals("integral-rule")) {
            title = "积分规则";
            body = config.integralRule;
        } else if (key.equals("recharge-rule")) {
            title = "充值说明";
            body = config.rechargeRule;
        } else if (key.equals("about")) {
            title = "关于我们";
            body = config.aboutUs;
        } else if (key.equals("agreement")) {
            title = "用户协议";
            body = config.agreement;
        }
        if (title == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
