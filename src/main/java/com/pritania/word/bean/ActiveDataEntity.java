package com.pritania.word.bean;

/**
 * Reply carrying an activity id and whether payment is still needed.
 */
public class ActiveDataEntity {

    private int code;
    private ActiveData data;

    public int getCode() {
        return code;
    }

    public ActiveData getData() {
        return data;
    }

    public static class ActiveData {

        private String activity_id;
        private String need_pay;

        public String getActivity_id() {
            return activity_id;
        }

        public String getNeed_pay() {
            return need_pay;
        }
    }
}
