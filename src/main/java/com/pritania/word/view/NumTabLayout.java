package com.pritania.word.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout that fits a given number of tabs across its width: with setTabnum(5) each tab is a
 * fifth of the width, and further tabs scroll.
 */
public class NumTabLayout extends TabLayout {

    private int tabnum;

    public NumTabLayout(Context context) {
        super(context);
    }

    public NumTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabnum(int tabnum) {
        this.tabnum = tabnum;
        setTabMode(MODE_SCROLLABLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The first child is the tab strip, a horizontal LinearLayout holding one view per tab.
        if (tabnum > 0 && width > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup strip = (ViewGroup) getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
                lp.width = width / tabnum;
                lp.weight = 0;
                strip.getChildAt(i).setMinimumWidth(0);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
