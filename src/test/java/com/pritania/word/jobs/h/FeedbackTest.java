/*
 * Checks the feedback screen, opened straight from its intent, against the suggestions the test
 * server records. The text typed on the screen drives the length counter, shown as count/180.
 * Publish then either sends the text, which the server stores Base64-encoded, shows a toast, or
 * opens the login screen. Each assertion reads server state under the State lock.
 */
package com.pritania.word.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.FeedbackActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.State;

/** FeedbackActivity is started by no screen of the app: these tests open it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MeJobs {

    /** H20: the written feedback goes to user/suggest (Base64, as the app encodes it) and the screen closes. */
    @Test
    public void sendWrittenFeedback() {
        State.User u = newUser("13900080061");
        // setup takes the activity through create, start and resume, so its views are ready to
        // fill.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.feedback_edittext, "希望增加红茶专区");
        // The eight characters typed give a counter of 8 out of 180.
        assertEquals("8/180", text(feedback, R.id.feed_edittext_num));
        tap(feedback, "Publish");
        assertTrue(finishes(feedback));
        State s = AppRun.server.state();
        synchronized (s) {
            // Suggestions are appended, so the last entry is the one this test just sent.
            Map<String, Object> last = s.suggestions.get(s.suggestions.size() - 1);
            assertEquals(u.customer_id, last.get("customer_id"));
            // The content arrives Base64-encoded; decoding it with DEFAULT flags and reading the
            // bytes as UTF-8 recovers the typed text.
            assertEquals("希望增加红茶专区", new String(Base64.decode((String) last.get("content"), Base64.DEFAULT), StandardCharsets.UTF_8));
        }
    }

    /** H20 checks: empty text is refused with a toast, text over 180 characters is not sent, and without a login the login screen opens. */
    @Test
    public void feedbackNeedsTextUpTo180AndALogin() {
        newUser("13900080062");
        State s = AppRun.server.state();
        int before;
        synchronized (s) {
            // The count is taken first because the list may already hold entries; only an increase
            // would mean something was sent.
            before = s.suggestions.size();
        }
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(feedback, "Publish");
        assertEquals("请填写需要提交的意见！", ShadowToast.getTextOfLatestToast());
        // A new char array is all '\0', so the replace yields 181 copies of one character, one
        // over the limit.
        type(feedback, R.id.feedback_edittext, new String(new char[181]).replace('\0', '茶'));
        assertEquals("181/180", text(feedback, R.id.feed_edittext_num));
        tap(feedback, "Publish");
        // Gives any request time to arrive before checking that none did.
        AppRun.pump(500);
        assertFalse(feedback.isFinishing());
        synchronized (s) {
            assertEquals(before, s.suggestions.size());
        }
        // Clearing the stored token makes Publish send the user to log in instead of posting.
        SharePreferceUtils.saveString("token", "");
        type(feedback, R.id.feedback_edittext, "好");
        tap(feedback, "Publish");
        // The login screen is the next started activity, and the feedback screen stays open behind
        // it.
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(feedback.isFinishing());
    }
}
