/*
 * Holds one page of system notices: a count and a list of SysMessageInfo, each with a title,
 * content, create_time, img_path and a target. All values are text, including count and the flag
 * is_h5view, so callers compare or parse them themselves. The data record, the list and every
 * value may be null if nothing filled them.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the system notice list call.
 */
public class SysMessageEntity {

    private SysMessageData data;

    public SysMessageData getData() {
        return data;
    }

    public static class SysMessageData {

        private String count;
        private List<SysMessageInfo> list;

        public String getCount() {
            return count;
        }

        public List<SysMessageInfo> getList() {
            return list;
        }

        public static class SysMessageInfo {

            private String content;
            private String create_time;
            private String img_path;
            private String is_h5view;
            /**
             * target_id and target_type are only held side by side here; reading them is left to
             * the caller.
             */
            private String target_id;
            private String target_type;
            private String title;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getIs_h5view() {
                return is_h5view;
            }

            public String getTarget_id() {
                return target_id;
            }

            public String getTarget_type() {
                return target_type;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
