/*
 * Models an enrolment reply as a code, a message and a nested record of three strings. Every
 * member is a getter over a private field with no setter, so a key absent from the reply leaves
 * null, or 0 for code.
 */
package com.pritania.word.bean;

/**
 * Reply of an activity enrolment call, with the enrolment record in data.
 */
public class ActiveEnrollEntity {

    private int code;
    private String message;
    private ActiveEnroll data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ActiveEnroll getData() {
        return data;
    }

    public static class ActiveEnroll {

        private String aid;
        private String status;
        private String type;

        public String getAid() {
            return aid;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
