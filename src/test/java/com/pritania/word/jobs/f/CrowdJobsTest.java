/*
 * Robolectric tests that drive the crowdfunding list, a project's H5 page, backing a tier, and the
 * presell list against the local server that setUp starts before each test. A typical path opens a
 * screen with an explicit intent or a tap, waits with until or pump for async loading, then
 * follows the activity the app started through next. Backing a tier starts in the WebView: the
 * served HTML is fetched, a link's href is found, and that link is passed to the page's
 * WebViewClient. Server state is read while synchronized on AppRun.server.state(), and backer
 * counts come from the goods/getCrowdList API.
 */
package com.pritania.word.jobs.f;

import static com.pritania.word.AppRun.until;
import static com.pritania.word.jobs.f.AuctionJobsTest.api;
import static com.pritania.word.jobs.f.AuctionJobsTest.haveAddress;
import static com.pritania.word.jobs.f.AuctionJobsTest.newUser;
import static com.pritania.word.jobs.f.AuctionJobsTest.next;
import static com.pritania.word.jobs.f.AuctionJobsTest.order;
import static com.pritania.word.jobs.f.AuctionJobsTest.payInPopup;
import static com.pritania.word.jobs.f.AuctionJobsTest.tap;
import static com.pritania.word.jobs.f.AuctionJobsTest.text;
import static com.pritania.word.jobs.f.AuctionJobsTest.token;
import static com.pritania.word.jobs.f.AuctionJobsTest.webView;
import static com.pritania.word.jobs.f.AuctionJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.CrowdFundingActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.activity.PresellActivity;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AuctionApi;
import stubserver.Mall;
import stubserver.OrderApi;

/** F8-F11: the crowdfunding list, a project's page, backing it from its page, and the presell list. Projects: 301 running, 302 ended. */
@RunWith(RobolectricTestRunner.class)
public class CrowdJobsTest {
    /**
     * Runs before each test, so AppRun.server is up before any helper reads its url() or state().
     */
    @Before
    public void setUp() {
        AppRun.startServer();
    }

    /** F8: the home tab's "茶园众筹" lists the projects with what they raised; a row opens the project's page. */
    @Test
    public void browseCrowdfundingFromHome() {
        MainActivity main = home();
        tap(withText(main, "茶园众筹"));
        CrowdFundingActivity list = next(main, CrowdFundingActivity.class);
        // Rows load asynchronously, so the test polls until the first project's title is bound
        // before reading the row.
        until(() -> withText(list, "认养武夷山一分茶园") != null);
        assertNotNull(withText(list, "一起众筹"));
        // The raised amount and backer count come from the same API the list uses, so the check
        // holds whatever totals the server has at that moment.
        JsonObject first = JsonParser.parseString(api("goods/getCrowdList", "", "page", "1")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        // Child 0 is the first bound row, which pairs with item 0 of the API response; the tap
        // below shows it is project 301.
        View row = ((RecyclerView) list.findViewById(R.id.crowd_recyclerView)).getChildAt(0);
        assertEquals("众筹中", text(row, R.id.tv_crowd_ing));
        assertEquals("50000.00", text(row, R.id.crowd_aim));
        assertEquals(first.get("has_money").getAsString(), text(row, R.id.crowd_already));
        assertEquals(first.get("user_num").getAsString(), text(row, R.id.crowd_suppot));
        tap(row.findViewById(R.id.linear_crowd_fund));
        EventDetailActivity page = next(list, EventDetailActivity.class);
        assertEquals("301", page.getIntent().getStringExtra("crow_id"));
        assertEquals(AppRun.server.url() + "crowd/h5?crowd_id=301", page.getIntent().getStringExtra("h5_detail"));
    }

    /** F9: a project's page, logged in, loads its H5 with the user's identity, in-app. */
    @Test
    public void crowdfundingProject() {
        // newUser's return value serves as both customer_id and user_id in the expected URL.
        String me = newUser();
        EventDetailActivity page = project("301");
        assertNotNull(withText(page, "众筹详情"));
        String h5 = AppRun.server.url() + "crowd/h5?crowd_id=301";
        String url = webView(page.getWindow().getDecorView()).getUrl();
        // The device_id value sits between the identity and the token and is not checked, so the
        // URL is matched by its prefix and suffix.
        assertTrue(url, url.startsWith(h5 + "&customer_id=" + me + "&user_id=" + me + "&device_id="));
        assertTrue(url, url.endsWith("&token=" + token() + "&in_app=1"));
    }

    /** F10: the page's "支持" link confirms the tier and orders it through WeChat; once paid, the project counts the backer. */
    @Test
    public void backAProject() {
        String me = newUser();
        haveAddress();
        EventDetailActivity page = project("301");
        // link finds the href for tier 3011 in the served HTML, and follow hands the resolved
        // address to the page's client, which opens the order confirmation.
        follow(page, link(page, "3011"));
        OrderAffirmActivity confirm = next(page, OrderAffirmActivity.class);
        assertEquals("301", confirm.getIntent().getStringExtra("crowd_id"));
        // The pay total is filled in after a server call, so the test waits until the text ends
        // with the tier price.
        until(() -> text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 199.00"));
        assertNotNull(withText(confirm, "认养武夷山一分茶园 · 一棵茶树"));
        // Taken before paying so the test can show that an unpaid order leaves the count
        // unchanged.
        int backers = backers();
        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        payInPopup();
        // Waits until the newest crowd order belongs to this user, because orders from earlier
        // runs may already be in the list.
        until(() -> crowd().orders.size() > 0 && order(last(crowd().orders)).customer_id.equals(me));
        Mall.Order backing = order(last(crowd().orders));
        assertEquals("5", backing.order_type);
        assertEquals("199.00", backing.amount);
        assertEquals("1", backing.order_status);
        assertEquals(backers, backers());
        // Status "1" with an unchanged count is the unpaid state; marking the order paid directly
        // in the server state must raise user_num by exactly one.
        OrderApi.markPaid(AppRun.server.state(), backing.order_sn);
        assertEquals(backers + 1, backers());
    }

    /** F11: the home tab's "新茶预售" lists the presell goods with their price; a row opens the goods. */
    @Test
    public void browsePresellFromHome() {
        MainActivity main = home();
        tap(withText(main, "新茶预售"));
        PresellActivity list = next(main, PresellActivity.class);
        // The presell list reuses the crowd list's layout, and the tapped entry passes type "4".
        assertEquals("4", list.getIntent().getStringExtra("type"));
        assertNotNull(withText(list, "新茶预售"));
        until(() -> withText(list, "【预售】春茶 岩茶肉桂（预售）") != null);
        View row = ((RecyclerView) list.findViewById(R.id.crowd_recyclerView)).getChildAt(0);
        assertEquals("￥179.00", text(row, R.id.presell_price));
        tap(row.findViewById(R.id.linear_crowd_fund));
        GoodsDetailActivity goods = next(list, GoodsDetailActivity.class);
        assertEquals("7", goods.getIntent().getStringExtra("key_url"));
    }

    /** An ended project offers no backing and refuses an old link (toast, page closed); logged out, the page has no identity. */
    @Test
    public void endedProjectAndLoggedOutPage() {
        // No newUser call comes before this in the test, so the expected URL has only in_app=1
        // appended and no identity parameters.
        EventDetailActivity out = project("302");
        assertEquals(AppRun.server.url() + "crowd/h5?crowd_id=302&in_app=1", webView(out.getWindow().getDecorView()).getUrl());
        // The ended project's served HTML must contain no order_confirm link.
        assertFalse(page(out).contains("pritaniaType=order_confirm"));

        newUser();
        EventDetailActivity ended = project("302");
        // The href holds only a query, so follow resolves it against the page's current address
        // before handing it to the client.
        follow(ended, "?pritaniaType=order_confirm&crowd_id=302&goods_id=3021&buy_num=1");
        OrderAffirmActivity confirm = next(ended, OrderAffirmActivity.class);
        // The confirmation screen closes itself once it learns the project ended, so the test
        // waits for isFinishing before reading the toast.
        until(confirm::isFinishing);
        assertEquals("众筹已结束", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the home activity, waits for its entry label, and empties the started-activity queue
     * so that next() sees only what the test's own tap starts.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> withText(main, "茶园众筹") != null);
        // Each call removes one queued intent, and the loop stops when none remain.
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the home tab itself opened
        return main;
    }

    /** A project's page as the list row opens it. */
    private static EventDetailActivity project(String id) {
        // Same extras as the list row passes, as F8 asserts, so a test can open a project
        // directly.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("crow_id", id).putExtra("h5_detail", AppRun.server.url() + "crowd/h5?crowd_id=" + id);
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        // Gives the WebView load and the activity's startup calls time to finish before callers
        // read the URL.
        AppRun.pump(200);
        return page;
    }

    /** The H5 page the project's WebView shows, as the stand-in serves it. */
    private static String page(EventDetailActivity page) {
        // Fetches the WebView's current URL over HTTP and decodes the body as UTF-8; an I/O
        // failure becomes an AssertionError that fails the test.
        try (InputStream in = new URL(webView(page.getWindow().getDecorView()).getUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The href of the page's "支持" link for a tier. */
    private static String link(EventDetailActivity page, String goodsId) {
        // Entities are decoded first so the captured href reads as a browser would resolve it; for
        // example href="...crowd_id=301&amp;goods_id=3011" yields "...crowd_id=301&goods_id=3011".
        Matcher m = Pattern.compile("href=\"([^\"]*goods_id=" + goodsId + "[^\"]*)\"").matcher(page(page).replace("&amp;", "&"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** A tap on a link of the page: the WebView hands the resolved address to the page's client. */
    private static void follow(EventDetailActivity page, String href) {
        WebView web = webView(page.getWindow().getDecorView());
        String url = URI.create(web.getUrl()).resolve(href).toString();
        // The client is called directly with the absolute URL, which is how a tap reaches it, so
        // the client decides whether to open a native screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /**
     * Project 301's server record, read under the state's lock.
     */
    private static AuctionApi.Crowd crowd() {
        synchronized (AppRun.server.state()) {
            return AuctionApi.of(AppRun.server.state()).crowds.get("301");
        }
    }

    /**
     * Reads user_num of the first listed item, which F8 ties to project 301.
     */
    private static int backers() {
        JsonObject first = JsonParser.parseString(api("goods/getCrowdList", "", "page", "1")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        return Integer.parseInt(first.get("user_num").getAsString());
    }

    /**
     * Callers check the list is non-empty first, since get(-1) would throw on an empty list.
     */
    private static String last(List<String> ids) {
        synchronized (AppRun.server.state()) {
            return ids.get(ids.size() - 1);
        }
    }
}
