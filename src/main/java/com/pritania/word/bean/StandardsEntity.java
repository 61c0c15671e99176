/*
 * Holds a list of standards, each a standard_name with a list of values, and each value a
 * standard_id paired with its standard_value. The lists are returned as held, not copied, and any
 * level may be null if nothing filled it.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the goods standards call: each standard with its values.
 */
public class StandardsEntity {

    private List<StandardsInfo> data;

    public List<StandardsInfo> getData() {
        return data;
    }

    public static class StandardsInfo {

        private String standard_name;
        private List<Standards> values;

        public String getStandard_name() {
            return standard_name;
        }

        public List<Standards> getValues() {
            return values;
        }

        public static class Standards {

            private String standard_id;
            private String standard_value;

            public String getStandard_id() {
                return standard_id;
            }

            public String getStandard_value() {
                return standard_value;
            }
        }
    }
}
