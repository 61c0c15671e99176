package com.pritania.word.bean;

/**
 * Reply of the share info call of a page.
 */
public class ShareInfoEntity {

    private int code;
    private ShareInfoData data;

    public int getCode() {
        return code;
    }

    public ShareInfoData getData() {
        return data;
    }

    public static class ShareInfoData {

        private WebShare share;

        public WebShare getShare() {
            return share;
        }
    }
}
