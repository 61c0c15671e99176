// Stand-in for the app's API server (stubs/, not part of the app): aliyun/getSecurityToken and the
// object store it points the Aliyun OSS Android SDK at - this same server. The SDK PUTs to
// <url>/<bucket>/<key> for an IP endpoint (or <url>/<key> for a host name); both are stored under
// <key> and served back by GET <url>/<key>, which is the public address the app keeps. Also serves
// placeholder pictures for seed images: GET img/<name>.png[?c=RRGGBB&w=..&h=..].
package stubserver;

import static stubserver.Router.obj;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import javax.imageio.ImageIO;

class OssApi {
    static void register(Router r, State s) {
        r.user("aliyun/getSecurityToken", q -> {
            String id = "STS." + s.random(16), secret = s.random(32), token = s.random(64), role = "stub-upload:" + q.user.customer_id;
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            String expires = iso.format(new Date(System.currentTimeMillis() + 3600_000));
            s.stsKeys.put(id, q.user.customer_id);
            String arn = "acs:ram::stub:role/" + role;
            return obj("url", s.base.replaceAll("/$", ""),
                    "Credentials", obj("AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", token, "Expiration", expires),
                    "credentials", obj("accessKeyId", id, "accessKeySecret", secret, "securityToken", token, "expiration", expires),
                    "AssumedRoleUser", obj("Arn", arn, "AssumedRoleId", role),
                    "assumedRoleUser", obj("arn", arn, "assumedRoleId", role),
                    "RequestId", s.random(24));
        });
        r.fallback(q -> {
            if (q.method.equals("PUT")) {
                State.Stored o = new State.Stored();
                o.type = q.headers.containsKey("Content-Type") ? q.headers.get("Content-Type").get(0) : "application/octet-stream";
                o.bytes = q.body;
                s.objects.put(key(s, q.path), o);
                Router.Raw ok = new Router.Raw(200, "application/xml", new byte[0]);
                ok.headers.put("ETag", "\"" + md5(q.body) + "\"");
                ok.headers.put("x-oss-request-id", s.random(24));
                return ok;
            }
            State.Stored o = s.objects.get(key(s, q.path));
            if (o != null && (q.method.equals("GET") || q.method.equals("HEAD"))) return new Router.Raw(200, o.type, o.bytes);
            return null;
        });
        r.fallback(q -> q.path.startsWith("img/") && q.path.endsWith(".png") ? picture(q) : null);
    }

    /** The object key of an upload path: a leading seed bucket name (app.oss_buckets) is dropped. */
    private static String key(State s, String path) {
        int slash = path.indexOf('/');
        if (slash > 0) {
            for (JsonElement b : s.list("oss_buckets")) if (b.getAsString().equals(path.substring(0, slash))) return path.substring(slash + 1);
        }
        return path;
    }

    /** A solid picture in colour `c` (hex), or one picked from the name. */
    private static Router.Raw picture(Router.Req q) {
        int w = Math.min(1200, q.page("w") > 1 ? q.page("w") : 200), h = Math.min(1200, q.page("h") > 1 ? q.page("h") : 200);
        Color c;
        try {
            c = new Color(Integer.parseInt(q.p("c"), 16));
        } catch (NumberFormatException e) {
            c = Color.getHSBColor((q.path.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, c.getRGB());
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new ApiError(500, e.toString());
        }
        return new Router.Raw(200, "image/png", out.toByteArray());
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) hex.append(String.format("%02X", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
