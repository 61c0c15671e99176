package com.pritania.word.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.pritania.word.application.BaseApplication;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Device id sent as device_id with every signed request.
 */
public class DeviceIDUtils {

    /**
     * An id built from the device's build fields and its Android id, so it stays the same for this
     * app on this device without needing a phone permission. It is stored as the "device_id"
     * preference the requests read, the first time it is made.
     */
    public static String getUniquePsuedoID() {
        String androidId = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String source = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + androidId;
        String id = UUID.nameUUIDFromBytes(source.getBytes(Charset.forName("UTF-8"))).toString();
        if (TextUtils.isEmpty(SharePreferceUtils.getString("device_id"))) {
            SharePreferceUtils.saveString("device_id", id);
        }
        return id;
    }
}
