package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paths of the log files handed to the upload service.
 */
public class FileListEntity implements Serializable {

    private List<String> filelist;

    public List<String> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<String> filelist) {
        this.filelist = filelist;
    }
}
