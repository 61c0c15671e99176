package com.pritania.word.bean;

import org.litepal.crud.DataSupport;


/**
 * One chosen goods filter option. Stored with LitePal.
 */
public class SearchOptionInfo extends DataSupport {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
