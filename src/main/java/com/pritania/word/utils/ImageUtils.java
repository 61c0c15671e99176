/*
 * Loads remote images, or bundled drawables, into ImageView instances through Glide and, in a few
 * methods, Picasso. Each method pairs a URL with fixed R.mipmap drawables that serve as
 * placeholder, error image and the image shown for an empty URL. Most methods follow one rule. A
 * null or empty URL loads the bundled drawable at once. A non-empty URL is loaded only when
 * Util.isOnMainThread() is true, and otherwise the call does nothing. Methods that take a screen
 * width first decode the original bitmap to read its size, then either resize the view's
 * LayoutParams or start a second load with a computed override.
 */
package com.pritania.word.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.squareup.picasso.Picasso;
import com.pritania.word.R;

/**
 * Holds only static helpers and no fields, so calls share no state and need no instance; each call
 * takes its Context and target view as arguments.
 */
public class ImageUtils {

    /**
     * 首页轮播
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingHomeBanner(Context mContext, String url,int width,int height, ImageView view) {
        // TextUtils.isEmpty treats null and "" alike, so both reach the bundled-banner branch
        // below.
        if (!TextUtils.isEmpty(url)) {
            // Off the main thread the URL request is skipped entirely; the empty-URL branch below
            // has no such check.
            if (Util.isOnMainThread()) {
                // The application context gives an app-wide request manager rather than one bound
                // to an Activity. override decodes at width x height, centerCrop fills that box by
                // cropping the overflow, and dontAnimate removes the default fade-in.
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.home_banner_750x300).error(R.mipmap.home_banner_750x300).override(width,height).centerCrop().dontAnimate().into(view);
            }
        } else {
            // The error call names the same resource, so a failed decode of the bundled banner
            // still shows that banner.
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.home_banner_750x300).error(R.mipmap.home_banner_750x300).override(width,height).centerCrop().dontAnimate().into(view);
        }
    }
    /**
     * 我的导航栏背景
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingMeBanner(Context mContext, String url,int width,int height, ImageView view) {
        // Same flow as the sized home-banner loader, using R.mipmap.wode_nav_image_bg in every
        // role.
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.wode_nav_image_bg).error(R.mipmap.wode_nav_image_bg).override(width,height).centerCrop().dontAnimate().into(view);
            }
        } else {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.wode_nav_image_bg).error(R.mipmap.wode_nav_image_bg).override(width,height).centerCrop().dontAnimate().into(view);
        }
    }
    /**
     * 首页轮播
     * @param mContext
     * @param url
     * @param view
     */
    public static void initLoadingHomeBanner(Context mContext, String url, ImageView view) {
        // Unsized overload: with no override, Glide takes the target size from the ImageView
        // itself.
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                // The URL load sets only an error drawable, with no placeholder, unlike the sized
                // overload.
                Glide.with(mContext.getApplicationContext()).load(url).error(R.mipmap.home_banner_750x300).centerCrop().dontAnimate().into(view);
            }
        } else {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.home_banner_750x300).error(R.mipmap.home_banner_750x300).centerCrop().dontAnimate().into(view);
        }
    }

    /**
     * Neither branch requests override or centerCrop, so only the drawables and dontAnimate differ
     * from a plain Glide load.
     */
    public static void initLoadingClassifyItemImage(Context mContext, String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.loading_icon_108).error(R.mipmap.loading_icon_108).dontAnimate().into(view);
            }
        } else {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_icon_108).error(R.mipmap.loading_icon_108).dontAnimate().into(view);
        }
    }

    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingXiao(Context mContext, String url,int width,int height, ImageView view) {
        // A URL goes through Picasso, where resize(width,height) must precede centerCrop because
        // Picasso rejects centerCrop without a target size. The empty-URL case uses Glide override
        // with the same drawable.
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                Picasso.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.goodsdetail_ralation_180_180).error(R.mipmap.goodsdetail_ralation_180_180).resize(width,height).centerCrop().into(view);
            }
        } else {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.goodsdetail_ralation_180_180).error(R.mipmap.goodsdetail_ralation_180_180).override(width,height).centerCrop().into(view);
        }
    }


    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingZhongShow(Context mContext, String url,int width,int height, ImageView view) {
        // The branch order is inverted compared with the methods above, but the outcome rule is
        // the same.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_zhong_678x388).placeholder(R.mipmap.loading_zhong_678x388).error(R.mipmap.loading_zhong_678x388).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                // The URL load requests no centerCrop; only the empty-URL branch crops explicitly.
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.loading_zhong_678x388).error(R.mipmap.loading_zhong_678x388).override(width,height).into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingZhongShow_classify(Context mContext, String url,int width,int height, ImageView view) {
        // Same as initLoadingZhongShow, except that the URL load drops the placeholder and adds
        // centerCrop.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_zhong_678x388).placeholder(R.mipmap.loading_zhong_678x388).error(R.mipmap.loading_zhong_678x388).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).error(R.mipmap.loading_zhong_678x388).override(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingXiaoShow(Context mContext, String url,int width,int height, ImageView view) {
        // One drawable serves as placeholder, error and empty-URL image, and both branches
        // override and crop.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.xiaoshow_330x330).placeholder(R.mipmap.xiaoshow_330x330).error(R.mipmap.xiaoshow_330x330).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.xiaoshow_330x330).error(R.mipmap.xiaoshow_330x330).override(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoading165x165(Context mContext, String url,int width,int height, ImageView view) {
        // The empty-URL image is xiaoshow_330x330, while the URL load shows
        // zhuantijingxuan_xiao_150x150 as its placeholder and error, so the two cases display
        // different defaults.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.xiaoshow_330x330).error(R.mipmap.xiaoshow_330x330).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.zhuantijingxuan_xiao_150x150).error(R.mipmap.zhuantijingxuan_xiao_150x150).override(width,height).centerCrop().into(view);
            }
        }
    }

    /**
     * @param mContext
     * @param url
     * @param view
     */
    public static void initLoadingXiaoShow(Context mContext, String url, ImageView view) {
        // Unsized overload of initLoadingXiaoShow; the view's measured size drives decoding.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.xiaoshow_330x330).placeholder(R.mipmap.xiaoshow_330x330).error(R.mipmap.xiaoshow_330x330).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.xiaoshow_330x330).error(R.mipmap.xiaoshow_330x330).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingXiao430(Context mContext, String url,int width,int height, ImageView view) {
        // The empty-URL branch applies no override and ignores width and height; only the URL
        // branch uses them.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_xiao_show).placeholder(R.mipmap.loading_xiao_show).error(R.mipmap.loading_xiao_show).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).error(R.mipmap.loading_xiao_show).override(width,height).centerCrop().into(view);
            }
        }
    }

    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingXiao210_430(Context mContext, String url,int width,int height, ImageView view) {
        // The empty-URL case uses Glide without override, while a URL goes through Picasso,
        // resized to width x height and then cropped.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.load_210_430).placeholder(R.mipmap.load_210_430).error(R.mipmap.load_210_430).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Picasso.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.load_210_430).error(R.mipmap.load_210_430).resize(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingXiao430_210(Context mContext, String url,int width,int height, ImageView view) {
        // Same shape as initLoadingXiao210_430, with load_430_210 in every role.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.load_430_210).placeholder(R.mipmap.load_430_210).error(R.mipmap.load_430_210).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Picasso.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.load_430_210).error(R.mipmap.load_430_210).resize(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingXiao210(Context mContext, String url,int width,int height, ImageView view) {
        // Same shape again, with loading_xiao in every role.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_xiao).placeholder(R.mipmap.loading_xiao).error(R.mipmap.loading_xiao).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Picasso.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.loading_xiao).error(R.mipmap.loading_xiao).resize(width,height).centerCrop().into(view);
            }
        }
    }

    /**
     * 按图片比例设置 ImageView 的尺寸后显示图片
     * @param url
     * @param imageView
     * @param screenwidth
     */
    public static void initLoadingDa(Context mContext, String url, int screenwidth, final ImageView imageView) {
        // An empty URL loads the drawable without touching the view's LayoutParams; only the URL
        // path resizes the view.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.load_da_750x750).placeholder(R.mipmap.load_da_750x750).error(R.mipmap.load_da_750x750).centerCrop().into(imageView);
        } else {
            if (Util.isOnMainThread()) {
                // Passing Integer.MIN_VALUE for both sides asks this Glide API for the bitmap at
                // its original size, so the sizes read below are the source image's. This request
                // uses mContext itself, not its application context.
                Glide.with(mContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        int imageWidth = resource.getWidth();// 得到图片的实际宽度
                        int imageHeight = resource.getHeight(); // 得到图片的实际高度
                        // The params object is edited in place and applied with setLayoutParams at
                        // the end, so the view is expected to have layout params already; a null
                        // here would fail at the first field write.
                        ViewGroup.LayoutParams mParamImage = imageView.getLayoutParams();
                        // 1、横向尺寸大于纵向尺寸
                        if (imageWidth > imageHeight) {
                            // 宽度最大为屏幕宽度的一半
                            mParamImage.width = (resource.getWidth() >= screenwidth / 2) ? (screenwidth / 2) : imageWidth;

                            // 高度等比例适配
                            if (((imageHeight * mParamImage.width) / imageWidth) <= screenwidth / 8) {
                                // With screenwidth 1080, an 800x400 image gets width 540 (capped)
                                // and proportional height 400*540/800 = 270, which is above the
                                // floor of 135 and is kept. A 1000x100 image gets width 540 and
                                // height 54, which is raised to 135.
                                mParamImage.height = screenwidth / 8;
                            } else {
                                // Multiplying before dividing keeps integer precision: 400*540/800
                                // gives 270, whereas 400/800*540 would give 0.
                                mParamImage.height = (imageHeight * mParamImage.width) / imageWidth;
                            }
                        }
                        // 2、纵向尺寸大于横向尺寸
                        else if (imageHeight > imageWidth) {
                            // 高度最大为屏幕宽度的一半
                            mParamImage.height = (resource.getHeight() >= screenwidth / 2) ? (screenwidth / 2) : imageHeight;

                            // 按比例缩放，先乘后除
                            if (((imageWidth * mParamImage.height) / imageHeight) <= screenwidth / 8) {
                                // With screenwidth 1080, a 100x300 image keeps height 300 (under
                                // 540) and proportional width 100. That width is at most 135, so
                                // it becomes 135 and the aspect ratio is not kept at the floor.
                                mParamImage.width = screenwidth / 8;
                            } else {
                                // Example: a 600x900 image on a 1080 screen gets height 540 and
                                // width 600*540/900 = 360.
                                mParamImage.width = (imageWidth * mParamImage.height) / imageHeight;
                            }
                        }
                        // 3、正方形，最大 1/2 铺满
                        else {
                            // Square images use their own size only for the floor. A 200x200
                            // source on a 1080 screen becomes 540x540, while a 100x100 one becomes
                            // 135x135, because both checks below compare the source side with 135.
                            mParamImage.height = screenwidth / 2;
                            mParamImage.width = screenwidth / 2;
                            // 最小显示为屏幕宽度的 1/8
                            if (imageHeight <= screenwidth / 8) {
                                mParamImage.height = screenwidth / 8;
                            }
                            // 最小显示为屏幕宽度的 1/8
                            if (imageWidth <= screenwidth / 8) {
                                mParamImage.width = screenwidth / 8;
                            }
                        }
                        // Params are applied before the bitmap so the view is laid out at the
                        // computed size; the bitmap is then scaled by the view's own scaleType.
                        imageView.setLayoutParams(mParamImage);
                        // The bitmap is set directly rather than through a Glide view target.
                        imageView.setImageBitmap(resource);
                    }
                });
            }
        }
    }

    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingDa(Context mContext, String url,int width,int height, ImageView view) {
        // Sized overload: one drawable serves in every role, both branches override and crop, and
        // the view's LayoutParams are left unchanged.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.load_da_750x750).placeholder(R.mipmap.load_da_750x750).error(R.mipmap.load_da_750x750).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.load_da_750x750).error(R.mipmap.load_da_750x750).override(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view  226*160
     */
    public static void initLoadingArticle(Context mContext, String url,int width,int height, ImageView view) {
        // The empty-URL branch loads the drawable without override; the URL branch overrides and
        // crops, using the drawable only as the error image.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_article_226x160).placeholder(R.mipmap.loading_article_226x160).error(R.mipmap.loading_article_226x160).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).error(R.mipmap.loading_article_226x160).override(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view  750*300
     */
    public static void initLoadingHomeArticle(Context mContext, String url,int width,int height, ImageView view) {
        // Same pattern with the home-banner drawable, except that here the empty-URL branch also
        // applies override.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.home_banner_750x300).placeholder(R.mipmap.home_banner_750x300).error(R.mipmap.home_banner_750x300).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).error(R.mipmap.home_banner_750x300).override(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingIcon106(Context mContext, String url,int width,int height, ImageView view) {
        // Both branches override and crop; the URL load sets no placeholder.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_icon_108).placeholder(R.mipmap.loading_icon_108).error(R.mipmap.loading_icon_108).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).error(R.mipmap.loading_icon_108).override(width,height).centerCrop().into(view);
            }
        }
    }

    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view  678*388
     */
    public static void initLoadingzhong678(Context mContext, String url,int width,int height, ImageView view) {
        // A URL goes through Picasso with resize before centerCrop and only an error drawable; the
        // empty-URL case goes through Glide with override.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.loading_zhong_678x388).placeholder(R.mipmap.loading_zhong_678x388).error(R.mipmap.loading_zhong_678x388).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Picasso.with(mContext.getApplicationContext()).load(url).error(R.mipmap.loading_zhong_678x388).resize(width,height).centerCrop().into(view);;
            }
        }
    }

    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingTouXiangSetting(Context mContext, String url,int width,int height, ImageView view) {
        // A URL goes through Picasso with placeholder, error, and resize ahead of centerCrop; the
        // empty-URL case uses Glide with the same drawable.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.middle_default_touxiang_shezhi).placeholder(R.mipmap.middle_default_touxiang_shezhi).error(R.mipmap.middle_default_touxiang_shezhi).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Picasso.with(mContext.getApplicationContext()).load(url).placeholder(R.mipmap.middle_default_touxiang_shezhi).error(R.mipmap.middle_default_touxiang_shezhi).resize(width,height).centerCrop().into(view);
            }
        }
    }
    /**
     * @param mContext
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void initLoadingTouXiangMe(Context mContext, String url,int width,int height, ImageView view) {
        // Both branches use Glide with only an error drawable, so neither sets a placeholder.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.middle_default_touxiang_wode).error(R.mipmap.middle_default_touxiang_wode).override(width,height).centerCrop().into(view);
        } else {
            if (Util.isOnMainThread()) {
                Glide.with(mContext.getApplicationContext()).load(url).error(R.mipmap.middle_default_touxiang_wode).override(width,height).centerCrop().into(view);
            }
        }
    }

    /**
     *
     * @param mContext
     * @param url  原图
     * @param screenWidth  屏幕宽度
     * @param view
     */
    public static void initLoadingOneImage(Context mContext, final String url, final int screenWidth, final ImageView view) {
        // Makes two requests per URL. The first decodes the original bitmap only to read its size,
        // and the second loads the same URL into the view with an override computed from that
        // size. An empty URL does nothing at all.
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                // This target defines only onResourceReady. If the first request fails, nothing
                // reaches the view, the error drawable is never displayed, and the second request
                // is never made.
                Glide.with(mContext).load(url).asBitmap().error(R.mipmap.xiaoshow_330x330).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        if (bitmap != null) {
                            int widthImage = bitmap.getWidth();
                            int heightImage = bitmap.getHeight();
                            // Writes the dimensions to LogUtils.e under the "test" tag, once from
                            // the bitmap getters and once from the locals.
                            LogUtils.e("test", "\u56fe\u7247\u7684\u5bbd\u9ad8" + bitmap.getWidth() + ", " + bitmap.getHeight() + "-------widthImage-----" + widthImage + "--------heightImage---" + heightImage + "--==");
                            if (widthImage < heightImage) {//为长图
                                // The long and square branches use the same formulas; the wide
                                // branch takes its height from heightImage / widthImage instead.
                                // On a 1080 screen, a 600x900 image gives an
                                // override of 450x720 (600*3/4 and 1080*600/900). Integer division
                                // truncates both values.
                                int imagewidth = widthImage * 3 / 4;
                                int imageHeight = screenWidth * widthImage / heightImage;
                                Glide.with(mContext).load(url).error(R.mipmap.loading_zhong_678x388).override(imagewidth, imageHeight).centerCrop().into(view);
                            } else if (widthImage == heightImage) {//为正方形

                                // Example: a 400x400 source on a 1080 screen gets width 400*3/4 =
                                // 300 and height 1080*400/400 = 1080, so square images get a tall
                                // override box rather than a square one.
                                int imagewidth = widthImage * 3 / 4;
                                int imageHeight = screenWidth * widthImage / heightImage;
                                // Square images alone use goodsdetail_ralation_180_180 as the
                                // error image.
                                Glide.with(mContext).load(url).error(R.mipmap.goodsdetail_ralation_180_180).override(imagewidth, imageHeight).centerCrop().into(view);

                            } else if (widthImage > heightImage) {//为宽图

                                // Example: an 800x400 source on a 1080 screen gets width 800*3/4 =
                                // 600 and height 1080*400/800 = 540. The width scales from the
                                // source, while the height scales from the screen width.
                                int imagewidth = widthImage * 3 / 4;
                                int imageHeight =  screenWidth * heightImage / widthImage;

                                Glide.with(mContext).load(url).error(R.mipmap.loading_zhong_678x388).override(imagewidth, imageHeight).centerCrop().into(view);
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     *
     * @param mContext
     * @param url
     * @param screenWidth
     * @param view
     */
    public static void initLoadGoodsDetailImage(Context mContext, final String url, final int screenWidth, final ImageView view) {
        // Fits the image to the screen width. The first pass reads the source size, then a second
        // load overrides to screenWidth x proportional height; an empty URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                Glide.with(mContext).load(url).asBitmap().error(R.mipmap.loading_zhong_678x388).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        if (bitmap != null) {
                            int widthImage = bitmap.getWidth();
                            int heightImage = bitmap.getHeight();
                            // Example: screenWidth 1080 and a 750x1500 source give 1080*1500/750 =
                            // 2160. Multiplying first keeps integer precision.
                            int imageHeight = screenWidth * heightImage / widthImage;
                            LogUtils.e("test", "\u56fe\u7247\u7684\u5bbd\u9ad8" + imageHeight + "-------widthImage-----" + widthImage + "--------heightImage---" + heightImage + "--==");

                            // The override box keeps the source's aspect ratio, so centerCrop
                            // trims at most what the integer truncation of the height loses.
                            Glide.with(mContext).load(url).error(R.mipmap.loading_zhong_678x388).override(screenWidth, imageHeight).centerCrop().into(view);
                        }
                    }
                });
            }
        }
    }


    /**
     *
     * @param mContext
     * @param url   图片原图
     * @param view
     */
    public static void initLoadGoodsXIaoImage(Context mContext, final String url, final ImageView view) {
        // The second load starts only after the first request delivers a bitmap. It sets no
        // override, so the view's own size drives it, and a failed first request leaves the view
        // untouched.
        if (!TextUtils.isEmpty(url)) {
            if (Util.isOnMainThread()) {
                Glide.with(mContext).load(url).asBitmap().error(R.mipmap.loading_icon_108).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        if (bitmap != null) {
                            int widthImage = bitmap.getWidth();
                            int heightImage = bitmap.getHeight();
                            Glide.with(mContext).load(url).error(R.mipmap.loading_icon_108).centerCrop().into(view);
                        }
                    }
                });
            }
        }
    }

    /**
     *
     * @param mContext
     * @param url  原图
     * @param screenWidth  屏幕宽度
     * @param view   678*388
     */
    public static void initLoadingZhongShowWidth(Context mContext, final String url, final int screenWidth, final ImageView view) {
        // This method has no empty-URL branch, so even a null or empty URL is handed to Glide,
        // subject only to the main-thread check.
        if (Util.isOnMainThread()) {
            Glide.with(mContext).load(url).asBitmap().error(R.mipmap.loading_zhong_678x388).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Overriding onLoadFailed is what puts the error drawable on screen, since
                    // this target is not attached to the view itself.
                    view.setImageDrawable(errorDrawable);
                }

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    if (bitmap != null) {
                        int widthImage = bitmap.getWidth();
                        int heightImage = bitmap.getHeight();
                        // Same proportional height as initLoadGoodsDetailImage: a 678x388 source
                        // on a 1080 screen gives 1080*388/678 = 618 after truncation.
                        int imageHeight = screenWidth * heightImage / widthImage;
                        LogUtils.e("test", "\u56fe\u7247\u7684\u5bbd\u9ad8" + "-------widthImage-----" + widthImage + "--------heightImage---" + heightImage + "--==" + imageHeight);
                        // The second request fetches the URL again through Glide and draws it into
                        // the view at screenWidth x imageHeight, with the same error drawable.
                        Glide.with(mContext).load(url).error(R.mipmap.loading_zhong_678x388).override(screenWidth, imageHeight).centerCrop().into(view);
                    }
                }
            });
        }
    }
}
