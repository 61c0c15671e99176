/*
 * Checks the in-app update offer: the welcome screen leads to MainActivity, which shows a dialog
 * offering version 1.1 from the local server. With storage granted, confirming must queue exactly
 * one DownloadManager request. The test then acts as the system download service: it copies the
 * file from the server and sends ACTION_DOWNLOAD_COMPLETE, after which the app must start an APK
 * installer Intent through its FileProvider. With storage denied, confirming must only show a
 * toast. Pressing 忽略 must store the version on the server, so a later start shows no dialog.
 */
package com.pritania.word.jobs.i;

import static com.pritania.word.AppRun.logInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.WelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    /** Each test is a new app process (AppRun resets the statics that outlive one). */
    @Before
    public void freshProcess() {
        AppRun.startServer();
    }

    /** I1: an older app is offered 1.1; confirming downloads it and the installer opens for our own package. */
    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws Exception {
        logInUser("13900009101");
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front. The second test leaves them ungranted to
        // reach the denied branch.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", text(dialog, R.id.alert_title));
        assertEquals("1. 新增茶友活动\n2. 修复已知问题", text(dialog, R.id.alert_msg));
        dialog.findViewById(R.id.alert_positive).performClick();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's DownloadManager only records requests, so the test performs the download
        // itself before announcing that it finished.
        long id = systemDownloads(dm);
        // The broadcast carries the id found by the query, so the app can match it to its own
        // request.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppRun.pump(100);
        // Skips other started activities until the ACTION_VIEW Intent, which is the installer.
        Intent install = shadowOf(app).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(app).getNextStartedActivity();
        assertNotNull("no installer", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK must be shared through the app's FileProvider authority, because newer Android
        // versions reject file Uris passed to another app.
        assertEquals("com.pritania.word.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith(".apk"));
    }

    /** I1 rules: with storage denied confirming only tells the user; "忽略" is stored and 1.1 is not offered again. */
    @Test
    public void deniedStorageDownloadsNothingAndIgnoredVersionIsNotOfferedAgain() {
        String id = logInUser("13900009102").customer_id;
        Application app = RuntimeEnvironment.getApplication();
        startMain();
        // Confirming without the storage permissions must show the denial toast and queue no
        // download.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        assertEquals("存储权限被禁止，请前往系统设置->应用管理->示例应用下权限管理开启存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        // Resets the latest dialog, so waitForDialog waits for the new dialog instead of returning
        // the old one at once.
        ShadowDialog.reset();
        // A second start must show the dialog again; this time the test presses 忽略.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        waitForDialog();
        Button ignore = ShadowDialog.getLatestDialog().findViewById(R.id.alert_negative);
        assertEquals("忽略", ignore.getText().toString());
        ignore.performClick();
        // Polls because the 忽略 choice reaches the server through an asynchronous request.
        for (int i = 0; i < 200 && ignored(id) == null; i++) AppRun.pump(25);
        assertEquals("1.1", ignored(id));

        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Pumps a fixed 1500 instead of polling, because the expected result is that no dialog
        // appears.
        AppRun.pump(1500);
        assertNull("offered again", ShadowDialog.getLatestDialog());
    }

    /**
     * Returns the version the server stored as ignored for this customer, or null, and reads it
     * under the server state's lock.
     */
    private static String ignored(String customerId) {
        synchronized (AppRun.server.state()) {
            return AppRun.server.state().ignoredVersions.get(customerId);
        }
    }

    /** Plays the system's download service: fetches the one queued request to its destination and marks it done. */
    private static long systemDownloads(DownloadManager dm) throws Exception {
        org.robolectric.shadows.ShadowDownloadManager shadow = shadowOf(dm);
        // Exactly one request must be queued; a duplicate download fails here.
        assertEquals(1, shadow.getRequestCount());
        android.database.Cursor c = dm.query(new DownloadManager.Query());
        assertTrue(c.moveToFirst());
        // Takes the first row's id, which after the check above belongs to the only request.
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadow.getRequest(id);
        String url = shadowOf(request).getUri().toString();
        // The download URL must point at the local server.
        assertTrue(url, url.startsWith(AppRun.server.url()));
        try (InputStream in = new URL(url).openStream()) {
            // Writes the file to the destination the app chose and replaces anything already
            // there.
            Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Marks the request successful, so a status query made on completion reports a finished
        // download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        return id;
    }

    /**
     * Starts the welcome screen and waits up to 15000 for the Intent it starts next. It then
     * launches MainActivity with that Intent, as the app's own navigation would, and waits for the
     * update dialog.
     */
    private static MainActivity startMain() {
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        Intent next = AppRun.waitForNextActivity(wel, 15000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitForDialog();
        return main;
    }

    private static void waitForDialog() {
        // Gives up after 200 rounds without failing, so callers must check the dialog themselves.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) AppRun.pump(25);
    }

    private static String text(Dialog d, int id) {
        // Throws if the id is not found in the dialog or if the view is not a TextView.
        View v = d.findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
