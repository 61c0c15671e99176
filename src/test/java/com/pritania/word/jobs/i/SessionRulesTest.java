/*
 * Checks the session rules against the local server AppRun starts. HeaderHelper.getMd5s must sign
 * each form and copy the saved session into it. Three login failures must each open LoginActivity:
 * a 444 reply to a request, a 509 or 510 passed to GsonUtils.getJsonToLogin, and an expired token
 * found when MainActivity starts. SharePreferceUtils is the shared state: each test writes token,
 * customer_id or user_level into it first and reads it back after acting. Replies that arrive
 * later are awaited by calling AppRun.pump up to 200 times before any assertion runs.
 */
package com.pritania.word.jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pritania.word.AppRun;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.okhttp.https.HeaderHelper;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /** Each test is a new app process (AppRun resets the statics that outlive one). */
    @Before
    public void freshProcess() {
        AppRun.startServer();
    }

    /** I11: every signed form carries the session fields and an MD5 over api+controller+method+salt+nonce+timestamp+token+sorted fields. */
    @Test
    public void signatureAndCommonFields() throws Exception {
        // These saved values are what getMd5s copies into the form, and the assertions at the end
        // check that each comes back unchanged.
        SharePreferceUtils.saveString("token", "tok-1");
        SharePreferceUtils.saveString("customer_id", "5");
        SharePreferceUtils.saveString("version", "1.0");
        SharePreferceUtils.saveString("device_id", "dev-1");
        // Each field is passed as its name immediately followed by its value. The expected
        // signature below shows them sorted by name and joined with underscores, so version1.0,
        // term_type2 and customer_id5 become customer_id5_term_type2_version1.0.
        Map<String, String> f = HeaderHelper.getMd5s("app_client", "checkClientVersion", new String[]{"version1.0", "term_type2", "customer_id5"});
        // The nonce must be exactly ten decimal digits. The nonce and the timestamp change on
        // every call, so the expected string reads them back from the result instead of fixing
        // them.
        assertTrue(f.get("nonce").matches("\\d{10}"));
        // Rebuilds the signed string in the required order: the literal api, then controller,
        // method, salt, nonce, timestamp, token and the sorted fields.
        String signed = "apiapp_clientcheckClientVersionYOUR_MD5_SALT" + f.get("nonce") + f.get("timestamp") + "tok-1"
                + "customer_id5_term_type2_version1.0";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // Formatting a positive BigInteger with %032x gives 32 lowercase hex digits and keeps
        // leading zeros, which is the form the signature must match.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), f.get("signature"));
        assertEquals("tok-1", f.get("token"));
        assertEquals("5", f.get("user_id"));
        assertEquals("5", f.get("customer_id"));
        assertEquals("1.0", f.get("version"));
        assertEquals("dev-1", f.get("device_id"));
        // Unlike the five values checked above, term_type was never saved, yet the form must still
        // carry 2 for it.
        assertEquals("2", f.get("term_type"));
    }

    /** I11: 444 opens the login screen (the caller still gets the body); 509/510 also drop the card level and show the message; an expired session is cleared at the start. */
    @Test
    public void sessionCodesSendTheUserToLogin() {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        final String[] body = new String[1];
        // The request is sent without any user logged in, and the server answers with code 444.
        // The callback must still receive that body.
        PritaNiaManager.getInstance(app).getMessageTips("", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body[0] = "error " + e;
            }

            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
            }
        });
        // Stops as soon as either callback has written body[0]. If neither does within 200 rounds,
        // the next assertion fails.
        for (int i = 0; i < 200 && body[0] == null; i++) AppRun.pump(25);
        assertTrue(body[0], body[0].contains("\"code\":444"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the login screen is started from the
        // application context rather than from an activity.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Each code starts again from user_level 2, so a drop to 0 proves that this code reset it,
        // not the previous round.
        for (String code : new String[]{"509", "510"}) {
            SharePreferceUtils.saveString("user_level", "2");
            try {
                // getJsonToLogin declares JSONException, and wrapping it in an AssertionError
                // fails the test with the cause attached.
                GsonUtils.getJsonToLogin("{\"code\":" + code + ",\"message\":\"账号已在其他设备登录\"}", app);
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
            assertEquals("0", SharePreferceUtils.getString("user_level"));
            assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
            // The login Intent must carry the code that triggered it as its "code" extra.
            assertEquals(code, shadowOf(app).getNextStartedActivity().getStringExtra("code"));
        }
        // Control case: code 200 must leave user_level at 2 and start no activity.
        SharePreferceUtils.saveString("user_level", "2");
        try {
            GsonUtils.getJsonToLogin("{\"code\":200,\"message\":\"\"}", app);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        assertEquals("2", SharePreferceUtils.getString("user_level"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Saves an expired token together with a customer id. Starting MainActivity must then
        // detect the expired session and clear both values.
        SharePreferceUtils.saveString("token", "expired-token");
        SharePreferceUtils.saveString("customer_id", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the token is cleared, then pumps 100 more so the toast and the navigation
        // that follow the clearing also run.
        for (int i = 0; i < 200 && !"".equals(SharePreferceUtils.getString("token")); i++) AppRun.pump(25);
        AppRun.pump(100);
        assertEquals("", SharePreferceUtils.getString("customer_id"));
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Takes started Intents in order and skips those without a component until it reaches the
        // login Intent.
        Intent again = shadowOf(main).getNextStartedActivity();
        while (again != null && again.getComponent() == null) again = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
    }
}
