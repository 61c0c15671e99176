package com.pritania.word.jobs.h;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** Steps the section H tests share: a fresh logged-in user, the Me tab, taps by text, the picker dialogs. */
abstract class MeJobs {

    /** A new account of the stand-in (this section's own data), logged in through the login screen. */
    static State.User newUser(String phone) {
        AppRun.startServer();
        State s = AppRun.server.state();
        State.User u;
        synchronized (s) {
            u = s.newUser(phone, "", "123456");
        }
        AppRun.logIn(phone, "123456");
        return u;
    }

    /** MainActivity on its Me tab. */
    static MainActivity meTab() {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        SCREENS.put(main, c);
        main.findViewById(R.id.main_tab_me_layout).performClick();
        AppRun.pump(800);
        return main;
    }

    /** Taps the view with this id and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        return open(from, from.findViewById(id), screen);
    }

    /** Taps this view of `from` and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        view.performClick();
        AppRun.pump(50);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        org.junit.Assert.assertEquals(screen.getName(), i.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen, i).setup();
        SCREENS.put(c.get(), c);
        AppRun.pump(800);
        return c.get();
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> SCREENS = new java.util.WeakHashMap<>();

    /** Brings an opened screen back to the front (paused and stopped, then restarted and resumed), as when the screen above it closes. */
    static void backTo(Activity a) {
        SCREENS.get(a).pause().stop().restart().start().resume().postResume();
        AppRun.pump(800);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the first shown view with this text (title bar buttons, dialog buttons). */
    static void tap(View root, String label) {
        View v = AppRun.shownViewWithText(root, label);
        assertNotNull("no " + label, v);
        v.performClick();
        AppRun.pump(50);
    }

    static void tap(Activity a, String label) {
        tap(a.getWindow().getDecorView(), label);
    }

    /** Turns the wheels of the picker dialog shown last to these positions, as a finger does, and confirms. */
    static void pick(int... positions) {
        AppRun.pump(300);
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup wheels = d.findViewById(R.id.picker_wheels);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker w = (NumberPicker) wheels.getChildAt(i);
            int old = w.getValue();
            w.setValue(positions[i]);
            NumberPicker.OnValueChangeListener l = shadowOf(w).getOnValueChangeListener();
            if (l != null) l.onValueChange(w, old, positions[i]);
        }
        d.findViewById(R.id.picker_submit).performClick();
        AppRun.pump(50);
    }

    /** Pumps until the activity finishes (or about 5 s pass). */
    static boolean finishes(Activity a) {
        return AppRun.pumpUntil(a::isFinishing);
    }
}
