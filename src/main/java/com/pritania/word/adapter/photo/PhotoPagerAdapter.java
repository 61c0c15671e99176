/*
 * Creates a new ImageView for each page that the pager asks for. Glide loads the photo's path into
 * it, and the error image is used if loading fails. The view is then added to the pager at full
 * size. destroyItem removes that same view, which is also the key object, so isViewFromObject can
 * compare by identity.
 */
package com.pritania.word.adapter.photo;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.bean.CamerImageInfo;

import java.util.List;

/**
 * 图片预览的ViewPager适配器: one full-screen image per picked photo, loaded from its local path.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private Activity mContext;
    private List<CamerImageInfo> mList;

    public PhotoPagerAdapter(Activity context, List<CamerImageInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No view is reused. Each page that leaves the pager is dropped in destroyItem, and a new
        // view is built when the page comes back.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(mList.get(position).getPath())
                .error(R.mipmap.load_da_750x750)
                .into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
