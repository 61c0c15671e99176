package com.pritania.word.view.viewlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a goods page with a front part and a details part below it. Only its Status type
 * is used: it tells whether the details part is closed or open.
 */
public class SlideDetailsLayout extends FrameLayout {

    public enum Status {
        /** The front part shows. */
        CLOSE,
        /** The details part shows. */
        OPEN
    }

    public SlideDetailsLayout(Context context) {
        super(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
