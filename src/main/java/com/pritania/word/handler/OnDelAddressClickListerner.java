/*
 * Callback interface: three methods receive a user address id, and one receives a whole
 * AddressDataInfo.
 */
package com.pritania.word.handler;

import com.pritania.word.bean.AddressDataInfo;

public interface OnDelAddressClickListerner {

    void onDelClick(String userAddressId);

    void onAlterClick(String userAddressId);

    void onEditoClick(String userAddressId);

    void onMarkClick(AddressDataInfo addressInfo);
}
