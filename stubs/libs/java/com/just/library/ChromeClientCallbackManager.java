// Stand-in for AgentWeb's ChromeClientCallbackManager (com.just.library; not served by any registry
// here): only the page-title callback type the app declares.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
