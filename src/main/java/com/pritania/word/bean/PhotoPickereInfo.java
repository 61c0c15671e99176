/*
 * Wraps a list of pictures in one Serializable object, so the whole list can travel wherever
 * serializable values are carried. The list can be swapped through its setter.
 */
package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pictures handed to the picture preview.
 */
public class PhotoPickereInfo implements Serializable {

    private List<CamerImageInfo> result;

    public List<CamerImageInfo> getResult() {
        return result;
    }

    public void setResult(List<CamerImageInfo> result) {
        this.result = result;
    }
}
