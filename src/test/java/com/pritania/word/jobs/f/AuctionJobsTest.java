package com.pritania.word.jobs.f;

import static com.pritania.word.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.AuctionActivity;
import com.pritania.word.activity.AuctionDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyAuctionActivity;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.activity.OrderDetailActivity;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.widget.UISharedShowView;
import com.pritania.word.wxapi.WXPayEntryActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AuctionApi;
import stubserver.Mall;
import stubserver.OrderApi;
import stubserver.State;

/**
 * F1-F7, F12: the auction list, an auction's page, its deposit, bids, the live bid list and the
 * result, paying for and viewing a won auction, and the deposit list WeChat opens after a failed
 * payment. Auctions: 201 running, 202 upcoming, 203 and 205 won by 13800000002, 204 unsold.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionJobsTest {
    static final String WINNER = "13800000002";

    @Before
    public void setUp() {
        AppRun.startServer();
    }

    /** F1: the home tab's "茶品拍卖" opens the list, running first, then upcoming; a row opens its auction. */
    @Test
    public void browseAuctionsFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> withText(main, "茶品拍卖") != null);
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the home tab itself opened
        tap(withText(main, "茶品拍卖"));
        AuctionActivity list = next(main, AuctionActivity.class);
        until(() -> withText(list, "2015年大红袍老枞 500g") != null);
        RecyclerView rows = list.findViewById(R.id.crowd_recyclerView);
        assertEquals("竞拍中", text(rows.getChildAt(0), R.id.tv_auction_ing));
        assertEquals("起拍价： ¥ 1000.00", text(rows.getChildAt(0), R.id.auction_price));
        assertEquals(auction("201").bids.size() + "次出价", text(rows.getChildAt(0), R.id.auction_num));
        assertEquals("即将开拍", text(rows.getChildAt(1), R.id.tv_auction_ing));
        tap(rows.getChildAt(0).findViewById(R.id.linear_auction));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("201", open.getStringExtra("auctionId"));
        assertEquals("1", open.getStringExtra("status"));
    }

    /** F2: an upcoming auction shows its H5 page, the deposit to pay and no bid tab; share opens the share panel. */
    @Test
    public void auctionDetail() {
        AuctionDetailActivity page = detail("202", "0");
        until(() -> "预交保障金（¥200.00 )".equals(text(page, R.id.auction_prepay_cash_deposit)));
        assertEquals(View.GONE, page.findViewById(R.id.rl_auction_bid).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.raleate_auction_pre).getVisibility());
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals(AppRun.server.url() + "auction/h5?auction_id=202", web.getUrl());
        tap(page.findViewById(R.id.auction_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UISharedShowView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** F3: the deposit is ordered through WeChat, unpaid until billing says so; WeChat's success then opens bidding. */
    @Test
    public void payDeposit() {
        String me = newUser();
        AuctionDetailActivity page = detail("201", "1");
        until(() -> "预交保障金（¥100.00 )".equals(text(page, R.id.auction_prepay_cash_deposit)));
        tap(page.findViewById(R.id.auction_prepay_cash_deposit));
        payInPopup();
        until(() -> AuctionApi.depositSn(AppRun.server.state(), "201", me) != null);
        String sn = AuctionApi.depositSn(AppRun.server.state(), "201", me);
        Mall.Order deposit = order(sn);
        assertEquals("100.00", deposit.amount);
        assertEquals("1", deposit.order_status);
        assertEquals(View.GONE, page.findViewById(R.id.raleate_auction_pre).getVisibility());

        OrderApi.markPaid(AppRun.server.state(), sn);
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, AppRun.wechatPayResult(0)).setup().get();
        assertEquals(result.getString(R.string.Mall_payment_succeed), ShadowToast.getTextOfLatestToast());
        until(() -> page.findViewById(R.id.raleate_auction_pre).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.auction_prepay_cash_deposit).getVisibility());
        assertEquals("最低加价50.00元", ((TextView) page.findViewById(R.id.ed_auction)).getHint().toString());
    }

    /** F4: with the deposit paid, a price of at least the current one plus the step is a bid. */
    @Test
    public void placeBid() {
        String me = newUser();
        paidDeposit("201");
        AuctionDetailActivity page = detail("201", "1");
        until(() -> page.findViewById(R.id.raleate_auction_pre).isShown() && text(page, R.id.tv_auction_bid_price).startsWith("¥"));
        int offer = shownPrice(page) + 50;
        type(page, R.id.ed_auction, String.valueOf(offer));
        tap(page.findViewById(R.id.auction_prepay_pay));
        until(() -> "出价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(page, R.id.ed_auction));
        AuctionApi.Bid last = lastBid("201");
        assertEquals(me, last.customer_id);
        assertEquals(offer + ".00", last.price);
        until(() -> ("¥" + offer + ".00").equals(text(page, R.id.tv_auction_bid_price)));
    }

    /** F5: another bidder's bid reaches the open bid tab (newest on top, leading); an ended auction shows its winner. */
    @Test
    public void watchBidsAndResult() {
        AuctionDetailActivity page = detail("201", "1");
        until(() -> text(page, R.id.tv_auction_bid_price).startsWith("¥"));
        tap(page.findViewById(R.id.rl_auction_bid));
        int offer = shownPrice(page) + 50;
        String body = api("auction/bid", tokenOf("13800000004"), "id", "201", "price", String.valueOf(offer));
        assertTrue(body, body.contains("\"code\":200"));
        until(() -> ("¥" + offer + ".00").equals(text(page, R.id.tv_auction_bid_price)));
        String bidder = nameOf("13800000004");
        assertEquals(bidder, text(page, R.id.tv_aucton_bid_name));
        RecyclerView bids = page.findViewById(R.id.auction_detail_recyclerView);
        until(() -> bids.getChildCount() >= 2);
        assertEquals(bidder, text(bids.getChildAt(0), R.id.tv_bid_name));
        assertEquals("¥" + offer + ".00", text(bids.getChildAt(0), R.id.tv_bid_price));
        assertEquals("领先", text(bids.getChildAt(0), R.id.tv_bid_status));
        assertEquals("出局", text(bids.getChildAt(1), R.id.tv_bid_status));

        AuctionDetailActivity ended = detail("203", "2");
        until(() -> "¥900.00".equals(text(ended, R.id.tv_auction_bid_price)) && "已结拍".equals(text(ended, R.id.auction_prepay_cash_deposit)));
        assertEquals(nameOf(WINNER), text(ended, R.id.tv_aucton_bid_name));
        assertEquals("竞拍成功", text(ended, R.id.tv_auction_bid_pay));
        assertFalse(ended.findViewById(R.id.auction_prepay_cash_deposit).isEnabled());
    }

    /** F6: the winner's "立即支付" confirms the lot at its price and orders it; the page then offers the order. */
    @Test
    public void payForWonAuction() {
        AppRun.logIn(WINNER, "123456");
        haveAddress();
        AuctionDetailActivity page = detail("203", "2");
        until(() -> "立即支付".equals(text(page, R.id.auction_prepay_cash_deposit)));
        tap(page.findViewById(R.id.auction_prepay_cash_deposit));
        OrderAffirmActivity confirm = next(page, OrderAffirmActivity.class);
        until(() -> text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 900.00"));
        assertNotNull(withText(confirm, "2008年普洱生饼 357g"));
        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        payInPopup();
        until(() -> !auction("203").end_order.isEmpty());
        Mall.Order won = order(auction("203").end_order);
        assertEquals("900.00", won.amount);
        assertEquals("1", won.order_status);
        assertEquals("2008年普洱生饼 357g", won.lines.get(0).goods_name);
        until(() -> "查看订单".equals(text(page, R.id.auction_prepay_cash_deposit)));
    }

    /** F7: the winner's "查看订单" opens the order of the won lot. */
    @Test
    public void viewWonAuctionOrder() {
        AppRun.logIn(WINNER, "123456");
        haveAddress();
        if (auction("205").end_order.isEmpty()) {
            api("order/create_auction_order", token(), "auction_id", "205", "pay_type", "0", "delivery_id", "");
        }
        String orderId = auction("205").end_order;
        AuctionDetailActivity page = detail("205", "2");
        until(() -> "查看订单".equals(text(page, R.id.auction_prepay_cash_deposit)));
        tap(page.findViewById(R.id.auction_prepay_cash_deposit));
        OrderDetailActivity order = next(page, OrderDetailActivity.class);
        assertEquals(orderId, order.getIntent().getStringExtra("order_id"));
        until(() -> withText(order, "2012年寿眉老白茶饼") != null);
    }

    /** F12: WeChat reports a failed deposit payment, with no order number left: the deposit list opens (user/follows rows). */
    @Test
    public void myAuctionsAfterFailedDepositPayment() {
        String followed = newUser();
        String me = newUser();
        api("user/handleFollow", token(), "to_user_id", followed, "is_follow", "1");
        AuctionDetailActivity page = detail("201", "1");
        until(() -> page.findViewById(R.id.auction_prepay_cash_deposit).isShown() && text(page, R.id.auction_prepay_cash_deposit).startsWith("预交"));
        tap(page.findViewById(R.id.auction_prepay_cash_deposit));
        payInPopup();
        until(() -> AuctionApi.depositSn(AppRun.server.state(), "201", me) != null);
        assertEquals("201", SharePreferceUtils.getString("auctionId"));
        SharePreferceUtils.saveString("order_sn", ""); // the stored order number is already cleared, as the result screens' exits do

        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, AppRun.wechatPayResult(-2)).setup().get();
        assertEquals(result.getString(R.string.Mall_payment_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        MyAuctionActivity mine = next(result, MyAuctionActivity.class);
        assertEquals("0", mine.getIntent().getStringExtra("type"));
        assertNotNull(withText(mine, "拍卖保障金"));
        RecyclerView rows = mine.findViewById(R.id.my_auction_recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 2); // the followed user and the footer
    }

    /** Bidding rules: an empty price is refused with a toast; "加价" adds the step; a bid under price + step is refused with the stand-in's message, not stored. */
    @Test
    public void bidRules() {
        newUser();
        paidDeposit("201");
        AuctionDetailActivity page = detail("201", "1");
        until(() -> page.findViewById(R.id.raleate_auction_pre).isShown() && text(page, R.id.tv_auction_bid_price).startsWith("¥"));
        tap(page.findViewById(R.id.auction_prepay_pay));
        assertEquals("请输入出价金额！", ShadowToast.getTextOfLatestToast());

        type(page, R.id.ed_auction, "1000");
        tap(page.findViewById(R.id.auction_prepay_add));
        assertEquals("1050", text(page, R.id.ed_auction));

        int bids = auction("201").bids.size();
        String low = String.valueOf(shownPrice(page) + 10), least = "出价不能低于¥" + (shownPrice(page) + 50) + ".00";
        type(page, R.id.ed_auction, low);
        tap(page.findViewById(R.id.auction_prepay_pay));
        until(() -> least.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bids, auction("201").bids.size());
        assertEquals(low, text(page, R.id.ed_auction));
    }

    /** Page states: logged out, the deposit asks for a login; a paid deposit on an upcoming lot waits; an unsold lot is closed. */
    @Test
    public void auctionPageStates() {
        AuctionDetailActivity out = detail("201", "1");
        until(() -> text(out, R.id.auction_prepay_cash_deposit).startsWith("预交"));
        tap(out.findViewById(R.id.auction_prepay_cash_deposit));
        next(out, LoginActivity.class);

        newUser();
        paidDeposit("202");
        AuctionDetailActivity upcoming = detail("202", "0");
        until(() -> "立即出价".equals(text(upcoming, R.id.auction_prepay_cash_deposit)));
        assertFalse(upcoming.findViewById(R.id.auction_prepay_cash_deposit).isEnabled());

        AuctionDetailActivity unsold = detail("204", "2");
        until(() -> "已结拍".equals(text(unsold, R.id.auction_prepay_cash_deposit)));
        until(() -> "¥300.00".equals(text(unsold, R.id.tv_auction_start_price)));
        assertTrue(unsold.findViewById(R.id.releate_auction_no).isShown());
        assertFalse(unsold.findViewById(R.id.releate_auction_bid).isShown());
        assertEquals(View.VISIBLE, unsold.findViewById(R.id.rl_auction_bid).getVisibility());
    }

    // ---- helpers (CrowdJobsTest uses them too)

    /** An auction's page as the list row opens it. */
    private static AuctionDetailActivity detail(String id, String status) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailActivity.class)
                .putExtra("auctionId", id).putExtra("status", status);
        return Robolectric.buildActivity(AuctionDetailActivity.class, open).setup().get();
    }

    /** A deposit for the logged-in user, ordered from the stand-in and paid by billing. */
    private static void paidDeposit(String auctionId) {
        api("order/create_bail_order", token(), "auction_id", auctionId, "pay_type", "0");
        OrderApi.markPaid(AppRun.server.state(), AuctionApi.depositSn(AppRun.server.state(), auctionId, SharePreferceUtils.getString("customer_id")));
    }

    /** The highest bid the page's header shows, in whole yuan. */
    private static int shownPrice(Activity page) {
        return (int) Double.parseDouble(text(page, R.id.tv_auction_bid_price).substring(1));
    }

    private static AuctionApi.Auction auction(String id) {
        synchronized (AppRun.server.state()) {
            return AuctionApi.of(AppRun.server.state()).auctions.get(id);
        }
    }

    private static AuctionApi.Bid lastBid(String id) {
        synchronized (AppRun.server.state()) {
            List<AuctionApi.Bid> bids = auction(id).bids;
            return bids.get(bids.size() - 1);
        }
    }

    /** Picks WeChat in the open pay popup and confirms. */
    static void payInPopup() {
        AppRun.pump(50);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        tap(pop.getContentView().findViewById(R.id.layout_pay_wecat));
        tap(pop.getContentView().findViewById(R.id.pay_post_pop));
    }

    static Mall.Order order(String idOrSn) {
        synchronized (AppRun.server.state()) {
            for (Mall.Order o : Mall.of(AppRun.server.state()).orders.values()) {
                if (o.order_id.equals(idOrSn) || o.order_sn.equals(idOrSn)) return o;
            }
            return null;
        }
    }

    /** Registers a fresh phone on the stand-in and logs it in through the login screen; returns its customer_id. */
    static String newUser() {
        String phone;
        synchronized (AppRun.server.state()) {
            do {
                phone = "1390006" + String.format("%04d", new Random().nextInt(10000));
            } while (AppRun.server.state().byAccount(phone) != null);
            AppRun.server.state().newUser(phone, "", "123456");
        }
        SharePreferceUtils.saveString("token", "");
        AppRun.logIn(phone, "123456");
        return SharePreferceUtils.getString("customer_id");
    }

    /** Gives the logged-in user a default address (as the address screen saves one) unless they have one. */
    static void haveAddress() {
        State s = AppRun.server.state();
        synchronized (s) {
            if (!s.addresses.getOrDefault(SharePreferceUtils.getString("customer_id"), List.of()).isEmpty()) return;
        }
        api("delivery/edit", token(), "delivery_id", "", "reciver_name", "茶友", "telphone", "13900060000", "province_id", "330000",
                "city_id", "330100", "area_id", "330106", "delivery_detail", "文三路1号", "is_default", "1");
    }

    static String token() {
        return SharePreferceUtils.getString("token");
    }

    private static String tokenOf(String account) {
        State s = AppRun.server.state();
        synchronized (s) {
            return s.login(s.byAccount(account));
        }
    }

    private static String nameOf(String account) {
        synchronized (AppRun.server.state()) {
            return AppRun.server.state().byAccount(account).nice_name;
        }
    }

    /** A form POST to the stand-in with a user's token, as the app's own calls carry it. */
    static String api(String path, String token, String... fields) {
        try {
            StringBuilder form = new StringBuilder("token=" + URLEncoder.encode(token, "UTF-8"));
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server.url() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen `from` started (skipping permission requests), built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
            if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen opened", i);
        } while (i.getComponent() == null || i.getComponent().getPackageName().startsWith("org.robolectric"));
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** A tap on a shown, enabled view; the looper then runs (ButterKnife re-arms its click guard). */
    static void tap(View v) {
        assertNotNull(v);
        assertTrue("not shown: " + v, v.isShown() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String value) {
        TextView field = a.findViewById(id);
        field.setText(value);
    }

    /** The text of a view of the screen; "" while the view is not there yet (a page's fragment not made). */
    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown TextView with exactly this text, or null. */
    static View withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View tappable = v;
            while (!tappable.isClickable() && tappable.getParent() instanceof View) tappable = (View) tappable.getParent();
            return tappable.isClickable() ? tappable : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
