/*
 * Models the unread message tips reply: a code and a data block with one tips String.
 */
package com.pritania.word.bean;

/**
 * Reply of the unread message tips call.
 */
public class MessageTipsEntity {

    private int code;
    private MessageTips data;

    public int getCode() {
        return code;
    }

    public MessageTips getData() {
        return data;
    }

    public static class MessageTips {

        /**
         * A String: parse it before treating it as a count, since Integer.parseInt(null) throws.
         */
        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
