/*
 * Checks the Me tab's social lists against the test server: follows, fans, collections, the
 * message centre and the unread-message dot. Follows, collections and messages are written
 * straight into server state under its lock, so each screen opens with known data. Rows are read
 * from each RecyclerView after forcing a layout. Pager pages are found through the fragment
 * manager by fragment class. Tapping follow controls sends requests whose effect is read back with
 * State.follows and from the relabelled row.
 */
package com.pritania.word.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyCollectionActivity;
import com.pritania.word.activity.MyFollowActivity;
import com.pritania.word.activity.MyMessageActivity;
import com.pritania.word.fragment.FragmentCollectionArticle;
import com.pritania.word.fragment.FragmentCollectionGoods;
import com.pritania.word.fragment.FragmentMessage;
import com.pritania.word.fragment.FragmentNewFun;
import com.pritania.word.fragment.FragmentNotice;
import com.pritania.word.network.HttpUrls;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends MeJobs {

    /** H13: my follows (unfollow from the row) and my fans (follow back from the row). */
    @Test
    public void followsAndFans() {
        State.User u = newUser("13900080051");
        // Other users are created without logging in, so the session stays with u.
        State.User followed = other("13900080052"), fan = other("13900080053");
        // u follows one user and one user follows u, so the Me tab must show 1 and 1.
        follow(u, followed);
        follow(fan, u);
        MainActivity main = meTab();
        assertEquals("1", text(main, R.id.me_follow_num));
        assertEquals("1", text(main, R.id.me_fan_num));

        MyFollowActivity follows = open(main, R.id.layout_me_follow, MyFollowActivity.class);
        RecyclerView rows = follows.findViewById(R.id.my_follow_recyclerView);
        assertEquals(followed.nice_name, rowText(rows, 0, R.id.layout_follow_name));
        assertEquals("Followed", rowText(rows, 0, R.id.layout_follow_follow));
        // The row's button toggles the follow; after the request it reads Add Follow and the
        // server no longer records the follow.
        row(rows, 0).findViewById(R.id.layout_follow_follow).performClick();
        AppRun.pump(800);
        assertFalse(AppRun.server.state().follows(u.customer_id, followed.customer_id));
        assertEquals("Add Follow", rowText(rows, 0, R.id.layout_follow_follow));

        // Follows and fans share one activity class; the fans list is opened from a different
        // layout on the Me tab.
        MyFollowActivity fans = open(main, R.id.layout_me_follower, MyFollowActivity.class);
        rows = fans.findViewById(R.id.my_follow_recyclerView);
        assertEquals(fan.nice_name, rowText(rows, 0, R.id.layout_follow_name));
        row(rows, 0).findViewById(R.id.layout_follow_follow).performClick();
        AppRun.pump(800);
        assertTrue(AppRun.server.state().follows(u.customer_id, fan.customer_id));
        // The fan already follows u, so following back makes the label Mutual follow.
        assertEquals("Mutual follow", rowText(rows, 0, R.id.layout_follow_follow));
    }

    /** H14: my collections list the collected goods and articles; a goods row opens its detail. */
    @Test
    public void collections() {
        State.User u = newUser("13900080054");
        State s = AppRun.server.state();
        synchronized (s) {
            // Two collection entries are added under the keys the server uses; the goods tab
            // counts one of them and the articles tab shows the other.
            LinkedHashMap<String, Long> mine = s.collections.computeIfAbsent(u.customer_id, k -> new LinkedHashMap<>());
            mine.put("2:1", State.now());
            mine.put("1:101", State.now());
        }
        MyCollectionActivity list = open(meTab(), R.id.me_collection, MyCollectionActivity.class);
        assertEquals("Product (1)", text(list, R.id.tab_tv_collection_goods));
        // page finds the pager page by its fragment class, so goods and articles are read from
        // their own fragments.
        RecyclerView goods = page(list, FragmentCollectionGoods.class).findViewById(R.id.collection_recyclerView);
        assertEquals("武夷山大红袍 岩茶", rowText(goods, 0, R.id.tv_collection_goods));
        RecyclerView articles = page(list, FragmentCollectionArticle.class).findViewById(R.id.collection_recyclerView);
        assertEquals("岩茶的“岩韵”从何而来", rowText(articles, 0, R.id.search_article_description));
        GoodsDetailActivity detail = open(list, row(goods, 0).findViewById(R.id.linear_collection), GoodsDetailActivity.class);
        // Opening a collected goods row hands its id to the detail screen in key_url.
        assertEquals("1", detail.getIntent().getStringExtra("key_url"));
    }

    /** H15: the message centre shows the new follower's message, the new fan (followed back from there) and the notices. */
    @Test
    public void messageCentre() {
        State.User u = newUser("13900080055");
        State.User fan = other("13900080056");
        follow(fan, u);
        MyMessageActivity centre = open(meTab(), R.id.fragment_me_message, MyMessageActivity.class);
        RecyclerView messages = page(centre, FragmentMessage.class).findViewById(R.id.message_recyclerView);
        assertEquals(fan.nice_name, rowText(messages, 0, R.id.message_comment_name));
        assertEquals("关注了您", rowText(messages, 0, R.id.message_comment_type));
        // a load that fails leaves pull-to-refresh on, so the list can be fetched again
        SwipeRefreshLayout pull = page(centre, FragmentMessage.class).findViewById(R.id.message_swiperefresh);
        // The message address is swapped for one where the request cannot connect; finally puts
        // the real address back even if the refresh throws, so later requests are unaffected.
        String address = HttpUrls.getUserMessage;
        HttpUrls.getUserMessage = "http://127.0.0.1:1/";
        try {
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh(); // the user pulls
            AppRun.run(1500);
        } finally {
            HttpUrls.getUserMessage = address;
        }
        // After the failed load the layout is still enabled, so the user can pull again.
        assertTrue(pull.isEnabled());

        // Switches the centre to its new-fans page, which loads its own list.
        centre.findViewById(R.id.rl_new_fun).performClick();
        AppRun.pump(800);
        RecyclerView fans = page(centre, FragmentNewFun.class).findViewById(R.id.new_fun_recyclerView);
        assertEquals(fan.nice_name, rowText(fans, 0, R.id.layout_new_fun_name));
        // Following back from the new-fans row records the follow on the server and relabels the
        // row.
        row(fans, 0).findViewById(R.id.layout_new_fun_follow).performClick();
        AppRun.pump(800);
        assertTrue(AppRun.server.state().follows(u.customer_id, fan.customer_id));
        assertEquals("Mutual follow", rowText(fans, 0, R.id.layout_new_fun_follow));

        centre.findViewById(R.id.new_notice_layout).performClick();
        AppRun.pump(800);
        RecyclerView notices = page(centre, FragmentNotice.class).findViewById(R.id.notice_recyclerView);
        // The two notices are expected in this order, row 0 then row 1.
        assertEquals("茶博会门票开放预约", rowText(notices, 0, R.id.tv_notice_sysyem_name));
        assertEquals("欢迎来到茶悦", rowText(notices, 1, R.id.tv_notice_sysyem_name));
    }

    /** H16: a message newer than the last visit lights the Me tab's dot; opening the message centre clears it. */
    @Test
    public void unreadDot() {
        State.User u = newUser("13900080057");
        // The last visit is stored as 60 less than State.now(), so the message added by the follow
        // below counts as newer.
        SharePreferceUtils.saveString("messageTime", String.valueOf(State.now() - 60));
        follow(other("13900080058"), u);
        MainActivity main = meTab();
        AppRun.run(300);
        // The Me tab's check for new messages sets messageShow to 1 and shows the dot.
        assertEquals("1", SharePreferceUtils.getString("messageShow"));
        assertTrue(main.findViewById(R.id.view_me_message).isShown());
        open(main, R.id.fragment_me_message, MyMessageActivity.class);
        // Opening the message centre clears the flag at once; the dot itself hides only after the
        // Me tab resumes and checks again.
        assertEquals("", SharePreferceUtils.getString("messageShow"));
        backTo(main);
        AppRun.run(300);
        assertFalse(main.findViewById(R.id.view_me_message).isShown());
    }

    // ---- steps

    private static State.User other(String phone) {
        State s = AppRun.server.state();
        synchronized (s) {
            // Made with the same password as newUser but not logged in.
            return s.newUser(phone, "", "123456");
        }
    }

    /** `from` follows `to`, as user/handleFollow records it (with the message to `to`). */
    private static void follow(State.User from, State.User to) {
        State s = AppRun.server.state();
        synchronized (s) {
            // Records the follow and also adds a message to `to`; both the message centre and the
            // unread dot read that message.
            s.follows.computeIfAbsent(from.customer_id, k -> new LinkedHashMap<>()).put(to.customer_id, State.now());
            s.addMessage(to.customer_id, "4", from, from.customer_id, "", "", "", "0");
        }
    }

    /** The view of the pager page that shows this fragment. */
    static View page(android.support.v4.app.FragmentActivity a, Class<?> fragment) {
        // Returns the view of the first fragment of that class; if the page has not been created
        // yet, the test fails with an AssertionError naming the class.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    static View row(RecyclerView rv, int i) {
        // Forces a 1080 by 4000 layout so holders exist for the visible positions; a row below
        // that height has no holder and fails on null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String rowText(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i).findViewById(id)).getText().toString();
    }
}
