/*
 * Robolectric tests that drive the app's order screens against the server state behind
 * AppRun.server. Each test makes a shopper and places orders with Steps. It then moves the orders
 * onward with OrderApi, or by writing order_status while holding the state's lock. Next it opens
 * OrderFairActivity, OrderDetailActivity, LogisticsDetailsActivity or PostCommentActivity, and
 * checks both the texts shown and the server-side order. The views fill only after the server
 * answers, so most checks wait with until. The helper tab reaches a tab's page through the
 * ViewPager's fragment adapter, and openDetail reads which tab to use from the list intent's
 * "type" extra.
 */
package com.pritania.word.jobs.c2;

import static com.pritania.word.AppRun.until;
import static com.pritania.word.AppRun.viewWithText;
import static com.pritania.word.jobs.c2.PayJobsTest.orderList;
import static com.pritania.word.jobs.c2.Steps.build;
import static com.pritania.word.jobs.c2.Steps.next;
import static com.pritania.word.jobs.c2.Steps.placeOrder;
import static com.pritania.word.jobs.c2.Steps.tap;
import static com.pritania.word.jobs.c2.Steps.text;
import static com.pritania.word.jobs.c2.Steps.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LogisticsDetailsActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.OrderDetailActivity;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.activity.PostCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

import stubserver.Mall;
import stubserver.OrderApi;
import stubserver.State;

/** C26, C27, C29-C33: my orders by status, an order's detail and what its status allows. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** C26: Me's 全部订单 lists every order; each tab holds the orders of its status; an empty tab shows recommendations. */
    @Test
    public void listMyOrdersByStatus() {
        State.User u = Steps.shopper();
        // Three orders of quantity 1 each; the next lines move paid and shipped onward and leave
        // unpaid as placed, so tabs 1 to 3 each get one order.
        Mall.Order unpaid = placeOrder(u, "13", 1), paid = placeOrder(u, "9", 1), shipped = placeOrder(u, "1", 1);
        OrderApi.markPaid(AppRun.server.state(), paid.order_sn);
        OrderApi.markPaid(AppRun.server.state(), shipped.order_sn);
        // Shipped goes through markPaid before ship, so the three orders end at three different
        // stages.
        OrderApi.ship(AppRun.server.state(), shipped.order_sn);

        MainActivity main = build(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Me tab, then its more-orders link; next picks up the OrderFairActivity that link starts.
        tap(main.findViewById(R.id.main_tab_me_layout));
        tap(main.findViewById(R.id.linear_more_order));
        OrderFairActivity orders = next(main, OrderFairActivity.class);
        // Tab 0 is read only once all three rows have arrived, since the list fills after the
        // activity starts.
        until(() -> texts(tab(orders, 0), R.id.tv_order_status).size() == 3);
        // Rows come newest first: placed as unpaid, paid, shipped, they show as shipped, paid,
        // unpaid, and the totals below follow the same order.
        assertEquals(Arrays.asList("待收货", "待发货", "待付款"), texts(tab(orders, 0), R.id.tv_order_status));
        assertEquals(Arrays.asList("合计: ¥168.00", "合计: ¥158.00", "合计: ¥59.00"), texts(tab(orders, 0), R.id.tv_order_price_all));
        // Indexed by tab number; slot 0 is never read because the loop starts at tab 1, and each
        // of tabs 1 to 3 must hold exactly one row.
        String[] expected = {null, "待付款", "待发货", "待收货"};
        for (int t = 1; t <= 3; t++) {
            final int tab = t;
            ((ViewPager) orders.findViewById(R.id.viewPager_order_fair)).setCurrentItem(tab);
            until(() -> texts(tab(orders, tab), R.id.tv_order_status).equals(Arrays.asList(expected[tab])));
        }
        ((ViewPager) orders.findViewById(R.id.viewPager_order_fair)).setCurrentItem(4);
        until(() -> tab(orders, 4).findViewById(R.id.linear_order_shop).getVisibility() == View.VISIBLE);
        // The order nobody touched keeps status "1".
        assertEquals("1", unpaid.order_status);
    }

    /** C27: a row opens the order's detail: address, goods (which open their page), number, payment, and the buttons of its status. */
    @Test
    public void viewAnOrdersDetail() {
        State.User u = Steps.shopper();
        // Quantity 2, which the detail shows as "x2" below.
        Mall.Order paid = placeOrder(u, "9", 2);
        OrderApi.markPaid(AppRun.server.state(), paid.order_sn);
        // Tab 2 is used because the paid order is its only row, which openDetail requires.
        OrderDetailActivity detail = openDetail(orderList("2"), paid);
        // The header fields are views inside the recycler view, so every lookup below searches
        // under it.
        View head = detail.findViewById(R.id.orderdetail_recycleview);
        // The detail loads after the activity starts, so the name is awaited before any other
        // header field is read.
        until(() -> texts(head, R.id.tv_order_detail_name).contains("张三"));
        assertEquals("福建省厦门市思明区鼓浪屿1号", text(head, R.id.tv_order_detail_address));
        assertEquals(Arrays.asList("勐海熟普洱 357g"), texts(head, R.id.item_order_fair_name));
        assertEquals("订单编号: " + paid.order_sn, text(head, R.id.tv_order_detail_number));
        assertEquals("支付宝", text(head, R.id.tv_order_detail_alipay));
        assertEquals("x2", text(head, R.id.tv_order_shop_num));
        // For a paid order the pay bar is hidden and the logistics button is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_order_detail_pay).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_order_logistics).getVisibility());
        // Tapping the goods row opens GoodsDetailActivity with key_url set to "9", the sku the
        // order was placed for.
        tap(head.findViewById(R.id.relative_goods_click));
        assertEquals("9", next(detail, GoodsDetailActivity.class).getIntent().getStringExtra("key_url"));

        // The order is paid but not shipped, so the logistics screen opens and only then reports
        // by toast that there is no trace yet.
        tap(detail.findViewById(R.id.tv_order_logistics));
        next(detail, LogisticsDetailsActivity.class);
        until(() -> "订单尚未发货，暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** C29: an unpaid order's detail cancels it after asking; stock and the order list follow. */
    @Test
    public void cancelAnUnpaidOrder() {
        State.User u = Steps.shopper();
        Mall.Order o = placeOrder(u, "13", 3);
        // Stock is read after placing, so cancelling must return exactly this order's 3 units: a
        // stock of 10 read here must become 13.
        int stock = Steps.mall().skus.get("13").gcount;
        // The unpaid order is the only row of tab 1, as openDetail requires.
        OrderFairActivity orders = build(OrderFairActivity.class, orderList("1"));
        cancel(openDetail(orders, o));
        // Checked straight after cancel, which has already waited for the detail to finish.
        assertEquals("5", o.order_status);
        assertEquals(stock + 3, Steps.mall().skus.get("13").gcount);
        // The list activity is still alive behind the detail, and its tab 1 must refresh to empty.
        until(() -> texts(tab(orders, 1), R.id.tv_order_status).isEmpty());
    }

    /** C30: a cancelled order's 删除订单 removes it from my orders after asking. */
    @Test
    public void deleteACancelledOrder() {
        State.User u = Steps.shopper();
        Mall.Order o = placeOrder(u, "13", 1);
        // Written under the state's monitor, the same lock taken below when the server objects are
        // read.
        synchronized (AppRun.server.state()) {
            o.order_status = "5"; // cancelled (C29)
        }
        OrderFairActivity orders = build(OrderFairActivity.class, orderList("0"));
        // On tab 0 a cancelled order's tv_order_cancel button reads 删除订单.
        until(() -> texts(tab(orders, 0), R.id.tv_order_cancel).equals(Arrays.asList("删除订单")));
        tap(viewWithText(tab(orders, 0), "删除订单"));
        // Answers the dialog with that message by tapping the button with the confirm text.
        Steps.answer("确定要删除订单吗？", Steps.string(R.string.Home_confirm));
        // The server object's deleted flag must flip before the row is expected to vanish.
        until(() -> o.deleted);
        until(() -> texts(tab(orders, 0), R.id.tv_order_status).isEmpty());
    }

    /** C31: a shipped order's 确认收货 completes it after asking; it moves to the to-review tab. */
    @Test
    public void confirmReceipt() {
        State.User u = Steps.shopper();
        Mall.Order o = placeOrder(u, "13", 1);
        OrderApi.markPaid(AppRun.server.state(), o.order_sn);
        OrderApi.ship(AppRun.server.state(), o.order_sn);
        // Tab 3 holds the shipped order.
        OrderFairActivity orders = build(OrderFairActivity.class, orderList("3"));
        String confirm = Steps.string(R.string.Mine_confirm_receipt);
        until(() -> texts(tab(orders, 3), R.id.tv_order_pay).contains(confirm));
        tap(viewWithText(tab(orders, 3), confirm));
        Steps.answer("确认收货吗?", Steps.string(R.string.Home_confirm));
        // Confirming moves the server's order to status "4".
        until(() -> o.order_status.equals("4"));
        until(() -> texts(tab(orders, 3), R.id.tv_order_status).isEmpty());
        ((ViewPager) orders.findViewById(R.id.viewPager_order_fair)).setCurrentItem(4);
        until(() -> texts(tab(orders, 4), R.id.tv_order_pay).equals(Arrays.asList(Steps.string(R.string.Mine_comment))));
    }

    /** C32: a shipped order's 查看物流 shows the carrier's trace, newest first; the courier's number dials. */
    @Test
    public void trackLogistics() {
        State.User u = Steps.shopper();
        Mall.Order o = placeOrder(u, "13", 1);
        OrderApi.markPaid(AppRun.server.state(), o.order_sn);
        OrderApi.ship(AppRun.server.state(), o.order_sn);
        OrderFairActivity orders = build(OrderFairActivity.class, orderList("3"));
        String look = Steps.string(R.string.Mine_check_the_logistics_information);
        until(() -> texts(tab(orders, 3), R.id.tv_order_logistics).contains(look));
        tap(viewWithText(tab(orders, 3), look));
        LogisticsDetailsActivity track = next(orders, LogisticsDetailsActivity.class);
        RecyclerView list = track.findViewById(R.id.logistics_recyclerView);
        // The carrier trace for this order has two entries.
        until(() -> texts(list, R.id.tv_logistic_address).size() == 2);
        // Newest entry first.
        assertEquals(Arrays.asList("【江苏宜兴】快件已发往厦门市，揽收员电话13900000000", "【江苏宜兴】商家已发货，快件已由顺丰速运揽收"),
                texts(list, R.id.tv_logistic_address));
        assertEquals("顺丰速运", text(list, R.id.tv_logistic_compation));
        assertEquals(o.delivery_code, text(list, R.id.tv_logistic_order));

        // The first entry carries a phone number that the app makes clickable; the span's onClick
        // is called directly instead of tapping the text.
        TextView first = (TextView) viewWithText(list, "【江苏宜兴】快件已发往厦门市，揽收员电话13900000000");
        ClickableSpan[] dial = ((Spanned) first.getText()).getSpans(0, first.length(), ClickableSpan.class);
        dial[0].onClick(first);
        // The dial request is read from the application shadow's started activities: ACTION_DIAL
        // with a tel: URI of the number in the text.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:13900000000"), call.getData());
    }

    /** C33: a completed order's 评价 reviews its goods with stars, text and a photo uploaded through the OSS SDK to the stand-in. */
    @Test
    public void reviewTheGoodsWithPhotos() throws Exception {
        State.User u = Steps.shopper();
        Mall.Order o = placeOrder(u, "13", 1);
        OrderApi.markPaid(AppRun.server.state(), o.order_sn);
        // Status "4" is set directly instead of going through ship and confirm.
        synchronized (AppRun.server.state()) {
            o.order_status = "4"; // shipped and received (C31)
        }
        OrderFairActivity orders = build(OrderFairActivity.class, orderList("4"));
        String review = Steps.string(R.string.Mine_comment);
        until(() -> texts(tab(orders, 4), R.id.tv_order_pay).contains(review));
        tap(viewWithText(tab(orders, 4), review));
        PostCommentActivity post = next(orders, PostCommentActivity.class);
        RecyclerView list = post.findViewById(R.id.post_comment_recyclerView);
        // The single goods row is ready once its release button shows 发布.
        until(() -> texts(list, R.id.tv_post_release).equals(Arrays.asList("发布")));
        AppRun.pump(300); // the OSS token

        // The order holds one item, so its review row is the first.
        View row = Steps.rowViews(list).get(0);
        takePhoto(post, (GridView) row.findViewById(R.id.no_post_gridview));
        RatingBar stars = row.findViewById(R.id.rating_bar_show);
        stars.setRating(4f);
        // A setRating made from code is not a user change, so the listener is also called with
        // fromUser true, as a user's touch would.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);
        TextView words = row.findViewById(R.id.post_edittext);
        words.requestFocus();
        words.setText("茶杯很精致");
        tap(row.findViewById(R.id.tv_post_release));
        // After posting, the row's button turns to 已评论.
        until(() -> texts(list, R.id.tv_post_release).equals(Arrays.asList("已评论")));

        Mall.Review r;
        byte[] stored;
        // The lock keeps the server from changing reviews, the order or stored objects while they
        // are read.
        synchronized (AppRun.server.state()) {
            // The review just posted is the last one in the list.
            r = Steps.mall().reviews.get(Steps.mall().reviews.size() - 1);
            assertEquals(o.order_id, r.order_id);
            assertEquals("4", r.vote);
            assertEquals("茶杯很精致", r.content);
            assertEquals("1", o.is_vote);
            assertEquals(1, r.imgs.size());
            // The image URL is the server URL followed by the object key; cutting the prefix
            // leaves a key such as android/a/123.jpg.
            String key = r.imgs.get(0).substring(AppRun.server.url().length());
            assertTrue(key, key.matches("android/[0-9a-f]/\\d+\\.jpg"));
            // The bytes the upload stored under that key.
            stored = AppRun.server.state().objects.get(key).bytes;
        }
        // Fetching the public image URL must give back exactly those stored bytes.
        try (InputStream in = new URL(r.imgs.get(0)).openStream()) {
            assertArrayEquals(stored, in.readAllBytes());
        }
    }

    /** The review checks what the user entered before anything is sent. */
    @Test
    public void reviewRules() {
        State.User u = Steps.shopper();
        Mall.Order o = placeOrder(u, "13", 1);
        OrderApi.markPaid(AppRun.server.state(), o.order_sn);
        synchronized (AppRun.server.state()) {
            o.order_status = "4";
        }
        // Opened directly with the order id as key_url, without going through the list.
        PostCommentActivity post = build(PostCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCommentActivity.class).putExtra("key_url", o.order_id));
        RecyclerView list = post.findViewById(R.id.post_comment_recyclerView);
        until(() -> Steps.rowViews(list).size() == 1);
        View row = Steps.rowViews(list).get(0);
        TextView words = row.findViewById(R.id.post_edittext);
        // Nothing entered yet, so the empty-content message comes first.
        tap(row.findViewById(R.id.tv_post_release));
        assertEquals("请填写要发布的内容哦！", ShadowToast.getTextOfLatestToast());
        words.requestFocus();
        // A string of 141 zero chars with each replaced by 好 gives 141 characters, one over the
        // limit.
        words.setText(new String(new char[141]).replace('\0', '好'));
        tap(row.findViewById(R.id.tv_post_release));
        assertEquals("不能超过140个字符", ShadowToast.getTextOfLatestToast());
        ((RatingBar) row.findViewById(R.id.rating_bar_show)).setRating(0f);
        tap(row.findViewById(R.id.tv_post_release));
        assertEquals("您还没有评分哦！", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached the server: the order's is_vote stays "0".
        assertEquals("0", o.is_vote);
    }

    /** The page of tab `i` of my orders. */
    private static View tab(OrderFairActivity orders, int i) {
        // getView returns null until the fragment has made its view, so callers select the page or
        // wait with until before reading it.
        ViewPager pager = orders.findViewById(R.id.viewPager_order_fair);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Cancels the unpaid order of this detail by its button, after saying yes to the question. */
    static void cancel(OrderDetailActivity detail) {
        // The detail sets its buttons after loading, so the cancel label is awaited before
        // tapping.
        until(() -> text(detail, R.id.tv_order_detail_cancel).equals(Steps.string(R.string.Mine_cancel_the_order)));
        tap(detail.findViewById(R.id.tv_order_detail_cancel));
        Steps.answer("确定要取消订单吗？", Steps.string(R.string.Home_confirm));
        // The detail closes itself after a successful cancel, and this waits for that.
        until(detail::isFinishing);
    }

    /** Opens the order's detail from the list tab it shows in. */
    static OrderDetailActivity openDetail(Intent list, Mall.Order o) {
        // Builds the list activity from the intent, then opens the detail from it.
        return openDetail(build(OrderFairActivity.class, list), o);
    }

    private static OrderDetailActivity openDetail(OrderFairActivity orders, Mall.Order o) {
        // The tab index comes from the "type" string extra; parseInt throws if the extra is
        // missing or not a number.
        int t = Integer.parseInt(orders.getIntent().getStringExtra("type"));
        // Waits for exactly one row, so o must be the only order on that tab.
        until(() -> texts(tab(orders, t), R.id.tv_order_name).size() == 1);
        // Tapping the row's layout must open OrderDetailActivity for that order.
        tap(tab(orders, t).findViewById(R.id.linear_layout_order_fair));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // Confirms the detail was opened for o, by its order_id extra.
        assertEquals(o.order_id, detail.getIntent().getStringExtra("order_id"));
        return detail;
    }

    /** The add tile, the camera choice, and a camera that returns a picture. */
    private static void takePhoto(Activity post, GridView grid) throws Exception {
        // Granted up front so the camera choice is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 0 is built with no view to reuse and its image is clicked: this is the add
        // tile.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_gridview_imageview).performClick();
        // The choice dialog is the latest dialog shown; its camera entry starts the capture.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.popupwindows_camera));
        // The capture request is read from the activity shadow rather than run.
        Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is where the app expects the camera to put the picture.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 40x30 picture of one colour, enough for a real JPEG to upload.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF84AD82);
        String file;
        // The output URI is resolved to a file path through its MediaStore DATA column.
        try (Cursor c = post.getContentResolver().query(shot, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            file = c.getString(0);
        }
        // The parent folders are created so the FileOutputStream does not fail on a missing
        // directory.
        new File(file).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data: the app must read the picture from its own output URI.
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
