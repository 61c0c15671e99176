package com.pritania.word.jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    /** Each test is a new app process (AppRun resets the statics that outlive one). */
    @Before
    public void freshProcess() {
        AppRun.startServer();
    }

    /** I9: a goods link on a subject page opens that goods' detail screen. */
    @Test
    public void pageLinkOpensGoodsDetail() throws Exception {
        WebViewActivity page = open("subject/h5?subject_id=301");
        String link = tapLink(page, "?pritaniaType=goods");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse(link).getQueryParameter("id"), next.getStringExtra("key_url"));
    }

    /** I10: the phone number on the contact page opens the dialer with it; nothing is called. */
    @Test
    public void phoneLinkOpensDialer() throws Exception {
        WebViewActivity page = open("common/contactUs");
        tapLink(page, "tel:");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** I9 rules: tab links switch MainActivity by broadcast, login only without a session, an id-less or unknown link does nothing. */
    @Test
    public void linkTypes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = open("page/spring-tea");
        String base = AppRun.server.url() + "page/spring-tea";

        click(page, base + "?pritaniaType=sns");
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        Intent tab = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("BroadcastMain", tab.getAction());
        assertEquals("2", tab.getStringExtra("BroadPostNum"));

        click(page, base + "?pritaniaType=order");
        Intent orders = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderFairActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("0", orders.getStringExtra("type"));

        click(page, base + "?pritaniaType=login");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        AppRun.logIn("13800000001", "123456");
        while (shadowOf(page).getNextStartedActivity() != null) continue; // what the login screen started
        click(page, base + "?pritaniaType=login");
        click(page, base + "?pritaniaType=goods");
        click(page, base + "?pritaniaType=nosuchpage&id=1");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Opens an H5 page of the stand-in as the app's links do (WebViewActivity, key_url). */
    private static WebViewActivity open(String path) {
        AppRun.startServer();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("key_url", AppRun.server.url() + path);
        return Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
    }

    /** Taps the first link of the loaded page whose href starts so, as the WebView hands it to the app; returns the link. */
    private static String tapLink(WebViewActivity page, String hrefStart) throws Exception {
        String url = shadowOf(webView(page)).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(hrefStart) + "[^\"]*)\"").matcher(html);
        assertTrue("no link " + hrefStart + " in " + html, m.find());
        String link = hrefStart.startsWith("?") ? new URL(new URL(url), m.group(1).replace("&amp;", "&")).toString() : m.group(1);
        click(page, link);
        return link;
    }

    @SuppressWarnings("deprecation")
    private static void click(WebViewActivity page, String link) {
        WebView web = webView(page);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    private static WebView webView(WebViewActivity page) {
        ViewGroup parent = page.findViewById(R.id.RelativeLayout_web_parent);
        return (WebView) parent.getChildAt(parent.getChildCount() - 1); // the one AgentWeb added
    }
}
