/*
 * Robolectric tests of the in-app H5 screens, WebViewActivity and DialogWebViewActivity, as the
 * stub server serves them. Each test captures the intent a tap or startApp produced and builds the
 * activity from it. It then reads the URL its WebView last loaded and fetches that URL over HTTP
 * to check the page. Links parsed from the page are passed to the WebView's client, and the test
 * checks whether the client takes each one over and what it starts. The daily pop-up test relies
 * on Screens.opened, which each startApp refills.
 */
package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.jobs.b.Screens.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.DialogWebViewActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.State;

/** B13, B14: the in-app H5 pages and the daily pop-up, as the stand-in serves them. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** B13: the wallet opens in the H5 screen at the address built from hostmbUrl, with the session; the stand-in shows that user's wallet. */
    @Test
    public void walletPageIsTheUsersOwn() {
        State.User me = logInUser("13900002013");
        MainActivity main = startApp();
        main.findViewById(R.id.main_tab_me_layout).performClick();
        run(500);
        // Without this, the purse tap right after the tab tap would be dropped.
        Screens.rearm();
        main.findViewById(R.id.me_purse).performClick();
        // The purse tap starts WebViewActivity at once; key_url is only the server address plus
        // "user/wallet".
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(AppRun.server.url() + "user/wallet", open.getStringExtra("key_url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        String loaded = shadowOf(webView(page)).getLastLoadedUrl();
        // The screen appends the session as a query in this order: customer_id and user_id, both
        // the customer id, then in_app=1, device_id and token from shared preferences. For id 42
        // it begins "?customer_id=42&user_id=42&in_app=1".
        assertEquals(AppRun.server.url() + "user/wallet?customer_id=" + me.customer_id + "&user_id=" + me.customer_id
                + "&in_app=1&device_id=" + SharePreferceUtils.getString("device_id") + "&token=" + SharePreferceUtils.getString("token"), loaded);
        // Fetching the exact loaded URL lets the server render the page for the user named in the
        // query.
        String html = fetch(loaded);
        assertTrue(html.contains(me.nice_name + " 的优惠券"));
        assertTrue(html.contains("暂无优惠券"));
    }

    /** Links of a banner's page: an app link opens its screen, tel: the dialer; a plain link loads in place. */
    @Test
    public void pageLinksRouteThroughTheApp() {
        MainActivity main = startApp();
        Screens.tapBanner(main, 0);
        Intent open = Screens.next(main);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = webView(page);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The banner page must hold exactly two links: an app link to goods first, then a tel:
        // link.
        List<String> links = links(loaded);
        assertEquals(2, links.size());

        // True means the client handled the link itself; the goods link starts GoodsDetailActivity
        // with key_url "7".
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(0)));
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("7", goods.getStringExtra("key_url"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(1)));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // A plain server address returns false, so the WebView loads it in place and the screen
        // stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppRun.server.url() + "page/tea-expo"));
        assertFalse(page.isFinishing());
    }

    /** B14: the first start of the day pops up the sign-in page, which the stand-in counts; its close link closes it. */
    @Test
    public void dailySignPopsUpOncePerDay() {
        // A fresh account per test, so its sign-in record starts empty.
        State.User me = logInUser("13900002014");
        startApp();
        Intent pop = null;
        // If several pop-ups were opened, the last one found is kept.
        for (Intent i : Screens.opened) if (i.getComponent().getClassName().equals(DialogWebViewActivity.class.getName())) pop = i;
        assertNotNull("no daily pop-up", pop);
        synchronized (AppRun.server.state()) {
            assertEquals(1, AppRun.server.state().signDays.get(me.customer_id).size());
        }
        DialogWebViewActivity dialog = Robolectric.buildActivity(DialogWebViewActivity.class, pop).setup().get();
        WebView web = dialog.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // startsWith, since key_url already carries a query and more parameters follow the
        // customer_id.
        assertTrue(loaded.startsWith(pop.getStringExtra("key_url") + "&customer_id=" + me.customer_id));
        assertTrue(fetch(loaded).contains("签到成功，已连续签到 1 天"));
        List<String> links = links(loaded);
        // The page's last link is its close link; handling it finishes the dialog.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(links.size() - 1));
        assertTrue(dialog.isFinishing());

        // A second start on the same day must not open the pop-up again.
        startApp();
        for (Intent i : Screens.opened) assertFalse(i.getComponent().getClassName().equals(DialogWebViewActivity.class.getName()));
    }

    private static WebView webView(Activity page) {
        ViewGroup parent = page.findViewById(R.id.RelativeLayout_web_parent);
        View last = parent.getChildAt(parent.getChildCount() - 1); // the one AgentWeb put in
        assertTrue(last instanceof WebView);
        return (WebView) last;
    }

    /** The page at url as the stand-in serves it. */
    static String fetch(String url) {
        // Any I/O or URL failure becomes an AssertionError, so the test fails with the cause
        // attached.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The links of that page, as a WebView resolves them against its address. */
    static List<String> links(String url) {
        List<String> out = new ArrayList<>();
        // Only double-quoted href attributes are matched.
        Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(fetch(url));
        while (m.find()) {
            // Ampersands escaped in the HTML attribute are turned back into plain separators.
            String href = m.group(1).replace("&amp;", "&");
            out.add(href.startsWith("?") ? url.replaceAll("\\?.*", "") + href : href);
        }
        return out;
    }
}
