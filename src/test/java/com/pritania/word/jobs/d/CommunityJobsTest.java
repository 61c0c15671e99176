/*
 * Robolectric tests that drive the community screens against an in-process stub server, seeding
 * its `State` directly and then reading it back to check what the app sent. Each test creates
 * users, dynamics, comments or articles under the state's lock, logs in through `AppRun`, and
 * builds each screen by hand from the intent the previous screen started. Network answers arrive
 * asynchronously, so assertions wait with `until` or advance time with `run`. Texts are stored
 * Base64-encoded, the way the app sends them, and are decoded with `plain` before comparing.
 * `setUp` starts the server and clears the picker's static selection so that no earlier test leaks
 * into this one.
 */
package com.pritania.word.jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.AppRun.until;
import static com.pritania.word.AppRun.viewWithText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleCommentActivity;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.PostActiveActivity;
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.activity.WelActivity;
import com.pritania.word.fragment.FragmentMyShare;
import com.pritania.word.fragment.FragmentMyShops;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.State;

/** Section D jobs on the community screens: stream, comments, homepages, follows, the centre button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommunityJobsTest {
    /**
     * The stub server's state. It outlives a single test, so the tests lock it for writes and read
     * it directly in assertions.
     */
    private State s;

    @Before
    public void setUp() {
        // The server must be started before its state can be read on the next line.
        AppRun.startServer();
        s = AppRun.server.state();
        // Clears `Constants.resultPickerList`, a static field that would otherwise carry picked
        // photos over from editor tests run in the same JVM.
        PostDynamicJobsTest.isolate();
    }

    /** D1: from the launcher to 发现 > 社区, whose first row is the newest dynamic, text decoded. */
    @Test
    public void communityStreamShowsNewestDynamic() {
        State.User author = user("13900000411");
        // The dynamic is seeded just before the stream opens, so it is the newest one and is
        // expected in the first row.
        dynamic(author, "D1 今天的岩茶很香");
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        // Follows the real launch path: `WelActivity` starts the next screen itself, which may
        // take up to 15 s of scheduler time. `MainActivity` is then built from that exact intent.
        Intent next = AppRun.waitForNextActivity(wel, 15000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = openStream(main);
        // `openStream` has already waited for more than one child, so child 0 is a bound row.
        View row = list.getChildAt(0);
        assertEquals("D1 今天的岩茶很香", text(row, R.id.dunameices_content));
        assertEquals(author.nice_name, text(row, R.id.text_type_name));
    }

    /** D12: the centre button opens login when logged out, the editor without auth_code, the 动态/活动 choice with it. */
    @Test
    public void centreButtonChoosesWhatToPublish() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the community tab first and pumps briefly so its views settle before the centre
        // button is tapped.
        main.findViewById(R.id.main_tab_community_layout).performClick();
        AppRun.pump(50);
        main.findViewById(R.id.main_tab_community_select).performClick();
        // `getNextStartedActivity` consumes the started intent, so each later assertion sees only
        // what the following tap started.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        user("13900000412");
        AppRun.logIn("13900000412", "123456");
        AppRun.pump(50);
        main.findViewById(R.id.main_tab_community_select).performClick();
        assertEquals(PostDynamicsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        State.User certified = user("13900000413");
        // The certification is set on the server before logging in, so the app reads it with the
        // profile.
        synchronized (s) { certified.auth_code = "CERT-D12"; }
        AppRun.logIn("13900000413", "123456");
        AppRun.pump(50);
        main.findViewById(R.id.main_tab_community_select).performClick();
        // The latest popup is the 动态/活动 choice; its activity entry must be visible for a certified
        // user.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.layout_post_ev).getVisibility());
        popup.findViewById(R.id.post_ev).performClick();
        assertEquals(PostActiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.pump(50);
        main.findViewById(R.id.main_tab_community_select).performClick();
        // A second round through the centre button checks the other choice in the same popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.post_dy).performClick();
        assertEquals(PostDynamicsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** D4: a row of the stream opens the dynamic with its comments. */
    @Test
    public void openDynamicWithItsComments() {
        State.User author = user("13900000414");
        user("13900000415");
        String id = dynamic(author, "D4 茶会照片");
        comment(id, author, "D4 欢迎来喝茶");
        AppRun.logIn("13900000415", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stream = openStream(main);
        // The row's content area opens the detail; the started intent carries the dynamic id as
        // `key_url`.
        stream.getChildAt(0).findViewById(R.id.linear_layout_dunameics).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("key_url"));
        DynamicCommentActivity detail = Robolectric.buildActivity(DynamicCommentActivity.class, open).setup().get();
        RecyclerView list = detail.findViewById(R.id.dynamic_recyclerView);
        // Position 0 holds the dynamic itself and comments begin at position 1. Both load
        // asynchronously, so the wait covers both at once.
        until(() -> "D4 欢迎来喝茶".equals(text(list.getChildAt(1), R.id.tv_comment_conent))
                && "D4 茶会照片".equals(text(list.getChildAt(0), R.id.comment_content)));
        // The header's count reflects the single seeded comment.
        assertEquals("评论(1)", text(list.getChildAt(0), R.id.tv_comment_count));
        assertEquals(author.nice_name, text(list.getChildAt(1), R.id.tv_name_comment));
    }

    /** D5 + D6: comment, reply to another's comment with "@name:", then delete my own comment. */
    @Test
    public void commentReplyAndDeleteOnDynamic() {
        State.User author = user("13900000416"), me = user("13900000417");
        String id = dynamic(author, "D5 新到的白茶");
        State.Comment theirs = comment(id, author, "D5 大家尝尝");
        AppRun.logIn("13900000417", "123456");
        DynamicCommentActivity detail = Robolectric.buildActivity(DynamicCommentActivity.class,
                new Intent().putExtra("key_url", id)).setup().get();
        RecyclerView list = detail.findViewById(R.id.dynamic_recyclerView);
        EditText input = detail.findViewById(R.id.iv_comment_keyboard);
        // Waits until the loaded list has more than two children, so that later lookups by
        // position find bound rows.
        until(() -> list.getChildCount() > 2);

        input.setText("D5 好茶");
        detail.findViewById(R.id.input_send).performClick();
        // The success toast comes from a string resource; the comment is checked on the server
        // only after it appears.
        until(() -> detail.getString(R.string.Mall_commended).equals(ShadowToast.getTextOfLatestToast()));
        State.Comment mine = lastComment(id);
        assertEquals(me.customer_id, mine.customer_id);
        assertEquals("D5 好茶", plain(mine.content));
        // A plain comment, not a reply, is stored with `at_cus_id` "0".
        assertEquals("0", mine.at_cus_id);
        // The new comment is listed directly under the header, above the older seeded one.
        until(() -> "D5 好茶".equals(text(list.getChildAt(1), R.id.tv_comment_conent)));

        // My comment pushed the author's comment down to position 2. Tapping it prefills the input
        // with the "@name:" reply prefix.
        list.getChildAt(2).findViewById(R.id.linear_comment).performClick();
        assertEquals("@" + author.nice_name + ":", input.getText().toString());
        cancelDeleting(list.getChildAt(1)); // my own comment, tapped by the way: the reply's target stays
        input.append("谢谢推荐");
        run(3100); // the send button ignores taps for 3 s after the last one
        detail.findViewById(R.id.input_send).performClick();
        // Three stored comments: the seeded one, mine, and the reply.
        until(() -> s.dynamics.get(id).comments.size() == 3);
        State.Comment reply = lastComment(id);
        // The stored content omits the "@name:" prefix; the reply's target is carried in
        // `at_cus_id` instead, and the row renders it as "回复 @name text".
        assertEquals("谢谢推荐", plain(reply.content));
        assertEquals(author.customer_id, reply.at_cus_id);
        until(() -> ("回复 @" + author.nice_name + " 谢谢推荐").equals(text(list.getChildAt(1), R.id.tv_comment_conent)));
        // The server list is appended to, so the seeded comment stays at index 0 while the screen
        // shows newest first.
        assertEquals(theirs.id, s.dynamics.get(id).comments.get(0).id);

        // Rows are now reply (1), mine (2) and theirs (3). Tapping my own comment opens the delete
        // popup instead of starting a reply.
        list.getChildAt(2).findViewById(R.id.linear_comment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupwindows_deletecaomment_delete).performClick();
        until(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the seeded comment and the reply remain.
        assertEquals(2, s.dynamics.get(id).comments.size());
        assertFalse(s.dynamics.get(id).comments.contains(mine));
    }

    /** Taps my own comment's row and cancels the delete popup it opens. */
    private static void cancelDeleting(View row) {
        // Tapping a row with my own comment opens the delete popup rather than prefilling a reply;
        // cancelling leaves everything as it was.
        row.findViewById(R.id.linear_comment).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popupwindows_deletecaomment_cancel).performClick();
    }

    /** D5 check: an empty comment (or only the reply prefix) is refused with a toast and nothing is sent. */
    @Test
    public void emptyCommentIsRefused() {
        State.User author = user("13900000418");
        user("13900000419");
        String id = dynamic(author, "D5 空评论");
        AppRun.logIn("13900000419", "123456");
        DynamicCommentActivity detail = Robolectric.buildActivity(DynamicCommentActivity.class,
                new Intent().putExtra("key_url", id)).setup().get();
        run(500);
        ((EditText) detail.findViewById(R.id.iv_comment_keyboard)).setText("   ");
        detail.findViewById(R.id.input_send).performClick();
        // The toast is checked straight after the click, since the refusal happens without a
        // server call.
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        // Lets any stray request run before confirming that nothing was stored.
        run(500);
        assertEquals(0, s.dynamics.get(id).comments.size());
    }

    /** D4 check: a dynamic deleted meanwhile shows the server's message and its screen closes. */
    @Test
    public void deletedDynamicClosesWithMessage() {
        user("13900000426");
        AppRun.logIn("13900000426", "123456");
        // An id the server does not know; the screen is expected to show the server's message and
        // finish itself.
        DynamicCommentActivity detail = Robolectric.buildActivity(DynamicCommentActivity.class,
                new Intent().putExtra("key_url", "no-such-dynamic")).setup().get();
        until(detail::isFinishing);
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    /** D7 + D8: from an article's detail to its comments; comment, reply, delete my comment. */
    @Test
    public void commentReplyAndDeleteOnArticle() {
        State.User writer = user("13900000420"), me = user("13900000421");
        String postId = article(writer, "D7 岩茶的山场");
        State.Comment theirs = new State.Comment();
        synchronized (s) {
            theirs.id = s.newId();
            theirs.customer_id = writer.customer_id;
            theirs.content = base64("D7 欢迎讨论");
            theirs.time = State.now() - 60;
            // The seeded comment is dated a minute back and appended to the article's comment
            // list, ahead of any comment made during the test.
            s.articles.get(postId).comments.add(theirs);
        }
        AppRun.logIn("13900000421", "123456");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("key_url", postId)).setup().get();
        // Gives the article detail time to load before its comments entry is tapped.
        run(1000);
        article.findViewById(R.id.linear_post).performClick();
        Intent open = shadowOf(article).getNextStartedActivity();
        assertEquals(postId, open.getStringExtra("key_url"));
        ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class, open).setup().get();
        RecyclerView list = comments.findViewById(R.id.article_comment_recyclerView);
        EditText input = comments.findViewById(R.id.article_comment_keyboard);
        // The article comment list has no header row, so position 0 is the newest comment.
        until(() -> list.getChildCount() > 0 && "D7 欢迎讨论".equals(text(list.getChildAt(0), R.id.tv_comment_conent)));

        input.setText("D7 学到了");
        comments.findViewById(R.id.input_article_comment).performClick();
        until(() -> comments.getString(R.string.Mall_commended).equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 on the server, because it was appended after the seeded comment.
        State.Comment mine = s.articles.get(postId).comments.get(1);
        assertEquals(me.customer_id, mine.customer_id);
        assertEquals("D7 学到了", plain(mine.content));
        until(() -> "D7 学到了".equals(text(list.getChildAt(0), R.id.tv_comment_conent)));

        // The writer's comment is now at position 1, below mine; tapping it prefills "@writer:".
        list.getChildAt(1).findViewById(R.id.linear_comment).performClick();
        assertEquals("@" + writer.nice_name + ":", input.getText().toString());
        // Position 0 is my own comment; cancelling its delete popup must not clear the reply
        // prefix.
        cancelDeleting(list.getChildAt(0));
        input.append("请问是哪座山");
        run(2100);
        comments.findViewById(R.id.input_article_comment).performClick();
        until(() -> s.articles.get(postId).comments.size() == 3);
        // The reply is the third stored comment, and its target is the writer.
        State.Comment reply = s.articles.get(postId).comments.get(2);
        assertEquals("请问是哪座山", plain(reply.content));
        assertEquals(writer.customer_id, reply.at_cus_id);

        // After the refresh the reply sits at 0 and my first comment at 1; waiting on my name at 1
        // makes sure the right row gets tapped.
        until(() -> list.getChildCount() > 2 && me.nice_name.equals(text(list.getChildAt(1), R.id.tv_name_comment)));
        list.getChildAt(1).findViewById(R.id.linear_comment).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popupwindows_deletecaomment_delete).performClick();
        until(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(s.articles.get(postId).comments.contains(mine));
        assertEquals(2, s.articles.get(postId).comments.size());
        // Deleting mine must leave both the seeded comment and the reply.
        assertTrue(s.articles.get(postId).comments.contains(theirs));
    }

    /**
     * D10 + D9: following from the stream's row, then the author's homepage from the avatar: profile,
     * dynamics and the follow button, which unfollows and, once followed back, shows mutual.
     */
    @Test
    public void followAndHomepage() {
        State.User other = user("13900000422"), me = user("13900000423");
        dynamic(other, "D9 我的第一条动态");
        AppRun.logIn("13900000423", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = openStream(main).getChildAt(0);
        TextView rowFollow = row.findViewById(R.id.layout_follow_follow);
        // The row's follow label starts as the "add follow" text and switches once the server
        // confirms.
        assertEquals(main.getString(R.string.Home_add_Follow), rowFollow.getText().toString());
        rowFollow.performClick();
        until(() -> main.getString(R.string.Mine_followed).equals(rowFollow.getText().toString()));
        assertTrue(s.follows(me.customer_id, other.customer_id));

        // The avatar opens the author's homepage, passing their `customer_id`.
        row.findViewById(R.id.layout_dunameices_image).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(other.customer_id, open.getStringExtra("customer_id"));
        MyPostDynamicActivity home = Robolectric.buildActivity(MyPostDynamicActivity.class, open).setup().get();
        // The homepage feed shows the author's dynamic at position 1, not 0, so the wait checks
        // that position together with the profile name.
        until(() -> other.nice_name.equals(text(home, R.id.my_post_release_name))
                && "D9 我的第一条动态".equals(text(feed(home).getChildAt(1), R.id.dunameices_content)));
        // Expects "1" after the single follow made above.
        assertEquals("1", text(home, R.id.post_release_fun));
        TextView follow = home.findViewById(R.id.my_post_release_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(home.getString(R.string.Mine_followed), follow.getText().toString());

        // On the homepage the same control unfollows, and the label falls back to "add follow".
        home.findViewById(R.id.rl_follow_post).performClick();
        until(() -> home.getString(R.string.Home_add_Follow).equals(follow.getText().toString()));
        assertFalse(s.follows(me.customer_id, other.customer_id));
        // Seeds the reverse follow directly in the state, as the other user following me.
        // Following again afterwards must then read as mutual.
        synchronized (s) { s.follows.computeIfAbsent(other.customer_id, k -> new java.util.LinkedHashMap<>()).put(me.customer_id, State.now()); }
        run(50);
        home.findViewById(R.id.rl_follow_post).performClick();
        until(() -> home.getString(R.string.Mine_mutual_follow).equals(follow.getText().toString()));
        assertTrue(s.follows(me.customer_id, other.customer_id));
    }

    /** D9: a shop with goods, opened as its banner or category entry does, gets its goods tab beside its dynamics; each header shows its own list, and a re-login after coming back twice builds the tabs once. */
    @Test
    public void shopHomepageShowsGoodsTab() {
        user("13900000424");
        AppRun.logIn("13900000424", "123456");
        ActivityController<MyPostDynamicActivity> screen = Robolectric.buildActivity(MyPostDynamicActivity.class,
                new Intent().putExtra("customer_id", "3").putExtra("user_type", "0")).setup();
        MyPostDynamicActivity home = screen.get();
        ViewPager pager = home.findViewById(R.id.viewPager_content);
        // The pager gets its two tabs only after the profile answer arrives.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(home.getFragment(pager.getCurrentItem()) instanceof FragmentMyShare);
        // The shop header switches the pager to the goods fragment.
        home.findViewById(R.id.my_shop_layout).performClick();
        assertTrue(home.getFragment(pager.getCurrentItem()) instanceof FragmentMyShops);
        until(() -> ((RecyclerView) home.findViewById(R.id.my_shops_recyclerView)).getChildCount() > 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_post_release).getVisibility());
        assertEquals(s.users.get("3").nice_name, text(home, R.id.my_post_release_name));
        RecyclerView goods = home.findViewById(R.id.my_shops_recyclerView);
        assertFalse(text(goods.getChildAt(0), R.id.item_shops_content).isEmpty());
        // the login screen opened over it sends "reLogin" while it is paused; back in front, it lays out before the profile's answer
        screen.pause().resume().pause();
        home.sendBroadcast(new Intent("reLogin"));
        // Idling the main looper delivers the broadcast while the screen is still paused.
        shadowOf(Looper.getMainLooper()).idle();
        screen.resume();
        // Measures the pager right after resuming, so layout runs before the profile's answer, as
        // the comment above describes.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        until(() -> pager.getAdapter().getCount() > 0);
        // Runs another second after the tabs appear, so that a second build, if any, would have
        // happened. The count must still be 2.
        run(1000);
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** D11 + D9: my own homepage from Me > 我的发帖: no follow button; deleting my dynamic after confirming. */
    @Test
    public void deleteMyDynamicOnOwnHomepage() {
        State.User me = user("13900000425");
        String keep = dynamic(me, "D11 留着这条"), gone = dynamic(me, "D11 删掉这条");
        AppRun.logIn("13900000425", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me_layout).performClick();
        // Gives the Me tab time to load before 我的发帖 is tapped.
        run(1500);
        main.findViewById(R.id.layout_me_post_release).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(me.customer_id, open.getStringExtra("customer_id"));
        MyPostDynamicActivity home = Robolectric.buildActivity(MyPostDynamicActivity.class, open).setup().get();
        until(() -> "D11 删掉这条".equals(text(feed(home).getChildAt(1), R.id.dunameices_content)));
        // On my own homepage the follow button is made invisible rather than removed.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.my_post_release_follow).getVisibility());
        // Position 1 holds the newest of my dynamics, the one posted second, and on my own page
        // its type label reads 删除.
        View row = feed(home).getChildAt(1);
        assertEquals("删除", text(row, R.id.tv_video_article_type));
        row.findViewById(R.id.tv_video_article_type).performClick();
        // The delete asks for confirmation in a dialog; its confirm button is found by the
        // `Home_confirm` text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "确定删除动态吗?"));
        viewWithText(confirm.getWindow().getDecorView(), home.getString(R.string.Home_confirm)).performClick();
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(s.dynamics.get(gone));
        assertTrue(s.dynamics.containsKey(keep));
        // Once the deleted dynamic is gone, the kept one moves up into position 1.
        until(() -> "D11 留着这条".equals(text(feed(home).getChildAt(1), R.id.dunameices_content)));
    }

    // ---- helpers

    /** A user of this section (password 123456), made once per JVM. */
    private State.User user(String phone) {
        // The state outlives a test, so an existing account is reused rather than created twice;
        // every account gets the password "123456".
        synchronized (s) {
            State.User u = s.byAccount(phone);
            return u != null ? u : s.newUser(phone, "", "123456");
        }
    }

    /** A dynamic of `u` posted now, as the app sends it (Base64 text). */
    private String dynamic(State.User u, String text) {
        synchronized (s) {
            State.Dynamic d = new State.Dynamic();
            // `newId` gives the dynamic a fresh key. It is posted "now", so it counts as the
            // newest one in the stream.
            d.dynamic_id = s.newId();
            d.customer_id = u.customer_id;
            d.content = base64(text);
            d.post_time = State.now();
            s.dynamics.put(d.dynamic_id, d);
            return d.dynamic_id;
        }
    }

    /**
     * Seeds a comment on an existing dynamic, dated a minute back; an unknown `dynamicId` fails
     * with a NullPointerException.
     */
    private State.Comment comment(String dynamicId, State.User u, String text) {
        synchronized (s) {
            State.Comment c = new State.Comment();
            c.id = s.newId();
            c.customer_id = u.customer_id;
            c.content = base64(text);
            c.time = State.now() - 60;
            s.dynamics.get(dynamicId).comments.add(c);
            return c;
        }
    }

    /**
     * Seeds an article whose title also serves as its content; unlike dynamics and comments,
     * neither is Base64-encoded here.
     */
    private String article(State.User writer, String title) {
        synchronized (s) {
            State.Article a = new State.Article();
            a.post_id = s.newId();
            a.customer_id = writer.customer_id;
            a.post_title = title;
            a.post_content = title;
            a.post_date = State.now();
            s.articles.put(a.post_id, a);
            return a.post_id;
        }
    }

    /**
     * Comments are appended on the server, so the last element is the most recent one. It is read
     * without taking the lock.
     */
    private State.Comment lastComment(String dynamicId) {
        java.util.List<State.Comment> all = s.dynamics.get(dynamicId).comments;
        return all.get(all.size() - 1);
    }

    /** Main > 发现 > 社区, once its list shows rows. */
    private RecyclerView openStream(MainActivity main) {
        main.findViewById(R.id.main_tab_community_layout).performClick();
        // Lets the 发现 tab build its tab layout before tab 2, 社区, is selected.
        run(200);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.dynamics_recyclerView);
        // More than one child means the stream has loaded beyond its first row.
        until(() -> list.getChildCount() > 1);
        return list;
    }

    private static RecyclerView feed(Activity home) {
        return home.findViewById(R.id.my_share_recyclerView);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The MIME decoder tolerates line breaks inside the stored Base64, which the basic decoder
     * would reject.
     */
    private static String plain(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    /** The text the user sees in view `id` under `root` ("(hidden)" when it isn't shown). */
    private static String text(View root, int id) {
        // `isShown` also checks ancestors. A hidden view yields "(hidden)", so text left behind in
        // a hidden view never satisfies an `until`.
        TextView v = root.findViewById(id);
        return v.isShown() ? v.getText().toString() : "(hidden)";
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
