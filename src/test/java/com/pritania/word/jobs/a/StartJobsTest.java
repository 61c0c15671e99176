/*
 * Drives the launcher in Robolectric along three start paths: an online start that loads the
 * server's ad page and follows its link, share links passed in as ACTION_VIEW intents, and a first
 * run through the guide. setUp leaves the user logged out with the guide marked as seen; tests
 * that need otherwise change the stored values before building WelActivity. Each later launch in a
 * test first sets the static WelActivity.flag back to false, since it persists across launches in
 * one run. Results come from the intents each activity started, put in start order by started and
 * joined with commas by names.
 */
package com.pritania.word.jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.GuideAcitivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.activity.WelActivity;
import com.pritania.word.utils.SharePreferceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

/** A1-A3: the launcher with its welcome ad, a shared link opening the app, the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Runs before each test: the user is logged out, and isFirstGuide is set so the launcher skips
     * the guide unless a test clears it.
     */
    @Before
    public void setUp() {
        AppRun.startServer();
        SharePreferceUtils.saveString("token", "");
        SharePreferceUtils.saveString("isFirstGuide", "isFirstGuide");
    }

    /** A1: online, the launcher saves the tab icons, shows the stand-in's ad page; its link opens the shop over MainActivity. */
    @Test
    public void launchShowsWelcomeAdAndItsLinkOpensOverMain() {
        AppRun.online();
        // Cleared so that finding bottomNav afterwards proves this launch saved the icons.
        SharePreferceUtils.saveString("Appicon", "");
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        WebView ad = wel.findViewById(R.id.wel_webview);
        // Pumps in 25 ms steps, at most 200 of them (about 5000 ms), until the ad web view has
        // loaded a URL.
        for (int i = 0; i < 200 && shadowOf(ad).getLastLoadedUrl() == null; i++) AppRun.pump(25);
        assertEquals(AppRun.server.url() + "page/ad", shadowOf(ad).getLastLoadedUrl());
        assertTrue(SharePreferceUtils.getString("Appicon").contains("bottomNav"));
        assertEquals("1.0", SharePreferceUtils.getString("version"));
        // Advances the main looper's clock by 2100 ms, so work the launcher posted with a delay up
        // to that time runs before the layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, wel.findViewById(R.id.layout_ad).getVisibility());

        String link;
        synchronized (AppRun.server.state()) {
            State s = AppRun.server.state();
            // The ad link is taken from the server's app data and made absolute with abs.
            link = s.abs(State.str(s.app().getAsJsonObject("ad"), "link"));
        }
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, link); // the user taps the ad's link
        // Both screens come from the one tap: MainActivity first, then the screen the link names.
        List<Intent> opened = started(wel);
        assertEquals(MainActivity.class.getName() + "," + MyPostDynamicActivity.class.getName(), names(opened));
        assertEquals("3", opened.get(1).getStringExtra("customer_id"));
        assertTrue(wel.isFinishing());
    }

    /** A2: the manifest sends a share link to the launcher, which opens the goods it names over MainActivity. */
    @Test
    public void sharedLinkOpensItsScreenOverMain() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mb.store.example/goods/h5?goods_id=1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager tests the manifest's intent filters rather than
        // the launcher's code.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes the share link", target);
        assertEquals(WelActivity.class.getName(), target.activityInfo.name);

        // Built with the view intent as its launching intent, as the system would do after that
        // resolution.
        WelActivity wel = Robolectric.buildActivity(WelActivity.class, view).setup().get();
        List<Intent> opened = started(wel);
        assertEquals(MainActivity.class.getName() + "," + GoodsDetailActivity.class.getName(), names(opened));
        // goods_id=1 reaches the goods screen as its KEY_URL extra, here 1.
        assertEquals("1", opened.get(1).getStringExtra(GoodsDetailActivity.KEY_URL));
        assertTrue(wel.isFinishing());

        // a dynamic needs a login: logged out, the link only opens MainActivity
        WelActivity.flag = false;
        // No BROWSABLE category is needed, because the activity is built directly rather than
        // resolved.
        Intent dynamic = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mb.store.example/sns/h5?dynamic_id=5"));
        wel = Robolectric.buildActivity(WelActivity.class, dynamic).setup().get();
        // setUp stored an empty token, so the dynamic's screen is not opened.
        assertEquals(MainActivity.class.getName(), names(started(wel)));

        // an h5 page opens in the app's web view only from the app's own host
        WelActivity.flag = false;
        String own = AppRun.server.url() + "page/ad";
        // Encodes the target URL so its slashes and colon stay inside the single h5 query value.
        wel = Robolectric.buildActivity(WelActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://mb.store.example/h5?h5=" + Uri.encode(own)))).setup().get();
        opened = started(wel);
        assertEquals(MainActivity.class.getName() + "," + WebViewActivity.class.getName(), names(opened));
        assertEquals(own, opened.get(1).getStringExtra("key_url"));
        WelActivity.flag = false;
        // The same kind of link naming another host gets no web view.
        wel = Robolectric.buildActivity(WelActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://mb.store.example/h5?h5=" + Uri.encode("https://elsewhere.example/page")))).setup().get();
        assertEquals(MainActivity.class.getName(), names(started(wel)));
    }

    /** A3: a first run goes from the launcher to the guide, which (having no pages) opens MainActivity; once seen, the launcher goes straight to MainActivity. */
    @Test
    public void firstRunPassesTheGuide() {
        // An empty value marks the guide as not yet seen.
        SharePreferceUtils.saveString("isFirstGuide", "");
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        Intent guide = AppRun.waitForNextActivity(wel, 5000);
        assertEquals(GuideAcitivity.class.getName(), guide.getComponent().getClassName());
        // Built from the launcher's own intent; its first started intent is read below.
        GuideAcitivity shown = Robolectric.buildActivity(GuideAcitivity.class, guide).setup().get();
        assertEquals(MainActivity.class.getName(), next(shown).getComponent().getClassName());
        assertTrue(shown.isFinishing());

        // Restored to the seen value, so the second launch must go straight to MainActivity.
        SharePreferceUtils.saveString("isFirstGuide", "isFirstGuide");
        WelActivity.flag = false;
        wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), AppRun.waitForNextActivity(wel, 5000).getComponent().getClassName());
    }

    /** The screens an activity started, oldest first. */
    private static List<Intent> started(Activity from) {
        // getNextStartedActivity hands back the newest intent first, so inserting each one at
        // index 0 leaves the list oldest first. The loop drains every recorded start.
        List<Intent> all = new ArrayList<>();
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null) all.add(0, i); // (not the permission request)
        }
        return all;
    }

    private static String names(List<Intent> intents) {
        StringBuilder b = new StringBuilder();
        // The comma goes before every name except the first, so two intents give A,B.
        for (Intent i : intents) b.append(b.length() == 0 ? "" : ",").append(i.getComponent().getClassName());
        return b.toString();
    }

    /**
     * Reads one started intent and fails if none was recorded.
     */
    private static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", i);
        return i;
    }
}
