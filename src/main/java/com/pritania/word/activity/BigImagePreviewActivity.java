/*
 * Pages full screen through the image list carried in the intent's BannerInfo. Each ViewPager page
 * is a single ImageView loaded with Glide, and a tap on it closes the screen. A counter shows the
 * current position out of the total and is updated on each page change.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.bean.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览: pages through the images of the "bannerInfo" extra (network urls or local paths),
 * starting at "page", with "n/total" above them. A tap on an image closes the screen.
 */
public class BigImagePreviewActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TextView mPageNum;
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_preview);
        hideStatus();
        mViewPager = (ViewPager) findViewById(R.id.big_image_viewpager);
        mPageNum = (TextView) findViewById(R.id.big_image_page);
        BannerInfo bannerInfo = (BannerInfo) getIntent().getSerializableExtra("bannerInfo");
        // With no extra or no list, imageUrls stays empty, so the pager has no pages and the
        // counter is blank.
        if (bannerInfo != null && bannerInfo.getImageUrl() != null) {
            imageUrls = bannerInfo.getImageUrl();
        }
        int page = getIntent().getIntExtra("page", 0);
        // An out-of-range start page falls back to the first image; for example, page 5 with 3
        // images shows 1/3.
        if (page < 0 || page >= imageUrls.size()) {
            page = 0;
        }
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNum(position);
            }
        });
        mViewPager.setCurrentItem(page);
        // The listener only reports page changes, so the counter for the starting page is set
        // here.
        showPageNum(page);
    }

    private void showPageNum(int position) {
        // Positions are zero-based, so position 1 of 5 images reads "2/5".
        mPageNum.setText(imageUrls.size() == 0 ? "" : (position + 1) + "/" + imageUrls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, which is what instantiateItem
            // returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(BigImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The same image is used while loading and when a load fails.
            Glide.with(BigImagePreviewActivity.this).load(imageUrls.get(position))
                    .placeholder(R.mipmap.load_da_750x750)
                    .error(R.mipmap.load_da_750x750)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it frees the
            // page.
            container.removeView((View) object);
        }
    }
}
