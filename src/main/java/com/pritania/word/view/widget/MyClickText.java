/*
 * A clickable text span that draws its text underlined in a fixed colour and opens the phone
 * dialer with the stored number when tapped.
 */
package com.pritania.word.view.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 电话号码的点击事件方法
 */

public class MyClickText extends ClickableSpan {
    private Context mContext;
    private String number;

    public MyClickText(Context context, String number) {
        mContext = context;
        this.number = number;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFFF15F1F);//设置文字颜色
        ds.setUnderlineText(true);
    }

    /**
     * 必须重写的方法
     * @param widget
     */
    @Override
    public void onClick(View widget) {
        callService();
    }

    //调用拨打电话的Action
    private void callService() {
        // A null or empty number makes the tap do nothing.
        if (!TextUtils.isEmpty(number)) {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call, so no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            mContext.startActivity(intent);
        }
    }
}
