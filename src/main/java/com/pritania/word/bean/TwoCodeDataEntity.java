/*
 * Wraps an int code, a message and a TwoCodeData record that joins five text values, is_new_add,
 * money, ok, status and vote_time, in one type. Any of them may be null, so a caller reads only
 * the values its call uses and tests them for null. money is text too; nothing here parses or
 * checks it.
 */
package com.pritania.word.bean;

/**
 * Reply of the calls answered with a small status record (QR scan, review, log switch, invitation).
 */
public class TwoCodeDataEntity {

    private int code;
    private String message;
    private TwoCodeData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TwoCodeData getData() {
        return data;
    }

    public static class TwoCodeData {

        private String is_new_add;
        private String money;
        private String ok;
        private String status;
        private String vote_time;

        public String getIs_new_add() {
            return is_new_add;
        }

        public String getMoney() {
            return money;
        }

        public String getOk() {
            return ok;
        }

        public String getStatus() {
            return status;
        }

        public String getVote_time() {
            return vote_time;
        }
    }
}
