/*
 * Checks two kinds of data the app keeps between runs: tab icons and colours fetched from the
 * server at start, and the Me tab profile cached in shared preferences. The first test waits for
 * every icon file, then checks which tab label carries the selected colour before and after a tap.
 * The second test fills the cache and changes the user on the server. While it holds the server
 * state's lock so no answer can arrive, it checks the cached name is shown first, then waits for
 * the newer name and the updated cache.
 */
package com.pritania.word.jobs.i;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.WelActivity;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UrltoFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class CacheJobsTest {

    /** Each test is a new app process (AppRun resets the statics that outlive one). */
    @Before
    public void freshProcess() {
        AppRun.startServer();
    }

    /** I6: the stand-in's tab icons are stored at the start and its colours mark the selected tab. */
    @Test
    public void serverTabIconsAndColoursAreUsed() {
        AppRun.startServer();
        // Storing the icon files needs external storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        Intent next = AppRun.waitForNextActivity(wel, 15000);
        // A normal and an active icon for each of five tabs; the test waits until all ten are
        // stored.
        final String[] names = {"Home", "HomeActive", "Category", "CategoryActive", "Found", "FoundActive", "Cart", "CartActive", "My", "MyActive"};
        assertTrue(pumpUntil(() -> {
            for (String n : names) if (UrltoFileUtils.getIconFile(n) == null) return false;
            return true;
        }));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView home = main.findViewById(R.id.main_tab_home), classify = main.findViewById(R.id.main_tab_classify);
        // From the server's colours, #2E7D32 marks the selected tab and #9E9E9E the others; Home
        // is selected at start.
        assertEquals(Color.parseColor("#2E7D32"), home.getCurrentTextColor());
        assertEquals(Color.parseColor("#9E9E9E"), classify.getCurrentTextColor());
        main.findViewById(R.id.main_tab_classify_layout).performClick();
        // Tapping the category tab swaps the two colours between the labels.
        assertEquals(Color.parseColor("#9E9E9E"), home.getCurrentTextColor());
        assertEquals(Color.parseColor("#2E7D32"), classify.getCurrentTextColor());
    }

    /** I13: the Me tab draws the cached profile at once, then the stand-in's newer one, which becomes the cache. */
    @Test
    public void cachedProfileIsShownBeforeTheServerAnswers() {
        State.User user = logInUser("13900009131");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first run stores the current name in meCache.
        assertTrue(pumpUntil(() -> SharePreferceUtils.getString("meCache").contains("茶友9131")));
        synchronized (AppRun.server.state()) {
            // Changed under the lock because the server's request threads read the same record.
            user.nice_name = "新名字的茶友"; // changed on another device
        }
        final TextView name;
        synchronized (AppRun.server.state()) { // the stand-in answers only after this block
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            name = main.findViewById(R.id.layout_me_name);
            // Only the cache could have supplied this name, since the server cannot answer while
            // the lock is held.
            assertEquals("茶友9131", name.getText().toString());
        }
        // Once the lock is released the server's newer name replaces the cached one on screen and
        // in meCache.
        assertTrue(pumpUntil(() -> name.getText().toString().equals("新名字的茶友")));
        assertTrue(SharePreferceUtils.getString("meCache").contains("新名字的茶友"));
    }

}
