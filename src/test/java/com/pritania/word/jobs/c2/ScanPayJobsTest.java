/*
 * Robolectric tests of paying a merchant offline by scanning a QR code. Home's scan button opens
 * TwoCodeActivity, and camera() finds its current CaptureFragment. The test feeds that fragment a
 * bitmap made by qr() or a blank frame. A good code starts TwoCodeMoneyActivity and finishes the
 * scanner; a bad frame or unknown code brings a toast and a fresh fragment. The tests then check
 * the amount rules and the offline order the server records.
 */
package com.pritania.word.jobs.c2;

import static com.pritania.word.AppRun.until;
import static com.pritania.word.jobs.c2.Steps.build;
import static com.pritania.word.jobs.c2.Steps.next;
import static com.pritania.word.jobs.c2.Steps.orders;
import static com.pritania.word.jobs.c2.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.TwoCodeActivity;
import com.pritania.word.activity.TwoCodeMoneyActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Mall;
import stubserver.State;

/** C35: scanning a merchant's QR code and paying the amount offline. The camera is a stand-in: the test hands the scanner its frames. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayJobsTest {

    /** C35: home's scan reads a shop's code with a preset amount; the amount screen locks it, and paying creates the offline order, left unpaid by billing. */
    @Test
    public void scanAndPayOffline() throws Exception {
        State.User u = Steps.shopper();
        // Granted before anything starts, so neither home nor the scanner stops to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = build(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Drains the starts already recorded, so next below finds the scanner rather than an
        // earlier activity.
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the home tab opened by itself
        tap(main.findViewById(R.id.releate_two_code));
        TwoCodeActivity scanner = next(main, TwoCodeActivity.class);
        // The code names shop 2 with a preset 59.00, the values checked on the order below.
        camera(scanner).scanFrame(qr("shoppay://2?money=59.00"));
        TwoCodeMoneyActivity pay = next(scanner, TwoCodeMoneyActivity.class);
        // The scanner closes once a good code is read.
        assertTrue(scanner.isFinishing());
        TextView amount = pay.findViewById(R.id.two_code_money);
        assertEquals("59.00", amount.getText().toString());
        // A preset amount is shown and cannot be edited.
        assertFalse(amount.isEnabled());

        // Chooses Alipay, then confirms the payment.
        tap(pay.findViewById(R.id.layout_pay_alpay));
        tap(pay.findViewById(R.id.set_active_done));
        until(() -> Steps.string(R.string.Mall_payment_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The only order made is the offline order for shop "2" at 59.00, still unpaid with Alipay
        // as its channel.
        Mall.Order o = orders(u).get(0);
        assertEquals("2", o.order_type);
        assertEquals("2", o.shop_id);
        assertEquals("59.00", o.amount);
        assertEquals("1", o.order_status);
        assertEquals("1", o.pay_channel);
    }

    /** A frame without a code and an unknown code both make the scanner say so and scan again; the amount must be given and at least 0.01. */
    @Test
    public void scanAndAmountRules() throws Exception {
        State.User u = Steps.shopper();
        TwoCodeActivity scanner = build(TwoCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TwoCodeActivity.class));
        CaptureFragment first = camera(scanner);
        // A plain white 120x120 frame contains no code.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        first.scanFrame(blank);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // After the failure the scanner puts up a new fragment, so the second scan uses a
        // different object.
        CaptureFragment second = camera(scanner);
        assertNotSame(first, second);
        second.scanFrame(qr("hello"));
        // The unknown-code message arrives later, so it is awaited.
        until(() -> "无法识别的收款码".equals(ShadowToast.getTextOfLatestToast()));
        assertNotSame(second, camera(scanner));

        // A code with no money part leaves the amount for the user to enter.
        camera(scanner).scanFrame(qr("shoppay://3"));
        TwoCodeMoneyActivity pay = next(scanner, TwoCodeMoneyActivity.class);
        TextView amount = pay.findViewById(R.id.two_code_money);
        assertTrue(amount.isEnabled());
        tap(pay.findViewById(R.id.set_active_done));
        assertEquals("支付金额不能为空！", ShadowToast.getTextOfLatestToast());
        // The field keeps two decimals, so "0.001" becomes "0.00", below the 0.01 minimum.
        amount.setText("0.001");
        assertEquals("0.00", amount.getText().toString());
        tap(pay.findViewById(R.id.set_active_done));
        assertEquals("请输入正确的金额！", ShadowToast.getTextOfLatestToast());
        // No failed attempt created an order.
        assertTrue(orders(u).isEmpty());
    }

    private static CaptureFragment camera(TwoCodeActivity scanner) {
        // Runs pending fragment transactions first, so findFragmentById returns the newest
        // fragment after a replace.
        scanner.getSupportFragmentManager().executePendingTransactions();
        return (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    /** A camera frame showing a QR code of `text`. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 240x240 QR bit matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            // Pixels are stored row by row: (x, y) goes to index y * width + x, black for a set
            // bit and white otherwise.
            for (int x = 0; x < m.getWidth(); x++) pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap frame = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        // The row stride equals the width, matching the layout of the pixel array.
        frame.setPixels(pixels, 0, m.getWidth(), 0, 0, m.getWidth(), m.getHeight());
        return frame;
    }
}
