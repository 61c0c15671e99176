package com.pritania.word.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.adapter.home.VideoRelationsAdapter;
import com.pritania.word.bean.ArticleRelationsEntity;

import java.util.List;

/**
 * 视频详情: the video's page (H5 in the list header, as VideoRelationsAdapter shows it), its goods,
 * the latest comments and the related articles and videos below, with like, collect, comment and
 * goods buttons at the bottom (all in DetailPageActivity). Started with the post id as "key_url".
 */
public class VideoDetailsActivity extends DetailPageActivity {

    @BindView(R.id.ll_bottom)
    RelativeLayout layout_bottom_status;
    @BindView(R.id.recyclerView_xiangguanvideo)
    RecyclerView recyclerView_xiangguanvideo;
    @BindView(R.id.videodetails_swiperefreshlayout)
    SwipeRefreshLayout videodetails_swiperefreshlayout;

    private VideoRelationsAdapter relationsAdapter;

    public VideoDetailsActivity() {
        super("视频详情", "video");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        relationsAdapter = new VideoRelationsAdapter(this, goodsList, null);
        relationsAdapter.setMaskView(viewMask_loading);
        initPage(recyclerView_xiangguanvideo, videodetails_swiperefreshlayout, relationsAdapter);
    }

    @Override
    void showDetail() {
        relationsAdapter.setData(goodsList, post_id, articleDetail);
    }

    @Override
    void showRelations(List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items, boolean firstPage) {
        if (firstPage) {
            relationsAdapter.setArticleRelationsData(items);
        } else {
            relationsAdapter.AddArticleRelationsData(items);
        }
    }

    @Override
    void setNomore(boolean nomore) {
        relationsAdapter.setNomore(nomore);
    }
}
