package com.pritania.word.view.viewlayout;

import android.view.View;

/**
 * Holds the contract of a page whose scrolling list a surrounding layout needs to reach.
 */
public class ScrollableHelper {

    /** Implemented by pages (fragments) that hand out their scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
