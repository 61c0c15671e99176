/*
 * Shows one dynamic and its comments in a single RecyclerView: a header row with the dynamic, one
 * row per comment and a footer that shows loading or the end. Besides its own rows it holds static
 * binders for a dynamic, its like and follow buttons and a comment row, plus view holders, which
 * ArticleCommentAdapter and DynameicsRecyclerViewAdapter also use, so all three lists draw
 * dynamics and comments the same way. Like and follow taps go through one ResourceDatas per
 * adapter: each tap first sets a result listener on it and then sends the request, and that
 * listener writes the outcome back into the DynamicInfo and the row's views. The owner fills the
 * header through setData, the comments through setDataComment and the footer state through
 * setNomore, and hears of comment taps and new likes through OnItemClickListener.
 */
package com.pritania.word.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.bean.CommentInfo;
import com.pritania.word.bean.DynamicInfo;
import com.pritania.word.handler.OnShowFollowClickListerner;
import com.pritania.word.handler.OnShowUpdateLikeClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

/**
 * 动态详情的适配器: position 0 is the dynamic itself (author, text, images, location, like,
 * follow), then one row per comment, then the footer. A tap on a comment row reports the comment's
 * index in the list.
 */
public class DynameicsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header is only ever at position 0 and the footer only at the last position; comments
     * fill the positions in between.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    private List<CommentInfo> mList;
    /**
     * May be null until setData supplies it; while it is null the header row is created but left
     * unbound.
     */
    private DynamicInfo dynamicInfo;
    /**
     * Sends the like and follow requests; one instance serves every row, and each tap installs its
     * own result listener on it before sending.
     */
    private ResourceDatas resourceDatas;
    private OnItemClickListener clickListener;
    /**
     * Starts true, so without a setNomore call the footer shows the end text, or "暂无评论" while
     * there are no comments.
     */
    private boolean mNoMore = true;
    private int width3;

    /**
     * The comment list must be non-null, since getItemCount calls size() on it at the first
     * layout; the dynamic may still be null here.
     */
    public DynameicsCommentAdapter(Context context, List<CommentInfo> list, DynamicInfo dynamicInfo) {
        this.mContext = context;
        this.mList = list;
        this.dynamicInfo = dynamicInfo;
        resourceDatas = new ResourceDatas(context);
        // Image cell width, the same as in the dynamics lists: a 1080 px window gives 340 px.
        width3 = (UIManagerUtils.getWindowWidth(context) - 60) / 3;
    }

    /**
     * Optional; with no listener set, comment taps and likes added from the header go unreported.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces only the header's dynamic, then rebinds every row; the comment list stays as it is.
     */
    public void setData(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, not a copy, and rebinds all rows, header included.
     */
    public void setDataComment(List<CommentInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Read when the footer is bound next.
     */
    public void setNomore(boolean nomore) {
        this.mNoMore = nomore;
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present: no comments give 2 rows, and five comments give 7
        // (header 0, comments 1 to 5, footer 6).
        return mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        // The header check comes first, so with an empty list position 0 is the header and
        // position 1 is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout; any type other than header or item gets the
        // footer.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dynamic_comment_header, parent, false);
            return new HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
            return new ItemViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            // A null dynamic leaves the header views as inflated until setData supplies one and
            // the rows are rebound.
            if (dynamicInfo != null) {
                bindHead((HeadViewHolder) holder, dynamicInfo);
            }
        } else if (holder instanceof ItemViewHolder) {
            // The header shifts comments by one: position 3 shows mList.get(2), and a tap on it
            // reports 2, the list index, not the adapter position.
            final int index = position - 1;
            bindComment(mContext, (ItemViewHolder) holder, mList.get(index));
            ((ItemViewHolder) holder).linear_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(index);
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            // With nothing more to load the footer hides the spinner and reads "暂无评论" for an empty
            // list or the end text otherwise; while more may come it shows the spinner and
            // "加载中...".
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(mList.size() == 0 ? "暂无评论" : mContext.getString(R.string.foot_end_text_show));
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    /**
     * Fills the header in order: the shared dynamic binding, then the type label, the comment
     * count, the like button and the follow button.
     */
    private void bindHead(final HeadViewHolder holder, final DynamicInfo info) {
        bindDynamic(mContext, resourceDatas, width3, info, holder.layout_comment_time, holder.comment_content,
                holder.text_type_name, holder.text_type_content, holder.linear_location, holder.comment_location,
                holder.my_dun_image, holder.layout_dunameices_image, holder.comment_layout);
        holder.tv_video_article_type.setText("动态");
        // An empty comment count shows "0"; the same value fills the counter and the title, so
        // "12" gives "评论(12)".
        String commentNum = TextUtils.isEmpty(info.getComment_num()) ? "0" : info.getComment_num();
        holder.dunameices_comment.setText(commentNum);
        holder.tv_comment_count.setText("评论(" + commentNum + ")");
        // The Runnable reports a like added here to the owner through onLikeCountClick, with a
        // DynamicInfo whose like count is already raised by one.
        bindLike(mContext, resourceDatas, info, holder.dunameices_thumbs_num, holder.iv_comment_thumbs,
                holder.linear_comment_thumbs, new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            clickListener.onLikeCountClick(info);
                        }
                    }
                });
        bindFollow(mContext, resourceDatas, info, holder.layout_follow_follow);
    }

    /**
     * The dynamic's author and text (time, Base64 text, name, signature, location, badge, and the
     * avatar that opens the author's dynamics), then its pictures. Shared with
     * DynameicsRecyclerViewAdapter.
     */
    static void bindDynamic(final Context mContext, ResourceDatas resourceDatas, int width3, final DynamicInfo info,
                            TextView time, TextView content, TextView name, TextView sign, LinearLayout linear_location,
                            TextView location, ImageView badge, ImageView avatar, LinearLayout pictures) {
        if (!TextUtils.isEmpty(info.getPost_time())) {
            time.setText(DateFormatUtils.dateFormat(info.getPost_time(), mContext));
        }
        // The text is stored Base64-encoded.
        if (!TextUtils.isEmpty(info.getContent())) {
            content.setVisibility(View.VISIBLE);
            content.setText(Base64Helper.getFromBase64(info.getContent()));
        } else {
            content.setVisibility(View.GONE);
        }
        name.setText(TextUtils.isEmpty(info.getNice_name()) ? "" : info.getNice_name());
        sign.setText(TextUtils.isEmpty(info.getCus_sign()) ? "" : info.getCus_sign());
        // The literal string "(null)" counts as no location, the same as an empty value, and hides
        // the whole location row.
        if (!TextUtils.isEmpty(info.getLocation()) && !info.getLocation().equals("(null)")) {
            linear_location.setVisibility(View.VISIBLE);
            location.setText(info.getLocation());
        } else {
            linear_location.setVisibility(View.GONE);
        }
        // Only "1" and "2" select a badge icon; any other value, or an empty one, hides the badge.
        if (!TextUtils.isEmpty(info.getAuth_type())) {
            badge.setVisibility(View.VISIBLE);
            if (info.getAuth_type().equals("1")) {
                badge.setImageResource(R.mipmap.shequ_middle_icon_normal);
            } else if (info.getAuth_type().equals("2")) {
                badge.setImageResource(R.mipmap.shequ_dian_icon_normal);
            } else {
                badge.setVisibility(View.GONE);
            }
        } else {
            badge.setVisibility(View.GONE);
        }
        ImageUtils.initLoadingTouXiangMe(mContext, info.getThrumb_img(), 100, 100, avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user type the avatar tap does nothing; otherwise it opens
                // MyPostDynamicActivity with the author's user_type and customer_id.
                if (!TextUtils.isEmpty(info.getUser_type())) {
                    Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                    intent.putExtra("user_type", info.getUser_type());
                    intent.putExtra("customer_id", info.getCustomer_id());
                    mContext.startActivity(intent);
                }
            }
        });

        // Thumbnails are shown, the full images open from them: one, two or three, or a grid.
        List<String> cover_list = info.getThumb_imgs();
        List<String> cover_list_source = info.getImgs();
        // The branch is chosen by the thumbnail count while both the thumbnail and the full-image
        // lists are passed on: 1 goes to choicenesOneDisplay, 2 or 3 to choicenesTwoDisplay, 4 or
        // more to choicenesDisplay; a null or empty list hides the picture area.
        if (cover_list != null && cover_list.size() != 0) {
            pictures.setVisibility(View.VISIBLE);
            if (cover_list.size() == 1) {
                resourceDatas.choicenesOneDisplay(cover_list_source, cover_list, width3, pictures);
            } else if (cover_list.size() <= 3) {
                resourceDatas.choicenesTwoDisplay(cover_list_source, cover_list, width3, pictures);
            } else {
                resourceDatas.choicenesDisplay(cover_list_source, cover_list, 3, width3, pictures);
            }
        } else {
            pictures.setVisibility(View.GONE);
        }
    }

    /**
     * The like count and button of a dynamic: a tap sends the like (after login); once it is added
     * the count goes up by one, the button locks and onLiked, if any, runs. Shared with
     * DynameicsRecyclerViewAdapter.
     */
    static void bindLike(final Context mContext, final ResourceDatas resourceDatas, final DynamicInfo info,
                         final TextView count, final ImageView icon, final LinearLayout button, final Runnable onLiked) {
        // An empty like count shows "0".
        count.setText(TextUtils.isEmpty(info.getLike_count()) ? "0" : info.getLike_count());
        // Any non-empty is_like other than "0" counts as liked: the pressed icon shows, and
        // setClickable(false) keeps a listener left on a recycled row from reacting to taps.
        if (!TextUtils.isEmpty(info.getIs_like()) && !info.getIs_like().equals("0")) {
            icon.setImageResource(R.mipmap.middle_icon_dianzan_press);
            button.setClickable(false);
        } else {
            icon.setImageResource(R.mipmap.middle_icon_dianzan_normal);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a stored token the tap only opens LoginActivity and sends no
                    // request.
                    String token = SharePreferceUtils.getString("token");
                    if (TextUtils.isEmpty(token)) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // The listener is set on the shared ResourceDatas just before the request is
                    // sent, and it holds this row's info, count, icon and button.
                    resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                        @Override
                        public void onUpdateLikeClick(String result) {
                            // "1" means the like was added: count + 1, for example "7" becomes "8".
                            if (!TextUtils.isEmpty(result) && result.equals("1")) {
                                // Counts up from the stored value, not the shown text; an empty
                                // count counts as 0, so a first like shows "1".
                                int praise = TextUtils.isEmpty(info.getLike_count()) ? 0 : Integer.parseInt(info.getLike_count());
                                // Storing "1" in is_like makes a later rebind of this row show it
                                // as liked and not clickable.
                                info.setIs_like(result);
                                info.setLike_count((praise + 1) + "");
                                count.setText((praise + 1) + "");
                                icon.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                button.setClickable(false);
                                if (onLiked != null) {
                                    onLiked.run();
                                }
                            }
                        }
                    });
                    // Sends the current is_like, which in this branch is empty or "0", together
                    // with the dynamic id.
                    resourceDatas.updateDynamicLikeCount(info.getIs_like(), info.getDynamic_id());
                }
            });
        }
    }

    /**
     * Follow button of the author, hidden on one's own dynamics. "0" = not followed, "2" = mutual,
     * anything else = followed; the state sent on a tap is kept in the button's tag. Shared with
     * DynameicsRecyclerViewAdapter.
     */
    static void bindFollow(final Context mContext, final ResourceDatas resourceDatas, final DynamicInfo info, final TextView followView) {
        String my_Id = SharePreferceUtils.getString("customer_id");
        // Hidden when is_follow is empty, or when the stored customer_id of the signed-in user
        // equals the author's, so users get no follow button on their own dynamics.
        if (TextUtils.isEmpty(info.getIs_follow()) || (!TextUtils.isEmpty(my_Id) && my_Id.equals(info.getCustomer_id()))) {
            followView.setVisibility(View.GONE);
            return;
        }
        followView.setVisibility(View.VISIBLE);
        // "0" gets the orange add-follow look; "2" and every other value share the grey background
        // and differ only in their text.
        if (info.getIs_follow().equals("0")) {
            followView.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_green_while_3dp));
            followView.setText(R.string.Home_add_Follow);
            followView.setTextColor(Color.parseColor("#F15F1F"));
        } else if (info.getIs_follow().equals("2")) {
            followView.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
            followView.setText(R.string.Mine_mutual_follow);
            followView.setTextColor(Color.parseColor("#999999"));
        } else {
            followView.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
            followView.setText(R.string.Mine_followed);
            followView.setTextColor(Color.parseColor("#999999"));
        }
        // The tag is set before the listener exists, so the first tap always sends the bound
        // state; onMarkClick then stores the new state in both the tag and the info, so later taps
        // send the latest one.
        followView.setTag(info.getIs_follow());
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String token = SharePreferceUtils.getString("token");
                if (TextUtils.isEmpty(token)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                    @Override
                    public void onMarkClick(String is_follow) {
                        v.setTag(is_follow);
                        info.setIs_follow(is_follow);
                    }
                });
                // Sends the tag as a string, for example "0" for not followed, with the author's
                // customer id and the button view itself.
                resourceDatas.homeArticleDisplay(followView.getTag() + "", info.getCustomer_id(), followView);
            }
        });
    }

    /**
     * One comment row (item_comment): avatar, name, badge, time and the Base64 text, prefixed with
     * "回复 @name" for a reply. Shared with ArticleCommentAdapter.
     */
    static void bindComment(final Context context, ItemViewHolder holder, final CommentInfo commentInfo) {
        if (!TextUtils.isEmpty(commentInfo.getComment_content())) {
            holder.tv_comment_conent.setVisibility(View.VISIBLE);
            // Both the decoded text and the reply name pass through htmlEncode before
            // Html.fromHtml, so characters such as < or & in a comment show as typed and do not
            // change the markup.
            String content = TextUtils.htmlEncode(Base64Helper.getFromBase64(commentInfo.getComment_content()));
            if (TextUtils.isEmpty(commentInfo.getAt_cus_name())) {
                holder.tv_comment_conent.setText(Html.fromHtml("<font color='#333333'>" + content + "</font>"));
            } else {
                holder.tv_comment_conent.setText(Html.fromHtml("<font color='#333333'>回复 </font>"
                        + "<font color='#F15F1F'>@" + TextUtils.htmlEncode(commentInfo.getAt_cus_name()) + " </font>"
                        + "<font color='#333333'>" + content + "</font>"));
            }
        } else {
            // INVISIBLE and not GONE, so the empty text view still takes its layout space, as do
            // the time and name below.
            holder.tv_comment_conent.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(commentInfo.getTime())) {
            holder.tv_common_times.setVisibility(View.VISIBLE);
            holder.tv_common_times.setText(DateFormatUtils.dateFormat(commentInfo.getTime(), context));
        } else {
            holder.tv_common_times.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(commentInfo.getNice_name())) {
            holder.tv_name_community.setVisibility(View.VISIBLE);
            holder.tv_name_community.setText(commentInfo.getNice_name());
        } else {
            holder.tv_name_community.setVisibility(View.INVISIBLE);
        }
        // Same badge rule as for a dynamic: "1" and "2" pick the icon, anything else hides it.
        if (!TextUtils.isEmpty(commentInfo.getAuth_type())) {
            holder.layout_image.setVisibility(View.VISIBLE);
            if (commentInfo.getAuth_type().equals("1")) {
                holder.layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
            } else if (commentInfo.getAuth_type().equals("2")) {
                holder.layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
            } else {
                holder.layout_image.setVisibility(View.GONE);
            }
        } else {
            holder.layout_image.setVisibility(View.GONE);
        }
        ImageUtils.initLoadingTouXiangMe(context, commentInfo.getThrumb_img(), 100, 100, holder.iv_comment_image);
        holder.iv_comment_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same avatar rule as for a dynamic: only a comment with a user type opens the
                // commenter's MyPostDynamicActivity.
                if (!TextUtils.isEmpty(commentInfo.getUser_type())) {
                    Intent intent = new Intent(context, MyPostDynamicActivity.class);
                    intent.putExtra("user_type", commentInfo.getUser_type());
                    intent.putExtra("customer_id", commentInfo.getCustomer_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * onClick receives the comment's index in mList; onLikeCountClick receives the dynamic right
     * after a like from the header has been added.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLikeCountClick(DynamicInfo dynamicInfo);
    }

    /**
     * Header views bound by ButterKnife; bindHead hands them to bindDynamic in its parameter order
     * (time, text, name, signature, location row, location, badge, avatar, pictures), so a mix-up
     * there puts data in the wrong view.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_comment_time)
        TextView layout_comment_time;
        @BindView(R.id.comment_content)
        TextView comment_content;
        @BindView(R.id.comment_layout)
        LinearLayout comment_layout;
        @BindView(R.id.comment_location)
        TextView comment_location;
        @BindView(R.id.linear_location)
        LinearLayout linear_location;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.linear_comment_thumbs)
        LinearLayout linear_comment_thumbs;
        @BindView(R.id.iv_comment_thumbs)
        ImageView iv_comment_thumbs;
        @BindView(R.id.comment_dunameices_thumbs)
        TextView dunameices_thumbs_num;
        @BindView(R.id.dunameices_comment)
        TextView dunameices_comment;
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

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of one item_comment row; ArticleCommentAdapter creates and binds these holders too, so
     * the ids must stay in that layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_comment)
        LinearLayout linear_comment;
        @BindView(R.id.iv_comment_image)
        UICircleImageView iv_comment_image;
        @BindView(R.id.tv_name_comment)
        TextView tv_name_community;
        @BindView(R.id.tv_common_times)
        TextView tv_common_times;
        @BindView(R.id.tv_comment_conent)
        TextView tv_comment_conent;
        @BindView(R.id.layout_image)
        ImageView layout_image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer views of footer_recyclerview, found with findViewById; all three adapters here reuse
     * this holder, so both ids must stay in that layout.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLoad;
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            mTvLoad = (TextView) itemView.findViewById(R.id.recyclerview_tv_load);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.recyclerview_progressBar_load);
        }
    }
}
