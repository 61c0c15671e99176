/*
 * Models the follow call reply: a code, a message and a data block with the follow status after
 * the call.
 */
package com.pritania.word.bean;

/**
 * Reply of the follow call, with the new follow status.
 */
public class FollowHandleEntity {

    private int code;
    private String message;
    private FollowHandData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public FollowHandData getData() {
        return data;
    }

    public static class FollowHandData {

        /**
         * A String, so compare it with equals. What its values mean is not set here.
         */
        private String follow_status;

        public String getFollow_status() {
            return follow_status;
        }
    }
}
