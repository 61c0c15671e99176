/*
 * Shows a list of URL strings as swipeable ViewPager pages. Entries containing ".mp4" become a
 * SimpleVideoView page, and every other entry becomes an image page loaded with Glide. Each
 * constructor calls init, which inflates the pager and attaches a page-change listener, so setData
 * can then rebuild the pages and install a fresh adapter. setData and the listener share videoView
 * and isplayer: leaving page 0 pauses the video, and returning to page 0 restarts it only if the
 * video last reported playing.
 */
package com.pritania.word.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pritania.word.R;

import java.util.ArrayList;
import java.util.List;

import tcking.github.com.giraffeplayer.IjkVideoView;

public class VideoBanner extends LinearLayout {

    private ArrayList<String> dataList;
    private View mView;
    ViewPager viewPager;
    /**
     * Last video page built by setData; stays null when no entry contains ".mp4".
     */
    SimpleVideoView simpleVideoView;
    private Context mContext;
    private ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Set by the video page's play callback and reset to false by setData; decides whether coming
     * back to page 0 restarts playback.
     */
    private boolean isplayer=false;

    public SimpleVideoView getSimpleVideoView() {
        return simpleVideoView;
    }

    public boolean isIsplayer() {
        return isplayer;
    }

    public void setIsplayer(boolean isplayer) {
        this.isplayer = isplayer;
    }

    public VideoBanner(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public VideoBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public VideoBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }
    /**
     * Player of the most recent video page; with several ".mp4" entries only the last one's player
     * is kept here.
     */
    IjkVideoView videoView;
    /**
     * Rebuilds every page from scratch, relying on viewPager created by init. For [a.mp4, b.jpg]
     * the result is a video page built with (a.mp4, b.jpg) followed by an image page for b.jpg.
     */
    public void setData(ArrayList<String> urllList,boolean ishasVideo){
        this.dataList = urllList;
        if(viewList.size()>0) viewList.clear();
        simpleVideoView=null;
        // Stops the player from an earlier call before its reference is dropped, so it does not
        // keep playing off-screen.
        if (videoView!=null) videoView.stopPlayback();
        videoView=null;
        isplayer=false;
        for (int i = 0; i <urllList.size() ; i++) {
            // Substring test, so x.mp4?t=1 also counts as video; the page also gets the next
            // entry's URL, or its own URL again when it is last.
            if(urllList.get(i).contains(".mp4")){
                //视频
                SimpleVideoView  simpleVideoView1 = new SimpleVideoView(mContext,urllList.get(i),urllList.get(i + 1 < urllList.size() ? i + 1 : i));
                videoView = simpleVideoView1.getVideoView();
                simpleVideoView1.setVideoPlayListener(new SimpleVideoView.VideoPlayListener() {
                    @Override
                    public void onClickPlay(boolean ispaly) {
                        isplayer=ispaly;
                    }
                });
                simpleVideoView=simpleVideoView1;
                viewList.add(simpleVideoView1);
            }else {
                // Inflated without a parent because the adapter adds it to the pager only when the
                // page is instantiated.
                View view = LayoutInflater.from(mContext).inflate(R.layout.viewpagerlayout, null);
                ImageView img = (ImageView) view.findViewById(R.id.banner_image);
                Glide.with(mContext).load(urllList.get(i)).into(img);
                viewList.add(view);
            }
        }
        // Keeps every page attached once created, so the video page is not destroyed and recreated
        // while swiping.
        viewPager.setOffscreenPageLimit(urllList.size());
        viewPager.setAdapter( new VideoviewPagerAdapter(viewList));

    }

    private void init() {
        Log.e("test","videoBanner  init");
        mView = LayoutInflater.from(mContext).inflate(R.layout.viewpager_group_layout, this, true);
        viewPager = (ViewPager) mView.findViewById(R.id.viewpager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //i 当前页面被滑动时候
            //v  当前页面偏移的百分比
            //i1  当前页面偏移的像素位置
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.e("onPageScrolled",""+i);
            }

            //i 新的页面
            @Override
            public void onPageSelected(int i) {
                Log.e("onPageSelected",""+i);
                // Without a video page this does nothing. Example: swiping to page 1 pauses;
                // swiping back to page 0 calls start only when isplayer is true.
                if (videoView!=null){
                    if(i!=0){
                        videoView.pause();
                    }else {
                        if(isplayer){
                            videoView.start();
                        }
                    }

                }
            }

            // 0:滑动静止状态
            // 1：：手指按住滑动状态
            // 2：手指离开滑动状态
            @Override
            public void onPageScrollStateChanged(int i) {
                Log.e("onPageScrollStateChang",""+i);
            }
        });



    }




    /**
     * Serves the prebuilt views from setData: instantiateItem adds the stored view and destroyItem
     * only removes it, so the same view objects are reused.
     */
    public class VideoviewPagerAdapter extends PagerAdapter {

        private List<View> viewLists;

        /**
         * Leaves viewLists null, so setViewLists has to be called before the pager asks for
         * getCount.
         */
        public VideoviewPagerAdapter() {
        }

        public void setViewLists(List<View> viewLists) {
            this.viewLists = viewLists;
        }

        public VideoviewPagerAdapter(ArrayList<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewLists.get(position));
            Log.e("test","instantiateItem  adapter");
            View view = viewLists.get(position);

            // The video page gets no click listener, so taps there never reach bannerListener.
            if (!(view instanceof SimpleVideoView)){
                // The listener is checked when the page is instantiated, so setBannerListener must
                // come before pages are created for image pages to be clickable.
                if (bannerListener!=null){
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bannerListener.OnBannerClick(position);
                        }
                    });
                }
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.e("test","destroyItem  adapter");
            container.removeView(viewLists.get(position));
        }
    }


    /**
     * Receives the pager index of a tapped image page, with video pages counted in that index.
     */
    public interface OnBannerClickListener{
        void OnBannerClick(int position);
    }
    private OnBannerClickListener bannerListener;
    public void setBannerListener(OnBannerClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
