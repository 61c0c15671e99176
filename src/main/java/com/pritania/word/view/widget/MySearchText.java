/*
 * A clickable span used only to colour matching search text; taps are ignored.
 */
package com.pritania.word.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 搜索结果Text的点击事件方法
 */

public class MySearchText extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFFF15F1F);//设置文字颜色
        // Unlike MyClickText, it uses the same colour but no underline.
        ds.setUnderlineText(false);
    }

    /**
     * 必须重写的方法,点击不做任何处理
     * @param widget
     */
    @Override
    public void onClick(View widget) {
    }
}
