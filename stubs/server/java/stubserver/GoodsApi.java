// Stand-in for the app's API server (stubs/, not part of the app): goods/* and category/lists
// (contract section 5) and user/goods (section 8) - categories, goods detail with standards and
// SKUs, stock, member prices, promotions (flash sale, tasting, brand day, presale), reviews, the
// mall home lists, and the goods' H5 description page. Data: Mall (seed key "mall"). Registers the
// "goods" card maker. goods/getCrowdList belongs to the crowdfunding area.
package stubserver;

import static stubserver.Router.esc;
import static stubserver.Router.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Mall.Group;
import stubserver.Mall.Review;
import stubserver.Mall.Sku;
import stubserver.Mall.Spu;
import stubserver.Mall.Value;
import stubserver.State.User;

public class GoodsApi {
    static void register(Router r, State s) {
        Mall m = Mall.of(s);
        s.cards.put("goods", (id, viewer) -> m.card(s, id, viewer));
        r.on("goods/detail", q -> detail(s, m, m.sku(q.p("goods_id")), q.user));
        r.on("goods/standards", q -> m.sku(q.p("goods_id")).spu.standards);
        r.on("goods/chooseStandards", q -> choose(s, m, q));
        r.on("goods/getRemarks", q -> {
            List<Review> all = reviews(m, m.sku(q.p("goods_id")).spu);
            return obj("total_items", String.valueOf(all.size()), "items", reviewRows(s, m, Router.slice(all, q.page("page"))));
        });
        r.on("goods/relation", q -> {
            Spu p = m.sku(q.p("goods_id")).spu;
            List<Spu> others = new ArrayList<>();
            for (Spu x : m.products()) if (x != p && x.shop_id.equals(p.shop_id)) others.add(x);
            return list(s, m, others, q, "page");
        });
        r.on("goods/recomment", q -> {
            List<Spu> all = buyable(m);
            if (q.p("recFlag").equals("0")) {
                all.sort(Comparator.comparingInt((Spu p) -> p.sales).reversed());
            } else if (q.user != null) {
                // "you may like": what is not in the cart yet first
                Set<String> inCart = new HashSet<>();
                for (String g : m.cart(q.user).keySet()) if (m.skus.containsKey(g)) inCart.add(m.skus.get(g).spu.spu_id);
                all.sort(Comparator.comparing((Spu p) -> inCart.contains(p.spu_id)));
            }
            Map<String, Object> out = list(s, m, all, q, "page");
            JsonObject t = m.object("recomment").getAsJsonObject(q.p("recFlag").equals("0") ? "0" : "1");
            out.put("title", State.str(t, "title"));
            out.put("sub_title", State.str(t, "sub_title"));
            return out;
        });
        r.on("goods/hot", q -> {
            JsonObject vt = m.object("hot_vendor"), st = m.object("best_subject");
            List<Object> vendors = new ArrayList<>();
            for (JsonElement e : m.array("shops")) {
                JsonObject shop = e.getAsJsonObject();
                User u = s.users.get(State.str(shop, "customer_id"));
                if (u == null) continue;
                List<Object> goods = new ArrayList<>();
                for (Spu p : buyable(m)) {
                    if (p.shop_id.equals(u.customer_id)) {
                        Map<String, Object> c = m.card(s, m.main(p).goods_id, q.user);
                        goods.add(obj("goods_id", c.get("goods_id"), "gname", c.get("gname"), "gimg", c.get("gimg"), "gprice", c.get("gprice")));
                    }
                }
                vendors.add(obj("customer_id", u.customer_id, "user_type", u.user_type, "vendor_name", u.nice_name,
                        "bg_image", s.abs(State.str(shop, "bg_image")), "list", goods));
            }
            List<Object> subjects = new ArrayList<>();
            if (s.cards.containsKey("subject") && st.has("ids")) {
                for (JsonElement e : st.getAsJsonArray("ids")) {
                    Map<String, Object> c = s.cards.get("subject").apply(e.getAsString(), q.user);
                    Object info = c == null ? null : c.get("subject_info");
                    if (info instanceof Map) {
                        Map<?, ?> i = (Map<?, ?>) info;
                        subjects.add(obj("subject_id", i.get("subject_id"), "subject_name", i.get("subject_name"),
                                "subject_intro", i.get("subject_intro"), "bg_img", i.get("bg_img")));
                    }
                }
            }
            return obj("best_subject", subjects.isEmpty() ? null : obj("title", State.str(st, "title"), "sub_title", State.str(st, "sub_title"), "items", subjects),
                    "hot_vendor", obj("title", State.str(vt, "title"), "sub_title", State.str(vt, "sub_title"), "items", vendors));
        });
        r.on("goods/category", q -> {
            List<Object> grid = new ArrayList<>();
            for (JsonElement e : m.array("promotion_grid")) {
                JsonObject g = e.getAsJsonObject();
                grid.add(obj("icon", s.abs(State.str(g, "icon")), "name", State.str(g, "name"), "type", State.str(g, "type")));
            }
            return obj("promotions", grid);
        });
        r.on("goods", q -> {
            Set<String> cats = categoryAndChildren(m, q.p("type_id"));
            List<Spu> all = new ArrayList<>();
            for (Spu p : m.products()) if (cats.contains(p.category_id)) all.add(p);
            return list(s, m, all, q, "page");
        });
        r.on("goods/categoryChild", q -> {
            List<Object> out = new ArrayList<>();
            JsonObject c = category(m, q.p("category_id"));
            if (c != null && c.has("child")) {
                for (JsonElement e : c.getAsJsonArray("child")) {
                    JsonObject x = e.getAsJsonObject();
                    if (x.has("category_id")) out.add(obj("category_id", State.str(x, "category_id"), "category_name", State.str(x, "category_name")));
                }
            }
            return obj("data", out);
        });
        r.on("goods/promotion", q -> {
            List<Object> all = new ArrayList<>();
            for (Mall.Promo p : m.promos.values()) {
                Sku k = m.skus.get(p.goods_id);
                if (k == null || !p.promotion_type.equals(q.p("promotion_type")) || m.livePromo(k) == null || !k.is_sale.equals("1")) continue;
                all.add(obj("goods_id", k.goods_id, "gname", k.spu.gname, "gimg", s.abs(m.image(k)), "promotion", m.promotion(s, k)));
            }
            return obj("total_items", String.valueOf(all.size()), "list", Router.slice(all, q.page("page")));
        });
        r.on("category/lists", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : m.array("categories")) {
                JsonObject c = e.getAsJsonObject();
                List<Object> children = new ArrayList<>();
                if (c.has("child")) {
                    for (JsonElement ce : c.getAsJsonArray("child")) {
                        JsonObject x = ce.getAsJsonObject();
                        User u = s.users.get(State.str(x, "customer_id"));
                        children.add(obj("category_id", State.str(x, "category_id"), "category_name", State.str(x, "category_name"),
                                "category_image_url", s.abs(State.str(x, "category_image_url")), "bg_img", s.abs(State.str(x, "bg_img")),
                                "customer_id", u == null ? "" : u.customer_id, "nice_name", u == null ? "" : u.nice_name,
                                "thrumb_b", u == null ? "" : s.abs(u.thrumb_img), "user_type", u == null ? "" : u.user_type));
                    }
                }
                out.add(obj("category_id", State.str(c, "category_id"), "category_name", State.str(c, "category_name"),
                        "type", State.str(c, "type"), "bg_img", s.abs(State.str(c, "bg_img")), "child", children));
            }
            return out;
        });
        r.on("user/goods", q -> {
            List<Spu> all = new ArrayList<>();
            for (Spu p : m.products()) if (p.shop_id.equals(q.p("master_user_id"))) all.add(p);
            return list(s, m, all, q, "page");
        });
        r.on("goods/h5", q -> {
            Sku k = m.sku(q.p("goods_id"));
            StringBuilder b = new StringBuilder("<p>" + esc(k.spu.detail) + "</p>");
            for (String img : k.spu.images) b.append("<img style=\"width:100%\" src=\"").append(esc(s.abs(img))).append("\">");
            return Router.html(k.spu.gname, b.append("<p><a href=\"?pritaniaType=goods&id=").append(esc(k.goods_id)).append("\">")
                    .append("查看商品</a></p>").toString());
        });
    }

    private static Object detail(State s, Mall m, Sku k, User viewer) {
        Spu p = k.spu;
        List<Object> images = new ArrayList<>(), urls = new ArrayList<>(), coupons = new ArrayList<>();
        for (int i = 0; i < p.images.size(); i++) {
            images.add(obj("img_url", s.abs(p.images.get(i)), "is_home", i == 0 ? "1" : "0", "spu_id", p.spu_id, "spu_img_id", p.spu_id + "-" + (i + 1)));
            urls.add(s.abs(p.images.get(i)));
        }
        List<String> tags = new ArrayList<>();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            String shop = State.str(c, "shop_id");
            if (!AppApi.live(c) || !(shop.isEmpty() || shop.equals("0") || shop.equals(p.shop_id))) continue;
            String end = State.str(c, "end_time");
            coupons.add(obj("coupon_id", State.str(c, "coupon_id"), "title", State.str(c, "title"), "discount", State.str(c, "discount"),
                    "description", State.str(c, "description"), "expire_time", end.isEmpty() || end.equals("0") ? "长期有效"
                            : new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(end) * 1000)) + "前有效",
                    "remark", State.str(c, "title")));
            if (tags.size() < 3) tags.add(State.str(c, "description"));
        }
        JsonObject shop = m.shop(p.shop_id);
        String fee = State.str(shop, "deliver_fee"), over = State.str(shop, "free_over");
        String invalid = m.invalidMsg(k);
        Map<String, Object> promo = m.promotion(s, k);
        int limit = m.limit(k);
        Map<String, Object> info = obj("goods_id", k.goods_id, "gname", p.gname, "gprice", k.gprice, "silver_price", k.silver_price,
                "gold_price", k.gold_price, "images", urls, "video_url", s.abs(p.video_url), "sales_num", String.valueOf(p.sales),
                "is_collect", s.isCollected(viewer, "2", k.goods_id) ? "1" : "0",
                "deliver_fee", Mall.dec(fee).signum() <= 0 ? "包邮" : "¥" + fee + (Mall.dec(over).signum() > 0 ? "（满" + over + "元包邮）" : ""),
                "origin_address", p.origin_address.isEmpty() ? State.str(shop, "origin_address") : p.origin_address, "detail_type", "1",
                "invalid", invalid.isEmpty() ? "0" : "1", "invalid_msg", invalid, "standard_values", m.standardValues(k),
                "standard_ids", k.standard_ids, "spu_id", p.spu_id, "gcount_text", "库存" + k.gcount + "件",
                "limit_buy_qty", String.valueOf(limit), "promotion", promo);
        User v = s.users.get(p.shop_id);
        Map<String, Object> vendor = v == null ? null : obj("customer_id", v.customer_id, "nice_name", v.nice_name,
                "thrumb_img", s.abs(v.thrumb_img), "cus_sign", v.cus_sign, "auth_type", v.auth_type, "auth_code", v.auth_code,
                "user_type", v.user_type, "is_follow", s.followStatus(viewer, v.customer_id));
        List<Review> all = reviews(m, p);
        String url = s.abs("goods/h5?goods_id=" + k.goods_id);
        return obj("images", images, "detail_url", url, "share_url", url,
                "cart_info", obj("cart_num", viewer == null ? "0" : String.valueOf(m.cart(viewer).size())),
                "coupons", coupons, "couponsDescription", tags, "product_info", info, "vender_info", vendor,
                "remark_info", obj("count", String.valueOf(all.size()), "list", reviewRows(s, m, all.subList(0, Math.min(2, all.size())))));
    }

    /** The SKU of the spu whose standards are `standard_ids` (if it can't be bought, a buyable one holding the tapped id), and the ids that can't go with it. */
    private static Object choose(State s, Mall m, Router.Req q) {
        Spu p = m.spus.get(q.p("spu_id"));
        if (p == null || p.skus.isEmpty()) throw new ApiError(400, "商品不存在");
        List<String> chosen = Mall.ids(q.p("standard_ids"));
        Sku exact = null, hit = null;
        for (Sku k : p.skus) if (new HashSet<>(Mall.ids(k.standard_ids)).equals(new HashSet<>(chosen))) exact = k;
        if (exact == null || !m.invalidMsg(exact).isEmpty()) {
            for (Sku k : p.skus) if (hit == null && Mall.ids(k.standard_ids).contains(q.p("standard_id")) && m.invalidMsg(k).isEmpty()) hit = k;
        }
        if (hit == null) hit = exact != null ? exact : m.main(p);
        // a value is unavailable when swapping it into the chosen SKU's set gives no buyable SKU
        List<String> have = Mall.ids(hit.standard_ids), cant = new ArrayList<>();
        for (int g = 0; g < p.standards.size() && g < have.size(); g++) {
            for (Value v : p.standards.get(g).values) {
                List<String> want = new ArrayList<>(have);
                want.set(g, v.standard_id);
                boolean ok = false;
                for (Sku k : p.skus) ok |= Mall.ids(k.standard_ids).equals(want) && m.invalidMsg(k).isEmpty();
                if (!ok) cant.add(v.standard_id);
            }
        }
        Mall.Promo promo = m.livePromo(hit);
        return obj("goods", obj("goods_id", hit.goods_id, "gname", p.gname, "gimg", s.abs(m.image(hit)), "gcount", String.valueOf(Math.max(0, hit.gcount)),
                "grice", hit.gprice, "silver_price", nonZero(hit.silver_price), "gold_price", nonZero(hit.gold_price),
                "discount_price", promo == null ? "0.00" : promo.promotion_price, "restrict_num", String.valueOf(m.limit(hit)),
                "is_del", "0", "is_sale", hit.is_sale, "standard_ids", hit.standard_ids), "cantChoose", cant);
    }

    /** The popup hides a member price of "0.00" (the detail page, "0"). */
    private static String nonZero(String price) {
        return Mall.dec(price).signum() > 0 ? price : "0.00";
    }

    private static List<Spu> buyable(Mall m) {
        List<Spu> out = new ArrayList<>();
        for (Spu p : m.products()) if (m.main(p).is_sale.equals("1")) out.add(p);
        return out;
    }

    /** {items:[GoodsCard], total_items} of page `pageField`. */
    private static Map<String, Object> list(State s, Mall m, List<Spu> all, Router.Req q, String pageField) {
        return obj("items", m.cards(s, Router.slice(all, q.page(pageField)), q.user), "total_items", String.valueOf(all.size()));
    }

    static JsonObject category(Mall m, String id) {
        for (JsonElement e : m.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (State.str(c, "category_id").equals(id)) return c;
            if (c.has("child")) for (JsonElement x : c.getAsJsonArray("child")) if (State.str(x.getAsJsonObject(), "category_id").equals(id)) return x.getAsJsonObject();
        }
        return null;
    }

    /** A category id with its children's ids. */
    static Set<String> categoryAndChildren(Mall m, String id) {
        Set<String> out = new HashSet<>();
        out.add(id);
        JsonObject c = category(m, id);
        if (c != null && c.has("child")) for (JsonElement x : c.getAsJsonArray("child")) out.add(State.str(x.getAsJsonObject(), "category_id"));
        out.remove("");
        return out;
    }

    /** Reviews of a product, newest first. */
    static List<Review> reviews(Mall m, Spu p) {
        List<Review> out = new ArrayList<>();
        for (Review v : m.reviews) if (v.spu_id.equals(p.spu_id)) out.add(v);
        out.sort(Comparator.comparingLong((Review v) -> v.time).reversed());
        return out;
    }

    /** Review rows (goods/getRemarks; the detail page's RemarkInfo keys too); content Base64. */
    static List<Object> reviewRows(State s, Mall m, List<Review> list) {
        List<Object> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (Review v : list) {
            User u = s.users.get(v.customer_id);
            List<String> imgs = new ArrayList<>();
            for (String i : v.imgs) imgs.add(s.abs(i));
            Sku k = m.skus.get(v.goods_id);
            out.add(obj("user_id", v.customer_id, "nice_name", u == null ? "" : u.nice_name, "thrumb_img", u == null ? "" : s.abs(u.thrumb_img),
                    "auth_type", u == null ? "" : u.auth_type, "user_type", u == null ? "" : u.user_type, "vote", v.vote,
                    "vote_time", f.format(new Date(v.time * 1000)), "content", Base64.getEncoder().encodeToString(v.content.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    "imgs", imgs, "reply", v.reply, "goods_id", v.goods_id, "goods_thumb", k == null ? "" : s.abs(m.image(k)),
                    "praise", v.vote, "is_remark", "1"));
        }
        return out;
    }

    /** All products, for other areas (e.g. search). */
    public static List<Spu> products(State s) {
        return Collections.unmodifiableList(Mall.of(s).products());
    }
}
