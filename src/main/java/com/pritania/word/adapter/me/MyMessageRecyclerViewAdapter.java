/*
 * Feeds a RecyclerView with a user's message list and turns each UserMessageInfo into an
 * article-style row or a comment-style row, followed by one footer row. getItemCount and
 * getItemViewType choose each row's layout from the list size and each message's type string.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder's
 * ButterKnife-bound views and attaches click listeners that start detail screens through mContext.
 * A null or empty list gives an empty-state row followed by the footer. The list and the mNoMore
 * flag are the shared state; setData and setNomore change them, but only setData asks the view to
 * redraw.
 */
package com.pritania.word.adapter.me;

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
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.UserMessageEntity;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

public class MyMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing data. It may be null, which getItemCount and getItemViewType treat like an empty
     * list. Positions before the footer index straight into this list.
     */
    private List<UserMessageEntity.UserMessageData.UserMessageInfo> mList;

    private ResourceDatas resourceDatas;

    public MyMessageRecyclerViewAdapter(Context context, List<UserMessageEntity.UserMessageData.UserMessageInfo> list) {
        this.mContext = context;
        this.mList = list;
        this.resourceDatas = new ResourceDatas(mContext);
    }

    /**
     * Keeps the given list as the backing data and redraws every row. Passing null or an empty
     * list switches the view to the empty row plus the footer.
     */
    public void setData(List<UserMessageEntity.UserMessageData.UserMessageInfo> parkingSelectList) {
        this.mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * True means no further page is expected, so the footer hides its spinner. It starts true, so
     * a new adapter shows no loading indicator.
     */
    private boolean mNoMore = true;

    // 改变加载状态
    public void setNomore(boolean b) {
        // Only stores the flag. The footer shows the new state the next time it is bound, so an
        // immediate change needs a notify call or setData.
        this.mNoMore = b;
    }

    /**
     * 视图类型
     */
    private static final int TYPE_EMPTY = 0;
    /**
     * getItemViewType maps message types 3, 5, 6 and 8 to this view type; any other type, null
     * included, becomes TYPE_COMMENT.
     */
    private static final int TYPE_Article = 1;
    private static final int TYPE_COMMENT = 2;
    private static final int TYPE_COMMENT_G = 8;
    /**
     * Returned for the last position. onCreateViewHolder has no branch of its own for it: its
     * final else inflates the footer.
     */
    private static final int TYPE_FOOTER = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each layout is inflated without attaching it to parent, because RecyclerView adds the
        // row itself. Any view type not listed, TYPE_FOOTER included, falls through to the footer
        // layout.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_Article) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_article, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_COMMENT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_comment, parent, false);
            holder = new CommentViewHolder(view);
        } else if (viewType == TYPE_COMMENT_G) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_comment, parent, false);
            holder = new CommentViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, not on the view type. For a non-empty list, positions
        // below mList.size() reach the article or comment branch, because getItemViewType gives
        // only the last position to the footer.
        if (holder instanceof EmptyViewHolder) {
            // Shows the no-data picture and hides the button. INVISIBLE keeps the button's space
            // in the layout.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClick.setVisibility(View.INVISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_xiaoxi);


            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Indexing holds because article rows exist only for a non-empty list at a position
            // before the footer.
            final UserMessageEntity.UserMessageData.UserMessageInfo messageInfo = mList.get(position);
            if (null != messageInfo) {
                // Content is passed through Base64Helper.getFromBase64 before it is shown. Empty
                // content removes the view with GONE, so the row closes up around it.
                if (!TextUtils.isEmpty(messageInfo.getContent())) {
                    String content = Base64Helper.getFromBase64(messageInfo.getContent());
                    ((ItemViewHolder) holder).message_article_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).message_article_content.setText("" + content);
                } else {
                    ((ItemViewHolder) holder).message_article_content.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(messageInfo.getPost_title())) {
                    ((ItemViewHolder) holder).message_post_title.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).message_post_title.setText("" + messageInfo.getPost_title());
                } else {
                    ((ItemViewHolder) holder).message_post_title.setVisibility(View.GONE);
                }
                // An empty name uses INVISIBLE rather than GONE, so the row keeps its layout.
                if (!TextUtils.isEmpty(messageInfo.getUser_name())) {
                    ((ItemViewHolder) holder).message_article_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).message_article_name.setText("" + messageInfo.getUser_name());
                } else {
                    ((ItemViewHolder) holder).message_article_name.setVisibility(View.INVISIBLE);
                }
                // The video marker shows only when is_video is exactly "1". Each of these checks
                // sets visibility both ways because holders are reused across positions.
                if (!TextUtils.isEmpty(messageInfo.getIs_video()) && messageInfo.getIs_video().equals("1")) {
                    ((ItemViewHolder) holder).message_video.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).message_video.setVisibility(View.INVISIBLE);
                }

                // The texts for types 3 and 5 depend on is_video, type 6 uses a string resource
                // and type 8 a fixed text. For example, type "5" with is_video "1" gets the
                // video-comment text.
                if (!TextUtils.isEmpty(messageInfo.getType())) {
                    ((ItemViewHolder) holder).message_article_type.setVisibility(View.VISIBLE);
                    if (messageInfo.getType().equals("3")) {
                        if (!TextUtils.isEmpty(messageInfo.getIs_video()) && messageInfo.getIs_video().equals("1")) {
                            ((ItemViewHolder) holder).message_article_type.setText("赞了您的视频");
                        } else {
                            ((ItemViewHolder) holder).message_article_type.setText("赞了您的文章");
                        }

                    } else if (messageInfo.getType().equals("5")) {
                        if (!TextUtils.isEmpty(messageInfo.getIs_video()) && messageInfo.getIs_video().equals("1")) {
                            ((ItemViewHolder) holder).message_article_type.setText("评论了您的视频");
                        } else {
                            ((ItemViewHolder) holder).message_article_type.setText("评论了您的文章");
                        }

                    } else if (messageInfo.getType().equals("6")) {
                        ((ItemViewHolder) holder).message_article_type.setText(R.string.Home_Reply_to_your_comments);
                    }else if (messageInfo.getType().equals("8")) {
                        ((ItemViewHolder) holder).message_article_type.setText("商家回复了您的商品评价");
                    }
                } else {
                    ((ItemViewHolder) holder).message_article_type.setVisibility(View.INVISIBLE);
                }
                // The time string is reformatted by DateFormatUtils.dateFormatPay. An empty time
                // hides the view but keeps its space.
                if (!TextUtils.isEmpty(messageInfo.getTime())) {
                    ((ItemViewHolder) holder).message_article_time.setVisibility(View.VISIBLE);
                    String time = DateFormatUtils.dateFormatPay(messageInfo.getTime());
                    ((ItemViewHolder) holder).message_article_time.setText("" + time);
                } else {
                    ((ItemViewHolder) holder).message_article_time.setVisibility(View.INVISIBLE);
                }


                //头像
                ImageUtils.initLoadingTouXiangMe(mContext, messageInfo.getUserface(), 100, 100, ((ItemViewHolder) holder).layout_message_article_image);
                //文章图片
                ImageUtils.initLoadingZhongShow(mContext, messageInfo.getCover(), 250, 160, ((ItemViewHolder) holder).iv_message_article_image);


                ((ItemViewHolder) holder).layout_message_article_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this binding's final messageInfo, and each rebind
                        // installs a new listener, so a tap acts on the row's current message.
                        // Nothing opens when user_type is empty.
                        if (!TextUtils.isEmpty(messageInfo.getUser_type())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", messageInfo.getUser_type());
                            // MyPostDynamicActivity receives user_type and customer_id as extras.
                            intent.putExtra("customer_id", messageInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });

                ((ItemViewHolder) holder).relative_article_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty id makes the tap do nothing. Type "8" is checked before
                        // is_video, so a goods reply opens GoodsDetailActivity; otherwise is_video
                        // "1" picks VideoDetailsActivity and anything else picks
                        // ArticleDetailActivity. Every target receives the id under key_url.
                        if (!TextUtils.isEmpty(messageInfo.getId())) {
                            Intent intent;
                            // getType() is non-null here because only types 3, 5, 6 and 8 produce
                            // this holder at bind time.
                            if (messageInfo.getType().equals("8")) {
                                if (TextUtils.isEmpty(messageInfo.getId())){
                                    return;
                                }
                                intent = new Intent(mContext, GoodsDetailActivity.class);
                                intent.putExtra("key_url", "" + messageInfo.getId());
                            } else if (!TextUtils.isEmpty(messageInfo.getIs_video()) && messageInfo.getIs_video().equals("1")) {
                                intent = new Intent(mContext, VideoDetailsActivity.class);
                                intent.putExtra("key_url", "" + messageInfo.getId());
                            } else {
                                intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("key_url", "" + messageInfo.getId());
                            }
                            mContext.startActivity(intent);
                        }
                    }
                });

                // Auth types "1" and "2" pick the two badge icons. Any other value, empty included,
                // removes the badge from the layout.
                if (!TextUtils.isEmpty(messageInfo.getAuth_type())) {
                    ((ItemViewHolder) holder).message_article_image.setVisibility(View.VISIBLE);
                    if (messageInfo.getAuth_type().equals("1")) {
                        ((ItemViewHolder) holder).message_article_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (messageInfo.getAuth_type().equals("2")) {
                        ((ItemViewHolder) holder).message_article_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) holder).message_article_image.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).message_article_image.setVisibility(View.GONE);

                }

            }
        } else if (holder instanceof CommentViewHolder) {
            // Comment rows cover every non-article type, so the type here may be null or any value
            // outside 3, 5, 6 and 8.
            final UserMessageEntity.UserMessageData.UserMessageInfo messageInfo = mList.get(position);
            if (null != messageInfo) {
                // Content, name and time are handled as in the article row, but this row has no
                // title, video marker or cover image.
                if (!TextUtils.isEmpty(messageInfo.getContent())) {
                    String content = Base64Helper.getFromBase64(messageInfo.getContent());
                    ((CommentViewHolder) holder).message_comment_content.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) holder).message_comment_content.setText("" + content);
                } else {
                    ((CommentViewHolder) holder).message_comment_content.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(messageInfo.getUser_name())) {
                    ((CommentViewHolder) holder).message_comment_name.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) holder).message_comment_name.setText("" + messageInfo.getUser_name());
                } else {
                    ((CommentViewHolder) holder).message_comment_name.setVisibility(View.INVISIBLE);
                }
                // Types 1, 2 and 4 get fixed texts and type 7 gets a string resource.
                if (!TextUtils.isEmpty(messageInfo.getType())) {
                    ((CommentViewHolder) holder).message_comment_type.setVisibility(View.VISIBLE);
                    if (messageInfo.getType().equals("1")) {
                        ((CommentViewHolder) holder).message_comment_type.setText("赞了您的动态");
                    } else if (messageInfo.getType().equals("2")) {
                        ((CommentViewHolder) holder).message_comment_type.setText("评论了您的动态");
                    } else if (messageInfo.getType().equals("4")) {
                        ((CommentViewHolder) holder).message_comment_type.setText("关注了您");
                    } else if (messageInfo.getType().equals("7")) {
                        ((CommentViewHolder) holder).message_comment_type.setText(R.string.Home_Reply_to_your_comments);
                    }
                } else {
                    ((CommentViewHolder) holder).message_comment_type.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(messageInfo.getTime())) {
                    ((CommentViewHolder) holder).message_comment_time.setVisibility(View.VISIBLE);
                    String time = DateFormatUtils.dateFormatPay(messageInfo.getTime());
                    ((CommentViewHolder) holder).message_comment_time.setText("" + time);
                } else {
                    ((CommentViewHolder) holder).message_comment_time.setVisibility(View.INVISIBLE);
                }
                // Only the avatar is loaded here, at the same 100 by 100 size as in article rows.
                ImageUtils.initLoadingTouXiangMe(mContext, messageInfo.getUserface(), 100, 100, ((CommentViewHolder) holder).layout_message_comment_image);

                ((CommentViewHolder) holder).layout_message_comment_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same avatar rule as in article rows: the profile screen opens only when
                        // user_type is non-empty.
                        if (!TextUtils.isEmpty(messageInfo.getUser_type())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", messageInfo.getUser_type());
                            intent.putExtra("customer_id", messageInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });
                ((CommentViewHolder) holder).message_comment_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens DynamicCommentActivity with the id under key_url. A content view
                        // set to GONE cannot receive taps, so rows without content open nothing.
                        Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                        intent.putExtra("key_url", messageInfo.getId());
                        mContext.startActivity(intent);
                    }
                });

                // Mirrors the article row's badge rule: auth type 1 or 2 picks an icon, and any
                // other value removes the badge.
                if (!TextUtils.isEmpty(messageInfo.getAuth_type())) {
                    ((CommentViewHolder) holder).message_comment_image.setVisibility(View.VISIBLE);
                    if (messageInfo.getAuth_type().equals("1")) {
                        ((CommentViewHolder) holder).message_comment_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (messageInfo.getAuth_type().equals("2")) {
                        ((CommentViewHolder) holder).message_comment_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((CommentViewHolder) holder).message_comment_image.setVisibility(View.GONE);
                    }
                } else {
                    ((CommentViewHolder) holder).message_comment_image.setVisibility(View.GONE);

                }
            }
        } else if (holder instanceof FootViewHolder) {
            // With mNoMore true the spinner is hidden and the end text appears only above 8 items:
            // 9 messages show it, while 8 or fewer leave the footer blank. With mNoMore false the
            // spinner and the loading text both show.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                // 如果此时数据很少，不显示footer提示
                if (mList != null && mList.size() > 8) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);

                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);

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
        // Always adds one slot for the footer. A null or empty list reports 2, so the empty row at
        // position 0 and the footer at position 1 both appear. For example, 5 messages give 6
        // rows.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so the last slot is the footer even for an empty list.
        // Position 0 then falls through to TYPE_EMPTY.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else if (mList == null || mList.size() == 0) {
            return TYPE_EMPTY;
        } else if ("3".equals(mList.get(position).getType()) || "5".equals(mList.get(position).getType()) || "6".equals(mList.get(position).getType()) || "8".equals(mList.get(position).getType())) {
            return TYPE_Article;
        }else {
            return TYPE_COMMENT;
        }
    }

    /**
     * Footer row holding the status text and the progress bar, both driven by mNoMore and the list
     * size.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds MyMessageRecyclerViewAdapter$FootViewHolder_ViewBinding by
            // this class's name and fills the fields. It must finish before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empty-state row, shown when the list is null or empty.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Fills mLinearShow, mImageShow and mClick through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Article-style row for message types 3, 5, 6 and 8, with title, cover, video marker and a
     * tappable link area.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_article_name)
        TextView message_article_name;
        @BindView(R.id.message_article_type)
        TextView message_article_type;
        @BindView(R.id.message_post_title)
        TextView message_post_title;
        @BindView(R.id.message_article_image)
        ImageView message_article_image;
        @BindView(R.id.message_article_content)
        TextView message_article_content;
        @BindView(R.id.message_article_time)
        TextView message_article_time;
        @BindView(R.id.message_video)
        ImageView message_video;
        @BindView(R.id.layout_message_article_image)
        UICircleImageView layout_message_article_image;
        @BindView(R.id.iv_message_article_image)
        ImageView iv_message_article_image;
        @BindView(R.id.relative_article_to)
        RelativeLayout relative_article_to;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // All ten fields must be filled here, because the article branch of onBindViewHolder
            // uses each of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Comment-style row for every other message type. It has no title, cover or link area.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_comment_name)
        TextView message_comment_name;
        @BindView(R.id.message_comment_type)
        TextView message_comment_type;
        @BindView(R.id.message_comment_content)
        TextView message_comment_content;
        @BindView(R.id.message_comment_time)
        TextView message_comment_time;
        @BindView(R.id.message_comment_image)
        ImageView message_comment_image;
        @BindView(R.id.layout_message_comment_image)
        UICircleImageView layout_message_comment_image;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Fills the six comment fields through
            // MyMessageRecyclerViewAdapter$CommentViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
