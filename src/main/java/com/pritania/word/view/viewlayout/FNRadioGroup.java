/*
 * Wraps its buttons onto rows by running the same row-breaking walk over non-GONE children in
 * onMeasure and in onLayout, so the positions onLayout assigns match the size onMeasure reported.
 * Each child's slot is its measured size plus the four margins held in fields. setChildMargin sets
 * them for every child and requests a new pass. The reported width is the widest row and the
 * height is the sum of row heights, both plus padding and passed through resolveSize.
 */
package com.pritania.word.view.viewlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup that lays its buttons out left to right and wraps them onto new rows when a row is
 * full, with the margins given to setChildMargin (pixels) around each button.
 */
public class FNRadioGroup extends RadioGroup {

    /**
     * All four are in pixels, default 0, and apply to every child alike.
     */
    private int childMarginLeft;
    private int childMarginTop;
    private int childMarginRight;
    private int childMarginBottom;

    public FNRadioGroup(Context context) {
        super(context);
    }

    public FNRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildMargin(int left, int top, int right, int bottom) {
        childMarginLeft = left;
        childMarginTop = top;
        childMarginRight = right;
        childMarginBottom = bottom;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so all children stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth() + childMarginLeft + childMarginRight;
            int h = child.getMeasuredHeight() + childMarginTop + childMarginBottom;
            // The x > 0 test keeps a child wider than the row on a row of its own instead of
            // leaving an empty row. With maxWidth 300 and slots of 120, the third slot would end
            // at 360, so it wraps to a new row.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // usedWidth ends as the width of the widest row, not the last one.
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row, which no wrap closed. With no visible children the height stays 0.
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final bounds, so if the parent gives a size other than the measured one, the
        // rows break at the final width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth() + childMarginLeft + childMarginRight;
            int h = child.getMeasuredHeight() + childMarginTop + childMarginBottom;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // The child sits inside its slot, offset by the left and top margins; the right and
            // bottom margins only push the next slot.
            int left = getPaddingLeft() + x + childMarginLeft;
            int top = y + childMarginTop;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
