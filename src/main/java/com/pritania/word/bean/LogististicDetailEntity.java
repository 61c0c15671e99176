/*
 * Models the logistics detail reply. The outer data block holds cop and nu Strings and its own
 * list, also named data, of tracking steps, each with a time and context String.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the logistics detail call.
 */
public class LogististicDetailEntity {

    private int code;
    private String message;
    private LogististicData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LogististicData getData() {
        return data;
    }

    public static class LogististicData {

        private String cop;
        /**
         * The list is also named data, so the path is entity.getData().getData(): the outer call
         * returns LogististicData and the inner one returns the steps. Either call can return
         * null.
         */
        private List<LogististicInfo> data;
        private String nu;

        public String getCop() {
            return cop;
        }

        public List<LogististicInfo> getData() {
            return data;
        }

        public String getNu() {
            return nu;
        }

        /**
         * One tracking step. Steps stay in the order the reply gave, since nothing here sorts
         * them, and time is a String.
         */
        public static class LogististicInfo {

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
