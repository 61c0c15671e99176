/*
 * Shows one article through DetailPageActivity and adds a title bar that fades in as the list
 * scrolls. onCreate binds the views, builds an ArticleRelationsAdapter over the inherited
 * goodsList, wires the back and share buttons, and then calls initPage, which starts loading. The
 * base class later calls showDetail, showRelations and setNomore as server replies arrive. A
 * scroll listener passes the list's vertical offset to Scroll_to, which sets the bar's alpha.
 * Sharing needs a stored token; without one, a tap opens LoginActivity instead.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.adapter.home.ArticleRelationsAdapter;
import com.pritania.word.bean.ArticleRelationsEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UISharedShowView;

import java.util.List;

/**
 * 文章详情: the article page (H5 in the list header), its goods, the latest comments and the
 * related articles below, with like, collect, comment and goods buttons at the bottom (all in
 * DetailPageActivity), and a title bar with back and share buttons that fades in on scrolling.
 * Started with the post id as "key_url".
 */
public class ArticleDetailActivity extends DetailPageActivity {

    @BindView(R.id.ll_good_detail)
    RelativeLayout llTitle;
    @BindView(R.id.tv_good_detail_title_good)
    TextView tvGoodTitle;
    @BindView(R.id.iv_goods_back)
    ImageView iv_goods_back;
    @BindView(R.id.goods_to_shared)
    ImageView goods_to_shared;
    @BindView(R.id.view_line_title)
    View view_line_title;
    @BindView(R.id.article_detail_uib)
    UITitleBackView mUib;
    @BindView(R.id.article_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.article_recyclerView)
    RecyclerView mRecyclerView;

    private ArticleRelationsAdapter relationsAdapter;
    /**
     * Scroll distance over which the title bar fades in: one screen width.
     */
    private int height;

    public ArticleDetailActivity() {
        // The base class uses this page name in its log and analytics, and uses "article" as the
        // type of the ThumbsUpInfo it broadcasts when the screen closes.
        super("文章详情", "article");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        // height must be set before the first scroll event, because Scroll_to divides by it once
        // the offset is above zero.
        height = UIManagerUtils.getWindowWidth(this);
        mUib.setVisibility(View.GONE);
        // Starts the bar fully transparent with its divider hidden, matching an unscrolled list.
        Scroll_to(0);
        // goodsList is still empty at this point; showDetail hands the adapter the filled list
        // once the detail reply is in.
        relationsAdapter = new ArticleRelationsAdapter(this, goodsList, null);
        relationsAdapter.setView(viewMask_loading);
        iv_goods_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the hardware back key: broadcasts the possibly changed counts,
                // then finishes.
                backWithThumbsUp();
            }
        });
        goods_to_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharePreferceUtils.getString("token");
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(ArticleDetailActivity.this, LoginActivity.class));
                } else {
                    sharedUI();
                }
            }
        });
        // initPage has to come after ButterKnife.bind and after the adapter exists, because it
        // attaches that adapter to the RecyclerView and sends the detail request.
        initPage(mRecyclerView, mSwipeRefreshLayout, relationsAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The total offset from the top is used rather than dy, so the bar's state follows
                // the position: scrolling back to the top makes it transparent again.
                Scroll_to(recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    /**
     * The title bar is transparent over the top of the article and turns white with the title
     * over the first screen width of scrolling.
     */
    private void Scroll_to(float y) {
        int color_num = 255;
        if (y <= 0) {
            tvGoodTitle.setTextColor(Color.argb(0, 34, 34, 34));
            llTitle.setBackgroundColor(Color.argb(0, color_num, color_num, color_num));
            view_line_title.setVisibility(View.GONE);
        } else if (y <= height) {
            // The divider appears only past half the fade distance; with height 1080 it shows from
            // y 541 on.
            view_line_title.setVisibility(y > height / 2 ? View.VISIBLE : View.GONE);
            // Float arithmetic gives a linear fade; for example y 270 over height 1080 gives
            // 63.75, which the cast makes alpha 63.
            float alpha = 255 * y / height;
            tvGoodTitle.setTextColor(Color.argb((int) alpha, 34, 34, 34));
            llTitle.setBackgroundColor(Color.argb((int) alpha, color_num, color_num, color_num));
        } else {
            tvGoodTitle.setTextColor(Color.argb(255, 34, 34, 34));
            llTitle.setBackgroundColor(Color.argb(255, color_num, color_num, color_num));
            view_line_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分享文章
     */
    private void sharedUI() {
        // articleInfo is filled only by the detail reply, so a tap before the page loads does
        // nothing.
        if (articleInfo == null) {
            return;
        }
        UISharedShowView shareDialog = new UISharedShowView(this);
        ShareModel model = new ShareModel();
        model.setTitle(articleInfo.getPost_title());
        if (!TextUtils.isEmpty(articleInfo.getThumb_img())) {
            model.setImageUrl(articleInfo.getThumb_img());
        }
        model.setTitleUrl(articleInfo.getUrl());
        model.setUrl(articleInfo.getUrl());
        model.setSiteUrl(articleInfo.getUrl());
        // If the post has no content, the share text falls back to the title.
        model.setText(!TextUtils.isEmpty(articleInfo.getPost_content()) ? articleInfo.getPost_content() : articleInfo.getPost_title());
        model.setComment("分享来自 @茶悦APP");
        model.setSite(getString(R.string.app_name));
        model.setType("1");
        // post_id is the "key_url" extra read in initPage, sent with type "1".
        model.setObject_id(post_id);
        shareDialog.initShareParams(model);
        shareDialog.show();
    }

    @Override
    void showDetail() {
        tvGoodTitle.setText(articleInfo.getPost_title());
        // post_id and articleDetail are set by the base class before it calls this method.
        relationsAdapter.setData(goodsList, post_id, articleDetail);
    }

    @Override
    void showRelations(List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items, boolean firstPage) {
        // A first page replaces the adapter's related list; later pages are appended to it.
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
