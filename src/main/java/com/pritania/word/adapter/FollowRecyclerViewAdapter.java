/*
 * Feeds a RecyclerView a mixed feed: a header of community members at position 0, one row per
 * mList entry for articles, videos, subjects, dynamic posts and activities, and a load-more footer
 * at the end, with an empty-state row when the list is empty but members exist. getItemCount and
 * getItemViewType pick the layout for each position, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it, reading adapter position p from mList index p - 1. Clicks open
 * detail, profile or login screens. Like taps go through the shared resourceDatas, whose callback
 * updates the bean and, if the holder still shows that row, its views.
 */
package com.pritania.word.adapter;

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
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.CommunityMasterEntity;
import com.pritania.word.bean.DynamicInfo;
import com.pritania.word.bean.HomeListEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.Subject;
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

/**
 * RecyclerView ItemView的适配器
 */

public class FollowRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder. TYPE_EMPTY,
     * being 0, is also compared with the position to detect the header.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_ARTICLE=3;
    private static final int TYPE_ACTIVITY=4;
    private static final int TYPE_DYNAMIC=5;
    private static final int TYPE_FOOTER = 6;
    private static final int TYPE_VIDEO = 7;
    /**
     * Feed entries; index i is shown at adapter position i + 1 because position 0 is the header.
     * It may be null, which getItemCount and the empty and footer branches treat like an empty
     * list.
     */
    private List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> mList;
    /**
     * Members shown in the header row. Whether it is empty also decides whether an empty-state row
     * is added when mList is empty.
     */
    private List<CommunityMasterEntity.CommunityMasterInfo> communityMasterLists;//达人
    private Context mContext;
    /**
     * Read once in the constructor, so the sizes derived from it below are not recomputed later.
     */
    private int screenWidth;
    /**
     * One instance serves every row: like requests and multi-image layouts for all rows go through
     * it, and each like tap registers its own update listener on it before sending.
     */
    private  ResourceDatas resourceDatas;
    /**
     * width3 sizes the images of dynamic posts; width4 sizes the square goods thumbnails in
     * subject rows.
     */
    private int width3,width4;
    /**
     * Width given to each member cell in the header row.
     */
    private float layout_image_width;
    /**
     * Starts true, so the footer shows the end text until setNomore(false) is called; the flag is
     * read only when the footer is bound.
     */
    private boolean mNoMore = true;    //是否已没有更多数据
    public FollowRecyclerViewAdapter( Context mContext, List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> homeNewList,List<CommunityMasterEntity.CommunityMasterInfo> communityMasterInfos) {
        this.mContext = mContext;
        this.mList = homeNewList;
        this.communityMasterLists=communityMasterInfos;
        resourceDatas=new ResourceDatas(mContext);
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        // Integer arithmetic: for a width of 1080, (1080 - 60) / 3 gives 340, so three images fit
        // across the width less 60.
        width3=(screenWidth-60)/3;//三张图
        // Division happens first and truncates: for a width of 1080 this is 1080 / 3 - 30 = 330.
        width4=(screenWidth/3)-30;
        // The width, less the px2dip result for 20, is divided by 5.5, so five and a half member
        // cells span the usable width.
        layout_image_width=(float)((screenWidth-UIManagerUtils.px2dip(mContext,20))/5.5); //达人头像位置

    }

    /**
     * 向RecyclerView中填充数据的方法
     * @param newList
     */
    public void setData( List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> newList) {
        // Keeps the caller's list itself rather than a copy, then redraws every row, since
        // positions, the empty row and the footer all depend on the list.
        this.mList = newList;
        this.notifyDataSetChanged();
    }

    /**
     * 达人
     * @param communityMasterInfos
     */
    public void setSnsLatest( List<CommunityMasterEntity.CommunityMasterInfo> communityMasterInfos){
        // Redraws the whole list, because the member list feeds the header and, when the feed is
        // empty, also decides whether the item count is 2 or 3.
        this.communityMasterLists=communityMasterInfos;
        this.notifyDataSetChanged();
    }
    /**
     * 用以提供给Activity逻辑控制的结果
     * @param mNoMore
     */
    public void setNomore(boolean mNoMore){
        // Does not notify the adapter, so the footer text changes only when the footer is next
        // bound, for example after a later setData.
        this.mNoMore=mNoMore;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Each branch inflates with attachToRoot false, because RecyclerView attaches the row
        // itself; the holder constructors then fill their fields through ButterKnife.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_EMPTY){
            View view= LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder =new EmptyViewHolder(view);
        }else if(viewType == TYPE_HEADER){
            View view = LayoutInflater.from(mContext).inflate(R.layout.follow_header, parent, false);
            holder = new HeaderViewHolder(view);
        }else if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_article_image, parent, false);
            holder = new ArticleViewHolder(view);
        }else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_image, parent, false);
            holder = new ArticleViewHolder(view);
        }else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_special, parent, false);
            holder = new SpecialViewHolder(view);
        }else if(viewType==TYPE_ACTIVITY){
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myshare_active, parent, false);
            holder=new EventViewHolder(view);
        }else if(viewType==TYPE_DYNAMIC){
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dunameics, parent, false);
            holder=new DynamicViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }

        return holder;
    }

    /**
     * 将数据填充到item中
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class, not on the view type, so video rows fall into the
        // article branch. Branches mostly set both states of a view, because a recycled holder
        // keeps whatever the previous row of that type left behind.
        if (holder instanceof EmptyViewHolder) {
            // Shows the placeholder image only for a null or empty list; otherwise the whole
            // container is hidden.
            if (mList == null ||mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_daka);
            }else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        }else if(holder instanceof HeaderViewHolder){
            // The header content is rebuilt from scratch on every bind by dynameicsHeaderDisplay.
            List<CommunityMasterEntity.CommunityMasterInfo> communityMasterInfoList = this.communityMasterLists;
            dynameicsHeaderDisplay(communityMasterInfoList,((HeaderViewHolder) holder).linear_activity_community);
        }else if (holder instanceof ArticleViewHolder) {
            // Position 0 is the header, so row p reads mList index p - 1; position 3, for example,
            // shows the third entry, at index 2.
            final HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo =mList.get(position -1);
            if (forumImageInfo != null) {
                // Keeps a 702 to 400 width-to-height ratio: for a width of 1080, 1080 * 400 /
                // 702.0 = 615.38, which the cast truncates to 615.
                int screenHeight=(int)(screenWidth*400/702.0); //常规图片
                final ArticleInfo article =forumImageInfo.getArticle();
                if(article!=null){
                    // An empty name removes the label with GONE, while an empty signature below
                    // turns INVISIBLE and so still takes up its space.
                    if(!TextUtils.isEmpty(article.getNice_name())){
                        ((ArticleViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).text_type_name.setText(""+article.getNice_name());
                    }else {
                        ((ArticleViewHolder) holder).text_type_name.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(article.getCus_sign())){
                        ((ArticleViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).text_type_content.setText(""+article.getCus_sign());
                    }else {
                        ((ArticleViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                    }
                    /*认证标志*/
                    if(!TextUtils.isEmpty(article.getAuth_type())){
                        ((ArticleViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                        // Only "1" and "2" set a badge icon. Any other non-empty value hides the
                        // badge.
                        if(article.getAuth_type().equals("1")){
                            ((ArticleViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                        }else if(article.getAuth_type().equals("2")){
                            ((ArticleViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                        }else {
                            ((ArticleViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                        }
                    }else {
                        ((ArticleViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                    }
                    // Titles are drawn bold; an empty title turns INVISIBLE and keeps its space.
                    if(!TextUtils.isEmpty(article.getPost_title())){
                        ((ArticleViewHolder) holder).layout_home_description.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).layout_home_description.setTypeface(Typeface.DEFAULT_BOLD);//加粗内容变黑色
                        ((ArticleViewHolder) holder).layout_home_description.setText(""+article.getPost_title());
                    }else {
                        ((ArticleViewHolder) holder).layout_home_description.setVisibility(View.INVISIBLE);
                    }
                    ((ArticleViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                    // The type label reads 视频 for is_video "1" and 文章 for anything else; the
                    // isEmpty test keeps equals from being called on null.
                    if(!TextUtils.isEmpty(article.getIs_video())&&article.getIs_video().equals("1")){
                        ((ArticleViewHolder) holder).tv_video_article_type.setText("视频");
                        if(!TextUtils.isEmpty(article.getVideo_duration())){
                            ((ArticleViewHolder) holder).txt_video_time.setVisibility(View.GONE);
                        }else {
                            ((ArticleViewHolder) holder).txt_video_time.setVisibility(View.GONE);
                        }

                    }else {
                        ((ArticleViewHolder) holder).tv_video_article_type.setText("文章");
                    }
                    /*隐藏关注按钮*/
                    ((ArticleViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);
                    ((ArticleViewHolder)holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The author area passes user_type and customer_id to the profile
                            // screen and, unlike the activity and dynamic rows, does not check for
                            // a login token first.
                            Intent mIntent=new Intent( mContext, MyPostDynamicActivity.class);
                            mIntent.putExtra("user_type",article.getUser_type());
                            mIntent.putExtra("customer_id",article.getCustomer_id());
                            mContext.startActivity(mIntent);
                        }
                    });
                    // The avatar is requested at 100 by 100, the same size the activity and
                    // dynamic rows use.
                    ImageUtils.initLoadingTouXiangMe(mContext,article.getThrumb_img(),100,100,((ArticleViewHolder) holder).layout_dunameices_image);
                     /*点击item跳转*/
                    ((ArticleViewHolder)holder).linear_home_layout_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the list index p - 1, as text, under INDEXDYFOLLOWNUM before
                            // the detail screen opens; the subject and dynamic rows write the same
                            // key.
                            int positions=position-1;
                            SharePreferceUtils.saveString("INDEXDYFOLLOWNUM",""+positions);
                            // Only "1" opens the video page, as in getItemViewType. Any other value
                            // or an absent flag opens the article page.
                            if(!"1".equals(article.getIs_video())){
                                Intent intent = new Intent( mContext, ArticleDetailActivity.class );
                                // Both detail screens receive the post id under the key_url extra.
                                intent.putExtra( "key_url",""+article.getPost_id() );
                                mContext.startActivity( intent );
                            }else {
                                Intent intent = new Intent( mContext, VideoDetailsActivity.class );
                                intent.putExtra( "key_url",""+article.getPost_id() );
                                mContext.startActivity( intent );
                            }

                        }
                    });
                    // Post content is parsed as HTML, so markup in it is rendered rather than
                    // shown as text; empty content removes the view.
                    if(!TextUtils.isEmpty(article.getPost_content())){
                        ((ArticleViewHolder) holder).layout_home_article_content.setVisibility(View.VISIBLE);
                        ((ArticleViewHolder) holder).layout_home_article_content.setText(Html.fromHtml(""+article.getPost_content()));
                    }else {
                        ((ArticleViewHolder) holder).layout_home_article_content.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(article.getPost_date())){
                        String timeMinute= DateFormatUtils.dateFormat(article.getPost_date(),mContext);
                        ((ArticleViewHolder) holder).article_time.setText(""+timeMinute);
                    }
                    // Sets the image height before loading so the row takes its final size
                    // straight away; the loader is asked for screenWidth by screenHeight.
                    ViewGroup.LayoutParams mParamImage = ((ArticleViewHolder) holder).layout_home_image.getLayoutParams();
                    mParamImage.height = screenHeight;
                    ((ArticleViewHolder) holder).layout_home_image.setLayoutParams(mParamImage);
                    ImageUtils.initLoadingZhongShow(mContext,article.getThumb_img(),screenWidth,screenHeight,((ArticleViewHolder) holder).layout_home_image );
                    /*阅读*/
                    if(!TextUtils.isEmpty(article.getView_count())){
                        ((ArticleViewHolder) holder).article_view.setText(article.getView_count());
                    }else {
                        ((ArticleViewHolder) holder).article_view.setText("");
                    }
                     /*点赞数*/
                    if(!TextUtils.isEmpty(article.getLike_count())){
                        ((ArticleViewHolder) holder).tv_article_thumbs.setText(""+article.getLike_count());
                        // Only "0" arms the like button; any other value, null included, shows the
                        // pressed icon and disables the button. setOnClickListener also makes the
                        // view clickable again, which undoes a setClickable(false) left by a liked
                        // row bound earlier.
                        if("0".equals(article .getIs_like())){
                            ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            ((ArticleViewHolder) holder).rllayout_thumbs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String token= SharePreferceUtils.getString("token");
                                    // Without a token the tap opens the login screen and no
                                    // request is sent.
                                    if(TextUtils.isEmpty(token)){
                                        /*未登录*/
                                        Intent intent= new Intent(mContext,LoginActivity.class);
                                        mContext.startActivity(intent);
                                    }else {
                                        // The listener is registered just before
                                        // updateArticleLikeCount, so the one in place when the
                                        // request goes out belongs to this row and this article.
                                        resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                            @Override
                                            public void onUpdateLikeClick(String resultList) {
                                                // Only a reply of "1" counts as success; any other
                                                // reply leaves the count, icon and button as they
                                                // are.
                                                if(!TextUtils.isEmpty(resultList)&&resultList.equals("1")){
                                                    article.setIs_like(resultList);
                                                    // Expects like_count to hold a decimal integer: "12"
                                                    // is parsed, raised to 13 and stored back on the
                                                    // bean as text.
                                                    int praise= Integer.parseInt(article.getLike_count());
                                                    article.setLike_count(""+(praise+1));
                                                    // The bean is updated first, so a later bind shows
                                                    // the new count. The views are touched only if the
                                                    // holder still sits at the tapped position, since a
                                                    // recycled holder may show another row by now.
                                                    if(holder.getAdapterPosition()==position){
                                                        ((ArticleViewHolder) holder).tv_article_thumbs.setText(""+(praise+1));
                                                        ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                        ((ArticleViewHolder) holder).rllayout_thumbs.setClickable(false);
                                                    }
                                                }
                                            }
                                        });
                                        // Sends the current is_like, which is "0" here because
                                        // only that value installs this listener.
                                        resourceDatas.updateArticleLikeCount(article.getIs_like() ,article.getPost_id());
                                    }
                                }
                            });
                        }else {
                            ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                            ((ArticleViewHolder) holder).rllayout_thumbs.setClickable(false);
                        }
                    }else {
                        ((ArticleViewHolder) holder).tv_article_thumbs.setText("");
                        ((ArticleViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((ArticleViewHolder) holder).rllayout_thumbs.setOnClickListener(null);
                    }
                }
            }
        }
        else if(holder instanceof EventViewHolder){
            // Same p - 1 mapping as the article branch.
            final HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo =mList.get(position -1);
            if (forumImageInfo != null){
                // Entries typed activity must carry an activity bean, because its fields are read
                // below without a null check.
                final ActiviteInfo activiteInfo= forumImageInfo.getActivity();
                ((EventViewHolder) holder).view_line1.setVisibility(View.GONE);
                ((EventViewHolder) holder).view_line2.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                ((EventViewHolder) holder).tv_video_article_type.setText("活动");
                 /*隐藏关注按钮*/
                ((EventViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);
                /*达人跳转*/
                ((EventViewHolder) holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The token is read at tap time, so a login that happens after the row was
                        // bound takes effect on the next tap without a rebind.
                        String token=SharePreferceUtils.getString("token");
                        Intent intent;
                        if(TextUtils.isEmpty(token)){
                            intent=new Intent( mContext, LoginActivity.class );
                        }else {
                            intent=new Intent( mContext, MyPostDynamicActivity.class );
                            intent.putExtra("user_type",activiteInfo.getUser_type());
                            intent.putExtra("customer_id", activiteInfo.getCustomer_id());
                        }
                        mContext.startActivity(intent);
                    }
                });

                // A missing title or address sets empty text instead of hiding the view, so the
                // card keeps its shape.
                if(!TextUtils.isEmpty(activiteInfo.getTitle())){
                    ((EventViewHolder) holder).active_description.setText(""+activiteInfo.getTitle());
                }else {
                    ((EventViewHolder) holder).active_description.setText("");
                }
                if(!TextUtils.isEmpty(activiteInfo.getAddress())){
                    ((EventViewHolder) holder).active_address.setText(""+activiteInfo.getAddress());
                }else {
                    ((EventViewHolder) holder).active_address.setText("");
                }
                /*认证标志*/
                if(!TextUtils.isEmpty(activiteInfo.getAuth_type())){
                    ((EventViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                    // Same badge rule as in the article rows.
                    if(activiteInfo.getAuth_type().equals("1")){
                        ((EventViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    }else if(activiteInfo.getAuth_type().equals("2")){
                        ((EventViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    }else {
                        ((EventViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                    }
                }else {
                    ((EventViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                }
                ImageUtils.initLoadingTouXiangMe(mContext,activiteInfo.getThrumb_img(),100,100,((EventViewHolder) holder).layout_dunameices_image);
                // The range is built only when a start time exists, as start, then "——", then end.
                if(!TextUtils.isEmpty(activiteInfo.getStarttime())){
                    ((EventViewHolder) holder).active_time.setText(activiteInfo.getStarttime()+"——"+activiteInfo.getEndtime());
                }else {
                    ((EventViewHolder) holder).active_time.setText("");
                }
                if(!TextUtils.isEmpty(activiteInfo.getNice_name())){
                    ((EventViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).text_type_name.setText(""+activiteInfo.getNice_name());
                }else {
                    ((EventViewHolder) holder).text_type_name.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(activiteInfo.getCus_sign())){
                    ((EventViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).text_type_content.setText(""+activiteInfo.getCus_sign());
                }else {
                    ((EventViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                }

                ((EventViewHolder) holder).active_type.setText("");
                ((EventViewHolder) holder).active_type.setBackgroundResource(0);
                // Text and background are cleared just above so a recycled holder does not keep
                // another activity's status. Codes "1" to "6" each set one label and background,
                // and any other code leaves the badge blank.
                if(!TextUtils.isEmpty(activiteInfo.getStatus())){
                    if(activiteInfo.getStatus().equals("1")) {
                        ((EventViewHolder) holder).active_type.setText("报名中");
                        ((EventViewHolder)holder).active_type.setTextColor(Color.parseColor("#fbfffb"));
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_01);
                    }else if(activiteInfo.getStatus().equals("2")){
                        ((EventViewHolder) holder).active_type.setText("已结束");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_45);
                    }else if(activiteInfo.getStatus().equals("3")){
                        ((EventViewHolder) holder).active_type.setText("审核中");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_e7);
                    }else if(activiteInfo.getStatus().equals("4")){
                        ((EventViewHolder) holder).active_type.setText("审核失败");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                    }else if(activiteInfo.getStatus().equals("5")){
                        ((EventViewHolder) holder).active_type.setText("报名已满");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                    }else if(activiteInfo.getStatus().equals("6")){
                        ((EventViewHolder) holder).active_type.setText("已删除");
                        ((EventViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                    }
                }
                ((EventViewHolder) holder).active_image.setRectAdius(5);
                // The cover is requested at 300 by 220, after the corner radius is set to 5.
                ImageUtils.initLoadingArticle(mContext,activiteInfo.getCover(),300,220,((EventViewHolder) holder).active_image);
                ((EventViewHolder) holder).active_layout.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity id goes under the activity_id extra, unlike the key_url
                        // extra the other detail screens receive.
                        Intent intent = new Intent( mContext, EventDetailActivity.class );
                        intent.putExtra("activity_id",activiteInfo.getActivity_id());
                        mContext.startActivity( intent );
                    }
                } );

            }
        }
        else if(holder instanceof SpecialViewHolder){
            // Index p - 1 again; subject entries must carry a subject with subject_info, as both
            // are read straight away.
            final HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo =mList.get(position -1);
            if (forumImageInfo != null) {
                final Subject subject =forumImageInfo.getSubject();
                final Subject.SubjectInfo subjectInfo=subject.getSubject_info();
                if(!TextUtils.isEmpty(subjectInfo.getSubject_name())){
                    ((SpecialViewHolder) holder).home_special_name.setVisibility(View.VISIBLE);
                    ((SpecialViewHolder) holder).home_special_name.setText(""+subjectInfo.getSubject_name());
                }else {
                    ((SpecialViewHolder) holder).home_special_name.setVisibility(View.GONE);
                }
                // An empty intro or view count turns INVISIBLE to keep the row height, while an
                // empty name is removed with GONE.
                if(!TextUtils.isEmpty(subjectInfo.getSubject_intro())){
                    ((SpecialViewHolder) holder).home_special_content.setVisibility(View.VISIBLE);
                    ((SpecialViewHolder) holder).home_special_content.setText(""+subjectInfo.getSubject_intro());
                }else {
                    ((SpecialViewHolder) holder).home_special_content.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(subjectInfo.getView_count())) {
                    ((SpecialViewHolder) holder).special_view.setVisibility(View.VISIBLE);
                    ((SpecialViewHolder) holder).special_view.setText("" + subjectInfo.getView_count());
                }else {
                    ((SpecialViewHolder) holder).special_view.setVisibility(View.INVISIBLE);
                }
                ((SpecialViewHolder) holder).layout_home_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index p - 1 is recorded under the shared key even when the subject
                        // id is empty and nothing opens.
                        int positions=position-1;
                        SharePreferceUtils.saveString("INDEXDYFOLLOWNUM",""+positions);
                        if (!TextUtils.isEmpty(subjectInfo.getSubject_id())) {
                            Intent intent = new Intent(mContext, SpecialActivity.class);
                            intent.putExtra("key_url", subjectInfo.getSubject_id());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // The goods strip is rebuilt on each bind; a null or empty goods list leaves only
                // an empty container.
                specialGoodsDisplay(subject.getSubject_goods(), ((SpecialViewHolder) holder).llinear_special_layout); //更多商品
                //点赞
                if (subjectInfo != null) {
                    /*点赞数*/
                    if (!TextUtils.isEmpty(subjectInfo.getLike_count())) {
                        ((SpecialViewHolder) holder).special_thumbs.setText("" +subjectInfo.getLike_count());
                        // Same like flow as the article rows, but the request goes to
                        // updateLikeSubjectCount with the subject id.
                        if ("0".equals(subjectInfo.getIs_like())) {
                            ((SpecialViewHolder) holder).iv_special_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            ((SpecialViewHolder) holder).rllayout_thumbs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String token = SharePreferceUtils.getString("token");
                                    if (TextUtils.isEmpty(token)) {
                                        /*未登录*/
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                            @Override
                                            public void onUpdateLikeClick(String resultList) {
                                                if (!TextUtils.isEmpty(resultList) && resultList.equals("1")) {
                                                    subjectInfo.setIs_like(resultList);
                                                    // On success the stored count rises by one, "7"
                                                    // becoming "8"; like_count must parse as an integer.
                                                    int praise = Integer.parseInt(subjectInfo.getLike_count());
                                                    subjectInfo.setLike_count("" + (praise + 1));
                                                    // Skips the view update when the holder was recycled
                                                    // to another row before the reply arrived.
                                                    if(holder.getAdapterPosition()==position){
                                                        ((SpecialViewHolder) holder).special_thumbs.setText("" + (praise + 1));
                                                        ((SpecialViewHolder) holder).iv_special_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                        ((SpecialViewHolder) holder).rllayout_thumbs.setClickable(false);
                                                    }
                                                }
                                            }
                                        });
                                        resourceDatas.updateLikeSubjectCount(subjectInfo.getIs_like(), subjectInfo.getSubject_id());
                                    }
                                }
                            });
                        } else {
                            ((SpecialViewHolder) holder).iv_special_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                            ((SpecialViewHolder) holder).rllayout_thumbs.setClickable(false);
                        }
                    } else {
                        ((SpecialViewHolder) holder).special_thumbs.setText("");
                        ((SpecialViewHolder) holder).iv_special_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((SpecialViewHolder) holder).rllayout_thumbs.setOnClickListener(null);
                    }
                }

            }
        }
        else if(holder instanceof DynamicViewHolder){
            // Dynamic entries, and entries of any unrecognised type (see getItemViewType), end up
            // here and must carry a DynamicInfo.
            final HomeListEntity.HomeGoodsLists.HomeGoodsArticle forumImageInfo =mList.get(position -1);
            if (forumImageInfo != null) {
                final DynamicInfo dynamics =forumImageInfo.getDynamic();
                if(!TextUtils.isEmpty(dynamics.getPost_time())){
                    String timeMinute= DateFormatUtils.dateFormat(dynamics.getPost_time(),mContext);
                    ((DynamicViewHolder) holder).tv_choiceness_times.setText(""+timeMinute);
                }
                if(!TextUtils.isEmpty(dynamics.getContent())){
                    ((DynamicViewHolder) holder).dunameices_content.setVisibility(View.VISIBLE);
                    // Content is decoded from Base64 before it is displayed.
                    String content= Base64Helper.getFromBase64(dynamics.getContent());
                    ((DynamicViewHolder) holder).dunameices_content.setText(content);
                }else {
                    ((DynamicViewHolder) holder).dunameices_content.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(dynamics.getNice_name())){
                    ((DynamicViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).text_type_name.setText(""+dynamics.getNice_name());
                }else {
                    ((DynamicViewHolder) holder).text_type_name.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(dynamics.getCus_sign())){
                    ((DynamicViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).text_type_content.setText(""+dynamics.getCus_sign());
                }else {
                    ((DynamicViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                }
                // The literal text "(null)" counts as no location, just like null or empty, and
                // hides the whole location row.
                if(!TextUtils.isEmpty(dynamics.getLocation())&&!dynamics.getLocation().equals("(null)")){
                    ((DynamicViewHolder) holder).linear_location.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).dunameices_location.setText(""+dynamics.getLocation());
                }else {
                    ((DynamicViewHolder) holder).linear_location.setVisibility(View.GONE);
                }
                /*认证标志*/
                if(!TextUtils.isEmpty(dynamics.getAuth_type())){
                    ((DynamicViewHolder) holder).layout_image.setVisibility(View.VISIBLE);
                    // Same badge rule as in the article rows, applied to the field bound at
                    // my_dun_image.
                    if(dynamics.getAuth_type().equals("1")){
                        ((DynamicViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    }else if(dynamics.getAuth_type().equals("2")){
                        ((DynamicViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    }else {
                        ((DynamicViewHolder) holder).layout_image.setVisibility(View.GONE);
                    }
                }else {
                    ((DynamicViewHolder) holder).layout_image.setVisibility(View.GONE);
                }
                // An empty comment count turns INVISIBLE and keeps its space.
                ImageUtils.initLoadingTouXiangMe(mContext,dynamics.getThrumb_img(),100,100,((DynamicViewHolder) holder).layout_dunameices_image);
                //评论数
                if(!TextUtils.isEmpty(dynamics.getComment_num())){
                    ((DynamicViewHolder) holder).dunameices_comment.setVisibility(View.VISIBLE);
                    ((DynamicViewHolder) holder).dunameices_comment.setText(""+dynamics.getComment_num());
                }else {
                    ((DynamicViewHolder) holder).dunameices_comment.setVisibility(View.INVISIBLE);
                }

                ((DynamicViewHolder)holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author area needs a token; without one the login screen opens
                        // instead of the profile.
                        String token=SharePreferceUtils.getString("token");
                        Intent intent;
                        if(TextUtils.isEmpty(token)){
                            intent=new Intent( mContext, LoginActivity.class );
                        }else {
                            intent=new Intent( mContext, MyPostDynamicActivity.class );
                            intent.putExtra("user_type",dynamics.getUser_type());
                            intent.putExtra("customer_id",dynamics.getCustomer_id());
                        }
                        mContext.startActivity(intent);
                    }
                });
                /*跳转评论或者阅读*/
                ((DynamicViewHolder)holder).linear_layout_dunameics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row body and the comment button share this flow: login is required,
                        // nothing happens when dynamic_id is empty, and otherwise the index is
                        // saved and the comment screen opens.
                        String token=SharePreferceUtils.getString( "token" );
                        if(!TextUtils.isEmpty(token)){
                            if (!TextUtils.isEmpty(dynamics.getDynamic_id())){
                                int positions=position-1;
                                SharePreferceUtils.saveString("INDEXDYFOLLOWNUM",""+positions);
                                Intent intent = new Intent( mContext, DynamicCommentActivity.class );
                                intent.putExtra("key_url",dynamics.getDynamic_id() );
                                mContext.startActivity(intent);
                            }
                        }else {
                            Intent intent=new Intent( mContext,LoginActivity.class );
                            mContext.startActivity(intent);
                        }
                    }
                });

                ((DynamicViewHolder) holder).tv_video_article_type.setVisibility(View.VISIBLE);
                ((DynamicViewHolder) holder).tv_video_article_type.setText("动态");
                /*隐藏关注按钮*/
                ((DynamicViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);
                ((DynamicViewHolder)holder).linear_dunameices_share.setVisibility(View.VISIBLE);
                ((DynamicViewHolder)holder).linear_dunameices_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing needs no login; the dialog is built from this row's bean.
                        initDynamicShare( dynamics );
                    }
                });

                ((DynamicViewHolder) holder).mLinearChoicess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token=SharePreferceUtils.getString( "token" );
                        if(!TextUtils.isEmpty(token)){
                            if (!TextUtils.isEmpty(dynamics.getDynamic_id())){
                                int positions=position-1;
                                SharePreferceUtils.saveString("INDEXDYFOLLOWNUM",""+positions);
                                Intent intent = new Intent( mContext, DynamicCommentActivity.class );
                                intent.putExtra("key_url",dynamics.getDynamic_id() );
                                mContext.startActivity(intent);
                            }
                        }else {
                            Intent intent=new Intent( mContext,LoginActivity.class );
                            mContext.startActivity(intent);
                        }
                    }
                });
                ((DynamicViewHolder) holder).layout_dunameices_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Avatar taps open the profile with customer_id only and no login check,
                        // unlike the author area above.
                        Intent mIntent=new Intent( mContext, MyPostDynamicActivity.class);
                        mIntent.putExtra("customer_id",dynamics.getCustomer_id());
                        mContext.startActivity(mIntent);
                    }
                });
                // Both names refer to the same list returned by getImgs, which is passed twice to
                // the display helpers.
                List<String> cover_list=dynamics.getImgs();
                final List<String> cover_list_source=dynamics.getImgs();
                // The image count picks the helper: one image uses choicenesOneDisplay, two or
                // three use choicenesTwoDisplay, and four or more use choicenesDisplay with 3 as
                // an extra argument; all are sized by width3.
                if(cover_list!=null&&cover_list.size()!=0){
                    ((DynamicViewHolder) holder).choiceness_relative_layout.setVisibility(View.VISIBLE);
                    if(cover_list.size()==1){//一张图片
                        resourceDatas.choicenesOneDisplay(cover_list_source,cover_list,width3,((DynamicViewHolder) holder).choiceness_relative_layout);
                    }else if(cover_list.size()==2){//二张图片
                        resourceDatas.choicenesTwoDisplay(cover_list_source,cover_list,width3,((DynamicViewHolder) holder).choiceness_relative_layout);
                    }else if(cover_list.size()==3){// 三张图片
                        resourceDatas.choicenesTwoDisplay(cover_list_source,cover_list,width3,((DynamicViewHolder) holder).choiceness_relative_layout);
                    }else if(cover_list.size()==4){// 四张图片
                        resourceDatas.choicenesDisplay(cover_list_source,cover_list,3,width3,((DynamicViewHolder) holder).choiceness_relative_layout);
                    }else { //多张图片
                        resourceDatas.choicenesDisplay(cover_list_source,cover_list,3,width3,((DynamicViewHolder) holder).choiceness_relative_layout);
                    }

                }else {
                    ((DynamicViewHolder) holder).choiceness_relative_layout.setVisibility(View.GONE);
                }

                if (dynamics != null) {
                    /*点赞数*/
                    if (!TextUtils.isEmpty(dynamics.getLike_count())) {
                        ((DynamicViewHolder) holder).dunameices_thumbs_num.setText("" + dynamics.getLike_count());
                        // An empty is_like leaves the button clickable with no listener and the
                        // normal icon. "0" arms the like request, and any other value shows the
                        // pressed icon and disables the button.
                        if (!TextUtils.isEmpty(dynamics.getIs_like())) {
                            if (dynamics.getIs_like().equals("0")) {
                                ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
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
                                                    // On a reply of "1" the count rises by one, "0"
                                                    // becoming "1", and the button is disabled only if
                                                    // the holder still shows this position.
                                                    if (!TextUtils.isEmpty(resultList) && resultList.equals("1")) {
                                                        dynamics.setIs_like(resultList);
                                                        int praise = Integer.parseInt(dynamics.getLike_count());
                                                        dynamics.setLike_count("" + (praise + 1));
                                                        if(holder.getAdapterPosition()==position){
                                                            ((DynamicViewHolder) holder).dunameices_thumbs_num.setText("" + (praise + 1));
                                                            ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                            ((DynamicViewHolder) holder).dunameices_linear_thumbs.setClickable(false);
                                                        }
                                                    }
                                                }
                                            });
                                            // Sends is_like "0" together with the dynamic id.
                                            resourceDatas.updateDynamicLikeCount(dynamics.getIs_like(), dynamics.getDynamic_id());
                                        }
                                    }
                                });
                            } else {
                                ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                ((DynamicViewHolder) holder).dunameices_linear_thumbs.setClickable(false);
                            }
                        }else {
                            ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            ((DynamicViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(null);
                            ((DynamicViewHolder) holder).dunameices_linear_thumbs.setClickable(true);
                        }
                    }else {
                        ((DynamicViewHolder) holder).dunameices_thumbs_num.setText("");
                        ((DynamicViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((DynamicViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(null);
                    }
                }
            }
        }
        else if (holder instanceof FootViewHolder) {
            // Fewer than two entries hides both footer views, so short lists show neither end text
            // nor loading text.
            if(mList==null|| mList.size()<2){
                /*不够两行时未加载*/
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
            }else {
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                // mNoMore chooses between the end text and the spinner with 加载中; it changes only
                // through setNomore.
                if(mNoMore){
                    ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                }else {
                    ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText("加载中...");
                }
            }
        }
    }

    /**
     * 填充RecyclerView的条数，另加头部和FootView两项
     * @return
     */
    @Override
    public int getItemCount() {
        // One header plus one footer wrap the entries: 5 entries give 7 rows.
        if( mList != null && mList.size()!=0){
            return mList.size()+2;
        }else {
            // With no entries there are 3 rows (header, empty row, footer) when members exist,
            // else 2, so the empty placeholder appears only together with a member header.
            return (communityMasterLists!=null&&communityMasterLists.size()!=0)?3:2;
        }

    }
    /**
     * 判断显示那个布局
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position)
    {
        // The last position is the footer and is tested first, so a count of 2 gives header then
        // footer, and a count of 3 gives header, empty row, footer.
        if((position+1)== getItemCount())
            return TYPE_FOOTER;
        else {
            // TYPE_EMPTY is 0, so this tests for position 0, which is the header.
            if (position == TYPE_EMPTY) {
                return TYPE_HEADER;
            }else {
                // Middle positions map to mList index p - 1 by its type string; with an empty list
                // the only middle position is the empty row.
                if(mList!=null&&mList.size()!=0){
                    // An article whose is_video is "1" becomes TYPE_VIDEO; the article bean must
                    // be present for this check.
                    if("article".equals(mList.get(position-1).getType())){//文章
                        if(!TextUtils.isEmpty(mList.get(position-1).getArticle().getIs_video())&&mList.get(position-1).getArticle().getIs_video().equals("1")){
                            return TYPE_VIDEO; //视频
                        }else {
                            return TYPE_ARTICLE;
                        }
                    }else if("subject".equals(mList.get(position -1).getType())){ //专题
                        return TYPE_ITEM;
                    }else if("dynamic".equals(mList.get(position -1).getType())){ //动态
                        return TYPE_DYNAMIC;
                    }else if("activity".equals(mList.get(position -1).getType())){//活动
                        return TYPE_ACTIVITY;
                    } else {
                        return  TYPE_DYNAMIC;
                    }
                }else {
                    return TYPE_EMPTY;
                }
            }
        }
    }
    /*动态分享*/
    private void initDynamicShare(DynamicInfo communityDynamicInfo) {
        // A null bean does nothing; otherwise a share dialog is built and shown at once.
        if (communityDynamicInfo != null){
            UISharedShowView delDialog = new UISharedShowView(mContext);
            ShareModel model = new ShareModel();
            model.setTitle(communityDynamicInfo.getNice_name());
            // Cover and URL are set only when present and left unset otherwise; the single share
            // URL fills the title URL, the URL and the site URL.
            if(!TextUtils.isEmpty(communityDynamicInfo.getShare_cover())){
                model.setImageUrl(communityDynamicInfo.getShare_cover());
            }
            if(!TextUtils.isEmpty(communityDynamicInfo.getShare_url()))
            {
                model.setTitleUrl(communityDynamicInfo.getShare_url());
                model.setUrl(communityDynamicInfo.getShare_url());
                model.setSiteUrl(communityDynamicInfo.getShare_url());
            }
            // Without share text, a fixed caption is used instead.
            if(!TextUtils.isEmpty(communityDynamicInfo.getShare_content())){
                model.setText(communityDynamicInfo.getShare_content());
            }else{
                model.setText("发布了图片");
            }
            model.setComment("分享来自 @茶悦APP");
            model.setSite(mContext.getString( R.string.app_name));
            model.setType("3");//分享类型
            model.setObject_id(communityDynamicInfo.getDynamic_id());//分享ID
            // initShareParams comes before show, so the dialog already holds the model when it
            // opens.
            delDialog.initShareParams(model);
            delDialog.show();
        }
    }
    /*达人显示*/
    public void dynameicsHeaderDisplay(List<CommunityMasterEntity.CommunityMasterInfo> communityMasterInfos, LinearLayout topicLoyout){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
        // Builds one horizontal row holding a cell for each member and adds it to topicLoyout at
        // the end.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Clearing first keeps repeated binds from stacking member rows in the recycled header.
        topicLoyout.removeAllViews();
        if (communityMasterInfos != null && communityMasterInfos.size() != 0) {
            for (final CommunityMasterEntity.CommunityMasterInfo communityInfo : communityMasterInfos) {
                // Each cell is inflated without a parent and added to the row at the end of the
                // loop body.
                View view = View.inflate(mContext, R.layout.layout_community_header, null);
                UICircleImageView imageView = (UICircleImageView) view.findViewById(R.id.layout_follow_image);
                ImageView mImage=(ImageView)view.findViewById(R.id.layout_image);
                TextView mTVName = (TextView) view.findViewById(R.id.layout_follow_name);
                LinearLayout layout_community=(LinearLayout)view.findViewById(R.id.layout_community);
                // Cell width is layout_image_width cut to an int, and the height wraps its
                // content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)layout_image_width, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout_community.setLayoutParams(layoutParams);
                params.setMargins(1, 0, 1, 0);
                mTVName.setText(communityInfo.getNice_name());
                /*认证*/
                if(!TextUtils.isEmpty(communityInfo.getAuth_type())){
                    mImage.setVisibility(View.VISIBLE);
                    if(communityInfo.getAuth_type().equals("1")){ //中
                        mImage.setImageResource(R.mipmap.shequ_middle_icon_vip_normal);
                    }else if(communityInfo.getAuth_type().equals("2")){//点
                        mImage.setImageResource(R.mipmap.shequ_dian_icon_vip_normal);
                    }
                }else {
                    mImage.setVisibility(View.GONE);
                }
                // Avatar requested at 120 by 120, larger than the 100 used in the feed rows.
                ImageUtils.initLoadingTouXiangMe(mContext,communityInfo.getThrumb_img(),120,120,imageView);
                layout_community.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent( mContext, MyPostDynamicActivity.class);
                        // Only customer_id is passed to the profile screen, without user_type.
                        intent.putExtra("customer_id",communityInfo.getCustomer_id());
                        mContext.startActivity(intent);
                    }
                });
                linearLayout.addView(view);
            }
        }
        // The row is added even for an empty list, which leaves an empty horizontal container in
        // the header.
        topicLoyout.addView(linearLayout);
    }
    /*专题里商品显示*/
    public void specialGoodsDisplay(List<Subject.SubjectGoods>goodsList, LinearLayout topicLoyout) {
        // Clears the goods of an earlier bind from the recycled container before rebuilding it.
        topicLoyout.removeAllViews();
        // A new LinearLayout defaults to horizontal orientation, so the goods line up in one row.
        LinearLayout mLayout=new LinearLayout(mContext);
        if (goodsList != null && goodsList.size() != 0) {
            for(final Subject.SubjectGoods goods: goodsList){
                View view = View.inflate(mContext, R.layout.item_hot_new_goods, null);
                LinearLayout linearFair = (LinearLayout) view.findViewById(R.id.linear_hot_new_goods);
                XCRoundRectImageView layout_image = (XCRoundRectImageView) view.findViewById(R.id.item_new_goods_image);
                TextView tvGoodsName = (TextView) view.findViewById(R.id.item_new_goods_name);
                TextView tvGoodsPrice = (TextView) view.findViewById(R.id.item_new_goods_price);
                // A null goods entry still adds its inflated cell, just without text, image or
                // click.
                if(goods!=null){
                    if(!TextUtils.isEmpty(goods.getGname())){
                        tvGoodsName.setText(goods.getGname());
                    }
                    if(!TextUtils.isEmpty(goods.getGprice())){
                        // The price is shown with a ¥ prefix, so "39" appears as ¥39; empty name
                        // or price leaves the inflated text as it is.
                        tvGoodsPrice.setText("¥" +goods.getGprice());
                    }
                    // Thumbnails are square, width4 on each side.
                    ImageUtils.initLoadingXiao(mContext,goods.getGimg(),width4,width4,layout_image);
                    linearFair.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext,GoodsDetailActivity.class);
                            // The goods id is turned into a String for the key_url extra.
                            intent.putExtra("key_url",goods.getGoods_id()+"");
                            mContext.startActivity(intent);
                        }
                    });
                }
                mLayout.addView(view);
            }
        }

        topicLoyout.addView(mLayout);
    }
    /**
     * 此类表示当RecyclerView中数据量为空的情况
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_show_detail)LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)ImageView mImageShow;
        public EmptyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields and throws if the layout lacks one of
            // their ids.
            ButterKnife.bind(this, view);
        }
    }
    /*达人*/
    public static class HeaderViewHolder extends RecyclerView.ViewHolder  {
        /**
         * linear_activity_community receives the member row that dynameicsHeaderDisplay builds.
         */
        @BindView(R.id.linear_follow_header) LinearLayout linear_follow_header;
        @BindView(R.id.linear_activity_community)LinearLayout linear_activity_community;
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 此类用来对FootView中的数据进行操作，如果没有这个类，就相当于在RecyclerView只添加Item布局，
     * 而没有添加FootView布局一样。。
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are switched in onBindViewHolder between hidden, end text, and loading text
         * with a spinner.
         */
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;
        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 文章
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by article and video rows, so both layouts must define all seventeen ids below.
         */
        @BindView(R.id.linear_home_layout_big)
        LinearLayout linear_home_layout_big;//文章
        @BindView(R.id.layout_home_article_image)
        XCRoundRectImageView layout_home_image;//图片
        @BindView(R.id.article_time) TextView article_time;//时间
        @BindView(R.id.article_view)TextView article_view;//阅读
        @BindView(R.id.txt_video_time)TextView txt_video_time;//播放时间时间
        @BindView(R.id.layout_home_description)TextView layout_home_description;//标题
        @BindView(R.id.layout_home_article_content)TextView layout_home_article_content;//正文
        @BindView(R.id.layout_follow) RelativeLayout layout_follow;//达人
        /**
         * Bound to linear_rllayout_thumbs, a different id from the rllayout_thumbs used in
         * SpecialViewHolder.
         */
        @BindView(R.id.linear_rllayout_thumbs) LinearLayout rllayout_thumbs;//点赞
        @BindView(R.id.iv_article_thumbs) ImageView iv_article_thumbs;//点赞图标
        @BindView(R.id.tv_article_thumbs) TextView tv_article_thumbs;//点赞数
        @BindView(R.id.layout_follow_follow)TextView layout_follow_follow;//关注
        @BindView(R.id.tv_video_article_type)TextView tv_video_article_type;//类型
        @BindView(R.id.layout_dunameices_image)UICircleImageView layout_dunameices_image;//头像
        @BindView(R.id.my_dun_image)ImageView my_dun_image;//认证标志
        @BindView(R.id.text_type_name) TextView text_type_name;//昵称
        @BindView(R.id.text_type_content)TextView text_type_content;//签名
        public ArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 专题
     */
    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        /**
         * layout_home_click opens the subject, and rllayout_thumbs sends the like.
         */
        @BindView(R.id.layout_home_click)LinearLayout layout_home_click;//点击
        @BindView(R.id.rllayout_thumbs) LinearLayout rllayout_thumbs;//点赞
        @BindView(R.id.iv_special_thumbs)ImageView iv_special_thumbs;//点赞图标
        @BindView(R.id.special_thumbs_num) TextView special_thumbs;//点赞数
        @BindView(R.id.special_view_num) TextView special_view;//阅读
        /**
         * Emptied and refilled by specialGoodsDisplay on every bind.
         */
        @BindView(R.id.llinear_special_layout) LinearLayout llinear_special_layout;//更多商品
        @BindView(R.id.home_special_name) TextView home_special_name;//标题
        @BindView(R.id.home_special_content) TextView home_special_content;//内容

        public SpecialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 动态
     */
    public static class DynamicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field names often differ from ids: mLinearChoicess is the comment button at
         * rllayout_comment, and layout_image is the badge at my_dun_image.
         */
        @BindView(R.id.rllayout_comment)LinearLayout mLinearChoicess;//评论
        @BindView(R.id.linear_dunameices_share)LinearLayout linear_dunameices_share;//分享
        @BindView(R.id.linear_layout_dunameics)LinearLayout linear_layout_dunameics;//点击
        @BindView(R.id.tv_video_article_type)TextView tv_video_article_type;//类型
        @BindView(R.id.iv_dunameices_thumbs)ImageView iv_dunameices_thumbs;//点赞图标
        @BindView(R.id.dunameices_thumbs_num) TextView dunameices_thumbs_num;//点赞数
        @BindView(R.id.linear_location) LinearLayout linear_location;//地址
        @BindView(R.id.dunameices_content)TextView dunameices_content;//内容
        @BindView(R.id.dunameices_location)TextView dunameices_location;//地址
        @BindView(R.id.dunameices_comment)TextView dunameices_comment;//评论数
        @BindView(R.id.tip_dunameics_times)TextView tv_choiceness_times;//时间
        /**
         * Holds the post images laid out by the resourceDatas helpers; hidden when a post has
         * none.
         */
        @BindView(R.id.dunameices_layout)LinearLayout choiceness_relative_layout;
        @BindView(R.id.layout_follow_follow)TextView layout_follow_follow;//关注
        @BindView(R.id.layout_dunameices_image)UICircleImageView layout_dunameices_image;//头像
        @BindView(R.id.dunameices_linear_thumbs)LinearLayout dunameices_linear_thumbs;//点赞
        @BindView(R.id.my_dun_image)ImageView layout_image;//认证标志
        @BindView(R.id.text_type_name) TextView text_type_name;//昵称
        @BindView(R.id.text_type_content)TextView text_type_content;//签名
        @BindView(R.id.layout_follow) RelativeLayout layout_follow;//达人
        public DynamicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 活动
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        /**
         * active_layout opens the activity detail, while layout_follow opens the author's profile
         * or the login screen.
         */
        @BindView(R.id.active_layout)RelativeLayout active_layout;//活动
        @BindView(R.id.active_image)XCRoundRectImageView active_image;//图片
        @BindView(R.id.active_type)TextView active_type;//状态
        @BindView(R.id.active_time) TextView active_time;//活动时间
        @BindView(R.id.active_description)TextView active_description;//标题
        @BindView(R.id.active_address) TextView active_address;//地址
        /**
         * view_line1 is hidden and view_line2 shown on every bind.
         */
        @BindView(R.id.view_line1) View view_line1;
        @BindView(R.id.view_line2) View view_line2;//线
        @BindView(R.id.layout_follow_follow)TextView layout_follow_follow;//关注,隐藏
        @BindView(R.id.tv_video_article_type)TextView tv_video_article_type;//类型
        @BindView(R.id.layout_dunameices_image)UICircleImageView layout_dunameices_image;//头像
        @BindView(R.id.my_dun_image)ImageView my_dun_image;//认证标志
        @BindView(R.id.text_type_name) TextView text_type_name;//昵称
        @BindView(R.id.text_type_content)TextView text_type_content;//签名
        @BindView(R.id.layout_follow)RelativeLayout layout_follow;//达人
        public EventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
