package com.pritania.word.bean;

import org.litepal.crud.DataSupport;


/**
 * Chosen price range of the goods filter. Stored with LitePal.
 */
public class SearchOptionPriceInfo extends DataSupport {

    private String max;
    private String min;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
