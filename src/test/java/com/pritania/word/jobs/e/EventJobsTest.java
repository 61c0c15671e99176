/*
 * Drives the app's event screens under Robolectric against an HTTP test server, and checks both
 * what the screens show and what the server has stored. Each test builds screens from Intents that
 * `next` captures. It presses views with `tap`, which pumps the main looper through AppRun, and
 * polls with `waitFor` because server replies arrive asynchronously. Seeded activities (ids 101 to
 * 106 and their titles) and data the tests create through `register` and `publishByApi` are read
 * back through `EventApi.of(AppRun.server.state())`, holding that state object's lock. The
 * `@Before` method must finish before any screen is built.
 */
package com.pritania.word.jobs.e;

import static com.pritania.word.AppRun.shownViewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.word.AppRun;
import com.pritania.word.Gallery;
import com.pritania.word.R;
import com.pritania.word.activity.EnrollmentActivity;
import com.pritania.word.activity.EnrollmentManageActivity;
import com.pritania.word.activity.EnrollmentSuccessActivity;
import com.pritania.word.activity.EventActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.EventManageActivity;
import com.pritania.word.activity.EventOverviewActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyHoldEventActivity;
import com.pritania.word.activity.PhotoPickerActivity;
import com.pritania.word.activity.PostActiveActivity;
import com.pritania.word.activity.PostDetailDescriptionActivity;
import com.pritania.word.activity.PostResultActivity;
import com.pritania.word.activity.PostResultFailActivity;
import com.pritania.word.activity.SetEnrollmentOptionsActivity;
import com.pritania.word.activity.WelActivity;
import com.pritania.word.utils.SharePreferceUtils;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.EventApi;

/**
 * Jobs E1-E14 of shared/jobs.md (activities): from the app's screens against the stand-in server,
 * then the rules they rest on. The host is the certified seed user 13800000002; members who sign up
 * are registered fresh. Pictures are real (native graphics), so UCrop crops and Biscuit compresses them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventJobsTest {
    /**
     * HOST is the login of the account that hosts activities. PWD is the password for every
     * account the tests log in with, including those that register creates.
     */
    private static final String HOST = "13800000002", PWD = "123456";
    /**
     * Its shadow takes the granted permissions and records activities and popup windows started
     * from the application context; next and cover read those records.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, in this order: server up, permissions granted, app online. No screen
     * is built until all three have run.
     */
    @Before
    public void device() {
        AppRun.startServer();
        // Granting these up front means checkSelfPermission reports them as granted, so camera,
        // gallery and phone-state paths run without a runtime request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AppRun.online();
    }

    // ---- the jobs

    /** E1: the launcher, the community tab, its 活动 tab: the public activities with their labels; a row opens its detail. */
    @Test
    public void e1BrowseActivities() {
        // Starts from the launcher. waitForNextActivity waits up to 15000 ms for the splash screen
        // to start its successor, and that Intent builds MainActivity.
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        MainActivity main = build(MainActivity.class, AppRun.waitForNextActivity(wel, 15000));
        tap(main.findViewById(R.id.main_tab_community_layout));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(5).select();
        RecyclerView list = main.findViewById(R.id.event_recyclerView);
        // row keeps scrolling and pumping until a row with this title is bound, so the list may
        // still be loading when this line runs.
        View market = row(list, "茶器市集");
        assertEquals("报名中", text(market, R.id.active_type));
        assertEquals("已结束", text(row(list, "武夷岩茶制茶体验营"), R.id.active_type));
        assertEquals("报名已满", text(row(list, "岩茶山场探访"), R.id.active_type));
        // Unlike row, scrollTo does not wait: it walks every adapter position once and returns
        // null, so this checks that the title is missing from the whole list.
        assertNull("under review, not public", scrollTo(list, "周末茶艺入门课"));
        // The row's layout is what takes the click; the started detail must carry the row's id as
        // its "activity_id" extra.
        tap(market.findViewById(R.id.active_layout));
        assertEquals("106", next(main, EventDetailActivity.class).getStringExtra("activity_id"));
    }

    /** E2: an open activity's detail: its H5 page from detail_url and the sign-up button; the stand-in counts the view; a tel: link opens the dialer. */
    @Test
    public void e2ActivityDetail() {
        // A member account, not HOST, so the button shows the member's sign-up state.
        AppRun.logIn("13800000001", PWD);
        // The view count is read before the screen opens, so the +1 checked below can only come
        // from this one detail load.
        int views = activity("101").view_count;
        EventDetailActivity detail = open(EventDetailActivity.class, "101");
        TextView enroll = detail.findViewById(R.id.event_enroll);
        // The text alone could match too early. loaded also requires the colour background that
        // the detail reply sets, so the button reflects the server's answer.
        waitFor("the sign-up button", () -> loaded(enroll) && enroll.getText().toString().equals(app.getString(R.string.Community_sign_up)));
        assertTrue(enroll.isEnabled());
        // The WebView's last URL is the server base plus the h5 path with the id as its query.
        assertEquals(AppRun.server.url() + "activity/h5?activity_id=101",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(views + 1, activity("101").view_count);

        WebView web = detail.findViewById(R.id.webview);
        // Robolectric does not navigate pages, so the test calls the client's
        // shouldOverrideUrlLoading itself with a hand-built request for a tel: URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            // Only getUrl drives the dial branch; the other methods describe an ordinary
            // main-frame GET made with a gesture.
            public Uri getUrl() { return Uri.parse("tel:400-000-0000"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        // The dial Intent is taken from the detail screen's own shadow, since the screen starts it
        // itself.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** E3: a new member signs up for 茶器市集 (four extra fields) from its detail page; the stand-in keeps the enrolment. */
    @Test
    public void e3Enroll() throws IOException {
        // A freshly registered number makes the enrolment read back by enrollee belong to this
        // test alone.
        String phone = register();
        AppRun.logIn(phone, PWD);
        EventDetailActivity detail = open(EventDetailActivity.class, "106");
        TextView enroll = detail.findViewById(R.id.event_enroll);
        waitFor("the sign-up button", () -> loaded(enroll) && enroll.getText().toString().equals(app.getString(R.string.Community_sign_up)));
        tap(enroll);
        EnrollmentActivity form = build(EnrollmentActivity.class, next(detail, EnrollmentActivity.class));
        assertEquals("茶器市集", text(form.getWindow().getDecorView(), R.id.tv_event_enroll_title));
        type(form, R.id.edit_enroll_name, "周小新");
        type(form, R.id.edit_enroll_phone, phone);
        tap(form.findViewById(R.id.edit_enroll_sex));
        // The gender field opens a wheel dialog. Its first wheel is set to value 1 and confirmed,
        // and the server later stores gender "0" for that choice.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((LinearLayout) picker.findViewById(R.id.picker_wheels)).getChildAt(0)).setValue(1);
        tap(picker.findViewById(R.id.picker_submit));
        String[] values = {"wx_zhou", "zhou@example.com", "茶研社", "社长"};
        // extraFields reads one input per row, in form order. Activity 106 asks for four, so the
        // four values are typed in that order.
        List<TextView> extras = extraFields(form);
        assertEquals(4, extras.size());
        for (int i = 0; i < 4; i++) extras.get(i).setText(values[i]);
        tap(form.findViewById(R.id.setting_done));
        // Reaching the success screen shows that the form passed its checks and the server
        // accepted the enrolment.
        next(form, EnrollmentSuccessActivity.class);
        // enrollee finds the stored enrolment by phone among activity 106's enrollees.
        EventApi.Enrollee n = enrollee("106", phone);
        assertEquals("周小新", n.name);
        assertEquals("0", n.gender);
        // extra_info is keyed by field label, so each typed value must sit in the row whose label
        // it is checked under.
        assertEquals("茶研社", n.extra_info.get("单位名称"));
        assertEquals("zhou@example.com", n.extra_info.get("邮箱"));
    }

    /** E4: the success page lists the open activities under its header; a row opens that activity's detail. */
    @Test
    public void e4EnrollmentSuccessPage() {
        // Built with no extras. Its list comes from the server, so row waits for it.
        EnrollmentSuccessActivity ok = Robolectric.buildActivity(EnrollmentSuccessActivity.class).setup().get();
        View spring = row(ok.findViewById(R.id.enroll_success_recyclerView), "春日茶会·明前龙井品鉴");
        assertEquals("报名中", text(spring, R.id.active_type));
        tap(spring.findViewById(R.id.active_layout));
        // The started detail must carry the id of the tapped row.
        assertEquals("101", next(ok, EventDetailActivity.class).getStringExtra("activity_id"));
    }

    /** E5: Me > 活动管理 > 报名的活动 lists what the member signed up for; the hosting entry is only for certified users. */
    @Test
    public void e5MySignedUpActivities() {
        AppRun.logIn("13800000001", PWD);
        // Built straight from an Intent, skipping the launcher that e1 goes through.
        MainActivity main = build(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.main_tab_me_layout));
        // Lets the Me page settle before its entry is tapped.
        AppRun.pump(300);
        tap(main.findViewById(R.id.me_event_manage));
        EventManageActivity manage = build(EventManageActivity.class, next(main, EventManageActivity.class));
        // The hosting entry is GONE for this member account. e6 shows it VISIBLE for HOST.
        assertEquals(View.GONE, manage.findViewById(R.id.layout_event_hold).getVisibility());
        tap(manage.findViewById(R.id.relative_event_join));
        Intent signed = next(manage, EventActivity.class);
        // The joined entry opens the list screen with type "2".
        assertEquals("2", signed.getStringExtra("type"));
        RecyclerView list = build(EventActivity.class, signed).findViewById(R.id.active_recyclerView);
        assertEquals("报名已满", text(row(list, "岩茶山场探访"), R.id.active_type));
        assertEquals("已结束", text(row(list, "武夷岩茶制茶体验营"), R.id.active_type));
        // Activity 101 is not in this member's list; scrollTo returns null after trying every
        // position.
        assertNull(scrollTo(list, "春日茶会·明前龙井品鉴"));
    }

    /** E6: 主办的活动 by status tab (one under review, one refused, the approved seed ones); rows open the screen their status calls for. */
    @Test
    public void e6MyHostedActivitiesByStatus() throws IOException {
        AppRun.logIn(HOST, PWD);
        // Both activities are made through the API and start under review. The second is then
        // refused through EventApi.review with a reason.
        String pending = publishByApi("待审的茶会"), refused = publishByApi("退回的茶会");
        EventApi.review(AppRun.server.state(), refused, false, "资料不全");
        EventManageActivity manage = build(EventManageActivity.class, new Intent(app, EventManageActivity.class));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.layout_event_hold).getVisibility());
        tap(manage.findViewById(R.id.layout_event_hold));
        MyHoldEventActivity hold = build(MyHoldEventActivity.class, next(manage, MyHoldEventActivity.class));
        // tabList finds each page's fragment by its pager tag. Positions 2 and 3 hold the
        // under-review and the refused lists.
        View underReview = row(tabList(hold, 2), "待审的茶会"), failed = row(tabList(hold, 3), "退回的茶会");
        assertEquals("审核中", text(underReview, R.id.active_type));
        assertEquals("审核失败", text(failed, R.id.active_type));
        // Position 1 lists the seed activity 101 but not the pending one, while position 0 lists
        // the pending one too.
        View open = row(tabList(hold, 1), "春日茶会·明前龙井品鉴");
        assertNotNull(row(tabList(hold, 0), "待审的茶会"));
        assertNull(scrollTo(tabList(hold, 1), "待审的茶会"));
        // The screen a row opens depends on its status: refused opens the result-fail screen,
        // under review opens the detail, and open opens the overview.
        tap(failed.findViewById(R.id.active_layout));
        assertEquals(refused, next(hold, PostResultFailActivity.class).getStringExtra("activity_id"));
        tap(underReview.findViewById(R.id.active_layout));
        assertEquals(pending, next(hold, EventDetailActivity.class).getStringExtra("activity_id"));
        tap(open.findViewById(R.id.active_layout));
        assertEquals("101", next(hold, EventOverviewActivity.class).getStringExtra("activity_id"));
    }

    /** E7: the host publishes from the centre button: a cover from the gallery cropped in UCrop and uploaded, the form sent; it waits in review. */
    @Test
    public void e7PublishActivity() {
        AppRun.logIn(HOST, PWD);
        MainActivity main = build(MainActivity.class, new Intent(app, MainActivity.class));
        // The centre button shows a popup window; post_ev in its content starts the publish form.
        tap(main.findViewById(R.id.main_tab_community_select));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.post_ev));
        PostActiveActivity post = build(PostActiveActivity.class, next(main, PostActiveActivity.class));
        // The cover is set first because publishing checks the cover before any other field.
        cover(post, picture("cover-e7", 0xff2e7d32));
        fill(post, "春茶开汤会");
        // Typed after fill, so these values override nothing fill sets.
        type(post, R.id.tv_sign_num, "30");
        type(post, R.id.tv_active_money, "88");
        publish(post);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // hosted finds the stored activity by title among those with customer_id "2", keeping the
        // last match.
        EventApi.Activity a = hosted("春茶开汤会");
        assertEquals("3", a.status);
        // The stored start time must equal the text that the time picker wrote on the form.
        assertEquals(text(post.getWindow().getDecorView(), R.id.tv_start_time), a.starttime);
        assertEquals("30", a.enrollment);
        assertEquals("88", a.cost);
        assertEquals("茶楼二层", a.address);
        assertTrue(a.cover, a.cover.startsWith(AppRun.server.url() + "android/"));
        // Takes the same lock on the state object that the other readers in this class take.
        synchronized (AppRun.server.state()) {
            assertTrue("the cover is in the object store",
                    AppRun.server.state().objects.containsKey(a.cover.substring(AppRun.server.url().length())));
        }
        // The result screen is built on its own. Tapping its home link must move main's pager to
        // page 2 and its tabs to position 5.
        PostResultActivity result = build(PostResultActivity.class, new Intent(app, PostResultActivity.class));
        tap(result.findViewById(R.id.tv_to_home));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.fragment_page)).getCurrentItem());
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    /** E8: the description: text and two pictures from the gallery picker; published, the pictures are uploaded and attached. */
    @Test
    public void e8DescriptionWithImages() {
        AppRun.logIn(HOST, PWD);
        // The two pictures are put in the gallery before the picker is opened, so the picker can
        // list them.
        Gallery.put(picture("desc-1", 0xff8d6e63), picture("desc-2", 0xffffe082));
        PostActiveActivity post = build(PostActiveActivity.class, new Intent(app, PostActiveActivity.class));
        tap(post.findViewById(R.id.releative_detail_describe));
        PostDetailDescriptionActivity desc = build(PostDetailDescriptionActivity.class, next(post, PostDetailDescriptionActivity.class));
        type(desc, R.id.posy_detail, "先品绿茶，再品红茶。");
        tap(desc.findViewById(R.id.tv_post_image));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindows_photo));
        Intent pick = next(desc, PhotoPickerActivity.class);
        // IndexNum "20" is the count the picker is told; the 21-picture test below shows 20 as the
        // most accepted.
        assertEquals("20", pick.getStringExtra("IndexNum"));
        // The controller is kept so that close can take the picker down after it finishes itself.
        ActivityController<PhotoPickerActivity> pickerScreen = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup();
        PhotoPickerActivity picker = pickerScreen.get();
        GridView grid = picker.findViewById(R.id.gd_image);
        // The grid fills asynchronously, so its count is polled.
        waitFor("the gallery's pictures", () -> grid.getAdapter().getCount() == 2);
        tap(cell(grid, 0).findViewById(R.id.iv_photo_picker_check));
        tap(cell(grid, 1).findViewById(R.id.iv_photo_picker_check));
        tap(picker.findViewById(R.id.linear_commit));
        // close asserts the picker finished and runs pause, stop and destroy, so the description
        // screen comes back as it would on a device.
        close(pickerScreen);
        assertEquals(2, ((GridView) desc.findViewById(R.id.post_gridview)).getAdapter().getCount());
        // Finishing the description must close it and hand the text and pictures back to the form.
        clickText(desc.findViewById(R.id.post_detail_uib), app.getString(R.string.Community_Finished));
        assertTrue(desc.isFinishing());
        cover(post, picture("cover-e8", 0xff5d4037));
        fill(post, "红绿茶对饮");
        publish(post);
        EventApi.Activity a = hosted("红绿茶对饮");
        // content is stored as MIME Base64 of the UTF-8 text; decoding must give back exactly what
        // was typed.
        assertEquals("先品绿茶，再品红茶。", new String(Base64.getMimeDecoder().decode(a.content), StandardCharsets.UTF_8));
        // The pictures upload after publishing, so the image list is polled until both are
        // attached.
        waitFor("both pictures attached", () -> a.images.size() == 2);
        assertTrue(a.images.get(0).startsWith(AppRun.server.url() + "android/"));
    }

    /** E9: 报名设置: two extra fields and sign-up open until the end; published, the stand-in keeps both. */
    @Test
    public void e9EnrollmentOptions() {
        AppRun.logIn(HOST, PWD);
        PostActiveActivity post = build(PostActiveActivity.class, new Intent(app, PostActiveActivity.class));
        tap(post.findViewById(R.id.retaive_regist_set));
        SetEnrollmentOptionsActivity options = build(SetEnrollmentOptionsActivity.class, next(post, SetEnrollmentOptionsActivity.class));
        // Options 1 and 4 must be stored as the list ["微信", "职务"], in that order.
        tap(options.findViewById(R.id.iv_set_option1));
        tap(options.findViewById(R.id.iv_set_option4));
        // Turning the switch on must make lastend "1"; publishByApi sends "0".
        tap(options.findViewById(R.id.switchCompat));
        tap(options.findViewById(R.id.set_active_done));
        assertTrue(options.isFinishing());
        cover(post, picture("cover-e9", 0xff90caf9));
        fill(post, "茶企交流会");
        publish(post);
        EventApi.Activity a = hosted("茶企交流会");
        assertEquals(Arrays.asList("微信", "职务"), a.extra_info);
        assertEquals("1", a.lastend);
    }

    /** E10: a refused activity: the reason shown, 重新编辑 opens the filled form, a new cover and title, republished under the same id. */
    @Test
    public void e10FixAndRepublish() throws IOException {
        AppRun.logIn(HOST, PWD);
        String id = publishByApi("封面待换的茶会");
        EventApi.review(AppRun.server.state(), id, false, "封面与主题不符");
        PostResultFailActivity fail = open(PostResultFailActivity.class, id);
        // The refusal reason comes from a server reply, so it is polled.
        waitFor("the reason", () -> text(fail.getWindow().getDecorView(), R.id.tv_result_fail).equals("封面与主题不符"));
        tap(fail.findViewById(R.id.tv_to_post));
        PostActiveActivity post = build(PostActiveActivity.class, next(fail, PostActiveActivity.class));
        // The form opened from the fail screen is filled from the stored activity: its title and
        // its region text.
        assertEquals("封面待换的茶会", text(post.getWindow().getDecorView(), R.id.edit_pro_edittext));
        assertEquals("浙江省-杭州市-西湖区", text(post.getWindow().getDecorView(), R.id.tv_venue));
        cover(post, picture("cover-e10", 0xffa5d6a7));
        type(post, R.id.edit_pro_edittext, "换了封面的茶会");
        publish(post);
        // Read back by the same id, so republishing must update that activity rather than add a
        // new one.
        EventApi.Activity a = activity(id);
        assertEquals("换了封面的茶会", a.title);
        assertEquals("3", a.status);
        // Republishing clears the refusal memo to an empty string.
        assertEquals("", a.memo);
        assertTrue(a.cover, a.cover.startsWith(AppRun.server.url() + "android/"));
    }

    /** E11: the host deletes an activity from its overview after confirming. */
    @Test
    public void e11DeleteActivity() throws IOException {
        AppRun.logIn(HOST, PWD);
        String id = publishByApi("要删除的茶会");
        EventApi.review(AppRun.server.state(), id, true, "");
        EventOverviewActivity overview = open(EventOverviewActivity.class, id);
        tap(overview.findViewById(R.id.del_event_over));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // clickText returns false when no shown view has the confirm text, so the assert also
        // checks that the dialog offered the button.
        assertTrue(clickText(confirm.getWindow().getDecorView(), app.getString(R.string.Home_confirm)));
        // The method reference serves as the BooleanSupplier; the screen finishes only after the
        // delete reply.
        waitFor("the reply", overview::isFinishing);
        assertEquals("删除活动成功", ShadowToast.getTextOfLatestToast());
        // The activity stays in the server's map after deletion, with status "6".
        assertEquals("6", activity(id).status);
    }

    /** E12: the overview (title, enrolled, views) and its switch closing then reopening enrolment. */
    @Test
    public void e12OverviewAndEnrolmentSwitch() throws IOException {
        AppRun.logIn(HOST, PWD);
        String id = publishByApi("开关报名的茶会");
        EventApi.review(AppRun.server.state(), id, true, "");
        EventOverviewActivity overview = open(EventOverviewActivity.class, id);
        View screen = overview.getWindow().getDecorView();
        waitFor("the overview", () -> text(screen, R.id.event_over_title).equals("开关报名的茶会"));
        // Newly approved, so it has no enrolments yet: "0".
        assertEquals("0", text(screen, R.id.event_over_enroll));
        assertEquals("关闭报名", text(screen, R.id.txt_switch_event));
        tap(overview.findViewById(R.id.relative_event_manage_switch));
        waitFor("closed", () -> "已关闭报名".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores enroll_status "0" after closing and "1" after reopening; the label
        // flips to match.
        assertEquals("0", activity(id).enroll_status);
        waitFor("the label", () -> text(screen, R.id.txt_switch_event).equals("开启报名"));
        tap(overview.findViewById(R.id.relative_event_manage_switch));
        waitFor("reopened", () -> "已开启报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", activity(id).enroll_status);
    }

    /** E13: 报名管理 lists the enrollees of 春日茶会; the search box narrows them down. */
    @Test
    public void e13EnrolleeListAndSearch() {
        AppRun.logIn(HOST, PWD);
        EventOverviewActivity overview = open(EventOverviewActivity.class, "101");
        tap(overview.findViewById(R.id.relative_event_manage));
        EnrollmentManageActivity manage = build(EnrollmentManageActivity.class, next(overview, EnrollmentManageActivity.class));
        RecyclerView list = manage.findViewById(R.id.enrollment_recyclerView);
        // Matching the child count against the stored list size works because the h2000dp
        // qualifier makes the screen tall enough to lay out every row at once.
        waitFor("the enrollees", () -> list.getAdapter() != null && list.getChildCount() == activity("101").enrollees.size());
        type(manage, R.id.edit_search, "王小");
        // Pumps so the filtered list is laid out before its children are counted.
        AppRun.pump(100);
        assertEquals(1, list.getChildCount());
        // The single match is identified by the phone shown in its row.
        assertEquals("13800000004", text(list.getChildAt(0), R.id.layout_event_num));
        type(manage, R.id.edit_search, "无此人");
        // With no match, the empty layout shows along with its message.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.linearLayout_emty).getVisibility());
        assertEquals("没有找到符合条件的用户", text(manage.getWindow().getDecorView(), R.id.text_emty));
    }

    /** E14: 导出 sends the enrollee list to an e-mail address; the stand-in records the export. */
    @Test
    public void e14ExportEnrollees() {
        AppRun.logIn(HOST, PWD);
        EnrollmentManageActivity manage = open(EnrollmentManageActivity.class, "101");
        RecyclerView list = manage.findViewById(R.id.enrollment_recyclerView);
        waitFor("the enrollees", () -> list.getAdapter() != null && list.getChildCount() > 0);
        tap(manage.findViewById(R.id.over_out));
        Dialog email = ShadowDialog.getLatestDialog();
        ((TextView) email.findViewById(R.id.edit_pro_email)).setText("host-e14@example.com");
        // The address is typed straight into the dialog's field before sending.
        tap(email.findViewById(R.id.email_post));
        waitFor("the reply", () -> "导出成功，请稍后检查邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog closes once the server accepts the export.
        assertFalse(email.isShowing());
        synchronized (AppRun.server.state()) {
            EventApi.Export last = null;
            // Several exports may share this address, so the loop keeps the last one in list
            // order.
            for (EventApi.Export x : EventApi.of(AppRun.server.state()).exports) if (x.email.equals("host-e14@example.com")) last = x;
            assertNotNull(last);
            assertEquals("101", last.activity_id);
            // The exported text holds one comma-separated line per enrollee: name, gender, phone
            // and extra fields.
            assertTrue(last.text, last.text.contains("王小茶,女,13800000004,wxc_4,茶悦书院"));
        }
    }

    // ---- the rules these jobs rest on

    /** The detail's button follows the status (host's view: open, ended, under review, refused, full) and a member's enrolment. */
    @Test
    public void detailButtonFollowsStatusAndEnrolment() {
        AppRun.logIn(HOST, PWD);
        // button opens a fresh detail screen for each id and reads the text once the reply has set
        // the background.
        assertEquals(app.getString(R.string.Community_sign_up), button("101"));
        assertEquals("报名结束", button("102"));
        assertEquals("审核中", button("104"));
        assertEquals(app.getString(R.string.Mine_audit_failed), button("103"));
        assertEquals(app.getString(R.string.Community_full), button("105"));
        // Logs in as a member already enrolled in 101, so the same button shows the enrolled text.
        AppRun.logIn("13800000004", PWD);
        assertEquals("已报名", button("101"));
    }

    /** The sign-up form wants a name, a phone and every extra field before anything is sent. */
    @Test
    public void enrolmentFormWantsEveryField() throws IOException {
        String phone = register();
        AppRun.logIn(phone, PWD);
        EventDetailActivity detail = open(EventDetailActivity.class, "101");
        TextView enroll = detail.findViewById(R.id.event_enroll);
        waitFor("the sign-up button", () -> loaded(enroll) && enroll.isEnabled() && enroll.getText().toString().equals(app.getString(R.string.Community_sign_up)));
        tap(enroll);
        EnrollmentActivity form = build(EnrollmentActivity.class, next(detail, EnrollmentActivity.class));
        // Only the phone is typed, so the check refuses at once.
        type(form, R.id.edit_enroll_phone, phone);
        tap(form.findViewById(R.id.setting_done));
        assertEquals("请完善您的信息", ShadowToast.getTextOfLatestToast());
        // A name and the first extra field are added; the other extra fields stay empty, so the
        // check refuses again.
        type(form, R.id.edit_enroll_name, "吴一");
        extraFields(form).get(0).setText("wx_wu");
        // Resetting means this second toast assertion cannot pass on the first toast.
        ShadowToast.reset();
        tap(form.findViewById(R.id.setting_done));
        assertEquals("请完善您的信息", ShadowToast.getTextOfLatestToast());
        // Gives any request time to land, then checks that nothing was stored for this phone.
        AppRun.pump(300);
        assertNull(enrollee("101", phone));
    }

    /** Publishing checks the cover first; the end time may not come before the start time. */
    @Test
    public void publishFormChecksItsFields() {
        AppRun.logIn(HOST, PWD);
        PostActiveActivity post = build(PostActiveActivity.class, new Intent(app, PostActiveActivity.class));
        type(post, R.id.edit_pro_edittext, "没有封面的茶会");
        // No cover has been picked, so the cover check answers first even though a title is
        // present.
        clickText(post.findViewById(R.id.post_uib), app.getString(R.string.Community_publish));
        assertEquals("封面图片不能为空！", ShadowToast.getTextOfLatestToast());
        // Start two years ahead and end one year ahead: the end picker refuses and leaves the end
        // time empty.
        pickTime(post, R.id.relative_start_time, 2);
        pickTime(post, R.id.relative_end_time, 1);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(post.getWindow().getDecorView(), R.id.tv_end_time));
    }

    /** The description takes twenty pictures at most; going back with pictures asks before dropping them. */
    @Test
    public void descriptionTakesTwentyPicturesAtMost() {
        // 21 pictures, one more than the limit. Colours differ by i times 0x0b0b0b, so i = 2 gives
        // 0xff161616 and each file differs.
        File[] pictures = new File[21];
        for (int i = 0; i < pictures.length; i++) pictures[i] = picture("many-" + i, 0xff000000 | (i * 0x0b0b0b));
        Gallery.put(pictures);
        PostDetailDescriptionActivity desc = build(PostDetailDescriptionActivity.class, new Intent(app, PostDetailDescriptionActivity.class));
        tap(desc.findViewById(R.id.tv_post_image));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindows_photo));
        ActivityController<PhotoPickerActivity> pickerScreen = Robolectric.buildActivity(PhotoPickerActivity.class, next(desc, PhotoPickerActivity.class)).setup();
        PhotoPickerActivity picker = pickerScreen.get();
        GridView grid = picker.findViewById(R.id.gd_image);
        waitFor("the gallery's pictures", () -> grid.getAdapter().getCount() == 21);
        // The 21st tap is refused with a toast; the first 20 stay selected.
        for (int i = 0; i < 21; i++) tap(cell(grid, i).findViewById(R.id.iv_photo_picker_check));
        assertEquals("超过了选择的数量", ShadowToast.getTextOfLatestToast());
        tap(picker.findViewById(R.id.linear_commit));
        close(pickerScreen);
        // Only the 20 accepted pictures come back to the description grid.
        assertEquals(20, ((GridView) desc.findViewById(R.id.post_gridview)).getAdapter().getCount());
        AppRun.pump(1600); // the chooser accepts one tap each 1.5 s
        tap(desc.findViewById(R.id.tv_post_image));
        assertEquals("最多只能选二十张图片哦！", ShadowToast.getTextOfLatestToast());
        // Going back with pictures must not finish the screen but show a confirm dialog;
        // confirming then finishes it.
        desc.onBackPressed();
        assertFalse(desc.isFinishing());
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.Home_confirm)));
        assertTrue(desc.isFinishing());
    }

    /** An ended activity's switch only says that enrolment can't reopen, and sends nothing. */
    @Test
    public void endedActivityCannotReopenEnrolment() {
        AppRun.logIn(HOST, PWD);
        EventOverviewActivity overview = open(EventOverviewActivity.class, "102");
        View screen = overview.getWindow().getDecorView();
        waitFor("the overview", () -> text(screen, R.id.event_over_title).equals("武夷岩茶制茶体验营"));
        tap(overview.findViewById(R.id.relative_event_manage_switch));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // shownViewWithText finds a shown view carrying exactly this message in the notice.
        assertNotNull(shownViewWithText(notice.getWindow().getDecorView(), "活动已结束无法开启报名"));
        AppRun.pump(300);
        // After a pump, the stored enroll_status is still "1", so no request changed it.
        assertEquals("1", activity("102").enroll_status);
    }

    /** Export wants an address the stand-in accepts, and a list with someone on it. */
    @Test
    public void exportWantsAnAddressAndEnrollees() throws IOException {
        AppRun.logIn(HOST, PWD);
        EnrollmentManageActivity manage = open(EnrollmentManageActivity.class, "101");
        RecyclerView list = manage.findViewById(R.id.enrollment_recyclerView);
        waitFor("the enrollees", () -> list.getAdapter() != null && list.getChildCount() > 0);
        tap(manage.findViewById(R.id.over_out));
        Dialog email = ShadowDialog.getLatestDialog();
        // An empty address is refused locally with a toast.
        tap(email.findViewById(R.id.email_post));
        assertEquals("请输入您的邮箱！", ShadowToast.getTextOfLatestToast());
        ((TextView) email.findViewById(R.id.edit_pro_email)).setText("not-an-address");
        tap(email.findViewById(R.id.email_post));
        // A malformed address reaches the server, whose refusal becomes this toast.
        waitFor("the refusal", () -> "导出邮箱失败，请检查邮箱是否正确".equals(ShadowToast.getTextOfLatestToast()));
        // A new activity made through the API has no enrollees, so its list is empty.
        EnrollmentManageActivity empty = open(EnrollmentManageActivity.class, publishByApi("无人报名的茶会"));
        // Lets the empty list load before export is tried.
        AppRun.pump(500);
        tap(empty.findViewById(R.id.over_out));
        assertEquals("还没有报名的名单哦!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup drives the screen through create, start and resume until it is visible, and get
        // returns it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Every event screen here takes its activity through the "activity_id" extra.
     */
    private <T extends Activity> T open(Class<T> cls, String activityId) {
        return build(cls, new Intent(app, cls).putExtra("activity_id", activityId));
    }

    /** Pumps until `from` (or the app) has started `cls`; that Intent (other screens started on the way are passed over). */
    private Intent next(Activity from, Class<?> cls) {
        // Up to 200 rounds, pumping 40 ms between them, about 8 s in all.
        for (int i = 0; i < 200; i++) {
            Intent in;
            // Drains the screen's queue first and then the application's. Intents for other
            // classes are consumed and dropped, so a later next call cannot see them.
            while ((in = shadowOf(from).getNextStartedActivity()) != null || (in = shadowOf(app).getNextStartedActivity()) != null) {
                if (in.getComponent() != null && in.getComponent().getClassName().equals(cls.getName())) return in;
            }
            // Pumping lets posted work start the next screen.
            AppRun.pump(40);
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** A tap, then the main looper runs (ButterKnife drops a second click until it has). */
    private static void tap(View v) {
        v.performClick();
        AppRun.pump(50);
    }

    /** A screen that finished itself goes the way the device takes it: paused, stopped, destroyed. */
    private static void close(ActivityController<?> screen) {
        assertTrue(screen.get().isFinishing());
        // Runs the rest of the lifecycle for a screen that has already finished.
        screen.pause().stop().destroy();
    }

    private static void waitFor(String what, BooleanSupplier done) {
        // Up to 300 rounds of 30 ms. The condition is checked once more so the assert message
        // names what never came true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) AppRun.pump(30);
        assertTrue(what, done.getAsBoolean());
    }

    private static String text(View root, int id) {
        // Assumes the view with this id is a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static boolean clickText(View root, String text) {
        // Returns false and taps nothing when no shown view carries the text.
        View v = shownViewWithText(root, text);
        if (v == null) return false;
        tap(v);
        return true;
    }

    /** The list row whose title is `title`, scrolled into view once the list has it. */
    private static View row(RecyclerView list, String title) {
        // A one-element array lets the lambda hand out the row it found.
        View[] found = new View[1];
        waitFor("a row " + title, () -> (found[0] = scrollTo(list, title)) != null);
        return found[0];
    }

    /** Scrolls the list row by row until a row shows `title`: that row, or null. */
    private static View scrollTo(RecyclerView list, String title) {
        // With no adapter yet, the count is 0 and the method returns null at once.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            // Scrolls to each position and pumps so rows bind, then checks every child currently
            // shown for the title.
            list.scrollToPosition(position);
            AppRun.pump(20);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.active_description);
                if (t != null && t.getText().toString().equals(title)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list of the pager's tab (FragmentPagerAdapter tags its pages "android:switcher:pager:position"). */
    private static RecyclerView tabList(MyHoldEventActivity hold, int tab) {
        // The tag joins the pager's resource id and the page position, e.g. "android:switcher:" +
        // id + ":2" for the third page.
        Fragment f = hold.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_hold_event + ":" + tab);
        return f.getView().findViewById(R.id.event_recyclerView);
    }

    /** The grid's cell at `position`, scrolled into view. */
    private static View cell(GridView grid, int position) {
        // setSelection brings the position on screen. The child index is the position minus the
        // first visible one, so position 12 with first visible 9 is child 3.
        grid.setSelection(position);
        AppRun.pump(50);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** The extra fields the organiser asked for, in the form's order. */
    private static List<TextView> extraFields(EnrollmentActivity form) {
        List<TextView> out = new ArrayList<>();
        // The rows sit inside the first child of linear_enroll, not directly under it.
        ViewGroup rows = (ViewGroup) ((ViewGroup) form.findViewById(R.id.linear_enroll)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) out.add((TextView) rows.getChildAt(i).findViewById(R.id.edit_enroll_value));
        return out;
    }

    /** The detail screen's bottom button text for an activity, as the logged-in user sees it. */
    private String button(String id) {
        EventDetailActivity detail = open(EventDetailActivity.class, id);
        TextView enroll = detail.findViewById(R.id.event_enroll);
        waitFor("the detail of " + id, () -> loaded(enroll));
        return enroll.getText().toString();
    }

    /** The detail's answer has set the bottom button: each status gives it a colour, the layout none. */
    private static boolean loaded(TextView enroll) {
        // True once the reply has given the button a ColorDrawable background.
        return enroll.getBackground() instanceof ColorDrawable;
    }

    /** Picks the date and time on the row's picker `years` years ahead, and confirms. */
    private static void pickTime(Activity post, int row, int years) {
        tap(post.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first wheel of the date dialog is the year.
        NumberPicker year = (NumberPicker) ((LinearLayout) picker.findViewById(R.id.picker_wheels)).getChildAt(0);
        // Moves the year ahead, so 2 on a wheel at value v gives v + 2.
        year.setValue(year.getValue() + years);
        tap(picker.findViewById(R.id.picker_submit));
    }

    /** The cover: the gallery (a device) hands back `picture`, UCrop loads and crops it, the crop comes back. */
    private void cover(PostActiveActivity post, File picture) {
        // The cover row opens a popup, and its photo entry asks the gallery for a picture.
        tap(post.findViewById(R.id.relative_image));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindows_photo));
        // The pick request is read from the form's shadow and answered with a file Uri for the
        // picture.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The form starts UCrop itself once the pick result arrives.
        Intent crop = next(post, UCropActivity.class);
        UCropActivity ucrop = build(UCropActivity.class, crop);
        // Polls until the crop view has a drawable, meaning UCrop decoded the picture.
        waitFor("UCrop shows the picture (its loader closes a file descriptor: the JVM needs --add-opens java.base/java.io=ALL-UNNAMED)", () -> ((UCropView) ucrop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView().getDrawable() != null);
        // The crop menu item makes UCrop save the crop and finish with a result.
        shadowOf(ucrop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitFor("UCrop saves the crop", ucrop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ucrop).getResultCode());
        // The crop result is fed back to the form against the same request Intent that started
        // UCrop.
        shadowOf(post).receiveResult(crop, Activity.RESULT_OK, shadowOf(ucrop).getResultIntent());
    }

    /** Theme, times a year ahead, the first region of the picker, the address and the phone. */
    private static void fill(PostActiveActivity post, String title) {
        // Start one year ahead and end two years ahead, so the end comes after the start.
        type(post, R.id.edit_pro_edittext, title);
        pickTime(post, R.id.relative_start_time, 1);
        pickTime(post, R.id.relative_end_time, 2);
        tap(post.findViewById(R.id.releative_venue));
        // Waits until the region dialog shows its three wheels, then confirms whatever they show
        // first.
        waitFor("the region picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.picker_wheels) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.picker_wheels)).getChildCount() == 3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit));
        type(post, R.id.tv_detail_address, "茶楼二层");
        type(post, R.id.tv_call_num, HOST);
    }

    /** 发布, then the result screen. */
    private static void publish(PostActiveActivity post) {
        clickText(post.findViewById(R.id.post_uib), post.getString(R.string.Community_publish));
        // Waits up to 300 rounds of 30 ms for the form to finish after sending.
        for (int i = 0; i < 300 && !post.isFinishing(); i++) AppRun.pump(30);
        assertTrue("published: " + ShadowToast.getTextOfLatestToast(), post.isFinishing());
        // The next screen the form starts must be the result screen.
        Intent result = shadowOf(post).getNextStartedActivity();
        assertEquals(PostResultActivity.class.getName(), result.getComponent().getClassName());
    }

    /** A noisy picture (above the picker's 5 KB floor) in the device's picture folder. */
    private File picture(String name, int color) {
        // Under the app's files dir; the same name overwrites the earlier file.
        File dir = new File(app.getFilesDir(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        // 160 by 120 pixels, each XORed with random low bits (at most 0x1f per channel), so PNG
        // compression keeps the file above the picker's size floor.
        Bitmap bm = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // Seeded from the name's hash, so the same name always gives the same pixels.
        Random r = new Random(name.hashCode());
        for (int x = 0; x < 160; x++) for (int y = 0; y < 120; y++) bm.setPixel(x, y, color ^ (r.nextInt() & 0x1f1f1f));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    // ---- the stand-in, as a second client and as stored data

    /** A form call to the stand-in as another client of it would send it; the reply's data. */
    private static JsonObject api(String path, String token, String... fields) throws IOException {
        // Each call carries a token, empty for calls made before logging in.
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        // fields come as name and value pairs, e.g. "account", phone.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(AppRun.server.url() + path).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new JsonParser().parse(r.body().string()).getAsJsonObject();
            // The reply's code must be 200; the message names the path and the whole body.
            assertEquals(path + ": " + body, 200, body.get("code").getAsInt());
            // Returns data only when it is a JSON object; other data shapes give null.
            return body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        }
    }

    /** A member registered with a new phone number (the SMS code read from the stand-in). */
    private static String register() throws IOException {
        // "1390005" plus four zero-padded digits, e.g. a draw of 42 gives "13900050042".
        String phone = "1390005" + String.format("%04d", new Random().nextInt(10000));
        // Asks the server to send a code for type "1", then registers with the last code the
        // server records for that phone.
        api("login/sendPhoneCode", "", "account", phone, "type", "1");
        api("login/registerPhone", "", "account", phone, "password", PWD, "send_code", AppRun.server.lastCode(phone));
        return phone;
    }

    /** An activity the logged-in host publishes without the app (it starts under review); its id. */
    private static String publishByApi(String title) throws IOException {
        // The pattern the times are sent in, e.g. "2030-01-01 09:00".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Starts ten days from now (86400_000 ms a day); the end is three hours later.
        long start = System.currentTimeMillis() + 10L * 86400_000;
        // An empty "id" makes a new activity, sent with the logged-in user's saved token; the
        // reply's activity_id is returned.
        return api("activity/edit", SharePreferceUtils.getString("token"), "id", "", "title", title, "cover", "img/e.png",
                "starttime", f.format(new Date(start)), "endtime", f.format(new Date(start + 3 * 3600_000)),
                "province_id", "330000", "city_id", "330100", "area_id", "330106", "address", "西湖茶馆",
                "telphone", HOST, "enrollment", "0", "lastend", "0", "extra_info", "").get("activity_id").getAsString();
    }

    private static EventApi.Activity activity(String id) {
        // Reads the activity map under the state lock; null for an unknown id.
        synchronized (AppRun.server.state()) {
            return EventApi.of(AppRun.server.state()).activities.get(id);
        }
    }

    /** The host's latest activity titled `title`. */
    private static EventApi.Activity hosted(String title) {
        synchronized (AppRun.server.state()) {
            // Keeps the last match in the map's iteration order and fails the test if there is
            // none.
            EventApi.Activity last = null;
            for (EventApi.Activity a : EventApi.of(AppRun.server.state()).activities.values()) {
                if (a.title.equals(title) && a.customer_id.equals("2")) last = a;
            }
            assertNotNull(title, last);
            return last;
        }
    }

    private static EventApi.Enrollee enrollee(String activityId, String phone) {
        synchronized (AppRun.server.state()) {
            // Null when no enrollee of this activity has the phone.
            for (EventApi.Enrollee n : activity(activityId).enrollees) if (n.telphone.equals(phone)) return n;
            return null;
        }
    }
}
