/*
 * Shows a one-time swipeable guide before the main screen, or skips straight to it once a stored
 * preference marks the guide as seen. onCreate reads that flag. On the first run it wires the
 * pager, start button and skip text, then getData builds one image page and one indicator dot per
 * entry in images. Page changes drive setCurrentDot, which moves the disabled dot and swaps the
 * skip and start controls. Both controls store the flag through setGuided and leave through
 * goHome. With images empty as declared, getData calls goHome at once.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritania.word.R;
import com.pritania.word.adapter.home.FirstViewPagerAdapter;
import com.pritania.word.application.IPermission;
import com.pritania.word.utils.SharePreferceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideAcitivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager vp;
    private FirstViewPagerAdapter vpAdapter;
    private List<View> views = new ArrayList<>();
    /**
     * Drawable resource ids, one per guide page; getData builds both pages and dots from it, and
     * goes home when it is null or empty.
     */
    private int[] images = new int[0];
    private LinearLayout llGroup;
    /**
     * Index of the page whose dot is disabled; setCurrentDot compares against it to ignore repeats
     * and to re-enable the previous dot.
     */
    private int currentIndex;
    private ImageView mStartBtn;
    private TextView mSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        hideStatus();
        ButterKnife.bind(this);

        //Guide for the first time
        String isFirstGuide = SharePreferceUtils.getString("isFirstGuide");
        // An empty or missing value means setGuided has never run, so the guide is shown; any
        // stored value sends the user straight on.
        if (TextUtils.isEmpty(isFirstGuide)) {
            initViews();
            getData();
        } else {//no guide
            goHome();
        }
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        llGroup = (LinearLayout) findViewById(R.id.guide_ll);
        vp = (ViewPager) findViewById(R.id.guide_viewpager);
        mStartBtn = (ImageView) findViewById(R.id.iv_guide_start);
        mSkip = (TextView) findViewById(R.id.iv_guide_skip);
        mStartBtn.setOnClickListener(this);
        vp.setOnPageChangeListener(this);
        // Skipping also records the guide as seen, so the next launch goes directly to the main
        // screen.
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGuided();
                goHome();
            }
        });
    }

    /**
     * 获取布局资源
     */
    private void getData() {
        if (images == null || images.length == 0) {
            //如果没有传入引导页图片，直接跳转主页
            goHome();
        } else {
            // Clears existing dots so a repeated call does not stack a second row; dot i must line
            // up with page i for setCurrentDot to index children by page position.
            llGroup.removeAllViews();

            for (int i = 0; i < images.length; i++) {
                //添加引导图片布局
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page image is loaded without disk caching and falls back to a fixed
                // drawable if loading fails.
                Glide.with(getApplicationContext()).load(images[i])
                        .error(R.mipmap.load_da_750x750)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(iv);
                views.add(iv);
            }

            for (int i = 0; i < images.length; i++) {
                //创建图标
                ImageView itemDot = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                itemDot.setLayoutParams(lp);
                itemDot.setImageResource(R.drawable.guide_dot);
                itemDot.setPadding(15, 15, 15, 15);
                // The disabled state marks the current page, so only the first dot starts
                // disabled, matching currentIndex 0.
                if (i == 0) {
                    itemDot.setEnabled(false);
                } else {
                    itemDot.setEnabled(true);
                }
                currentIndex = 0;

                //添加进组件
                llGroup.addView(itemDot);
            }

            vpAdapter = new FirstViewPagerAdapter(views, this, true);
            vp.setAdapter(vpAdapter);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //圆点切换效果
    private void setCurrentDot(int positon) {
        // Ignores positions outside the pages and reselection of the current page; with 3 pages,
        // position 3, or position 1 while on page 1, returns with nothing changed.
        if (positon < 0 || positon > views.size() - 1 || currentIndex == positon) {
            return;
        }

        // On the last page, e.g. position 2 of 3, the start button replaces the skip text; any
        // earlier page shows skip again.
        if (positon == views.size() - 1) {
            mStartBtn.setVisibility(View.VISIBLE);
            mSkip.setVisibility(View.GONE);
        } else {
            mSkip.setVisibility(View.VISIBLE);
            mStartBtn.setVisibility(View.GONE);
        }

        // Disables the new dot and re-enables the old one, then records the new index for the next
        // change.
        llGroup.getChildAt(positon).setEnabled(false);
        llGroup.getChildAt(currentIndex).setEnabled(true);

        currentIndex = positon;
    }

    @Override
    public void onClick(View v) {
        setGuided();
        goHome();
    }

    /**
     * 跳转主页面
     */
    private void goHome() {
        // finish removes the guide from the back stack, so Back from the main screen does not
        // return here.
        Intent intent = new Intent(GuideAcitivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 记录已经引导
     */
    private void setGuided() {
        // Any non-empty value works, since onCreate only tests the stored string for emptiness.
        SharePreferceUtils.saveString("isFirstGuide", "isFirstGuide");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name so the analytics session for this screen pairs up
        // across onResume and onPause.
        MobclickAgent.onPageStart("引导页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    private class PermisionListenr implements IPermission {


        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied(List<String> permission) {

        }
    }
}
