/*
 * Tests that drive the checkout screens under Robolectric and check the stub server's `State`,
 * covering the cart and buy-now paths, addresses, coupons, red packets and quantity rules. Each
 * test gets a shopper from `Steps.shopper()` and seeds that user's cart, red packet, coupons or
 * addresses directly in the server state. It then opens the order confirmation and taps through
 * it, waiting on UI or toast conditions with `until`. Finally it reads the orders the server
 * recorded for that user and compares their amounts, statuses and notes with what the screen
 * showed. Every direct read or write of the state object is done under its monitor, since the
 * app's requests reach the same object while the test runs.
 */
package com.pritania.word.jobs.c2;

import static com.pritania.word.AppRun.until;
import static com.pritania.word.jobs.c2.Steps.build;
import static com.pritania.word.jobs.c2.Steps.next;
import static com.pritania.word.jobs.c2.Steps.orders;
import static com.pritania.word.jobs.c2.Steps.popup;
import static com.pritania.word.jobs.c2.Steps.rowViews;
import static com.pritania.word.jobs.c2.Steps.tap;
import static com.pritania.word.jobs.c2.Steps.text;
import static com.pritania.word.jobs.c2.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyCouponsActivity;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.activity.PayResultActivity;
import com.pritania.word.activity.SelectAndAdminAddressActivity;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.Mall;
import stubserver.State;

/** C18-C21, C24, C34: from the cart or "buy now" through the order confirmation to a placed order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /** C18, C19, C21: with nothing chosen 结算 asks for a choice; with all chosen it opens the confirmation of both shops at the default address; placing it makes one unpaid order per shop. */
    @Test
    public void checkOutFromTheCart() {
        State.User u = Steps.shopper();
        // The cart is seeded under the state lock so the app's cart request cannot see a
        // half-written cart: one of goods 1 and two of goods 13, which belong to different shops.
        synchronized (AppRun.server.state()) {
            Steps.mall().cart(u).put("1", 1);
            Steps.mall().cart(u).put("13", 2);
        }
        MainActivity main = build(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.findViewById(R.id.main_tab_fair_layout));
        View cart = main.findViewById(R.id.shopcar_recycleview);
        // The tap only starts the cart load, so the test waits until both cart rows have shown
        // their goods names before touching the checkout button.
        until(() -> texts(cart, R.id.tv_shopping_name).size() == 2);
        tap(main.findViewById(R.id.tv_shopping_account_num));
        // No row is checked yet, so checkout must refuse with a toast instead of opening the
        // confirmation.
        assertEquals("亲，先选择商品！", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.tv_shopping_all_check));
        // Select-all sums the whole cart: 168.00 for goods 1 plus 118.00 for the two of goods 13
        // gives 286.00.
        assertEquals("¥286.00", text(main, R.id.tv_shopping_total_num));
        tap(main.findViewById(R.id.tv_shopping_account_num));

        OrderAffirmActivity confirm = next(main, OrderAffirmActivity.class);
        RecyclerView list = confirm.findViewById(R.id.order_affirm_recyclerView);
        until(() -> texts(list, R.id.tv_order_name).size() == 2);
        assertEquals("收货人:张三", text(list, R.id.tv_order_affirm_name));
        assertEquals("收货地址:福建省厦门市思明区鼓浪屿1号", text(list, R.id.tv_order_affirm_address));
        // The shop names are compared as sets because the order of the shop rows is not part of
        // what is checked.
        assertEquals(new HashSet<>(Arrays.asList("武夷山茶小铺", "茶艺师老陈")), new HashSet<>(texts(list, R.id.tv_order_name)));
        assertTrue(text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 286.00"));
        // The shop rows begin one position after the first row, so the shop at index i of the
        // names list is row i + 1.
        View teaShop = rowViews(list).get(1 + texts(list, R.id.tv_order_name).indexOf("武夷山茶小铺"));
        ((TextView) teaShop.findViewById(R.id.tv_order_remark)).setText("请下午送");

        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        // A popup that is showing is taken as the sign that the order request has returned, so the
        // orders read below are the placed ones.
        until(() -> popup() != null && popup().isShowing());
        List<Mall.Order> placed = orders(u);
        assertEquals(2, placed.size());
        synchronized (AppRun.server.state()) {
            for (Mall.Order o : placed) {
                assertEquals("1", o.order_status);
                assertEquals("张三", o.deliver.reciver_name);
                // Each shop gets its own order for its own part of the cart. Shop 3 has goods 1 at
                // 168.00, and the other shop has 2 × 59.00 = 118.00. The typed remark goes only to
                // the row where it was entered.
                assertEquals(o.shop_id.equals("3") ? "168.00" : "118.00", o.amount);
                assertEquals(o.shop_id.equals("3") ? "请下午送" : "", o.cus_note);
            }
            // Placing the orders must also take both checked-out goods out of the server-side
            // cart.
            assertFalse(Steps.mall().cart(u).containsKey("1") || Steps.mall().cart(u).containsKey("13"));
        }
    }

    /** C19, C21: a goods sent by post shows the total with its freight, the amount of the order it places. */
    @Test
    public void totalHoldsTheFreight() {
        State.User u = Steps.shopper();
        OrderAffirmActivity confirm = Steps.buyNow("5", 1);
        // Goods 5 costs 68.00, and with 10.00 freight the total shown is 78.00. The placed order
        // must carry that same amount.
        assertTrue(text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 78.00"));
        assertTrue(text(confirm, R.id.tv_order_affirm_freight).endsWith("¥ 10.00)"));
        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        until(() -> popup() != null && popup().isShowing());
        synchronized (AppRun.server.state()) {
            assertEquals("78.00", orders(u).get(0).amount);
        }
    }

    /** C19, C21, C29: a user with a red packet sees its row; switched on, it comes off the total, and so off the placed order and the balance; cancelling the order gives it back. */
    @Test
    public void useTheRedPacket() {
        State.User u = Steps.shopper();
        synchronized (AppRun.server.state()) {
            // Giving the user a 5.00 red packet before the confirmation opens is what makes the
            // red-packet row appear.
            u.redpacket = "5.00";
        }
        OrderAffirmActivity confirm = Steps.buyNow("1", 1);
        RecyclerView list = confirm.findViewById(R.id.order_affirm_recyclerView);
        assertEquals("可用5.00现金红包抵5.00", text(list, R.id.tv_order_purse));
        assertTrue(list.findViewById(R.id.tv_order_purse).isShown());
        assertTrue(text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 168.00"));
        tap(list.findViewById(R.id.view_use_purse));
        // Switching the packet on takes 5.00 off the total: 168.00 − 5.00 = 163.00.
        assertTrue(text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 163.00"));

        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        until(() -> orders(u).size() == 1);
        synchronized (AppRun.server.state()) {
            assertEquals("163.00", orders(u).get(0).amount);
            assertEquals("5.00", orders(u).get(0).redpacket);
            // The order records the 5.00 it used, and the user's balance drops to 0.00.
            assertEquals("0.00", u.redpacket);
        }

        // The unpaid order is cancelled through the list with status "1" and its detail page,
        // which must put the 5.00 back on the user.
        OrderJobsTest.cancel(OrderJobsTest.openDetail(PayJobsTest.orderList("1"), orders(u).get(0)));
        synchronized (AppRun.server.state()) {
            assertEquals("5.00", u.redpacket);
        }
        RecyclerView again = Steps.buyNow("1", 1).findViewById(R.id.order_affirm_recyclerView);
        // A new buy-now must offer the returned packet again, which shows the refund took effect.
        assertEquals("可用5.00现金红包抵5.00", text(again, R.id.tv_order_purse));
    }

    /** C20: the confirmation applies the best coupon; the picker lists the fitting ones and the chosen one is what the order uses. */
    @Test
    public void pickACoupon() {
        State.User u = Steps.shopper();
        // Both coupons are added before the confirmation loads, so the page can pick between them.
        // References are kept so their status can be checked after the order is placed.
        State.UserCoupon general = coupon(u, "1"), shop = coupon(u, "2");
        OrderAffirmActivity confirm = Steps.buyNow("2", 1);
        RecyclerView list = confirm.findViewById(R.id.order_affirm_recyclerView);
        assertEquals("已优惠¥30.00", text(list, R.id.tv_order_coupon_price));
        // The best coupon is applied on its own: 30.00 off makes 288.00, so the goods totals
        // 318.00 before any coupon.
        assertTrue(text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 288.00"));

        tap(list.findViewById(R.id.layout_coupon));
        MyCouponsActivity picker = next(confirm, MyCouponsActivity.class);
        RecyclerView coupons = picker.findViewById(R.id.mycoupons_recyclerView);
        until(() -> texts(coupons, R.id.tv_coupon_description).size() == 3);
        assertEquals(Arrays.asList("不使用优惠券", "全场满99减10", "武夷山茶小铺满299减30"), texts(coupons, R.id.tv_coupon_description));
        // Row 0 is the "no coupon" entry, so row 1 is the 10.00-off coupon that applies to any
        // shop.
        tap(rowViews(coupons).get(1));
        assertTrue(picker.isFinishing());
        assertEquals("已优惠¥10.00", text(list, R.id.tv_order_coupon_price));
        // With 10.00 off instead of 30.00, the total becomes 318.00 − 10.00 = 308.00.
        assertTrue(text(confirm, R.id.tv_order_affirm_pay_num).endsWith("¥ 308.00"));

        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        until(() -> orders(u).size() == 1);
        synchronized (AppRun.server.state()) {
            Mall.Order o = orders(u).get(0);
            assertEquals("10.00", o.coupon);
            assertEquals("308.00", o.amount);
            assertEquals("1", general.status);
            // Only the chosen coupon is marked used ("1"), and the better shop coupon that was not
            // chosen stays "0".
            assertEquals("0", shop.status);
        }
    }

    /** C34: the address row opens the address list; the tapped address comes back, the confirmation shows it and the order ships there. */
    @Test
    public void chooseTheDeliveryAddress() {
        State.User u = Steps.shopper();
        // A second address is added so the picker has two rows. The default address stays with 张三.
        Steps.address(u, "李四", "中山路2号");
        OrderAffirmActivity confirm = Steps.buyNow("13", 1);
        RecyclerView list = confirm.findViewById(R.id.order_affirm_recyclerView);
        assertEquals("收货人:张三", text(list, R.id.tv_order_affirm_name));
        tap(list.findViewById(R.id.rl_order_affirm_address));
        SelectAndAdminAddressActivity pick = next(confirm, SelectAndAdminAddressActivity.class);
        RecyclerView addresses = pick.findViewById(R.id.select_address_recyclerView);
        until(() -> texts(addresses, R.id.tv_select_address_name).size() == 2);
        View other = rowViews(addresses).get(texts(addresses, R.id.tv_select_address_name).indexOf("李四"));
        tap(other.findViewById(R.id.linear_address_color));
        assertTrue(pick.isFinishing());
        // The chosen address reaches the confirmation asynchronously after the picker finishes, so
        // the test waits for the name to change.
        until(() -> text(list, R.id.tv_order_affirm_name).equals("收货人:李四"));
        assertEquals("收货地址:福建省厦门市思明区中山路2号", text(list, R.id.tv_order_affirm_address));

        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        until(() -> orders(u).size() == 1);
        synchronized (AppRun.server.state()) {
            // The placed order must ship to the picked address, not the default one.
            assertEquals("中山路2号", orders(u).get(0).deliver.delivery_detail);
        }
    }

    /** C24: a free tasting picked up at the shop costs 0: placing it settles it at once and opens the payment result. */
    @Test
    public void settleAZeroAmountOrder() {
        State.User u = Steps.shopper();
        OrderAffirmActivity confirm = Steps.buyNow("8", 1);
        RecyclerView list = confirm.findViewById(R.id.order_affirm_recyclerView);
        assertEquals("福建省南平市武夷山市 武夷山茶小铺门店", text(list, R.id.self_address));
        // Choosing self pickup drops any freight, leaving a free tasting at 0.00 overall.
        tap(list.findViewById(R.id.rb_self));
        tap(confirm.findViewById(R.id.tv_order_affirm_pay));
        PayResultActivity result = next(confirm, PayResultActivity.class);
        assertEquals(Steps.string(R.string.Mall_payment_succeed), ShadowToast.getTextOfLatestToast());
        // A zero amount skips payment: the confirmation closes and opens the payment result
        // straight away.
        assertTrue(confirm.isFinishing());
        synchronized (AppRun.server.state()) {
            Mall.Order o = orders(u).get(0);
            assertEquals("0.00", o.amount);
            assertEquals("2", o.order_status);
            assertEquals("2", o.receive_type);
            // The order is stored as paid status "2" with receive type "2". Its order number is
            // saved to preferences as "order_sn".
            assertEquals(o.order_sn, SharePreferceUtils.getString("order_sn"));
        }
        // The result screen is finished here so it does not stay open after the test.
        result.finish();
    }

    /** Quantity in buy-now mode is checked by the stand-in (limit toast; over the stock the field rolls back); presale asks for agreement first; no address is refused. */
    @Test
    public void confirmationRules() {
        State.User u = Steps.shopper();
        OrderAffirmActivity flash = Steps.buyNow("5", 1);
        RecyclerView list = flash.findViewById(R.id.order_affirm_recyclerView);
        // Pickup is chosen first so the test can check that a quantity change does not reset it.
        tap(list.findViewById(R.id.rb_self));
        tap(list.findViewById(R.id.tv_add));
        until(() -> text(list, R.id.tv_num).equals("2"));
        assertTrue("pickup stays chosen when the quantity changes", ((RadioButton) list.findViewById(R.id.rb_self)).isChecked());
        // With pickup there is no freight, so two of goods 5 cost 2 × 68.00 = 136.00.
        assertTrue(text(flash, R.id.tv_order_affirm_pay_num).endsWith("¥ 136.00"));
        AppRun.run(600); // the field's own update (its text watcher) lands before the next tap, as with a person
        tap(list.findViewById(R.id.tv_add));
        // A third tap goes over the limit of 2 for this goods, so a toast appears and the field
        // stays at 2.
        until(() -> "限购商品最多只能购买2件哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", text(list, R.id.tv_num));

        OrderAffirmActivity pot = Steps.buyNow("12", 1);
        RecyclerView pots = pot.findViewById(R.id.order_affirm_recyclerView);
        assertEquals("1", text(pots, R.id.tv_num));
        ((TextView) pots.findViewById(R.id.tv_num)).setText("9");
        // Typing 9 into the field is more than the stock of 3, so a stock toast appears and the
        // field goes back to 1.
        until(() -> "库存不足，最多只能购买3件哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(pots, R.id.tv_num));

        OrderAffirmActivity presale = Steps.buyNow("7", 1);
        assertEquals(View.VISIBLE, presale.findViewById(R.id.linear_presell_wrapper).getVisibility());
        tap(presale.findViewById(R.id.tv_order_affirm_pay));
        // Declining the presale agreement must place no order. Only the second tap, which agrees,
        // creates one.
        Steps.answer("预售商品准备中途不支持退货，同意请继续下单。", "我再想想");
        assertEquals(0, orders(u).size());
        tap(presale.findViewById(R.id.tv_order_affirm_pay));
        Steps.answer("预售商品准备中途不支持退货，同意请继续下单。", "同意并下单");
        until(() -> orders(u).size() == 1);
        synchronized (AppRun.server.state()) {
            assertEquals("179.00", orders(u).get(0).amount);
            // Clearing this user's addresses sets up the last case, a confirmation that has
            // nowhere to deliver.
            AppRun.server.state().addresses.get(u.customer_id).clear();
        }

        OrderAffirmActivity nowhere = Steps.buyNow("13", 1);
        assertEquals(View.VISIBLE, nowhere.findViewById(R.id.rl_order_affirm_add_address).getVisibility());
        tap(nowhere.findViewById(R.id.tv_order_affirm_pay));
        until(() -> "请您添加收货地址！".equals(ShadowToast.getTextOfLatestToast()));
        // Placing is refused with a toast, so the order count stays at the 1 left over from the
        // presale.
        assertEquals(1, orders(u).size());
    }

    /**
     * Adds an unused coupon record with a fresh id to the user's coupon list, creating the list if
     * the user has none. It returns the record so a test can read its status after the order is
     * placed.
     */
    private static State.UserCoupon coupon(State.User u, String couponId) {
        State s = AppRun.server.state();
        synchronized (s) {
            State.UserCoupon c = new State.UserCoupon();
            c.id = s.newId();
            c.coupon_id = couponId;
            s.coupons.computeIfAbsent(u.customer_id, k -> new java.util.ArrayList<>()).add(c);
            return c;
        }
    }
}
