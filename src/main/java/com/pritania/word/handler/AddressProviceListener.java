/*
 * Callback that delivers one chosen location as three ids and three names.
 */
package com.pritania.word.handler;

public interface AddressProviceListener {
    void onResult(String provinceId, String cityId,String countyId, String province,String city, String county);
}
