/*
 * Drives a RecyclerView of the user's shared entries, mixing articles, videos, subjects,
 * activities and dynamics between a header and a final row. getItemCount and getItemViewType map
 * positions onto mList: position 0 is the header, the last position is a footer or an empty-list
 * placeholder, and position p in between shows entry p - 1. onCreateViewHolder inflates one layout
 * per type code. onBindViewHolder dispatches on the holder class to fill views and attach click
 * handlers. Like, delete and share actions use one shared ResourceDatas, an OnDelDynamicsListener
 * and a share dialog. SharedPreferences supply the login token and user_type.
 */
package com.pritania.word.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.DynamicInfo;
import com.pritania.word.bean.HomeListEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.Subject;
import com.pritania.word.handler.OnDelDynamicsListener;
import com.pritania.word.handler.OnShowUpdateLikeClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.UISharedShowView;

import java.util.List;

public class MyshareRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder. TYPE_ITEM is the
     * code for subject entries. TYPE_VIDEO reuses ArticleViewHolder with its own layout.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ARTICLE = 2;
    private static final int TYPE_ACTIVITY = 3;
    private static final int TYPE_DYNAMIC = 4;
    private static final int TYPE_FOOTER = 5;
    private static final int TYPE_NODATA = 6;
    private static final int TYPE_VIDEO = 7;

    private Context mContext;
    /**
     * Entries for the rows between header and final row; adapter position p reads index p - 1. It
     * must be non-null, because getItemCount and getItemViewType call size on it for every layout
     * pass.
     */
    private List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> mList;
    /**
     * Sizes derived once from the window width in the constructor. A later change of width is not
     * picked up by rows bound afterwards.
     */
    private int screenWidth, width2, width3, width4;
    /**
     * Chooses the footer's text and spinner. It is read only when the footer row is bound.
     */
    private boolean mNoMore = false;
    /**
     * One instance serves every row. It lays out image grids for dynamics and sends the like
     * requests for articles, subjects and dynamics. Each request is preceded by installing a fresh
     * result callback on it.
     */
    private ResourceDatas resourceDatas;
    private RefreshBannerListenner mRefreshBannerListenner;

    /**
     * Derives the layout sizes with integer arithmetic. For a 1080-pixel window: width2 = (1080 -
     * 20) / 2 = 530, width3 = (1080 - 60) / 3 = 340, and width4 = 1080 / 3 - 30 = 330. width3
     * sizes the dynamic image grids, and width4 sizes the square goods images in subject rows.
     */
    public MyshareRecyclerViewAdapter(Context context, List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> mList) {
        this.mContext = context;
        this.mList = mList;
        resourceDatas = new ResourceDatas(context);
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        width2 = (screenWidth - 20) / 2;
        width3 = (screenWidth - 60) / 3;
        width4 = (screenWidth / 3 - 30);
    }

    /**
     * Receives the dynamic id when the red label of a dynamic row is tapped by a logged-in user.
     * It has to be set before such rows are shown to a user whose user_type contains "1", because
     * the click handler calls it without a null check.
     */
    private OnDelDynamicsListener dynamicsListener;

    public void setDynamicsListener(OnDelDynamicsListener dynamicsListener) {
        this.dynamicsListener = dynamicsListener;
    }

    public interface RefreshBannerListenner {
        public void refreshBanner();
    }

    public void setRefreshBannerListenner(RefreshBannerListenner refreshBannerListenner) {
        this.mRefreshBannerListenner = refreshBannerListenner;
    }

    /**
     * Swaps in the given list without copying it and redraws all rows, so the header and final row
     * are rebound too. The list must be non-null for the same reason as mList. Later changes to
     * the passed list show up only when rows are rebound.
     */
    public void setData(List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> parkingSelectList) {
        this.mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter. The footer shows the new state the next time it is bound, for
     * example after setData.
     */
    public void setNomore(boolean noMore) {
        mNoMore = noMore;
    }

    /**
     * Picks the layout and holder by type code. The final else catches every code not listed, and
     * among the values getItemViewType returns that is only TYPE_FOOTER. Each holder constructor
     * binds its views, so the inflated layout must hold every id that holder needs.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dunameics_my_header, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_article_image, parent, false);
            holder = new ArticleViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            // Subject entries (TYPE_ITEM) use the home special layout with SpecialViewHolder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_special, parent, false);
            holder = new SpecialViewHolder(view);
        } else if (viewType == TYPE_ACTIVITY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myshare_active, parent, false);
            holder = new EventViewHolder(view);
        }else if (viewType == TYPE_VIDEO) {
            // Video entries get their own layout but the same ArticleViewHolder.
            // layout_video_image must therefore contain every id that holder binds, including
            // txt_video_time.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_image, parent, false);
            holder = new ArticleViewHolder(view);
        }  else if (viewType == TYPE_DYNAMIC) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dunameics, parent, false);
            holder = new DynamicViewHolder(view);
        } else if (viewType == TYPE_NODATA) {
            // The placeholder layout is requested only when mList is empty, and then only for
            // position 1.
            View view = LayoutInflater.from(mContext).inflate(R.layout.myshara_nodata, parent, false);
            holder = new NoDataViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    /**
     * Branches on the holder's class rather than the view type, so video rows follow the article
     * branch. Data rows read mList.get(position - 1). Click handlers capture the position at bind
     * time, so after an insertion or removal without a rebind they still use the old index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {
            // user_type comes from SharedPreferences. If it contains "1" anywhere (for example "1"
            // or "12"), the post button is shown and wired. Any other non-empty value hides the
            // header through setVisibility(false). An empty or missing value changes nothing, so
            // the header keeps whatever state it had before.
            String user_type = SharePreferceUtils.getString("user_type");
            if (!TextUtils.isEmpty(user_type)) {
                if (user_type.contains("1")) {
                    ((HeadViewHolder) holder).mLayout.setVisibility(View.VISIBLE);
                    ((HeadViewHolder) holder).setVisibility(true);
                    ((HeadViewHolder) holder).mLayoutDynameics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts PostDynamicsActivity directly, without checking for a login
                            // token.
                            Intent intent = new Intent(mContext, PostDynamicsActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    ((HeadViewHolder) holder).mLayout.setVisibility(View.GONE);
                    ((HeadViewHolder) holder).setVisibility(false);
                }
            }
        } else if (holder instanceof ArticleViewHolder) {

            // Position 0 is the header, hence the minus one: adapter position 1 reads mList index
            // 0. A null entry or a null article leaves every view of the recycled holder as it
            // was.
            HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {
                // Keeps the cover at a 702:400 width-to-height ratio across the full window width.
                // With a 1080-pixel window, 1080 * 400 / 702.0 = 615.38, which the cast truncates
                // to 615.
                final int screenHeight = (int) (screenWidth * 400 / 702.0);
                // Captured as final so the click and like callbacks below act on this same object.
                // The like callback changes it in place.
                final ArticleInfo article = forumImageInfo.getArticle();
                if (article != null) {
                    // An empty nickname removes the name line with GONE.
                    if (!TextUtils.isEmpty(article.getNice_name())) {
                        ((ArticleViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).text_type_name.setText("" + article.getNice_name());
                    } else {
                        ((ArticleViewHolder) holder).text_type_name.setVisibility(View.GONE);
                    }
                    // An empty signature uses INVISIBLE, not GONE, so the line keeps its height
                    // and the row does not shift, unlike the name line above.
                    if (!TextUtils.isEmpty(article.getCus_sign())) {
                        ((ArticleViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).text_type_content.setText("" + article.getCus_sign());
                    } else {
                        ((ArticleViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                    }
                    // auth_type "1" and "2" each pick a badge image. Any other value hides the
                    // badge.
                    if (!TextUtils.isEmpty(article.getAuth_type())) {
                        ((ArticleViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                        if (article.getAuth_type().equals("1")){
                            ((ArticleViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                        }else if (article.getAuth_type().equals("2")){
                            ((ArticleViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                        }else {
                            ((ArticleViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                        }
                    } else {
                        ((ArticleViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                    }

                    // The title is set bold on every bind. An empty title is hidden with
                    // INVISIBLE, so its space stays.
                    if (!TextUtils.isEmpty(article.getPost_title())) {
                        ((ArticleViewHolder) holder).layout_home_description.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).layout_home_description.setTypeface(Typeface.DEFAULT_BOLD);
                        ((ArticleViewHolder) holder).layout_home_description.setText("" + article.getPost_title());
                    } else {
                        ((ArticleViewHolder) holder).layout_home_description.setVisibility(View.INVISIBLE);
                    }
                    ((ArticleViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                    // Only an is_video of exactly "1" gets the video label. Null, empty or any
                    // other value gets the article label.
                    if (!TextUtils.isEmpty(article.getIs_video()) && (article.getIs_video().equals("1"))) {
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
                    // Loads the avatar into the round image at 100 by 100. The follow label just
                    // above is hidden on every bind of these rows.
                    ImageUtils.initLoadingTouXiangMe(mContext, article.getThrumb_img(), 100, 100, ((ArticleViewHolder) holder).layout_dunameices_image);
                    ((ArticleViewHolder) holder).linear_home_layout_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int positions = position - 1;
                            // The list index, which is the adapter position minus one, is saved
                            // under "indexNum" before the detail screen opens. A tap on adapter
                            // position 3 stores "2".
                            SharePreferceUtils.saveString("indexNum", "" + positions);
                            // is_video "1" opens the video screen. Any other value opens the
                            // article screen. Both receive the post id as "key_url".
                            if (!"1".equals(article.getIs_video())) { //文章
                                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("key_url", "" + article.getPost_id());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, VideoDetailsActivity.class);//视频
                                intent.putExtra("key_url", "" + article.getPost_id());
                                mContext.startActivity(intent);
                            }
                        }
                    });


                    // Post content is parsed as HTML, so markup in it is rendered as styling
                    // rather than shown as text. Empty content removes the view with GONE.
                    if (!TextUtils.isEmpty(article.getPost_content())) {
                        ((ArticleViewHolder) holder).layout_home_content.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).layout_home_content.setText(Html.fromHtml("" + article.getPost_content()));
                    } else {
                        ((ArticleViewHolder) holder).layout_home_content.setVisibility(View.GONE);
                    }

                    // The date is formatted through DateFormatUtils with the context. An empty
                    // date leaves article_time with whatever the recycled holder showed before.
                    if (!TextUtils.isEmpty(article.getPost_date())) {
                        String format = DateFormatUtils.dateFormat(article.getPost_date(), mContext);
                        ((ArticleViewHolder) holder).article_time.setText("" + format);
                    }
                    // The image height is set before loading, so the loader draws into a box
                    // already sized screenWidth by screenHeight.
                    ViewGroup.LayoutParams mParamImage = ((ArticleViewHolder) holder).layout_home_image.getLayoutParams();
                    mParamImage.height = screenHeight;
                    ((ArticleViewHolder) holder).layout_home_image.setLayoutParams(mParamImage);
                    ImageUtils.initLoadingZhongShow(mContext, article.getThumb_img(), screenWidth, screenHeight, ((ArticleViewHolder) holder).layout_home_image);
                    // An empty view count is written as an empty string rather than left alone, so
                    // a recycled holder cannot show another article's count.
                    if (!TextUtils.isEmpty(article.getView_count())) {
                        ((ArticleViewHolder) holder).article_view.setText(article.getView_count());
                    } else {
                        ((ArticleViewHolder) holder).article_view.setText("");
                    }
                    ((ArticleViewHolder) holder).rllayout_thumbs.setOnClickListener(null);
                    ((ArticleViewHolder) holder).rllayout_thumbs.setTag(article);
                    // Just before this point the old listener is removed and the article is stored
                    // as the tag. With an empty like_count the count text, icon and clickability
                    // are not touched, so they keep their state from an earlier bind of this
                    // holder.
                    if (!TextUtils.isEmpty(article.getLike_count())) {
                        ((ArticleViewHolder) holder).tv_article_thumbs.setText("" + article.getLike_count());

                        // An is_like of "0" shows the normal icon and attaches a handler.
                        // setOnClickListener also makes the view clickable again, which undoes a
                        // setClickable(false) left by an earlier bind. Any other value, null
                        // included, shows the pressed icon and disables the button.
                        if ("0".equals(article.getIs_like())) {
                            ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            ((ArticleViewHolder) holder).rllayout_thumbs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Without a saved token the tap only opens the login screen,
                                    // and no request is sent.
                                    String token = SharePreferceUtils.getString("token");
                                    if (TextUtils.isEmpty(token)) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        // The callback captures this holder and this article. It
                                        // is installed on the shared ResourceDatas before the
                                        // request below is sent.
                                        resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner(){
                                            @Override
                                            public void onUpdateLikeClick(String resultList) {
                                                // Only a result of "1" counts as success. The stored
                                                // count is raised by one ("12" becomes "13") and the
                                                // button is disabled while the holder still shows
                                                // this article. like_count must parse as an
                                                // int, otherwise parseInt throws
                                                // NumberFormatException.
                                                if (!TextUtils.isEmpty(resultList)){
                                                    if(resultList.equals("1")){
                                                        article.setIs_like(resultList);
                                                        int praise = Integer.parseInt(article.getLike_count());
                                                        article.setLike_count(""+(praise+1));
                                                        if (((ArticleViewHolder) holder).rllayout_thumbs.getTag() == article) {
                                                            ((ArticleViewHolder) holder).tv_article_thumbs.setText(""+(praise+1));
                                                            ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                            ((ArticleViewHolder) holder).rllayout_thumbs.setClickable(false);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                        // Sends the article's current is_like together with its
                                        // post id. The callback was installed just before this
                                        // call.
                                        resourceDatas.updateArticleLikeCount(article.getIs_like(), article.getPost_id());
                                    }
                                }
                            });
                        } else {
                            ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                            ((ArticleViewHolder) holder).rllayout_thumbs.setClickable(false);
                        }
                    }
                }
            }
        } else if (holder instanceof SpecialViewHolder) {
            // Same index mapping as article rows. The subject and its subject_info are
            // dereferenced without a check, so both must be present for a subject entry.
            HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {

                final Subject subject = forumImageInfo.getSubject();
                final Subject.SubjectInfo subjectInfo = subject.getSubject_info();

                // An empty subject name removes the line with GONE.
                if (!TextUtils.isEmpty(subjectInfo.getSubject_name())) {
                    ((SpecialViewHolder) holder).home_special_name.setVisibility(View.VISIBLE);
                    ((SpecialViewHolder) holder).home_special_name.setText("" + subjectInfo.getSubject_name());
                } else {
                    ((SpecialViewHolder) holder).home_special_name.setVisibility(View.GONE);
                }
                // The intro and the view count are hidden with INVISIBLE, which keeps their space,
                // unlike the name above.
                if (!TextUtils.isEmpty(subjectInfo.getSubject_intro())) {
                    ((SpecialViewHolder) holder).home_special_content.setVisibility(View.VISIBLE);
                    ((SpecialViewHolder) holder).home_special_content.setText("" + subjectInfo.getSubject_intro());
                } else {
                    ((SpecialViewHolder) holder).home_special_content.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(subjectInfo.getView_count())) {
                    ((SpecialViewHolder) holder).special_view.setVisibility(View.VISIBLE);
                    ((SpecialViewHolder) holder).special_view.setText("" + subjectInfo.getView_count());
                } else {
                    ((SpecialViewHolder) holder).special_view.setVisibility(View.INVISIBLE);
                }
                ((SpecialViewHolder) holder).layout_home_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is saved before the subject id is checked. A tap on a subject
                        // without an id still writes "indexNum" but opens nothing.
                        int positions = position - 1;
                        SharePreferceUtils.saveString("indexNum", "" + positions);
                        if (!TextUtils.isEmpty(subjectInfo.getSubject_id())) {
                            Intent intent = new Intent(mContext, SpecialActivity.class);
                            intent.putExtra("key_url", subjectInfo.getSubject_id());
                            mContext.startActivity(intent);
                        }
                    }
                });

                // Rebuilds the goods strip on every bind. specialGoodsDisplay empties the
                // container first, so recycled holders do not pile up goods views.
                specialGoodsDisplay(subject.getSubject_goods(), ((SpecialViewHolder) holder).llinear_special_layout);


                ((SpecialViewHolder) holder).rllayout_thumbs.setOnClickListener(null);
                // The like listener is removed just above, before this check. A subject with an
                // empty like_count is left with no handler, while its icon and clickable state
                // stay as earlier binds left them.
                if (subjectInfo != null && !TextUtils.isEmpty(subjectInfo.getLike_count())) {
                    ((SpecialViewHolder) holder).special_thumbs.setText("" + subjectInfo.getLike_count());
                    // is_like "0" attaches a handler, and setOnClickListener restores
                    // clickability. Any other value shows the pressed icon and disables the
                    // button.
                    if ("0".equals(subjectInfo.getIs_like())) {
                        ((SpecialViewHolder) holder).iv_special_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((SpecialViewHolder) holder).rllayout_thumbs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty token sends the user to the login screen, and no
                                // request is sent.
                                String token = SharePreferceUtils.getString("token");
                                if (TextUtils.isEmpty(token)) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner(){
                                        @Override
                                        public void onUpdateLikeClick(String resultList) {
                                            if (!TextUtils.isEmpty(resultList)){
                                                // On a result of "1" the subject's stored count is
                                                // raised by one, for example "7" to "8". like_count
                                                // must parse as an int, or parseInt throws
                                                // NumberFormatException. The views change only while
                                                // the holder's adapter position still equals the
                                                // bound position; the article row checks its tag
                                                // instead.
                                                if(resultList.equals("1")){
                                                    subjectInfo.setIs_like(resultList);
                                                    int praise = Integer.parseInt(subjectInfo.getLike_count());
                                                    subjectInfo.setLike_count(""+(praise+1));
                                                    if (holder.getAdapterPosition() == position) {
                                                        ((SpecialViewHolder) holder).special_thumbs.setText(""+(praise+1));
                                                        ((SpecialViewHolder) holder).iv_special_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                        ((SpecialViewHolder) holder).rllayout_thumbs.setClickable(false);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Sends the subject's current is_like with its id. The
                                    // callback above is installed first.
                                    resourceDatas.updateLikeSubjectCount(subjectInfo.getIs_like(), subjectInfo.getSubject_id());
                                }
                            }
                        });
                    } else {
                        ((SpecialViewHolder) holder).iv_special_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                        ((SpecialViewHolder) holder).rllayout_thumbs.setClickable(false);
                    }
                }
            }
        } else if (holder instanceof EventViewHolder) {
            // Activity entries use the same minus-one index. getActivity is dereferenced without a
            // check, so an activity entry must carry its activity data.
            HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {
                final ActiviteInfo activiteInfo = forumImageInfo.getActivity();

                ((EventViewHolder) holder).view_line1.setVisibility(View.GONE);
                ((EventViewHolder) holder).view_line2.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).tv_video_article_type.setText("活动");
                ((EventViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);
                // Title and address are written only when non-empty. Otherwise they are cleared.
                if (!TextUtils.isEmpty(activiteInfo.getTitle())) {
                    ((EventViewHolder) holder).active_description.setText("" + activiteInfo.getTitle());
                } else {
                    ((EventViewHolder) holder).active_description.setText("");
                }
                if (!TextUtils.isEmpty(activiteInfo.getAddress())) {
                    ((EventViewHolder) holder).active_address.setText("" + activiteInfo.getAddress());
                } else {
                    ((EventViewHolder) holder).active_address.setText("");
                }
                // Same "1" and "2" badge mapping as article rows, except that an unknown or empty
                // auth_type hides the badge with INVISIBLE, which keeps its space.
                if (!TextUtils.isEmpty(activiteInfo.getAuth_type())) {
                    ((EventViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                    if (activiteInfo.getAuth_type().equals("1")){
                        ((EventViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    }else if (activiteInfo.getAuth_type().equals("2")){
                        ((EventViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    }else {
                        ((EventViewHolder) holder).my_dun_image.setVisibility(View.INVISIBLE);
                    }
                }else {
                    ((EventViewHolder) holder).my_dun_image.setVisibility(View.INVISIBLE);
                }
                // Loads the entry's avatar image into the round view at 100 by 100.
                ImageUtils.initLoadingTouXiangMe(mContext, activiteInfo.getThrumb_img(), 100, 100, ((EventViewHolder) holder).layout_dunameices_image);
                // The line is the start time, a double dash, then the end time, for example
                // "10:00——12:00". Only the start is checked, so a null end is rendered by string
                // concatenation as "null". An empty start clears the line.
                if (!TextUtils.isEmpty(activiteInfo.getStarttime())) {
                    ((EventViewHolder) holder).active_time.setText(activiteInfo.getStarttime() + "——" + activiteInfo.getEndtime());
                } else {
                    ((EventViewHolder) holder).active_time.setText("");
                }
                // Name and signature both use INVISIBLE when empty, unlike the article row, which
                // removes an empty name with GONE.
                if (!TextUtils.isEmpty(activiteInfo.getNice_name())) {
                    ((EventViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).text_type_name.setText("" + activiteInfo.getNice_name());
                } else {
                    ((EventViewHolder) holder).text_type_name.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(activiteInfo.getCus_sign())) {
                    ((EventViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).text_type_content.setText("" + activiteInfo.getCus_sign());
                } else {
                    ((EventViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                }

                // Status codes "1" to "6" each set a label and background. Any other value shows
                // no label.
                ((EventViewHolder) holder).active_type.setText("");
                ((EventViewHolder) holder).active_type.setBackgroundResource(0);
                // The label and background are reset just before this check because a recycled
                // holder may have shown another status. Without the reset, an unknown status would
                // keep the old label.
                if (!TextUtils.isEmpty(activiteInfo.getStatus())) {
                    //1正在报名,2 结束，3未审核,4审核失败 5报名已满 6 已删除
                    if (activiteInfo.getStatus().equals("1")) {
                        ((EventViewHolder) holder).active_type.setText("报名中");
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
                // The corner radius of 5 is set first, then the cover loads at 300 by 220 into the
                // rounded image.
                ImageUtils.initLoadingArticle(mContext, activiteInfo.getCover(), 300, 220, ((EventViewHolder) holder).active_image);


                ((EventViewHolder) holder).active_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the activity detail by activity_id without a login check, unlike
                        // the like and comment actions.
                        Intent intent = new Intent(mContext, EventDetailActivity.class);
                        intent.putExtra("activity_id", activiteInfo.getActivity_id());
                        mContext.startActivity(intent);
                    }
                });

            }

        } else if (holder instanceof DynamicViewHolder) {
            // The dynamic is dereferenced without a check, so a dynamic entry must carry its data.
            // getItemViewType classes every entry whose type is not article, activity or subject
            // as a dynamic.
            HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {
                final DynamicInfo dynamics = forumImageInfo.getDynamic();

                // For a user_type containing "1", the delete row is shown, and the type label
                // turns red and gets a handler. Otherwise the delete row is hidden and the label
                // is set grey. An empty user_type changes neither, so the label keeps its text and
                // colour from an earlier bind.
                String user_type = SharePreferceUtils.getString("user_type");
                if (!TextUtils.isEmpty(user_type)) {
                    if (user_type.contains("1")) {
                        ((DynamicViewHolder) holder).linear_dunameics_del.setVisibility(View.VISIBLE);
                        ((DynamicViewHolder) holder).tv_video_article_type.setText("删除");
                        ((DynamicViewHolder) holder).tv_video_article_type.setTextColor(Color.parseColor("#ff0000"));
                        ((DynamicViewHolder) holder).tv_video_article_type.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String token = SharePreferceUtils.getString("token");
                                if (TextUtils.isEmpty(token)) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    // Reached only with a saved token; without one the tap opens
                                    // the login screen. The dynamic id is handed to
                                    // dynamicsListener.
                                    dynamicsListener.OnDelDynamics(dynamics.getDynamic_id());
                                }
                            }
                        });
                    } else {
                        ((DynamicViewHolder) holder).linear_dunameics_del.setVisibility(View.GONE);
                        ((DynamicViewHolder) holder).tv_video_article_type.setText("动态");
                        ((DynamicViewHolder) holder).tv_video_article_type.setTextColor(Color.parseColor("#999999"));
                    }
                }
                // Formats the post time through DateFormatUtils. An empty value leaves the
                // previous text in a recycled holder.
                if (!TextUtils.isEmpty(dynamics.getPost_time())) {
                    String format = DateFormatUtils.dateFormat(dynamics.getPost_time(), mContext);
                    ((DynamicViewHolder) holder).tv_choiceness_times.setText("" + format);
                }

                // Empty content removes the text view with GONE.
                if (!TextUtils.isEmpty(dynamics.getContent())) {
                    ((DynamicViewHolder) holder).dunameices_content.setVisibility(View.VISIBLE);
                    // Content is stored Base64-encoded and is decoded through Base64Helper before
                    // display.
                    String content = Base64Helper.getFromBase64(dynamics.getContent());
                    ((DynamicViewHolder) holder).dunameices_content.setText(content);
                } else {
                    ((DynamicViewHolder) holder).dunameices_content.setVisibility(View.GONE);
                }

                ((DynamicViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                ((DynamicViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);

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

                //动态位置
                if (!TextUtils.isEmpty(dynamics.getLocation()) && !dynamics.getLocation().equals("(null)")) {
                    ((DynamicViewHolder) holder).linear_location.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).dunameices_location.setText("" + dynamics.getLocation());
                } else {
                    ((DynamicViewHolder) holder).linear_location.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dynamics.getAuth_type())) {
                    ((DynamicViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                    if (dynamics.getAuth_type().equals("1")){
                        ((DynamicViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    }else if (dynamics.getAuth_type().equals("2")){
                        ((DynamicViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    }else {
                        ((DynamicViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                    }
                }else {
                    ((DynamicViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                }

                //加载头像
                ImageUtils.initLoadingTouXiangMe(mContext, dynamics.getThrumb_img(), 100, 100, ((DynamicViewHolder) holder).layout_dunameices_image);

                // comment_num is preferred, with comment_count as the fallback. With neither, the
                // count is hidden with INVISIBLE. For example, an empty comment_num and a
                // comment_count of "4" shows 4.
                if (!TextUtils.isEmpty(dynamics.getComment_num())) {
                    ((DynamicViewHolder) holder).dunameices_comment.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).dunameices_comment.setText("" + dynamics.getComment_num());
                } else if (!TextUtils.isEmpty(dynamics.getComment_count())) {
                    ((DynamicViewHolder) holder).dunameices_comment.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).dunameices_comment.setText("" + dynamics.getComment_count());
                } else {
                    ((DynamicViewHolder) holder).dunameices_comment.setVisibility(View.INVISIBLE);
                }

                ((DynamicViewHolder) holder).linear_layout_dunameics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the card and the comment area open the comment screen for this
                        // dynamic after storing the list index under "indexNum". A tap with no
                        // token goes to login. A tap with a token on a dynamic that has no id does
                        // nothing.
                        String token = SharePreferceUtils.getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            if (!TextUtils.isEmpty(dynamics.getDynamic_id())) {
                                int positions = position - 1;
                                SharePreferceUtils.saveString("indexNum", "" + positions);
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
                ((DynamicViewHolder) holder).linear_dunameices_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds and shows a share dialog for this dynamic on every tap.
                        initDynamicShare(dynamics);
                    }
                });

                ((DynamicViewHolder) holder).mLinearChoicess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the card tap above, attached to the comment area.
                        String token = SharePreferceUtils.getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            if (!TextUtils.isEmpty(dynamics.getDynamic_id())) {
                                int positions = position - 1;
                                SharePreferceUtils.saveString("indexNum", "" + positions);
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
                        // Opens MyPostDynamicActivity with the author's user_type and customer_id
                        // only when user_type is non-empty; otherwise the avatar tap does nothing.
                        if (!TextUtils.isEmpty(dynamics.getUser_type())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", dynamics.getUser_type());
                            intent.putExtra("customer_id", dynamics.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });


                final List<String> cover_list = dynamics.getImgs();
                final List<String> cover_list_source = dynamics.getImgs();
                // A null or empty image list hides the image container with GONE. Otherwise the
                // container is shown and filled.
                if (cover_list != null && cover_list.size() != 0) {
                    ((DynamicViewHolder) holder).choiceness_relative_layout.setVisibility(View.VISIBLE);
                    // The display call depends on the image count. One image uses
                    // choicenesOneDisplay, two or three use choicenesTwoDisplay, and four or more
                    // use choicenesDisplay with 3. Every call gets width3, so five images go to
                    // choicenesDisplay with width 340 on a 1080-pixel window.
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


                // The button's old listener is dropped first. The like count and button are
                // updated only when like_count is non-empty.
                ((DynamicViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(null);
                if (dynamics != null && !TextUtils.isEmpty(dynamics.getLike_count())) {
                    ((DynamicViewHolder) holder).dunameices_thumbs_num.setText("" + dynamics.getLike_count());
                    // An empty is_like shows the normal icon with no handler. "0" shows the normal
                    // icon and a like handler, and setOnClickListener restores clickability. Any
                    // other value shows the pressed icon and disables the button.
                    if (!TextUtils.isEmpty(dynamics.getIs_like())) {
                        if (dynamics.getIs_like().equals("0")) {
                            ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            ((DynamicViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Without a saved token the tap opens the login screen, and no
                                    // request is sent.
                                    String token = SharePreferceUtils.getString("token");
                                    if (TextUtils.isEmpty(token)) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                            @Override
                                            public void onUpdateLikeClick(String resultList) {
                                                if (!TextUtils.isEmpty(resultList)) {
                                                    // On a result of "1" the count is raised by one, for
                                                    // example "0" to "1". like_count must parse as an
                                                    // int, or parseInt throws NumberFormatException. The
                                                    // views change only while the holder's adapter
                                                    // position equals the position captured at bind
                                                    // time.
                                                    if (resultList.equals("1")) {
                                                        dynamics.setIs_like(resultList);
                                                        int praise = Integer.parseInt(dynamics.getLike_count());
                                                        dynamics.setLike_count("" + (praise + 1));
                                                        if (holder.getAdapterPosition() == position) {
                                                            ((DynamicViewHolder) holder).dunameices_thumbs_num.setText("" + (praise + 1));
                                                            ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                            ((DynamicViewHolder) holder).dunameices_linear_thumbs.setClickable(false);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                        // Sent after the callback is installed, with the dynamic's
                                        // current is_like and id.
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
                    }

                }
            }

        } else if (holder instanceof FootViewHolder) {
            // When mNoMore is true, the spinner is hidden and the end-of-list string resource is
            // shown. When it is false, the spinner is shown with a loading text.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        } else if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).tv_show_detail.setText("还没有分享哟");
            ((NoDataViewHolder) holder).tv_show_detail.setTextColor(Color.parseColor("#999999"));
            ((NoDataViewHolder) holder).iv_no_data.setImageResource(R.mipmap.middle_blank_wushuju);
        }
    }

    @Override
    public int getItemCount() {
        // Adds two rows to the list size: the header and a final row. For an empty list the final
        // row is the no-data placeholder, so 0 entries give 2 rows and 3 entries give 5.
        return mList.size() == 0 ? 2 : mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order. The last position is the no-data row when mList is empty and the
        // footer otherwise, and position 0 is the header. Any other position reads entry p - 1 by
        // its type string: "article" becomes TYPE_VIDEO when is_video is "1" and TYPE_ARTICLE
        // otherwise, "activity" becomes TYPE_ACTIVITY, "subject" becomes TYPE_ITEM, and anything
        // else becomes TYPE_DYNAMIC. With entries [article with is_video "1", activity, note],
        // positions 0 to 4 are head, video, activity, dynamic, footer.
        return position + 1 == getItemCount() ? mList.size() == 0 ? TYPE_NODATA : TYPE_FOOTER : position == 0 ? TYPE_HEAD : "article".equals(mList.get(position - 1).getType()) ? "1".equals(mList.get(position - 1).getArticle().getIs_video()) ? TYPE_VIDEO : TYPE_ARTICLE : "activity".equals(mList.get(position - 1).getType()) ? TYPE_ACTIVITY : "subject".equals(mList.get(position - 1).getType()) ? TYPE_ITEM : TYPE_DYNAMIC;
    }

    /**
     * Holder for the placeholder row shown when mList is empty. ButterKnife.bind fills its fields
     * and throws if a required id is missing.
     */
    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_no_data)
        ImageView iv_no_data;
        @BindView(R.id.tv_show_detail)
        TextView tv_show_detail;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder shared by article and video rows. Both layouts must provide every id bound below.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_article_layout)
        LinearLayout layout_article_layout;
        @BindView(R.id.linear_home_layout_big)
        LinearLayout linear_home_layout_big;
        @BindView(R.id.layout_home_article_image)
        XCRoundRectImageView layout_home_image;
        @BindView(R.id.layout_home_article_content)
        TextView layout_home_content;
        @BindView(R.id.article_time)
        TextView article_time;
        @BindView(R.id.article_view)
        TextView article_view;
        @BindView(R.id.layout_home_description)
        TextView layout_home_description;
        @BindView(R.id.linear_rllayout_thumbs)
        LinearLayout rllayout_thumbs;
        @BindView(R.id.iv_article_thumbs)
        ImageView iv_article_thumbs;
        @BindView(R.id.tv_article_thumbs)
        TextView tv_article_thumbs;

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

        @BindView(R.id.txt_video_time)
        TextView txt_video_time;
        @BindView(R.id.text_type_content)
        TextView text_type_content;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row at position 0. Its post button and its visibility follow
     * user_type.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_my_dynamics)
        LinearLayout mLayout;
        @BindView(R.id.linear_my_dynamics_layout)
        RelativeLayout mLayoutDynameics;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hiding sets GONE and also shrinks the layout params to height 1 and width 0. Showing
         * restores WRAP_CONTENT height and MATCH_PARENT width. If the params are null or not
         * RecyclerView.LayoutParams, the exception is printed and the remaining steps are skipped.
         */
        public void setVisibility(boolean isVisible) {
            try {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (isVisible) {
                    param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                    param.height = 1;
                    param.width = 0;
                }
                itemView.setLayoutParams(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holder for subject rows. llinear_special_layout is the container that specialGoodsDisplay
     * rebuilds on each bind.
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
        @BindView(R.id.rllayout_thumbs)
        LinearLayout rllayout_thumbs;
        @BindView(R.id.iv_special_thumbs)
        ImageView iv_special_thumbs;
        @BindView(R.id.special_thumbs_num)
        TextView special_thumbs;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for activity rows, including the two divider views bound as plain Views.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_follow)
        RelativeLayout layout_follow;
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

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Holder for dynamic rows. For some users, tv_video_article_type serves as the delete action.
     * choiceness_relative_layout holds the image grid.
     */
    public static class DynamicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_choiceness_layout_big)
        RelativeLayout linear_choiceness_layout_big;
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
        @BindView(R.id.linear_dunameics_del)
        LinearLayout linear_dunameics_del;
        @BindView(R.id.linear_dunameices_share)
        LinearLayout linear_dunameices_share;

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

        public DynamicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for the footer row, whose text and spinner follow mNoMore.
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
     * A null dynamic opens nothing. Otherwise each tap builds a new dialog and gives it a
     * ShareModel: the nickname as title, the share cover as image, and the share url as title url,
     * url and site url. The image and the urls are set only when non-empty. A fixed comment, the
     * app name as site, a fixed type code and the dynamic id are added.
     */
    private void initDynamicShare(DynamicInfo communityDynamicInfo) {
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

            // Without share content the text falls back to a fixed string, so the model's text is
            // set on every share.
            if (!TextUtils.isEmpty(communityDynamicInfo.getShare_content())) {
                model.setText(communityDynamicInfo.getShare_content());
            } else {
                model.setText("发布了图片");
            }
            model.setComment("分享来自 @示例应用");
            model.setSite(mContext.getString(R.string.app_name));
            model.setType("3");
            model.setObject_id(communityDynamicInfo.getDynamic_id());

            // The parameters are handed over before show is called, so the dialog opens with the
            // model already in place.
            delDialog.initShareParams(model);
            delDialog.show();
        }
    }


    /**
     * Empties the container, then builds one new LinearLayout with the default horizontal
     * orientation. It fills that layout with one inflated goods item per list entry and adds it to
     * the container. A null or empty list still adds the empty inner layout.
     */
    public void specialGoodsDisplay(List<Subject.SubjectGoods> goodsList, LinearLayout topicLoyout) {

        // Removing the old children first keeps a recycled subject row from showing goods of the
        // subject it showed before.
        topicLoyout.removeAllViews();
        LinearLayout mLayout = new LinearLayout(mContext);
        if (goodsList != null && goodsList.size() != 0) {
            for (final Subject.SubjectGoods goods : goodsList) {
                // Inflated with no parent, so the item root's own layout width and height are
                // dropped. mLayout gives it default wrap-content params when it is added below.
                View view = View.inflate(mContext, R.layout.item_hot_new_goods, null);
                LinearLayout linearFair = (LinearLayout) view.findViewById(R.id.linear_hot_new_goods);
                XCRoundRectImageView layout_image = (XCRoundRectImageView) view.findViewById(R.id.item_new_goods_image);
                TextView tvGoodsName = (TextView) view.findViewById(R.id.item_new_goods_name);
                TextView tvGoodsPrice = (TextView) view.findViewById(R.id.item_new_goods_price);

                // A null goods entry still adds its inflated view, with the layout's default text
                // and no click handler. An empty name or price also leaves the default text.
                if (goods != null) {
                    if (!TextUtils.isEmpty(goods.getGname())) {
                        tvGoodsName.setText(goods.getGname());
                    }
                    if (!TextUtils.isEmpty(goods.getGprice())) {
                        // The price is shown with a ¥ sign in front, so "12.5" becomes "¥12.5".
                        tvGoodsPrice.setText("¥" + goods.getGprice());
                    }
                    // Goods images load square at width4, which is 330 pixels on a 1080-pixel
                    // window.
                    ImageUtils.initLoadingXiao(mContext, goods.getGimg(), width4, width4, layout_image);
                    linearFair.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            // The goods id is passed as "key_url", the same extra name used for
                            // the article, subject and dynamic detail screens.
                            intent.putExtra("key_url", "" + goods.getGoods_id());
                            mContext.startActivity(intent);
                        }
                    });
                }
                mLayout.addView(view);
            }
        }
        topicLoyout.addView(mLayout);
    }

}
