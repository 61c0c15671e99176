package com.pritania.word.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical column of text tabs, e.g. the categories beside a goods list. The selected tab is
 * shown in green on white, the others in dark grey on light grey. A tap selects a tab and tells
 * the listener; setSelectedTab selects one from code without telling it, and scrolls it into
 * view.
 */
public class VerticalTabLayout extends ScrollView {

    private static final int SELECTED_TEXT = 0xFF01A48F;
    private static final int NORMAL_TEXT = 0xFF333333;
    private static final int SELECTED_BG = 0xFFFFFFFF;
    private static final int NORMAL_BG = 0xFFF4F4F4;

    private final LinearLayout tabContainer;
    private final List<Tab> tabs = new ArrayList<Tab>();
    private OnTabSelectedAdapter onTabSelectedListener;
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Tab newTab() {
        return new Tab(getContext());
    }

    public void addTab(final Tab tab) {
        final int position = tabs.size();
        tabs.add(tab);
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        tabContainer.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedTab(position);
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(tab, position);
                }
            }
        });
        tab.setSelected(position == selectedPosition);
    }

    public void setOnTabSelectedListener(OnTabSelectedAdapter listener) {
        this.onTabSelectedListener = listener;
    }

    public void setSelectedTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        if (position >= 0 && position < tabs.size()) {
            final View view = tabs.get(position).view;
            post(new Runnable() {
                @Override
                public void run() {
                    // Keeps the selected tab in view, centred where the column allows.
                    smoothScrollTo(0, Math.max(0, view.getTop() - (getHeight() - view.getHeight()) / 2));
                }
            });
        }
    }

    /** One tab of the column, made by newTab and added with addTab. */
    public static class Tab {
        private final TextView view;

        Tab(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            setSelected(false);
        }

        public Tab setText(String text) {
            view.setText(text);
            return this;
        }

        void setSelected(boolean selected) {
            view.setTextColor(selected ? SELECTED_TEXT : NORMAL_TEXT);
            view.setBackgroundColor(selected ? SELECTED_BG : NORMAL_BG);
        }
    }

    /** Told when the user taps a tab. */
    public interface OnTabSelectedAdapter {
        void onTabSelected(Tab tab, int position);
    }
}
