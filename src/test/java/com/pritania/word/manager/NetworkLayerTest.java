/*
 * Sends one request through PritaNiaManager.sendPhoneCode, the app's own HTTP wrapper, to the
 * local server AppRun starts. It checks that the body arrives with code 200, that onResponse runs
 * on the main looper's thread, and that the server stored a numeric code for the phone number. The
 * one-element arrays carry results out of the anonymous callback, which may only capture
 * effectively final locals.
 */
package com.pritania.word.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.word.AppRun;
import com.pritania.word.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** PritaNiaManager.sendPhoneCode goes through the real wrapper to the stand-in, and the reply reaches the callback on the main thread. */
    @Test
    public void sendPhoneCodeReachesServerAndAnswersOnMainThread() {
        AppRun.startServer();
        final String[] reply = new String[1];
        final Thread[] thread = new Thread[1];
        PritaNiaManager.getInstance(RuntimeEnvironment.getApplication()).sendPhoneCode("13800000009", "-1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                reply[0] = "error " + e;
            }

            @Override
            public void onResponse(String response, int id) {
                reply[0] = response;
                thread[0] = Thread.currentThread();
            }
        });
        // Pumps up to 200 rounds of 25 and stops once either callback has written reply.
        for (int i = 0; i < 200 && reply[0] == null; i++) AppRun.pump(25);
        assertNotNull("no reply", reply[0]);
        JsonObject body = JsonParser.parseString(reply[0]).getAsJsonObject();
        assertEquals(reply[0], 200, body.get("code").getAsInt());
        // Compares thread identity, so a callback that ran on a network worker thread fails here.
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertTrue(AppRun.server.lastCode("13800000009").matches("\\d+"));
    }
}
