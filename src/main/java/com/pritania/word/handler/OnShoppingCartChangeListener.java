/*
 * Callback that passes cart totals as three strings, plus a separate selection flag.
 */
package com.pritania.word.handler;

public interface OnShoppingCartChangeListener {
    void onDataChange(String totalCount, String totalMoney, String goodsIds);

    void onSelectItem(boolean isSelected);
}
