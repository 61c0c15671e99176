/*
 * Exercises the logged-in account screens against AppRun's server. Each test starts from setUp's
 * new account, logged in through the login screen. It then drives settings, account security and
 * the password and bind screens by typing and tapping. After each flow it checks three places: the
 * latest toast, the values the app keeps in SharePreferceUtils, and the user record in the
 * server's State. Every read or write of that State happens while holding the State object, as in
 * LoginJobsTest's helpers, which supply the shared steps; tapDialog answers confirmation dialogs.
 */
package com.pritania.word.jobs.a;

import static com.pritania.word.AppRun.viewWithText;
import static com.pritania.word.jobs.a.LoginJobsTest.freshPhone;
import static com.pritania.word.jobs.a.LoginJobsTest.link;
import static com.pritania.word.jobs.a.LoginJobsTest.newUser;
import static com.pritania.word.jobs.a.LoginJobsTest.open;
import static com.pritania.word.jobs.a.LoginJobsTest.shows;
import static com.pritania.word.jobs.a.LoginJobsTest.tap;
import static com.pritania.word.jobs.a.LoginJobsTest.text;
import static com.pritania.word.jobs.a.LoginJobsTest.type;
import static com.pritania.word.jobs.a.LoginJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.AccountSafetyActivity;
import com.pritania.word.activity.BindPhoneActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.RegisterActivity;
import com.pritania.word.activity.SetActivity;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.SharePreferceUtils;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** A10-A16: changing the password, logging out, the session check, and the account's bindings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Comes from freshPhone: eleven digits starting 1390001. The masked-number check depends on
     * that length.
     */
    private String phone;
    /**
     * The server's own record for this account, so tests can read its password, email, phone,
     * level and social links directly.
     */
    private State.User user;

    /** A fresh account, logged in through the login screen. */
    @Before
    public void setUp() {
        // The server must run before freshPhone and newUser, because both lock and read its State.
        AppRun.startServer();
        AppRun.online();
        phone = freshPhone();
        user = newUser(phone, "", "pw1010");
        // Logs in after newUser so the account exists. The token this stores is what later tests
        // compare or remove.
        AppRun.logIn(phone, "pw1010");
    }

    /** A10: settings, account security, change password: the code goes to the stored phone, the session stays. */
    @Test
    public void changePasswordWhileLoggedIn() {
        // Kept so the test can show afterwards that the same token is still stored, meaning the
        // password change did not end the session.
        String token = SharePreferceUtils.getString("token");
        AccountSafetyActivity safety = accountSafety();
        tap(safety, R.id.relative_account_pwd);
        RegisterActivity reg = open(safety, RegisterActivity.class);
        assertTrue(shows(reg, "修改密码"));
        // The screen masks the middle four digits. For 13900011234, substring(0, 3) gives 139 and
        // substring(7) gives 1234, so the expected text ends in 139****1234.
        assertEquals("当前手机号：" + phone.substring(0, 3) + "****" + phone.substring(7), text(reg, R.id.register_phone));
        tap(reg, R.id.register_get_sms_code);
        // The code is read from the server's record of sent codes. Waiting first avoids typing
        // null.
        until(() -> AppRun.server.lastCode(phone) != null);
        type(reg, R.id.register_sms, AppRun.server.lastCode(phone));
        type(reg, R.id.ed_register_pwd, "pw2020");
        tap(reg, R.id.register_commit);
        until(reg::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(token, SharePreferceUtils.getString("token"));
        // user is the live State object, so its password is read under the same lock as every
        // other State access.
        synchronized (AppRun.server.state()) {
            assertEquals("pw2020", user.password);
        }
    }

    /** A11: settings, log out, confirm: the stand-in ends the token and the app forgets the session. */
    @Test
    public void logOut() {
        String token = SharePreferceUtils.getString("token");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Checked visible first, so its becoming GONE later proves the screen reacted to the
        // logout.
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_login_out).getVisibility());
        tap(set, R.id.tv_login_out);
        tapDialog("确认退出登录吗?", RuntimeEnvironment.getApplication().getString(R.string.Home_confirm));
        until(set::isFinishing);
        assertEquals("", SharePreferceUtils.getString("token"));
        assertEquals("", SharePreferceUtils.getString("customer_id"));
        assertEquals(View.GONE, set.findViewById(R.id.tv_login_out).getVisibility());
        synchronized (AppRun.server.state()) {
            // The old token must no longer map to a customer on the server, not only be cleared in
            // the app.
            assertNull(AppRun.server.state().tokens.get(token));
        }
    }

    /** A12: at start MainActivity checks the session: a live one keeps its level, an ended one is cleared and asks for a new login. */
    @Test
    public void sessionCheckAtStart() {
        // Set on the server before the start, so the stored level can only become 1 through the
        // app's session check.
        synchronized (AppRun.server.state()) {
            user.user_level = "1";
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> "1".equals(SharePreferceUtils.getString("user_level")));

        synchronized (AppRun.server.state()) {
            AppRun.server.state().tokens.remove(SharePreferceUtils.getString("token")); // the session ended
        }
        // This second start checks a token the server no longer knows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharePreferceUtils.getString("token"));
        assertEquals("0", SharePreferceUtils.getString("user_level"));
        boolean login = false;
        // Drains every started intent, because the login screen need not be the only one started.
        // Intents without a component are skipped.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            login |= i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        }
        assertTrue("no login screen", login);
    }

    /** A12: the shared expiry rules: code 444 on any call opens the login screen; 509/510 also reset the card level. */
    @Test
    public void expiredSessionRulesOpenLogin() {
        synchronized (AppRun.server.state()) {
            AppRun.server.state().tokens.remove(SharePreferceUtils.getString("token"));
        }
        // Starting this screen makes a call with the removed token. The refusal must open the
        // login screen within 3000 ms.
        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        Intent login = AppRun.waitForNextActivity(safety, 3000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Set to 2 first, so reading 0 afterwards shows that the 510 reply reset it.
        SharePreferceUtils.saveString("user_level", "2");
        // A plain Activity hosts the call, so any toast or started screen comes from GsonUtils
        // alone.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            GsonUtils.getJsonToLogin("{\"code\":\"510\",\"message\":\"会员已过期\"}", screen);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        assertEquals("0", SharePreferceUtils.getString("user_level"));
        assertEquals("会员已过期", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("510", next.getStringExtra("code"));
    }

    /** A13: Me, settings, account security lists the phone, the e-mail and the linked social accounts. */
    @Test
    public void viewBoundAccounts() {
        // The random suffix keeps this address from matching one set by another test on the same
        // server.
        String email = "a13" + new Random().nextInt(1000000) + "@example.com";
        synchronized (AppRun.server.state()) {
            user.email = email;
        }
        // Links WeChat (type 1) to this account only. QQ stays unlinked, so its row must be empty.
        link(user, Wechat.NAME, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_tab_me_layout);
        tap(main, R.id.fragment_me_back);
        SetActivity set = open(main, SetActivity.class);
        tap(set, R.id.me_set_account);
        AccountSafetyActivity safety = open(set, AccountSafetyActivity.class);
        // Waits until the account reply has filled the e-mail row before comparing the other rows.
        until(() -> email.equals(text(safety, R.id.tv_account_email)));
        assertEquals(phone, text(safety, R.id.tv_account_phone));
        assertEquals(View.INVISIBLE, safety.findViewById(R.id.iv_email_account).getVisibility());
        // The expected name is read from the same ShareSDK platform data that link used to fill
        // the server's nice_name.
        assertEquals(ShareSDK.getPlatform(Wechat.NAME).getDb().getUserName(), text(safety, R.id.tv_wecat_account));
        assertEquals("", text(safety, R.id.tv_qq_account));
    }

    /** A14: an unbound WeChat row authorizes and binds; tapped again and confirmed, it unbinds. */
    @Test
    public void bindAndUnbindWeChat() {
        // Authorizes WeChat and strips type 1 from every user, so the row starts unbound.
        link(null, Wechat.NAME, "1");
        AccountSafetyActivity safety = accountSafety();
        // On an unbound row the tap authorizes and sends the bind. Success shows as a toast, not
        // as a new screen.
        tap(safety, R.id.relative_account_wecat);
        until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        String name = ShareSDK.getPlatform(Wechat.NAME).getDb().getUserName();
        assertEquals(name, text(safety, R.id.tv_wecat_account));
        synchronized (AppRun.server.state()) {
            assertEquals(name, user.social.get("1").nice_name);
        }

        // The same row, now bound, asks for confirmation instead of binding again.
        tap(safety, R.id.relative_account_wecat);
        tapDialog("确定解除绑定吗？", RuntimeEnvironment.getApplication().getString(R.string.Home_confirm));
        until(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(safety, R.id.tv_wecat_account));
        synchronized (AppRun.server.state()) {
            assertFalse(user.social.containsKey("1"));
        }
    }

    /** A15: the e-mail row opens the bind-email screen; the address and its code bind it. */
    @Test
    public void bindEmail() {
        AccountSafetyActivity safety = accountSafety();
        tap(safety, R.id.relative_account_email);
        // The e-mail row reuses BindPhoneActivity, and the heading shows it opened in e-mail mode.
        BindPhoneActivity bind = open(safety, BindPhoneActivity.class);
        assertTrue(shows(bind, "绑定邮箱"));
        String email = "a15" + new Random().nextInt(1000000) + "@example.com";
        type(bind, R.id.bind_phone, email);
        tap(bind, R.id.register_get_sms_code);
        // Codes are recorded under the address itself, just as they are under a phone number.
        until(() -> AppRun.server.lastCode(email) != null);
        type(bind, R.id.register_sms, AppRun.server.lastCode(email));
        tap(bind, R.id.register_commit);
        until(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(email, SharePreferceUtils.getString("email"));
        synchronized (AppRun.server.state()) {
            assertEquals(email, user.email);
        }
    }

    /** A16: the phone row opens "change phone" with the current number; a new number and its code replace it. */
    @Test
    public void changePhone() {
        AccountSafetyActivity safety = accountSafety();
        // Waits for the row to show the current phone before tapping it.
        until(() -> phone.equals(text(safety, R.id.tv_account_phone)));
        tap(safety, R.id.relative_account_phone);
        BindPhoneActivity bind = open(safety, BindPhoneActivity.class);
        assertTrue(shows(bind, "更换手机号"));
        assertEquals("当前手机号：" + phone, text(bind, R.id.tv_present_phone));
        // A second fresh number that no account has, so the server can accept it as the
        // replacement.
        String newPhone = freshPhone();
        type(bind, R.id.bind_phone, newPhone);
        tap(bind, R.id.register_get_sms_code);
        until(() -> AppRun.server.lastCode(newPhone) != null);
        type(bind, R.id.register_sms, AppRun.server.lastCode(newPhone));
        tap(bind, R.id.register_commit);
        until(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(newPhone, SharePreferceUtils.getString("telphone"));
        synchronized (AppRun.server.state()) {
            assertEquals(newPhone, user.phone);
        }
    }

    /** The bind screens check the address and the number before they ask for a code or submit one. */
    @Test
    public void bindScreensRefuseMalformedInput() {
        // The toast is read right after the tap, with no waiting, so the address check must run
        // before any request goes out.
        BindPhoneActivity email = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("register", "3")).setup().get();
        type(email, R.id.bind_phone, "not-an-address");
        tap(email, R.id.register_get_sms_code);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());

        // register 5 puts the same screen in phone mode. 1390001 has only seven digits, so it
        // fails the number check.
        BindPhoneActivity phoneScreen = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("register", "5")).setup().get();
        type(phoneScreen, R.id.bind_phone, "1390001");
        type(phoneScreen, R.id.register_sms, "123456");
        tap(phoneScreen, R.id.register_commit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // setUp's phone is still stored, so nothing was bound.
        assertEquals(phone, SharePreferceUtils.getString("telphone"));
        assertFalse(email.isFinishing() || phoneScreen.isFinishing());
    }

    /**
     * Reaches account security the way a user does, through settings. It relies on setUp's
     * session.
     */
    private static AccountSafetyActivity accountSafety() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(set, R.id.me_set_account);
        return open(set, AccountSafetyActivity.class);
    }

    /** Taps the button `button` of the dialog showing `message`. */
    private static void tapDialog(String message, String button) {
        // Takes the most recently shown dialog, so call it right after the tap that opens that
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        assertNotNull("dialog without \"" + message + "\"", viewWithText(root, message));
        // Finds the button by its label inside the dialog's view tree. The pump then lets the
        // click's work run.
        viewWithText(root, button).performClick();
        AppRun.pump(50);
    }
}
