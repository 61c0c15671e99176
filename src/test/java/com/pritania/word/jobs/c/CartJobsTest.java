package com.pritania.word.jobs.c;

import static com.pritania.word.AppRun.logInUser;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.jobs.c.CatalogueJobsTest.clickable;
import static com.pritania.word.jobs.c.CatalogueJobsTest.detail;
import static com.pritania.word.jobs.c.CatalogueJobsTest.text;
import static com.pritania.word.jobs.c.CatalogueJobsTest.texts;
import static com.pritania.word.jobs.c.CatalogueJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.bean.ShoppingShowDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Mall;
import stubserver.State;

/** Jobs C5, C6, C8, C9, C13-C17: cart, buy now, coupons, collections. Each test has its own account. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /** C5: "add to cart" puts the goods in the user's cart; the badge counts a new line once. */
    @Test
    public void addToCart() {
        State.User u = logInUser("13900003051");
        GoodsDetailActivity d = detail("5");
        d.findViewById(R.id.tv_shopping_bag).performClick();
        run(1000);
        assertEquals("Add successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(d, R.id.to_shopping_car));
        run(1500);
        d.findViewById(R.id.tv_shopping_bag).performClick();
        run(1000);
        assertEquals("1", text(d, R.id.to_shopping_car));
        assertEquals(Collections.singletonMap("5", 2), cart(u));
    }

    /** C6: "buy now" opens the order confirmation for this goods of its shop, quantity 1; the cart stays as it was. */
    @Test
    public void buyNow() {
        State.User u = logInUser("13900003061");
        GoodsDetailActivity d = detail("5");
        d.findViewById(R.id.tv_goods_detal_pay).performClick();
        Intent next = AppRun.waitForNextActivity(d, 2000);
        assertEquals(OrderAffirmActivity.class.getName(), next.getComponent().getClassName());
        ShoppingShowDetail order = (ShoppingShowDetail) next.getSerializableExtra("shoppingShowDetail");
        assertEquals("5-3", order.getGoods_id());
        assertEquals("1", order.getType());
        assertEquals("1", next.getStringExtra("number"));
        Activity o = Robolectric.buildActivity(OrderAffirmActivity.class, next).setup().get();
        run(1500);
        assertTrue(texts(o.getWindow().getDecorView()).contains("正山小种 红茶"));
        assertTrue(cart(u).isEmpty());
    }

    /** C8: a coupon of the goods is claimed once; claiming it again is refused. */
    @Test
    public void claimCoupon() {
        State.User u = logInUser("13900003081");
        GoodsDetailActivity d = detail("1");
        d.findViewById(R.id.rel_to_popuwindow_coupons).performClick();
        run(300);
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(pop).contains("全场满99减10"));
        pop.findViewById(R.id.getCoupons).performClick();
        run(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        synchronized (AppRun.server.state()) {
            List<State.UserCoupon> mine = AppRun.server.state().coupons.get(u.customer_id);
            assertEquals(1, mine.size());
            assertEquals("1", mine.get(0).coupon_id);
        }
        pop.findViewById(R.id.getCoupons).performClick();
        run(1000);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    /** C9: the star collects the goods, a second tap takes it out again; a tap before the page's data works too. */
    @Test
    public void collectGoods() {
        State.User u = logInUser("13900003091");
        GoodsDetailActivity d = detail("1");
        d.findViewById(R.id.iv_shopping_collection).performClick();
        run(1000);
        assertEquals("Add to watchlist", ShadowToast.getTextOfLatestToast());
        assertTrue(collected(u, "1"));
        run(1000);
        d.findViewById(R.id.iv_shopping_collection).performClick();
        run(1000);
        assertEquals("取消收藏啦", ShadowToast.getTextOfLatestToast());
        assertFalse(collected(u, "1"));

        GoodsDetailActivity early = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("key_url", "2")).setup().get();
        early.findViewById(R.id.iv_shopping_collection).performClick(); // before the page's data has come
        run(1000);
        assertTrue(collected(u, "2"));
    }

    /** C13: the cart tab shows one group per shop and the goods that can't be bought apart; "all" totals the buyable ones. */
    @Test
    public void viewCart() {
        State.User u = logInUser("13900003131");
        put(u, "5", 2);
        put(u, "11", 1);
        put(u, "3", 1);
        Activity main = cartTab();
        List<String> shown = texts(cart(main));
        assertTrue(shown.containsAll(java.util.Arrays.asList("武夷山茶小铺", "正山小种 红茶", "x 2", "茶艺师老陈", "手作紫砂壶", "规格:200ml",
                "失效商品", "武夷山大红袍 岩茶", "商品已售罄")));
        assertEquals("¥0.00", text(main, R.id.tv_shopping_total_num));
        main.findViewById(R.id.tv_shopping_all_check).performClick();
        run(100);
        assertEquals("¥716.00", text(main, R.id.tv_shopping_total_num)); // 2 x 68 + 580, not the sold-out 128
    }

    /** C13, empty: the cart offers its button back to the shop, the home tab. */
    @Test
    public void emptyCartLeadsToTheShop() {
        logInUser("13900003132");
        Activity main = cartTab();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.fragment_page);
        assertEquals(3, pager.getCurrentItem());
        cart(main).findViewById(R.id.iv_click_button).performClick();
        run(300);
        assertEquals(0, pager.getCurrentItem());
    }

    /** C14: + raises the line's quantity on the stand-in; past the flash sale's limit of 2 it is refused. */
    @Test
    public void changeQuantity() {
        State.User u = logInUser("13900003141");
        put(u, "5", 1);
        Activity main = cartTab();
        in(main, "正山小种 红茶", R.id.linear_shopping_editor).performClick();
        run(100);
        in(main, "正山小种 红茶", R.id.tv_add).performClick();
        run(1000);
        assertEquals("2", text(in(main, "正山小种 红茶", R.id.shopping_layout), R.id.tv_num));
        assertEquals(Collections.singletonMap("5", 2), cart(u));
        in(main, "正山小种 红茶", R.id.tv_add).performClick();
        run(1000);
        assertEquals("限购商品最多只能购买2件哦", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(in(main, "正山小种 红茶", R.id.shopping_layout), R.id.tv_num));
        assertEquals(Collections.singletonMap("5", 2), cart(u));
    }

    /** C15: a line's delete asks first, then removes it from the cart. */
    @Test
    public void removeOne() {
        State.User u = logInUser("13900003151");
        put(u, "5", 1);
        put(u, "13", 2);
        Activity main = cartTab();
        in(main, "正山小种 红茶", R.id.delste_click).performClick();
        confirm("确认删除该商品吗?");
        assertEquals("删除商品成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonMap("13", 2), cart(u));
        assertNull(withText(cart(main), "正山小种 红茶"));
        assertTrue(texts(cart(main)).contains("白瓷品茗杯 四只装"));
    }

    /** C16: in edit mode "remove" needs a selection, then removes the selected lines of any shop. */
    @Test
    public void batchRemove() {
        State.User u = logInUser("13900003161");
        put(u, "5", 1);
        put(u, "13", 2);
        put(u, "9", 1);
        Activity main = cartTab();
        main.findViewById(R.id.txtEdit).performClick();
        assertEquals("移除", text(main, R.id.tv_shopping_account_num));
        main.findViewById(R.id.tv_shopping_account_num).performClick();
        assertEquals("亲，先选择商品！", ShadowToast.getTextOfLatestToast());
        in(main, "正山小种 红茶", R.id.tv_item_shop_check).performClick();
        in(main, "白瓷品茗杯 四只装", R.id.tv_item_shop_check).performClick();
        main.findViewById(R.id.tv_shopping_account_num).performClick();
        confirm("确认删除选择的商品吗?");
        assertEquals("删除商品成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonMap("9", 1), cart(u));
        assertTrue(texts(cart(main)).contains("勐海熟普洱 357g"));
        assertNull(withText(cart(main), "白瓷品茗杯 四只装"));
    }

    /** C17: the group of goods that can't be bought is cleared after asking; buyable lines stay. */
    @Test
    public void clearInvalid() {
        State.User u = logInUser("13900003171");
        put(u, "5", 1);
        put(u, "3", 1);
        put(u, "10", 1);
        Activity main = cartTab();
        assertTrue(texts(cart(main)).containsAll(java.util.Arrays.asList("商品已下架", "商品已售罄")));
        in(main, "失效商品", R.id.tv_clear_goods).performClick();
        confirm("确认删除失效商品吗?");
        assertEquals("已清除失效商品", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonMap("5", 1), cart(u));
        assertNull(withText(cart(main), "失效商品"));
        assertTrue(texts(cart(main)).contains("正山小种 红茶"));
    }

    /** The cart's selection rules: a shop's box selects its lines, one line off clears the shop and "all", totals follow. */
    @Test
    public void cartSelectionAndTotals() {
        State.User u = logInUser("13900003191");
        put(u, "5", 2);
        put(u, "9", 1);
        put(u, "13", 3);
        Activity main = cartTab();
        AppCompatCheckBox all = main.findViewById(R.id.tv_shopping_all_check);
        in(main, "武夷山茶小铺", R.id.tv_shopping_check).performClick();
        run(100);
        assertEquals("¥294.00", text(main, R.id.tv_shopping_total_num)); // 2 x 68 + 158
        assertTrue(((AppCompatCheckBox) in(main, "正山小种 红茶", R.id.tv_item_shop_check)).isChecked());
        assertFalse(all.isChecked());
        in(main, "白瓷品茗杯 四只装", R.id.tv_item_shop_check).performClick();
        run(100);
        assertEquals("¥471.00", text(main, R.id.tv_shopping_total_num)); // + 3 x 59
        assertTrue(all.isChecked());
        in(main, "正山小种 红茶", R.id.tv_item_shop_check).performClick();
        run(100);
        assertEquals("¥335.00", text(main, R.id.tv_shopping_total_num));
        assertFalse(((AppCompatCheckBox) in(main, "武夷山茶小铺", R.id.tv_shopping_check)).isChecked());
        assertFalse(all.isChecked());
    }

    /** Minus never goes below 1; the spec popup stops at the SKU's stock and adds the chosen quantity. */
    @Test
    public void quantityLimits() {
        State.User u = logInUser("13900003192");
        put(u, "13", 1);
        Activity main = cartTab();
        in(main, "白瓷品茗杯 四只装", R.id.linear_shopping_editor).performClick();
        in(main, "白瓷品茗杯 四只装", R.id.tv_minus).performClick();
        run(1000);
        assertEquals("1", text(in(main, "白瓷品茗杯 四只装", R.id.shopping_layout), R.id.tv_num));
        assertEquals(Collections.singletonMap("13", 1), cart(u));

        GoodsDetailActivity d = detail("12");
        d.findViewById(R.id.tv_shopping_bag).performClick(); // goods with specs: the popup takes over
        run(1000);
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("库存:3", text(pop, R.id.popu_txt_num));
        for (int i = 0; i < 3; i++) pop.findViewById(R.id.tv_add).performClick();
        assertEquals("最多只能购买3件哦", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(pop, R.id.tv_num));
        pop.findViewById(R.id.txt_Add_shopcar).performClick();
        run(1000);
        assertEquals("Add successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(3), cart(u).get("12"));
    }

    /** Logged out, the cart tab and "add to cart" open the login screen; a shop can't buy its own goods. */
    @Test
    public void loginGateAndOwnGoods() {
        AppRun.startServer();
        CatalogueJobsTest.logOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(500);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            continue; // what the main screen opened at its start (its ad page)
        }
        main.findViewById(R.id.main_tab_fair_layout).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.waitForNextActivity(main, 1000).getComponent().getClassName());
        GoodsDetailActivity d = detail("5");
        d.findViewById(R.id.tv_shopping_bag).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.waitForNextActivity(d, 1000).getComponent().getClassName());

        AppRun.logIn("13800000003", "123456"); // the shop selling goods 5
        d = detail("5");
        d.findViewById(R.id.tv_shopping_bag).performClick();
        assertEquals("不能购买自己的商品！", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.tv_goods_detal_pay).performClick();
        assertEquals("不能购买自己的商品！", ShadowToast.getTextOfLatestToast());
        assertFalse(cart(AppRun.server.state().byAccount("13800000003")).containsKey("5"));
    }

    /** A guest who opened the spec popup, then logged in, adds to the cart through it without being sent to login again. */
    @Test
    public void specPopupAfterLogin() {
        AppRun.startServer();
        CatalogueJobsTest.logOut();
        GoodsDetailActivity d = detail("12");
        d.findViewById(R.id.rel_to_popuwindow).performClick();
        run(1000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.close_imageView).performClick();
        State.User u = logInUser("13900003193");
        run(1500);
        while (Shadows.shadowOf(d).getNextStartedActivity() != null) {
            continue;
        }
        d.findViewById(R.id.rel_to_popuwindow).performClick();
        run(1000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_Add_shopcar).performClick();
        run(1000);
        assertNull("sent to login again", Shadows.shadowOf(d).getNextStartedActivity());
        assertEquals(Integer.valueOf(1), cart(u).get("12"));
    }

    /** The spec popup adds the goods on show when tapped before its first answer, and buy-now then orders one. */
    @Test
    public void specPopupBeforeItsAnswer() {
        State.User u = logInUser("13900003194");
        GoodsDetailActivity d = detail("12");
        d.findViewById(R.id.rel_to_popuwindow).performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.txt_Add_shopcar).performClick();
        run(1000);
        assertEquals(Integer.valueOf(1), cart(u).get("12"));
        pop.findViewById(R.id.txt_buy_now).performClick();
        assertEquals("1", AppRun.waitForNextActivity(d, 2000).getStringExtra("number"));
    }

    // ---- helpers

    /** A cart line left on the stand-in by an earlier visit. */
    static void put(State.User u, String goodsId, int qty) {
        synchronized (AppRun.server.state()) {
            Mall.of(AppRun.server.state()).cart(u).put(goodsId, qty);
        }
    }

    static Map<String, Integer> cart(State.User u) {
        synchronized (AppRun.server.state()) {
            return new LinkedHashMap<>(Mall.of(AppRun.server.state()).cart(u));
        }
    }

    static boolean collected(State.User u, String goodsId) {
        synchronized (AppRun.server.state()) {
            return AppRun.server.state().isCollected(u, "2", goodsId);
        }
    }

    /** The main screen (what the launcher opens) on its cart tab, the cart loaded. */
    static Activity cartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_fair_layout).performClick();
        run(1500);
        return main;
    }

    /** The cart part of the cart tab's list (the goods "you may like" follow below it). */
    static View cart(Activity main) {
        RecyclerView list = main.findViewById(R.id.shopcar_recycleview);
        list.scrollToPosition(0);
        run(100);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The view `id` of the cart row or group showing `text`. */
    static View in(Activity main, String text, int id) {
        View v = withText(cart(main), text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Checks the question of the dialog that opened and confirms it. */
    private static void confirm(String question) {
        run(100);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains(question));
        clickable(withText(dialog, "Confirm")).performClick();
        run(1500);
    }
}
