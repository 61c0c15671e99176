// Stand-in for the app's API server (stubs/, not part of the app): order/* and pay/* (contract section
// 7) and the order calls of section 8 (user/orders, user/orderDetail, user/confirmOrder,
// user/expressInfo) - checkout from the cart or a buy-now line, one order per shop with the chosen
// address (DeliveryApi's) and coupon (State.coupons), freight (in each shop's confirmed `amount`, as the
// app reads it), the user's red packet (User.redpacket) when asked for, stock reserved, status kept
// through pay, cancel, receipt and delete, reviews, offline QR payment. order/updateGoodsQty answers a
// refused quantity with code 500 in the form its caller reads (ApiError.unparsed).
// Payment is a billing stand-in: pay/wxpay_create_sign and pay/alipay_create_sign answer well-formed
// parameter sets the WeChat / Alipay SDKs take as input (signed with keys made up here), but nothing
// is ever paid: an order stays unpaid unless it costs 0 or a test calls OrderApi.markPaid. Shipping
// has no caller in the app either (it is the merchant's side): tests call OrderApi.ship.
// Auction / crowdfunding checkout (order/auction_confirm ...) belongs to that area, which can use
// add(), payParams() and Mall.onPaid.
package stubserver;

import static stubserver.Router.esc;
import static stubserver.Router.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Mall.Line;
import stubserver.Mall.Order;
import stubserver.Mall.Sku;
import stubserver.State.User;

/**
 * Routes registered by register share one Mall and State: checkout runs items or the cart through
 * quote (one Part per shop, freight) and coupon, then create turns each Part into an Order, takes
 * stock and promotion quota, and uses up the coupon and red packet. Every lookup of a user's
 * orders goes through mine, which first closes unpaid orders older than PAY_WINDOW through cancel,
 * so stock and coupons come back as a side effect of any listing. payParams records the channel on
 * the orders, and markPaid later uses that channel.
 */
public class OrderApi {
    /** Seconds an order may stay unpaid before it is closed. */
    public static final long PAY_WINDOW = 1800;
    private static final Map<String, String[]> STATUS = new LinkedHashMap<>();
    private static KeyPair alipayKey;

    static {
        STATUS.put("1", new String[]{"待付款", "#F15F1F"});
        STATUS.put("2", new String[]{"待发货", "#147468"});
        STATUS.put("3", new String[]{"待收货", "#147468"});
        STATUS.put("4", new String[]{"已完成", "#999999"});
        STATUS.put("5", new String[]{"已取消", "#999999"});
        STATUS.put("6", new String[]{"已关闭", "#999999"});
        STATUS.put("7", new String[]{"已使用", "#999999"});
    }

    /** One shop's part of a checkout. */
    static class Part {
        String shop;
        final List<Sku> skus = new ArrayList<>();
        final List<Integer> qtys = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO, tax = BigDecimal.ZERO, off = BigDecimal.ZERO;

        /** What the shop's order comes to: goods and freight, less its coupon. */
        BigDecimal due() {
            return goods.add(tax).subtract(off).max(BigDecimal.ZERO);
        }
    }

    /** A priced checkout: parts by shop, the coupon applied and to which part. */
    static class Quote {
        final Map<String, Part> parts = new LinkedHashMap<>();
        BigDecimal goods = BigDecimal.ZERO;
        State.UserCoupon coupon;
        Part couponPart;
        boolean presell;
    }

    static void register(Router r, State s) {
        Mall m = Mall.of(s);
        r.user("order/confirm", q -> {
            boolean buyNow = q.p("type").equals("1");
            Quote t = quote(s, m, q.user, items(m, q.user, q.p("goods_id"), buyNow ? Arrays.asList(q.p("buy_num")) : null), false);
            coupon(s, t, q.user, null);
            List<Object> shops = new ArrayList<>();
            for (Part p : t.parts.values()) {
                List<Object> goods = new ArrayList<>();
                for (int i = 0; i < p.skus.size(); i++) {
                    Sku k = p.skus.get(i);
                    goods.add(obj("goods_id", k.goods_id, "gname", k.spu.gname, "gimg", s.abs(m.image(k)), "gprice", m.price(k, q.user),
                            "buy_num", String.valueOf(p.qtys.get(i)), "standard_values", m.standardValues(k)));
                }
                shops.add(obj("customer_id", p.shop, "nice_name", shopName(s, p.shop), "amount", Mall.money(p.goods.add(p.tax)),
                        "deliver_tax", Mall.money(p.tax), "goods", goods));
            }
            String pickup = t.parts.size() == 1 ? State.str(m.shop(t.parts.keySet().iterator().next()), "pickup_address") : "";
            Map<String, Object> out = obj("delivery", address(s, q.user, q.p("delivery_id"), false), "order_info", shops);
            out.putAll(couponFields(t));
            out.putAll(obj("total_redpacket", Mall.money(Mall.dec(q.user.redpacket)), "redpacket_info", redpacketInfo(t, q.user), "promotion_discount", "0.00",
                    "user_confirm", t.presell ? "1" : "0", "can_pickUp", pickup.isEmpty() ? null : obj("address", pickup),
                    "extra_info", new ArrayList<>()));
            return out;
        });
        r.user("order/updateGoodsQty", ApiError.unparsed(500, q -> {
            LinkedHashMap<Sku, Integer> items = new LinkedHashMap<>();
            for (String pair : Mall.ids(q.p("all_goods_id"))) {
                Sku k = m.sku(goodsId(pair));
                items.put(k, m.cart(q.user).getOrDefault(k.goods_id, 1));
            }
            Sku changed = m.sku(q.p("goods_id"));
            items.put(changed, Mall.num(q.p("goods_num"), 0));
            Quote t = quote(s, m, q.user, items, false);
            coupon(s, t, q.user, null);
            Part p = t.parts.get(changed.spu.shop_id);
            String red = redpacketInfo(t, q.user);
            Map<String, Object> out = obj("amount", Mall.money(p.goods.add(p.tax)), "deliver_tax", Mall.money(p.tax), "promotion_discount", "0.00",
                    "can_use_redpacket", red.isEmpty() ? "0" : "1", "redpacket_info", red,
                    "gcount", String.valueOf(changed.gcount));
            out.putAll(couponFields(t));
            return out;
        }));
        r.user("order/create_goods_order", q -> create(s, m, q));
        r.user("order/checkPayStatus", q -> {
            boolean paid = true;
            for (Order o : byNumbers(s, m, q.user, q.p("order_sn"))) {
                if (o.order_status.equals("1") && Mall.dec(o.amount).signum() <= 0) paid(m, o, "");
                paid &= isPaid(o);
            }
            return obj("need_pay", paid ? "0" : "1");
        });
        r.user("order/query", q -> {
            byNumbers(s, m, q.user, q.p("order_sn"));
            return obj("url", s.abs("order/result?order_sn=" + URLEncoder.encode(q.p("order_sn"), StandardCharsets.UTF_8)));
        });
        r.on("order/result", q -> {
            StringBuilder b = new StringBuilder("<ul>");
            boolean all = true;
            for (String sn : Mall.ids(q.p("order_sn"))) {
                Order o = bySn(m, sn);
                if (o == null) continue;
                all &= isPaid(o);
                b.append("<li>").append(esc(o.order_sn)).append(" ¥").append(esc(o.amount)).append(" ")
                        .append(esc(STATUS.get(o.order_status)[0])).append("</li>");
            }
            return Router.html(all ? "支付成功" : "等待支付结果", b.append("</ul><p><a href=\"?pritaniaType=order\">查看订单</a> ")
                    .append("<a href=\"?pritaniaType=home\">返回首页</a></p>").toString());
        });
        r.user("order/status", q -> {
            List<Object> out = new ArrayList<>();
            for (String st : new String[]{"1", "2", "3", "7"}) out.add(obj("order_status", st, "count", String.valueOf(filter(s, m, q.user, st).size())));
            return out;
        });
        r.user("order/cancel", q -> {
            Order o = find(s, m, q.user, q.p("order_id"));
            if (!o.order_status.equals("1")) throw new ApiError(400, "订单状态已改变，不能取消");
            cancel(s, m, o);
            q.message = "订单已取消";
            return null;
        });
        r.user("order/delete", q -> {
            Order o = find(s, m, q.user, q.p("order_id"));
            if (!"456".contains(o.order_status)) throw new ApiError(400, "该订单不能删除");
            o.deleted = true;
            q.message = "订单已删除";
            return null;
        });
        r.user("user/confirmOrder", q -> {
            Order o = find(s, m, q.user, q.p("order_id"));
            if (!o.order_status.equals("3")) throw new ApiError(400, "订单状态已改变");
            o.order_status = "4";
            o.trace.add(obj("time", State.now(), "context", "已签收，签收人：" + (o.deliver == null ? "本人" : o.deliver.reciver_name) + "。感谢使用"
                    + o.delivery_cop + "，期待再次为您服务"));
            q.message = "已确认收货";
            return null;
        });
        r.user("user/expressInfo", q -> {
            Order o = find(s, m, q.user, q.p("order_sn"));
            if (o.delivery_code.isEmpty()) throw new ApiError(400, "订单尚未发货，暂无物流信息");
            List<Object> data = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Map<String, Object> e : o.trace) data.add(0, obj("time", f.format(new Date((Long) e.get("time") * 1000)), "context", e.get("context")));
            return obj("cop", o.delivery_cop, "nu", o.delivery_code, "data", data);
        });
        r.user("user/orders", q -> {
            List<Order> all = filter(s, m, q.user, q.p("order_status"));
            int page = q.page("page");
            List<Object> rows = new ArrayList<>();
            for (Order o : Router.slice(all, page)) {
                List<Object> goods = new ArrayList<>();
                for (Line l : o.lines) goods.add(obj("goods_name", l.goods_name, "goods_thumb", s.abs(l.goods_thumb), "goods_price", l.goods_price,
                        "goods_num", String.valueOf(l.goods_num), "standard_values", l.standard_values));
                rows.add(obj("order_id", o.order_id, "order_sn", o.order_sn, "order_status", o.order_status,
                        "order_status_msg", STATUS.get(o.order_status)[0], "order_status_color", STATUS.get(o.order_status)[1],
                        "order_type", o.order_type, "amount", o.amount, "deliver_tax", o.deliver_tax, "is_vote", o.is_vote,
                        "nice_name", shopName(s, o.shop_id), "crowd_status", o.crowd_status, "goods", goods));
            }
            return obj("items", rows, "current_page", String.valueOf(page), "total_pages", String.valueOf(Router.pages(all.size())),
                    "total_items", String.valueOf(all.size()));
        });
        r.user("user/orderDetail", q -> {
            Order o = find(s, m, q.user, q.p("order_id"));
            List<Object> goods = new ArrayList<>();
            for (Line l : o.lines) goods.add(obj("goods_id", l.goods_id, "goods_name", l.goods_name, "goods_thumb", s.abs(l.goods_thumb),
                    "goods_price", l.goods_price, "goods_num", String.valueOf(l.goods_num), "standard_values", l.standard_values));
            long left = o.add_time + PAY_WINDOW - State.now();
            return obj("deliver", o.deliver, "goods", goods, "order_sn", o.order_sn, "order_status", o.order_status,
                    "order_type", o.order_type, "amount", o.amount, "deliver_tax", o.deliver_tax, "cus_note", o.cus_note,
                    "nice_name", shopName(s, o.shop_id), "add_time", time(o.add_time), "pay_time", time(o.pay_time),
                    "shipping_time", time(o.shipping_time), "pay_type", o.pay_type, "delivery_cop", o.delivery_cop,
                    "delivery_code", o.delivery_code, "trade_code", o.trade_code, "receive_type", o.receive_type, "verify", o.verify,
                    "coupon", o.coupon, "coupon_info", Mall.dec(o.coupon).signum() > 0 ? o.coupon : "", "redpacket", o.redpacket,
                    "promotion_discount", o.promotion_discount,
                    "cancle_order_time", o.order_status.equals("1") ? String.valueOf(Math.max(0, left)) : "",
                    "is_vote", o.is_vote, "extra_info", o.extra_info);
        });
        r.user("order/getOrderGoodsList", q -> {
            Order o = find(s, m, q.user, q.p("order_id"));
            List<Object> items = new ArrayList<>();
            for (Line l : o.lines) {
                Mall.Review v = review(m, o, l.goods_id);
                items.add(obj("goods_id", l.goods_id, "goods_thumb", s.abs(l.goods_thumb), "content", v == null ? "" : v.content,
                        "vote", v == null ? "" : v.vote, "praise", v == null ? "" : v.vote,
                        "vote_time", v == null ? "" : State.day(v.time), "imgs", v == null ? new ArrayList<>() : v.imgs,
                        "is_remark", l.remarked ? "1" : "0"));
            }
            return obj("items", items);
        });
        r.user("order/saveRemark", q -> {
            Order o = find(s, m, q.user, q.p("order_id"));
            if (!o.order_status.equals("4")) throw new ApiError(400, "订单完成后才能评价");
            Line line = null;
            for (Line l : o.lines) if (l.goods_id.equals(q.p("goods_id"))) line = l;
            if (line == null) throw new ApiError(400, "订单中没有该商品");
            if (line.remarked) throw new ApiError(400, "您已评价过该商品");
            if (q.p("content").isEmpty()) throw new ApiError(400, "请填写要发布的内容哦！");
            Mall.Review v = new Mall.Review();
            Sku k = m.skus.get(line.goods_id);
            v.spu_id = k == null ? "" : k.spu.spu_id;
            v.goods_id = line.goods_id;
            v.customer_id = q.user.customer_id;
            v.order_id = o.order_id;
            v.vote = String.valueOf(Math.min(5, Math.max(1, Mall.num(q.p("vote"), 5))));
            v.content = q.p("content");
            v.time = State.now();
            if (q.p("images").startsWith("[")) {
                for (JsonElement e : com.google.gson.JsonParser.parseString(q.p("images")).getAsJsonArray()) v.imgs.add(e.getAsString());
            }
            m.reviews.add(v);
            line.remarked = true;
            boolean all = true;
            for (Line l : o.lines) all &= l.remarked;
            if (all) o.is_vote = "1";
            q.message = "评价成功";
            return obj("vote_time", State.day(v.time));
        });
        r.user("pay/wxpay_create_sign", q -> payParams(s, q.user, byNumbers(s, m, q.user, q.p("out_trade_no")), "0"));
        r.user("pay/alipay_create_sign", q -> obj("sign_string",
                payParams(s, q.user, byNumbers(s, m, q.user, q.p("order_sn")), "1").get("string")));
        r.user("pay/scan_qrcode", q -> {
            JsonObject code = qrCode(m, q.p("string"));
            if (code == null) {
                // an unreadable reply makes the scanner toast the message and scan again
                return Router.json(200, Router.envelope(400, "无法识别的收款码", new ArrayList<>()));
            }
            return obj("status", "1", "money", State.str(code, "money"));
        });
        r.user("order/create_scan_order", q -> {
            JsonObject code = qrCode(m, q.p("string"));
            if (code == null) throw new ApiError(400, "无法识别的收款码");
            BigDecimal amount = Mall.dec(q.p("amount"));
            if (amount.compareTo(new BigDecimal("0.01")) < 0) throw new ApiError(400, "请输入正确的金额！");
            Order o = new Order();
            o.customer_id = q.user.customer_id;
            o.shop_id = State.str(code, "shop_id");
            o.order_type = "2";
            o.receive_type = "";
            o.goods_amount = o.amount = Mall.money(amount);
            o.cus_note = q.p("coupon").isEmpty() ? "" : "优惠码：" + q.p("coupon");
            add(s, o);
            return payParams(s, q.user, List.of(o), q.p("pay_type").equals("0") ? "0" : "1");
        });
    }

    // ---- checkout

    private static Object create(State s, Mall m, Router.Req q) {
        User u = q.user;
        boolean fromCart = q.p("type").equals("1"), pickup = q.p("pick_up_status").equals("2");
        List<String> pairs = Mall.ids(q.p("goods_id")), amounts = Mall.ids(q.p("goods_amount"));
        LinkedHashMap<Sku, Integer> items = new LinkedHashMap<>();
        for (int i = 0; i < pairs.size(); i++) {
            Sku k = m.sku(goodsId(pairs.get(i)));
            Integer inCart = m.cart(u).get(k.goods_id);
            items.put(k, fromCart && inCart != null ? inCart
                    : amounts.isEmpty() ? 1 : Mall.num(amounts.get(Math.min(i, amounts.size() - 1)), 0));
        }
        if (items.isEmpty()) throw new ApiError(400, "请选择商品");
        Quote t = quote(s, m, u, items, pickup);
        State.Address a = null;
        if (pickup) {
            for (String shop : t.parts.keySet()) {
                if (State.str(m.shop(shop), "pickup_address").isEmpty()) throw new ApiError(400, shopName(s, shop) + "不支持自提");
            }
        } else {
            a = address(s, u, q.p("delivery_id"), true);
            if (a == null) throw new ApiError(400, "请您添加收货地址！");
        }
        coupon(s, t, u, q.p("user_coupon_id"));
        List<String> shopsSent = Arrays.asList(q.p("store_cus_id").split(",", -1)), notes = Arrays.asList(q.p("cus_note").split(",", -1));
        List<String> numbers = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal packet = q.p("use_redpacket").equals("1") ? Mall.dec(u.redpacket).max(BigDecimal.ZERO) : BigDecimal.ZERO;
        for (Part p : t.parts.values()) {
            Order o = new Order();
            o.customer_id = u.customer_id;
            o.shop_id = p.shop;
            o.order_type = "1"; // an ordinary goods order: the app offers cancel and review on type 1
            int at = shopsSent.indexOf(p.shop);
            o.cus_note = at >= 0 && at < notes.size() ? notes.get(at).trim() : "";
            for (int i = 0; i < p.skus.size(); i++) {
                Sku k = p.skus.get(i);
                Line l = new Line();
                l.goods_id = k.goods_id;
                l.goods_name = k.spu.gname;
                l.goods_thumb = m.image(k);
                l.goods_price = m.price(k, u);
                l.standard_values = m.standardValues(k);
                l.goods_num = p.qtys.get(i);
                Mall.Promo promo = m.livePromo(k);
                l.promo = promo != null;
                if (promo != null) promo.saled_qty += l.goods_num;
                k.gcount -= l.goods_num;
                o.lines.add(l);
            }
            o.goods_amount = Mall.money(p.goods);
            o.deliver_tax = Mall.money(p.tax);
            o.coupon = Mall.money(p.off);
            o.user_coupon_id = p == t.couponPart ? t.coupon.id : "";
            BigDecimal amount = p.due(), red = packet.min(amount);
            o.redpacket = Mall.money(red);
            packet = packet.subtract(red);
            amount = amount.subtract(red);
            o.amount = Mall.money(amount);
            total = total.add(amount);
            if (pickup) {
                o.receive_type = "2";
                o.verify = String.valueOf(100000 + Math.abs(s.random(8).hashCode()) % 900000);
            } else {
                o.deliver = copy(a);
            }
            add(s, o);
            numbers.add(o.order_sn);
        }
        if (t.coupon != null) t.coupon.status = "1";
        if (q.p("use_redpacket").equals("1")) u.redpacket = Mall.money(packet);
        if (fromCart) for (Sku k : items.keySet()) m.cart(u).remove(k.goods_id);
        q.message = "下单成功";
        return obj("order_sn", numbers, "cus_order", String.join(",", t.parts.keySet()), "confirm_pay_amount", Mall.money(total));
    }

    /** The lines of a "gid-shopid" list; quantities from `amounts` (buy-now) or the cart. */
    private static LinkedHashMap<Sku, Integer> items(Mall m, User u, String pairs, List<String> amounts) {
        LinkedHashMap<Sku, Integer> out = new LinkedHashMap<>();
        for (String pair : Mall.ids(pairs)) {
            Sku k = m.sku(goodsId(pair));
            Integer qty = amounts != null ? Integer.valueOf(Mall.num(amounts.get(0), 1)) : m.cart(u).get(k.goods_id);
            if (qty == null) throw new ApiError(400, "购物车中没有该商品");
            out.put(k, qty);
        }
        if (out.isEmpty()) throw new ApiError(400, "请选择商品");
        return out;
    }

    private static String goodsId(String pair) {
        int dash = pair.indexOf('-');
        return dash < 0 ? pair.trim() : pair.substring(0, dash).trim();
    }

    /** Prices the lines per shop (refusing what can't be bought); freight unless picked up or over the shop's free_over. */
    static Quote quote(State s, Mall m, User u, LinkedHashMap<Sku, Integer> items, boolean pickup) {
        Quote t = new Quote();
        for (Map.Entry<Sku, Integer> e : items.entrySet()) {
            Sku k = e.getKey();
            if (k.spu.shop_id.equals(u.customer_id)) throw new ApiError(400, "不能购买自己的商品！");
            m.checkQty(k, e.getValue());
            Part p = t.parts.computeIfAbsent(k.spu.shop_id, x -> new Part());
            p.shop = k.spu.shop_id;
            p.skus.add(k);
            p.qtys.add(e.getValue());
            p.goods = p.goods.add(Mall.dec(m.price(k, u)).multiply(BigDecimal.valueOf(e.getValue())));
            Mall.Promo promo = m.livePromo(k);
            t.presell |= promo != null && promo.promotion_type.equals("4");
        }
        for (Part p : t.parts.values()) {
            JsonObject shop = m.shop(p.shop);
            BigDecimal over = Mall.dec(State.str(shop, "free_over"));
            boolean free = pickup || over.signum() > 0 && p.goods.compareTo(over) >= 0;
            p.tax = free ? BigDecimal.ZERO : Mall.dec(State.str(shop, "deliver_fee"));
            t.goods = t.goods.add(p.goods);
        }
        return t;
    }

    /**
     * Applies a coupon of the user: `userCouponId` null = the one saving most (none if no coupon fits), "0"/"" = none,
     * else that one (refused when it doesn't fit). Same rules as user/getCouponList: unused, not expired, the order's
     * goods amount reaches min_amount, shop 0 or a shop of the order; a shop coupon goes to that shop's part, a
     * general one to the largest part.
     */
    static void coupon(State s, Quote t, User u, String userCouponId) {
        State.UserCoupon best = null;
        Part bestPart = null;
        BigDecimal bestOff = BigDecimal.ZERO;
        for (State.UserCoupon uc : s.coupons.getOrDefault(u.customer_id, List.of())) {
            if (userCouponId != null && !uc.id.equals(userCouponId)) continue;
            JsonObject c = s.coupon(uc.coupon_id);
            if (c == null || !uc.status.equals("0") || !AppApi.live(c) || Mall.dec(State.str(c, "min_amount")).compareTo(t.goods) > 0) continue;
            String shop = State.str(c, "shop_id");
            Part target = null;
            for (Part p : t.parts.values()) {
                if (shop.isEmpty() || shop.equals("0") ? target == null || p.goods.compareTo(target.goods) > 0 : p.shop.equals(shop)) target = p;
            }
            if (target == null) continue;
            BigDecimal off = Mall.dec(State.str(c, "discount")).min(target.goods);
            if (userCouponId == null && off.signum() <= 0) continue;
            if (best == null || off.compareTo(bestOff) > 0) {
                best = uc;
                bestPart = target;
                bestOff = off;
            }
        }
        if (userCouponId != null && !userCouponId.isEmpty() && !userCouponId.equals("0") && best == null) {
            throw new ApiError(400, "该优惠券不可用");
        }
        t.coupon = best;
        t.couponPart = bestPart;
        if (bestPart != null) bestPart.off = bestOff;
    }

    private static Map<String, Object> couponFields(Quote t) {
        BigDecimal off = BigDecimal.ZERO;
        for (Part p : t.parts.values()) off = off.add(p.off);
        return obj("coupon_id", t.coupon == null ? "0" : t.coupon.id, "coupon_info", t.coupon == null ? "" : "已优惠¥" + Mall.money(off),
                "coupon_discount", Mall.money(off));
    }

    /** "可用X现金红包抵X": X the part of the user's red packet the quote's total (after coupons) can take; "" when none. */
    private static String redpacketInfo(Quote t, User u) {
        BigDecimal total = BigDecimal.ZERO;
        for (Part p : t.parts.values()) total = total.add(p.due());
        BigDecimal x = Mall.dec(u.redpacket).min(total);
        return x.signum() > 0 ? "可用" + Mall.money(x) + "现金红包抵" + Mall.money(x) : "";
    }

    /** The user's address `id`, or (for "", "0" or, when not strict, an unknown id) the default one; null if the user has none. */
    private static State.Address address(State s, User u, String id, boolean strict) {
        List<State.Address> all = s.addresses.getOrDefault(u.customer_id, List.of());
        for (State.Address a : all) if (a.delivery_id.equals(id)) return a;
        if (strict && !all.isEmpty() && !id.isEmpty() && !id.equals("0")) throw new ApiError(400, "地址不存在");
        for (State.Address a : all) if (a.is_default.equals("1")) return a;
        return all.isEmpty() ? null : all.get(0);
    }

    private static State.Address copy(State.Address a) {
        return Router.GSON.fromJson(Router.GSON.toJson(a), State.Address.class);
    }

    // ---- orders

    /** Stores a new order of any kind (gives it order_id, order_sn, add_time); for other areas too. */
    public static Order add(State s, Order o) {
        o.order_id = s.newId();
        o.order_sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.order_id;
        o.add_time = State.now();
        Mall.of(s).orders.put(o.order_id, o);
        return o;
    }

    /** Test hook (billing stand-in): marks unpaid orders (order_sn, or a comma list) paid as the last payment asked for. */
    public static void markPaid(State s, String orderSn) {
        synchronized (s) {
            Mall m = Mall.of(s);
            for (String sn : Mall.ids(orderSn)) {
                Order o = bySn(m, sn);
                if (o == null) throw new IllegalArgumentException("no order " + sn);
                if (o.order_status.equals("1")) paid(m, o, o.pay_channel.isEmpty() ? "1" : o.pay_channel);
            }
        }
    }

    /** Test hook (the merchant's side): ships a paid order (status 2 -> 3) with a tracking number and trace. */
    public static void ship(State s, String orderSn) {
        synchronized (s) {
            Mall m = Mall.of(s);
            Order o = bySn(m, orderSn);
            if (o == null || !o.order_status.equals("2")) throw new IllegalArgumentException("no paid order " + orderSn);
            JsonObject ex = m.object("express");
            o.order_status = "3";
            o.shipping_time = State.now();
            o.delivery_cop = State.str(ex, "cop");
            o.delivery_code = State.str(ex, "prefix") + (100000000000L + o.shipping_time % 900000000000L + Long.parseLong(o.order_id));
            String from = State.str(m.shop(o.shop_id), "origin_address");
            o.trace.add(obj("time", o.shipping_time, "context", "【" + from + "】商家已发货，快件已由" + o.delivery_cop + "揽收"));
            o.trace.add(obj("time", o.shipping_time + 1, "context", "【" + from + "】快件已发往" + (o.deliver == null ? "" : o.deliver.city_name)
                    + "，揽收员电话" + State.str(ex, "phone")));
        }
    }

    private static void paid(Mall m, Order o, String channel) {
        o.order_status = o.order_type.equals("2") ? "4" : "2";
        if (o.order_type.equals("2")) o.is_vote = "1";
        o.pay_time = State.now();
        o.pay_type = channel;
        if (!channel.isEmpty()) o.trade_code = new SimpleDateFormat("yyyyMMdd").format(new Date()) + (1000000000L + o.pay_time % 1000000000L) + o.order_id;
        for (Line l : o.lines) if (m.skus.containsKey(l.goods_id)) m.skus.get(l.goods_id).spu.sales += l.goods_num;
        for (java.util.function.Consumer<Order> h : m.onPaid) h.accept(o);
    }

    private static boolean isPaid(Order o) {
        return "2347".contains(o.order_status);
    }

    /** Status 1 -> 5: stock, promotion quota, coupon and red packet given back. */
    private static void cancel(State s, Mall m, Order o) {
        o.order_status = "5";
        for (Line l : o.lines) {
            Sku k = m.skus.get(l.goods_id);
            if (k == null) continue;
            k.gcount += l.goods_num;
            Mall.Promo p = m.promos.get(l.goods_id);
            if (l.promo && p != null) p.saled_qty = Math.max(0, p.saled_qty - l.goods_num);
        }
        for (State.UserCoupon uc : s.coupons.getOrDefault(o.customer_id, List.of())) if (uc.id.equals(o.user_coupon_id)) uc.status = "0";
        User u = s.users.get(o.customer_id);
        if (u != null) u.redpacket = Mall.money(Mall.dec(u.redpacket).add(Mall.dec(o.redpacket)));
    }

    /** The user's orders (not deleted), newest first, after closing those left unpaid too long. */
    private static List<Order> mine(State s, Mall m, User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : m.orders.values()) {
            if (!o.customer_id.equals(u.customer_id) || o.deleted) continue;
            if (o.order_status.equals("1") && State.now() > o.add_time + PAY_WINDOW) cancel(s, m, o);
            out.add(0, o);
        }
        return out;
    }

    /** user/orders filter: "0" all, "1".."3" that status, "7" completed and not reviewed. */
    private static List<Order> filter(State s, Mall m, User u, String status) {
        List<Order> out = new ArrayList<>();
        for (Order o : mine(s, m, u)) {
            boolean in = status.equals("7") ? o.order_status.equals("4") && o.is_vote.equals("0")
                    : status.isEmpty() || status.equals("0") || o.order_status.equals(status);
            if (in) out.add(o);
        }
        return out;
    }

    /** The user's order by order_id or order_sn. */
    private static Order find(State s, Mall m, User u, String id) {
        for (Order o : mine(s, m, u)) if (o.order_id.equals(id) || o.order_sn.equals(id)) return o;
        throw new ApiError(400, "订单不存在");
    }

    private static List<Order> byNumbers(State s, Mall m, User u, String list) {
        List<Order> out = new ArrayList<>();
        for (String sn : Mall.ids(list)) out.add(find(s, m, u, sn));
        if (out.isEmpty()) throw new ApiError(400, "订单不存在");
        return out;
    }

    private static Order bySn(Mall m, String sn) {
        for (Order o : m.orders.values()) if (o.order_sn.equals(sn)) return o;
        return null;
    }

    private static Mall.Review review(Mall m, Order o, String goodsId) {
        for (Mall.Review v : m.reviews) if (v.order_id.equals(o.order_id) && v.goods_id.equals(goodsId)) return v;
        return null;
    }

    private static JsonObject qrCode(Mall m, String text) {
        for (JsonElement e : m.array("qrcodes")) if (State.str(e.getAsJsonObject(), "string").equals(text)) return e.getAsJsonObject();
        return null;
    }

    private static String shopName(State s, String id) {
        User v = s.users.get(id);
        return v == null ? "" : v.nice_name;
    }

    private static String time(long t) {
        return t == 0 ? "" : String.valueOf(t);
    }

    // ---- payment parameters (billing stand-in)

    /**
     * PayOrder (contract 0.6) for unpaid orders of `u`: the WeChat PayReq fields (sign = MD5 of the sorted fields and
     * the seed's key, upper case) and the Alipay app-pay order string (RSA2-signed with a key made at start). Records
     * the channel ("0" WeChat, "1" Alipay) and out_trade_no on the orders. For other areas' orders too.
     */
    public static Map<String, Object> payParams(State s, User u, List<Order> orders, String channel) {
        Mall m = Mall.of(s);
        BigDecimal total = BigDecimal.ZERO;
        List<String> numbers = new ArrayList<>();
        for (Order o : orders) {
            if (!o.customer_id.equals(u.customer_id) || !o.order_status.equals("1")) throw new ApiError(400, "订单已支付或已关闭");
            total = total.add(Mall.dec(o.amount));
            numbers.add(o.order_sn);
        }
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), tradeNo = stamp + s.random(8);
        for (Order o : orders) {
            o.pay_no = tradeNo;
            o.pay_channel = channel;
        }
        JsonObject pay = m.object("pay");
        // The prepayid here is built locally from the time and random characters, whereas WeChat
        // issues a prepay id only through its own unified-order call.
        String appid = State.str(pay, "wx_appid"), partner = State.str(pay, "wx_partnerid"), prepay = "wx" + stamp + s.random(20),
                nonce = s.random(32), ts = String.valueOf(State.now());
        String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay
                + "&timestamp=" + ts + "&key=" + State.str(pay, "wx_key")).toUpperCase();
        String subject = State.str(s.app(), "app_name") + "订单" + String.join(",", numbers);
        return obj("order_sn", String.join(",", numbers), "appid", appid, "partnerid", partner, "prepayid", prepay,
                "noncestr", nonce, "timestamp", ts, "sign", sign, "string", alipay(pay, tradeNo, Mall.money(total), subject));
    }

    private static String alipay(JsonObject pay, String tradeNo, String total, String subject) {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", State.str(pay, "alipay_app_id"));
        p.put("method", "alipay.trade.app.pay");
        p.put("format", "JSON");
        p.put("charset", "utf-8");
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        p.put("biz_content", Router.GSON.toJson(obj("out_trade_no", tradeNo, "total_amount", total, "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY", "timeout_express", (PAY_WINDOW / 60) + "m")));
        StringBuilder content = new StringBuilder(), query = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String sep = content.length() == 0 ? "" : "&";
            content.append(sep).append(e.getKey()).append('=').append(e.getValue());
            query.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(alipayKey().getPrivate());
            rsa.update(content.toString().getBytes(StandardCharsets.UTF_8));
            String sig = Base64.getEncoder().encodeToString(rsa.sign());
            return query.append("&sign=").append(URLEncoder.encode(sig, StandardCharsets.UTF_8)).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized KeyPair alipayKey() throws Exception {
        if (alipayKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            alipayKey = g.generateKeyPair();
        }
        return alipayKey;
    }

    private static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
