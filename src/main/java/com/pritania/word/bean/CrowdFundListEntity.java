/*
 * Models the crowd funding list reply. The code sits at the top, and the data block holds the
 * total count and the entries. The entry type is nested two levels deep, so outside code names it
 * as CrowdFundListEntity.CrowdFundData.CrowdFundInfo.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the crowd funding list call.
 */
public class CrowdFundListEntity {

    private int code;
    private CrowdFundData data;

    public int getCode() {
        return code;
    }

    public CrowdFundData getData() {
        return data;
    }

    public static class CrowdFundData {

        private List<CrowdFundInfo> items;
        /**
         * A String, not a number: Integer.parseInt("25") gives 25, while a missing key leaves null
         * and parseInt throws.
         */
        private String total_items;

        public List<CrowdFundInfo> getItems() {
            return items;
        }

        public String getTotal_items() {
            return total_items;
        }

        /**
         * One funding project. Every value, including money, counts and proportion, is a String,
         * so any sum or percentage needs parsing first. For example Double.parseDouble("12.5")
         * gives 12.5, but Integer.parseInt("12.5") throws NumberFormatException. No getter checks
         * or converts anything.
         */
        public static class CrowdFundInfo {

            private String crow_id;
            private String end_date;
            private String goods_name;
            private String h5_detail;
            private String has_money;
            private String img_url;
            private String proportion;
            /**
             * A ready-made label, kept as it came in the reply.
             */
            private String status_label;
            private String target_money;
            private String user_num;

            /**
             * The field is spelled crow_id and the getter is getCrow_id().
             */
            public String getCrow_id() {
                return crow_id;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getH5_detail() {
                return h5_detail;
            }

            public String getHas_money() {
                return has_money;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getProportion() {
                return proportion;
            }

            public String getStatus_label() {
                return status_label;
            }

            public String getTarget_money() {
                return target_money;
            }

            public String getUser_num() {
                return user_num;
            }
        }
    }
}
