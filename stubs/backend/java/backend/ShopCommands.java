// Stand-in for the shop's backend server: sign-in and account entry, home page, catalogue, search,
// product details, cart and daily sign-in commands.
package backend;

import backend.Api.Fail;
import backend.Api.Handler;
import backend.Api.Req;
import backend.Api.Row;
import backend.Store.CartLine;
import backend.Store.Category;
import backend.Store.Mark;
import backend.Store.Product;
import backend.Store.Review;
import backend.Store.Special;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class ShopCommands {
    private static final Random RANDOM = new Random();

    private ShopCommands() {
    }

    static void register(Map<String, Handler> m) {
        m.put("userLogin", ShopCommands::userLogin);
        m.put("signOut", ShopCommands::signOut);
        m.put("sendSms", ShopCommands::sendSms);
        m.put("userRegister", ShopCommands::userRegister);
        m.put("thirdLogin", ShopCommands::thirdLogin);
        m.put("forgetPassword", ShopCommands::forgetPassword);
        m.put("bindAccount", ShopCommands::bindAccount);
        m.put("indexInfo", ShopCommands::indexInfo);
        m.put("productDetail", ShopCommands::productDetail);
        m.put("collectionOrCancel", ShopCommands::collectionOrCancel);
        m.put("addShare", ShopCommands::addShare);
        m.put("evaluateList", ShopCommands::evaluateList);
        m.put("specialProductList", ShopCommands::specialProductList);
        m.put("categoryList", ShopCommands::categoryList);
        m.put("jmjsProductList", ShopCommands::jmjsProductList);
        m.put("searchList", ShopCommands::searchList);
        m.put("getHistoryList", ShopCommands::getHistoryList);
        m.put("clearHistoryList", ShopCommands::clearHistoryList);
        m.put("addCart", ShopCommands::addCart);
        m.put("editCart", ShopCommands::editCart);
        m.put("cartList", ShopCommands::cartList);
        m.put("clearCart", ShopCommands::clearCart);
        m.put("getSignList", ShopCommands::getSignList);
        m.put("signUser", ShopCommands::signUser);
    }

    // ---- entrance ----

    static Row userLogin(Store s, Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        User u = s.userByPhone(phone);
        String area = Api.plainAreaCode(r.str("areaCode"));
        if (u == null || (!area.isEmpty() && !area.equals(Api.plainAreaCode(u.areaCode)))) {
            throw new Fail("该手机号未注册");
        }
        if (u.password.isEmpty()) throw new Fail("该账号未设置密码，请使用短信验证码登录");
        if (!u.password.equalsIgnoreCase(password)) throw new Fail("密码错误");
        u.token = r.str("token");
        return Api.ok("登录成功").with("uid", u.uid).with("userType", u.userType);
    }

    static Row signOut(Store s, Req r) {
        User u = s.user(r.str("uid"));
        if (u != null) u.token = "";
        return Api.ok("退出成功");
    }

    static Row sendSms(Store s, Req r) {
        String phone = r.need("phone");
        if (!Api.isPhone(phone)) throw new Fail("手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.smsCodes.put(phone, code);
        return Api.ok("验证码已发送");
    }

    /** Checks (and uses up) the last code sent to the phone. */
    static void checkCode(Store s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail("验证码错误");
        s.smsCodes.remove(phone);
    }

    static User newCustomer(Store s, String phone, String areaCode) {
        User u = new User();
        u.uid = s.newId();
        u.phone = phone;
        u.areaCode = Api.plainAreaCode(areaCode).isEmpty() ? "86" : Api.plainAreaCode(areaCode);
        u.nickName = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "新用户";
        s.users.add(u);
        return u;
    }

    static Row userRegister(Store s, Req r) {
        String phone = r.need("phone");
        checkCode(s, phone, r.need("code"));
        User u = s.userByPhone(phone);
        if (u == null) u = newCustomer(s, phone, r.str("areaCode"));
        u.token = r.str("token");
        return Api.ok("登录成功").with("uid", u.uid).with("userType", u.userType);
    }

    static Row thirdLogin(Store s, Req r) {
        String q = r.str("thirdQUid"), w = r.str("thirdWUid");
        if (q.isEmpty() && w.isEmpty()) throw new Fail("缺少第三方账号信息");
        User found = null;
        for (User u : s.users) {
            if ((!q.isEmpty() && q.equals(u.thirdQUid)) || (!w.isEmpty() && w.equals(u.thirdWUid))) found = u;
        }
        if (found == null) {
            found = new User();
            found.uid = s.newId();
            found.thirdQUid = q;
            found.thirdWUid = w;
            found.nickName = r.str("nickName").isEmpty() ? "新用户" : r.str("nickName");
            found.userIcon = r.str("icon");
            s.users.add(found);
        }
        found.token = r.str("token");
        return Api.ok("登录成功").with("uid", found.uid).with("type", found.phone.isEmpty() ? "0" : "1")
                .with("userType", found.userType);
    }

    static Row forgetPassword(Store s, Req r) {
        String phone = r.need("phone");
        String code = r.need("code");
        String password = r.need("password");
        User u = s.userByPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        checkCode(s, phone, code);
        u.password = password;
        return Api.ok("密码重置成功");
    }

    /**
     * A third-party account (uid from thirdLogin) gets a phone and a password. The app keeps using
     * its own uid afterwards, so a phone that belongs to another account is refused.
     */
    static Row bindAccount(Store s, Req r) {
        User u = s.user(r);
        String phone = r.need("phone");
        String code = r.need("code");
        String password = r.need("password");
        if (!Api.isPhone(phone)) throw new Fail("手机号格式不正确");
        User owner = s.userByPhone(phone);
        if (owner != null && owner != u) throw new Fail("该手机号已注册，请使用手机号登录");
        checkCode(s, phone, code);
        u.phone = phone;
        String area = Api.plainAreaCode(r.str("areaCode"));
        if (!area.isEmpty()) u.areaCode = area;
        u.password = password;
        u.token = r.str("token");
        return Api.ok("绑定成功").with("uid", u.uid).with("userType", u.userType);
    }

    // ---- product rows ----

    static Row card(Product p) {
        return new Row().with("id", p.id).with("name", p.name).with("fmImage", Store.url(p.fmImage))
                .with("isCuxiao", p.isCuxiao).with("price", Api.fmt(p.price)).with("yuanPrice", Api.fmt(p.yuanPrice));
    }

    /** A product row with the user's cart line (cartId "", cartCount "0" when none). */
    static Row cartCard(Store s, Product p, String uid) {
        CartLine c = s.cartLine(uid, p.id);
        return card(p).with("proDesc", p.proDesc)
                .with("cartId", c == null ? "" : c.id).with("cartCount", c == null ? "0" : String.valueOf(c.count));
    }

    static List<Product> bySales(List<Product> list) {
        List<Product> out = new ArrayList<Product>(list);
        Collections.sort(out, new Comparator<Product>() {
            public int compare(Product a, Product b) {
                return b.saleNum - a.saleNum;
            }
        });
        return out;
    }

    // ---- home ----

    static Row indexInfo(Store s, Req r) {
        String uid = r.str("uid");
        List<Row> banners = new ArrayList<Row>();
        for (Store.Banner b : s.banners) {
            banners.add(new Row().with("image", Store.url(b.image)).with("type", b.type)
                    .with("id", "0".equals(b.type) ? b.id : Store.url(b.id)));
        }
        List<Row> categories = new ArrayList<Row>();
        for (Category c : s.categories) {
            categories.add(new Row().with("icon", Store.url(c.icon)).with("name", c.name).with("id", c.id));
        }
        List<Row> notices = new ArrayList<Row>();
        for (Store.Notice n : s.notices) {
            notices.add(new Row().with("title", n.title).with("type", n.type)
                    .with("id", "0".equals(n.type) ? n.id : Store.url(n.id)));
        }
        List<Row> specials = new ArrayList<Row>();
        for (Special sp : s.specials) {
            List<Row> goods = new ArrayList<Row>();
            for (String pid : sp.productIds) {
                Product p = s.product(pid);
                if (p != null && goods.size() < 6) goods.add(cartCard(s, p, uid));
            }
            specials.add(new Row().with("name", sp.name).with("image", Store.url(sp.image)).with("id", sp.id)
                    .with("isShow", sp.isShow).with("productList", goods));
        }
        List<Product> like = bySales(s.products);
        List<Row> rows = new ArrayList<Row>();
        for (Product p : Api.page(like, r.page())) rows.add(cartCard(s, p, uid));
        int messageCount = 0;
        for (Store.Message m : s.messages) if (m.uid.equals(uid)) messageCount++;
        return Api.ok().with("totalPage", Api.totalPage(like.size())).with("messageCount", String.valueOf(messageCount))
                .with("bannerList", banners).with("categoryList", categories).with("gonggaoList", notices)
                .with("specialList", specials).with("dataList", rows);
    }

    static Row productDetail(Store s, Req r) {
        Product p = s.needProduct(r.need("id"));
        User u = s.user(r.str("uid"));
        if (u != null) s.putMark(s.footprints, u.uid, p.id);
        int reviews = 0;
        for (Review v : s.reviews) if (v.productId.equals(p.id)) reviews++;
        List<Product> like = new ArrayList<Product>();
        for (Product x : bySales(s.products)) if (x != p && x.yjCategoryId.equals(p.yjCategoryId)) like.add(x);
        for (Product x : bySales(s.products)) if (x != p && !like.contains(x)) like.add(x);
        List<Row> likeRows = new ArrayList<Row>();
        for (Product x : like.subList(0, Math.min(6, like.size()))) likeRows.add(card(x));
        boolean collected = u != null && s.mark(s.collections, u.uid, p.id) != null;
        return Api.ok().with("lbImageList", Store.urls(p.lbImageList)).with("name", p.name)
                .with("isCuxiao", p.isCuxiao).with("price", Api.fmt(p.price)).with("yuanPrice", Api.fmt(p.yuanPrice))
                .with("saleNum", String.valueOf(p.saleNum)).with("evaluateCount", String.valueOf(reviews))
                .with("stock", String.valueOf(p.stock)).with("birthplace", p.birthplace)
                .with("specification", p.specification).with("shelfLife", p.shelfLife).with("content", p.content)
                .with("contentUrl", Store.page("product-" + p.id)).with("isCollection", collected ? "1" : "0")
                .with("fmImage", Store.url(p.fmImage)).with("dataList", likeRows);
    }

    static Row collectionOrCancel(Store s, Req r) {
        User u = s.user(r);
        Product p = s.needProduct(r.need("id"));
        Mark m = s.mark(s.collections, u.uid, p.id);
        if (m != null) {
            s.collections.remove(m);
            return Api.ok("已取消收藏").with("isCollection", "0");
        }
        s.putMark(s.collections, u.uid, p.id);
        return Api.ok("收藏成功").with("isCollection", "1");
    }

    static Row addShare(Store s, Req r) {
        User u = s.user(r);
        Product p = s.needProduct(r.need("pid"));
        s.putMark(s.shares, u.uid, p.id);
        return Api.ok("分享成功");
    }

    static Row evaluateList(Store s, Req r) {
        Product p = s.needProduct(r.need("id"));
        List<Review> list = new ArrayList<Review>();
        for (Review v : s.reviews) if (v.productId.equals(p.id)) list.add(v);
        List<Row> rows = new ArrayList<Row>();
        for (Review v : Api.page(list, r.page())) {
            User who = s.user(v.uid);
            rows.add(new Row().with("userIcon", who == null ? "" : Store.url(who.userIcon))
                    .with("nickName", who == null ? "匿名用户" : who.nickName).with("adtime", v.adtime)
                    .with("content", v.content).with("imageList", Store.urls(v.imageList))
                    .with("score", String.valueOf(v.score)));
        }
        return Api.ok().with("totalPage", Api.totalPage(list.size())).with("evaluateCount", String.valueOf(list.size()))
                .with("dataList", rows);
    }

    static Row specialProductList(Store s, Req r) {
        String id = r.need("id");
        Special sp = null;
        for (Special x : s.specials) if (x.id.equals(id)) sp = x;
        if (sp == null) throw new Fail("专区不存在");
        List<Product> list = new ArrayList<Product>();
        for (String pid : sp.productIds) if (s.product(pid) != null) list.add(s.product(pid));
        List<Row> rows = new ArrayList<Row>();
        for (Product p : Api.page(list, r.page())) rows.add(cartCard(s, p, r.str("uid")));
        return Api.ok().with("totalPage", Api.totalPage(list.size())).with("topImage", Store.url(sp.image))
                .with("dataList", rows);
    }

    // ---- catalogue ----

    static Row categoryList(Store s, Req r) {
        List<Row> rows = new ArrayList<Row>();
        for (Category c : s.categories) {
            List<Row> children = new ArrayList<Row>();
            for (Category k : c.children) {
                children.add(new Row().with("id", k.id).with("name", k.name).with("icon", Store.url(k.icon)));
            }
            rows.add(new Row().with("id", c.id).with("name", c.name).with("icon", Store.url(c.icon))
                    .with("ejCategoryList", children));
        }
        return Api.ok().with("menu", "").with("dataList", rows);
    }

    /** type: 0 default order, 1 best sellers first, 2 price low to high, 3 price high to low. */
    static Row jmjsProductList(Store s, Req r) {
        String yj = r.str("yjCategoryId"), ej = r.str("ejCategoryId"), type = r.str("type");
        List<Product> list = new ArrayList<Product>();
        for (Product p : s.products) {
            if ((yj.isEmpty() || p.yjCategoryId.equals(yj)) && (ej.isEmpty() || p.ejCategoryId.equals(ej))) list.add(p);
        }
        if ("1".equals(type)) list = bySales(list);
        if ("2".equals(type) || "3".equals(type)) {
            final int sign = "2".equals(type) ? 1 : -1;
            Collections.sort(list, new Comparator<Product>() {
                public int compare(Product a, Product b) {
                    return sign * a.price.compareTo(b.price);
                }
            });
        }
        List<Row> rows = new ArrayList<Row>();
        for (Product p : Api.page(list, r.page())) {
            rows.add(cartCard(s, p, r.str("uid")).with("stock", String.valueOf(p.stock)));
        }
        return Api.ok().with("totalPage", Api.totalPage(list.size())).with("dataList", rows);
    }

    static Row searchList(Store s, Req r) {
        String key = r.str("keyword");
        User u = s.user(r.str("uid"));
        if (u != null && !key.isEmpty()) {
            u.history.remove(key);
            u.history.add(0, key);
            while (u.history.size() > 10) u.history.remove(10);
        }
        String k = key.toLowerCase();
        List<Product> list = new ArrayList<Product>();
        for (Product p : s.products) {
            if (p.name.toLowerCase().contains(k) || p.proDesc.toLowerCase().contains(k)
                    || p.specification.toLowerCase().contains(k)) {
                list.add(p);
            }
        }
        List<Row> rows = new ArrayList<Row>();
        for (Product p : Api.page(list, r.page())) rows.add(card(p));
        return Api.ok().with("dataList", rows).with("totalPage", Api.totalPage(list.size()));
    }

    static Row getHistoryList(Store s, Req r) {
        User u = s.user(r);
        List<Row> rows = new ArrayList<Row>();
        for (String k : u.history) rows.add(new Row().with("keyword", k));
        return Api.ok().with("dataList", rows);
    }

    static Row clearHistoryList(Store s, Req r) {
        s.user(r).history.clear();
        return Api.ok("已清空");
    }

    // ---- cart ----

    static Row addCart(Store s, Req r) {
        User u = s.user(r);
        Product p = s.needProduct(r.need("pid"));
        int count = Api.toInt(r.str("count"), 1);
        if (count < 1) throw new Fail("商品数量不正确");
        CartLine c = s.cartLine(u.uid, p.id);
        int total = (c == null ? 0 : c.count) + count;
        if (total > p.stock) throw new Fail("2", "库存不足");
        if (c == null) {
            c = new CartLine();
            c.id = s.newId();
            c.uid = u.uid;
            c.productId = p.id;
            s.cart.add(0, c);
        }
        c.count = total;
        return Api.ok("加入购物车成功").with("cartId", c.id).with("count", String.valueOf(c.count));
    }

    static Row editCart(Store s, Req r) {
        String id = r.need("id");
        CartLine c = null;
        for (CartLine x : s.cart) if (x.id.equals(id)) c = x;
        if (c == null || (!r.str("uid").isEmpty() && !c.uid.equals(r.str("uid")))) {
            throw new Fail("购物车中没有该商品");
        }
        int count = Api.toInt(r.need("count"), -1);
        if (count < 0) throw new Fail("商品数量不正确");
        if (count == 0) {
            s.cart.remove(c);
            return Api.ok("已移出购物车").with("cartId", "").with("count", "0");
        }
        Product p = s.product(c.productId);
        if (p == null || count > p.stock) throw new Fail("2", "库存不足");
        c.count = count;
        return Api.ok().with("cartId", c.id).with("count", String.valueOf(c.count));
    }

    static Row cartList(Store s, Req r) {
        User u = s.user(r);
        List<Row> lines = new ArrayList<Row>();
        List<String> inCart = new ArrayList<String>();
        for (CartLine c : s.cart) {
            Product p = c.uid.equals(u.uid) ? s.product(c.productId) : null;
            if (p == null) continue;
            inCart.add(p.id);
            lines.add(new Row().with("id", c.id).with("productId", p.id).with("name", p.name)
                    .with("fmImage", Store.url(p.fmImage)).with("isCuxiao", p.isCuxiao).with("price", Api.fmt(p.price))
                    .with("yuanPrice", Api.fmt(p.yuanPrice)).with("count", String.valueOf(c.count))
                    .with("specification", p.specification));
        }
        List<Row> like = new ArrayList<Row>();
        for (Product p : bySales(s.products)) if (!inCart.contains(p.id) && like.size() < 6) like.add(card(p));
        return Api.ok().with("totalPage", Api.totalPage(lines.size())).with("cartList", Api.page(lines, r.page()))
                .with("dataList", like);
    }

    static Row clearCart(Store s, Req r) {
        User u = s.user(r);
        List<String> ids = r.list("ids");
        for (Iterator<CartLine> it = s.cart.iterator(); it.hasNext(); ) {
            CartLine c = it.next();
            if (c.uid.equals(u.uid) && (ids.isEmpty() || ids.contains(c.id))) it.remove();
        }
        return Api.ok("删除成功");
    }

    // ---- daily sign-in ----

    static Row getSignList(Store s, Req r) {
        User u = s.user(r);
        String month = r.need("month");
        if (!month.matches("\\d{4}-\\d{2}")) throw new Fail("月份格式不正确");
        List<Row> days = new ArrayList<Row>();
        for (String d : u.signDays) if (d.startsWith(month)) days.add(new Row().with("time", d));
        return Api.ok().with("isSign", u.signDays.contains(Api.today()) ? "1" : "0")
                .with("integral", String.valueOf(s.config.signPoints)).with("dataList", days);
    }

    static Row signUser(Store s, Req r) {
        User u = s.user(r);
        String today = Api.today();
        if (u.signDays.contains(today)) throw new Fail("今天已经签到过了");
        u.signDays.add(today);
        s.addPoints(u, "每日签到", s.config.signPoints);
        return Api.ok("签到成功").with("integral", String.valueOf(s.config.signPoints));
    }
}
