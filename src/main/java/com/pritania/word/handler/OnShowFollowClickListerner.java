/*
 * Single callback that passes one user id string to its implementer.
 */
package com.pritania.word.handler;

public interface OnShowFollowClickListerner {
    void onMarkClick(String userId);
}
