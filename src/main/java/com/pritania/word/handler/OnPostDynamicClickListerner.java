/*
 * Single callback carrying a checked flag, a position, a CamerImageInfo list and a count.
 */
package com.pritania.word.handler;

import com.pritania.word.bean.CamerImageInfo;

import java.util.List;

public interface OnPostDynamicClickListerner {
    void onMarkClick(boolean isChecked, int pos, List<CamerImageInfo> photoList, int num);
}
