// Stand-in for the app's API server (stubs/, not part of the app): section 3 of the contract - the
// plaza feed (home/best), articles and videos by category, experts (home/v), subjects, article
// comments - and the article/subject calls of section U (article/detail, article/relations,
// article/updateView, article/updateLike, subject/updateLike), with the H5 pages that Article.url
// and a subject's share link point to. Articles, videos, their categories and subjects come from the
// seed (keys "articles", "article_categories", "subjects"): the app has no way to create them.
package stubserver;

import static stubserver.Router.esc;
import static stubserver.Router.obj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.State.Article;
import stubserver.State.Comment;
import stubserver.State.Subject;
import stubserver.State.User;

class ContentApi {
    static void register(Router r, State s) {
        Gson gson = new Gson();
        for (JsonElement e : array(s, "articles")) {
            Article a = gson.fromJson(e, Article.class);
            s.articles.put(a.post_id, a);
        }
        for (JsonElement e : array(s, "subjects")) {
            Subject b = gson.fromJson(e, Subject.class);
            s.subjects.put(b.subject_id, b);
        }
        s.cards.put("article", (id, v) -> s.articles.containsKey(id) ? article(s, s.articles.get(id), v) : null);
        s.cards.put("subject", (id, v) -> s.subjects.containsKey(id) ? subject(s, s.subjects.get(id), v) : null);

        r.on("home/best", q -> SnsApi.feed(s, SnsApi.entries(s, null, false, q.user), q.page("page"), q.user));
        r.on("home/articles", q -> {
            List<Article> all = articles(s, "0", q.p("cate_id"), null);
            return obj("count", String.valueOf(all.size()),
                    "list", cards(s, all, q.page(q.params.containsKey("page_index") ? "page_index" : "page"), q.user));
        });
        r.on("home/v", q -> {
            List<User> masters = new ArrayList<>();
            for (User u : s.users.values()) if ("1".equals(u.auth_type)) masters.add(u);
            masters.sort((a, b) -> s.fansOf(b.customer_id).size() - s.fansOf(a.customer_id).size());
            List<Object> list = new ArrayList<>();
            for (User u : Router.slice(masters, q.page("page"))) list.add(s.card(u, q.user));
            return obj("count", String.valueOf(masters.size()), "list", list);
        });
        r.on("article/subCategory", q -> {
            List<Object> list = new ArrayList<>();
            JsonElement cats = s.seed.has("article_categories") ? s.seed.getAsJsonObject("article_categories").get(q.p("type")) : null;
            if (cats != null && cats.isJsonArray()) {
                for (JsonElement e : cats.getAsJsonArray()) {
                    list.add(obj("id", State.str(e.getAsJsonObject(), "id"), "name", State.str(e.getAsJsonObject(), "name")));
                }
            }
            return list;
        });
        r.on("article/video", q -> {
            List<Article> all = articles(s, "1", q.p("type"), null);
            int page = q.page("page");
            return obj("current_page", String.valueOf(page), "total_pages", String.valueOf(Router.pages(all.size())),
                    "total_items", String.valueOf(all.size()), "items", cards(s, all, page, q.user));
        });
        r.on("article/detail", q -> {
            Article a = article(s, q.p("post_id"));
            List<Object> goods = new ArrayList<>();
            for (String id : a.goods_ids) {
                Map<String, Object> g = Mall.of(s).card(s, id, q.user);
                if (g != null) goods.add(g);
            }
            List<Comment> newest = newestFirst(a.comments);
            List<Object> comments = new ArrayList<>();
            for (Comment c : newest.subList(0, Math.min(3, newest.size()))) comments.add(comment(s, c, a.post_id));
            return obj("article", article(s, a, q.user), "author_info", s.card(author(s, a.customer_id), q.user),
                    "comment", obj("count", String.valueOf(a.comments.size()), "list", comments), "goods", goods,
                    "is_collect", s.isCollected(q.user, "1", a.post_id) ? "1" : "0");
        });
        r.on("article/relations", q -> {
            Article a = article(s, q.p("post_id"));
            String cate = q.p("cate_id").isEmpty() ? a.cate_id : q.p("cate_id");
            List<Article> all = articles(s, a.is_video, cate, a.post_id);
            return obj("count", String.valueOf(all.size()), "items", cards(s, all, q.page("page"), q.user));
        });
        r.on("article/updateView", q -> {
            Article a = article(s, q.p("post_id"));
            a.view_count++;
            return obj("view_count", String.valueOf(a.view_count));
        });
        r.user("article/updateLike", q -> {
            Article a = article(s, q.p("id"));
            boolean added = a.likers.add(q.user.customer_id);
            if (added) {
                a.like_count++;
                s.addMessage(a.customer_id, "3", q.user, a.post_id, "", a.post_title, s.abs(a.thumb_img), a.is_video);
            }
            return liked(q, added, a.like_count);
        });
        r.on("article/comments", q -> {
            Article a = article(s, q.p("post_id"));
            List<Object> items = new ArrayList<>();
            for (Comment c : Router.slice(newestFirst(a.comments), q.page("page"))) items.add(comment(s, c, a.post_id));
            return obj("items", items, "total_items", String.valueOf(a.comments.size()),
                    "total_pages", String.valueOf(Router.pages(a.comments.size())));
        });
        r.user("article/saveComment", q -> {
            Article a = article(s, q.p("post_id"));
            Comment c = newComment(s, q.user, q.p("comment_content"), q.p("at_cus_id"), q.p("at_cus_name"));
            a.comments.add(c);
            boolean reply = !c.at_cus_id.equals("0");
            s.addMessage(reply ? c.at_cus_id : a.customer_id, reply ? "6" : "5", q.user, a.post_id, c.content,
                    a.post_title, s.abs(a.thumb_img), a.is_video);
            q.message = "评论成功";
            return obj("dycomment_id", c.id);
        });
        r.user("article/delComment", q -> {
            for (Article a : s.articles.values()) {
                if (removeComment(a.comments, q.p("id"), q.user)) {
                    q.message = "删除评论成功";
                    return null;
                }
            }
            throw new ApiError(400, "评论不存在");
        });
        r.on("subject/detail", q -> subject(s, subject(s, q.p("subject_id")), q.user));
        r.on("subject/updateView", q -> {
            Subject b = subject(s, q.p("subject_id"));
            b.view_count++;
            return obj("view_count", String.valueOf(b.view_count));
        });
        r.user("subject/updateLike", q -> {
            Subject b = subject(s, q.p("id"));
            boolean added = b.likers.add(q.user.customer_id);
            if (added) b.like_count++;
            return liked(q, added, b.like_count);
        });
        r.on("article/h5", q -> {
            Article a = article(s, q.p("post_id"));
            User u = author(s, a.customer_id);
            return Router.html(a.post_title, "<p>" + esc(u.nice_name) + " · " + esc(time(a.post_date)) + "</p><p><img src=\""
                    + esc(s.abs(a.thumb_img)) + "\" style=\"max-width:100%\"></p>" + ("1".equals(a.is_video) ? "<p>视频 " + esc(a.video_duration) + "</p>" : "")
                    + "<p>" + esc(a.post_content).replace("\n", "<br>") + "</p><p>阅读 " + a.view_count + " · 赞 " + a.like_count
                    + " · 评论 " + a.comments.size() + "</p><p><a href=\"?pritaniaType=shop_home&id=" + esc(u.customer_id) + "&userType="
                    + esc(u.user_type) + "\">" + esc(u.nice_name) + " 的主页</a> · <a href=\"?pritaniaType=article_follow&followed_user_id="
                    + esc(u.customer_id) + "&follow=1\">关注作者</a></p>");
        });
        r.on("subject/h5", q -> {
            Subject b = subject(s, q.p("subject_id"));
            StringBuilder body = new StringBuilder("<p>" + esc(b.subject_intro) + "</p><ul>");
            for (Object g : (List<?>) subject(s, b, null).get("subject_goods")) {
                Map<?, ?> m = (Map<?, ?>) g;
                body.append("<li><a href=\"?pritaniaType=goods&id=").append(esc(String.valueOf(m.get("goods_id")))).append("\">")
                        .append(esc(String.valueOf(m.get("gname")))).append("</a> ¥").append(esc(String.valueOf(m.get("gprice")))).append("</li>");
            }
            return Router.html(b.subject_name, body.append("</ul><p><a href=\"?pritaniaType=special&id=").append(esc(b.subject_id))
                    .append("\">在茶悦中打开</a></p>").toString());
        });
    }

    /** Article (contract 0.6) seen from `v`. */
    static Map<String, Object> article(State s, Article a, User v) {
        User u = author(s, a.customer_id);
        return obj("post_id", a.post_id, "post_title", a.post_title, "post_content", a.post_content,
                "post_date", String.valueOf(a.post_date), "thumb_img", s.abs(a.thumb_img), "url", s.abs("article/h5?post_id=" + a.post_id),
                "is_video", a.is_video, "video_duration", a.video_duration, "view_count", String.valueOf(a.view_count),
                "like_count", String.valueOf(a.like_count), "is_like", v != null && a.likers.contains(v.customer_id) ? "1" : "0",
                "type", "1".equals(a.is_video) ? "video" : "article", "cate_id", a.cate_id, "comment_count", String.valueOf(a.comments.size()),
                "customer_id", u.customer_id, "nice_name", u.nice_name, "thrumb_img", s.abs(u.thrumb_img), "cus_sign", u.cus_sign,
                "auth_type", u.auth_type, "user_type", u.user_type, "is_follow", s.followStatus(v, u.customer_id));
    }

    /** Subject (contract 0.6) with its goods cards (the mall's) and share data. */
    static Map<String, Object> subject(State s, Subject b, User v) {
        List<Object> goods = new ArrayList<>();
        for (String id : b.goods_ids) {
            Map<String, Object> g = Mall.of(s).card(s, id, v);
            if (g != null) goods.add(g);
        }
        return obj("subject_info", obj("subject_id", b.subject_id, "subject_name", b.subject_name, "subject_intro", b.subject_intro,
                "bg_img", s.abs(b.bg_img), "like_count", String.valueOf(b.like_count),
                "is_like", v != null && b.likers.contains(v.customer_id) ? "1" : "0", "view_count", String.valueOf(b.view_count),
                "customer_id", b.customer_id), "subject_goods", goods,
                "shareInfo", obj("title", b.subject_name, "content", b.subject_intro,
                        "share_url", s.abs("subject/h5?subject_id=" + b.subject_id), "thumb_img", s.abs(b.bg_img)));
    }

    /** Comment (contract 0.6) on the article or dynamic `on`. */
    static Map<String, Object> comment(State s, Comment c, String on) {
        User u = author(s, c.customer_id);
        return obj("dycomment_id", c.id, "dycommnet_id", c.id, "dynamic_id", on, "post_id", on, "customer_id", u.customer_id,
                "nice_name", u.nice_name, "thrumb_img", s.abs(u.thrumb_img), "auth_type", u.auth_type, "auth_code", u.auth_code,
                "user_type", u.user_type, "at_cus_id", c.at_cus_id, "at_cus_name", c.at_cus_name, "comment_content", c.content,
                "time", String.valueOf(c.time));
    }

    /** A new comment by `u`; a reply target that is no user makes it a top-level comment. */
    static Comment newComment(State s, User u, String content, String atId, String atName) {
        if (content.isEmpty()) throw new ApiError(400, "请输入评论内容！");
        Comment c = new Comment();
        c.id = s.newId();
        c.customer_id = u.customer_id;
        c.content = content;
        c.time = State.now();
        User at = s.users.get(atId);
        if (at != null) {
            c.at_cus_id = at.customer_id;
            c.at_cus_name = atName.isEmpty() ? at.nice_name : atName;
        }
        return c;
    }

    /** Removes comment `id` from `list` if it is there; only its writer may. */
    static boolean removeComment(List<Comment> list, String id, User u) {
        for (Comment c : list) {
            if (!c.id.equals(id)) continue;
            if (!c.customer_id.equals(u.customer_id)) throw new ApiError(400, "只能删除自己的评论");
            return list.remove(c);
        }
        return false;
    }

    static List<Comment> newestFirst(List<Comment> list) {
        List<Comment> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    /** The like reply (contract U); a second like of the same item is refused with its message. */
    static Map<String, Object> liked(Router.Req q, boolean added, int count) {
        if (!added) throw new ApiError(400, "您已经点过赞了");
        q.message = "点赞成功";
        return obj("status", "1", "is_like", "1", "like_count", String.valueOf(count));
    }

    /** Articles (isVideo "0") or videos ("1") of category `cate` ("0"/"" all) but `except`, newest first. */
    static List<Article> articles(State s, String isVideo, String cate, String except) {
        List<Article> out = new ArrayList<>();
        for (Article a : s.articles.values()) {
            if (a.is_video.equals(isVideo) && (cate.isEmpty() || cate.equals("0") || cate.equals(a.cate_id)) && !a.post_id.equals(except)) out.add(0, a);
        }
        out.sort((a, b) -> Long.compare(b.post_date, a.post_date));
        return out;
    }

    static List<Object> cards(State s, List<Article> all, int page, User v) {
        List<Object> out = new ArrayList<>();
        for (Article a : Router.slice(all, page)) out.add(article(s, a, v));
        return out;
    }

    static Article article(State s, String id) {
        Article a = s.articles.get(id);
        if (a == null) throw new ApiError(400, "文章不存在或已删除");
        return a;
    }

    static Subject subject(State s, String id) {
        Subject b = s.subjects.get(id);
        if (b == null) throw new ApiError(400, "专题不存在");
        return b;
    }

    /** The user `id`, or a blank one for content whose writer is gone. */
    static User author(State s, String id) {
        User u = s.users.get(id);
        if (u != null) return u;
        u = new User();
        u.customer_id = id == null ? "" : id;
        return u;
    }

    static String time(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(unixSeconds * 1000));
    }

    static Iterable<JsonElement> array(State s, String key) {
        JsonElement e = s.seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new com.google.gson.JsonArray();
    }
}
