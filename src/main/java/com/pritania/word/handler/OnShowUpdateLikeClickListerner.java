/*
 * Single callback that passes one id string to its implementer.
 */
package com.pritania.word.handler;

public interface OnShowUpdateLikeClickListerner {
    void onUpdateLikeClick(String dyouaId);
}
