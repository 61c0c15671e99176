/*
 * Shows a block of text cut to at most five lines, with a toggle label under it that switches
 * between expanded and collapsed. setContent sets the text and counts its lines, either from the
 * existing layout or by measuring against the display width. It hides the toggle when there are
 * fewer than five lines. A tap on the toggle only flips isExpand and reports the new value to the
 * registered listener. setIsExpand is what applies a state: it resizes the text and swaps the
 * label and the icon.
 */
package com.pritania.word.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.word.R;

public class StretchyTextView extends LinearLayout implements View.OnClickListener {

    /**
     * contentView holds the text and openView is the tappable expand/collapse label; both come
     * from the inflated layout.
     */
    TextView contentView, openView;
    /**
     * This is shared between onClick, which flips it, and setIsExpand, which sets it and redraws.
     */
    protected boolean isExpand = false;
    /**
     * This is the number of lines shown when collapsed, and the threshold for showing the toggle.
     */
    private int defaultLine = 5;
    public OnStateChangeListener onStateChangeListener;

    public StretchyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tv_stretchy, this);
        contentView = (TextView) findViewById(R.id.content_text);
        openView = (TextView) findViewById(R.id.open_view);
        openView.setOnClickListener(this);
    }

    public void setContent(String str) {
        contentView.setText(str);
        int count;
        // Before the first layout pass getLayout() is null, so getLineCount() cannot be used yet
        // and the lines are found by measuring.
        if (contentView.getLayout() == null) {
            count = getLineNumber();
        }else {
            count = contentView.getLineCount();
        }
        // Exactly five lines still shows the toggle here, though setIsExpand(false) hides it for a
        // count of five or fewer.
        if (count < defaultLine) {
            openView.setVisibility(GONE);
        } else {
            contentView.setLines(defaultLine);
            openView.setVisibility(VISIBLE);
        }
    }

    /**
     * This measures the text at up to the full display width with unbounded height. It then
     * divides the measured height by the line height, and the integer division truncates: 230px
     * over 45px gives 5.
     */
    private int getLineNumber(){

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width
                ,View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0
                ,View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec,heightMeasureSpec);
        int lineHeight = contentView.getLineHeight();
        int lineNumber = contentView.getMeasuredHeight()/lineHeight;
        return lineNumber;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (isExpand) {
            // This sizes the view to every line of the current layout so the whole text shows.
            contentView.setLines(contentView.getLineCount());
            openView.setText(R.string.Home_retraction);
            Drawable img = getContext().getResources().getDrawable(R.mipmap.shipinxiangqing_icon_less);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic minimum size.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            openView.setCompoundDrawables(img,null,null,null);
        } else {
            int count = contentView.getLineCount();
            if (count <= defaultLine) {
                contentView.setLines(count);
                openView.setVisibility(GONE);
            } else {
                contentView.setLines(defaultLine);
                openView.setText(R.string.Home_details);
                Drawable img = getContext().getResources().getDrawable(R.mipmap.shipinxiangqing_icon_more);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                openView.setCompoundDrawables(img,null,null,null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Neither branch relayouts the view; the listener receives the new value and can pass it
        // to setIsExpand.
        switch (v.getId()) {
            case R.id.content_text:
                isExpand = !isExpand;
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(isExpand);
                }
                break;
            case R.id.open_view:
                isExpand = !isExpand;
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(isExpand);
                }
                break;
        }

    }

    private void setViewdrawable(int drawable){
        Drawable img = getResources().getDrawable(drawable);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        openView.setCompoundDrawables(img,null,null,null);
    }

    public interface OnStateChangeListener {
        void onStateChange(boolean isExpand);
    }
}
