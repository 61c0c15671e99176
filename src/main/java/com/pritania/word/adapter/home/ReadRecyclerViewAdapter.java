/*
 * Feeds a RecyclerView with article rows followed by one footer row that shows either a loading
 * spinner or an end-of-list message. getItemCount and getItemViewType make the last position the
 * footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each article
 * row from its ArticleInfo and wires its taps. Like and follow taps go through the adapter's
 * single ResourceDatas, whose callbacks write the new state back into the ArticleInfo and the
 * on-screen views, while stored preferences supply the login token and the current user's id.
 * Callers replace the list with setData and switch the footer with setNomore.
 */
package com.pritania.word.adapter.home;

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

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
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

public class ReadRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private static final int TYPE_FOOTER = 2;  //说明是带有Footer的
    private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的
    private static final int TYPE_HEAD = 0;  //头部

    private List<ArticleInfo> mList;
    /**
     * Starts true, so the footer shows the end text until a caller passes false through setNomore.
     */
    private boolean mNoMore = true;

    /**
     * One instance serves every row; like and follow taps each register their result listener on
     * it right before sending their request.
     */
    private ResourceDatas resourceDatas;
    private int screenWidth;

    public ReadRecyclerViewAdapter(Context context, List<ArticleInfo> list) {
        mContext = context;
        mList = list;
        resourceDatas = new ResourceDatas(context);
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
    }

    /**
     * 重置集合
     *
     * @param parkingSelectList
     */
    public void setData(List<ArticleInfo> parkingSelectList) {
        // Keeps the caller's list itself rather than a copy, and redraws all rows since any
        // position may have changed.
        mList = parkingSelectList;
        notifyDataSetChanged();
    }

    public void setCate_id(String cateid) {
        // cate_id is used only to build the preferences key written when an article is opened; if
        // it is never set, Java string concatenation puts "null" into that key.
        cate_id = cateid;
    }

    //是否没有更多数据，用于底部文字
    public void setNomore(boolean b) {
        // Does not notify the view, so the footer text changes only the next time the footer row
        // is bound.
        mNoMore = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_ITEM, which from getItemViewType means TYPE_FOOTER, inflates
        // the footer layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_article_image, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class picks the branch. Most conditional settings below have an else that
        // resets the view, because holders are reused across positions.
        if (holder instanceof ItemViewHolder) {
            // position indexes mList directly, which holds because the footer is the last
            // position, after all articles. A null entry leaves the row showing what it last
            // displayed.
            final ArticleInfo homeReaderInfo = mList.get(position);
            if (homeReaderInfo != null) {
                // Only the first article row shows view_show; the explicit GONE for other rows
                // undoes a recycled first-row holder.
                if (position == 0) {
                    ((ItemViewHolder) holder).view_show.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).view_show.setVisibility(View.GONE);
                }
                //点击关注事件，查找用户信息
                ((ItemViewHolder) holder).layout_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String token;
                        token = SharePreferceUtils.getString("token");
                        // Tapping the author area opens MyPostDynamicActivity for that customer
                        // id; with an empty id the tap does nothing.
                        if (!TextUtils.isEmpty(homeReaderInfo.getCustomer_id())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("customer_id", homeReaderInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }

                    }
                });

                //时间处理
                String format = DateFormatUtils.dateFormat(homeReaderInfo.getPost_date(), mContext);
                ((ItemViewHolder) holder).article_time.setText("" + format);

                //用户签名
                if (!TextUtils.isEmpty(homeReaderInfo.getCus_sign())) {
                    ((ItemViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_type_content.setText("" + homeReaderInfo.getCus_sign());
                } else {
                    ((ItemViewHolder) holder).text_type_content.setVisibility(View.GONE);
                }

                //认证标识
                if (!TextUtils.isEmpty(homeReaderInfo.getAuth_type())) {
                    ((ItemViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                    // Auth types "1" and "2" pick different badges. Any other non-empty value
                    // hides the badge.
                    if (homeReaderInfo.getAuth_type().equals("1")) {
                        ((ItemViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (homeReaderInfo.getAuth_type().equals("2")) {
                        ((ItemViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                }


                if (!TextUtils.isEmpty(homeReaderInfo.getNice_name())) {
                    ((ItemViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_type_name.setText("" + homeReaderInfo.getNice_name());
                } else {
                    ((ItemViewHolder) holder).text_type_name.setVisibility(View.GONE);
                }


                // Empty title or content use INVISIBLE rather than GONE, so these fields keep
                // their space in the row layout.
                if (!TextUtils.isEmpty(homeReaderInfo.getPost_title())) {
                    ((ItemViewHolder) holder).layout_home_description.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_home_description.setTypeface(Typeface.DEFAULT_BOLD);
                    ((ItemViewHolder) holder).layout_home_description.setText("" + homeReaderInfo.getPost_title());
                } else {
                    ((ItemViewHolder) holder).layout_home_description.setVisibility(View.INVISIBLE);
                }
                // The body is parsed as HTML, so markup in the post content is rendered as styled
                // text rather than shown literally.
                if (!TextUtils.isEmpty(homeReaderInfo.getPost_content())) {
                    ((ItemViewHolder) holder).layout_home_article_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_home_article_content.setText(Html.fromHtml("" + homeReaderInfo.getPost_content()));
                } else {
                    ((ItemViewHolder) holder).layout_home_article_content.setVisibility(View.INVISIBLE);
                }
                // The else branch blanks the count so a recycled row does not keep the previous
                // article's view count.
                if (!TextUtils.isEmpty(homeReaderInfo.getView_count())) {
                    ((ItemViewHolder) holder).article_view.setText("" + homeReaderInfo.getView_count());
                } else {
                    ((ItemViewHolder) holder).article_view.setText("");
                }

                //加载头像
                ImageUtils.initLoadingTouXiangMe(mContext, homeReaderInfo.getThrumb_img(), 120, 120, ((ItemViewHolder) holder).layout_dunameices_image);

                // With an image URL the banner is loaded at 500 by 430. Without one, Glide's
                // pending request on this recycled view is cleared first, so a late load started
                // for an earlier row cannot land here, and then the drawable is emptied.
                if (!TextUtils.isEmpty(homeReaderInfo.getThumb_img())) {
                    //动态计算比例
                    int i = (int) (screenWidth * 430.0 / 500);
                    ImageUtils.initLoadingHomeBanner(mContext, homeReaderInfo.getThumb_img(), 500, 430, ((ItemViewHolder) holder).layout_home_article_image);
                } else {
                    Glide.clear(((ItemViewHolder) holder).layout_home_article_image);
                    ((ItemViewHolder) holder).layout_home_article_image.setImageDrawable(null);
                }

                ((ItemViewHolder) holder).layout_follow_follow.setTag(homeReaderInfo.getIs_follow());
                ((ItemViewHolder) holder).linear_home_layout_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores this row's position as a string under "INDEXREADNUM_READ" plus
                        // cate_id, e.g. position 4 with cate_id "3" writes "4" under
                        // "INDEXREADNUM_READ3", then opens ArticleDetailActivity with the post id
                        // under key_url.
                        SharePreferceUtils.saveString("INDEXREADNUM_READ" + cate_id, "" + position);
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtra("key_url", "" + homeReaderInfo.getPost_id());
                        mContext.startActivity(intent);
                    }
                });

                if (homeReaderInfo != null) {

                    //点赞是否
                    if (!TextUtils.isEmpty(homeReaderInfo.getLike_count())) {
                        ((ItemViewHolder) holder).tv_article_thumbs.setText("" + homeReaderInfo.getLike_count());
                        //判断是否已经点赞
                        if ("0".equals(homeReaderInfo.getIs_like())) {
                            ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                            ((ItemViewHolder) holder).rllayout_thumbs.setOnClickListener(new View.OnClickListener() {
                                // setOnClickListener also makes the view clickable again, which
                                // undoes a setClickable(false) left by an already-liked article
                                // earlier bound to this recycled holder.
                                @Override
                                public void onClick(View v) {
                                    String token;
                                    token = SharePreferceUtils.getString("token");
                                    // Without a stored token the tap opens the login screen
                                    // instead of sending a like.
                                    if (TextUtils.isEmpty(token)) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        //动态刷新
                                        resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                            @Override
                                            public void onUpdateLikeClick(String resultList) {
                                                // Only a result of "1" is applied: the model is
                                                // marked liked and its count raised, e.g. like_count
                                                // "7" becomes "8"; an empty or other result changes
                                                // nothing. like_count must parse as a decimal int
                                                // for this step.
                                                if (!TextUtils.isEmpty(resultList)) {
                                                    if (resultList.equals("1")) {
                                                        homeReaderInfo.setIs_like(resultList);
                                                        int praise = Integer.parseInt(homeReaderInfo.getLike_count());
                                                        homeReaderInfo.setLike_count(""+(praise+1));
                                                        // The model is updated in any case, but the views
                                                        // are touched only if this holder still shows the
                                                        // same position, since it may have been recycled for
                                                        // another row while the request was pending.
                                                        if (holder.getAdapterPosition() == position) {
                                                            ((ItemViewHolder) holder).tv_article_thumbs.setText(""+(praise+1));
                                                            ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                            ((ItemViewHolder) holder).rllayout_thumbs.setClickable(false);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                        // Sends the current is_like, which is "0" on this path,
                                        // with the post id; the listener registered just above
                                        // receives the outcome.
                                        resourceDatas.updateArticleLikeCount(homeReaderInfo.getIs_like(), homeReaderInfo.getPost_id());
                                    }
                                }
                            });

                        } else {
                            ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                            ((ItemViewHolder) holder).rllayout_thumbs.setClickable(false);
                        }
                    } else {
                        ((ItemViewHolder) holder).tv_article_thumbs.setText("");
                        ((ItemViewHolder) holder).iv_article_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((ItemViewHolder) holder).rllayout_thumbs.setOnClickListener(null);
                    }
                    // The follow button's tag was seeded with is_follow above; its tap sends that
                    // tag, and the follow callback overwrites it, so repeated taps send the latest
                    // state without a rebind.
                    initFollowData(homeReaderInfo.getIs_follow(), homeReaderInfo.getCustomer_id(), ((ItemViewHolder) holder).layout_follow_follow);
                }


            }
        } else if (holder instanceof FootViewHolder) {
            //如果没有更多
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    private String cate_id;

    /**
     * RecyclerView 当前条目
     */
    @Override
    public int getItemCount() {
        // Example: 3 articles give 4 rows with the footer at position 3; an empty list gives 0
        // rows, so no footer appears either.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    /**
     * Example: with 4 rows, position 3 satisfies 3 + 1 == 4 and is the footer, and positions 0 to
     * 2 are articles.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FootView
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * 普通布局
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_home_layout_big)
        LinearLayout linear_home_layout_big;
        @BindView(R.id.layout_home_description)
        TextView layout_home_description;
        @BindView(R.id.layout_home_article_image)
        XCRoundRectImageView layout_home_article_image;
        @BindView(R.id.layout_home_article_content)
        TextView layout_home_article_content;
        @BindView(R.id.article_time)
        TextView article_time;
        @BindView(R.id.article_view)
        TextView article_view;
        @BindView(R.id.linear_rllayout_thumbs)
        LinearLayout rllayout_thumbs;
        @BindView(R.id.layout_follow)
        RelativeLayout layout_follow;
        @BindView(R.id.iv_article_thumbs)
        ImageView iv_article_thumbs;
        @BindView(R.id.tv_article_thumbs)
        TextView tv_article_thumbs;
        /**
         * Declared as a plain View, so its binding accepts any view type under this id.
         */
        @BindView(R.id.view_show)
        View view_show;

        @BindView(R.id.layout_dunameices_image)
        ImageView layout_dunameices_image;
        @BindView(R.id.my_dun_image)
        ImageView my_dun_image;
        @BindView(R.id.text_type_name)
        TextView text_type_name;
        @BindView(R.id.text_type_content)
        TextView text_type_content;
        @BindView(R.id.layout_follow_follow)
        TextView layout_follow_follow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, whose lookups
            // throw if a required id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View footView) {
            super(footView);
            // Binds the footer's label and progress bar the same way, from the footer layout.
            ButterKnife.bind(this, footView);
        }
    }

    public void changgeFollow(String customer_id, String follow) {
        // Every article by the given customer gets the new follow state, since one author can have
        // several rows. An empty customer_id or empty list changes nothing, and
        // notifyDataSetChanged runs once per matching row.
        if (mList != null && mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (!TextUtils.isEmpty(customer_id)) {
                    if (!TextUtils.isEmpty(mList.get(i).getCustomer_id())) {
                        if (mList.get(i).getCustomer_id().equals(customer_id)) {
                            mList.get(i).setIs_follow(follow);
                            notifyDataSetChanged();
                        }
                    }
                }
            }


        }

    }

    /**
     * 初始化数据显示问题
     *
     * @param isFollow
     * @param customeId
     */
    private void initFollowData(String isFollow, final String customeId, final TextView layoutFairFollow) {
        /**
         * 用户自己不能关注自己
         */
        String my_Id = SharePreferceUtils.getString("customer_id");
        // The current user's own articles hide the follow button, comparing the stored customer_id
        // with the row's author id.
        if (!TextUtils.isEmpty(my_Id) && my_Id.equals(customeId)) {
            layoutFairFollow.setVisibility(View.GONE);
        } else {
            layoutFairFollow.setVisibility(View.VISIBLE);
            // With an empty follow state the button is shown with no text and no click listener,
            // and its style is left as it is.
            if (!TextUtils.isEmpty(isFollow)) {
                // "0" shows the add-follow style, "2" the mutual-follow style, and any other
                // non-empty value, e.g. "1", the followed style.
                if (isFollow.equals("0")) {
                    layoutFairFollow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_green_while_3dp));
                    layoutFairFollow.setText(R.string.Home_add_Follow);
                    layoutFairFollow.setTextColor(Color.parseColor("#F15F1F"));
                } else if (isFollow.equals("2")) {
                    layoutFairFollow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                    layoutFairFollow.setText(R.string.Mine_mutual_follow);
                    layoutFairFollow.setTextColor(Color.parseColor("#999999"));
                } else {
                    layoutFairFollow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                    layoutFairFollow.setText(R.string.Mine_followed);
                    layoutFairFollow.setTextColor(Color.parseColor("#999999"));
                }

                layoutFairFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        String token = SharePreferceUtils.getString("token");
                        // Without a stored token the tap opens the login screen and sends no
                        // follow request.
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {


                            // The callback stores the returned follow state on the tapped view,
                            // which is layoutFairFollow itself, so the next tap sends that new
                            // state.
                            resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                                @Override
                                public void onMarkClick(String is_follow) {
                                    v.setTag(is_follow);
                                }
                            });

                            // Sends the tag as a string, either the state seeded at bind or the
                            // one stored by the last callback, with the author's id; a null tag
                            // becomes "null" through concatenation.
                            resourceDatas.homeArticleDisplay(layoutFairFollow.getTag() + "", customeId, layoutFairFollow);


                        }

                    }
                });
            } else {
                // Clearing text and listener keeps a recycled holder from keeping the label or tap
                // handler of a row it showed before.
                layoutFairFollow.setText("");
                layoutFairFollow.setOnClickListener(null);
            }
        }
    }


}
