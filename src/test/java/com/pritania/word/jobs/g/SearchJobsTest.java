/*
 * Robolectric tests of the search screen: hot and history keywords, goods results with sorting and
 * a filter dialog, and the article and user tabs. Each test starts the server and builds a
 * SearchActivity, submits a term through search(), and then waits with polling helpers, because
 * results arrive asynchronously. Rows are read from RecyclerViews after rowTexts forces a layout
 * tall enough to bind every item. Besides the views, the tests check what the app keeps on the
 * device: LitePal tables for history and filter choices, and SharePreferceUtils keys. Server-side
 * counters and follows are read while synchronized on the state object.
 */
package com.pritania.word.jobs.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.SearchActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.SearchHostoryInfo;
import com.pritania.word.bean.SearchOptionInfo;
import com.pritania.word.bean.SearchOptionPriceInfo;
import com.pritania.word.utils.SharePreferceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

/** Section G: the search page, its goods, filter, article and user results. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** G1: the home tab's search opens the page with hot keywords; a search is kept as history, shown on the next visit, and cleared. */
    @Test
    public void searchPageShowsHotKeywordsAndKeepsHistory() {
        // The server must be up before the home activity starts loading its tabs.
        AppRun.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.pump(500);
        // Empties the intents the home tab queued while starting, so the search tap's intent is
        // the next one read.
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the home tab itself opened
        main.findViewById(R.id.home_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        // Hot keywords come from the server, so the test waits for at least one tag.
        pumpUntil(() -> tags(page, R.id.search_hot_layout).size() > 0);
        assertTrue(tags(page, R.id.search_hot_layout).contains("大红袍"));

        // The server's count for the trimmed keyword is read before the search; a search for "  肉桂
        // " must raise it by one, which shows the input is trimmed before sending, e.g. 3 before
        // and 4 after.
        int before = count("肉桂");
        search(page, "  肉桂 ");
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_search_detail).getVisibility());
        expectGoods(page, "春茶 岩茶肉桂（预售）");
        assertEquals(before + 1, count("肉桂"));
        // Finishing this page makes the next activity fresh, so its history can only come from the
        // database.
        page.finish();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The stored history holds the trimmed term, not the padded input.
        assertEquals(Arrays.asList("肉桂"), tags(again, R.id.search_history_layout));
        again.findViewById(R.id.clear_history).performClick();
        assertEquals(0, tags(again, R.id.search_history_layout).size());
        // Clearing empties both the tag layout and the LitePal history table.
        assertEquals(0, DataSupport.findAll(SearchHostoryInfo.class).size());
    }

    /** Blank input is refused; a repeated term is kept once, newest first; tags search without saving; an emptied box returns to the tags. */
    @Test
    public void searchBoxRulesAndTagSearches() {
        AppRun.startServer();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Whitespace-only input counts as blank: a toast is shown and the results panel stays
        // GONE.
        search(page, "   ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.linear_search_detail).getVisibility());

        // Three searches with one repeated term; the repeat is stored once, so two history entries
        // remain.
        search(page, "水仙");
        clearBox(page);
        search(page, "茶杯");
        clearBox(page);
        search(page, "水仙");
        clearBox(page);
        // Emptying the box after a search switches back to the tag scroll view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.scroll_search_detail).getVisibility());
        assertEquals(Arrays.asList("茶杯", "水仙"), tags(page, R.id.search_history_layout));

        // Tapping a hot tag fills the box and searches, but the history count stays at 2, so tag
        // searches are not saved.
        pumpUntil(() -> tags(page, R.id.search_hot_layout).contains("普洱"));
        tag(page, R.id.search_hot_layout, "普洱").performClick();
        expectGoods(page, "勐海熟普洱 357g");
        assertEquals("普洱", ((TextView) page.findViewById(R.id.edit_search)).getText().toString());
        assertEquals(2, DataSupport.findAll(SearchHostoryInfo.class).size());
    }

    /** G2: goods results sort by sales and by price both ways; a card opens the goods detail; a silver member sees the silver price beside the silver card. */
    @Test
    public void searchGoodsSortsAndOpensDetail() {
        AppRun.startServer();
        // user_level "1" is read from preferences when cards are bound, and selects the silver
        // price and the silver card icon.
        SharePreferceUtils.saveString("user_level", "1");
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(page, "岩茶");
        expectGoods(page, "武夷山大红袍 岩茶", "春茶 岩茶肉桂（预售）", "老枞水仙 试饮装");
        View card = goodsRow(page, "武夷山大红袍 岩茶");
        assertEquals("¥158.00", ((TextView) card.findViewById(R.id.item_shops_card__price)).getText().toString());
        assertEquals(R.drawable.shangpin_icon_silver_card,
                shadowOf(((ImageView) card.findViewById(R.id.item_image_shop_gold_card)).getDrawable()).getCreatedFromResId());

        View results = page.findViewById(R.id.linear_search_detail);
        // Inside the results panel, this id is the sales sort tab, a different view from the hot
        // keyword layout of the same name.
        results.findViewById(R.id.search_hot_layout).performClick();
        expectGoods(page, "老枞水仙 试饮装", "武夷山大红袍 岩茶", "春茶 岩茶肉桂（预售）");
        // The first tap on the price tab sorts ascending, and the second reverses it to
        // descending, as the two expected orders show.
        tapTab(results, R.id.search_price_layout);
        expectGoods(page, "老枞水仙 试饮装", "武夷山大红袍 岩茶", "春茶 岩茶肉桂（预售）");
        tapTab(results, R.id.search_price_layout);
        expectGoods(page, "春茶 岩茶肉桂（预售）", "武夷山大红袍 岩茶", "老枞水仙 试饮装");

        goodsRow(page, "武夷山大红袍 岩茶").findViewById(R.id.layout_item_shops_name).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity receives the goods id as key_url.
        assertEquals("1", detail.getStringExtra("key_url"));
    }

    /** G3: the filter offers the results' categories and price ranges; chosen ones narrow the list and are kept on the device for the next opening. */
    @Test
    public void filterGoodsByCategoryAndPrice() {
        AppRun.startServer();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(page, "岩茶");
        Dialog filter = openFilter(page);
        // Category and price tags are built from the current results, so three goods give three
        // categories and two ranges.
        assertEquals(Arrays.asList("大红袍", "肉桂", "水仙"), children((ViewGroup) filter.findViewById(R.id.screen_class_layout)));
        assertEquals(Arrays.asList("0-100", "100-300"), children((ViewGroup) filter.findViewById(R.id.screen_price_layout)));
        tag(filter.findViewById(R.id.screen_class_layout), "肉桂").performClick();
        tag(filter.findViewById(R.id.screen_class_layout), "水仙").performClick();
        ((TextView) filter.findViewById(R.id.ed_screen_min)).setText("300");
        ((TextView) filter.findViewById(R.id.ed_screen_max)).setText("100");
        // Min 300 and max 100 were entered reversed; the kept range is 100 to 300, so the screen
        // swaps them before filtering.
        filter.findViewById(R.id.tv_confirm_screen).performClick();
        expectGoods(page, "春茶 岩茶肉桂（预售）");
        List<String> kept = new ArrayList<>();
        // Chosen categories are kept by their content values, not their labels, in the order they
        // were tapped.
        for (SearchOptionInfo o : DataSupport.findAll(SearchOptionInfo.class)) kept.add(o.getContent());
        assertEquals(Arrays.asList("12", "13"), kept);
        SearchOptionPriceInfo price = DataSupport.findAll(SearchOptionPriceInfo.class).get(0);
        assertEquals("100", price.getMin());
        assertEquals("300", price.getMax());

        // Lets the dialog's dismissal and saving finish before the filter is opened again.
        AppRun.pump(50);
        Dialog reopened = openFilter(page);
        // A kept category is shown in the selected text colour when the dialog reopens.
        assertEquals(Color.parseColor("#fffdfd"), tag(reopened.findViewById(R.id.screen_class_layout), "肉桂").getCurrentTextColor());
        assertEquals("100", ((TextView) reopened.findViewById(R.id.ed_screen_min)).getText().toString());
        assertEquals("300", ((TextView) reopened.findViewById(R.id.ed_screen_max)).getText().toString());
    }

    /** Reset empties the fields and the kept choices, a tag picked before it too; a price tag fills the range, its label is kept, and a lone leading "0" is dropped. */
    @Test
    public void filterResetAndPriceTag() {
        AppRun.startServer();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(page, "岩茶");
        Dialog filter = openFilter(page);
        tag(filter.findViewById(R.id.screen_class_layout), "大红袍").performClick();
        ((TextView) filter.findViewById(R.id.ed_screen_max)).setText("500");
        filter.findViewById(R.id.tv_confirm_screen).performClick();
        expectGoods(page, "武夷山大红袍 岩茶");
        AppRun.pump(50);

        Dialog again = openFilter(page);
        // Reset clears the fields and both LitePal tables at once, before any confirm.
        again.findViewById(R.id.tv_reset_screen).performClick();
        assertEquals("", ((TextView) again.findViewById(R.id.ed_screen_max)).getText().toString());
        assertEquals(0, DataSupport.findAll(SearchOptionInfo.class).size());
        assertEquals(0, DataSupport.findAll(SearchOptionPriceInfo.class).size());
        // Tag "0-100" fills the range, but the lone leading "0" is dropped, so min stays empty and
        // max becomes 100.
        tag(again.findViewById(R.id.screen_price_layout), "0-100").performClick();
        assertEquals("", ((TextView) again.findViewById(R.id.ed_screen_min)).getText().toString());
        assertEquals("100", ((TextView) again.findViewById(R.id.ed_screen_max)).getText().toString());
        again.findViewById(R.id.tv_confirm_screen).performClick();
        expectGoods(page, "老枞水仙 试饮装");
        // The price tag's label is kept under PRICECONFIRM after confirming.
        assertEquals("0-100", SharePreferceUtils.getString("PRICECONFIRM"));

        AppRun.pump(50);
        Dialog third = openFilter(page);
        // A price tag picked and then reset before confirming must leave PRICECONFIRM empty.
        tag(third.findViewById(R.id.screen_price_layout), "100-300").performClick();
        third.findViewById(R.id.tv_reset_screen).performClick();
        third.findViewById(R.id.tv_confirm_screen).performClick();
        assertEquals("", SharePreferceUtils.getString("PRICECONFIRM"));
    }

    /** G4: the articles tab lists matching articles and videos; each opens its own detail screen. */
    @Test
    public void searchArticlesAndVideos() {
        AppRun.startServer();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(page, "盖碗");
        tapTab(page.findViewById(R.id.linear_search_detail), R.id.layout_article_search);
        RecyclerView list = page.findViewById(R.id.search_article_recyclerView);
        // The article list is fed from the server, so the test waits for both matching rows.
        pumpUntil(() -> rowTexts(list, R.id.search_article_description).size() == 2);
        View video = row(list, R.id.search_article_description, "三分钟学会盖碗泡茶");
        View article = row(list, R.id.search_article_description, "盖碗冲泡乌龙茶的五个要点");
        // Only the video row shows the video icon, and the two kinds open different detail
        // activities with their own ids.
        assertEquals(View.VISIBLE, video.findViewById(R.id.search_video_image).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.search_video_image).getVisibility());

        video.findViewById(R.id.search_article_layout).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("201", open.getStringExtra("key_url"));
        article.findViewById(R.id.search_article_layout).performClick();
        open = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("105", open.getStringExtra("key_url"));
    }

    /** G5: the users tab finds a shop by name; the row opens its page; following asks for a login first, then follows. */
    @Test
    public void searchUsersOpensPageAndFollows() {
        AppRun.startServer();
        State state = AppRun.server.state();
        State.User me;
        // The test account is looked up or created under the state lock, so the test works whether
        // it already exists or not.
        synchronized (state) {
            me = state.byAccount("13900000701");
            if (me == null) me = state.newUser("13900000701", "", "123456");
        }
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(page, "茶小铺");
        tapTab(page.findViewById(R.id.linear_search_detail), R.id.layout_user_search);
        RecyclerView list = page.findViewById(R.id.search_user_recyclerView);
        pumpUntil(() -> rowTexts(list, R.id.layout_follow_name).contains("武夷山茶小铺"));
        View shop = row(list, R.id.layout_follow_name, "武夷山茶小铺");
        assertEquals("岩茶产地直发", ((TextView) shop.findViewById(R.id.layout_follow_content)).getText().toString());
        TextView follow = shop.findViewById(R.id.layout_follow_follow);
        // Before the follow, the button shows the add-follow string.
        assertEquals(page.getString(R.string.Home_add_Follow), follow.getText().toString());

        shop.findViewById(R.id.layout_user_follow).performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MyPostDynamicActivity.class.getName(), home.getComponent().getClassName());
        // The row opens the shop's page with customer_id "3" and user_type "0".
        assertEquals("3", home.getStringExtra("customer_id"));
        assertEquals("0", home.getStringExtra("user_type"));

        // With no login yet, the follow tap starts LoginActivity instead of following.
        follow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        AppRun.logIn("13900000701", "123456");
        follow.performClick();
        // After logging in, the second tap follows; the label changes once the server replies, and
        // the server then records the follow.
        pumpUntil(() -> follow.getText().toString().equals(page.getString(R.string.Mine_followed)));
        synchronized (state) {
            assertTrue(state.follows(me.customer_id, "3"));
        }
    }

    // ---- helpers ----

    private static void search(SearchActivity page, String text) {
        ((TextView) page.findViewById(R.id.edit_search)).setText(text);
        // After the tap the results panel is shown only for accepted input; then the helper waits
        // until goods appear or the empty-result view shows. Blank input leaves the panel hidden,
        // so there is nothing to wait for.
        page.findViewById(R.id.tv_search_to).performClick();
        AppRun.pump(50);
        if (page.findViewById(R.id.linear_search_detail).getVisibility() == View.VISIBLE) {
            pumpUntil(() -> goodsNames(page).size() > 0
                    || page.findViewById(R.id.linear_no_detail).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Setting empty text fires the box's text listener, and the pump lets the screen switch back
     * to the tags.
     */
    private static void clearBox(SearchActivity page) {
        ((TextView) page.findViewById(R.id.edit_search)).setText("");
        AppRun.pump(50);
    }

    private static void tapTab(View results, int id) {
        results.findViewById(id).performClick();
        AppRun.pump(50);
    }

    /**
     * The filter's trigger sits inside the results panel, and the dialog is taken as the latest
     * one shown; price tags load asynchronously, so it is returned only once they exist.
     */
    private static Dialog openFilter(SearchActivity page) {
        page.findViewById(R.id.linear_search_detail).findViewById(R.id.search_screen_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        pumpUntil(() -> ((ViewGroup) dialog.findViewById(R.id.screen_price_layout)).getChildCount() > 0);
        return dialog;
    }

    /**
     * Gives 0 for a keyword the server has never counted.
     */
    private static int count(String keyword) {
        synchronized (AppRun.server.state()) {
            return AppRun.server.state().searchCounts.getOrDefault(keyword, 0);
        }
    }

    private static List<String> tags(Activity page, int layout) {
        return children((ViewGroup) page.findViewById(layout));
    }

    /**
     * Each child is cast to TextView, so a layout holding any other view type would throw.
     */
    private static List<String> children(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(((TextView) group.getChildAt(i)).getText().toString());
        return out;
    }

    private static TextView tag(Activity page, int layout, String text) {
        return tag(page.findViewById(layout), text);
    }

    /**
     * Returns the first child whose text matches exactly; otherwise it fails and lists the labels
     * that were present.
     */
    private static TextView tag(View group, String text) {
        ViewGroup g = (ViewGroup) group;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (((TextView) g.getChildAt(i)).getText().toString().equals(text)) return (TextView) g.getChildAt(i);
        }
        throw new AssertionError("no tag " + text + " in " + children(g));
    }

    /**
     * Gives an empty list while the goods RecyclerView is not yet in the layout, so polling can go
     * on.
     */
    private static List<String> goodsNames(SearchActivity page) {
        View list = page.findViewById(R.id.my_shops_recyclerView);
        return list == null ? new ArrayList<>() : rowTexts((RecyclerView) list, R.id.item_shops_content);
    }

    /**
     * Polls up to 200 pumps of 25, then asserts the exact list, so both the names and their order
     * must match.
     */
    private static void expectGoods(SearchActivity page, String... names) {
        for (int i = 0; i < 200 && !goodsNames(page).equals(Arrays.asList(names)); i++) AppRun.pump(25);
        assertEquals(Arrays.asList(names), goodsNames(page));
    }

    private static View goodsRow(SearchActivity page, String name) {
        return row((RecyclerView) page.findViewById(R.id.my_shops_recyclerView), R.id.item_shops_content, name);
    }

    /** The texts of view `id` in every bound row, after a layout tall enough to bind them all. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        // An exact 1080 by 20000 measure and layout makes the RecyclerView bind rows that a normal
        // screen height would leave unbound; positions still without a holder are skipped, so the
        // result can be shorter than the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : (TextView) h.itemView.findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, int id, String text) {
        // Run for its layout side effect, so every row has a bound holder before the search.
        rowTexts(list, id);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : (TextView) h.itemView.findViewById(id);
            if (t != null && t.getText().toString().equals(text)) return h.itemView;
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(list, id));
    }

    /**
     * Fails with "timed out" when AppRun.pumpUntil gives up before the condition holds.
     */
    private static void pumpUntil(java.util.function.BooleanSupplier done) {
        assertTrue("timed out", AppRun.pumpUntil(done));
    }
}
