/*
 * Shows a list of ArticleInfo as video cards in a RecyclerView, adding one footer row after the
 * last card whenever the list is non-empty. getItemCount and getItemViewType decide which
 * positions are cards and which is the footer, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills a card from its article or sets the footer from mNoMore. Like and
 * follow taps go through one ResourceDatas shared by all rows: the tap handler sets a result
 * listener on it and then starts the request, and the listener writes the reply back into the
 * article or the button's tag. setData, changgeFollow, setNomore and setType change the state that
 * the next bind reads.
 */
package com.pritania.word.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.handler.OnShowFollowClickListerner;
import com.pritania.word.handler.OnShowUpdateLikeClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

/**
 * RecyclerView 多布局Adapter
 */
public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, start activities and read drawables and colors, so it must stay valid
     * while the adapter is attached.
     */
    private Context mContext;
    /**
     * Held by reference, not copied: setData swaps it, and the like callback edits its ArticleInfo
     * objects in place.
     */
    private List<ArticleInfo> mList;
    /**
     * Read only when the footer binds, and setNomore does not notify, so a new value appears the
     * next time the footer row is bound.
     */
    private boolean mNoMore = true;
    /**
     * One instance serves every row, so the like and follow listeners set on it are shared across
     * all cards.
     */
    private ResourceDatas resourceDatas;
    /**
     * Measured once in the constructor and reused as the card image width and to derive its
     * height.
     */
    private int screenWidth;
    /**
     * Suffix of the preference key that stores the last tapped position; stays null until setType
     * is called.
     */
    private String type;


    /**
     * Keeps the caller's list and context and builds the shared ResourceDatas; the list must be
     * non-null before getItemCount runs.
     */
    public VideoRecyclerViewAdapter(Context mContext, List<ArticleInfo> Datas) {
        this.mContext = mContext;
        mList = Datas;
        resourceDatas = new ResourceDatas(mContext);
        //获取屏幕宽度
        screenWidth = UIManagerUtils.getWindowWidth(mContext);

    }

    /**
     * Replaces the list reference and redraws every row, footer included.
     */
    public void setData(List<ArticleInfo> parkingSelectList) {
        mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * false makes the footer show the progress bar and loading text; true shows the end text or
     * nothing, depending on list size.
     */
    public void setNomore(boolean nomore) {
        mNoMore = nomore;
    }

    // 表示item类型
    private static final int TYPE_ITEM = 1;
    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than TYPE_ITEM gets the footer layout.
     */
    private static final int TYPE_FOOTER = 2;

    /**
     * Layout choice follows getItemViewType: TYPE_ITEM inflates the card layout and anything else
     * the footer layout, both inflated against parent without attaching, as RecyclerView requires.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_video_image, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            viewHolder = new FootViewHolder(itemView);
        }
        return viewHolder;
    }


    /**
     * 关注状态变化后更新该用户的数据
     * @param customer_id
     * @param follow
     */
    public void changgeFollow(String customer_id,String follow){
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Sets is_follow on every article whose customer_id matches, so all cards by the same
        // author show the new state, and redraws after each match; an empty customer_id matches
        // nothing.
        for (int i = 0; i < mList.size(); i++) {
            if (!TextUtils.isEmpty(customer_id)&&!TextUtils.isEmpty(mList.get(i).getCustomer_id())){
                if (mList.get(i).getCustomer_id().equals(customer_id)) {
                    mList.get(i).setIs_follow(follow);
                    notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders are reused across positions, so each branch below sets visibility, text and
        // listeners in both cases rather than relying on layout defaults.
        if (holder instanceof ItemViewHolder) {
            //图片
            final int layout_height = (int) (screenWidth * 400.0 / 702.0);//最终需要设置的图片高度
            //设置宽高，加载图片，设置文字
            final ArticleInfo article = mList.get(position);
            if (article != null) {
                // Only the first card shows view_show; other positions hide it explicitly, since a
                // recycled holder may come from position 0.
                if (position == 0) {
                    ((ItemViewHolder) holder).view_show.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).view_show.setVisibility(View.GONE);
                }
                //加载图片
                ImageUtils.initLoadingTouXiangMe(mContext, article.getThrumb_img(), 120, 120, ((ItemViewHolder) holder).layout_dunameices_image);
                //人的小图标点击事件
                ((ItemViewHolder) holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                    // Opens the author's dynamics screen only when both user_type and customer_id
                    // are present; otherwise the tap does nothing.
                    @Override
                    public void onClick(View view) {
                        SharePreferceUtils.getString("token");
                        if (!TextUtils.isEmpty(article.getUser_type()) && !TextUtils.isEmpty(article.getCustomer_id())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", article.getUser_type());
                            intent.putExtra("customer_id", article.getCustomer_id());
                            mContext.startActivity(intent);
                        }


                    }
                });

                //加载其他
                ((ItemViewHolder) holder).layout_home_description.setText(article.getPost_title());
                // An empty nickname hides the name view instead of showing blank text.
                if (!TextUtils.isEmpty(article.getNice_name())) {
                    ((ItemViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_type_name.setText("" + article.getNice_name());
                } else {
                    ((ItemViewHolder) holder).text_type_name.setVisibility(View.GONE);
                }

                //发布内容
                if (!TextUtils.isEmpty(article.getPost_content())) {
                    ((ItemViewHolder) holder).layout_home_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_home_content.setText("" + article.getPost_content());
                } else {
                    ((ItemViewHolder) holder).layout_home_content.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).article_video.setVisibility(View.VISIBLE);
                //发布时间
                if (!TextUtils.isEmpty(article.getPost_date())) {
                    // The raw post date string is reformatted by DateFormatUtils, with the
                    // context, before display.
                    String str1 = DateFormatUtils.dateFormat(article.getPost_date(), mContext);
                    ((ItemViewHolder) holder).article_time.setText("" + str1);
                }


                // A missing signature uses INVISIBLE rather than GONE, so the signature line keeps
                // its space in the card.
                if (!TextUtils.isEmpty(article.getCus_sign())) {
                    ((ItemViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_type_content.setText("" + article.getCus_sign());
                } else {
                    ((ItemViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                }

                //auth_type 认证标志 1个人认证 2公司认证
                if (!TextUtils.isEmpty(article.getAuth_type())) {
                    ((ItemViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                    // Any auth_type other than "1" or "2" hides the badge, the same as an empty
                    // one.
                    if (article.getAuth_type().equals("1")) {
                        //个人
                        ((ItemViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (article.getAuth_type().equals("2")) {
                        //公司
                        ((ItemViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(article.getVideo_duration())) {
                    ((ItemViewHolder) holder).txt_video_time.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).txt_video_time.setVisibility(View.GONE);
                }
                //动态设置图片的高度
                ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).layout_home_image.getLayoutParams();
                // layout_height is (int)(screenWidth * 400.0 / 702.0), which keeps the image at a
                // 702:400 ratio across the full screen width. With screenWidth 1080, 432000 / 702
                // = 615.38 truncates to 615 px. The image load below asks for the same width and
                // height.
                mParamImage.height = layout_height;
                ((ItemViewHolder) holder).layout_home_image.setLayoutParams(mParamImage);
                //缩略图地址
                ImageUtils.initLoadingZhongShow(mContext, article.getThumb_img(), screenWidth, layout_height, ((ItemViewHolder) holder).layout_home_image);


                ((ItemViewHolder) holder).linear_home_layout_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //记录位置
                        int positions=position;
                        // Stores the bind-time position as text under "VIDEOVIEWNUM" + type. The
                        // fourth card with type "hot" saves "3" under "VIDEOVIEWNUMhot", and if
                        // setType was never called the key is "VIDEOVIEWNUMnull".
                        SharePreferceUtils.saveString("VIDEOVIEWNUM"+type, ""+positions);
                        //跳转到指定界面
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        // The empty-string prefix turns the post id into a String extra, so a null
                        // id arrives as the text "null".
                        intent.putExtra("key_url", "" + article.getPost_id());
                        mContext.startActivity(intent);
                    }
                });

                //显示浏览数量
                if (!TextUtils.isEmpty(article.getView_count())) {
                    ((ItemViewHolder) holder).article_view.setText(article.getView_count());
                } else {
                    ((ItemViewHolder) holder).article_view.setText("");
                }

                //加关注状态
                if (!TextUtils.isEmpty(article.getIs_follow())) {
                    ((ItemViewHolder) holder).layout_follow_follow.setTag(article.getIs_follow());
                    // The tag is set before initFollowData so that its click handler sends the
                    // current follow state; the handler later overwrites the tag with the server's
                    // reply.
                    initFollowData(article.getIs_follow(), article.getCustomer_id(), ((ItemViewHolder) holder).layout_follow_follow);
                } else {
                    ((ItemViewHolder) holder).layout_follow_follow.setTag(null);
                    ((ItemViewHolder) holder).layout_follow_follow.setOnClickListener(null);
                    ((ItemViewHolder) holder).layout_follow_follow.setVisibility(View.GONE);
                }
                //赞数量
                if (!TextUtils.isEmpty(article.getLike_count())) {
                    //获赞数
                    ((ItemViewHolder) holder).tv_article_thumbs.setText("" + article.getLike_count());
                    //0 表示未赞，1表示赞过
                    if ("0".equals(article.getIs_like())) {
                        //未赞
                        ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((ItemViewHolder) holder).rllayout_thumbs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //是否登录
                                String token = SharePreferceUtils.getString("token");
                                // A null or empty stored token counts as logged out and opens
                                // LoginActivity without sending the request.
                                if (TextUtils.isEmpty(token)) {
                                    //跳转到登录界面
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    //点上赞
                                    resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                        @Override
                                        public void onUpdateLikeClick(String resultList) {
                                            if (!TextUtils.isEmpty(resultList)) {
                                                // Only the reply "1" is acted on, and like_count
                                                // must be plain integer text or parseInt throws.
                                                // With like_count "12" the article becomes "13". Its
                                                // views change only when getAdapterPosition still
                                                // equals the bound position, while the article
                                                // itself is always updated, so a later bind shows
                                                // 13.
                                                if (resultList.equals("1")) {
                                                    //说明这个动态已赞
                                                    //全局文章信息，设置为已赞
                                                    article.setIs_like(resultList);
                                                    //更新当前点赞数量
                                                    int praise = Integer.parseInt(article.getLike_count());
                                                    //点赞数量加 1
                                                    article.setLike_count("" + (praise + 1));
                                                    //设置总数
                                                    if (holder.getAdapterPosition() == position) {
                                                        ((ItemViewHolder) holder).tv_article_thumbs.setText("" + (praise + 1));
                                                        ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                        ((ItemViewHolder) holder).rllayout_thumbs.setClickable(false);
                                                    }
                                                }

                                            }
                                        }
                                    });
                                    // Runs after the listener above is installed, so the reply
                                    // reaches this row's article, and its holder while that still
                                    // shows this row. The current is_like value ("0" on this path)
                                    // is sent with the post id.
                                    resourceDatas.updateArticleLikeCount(article.getIs_like(), article.getPost_id());
                                }
                            }
                        });
                    } else {
                        //赞过
                        ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                        ((ItemViewHolder) holder).rllayout_thumbs.setClickable(false);
                    }

                } else {
                    ((ItemViewHolder) holder).tv_article_thumbs.setText("");
                    ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                    ((ItemViewHolder) holder).rllayout_thumbs.setOnClickListener(null);
                }
            }
        } else if (holder instanceof FootViewHolder) {
            // With mNoMore true, a list of up to three articles leaves the footer blank and a
            // longer one shows the end text: 3 articles hide both views, while 4 show
            // foot_end_text_show. With mNoMore false, the spinner and loading text show whatever
            // the size.
            if (mNoMore) {
                if (mList != null && mList.size() <= 3) {
                    ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                } else {
                    ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                    //没有加载更多
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);

                }

            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, but none for an empty list. 5 articles give 6 rows (cards
        // 0–4, footer at 5), while 0 articles give 0 rows and no footer. mList must not be null
        // here, since size() is called on it.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 5 articles getItemCount is 6, so position 5
        // gives 5 + 1 == 6 and returns TYPE_FOOTER.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Only affects the preference key written when a card is tapped; it does not trigger a redraw.
     */
    public void setType(String type) {
        this.type=type;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_home_layout_big)
        LinearLayout linear_home_layout_big;
        @BindView(R.id.layout_home_article_image)
        XCRoundRectImageView layout_home_image;
        @BindView(R.id.layout_home_description)
        TextView layout_home_description;
        @BindView(R.id.layout_home_article_content)
        TextView layout_home_content;
        @BindView(R.id.article_time)
        TextView article_time;//发布时间
        @BindView(R.id.article_view)
        TextView article_view;//浏览数量
        @BindView(R.id.txt_video_time)
        TextView txt_video_time;//视频时长
        @BindView(R.id.linear_rllayout_thumbs)
        LinearLayout rllayout_thumbs;//点赞
        @BindView(R.id.layout_follow)
        RelativeLayout layout_follow;  //头像
        @BindView(R.id.iv_article_thumbs)
        ImageView iv_article_thumbs;//点赞小图
        @BindView(R.id.tv_article_thumbs)
        TextView tv_article_thumbs; //点赞数量
        @BindView(R.id.article_video)
        ImageView article_video;  //是否是视频界面的图标
        @BindView(R.id.view_show)
        View view_show;
        @BindView(R.id.layout_follow_follow)
        TextView layout_follow_follow;//加关注
        @BindView(R.id.tv_video_article_type)
        TextView tv_video_article_type; //为视频还是文章
        @BindView(R.id.layout_dunameices_image)
        ImageView layout_dunameices_image;//头像
        @BindView(R.id.my_dun_image)
        ImageView my_dun_image;//标志
        @BindView(R.id.text_type_name)
        TextView text_type_name; //昵称
        @BindView(R.id.text_type_content)
        TextView text_type_content; //签名

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //加载底部view的viewhodler
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;

        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        /**
         * ButterKnife.bind fills mTvLoad and mProgressBar, which onBindViewHolder toggles from
         * mNoMore.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Styles the follow button for one card and sets its tap action. The button is hidden when the
     * customer_id stored in preferences equals the card's author, so the logged-in user's own
     * cards show no follow button. Otherwise "0" shows the add-follow style, "2" the mutual style,
     * and any other non-empty value the followed style. An empty isFollow leaves the button
     * visible but unstyled and without a new listener.
     */
    private void initFollowData(final String isFollow, final String customeId, final TextView layoutFairFollow) {
        //1.加关注条件隐藏
        String my_Id = SharePreferceUtils.getString("customer_id");
        // An empty stored id never matches, so the button is shown.
        if (!TextUtils.isEmpty(my_Id) && my_Id.equals(customeId)) {
            //隐藏
            layoutFairFollow.setVisibility(View.GONE);
        } else {

            //显示
            layoutFairFollow.setVisibility(View.VISIBLE);

            //0未关注 1已关注 ，2互相关注
            if (!TextUtils.isEmpty(isFollow)) {
                if (isFollow.equals("0")) {
                    layoutFairFollow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_green_while_3dp));
                    layoutFairFollow.setText(R.string.Home_add_Follow);
                    layoutFairFollow.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                } else if (isFollow.equals("2")) {
                    //已互相关注
                    layoutFairFollow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                    layoutFairFollow.setText(R.string.Mine_mutual_follow);
                    layoutFairFollow.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                } else {
                    //已关注
                    layoutFairFollow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                    layoutFairFollow.setText(R.string.Mine_followed);
                    layoutFairFollow.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }
                // Reads the button's tag at tap time rather than the isFollow captured here, so
                // once a reply has been stored, the next tap sends the updated state.
                layoutFairFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        //是否登录
                        String token = SharePreferceUtils.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // v is the tapped button itself, so the reply replaces the tag that
                            // the next tap sends; the listener is set before the request so the
                            // reply reaches it.
                            resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                                @Override
                                public void onMarkClick(String resultList) {
                                        v.setTag(resultList);
                                }
                            });
                            // The tag is concatenated with an empty string, so a null tag would be
                            // sent as "null"; the button view is passed along with the author's
                            // customer id.
                            resourceDatas.homeArticleDisplay(layoutFairFollow.getTag() + "", customeId, layoutFairFollow);
                        }

                    }
                });
            }
        }


    }


}
