/*
 * Displays an article detail screen as one list: position 0 is a header holding the article's
 * WebView, its linked goods and its comments, followed by related-article rows and a load-more
 * footer, or by a single no-data row when there are no related articles. Callers feed the header
 * through setData or setDataDetail, the rows through setArticleRelationsData and
 * AddArticleRelationsData, and the footer state through setNomore. getItemViewType maps positions
 * to view types, onCreateViewHolder inflates a layout per type, and onBindViewHolder fills it,
 * building goods and comment rows by hand. The header's WebView client intercepts every link,
 * acting only on login and follow actions.
 */
package com.pritania.word.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.ArticleCommentActivity;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.ArticleRelationsEntity;
import com.pritania.word.bean.CommentInfo;
import com.pritania.word.bean.HomeArticleDetailEntity;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.utils.UrltoPageUtil;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class ArticleRelationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * When true the footer drops its spinner; it is read only in the footer branch of
     * onBindViewHolder.
     */
    private boolean mNoMore = false;
    private static final int TYPE_HEAD = 0;  //头部
    private static final int TYPE_ITEM = 1;  //内容条目
    /**
     * The type values don't follow position order; onCreateViewHolder treats any value other than
     * head, no-data and item as the footer.
     */
    private static final int TYPE_FOOT = 3;  //底部
    private static final int TYPE_NODATA = 2;  //无数据
    /**
     * Starts empty and non-null; setArticleRelationsData swaps in the caller's list, and
     * AddArticleRelationsData appends to whichever list is current.
     */
    private List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> mList = new ArrayList<>();
    private List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> mArticGoodleList;
    /**
     * Captured once at construction and used as the width of every related-article thumbnail.
     */
    private int screenWidth;
    /**
     * Set only by setData; passed as key_url when the all-comments link opens the comment screen.
     */
    private String post_id;
    /**
     * Guards the setEnabled(false) in initWebViewDate so it happens on the first call only.
     */
    private boolean webViewShow = false;
    private ResourceDatas resourceDatas;
    /**
     * Created on the thread that builds the adapter, so posted runnables run on that thread's
     * looper; the comment list build, the one-second hide and the mask fade all go through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Optional loading mask set through setView; faded out once after the first page finishes
     * loading.
     */
    private TextView viewMask_loading;
    private HomeArticleDetailEntity.HomeArticleDetail articleDetail;
    /**
     * Makes the mask fade run at most once, although onPageFinished fires for every page.
     */
    private boolean isload = false;
    public void setView(TextView viewMask) {
        this.viewMask_loading =viewMask;
    }

    /**
     * The goods list and detail may be null; a null detail leaves the header unbound until
     * setDataDetail or setData supplies one.
     */
    public ArticleRelationsAdapter(Context context, List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> ArticleGoodleList, HomeArticleDetailEntity.HomeArticleDetail mArticleDetail) {
        this.mContext = context;
        mArticGoodleList = ArticleGoodleList;
        articleDetail = mArticleDetail;
        resourceDatas = new ResourceDatas(mContext);
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
    }

    public void setDataDetail(HomeArticleDetailEntity.HomeArticleDetail HomeArticleDetail) {
        this.articleDetail = HomeArticleDetail;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces all header inputs at once, including post_id used by the all-comments link, then
     * rebinds every position.
     */
    public void setData(List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> ArticleGoodleList, String key_url,
                        HomeArticleDetailEntity.HomeArticleDetail mArticleDetail) {
        this.mArticGoodleList = ArticleGoodleList;
        this.post_id = key_url;
        this.articleDetail = mArticleDetail;
        notifyDataSetChanged();
    }

    /**
     * No notify here, so the new state only shows the next time the footer is bound.
     */
    public void setNomore(boolean nomore) {
        this.mNoMore = nomore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View viewholder = LayoutInflater.from(mContext).inflate(R.layout.layout_article_detail_header, parent, false);
            return new HeadViewHolder(viewholder);
        } else if (viewType == TYPE_NODATA) {
            View viewholder = LayoutInflater.from(mContext).inflate(R.layout.myshara_nodata, parent, false);
            return new NoDataViewHolder(viewholder);
        } else if (viewType == TYPE_ITEM) {
            View viewholder = LayoutInflater.from(mContext).inflate(R.layout.item_articlerelations, parent, false);
            return new ItemViewHolder(viewholder);
        } else {
            View viewholder = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            return new FootViewHolder(viewholder);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleRelationsAdapter.HeadViewHolder) {
            // The related-articles title shows only when at least one related row follows the
            // header.
            if (mList.size() > 0) {
                ((HeadViewHolder) holder).layout_article_title.setVisibility(View.VISIBLE);
            } else {
                ((HeadViewHolder) holder).layout_article_title.setVisibility(View.GONE);
            }
            // With no detail yet the header's views keep whatever they showed before.
            if (articleDetail != null) {
                ArticleInfo articleInfo = articleDetail.getArticle();
                // The article URL is reloaded on every header bind, and every notifyDataSetChanged
                // rebinds the header.
                initWebViewDate(((ArticleRelationsAdapter.HeadViewHolder) holder).progressBar, ((HeadViewHolder) holder).webView, articleInfo.getUrl(),((HeadViewHolder) holder).iv_acticle_web);
                HomeArticleDetailEntity.HomeArticleDetail.ArticleAuthorInfo articleAuthorInfo = articleDetail.getAuthor_info();
                // The goods section is only updated when author info is present; without it the
                // section keeps its previous visibility.
                if (articleAuthorInfo != null) {
                    if (mArticGoodleList == null || mArticGoodleList.size() == 0) {
                        ((HeadViewHolder) holder).layout_article.setVisibility(View.GONE);
                    } else {
                        ((HeadViewHolder) holder).layout_article.setVisibility(View.VISIBLE);
                        HotSpecialGoodsDisplay(mArticGoodleList, ((HeadViewHolder) holder).layout_aiticle_goods_list);
                    }
                }

                if (articleDetail != null && articleDetail.getComment() != null) {

                    HomeArticleDetailEntity.HomeArticleDetail.CommentListData commentListData = articleDetail.getComment();
                    // An empty count or "0" hides the comment block; a count of "5" shows 评论(5)
                    // and 查看全部5条评论.
                    if(!TextUtils.isEmpty(commentListData.getCount())&& !commentListData.getCount().equals("0")){
                        ((HeadViewHolder) holder).linear_article_detail_comment.setVisibility(View.VISIBLE);
                        ((HeadViewHolder) holder).tv_article_comment_num.setText("评论("+commentListData.getCount() + ")");
                        ((HeadViewHolder) holder).tv_all_article_comment.setText("查看全部" + commentListData.getCount() + "条评论");
                    }else{
                        ((HeadViewHolder) holder).linear_article_detail_comment.setVisibility(View.GONE);
                    }

                    // Building the comment rows is deferred to a later Handler turn; the container
                    // is made non-focusable in touch mode before the rows are added.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((HeadViewHolder) holder).linear_comment_list.setFocusableInTouchMode(false);
                            GoodsCommentDisplay(commentListData.getList(), ((HeadViewHolder) holder).linear_comment_list);
                        }
                    });

                    ((HeadViewHolder) holder).layout_more_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a saved token the user is sent to login instead of the
                            // comment screen.
                            String token = SharePreferceUtils.getString("token");
                            Intent intent;
                            if (!TextUtils.isEmpty(token)) {
                                intent = new Intent(mContext, ArticleCommentActivity.class);
                                intent.putExtra("key_url", post_id);
                                mContext.startActivity(intent);
                            } else {
                                intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    ((HeadViewHolder) holder).linear_article_detail_comment.setVisibility(View.GONE);
                }

            }
        } else if (holder instanceof ArticleRelationsAdapter.ItemViewHolder) {
            // Row positions start at 1 because the header takes position 0, so position 1 reads
            // mList.get(0).
            final int index = position - 1;
            final ArticleRelationsEntity.ArticleRelationData.ArticleRelations articleInfo = mList.get(index);
            if (articleInfo != null) {
                if (!TextUtils.isEmpty(articleInfo.getPost_title())) {
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).search_article_description.setText("" + articleInfo.getPost_title());
                } else {
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(articleInfo.getLike_count())) {
                    ((ItemViewHolder) holder).search_article_upvote.setText(articleInfo.getLike_count());
                } else {
                    ((ItemViewHolder) holder).search_article_upvote.setText("0");
                }
                if (!TextUtils.isEmpty(articleInfo.getView_count())) {
                    ((ItemViewHolder) holder).search_article_view.setText(articleInfo.getView_count());
                } else {
                    ((ItemViewHolder) holder).search_article_view.setText( "0 ");
                }
                if (!TextUtils.isEmpty(articleInfo.getNice_name())) {
                    ((ItemViewHolder) holder).txt_article_keyname.setText(articleInfo.getNice_name());
                } else {
                    ((ItemViewHolder) holder).txt_article_keyname.setText("茶悦名家");
                }
                // The video badge hides only for an exact "0"; an empty or any other value shows
                // it.
                if (!TextUtils.isEmpty(articleInfo.getIs_video()) && articleInfo.getIs_video().equals("0")) {
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.VISIBLE);
                }
                int imageWgith = screenWidth;
                // Thumbnails keep a 272:182 ratio at full screen width: on a 1080-pixel screen
                // that is 1080 × 182 / 272 = 722.6, truncated to 722 by the int cast below.
                double imageHeigth = imageWgith * 182.0 / 272.0;
                ((ItemViewHolder) holder).search_article_image.setRectAdius(15);
                ImageUtils.initLoadingZhongShow(mContext,articleInfo.getThumb_img(),imageWgith,(int) imageHeigth, ((ItemViewHolder) holder).search_article_image);
                ((ItemViewHolder) holder).search_article_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // The clicked row's index is saved as a string under this key before the
                        // new screen starts.
                        SharePreferceUtils.saveString("INDEXCOLLECTIOARTICLENNUM", index + "");
                        // Only an exact "1" opens the video screen; every other value opens the
                        // article screen with the same post id.
                        if (!TextUtils.isEmpty(articleInfo.getIs_video()) && articleInfo.getIs_video().equals("1")) {
                            intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("key_url", "" + articleInfo.getPost_id());
                        } else {
                            intent = new Intent(mContext, ArticleDetailActivity.class);
                            intent.putExtra("key_url", "" + articleInfo.getPost_id());
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            if (holder instanceof ArticleRelationsAdapter.FootViewHolder) {
                // With nothing more to load the spinner goes, and the end text shows only when
                // there are more than 4 related rows; with 4 or fewer the footer is blank.
                if (mNoMore) {
                    ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                    if(mList !=null && mList.size()>4){
                        ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                        ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                    }else{
                        ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                    }
                } else {
                    ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText("加载中...");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always the header plus more: with no rows the no-data view makes 2 positions, otherwise
        // rows plus footer, so 3 rows give 5 positions.
        return mList.size() == 0 ? 2 : mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        // With an empty list every position after 0 is the no-data row, and getItemCount limits
        // that to position 1.
        if (mList.size() == 0) {
            return TYPE_NODATA;
        }
        // The position one past the last row is the footer: with 3 rows, position 4.
        if (position == mList.size() + 1) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    public void setArticleRelationsData(List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items) {
        // The previous list is emptied and then the caller's list object becomes mList, so later
        // AddArticleRelationsData calls append into the caller's list.
        mList.clear();
        mList = items;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows and rebinds all positions, so a visible header is bound again and
     * reloads its WebView.
     */
    public void AddArticleRelationsData(List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holder for layout_article_detail_header; ButterKnife.bind fills the annotated fields through
     * the matching _ViewBinding class, which throws if a required view is missing.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.webView)
        WebView webView;
        @BindView(R.id.layout_article)
        LinearLayout layout_article;
        @BindView(R.id.layout_aiticle_goods_list)
        LinearLayout layout_aiticle_goods_list;
        @BindView(R.id.layout_article_title)
        LinearLayout layout_article_title;
        @BindView(R.id.iv_acticle_web)
        View iv_acticle_web;

        @BindView(R.id.linear_article_detail_comment)
        LinearLayout linear_article_detail_comment;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.tv_article_comment_num)
        TextView tv_article_comment_num;
        @BindView(R.id.linear_comment_list)
        LinearLayout linear_comment_list;
        @BindView(R.id.layout_more_comment)
        RelativeLayout layout_more_comment;
        @BindView(R.id.tv_all_article_comment)
        TextView tv_all_article_comment;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one related-article row, filled the same way as the header holder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_article_layout)
        RelativeLayout search_article_layout;
        @BindView(R.id.search_article_description)
        TextView search_article_description;
        @BindView(R.id.search_article_image)
        XCRoundRectImageView search_article_image;
        @BindView(R.id.search_video_image)
        ImageView search_video_image;
        @BindView(R.id.search_article_view)
        TextView search_article_view;
        @BindView(R.id.search_article_upvote)
        TextView search_article_upvote;
        @BindView(R.id.txt_article_keyname)
        TextView txt_article_keyname;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The no-data layout has no annotated fields, so binding sets nothing on this holder.
     */
    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 热门推荐
    public void HotSpecialGoodsDisplay(List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> subjectViewGoodsList,
                                       LinearLayout topicLoyout) {
        // Old goods views are cleared first so a rebind doesn't stack duplicates; one new
        // LinearLayout, horizontal by default, then holds a view per goods item.
        topicLoyout.removeAllViews();// 清空
        LinearLayout mLayout = new LinearLayout(mContext);
        // A null or empty list still adds the empty wrapper.
        if (subjectViewGoodsList != null && subjectViewGoodsList.size() != 0) {
            for (final HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods subjectViewGoods : subjectViewGoodsList) {
                View viewGoods = View.inflate(mContext, R.layout.item_hot_new_goods, null);
                final LinearLayout linear_hot_new_goods = (LinearLayout) viewGoods.findViewById(R.id.linear_hot_new_goods);
                final XCRoundRectImageView layout_image = (XCRoundRectImageView) viewGoods.findViewById(R.id.item_new_goods_image);
                layout_image.setRectAdius(15); // 設置弧度
                final TextView tvGoodsName = (TextView) viewGoods.findViewById(R.id.item_new_goods_name);
                final TextView tvGoodsPrice = (TextView) viewGoods.findViewById(R.id.item_new_goods_price);
                tvGoodsName.setText(subjectViewGoods.getGname());
                // The price is shown as supplied after a ¥ sign, with no number formatting.
                tvGoodsPrice.setText("¥" + subjectViewGoods.getGprice());
                // Each goods image is requested at 110 dp square, converted to pixels.
                ImageUtils.initLoadingXiaoShow(mContext, subjectViewGoods.getGimg(),
                        UIUtils.dp2px(110), UIUtils.dp2px(110), layout_image);// 显示图片
                linear_hot_new_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + subjectViewGoods.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
                mLayout.addView(viewGoods);
            }
        }
        topicLoyout.addView(mLayout);
    }

    /**
     * Toggles a follow: without a token it opens login; otherwise a current status of "1" sends
     * "0" and any other value sends "1", together with the user id and the given view.
     */
    private void initFollowData(String customeId, TextView layout_fair_follow, String Follow) {
        String nameStr = SharePreferceUtils.getString("token");
        if (TextUtils.isEmpty(nameStr)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            if (Follow.equals("1")) {
                resourceDatas.homeArticleDisplay("0", customeId, layout_fair_follow);
            } else {
                resourceDatas.homeArticleDisplay("1", customeId, layout_fair_follow);
            }
        }
    }

    /**
     * 初始化webView的数据
     * url url地址
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebViewDate(final ProgressBar progressBar, WebView webView, String url, final View view) {
        // Only the first call disables a WebView; later calls, even with a different WebView from
        // a recreated header, leave it as it is.
        if (!webViewShow) {
            webView.setEnabled(false);
            webViewShow = true;
        }
        WebSettings wetSettings = webView.getSettings();
        // Mixed-content mode is only available from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wetSettings.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存大小
        // The app cache and the database path share one directory under the app's cache dir.
        String appCacheDir = mContext.getCacheDir().getAbsolutePath() + "/appcache";
        wetSettings.setAppCacheEnabled(true);
        wetSettings.setAppCachePath(appCacheDir);
        wetSettings.setSupportZoom(false);
        wetSettings.setBuiltInZoomControls(false);
        wetSettings.setUseWideViewPort(false);
        webView.getSettings().setJavaScriptEnabled(true);
        wetSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        wetSettings.setDomStorageEnabled(true);
        String databasePath = appCacheDir;
        wetSettings.setDatabasePath(databasePath);
        wetSettings.setGeolocationEnabled(true);
        wetSettings.setSaveFormData(true);
        wetSettings.setNeedInitialFocus(true);
        wetSettings.setLoadWithOverviewMode(true);
        wetSettings.setLoadsImagesAutomatically(true);

        // Replaces the LOAD_DEFAULT set above: online, pages load normally; offline, cached copies
        // are used when present.
        if (NetUtils.isNetworkConn()) {
            wetSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            wetSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.onResume();
        webView.loadUrl(url);
        webView.setWebViewClient(new WebChromeClientImpl());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        // One second after setup the given view, the header's iv_acticle_web, is hidden whether or
        // not the page has loaded.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * A WebViewClient that cancels loads with certificate errors, turns link clicks into in-app
     * actions and fades the loading mask.
     */
    private class WebChromeClientImpl extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load instead of continuing past an invalid certificate.
            handler.cancel();//证书无效时停止加载
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("11获得网址", url);
            // Links are only acted on when they carry pritaniaType: login goes to UrltoPageUtil,
            // article_follow needs both followed_user_id and follow, and other types do nothing.
            if (url.contains("pritaniaType")) {
                String type = UIUtils.getValueByName(url, "pritaniaType");
                if (!TextUtils.isEmpty(type)) {
                    String typeUrl = Uri.parse(url).getQueryParameter("id");
                    String userType = Uri.parse(url).getQueryParameter("userType");
                    if (type.equals("login")) {
                        UrltoPageUtil.toPage(url, mContext);
                    } else if (type.equals("article_follow")) {
                        String followed_user_id = Uri.parse(url).getQueryParameter("followed_user_id");
                        String followed_status = Uri.parse(url).getQueryParameter("follow");
                        if (!TextUtils.isEmpty(followed_user_id) && !TextUtils.isEmpty(followed_status)) {
                            // A new TextView that is never attached is passed as the view
                            // argument, so whatever homeArticleDisplay sets on it is never shown.
                            initFollowData(followed_user_id, new TextView(mContext), followed_status);
                        }

                    }
                }
            }
            // Returning true for every URL means the WebView never navigates away from the article
            // on its own.
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //加载是否已经有动画效果
            if(viewMask_loading!=null&& !isload){
                isload= true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 400 ms the mask fades from opaque to clear over 300 ms with no
                        // repeat, and is set GONE right after the animation starts.
                        AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.0f);//渐变动画
                        alphaAni.setDuration(300);
                        alphaAni.setRepeatMode(0);//循环设置
                        alphaAni.setRepeatCount(0);
                        viewMask_loading.startAnimation(alphaAni);
                        viewMask_loading.setVisibility(View.GONE);
                    }
                },400);


            }
        }
    }


    /**
     * 评论列表展示
     */
    public void GoodsCommentDisplay(List<CommentInfo> commentInfos, LinearLayout topicLoyout) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(450, 450);
        LinearLayout linearLayout = new LinearLayout(mContext);
        // Comments stack vertically in one new container that replaces the old contents.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        topicLoyout.removeAllViews();
        if (commentInfos != null && commentInfos.size() != 0) {

            for (int i = 0; i < commentInfos.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_comment, null);
                final UICircleImageView iv_master_image = (UICircleImageView) view.findViewById(R.id.iv_comment_image);
                final TextView mCommentName = (TextView) view.findViewById(R.id.tv_name_comment);
                final TextView mCommentContent = (TextView) view.findViewById(R.id.tv_comment_conent);
                final TextView mCommentTime = (TextView) view.findViewById(R.id.tv_common_times);
                final ImageView mImage = (ImageView) view.findViewById(R.id.layout_image);
                params.setMargins(1, 0, 1, 0);
                final CommentInfo commentInfo = commentInfos.get(i);
                if (commentInfo != null) {
                    if (TextUtils.isEmpty(commentInfo.getAt_cus_name())) {
                        if (!TextUtils.isEmpty(commentInfo.getComment_content())) {
                            mCommentContent.setVisibility(View.VISIBLE);
                            // The content is Base64-decoded and then HTML-escaped, so markup
                            // characters in a comment show as text inside the font tag.
                            String content = TextUtils.htmlEncode(Base64Helper.getFromBase64(commentInfo.getComment_content()));
                            mCommentContent.setText(Html.fromHtml("<font color='#333333'>" + content + "</font>"));
                        } else {
                            // INVISIBLE rather than GONE keeps the row's space in the layout.
                            mCommentContent.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // With a reply target the text reads 回复 @name followed by the content, the
                        // name in its own colour and escaped as well.
                        String replyName = TextUtils.htmlEncode(commentInfo.getAt_cus_name());
                        if (!TextUtils.isEmpty(commentInfo.getComment_content())) {
                            mCommentContent.setVisibility(View.VISIBLE);
                            String content = TextUtils.htmlEncode(Base64Helper.getFromBase64(commentInfo.getComment_content()));
                            mCommentContent.setText(Html.fromHtml("<font color='#333333'>回复 </font>" +
                                    "<font color='#01A48F'>@" + replyName + " </font>" + "<font color='#333333'>" + content + "</font>"));
                        } else {
                            mCommentContent.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(commentInfo.getTime())) {
                        mCommentTime.setVisibility(View.VISIBLE);
                        String strDate = DateFormatUtils.dateFormat(commentInfo.getTime(), mContext);
                        mCommentTime.setText(strDate + "");
                    } else {
                        mCommentTime.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(commentInfo.getNice_name())) {
                        mCommentName.setVisibility(View.VISIBLE);
                        mCommentName.setText("" + commentInfo.getNice_name());
                    } else {
                        mCommentName.setVisibility(View.INVISIBLE);
                    }

                    // Auth type "1" or "2" picks an icon; any other non-empty value shows the
                    // image view with whatever image the layout set.
                    if (!TextUtils.isEmpty(commentInfo.getAuth_type())) {
                        mImage.setVisibility(View.VISIBLE);
                        if (commentInfo.getAuth_type().equals("1")) {
                            mImage.setImageResource(R.mipmap.shequ_middle_icon_normal);
                        } else if (commentInfo.getAuth_type().equals("2")) {
                            mImage.setImageResource(R.mipmap.shequ_dian_icon_normal);
                        }
                    } else {
                        mImage.setVisibility(View.GONE);
                    }

                    // The avatar is loaded at 100 by 100.
                    ImageUtils.initLoadingTouXiangMe(mContext, commentInfo.getThrumb_img(), 100, 100, iv_master_image);// 显示图片
                    iv_master_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The avatar opens the profile screen only when user_type is
                            // non-empty, passing the type and customer id.
                            if (!TextUtils.isEmpty(commentInfo.getUser_type())) {
                                Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                                intent.putExtra("user_type", commentInfo.getUser_type());
                                intent.putExtra("customer_id", commentInfo.getCustomer_id());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
                // A null entry still adds its inflated row, left with the layout's default
                // contents.
                linearLayout.addView(view);
            }
        }
        topicLoyout.addView(linearLayout);
    }

}
