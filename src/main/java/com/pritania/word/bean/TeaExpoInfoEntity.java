/*
 * Wraps an int code and a data record holding a list of entries, each a name, a status and a url
 * kept as text. Nothing here checks status or url. data and list may both be null, so callers test
 * each before iterating.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the tea expo entries call.
 */
public class TeaExpoInfoEntity {

    private int code;
    private TeaExpoInfo data;

    public int getCode() {
        return code;
    }

    public TeaExpoInfo getData() {
        return data;
    }

    public static class TeaExpoInfo {

        private List<TeaInfo> list;

        public List<TeaInfo> getList() {
            return list;
        }

        public static class TeaInfo {

            private String name;
            private String status;
            private String url;

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
