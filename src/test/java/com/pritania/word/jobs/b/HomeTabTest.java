/*
 * Covers the shop home tab: its goods list, its header subject and shop links, the banners and the
 * promotion icons. Banner taps go through Screens.tapBanner and are checked on the stub server,
 * where the click log is read under the state lock. The ended-banner case edits a banner's JSON in
 * the stub's list in place and undoes it in a finally block.
 */
package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pritania.word.jobs.b.Screens.parentWithId;
import static com.pritania.word.jobs.b.Screens.startApp;
import static com.pritania.word.jobs.b.Screens.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LimitedSaleActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.State;

/** B1-B3: the home (shop) tab, its banners and its promotion channels. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** B1: the home tab lists the recommended goods, best sellers first; a tap opens that goods' page. */
    @Test
    public void homeTabListsGoodsAndOpensOne() {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.hot_recyclerView);
        // Position 0 of hot_recyclerView is not a goods row, so the first goods is read at
        // position 1.
        list.scrollToPosition(1);
        // Waiting for a later goods makes sure the list has loaded before position 1 is read.
        waitForText(list, R.id.item_shops_content, "武夷山大红袍 岩茶");
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("老枞水仙 试饮装", Screens.text(first, R.id.item_shops_content));
        first.findViewById(R.id.layout_item_shops_name).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Goods id "8" belongs to the first-listed goods, 老枞水仙 试饮装.
        assertEquals("8", next.getStringExtra("key_url"));
    }

    /** B1: the header's subject and good-shop carousel open the subject page and the shop's page. */
    @Test
    public void homeHeaderOpensSubjectAndShop() {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.hot_recyclerView);
        waitForText(list, R.id.txt_zhuanti_title1, "岩茶品鉴季");
        main.findViewById(R.id.ll_zhuanti_1).performClick();
        Intent subject = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("301", subject.getStringExtra("key_url"));
        // The shop carousel cell is found by name, then raised to layout_top_subject so its image
        // can be tapped.
        View shop = parentWithId(waitForText(list, R.id.tv_master_name, "武夷山茶小铺"), R.id.layout_top_subject);
        shop.findViewById(R.id.iv_master_image).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPostDynamicActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("customer_id"));
    }

    /** B2: a banner tap (home or plaza) is checked by the stand-in, counted, and opens its page. */
    @Test
    public void bannerTapOpensItsPage() {
        MainActivity main = startApp();
        // The click log size is taken before the tap, so the later check only counts clicks logged
        // by this tap.
        int clicks = clicks();
        Screens.tapBanner(main, 0);
        // waitForNextActivity is used because the banner check goes to the server first and the
        // page opens only after that, up to 5000.
        Intent next = AppRun.waitForNextActivity(main, 5000);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppRun.server.url() + "page/spring-tea", next.getStringExtra("key_url"));
        assertEquals("春茶上新", next.getStringExtra("key_title"));
        run(300);
        synchronized (AppRun.server.state()) {
            // The newest entry in the click log is the one for this tap, and its other field must
            // be "3".
            Map<String, Object> last = AppRun.server.state().clicks.get(AppRun.server.state().clicks.size() - 1);
            assertTrue(AppRun.server.state().clicks.size() > clicks);
            assertEquals("3", last.get("other"));
        }
        Screens.discovery(main, 0);
        // The plaza's banner is addressed through its header view id, at index 1.
        Screens.tapBanner(main, R.id.header_homefragment_banner, 1);
        Intent shop = Screens.next(main);
        assertEquals(MyPostDynamicActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("customer_id"));
        // The plaza banner opens user "3" with user_type "2".
        assertEquals("2", shop.getStringExtra("user_type"));
    }

    /** B2: a banner for members sends a guest to the login; a banner that has ended is refetched. */
    @Test
    public void bannerCheckRefusesGuestsAndEndedBanners() {
        MainActivity main = startApp();
        Screens.tapBanner(main, 1);
        // The members-only banner at index 1 starts LoginActivity and shows a toast.
        Intent login = AppRun.waitForNextActivity(main, 5000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        JsonObject ended = banner("3");
        // end_time is set to 1 on the object banner("3") returned, so this banner counts as ended.
        ended.addProperty("end_time", 1);
        try {
            Screens.tapBanner(main, 0);
            run(1500);
            assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
            // After the ended banner is refused, the refetched pager holds a single page.
            assertEquals(1, Screens.bannerPager(main).getAdapter().getCount());
        } finally {
            // The finally block removes end_time even if an assertion fails, so later tests see
            // the banner as before.
            ended.remove("end_time");
        }
    }

    /** B3: a promotion icon opens its channel with the icon's name. */
    @Test
    public void promotionIconOpensChannel() {
        MainActivity main = startApp();
        View icon = waitForText(main.findViewById(R.id.hot_recyclerView), R.id.txt_CrowdFunding, "限时抢购");
        parentWithId(icon, R.id.releate_classify_home).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LimitedSaleActivity.class.getName(), next.getComponent().getClassName());
        // The channel receives the icon's own label through the key extra.
        assertEquals("限时抢购", next.getStringExtra("key"));
    }

    /**
     * Reads the click log size while holding the state's lock.
     */
    private static int clicks() {
        synchronized (AppRun.server.state()) {
            return AppRun.server.state().clicks.size();
        }
    }

    /**
     * Searches the stub's banners list for the entry whose banner_id equals id, and throws
     * AssertionError if none matches.
     */
    private static JsonObject banner(String id) {
        for (com.google.gson.JsonElement e : AppRun.server.state().list("banners")) {
            if (State.str(e.getAsJsonObject(), "banner_id").equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no banner " + id);
    }

}
