/*
 * Single callback that receives an ArrayList of path strings on a click.
 */
package com.pritania.word.handler;

import java.util.ArrayList;

public interface OnPhotoItemClickListerner {
    void onMarkClick(ArrayList<String > pathArray);
}
