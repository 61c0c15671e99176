/*
 * Runs the share, push and WeChat payment screens end to end under Robolectric, against the local
 * server AppRun starts, which records what it receives. Tests log a user in with AppRun.logInUser,
 * build the real activities and click their views. They then assert on toasts, started Intents,
 * broadcasts and the server's shared state. That state is read under a lock on
 * AppRun.server.state(), and results that arrive later are awaited with pumpUntil. WeChat results
 * reach WXPayEntryActivity as Intents built by AppRun.wechatPayResult with the given error code.
 */
package com.pritania.word.jobs.i;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.bean.CheckBannerEntity;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.widget.UISharedShowView;
import com.pritania.word.wxapi.WXPayEntryActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareAndPayJobsTest {

    /** Each test is a new app process (AppRun resets the statics that outlive one). */
    @Before
    public void freshProcess() {
        AppRun.startServer();
    }

    /** I4: a banner's H5 page shared to WeChat: the success toast, and the stand-in logs the share (H5 "5", WeChat "2"). */
    @Test
    public void bannerPageSharedToWechatIsLogged() throws Exception {
        final String id = logInUser("13900009401").customer_id;
        // Fetches the banner the way the app would receive it, so the test uses the server's link,
        // name and share data instead of fixed strings.
        CheckBannerEntity.CheckBanner banner = GsonUtils.getSingleBean(get("app/checkBanner?banner_id=1"), CheckBannerEntity.class).getData();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class) // as the home banner opens a "url" banner
                .putExtra("key_url", banner.getBanner_link()).putExtra("key_title", banner.getBanner_name())
                .putExtra("banner_title", banner.getBanner_name()).putExtra("share", banner.getShare());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // The share button is found by its shape inside the title bar (see rightImage), not by an
        // id.
        rightImage(page.findViewById(R.id.web_uib)).performClick();
        // The share sheet is the latest dialog; the cast fails if some other kind of dialog was
        // shown last.
        UISharedShowView share = (UISharedShowView) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.iv_shared_weixin).performClick();
        // Choosing WeChat must close the sheet.
        assertFalse(share.isShowing());
        // The log row exists only after the share request reaches the server, so the test polls
        // for it. The assertion fails if pumpUntil reports false.
        assertTrue(pumpUntil(() -> shareLog(id) != null));
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = shareLog(id);
        assertEquals("5", row.get("type"));
        // The logged object must be the share URL from the banner's share data.
        assertEquals(banner.getShare().getShare_url(), row.get("object_id"));
        assertEquals("2", row.get("sns"));
    }

    /** I5: a push message with builder_id 1 gets the app's own notification layout; its extras are kept and the message badge refreshed. */
    @Test
    public void pushMessageBuildsCustomNotification() {
        logInUser("13900009501");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity fills messageShow while starting up. Waiting for that and then clearing it
        // lets the last check prove that handling the push refilled it.
        assertTrue(pumpUntil(() -> !SharePreferceUtils.getString("messageShow").isEmpty()));
        SharePreferceUtils.saveString("messageShow", "");

        UMessage msg = new UMessage();
        // builder_id 1 selects the custom layout. The notification is built directly through the
        // registered message handler instead of by delivering a push.
        msg.builder_id = 1;
        msg.title = "新消息";
        msg.text = "有茶友评论了你的动态";
        // This extra is the value getUmengPushValue must return afterwards.
        msg.extra.put("notification_type", "2");
        Notification n = PushAgent.getInstance(app).getMessageHandler().getNotification(app, msg);
        // RemoteViews.apply inflates the notification's layout into real views, so their texts can
        // be read.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("新消息", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("有茶友评论了你的动态", ((TextView) shown.findViewById(R.id.notification_text)).getText().toString());
        assertEquals("2", SharePreferceUtils.getUmengPushValue("notification_type"));
        assertTrue(pumpUntil(() -> !SharePreferceUtils.getString("messageShow").isEmpty()));
    }

    /** I7: WeChat reports a cancelled payment: the failure toast, the order list opens and the result screen closes. */
    @Test
    public void cancelledWechatPaymentOpensOrderList() {
        AppRun.startServer();
        // -2 is WeChat's user-cancelled error code.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, AppRun.wechatPayResult(-2)).setup().get();
        assertEquals(pay.getString(R.string.Mall_payment_failed), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderFairActivity.class.getName(), next.getComponent().getClassName());
        // The order list must open with type "0".
        assertEquals("0", next.getStringExtra("type"));
        assertTrue(pay.isFinishing());
    }

    /** I7 rules: success stays on the result screen and tells the auction list; -5 only closes; an Intent not from WeChat is ignored. */
    @Test
    public void wechatResultCodes() {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Error code 0 means the payment succeeded, so the result screen must stay open with its
        // result panel visible.
        WXPayEntryActivity ok = Robolectric.buildActivity(WXPayEntryActivity.class, AppRun.wechatPayResult(0)).setup().get();
        assertEquals(ok.getString(R.string.Mall_payment_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse(ok.isFinishing());
        assertEquals(View.VISIBLE, ok.findViewById(R.id.linear_pay_result).getVisibility());
        boolean told = false;
        // Scans every broadcast sent so far. One whose auctionOrderCASH extra equals
        // "auctionOrder" proves the auction list was told.
        for (Intent b : shadowOf(app).getBroadcastIntents()) told |= "auctionOrder".equals(b.getStringExtra("auctionOrderCASH"));
        assertTrue(told);

        // -5 (unsupported) must finish the screen without starting anything.
        WXPayEntryActivity unsupported = Robolectric.buildActivity(WXPayEntryActivity.class, AppRun.wechatPayResult(-5)).setup().get();
        assertTrue(unsupported.isFinishing());
        assertNull(shadowOf(unsupported).getNextStartedActivity());

        // Clears earlier toasts, so the null check below covers only the forged Intent.
        ShadowToast.reset();
        // Copies the extras of a real cancelled result but overrides wx_token_key. The activity
        // must then show no toast and stay open.
        Intent forged = new Intent(app, WXPayEntryActivity.class).putExtras(AppRun.wechatPayResult(-2).getExtras()).putExtra("wx_token_key", "other");
        WXPayEntryActivity ignored = Robolectric.buildActivity(WXPayEntryActivity.class, forged).setup().get();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ignored.isFinishing());
    }

    /** I14: "去商城" on the pay result screen brings MainActivity, open on the Me tab, back to the home tab. */
    @Test
    public void payResultGoesToShopTabThroughBroadcast() {
        logInUser("13900009601");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the Me tab first moves the pager to index 4, so seeing 0 afterwards shows that
        // the button moved it.
        main.findViewById(R.id.main_tab_me_layout).performClick();
        ViewPager pager = main.findViewById(R.id.fragment_page);
        assertEquals(4, pager.getCurrentItem());
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, AppRun.wechatPayResult(0)).setup().get();
        // Pumping 100 afterwards lets the broadcast reach MainActivity and lets the result screen
        // finish.
        pay.findViewById(R.id.tv_pay_result_shop).performClick();
        AppRun.pump(100);
        assertTrue(pay.isFinishing());
        assertEquals(0, pager.getCurrentItem());
    }

    /** The title bar's right-hand image button (the share button of H5 pages). */
    private static View rightImage(View bar) {
        // Searches depth first in child order and returns the first ImageView that is shown and
        // sits directly in a LinearLayout. Returns null when no view matches.
        if (bar instanceof ImageView && bar.isShown() && bar.getParent() instanceof LinearLayout) return bar;
        if (bar instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
                View f = rightImage(((ViewGroup) bar).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A reply of the stand-in, as the app receives it. */
    private static String get(String path) throws Exception {
        // Reads the whole reply as UTF-8. try-with-resources closes the stream even if the read
        // fails.
        try (InputStream in = new URL(AppRun.server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the first share-log row whose customer_id matches, or null. Holding the lock on the
     * server state keeps the scan consistent with any writer that locks the same object.
     */
    private static Map<String, Object> shareLog(String customerId) {
        synchronized (AppRun.server.state()) {
            for (Map<String, Object> row : AppRun.server.state().shareLogs) if (customerId.equals(row.get("customer_id"))) return row;
        }
        return null;
    }

}
