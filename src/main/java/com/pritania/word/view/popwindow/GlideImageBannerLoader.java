/*
 * Loads banner images through Glide with a center crop, a cross-fade and a fallback image on
 * error, optionally resized to a fixed width and height.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pritania.word.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageBannerLoader extends ImageLoader {
    private int width;
    private int height;
    /**
     * When true, displayImage asks Glide for an image of width by height; when false, the size
     * fields are ignored. The no-argument constructor leaves this false and both sizes at zero.
     */
    private boolean ishave = false;
    public GlideImageBannerLoader() {

    }

    public GlideImageBannerLoader(int width, int height, boolean ishave) {
        this.height = height;
        this.width = width;
        this.ishave = ishave;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
            // Loads happen only on the main thread; on any other thread the method does nothing
            // and the ImageView keeps its current content.
            if (Util.isOnMainThread()) {
                if (ishave) {
                    // Using the application context ties the request to the app's lifetime rather
                    // than to an activity.
                    Glide.with(context.getApplicationContext()).load(path)
                            .error(R.mipmap.home_banner)
                            .crossFade()
                            .override(width, height)
                            .centerCrop()
                            .into(imageView);
                } else {
                    Glide.with(context.getApplicationContext()).load(path)
                            .error(R.mipmap.home_banner)
                            .crossFade()
                            .centerCrop()
                            .into(imageView);
                }
            }
    }

    /**
     * A new size takes effect only on the next displayImage call, and only when ishave is true.
     */
    public void setWidth(int mWidth){

        this.width = mWidth;
    }
    public void setHeight(int mHeight ){
        this.height = mHeight;
    }
}
