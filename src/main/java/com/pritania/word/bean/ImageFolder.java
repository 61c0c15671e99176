/*
 * Groups images under a folder path and treats two folders as equal when their paths match
 * ignoring case, with a hash consistent with that equality.
 */
package com.pritania.word.bean;

import java.util.List;

public class ImageFolder {
    public String name;
    public String path;
    public CamerImageInfo cover;
    public List<CamerImageInfo> imageInfos;

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            // A null argument casts without error and ends here, giving false.
            if (other == null) {
                return false;
            }
            return this.path == null ? other.path == null : this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            // Any non-ImageFolder argument prints the trace and then falls back to Object.equals,
            // an identity check.
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (path != null) {
            for (char c : path.toCharArray()) {
                // Lowercasing after uppercasing each char matches equalsIgnoreCase, so "Ab" and
                // "aB" both give 31*97+98 = 3105, and a null path hashes to 0.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
            }
        }
        return h;
    }
}
