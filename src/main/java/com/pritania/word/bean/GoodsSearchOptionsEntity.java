/*
 * Models the goods search filter reply. data is a list of groups, each with a name, a label and
 * its options, and each option has a label, a value and min and max bounds, all as Strings.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the goods search options call: the filter groups and their options.
 */
public class GoodsSearchOptionsEntity {

    private int code;
    private List<SearchGoodsOptionData> data;

    public int getCode() {
        return code;
    }

    public List<SearchGoodsOptionData> getData() {
        return data;
    }

    public static class SearchGoodsOptionData {

        /**
         * The group spells it lable (getLable), while each option spells it label (getLabel).
         * Calls must use the spelling of the type they are on.
         */
        private String lable;
        private String name;
        private List<SearOptions> options;

        public String getLable() {
            return lable;
        }

        public String getName() {
            return name;
        }

        public List<SearOptions> getOptions() {
            return options;
        }

        /**
         * An option can carry a value, a min and max range, or both. Nothing here enforces which,
         * so unset ones are null.
         */
        public static class SearOptions {

            private String label;
            /**
             * A String bound, so compare after parsing: "100" is less than "20" as Strings.
             */
            private String max;
            private String min;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getMax() {
                return max;
            }

            public String getMin() {
                return min;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
