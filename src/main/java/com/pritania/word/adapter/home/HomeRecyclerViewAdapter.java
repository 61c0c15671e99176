/*
 * Drives the home feed list: a banner header at position 0, one row per feed entry, and a loading
 * or end footer last. getItemCount and getItemViewType turn the entry list into that shape.
 * onBindViewHolder fills each row from the entry at position - 1 and wires taps to detail,
 * profile, comment and login screens. Like taps share one resourceDatas whose single listener is
 * replaced per request. Banner taps ask the server first, and CheckBannerCallback picks the screen
 * from the reply. setData and setNomore change the state that later binds read.
 */
package com.pritania.word.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.CheckBannerEntity;
import com.pritania.word.bean.DynamicInfo;
import com.pritania.word.bean.HomeAutoImageEntity;
import com.pritania.word.bean.HomeListEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.handler.OnShowUpdateLikeClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.popwindow.GlideImageBannerLoader;
import com.pritania.word.view.widget.UISharedShowView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 首页信息列表显示
 */

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType. onCreateViewHolder builds ArticleViewHolder for both
     * TYPE_VIDEO and TYPE_ARTICLE, with a different layout each. It treats any code it does not
     * name, TYPE_FOOTER included, as the footer.
     */
    private static final int TYPE_HEAD = 0;               //首页轮播
    private static final int TYPE_VIDEO = 1;               //视频
    private static final int TYPE_ARTICLE = 2;               //文章
    private static final int TYPE_ACTIVITY = 3;         //活动
    private static final int TYPE_DYNAMIC = 4;           //动态
    private static final int TYPE_FOOTER = 5;


    /**
     * Inflates every row and starts every screen a tap opens; each Intent here is started from it
     * without extra flags.
     */
    private Context mContext;
    /**
     * Feed entries; entry i is drawn at adapter position i + 1 because position 0 is the header.
     * It must not be null, since getItemCount reads its size on every call.
     */
    private List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> mList;
    /**
     * Read only when the footer row is bound: true shows the end text, false the spinner with the
     * loading text.
     */
    private boolean mNoMore = false;
    /**
     * Banner entries for the header; null or empty leaves the banner unset. The banner tap handler
     * reads this field when the tap happens, not when the header was bound.
     */
    List<HomeAutoImageEntity.AutoImage> banners;
    /**
     * One instance serves every row: it sends article and dynamic like requests and lays out
     * dynamic images. It keeps one like listener at a time, set just before each request.
     */
    private ResourceDatas resourceDatas;
    /**
     * Window width in pixels, read once in the constructor; header, cover and image-grid sizes all
     * derive from it.
     */
    private int screenWidth;
    /**
     * Cell size handed to resourceDatas for dynamic image grids; see the constructor for how it is
     * derived.
     */
    private int width3;


    /**
     * 刷新banner
     */
    public interface RefreshBannerListenner {
        /**
         * Called only when a banner check replies with status "2", so the host can reload the
         * banner list.
         */
        public void refreshBanner();
    }

    /**
     * May stay null; the banner callback tests it before calling, so a missing listener just skips
     * the reload.
     */
    private RefreshBannerListenner mRefreshBannerListenner;

    public void setRefreshBannerListenner(RefreshBannerListenner refreshBannerListenner) {
        this.mRefreshBannerListenner = refreshBannerListenner;
    }

    /**
     * Stores both list references as passed, so a later change to those lists shows on the next
     * count or bind. resourceDatas and the sizes are made here once, so a width change after
     * construction is not picked up.
     */
    public HomeRecyclerViewAdapter(Context context, List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> list, List<HomeAutoImageEntity.AutoImage> banners) {
        this.mContext = context;
        this.mList = list;
        this.banners = banners;
        resourceDatas = new ResourceDatas(context);
        screenWidth = UIManagerUtils.getWindowWidth(context);
        // Three cells plus 70 px of gaps fill the width: a 1080 px screen gives (1080 - 70) / 3 =
        // 336 px, rounded down by integer division.
        width3 = (screenWidth - 70) / 3;
    }

    /**
     * Replaces the feed list and the banners, then notifyDataSetChanged rebinds every row, header
     * and footer included, with the new counts.
     */
    public void setData(List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> parkingSelectList, List<HomeAutoImageEntity.AutoImage> banners) {
        this.mList = parkingSelectList;
        this.banners = banners;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the footer shows the change the next time it is bound, such as after a
     * notify call.
     */
    public void setNomore(boolean noMore) {
        mNoMore = noMore;
    }

    /**
     * Maps each type code to a layout and holder. Article and video rows share ArticleViewHolder,
     * so both layouts must hold every view that holder binds. Any other code falls through to the
     * footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_header, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_article_image, parent, false);
            holder = new ArticleViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_image, parent, false);
            holder = new ArticleViewHolder(view);
        } else if (viewType == TYPE_ACTIVITY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myshare_active, parent, false);
            holder = new EventViewHolder(view);
        } else if (viewType == TYPE_DYNAMIC) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dunameics, parent, false);
            holder = new DynamicViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }


    /**
     * Picks a branch by the holder's class, not by the type code. Feed rows read mList at position
     * - 1, while the header reads banners and the footer reads mNoMore. Click listeners capture
     * position and the row's bean at bind time, so a tap acts on the entry this holder last
     * showed.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {
            ViewGroup.LayoutParams mParamImage = ((HeadViewHolder) holder).rl_home_image.getLayoutParams();
            // The header keeps a 750:300 shape: a 1080 px wide screen gives 1080 * 300.0 / 750.0 =
            // 432 px. The height is set before the empty-banner return, so a header with no
            // banners still takes its space.
            int imageHeight = (int) (screenWidth * 300.0 / 750.0);
            mParamImage.height = imageHeight;
            ((HeadViewHolder) holder).rl_home_image.setLayoutParams(mParamImage);
            // With no banners the Banner widget is left untouched, so nothing is loaded or
            // started.
            if (banners == null || banners.size() == 0) {
                return;
            }
            List<String> bannerLists = new ArrayList<>();
            // Image URLs are added in banner order, so slide i in the widget matches
            // banners.get(i) in the tap handler.
            for (HomeAutoImageEntity.AutoImage imageInfo : banners) {
                bannerLists.add(imageInfo.getMain_pic());
            }
            if (bannerLists == null || bannerLists.size() == 0) {
                return;
            }

            ((HeadViewHolder) holder).mBanner.setImages(bannerLists)
                    .setBannerStyle(1)
                    .setImageLoader(new GlideImageBannerLoader(screenWidth, imageHeight, true))
                    .setDelayTime(5000)
                    .setOnBannerListener(new OnBannerListener() {
                        // The position here is the banner slide index, which hides the row
                        // position of the outer method.
                        @Override
                        public void OnBannerClick(int position) {
                            // A tap only sends a check with the banner id; what opens is decided
                            // later from the server's reply in CheckBannerCallback.
                            HomeAutoImageEntity.AutoImage bannerInfo = banners.get(position);
                            initCheckBanner(bannerInfo.getBanner_id());
                        }
                    })
                    .start();
        } else if (holder instanceof ArticleViewHolder) {
            // Maps adapter position to feed index: position 1 reads mList.get(0). Video rows take
            // this branch too, since they use the same holder.
            HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {

                // Covers keep a 702:400 shape: 1080 * 400.0 / 702.0 = 615.38, cast down to 615 px.
                int screenHeight = (int) (screenWidth * 400.0 / 702.0);
                final ArticleInfo article = forumImageInfo.getArticle();
                // When the entry has no article, nothing below runs and the holder's views keep
                // what they last showed.
                if (article != null) {

                    // An empty nice_name removes the name view (GONE), while an empty cus_sign
                    // below only hides its view (INVISIBLE), so the signature line keeps its
                    // space.
                    if (!TextUtils.isEmpty(article.getNice_name())) {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).text_type_name.setText("" + article.getNice_name());
                    } else {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).text_type_name.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(article.getCus_sign())) {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).text_type_content.setText("" + article.getCus_sign());
                    } else {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                    }
                    // "1" and "2" pick a badge icon. Any other value hides the badge.
                    if (!TextUtils.isEmpty(article.getAuth_type())) {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                        if (article.getAuth_type().equals("1")) {
                            ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                        } else if (article.getAuth_type().equals("2")) {
                            ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                        } else {
                            ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).my_dun_image.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).my_dun_image.setVisibility(View.INVISIBLE);
                    }


                    // A non-empty title is shown in bold; an empty one hides the view but keeps
                    // its space.
                    if (!TextUtils.isEmpty(article.getPost_title())) {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).layout_home_description.setVisibility(View.VISIBLE);
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).layout_home_description.setTypeface(Typeface.DEFAULT_BOLD);
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).layout_home_description.setText("" + article.getPost_title());
                    } else {
                        ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).layout_home_description.setVisibility(View.INVISIBLE);

                    }
                    ((HomeRecyclerViewAdapter.ArticleViewHolder) holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This author tap opens the posts screen with no token check, unlike
                            // the author taps on activity and dynamic rows.
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", article.getUser_type());
                            intent.putExtra("customer_id", article.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    });

                    ((ArticleViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                    // The label reads "视频" only for is_video "1"; any other value, empty included,
                    // shows "文章".
                    if (!TextUtils.isEmpty(article.getIs_video()) && article.getIs_video().equals("1")) {
                        ((ArticleViewHolder) holder).tv_video_article_type.setText("视频");
                        if (!TextUtils.isEmpty(article.getVideo_duration())) {
                            ((ArticleViewHolder) holder).txt_video_time.setVisibility(View.GONE);
                        } else {
                            ((ArticleViewHolder) holder).txt_video_time.setVisibility(View.GONE);
                        }
                    } else {
                        ((ArticleViewHolder) holder).tv_video_article_type.setText("文章");
                    }
                    ((ArticleViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);

                    // The avatar comes from getThrumb_img and the cover further down from
                    // getThumb_img; these are two different getters.
                    ImageUtils.initLoadingTouXiangMe(mContext, article.getThrumb_img(), 100, 100, ((ArticleViewHolder) holder).layout_dunameices_image);

                    ((ArticleViewHolder) holder).linear_home_layout_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // indexNum saves the feed index, not the adapter position: a tap on
                            // position 3 saves "2". The position is the value captured when this
                            // row was bound.
                            int positions = position - 1;
                            SharePreferceUtils.saveString("indexNum", positions + "");
                            // Only is_video "1" opens the video screen, as getItemViewType picks the
                            // video layout only for exactly "1". Any other or missing is_video opens
                            // the article screen.
                            if ("1".equals(article.getIs_video())) {
                                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                intent.putExtra("key_url", article.getPost_id() + "");
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("key_url", article.getPost_id() + "");
                                mContext.startActivity(intent);
                            }

                        }
                    });

                    // post_content goes through Html.fromHtml, so markup in it is rendered as
                    // formatting, not shown as text.
                    if (!TextUtils.isEmpty(article.getPost_content())) {
                        ((ArticleViewHolder) holder).layout_home_article_content.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).layout_home_article_content.setText(Html.fromHtml("" + article.getPost_content()));
                    } else {
                        ((ArticleViewHolder) holder).layout_home_article_content.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(article.getPost_date())) {
                        // The raw post_date is turned into display text by DateFormatUtils with
                        // the context; the time view is set only when a date is present.
                        String format = DateFormatUtils.dateFormat(article.getPost_date(), mContext);
                        ((ArticleViewHolder) holder).article_time.setText("" + format);


                    }
                    // The view's height is set to the computed cover height before the load, and
                    // the loader is given the same screenWidth by screenHeight size.
                    ViewGroup.LayoutParams mParamImage = ((ArticleViewHolder) holder).layout_home_image.getLayoutParams();
                    mParamImage.height = screenHeight;
                    ((ArticleViewHolder) holder).layout_home_image.setLayoutParams(mParamImage);
                    ImageUtils.initLoadingZhongShow(mContext, article.getThumb_img(), screenWidth, screenHeight, ((ArticleViewHolder) holder).layout_home_image);


                    // An empty view_count writes blank text, so a recycled holder doesn't keep
                    // another row's count.
                    if (!TextUtils.isEmpty(article.getView_count())) {
                        ((ArticleViewHolder) holder).article_view.setText(article.getView_count());
                    } else {
                        ((ArticleViewHolder) holder).article_view.setText("");
                    }

                    // The like button is wired only when like_count is non-empty and is_like is
                    // "0". Any other or missing is_like shows the pressed icon.
                    if (!TextUtils.isEmpty(article.getLike_count())) {
                        ((ArticleViewHolder) holder).tv_article_thumbs.setText("" + article.getLike_count());
                        if ("0".equals(article.getIs_like())) {
                            ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            // finalHolder1 is the same holder, cast once for the reply callback.
                            // Setting the click listener below also makes the view clickable
                            // again, since Android's setOnClickListener does so. A holder that an
                            // earlier liked row disabled therefore takes taps again.
                            ArticleViewHolder finalHolder1 = (ArticleViewHolder) holder;
                            ((ArticleViewHolder) holder).rllayout_thumbs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // With no saved token the tap opens login and sends no
                                    // request.
                                    String token = SharePreferceUtils.getString("token");
                                    if (TextUtils.isEmpty(token)) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        // The listener is placed on the adapter-wide resourceDatas
                                        // just before the request, so the reply updates this row's
                                        // article, and its views while the holder still shows it.
                                        // A later tap on another row replaces it.
                                        resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                            @Override
                                            public void onUpdateLikeClick(String resultList) {
                                                // Only a reply of "1" counts as a new like; any
                                                // other reply leaves the bean and the views
                                                // unchanged.
                                                if (!TextUtils.isEmpty(resultList) && resultList.equals("1")) {
                                                    article.setIs_like(resultList);
                                                    // like_count must hold a plain integer or
                                                    // Integer.parseInt throws; "12" becomes "13". The
                                                    // bean is updated even if the holder has moved on,
                                                    // so the next bind of this entry shows the new
                                                    // count.
                                                    int praise = Integer.parseInt(article.getLike_count());
                                                    article.setLike_count((praise + 1) + "");
                                                    // The views change only while the holder still sits
                                                    // at the position it was bound for; once recycled to
                                                    // another row they belong to that row and are left
                                                    // alone.
                                                    if (holder.getAdapterPosition() == position) {
                                                        ((ArticleViewHolder) holder).tv_article_thumbs.setText(praise + 1 + "");
                                                        ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                        // After a successful like the button stops taking
                                                        // taps, matching the pressed icon.
                                                        finalHolder1.rllayout_thumbs.setClickable(false);
                                                    }
                                                }
                                            }
                                        });
                                        // Sends the current is_like, which is "0" on this path,
                                        // with the post id; the reply comes back through the
                                        // listener set just above.
                                        resourceDatas.updateArticleLikeCount(article.getIs_like(), article.getPost_id());
                                    }
                                }
                            });
                        } else {
                            ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                            ((ArticleViewHolder) holder).rllayout_thumbs.setClickable(false);

                        }
                    } else {
                        ((ArticleViewHolder) holder).tv_article_thumbs.setText("");
                        ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((ArticleViewHolder) holder).rllayout_thumbs.setOnClickListener(null);
                    }
                }
            }
        } else if (holder instanceof EventViewHolder) {
            // Same mapping as the article branch: adapter position 1 reads mList.get(0).
            HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {
                ((EventViewHolder) holder).view_line1.setVisibility(View.GONE);
                ((EventViewHolder) holder).view_line2.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);

                ((EventViewHolder) holder).tv_video_article_type.setText("活动");
                ((EventViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);
                // Held in a final local so the tap handlers below read the bean from this bind.
                final ActiviteInfo activiteInfo = forumImageInfo.getActivity();
                // Empty title and address both write blank text, so a recycled holder drops the
                // earlier row's values.
                if (!TextUtils.isEmpty(activiteInfo.getTitle())) {
                    ((EventViewHolder) holder).active_description.setText("" + activiteInfo.getTitle());
                } else {
                    ((EventViewHolder) holder).active_description.setText("");
                }
                // Same visibility rule as the article row: empty name is GONE, empty signature is
                // INVISIBLE.
                if (!TextUtils.isEmpty(activiteInfo.getNice_name())) {
                    ((EventViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).text_type_name.setText("" + activiteInfo.getNice_name());
                } else {
                    ((EventViewHolder) holder).text_type_name.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(activiteInfo.getCus_sign())) {
                    ((EventViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).text_type_content.setText("" + activiteInfo.getCus_sign());
                } else {
                    ((EventViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(activiteInfo.getAddress())) {
                    ((EventViewHolder) holder).active_address.setText("" + activiteInfo.getAddress());
                } else {
                    ((EventViewHolder) holder).active_address.setText("");
                }
                // Avatar is loaded at 100 by 100 pixels into the circular image view.
                ImageUtils.initLoadingTouXiangMe(mContext, activiteInfo.getThrumb_img(), 100, 100, ((EventViewHolder) holder).layout_dunameices_image);
                ((EventViewHolder) holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the article row, an empty saved token sends this author tap to
                        // login instead of the profile.
                        String token = SharePreferceUtils.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", activiteInfo.getUser_type());
                            intent.putExtra("customer_id", activiteInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Only starttime decides whether the range shows; endtime is appended as it is
                // after the "——" separator.
                if (!TextUtils.isEmpty(activiteInfo.getStarttime())) {
                    ((EventViewHolder) holder).active_time.setText(activiteInfo.getStarttime() + "——" + activiteInfo.getEndtime());
                } else {
                    ((EventViewHolder) holder).active_time.setText("");
                }
                // Same badge rule as the article row: "1" and "2" pick an icon, any other value or
                // an empty one hides the badge but keeps its space.
                if (!TextUtils.isEmpty(activiteInfo.getAuth_type())) {
                    ((EventViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                    if (activiteInfo.getAuth_type().equals("1")) {
                        ((EventViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (activiteInfo.getAuth_type().equals("2")) {
                        ((EventViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((EventViewHolder) holder).my_dun_image.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((EventViewHolder) holder).my_dun_image.setVisibility(View.INVISIBLE);
                }
                ((EventViewHolder) holder).active_type.setText("");
                ((EventViewHolder) holder).active_type.setBackgroundResource(0);
                // The badge text and background were cleared just above, so an empty or unlisted
                // status leaves an empty badge rather than the previous row's. Codes "1" to "6"
                // each set a text and background, and only "1" also sets the text color.
                if (!TextUtils.isEmpty(activiteInfo.getStatus())) {
                    if (activiteInfo.getStatus().equals("1")) {
                        ((EventViewHolder) holder).active_type.setText("报名中");
                        ((EventViewHolder) holder).active_type.setTextColor(Color.parseColor("#fbfffb"));
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_01);
                    } else if (activiteInfo.getStatus().equals("2")) {
                        ((EventViewHolder) holder).active_type.setText("已结束");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_45);
                    } else if (activiteInfo.getStatus().equals("3")) {
                        ((EventViewHolder) holder).active_type.setText("审核中");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_e7);
                    } else if (activiteInfo.getStatus().equals("4")) {
                        ((EventViewHolder) holder).active_type.setText("审核失败");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                    } else if (activiteInfo.getStatus().equals("5")) {
                        ((EventViewHolder) holder).active_type.setText("报名已满");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                    } else if (activiteInfo.getStatus().equals("6")) {
                        ((EventViewHolder) holder).active_type.setText("已删除");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                    }
                }

                ((EventViewHolder) holder).active_image.setRectAdius(5);
                // The corner radius is set to 5 before the cover is loaded at 300 by 220 pixels.
                ImageUtils.initLoadingArticle(mContext, activiteInfo.getCover(), 300, 220, ((EventViewHolder) holder).active_image);

                ((EventViewHolder) holder).active_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only statuses "1", "2" and "5" open the detail screen; a tap on any
                        // other status, or an empty one, does nothing.
                        if (!TextUtils.isEmpty(activiteInfo.getStatus()))
                            if (activiteInfo.getStatus().equals("1") || activiteInfo.getStatus().equals("2") || activiteInfo.getStatus().equals("5")) {
                                Intent intent = new Intent(mContext, EventDetailActivity.class);
                                intent.putExtra("activity_id", activiteInfo.getActivity_id());
                                mContext.startActivity(intent);
                            }
                    }
                });
            }
        } else if (holder instanceof DynamicViewHolder) {
            // Same mapping as the other feed rows: adapter position 1 reads mList.get(0).
            HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {
                // Final so the many tap handlers and the like callback below share this bind's
                // bean.
                final DynamicInfo dynamics = forumImageInfo.getDynamic();
                if (dynamics != null) {
                    // The time view is set only when post_time is present.
                    if (!TextUtils.isEmpty(dynamics.getPost_time())) {
                        String format = DateFormatUtils.dateFormat(dynamics.getPost_time(), mContext);
                        ((DynamicViewHolder) holder).tv_choiceness_times.setText("" + format);
                    }

                    if (!TextUtils.isEmpty(dynamics.getContent())) {
                        ((DynamicViewHolder) holder).dunameices_content.setVisibility(View.VISIBLE);

                        // Content arrives Base64 encoded and is decoded by Base64Helper before it
                        // is shown.
                        String content = Base64Helper.getFromBase64(dynamics.getContent());



                        ((DynamicViewHolder) holder).dunameices_content.setText(content);
                    } else {
                        ((DynamicViewHolder) holder).dunameices_content.setVisibility(View.GONE);
                    }
                    // Here an empty name is INVISIBLE, keeping its space, where the article and
                    // activity rows use GONE.
                    if (!TextUtils.isEmpty(dynamics.getNice_name())) {
                        ((DynamicViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                        ((DynamicViewHolder) holder).text_type_name.setText("" + dynamics.getNice_name());
                    } else {
                        ((DynamicViewHolder) holder).text_type_name.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(dynamics.getCus_sign())) {
                        ((DynamicViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                        ((DynamicViewHolder) holder).text_type_content.setText("" + dynamics.getCus_sign());
                    } else {
                        ((DynamicViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                    }

                    ((DynamicViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).tv_video_article_type.setText("动态");
                    ((DynamicViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);


                    // Location is hidden both when empty and when it holds the literal text
                    // "(null)".
                    if (!TextUtils.isEmpty(dynamics.getLocation()) && !dynamics.getLocation().equals("(null)")) {
                        ((DynamicViewHolder) holder).linear_location.setVisibility(View.VISIBLE);
                        ((DynamicViewHolder) holder).dunameices_location.setText("" + dynamics.getLocation());
                    } else {
                        ((DynamicViewHolder) holder).linear_location.setVisibility(View.GONE);
                    }
                    // The badge goes through layout_image, bound to the my_dun_image id. Unlike
                    // the article row, an empty or unlisted auth_type removes it (GONE).
                    if (!TextUtils.isEmpty(dynamics.getAuth_type())) {
                        ((DynamicViewHolder) holder).layout_image.setVisibility(View.VISIBLE);
                        if (dynamics.getAuth_type().equals("1")) {
                            ((DynamicViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                        } else if (dynamics.getAuth_type().equals("2")) {
                            ((DynamicViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                        } else {
                            ((DynamicViewHolder) holder).layout_image.setVisibility(View.GONE);
                        }
                    } else {
                        ((DynamicViewHolder) holder).layout_image.setVisibility(View.GONE);
                    }
                    ImageUtils.initLoadingTouXiangMe(mContext, dynamics.getThrumb_img(), 100, 100, ((DynamicViewHolder) holder).layout_dunameices_image);

                    ((DynamicViewHolder) holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both paths share the one startActivity below: no token picks login,
                            // otherwise the profile screen with user_type and customer_id.
                            String token = SharePreferceUtils.getString("token");
                            Intent intent;
                            if (TextUtils.isEmpty(token)) {
                                intent = new Intent(mContext, LoginActivity.class);
                            } else {
                                intent = new Intent(mContext, MyPostDynamicActivity.class);
                                intent.putExtra("user_type", dynamics.getUser_type());
                                intent.putExtra("customer_id", dynamics.getCustomer_id());
                            }
                            mContext.startActivity(intent);
                        }
                    });


                    // An empty comment_num hides the count but keeps its space.
                    if (!TextUtils.isEmpty(dynamics.getComment_num())) {
                        ((DynamicViewHolder) holder).dunameices_comment.setVisibility(View.VISIBLE);
                        ((DynamicViewHolder) holder).dunameices_comment.setText("" + dynamics.getComment_num());
                    } else {
                        ((DynamicViewHolder) holder).dunameices_comment.setVisibility(View.INVISIBLE);
                    }
                    ((DynamicViewHolder) holder).linear_layout_dunameics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String token = SharePreferceUtils.getString("token");
                            // A tap needs a token and a non-empty dynamic_id; with a token but no
                            // id it does nothing. Before opening comments it saves the feed index
                            // to indexNum, as the article tap does.
                            if (!TextUtils.isEmpty(token)) {
                                if (!TextUtils.isEmpty(dynamics.getDynamic_id())) {
                                    int positions = position - 1;
                                    SharePreferceUtils.saveString("indexNum", positions + "");
                                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                                    intent.putExtra("key_url", dynamics.getDynamic_id());
                                    mContext.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    ((DynamicViewHolder) holder).linear_dunameices_share.setVisibility(View.VISIBLE);

                    // 分享
                    ((DynamicViewHolder) holder).linear_dunameices_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String token = SharePreferceUtils.getString("token");

                            // Sharing needs a saved token; without one the tap opens login and no
                            // dialog is built.
                            if (!TextUtils.isEmpty(token)) {
                                LogUtils.e("test", "yijingdenglule ");
                                initDynamicShare(dynamics);
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    ((DynamicViewHolder) holder).mLinearChoicess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mLinearChoicess repeats the body tap above step for step, so the
                            // comment area and the body open the same comment screen.
                            String token = SharePreferceUtils.getString("token");
                            if (!TextUtils.isEmpty(token)) {
                                if (!TextUtils.isEmpty(dynamics.getDynamic_id())) {
                                    int positions = position - 1;
                                    SharePreferceUtils.saveString("indexNum", positions + "");
                                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                                    intent.putExtra("key_url", dynamics.getDynamic_id());
                                    mContext.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    ((DynamicViewHolder) holder).layout_dunameices_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Avatar tap opens the profile only when user_type is non-empty, and
                            // does not check for a token.
                            if (!TextUtils.isEmpty(dynamics.getUser_type())) {
                                Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                                intent.putExtra("user_type", dynamics.getUser_type());
                                intent.putExtra("customer_id", dynamics.getCustomer_id());
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    // getImgs is read twice and both results go to resourceDatas as the source
                    // list and the display list.
                    List<String> cover_list = dynamics.getImgs();
                    List<String> cover_list_source = dynamics.getImgs();

                    // Layout by image count: 1 uses choicenesOneDisplay, 2 or 3 use
                    // choicenesTwoDisplay, and 4 or more use choicenesDisplay with 3. Each call
                    // gets width3, such as 336 px on a 1080 px screen. No images removes the grid.
                    if (cover_list != null && cover_list.size() != 0) {
                        ((DynamicViewHolder) holder).choiceness_relative_layout.setVisibility(View.VISIBLE);
                        if (cover_list.size() == 1) {
                            resourceDatas.choicenesOneDisplay(cover_list_source, cover_list, width3, ((DynamicViewHolder) holder).choiceness_relative_layout);
                        } else if (cover_list.size() == 2) {
                            resourceDatas.choicenesTwoDisplay(cover_list_source, cover_list, width3, ((DynamicViewHolder) holder).choiceness_relative_layout);
                        } else if (cover_list.size() == 3) {
                            resourceDatas.choicenesTwoDisplay(cover_list_source, cover_list, width3, ((DynamicViewHolder) holder).choiceness_relative_layout);
                        } else if (cover_list.size() == 4) {
                            resourceDatas.choicenesDisplay(cover_list_source, cover_list, 3, width3, ((DynamicViewHolder) holder).choiceness_relative_layout);
                        } else {
                            resourceDatas.choicenesDisplay(cover_list_source, cover_list, 3, width3, ((DynamicViewHolder) holder).choiceness_relative_layout);
                        }
                    } else {
                        ((DynamicViewHolder) holder).choiceness_relative_layout.setVisibility(View.GONE);
                    }

                    if (dynamics != null) {
                        // With no like_count the count is blank, the icon normal and the listener
                        // removed. Otherwise is_like "0" wires the like tap. Another non-empty
                        // value shows the pressed icon and stops taps, and an empty is_like shows
                        // the normal icon with no listener.
                        if (!TextUtils.isEmpty(dynamics.getLike_count())) {
                            ((DynamicViewHolder) holder).dunameices_thumbs_num.setText("" + dynamics.getLike_count());
                            if (!TextUtils.isEmpty(dynamics.getIs_like())) {
                                if (dynamics.getIs_like().equals("0")) {
                                    ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                                    // finalHolder is the same holder, cast once for the reply
                                    // callback; setting the listener below also makes the view
                                    // clickable again.
                                    DynamicViewHolder finalHolder = (DynamicViewHolder) holder;
                                    ((DynamicViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            String token = SharePreferceUtils.getString("token");
                                            if (TextUtils.isEmpty(token)) {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            } else {
                                                resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                                    @Override
                                                    public void onUpdateLikeClick(String resultList) {
                                                        // Only a reply of "1" counts as a new like; any
                                                        // other reply changes nothing.
                                                        if (!TextUtils.isEmpty(resultList) && resultList.equals("1")) {
                                                            dynamics.setIs_like(resultList);
                                                            // like_count must parse as an int or
                                                            // Integer.parseInt throws; "7" becomes "8". The bean
                                                            // keeps the new count even if the holder was
                                                            // recycled.
                                                            int praise = Integer.parseInt(dynamics.getLike_count());
                                                            dynamics.setLike_count((praise + 1) + "");
                                                            // Views are touched only while the holder is still
                                                            // at the bound position; otherwise they now show a
                                                            // different row.
                                                            if (holder.getAdapterPosition() == position) {
                                                                ((DynamicViewHolder) holder).dunameices_thumbs_num.setText(praise + 1 + "");
                                                                ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                                finalHolder.dunameices_linear_thumbs.setClickable(false);
                                                            }
                                                        }
                                                    }
                                                });
                                                // Sends the current is_like, "0" here, with the
                                                // dynamic id; the reply arrives through the listener
                                                // set just above, which a later like tap on any row
                                                // replaces.
                                                resourceDatas.updateDynamicLikeCount(dynamics.getIs_like(), dynamics.getDynamic_id());
                                            }
                                        }
                                    });
                                } else {
                                    ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                    ((DynamicViewHolder) holder).dunameices_linear_thumbs.setClickable(false);
                                }
                            } else {
                                ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                                ((DynamicViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(null);
                                ((DynamicViewHolder) holder).dunameices_linear_thumbs.setClickable(true);
                            }
                        } else {
                            ((DynamicViewHolder) holder).dunameices_thumbs_num.setText("");
                            ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            ((DynamicViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(null);
                        }
                    }
                }
            }
        } else if (holder instanceof FootViewHolder) {
            // With mNoMore set, the spinner is removed and the end string from resources shows;
            // otherwise the spinner shows with "加载中...".
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    /**
     * Only a non-empty banner_id sends a check; an empty one makes the tap do nothing. Each check
     * gets a new CheckBannerCallback.
     */
    private void initCheckBanner(String banner_id) {
        if (!TextUtils.isEmpty(banner_id)) {
            PritaNiaManager.getInstance(null).appCheckBanner(banner_id, new CheckBannerCallback());
        }
    }

    /**
     * Turns the banner-check reply into an action on the adapter's context and refresh listener.
     * Network and code errors are only logged, so a failed check opens nothing.
     */
    private class CheckBannerCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "检查banner接口失败的回调   :" + e.toString());
        }

        @Override
        public void onCodeError(String code, String message) {

            // The base handling runs first, then the code and message are logged.
            super.onCodeError(code, message);
            LogUtils.e("test", "检查banner接口失败的回调   :" + code + "   " + message);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "检查banner接口成功的回调   :" + response);
            try {
                // The raw reply goes to GsonUtils.getJsonToLogin with the context before it is
                // parsed into a CheckBannerEntity.
                GsonUtils.getJsonToLogin(response, mContext);
                CheckBannerEntity checkBannerEntity = GsonUtils.getSingleBean(response, CheckBannerEntity.class);
                // Only code 200 with data goes on; any other reply does nothing beyond the log
                // line above.
                if (checkBannerEntity.getCode() == 200 && checkBannerEntity.getData() != null) {
                    CheckBannerEntity.CheckBanner bannerInfo = checkBannerEntity.getData();
                    // status picks the action. "0" logs the click and opens the target, "1" shows
                    // the message and opens login, and "2" shows the message and asks the listener
                    // to reload banners. Any other status does nothing.
                    if (bannerInfo.getStatus().equals("0")) {
                        // The click is logged before type is tested, so it is logged even when
                        // type is empty and no screen opens.
                        PritaNiaManager.getInstance(null).logClickCount("1", "3", "2", bannerInfo.getBanner_id() + "");
                        // type picks the screen, and banner_link is passed on as its id or
                        // address. It goes out as key_url for most types, as activity_id for
                        // "activity" and as customer_id for "shop_home".
                        if (!TextUtils.isEmpty(bannerInfo.getType())) {
                            if (bannerInfo.getType().equals("article")) {
                                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("key_url", bannerInfo.getBanner_link() + "");
                                mContext.startActivity(intent);
                            } else if (bannerInfo.getType().equals("goods")) {
                                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                intent.putExtra("key_url", bannerInfo.getBanner_link() + "");
                                mContext.startActivity(intent);
                            } else if (bannerInfo.getType().equals("subject")) {
                                Intent intent = new Intent(mContext, SpecialActivity.class);
                                intent.putExtra("key_url", bannerInfo.getBanner_link() + "");
                                mContext.startActivity(intent);
                            } else if (bannerInfo.getType().equals("video")) {
                                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                intent.putExtra("key_url", bannerInfo.getBanner_link() + "");
                                mContext.startActivity(intent);
                            } else if (bannerInfo.getType().equals("url")) {
                                // A "url" banner opens the web view with banner_link, the banner
                                // name as title, and the banner's share data as a Serializable
                                // under "share".
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("key_url", bannerInfo.getBanner_link() + "");
                                intent.putExtra("key_title", bannerInfo.getBanner_name());
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("share", bannerInfo.getShare());
                                intent.putExtras(mBundle);
                                mContext.startActivity(intent);
                            } else if (bannerInfo.getType().equals("activity")) {
                                Intent intent = new Intent(mContext, EventDetailActivity.class);
                                intent.putExtra("activity_id", bannerInfo.getBanner_link() + "");
                                mContext.startActivity(intent);
                            } else if (bannerInfo.getType().equals("shop_home")) {
                                Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                                intent.putExtra("customer_id", bannerInfo.getBanner_link() + "");
                                intent.putExtra("user_type", bannerInfo.getUser_type() + "");
                                mContext.startActivity(intent);
                            } else {
                                // Any other non-empty type is handled exactly like "url", so an
                                // unlisted type still opens banner_link in the web view.
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("key_url", bannerInfo.getBanner_link() + "");
                                intent.putExtra("key_title", bannerInfo.getBanner_name());
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("share", bannerInfo.getShare());
                                intent.putExtras(mBundle);
                                mContext.startActivity(intent);
                            }
                        }
                    } else if (bannerInfo.getStatus().equals("1")) {
                        // 提示并跳转登录页面
                        ToastUtil.showMessage(mContext, "" + bannerInfo.getMessage());
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);

                    } else if (bannerInfo.getStatus().equals("2")) {
                        // 提示并刷新banner
                        ToastUtil.showMessage(mContext, "" + bannerInfo.getMessage());
                        // The reload happens only if a listener was set; otherwise the user sees
                        // just the message.
                        if (mRefreshBannerListenner != null) {
                            mRefreshBannerListenner.refreshBanner();
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only printed, and nothing opens.
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the header and footer around the entries. Ten entries give 12 rows: 0 is the header,
     * 1 to 10 the entries, 11 the footer. With no entries it gives 2 rows (header, footer) when
     * banners exist, and 0 when there are none.
     */
    @Override
    public int getItemCount() {
        return mList.size() == 0 ? (banners == null || banners.size() == 0 ? 0 : 2) : mList.size() + 2;
    }

    /**
     * The footer test runs first, so with no entries and a count of 2, position 1 is the footer,
     * not an entry. An entry of type "article" becomes TYPE_VIDEO when its article's is_video is
     * "1", else TYPE_ARTICLE. Type "activity" becomes TYPE_ACTIVITY, and any other type, null
     * included, is TYPE_DYNAMIC.
     */
    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : position == 0 ? TYPE_HEAD :
                "article".equals(mList.get(position - 1).getType()) ? (!TextUtils.isEmpty(mList.get(position - 1).getArticle().getIs_video()) && mList.get(position - 1).getArticle().getIs_video().equals("1") ? TYPE_VIDEO : TYPE_ARTICLE) :
                        "activity".equals(mList.get(position - 1).getType()) ? TYPE_ACTIVITY : TYPE_DYNAMIC;
    }

    /**
     * Holds the banner widget and the container whose height the header bind sets.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_homefragment_banner)
        Banner mBanner;
        @BindView(R.id.rlayout_home_image)
        RelativeLayout rl_home_image;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching view binding, which throws if the header layout
            // lacks either id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Serves both article and video rows, so both layouts must hold all of these ids. The row's
     * tap, like and author views are wired in onBindViewHolder.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_home_layout_big)
        LinearLayout linear_home_layout_big;
        @BindView(R.id.layout_home_description)
        TextView layout_home_description;

        @BindView(R.id.layout_home_article_content)
        TextView layout_home_article_content;

        @BindView(R.id.layout_home_article_image)
        XCRoundRectImageView layout_home_image;
        @BindView(R.id.article_time)
        TextView article_time;
        @BindView(R.id.article_view)
        TextView article_view;
        @BindView(R.id.iv_article_thumbs)
        ImageView iv_article_thumbs;
        @BindView(R.id.tv_article_thumbs)
        TextView tv_article_thumbs;
        @BindView(R.id.linear_rllayout_thumbs)
        LinearLayout rllayout_thumbs;
        @BindView(R.id.layout_follow_follow)
        TextView layout_follow_follow;
        @BindView(R.id.tv_video_article_type)
        TextView tv_video_article_type;
        @BindView(R.id.txt_video_time)
        TextView txt_video_time;
        @BindView(R.id.layout_dunameices_image)
        ImageView layout_dunameices_image;
        @BindView(R.id.layout_follow)
        RelativeLayout layout_follow;
        @BindView(R.id.my_dun_image)
        ImageView my_dun_image;
        @BindView(R.id.text_type_name)
        TextView text_type_name;
        @BindView(R.id.text_type_content)
        TextView text_type_content;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            // Binding throws here if the inflated layout lacks any of the ids above.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds name, content, view-count and like views for a row of this kind, filled by
     * ButterKnife.bind like the other holders.
     */
    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_home_click)
        LinearLayout layout_home_click;
        @BindView(R.id.home_special_name)
        TextView home_special_name;
        @BindView(R.id.home_special_content)
        TextView home_special_content;
        @BindView(R.id.llinear_special_layout)
        LinearLayout llinear_special_layout;
        @BindView(R.id.special_view_num)
        TextView special_view;
        @BindView(R.id.special_thumbs_num)
        TextView special_thumbs;
        @BindView(R.id.rllayout_thumbs)
        LinearLayout rllayout_thumbs;
        @BindView(R.id.iv_special_thumbs)
        ImageView iv_special_thumbs;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds an activity row: cover, status badge, time range, address, dividers and the author
     * strip.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.active_layout)
        RelativeLayout active_layout;
        @BindView(R.id.active_image)
        XCRoundRectImageView active_image;
        @BindView(R.id.active_type)
        TextView active_type;
        @BindView(R.id.active_time)
        TextView active_time;
        @BindView(R.id.active_description)
        TextView active_description;
        @BindView(R.id.active_address)
        TextView active_address;
        @BindView(R.id.view_line1)
        View view_line1;
        @BindView(R.id.view_line2)
        View view_line2;
        @BindView(R.id.layout_follow_follow)
        TextView layout_follow_follow;
        @BindView(R.id.tv_video_article_type)
        TextView tv_video_article_type;
        @BindView(R.id.layout_dunameices_image)
        UICircleImageView layout_dunameices_image;
        @BindView(R.id.my_dun_image)
        ImageView my_dun_image;
        @BindView(R.id.text_type_name)
        TextView text_type_name;
        @BindView(R.id.text_type_content)
        TextView text_type_content;
        @BindView(R.id.layout_follow)
        RelativeLayout layout_follow;

        public EventViewHolder(View itemView) {
            super(itemView);
            // Binding throws if the activity layout lacks any listed id or has a view of another
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a dynamic row: text, location, image grid, comment, like and share controls and the
     * author strip.
     */
    public static class DynamicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tip_dunameics_times)
        TextView tv_choiceness_times;
        @BindView(R.id.dunameices_content)
        TextView dunameices_content;
        @BindView(R.id.dunameices_layout)
        LinearLayout choiceness_relative_layout;
        @BindView(R.id.dunameices_location)
        TextView dunameices_location;
        @BindView(R.id.linear_location)
        LinearLayout linear_location;
        @BindView(R.id.my_dun_image)
        ImageView layout_image;
        @BindView(R.id.rllayout_comment)
        LinearLayout mLinearChoicess;
        @BindView(R.id.linear_layout_dunameics)
        LinearLayout linear_layout_dunameics;
        @BindView(R.id.dunameices_comment)
        TextView dunameices_comment;
        @BindView(R.id.iv_dunameices_thumbs)
        ImageView iv_dunameices_thumbs;
        @BindView(R.id.dunameices_thumbs_num)
        TextView dunameices_thumbs_num;
        @BindView(R.id.dunameices_linear_thumbs)
        LinearLayout dunameices_linear_thumbs;
        @BindView(R.id.linear_dunameices_share)
        LinearLayout linear_dunameices_share;
        @BindView(R.id.linear_choiceness_layout_big)
        RelativeLayout linear_choiceness_layout_big;

        @BindView(R.id.layout_follow)
        RelativeLayout layout_follow;
        @BindView(R.id.layout_follow_follow)
        TextView layout_follow_follow;
        @BindView(R.id.tv_video_article_type)
        TextView tv_video_article_type;
        @BindView(R.id.layout_dunameices_image)
        UICircleImageView layout_dunameices_image;

        @BindView(R.id.text_type_name)
        TextView text_type_name;
        @BindView(R.id.text_type_content)
        TextView text_type_content;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            // Binding throws if the dynamic layout lacks any listed id; note layout_image is
            // filled from my_dun_image.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer's loading text and spinner, which the footer bind switches by mNoMore.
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

    /**
     * 分享
     *
     * @param communityDynamicInfo
     */
    private void initDynamicShare(DynamicInfo communityDynamicInfo) {

        // A null bean opens nothing. Otherwise the title is the author's nice_name, and the cover
        // is used only when share_cover is non-empty. A non-empty share_url fills titleUrl, url
        // and siteUrl alike. The text falls back to "发布了图片" when share_content is empty. The
        // dialog is shown only after initShareParams has the model.
        if (communityDynamicInfo != null) {
            UISharedShowView delDialog = new UISharedShowView(mContext);
            ShareModel model = new ShareModel();
            model.setTitle(communityDynamicInfo.getNice_name());
            if (!TextUtils.isEmpty(communityDynamicInfo.getShare_cover())) {
                model.setImageUrl(communityDynamicInfo.getShare_cover());
            }
            if (!TextUtils.isEmpty(communityDynamicInfo.getShare_url())) {
                model.setTitleUrl(communityDynamicInfo.getShare_url());
                model.setUrl(communityDynamicInfo.getShare_url());
                model.setSiteUrl(communityDynamicInfo.getShare_url());
            }
            if (!TextUtils.isEmpty(communityDynamicInfo.getShare_content())) {
                model.setText(communityDynamicInfo.getShare_content());
            } else {
                model.setText("发布了图片");
            }
            model.setComment("分享来自 @样例APP");
            model.setSite(mContext.getString(R.string.app_name));
            model.setType("3");
            // The dynamic id goes in as the object id, alongside the fixed type "3" set just
            // above.
            model.setObject_id(communityDynamicInfo.getDynamic_id());
            delDialog.initShareParams(model);
            delDialog.show();
        }
    }

}
