// Stand-in for the app's API server (stubs/, not part of the app): activity/* of contract section 11 -
// activities (events) with their organiser, review state, extra enrolment fields, cover and images;
// the public list, my enrolled and my hosted lists, the detail and its H5 page (activity/h5), enrolment,
// publishing (certified users only: a non-empty auth_code) into review status "3", fixing and republishing
// a refused one, deletion, the organiser's overview, enrolment switch, enrollee list and the e-mail export
// (recorded in exports, nothing is sent). Seed-only records come from seed.json's "activities" key, times
// relative to the server's start (start_in_hours, hours, added_hours_ago). Kept in State.more under
// "events" (EventApi.of). The review desk is not part of the app: tests end a review with review().
package stubserver;

import static stubserver.Router.esc;
import static stubserver.Router.obj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.State.User;

public class EventApi {
    /**
     * An activity. `status` is its review state: "3" under review, "4" refused (see memo), "1" approved,
     * "6" deleted; the cards show approved ones as "2" ended (or enrolment closed), "5" full or "1".
     */
    public static class Activity {
        public String activity_id = "", customer_id = "", title = "", cover = "", content = "", starttime = "",
                endtime = "", lastend = "0", address = "", address_id = "", province_id = "", province_name = "",
                city_id = "", city_name = "", area_id = "", area_name = "", cost = "0", enrollment = "0",
                telphone = "", status = "3", memo = "", enroll_status = "1";
        public List<String> extra_info = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public List<Enrollee> enrollees = new ArrayList<>();
        public int view_count;
        /** Unix seconds of the first publication (seed: added_hours_ago). */
        public long add_time;
    }

    /** One enrolment; extra_info label -> value for the activity's extra fields. */
    public static class Enrollee {
        public String customer_id = "", name = "", gender = "", telphone = "";
        public Map<String, String> extra_info = new LinkedHashMap<>();
        public long time;
    }

    /** An enrolment list the organiser asked to have e-mailed (activity/export_enrollments). */
    public static class Export {
        public String activity_id = "", customer_id = "", email = "", text = "";
        public long time;
    }

    /** The area's data: activities by id (seed order, then publication order) and the exports made. */
    public static class Events {
        public final Map<String, Activity> activities = new LinkedHashMap<>();
        public final List<Export> exports = new ArrayList<>();
    }

    private static final String TIME = "yyyy-MM-dd HH:mm";

    public static Events of(State s) {
        return (Events) s.more.computeIfAbsent("events", k -> load(s));
    }

    private static Events load(State s) {
        Events ev = new Events();
        JsonElement seed = s.seed.get("activities");
        if (seed == null || !seed.isJsonArray()) return ev;
        long hour = State.now() / 3600 * 3600;
        for (JsonElement e : seed.getAsJsonArray()) {
            Activity a = new Gson().fromJson(e, Activity.class);
            long start = hour + Long.parseLong(State.str(e.getAsJsonObject(), "start_in_hours")) * 3600;
            a.starttime = time(start);
            a.endtime = time(start + Long.parseLong(State.str(e.getAsJsonObject(), "hours")) * 3600);
            a.add_time = State.now() - Long.parseLong(State.str(e.getAsJsonObject(), "added_hours_ago")) * 3600;
            ev.activities.put(a.activity_id, a);
        }
        return ev;
    }

    static void register(Router r, State s) {
        s.cards.put("activity", (id, viewer) -> {
            Activity a = of(s).activities.get(id);
            return a == null ? null : card(s, a);
        });
        r.on("activity/list", q -> {
            String type = q.p("type"), status = q.p("status");
            User me = type.equals("1") || type.equals("2") ? q.need() : q.user;
            List<Activity> all = new ArrayList<>();
            for (Activity a : of(s).activities.values()) {
                String shown = shown(a);
                boolean keep;
                if (type.equals("1")) {
                    keep = a.customer_id.equals(me.customer_id) && (status.equals("0") || status.isEmpty()
                            || status.equals("1") && (shown.equals("1") || shown.equals("2") || shown.equals("5"))
                            || status.equals("2") && shown.equals("3") || status.equals("3") && shown.equals("4"));
                } else if (type.equals("2")) {
                    keep = enrollee(a, me) != null;
                } else {
                    keep = (shown.equals("1") || shown.equals("2") || shown.equals("5"))
                            && (status.equals("0") || status.isEmpty() || status.equals(shown));
                }
                if (keep) all.add(a);
            }
            // newest first
            all.sort((a, b) -> Long.compare(b.add_time, a.add_time));
            List<Object> items = new ArrayList<>();
            for (Activity a : Router.slice(all, q.page("page"))) items.add(card(s, a));
            return obj("count", String.valueOf(all.size()), "items", items);
        });
        r.on("activity/detail", q -> {
            Activity a = visible(s, q);
            if (q.user == null || !q.user.customer_id.equals(a.customer_id)) a.view_count++;
            return detail(s, a, q.user);
        });
        r.user("activity/modify", q -> detail(s, owned(s, q), q.user));
        r.on("activity/h5", q -> page(s, find(s, q.p("activity_id")), s.users.get(q.p("customer_id"))));
        r.user("activity/edit", q -> {
            User u = q.user;
            if (u.auth_code.isEmpty()) throw new ApiError(400, "认证用户才能发布活动");
            if (q.p("cover").isEmpty()) throw new ApiError(400, "封面图片不能为空！");
            if (q.p("title").isEmpty()) throw new ApiError(400, "活动主题不能为空！");
            if (q.p("starttime").isEmpty()) throw new ApiError(400, "开始时间不能为空！");
            if (q.p("endtime").isEmpty()) throw new ApiError(400, "结束时间不能为空！");
            if (q.p("province_id").isEmpty()) throw new ApiError(400, "举办地点不能为空！");
            if (q.p("address").isEmpty()) throw new ApiError(400, "详细地址不能为空！");
            if (q.p("telphone").isEmpty()) throw new ApiError(400, "联系电话不能为空！");
            if (parse(q.p("starttime")) == 0 || parse(q.p("endtime")) == 0) throw new ApiError(400, "时间格式错误");
            if (parse(q.p("starttime")) > parse(q.p("endtime"))) throw new ApiError(400, "开始时间不能大于结束时间");
            Activity a;
            if (q.p("id").isEmpty()) {
                a = new Activity();
                a.activity_id = s.newId();
                a.customer_id = u.customer_id;
                a.add_time = State.now();
                of(s).activities.put(a.activity_id, a);
            } else {
                a = find(s, q.p("id"));
                if (!a.customer_id.equals(u.customer_id) || a.status.equals("6")) throw new ApiError(400, "无权编辑该活动");
                // a republished activity lists its description images anew
                a.images.clear();
            }
            a.title = q.p("title");
            a.cover = q.p("cover");
            a.content = q.p("content");
            a.starttime = q.p("starttime");
            a.endtime = q.p("endtime");
            a.lastend = q.p("lastend").equals("1") ? "1" : "0";
            a.address = q.p("address");
            a.address_id = q.p("address_id");
            a.province_id = q.p("province_id");
            a.province_name = q.p("province_name").isEmpty() ? s.region(a.province_id) : q.p("province_name");
            a.city_id = q.p("city_id");
            a.city_name = q.p("city_name").isEmpty() ? s.region(a.city_id) : q.p("city_name");
            a.area_id = q.p("area_id");
            a.area_name = q.p("area_name").isEmpty() ? s.region(a.area_id) : q.p("area_name");
            a.cost = q.p("cost").isEmpty() ? "0" : q.p("cost");
            a.enrollment = String.valueOf(Math.max(0, (int) UserApi.money(q.p("enrollment"))));
            a.telphone = q.p("telphone");
            a.extra_info = labels(q.p("extra_info"));
            a.status = "3";
            a.memo = "";
            q.message = "发布成功，请等待审核";
            return obj("activity_id", a.activity_id);
        });
        r.user("activity/uploadImage", q -> {
            Activity a = owned(s, q);
            if (q.p("url").isEmpty()) throw new ApiError(400, "图片地址为空");
            a.images.add(q.p("url"));
            return null;
        });
        r.user("activity/overview", q -> {
            Activity a = owned(s, q);
            return obj("cover", s.abs(a.cover), "title", a.title, "enrollment", String.valueOf(a.enrollees.size()),
                    "view_count", String.valueOf(a.view_count), "is_end", ended(a) ? "1" : "0",
                    "enroll_is_full", full(a) ? "1" : "0", "enroll_status", a.enroll_status);
        });
        r.user("activity/changeEnrollStatus", q -> {
            Activity a = owned(s, q);
            boolean open = q.p("enroll_status").equals("1");
            if (!a.status.equals("1")) throw new ApiError(400, "活动未通过审核");
            if (open && ended(a)) throw new ApiError(400, "活动已结束无法开启报名");
            if (open && full(a)) throw new ApiError(400, "报名人数已满");
            a.enroll_status = open ? "1" : "0";
            q.message = open ? "已开启报名" : "已关闭报名";
            return obj("status", shown(a));
        });
        r.user("activity/delete", q -> {
            Activity a = owned(s, q);
            a.status = "6";
            q.message = "删除活动成功";
            return null;
        });
        r.user("activity/enroll", q -> {
            Activity a = visible(s, q);
            if (enrollee(a, q.user) != null) throw new ApiError(400, "您已报名该活动");
            String shown = shown(a);
            if (shown.equals("5")) throw new ApiError(400, "报名人数已满");
            if (!shown.equals("1")) throw new ApiError(400, "报名已结束");
            if (q.p("name").isEmpty() || q.p("telphone").isEmpty()) throw new ApiError(400, "请完善您的信息");
            Map<String, String> extra = new LinkedHashMap<>();
            if (!q.p("extra_info").isEmpty()) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(q.p("extra_info")).getAsJsonObject().entrySet()) {
                        extra.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString().trim());
                    }
                } catch (RuntimeException e) {
                    throw new ApiError(400, "报名信息格式错误");
                }
            }
            for (String label : a.extra_info) {
                String v = extra.get(label.replace(" ", ""));
                if (v == null || v.isEmpty()) throw new ApiError(400, "请完善您的信息");
            }
            Enrollee n = new Enrollee();
            n.customer_id = q.user.customer_id;
            n.name = q.p("name");
            n.gender = q.p("gender");
            n.telphone = q.p("telphone");
            n.extra_info = extra;
            n.time = State.now();
            a.enrollees.add(n);
            q.message = "报名成功";
            return obj("aid", a.activity_id, "type", shown(a), "status", "1");
        });
        r.user("activity/enrollments", q -> {
            Activity a = owned(s, q);
            List<Object> items = new ArrayList<>();
            for (Enrollee n : a.enrollees) {
                User u = ContentApi.author(s, n.customer_id);
                items.add(obj("customer_id", n.customer_id, "name", n.name, "nice_name", u.nice_name, "telphone", n.telphone,
                        "gender", n.gender, "thrumb_img", s.abs(u.thrumb_img), "auth_type", u.auth_type, "user_type", u.user_type));
            }
            return obj("count", String.valueOf(items.size()), "items", items);
        });
        r.user("activity/export_enrollments", q -> {
            Activity a = owned(s, q);
            String email = q.p("email");
            if (email.isEmpty()) throw new ApiError(400, "请输入您的邮箱！");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "导出邮箱失败，请检查邮箱是否正确");
            if (a.enrollees.isEmpty()) throw new ApiError(400, "还没有报名的名单哦!");
            StringBuilder b = new StringBuilder("姓名,性别,电话");
            for (String label : a.extra_info) b.append(',').append(label);
            for (Enrollee n : a.enrollees) {
                b.append('\n').append(n.name).append(',').append(n.gender.equals("1") ? "男" : n.gender.equals("0") ? "女" : "")
                        .append(',').append(n.telphone);
                for (String label : a.extra_info) b.append(',').append(n.extra_info.getOrDefault(label.replace(" ", ""), ""));
            }
            Export x = new Export();
            x.activity_id = a.activity_id;
            x.customer_id = q.user.customer_id;
            x.email = email;
            x.text = b.toString();
            x.time = State.now();
            of(s).exports.add(x);
            System.out.println("[stubserver] enrolment list of activity " + a.activity_id + " for " + email + ":\n" + x.text);
            q.message = "导出成功";
            return obj("status", "1");
        });
    }

    /**
     * Ends a review of an activity (the review desk is not part of the app): approves it, or refuses it
     * with a reason the organiser sees on the failure page.
     */
    public static void review(State s, String activityId, boolean pass, String memo) {
        synchronized (s) {
            Activity a = find(s, activityId);
            a.status = pass ? "1" : "4";
            a.memo = pass ? "" : memo;
        }
    }

    // ---- status

    /** The status the cards show (contract 0.6 ActivityCard). */
    static String shown(Activity a) {
        if (!a.status.equals("1")) return a.status;
        if (ended(a) || closed(a) || a.enroll_status.equals("0")) return "2";
        return full(a) ? "5" : "1";
    }

    static boolean ended(Activity a) {
        return State.now() >= parse(a.endtime);
    }

    /** Enrolment ends when the activity starts, or when it ends with lastend "1". */
    private static boolean closed(Activity a) {
        return State.now() >= parse(a.lastend.equals("1") ? a.endtime : a.starttime);
    }

    static boolean full(Activity a) {
        int max = (int) UserApi.money(a.enrollment);
        return max > 0 && a.enrollees.size() >= max;
    }

    static Enrollee enrollee(Activity a, User u) {
        if (u != null) for (Enrollee n : a.enrollees) if (n.customer_id.equals(u.customer_id)) return n;
        return null;
    }

    // ---- lookups

    static Activity find(State s, String id) {
        Activity a = of(s).activities.get(id);
        if (a == null) throw new ApiError(400, "活动不存在");
        return a;
    }

    /** The activity of `activity_id` as the caller may see it: under review or refused only for its owner. */
    private static Activity visible(State s, Router.Req q) {
        Activity a = find(s, q.p("activity_id"));
        if (a.status.equals("6")) throw new ApiError(400, "活动已删除");
        boolean own = q.user != null && q.user.customer_id.equals(a.customer_id);
        if (!own && a.status.equals("3")) throw new ApiError(400, "活动正在审核中");
        if (!own && a.status.equals("4")) throw new ApiError(400, "活动未通过审核");
        return a;
    }

    /** The caller's own activity of `activity_id`. */
    private static Activity owned(State s, Router.Req q) {
        Activity a = find(s, q.p("activity_id"));
        if (!a.customer_id.equals(q.need().customer_id)) throw new ApiError(400, "无权操作该活动");
        if (a.status.equals("6")) throw new ApiError(400, "活动已删除");
        return a;
    }

    // ---- replies

    /** ActivityCard (contract 0.6). */
    static Map<String, Object> card(State s, Activity a) {
        User u = ContentApi.author(s, a.customer_id);
        return obj("activity_id", a.activity_id, "title", a.title, "cover", s.abs(a.cover), "starttime", a.starttime,
                "endtime", a.endtime, "address", a.address, "status", shown(a), "customer_id", a.customer_id,
                "nice_name", u.nice_name, "thrumb_img", s.abs(u.thrumb_img), "cus_sign", u.cus_sign,
                "auth_type", u.auth_type, "user_type", u.user_type);
    }

    /** ActivityDetail (activity/detail, activity/modify). */
    private static Map<String, Object> detail(State s, Activity a, User viewer) {
        return obj("id", a.activity_id, "activity_id", a.activity_id, "title", a.title, "cover", s.abs(a.cover),
                "content", a.content, "starttime", a.starttime, "endtime", a.endtime, "lastend", a.lastend,
                "address", a.address, "address_id", a.address_id, "province_id", a.province_id,
                "province_name", a.province_name, "city_id", a.city_id, "city_name", a.city_name, "area_id", a.area_id,
                "area_name", a.area_name, "cost", a.cost, "enrollment", a.enrollment, "telphone", a.telphone,
                "extra_info", a.extra_info, "memo", a.memo, "nice_name", ContentApi.author(s, a.customer_id).nice_name,
                "status", shown(a), "enrolled", enrollee(a, viewer) == null ? "0" : "1",
                "detail_url", s.abs("activity/h5?activity_id=" + a.activity_id));
    }

    /** The H5 detail page the app shows under the enrol button. */
    private static Router.Raw page(State s, Activity a, User viewer) {
        User owner = ContentApi.author(s, a.customer_id);
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(a.content), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            text = a.content;
        }
        StringBuilder b = new StringBuilder("<p><img style=\"width:100%\" src=\"" + esc(s.abs(a.cover)) + "\"></p>");
        String max = a.enrollment.equals("0") ? "不限" : a.enrollment + "人";
        b.append("<p>时间：").append(esc(a.starttime)).append(" - ").append(esc(a.endtime)).append("</p>")
                .append("<p>地点：").append(esc(a.province_name + a.city_name + a.area_name + " " + a.address)).append("</p>")
                .append("<p>费用：").append(UserApi.money(a.cost) == 0 ? "免费" : "¥" + esc(a.cost)).append("</p>")
                .append("<p>已报名：").append(a.enrollees.size()).append(" / ").append(max).append("</p>")
                .append("<p>主办：<a href=\"?pritaniaType=shop_home&id=").append(esc(owner.customer_id)).append("&userType=")
                .append(esc(owner.user_type)).append("\">").append(esc(owner.nice_name)).append("</a></p>")
                .append("<p>联系电话：<a href=\"tel:").append(esc(a.telphone)).append("\">").append(esc(a.telphone)).append("</a></p>");
        if (viewer != null && enrollee(a, viewer) != null) b.append("<p>您已报名</p>");
        b.append("<div>").append(esc(text).replace("\n", "<br>")).append("</div>");
        for (String img : a.images) b.append("<p><img style=\"width:100%\" src=\"").append(esc(s.abs(img))).append("\"></p>");
        return Router.html(a.title, b.toString());
    }

    // ---- helpers

    /** The extra field labels from activity/edit: a JSON array, or "". */
    private static List<String> labels(String json) {
        List<String> out = new ArrayList<>();
        if (json.isEmpty()) return out;
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                String label = e.getAsString().trim();
                if (!label.isEmpty() && !out.contains(label)) out.add(label);
            }
        } catch (RuntimeException e) {
            throw new ApiError(400, "报名选项格式错误");
        }
        return out;
    }

    static String time(long unixSeconds) {
        return new SimpleDateFormat(TIME).format(new java.util.Date(unixSeconds * 1000));
    }

    /** Unix seconds of a "yyyy-MM-dd HH:mm" time; a time that can't be read counts as long past. */
    static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
