package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.run;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.WelActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Section B's test steps: the start, app time passing, finding what a screen shows. */
final class Screens {
    private Screens() { }

    /** The MainActivity of the last startApp(), to take it through pause and resume. */
    static ActivityController<MainActivity> controller;

    /** The launcher, then MainActivity as WelActivity starts it; the start-up requests answered. */
    static MainActivity startApp() {
        AppRun.startServer();
        WelActivity.flag = false; // each start here is a new process, also a second one in a test
        WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        Intent next = AppRun.waitForNextActivity(wel, 15000);
        assertNotNull(next);
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        run(2000);
        // kept aside: what MainActivity opened at its start (e.g. the daily pop-up)
        drain(main);
        return main;
    }

    /** The discovery tab of MainActivity on its sub-tab `index`. */
    static void discovery(MainActivity main, int index) {
        main.findViewById(R.id.main_tab_community_layout).performClick();
        run(300);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        run(1500);
    }

    static ViewPager bannerPager(MainActivity main) {
        return bannerPager(main, R.id.header_hot_banner);
    }

    static ViewPager bannerPager(MainActivity main, int banner) {
        return (ViewPager) ((ViewGroup) main.findViewById(banner)).getChildAt(0);
    }

    /** Taps page `index` of the home tab's main banner. */
    static void tapBanner(MainActivity main, int index) {
        tapBanner(main, R.id.header_hot_banner, index);
    }

    /** Taps page `index` of a banner (the home tab's or the plaza's). */
    static void tapBanner(MainActivity main, int banner, int index) {
        for (int i = 0; i < 50 && (bannerPager(main, banner).getAdapter() == null || bannerPager(main, banner).getAdapter().getCount() <= index); i++) run(100);
        ViewPager pager = bannerPager(main, banner);
        pager.setCurrentItem(index, false);
        run(50);
        pager.getChildAt(index).performClick();
    }

    /** ButterKnife drops a click until the main looper runs: let it run between two taps. */
    static void rearm() {
        AppRun.pump(50);
    }

    /** What the last startApp() saw MainActivity (or the app) open on its own, in order. */
    static final List<Intent> opened = new ArrayList<>();

    static void drain(Activity a) {
        opened.clear();
        opened.addAll(AppRun.started(a));
    }

    /** The next screen `a` (or the app) started, after letting the replies arrive. */
    static Intent next(Activity a) {
        Intent i = AppRun.waitForNextActivity(a, 5000);
        assertNotNull("no screen started", i);
        return i;
    }

    static View waitForText(View root, int id, String text) {
        for (int i = 0; i < 100; i++) {
            View v = findText(root, id, text);
            if (v != null) return v;
            run(50);
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Scrolls the list row by row until a row shows text. */
    static View scrollTo(RecyclerView list, int id, String text) {
        for (int i = 0; i < 60; i++) {
            View v = findText(list, id, text);
            if (v != null) return v;
            if (list.getAdapter() != null && i < list.getAdapter().getItemCount()) list.scrollToPosition(i);
            run(100);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first TextView under v with this id (0: any) that shows text. */
    static View findText(View v, int id, String text) {
        if (v instanceof TextView && (id == 0 || v.getId() == id) && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that holds v. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View parentWithId(View v, int id) {
        while (v != null && v.getId() != id) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
