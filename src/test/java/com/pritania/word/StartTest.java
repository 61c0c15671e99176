/*
 * Runs the whole start path in Robolectric. With AppRun's server up and WelActivity's static flag
 * reset, the launcher is built and the intent it starts is checked to name MainActivity.
 * MainActivity is then built from that same intent. After a few seconds of run time, the test
 * checks that no login screen was started, that the pager is on the first of its five pages, and
 * that the home section's title is shown.
 */
package com.pritania.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.WelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher opens MainActivity, whose home tab shows the stand-in's home data; a guest stays there. */
    @Test
    public void launcherReachesMainActivityWithHomeTab() {
        AppRun.startServer();
        WelActivity.flag = false; // a fresh process: the launcher's static flag starts false
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        // Null means nothing was started within the 15000 ms wait, and the next assertion reports
        // that.
        Intent next = AppRun.waitPastGuide(wel, 15000);
        assertNotNull("WelActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Gives MainActivity 4000 ms, so any redirect to login has already been started before the
        // check below looks for one.
        AppRun.run(4000);
        assertFalse("a guest was sent to the login screen", AppRun.startedScreens(main).contains(LoginActivity.class.getName()));
        ViewPager pager = main.findViewById(R.id.fragment_page);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(5, pager.getAdapter().getCount());
        TextView title = main.findViewById(R.id.txt_haodian_title);
        assertTrue(title.isShown());
        assertEquals("好店推荐", title.getText().toString());
    }
}
