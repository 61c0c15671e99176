/*
 * Single callback that passes one goods id string to its implementer.
 */
package com.pritania.word.handler;

public interface OnUpdateCollectionListerner {
    void onUpdateCollection(String goodsId);
}
