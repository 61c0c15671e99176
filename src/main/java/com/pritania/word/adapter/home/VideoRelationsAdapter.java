/*
 * Feeds a RecyclerView for a video detail page: one header row, then either a single empty-state
 * row or the related articles followed by a load-more footer. getItemViewType maps positions to
 * these four row kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. The header reads the shared videoDetail, mArticGoodleList and mList, while item rows
 * read mList at position minus one. The header's web view is set up and loaded by initWebViewDate,
 * whose client sends tapped links either to the follow toggle or to another screen, and fades out
 * the mask view after the first page finishes. Every data setter except setNomore and setMaskView
 * triggers a full rebind.
 */
package com.pritania.word.adapter.home;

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

import com.bumptech.glide.Glide;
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
import com.pritania.word.view.widget.StretchyTextView;
import com.pritania.word.view.widget.VideoArtcleItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoRelationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 类型
    private static final int TYPE_HEAD = 0;
    /**
     * View-type codes returned by getItemViewType; in onCreateViewHolder any code other than head,
     * no-data or item falls through to the footer layout.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_NODATA = 2;
    private static final int TYPE_FOOT = 3;
    private Context mContext;
    private String isFollow;
    // 是否有更多
    private boolean mNoMore = false;
    /**
     * Post id sent to the comment screen; it stays null until setData supplies it.
     */
    private String post_id;
    /**
     * User level read once from preferences when the adapter is built.
     */
    private String level;
    /**
     * Related articles shown as item rows. setArticleRelationsData replaces this reference with
     * the caller's list, so later appends go into that caller-owned list.
     */
    private List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> mList = new ArrayList<>();
    private HomeArticleDetailEntity.HomeArticleDetail videoDetail;
    /**
     * Overlay faded out after the first web page finishes loading; while it is null, no fade
     * happens.
     */
    private TextView maskView;
    /**
     * Set on the first initWebViewDate call, so the web view is disabled only that once even
     * though the header may be rebound many times.
     */
    private boolean webViewShow = false;
    /**
     * Handler bound to the looper of the thread that builds the adapter; it runs the delayed mask
     * fade.
     */
    private Handler mHandler = new Handler();
    /**
     * Guards the mask fade so it is scheduled only for the first finished page, not for later
     * pages or reloads.
     */
    private boolean isload = false;
    private ResourceDatas resourceDatas;
    /**
     * Goods shown in the header's related-goods section; a null or empty list hides that section.
     */
    private List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> mArticGoodleList;
    /**
     * Widths derived from the screen width in the constructor; width3 sets the size of each square
     * goods thumbnail.
     */
    private int width2;
    private int width3;
    private int screenWidth;

    /**
     * Keeps the context, goods list and detail, reads the user level, and derives widths from the
     * window width. For a 1080-pixel window, width2 is (1080 - 40) / 2 = 520 and width3 is 1080 /
     * 3 - 10 = 350, both in integer arithmetic.
     */
    public VideoRelationsAdapter(Context context, List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> articgoodslist,
                                 HomeArticleDetailEntity.HomeArticleDetail detail) {
        mContext = context;
        this.mArticGoodleList = articgoodslist;
        this.videoDetail = detail;
        level = SharePreferceUtils.getUser_level(context);
        resourceDatas = new ResourceDatas(context);
        // 宽度
        screenWidth = UIManagerUtils.getWindowWidth(context);
        // 两个的宽度
        width2 = (screenWidth - 40) / 2;
        // 三个的宽度
        width3 = (screenWidth / 3) - 10;
    }

    /**
     * 设置视频数据
     *
     * @param detail
     */
    public void setDataDetail(HomeArticleDetailEntity.HomeArticleDetail detail) {
        // Only the detail changes, but notifyDataSetChanged rebinds every row, so the header
        // reloads its web view and rebuilds its goods and comments.
        this.videoDetail = detail;
        notifyDataSetChanged();
    }


    public void setData(List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> articgoodslist, String isPost, HomeArticleDetailEntity.HomeArticleDetail detail) {
        // Replaces goods, post id and detail together; the post_id set here is what the
        // more-comments click sends to the comment screen.
        mArticGoodleList = articgoodslist;
        post_id = isPost;
        videoDetail = detail;
        notifyDataSetChanged();
    }

    public void setNomore(boolean nomore) {
        // Stores the flag without notifying, so the footer text changes only when that row is next
        // bound.
        mNoMore = nomore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each layout is inflated with attach set to false: parent supplies the layout params, and
        // RecyclerView adds the view itself.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_detail_header, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_NODATA) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.myshara_nodata, parent, false);
            holder = new NoDataViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_articlerelations, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind, which is passed to the two-argument overload;
        // otherwise only the first payload is read, as a Map whose "string" entry selects the
        // partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any failure here, such as a non-Map payload, a missing "string" entry or a holder
            // that is not the header, is printed and ignored, and the row stays as it was.
            try {
                String str = (String) ((Map) payloads.get(0)).get("string");
                // For "gz" nothing is redrawn. Any other value refreshes only the header's
                // expandable text from the article content and restores its expanded state from
                // isExan.
                if (!str.equals("gz")) {
                    if (!TextUtils.isEmpty(videoDetail.getArticle().getPost_content())) {
                        ((HeadViewHolder) holder).videotails_stxt.setVisibility(View.VISIBLE);
                        ((HeadViewHolder) holder).videotails_stxt.setContent(videoDetail.getArticle().getPost_content());
                        ((HeadViewHolder) holder).videotails_stxt.setIsExpand(videoDetail.getArticle().isExan());
                    } else {
                        ((HeadViewHolder) holder).videotails_stxt.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, not view type, so a NoDataViewHolder matches no branch and
        // its layout is shown as inflated.
        if (holder instanceof HeadViewHolder) {
            // With no detail set, the header keeps whatever its views showed before.
            if (videoDetail != null) {
                videoDetail.getAuthor_info();
                // 帖子内容
                ArticleInfo article = videoDetail.getArticle();
                if (article != null) {
                    // The web view is reloaded on every header bind while the article URL is
                    // non-empty.
                    if (!TextUtils.isEmpty(article.getUrl())) {
                        initWebViewDate(((HeadViewHolder) holder).videodeitails_head_webview, article.getUrl());
                    }
                }
                if (videoDetail.getComment() != null) {
                    // 评论数据
                    HomeArticleDetailEntity.HomeArticleDetail.CommentListData commentListData = videoDetail.getComment();
                    // A count that is empty or the literal "0" shows the no-comment panel. For a
                    // count of "12", the header reads 评论(12) and the link reads 查看全部12条评论.
                    if (TextUtils.isEmpty(commentListData.getCount()) || commentListData.getCount().equals("0")) {
                        ((HeadViewHolder) holder).layout_commentlist.setVisibility(View.GONE);
                        ((HeadViewHolder) holder).layout_no_comment.setVisibility(View.VISIBLE);
                    } else {
                        ((HeadViewHolder) holder).layout_commentlist.setVisibility(View.VISIBLE);
                        ((HeadViewHolder) holder).layout_no_comment.setVisibility(View.GONE);
                        ((HeadViewHolder) holder).tv_goods_comment_num.setText("评论(" + commentListData.getCount() + ")");
                        ((HeadViewHolder) holder).tv_all_video_comment.setText("查看全部" + commentListData.getCount() + "条评论");
                    }
                    // Comment rows are rebuilt only when the list has entries.
                    if (commentListData.getList() != null && commentListData.getList().size() != 0) {
                        ((HeadViewHolder) holder).initComment(commentListData.getList(), mContext);
                    }
                    // 更多评论
                    ((HeadViewHolder) holder).layout_more_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The token is read at click time, so logging in after the bind takes
                            // effect without a rebind; with no token, the login screen opens
                            // instead.
                            String token = SharePreferceUtils.getString("token");
                            if (!TextUtils.isEmpty(token)) {
                                Intent intent = new Intent(mContext, ArticleCommentActivity.class);
                                // post_id is whatever setData last stored, and is null if setData
                                // was never called.
                                intent.putExtra("key_url", post_id);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                } else {
                    ((HeadViewHolder) holder).layout_commentlist.setVisibility(View.GONE);
                    ((HeadViewHolder) holder).layout_no_comment.setVisibility(View.VISIBLE);
                }
                // 相关推荐
                if (mList.size() > 0) {
                    ((HeadViewHolder) holder).layout_article_title.setVisibility(View.VISIBLE);
                } else {
                    ((HeadViewHolder) holder).layout_article_title.setVisibility(View.GONE);
                }
                // The goods section shows only for a non-null, non-empty goods list, and
                // HotSpecialGoodsDisplay rebuilds its rows on each bind.
                if (videoDetail != null) {
                    if (mArticGoodleList != null) {
                        if (mArticGoodleList.size() != 0) {
                            ((HeadViewHolder) holder).layout_article.setVisibility(View.VISIBLE);
                            HotSpecialGoodsDisplay(mArticGoodleList, ((HeadViewHolder) holder).layout_aiticle_goods_list);
                        } else {
                            ((HeadViewHolder) holder).layout_article.setVisibility(View.GONE);
                        }

                    } else {
                        ((HeadViewHolder) holder).layout_article.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof ItemViewHolder) {
            // Item rows start at position 1, after the header, so position 3 reads mList index 2;
            // index is final so the click listener below can capture it.
            final int index = position - 1;
            final ArticleRelationsEntity.ArticleRelationData.ArticleRelations articleInfo = mList.get(index);
            if (articleInfo != null) {
                if (!TextUtils.isEmpty(articleInfo.getPost_title())) {
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).search_article_description.setText("" + articleInfo.getPost_title());
                } else {
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.GONE);
                }
                // A missing like count or view count displays as zero, and a missing author name
                // falls back to a fixed label.
                if (!TextUtils.isEmpty(articleInfo.getLike_count())) {
                    ((ItemViewHolder) holder).search_article_upvote.setText(articleInfo.getLike_count());
                } else {
                    ((ItemViewHolder) holder).search_article_upvote.setText("0");
                }
                if (!TextUtils.isEmpty(articleInfo.getView_count())) {
                    ((ItemViewHolder) holder).search_article_view.setText(articleInfo.getView_count());
                } else {
                    ((ItemViewHolder) holder).search_article_view.setText("0 ");
                }
                if (!TextUtils.isEmpty(articleInfo.getNice_name())) {
                    ((ItemViewHolder) holder).txt_article_keyname.setText(articleInfo.getNice_name());
                } else {
                    ((ItemViewHolder) holder).txt_article_keyname.setText("茶悦名家");
                }
                // Only an is_video value of exactly "1" shows the video marker; the same test
                // picks the destination screen on click.
                if (!TextUtils.isEmpty(articleInfo.getIs_video()) && articleInfo.getIs_video().equals("1")) {
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(articleInfo.getThumb_img())) {
                    // The thumbnail height keeps a 272:182 width-to-height ratio against the
                    // screen width: 1080 gives 1080 * 182 / 272 = 722.6, which the int cast
                    // truncates to 722.
                    int twohh = (int) ((screenWidth * 182.00) / 272.00);
                    ((ItemViewHolder) holder).search_article_image.setRectAdius(15);
                    ImageUtils.initLoadingZhongShow(mContext, articleInfo.getThumb_img(), screenWidth, twohh, ((ItemViewHolder) holder).search_article_image);
                } else {
                    // With no thumbnail, clearing Glide's pending request and the drawable stops a
                    // recycled row from showing an earlier article's image.
                    Glide.clear(((ItemViewHolder) holder).search_article_image);
                    ((ItemViewHolder) holder).search_article_image.setImageDrawable(null);
                }

                ((ItemViewHolder) holder).search_article_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The zero-based list index is saved as a string in preferences before the
                        // detail screen opens.
                        SharePreferceUtils.saveString("INDEXCOLLECTIOARTICLENNUM", index + "");
                        Intent intent;
                        if (!TextUtils.isEmpty(articleInfo.getIs_video()) && articleInfo.getIs_video().equals("1")) {
                            intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("key_url", articleInfo.getPost_id() + "");
                        } else {
                            intent = new Intent(mContext, ArticleDetailActivity.class);
                            intent.putExtra("key_url", articleInfo.getPost_id() + "");
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            // mNoMore chooses between the end-of-list text with no spinner and a loading label
            // with the spinner shown.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header plus either the empty-state row or the articles plus the footer: an
        // empty list gives 2 rows, and three articles give 5.
        return mList.size() == 0 ? 2 : mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. With no articles, position 1 is the empty-state row.
        // With n articles, positions 1 to n are items and position n + 1 is the footer; for n = 3,
        // position 4 is the footer.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (mList.size() == 0) {
            return TYPE_NODATA;
        } else if (position == mList.size() + 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setArticleRelationsData(List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items) {
        // The current list is emptied before the reference is swapped, so a list handed in by an
        // earlier call is cleared as well; afterwards mList is the items object itself.
        mList.clear();
        mList = items;
        notifyDataSetChanged();
    }

    public void AddArticleRelationsData(List<ArticleRelationsEntity.ArticleRelationData.ArticleRelations> items) {
        // Appends into the current list, which after setArticleRelationsData is the caller's list
        // object; the full rebind also moves the footer past the new rows.
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 商品
     *
     * @param subjectViewGoodsList
     * @param topicLoyout
     */
    public void HotSpecialGoodsDisplay(List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> subjectViewGoodsList, LinearLayout topicLoyout) {
        // Earlier goods views are removed first, because this runs on every header bind. All goods
        // go into one new LinearLayout with its default horizontal orientation, and that layout is
        // added even when the list is empty.
        topicLoyout.removeAllViews();
        LinearLayout mLayout = new LinearLayout(mContext);
        if (subjectViewGoodsList != null && subjectViewGoodsList.size() != 0) {
            for (final HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods subjectViewGoods : subjectViewGoodsList) {
                View viewGoods = View.inflate(mContext, R.layout.item_hot_new_goods, null);
                LinearLayout linear_hot_new_goods = (LinearLayout) viewGoods.findViewById(R.id.linear_hot_new_goods);
                XCRoundRectImageView layout_image = (XCRoundRectImageView) viewGoods.findViewById(R.id.item_new_goods_image);
                layout_image.setRectAdius(15);
                //名称
                TextView tvGoodsName = (TextView) viewGoods.findViewById(R.id.item_new_goods_name);
                //价格
                TextView tvGoodsPrice = (TextView) viewGoods.findViewById(R.id.item_new_goods_price);
                tvGoodsName.setText(subjectViewGoods.getGname());
                // The price is shown as a yuan sign followed by the raw price string.
                tvGoodsPrice.setText("¥" + subjectViewGoods.getGprice());
                // Each thumbnail is loaded as a width3-by-width3 square.
                ImageUtils.initLoadingXiao(mContext, subjectViewGoods.getGimg(), width3, width3, layout_image);
                linear_hot_new_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 添加点击事件
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // Each listener captures its own goods item, so a tap opens that item's
                        // detail screen by its goods id.
                        intent.putExtra("key_url", subjectViewGoods.getGoods_id() + "");
                        mContext.startActivity(intent);
                    }
                });

                mLayout.addView(viewGoods);
            }
        }
        topicLoyout.addView(mLayout);
    }

    /**
     * 获取浮层
     *
     * @param maskView
     */
    public void setMaskView(TextView maskView) {
        // Only stores the reference; the mask is read later, when a page finishes loading.
        this.maskView = maskView;
    }


    /**
     * 文章关注点击
     *
     * @param customeId
     * @param layoutFairFollow
     */
    private void initFollowData(String customeId, final TextView layoutFairFollow, String Follow) {
        // Without a stored token, the login screen opens and no request is made. Otherwise the
        // status sent is the opposite of Follow: "1" sends "0", and any other value sends "1",
        // together with the id and the text view. Follow must be non-null; the shown caller passes
        // it only when it is non-empty.
        String token = SharePreferceUtils.getString("token");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            if (Follow.equals("1")) {
                resourceDatas.homeArticleDisplay("0", customeId, layoutFairFollow);
            } else {
                resourceDatas.homeArticleDisplay("1", customeId, layoutFairFollow);
            }
        }
    }


    /**
     * 用户信息回复评论展示
     *
     * @param commentInfos
     * @param topicLoyout
     */
    public void GoodsCommentDisplay(List<CommentInfo> commentInfos, LinearLayout topicLoyout) {
        // Rows stack in one vertical layout that replaces any previous children. Each entry
        // inflates a comment row, and a null entry still adds its row with the layout's defaults.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(450, 450);
        LinearLayout linearLayout = new LinearLayout(mContext);
        //整个布局以线性布局为主
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        topicLoyout.removeAllViews();
        if (commentInfos != null && commentInfos.size() != 0) {
            for (int i = 0; i < commentInfos.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_comment, null);
                //图像
                UICircleImageView iv_master_image = (UICircleImageView) view.findViewById(R.id.iv_comment_image);
                //名字
                TextView mCommentName = (TextView) view.findViewById(R.id.tv_name_comment);
                // 评论内容
                TextView mCommentContent = (TextView) view.findViewById(R.id.tv_comment_conent);
                //时间
                TextView mCommentTime = (TextView) view.findViewById(R.id.tv_common_times);
                //认证标签
                ImageView mImage = (ImageView) view.findViewById(R.id.layout_image);
                params.setMargins(1, 0, 1, 0);
                final CommentInfo commentInfo = commentInfos.get(i);
                if (commentInfo != null) {
                    // With no reply target, the text is the decoded comment alone; with one, a
                    // reply label and the escaped @name in a second colour come before it.
                    if (TextUtils.isEmpty(commentInfo.getAt_cus_name())) {
                        if (!TextUtils.isEmpty(commentInfo.getComment_content())) {
                            mCommentContent.setVisibility(View.VISIBLE);
                            // Comment text is stored Base64-encoded and is decoded and escaped
                            // before being wrapped in HTML font tags.
                            String contetn = TextUtils.htmlEncode(Base64Helper.getFromBase64(commentInfo.getComment_content()));
                            // Escaping before wrapping means markup in the decoded text is shown
                            // as plain characters, so only the font tags added here act as tags in
                            // Html.fromHtml.
                            mCommentContent.setText(Html.fromHtml("<font color='#333333'>" + contetn + "</font>"));
                        } else {
                            mCommentContent.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // The reply name is escaped in the same way before it is inserted into the
                        // markup.
                        String atName = TextUtils.htmlEncode(commentInfo.getAt_cus_name());
                        if (!TextUtils.isEmpty(commentInfo.getComment_content())) {
                            mCommentContent.setVisibility(View.VISIBLE);
                            String contetn = TextUtils.htmlEncode(Base64Helper.getFromBase64(commentInfo.getComment_content()));
                            mCommentContent.setText(Html.fromHtml("<font color='#333333'>" + "回复 " + "</font>" + "<font color='#F15F1F'>" + "@" + atName + " " + "</font>" + "<font color='#333333'>" + contetn + "</font>"));
                        } else {
                            mCommentContent.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(commentInfo.getTime())) {
                        mCommentTime.setVisibility(View.VISIBLE);
                        // The raw time string is formatted by DateFormatUtils using the context.
                        String tiem = DateFormatUtils.dateFormat(commentInfo.getTime(), mContext);
                        mCommentTime.setText(tiem + "");
                    } else {
                        mCommentTime.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(commentInfo.getNice_name())) {
                        mCommentName.setVisibility(View.VISIBLE);
                        mCommentName.setText(commentInfo.getNice_name() + "");
                    } else {
                        mCommentName.setVisibility(View.INVISIBLE);
                    }
                    // A non-empty auth type shows the badge. "1" and "2" each pick an icon, and
                    // any other value keeps whatever image the inflated layout gave.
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
                    // 用户头像
                    ImageUtils.initLoadingTouXiangMe(mContext, commentInfo.getThrumb_img(), 100, 100, iv_master_image);
                    // Avatar taps open the user's dynamic page only when a user type is present,
                    // and pass the type and the customer id.
                    iv_master_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(commentInfo.getUser_type())) {
                                Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                                intent.putExtra("user_type", commentInfo.getUser_type());
                                intent.putExtra("customer_id", commentInfo.getCustomer_id());
                                mContext.startActivity(intent);
                            }


                        }
                    });
                }
                linearLayout.addView(view);
            }
        }
        topicLoyout.addView(linearLayout);
    }

    /**
     * 加载webview
     *
     * @param webView
     * @param strurl
     */
    public void initWebViewDate(WebView webView, String strurl) {
        // The web view is disabled only on the first call per adapter; later calls skip this
        // because webViewShow stays true.
        if (webViewShow == false) {
            webView.setEnabled(false);
            webViewShow = true;
        }
        WebSettings wetSettings = webView.getSettings();
        // Android 5.0以上允许混合内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The app cache is capped at 8 MB (1024 * 1024 * 8 = 8388608 bytes) and uses the appcache
        // folder under the app cache directory, which the database path shares.
        wetSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appcChePath = mContext.getCacheDir().getAbsolutePath() + "/appcache";
        wetSettings.setAppCacheEnabled(true);
        wetSettings.setAppCachePath(appcChePath);
        wetSettings.setSupportZoom(false);
        wetSettings.setBuiltInZoomControls(false);
        wetSettings.setUseWideViewPort(false);
        // JavaScript and DOM storage are enabled, so page scripts can run and keep data; zoom and
        // wide viewport are turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        wetSettings.setDomStorageEnabled(true);
        wetSettings.setDatabasePath(appcChePath);
        wetSettings.setGeolocationEnabled(true);
        wetSettings.setSaveFormData(true);
        wetSettings.setNeedInitialFocus(true);
        wetSettings.setLoadWithOverviewMode(true);
        wetSettings.setLoadsImagesAutomatically(true);
        // 判断网络，设置不同的缓存模式
        boolean isnetWotok = NetUtils.isNetworkConn();
        // When online, the normal cache policy applies. When offline, a cached copy is used
        // whenever one exists, even if stale, and the network is tried only when none exists.
        if (isnetWotok == true) {
            wetSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            wetSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // onResume is called before the load, so a web view paused earlier starts running again.
        webView.onResume();
        webView.loadUrl(strurl);
        // The custom client handles navigation, SSL and page-finish callbacks for this view; the
        // chrome client's progress callback does nothing.
        webView.setWebViewClient(new WebChromeClientImpl());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);
    }

    /**
     * 跳转连接
     */
    class WebChromeClientImpl extends WebViewClient {
        /**
         * Any SSL error cancels the load instead of continuing it.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 连接拦截
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every path returns true, so the web view never navigates by itself. URLs without a
            // non-empty pritaniaType value are only logged.
            LogUtils.e("11获得网址", url);
            if (url.contains("pritaniaType")) {
                String penetrateType = UIUtils.getValueByName(url, "pritaniaType");
                if (!TextUtils.isEmpty(penetrateType)) {
                    Uri.parse(url).getQueryParameter("id");
                    Uri.parse(url).getQueryParameter("userType");
                    // 关注
                    if (penetrateType.equals("article_follow")) {
                        String followed_user_id = Uri.parse(url).getQueryParameter("followed_user_id");
                        String followed_status = Uri.parse(url).getQueryParameter("follow");
                        if (!TextUtils.isEmpty(followed_user_id) && !TextUtils.isEmpty(followed_status)) {
                            initFollowData(followed_user_id, new TextView(mContext), followed_status);
                        }
                    } else {
                        // Every other type is passed, with the full URL, to UrltoPageUtil.
                        UrltoPageUtil.toPage(url, mContext);
                    }
                }
            }
            return true;
        }

        // 加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The mask fades only if it is set and visible, and only for the first finished page:
            // 400 ms later, a 300 ms fade from opaque to transparent starts and the mask is set to
            // GONE.
            if (maskView != null) {
                if (maskView.getVisibility() == View.VISIBLE) {
                    if (!isload) {
                        isload = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.0f);
                                alphaAni.setDuration(300);
                                alphaAni.setRepeatMode(0);
                                alphaAni.setRepeatCount(0);
                                maskView.startAnimation(alphaAni);
                                maskView.setVisibility(View.GONE);
                            }
                        }, 400);
                    }
                }
            }
            LogUtils.e("test", "视屏内容我加载完了");
        }
    }


    /**
     * Header row holder; its fields are package-private so the binding class in this package can
     * assign them.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        // 回复评论列表
        @BindView(R.id.layout_commentlist)
        LinearLayout layout_commentlist;
        // 点击查看更多评论
        @BindView(R.id.layout_more_comment)
        RelativeLayout layout_more_comment;
        // 暂无评论
        @BindView(R.id.layout_no_comment)
        RelativeLayout layout_no_comment;
        // 帖子详细内容
        @BindView(R.id.videotails_stxt)
        StretchyTextView videotails_stxt;
        // 大咖头像
        @BindView(R.id.layout_big_shot_image)
        UICircleImageView layout_big_shot_image;
        // 大咖是否认证（图片）
        @BindView(R.id.layout_big_shot_vip)
        ImageView layout_big_shot_vip;
        // 大咖昵称
        @BindView(R.id.layout_big_shot_name)
        TextView layout_big_shot_name;
        // 大咖介绍
        @BindView(R.id.layout_big_shot_cust)
        TextView layout_big_shot_cust;
        // 关注大咖
        @BindView(R.id.layout_big_shot_follow)
        TextView layout_big_shot_follow;
        // 帖子标题
        @BindView(R.id.txt_pro_title)
        TextView txt_pro_title;
        // 发布时间
        @BindView(R.id.txt_pro_teme_day)
        TextView txt_pro_teme_day;
        // 浏览量
        @BindView(R.id.txt_pro_play_num)
        TextView txt_pro_play_num;
        // 评论数
        @BindView(R.id.tv_goods_comment_num)
        TextView tv_goods_comment_num;
        // 帖子内容(富文本)
        @BindView(R.id.videodeitails_head_webview)
        WebView videodeitails_head_webview;
        // 评论内容
        @BindView(R.id.layout_video_comment)
        LinearLayout layout_video_comment;
        // 相关商品
        @BindView(R.id.layout_article)
        LinearLayout layout_article;
        // 相关商品列表
        @BindView(R.id.layout_aiticle_goods_list)
        LinearLayout layout_aiticle_goods_list;
        // 相关推荐
        @BindView(R.id.layout_article_title)
        LinearLayout layout_article_title;
        // 全部评论数
        @BindView(R.id.tv_all_video_comment)
        TextView tv_all_video_comment;

        public HeadViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs the matching binding constructor, which fills the fields above
            // or throws if a required view is missing.
            ButterKnife.bind(this, view);
        }

        /**
         * 评论
         */
        public void initComment(List<CommentInfo> commentInfoList, Context mContext) {
            // Earlier comment views are removed so that a rebind replaces them instead of adding
            // more; one item view is then added per comment, in list order.
            if (layout_video_comment.getChildCount() > 0) {
                layout_video_comment.removeAllViews();
            }
            for (int i = 0; i < commentInfoList.size(); i++) {
                VideoArtcleItemView videoArtcleItemView = new VideoArtcleItemView(mContext);
                videoArtcleItemView.setData(commentInfoList.get(i));
                layout_video_comment.addView(videoArtcleItemView);
            }
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_article_layout)
        RelativeLayout search_article_layout;
        // 标题
        @BindView(R.id.search_article_description)
        TextView search_article_description;
        // 图片
        @BindView(R.id.search_article_image)
        XCRoundRectImageView search_article_image;
        // 视频标记
        @BindView(R.id.search_video_image)
        ImageView search_video_image;
        // 浏览量
        @BindView(R.id.search_article_view)
        TextView search_article_view;
        // 点赞次数
        @BindView(R.id.search_article_upvote)
        TextView search_article_upvote;
        // 作者名
        @BindView(R.id.txt_article_keyname)
        TextView txt_article_keyname;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound fields; the empty-state layout is shown as inflated.
     */
    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder, whose spinner and label are switched by mNoMore during binding.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
