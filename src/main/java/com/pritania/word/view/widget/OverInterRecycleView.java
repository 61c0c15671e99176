/*
 * A RecyclerView that leaves gestures starting near its own top edge to its children.
 */
package com.pritania.word.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pritania.word.utils.UIUtils;

public class OverInterRecycleView extends RecyclerView {
    public OverInterRecycleView(Context context) {
        super(context);
    }

    public OverInterRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 顶部90dp内的触摸事件不拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getY is relative to this view, so the band moves with the list's top. If dp2px(90)
        // returns 270, a touch at y=200 is left to the children, while y=300 goes to
        // RecyclerView's normal scroll handling.
        if (ev.getY() < UIUtils.dp2px(90)) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
