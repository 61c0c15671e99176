package com.pritania.word.jobs.c2;

import static com.pritania.word.AppRun.until;
import static com.pritania.word.AppRun.viewWithText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.bean.ShoppingShowDetail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stubserver.Mall;
import stubserver.State;

/** Shared steps of the checkout and order tests: a shopper of their own, the screens as the app opens them. */
final class Steps {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Steps() { }

    /** A fresh account with one default address, logged in through the login screen. */
    static State.User shopper() {
        AppRun.startServer();
        closeAll();
        AppRun.online();
        State s = AppRun.server.state();
        State.User u;
        synchronized (s) {
            String phone;
            do phone = "1390002" + String.format("%04d", new Random().nextInt(10000)); while (s.byAccount(phone) != null);
            u = s.newUser(phone, "", "123456");
        }
        address(u, "张三", "鼓浪屿1号");
        AppRun.logIn(u.phone, "123456");
        return u;
    }

    /** Adds an address of `u` (the first one is the default). */
    static State.Address address(State.User u, String name, String detail) {
        State s = AppRun.server.state();
        synchronized (s) {
            List<State.Address> all = s.addresses.computeIfAbsent(u.customer_id, k -> new ArrayList<>());
            State.Address a = new State.Address();
            a.delivery_id = s.newId();
            a.reciver_name = name;
            a.telphone = "13911112222";
            a.prov_name = "福建省";
            a.city_name = "厦门市";
            a.area_name = "思明区";
            a.delivery_detail = detail;
            a.is_default = all.isEmpty() ? "1" : "0";
            all.add(a);
            return a;
        }
    }

    static Mall mall() {
        return Mall.of(AppRun.server.state());
    }

    /** The user's orders, oldest first. */
    static List<Mall.Order> orders(State.User u) {
        synchronized (AppRun.server.state()) {
            List<Mall.Order> out = new ArrayList<>();
            for (Mall.Order o : mall().orders.values()) if (o.customer_id.equals(u.customer_id)) out.add(o);
            return out;
        }
    }

    /** The confirmation screen as the goods detail's "buy now" opens it. */
    static OrderAffirmActivity buyNow(String goodsId, int qty) {
        ShoppingShowDetail d = new ShoppingShowDetail();
        d.setEdit("edit");
        synchronized (AppRun.server.state()) {
            d.setGoods_id(goodsId + "-" + mall().sku(goodsId).spu.shop_id);
        }
        d.setType("1");
        d.setTypePay("0");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderAffirmActivity.class)
                .putExtra("shoppingShowDetail", d).putExtra("number", String.valueOf(qty));
        OrderAffirmActivity a = build(OrderAffirmActivity.class, i);
        until(() -> rows(a.findViewById(R.id.order_affirm_recyclerView)) > 1);
        return a;
    }

    /** Places a buy-now order and closes the pay popup unpaid; returns the new order. */
    static Mall.Order placeOrder(State.User u, String goodsId, int qty) {
        int before = orders(u).size();
        OrderAffirmActivity a = buyNow(goodsId, qty);
        tap(a.findViewById(R.id.tv_order_affirm_pay));
        until(() -> popup() != null && popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.iv_close_detail));
        List<Mall.Order> all = orders(u);
        assertTrue(all.size() > before);
        return all.get(all.size() - 1);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Builds a screen (destroyed again at the next test's start). */
    static <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        AppRun.pump(100);
        return c.get();
    }

    /** The screen `from` started last, built. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = AppRun.waitForNextActivity(from, 5000);
        assertNotNull("nothing opened", i);
        assertTrue(i.getComponent().getClassName(), i.getComponent().getClassName().equals(cls.getName()));
        return build(cls, i);
    }

    /** Ends the screens earlier tests left (they hold EventBus and broadcast registrations). */
    private static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        OPEN.clear();
    }

    static void tap(View v) {
        assertTrue("hidden: " + v, v.getVisibility() == View.VISIBLE);
        v.performClick();
        AppRun.pump(60);
    }

    /** Taps `button` on the shown dialog that says `message`. */
    static void answer(String message, String button) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View root = d.getWindow().getDecorView();
            if (d.isShowing() && viewWithText(root, message) != null) {
                tap(viewWithText(root, button));
                return;
            }
        }
        throw new AssertionError("no dialog saying " + message);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        if (root instanceof RecyclerView) rows((RecyclerView) root);
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays a list out tall enough to bind every row; returns the number of rows. */
    static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The bound row views of a list. */
    static List<View> rowViews(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) out.add(h.itemView);
        }
        return out;
    }

    /** Texts of every shown view `id` under `root`, in order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof RecyclerView) rows((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
