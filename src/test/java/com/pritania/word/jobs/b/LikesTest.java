/*
 * Robolectric tests of the like button in two discovery feeds, checked against the stub server's
 * State. Each test logs a user in with logInUser, starts the app with Screens.startApp and opens a
 * discovery sub-tab. It then scrolls that feed's RecyclerView to the row showing a given text and
 * taps the row's like control. After run lets the app work, it compares the row's shown count with
 * the server's records. Server state is read inside a block synchronized on the State object.
 */
package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.jobs.b.Screens.discovery;
import static com.pritania.word.jobs.b.Screens.parentWithId;
import static com.pritania.word.jobs.b.Screens.scrollTo;
import static com.pritania.word.jobs.b.Screens.startApp;
import static com.pritania.word.jobs.b.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** B12: likes from the feeds (handler.ResourceDatas). */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    /** B12: a like in the article feed: the row counts one more, the stand-in keeps the liker. */
    @Test
    public void likeAnArticleInTheFeed() {
        // logInUser comes before startApp so the started app acts as this user; its customer_id is
        // what the likers set is checked for.
        State.User me = logInUser("13900002012");
        MainActivity main = startApp();
        // Sub-tab 3 holds the article feed (read_recyclerView); the other test uses sub-tab 0 for
        // the dynamics feed.
        discovery(main, 3);
        State.Article a = AppRun.server.state().articles.get("103");
        // The expected counts are relative to this starting value: if it is 7, the row must show
        // "7" before the tap and "8" after.
        int likes = a.like_count;
        // scrollTo finds the title's TextView, and parentWithId climbs to the row container, so
        // the later lookups read this row and not another one's thumbs.
        View row = parentWithId(scrollTo((RecyclerView) main.findViewById(R.id.read_recyclerView),
                R.id.layout_home_description, "宋代点茶：一盏茶里的风雅"), R.id.linear_home_layout_big);
        assertEquals(String.valueOf(likes), text(row, R.id.tv_article_thumbs));
        row.findViewById(R.id.linear_rllayout_thumbs).performClick();
        run(500);
        assertEquals(String.valueOf(likes + 1), text(row, R.id.tv_article_thumbs));
        // After the like is accepted, the control no longer takes taps.
        assertTrue(!row.findViewById(R.id.linear_rllayout_thumbs).isClickable());
        synchronized (AppRun.server.state()) {
            assertTrue(a.likers.contains(me.customer_id));
            assertEquals(likes + 1, a.like_count);
        }
    }

    /** A guest's like opens the login; a dynamic liked elsewhere meanwhile is refused with a toast, its row unchanged. */
    @Test
    public void guestsLogInAndASecondLikeIsRefused() {
        // No logInUser here, so the app starts as a guest.
        MainActivity guest = startApp();
        discovery(guest, 0);
        View row = dynamicRow(guest, "分享一个小技巧：乌龙茶第一泡洗茶不要超过5秒，香气才不会流失。");
        row.findViewById(R.id.dunameices_linear_thumbs).performClick();
        // The guest's tap starts LoginActivity, which the shadow records as the next started
        // activity.
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        State.User me = logInUser("13900002112");
        MainActivity main = startApp();
        discovery(main, 0);
        row = dynamicRow(main, "分享一个小技巧：乌龙茶第一泡洗茶不要超过5秒，香气才不会流失。");
        // Kept so the count after the refused like can be compared with it.
        String shown = text(row, R.id.dunameices_thumbs_num);
        State.Dynamic d = AppRun.server.state().dynamics.get("402");
        synchronized (AppRun.server.state()) {
            // The liker is added directly on the server after the row has loaded, so the app still
            // shows the dynamic as unliked, and the tap reaches the server, which refuses it.
            d.likers.add(me.customer_id);
        }
        row.findViewById(R.id.dunameices_linear_thumbs).performClick();
        run(500);
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, text(row, R.id.dunameices_thumbs_num));
    }

    /**
     * rowOf climbs from the matched text to the RecyclerView's direct child, the whole row.
     */
    private static View dynamicRow(MainActivity main, String content) {
        return Screens.rowOf(scrollTo((RecyclerView) main.findViewById(R.id.home_recyclerView), R.id.dunameices_content, content));
    }
}
