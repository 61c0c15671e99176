package com.pritania.word.bean;

import org.litepal.crud.DataSupport;


/**
 * One search word of the search history. Stored with LitePal.
 */
public class SearchHostoryInfo extends DataSupport {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
