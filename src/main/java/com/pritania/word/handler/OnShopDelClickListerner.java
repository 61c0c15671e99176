/*
 * Single no-argument callback, so implementers receive only the event itself.
 */
package com.pritania.word.handler;

public interface OnShopDelClickListerner {
    void onDelClick();
}
