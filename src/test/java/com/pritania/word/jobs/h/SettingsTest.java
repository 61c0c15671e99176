/*
 * Covers the settings screen reached from the Me tab: its profile card and cache size, clearing
 * the cache, the about page, sending log files to the server and the server switch panel. Tests
 * seed files on disk where needed, drive the screen with clicks and dialog taps, and read the stub
 * server's recorded state under its lock. The helpers at the end write sized files, snapshot an
 * object by serialization, read a private field by reflection and find the WebView that has loaded
 * a page.
 */
package com.pritania.word.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.EditProfieActivity;
import com.pritania.word.activity.SetActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.bean.FileListEntity;
import com.pritania.word.services.UpLoadService;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeJobs {

    /** H5: the Me page's settings button opens settings with the profile card; the server panel stays hidden. */
    @Test
    public void openSettings() {
        State.User u = newUser("13900080041");
        // Opened from the Me tab as a user would, so the profile card is filled from the new
        // user's record.
        SetActivity set = open(meTab(), R.id.fragment_me_back, SetActivity.class);
        assertEquals(u.nice_name, text(set, R.id.layout_me_name));
        // Only the KB unit is checked here; exact sizes before and after clearing are checked in
        // clearCache.
        assertTrue(text(set, R.id.tv_cache_num).endsWith("KB"));
        assertTrue(set.findViewById(R.id.tv_login_out).isShown());
        // The server panel stays hidden unless the environment check allows it, as
        // serverPanelSwitchesServer sets up.
        assertFalse(set.findViewById(R.id.setting_change).isShown());
        open(set, R.id.layout_to_profile, EditProfieActivity.class);
    }

    /** H6: clearing the cache empties the cache and image directories and shows the new size. */
    @Test
    public void clearCache() throws IOException {
        newUser("13900080042");
        Application app = RuntimeEnvironment.getApplication();
        // 100 * 1024 = 102400 bytes in the app cache directory, which the label shows as 100.0KB.
        File cached = write(new File(app.getCacheDir(), "img_cache/a.bin"), 100 * 1024);
        File image = write(new File(Constants.SDCard.getImageDir(), "IMG_old.jpg"), 10);
        SetActivity set = open(meTab(), R.id.fragment_me_back, SetActivity.class);
        assertEquals("100.0KB", text(set, R.id.tv_cache_num));
        // One click deletes both seeded files, toasts and recomputes the label down to 0.0KB.
        set.findViewById(R.id.setting_cache).performClick();
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", text(set, R.id.tv_cache_num));
        assertFalse(cached.exists());
        assertFalse(image.exists());
    }

    /** H7: "about" opens the stand-in's about page for this version. */
    @Test
    public void aboutPage() throws IOException {
        newUser("13900080043");
        SetActivity set = open(meTab(), R.id.fragment_me_back, SetActivity.class);
        WebViewActivity web = open(set, R.id.setting_about, WebViewActivity.class);
        String url = web.getIntent().getStringExtra("key_url");
        // The about URL carries the version name, which contains a space.
        assertEquals(AppRun.server.url() + "common/aboutUs?version=V 1.0", url);
        assertEquals("关于茶悦", web.getIntent().getStringExtra("key_title"));
        String loaded = shadowOf(webView(web)).getLastLoadedUrl();
        // The WebView loads the intent URL with the customer id appended as a further query
        // parameter.
        assertTrue(loaded, loaded.startsWith(url + "&customer_id="));
        // The space in the version is encoded before fetching, and the page the server returns
        // must echo the version back.
        String page = new String(new URL(loaded.replace(" ", "%20")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("V 1.0"));
    }

    /** H11: the log files of the last week go to the stand-in (func/saveAppLog), each once, even after a cancelled first try, and are deleted; older ones are deleted unsent. */
    @Test
    public void sendAppLogs() throws IOException {
        newUser("13900080044");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File fresh = write(new File(Constants.SDCard.getLogDir(), "log_h11_fresh.txt"), 64);
        File old = write(new File(Constants.SDCard.getLogDir(), "log_h11_old.txt"), 64);
        // Eight days back puts the file past the one-week window: 8 * 24 * 3600 * 1000 = 691200000
        // ms.
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        SetActivity set = open(meTab(), R.id.fragment_me_back, SetActivity.class);
        set.findViewById(R.id.setting_log).performClick();
        // The first attempt is cancelled in its dialog; the second must still list the fresh file
        // exactly once.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), set.getString(R.string.Home_cancel));
        set.findViewById(R.id.setting_log).performClick();
        // By the time the second dialog shows, the old file has been deleted without being sent.
        assertFalse(old.exists());
        // Android parcels the Intent when it is sent, before SetActivity empties the list it put in;
        // Robolectric hands the object itself over, so the test keeps the copy Android would send.
        Serializable parcel = copy(field(set, "filelist"));
        // Exactly one entry despite two clicks, so the cancelled attempt left nothing behind in
        // the list.
        assertEquals(1, Collections.frequency(((FileListEntity) parcel).getFilelist(), fresh.getAbsolutePath()));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), upload.getComponent().getClassName());
        // Replaces the extra with the snapshot, since the activity's own list may already have
        // been emptied.
        upload.putExtra("FILELIST", parcel);
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
        // Waits up to 120 * 25 = 3000 ms for the service to send and delete the file.
        for (int i = 0; i < 120 && fresh.exists(); i++) AppRun.pump(25);
        assertFalse(fresh.exists());
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
        State s = AppRun.server.state();
        synchronized (s) {
            boolean sent = false, sentOld = false;
            // The fresh file must appear with appType "1"; the old file must not appear under any
            // type.
            for (Map<String, Object> log : s.appLogs) {
                sent |= "log_h11_fresh.txt".equals(log.get("name")) && "1".equals(log.get("appType"));
                sentOld |= "log_h11_old.txt".equals(log.get("name"));
            }
            assertTrue(sent);
            assertFalse(sentOld);
        }
    }

    /**
     * H12: when func/checkEnv allows it, the panel shows; choosing server 2 saves the domain, logs out
     * and asks the app to restart, and the next start talks to the second address of the setting.
     */
    @Test
    public void serverPanelSwitchesServer() {
        State.User u = newUser("13900080045");
        State s = AppRun.server.state();
        String url = AppRun.server.url();
        synchronized (s) {
            // Lets func/checkEnv allow the panel; the finally block turns it off again so later
            // tests see it hidden.
            s.app().addProperty("env_ok", "1");
        }
        try {
            // opened as the Me page does, without MainActivity, whose restart ends the test JVM
            SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
            // Gives the environment check time to answer before the panel's visibility is read.
            AppRun.pump(800);
            assertTrue(set.findViewById(R.id.setting_change).isShown());
            assertEquals("已关闭日志", text(set, R.id.tv_carch));
            set.findViewById(R.id.tv_server2).performClick();
            // Choosing server 2 saves the domain, clears the token and closes settings.
            assertTrue(finishes(set));
            assertEquals("2", SharePreferceUtils.getString("domain"));
            assertEquals("", SharePreferceUtils.getString("token"));
            synchronized (s) {
                // No token on the server may still map to this user, showing the logout reached
                // it.
                assertFalse(s.tokens.containsValue(u.customer_id));
            }
            boolean restart = false;
            // The restart request is a broadcast whose changeServer extra is ChangeServer.
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                restart |= "ChangeServer".equals(i.getStringExtra("changeServer"));
            }
            assertTrue(restart);

            // A comma-separated list whose first entry is port 9 on the local host and whose
            // second is the test server, so hostUrl2 can only equal url if domain "2" picked the
            // second entry.
            System.setProperty("pritania.hostUrl2", "http://127.0.0.1:9/," + url);
            // Re-running onCreate stands for the next app start reading the property.
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals(url, BaseApplication.hostUrl2);
        } finally {
            synchronized (s) {
                s.app().addProperty("env_ok", "0");
            }
            System.setProperty("pritania.hostUrl2", url);
            SharePreferceUtils.saveString("domain", "");
            BaseApplication.hostUrl2 = url;
        }
    }

    // ---- steps

    private static File write(File f, int bytes) throws IOException {
        // Creates missing parent directories, then fills the file with the given number of zero
        // bytes.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Round-trips the object through Java serialization, giving a separate object graph that later
     * changes to the original do not reach; a non-serializable object makes writeObject throw.
     */
    private static Serializable copy(Object o) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(o);
        try {
            return (Serializable) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /**
     * Looks only at fields declared on the object's own class, not its superclasses; any
     * reflection failure fails the test.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The WebView that a page was loaded into. */
    static WebView webView(android.app.Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static WebView find(View v) {
        // Depth-first search; a WebView counts only once it has loaded a URL, so an unused one
        // earlier in the tree is skipped, and null comes back if none has.
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
