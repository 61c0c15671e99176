/*
 * Robolectric tests of paying for orders, from the confirm screen's pay popup, from an unpaid
 * order in my orders, and on the payment result screen. Each test makes a shopper, places or buys
 * an order through Steps, and drives the popup or result screen. It then checks the server's order
 * fields pay_no, pay_channel and order_status, plus what my orders shows. The payment result
 * screen and the WeChat path share the "order_sn" preference: one writes it and the other reads
 * it. orderList builds the intent for my orders on a given tab, and OrderJobsTest uses it too.
 */
package com.pritania.word.jobs.c2;

import static com.pritania.word.AppRun.until;
import static com.pritania.word.AppRun.viewWithText;
import static com.pritania.word.jobs.c2.Steps.build;
import static com.pritania.word.jobs.c2.Steps.next;
import static com.pritania.word.jobs.c2.Steps.orders;
import static com.pritania.word.jobs.c2.Steps.popup;
import static com.pritania.word.jobs.c2.Steps.tap;
import static com.pritania.word.jobs.c2.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.activity.PayResultActivity;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Mall;
import stubserver.OrderApi;
import stubserver.State;

/** C22, C23, C25, C28: paying an order. Billing is a stand-in: WeChat and Alipay end unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** C22: WeChat Pay gets its signed request from the stand-in and hands it to the WeChat SDK; nothing is paid, the order waits for payment. */
    @Test
    public void payWithWeChat() {
        State.User u = Steps.shopper();
        // Buys one unit of sku 13 and lands on the order confirm screen.
        OrderAffirmActivity confirm = Steps.buyNow("13", 1);
        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        // popup() is null until the pay popup exists, so the null check comes before isShowing.
        until(() -> popup() != null && popup().isShowing());
        // Chooses WeChat, then the popup's pay button.
        tap(popup().getContentView().findViewById(R.id.layout_pay_wecat));
        tap(popup().getContentView().findViewById(R.id.pay_post_pop));
        // Tapping pay created the shopper's only order.
        Mall.Order o = orders(u).get(0);
        // Waits for the server to record a pay_no for the order and for the app to store its
        // order_sn in preferences.
        until(() -> !o.pay_no.isEmpty() && SharePreferceUtils.getString("order_sn").equals(o.order_sn));
        // In these tests WeChat orders carry pay_channel "0" and Alipay orders carry "1".
        assertEquals("0", o.pay_channel);
        // Closing the popup leaves the order unpaid.
        tap(popup().getContentView().findViewById(R.id.iv_close_detail));
        assertFalse(popup().isShowing());

        // Tab 1 of my orders must list it as 待付款.
        OrderFairActivity list = build(OrderFairActivity.class, orderList("1"));
        until(() -> texts(list.getWindow().getDecorView(), R.id.tv_order_status).contains("待付款"));
        assertEquals("1", o.order_status);
    }

    /** C23: Alipay's SDK reports the payment unfinished: the app says so and opens my orders, where the order waits for payment. */
    @Test
    public void payWithAlipay() {
        State.User u = Steps.shopper();
        OrderAffirmActivity confirm = Steps.buyNow("13", 2);
        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        until(() -> popup() != null && popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.layout_pay_alpay));
        tap(popup().getContentView().findViewById(R.id.pay_post_pop));
        // The unfinished Alipay payment opens my orders straight from the confirm screen.
        OrderFairActivity list = next(confirm, OrderFairActivity.class);
        assertEquals(Steps.string(R.string.Mall_payment_failed), ShadowToast.getTextOfLatestToast());
        // Two units of sku 13 at ¥59.00 each give the ¥118.00 total.
        until(() -> texts(list.getWindow().getDecorView(), R.id.tv_order_price_all).contains("合计: ¥118.00"));
        Mall.Order o = orders(u).get(0);
        assertEquals("1", o.order_status);
        assertEquals("1", o.pay_channel);
    }

    /** C28: an unpaid order's 立即支付 in my orders opens the payment choice for that order. */
    @Test
    public void payAnUnpaidOrderLater() {
        State.User u = Steps.shopper();
        // Placed directly on the server, not through the confirm screen.
        Mall.Order o = Steps.placeOrder(u, "13", 1);
        OrderFairActivity list = build(OrderFairActivity.class, orderList("1"));
        View root = list.getWindow().getDecorView();
        // The unpaid row offers 立即支付.
        until(() -> texts(root, R.id.tv_order_pay).contains("立即支付"));
        tap(viewWithText(root, "立即支付"));
        until(() -> popup() != null && popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.layout_pay_alpay));
        tap(popup().getContentView().findViewById(R.id.pay_post_pop));
        // Choosing Alipay and paying records a pay_no, yet the order keeps status "1".
        until(() -> !o.pay_no.isEmpty());
        assertEquals("1", o.pay_channel);
        assertEquals("1", o.order_status);
    }

    /** C25: after a settled payment the result screen shows the stand-in's result page of the order; its link leads to my orders. */
    @Test
    public void seeThePaymentResult() throws Exception {
        State.User u = Steps.shopper();
        Mall.Order o = Steps.placeOrder(u, "13", 1);
        // Paid on the server, and its order_sn is saved where the result screen reads it.
        OrderApi.markPaid(AppRun.server.state(), o.order_sn);
        SharePreferceUtils.saveString("order_sn", o.order_sn);
        PayResultActivity result = build(PayResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class));
        // With an order_sn saved, the plain result layout is hidden and a web view shows the
        // result instead.
        assertEquals(View.GONE, result.findViewById(R.id.linear_pay_result).getVisibility());
        ViewGroup web = result.findViewById(R.id.RelativeLayout_web_parent);
        // The web view is added after start and may be nested, so it is searched for and awaited
        // until it has loaded a URL.
        until(() -> web.getChildCount() > 0 && shadowOf(webView(web)).getLastLoadedUrl() != null);
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&in_app=1"));
        String page;
        // The same URL is fetched over HTTP to read the page's content.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page must name the order and its status 待发货.
        assertTrue(page, page.contains("支付成功") && page.contains(o.order_sn) && page.contains("待发货"));

        // Following a link with pritaniaType=order through the client's shouldOverrideUrlLoading
        // must open my orders.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), url + "&pritaniaType=order");
        OrderFairActivity list = next(result, OrderFairActivity.class);
        until(() -> texts(list.getWindow().getDecorView(), R.id.tv_order_status).contains("待发货"));

        // With an empty order_sn the screen falls back to its plain layout.
        SharePreferceUtils.saveString("order_sn", "");
        PayResultActivity plain = build(PayResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.linear_pay_result).getVisibility());
        tap(plain.findViewById(R.id.tv_pay_result_order));
        // The plain layout's link opens my orders on tab "0".
        assertEquals("0", next(plain, OrderFairActivity.class).getIntent().getStringExtra("type"));
        // Nothing here changed the order after markPaid, so it stays at "2".
        assertEquals("2", o.order_status);
    }

    /**
     * "type" is passed as a string, which openDetail parses back to a tab index.
     */
    static Intent orderList(String tab) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderFairActivity.class).putExtra("type", tab);
    }

    /**
     * Searches depth first and returns the first WebView found under parent, or null if there is
     * none.
     */
    private static WebView webView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof WebView) return (WebView) v;
            if (v instanceof ViewGroup && webView((ViewGroup) v) != null) return webView((ViewGroup) v);
        }
        return null;
    }
}
