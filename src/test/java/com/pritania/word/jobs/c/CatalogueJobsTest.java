package com.pritania.word.jobs.c;

import static com.pritania.word.AppRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.ClassificationActivity;
import com.pritania.word.activity.GoodsCategoryActivity;
import com.pritania.word.activity.GoodsCommentActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LimitedSaleActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.TryDrinkActivity;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Mall;

/** Jobs C1-C4, C7, C10-C12: categories, goods lists, goods detail and specs, reviews, promotions. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /** The app keeps its settings across the tests of a run: these run logged out, whoever logged in before. */
    @Before
    public void loggedOut() {
        logOut();
    }

    /** C1: the category tab lists the categories; a child opens its goods, a shop opens its page. */
    @Test
    public void categoryTab() {
        AppRun.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_classify_layout).performClick();
        run(1500);
        View tabs = main.findViewById(R.id.tab_layout);
        assertEquals(Arrays.asList("岩茶", "红茶", "普洱", "茶器", "好店"), texts(tabs));
        View pages = main.findViewById(R.id.verticalviewpager);
        clickable(row(pages, "大红袍")).performClick();
        Intent next = AppRun.waitForNextActivity(main, 2000);
        assertEquals(GoodsCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("key_url"));
        GoodsCategoryActivity list = Robolectric.buildActivity(GoodsCategoryActivity.class, next).setup().get();
        run(1000);
        assertEquals(Arrays.asList("武夷山大红袍 岩茶"), names(list.findViewById(R.id.my_shops_recyclerView)));

        clickable(withText(tabs, "好店")).performClick();
        run(300);
        // shops show as pictures: the first one of the 好店 page
        RecyclerView shops = null;
        for (RecyclerView rv : lists(pages, new ArrayList<RecyclerView>())) if (texts(rv).contains("好店")) shops = rv;
        scrollTo(shops, 1);
        shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativelayout).performClick();
        next = AppRun.waitForNextActivity(main, 2000);
        assertEquals(MyPostDynamicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("customer_id"));
        assertEquals("0", next.getStringExtra("user_type"));
    }

    /** C2: goods of a category by sales, by price up and down, then in a price range typed in reverse. */
    @Test
    public void categoryGoodsSortAndFilter() {
        GoodsCategoryActivity a = Robolectric.buildActivity(GoodsCategoryActivity.class, category("1", "岩茶")).setup().get();
        run(1000);
        View list = a.findViewById(R.id.my_shops_recyclerView);
        String dhp = "武夷山大红袍 岩茶", rougui = "春茶 岩茶肉桂（预售）", shuixian = "老枞水仙 试饮装";
        assertEquals(Arrays.asList(dhp, rougui, shuixian), names(list));
        a.findViewById(R.id.search_hot_layout).performClick();
        run(800);
        assertEquals(Arrays.asList(shuixian, dhp, rougui), names(list));
        a.findViewById(R.id.search_price_layout).performClick();
        run(800);
        assertEquals(Arrays.asList(shuixian, dhp, rougui), names(list));
        a.findViewById(R.id.search_price_layout).performClick();
        run(800);
        assertEquals(Arrays.asList(rougui, dhp, shuixian), names(list));

        a.findViewById(R.id.search_screen_layout).performClick();
        run(800);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.ed_screen_min)).setText("200");
        ((TextView) d.findViewById(R.id.ed_screen_max)).setText("100");
        d.findViewById(R.id.tv_confirm_screen).performClick();
        run(800);
        assertEquals(Arrays.asList(rougui, dhp), names(list));
    }

    /** C3: a goods row opens the detail page: product, price, spec, stock, vendor, reviews, other goods; a guest stays there. */
    @Test
    public void goodsDetail() {
        GoodsCategoryActivity list = Robolectric.buildActivity(GoodsCategoryActivity.class, category("11", "大红袍")).setup().get();
        run(1000);
        clickable(row(list.findViewById(R.id.my_shops_recyclerView), "武夷山大红袍 岩茶")).performClick();
        Intent next = AppRun.waitForNextActivity(list, 2000);
        assertEquals("1", next.getStringExtra("key_url"));
        GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
        run(1500);
        assertFalse("a guest was sent to the login screen", AppRun.startedScreens(d).contains(LoginActivity.class.getName()));
        assertEquals("武夷山大红袍 岩茶", text(d, R.id.tv_shop_goods_content2));
        assertEquals("¥168.00", text(d, R.id.tv_goods_pay_price));
        assertEquals("已选:125g,特级 1件", text(d, R.id.text_color_standart_weight));
        assertEquals("库存50件", text(d, R.id.tv_goods_sold));
        assertEquals("武夷山茶小铺", text(d, R.id.tv_shop_goods_big_name));
        assertEquals("用户评论 (2)", text(d, R.id.tv_goods_comment_num));
        assertTrue(texts(d.findViewById(R.id.liner_layout_goods)).contains("正山小种 红茶"));
    }

    /** C4: the spec popup shows the SKU's stock; another value switches price, stock and the page to that SKU. */
    @Test
    public void chooseSpec() {
        GoodsDetailActivity d = detail("1");
        d.findViewById(R.id.rel_to_popuwindow).performClick();
        run(1000);
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("库存:50", text(pop, R.id.popu_txt_num));
        // 125g in grade 一级 is sold out, so 一级 can't go with 125g
        assertEquals(0xFFBBBBBB, ((TextView) withText(pop, "一级")).getCurrentTextColor());
        withText(pop, "250g").performClick();
        run(1500);
        assertEquals("¥318.00", text(pop, R.id.popu_txt_price));
        assertEquals("库存:30", text(pop, R.id.popu_txt_num));
        assertEquals("已选:250g,特级", text(pop, R.id.popu_txt_select));
        assertNotEquals(0xFFBBBBBB, ((TextView) withText(pop, "一级")).getCurrentTextColor());
        assertEquals("¥318.00", text(d, R.id.tv_goods_pay_price));
        assertEquals("库存30件", text(d, R.id.tv_goods_sold));
    }

    /** C7: the detail's "more" opens all reviews of the goods, newest first, with the shop's reply. */
    @Test
    public void allReviews() {
        GoodsDetailActivity d = detail("1");
        d.findViewById(R.id.layout_more_comment).performClick();
        Intent next = AppRun.waitForNextActivity(d, 2000);
        assertEquals("1", next.getStringExtra("goods_id"));
        Activity c = Robolectric.buildActivity(GoodsCommentActivity.class, next).setup().get();
        run(1000);
        List<List<String>> rows = rows(c.findViewById(R.id.comment_recyclerView));
        assertEquals(Arrays.asList("银卡茶友", "香气不错，焙火略重。", "2024-07-01"), rows.get(0));
        assertEquals(Arrays.asList("茶艺师老陈", "岩韵明显，耐泡，回甘持久。", "2024-06-01", "感谢老师认可！"), rows.get(1));
    }

    /** C10: the home grid's flash-sale cell lists the flash-sale goods with what is left; a row opens its detail. */
    @Test
    public void flashSale() {
        AppRun.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1500);
        clickable(withText(main.findViewById(R.id.fragment_page), "限时抢购")).performClick();
        Intent next = AppRun.waitForNextActivity(main, 2000);
        assertEquals(LimitedSaleActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(LimitedSaleActivity.class, next).setup().get();
        run(1000);
        Mall.Promo p = Mall.of(AppRun.server.state()).promos.get("5");
        List<String> row = rows(a.findViewById(R.id.calssification_recyclerView)).get(0);
        assertEquals(Arrays.asList("正山小种 红茶", "¥68.00", "¥88.00", "剩余" + (p.limit_qty - p.saled_qty) + "件", "已抢" + p.saled_qty + "件"),
                row.subList(0, 5));
        assertEquals("5", openedGoods(a, "正山小种 红茶"));
    }

    /** C11: the try-drink list (as the home grid opens it); a row opens its detail. */
    @Test
    public void tryDrink() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TryDrinkActivity.class).putExtra("key", "免费试饮").putExtra("type", "2");
        Activity a = Robolectric.buildActivity(TryDrinkActivity.class, open).setup().get();
        run(1000);
        assertEquals(Arrays.asList("老枞水仙 试饮装", "¥0.00", "免费"), rows(a.findViewById(R.id.calssification_recyclerView)).get(0));
        assertEquals("8", openedGoods(a, "老枞水仙 试饮装"));
    }

    /** C12: the brand-day list (as the home grid opens it); a row opens its detail. */
    @Test
    public void brandDay() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassificationActivity.class).putExtra("key", "品牌日").putExtra("type", "3");
        Activity a = Robolectric.buildActivity(ClassificationActivity.class, open).setup().get();
        run(1000);
        assertEquals(Arrays.asList("金骏眉 礼盒装", "¥339.00", "¥399.00", "8.5折"), rows(a.findViewById(R.id.calssification_recyclerView)).get(0));
        assertEquals("6", openedGoods(a, "金骏眉 礼盒装"));
    }

    /** Goods that can't be bought show why with both buy buttons off; an unknown goods toasts and closes. */
    @Test
    public void detailOfGoodsThatCantBeBought() {
        GoodsDetailActivity d = detail("3");
        assertEquals("商品已售罄", text(d, R.id.goods_detail_floridian));
        assertFalse(d.findViewById(R.id.tv_shopping_bag).isEnabled());
        assertFalse(d.findViewById(R.id.tv_goods_detal_pay).isEnabled());

        d = detail("999");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
    }

    // ---- helpers

    /** Forgets the session as the app's log-out does. */
    static void logOut() {
        SharePreferceUtils.saveString("token", "");
        SharePreferceUtils.saveString("customer_id", "");
        SharePreferceUtils.saveString("user_level", "0");
    }

    static Intent category(String id, String title) {
        AppRun.startServer();
        return new Intent(RuntimeEnvironment.getApplication(), GoodsCategoryActivity.class)
                .putExtra("key_url", id).putExtra("title", title).putExtra("isGone", true);
    }

    /** The detail page of a goods as every goods list opens it, once its data has arrived. */
    static GoodsDetailActivity detail(String goodsId) {
        AppRun.startServer();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("key_url", goodsId);
        GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        run(1500);
        return d;
    }

    /** Taps the row showing `name`; returns the goods id of the detail page it opens. */
    private static String openedGoods(Activity a, String name) {
        clickable(row(a.getWindow().getDecorView(), name)).performClick();
        Intent next = AppRun.waitForNextActivity(a, 2000);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("key_url");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The visible texts under v, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible text view showing exactly `text`, or null. */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view itself or the nearest parent that reacts to a tap. */
    static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** Scrolls the lists under root as a user does until a row shows the text; returns that text view. */
    static View row(View root, String text) {
        for (RecyclerView rv : lists(root, new ArrayList<RecyclerView>())) {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                scrollTo(rv, i);
                View v = withText(rv, text);
                if (v != null) return v;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(root));
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void scrollTo(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    /** The texts of each row of a list, scrolling through it. */
    static List<List<String>> rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            scrollTo(rv, i);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            out.add(h == null ? new ArrayList<String>() : texts(h.itemView));
        }
        return out;
    }

    /** The goods names of a goods grid, in order. */
    static List<String> names(View list) {
        RecyclerView rv = (RecyclerView) list;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            scrollTo(rv, i);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View name = h == null ? null : h.itemView.findViewById(R.id.item_shops_content);
            if (name != null) out.add(((TextView) name).getText().toString());
        }
        return out;
    }
}
