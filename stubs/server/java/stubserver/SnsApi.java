// Stand-in for the app's API server (stubs/, not part of the app): section 4 of the contract - the
// community stream (sns/dynamic), a dynamic with its comments and replies, likes (sns/dynamic_like,
// section U), the follow feed and recommended shops, publishing and deleting dynamics - and the feeds
// of a user's homepage (user/newDynamics, and user/dynamics, user/articles of section U). Dynamic
// and comment texts are Base64 as the app sends them, stored and returned as they are. Follows are
// UserApi's (State.follows). Seed key "dynamics": some posts of seed users, so feeds aren't empty.
package stubserver;

import static stubserver.Router.esc;
import static stubserver.Router.obj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.State.Article;
import stubserver.State.Comment;
import stubserver.State.Dynamic;
import stubserver.State.Subject;
import stubserver.State.User;

class SnsApi {
    /** One item of a mixed feed: kind ("article", "dynamic", "subject", "activity"), id, writer, unix time. */
    static final class Entry {
        final String type, id, owner;
        final long time;

        Entry(String type, String id, String owner, long time) {
            this.type = type;
            this.id = id;
            this.owner = owner;
            this.time = time;
        }
    }

    static void register(Router r, State s) {
        for (JsonElement e : ContentApi.array(s, "dynamics")) {
            Dynamic d = new Gson().fromJson(e, Dynamic.class);
            s.dynamics.put(d.dynamic_id, d);
            if (s.users.containsKey(d.customer_id)) s.users.get(d.customer_id).dy_count++;
        }
        s.cards.put("dynamic", (id, v) -> s.dynamics.containsKey(id) ? dynamic(s, s.dynamics.get(id), v) : null);

        r.on("sns/dynamic", q -> {
            Set<String> followed = q.p("is_follow").equals("1") && q.user != null ? following(s, q.user) : null;
            List<Dynamic> all = new ArrayList<>();
            for (Dynamic d : s.dynamics.values()) if (followed == null || followed.contains(d.customer_id)) all.add(0, d);
            all.sort((a, b) -> Long.compare(b.post_time, a.post_time));
            int page = q.page("page"), from = -1;
            for (int i = 0; i < all.size() && !q.p("end_id").equals("0"); i++) if (all.get(i).dynamic_id.equals(q.p("end_id"))) from = i + 1;
            List<Object> items = new ArrayList<>();
            for (Dynamic d : from < 0 ? Router.slice(all, page) : all.subList(from, Math.min(all.size(), from + Router.PAGE_SIZE))) {
                items.add(dynamic(s, d, q.user));
            }
            return obj("current_page", String.valueOf(page), "total_pages", String.valueOf(Router.pages(all.size())),
                    "total_items", String.valueOf(all.size()), "items", items);
        });
        r.on("sns/getDynamic", q -> obj("info", dynamic(s, dynamic(s, q.p("dynamic_id")), q.user)));
        r.on("sns/getComments", q -> {
            Dynamic d = dynamic(s, q.p("dynamic_id"));
            List<Object> items = new ArrayList<>();
            for (Comment c : Router.slice(ContentApi.newestFirst(d.comments), q.page("page"))) items.add(ContentApi.comment(s, c, d.dynamic_id));
            return obj("items", items, "total_items", String.valueOf(d.comments.size()),
                    "total_pages", String.valueOf(Router.pages(d.comments.size())));
        });
        r.user("sns/saveComment", q -> {
            Dynamic d = dynamic(s, q.p("dynamic_id"));
            Comment c = ContentApi.newComment(s, q.user, q.p("content"), q.p("to_user_id"), q.p("to_user_name"));
            d.comments.add(c);
            boolean reply = !c.at_cus_id.equals("0");
            s.addMessage(reply ? c.at_cus_id : d.customer_id, reply ? "7" : "2", q.user, d.dynamic_id, c.content,
                    plain(d.content), d.imgs.isEmpty() ? "" : s.abs(d.imgs.get(0)), "0");
            q.message = "评论成功";
            return obj("dycomment_id", c.id, "comment_num", String.valueOf(d.comments.size()));
        });
        r.user("sns/delComment", q -> {
            for (Dynamic d : s.dynamics.values()) {
                if (ContentApi.removeComment(d.comments, q.p("id"), q.user)) {
                    q.message = "删除评论成功";
                    return obj("comment_num", String.valueOf(d.comments.size()));
                }
            }
            throw new ApiError(400, "评论不存在");
        });
        r.user("sns/dynamic_like", q -> {
            Dynamic d = dynamic(s, q.p("id"));
            boolean added = d.likers.add(q.user.customer_id);
            if (added) {
                d.like_count++;
                s.addMessage(d.customer_id, "1", q.user, d.dynamic_id, "", plain(d.content),
                        d.imgs.isEmpty() ? "" : s.abs(d.imgs.get(0)), "0");
            }
            return ContentApi.liked(q, added, d.like_count);
        });
        r.user("sns/attention", q -> feed(s, entries(s, following(s, q.user), true, q.user), q.page("page"), q.user));
        r.on("sns/latestShop", q -> {
            Map<String, Long> latest = new HashMap<>();
            for (Entry e : entries(s, null, true, q.user)) latest.merge(e.owner, e.time, Math::max);
            List<User> shops = new ArrayList<>();
            for (User u : s.users.values()) if (!u.auth_type.isEmpty() && !u.auth_type.equals("0") && u != q.user) shops.add(u);
            shops.sort((a, b) -> Long.compare(latest.getOrDefault(b.customer_id, b.reg_time), latest.getOrDefault(a.customer_id, a.reg_time)));
            List<Object> list = new ArrayList<>();
            for (User u : shops.subList(0, Math.min(10, shops.size()))) {
                list.add(obj("customer_id", u.customer_id, "nice_name", u.nice_name, "thrumb_img", s.abs(u.thrumb_img),
                        "auth_type", u.auth_type, "user_type", u.user_type));
            }
            return list;
        });
        r.user("dynamic/publish", q -> {
            List<String> imgs = new ArrayList<>();
            try {
                String[] parsed = new Gson().fromJson(q.p("imgs"), String[].class);
                if (parsed != null) for (String i : parsed) if (i != null && !i.trim().isEmpty()) imgs.add(i.trim());
            } catch (RuntimeException e) {
                for (String i : q.p("imgs").split(",")) if (!i.trim().isEmpty()) imgs.add(i.trim());
            }
            if (q.p("content").isEmpty() && imgs.isEmpty()) throw new ApiError(400, "请填写要发布的内容和图片");
            Dynamic d = new Dynamic();
            d.dynamic_id = s.newId();
            d.customer_id = q.user.customer_id;
            d.content = q.p("content");
            d.imgs = imgs;
            d.lontude = q.p("lontude");
            d.latude = q.p("latude");
            d.location = q.p("location");
            d.post_time = State.now();
            s.dynamics.put(d.dynamic_id, d);
            q.user.dy_count++;
            q.message = "发布成功";
            return obj("dynamic_id", d.dynamic_id);
        });
        r.user("dynamic/del", q -> {
            Dynamic d = dynamic(s, q.p("dynamic_id"));
            if (!d.customer_id.equals(q.user.customer_id)) throw new ApiError(400, "只能删除自己的动态");
            s.dynamics.remove(d.dynamic_id);
            q.user.dy_count = Math.max(0, q.user.dy_count - 1);
            q.message = "删除成功";
            return null;
        });
        r.on("user/newDynamics", q -> {
            String target = !q.p("target_id").isEmpty() ? q.p("target_id") : q.need().customer_id;
            Set<String> one = new HashSet<>();
            one.add(target);
            return feed(s, entries(s, one, true, q.user), q.page("page"), q.user);
        });
        r.on("user/dynamics", q -> {
            List<Dynamic> all = new ArrayList<>();
            for (Dynamic d : s.dynamics.values()) if (d.customer_id.equals(q.p("target_id"))) all.add(0, d);
            all.sort((a, b) -> Long.compare(b.post_time, a.post_time));
            int page = q.page("page");
            List<Object> items = new ArrayList<>();
            for (Dynamic d : Router.slice(all, page)) items.add(dynamic(s, d, q.user));
            return obj("current_page", String.valueOf(page), "total_pages", String.valueOf(Router.pages(all.size())),
                    "total_items", String.valueOf(all.size()), "items", items);
        });
        r.on("user/articles", q -> {
            List<Article> all = new ArrayList<>();
            for (Article a : s.articles.values()) if (a.customer_id.equals(q.p("master_user_id"))) all.add(0, a);
            all.sort((a, b) -> Long.compare(b.post_date, a.post_date));
            return obj("count", String.valueOf(all.size()), "items", ContentApi.cards(s, all, q.page("page"), q.user));
        });
        r.on("sns/h5", q -> {
            Dynamic d = dynamic(s, q.p("dynamic_id"));
            User u = ContentApi.author(s, d.customer_id);
            StringBuilder b = new StringBuilder("<p>" + esc(u.nice_name) + " · " + esc(ContentApi.time(d.post_time)) + "</p><p>"
                    + esc(plain(d.content)).replace("\n", "<br>") + "</p>");
            for (String i : d.imgs) b.append("<p><img src=\"").append(esc(s.abs(i))).append("\" style=\"max-width:100%\"></p>");
            return Router.html(u.nice_name + "的动态", b.append("<p><a href=\"?pritaniaType=dynamic&id=").append(esc(d.dynamic_id))
                    .append("\">在茶悦中查看评论</a></p>").toString());
        });
    }

    /** Dynamic (contract 0.6) seen from `v`; share_content is the plain text. */
    static Map<String, Object> dynamic(State s, Dynamic d, User v) {
        User u = ContentApi.author(s, d.customer_id);
        List<String> imgs = new ArrayList<>();
        for (String i : d.imgs) imgs.add(s.abs(i));
        String comments = String.valueOf(d.comments.size());
        return obj("dynamic_id", d.dynamic_id, "user_id", u.customer_id, "customer_id", u.customer_id, "cus_id", u.customer_id,
                "nice_name", u.nice_name, "thrumb_img", s.abs(u.thrumb_img), "cus_sign", u.cus_sign, "auth_type", u.auth_type,
                "auth_code", u.auth_code, "user_type", u.user_type, "content", d.content, "imgs", imgs, "thumb_imgs", imgs,
                "lontude", d.lontude, "latude", d.latude, "location", d.location, "post_time", String.valueOf(d.post_time),
                "like_count", String.valueOf(d.like_count), "is_like", v != null && d.likers.contains(v.customer_id) ? "1" : "0",
                "comment_num", comments, "comment_count", comments, "is_follow", s.followStatus(v, u.customer_id),
                "share_url", s.abs("sns/h5?dynamic_id=" + d.dynamic_id), "share_title", u.nice_name + "的动态",
                "share_content", plain(d.content), "share_cover", imgs.isEmpty() ? s.abs(u.thrumb_img) : imgs.get(0), "is_top", d.is_top);
    }

    /**
     * Articles, dynamics, activities (EventApi's) and, when `subjects`, subjects whose
     * writer is in `authors` (null = anyone), newest first. Activities under review or refused are
     * only listed for their owner; deleted ones never.
     */
    static List<Entry> entries(State s, Set<String> authors, boolean subjects, User viewer) {
        List<Entry> all = new ArrayList<>();
        for (Article a : s.articles.values()) all.add(new Entry("article", a.post_id, a.customer_id, a.post_date));
        for (Dynamic d : s.dynamics.values()) all.add(new Entry("dynamic", d.dynamic_id, d.customer_id, d.post_time));
        if (subjects) for (Subject b : s.subjects.values()) all.add(new Entry("subject", b.subject_id, b.customer_id, b.time));
        for (EventApi.Activity a : EventApi.of(s).activities.values()) {
            boolean own = viewer != null && viewer.customer_id.equals(a.customer_id);
            if (a.status.equals("6") || !own && (a.status.equals("3") || a.status.equals("4"))) continue;
            all.add(new Entry("activity", a.activity_id, a.customer_id, a.add_time));
        }
        all.removeIf(e -> authors != null && !authors.contains(e.owner));
        Collections.reverse(all);
        all.sort((a, b) -> Long.compare(b.time, a.time));
        return all;
    }

    /** HomeListEntity data: page `page` of the feed as FeedItems, with the totals every caller reads. */
    static Map<String, Object> feed(State s, List<Entry> all, int page, User v) {
        List<Object> items = new ArrayList<>();
        for (Entry e : Router.slice(all, page)) {
            Map<String, Object> card = s.cards.containsKey(e.type) ? s.cards.get(e.type).apply(e.id, v) : null;
            if (card != null) items.add(obj("type", e.type, e.type, card));
        }
        return obj("items", items, "total_items", String.valueOf(all.size()), "total_pages", String.valueOf(Router.pages(all.size())),
                "page", String.valueOf(page), "current_page", String.valueOf(page));
    }

    static Set<String> following(State s, User u) {
        return new HashSet<>(s.follows.getOrDefault(u.customer_id, new LinkedHashMap<>()).keySet());
    }

    static Dynamic dynamic(State s, String id) {
        Dynamic d = s.dynamics.get(id);
        if (d == null) throw new ApiError(400, "动态不存在或已删除");
        return d;
    }

    /** The plain text of Base64 `text` (the raw value if it is not Base64). */
    static String plain(String text) {
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
