// Stand-in for the app's API server (stubs/, not part of the app): auction/* and crowd/* of contract
// section 12, goods/getCrowdList, the auction and crowdfunding H5 pages (auction/h5, crowd/h5) and the
// auction / crowdfunding checkout of section 7 (order/create_bail_order, order/auction_confirm,
// order/create_auction_order, order/crowd_confirm, order/create_crowd_order). Auctions run between their
// start and end times (seed: relative to the start, start_in_hours / hours); a bid needs a paid deposit
// and at least the start price, then the current price plus the step; the highest bid at the end wins
// (a refused bid is answered in the form the bid's caller reads: ApiError.unparsed).
// Deposits, won auctions and backings are orders of OrderApi (billing stand-in: unpaid until a test calls
// OrderApi.markPaid - depositSn finds a deposit's order_sn); a crowdfunding project counts its paid
// backings. Seed key "auctions" {auctions, crowds}; data in State.more under "auctions" (AuctionApi.of).
package stubserver;

import static stubserver.Router.esc;
import static stubserver.Router.obj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Mall.Line;
import stubserver.Mall.Order;
import stubserver.State.User;

public class AuctionApi {
    /** An auction of one lot sold by a shop; times unix seconds. */
    public static class Auction {
        public String auction_id = "", shop_id = "", gname = "", gimg = "", memo = "", detail = "",
                start_price = "0.00", price_step = "1.00", bail = "0.00";
        public long starttime, endtime;
        public List<Bid> bids = new ArrayList<>();
        /** customer_ids whose deposit was paid before the seed was taken (no order of theirs here). */
        public Set<String> paid_bail = new LinkedHashSet<>();
        /** customer_id -> order_id of their deposit order (the latest one). */
        public Map<String, String> bail_orders = new LinkedHashMap<>();
        /** order_id of the winner's final order, "" until made. */
        public String end_order = "";
    }

    /** A bid; index counts from 1 in the order made. */
    public static class Bid {
        public int index;
        public String customer_id = "", price = "0.00";
        public long time;
    }

    /** A crowdfunding project with its reward tiers (the app's goods_id of a backing). */
    public static class Crowd {
        public String crow_id = "", shop_id = "", goods_name = "", img_url = "", memo = "", detail = "",
                target_money = "0.00";
        public long end_time;
        public List<Tier> tiers = new ArrayList<>();
        /** Backings made before the seed was taken; paid backing orders count too. */
        public List<Backer> backers = new ArrayList<>();
        /** order_ids of the backing orders made here. */
        public List<String> orders = new ArrayList<>();
    }

    public static class Tier {
        public String goods_id = "", name = "", price = "0.00", img = "";
    }

    public static class Backer {
        public String customer_id = "", goods_id = "";
        public int buy_num = 1;
    }

    /** The area's data: auctions and crowdfunding projects by id, in seed order. */
    public static class Auctions {
        public final Map<String, Auction> auctions = new LinkedHashMap<>();
        public final Map<String, Crowd> crowds = new LinkedHashMap<>();
    }

    public static Auctions of(State s) {
        return (Auctions) s.more.computeIfAbsent("auctions", k -> load(s));
    }

    private static Auctions load(State s) {
        Auctions out = new Auctions();
        JsonElement seed = s.seed.get("auctions");
        if (seed == null || !seed.isJsonObject()) return out;
        long now = State.now();
        Gson gson = new Gson();
        for (JsonElement e : array(seed.getAsJsonObject(), "auctions")) {
            JsonObject o = e.getAsJsonObject();
            Auction a = gson.fromJson(o, Auction.class);
            a.starttime = now + hours(o, "start_in_hours");
            a.endtime = a.starttime + hours(o, "hours");
            // seed bids are spread evenly over the time the auction has run
            long ran = Math.max(1, Math.min(now, a.endtime) - a.starttime);
            for (int i = 0; i < a.bids.size(); i++) {
                a.bids.get(i).index = i + 1;
                a.bids.get(i).time = a.starttime + ran * (i + 1) / (a.bids.size() + 1);
            }
            out.auctions.put(a.auction_id, a);
        }
        for (JsonElement e : array(seed.getAsJsonObject(), "crowds")) {
            JsonObject o = e.getAsJsonObject();
            Crowd c = gson.fromJson(o, Crowd.class);
            c.end_time = now + hours(o, "end_in_hours");
            out.crowds.put(c.crow_id, c);
        }
        return out;
    }

    static void register(Router r, State s) {
        // a paid deposit has nothing to ship: it is done (and not to be reviewed) once paid
        Mall.of(s).onPaid.add(o -> {
            for (Auction a : of(s).auctions.values()) {
                if (a.bail_orders.containsValue(o.order_id)) {
                    o.order_status = "4";
                    o.is_vote = "1";
                }
            }
        });
        r.on("auction/list", q -> {
            List<Auction> all = new ArrayList<>(of(s).auctions.values());
            // running (soonest to end first), then upcoming (soonest to start first), then ended (latest first)
            all.sort((a, b) -> {
                int c = Integer.compare(order(a), order(b));
                if (c != 0) return c;
                return order(a) == 0 ? Long.compare(a.endtime, b.endtime)
                        : order(a) == 1 ? Long.compare(a.starttime, b.starttime) : Long.compare(b.endtime, a.endtime);
            });
            List<Object> items = new ArrayList<>();
            for (Auction a : Router.slice(all, q.page("page"))) {
                String st = status(a);
                items.add(obj("auction_id", a.auction_id, "gname", a.gname, "gimg", s.abs(a.gimg),
                        "start_price", st.equals("2") && !a.bids.isEmpty() ? price(a) : a.start_price,
                        "bid_times", String.valueOf(a.bids.size()), "starttime", EventApi.time(a.starttime),
                        "endtime", EventApi.time(a.endtime), "status", st, "status_label", label(a)));
            }
            return obj("count", String.valueOf(all.size()), "items", items);
        });
        r.on("auction/detail", q -> {
            Auction a = auction(s, q.p("id"));
            Order end = endOrder(s, a);
            return obj("auction_id", a.auction_id, "gname", a.gname, "status", status(a),
                    "detail_url", s.abs("auction/h5?auction_id=" + a.auction_id), "price_step", a.price_step, "bail", a.bail,
                    "has_end_order", end != null && q.user != null && end.customer_id.equals(q.user.customer_id) ? "1" : "0",
                    "order_id", end != null && q.user != null && end.customer_id.equals(q.user.customer_id) ? end.order_id : "",
                    "is_pay", bailPaid(s, a, q.user), "starttime", String.valueOf(a.starttime),
                    "endtime", String.valueOf(a.endtime), "server_time", String.valueOf(State.now()));
        });
        r.on("auction/share", q -> {
            Auction a = auction(s, q.p("auction_id"));
            return obj("status", status(a), "gname", a.gname, "gimg", s.abs(a.gimg), "memo", a.memo);
        });
        r.on("auction/bidDetail", q -> bidDetail(s, auction(s, q.p("id")), q.user));
        r.on("auction/bidRecords", q -> {
            Auction a = auction(s, q.p("id"));
            int after = UserApi.money(q.p("index")) > 0 ? (int) UserApi.money(q.p("index")) : 0;
            List<Object> items = new ArrayList<>();
            for (Bid b : a.bids) if (b.index > after) items.add(bid(s, b));
            return obj("items", items, "is_over", ended(a) ? "1" : "0", "countdown", String.valueOf(left(a)),
                    "server_time", String.valueOf(State.now()), "endtime", String.valueOf(a.endtime));
        });
        r.on("auction/status", q -> {
            Auction a = auction(s, q.p("id"));
            Bid win = winner(a);
            // the bids themselves reached the page through auction/bidRecords; it appends these items to them
            return obj("is_over", ended(a) ? "1" : "0", "is_saled", win != null ? "1" : "0",
                    "is_win", win != null && q.user != null && win.customer_id.equals(q.user.customer_id) ? "1" : "0",
                    "price", win == null ? "" : win.price, "items", new ArrayList<>());
        });
        r.user("auction/bid", ApiError.unparsed(400, q -> {
            Auction a = auction(s, q.p("id"));
            if (State.now() < a.starttime) throw new ApiError(400, "拍卖尚未开始");
            if (ended(a)) throw new ApiError(400, "拍卖已结束");
            if (!bailPaid(s, a, q.user)) throw new ApiError(400, "请先缴纳保证金");
            BigDecimal price = Mall.dec(q.p("price"));
            BigDecimal min = a.bids.isEmpty() ? Mall.dec(a.start_price) : Mall.dec(price(a)).add(Mall.dec(a.price_step));
            if (price.compareTo(min) < 0) throw new ApiError(400, "出价不能低于¥" + Mall.money(min));
            Bid b = new Bid();
            b.index = a.bids.size() + 1;
            b.customer_id = q.user.customer_id;
            b.price = Mall.money(price);
            b.time = State.now();
            a.bids.add(b);
            q.message = "出价成功";
            return bidDetail(s, a, q.user);
        }));
        r.user("order/create_bail_order", q -> {
            Auction a = auction(s, q.p("auction_id"));
            if (ended(a)) throw new ApiError(400, "拍卖已结束");
            if (a.shop_id.equals(q.user.customer_id)) throw new ApiError(400, "不能竞拍自己的拍品");
            if (bailPaid(s, a, q.user)) throw new ApiError(400, "您已缴纳保证金");
            Order o = Mall.of(s).orders.get(a.bail_orders.getOrDefault(q.user.customer_id, ""));
            if (o == null || !o.order_status.equals("1")) {
                o = order(a.shop_id, q.user, "1", a.auction_id, "保证金：" + a.gname, a.gimg, a.bail, 1, BigDecimal.ZERO, null);
                OrderApi.add(s, o);
                a.bail_orders.put(q.user.customer_id, o.order_id);
            }
            return OrderApi.payParams(s, q.user, List.of(o), q.p("pay_type").equals("0") ? "0" : "1");
        });
        r.user("order/auction_confirm", q -> {
            Auction a = won(s, q.user, q.p("auction_id"));
            String price = price(a);
            return confirm(s, address(s, q.user, q.p("delivery_id")), a.shop_id, a.auction_id, a.gname, a.gimg, price, 1);
        });
        r.user("order/create_auction_order", q -> {
            Auction a = won(s, q.user, q.p("auction_id"));
            Order o = endOrder(s, a);
            if (o != null && !o.order_status.equals("1")) throw new ApiError(400, "订单已支付");
            if (o == null) {
                State.Address to = address(s, q.user, q.p("delivery_id"));
                if (to == null) throw new ApiError(400, "请您添加收货地址！");
                o = order(a.shop_id, q.user, "4", a.auction_id, a.gname, a.gimg, price(a), 1, BigDecimal.ZERO, to);
                OrderApi.add(s, o);
                a.end_order = o.order_id;
            }
            q.message = "下单成功";
            return OrderApi.payParams(s, q.user, List.of(o), q.p("pay_type").equals("0") ? "0" : "1");
        });
        r.on("crowd/share", q -> {
            Crowd c = crowd(s, q.p("crowd_id"));
            return obj("crow_id", c.crow_id, "h5_detail", s.abs("crowd/h5?crowd_id=" + c.crow_id), "goods_name", c.goods_name,
                    "img_url", s.abs(c.img_url), "memo", c.memo, "status", State.now() < c.end_time ? "1" : "2");
        });
        r.on("goods/getCrowdList", q -> {
            List<Crowd> all = new ArrayList<>(of(s).crowds.values());
            all.sort((a, b) -> Boolean.compare(State.now() >= a.end_time, State.now() >= b.end_time));
            List<Object> items = new ArrayList<>();
            for (Crowd c : Router.slice(all, q.page("page"))) {
                BigDecimal has = raised(s, c), target = Mall.dec(c.target_money);
                items.add(obj("crow_id", c.crow_id, "goods_name", c.goods_name, "img_url", s.abs(c.img_url),
                        "h5_detail", s.abs("crowd/h5?crowd_id=" + c.crow_id), "target_money", c.target_money,
                        "has_money", Mall.money(has), "proportion", target.signum() == 0 ? "0"
                                : has.divide(target, 4, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString(),
                        "user_num", String.valueOf(backers(s, c).size()), "end_date", State.day(c.end_time),
                        "status_label", crowdLabel(s, c)));
            }
            return obj("total_items", String.valueOf(all.size()), "items", items);
        });
        r.user("order/crowd_confirm", q -> {
            Crowd c = crowd(s, q.p("crowd_id"));
            Tier t = backable(c, q.p("goods_id"), q.p("buy_num"));
            return confirm(s, address(s, q.user, q.p("delivery_id")), c.shop_id, t.goods_id, c.goods_name + " · " + t.name,
                    t.img.isEmpty() ? c.img_url : t.img, t.price, Mall.num(q.p("buy_num"), 1));
        });
        r.user("order/create_crowd_order", q -> {
            Crowd c = crowd(s, q.p("crowd_id"));
            Tier t = backable(c, q.p("goods_id"), q.p("buy_num"));
            State.Address to = address(s, q.user, q.p("delivery_id"));
            if (to == null) throw new ApiError(400, "请您添加收货地址！");
            Order o = order(c.shop_id, q.user, "5", t.goods_id, c.goods_name + " · " + t.name, t.img.isEmpty() ? c.img_url : t.img,
                    t.price, Mall.num(q.p("buy_num"), 1), BigDecimal.ZERO, to);
            o.crowd_status = "1";
            OrderApi.add(s, o);
            c.orders.add(o.order_id);
            q.message = "下单成功";
            return OrderApi.payParams(s, q.user, List.of(o), q.p("pay_type").equals("0") ? "0" : "1");
        });
        r.on("auction/h5", q -> {
            Auction a = auction(s, q.p("auction_id"));
            User seller = ContentApi.author(s, a.shop_id);
            String st = status(a);
            StringBuilder b = new StringBuilder("<p><img style=\"width:100%\" src=\"" + esc(s.abs(a.gimg)) + "\"></p>");
            b.append("<p>").append(esc(label(a))).append("</p><p>起拍价：¥").append(esc(a.start_price)).append("　加价幅度：¥")
                    .append(esc(a.price_step)).append("　保证金：¥").append(esc(a.bail)).append("</p>")
                    .append("<p>开拍：").append(EventApi.time(a.starttime)).append("　结拍：").append(EventApi.time(a.endtime)).append("</p>");
            if (!st.equals("0")) b.append("<p>").append(st.equals("2") ? "成交价" : "当前价").append("：¥").append(price(a))
                    .append("（").append(a.bids.size()).append("次出价）</p>");
            b.append("<p>卖家：<a href=\"?pritaniaType=shop_home&id=").append(esc(seller.customer_id)).append("&userType=")
                    .append(esc(seller.user_type)).append("\">").append(esc(seller.nice_name)).append("</a></p>")
                    .append("<div>").append(esc(a.detail).replace("\n", "<br>")).append("</div>");
            return Router.html(a.gname, b.toString());
        });
        r.on("crowd/h5", q -> {
            Crowd c = crowd(s, q.p("crowd_id"));
            boolean open = State.now() < c.end_time;
            BigDecimal has = raised(s, c);
            StringBuilder b = new StringBuilder("<p><img style=\"width:100%\" src=\"" + esc(s.abs(c.img_url)) + "\"></p>");
            b.append("<p>").append(esc(crowdLabel(s, c))).append("　已筹：¥").append(Mall.money(has)).append(" / ¥")
                    .append(esc(c.target_money)).append("　支持：").append(backers(s, c).size()).append("人　截止：")
                    .append(State.day(c.end_time)).append("</p><div>").append(esc(c.detail).replace("\n", "<br>")).append("</div><ul>");
            for (Tier t : c.tiers) {
                b.append("<li>").append(esc(t.name)).append(" ¥").append(esc(t.price));
                if (open) b.append(" <a href=\"?pritaniaType=order_confirm&crowd_id=").append(esc(c.crow_id)).append("&goods_id=")
                        .append(esc(t.goods_id)).append("&buy_num=1\">支持</a>");
                b.append("</li>");
            }
            return Router.html(c.goods_name, b.append("</ul>").toString());
        });
    }

    /** Test hook: the order_sn of `customerId`'s latest deposit order for the auction, null if none (pay it with OrderApi.markPaid). */
    public static String depositSn(State s, String auctionId, String customerId) {
        synchronized (s) {
            Auction a = of(s).auctions.get(auctionId);
            Order o = a == null ? null : Mall.of(s).orders.get(a.bail_orders.getOrDefault(customerId, ""));
            return o == null ? null : o.order_sn;
        }
    }

    // ---- auction rules

    /** "0" not started, "1" running, "2" ended. */
    static String status(Auction a) {
        long now = State.now();
        return now < a.starttime ? "0" : now < a.endtime ? "1" : "2";
    }

    private static int order(Auction a) {
        String st = status(a);
        return st.equals("1") ? 0 : st.equals("0") ? 1 : 2;
    }

    static boolean ended(Auction a) {
        return State.now() >= a.endtime;
    }

    private static long left(Auction a) {
        return Math.max(0, a.endtime - State.now());
    }

    private static String label(Auction a) {
        String st = status(a);
        return st.equals("0") ? "即将开拍" : st.equals("1") ? "竞拍中" : a.bids.isEmpty() ? "流拍" : "已成交";
    }

    /** The current price: the highest bid, or the start price. */
    static String price(Auction a) {
        return a.bids.isEmpty() ? a.start_price : a.bids.get(a.bids.size() - 1).price;
    }

    /** The winning bid once ended (the highest; bids only ever rise), null while running or unsold. */
    static Bid winner(Auction a) {
        return ended(a) && !a.bids.isEmpty() ? a.bids.get(a.bids.size() - 1) : null;
    }

    static boolean bailPaid(State s, Auction a, User u) {
        if (u == null) return false;
        if (a.paid_bail.contains(u.customer_id)) return true;
        Order o = Mall.of(s).orders.get(a.bail_orders.getOrDefault(u.customer_id, ""));
        return o != null && "2347".contains(o.order_status);
    }

    /** The winner's final order unless cancelled or closed, else null. */
    private static Order endOrder(State s, Auction a) {
        Order o = Mall.of(s).orders.get(a.end_order);
        return o == null || o.order_status.equals("5") || o.order_status.equals("6") ? null : o;
    }

    /** The auction `id` the caller won. */
    private static Auction won(State s, User u, String id) {
        Auction a = auction(s, id);
        Bid win = winner(a);
        if (!ended(a)) throw new ApiError(400, "拍卖尚未结束");
        if (win == null || !win.customer_id.equals(u.customer_id)) throw new ApiError(400, "您未拍得该拍品");
        return a;
    }

    private static Map<String, Object> bidDetail(State s, Auction a, User viewer) {
        Bid win = winner(a);
        List<Object> items = new ArrayList<>();
        for (Bid b : a.bids) items.add(bid(s, b));
        return obj("start_price", a.start_price, "price", price(a), "price_step", a.price_step,
                "server_time", String.valueOf(State.now()), "starttime", String.valueOf(a.starttime),
                "endtime", String.valueOf(a.endtime), "countdown", String.valueOf(left(a)), "is_over", ended(a) ? "1" : "0",
                "is_saled", win != null ? "1" : "0",
                "is_win", win != null && viewer != null && win.customer_id.equals(viewer.customer_id) ? "1" : "0", "items", items);
    }

    private static Map<String, Object> bid(State s, Bid b) {
        User u = ContentApi.author(s, b.customer_id);
        return obj("index", String.valueOf(b.index), "price", b.price, "nice_name", u.nice_name, "userface", s.abs(u.thrumb_img),
                "user_id", b.customer_id, "time", String.valueOf(b.time));
    }

    // ---- crowdfunding rules

    /** Seed backers and the backers of paid backing orders. */
    static List<Backer> backers(State s, Crowd c) {
        List<Backer> out = new ArrayList<>(c.backers);
        for (String id : c.orders) {
            Order o = Mall.of(s).orders.get(id);
            if (o == null || !"2347".contains(o.order_status)) continue;
            Backer b = new Backer();
            b.customer_id = o.customer_id;
            b.goods_id = o.lines.get(0).goods_id;
            b.buy_num = o.lines.get(0).goods_num;
            out.add(b);
        }
        return out;
    }

    static BigDecimal raised(State s, Crowd c) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Backer b : backers(s, c)) {
            for (Tier t : c.tiers) if (t.goods_id.equals(b.goods_id)) sum = sum.add(Mall.dec(t.price).multiply(BigDecimal.valueOf(b.buy_num)));
        }
        return sum;
    }

    private static String crowdLabel(State s, Crowd c) {
        if (State.now() < c.end_time) return "众筹中";
        return raised(s, c).compareTo(Mall.dec(c.target_money)) >= 0 ? "众筹成功" : "众筹失败";
    }

    /** The tier `goodsId` of a running project, for a quantity of at least 1. */
    private static Tier backable(Crowd c, String goodsId, String buyNum) {
        if (State.now() >= c.end_time) throw new ApiError(400, "众筹已结束");
        if (Mall.num(buyNum, 1) < 1) throw new ApiError(400, "购买数量不能小于1");
        for (Tier t : c.tiers) if (t.goods_id.equals(goodsId)) return t;
        if (goodsId.isEmpty() && !c.tiers.isEmpty()) return c.tiers.get(0);
        throw new ApiError(400, "该档位不存在");
    }

    // ---- checkout

    /** OrderInfoEntity data (same shape as order/confirm) for one line of a shop; its amount holds the freight, none here (nor in order()). */
    private static Map<String, Object> confirm(State s, State.Address to, String shop, String goodsId, String name, String img,
                                               String price, int qty) {
        String amount = Mall.money(Mall.dec(price).multiply(BigDecimal.valueOf(qty)));
        List<Object> goods = new ArrayList<>();
        goods.add(obj("goods_id", goodsId, "gname", name, "gimg", s.abs(img), "gprice", price, "buy_num", String.valueOf(qty),
                "standard_values", ""));
        List<Object> shops = new ArrayList<>();
        shops.add(obj("customer_id", shop, "nice_name", ContentApi.author(s, shop).nice_name, "amount", amount,
                "deliver_tax", "0.00", "goods", goods));
        return obj("delivery", to, "order_info", shops, "coupon_id", "0", "coupon_info", "", "coupon_discount", "0.00",
                "total_redpacket", "0.00", "redpacket_info", "", "promotion_discount", "0.00", "user_confirm", "0",
                "can_pickUp", null, "extra_info", new ArrayList<>());
    }

    /** A new one-line order (not stored yet). */
    private static Order order(String shop, User u, String type, String goodsId, String name, String img, String price, int qty,
                               BigDecimal tax, State.Address to) {
        Order o = new Order();
        o.customer_id = u.customer_id;
        o.shop_id = shop;
        o.order_type = type;
        Line l = new Line();
        l.goods_id = goodsId;
        l.goods_name = name;
        l.goods_thumb = img;
        l.goods_price = Mall.money(Mall.dec(price));
        l.goods_num = qty;
        o.lines.add(l);
        BigDecimal goods = Mall.dec(price).multiply(BigDecimal.valueOf(qty));
        o.goods_amount = Mall.money(goods);
        o.deliver_tax = Mall.money(tax);
        o.amount = Mall.money(goods.add(tax));
        if (to != null) o.deliver = Router.GSON.fromJson(Router.GSON.toJson(to), State.Address.class);
        else o.receive_type = "";
        return o;
    }

    /** The caller's address `id`, or their default one for ""/"0"/unknown; null when they have none. */
    private static State.Address address(State s, User u, String id) {
        List<State.Address> all = s.addresses.getOrDefault(u.customer_id, List.of());
        for (State.Address a : all) if (a.delivery_id.equals(id)) return a;
        for (State.Address a : all) if (a.is_default.equals("1")) return a;
        return all.isEmpty() ? null : all.get(0);
    }

    // ---- lookups

    private static Auction auction(State s, String id) {
        Auction a = of(s).auctions.get(id);
        if (a == null) throw new ApiError(400, "拍品不存在");
        return a;
    }

    private static Crowd crowd(State s, String id) {
        Crowd c = of(s).crowds.get(id);
        if (c == null) throw new ApiError(400, "众筹项目不存在");
        return c;
    }

    private static List<JsonElement> array(JsonObject o, String key) {
        List<JsonElement> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(out::add);
        return out;
    }

    private static long hours(JsonObject o, String key) {
        return Math.round(UserApi.money(State.str(o, key)) * 3600);
    }
}
