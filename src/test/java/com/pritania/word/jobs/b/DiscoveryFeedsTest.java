/*
 * Checks that the discovery tab's feeds (plaza, follow, articles, videos) and the big-shot list
 * show the expected stub content. It also checks which Intent a tap on a row starts. Several tests
 * first change the stub server's state under its lock, then start the app so the first load
 * already sees the change. Rows are located by visible text through Screens.scrollTo, and then
 * parentWithId lifts them to the clickable layout.
 */
package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.jobs.b.Screens.discovery;
import static com.pritania.word.jobs.b.Screens.findText;
import static com.pritania.word.jobs.b.Screens.next;
import static com.pritania.word.jobs.b.Screens.parentWithId;
import static com.pritania.word.jobs.b.Screens.scrollTo;
import static com.pritania.word.jobs.b.Screens.startApp;
import static com.pritania.word.jobs.b.Screens.text;
import static com.pritania.word.jobs.b.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.BigShotActivity;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import stubserver.State;

/** B4-B7, B11: the discovery tab's plaza, follow, article and video feeds, and the big shots. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFeedsTest {

    /** B4: the plaza mixes activities and dynamics (their text decoded); an activity opens its page. */
    @Test
    public void plazaFeedShowsMixedItems() {
        String text = "周末和朋友围炉煮茶，老白茶加两颗红枣，绝了。";
        // The server is started here, before startApp, because its state is edited before the app
        // loads.
        AppRun.startServer();
        synchronized (AppRun.server.state()) { // other tests' posts come first in the feed: these two are made the newest
            for (State.Dynamic d : AppRun.server.state().dynamics.values()) {
                // Dynamic content is stored Base64-encoded, so it is decoded before being compared
                // with the plain text. Any dynamic with this text gets a post_time 60 seconds
                // ahead of now.
                if (text.equals(new String(android.util.Base64.decode(d.content, android.util.Base64.DEFAULT)))) d.post_time = State.now() + 60;
            }
            // Activity "106" is pushed ahead in the same way, so both items sit near the top of
            // the mixed list.
            stubserver.EventApi.of(AppRun.server.state()).activities.get("106").add_time = State.now() + 60;
        }
        MainActivity main = startApp();
        discovery(main, 0);
        RecyclerView list = main.findViewById(R.id.home_recyclerView);
        assertTrue(scrollTo(list, R.id.dunameices_content, text).isShown());
        View event = scrollTo(list, R.id.active_description, "茶器市集");
        parentWithId(event, R.id.active_layout).performClick();
        // next(main) returns the Intent that the click on the activity row started.
        Intent next = next(main);
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        // Event pages take their id through activity_id, not key_url.
        assertEquals("106", next.getStringExtra("activity_id"));
    }

    /** B5: the follow feed shows what the followed users posted; a dynamic opens its comments. */
    @Test
    public void followFeedShowsFollowedUsersPosts() {
        State.User me = logInUser("13900002005");
        synchronized (AppRun.server.state()) {
            // computeIfAbsent creates the user's follow map on first use. Following user "22"
            // before startApp means the follow feed's first load already includes that user's
            // posts.
            AppRun.server.state().follows.computeIfAbsent(me.customer_id, k -> new LinkedHashMap<>()).put("22", State.now());
        }
        MainActivity main = startApp();
        discovery(main, 1);
        RecyclerView list = main.findViewById(R.id.follow_recyclerView);
        View post = scrollTo(list, R.id.dunameices_content, "福鼎的白毫银针开采了，今年的芽头格外壮。");
        assertTrue(post.isShown());
        // A dynamic from a user who is not followed must be absent from this feed, which shows the
        // feed is filtered and not just the plaza.
        assertNull(findText(list, R.id.dunameices_content, "周末和朋友围炉煮茶，老白茶加两颗红枣，绝了。"));
        parentWithId(post, R.id.linear_layout_dunameics).performClick();
        Intent next = next(main);
        assertEquals(DynamicCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("405", next.getStringExtra("key_url"));
    }

    /** B6: a category chip narrows the article list; a tap opens the article. */
    @Test
    public void articlesByCategory() {
        MainActivity main = startApp();
        discovery(main, 3);
        RecyclerView list = main.findViewById(R.id.read_recyclerView);
        // The unfiltered list is loaded first so that the later assertNull shows the category chip
        // removed this article, not that it never loaded.
        scrollTo(list, R.id.layout_home_description, "岩茶的“岩韵”从何而来");
        waitForText(main.findViewById(R.id.tab_read_radio), 0, "冲泡技巧").performClick();
        // run(1000) gives the chip's narrowed list time to replace the old one before it is
        // searched.
        run(1000);
        View article = scrollTo(list, R.id.layout_home_description, "盖碗冲泡乌龙茶的五个要点");
        assertNull(findText(list, R.id.layout_home_description, "岩茶的“岩韵”从何而来"));
        parentWithId(article, R.id.linear_home_layout_big).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // "105" is the id of the article found under the 冲泡技巧 chip.
        assertEquals("105", next.getStringExtra("key_url"));
    }

    /** B7: a category chip narrows the video list; a tap opens the video. */
    @Test
    public void videosByCategory() {
        MainActivity main = startApp();
        discovery(main, 4);
        RecyclerView list = main.findViewById(R.id.video_recyclerView);
        // The same check as the article test: the unfiltered video must appear first and be gone
        // after the 茶山探访 chip.
        scrollTo(list, R.id.layout_home_description, "三分钟学会盖碗泡茶");
        waitForText(main.findViewById(R.id.tab_video_radio), 0, "茶山探访").performClick();
        run(1000);
        View video = scrollTo(list, R.id.layout_home_description, "走进易武古茶山");
        assertNull(findText(list, R.id.layout_home_description, "三分钟学会盖碗泡茶"));
        parentWithId(video, R.id.linear_home_layout_big).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // "202" is the same video that DetailScreensTest opens from the unfiltered feed.
        assertEquals("202", next.getStringExtra("key_url"));
    }

    /** B11: the big shots list opens a page; a search finds one, who is then followed. */
    @Test
    public void bigShotsBrowseSearchAndFollow() {
        State.User me = logInUser("13900002011");
        MainActivity main = startApp();
        discovery(main, 0);
        main.findViewById(R.id.releate_big_shot).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BigShotActivity.class.getName(), open.getComponent().getClassName());
        // The started Intent is built into a real BigShotActivity, because the rest of the test
        // works inside that page.
        BigShotActivity shots = Robolectric.buildActivity(BigShotActivity.class, open).setup().get();
        RecyclerView list = shots.findViewById(R.id.big_shot_recyclerView);
        // Reaching 白茶研究社 first makes sure the list has loaded before 茶艺师老陈 is tapped.
        scrollTo(list, R.id.layout_big_shot_name, "白茶研究社");
        parentWithId(scrollTo(list, R.id.layout_big_shot_name, "茶艺师老陈"), R.id.releate_big_shot).performClick();
        Intent home = shadowOf(shots).getNextStartedActivity();
        assertEquals(MyPostDynamicActivity.class.getName(), home.getComponent().getClassName());
        // The big-shot row opens the user page for customer "2".
        assertEquals("2", home.getStringExtra("customer_id"));

        ((EditText) shots.findViewById(R.id.edit_search)).setText("普洱");
        // The search for "普洱" runs against the same list, which is reused after run(1000).
        shots.findViewById(R.id.tv_search_to).performClick();
        run(1000);
        View row = parentWithId(scrollTo(list, R.id.layout_big_shot_name, "普洱老周"), R.id.releate_big_shot);
        // The earlier entry 茶艺师老陈 must be filtered out of the search results.
        assertNull(findText(list, R.id.layout_big_shot_name, "茶艺师老陈"));
        // The follow button is looked up inside the result row, so only 普洱老周 is followed.
        row.findViewById(R.id.layout_big_shot_follow).performClick();
        run(1000);
        // The button's label changes to the Mine_followed string once the follow request has had
        // run(1000) to finish.
        assertEquals(shots.getString(R.string.Mine_followed), text(row, R.id.layout_big_shot_follow));
        synchronized (AppRun.server.state()) {
            // Customer "21" is the one found by the search, and the stub must now record the
            // follow from me.
            assertTrue(AppRun.server.state().follows(me.customer_id, "21"));
        }
    }
}
