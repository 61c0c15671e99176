// Stand-in for the app's API server (stubs/, not part of the app): cart/* (contract section 6) - each
// user's cart of SKU lines, shown grouped by shop (newest line first) with a trailing
// customer_id "0" group of lines no longer buyable; quantities checked against stock and limits. A
// guest (no token) gets an empty cart from cart and cart/count, which every visitor's pages ask; a
// token the stand-in doesn't know gets 444.
package stubserver;

import static stubserver.Router.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Mall.Sku;
import stubserver.State.User;

public class CartApi {
    static void register(Router r, State s) {
        Mall m = Mall.of(s);
        r.on("cart", q -> obj("cart", q.token.isEmpty() ? new ArrayList<>() : groups(s, m, q.need())));
        r.user("cart/add", q -> {
            Sku k = m.sku(q.p("goods_id"));
            if (k.spu.shop_id.equals(q.user.customer_id)) throw new ApiError(400, "不能购买自己的商品！");
            LinkedHashMap<String, Integer> cart = m.cart(q.user);
            Integer had = cart.get(k.goods_id);
            int qty = (had == null ? 0 : had) + Mall.num(q.p("buy_num"), 1);
            m.checkQty(k, qty);
            cart.put(k.goods_id, qty);
            q.message = "加入购物车成功";
            return obj("is_new_add", had == null ? "1" : "0");
        });
        r.user("cart/update", q -> {
            LinkedHashMap<String, Integer> cart = m.cart(q.user);
            Sku k = m.sku(q.p("goods_id"));
            if (!cart.containsKey(k.goods_id)) throw new ApiError(400, "购物车中没有该商品");
            int qty = Mall.num(q.p("buy_num"), 0);
            m.checkQty(k, qty);
            cart.put(k.goods_id, qty);
            return null;
        });
        r.on("cart/count", q -> obj("cart_count", q.token.isEmpty() ? "0" : String.valueOf(m.cart(q.need()).size())));
        r.user("cart/delete", q -> {
            if (m.cart(q.user).remove(q.p("goods_id")) == null) throw new ApiError(400, "购物车中没有该商品");
            q.message = "删除商品成功";
            return null;
        });
        r.user("cart/batchDelete", q -> {
            List<String> done = new ArrayList<>();
            for (String id : Mall.ids(q.p("good_ids"))) if (m.cart(q.user).remove(id) != null) done.add(id);
            q.message = done.isEmpty() ? "没有可删除的商品" : "删除商品成功";
            return obj("successList", done, "cart", groups(s, m, q.user));
        });
        r.user("cart/clearInvalid", q -> {
            m.cart(q.user).keySet().removeIf(id -> !m.skus.containsKey(id) || !m.invalidMsg(m.skus.get(id)).isEmpty());
            q.message = "已清除失效商品";
            return null;
        });
    }

    /** The cart's groups: one per shop, then {customer_id "0"} with the lines that can't be bought. */
    static List<Object> groups(State s, Mall m, User u) {
        Map<String, List<Object>> shops = new LinkedHashMap<>();
        List<Object> invalid = new ArrayList<>();
        List<Map.Entry<String, Integer>> lines = new ArrayList<>(m.cart(u).entrySet());
        for (int i = lines.size() - 1; i >= 0; i--) {
            Sku k = m.skus.get(lines.get(i).getKey());
            if (k == null) continue;
            String bad = m.invalidMsg(k);
            Map<String, Object> g = obj("goods_id", k.goods_id, "gname", k.spu.gname, "gimg", s.abs(m.image(k)),
                    "gprice", m.price(k, u), "buy_num", String.valueOf(lines.get(i).getValue()),
                    "standard_value", m.standardValues(k), "invalid_msg", bad);
            if (bad.isEmpty()) shops.computeIfAbsent(k.spu.shop_id, x -> new ArrayList<>()).add(g);
            else invalid.add(g);
        }
        List<Object> out = new ArrayList<>();
        shops.forEach((shop, goods) -> {
            User v = s.users.get(shop);
            out.add(obj("customer_id", shop, "nice_name", v == null ? "" : v.nice_name, "goods", goods));
        });
        if (!invalid.isEmpty()) out.add(obj("customer_id", "0", "nice_name", "失效商品", "goods", invalid));
        return out;
    }
}
