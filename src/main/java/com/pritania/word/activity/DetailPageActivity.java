package com.pritania.word.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.ArticleRelationsEntity;
import com.pritania.word.bean.HomeArticleDetailEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.popwindow.ArticleShopPopupWindow;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * What the article and the video page share: the post's detail (H5 in the list header), its goods,
 * the related articles below, paged, and the like, collect, comment and goods buttons at the bottom.
 * Started with the post id as "key_url". Each page binds its views, makes its list's adapter and
 * then calls initPage.
 */
abstract class DetailPageActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_URL = "key_url";

    @BindView(R.id.iv_upvote)
    ImageView iv_upvote;
    @BindView(R.id.linear_aricle_upvote)
    LinearLayout linear_aricle_upvote;
    @BindView(R.id.linear_aricle_shop)
    LinearLayout linear_aricle_shop;
    @BindView(R.id.tv_article_upvote)
    TextView tv_article_upvote;
    @BindView(R.id.iv_article_collection)
    ImageView iv_article_collection;
    @BindView(R.id.tv_article_collection)
    TextView tv_article_collection;
    @BindView(R.id.tv_article_post)
    TextView tv_article_post;
    @BindView(R.id.viewMask)
    View viewMask;
    /**
     * Covers the page until the post's H5 has loaded; the adapter fades it out.
     */
    @BindView(R.id.viewMask_loading)
    TextView viewMask_loading;
    @BindView(R.id.tv_article_shop_num)
    TextView tv_article_shop_num;
    @BindView(R.id.linear_collection)
    LinearLayout linear_collection;

    /**
     * "文章详情" or "视频详情": names the page in the log and the analytics.
     */
    private final String pageName;
    /**
     * "article" or "video": the type of the ThumbsUpInfo handed back on leaving.
     */
    private final String thumbsUpType;
    String post_id;
    HomeArticleDetailEntity.HomeArticleDetail articleDetail;
    ArticleInfo articleInfo;
    List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> goodsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.Adapter<?> relationsAdapter;
    private WrapLinearLayoutManager layoutManager;
    /**
     * The related articles shown; the adapter appends later pages to this same list.
     */
    private List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> relationsList = new ArrayList<>();
    private ArticleShopPopupWindow shopPopupWindow;
    private Handler handler = new Handler();
    /**
     * The pull-to-refresh reload. Only it is removed at destroy; the view count posted on the same
     * handler still runs.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            initData();
        }
    };
    private int mPage = 1;
    private int mToTalNum;
    private boolean isLoading = false;
    private boolean flagStatus = false;
    /**
     * Repeat-tap guards of the like and collect buttons, cleared when the reply arrives.
     */
    private boolean flagLike = false, flagCollection = false;

    DetailPageActivity(String pageName, String thumbsUpType) {
        this.pageName = pageName;
        this.thumbsUpType = thumbsUpType;
    }

    /**
     * Hands the loaded detail (goodsList, post_id, articleDetail) to the list's adapter.
     */
    abstract void showDetail();

    /**
     * Page 1 of the related articles replaces the adapter's list, later pages append to it.
     */
    abstract void showRelations(List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items, boolean firstPage);

    abstract void setNomore(boolean nomore);

    /**
     * Called from onCreate once the views are bound and the adapter is made: sets the list up and
     * asks for the detail.
     */
    void initPage(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView.Adapter<?> relationsAdapter) {
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.relationsAdapter = relationsAdapter;
        hideStatus();
        setStatusBlack(this);
        post_id = getIntent().getStringExtra(KEY_URL);
        layoutManager = new WrapLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(relationsAdapter);
        initDateListner();
        initData();
        // The view is counted once per opening, a second after the detail was asked for.
        if (!TextUtils.isEmpty(post_id)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateArticleCount();
                }
            }, 1000);
        }
    }

    private void initDateListner() {
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopPopupWindow != null && shopPopupWindow.isShowing()) {
                    shopPopupWindow.dismiss();
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeRefreshLayout.isRefreshing();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(refreshRunnable, 1000);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page of related articles loads when the footer comes fully into view.
                if (!flagStatus && !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == relationsAdapter.getItemCount() && articleInfo != null) {
                    isLoading = true;
                    mPage++;
                    initRelations();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
    }

    private void initData() {
        PritaNiaManager.getInstance(null).getPostsDetail("" + post_id, new ArticleDetailCallBack());
    }

    private void initRelations() {
        PritaNiaManager.getInstance(null).getArticleRelations("" + articleInfo.getCate_id(), "" + post_id, mPage + "", new RelationsCallBack());
    }

    private void updateArticleCount() {
        PritaNiaManager.getInstance(null).updateArticleCount(post_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity dataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    // The local count follows, for example "41" becomes "42", once the detail is in.
                    if (dataEntity.getCode() == 200 && articleInfo != null && !TextUtils.isEmpty(articleInfo.getView_count())) {
                        articleInfo.setView_count((Integer.parseInt(articleInfo.getView_count()) + 1) + "");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Like, collect and comment count of the bottom bar.
     */
    private void showBottomBar() {
        tv_article_upvote.setText(TextUtils.isEmpty(articleInfo.getLike_count()) ? "0" : articleInfo.getLike_count());
        if (!TextUtils.isEmpty(articleInfo.getIs_like()) && !articleInfo.getIs_like().equals("0")) {
            iv_upvote.setImageResource(R.mipmap.wenzhang_bottom_icon_dianzan_press);
        } else {
            iv_upvote.setImageResource(R.mipmap.wenzhang_bottom_icon_dianzan);
        }
        if ("1".equals(articleDetail.getIs_collect())) {
            iv_article_collection.setImageResource(R.mipmap.chanpin_tabbar_icon_shoucang2_highlight);
            tv_article_collection.setText("已收藏");
        } else {
            iv_article_collection.setImageResource(R.mipmap.chanpin_tabbar_icon_shoucang_normal);
            tv_article_collection.setText("收藏");
        }
        String count = articleDetail.getComment() == null ? null : articleDetail.getComment().getCount();
        tv_article_post.setText(TextUtils.isEmpty(count) || count.equals("0") ? "评论" : count);
        if (goodsList.size() > 0) {
            linear_aricle_shop.setVisibility(View.VISIBLE);
            tv_article_shop_num.setText("" + goodsList.size());
        } else {
            linear_aricle_shop.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.iv_upvote, R.id.linear_aricle_shop, R.id.linear_collection, R.id.linear_post})
    public void onClick(View view) {
        if (articleInfo == null) {
            return;
        }
        String token = SharePreferceUtils.getString("token");
        if (view.getId() != R.id.linear_aricle_shop && TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_upvote://点赞
                if ((TextUtils.isEmpty(articleInfo.getIs_like()) || "0".equals(articleInfo.getIs_like())) && !flagLike) {
                    flagLike = true;
                    PritaNiaManager.getInstance(null).updateArticleLikeCount(post_id, new LikeCallBack());
                }
                break;
            case R.id.linear_collection://收藏
                if (!flagCollection) {
                    flagCollection = true;
                    String is_collect = "1".equals(articleDetail.getIs_collect()) ? "1" : "0";
                    PritaNiaManager.getInstance(null).userCollection("1", post_id, is_collect, new CollectionCallBack());
                }
                break;
            case R.id.linear_post://评论
                Intent intent = new Intent(this, ArticleCommentActivity.class);
                intent.putExtra(KEY_URL, post_id);
                startActivity(intent);
                break;
            case R.id.linear_aricle_shop://相关商品
                shopPopupWindow = new ArticleShopPopupWindow(this, goodsList);
                shopPopupWindow.setClicklistener(new ArticleShopPopupWindow.ClickListenerInterface() {
                    @Override
                    public void doClose() {
                        viewMask.setVisibility(View.GONE);
                    }
                });
                viewMask.setVisibility(View.VISIBLE);
                shopPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Hands the changed like and view counts back to the list that opened the post, then closes
     * the screen.
     */
    void backWithThumbsUp() {
        if (articleInfo != null) {
            ThumbsUpInfo upInfo = new ThumbsUpInfo();
            upInfo.setArticleInfo(articleInfo);
            upInfo.setType(thumbsUpType);
            upInfo.setFlagShow(false);
            sendBroadcast(new Intent("BroadcastThumbsUpInfo").putExtra("BroadThumbsUpInfo", upInfo));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shopPopupWindow != null && shopPopupWindow.isShowing()) {
                shopPopupWindow.dismiss();
            } else {
                backWithThumbsUp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName + "页面");
        MobclickAgent.onResume(this);
        // ArticleCommentActivity sets this after a comment was posted or deleted.
        if (!TextUtils.isEmpty(SharePreferceUtils.getString("commentArticle"))) {
            SharePreferceUtils.saveString("commentArticle", "");
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName + "页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
    }

    private void stopRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private class ArticleDetailCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", pageName + "失败的回调>>" + e);
            stopRefreshing();
            // Without the detail the page never loads, so the loading cover is taken away.
            viewMask_loading.setVisibility(View.GONE);
        }

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            stopRefreshing();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", pageName + "的回调>>" + response);
            stopRefreshing();
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                HomeArticleDetailEntity entity = gson.fromJson(response, new TypeToken<HomeArticleDetailEntity>() {
                }.getType());
                if (entity.getCode() == 200 && entity.getData() != null && entity.getData().getArticle() != null) {
                    articleDetail = entity.getData();
                    articleInfo = articleDetail.getArticle();
                    goodsList.clear();
                    if (articleDetail.getGoods() != null) {
                        goodsList.addAll(articleDetail.getGoods());
                    }
                    showDetail();
                    showBottomBar();
                    mPage = 1;
                    flagStatus = false;
                    initRelations();
                } else {
                    showToast("" + entity.getMessage());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class RelationsCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "相关文章失败的回调>>" + e);
            if (mPage > 1) {
                mPage--;
            }
            isLoading = false;
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "相关文章的回调>>" + response);
            isLoading = false;
            // A later page that a pull-to-refresh has overtaken is dropped.
            if (requestPage > mPage) {
                return;
            }
            try {
                Gson gson = new GsonBuilder().create();
                ArticleRelationsEntity entity = gson.fromJson(response, new TypeToken<ArticleRelationsEntity>() {
                }.getType());
                if (entity.getCode() == 200 && entity.getData() != null) {
                    List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items = entity.getData().getItems();
                    mToTalNum = Integer.parseInt(entity.getData().getCount());
                    if (items != null) {
                        // Page 1 replaces the list, later pages append. The adapter keeps the
                        // list it is given and clears the one it had, so page 1 gets a new list.
                        if (mPage <= 1) {
                            relationsList = new ArrayList<>(items);
                            showRelations(relationsList, true);
                        } else {
                            showRelations(items, false);
                        }
                    }
                    if (relationsList.size() >= mToTalNum || items == null || items.size() == 0) {
                        flagStatus = true;
                        setNomore(true);
                    } else {
                        setNomore(false);
                    }
                    relationsAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The like and collect replies: a reply with code 200 updates the post and the bottom bar,
     * another one is toasted; any reply or failure clears the button's repeat-tap guard.
     */
    private abstract class ButtonCallBack extends StringCallback {
        abstract void release();

        abstract void accepted();

        @Override
        public void onError(Call call, Exception e, int id) {
            release();
        }

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            release();
        }

        @Override
        public void onResponse(String response, int id) {
            release();
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (entity.getCode() == 200) {
                    accepted();
                    showBottomBar();
                } else {
                    showToast("" + entity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class LikeCallBack extends ButtonCallBack {
        @Override
        void release() {
            flagLike = false;
        }

        @Override
        void accepted() {
            // One like more, for example "12" becomes "13".
            int num = TextUtils.isEmpty(articleInfo.getLike_count()) ? 0 : Integer.parseInt(articleInfo.getLike_count());
            articleInfo.setIs_like("1");
            articleInfo.setLike_count("" + (num + 1));
        }
    }

    private class CollectionCallBack extends ButtonCallBack {
        @Override
        void release() {
            flagCollection = false;
        }

        @Override
        void accepted() {
            // The server toggles the collection; the sent state is the old one.
            articleDetail.setIs_collect("1".equals(articleDetail.getIs_collect()) ? "0" : "1");
        }
    }
}
