// Stand-in for the app's API server (stubs/, not part of the app): the web pages the app opens in its
// WebViews (contract section X) - common/aboutUs, common/contactUs (HttpUrls.mbUrl), user/wallet
// (BaseApplication.hostmbUrl), the splash ad and daily sign-in pages, and the seed's app.pages
// (page/<key>, e.g. the expo ticket page, with the page's links). Point hostmbUrl and mbUrl at StubServer.url().
package stubserver;

import static stubserver.Router.esc;
import static stubserver.Router.html;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stubserver.State.User;

class PagesApi {
    static void register(Router r, State s) {
        r.on("common/aboutUs", q -> html("关于" + State.str(s.app(), "app_name"),
                "<p>" + esc(State.str(s.app(), "app_name")) + " " + esc(q.p("version")) + "</p><p>" + esc(State.str(s.app(), "about")) + "</p>"));
        r.on("common/contactUs", q -> {
            JsonObject c = s.app().getAsJsonObject("contact");
            String phone = State.str(c, "phone");
            return html("联系客服", "<p>客服电话：<a href=\"tel:" + esc(phone) + "\">" + esc(phone) + "</a></p><p>客服邮箱："
                    + esc(State.str(c, "email")) + "</p><p>服务时间：" + esc(State.str(c, "hours")) + "</p>");
        });
        r.on("user/wallet", q -> {
            User u = q.user;
            if (u == null) return html("我的钱包", "<p>请先<a href=\"?pritaniaType=login\">登录</a></p>");
            StringBuilder b = new StringBuilder("<p>" + esc(u.nice_name) + " 的优惠券</p><ul>");
            List<State.UserCoupon> mine = s.coupons.getOrDefault(u.customer_id, List.of());
            for (State.UserCoupon c : mine) {
                JsonObject t = s.coupon(c.coupon_id);
                b.append("<li>").append(esc(State.str(t, "title"))).append(" ¥").append(esc(State.str(t, "discount")))
                        .append(" ").append(esc(State.str(t, "description"))).append(c.status.equals("0") ? " 未使用" : " 已使用").append("</li>");
            }
            return html("我的钱包", b.append("</ul>").append(mine.isEmpty() ? "<p>暂无优惠券</p>" : "").toString());
        });
        r.on("page/ad", q -> {
            JsonObject ad = s.app().getAsJsonObject("ad");
            return html(State.str(ad, "title"), "<p>" + esc(State.str(ad, "text")) + "</p><p><a href=\""
                    + esc(s.abs(State.str(ad, "link"))) + "\">查看详情</a></p><p><a href=\"?pritaniaType=daily_close\">跳过</a></p>");
        });
        r.on("page/daily_sign", q -> {
            User u = s.users.get(q.p("customer_id"));
            List<String> days = u == null ? List.of() : s.signDays.getOrDefault(u.customer_id, List.of());
            int streak = 0;
            for (long t = State.now(); days.contains(State.day(t)); t -= 86400) streak++;
            return html("每日签到", "<p>" + (u == null ? "请先登录" : "签到成功，已连续签到 " + streak + " 天，累计 " + days.size() + " 天")
                    + "</p><p><a href=\"?pritaniaType=daily_close\">关闭</a></p>");
        });
        JsonObject pages = s.app().getAsJsonObject("pages");
        if (pages != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : pages.entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                r.on("page/" + e.getKey(), q -> {
                    StringBuilder b = new StringBuilder("<p>" + esc(State.str(p, "text")) + "</p>");
                    if (p.has("links")) {
                        for (com.google.gson.JsonElement l : p.getAsJsonArray("links")) {
                            b.append("<p><a href=\"").append(esc(State.str(l.getAsJsonObject(), "href"))).append("\">")
                                    .append(esc(State.str(l.getAsJsonObject(), "text"))).append("</a></p>");
                        }
                    }
                    return html(State.str(p, "title"), b.toString());
                });
            }
        }
    }
}
