/*
 * Wraps the activity overview reply as a code, a message and a nested summary of cover, title,
 * enrolment state, end state and view count. All members are getters over private fields that
 * reflection fills.
 */
package com.pritania.word.bean;

/**
 * Reply of the activity overview call.
 */
public class ActiviteOverViewEntity {

    private int code;
    private String message;
    private ActiviteOverViewData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ActiviteOverViewData getData() {
        return data;
    }

    public static class ActiviteOverViewData {

        private String cover;
        /**
         * enroll_is_full, enroll_status and is_end are flags held as strings, so checks compare
         * text. A missing key leaves null, so put the literal first, as "1".equals(value), to
         * avoid a NullPointerException.
         */
        private String enroll_is_full;
        private String enroll_status;
        private String enrollment;
        private String is_end;
        private String title;
        /**
         * view_count is text and needs parsing before any arithmetic.
         */
        private String view_count;

        public String getCover() {
            return cover;
        }

        public String getEnroll_is_full() {
            return enroll_is_full;
        }

        public String getEnroll_status() {
            return enroll_status;
        }

        public String getEnrollment() {
            return enrollment;
        }

        public String getIs_end() {
            return is_end;
        }

        public String getTitle() {
            return title;
        }

        public String getView_count() {
            return view_count;
        }
    }
}
