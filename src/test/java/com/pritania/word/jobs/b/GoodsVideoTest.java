/*
 * Opens a goods page from the home list and checks its VideoBanner: the video page comes first,
 * then the pictures. Starting playback hands the stub's video address to the VideoView, and paging
 * away stops it. A tap on a picture opens BigImagePreviewActivity with that picture's index and
 * the picture list.
 */
package com.pritania.word.jobs.b;

import static com.pritania.word.AppRun.run;
import static com.pritania.word.jobs.b.Screens.parentWithId;
import static com.pritania.word.jobs.b.Screens.scrollTo;
import static com.pritania.word.jobs.b.Screens.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.BigImagePreviewActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.bean.BannerInfo;
import com.pritania.word.view.widget.VideoBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B15: the video banner of a goods page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsVideoTest {

    /** B15: a goods with a video shows it first in its banner; play hands its address to the player; a picture opens the preview. */
    @Test
    public void goodsVideoPlaysAndPicturesOpen() {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.hot_recyclerView);
        parentWithId(scrollTo(list, R.id.item_shops_content, "白瓷品茗杯 四只装"), R.id.layout_item_shops_name).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        // run(2000) gives the goods page time to load before the banner is inspected.
        run(2000);
        VideoBanner banner = page.findViewById(R.id.videobanner);
        assertTrue(banner.isShown());
        ViewPager pages = banner.findViewById(R.id.viewpager);
        // Three pages: the video plus the two pictures counted in the preview's image list below.
        assertEquals(3, pages.getAdapter().getCount());

        banner.getSimpleVideoView().getChildAt(2).performClick(); // the play button
        // The video path is the stub server's base url plus video/goods-9.mp4.
        assertEquals(AppRun.server.url() + "video/goods-9.mp4", shadowOf(banner.getSimpleVideoView().getVideoView()).getVideoPath());
        assertTrue(banner.getSimpleVideoView().getVideoView().isPlaying());
        assertTrue(banner.isIsplayer());

        // Passing false to setCurrentItem skips the animation. Leaving the video page must stop
        // playback, as checked after run(100).
        pages.setCurrentItem(1, false);
        run(100);
        assertTrue(!banner.getSimpleVideoView().getVideoView().isPlaying());
        pages.getChildAt(1).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(BigImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Pager position 1 is the first picture, because the video takes position 0, so the
        // preview opens at picture index 0.
        assertEquals(0, preview.getIntExtra("page", -1));
        assertEquals(2, ((BannerInfo) preview.getSerializableExtra("bannerInfo")).getImageUrl().size());
    }
}
