package com.pritania.word.application;

import android.app.Application;
import android.content.Context;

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
     * one of them null.
     */
    public static String hostUrl2 = System.getProperty("pritania.hostUrl2", "https://api.store.example/");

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
        // Search history and goods filters are stored through LitePal.
        LitePal.initialize(this);
    }
}
