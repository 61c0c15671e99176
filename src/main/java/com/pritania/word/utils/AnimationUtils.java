/*
 * Fades a view in or out over 200 ms with an AlphaAnimation. Both methods set the visibility
 * before the animation starts, so the visibility holds once the fade ends.
 */
package com.pritania.word.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationUtils {

    /**
     * 逐渐显示
     *
     * @param view 显示的view
     */
    public static void showAlpha(View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        view.startAnimation(animation);

    }

    /**
     * 逐渐消失
     *
     * @param view 隐藏的view
     */
    public static void hideAlpha(View view) {
        // Gone is set at once, before the fade-out starts running.
        view.setVisibility(View.GONE);
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }
}
