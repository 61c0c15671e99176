// Stand-in for the app's API server (stubs/, not part of the app): all data it holds, in memory, as
// plain public fields. Loaded from /stubserver/seed.json only for what the app has no way to create
// (accounts, regions, banners, coupons, notices ...); the rest is made by the calls themselves.
// Areas added later keep their data in new fields here, or under their own key in `more`; the
// seed-only records of the `app` object are read from `seed` on every call, so tests may edit them.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import static stubserver.Router.obj;

public class State {
    public static class User {
        public String customer_id = "", phone = "", email = "", password = "", nice_name = "", thrumb_img = "",
                user_bg_img = "", cus_sign = "", sex = "", birth_day = "", province_id = "", city_id = "",
                area_id = "", auth_code = "", auth_type = "", user_type = "0", user_level = "0";
        /** Unix seconds of registration. */
        public long reg_time;
        /** Number of the user's dynamics; kept by the sns area. */
        public int dy_count;
        /** Red-packet balance ("12.50") an order may take off its amount (OrderApi); seed accounts may have one. */
        public String redpacket = "0.00";
        /** Linked WeChat ("1"), QQ ("2"), Weibo ("3") accounts, by type. */
        public Map<String, Social> social = new LinkedHashMap<>();
    }

    public static class Social {
        public String type, openid, unionid, accessToken, refreshToken, headimgurl, sex, nice_name;
    }

    /** Serialised as it is (contract 0.6 Address). */
    public static class Address {
        public String delivery_id, reciver_name, telphone, province_id, prov_name, city_id, city_name, area_id,
                area_name, delivery_detail, is_default = "0";
    }

    /** Serialised as it is (user/message item); `id` is the content it is about. */
    public static class Message {
        public String id, type, customer_id, user_name, userface, auth_type, user_type, time, content, post_title,
                cover, is_video;
    }

    /** A coupon in a user's wallet; `id` is the user_coupon_id an order sends, status "0" unused, "1" used. */
    public static class UserCoupon {
        public String id, coupon_id, status = "0";
        public long time;
    }

    public static class Code {
        public String account, type, code;
        public long expires;
    }

    /** An object uploaded with the OSS SDK, by key. */
    public static class Stored {
        public String type;
        public byte[] bytes;
    }

    /** An article or video (contract 0.6 Article; content area, seed "articles"); post_date unix seconds. */
    public static class Article {
        public String post_id = "", post_title = "", post_content = "", thumb_img = "", is_video = "0",
                video_duration = "", cate_id = "", customer_id = "";
        public long post_date;
        public int view_count, like_count;
        public List<String> goods_ids = new ArrayList<>();
        /** customer_ids that liked it (one like each). */
        public Set<String> likers = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    /** A subject (special topic) of a shop with its goods (content area, seed "subjects"). */
    public static class Subject {
        public String subject_id = "", subject_name = "", subject_intro = "", bg_img = "", customer_id = "";
        public long time;
        public int view_count, like_count;
        public List<String> goods_ids = new ArrayList<>();
        public Set<String> likers = new LinkedHashSet<>();
    }

    /** A community post (sns area, seed "dynamics"); content Base64 as the app sent it. */
    public static class Dynamic {
        public String dynamic_id = "", customer_id = "", content = "", lontude = "", latude = "", location = "";
        public List<String> imgs = new ArrayList<>();
        public long post_time;
        public int like_count;
        public boolean is_top;
        public Set<String> likers = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    /** A comment on an article or dynamic; content Base64; at_cus_id "0" for a top-level comment. */
    public static class Comment {
        public String id = "", customer_id = "", at_cus_id = "0", at_cus_name = "", content = "";
        public long time;
    }

    public final JsonObject seed;
    /** "http://127.0.0.1:PORT/", set at start. */
    public String base = "";
    public final Map<String, User> users = new LinkedHashMap<>();
    /** token -> customer_id; a token is only valid while it is here. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone or e-mail -> its latest one-time code (kept when used up, with expires 0). */
    public final Map<String, Code> codes = new HashMap<>();
    /** customer_id -> (followed customer_id -> unix seconds), newest last. */
    public final Map<String, LinkedHashMap<String, Long>> follows = new HashMap<>();
    public final Map<String, List<Address>> addresses = new HashMap<>();
    /** customer_id -> messages to that user, newest last. */
    public final Map<String, List<Message>> messages = new HashMap<>();
    public final Map<String, List<UserCoupon>> coupons = new HashMap<>();
    /** customer_id -> ("type:id" -> unix seconds), type "1" article, "2" goods; newest last. */
    public final Map<String, LinkedHashMap<String, Long>> collections = new HashMap<>();
    /** customer_id (or "device:" + device_id) -> newest version it chose to ignore. */
    public final Map<String, String> ignoredVersions = new HashMap<>();
    /** customer_id -> days ("yyyy-MM-dd") it signed in daily. */
    public final Map<String, List<String>> signDays = new HashMap<>();
    /** AccessKeyId of each STS credential handed out -> customer_id. */
    public final Map<String, String> stsKeys = new HashMap<>();
    public final Map<String, Stored> objects = new LinkedHashMap<>();
    /** Records: func/launch, func/sharelog, log/click_count, func/saveAppLog, user/suggest. */
    public final List<Map<String, Object>> launches = new ArrayList<>(), shareLogs = new ArrayList<>(),
            clicks = new ArrayList<>(), appLogs = new ArrayList<>(), suggestions = new ArrayList<>();
    /**
     * Card makers by kind ("goods", "article" ...), registered by the areas that hold that content:
     * (id, viewer or null) -> the card's JSON object, or null when there is no such item.
     */
    public final Map<String, BiFunction<String, User, Map<String, Object>>> cards = new HashMap<>();
    /** Free room for areas added later. */
    public final Map<String, Object> more = new HashMap<>();
    /** Articles and videos by post_id, subjects by subject_id (ContentApi). */
    public final Map<String, Article> articles = new LinkedHashMap<>();
    public final Map<String, Subject> subjects = new LinkedHashMap<>();
    /** Dynamics by dynamic_id (SnsApi). */
    public final Map<String, Dynamic> dynamics = new LinkedHashMap<>();
    /** Search keyword -> times searched, for search/keywords (SearchApi). */
    public final Map<String, Integer> searchCounts = new HashMap<>();

    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    State() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed /stubserver/seed.json not on the class path", e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new Gson().fromJson(e, User.class);
            users.put(u.customer_id, u);
        }
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public String random(int chars) {
        StringBuilder b = new StringBuilder();
        while (b.length() < chars) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String day(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(unixSeconds * 1000));
    }

    /** A url as sent to the app: relative seed paths are served by this server. */
    public String abs(String url) {
        if (url == null || url.isEmpty() || url.matches("^[a-z]+:.*")) return url == null ? "" : url;
        return base + (url.startsWith("/") ? url.substring(1) : url);
    }

    // ---- seed helpers

    public JsonObject app() {
        return seed.getAsJsonObject("app");
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public JsonArray list(String key) {
        JsonElement e = app().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Region name of a GB/T 2260 code from the seed's region table, "" if unknown. */
    public String region(String id) {
        return str(seed.getAsJsonObject("regions"), id);
    }

    // ---- accounts and sessions

    public User userByToken(String token) {
        String id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The user whose phone or e-mail is `account`. */
    public User byAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values()) if (account.equals(u.phone) || account.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    public User newUser(String phone, String email, String password) {
        User u = new User();
        u.customer_id = newId();
        u.phone = phone;
        u.email = email;
        u.password = password;
        u.nice_name = !phone.isEmpty() ? "茶友" + phone.substring(Math.max(0, phone.length() - 4)) : email.split("@")[0];
        u.reg_time = now();
        users.put(u.customer_id, u);
        return u;
    }

    /** Opens a session: a new token. */
    public String login(User u) {
        String token = random(32);
        tokens.put(token, u.customer_id);
        return token;
    }

    /** UserRecord (contract 0.6), what login-type replies return. */
    public Map<String, Object> record(User u, String token) {
        return obj("customer_id", u.customer_id, "customer_name", u.nice_name, "token", token, "cus_telphone", u.phone,
                "cus_email", u.email, "auth_code", u.auth_code, "user_level", u.user_level);
    }

    /** Makes a 6-digit code for (account, type), valid 10 minutes, and logs it. */
    public String newCode(String account, String type) {
        Code c = new Code();
        c.account = account;
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = now() + 600;
        codes.put(account, c);
        System.out.println("[stubserver] code for " + account + " (type " + type + "): " + c.code);
        return c.code;
    }

    /** Uses up the code sent to `account` for `type`, or refuses. */
    public void useCode(String account, String type, String code) {
        Code c = codes.get(account);
        if (c == null || !c.type.equals(type) || !c.code.equals(code) || c.expires < now()) {
            throw new ApiError(400, "验证码错误或已过期");
        }
        c.expires = 0;
    }

    // ---- social graph and messages

    public boolean follows(String from, String to) {
        LinkedHashMap<String, Long> m = follows.get(from);
        return m != null && m.containsKey(to);
    }

    /** "0" not following, "1" following, "2" mutual, seen from `viewer`. */
    public String followStatus(User viewer, String target) {
        if (viewer == null || !follows(viewer.customer_id, target)) return "0";
        return follows(target, viewer.customer_id) ? "2" : "1";
    }

    /** user_type of `u` seen from `viewer`: "1" on one's own account (no follow button, own posts deletable), else the stored kind. */
    public String userType(User u, User viewer) {
        return viewer != null && viewer.customer_id.equals(u.customer_id) ? "1" : u.user_type;
    }

    /** Ids of the users following `id`, most recent first. */
    public List<String> fansOf(String id) {
        List<Map.Entry<String, Long>> fans = new ArrayList<>();
        follows.forEach((from, m) -> {
            if (m.containsKey(id)) fans.add(Map.entry(from, m.get(id)));
        });
        fans.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Long> e : fans) ids.add(e.getKey());
        return ids;
    }

    /** UserCard (contract 0.6) of `u` seen from `viewer` (may be null). */
    public Map<String, Object> card(User u, User viewer) {
        return obj("customer_id", u.customer_id, "user_id", u.customer_id, "nice_name", u.nice_name,
                "thrumb_img", abs(u.thrumb_img), "cus_sign", u.cus_sign, "auth_type", u.auth_type,
                "auth_code", u.auth_code, "user_type", userType(u, viewer), "is_follow", followStatus(viewer, u.customer_id),
                "fans_count", String.valueOf(fansOf(u.customer_id).size()));
    }

    /**
     * Adds a message-centre entry for `to` (type 1..8 of user/message) caused by `actor`; `id` is the
     * content it is about, `content` Base64 text. Nothing when a user acts on their own content.
     */
    public void addMessage(String to, String type, User actor, String id, String content, String postTitle,
                           String cover, String isVideo) {
        if (to == null || actor == null || to.equals(actor.customer_id) || !users.containsKey(to)) return;
        Message m = new Message();
        m.id = id;
        m.type = type;
        m.customer_id = actor.customer_id;
        m.user_name = actor.nice_name;
        m.userface = abs(actor.thrumb_img);
        m.auth_type = actor.auth_type;
        m.user_type = actor.user_type;
        m.time = String.valueOf(now());
        m.content = content == null ? "" : content;
        m.post_title = postTitle == null ? "" : postTitle;
        m.cover = cover == null ? "" : cover;
        m.is_video = isVideo == null ? "0" : isVideo;
        messages.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
    }

    public boolean isCollected(User viewer, String type, String id) {
        return viewer != null && collections.getOrDefault(viewer.customer_id, new LinkedHashMap<>()).containsKey(type + ":" + id);
    }

    /** The seed coupon (app.coupons) with this id, or null. */
    public JsonObject coupon(String couponId) {
        for (JsonElement e : list("coupons")) if (str(e.getAsJsonObject(), "coupon_id").equals(couponId)) return e.getAsJsonObject();
        return null;
    }
}
