// Stand-in for the Banner library's click listener (com.youth.banner; not served by any registry here).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the clicked image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
