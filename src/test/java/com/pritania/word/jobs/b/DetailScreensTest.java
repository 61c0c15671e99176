/*
 * Drives the article, video and subject detail pages end to end against the stub server behind
 * AppRun. Each test taps a row in a feed and opens the started Intent through open. It reads
 * counters from AppRun.server.state() before the page is built, so the asserts after loading can
 * check that the page's own requests moved them by one. Reads of liker sets are made inside a
 * synchronized block on that same state object.
 */
package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.jobs.b.Screens.discovery;
import static com.pritania.word.jobs.b.Screens.parentWithId;
import static com.pritania.word.jobs.b.Screens.scrollTo;
import static com.pritania.word.jobs.b.Screens.startApp;
import static com.pritania.word.jobs.b.Screens.text;
import static com.pritania.word.jobs.b.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleCommentActivity;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** B8-B10: reading an article, watching a video, a subject page. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /** B8: an article from the article feed: its page, goods and related articles; counted, liked, collected; its goods and comments open. */
    @Test
    public void readLikeAndCollectAnArticle() {
        // The phone number picks which stub user is logged in, and me.customer_id is checked in
        // the liker set later on.
        State.User me = logInUser("13900002008");
        MainActivity main = startApp();
        // Index 3 of the discovery tab is the one whose list is read_recyclerView, the article
        // feed.
        discovery(main, 3);
        RecyclerView feed = main.findViewById(R.id.read_recyclerView);
        // scrollTo finds the title view, and parentWithId climbs from it to the row layout that
        // holds the click listener.
        parentWithId(scrollTo(feed, R.id.layout_home_description, "岩茶的“岩韵”从何而来"), R.id.linear_home_layout_big).performClick();
        State.Article a = AppRun.server.state().articles.get("101");
        // Both counters are copied before the page is built, so that views + 1 and likes + 1 below
        // measure only what this page did to article 101.
        int views = a.view_count, likes = a.like_count;
        ArticleDetailActivity page = open(ArticleDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // The title, web address and goods count below are only read after run(1500), once the
        // page's load has been given time.
        run(1500);
        assertEquals("岩茶的“岩韵”从何而来", text(page, R.id.tv_good_detail_title_good));
        // The WebView must have been pointed at the stub's H5 address for post 101, built from the
        // server's base url.
        assertEquals(AppRun.server.url() + "article/h5?post_id=101", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("2", text(page, R.id.tv_article_shop_num));
        scrollTo((RecyclerView) page.findViewById(R.id.article_recyclerView), R.id.search_article_description, "普洱生茶与熟茶有什么不同");
        // The view is counted by opening the page alone, since nothing on the page has been tapped
        // yet.
        assertEquals(views + 1, a.view_count);

        page.findViewById(R.id.iv_upvote).performClick();
        run(500);
        // rearm is called between the like and the collect taps on the same page, and again before
        // each later tap.
        Screens.rearm();
        page.findViewById(R.id.linear_collection).performClick();
        run(500);
        // If likes was 5 before the page opened, the upvote label must now read "6".
        assertEquals(String.valueOf(likes + 1), text(page, R.id.tv_article_upvote));
        assertEquals("已收藏", text(page, R.id.tv_article_collection));
        // Both checks run while holding the state's lock.
        synchronized (AppRun.server.state()) {
            assertTrue(a.likers.contains(me.customer_id));
            // isCollected is given the user, the "1" argument and the article id "101".
            assertTrue(AppRun.server.state().isCollected(me, "1", "101"));
        }
        Screens.rearm();
        page.findViewById(R.id.linear_aricle_shop).performClick();
        // The goods button opens a PopupWindow instead of an Activity, so the goods row is
        // searched for inside that popup's content view.
        android.widget.PopupWindow goods = shadowOf(page.getApplication()).getLatestPopupWindow();
        parentWithId(Screens.findText(goods.getContentView(), R.id.item_new_goods_name, "武夷山大红袍 岩茶"), R.id.linear_hot_new_goods).performClick();
        // The goods row hands its goods id, here "1", on through the key_url extra.
        assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra("key_url"));
        Screens.rearm();
        page.findViewById(R.id.linear_post).performClick();
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticleCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comments page receives the article id through the same key_url extra the detail page
        // was opened with.
        assertEquals("101", comments.getStringExtra("key_url"));
    }

    /** B9: a video from the video feed: its page (the player) gets the video's address, whose author link opens the author; related videos follow. */
    @Test
    public void watchAVideo() {
        MainActivity main = startApp();
        // Index 4 of the discovery tab is the one whose list is video_recyclerView.
        discovery(main, 4);
        RecyclerView feed = main.findViewById(R.id.video_recyclerView);
        parentWithId(scrollTo(feed, R.id.layout_home_description, "走进易武古茶山"), R.id.linear_home_layout_big).performClick();
        State.Article v = AppRun.server.state().articles.get("202");
        int views = v.view_count;
        VideoDetailsActivity page = open(VideoDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        run(1500);
        WebView player = page.findViewById(R.id.videodeitails_head_webview);
        assertEquals(AppRun.server.url() + "article/h5?post_id=202", shadowOf(player).getLastLoadedUrl());
        // The first link from WebPagesTest.links on the loaded H5 address is fed straight to the
        // player's WebViewClient, just as a tap inside the page would be.
        shadowOf(player).getWebViewClient().shouldOverrideUrlLoading(player, WebPagesTest.links(shadowOf(player).getLastLoadedUrl()).get(0));
        Intent author = shadowOf(page).getNextStartedActivity();
        assertEquals(MyPostDynamicActivity.class.getName(), author.getComponent().getClassName());
        // Customer "21" is the author carried by that first link.
        assertEquals("21", author.getStringExtra("customer_id"));
        // The upvote label is compared with v.like_count as it stands, since watching does not add
        // a like.
        assertEquals(String.valueOf(v.like_count), text(page, R.id.tv_article_upvote));
        assertEquals(views + 1, v.view_count);
        RecyclerView list = page.findViewById(R.id.recyclerView_xiangguanvideo);
        parentWithId(scrollTo(list, R.id.search_article_description, "白茶压饼全过程"), R.id.search_article_layout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** B10: a subject from the home tab: its goods, a view counted, a like; a goods opens its page. */
    @Test
    public void subjectPageShowsGoodsAndTakesALike() {
        State.User me = logInUser("13900002010");
        MainActivity main = startApp();
        // waitForText holds until the home header has loaded the subject title, so the
        // ll_zhuanti_1 tap below reaches a filled header.
        waitForText(main.findViewById(R.id.hot_recyclerView), R.id.txt_zhuanti_title1, "岩茶品鉴季");
        main.findViewById(R.id.ll_zhuanti_1).performClick();
        State.Subject b = AppRun.server.state().subjects.get("301");
        // Both counters for subject 301 are copied before the page is built, as in the article
        // test.
        int views = b.view_count, likes = b.like_count;
        SpecialActivity page = open(SpecialActivity.class, shadowOf(main).getNextStartedActivity());
        run(1500);
        RecyclerView list = page.findViewById(R.id.special_recyclerView);
        // Scrolling to the subject's own name row makes sure the page has loaded before view_count
        // is checked.
        scrollTo(list, R.id.tv_special_name, "岩茶品鉴季");
        assertEquals(views + 1, b.view_count);
        page.findViewById(R.id.iv_upvote).performClick();
        run(500);
        assertEquals(String.valueOf(likes + 1), text(page, R.id.tv_article_upvote));
        synchronized (AppRun.server.state()) {
            assertTrue(b.likers.contains(me.customer_id));
        }
        parentWithId(scrollTo(list, R.id.item_shops_content, "春茶 岩茶肉桂（预售）"), R.id.layout_item_shops_name).performClick();
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods row passes goods id "7" in key_url.
        assertEquals("7", goods.getStringExtra("key_url"));
    }

    /**
     * Fails the test if the Intent targets another class, then builds that Activity through
     * Robolectric's setup so it is already resumed when returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
