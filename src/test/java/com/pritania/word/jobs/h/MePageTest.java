/*
 * Checks what the Me tab shows and the web pages it opens, using a user logged in for each test.
 * Profile values are written into the server's user record before MainActivity is built, so the
 * tab loads them when it opens. Each web entry opens WebViewActivity; its intent extras give the
 * bare URL and title, and the URL the web view loaded shows the parameters added to it. The expo
 * test also fetches that page over HTTP and checks its content.
 */
package com.pritania.word.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class MePageTest extends MeJobs {

    /** H1: the Me tab shows the stand-in's profile: name, signature, level card and counts. */
    @Test
    public void mePageShowsProfile() {
        State.User u = newUser("13900080011");
        State s = AppRun.server.state();
        // The profile is changed before meTab builds MainActivity, so the tab's first load picks
        // the values up.
        synchronized (s) {
            u.cus_sign = "品茶读书";
            u.user_level = "1";
            u.dy_count = 3;
            // One follow entry gives a follow count of 1; nobody follows this user, so the fan
            // count stays 0.
            s.follows.computeIfAbsent(u.customer_id, k -> new LinkedHashMap<>()).put("1", State.now());
        }
        MainActivity main = meTab();
        assertEquals(u.nice_name, text(main, R.id.layout_me_name));
        assertEquals("品茶读书", text(main, R.id.layout_me_content));
        assertEquals("3", text(main, R.id.me_post_release_num));
        assertEquals("1", text(main, R.id.me_follow_num));
        assertEquals("0", text(main, R.id.me_fan_num));
        // With user_level set to "1", the gold card is shown.
        assertTrue(main.findViewById(R.id.image_wede_gold_card).isShown());
    }

    /** H8: customer service opens the stand-in's contact page. */
    @Test
    public void customerService() {
        newUser("13900080012");
        WebViewActivity web = open(meTab(), R.id.setting_call, WebViewActivity.class);
        // The intent carries the bare page address, and the loaded URL adds a customer_id query.
        assertEquals(AppRun.server.url() + "common/contactUs", web.getIntent().getStringExtra("key_url"));
        assertEquals("Official customer services", web.getIntent().getStringExtra("key_title"));
        assertTrue(loaded(web).startsWith(AppRun.server.url() + "common/contactUs?customer_id="));
    }

    /** H9: the wallet opens the stand-in's wallet page for the logged-in user (the token goes along). */
    @Test
    public void wallet() {
        newUser("13900080013");
        WebViewActivity web = open(meTab(), R.id.me_purse, WebViewActivity.class);
        assertEquals(AppRun.server.url() + "user/wallet", web.getIntent().getStringExtra("key_url"));
        // The token is appended as a further query parameter, so it follows another parameter.
        assertTrue(loaded(web).contains("&token="));
    }

    /** H10: the expo ticket row from user/getTicket opens its page with the user's id appended. */
    @Test
    public void expoTicket() throws java.io.IOException {
        State.User u = newUser("13900080014");
        MainActivity main = meTab();
        LinearLayout expo = main.findViewById(R.id.linear_tea_expo);
        assertTrue(expo.isShown());
        assertEquals("  茶博会门票", ((android.widget.TextView) expo.findViewById(R.id.tv_tea_expo)).getText().toString());
        WebViewActivity web = open(main, expo.findViewById(R.id.rl_tea_expo), WebViewActivity.class);
        String url = web.getIntent().getStringExtra("key_url");
        // The expo row's URL already carries customer_id when the row hands it over.
        assertEquals(AppRun.server.url() + "page/tea-expo?customer_id=" + u.customer_id, url);
        assertEquals("茶博会门票", web.getIntent().getStringExtra("key_title"));
        // Fetches the loaded URL from the server and reads the whole body as UTF-8, so the page
        // itself is checked as well as its address.
        String page = new String(new java.net.URL(loaded(web)).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("茶博会门票预约"));
    }

    private static String loaded(WebViewActivity web) {
        // Robolectric's shadow reports the last URL this activity's web view was asked to load.
        return shadowOf(SettingsTest.webView(web)).getLastLoadedUrl();
    }
}
