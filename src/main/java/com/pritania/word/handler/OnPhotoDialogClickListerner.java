/*
 * Three callbacks: one receives a CamerImageInfo list, one takes no arguments, and one receives
 * RemarkInfo entries with a position.
 */
package com.pritania.word.handler;

import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.bean.RemarkInfo;

import java.util.List;

public interface OnPhotoDialogClickListerner {
    void onPhotoDialog(List<CamerImageInfo> images);
    void onPhotoPermission();
    void onPostGoodsRelease(List<RemarkInfo> remarkInfos, int pos);
}
