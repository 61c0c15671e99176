package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.jobs.b.Screens.discovery;
import static com.pritania.word.jobs.b.Screens.findText;
import static com.pritania.word.jobs.b.Screens.parentWithId;
import static com.pritania.word.jobs.b.Screens.scrollTo;
import static com.pritania.word.jobs.b.Screens.startApp;
import static com.pritania.word.jobs.b.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.BigShotActivity;
import com.pritania.word.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;

/** The rules the B jobs rest on: paging, what a detail page hands back, stale links, the H5 follow link, the big shot search. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    /**
     * The plaza loads its next page at the end of the list until it holds all the stand-in has; a
     * like given in an article's page shows in the row it was opened from once the page is left.
     */
    @Test
    public void plazaPagesAndFollowsWhatItsArticlePageChanged() {
        State.User me = logInUser("13900002104");
        MainActivity main = startApp();
        discovery(main, 0);
        RecyclerView list = main.findViewById(R.id.home_recyclerView);
        for (int i = 0; i < 40 && findText(list, R.id.layout_home_description, "岩茶的“岩韵”从何而来") == null; i++) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            run(300);
        }
        int total = new com.google.gson.JsonParser().parse(WebPagesTest.fetch(AppRun.server.url() + "home/best?page=1"))
                .getAsJsonObject().getAsJsonObject("data").get("total_items").getAsInt();
        assertEquals(total + 2, list.getAdapter().getItemCount());

        View row = parentWithId(scrollTo(list, R.id.layout_home_description, "岩茶的“岩韵”从何而来"), R.id.linear_home_layout_big);
        int likes = Integer.parseInt(text(row, R.id.tv_article_thumbs));
        row.performClick();
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        run(1500);
        page.findViewById(R.id.iv_upvote).performClick();
        run(500);
        Screens.rearm();
        page.findViewById(R.id.iv_goods_back).performClick();
        assertTrue(page.isFinishing());
        run(100); // the page's broadcast arrives while it closes
        Screens.controller.pause().resume();
        run(300);
        row = parentWithId(scrollTo(list, R.id.layout_home_description, "岩茶的“岩韵”从何而来"), R.id.linear_home_layout_big);
        assertEquals(String.valueOf(likes + 1), text(row, R.id.tv_article_thumbs));
        assertTrue(AppRun.server.state().articles.get("101").likers.contains(me.customer_id));
    }

    /** A link to an article that is gone toasts the stand-in's message and closes the page. */
    @Test
    public void goneArticleClosesWithItsMessage() {
        AppRun.startServer();
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("key_url", "999")).setup().get();
        run(1000);
        assertEquals("文章不存在或已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** The follow link of the article's page follows its author; a guest is sent to log in. */
    @Test
    public void articlePageFollowLinkFollowsTheAuthor() {
        State.User me = logInUser("13900002208");
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("key_url", "104")).setup().get();
        run(1500);
        WebView web = page.findViewById(R.id.webView);
        List<String> links = WebPagesTest.links(shadowOf(web).getLastLoadedUrl());
        String follow = links.get(links.size() - 1);
        assertTrue(follow.contains("pritaniaType=article_follow"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, follow);
        run(500);
        synchronized (AppRun.server.state()) {
            assertTrue(AppRun.server.state().follows(me.customer_id, "22"));
        }
    }

    /** A blank search lists every big shot; a name no one has lists none. */
    @Test
    public void bigShotSearchTrimsAndMayFindNone() {
        AppRun.startServer();
        BigShotActivity shots = Robolectric.buildActivity(BigShotActivity.class).setup().get();
        RecyclerView list = shots.findViewById(R.id.big_shot_recyclerView);
        ((EditText) shots.findViewById(R.id.edit_search)).setText("没有这个人");
        shots.findViewById(R.id.tv_search_to).performClick();
        run(1000);
        assertNull(findText(list, R.id.layout_big_shot_name, "普洱老周"));
        ((EditText) shots.findViewById(R.id.edit_search)).setText("   ");
        Screens.rearm();
        shots.findViewById(R.id.tv_search_to).performClick();
        run(1000);
        scrollTo(list, R.id.layout_big_shot_name, "普洱老周");
        scrollTo(list, R.id.layout_big_shot_name, "茶艺师老陈");
    }
}
