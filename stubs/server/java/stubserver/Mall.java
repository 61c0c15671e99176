// Stand-in for the app's API server (stubs/, not part of the app): the mall's data for GoodsApi,
// CartApi and OrderApi - the catalogue from the seed's "mall" key (shops, categories, goods as SPUs
// with standards and SKUs, stock, member prices, promotions, reviews, merchant QR codes), and the carts,
// orders and reviews the calls make. Kept in State.more under "mall"; Mall.of(state) reaches it.
// Prices follow the caller's user_level (contract 0.3): a live promotion first, then the silver (1) or
// gold (2) price when set ("0" = none), else gprice.
package stubserver;

import static stubserver.Router.obj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.State.User;

public class Mall {
    /** A product with up to 3 standard groups; each combination on sale is a Sku. */
    public static class Spu {
        public String spu_id = "", shop_id = "", category_id = "", gname = "", detail = "", video_url = "",
                origin_address = "";
        public List<String> images = new ArrayList<>();
        public List<Group> standards = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
        public int sales;
    }

    /** A standard group, serialised as goods/standards sends it. */
    public static class Group {
        public String standard_name = "";
        public List<Value> values = new ArrayList<>();
    }

    public static class Value {
        public String standard_id = "", standard_value = "";
    }

    /** A sellable item (the app's goods_id): its standard ids (one per group, in group order), prices, stock. */
    public static class Sku {
        public String goods_id = "", standard_ids = "", gprice = "0.00", silver_price = "0", gold_price = "0",
                is_sale = "1";
        public int gcount, restrict_num;
        public transient Spu spu;
    }

    /** promotion_type 1 flash sale, 2 tasting, 3 brand day, 4 presale; end_time unix seconds (0 = none). */
    public static class Promo {
        public String goods_id = "", promotion_type = "", promotion_price = "0.00", promotion_label = "",
                discount_label = "", memo = "", imgurl = "";
        public int limit_qty, saled_qty, limit_buy_qty;
        public long end_time;
    }

    /** A goods review; `content` plain text (sent Base64), `vote` "1".."5". */
    public static class Review {
        public String spu_id = "", goods_id = "", customer_id = "", order_id = "", vote = "5", content = "", reply = "";
        public List<String> imgs = new ArrayList<>();
        public long time;
    }

    /** One goods line of an order, a snapshot taken when it was placed. */
    public static class Line {
        public String goods_id = "", goods_name = "", goods_thumb = "", goods_price = "0.00", standard_values = "";
        public int goods_num;
        /** Bought at its promotion price (counted in the promotion's saled_qty); reviewed. */
        public boolean promo, remarked;
    }

    /** An order of one shop. order_status 1 unpaid, 2 paid, 3 shipped, 4 completed, 5 cancelled, 6 closed, 7 used. */
    public static class Order {
        public String order_id = "", order_sn = "", customer_id = "", shop_id = "", order_status = "1",
                order_type = "4", goods_amount = "0.00", deliver_tax = "0.00", coupon = "0.00", user_coupon_id = "",
                redpacket = "0.00", promotion_discount = "0.00", amount = "0.00", cus_note = "", receive_type = "1",
                verify = "", pay_type = "", trade_code = "", delivery_cop = "", delivery_code = "", is_vote = "0",
                crowd_status = "";
        /** The payment asked for last: out_trade_no and channel ("0" WeChat, "1" Alipay). */
        public String pay_no = "", pay_channel = "";
        public List<Line> lines = new ArrayList<>();
        /** Copy of the address when placed; null for self-pickup and offline orders. */
        public State.Address deliver;
        public long add_time, pay_time, shipping_time;
        public boolean deleted;
        /** Logistics trace, oldest first: {time (unix s), context}. */
        public List<Map<String, Object>> trace = new ArrayList<>();
        /** Markup rows shown by the confirm/detail pages (auction orders); [] otherwise. */
        public List<Map<String, Object>> extra_info = new ArrayList<>();
    }

    public final JsonObject seed;
    public final Map<String, Spu> spus = new LinkedHashMap<>();
    public final Map<String, Sku> skus = new LinkedHashMap<>();
    /** goods_id -> its promotion. */
    public final Map<String, Promo> promos = new LinkedHashMap<>();
    public final List<Review> reviews = new ArrayList<>();
    /** customer_id -> (goods_id -> quantity), oldest line first. */
    public final Map<String, LinkedHashMap<String, Integer>> carts = new HashMap<>();
    /** order_id -> order, oldest first. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Called when an order becomes paid (other areas, e.g. auction deposits, hook in here). */
    public final List<Consumer<Order>> onPaid = new ArrayList<>();

    Mall(JsonObject seed) {
        this.seed = seed == null ? new JsonObject() : seed;
        Gson gson = new Gson();
        for (JsonElement e : array("spus")) {
            Spu p = gson.fromJson(e, Spu.class);
            spus.put(p.spu_id, p);
            for (Sku k : p.skus) {
                k.spu = p;
                skus.put(k.goods_id, k);
            }
        }
        for (JsonElement e : array("promotions")) {
            Promo p = gson.fromJson(e, Promo.class);
            promos.put(p.goods_id, p);
        }
        for (JsonElement e : array("reviews")) reviews.add(gson.fromJson(e, Review.class));
    }

    /** The mall of a server's state, made from the seed on first use. */
    public static Mall of(State s) {
        return (Mall) s.more.computeIfAbsent("mall", k -> new Mall(s.seed.getAsJsonObject("mall")));
    }

    public List<JsonElement> array(String key) {
        List<JsonElement> out = new ArrayList<>();
        JsonElement e = seed.get(key);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(out::add);
        return out;
    }

    public JsonObject object(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The seed record of a shop (customer_id), or an empty one. */
    public JsonObject shop(String id) {
        for (JsonElement e : array("shops")) if (State.str(e.getAsJsonObject(), "customer_id").equals(id)) return e.getAsJsonObject();
        return new JsonObject();
    }

    public Sku sku(String goodsId) {
        Sku k = skus.get(goodsId);
        if (k == null) throw new ApiError(400, "商品不存在");
        return k;
    }

    /** The SKU a list shows for a product: the first buyable one, else the first. */
    public Sku main(Spu p) {
        for (Sku k : p.skus) if (invalidMsg(k).isEmpty()) return k;
        return p.skus.get(0);
    }

    /** The products in seed order, with a SKU. */
    public List<Spu> products() {
        List<Spu> out = new ArrayList<>();
        for (Spu p : spus.values()) if (!p.skus.isEmpty()) out.add(p);
        return out;
    }

    // ---- prices, stock, limits

    public Promo livePromo(Sku k) {
        Promo p = promos.get(k.goods_id);
        if (p == null || p.end_time != 0 && p.end_time <= State.now() || p.limit_qty > 0 && p.saled_qty >= p.limit_qty) return null;
        return p;
    }

    /** The unit price the user pays. */
    public String price(Sku k, User u) {
        Promo p = livePromo(k);
        if (p != null) return p.promotion_price;
        String level = u == null ? "0" : u.user_level;
        if (level.equals("1") && dec(k.silver_price).signum() > 0) return k.silver_price;
        if (level.equals("2") && dec(k.gold_price).signum() > 0) return k.gold_price;
        return k.gprice;
    }

    /** Why the SKU can't be bought ("" when it can). */
    public String invalidMsg(Sku k) {
        if (!k.is_sale.equals("1")) return "商品已下架";
        if (k.gcount <= 0) return "商品已售罄";
        return "";
    }

    /** Most one order (or cart line) may hold, 0 = no limit beyond stock. */
    public int limit(Sku k) {
        Promo p = livePromo(k);
        int a = k.restrict_num, b = p == null ? 0 : p.limit_buy_qty;
        return a <= 0 ? Math.max(b, 0) : b <= 0 ? a : Math.min(a, b);
    }

    /** Refuses a quantity the SKU can't be bought in. */
    public void checkQty(Sku k, int qty) {
        String bad = invalidMsg(k);
        if (!bad.isEmpty()) throw new ApiError(400, k.spu.gname + "：" + bad);
        if (qty < 1) throw new ApiError(400, "购买数量不能小于1");
        int limit = limit(k);
        if (limit > 0 && qty > limit) throw new ApiError(400, "限购商品最多只能购买" + limit + "件哦");
        if (qty > k.gcount) throw new ApiError(400, "库存不足，最多只能购买" + k.gcount + "件哦");
    }

    /** "250g,特级" - the values of the SKU's standards. */
    public String standardValues(Sku k) {
        List<String> out = new ArrayList<>();
        for (String id : ids(k.standard_ids)) {
            for (Group g : k.spu.standards) for (Value v : g.values) if (v.standard_id.equals(id)) out.add(v.standard_value);
        }
        return String.join(",", out);
    }

    public String image(Sku k) {
        return k.spu.images.isEmpty() ? "" : k.spu.images.get(0);
    }

    /** Promotion block of the lists: {promotion_label, promotion_price, origin_price, ...} or null. */
    public Map<String, Object> promotion(State s, Sku k) {
        Promo p = livePromo(k);
        if (p == null) return null;
        return obj("promotion_type", p.promotion_type, "promotion_label", p.promotion_label, "promotion_price", p.promotion_price,
                "origin_price", k.gprice, "discount_label", p.discount_label, "limit_qty", String.valueOf(p.limit_qty),
                "saled_qty", String.valueOf(p.saled_qty), "endtime_second", p.end_time == 0 ? "" : String.valueOf(p.end_time - State.now()),
                "imgurl", s.abs(p.imgurl), "memo", p.memo, "limit_buy_qty", String.valueOf(p.limit_buy_qty));
    }

    /** GoodsCard (contract 0.6) with the collection and search spellings too; null for an unknown id. */
    public Map<String, Object> card(State s, String goodsId, User viewer) {
        Sku k = skus.get(goodsId);
        if (k == null) return null;
        String price = price(k, viewer);
        return obj("goods_id", k.goods_id, "gname", k.spu.gname, "gman", k.spu.gname, "gimg", s.abs(image(k)),
                "gprice", price, "price", price, "grice", price, "silver_price", k.silver_price, "gold_price", k.gold_price,
                "sales_num", String.valueOf(k.spu.sales), "invalid_msg", invalidMsg(k), "promotion", promotion(s, k));
    }

    /** Cards of products (their main SKU). */
    public List<Object> cards(State s, List<Spu> products, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Spu p : products) out.add(card(s, main(p).goods_id, viewer));
        return out;
    }

    public LinkedHashMap<String, Integer> cart(User u) {
        return carts.computeIfAbsent(u.customer_id, k -> new LinkedHashMap<>());
    }

    // ---- helpers

    public static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** "12.50" */
    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The non-empty items of a comma list. */
    public static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String x : list.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    public static int num(String v, int fallback) {
        try {
            return (int) Math.round(Double.parseDouble(v.trim()));
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
