// Stand-in for the app's API server (stubs/, not part of the app): app_client/*, app/*, func/*, log/*
// (contract section 2) - version check against the seed's newest version (and its APK, made here),
// banners, tab icons, coupons to collect, share texts, splash ad, daily sign-in, and the
// launch/share/click/log-upload records.
package stubserver;

import static stubserver.Router.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.State.User;

class AppApi {
    static void register(Router r, State s) {
        r.on("app_client/checkClientVersion", q -> {
            JsonObject v = s.app().getAsJsonObject("newest_version");
            String newest = State.str(v, "version"), forced = State.str(v, "is_update");
            boolean offer = compare(newest, q.p("version")) > 0
                    && !(forced.equals("0") && newest.equals(s.ignoredVersions.get(ignoreKey(q))));
            return obj("is_new", offer ? "0" : "1", "server_download_url", s.abs(State.str(v, "server_download_url")),
                    "update_text", State.str(v, "update_text"), "is_update", forced,
                    "quick_login", State.str(s.app(), "quick_login"), "open", "1", "url", "");
        });
        r.on("app_client/ignoreVersion", q -> {
            JsonObject v = s.app().getAsJsonObject("newest_version");
            if (State.str(v, "is_update").equals("1")) throw new ApiError(400, "该版本必须更新");
            s.ignoredVersions.put(ignoreKey(q), State.str(v, "version"));
            return null;
        });
        String apkPath = State.str(s.app().getAsJsonObject("newest_version"), "server_download_url");
        if (!apkPath.isEmpty()) r.on(apkPath, q -> new Router.Raw(200, "application/vnd.android.package-archive", apk(APP_PACKAGE)));
        r.on("app/banner", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (State.str(b, "position").equals(q.p("type")) && live(b)) {
                    out.add(obj("banner_id", State.str(b, "banner_id"), "banner_name", State.str(b, "banner_name"),
                            "banner_link", link(s, b), "main_pic", s.abs(State.str(b, "main_pic")), "share", share(s, b)));
                }
            }
            return out;
        });
        r.on("app/checkBanner", q -> {
            JsonObject b = null;
            for (JsonElement e : s.list("banners")) if (State.str(e.getAsJsonObject(), "banner_id").equals(q.p("banner_id"))) b = e.getAsJsonObject();
            String status = b == null || !live(b) ? "2" : State.str(b, "need_login").equals("1") && q.user == null ? "1" : "0";
            q.message = status.equals("2") ? "活动已结束" : status.equals("1") ? "请先登录" : "";
            return obj("banner_id", q.p("banner_id"), "status", status, "message", q.message,
                    "type", State.str(b, "type"), "banner_link", b == null ? "" : link(s, b), "banner_name", State.str(b, "banner_name"),
                    "user_type", State.str(b, "user_type"), "share", share(s, b));
        });
        r.on("app/icons", q -> {
            JsonElement icons = s.app().get("icons");
            if (icons == null || !icons.isJsonObject()) return null;
            Map<String, Object> nav = obj();
            for (Map.Entry<String, JsonElement> e : icons.getAsJsonObject().entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                nav.put(e.getKey(), obj("url", s.abs(State.str(t, "url")), "color", State.str(t, "color")));
            }
            return obj("iconList", obj("bottomNav", nav));
        });
        r.user("app/receiveCoupon", q -> {
            String id = q.p("coupon_id");
            JsonObject c = s.coupon(id);
            if (c == null) throw new ApiError(400, "优惠券不存在");
            if (!live(c)) throw new ApiError(400, "优惠券已过期");
            List<State.UserCoupon> mine = s.coupons.computeIfAbsent(q.user.customer_id, k -> new ArrayList<>());
            for (State.UserCoupon u : mine) if (u.coupon_id.equals(id)) throw new ApiError(400, "您已领取过该优惠券");
            State.UserCoupon u = new State.UserCoupon();
            u.id = s.newId();
            u.coupon_id = id;
            u.time = State.now();
            mine.add(u);
            q.message = "领取成功";
            return null;
        });
        r.on("app/shareInfo", q -> {
            JsonObject shares = s.app().getAsJsonObject("shares");
            JsonElement sh = shares == null ? null : shares.get(q.p("type"));
            return obj("share", share(s, sh == null ? null : sh.getAsJsonObject()));
        });
        r.on("func/launch", q -> record(s.launches, q, "type", "app_type"));
        r.on("func/sharelog", q -> record(s.shareLogs, q, "type", "object_id", "sns"));
        r.on("log/click_count", q -> record(s.clicks, q, "column", "type", "content", "other"));
        r.on("func/saveAppLog", q -> {
            for (Router.Part f : q.files) {
                if (f.name.equals("log")) {
                    s.appLogs.add(obj("name", f.filename, "appType", q.p("appType"), "bytes", f.bytes, "time", State.now()));
                    q.message = "感谢你的反馈";
                    return obj("status", 1);
                }
            }
            throw new ApiError(400, "没有收到日志文件");
        });
        r.on("func/daily_sign", q -> {
            User u = q.user;
            String today = State.day(State.now());
            if (u == null || s.signDays.getOrDefault(u.customer_id, List.of()).contains(today)) return obj("open", "1", "url", "");
            s.signDays.computeIfAbsent(u.customer_id, k -> new ArrayList<>()).add(today);
            return obj("open", "0", "url", s.abs("page/daily_sign?customer_id=" + u.customer_id));
        });
        r.on("func/ad", q -> {
            JsonObject ad = s.app().getAsJsonObject("ad");
            boolean open = State.str(ad, "open").equals("0");
            return obj("open", open ? "0" : "1", "url", open ? s.abs("page/ad") : "", "share", share(s, ad));
        });
        r.on("func/checkEnv", q -> obj("ok", State.str(s.app(), "env_ok")));
    }

    private static final String APP_PACKAGE = "com.pritania.word";

    /**
     * The newest version's download: an APK holding only a binary AndroidManifest.xml
     * (<manifest package=".."><application/></manifest>), enough for an installer to read whose it is.
     */
    static byte[] apk(String pkg) {
        String[] strings = {"manifest", "package", pkg, "application"};
        ByteArrayOutputStream pool = new ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            byte[] b = strings[i].getBytes(StandardCharsets.UTF_8);
            offsets[i] = pool.size();
            pool.write(strings[i].length());
            pool.write(b.length);
            pool.write(b, 0, b.length);
            pool.write(0);
        }
        while (pool.size() % 4 != 0) pool.write(0);
        int poolSize = 28 + 4 * strings.length + pool.size();
        ByteBuffer x = ByteBuffer.allocate(8 + poolSize + (36 + 20) + 24 + 36 + 24).order(ByteOrder.LITTLE_ENDIAN);
        x.putShort((short) 0x0003).putShort((short) 8).putInt(x.capacity());
        x.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize)
                .putInt(strings.length).putInt(0).putInt(1 << 8).putInt(28 + 4 * strings.length).putInt(0);
        for (int o : offsets) x.putInt(o);
        x.put(pool.toByteArray());
        startElement(x, 0, 1).putInt(-1).putInt(1).putInt(2).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(2);
        startElement(x, 3, 0);
        endElement(x, 3);
        endElement(x, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(x.array());
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A start-element node (no namespace) of string `name` with `attributes` 20-byte attributes to follow. */
    private static ByteBuffer startElement(ByteBuffer x, int name, int attributes) {
        return x.putShort((short) 0x0102).putShort((short) 16).putInt(36 + 20 * attributes).putInt(1).putInt(-1)
                .putInt(-1).putInt(name).putShort((short) 20).putShort((short) 20).putShort((short) attributes)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
    }

    private static void endElement(ByteBuffer x, int name) {
        x.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(name);
    }

    /** Appends the named fields (and the caller) to a record list; the app reads only status == 1. */
    private static Object record(List<Map<String, Object>> into, Router.Req q, String... names) {
        Map<String, Object> row = obj("customer_id", q.user == null ? "" : q.user.customer_id, "time", State.now());
        for (String n : names) row.put(n, q.p(n));
        into.add(row);
        return obj("status", 1);
    }

    private static String ignoreKey(Router.Req q) {
        return q.user != null ? q.user.customer_id : "device:" + q.p("device_id");
    }

    /** Compares dotted versions ("1.10" > "1.9"); non-numbers count as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(num(x, i), num(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A seed record with an `end_time` (unix seconds, 0 = none) not yet passed. */
    static boolean live(JsonObject o) {
        String end = State.str(o, "end_time");
        return end.isEmpty() || end.equals("0") || Long.parseLong(end) > State.now();
    }

    private static String link(State s, JsonObject b) {
        return State.str(b, "type").equals("url") ? s.abs(State.str(b, "banner_link")) : State.str(b, "banner_link");
    }

    /** WebShare (contract 0.6) from a seed record's `share` object, or the record itself. */
    static Map<String, Object> share(State s, JsonObject o) {
        JsonObject sh = o != null && o.has("share") ? o.getAsJsonObject("share") : o;
        return obj("can_share", State.str(sh, "can_share").equals("1") ? "1" : "0", "share_title", State.str(sh, "share_title"),
                "share_url", s.abs(State.str(sh, "share_url")), "share_desc", State.str(sh, "share_desc"),
                "share_img", s.abs(State.str(sh, "share_img")));
    }
}
