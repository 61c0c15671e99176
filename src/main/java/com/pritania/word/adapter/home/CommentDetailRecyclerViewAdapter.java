/*
 * Shows a list of comments in a RecyclerView, with one footer row after the last comment.
 * getItemCount adds the footer only when the list is non-empty, and getItemViewType marks the
 * final position as the footer. onCreateViewHolder and onBindViewHolder then inflate and fill
 * either a comment row or the footer. Each comment row decodes the text and sets the rating, name,
 * badge, reply, time, image grid and avatar; tapping the avatar can open MyPostDynamicActivity.
 * setData swaps the list and refreshes, while setNomore only stores the footer mode.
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.adapter.photo.CommentImageAdapter;
import com.pritania.word.bean.RecommentListsEntity;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.MyGridView;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

public class CommentDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps a reference to the caller's list. getItemCount calls size() on it, so it
     * must not be null while the adapter is attached.
     */
    private List<RecommentListsEntity.RecommentListData.RecommentInfo> mList;
    /**
     * Reassigned on every bind of a row that has images, so it only ever holds the grid adapter
     * built most recently.
     */
    private CommentImageAdapter mCommentAdapter;
    private Context mContext;
    private int screenWidth;
    private int width4;
    //评论是否显示没有更多评论
    private boolean mNoMore = true;

    private static final int TYPE_ITEM = 1;  //普通Item View

    private static final int TYPE_FOOTER = 2;  //底部FootView

    public CommentDetailRecyclerViewAdapter(Context mContext, List<RecommentListsEntity.RecommentListData.RecommentInfo> list) {
        this.mContext = mContext;
        this.mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        // Widths other than 1080 and 1440 get a quarter of what remains after 260 pixels. For
        // example, a 720-wide screen gives (720 - 260) / 4 = 115.
        if (screenWidth == 1080) {
            width4 = 180;
        } else if (screenWidth == 1440) {
            width4 = 100;
        } else {
            width4 = (screenWidth - 260) / 4;
        }
    }

    /**
     * 设置数据
     *
     * @param parkingSelectList
     */
    public void setData(List<RecommentListsEntity.RecommentListData.RecommentInfo> parkingSelectList) {
        // The new list replaces the old one by reference. notifyDataSetChanged rebinds every row,
        // including the footer, which reads the current list size.
        this.mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * 是否显示暂无更多评论显示
     *
     * @param noMore
     */
    public void setNomore(boolean noMore) {
        // Nothing is notified here, so the footer keeps its current text until it is rebound, for
        // example by a later setData.
        this.mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_ITEM gets the footer layout; getItemViewType only ever
        // returns these two values.
        if (viewType == TYPE_ITEM) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_detail, parent, false);
            holder = new ItemViewHolder(mView);
        } else {
            View mFoot = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(mFoot);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // position indexes mList directly. Comment rows only occur at positions below
            // mList.size(), because the footer takes the position equal to the list size.
            final RecommentListsEntity.RecommentListData.RecommentInfo recommentInfo = mList.get(position);
            if (recommentInfo != null) {
                //评论内容
                if (!TextUtils.isEmpty(recommentInfo.getContent())) {
                    ((ItemViewHolder) holder).tv_comment_content.setVisibility(View.VISIBLE);
                    // The content is stored Base64-encoded and is decoded before display. Empty
                    // content hides the view with INVISIBLE, which keeps its space in the layout.
                    String content = Base64Helper.getFromBase64(recommentInfo.getContent());
                    ((ItemViewHolder) holder).tv_comment_content.setText(content);
                } else {
                    ((ItemViewHolder) holder).tv_comment_content.setVisibility(View.INVISIBLE);
                }
                //评论等级数
                String score_show = recommentInfo.getVote() + ".0";
                // The integer vote becomes a float by appending ".0" and parsing; a vote of 4
                // becomes "4.0" and a rating of 4.0 stars.
                float score = Float.valueOf(score_show).floatValue();
                ((ItemViewHolder) holder).mCommentBar.setRating(score);
                //评论人昵称
                if (!TextUtils.isEmpty(recommentInfo.getNice_name())) {
                    ((ItemViewHolder) holder).tv_name_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_name_comment.setText(recommentInfo.getNice_name() + "");
                } else {
                    ((ItemViewHolder) holder).tv_name_comment.setVisibility(View.INVISIBLE);
                }

                //评论身份标识
                if (!TextUtils.isEmpty(recommentInfo.getAuth_type())) {
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.VISIBLE);
                    // Only "1" and "2" choose an icon. Any other non-empty value hides the view.
                    if (recommentInfo.getAuth_type().equals("1")) {
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (recommentInfo.getAuth_type().equals("2")) {
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) holder).layout_image.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.INVISIBLE);
                }
                //评论回复内容
                if (!TextUtils.isEmpty(recommentInfo.getReply()) && !recommentInfo.getReply().equals(" ")) {
                    ((ItemViewHolder) holder).ll_reply.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txt_reply_content.setText(recommentInfo.getReply() + "");
                } else {
                    ((ItemViewHolder) holder).ll_reply.setVisibility(View.GONE);
                }

                //商品评论时间
                if (!TextUtils.isEmpty(recommentInfo.getVote_time())) {
                    ((ItemViewHolder) holder).tv_common_times.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_common_times.setText(recommentInfo.getVote_time() + "");
                } else {
                    ((ItemViewHolder) holder).tv_common_times.setVisibility(View.INVISIBLE);
                }

                // The reply block and this image row collapse with GONE, unlike the name, content,
                // badge and time views, which only turn INVISIBLE. A null or empty image list
                // hides the row. Otherwise a new CommentImageAdapter is built for this comment's
                // images.
                if (recommentInfo.getImgs() != null && recommentInfo.getImgs().size() != 0) {
                    ((ItemViewHolder) holder).mGridView.setFocusable(false);
                    ((ItemViewHolder) holder).linear_comment_image.setVisibility(View.VISIBLE);
                    mCommentAdapter = new CommentImageAdapter(mContext, recommentInfo.getImgs());
                    ((ItemViewHolder) holder).mGridView.setAdapter(mCommentAdapter);
                } else {
                    ((ItemViewHolder) holder).linear_comment_image.setVisibility(View.GONE);
                }
                // Loads the commenter's thumbnail into the circular avatar at 100 by 100.
                ImageUtils.initLoadingTouXiangMe(mContext, recommentInfo.getThrumb_img(), 100, 100, ((ItemViewHolder) holder).iv_comment_image);
                ((ItemViewHolder) holder).iv_comment_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity opens only when the comment has a non-empty user type. The
                        // user type and user id are passed as the extras "user_type" and
                        // "customer_id". The listener captures the final recommentInfo, so it
                        // reads the item bound to this row.
                        if (!TextUtils.isEmpty(recommentInfo.getUser_type())) {

                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", recommentInfo.getUser_type());
                            intent.putExtra("customer_id", recommentInfo.getUser_id());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

        } else if (holder instanceof FootViewHolder) {
            //底部显示
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                // In no-more mode the progress bar is hidden. The end-of-list text appears only
                // when there are more than five comments, so a list of five or fewer shows an
                // empty footer. When mNoMore is false, the progress bar and the "加载中..." text are
                // both shown.
                if (mList != null && mList.size() > 5) {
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
        // An empty list gives zero rows and no footer. A list of 3 gives 4 rows: positions 0 to 2
        // for comments and 3 for the footer.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments, position 3 gives 3 + 1 == 4, which equals the count, so it returns
        // TYPE_FOOTER.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为FooterView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    //　底部
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching ViewBinding class,
            // which throws if a view id is missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the views of one comment row. The fields are package-private so that the binding class
     * in the same package can assign them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_image)
        UICircleImageView iv_comment_image;
        @BindView(R.id.tv_name_comment)
        TextView tv_name_comment;
        @BindView(R.id.linear_comment_image)
        LinearLayout linear_comment_image;
        @BindView(R.id.tv_comment_content)
        TextView tv_comment_content;
        @BindView(R.id.rating_bar_comment_show)
        RatingBar mCommentBar;
        @BindView(R.id.tv_common_times)
        TextView tv_common_times;
        @BindView(R.id.layout_image)
        ImageView layout_image;
        @BindView(R.id.no_comment_gridview)
        MyGridView mGridView;
        @BindView(R.id.txt_reply_content)
        TextView txt_reply_content;
        @BindView(R.id.ll_reply)
        LinearLayout ll_reply;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per inflated row, and onBindViewHolder then reuses these fields
            // on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
