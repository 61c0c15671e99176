// Stand-in for the Banner library's BannerConfig (com.youth.banner; not served by any registry here):
// the banner style constant the app names.
package com.youth.banner;

public class BannerConfig {
    /** Style showing one dot per image, the current one filled. */
    public static final int CIRCLE_INDICATOR = 1;
}
