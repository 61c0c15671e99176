/*
 * Models the enrolled people reply: a code and a data block whose items are EventPersionInfo
 * entries.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the enrolled people list call.
 */
public class EventPersionEntity {

    private int code;
    private EventPersionData data;

    public int getCode() {
        return code;
    }

    public EventPersionData getData() {
        return data;
    }

    public static class EventPersionData {

        /**
         * Returned as the same list reference, and null when absent.
         */
        private List<EventPersionInfo> items;

        public List<EventPersionInfo> getItems() {
            return items;
        }
    }
}
