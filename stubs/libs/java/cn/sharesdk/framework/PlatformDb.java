// Stand-in for ShareSDK's PlatformDb (cn.sharesdk; not served by any registry here): the signed-in
// account of one platform, as Platform.authorize() filled it.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getToken() {
        return get("token");
    }

    public long getExpiresIn() {
        String expires = get("expiresIn");
        return expires == null ? 0 : Long.parseLong(expires);
    }
}
