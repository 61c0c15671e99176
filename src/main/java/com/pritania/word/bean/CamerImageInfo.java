package com.pritania.word.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * Picked or taken picture; isAdd marks the add-picture cell of a grid. Stored with LitePal.
 */
public class CamerImageInfo extends DataSupport implements Serializable {

    public String name;
    public String path;
    public long time;
    private boolean isAdd;

    public CamerImageInfo() {
    }

    public CamerImageInfo(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
