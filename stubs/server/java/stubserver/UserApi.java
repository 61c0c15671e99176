// Stand-in for the app's API server (stubs/, not part of the app): user/* of contract section 8 -
// profile, follows/fans, messages and notices, collections, coupons, expo tickets, social account
// bindings - and user/suggest (written feedback). The order, goods and feed lists under user/
// (orders, orderDetail, confirmOrder, expressInfo, goods, newDynamics, dynamics, articles) belong to
// those areas' classes.
package stubserver;

import static stubserver.Router.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.State.User;

class UserApi {
    static final String[] ARTICLE_KEYS = {"post_id", "post_title", "post_content", "post_date", "thumb_img", "url",
            "is_video", "video_duration", "view_count", "like_count", "is_like", "type", "customer_id", "nice_name",
            "thrumb_img", "cus_sign", "auth_type", "user_type", "is_follow"};
    static final String[] GOODS_KEYS = {"goods_id", "gname", "gman", "gimg", "grice", "gprice", "price",
            "silver_price", "gold_price", "invalid_msg"};

    static void register(Router r, State s) {
        r.on("user/profile", q -> {
            String id = q.p("target_id").isEmpty() ? q.need().customer_id : q.p("target_id");
            User u = s.users.get(id);
            if (u == null) throw new ApiError(400, "用户不存在");
            boolean self = u == q.user;
            return obj("customer_id", u.customer_id, "nice_name", u.nice_name, "thrumb_img", s.abs(u.thrumb_img),
                    "user_bg_img", s.abs(u.user_bg_img), "cus_sign", u.cus_sign, "sex", u.sex, "birth_day", u.birth_day,
                    "province", s.region(u.province_id), "province_id", u.province_id, "city", s.region(u.city_id),
                    "city_id", u.city_id, "area", s.region(u.area_id), "area_id", u.area_id,
                    "reg_time", u.reg_time == 0 ? "" : State.day(u.reg_time), "cus_telphone", self ? u.phone : "",
                    "auth_type", u.auth_type, "user_type", s.userType(u, q.user), "user_level", u.user_level,
                    "is_follow", s.followStatus(q.user, u.customer_id),
                    "follows_count", String.valueOf(s.follows.getOrDefault(u.customer_id, new LinkedHashMap<>()).size()),
                    "fans_count", String.valueOf(s.fansOf(u.customer_id).size()), "dy_count", String.valueOf(u.dy_count));
        });
        r.user("user/updateProfile", q -> {
            if (q.p("nice_name").isEmpty()) throw new ApiError(400, "请填写您的昵称");
            if (q.p("cus_sign").length() > 60) throw new ApiError(400, "您输入的个性签名超过长度");
            User u = q.user;
            u.nice_name = q.p("nice_name");
            u.cus_sign = q.p("cus_sign");
            if (!q.p("thrumb").isEmpty()) u.thrumb_img = q.p("thrumb");
            u.sex = q.p("sex");
            u.birth_day = q.p("birth_day");
            u.province_id = q.p("province_id");
            u.city_id = q.p("city_id");
            u.area_id = q.p("area_id");
            q.message = "保存成功";
            return null;
        });
        r.user("user/follows", q -> {
            List<String> ids = new ArrayList<>(s.follows.getOrDefault(q.user.customer_id, new LinkedHashMap<>()).keySet());
            Collections.reverse(ids);
            return users(s, q, ids);
        });
        r.user("user/fans", q -> users(s, q, s.fansOf(q.user.customer_id)));
        r.user("user/myNewfans", q -> users(s, q, s.fansOf(q.user.customer_id)));
        r.user("user/handleFollow", q -> {
            String to = q.p("to_user_id");
            if (!s.users.containsKey(to)) throw new ApiError(400, "用户不存在");
            if (to.equals(q.user.customer_id)) throw new ApiError(400, "不能关注自己");
            LinkedHashMap<String, Long> mine = s.follows.computeIfAbsent(q.user.customer_id, k -> new LinkedHashMap<>());
            if (q.p("is_follow").equals("1")) {
                if (mine.put(to, State.now()) == null) s.addMessage(to, "4", q.user, q.user.customer_id, "", "", "", "0");
                q.message = "关注成功";
            } else {
                mine.remove(to);
                q.message = "已取消关注";
            }
            return obj("follow_status", s.followStatus(q.user, to));
        });
        r.user("user/message", q -> {
            List<State.Message> all = new ArrayList<>(s.messages.getOrDefault(q.user.customer_id, List.of()));
            Collections.reverse(all);
            return obj("count", String.valueOf(all.size()), "items", Router.slice(all, q.page("page")));
        });
        r.user("user/messageTips", q -> {
            long since = (long) money(q.p("time"));
            int n = 0;
            for (State.Message m : s.messages.getOrDefault(q.user.customer_id, List.of())) if (Long.parseLong(m.time) > since) n++;
            for (JsonElement e : s.list("notices")) if (Long.parseLong(State.str(e.getAsJsonObject(), "time")) > since) n++;
            return obj("tips", String.valueOf(n));
        });
        r.on("user/notification", q -> {
            List<Object> all = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JsonElement e : s.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                String target = State.str(n, "target_id");
                all.add(0, obj("title", State.str(n, "title"), "content", State.str(n, "content"),
                        "create_time", f.format(new Date(Long.parseLong(State.str(n, "time")) * 1000)),
                        "img_path", s.abs(State.str(n, "img_path")), "is_h5view", State.str(n, "is_h5view"),
                        "target_type", State.str(n, "target_type"),
                        "target_id", State.str(n, "target_type").equals("h5") ? s.abs(target) : target));
            }
            return obj("count", String.valueOf(all.size()), "list", Router.slice(all, q.page("page_index")));
        });
        r.user("user/collect", q -> {
            String key = q.p("type") + ":" + q.p("cnt_id");
            LinkedHashMap<String, Long> mine = s.collections.computeIfAbsent(q.user.customer_id, k -> new LinkedHashMap<>());
            boolean had = q.params.containsKey("is_collect") ? q.p("is_collect").equals("1") : mine.containsKey(key);
            if (had) mine.remove(key);
            else mine.put(key, State.now());
            q.message = had ? "已取消收藏" : "收藏成功";
            return obj("is_collect", had ? "0" : "1", "status", had ? "0" : "1");
        });
        r.user("user/collectList", q -> {
            String type = q.p("type");
            List<String> ids = new ArrayList<>();
            for (String k : s.collections.getOrDefault(q.user.customer_id, new LinkedHashMap<>()).keySet()) {
                if (k.startsWith(type + ":")) ids.add(0, k.substring(type.length() + 1));
            }
            List<Object> items = new ArrayList<>();
            for (String id : Router.slice(ids, q.page("page"))) items.add(card(s, type.equals("1") ? "article" : "goods", id, q.user));
            return obj("count", String.valueOf(ids.size()), "items", items);
        });
        r.user("user/getCouponList", q -> {
            Set<String> shops = new HashSet<>();
            for (String g : q.p("good_ids").split("[,;|]")) if (g.contains("-")) shops.add(g.substring(g.indexOf('-') + 1).trim());
            double amount = money(q.p("order_amount"));
            List<Object> items = new ArrayList<>();
            items.add(obj("id", "0", "discount", "0.00", "description", "不使用优惠券", "choosed_msg", "不使用优惠券", "userNo", "0"));
            for (State.UserCoupon u : s.coupons.getOrDefault(q.user.customer_id, List.of())) {
                JsonObject c = s.coupon(u.coupon_id);
                String shop = State.str(c, "shop_id");
                if (c == null || !u.status.equals("0") || !AppApi.live(c) || money(State.str(c, "min_amount")) > amount
                        || !(shop.isEmpty() || shop.equals("0") || shops.contains(shop))) continue;
                items.add(obj("id", u.id, "coupon_id", u.coupon_id, "title", State.str(c, "title"),
                        "discount", State.str(c, "discount"), "description", State.str(c, "description"),
                        "choosed_msg", "已优惠¥" + State.str(c, "discount"), "min_amount", State.str(c, "min_amount"),
                        "end_time", State.str(c, "end_time"), "userNo", "1"));
            }
            return obj("items", items);
        });
        r.on("user/getTicket", q -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.list("tickets")) {
                JsonObject t = e.getAsJsonObject();
                list.add(obj("name", State.str(t, "name"), "url", s.abs(State.str(t, "url")), "status", State.str(t, "status")));
            }
            return obj("list", list);
        });
        r.user("user/accountBindList", q -> {
            User u = q.user;
            return obj("phone", u.phone, "email", u.email, "qq", socialName(u, "2"), "weibo", socialName(u, "3"),
                    "weixin", socialName(u, "1"));
        });
        r.user("user/bindSocialAccount", q -> {
            State.Social in = LoginApi.social(q);
            User other = LoginApi.linkedTo(s, in);
            if (other != null && other != q.user) throw new ApiError(400, "该账号已绑定其他用户");
            q.user.social.put(in.type, in);
            q.message = "绑定成功";
            return obj("type", in.type, "nice_name", in.nice_name);
        });
        r.user("user/unBindSocialAccount", q -> {
            if (q.user.social.remove(q.p("type")) == null) throw new ApiError(400, "未绑定该账号");
            q.message = "解绑成功";
            return null;
        });
        r.user("user/suggest", q -> {
            if (q.p("content").isEmpty()) throw new ApiError(400, "请填写需要提交的意见！");
            s.suggestions.add(obj("customer_id", q.user.customer_id, "content", q.p("content"), "contact", q.p("contact"),
                    "time", State.now()));
            q.message = "感谢您的反馈";
            return null;
        });
    }

    /** {count, list:[UserCard]} of page `page`. */
    private static Object users(State s, Router.Req q, List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : Router.slice(ids, q.page("page"))) list.add(s.card(s.users.get(id), q.user));
        return obj("count", String.valueOf(ids.size()), "list", list);
    }

    /** The card of a collected item from its area, or an empty one (the item is gone or not served). */
    static Map<String, Object> card(State s, String kind, String id, User viewer) {
        Map<String, Object> c = s.cards.containsKey(kind) ? s.cards.get(kind).apply(id, viewer) : null;
        if (c != null) return c;
        c = obj();
        for (String k : kind.equals("article") ? ARTICLE_KEYS : GOODS_KEYS) c.put(k, "");
        if (kind.equals("article")) {
            c.putAll(obj("post_id", id, "is_video", "0", "type", "article", "view_count", "0", "like_count", "0", "is_like", "0", "is_follow", "0"));
        } else {
            c.putAll(obj("goods_id", id, "invalid_msg", "商品已失效"));
        }
        return c;
    }

    private static String socialName(User u, String type) {
        State.Social x = u.social.get(type);
        return x == null ? "" : x.nice_name.isEmpty() ? x.openid : x.nice_name;
    }

    static double money(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
