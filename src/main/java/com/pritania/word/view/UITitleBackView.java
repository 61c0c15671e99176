/*
 * Builds a title bar entirely in code on a RelativeLayout. init creates a back button, a centred
 * title and a right-hand horizontal container holding a text button and an image button. It wires
 * each button's click to a listener field that the public setters fill in later. The setters only
 * change the content and visibility of these child views, so they can be called in any order after
 * construction.
 */
package com.pritania.word.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.word.R;

/**
 * Title bar of a screen: a back button on the left, the title in the middle and, on the right, an
 * optional text button and an optional image button. The back button shows until
 * setBackImageVisiale(false); the right text shows once it has text and the right image once it
 * has an image, both inside a right area that setRightContentVisbile shows or hides. Each button
 * reports taps to its own listener and does nothing without one.
 */
public class UITitleBackView extends RelativeLayout {

    /**
     * The child views are created once in init, and every setter relies on them existing. Both
     * constructors reach init through the two-argument one.
     */
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private LinearLayout mRightContent;
    private TextView mRightTextView;
    private ImageView mRightImageView;

    /**
     * These fields start null. Each click handler reads its own field at tap time, so a listener
     * set or replaced after construction takes effect on the next tap.
     */
    private onBackImageClickListener mOnBackImageClickListener;
    private OnRightTextViewClickListener mOnRightTextViewClickListener;
    private OnRightImageViewClickListener mRightImageViewClickListener;

    public UITitleBackView(Context context) {
        this(context, null);
    }

    public UITitleBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result: dp(44) at density
     * 2.0 gives 88, and dp(12) at density 1.5 gives 18.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // A background given in XML attributes is applied by the super constructor and is kept.
        // Only a view without one gets plain white.
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        mBackImageView = new ImageView(context);
        mBackImageView.setImageResource(R.mipmap.nav_icon_back_normal);
        mBackImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mBackImageView.setPadding(dp(12), dp(12), dp(12), dp(12));
        // A 44 dp square with 12 dp padding on each side leaves 20 dp for the icon. CENTER_INSIDE
        // scales the icon down if it is larger but never up.
        LayoutParams backParams = new LayoutParams(dp(44), dp(44));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackImageView, backParams);
        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackImageClickListener != null) {
                    mOnBackImageClickListener.onBackImageClick();
                }
            }
        });

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(17);
        mTitleTextView.setTextColor(0xFF333333);
        mTitleTextView.setSingleLine();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER);
        // The title spans the full width minus 80 dp on each side and centres its text, so it
        // stays centred on the bar whatever the right area holds. A title too long for the
        // remaining width is cut with an ellipsis at the end.
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = dp(80);
        titleParams.rightMargin = dp(80);
        addView(mTitleTextView, titleParams);

        // The right area wraps its children, so it takes no width while both buttons are GONE.
        mRightContent = new LinearLayout(context);
        mRightContent.setOrientation(LinearLayout.HORIZONTAL);
        mRightContent.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightContent, rightParams);

        mRightTextView = new TextView(context);
        mRightTextView.setTextSize(15);
        mRightTextView.setTextColor(0xFF333333);
        mRightTextView.setGravity(Gravity.CENTER);
        mRightTextView.setPadding(dp(10), dp(4), dp(10), dp(4));
        // Hidden until setRigthTextView is given non-empty text.
        mRightTextView.setVisibility(GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.rightMargin = dp(12);
        mRightContent.addView(mRightTextView, textParams);
        mRightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightTextViewClickListener != null) {
                    mOnRightTextViewClickListener.onRightTextViewClick();
                }
            }
        });

        mRightImageView = new ImageView(context);
        mRightImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightImageView.setPadding(dp(12), dp(12), dp(12), dp(12));
        // Hidden until setRigthImageView is given a non-zero resource id.
        mRightImageView.setVisibility(GONE);
        mRightContent.addView(mRightImageView, new LinearLayout.LayoutParams(dp(44), dp(44)));
        mRightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightImageViewClickListener != null) {
                    mRightImageViewClickListener.onRightImageViewClick();
                }
            }
        });
    }

    public void setTitleText(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitleText(int resId) {
        mTitleTextView.setText(resId);
    }

    public void setBackImageVisiale(boolean visible) {
        mBackImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hides or shows the whole right area. The text and image keep their own visibility, so
     * showing the area again brings back whichever of them had content.
     */
    public void setRightContentVisbile(boolean visible) {
        mRightContent.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRigthTextView(String text) {
        mRightTextView.setText(text);
        // Null or empty text hides the button, so passing "" removes it from the bar.
        mRightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightTextViewColor(int color) {
        mRightTextView.setTextColor(color);
    }

    /** Sets the right text's size in sp. */
    public void setRigthTextViewSize(int size) {
        mRightTextView.setTextSize(size);
    }

    /** Sets a drawable resource behind the right text, e.g. a rounded button shape. */
    public void setRigthBackGround(int resId) {
        mRightTextView.setBackgroundResource(resId);
    }

    public void setRigthImageView(int resId) {
        mRightImageView.setImageResource(resId);
        // Resource id 0 hides the image button, and any other id shows it.
        mRightImageView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setOnBackImageClickListener(onBackImageClickListener listener) {
        this.mOnBackImageClickListener = listener;
    }

    public void setOnRightTextViewClickListener(OnRightTextViewClickListener listener) {
        this.mOnRightTextViewClickListener = listener;
    }

    /**
     * Stores the listener in the field that the image's click handler reads. Passing null makes
     * taps do nothing again.
     */
    public void setmRightImageViewClickListener(OnRightImageViewClickListener listener) {
        this.mRightImageViewClickListener = listener;
    }

    public interface onBackImageClickListener {
        void onBackImageClick();
    }

    public interface OnRightTextViewClickListener {
        void onRightTextViewClick();
    }

    public interface OnRightImageViewClickListener {
        void onRightImageViewClick();
    }
}
