package com.pritania.word.jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.BindPhoneActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.RegisterActivity;
import com.pritania.word.utils.SharePreferceUtils;

import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** A4-A9: logging in by SMS code, by password and by a social account, binding a phone to it, registering, resetting a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        AppRun.startServer();
        AppRun.online();
        SharePreferceUtils.saveString("token", "");
        SharePreferceUtils.saveString("customer_id", "");
    }

    /** A4: from the Me tab, logged out, to the login screen; an SMS code logs a new phone in (the stand-in makes its account). */
    @Test
    public void phoneAndSmsCodeLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_tab_me_layout);
        LoginActivity login = open(main, LoginActivity.class);
        String phone = freshPhone();
        type(login, R.id.login_phone, phone);
        tap(login, R.id.login_get_sms_code);
        until(() -> "119 s".equals(text(login, R.id.login_get_sms_code)));
        type(login, R.id.login_sms, AppRun.server.lastCode(phone));
        tap(login, R.id.login_commit);
        until(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, SharePreferceUtils.getString("telphone"));
        assertSession(phone);
    }

    /** A5: the password tab with an e-mail account. */
    @Test
    public void emailAndPasswordLogIn() {
        String email = "a5" + new Random().nextInt(1000000) + "@example.com";
        newUser(freshPhone(), email, "pw5555");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.pwd_login_layout);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forget_pwd).getVisibility());
        type(login, R.id.ed_email_phone, email);
        type(login, R.id.email_phone_sms, "pw5555");
        tap(login, R.id.login_commit);
        until(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(email, SharePreferceUtils.getString("email"));
        assertSession(email);
    }

    /** A6: a QQ identity already linked to an account logs straight into it. */
    @Test
    public void linkedSocialAccountLogsIn() {
        String phone = freshPhone();
        State.User u = newUser(phone, "", "pw6666");
        link(u, QQ.NAME, "2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.iv_login_qq);
        until(login::isFinishing);
        assertEquals(u.customer_id, SharePreferceUtils.getString("customer_id"));
        assertSession(phone);
    }

    /** A7: a Weibo identity nobody has yet goes to the bind-phone screen; the phone and its code log in and link it. */
    @Test
    public void firstSocialLoginBindsAPhone() {
        link(null, SinaWeibo.NAME, "3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.iv_login_sina);
        BindPhoneActivity bind = open(login, BindPhoneActivity.class);
        assertTrue(shows(bind, "绑定手机号"));
        String phone = freshPhone();
        type(bind, R.id.bind_phone, phone);
        tap(bind, R.id.register_get_sms_code);
        until(() -> AppRun.server.lastCode(phone) != null);
        type(bind, R.id.register_sms, AppRun.server.lastCode(phone));
        tap(bind, R.id.register_commit);
        until(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        until(login::isFinishing); // the "register" event closes the login screen
        assertSession(phone);
        synchronized (AppRun.server.state()) {
            assertEquals(ShareSDK.getPlatform(SinaWeibo.NAME).getDb().getUserId(),
                    AppRun.server.state().byAccount(phone).social.get("3").openid);
        }
    }

    /** A8: register from the login screen with a phone, its code and a password. */
    @Test
    public void registerWithPhoneCodeAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.linear_register);
        RegisterActivity reg = open(login, RegisterActivity.class);
        assertTrue(shows(reg, "注册"));
        String phone = freshPhone();
        type(reg, R.id.register_phone, phone);
        tap(reg, R.id.register_get_sms_code);
        until(() -> AppRun.server.lastCode(phone) != null);
        type(reg, R.id.register_sms, AppRun.server.lastCode(phone));
        type(reg, R.id.ed_register_pwd, "pw8888");
        tap(reg, R.id.register_commit);
        until(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        until(login::isFinishing);
        assertSession(phone);
        synchronized (AppRun.server.state()) {
            assertEquals("pw8888", AppRun.server.state().byAccount(phone).password);
        }
    }

    /** A9: "forgot password" on the password tab sets a new password with a code. */
    @Test
    public void resetForgottenPassword() {
        String phone = freshPhone();
        State.User u = newUser(phone, "", "old999");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.pwd_login_layout);
        tap(login, R.id.tv_forget_pwd);
        RegisterActivity reg = open(login, RegisterActivity.class);
        assertTrue(shows(reg, "忘记密码"));
        type(reg, R.id.register_phone, phone);
        tap(reg, R.id.register_get_sms_code);
        until(() -> AppRun.server.lastCode(phone) != null);
        type(reg, R.id.register_sms, AppRun.server.lastCode(phone));
        type(reg, R.id.ed_register_pwd, "new999");
        tap(reg, R.id.register_commit);
        until(reg::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (AppRun.server.state()) {
            assertEquals("new999", u.password);
        }
    }

    /** The login screen's own checks, and the stand-in's refusals it shows, leave the user logged out. */
    @Test
    public void loginRefusesBadInput() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, "12345");
        tap(login, R.id.login_get_sms_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String phone = freshPhone();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_sms, "000000");
        tap(login, R.id.login_commit);
        until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        tap(login, R.id.pwd_login_layout);
        type(login, R.id.ed_email_phone, "12345");
        type(login, R.id.email_phone_sms, "123456");
        tap(login, R.id.login_commit);
        assertEquals("请输入正确的邮箱或手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_email_phone, "13800000001");
        type(login, R.id.email_phone_sms, "wrong-password");
        tap(login, R.id.login_commit);
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharePreferceUtils.getString("token"));
        assertTrue(!login.isFinishing());
    }

    /** Registering a phone that has an account, and resetting the password of one that has none, are refused. */
    @Test
    public void registerAndResetRefuseTheWrongAccount() {
        String taken = freshPhone();
        newUser(taken, "", "pw0000");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("register", "0")).setup().get();
        type(reg, R.id.register_phone, taken);
        tap(reg, R.id.register_get_sms_code);
        until(() -> AppRun.server.lastCode(taken) != null);
        type(reg, R.id.register_sms, AppRun.server.lastCode(taken));
        type(reg, R.id.ed_register_pwd, "pw1111");
        tap(reg, R.id.register_commit);
        until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("register", "1")).setup().get();
        type(reset, R.id.register_phone, freshPhone());
        tap(reset, R.id.register_get_sms_code);
        until(() -> "该账号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!reg.isFinishing() && !reset.isFinishing());
    }

    // ---- helpers (AccountJobsTest uses them too)

    /** A phone number of the 139 0001 xxxx range that no account has. */
    static String freshPhone() {
        Random random = new Random();
        synchronized (AppRun.server.state()) {
            while (true) {
                String phone = "1390001" + String.format("%04d", random.nextInt(10000));
                if (AppRun.server.state().byAccount(phone) == null && AppRun.server.lastCode(phone) == null) return phone;
            }
        }
    }

    static State.User newUser(String phone, String email, String password) {
        synchronized (AppRun.server.state()) {
            return AppRun.server.state().newUser(phone, email, password);
        }
    }

    /**
     * Links the stand-in ShareSDK's identity of a platform to `owner` on the server, after taking it
     * from whoever had it (owner null: nobody has it).
     */
    static void link(State.User owner, String platform, String type) {
        Platform p = ShareSDK.getPlatform(platform);
        p.authorize();
        AppRun.pump(50);
        synchronized (AppRun.server.state()) {
            for (State.User u : AppRun.server.state().users.values()) u.social.remove(type);
            if (owner == null) return;
            State.Social x = new State.Social();
            x.type = type;
            x.openid = p.getDb().getUserId();
            x.unionid = p.getDb().get("unionid");
            x.nice_name = p.getDb().getUserName();
            owner.social.put(type, x);
        }
    }

    /** The stored session is a live token of the account `account` on the server. */
    static void assertSession(String account) {
        String token = SharePreferceUtils.getString("token");
        synchronized (AppRun.server.state()) {
            State s = AppRun.server.state();
            assertEquals(s.byAccount(account).customer_id, s.tokens.get(token));
            assertEquals(s.byAccount(account).customer_id, SharePreferceUtils.getString("customer_id"));
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap on an enabled view, then the main looper runs (ButterKnife drops a second click until it has). */
    static void tap(Activity a, int id) {
        assertTrue("tapped a disabled view", a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
        AppRun.pump(50);
    }

    /** Lets replies through until the condition holds (at most about 5 s). */
    static void until(BooleanSupplier condition) {
        assertTrue("waited in vain", AppRun.pumpUntil(condition));
    }

    /** The screen `from` opens next, which must be a `cls`, built as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = AppRun.waitForNextActivity(from, 5000);
        assertNotNull("no screen was opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** A shown TextView of the screen has exactly this text. */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
