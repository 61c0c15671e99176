/*
 * Pair of callbacks: a checked flag with a position, and a close notification.
 */
package com.pritania.word.handler;

public interface OnPostImageClickListerner {
    void onMarkClick(boolean isChecked, int position);
    void onCloseClick();
}
