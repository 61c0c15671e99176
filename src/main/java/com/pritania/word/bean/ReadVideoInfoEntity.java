/*
 * Carries a reply code and a list of categories, each a pair of id and name text. The data is a
 * plain list, not wrapped in another object.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the reading or video category call.
 */
public class ReadVideoInfoEntity {

    private int code;
    private List<ReadVideoInfo> data;

    public int getCode() {
        return code;
    }

    public List<ReadVideoInfo> getData() {
        return data;
    }

    public static class ReadVideoInfo {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
