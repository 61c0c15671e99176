package com.pritania.word.bean;

import java.util.List;

public class ImageFolder {
    public String name;
    public String path;
    public CamerImageInfo cover;
    public List<CamerImageInfo> imageInfos;

    /**
     * Folders are equal when their paths match, ignoring case. An argument that is not an
     * ImageFolder falls back to Object identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
