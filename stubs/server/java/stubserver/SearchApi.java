// Stand-in for the app's API server (stubs/, not part of the app): section 10 of the contract -
// search/goods (keyword over the goods area's catalogue, category and price filters, the four
// sorts), search/filters (price ranges and categories of the matching goods), search/posts
// (articles and videos), search/users, and search/keywords: the most searched keywords, counted
// from the searches made (seed key "hot_keywords" gives the starting counts).
// Goods, their categories and cards are the mall's (Mall.of(state), GoodsApi's catalogue).
package stubserver;

import static stubserver.Router.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.State.Article;
import stubserver.State.User;

class SearchApi {
    private static final double[] PRICE_STEPS = {0, 100, 300, 500, 1000};

    static void register(Router r, State s) {
        JsonElement hot = s.seed.get("hot_keywords");
        if (hot != null && hot.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : hot.getAsJsonObject().entrySet()) s.searchCounts.put(e.getKey(), e.getValue().getAsInt());
        }

        r.on("search/keywords", q -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(s.searchCounts.entrySet());
            all.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : all.subList(0, Math.min(10, all.size()))) list.add(obj("keyword", e.getKey()));
            return list;
        });
        r.on("search/goods", q -> {
            List<Mall.Spu> found = goods(s, q.p("keyword"), q.p("category_ids"));
            // a keyword counts for the hot list when a search for it finds goods or posts
            if (!q.p("keyword").isEmpty() && q.page("page") == 1 && (!found.isEmpty() || !posts(s, q.p("keyword")).isEmpty())) {
                s.searchCounts.merge(q.p("keyword"), 1, Integer::sum);
            }
            if (q.p("filterType").equals("1") && q.p("filterValue").contains(",")) {
                String[] mm = q.p("filterValue").split(",", -1);
                double min = bound(mm[0], 0), max = bound(mm[1], Double.MAX_VALUE);
                if (min > max) {
                    double t = min;
                    min = max;
                    max = t;
                }
                final double lo = min, hi = max;
                found.removeIf(p -> price(s, p, q.user) < lo || price(s, p, q.user) > hi);
            }
            switch (q.p("sort")) {
                case "2":
                    found.sort((a, b) -> b.sales - a.sales);
                    break;
                case "3":
                    found.sort((a, b) -> Double.compare(price(s, b, q.user), price(s, a, q.user)));
                    break;
                case "4":
                    found.sort((a, b) -> Double.compare(price(s, a, q.user), price(s, b, q.user)));
                    break;
                default:
                    // catalogue order
            }
            List<Object> items = new ArrayList<>();
            Mall m = Mall.of(s);
            for (Mall.Spu p : Router.slice(found, q.page("page"))) items.add(m.card(s, m.main(p).goods_id, q.user));
            return obj("count", String.valueOf(found.size()), "items", items);
        });
        r.on("search/filters", q -> {
            List<Mall.Spu> found = goods(s, q.p("keyword"), q.p("category_id"));
            List<Object> prices = new ArrayList<>();
            for (int i = 0; i < PRICE_STEPS.length; i++) {
                double lo = PRICE_STEPS[i], hi = i + 1 < PRICE_STEPS.length ? PRICE_STEPS[i + 1] : Double.MAX_VALUE;
                boolean any = false;
                for (Mall.Spu p : found) any |= price(s, p, q.user) >= lo && price(s, p, q.user) <= hi;
                if (!any) continue;
                String min = String.valueOf((int) lo), max = hi == Double.MAX_VALUE ? "" : String.valueOf((int) hi);
                String label = max.isEmpty() ? min + "以上" : min + "-" + max;
                prices.add(obj("label", label, "value", label, "min", min, "max", max));
            }
            Map<String, String> names = new HashMap<>(), parents = new HashMap<>();
            categories(Mall.of(s), names, parents);
            Map<String, Object> cats = new LinkedHashMap<>();
            for (Mall.Spu p : found) {
                String c = p.category_id;
                if (!cats.containsKey(c) && names.containsKey(c)) cats.put(c, obj("label", names.get(c), "value", c, "min", "", "max", ""));
            }
            return List.of(obj("lable", "price", "name", "价格区间", "options", prices),
                    obj("lable", "category", "name", "分类", "options", new ArrayList<>(cats.values())));
        });
        r.on("search/posts", q -> {
            List<Article> found = posts(s, q.p("keyword"));
            return obj("count", String.valueOf(found.size()), "items", ContentApi.cards(s, found, q.page("page"), q.user));
        });
        r.on("search/users", q -> {
            List<User> named = new ArrayList<>(), signed = new ArrayList<>();
            for (User u : s.users.values()) {
                if (matches(u.nice_name, q.p("keyword"))) named.add(u);
                else if (matches(u.nice_name + " " + u.cus_sign, q.p("keyword"))) signed.add(u);
            }
            named.addAll(signed);
            List<Object> items = new ArrayList<>();
            for (User u : Router.slice(named, q.page("page"))) items.add(s.card(u, q.user));
            return obj("count", String.valueOf(named.size()), "items", items);
        });
    }

    /** Articles and videos matching `keyword`: those with it in the title first, then by text or writer; newest first. */
    static List<Article> posts(State s, String keyword) {
        List<Article> titled = new ArrayList<>(), other = new ArrayList<>(), all = ContentApi.articles(s, "0", "", null);
        all.addAll(ContentApi.articles(s, "1", "", null));
        all.sort((a, b) -> Long.compare(b.post_date, a.post_date));
        for (Article a : all) {
            if (matches(a.post_title, keyword)) titled.add(a);
            else if (matches(a.post_title + " " + a.post_content + " " + ContentApi.author(s, a.customer_id).nice_name, keyword)) other.add(a);
        }
        titled.addAll(other);
        return titled;
    }

    /** Whether `text` holds every word of `keyword` (any case); an empty keyword matches nothing. */
    static boolean matches(String text, String keyword) {
        String t = text.toLowerCase(Locale.ROOT);
        boolean any = false;
        for (String w : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (w.isEmpty()) continue;
            if (!t.contains(w)) return false;
            any = true;
        }
        return any;
    }

    /**
     * The products on sale (Mall) matching `keyword` (name, shop, categories; "" = all) within the
     * comma list `categoryIds` (a category covers its sub-categories; "" = all), catalogue order.
     */
    static List<Mall.Spu> goods(State s, String keyword, String categoryIds) {
        Mall m = Mall.of(s);
        Map<String, String> names = new HashMap<>(), parents = new HashMap<>();
        categories(m, names, parents);
        Set<String> wanted = new HashSet<>(Mall.ids(categoryIds));
        List<Mall.Spu> out = new ArrayList<>();
        for (Mall.Spu p : m.products()) {
            if (!m.main(p).is_sale.equals("1")) continue;
            StringBuilder text = new StringBuilder(p.gname);
            boolean inCategory = wanted.isEmpty();
            String k = p.category_id;
            for (int depth = 0; k != null && depth < 8; depth++, k = parents.get(k)) {
                text.append(' ').append(names.getOrDefault(k, ""));
                inCategory |= wanted.contains(k);
            }
            User shop = s.users.get(p.shop_id);
            text.append(' ').append(shop == null ? "" : shop.nice_name).append(' ').append(State.str(m.shop(p.shop_id), "nice_name"));
            if (inCategory && (keyword.isEmpty() || matches(text.toString(), keyword))) out.add(p);
        }
        return out;
    }

    /** Category names and parents from the mall's category records (nested `child` lists or parent_id). */
    static void categories(Mall m, Map<String, String> names, Map<String, String> parents) {
        for (JsonElement e : m.array("categories")) walk(e, null, names, parents);
    }

    private static void walk(JsonElement e, String parent, Map<String, String> names, Map<String, String> parents) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) walk(x, parent, names, parents);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String id = State.str(o, "category_id"), under = parent;
            if (!id.isEmpty()) {
                names.putIfAbsent(id, first(o, "category_name", "name"));
                String pid = first(o, "parent_id", "pid");
                if (!pid.isEmpty() && !pid.equals("0") && !pid.equals(id)) parents.put(id, pid);
                else if (parent != null && !parent.equals(id)) parents.put(id, parent);
                under = id;
            }
            for (Map.Entry<String, JsonElement> x : o.entrySet()) {
                if (x.getValue().isJsonArray() || x.getValue().isJsonObject()) walk(x.getValue(), under, names, parents);
            }
        }
    }

    /** The price `v` pays for the product's main SKU. */
    static double price(State s, Mall.Spu p, User v) {
        Mall m = Mall.of(s);
        return Mall.dec(m.price(m.main(p), v)).doubleValue();
    }

    private static double bound(String v, double none) {
        return v.trim().isEmpty() ? none : Mall.dec(v).doubleValue();
    }

    /** The first non-empty of these keys of `o`, "" if none. */
    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!State.str(o, k).isEmpty()) return State.str(o, k);
        return "";
    }
}
