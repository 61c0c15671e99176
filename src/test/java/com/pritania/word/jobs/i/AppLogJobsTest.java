/*
 * Checks the analytics the app sends to the stub server: launch and return-to-foreground events,
 * tab click counts and the upload of log files through UpLoadService. Each test starts a fresh
 * server, drives activities with Robolectric controllers and waits with pumpUntil for rows to
 * appear in the server state. The counting helpers read that state under its lock.
 * BinderContextImpl makes startService pass a parcelled copy of the Intent, so the service sees
 * what was sent rather than the live object.
 */
package com.pritania.word.jobs.i;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.pumpUntil;
import static com.pritania.word.AppRun.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.SetActivity;
import com.pritania.word.activity.WelActivity;
import com.pritania.word.services.UpLoadService;
import com.pritania.word.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppLogJobsTest {

    /** Each test is a new app process (AppRun resets the statics that outlive one). */
    @Before
    public void freshProcess() {
        AppRun.startServer();
    }

    /** I2: the start is logged as type "1"; coming back from the background as type "2". */
    @Test
    public void launchAndReturnToForegroundAreLogged() {
        // The customer id filters the server's launch rows down to this user.
        final String id = logInUser("13900009201").customer_id;
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        // MainActivity is built from the Intent the welcome screen starts, waiting up to 15000 ms
        // for it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppRun.waitForNextActivity(wel, 15000)).setup();
        assertTrue(pumpUntil(() -> launches(id).contains("1")));

        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The fake process list shows this process as cached while the activity stops and as
        // foreground before it restarts, so the app sees a real trip to the background and back.
        shadowOf(am).setProcesses(Collections.singletonList(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));
        main.pause().stop();
        shadowOf(am).setProcesses(Collections.singletonList(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        main.restart().resume();
        assertTrue(pumpUntil(() -> launches(id).contains("2")));
        // Exactly one start and one return, in that order; a duplicate event would show as a third
        // entry.
        assertEquals("[1, 2]", launches(id).toString());
    }

    /** I3: tapping the community tab switches to it and records the click. */
    @Test
    public void tabClickIsCounted() {
        AppRun.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counts rows with column 1, type 1 and content 2 before the tap, so the later check needs
        // exactly one new row.
        final int before = clicks("1", "1", "2");
        main.findViewById(R.id.main_tab_community_layout).performClick();
        // The community tab is page index 2 of the pager.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.fragment_page)).getCurrentItem());
        assertTrue(pumpUntil(() -> clicks("1", "1", "2") == before + 1));
    }

    /** I8: settings -> log feedback -> confirm: the service uploads the log files, thanks the user and deletes them. */
    @Test
    @Config(shadows = BinderContextImpl.class)
    public void logFilesAreUploadedAndDeleted() throws Exception {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Log files the app has already written during start; every one of them is expected to be
        // sent.
        File[] logs = new File(Constants.SDCard.getLogDir()).listFiles();
        assertTrue("the app wrote no log", logs != null && logs.length > 0);
        final int before = appLogs();

        set.findViewById(R.id.setting_log).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "确认提交日志反馈吗?"));
        viewWithText(confirm.getWindow().getDecorView(), app.getString(R.string.Home_confirm)).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built and started by hand
        // with the captured Intent.
        UpLoadService service = Robolectric.buildService(UpLoadService.class, started).create().startCommand(0, 1).get();

        // One server row per log file, counted from the total before the upload.
        assertTrue(pumpUntil(() -> appLogs() == before + logs.length));
        // Extra time for the toast and the file deletion after the last row arrives.
        AppRun.pump(200);
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
        for (File f : logs) assertFalse(f + " kept", f.exists());
        assertTrue(shadowOf(service).isStoppedBySelf());
        synchronized (AppRun.server.state()) {
            // The newest row comes from the upload just made.
            Map<String, Object> last = AppRun.server.state().appLogs.get(AppRun.server.state().appLogs.size() - 1);
            assertEquals("1", last.get("appType"));
            assertTrue(String.valueOf(last.get("name")).startsWith("log_"));
        }
    }

    /** Hands a started service a copy of its Intent, as the binder call to the system does (Robolectric passes the object itself). */
    @Implements(className = "android.app.ContextImpl")
    public static class BinderContextImpl extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // Writes the Intent, rewinds to position 0 so createFromParcel reads from the start,
            // and recycles the parcel in finally even if reading fails.
            Parcel p = Parcel.obtain();
            try {
                service.writeToParcel(p, 0);
                p.setDataPosition(0);
                return super.startService(Intent.CREATOR.createFromParcel(p));
            } finally {
                p.recycle();
            }
        }
    }

    private static ActivityManager.RunningAppProcessInfo process(int importance) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        // The process name must match the app's own so the app finds itself in the fake list.
        p.processName = RuntimeEnvironment.getApplication().getApplicationInfo().processName;
        p.importance = importance;
        return p;
    }

    /**
     * Collects, in server order, the type of each launch row for this customer whose app_type is
     * "2".
     */
    private static List<Object> launches(String customerId) {
        List<Object> types = new ArrayList<>();
        synchronized (AppRun.server.state()) {
            for (Map<String, Object> row : AppRun.server.state().launches) {
                if (customerId.equals(row.get("customer_id")) && "2".equals(row.get("app_type"))) types.add(row.get("type"));
            }
        }
        return types;
    }

    /**
     * Number of click rows that match all three fields.
     */
    private static int clicks(String column, String type, String content) {
        int n = 0;
        synchronized (AppRun.server.state()) {
            for (Map<String, Object> row : AppRun.server.state().clicks) {
                if (column.equals(row.get("column")) && type.equals(row.get("type")) && content.equals(row.get("content"))) n++;
            }
        }
        return n;
    }

    private static int appLogs() {
        synchronized (AppRun.server.state()) {
            return AppRun.server.state().appLogs.size();
        }
    }

}
