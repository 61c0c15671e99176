package com.pritania.word.application;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.pritania.word.utils.SharePreferceUtils;

import org.litepal.LitePal;

/**
 * The app's Application: holds the process-wide instance that utilities use as their Context,
 * and the two server address prefixes that HttpUrls builds every address from.
 */
public class BaseApplication extends Application {

    /**
     * API address prefix. The system property "pritania.hostUrl2" replaces it (a stand-in server
     * on this machine, e.g. "http://127.0.0.1:8080/"); without it the address in HttpUrls.hostUrl2
     * stands. The default is written out here rather than read from HttpUrls because HttpUrls
     * reads this field while it initializes, and each class reading the other first would leave
     * one of them null. The property may name up to three addresses, separated by commas: the
     * servers "1", "2" and "3" of the switch in SetActivity (prefs "domain"), which onCreate picks
     * from before HttpUrls builds its addresses; the first one also stands for HttpUrls.hostUrl2.
     */
    public static String hostUrl2 = host("1");

    /**
     * Web page address prefix, set by "pritania.hostmbUrl"; the default is HttpUrls.mbUrl.
     */
    public static String hostmbUrl = System.getProperty("pritania.hostmbUrl", "https://mb.store.example/");

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        hostUrl2 = host(SharePreferceUtils.getString("domain"));
        // Search history and goods filters are stored through LitePal.
        LitePal.initialize(this);
    }

    /** The address of server "1", "2" or "3" that "pritania.hostUrl2" names; the first for any other. */
    public static String host(String domain) {
        String[] hosts = System.getProperty("pritania.hostUrl2", "https://api.store.example/").split(",");
        int i = "2".equals(domain) ? 1 : "3".equals(domain) ? 2 : 0;
        return hosts[i < hosts.length ? i : 0].trim();
    }

    /** Whether the address is a page of this app's web or API host, the only pages a link from outside may open. */
    public static boolean isOwnPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(hostmbUrl).getHost()) || host.equals(Uri.parse(hostUrl2).getHost()));
    }
}
