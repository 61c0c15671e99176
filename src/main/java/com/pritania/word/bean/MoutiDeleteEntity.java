package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the cart delete call, with the goods ids actually removed.
 */
public class MoutiDeleteEntity {

    private int code;
    private MoutiDeleteData data;

    public int getCode() {
        return code;
    }

    public MoutiDeleteData getData() {
        return data;
    }

    public static class MoutiDeleteData {

        private List<String> successList;

        public List<String> getSuccessList() {
            return successList;
        }
    }
}
