/*
 * Shows article search results followed by one footer row, or, when the list is null or empty, a
 * single empty-state row followed by the footer. getItemCount and getItemViewType fix that layout,
 * making the last position always the footer. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. setData swaps the list and refreshes the whole view. setNomore only
 * flips a flag that the footer reads at its next bind, so callers must refresh for it to show.
 * Tapping a result opens a video or article detail screen by post id.
 */
package com.pritania.word.adapter.search;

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

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;

import java.util.List;

public class SearchArticleRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ArticleInfo> mList;
    private int screenWidth;
    /**
     * True means no further page is expected, so the footer hides its spinner; it starts true.
     */
    private boolean mNoMore = true;
    /**
     * These view-type values are chosen by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Window width is read once and reused to size every thumbnail.
     */
    public SearchArticleRecyclerViewAdapter(Context mContext, List<ArticleInfo> list) {
        this.mContext = mContext;
        this.mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setData(List<ArticleInfo> parkingSelectList) {
        this.mList = parkingSelectList;
        notifyDataSetChanged();
    }


    /**
     * Does not notify the view; the new state appears only when the footer is next rebound.
     */
    public void setNomore(boolean b) {
        mNoMore = b;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than empty or item falls through to the footer layout.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_search_article, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            // The list is checked again here, and the whole empty panel is hidden if data has
            // arrived since the holder was created.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_blank_wushuju);
                ((EmptyViewHolder) holder).mClickShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClickShow.setText("抱歉，暂未找到您要查找的内容");
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Item positions index mList directly because the footer always sits after the last
            // item.
            final ArticleInfo articleInfo = mList.get(position);
            if (articleInfo != null) {
                if (!TextUtils.isEmpty(articleInfo.getPost_title())) {
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).search_article_description.setText("" + articleInfo.getPost_title());
                } else {
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.GONE);
                }
                // Missing like counts are shown as "0".
                if (!TextUtils.isEmpty(articleInfo.getLike_count())) {
                    ((ItemViewHolder) holder).search_article_upvote.setText(articleInfo.getLike_count());
                } else {
                    ((ItemViewHolder) holder).search_article_upvote.setText("0");
                }
                // Missing view counts fall back to "0" followed by a space.
                if (!TextUtils.isEmpty(articleInfo.getView_count())) {
                    ((ItemViewHolder) holder).search_article_view.setText(articleInfo.getView_count());
                } else {
                    ((ItemViewHolder) holder).search_article_view.setText("0 ");
                }
                // Only the type string "video" shows the video overlay icon.
                if (!TextUtils.isEmpty(articleInfo.getType()) && articleInfo.getType().equals("video")) {
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(articleInfo.getThumb_img())) {
                    // The thumbnail keeps a 250:180 aspect at full width, e.g. 1080 px wide gives
                    // 1080 × 180 / 250 = 777.6, truncated to 777 px high.
                    int screenHeight = (int) (screenWidth * 180.000 / 250.000);
                    ImageUtils.initLoadingZhongShow(mContext, articleInfo.getThumb_img(), screenWidth, screenHeight, ((ItemViewHolder) holder).search_article_image);
                } else {
                    // Cancels any pending load and blanks the image, so a recycled row does not
                    // show another article's thumbnail.
                    Glide.clear(((ItemViewHolder) holder).search_article_image);
                    ((ItemViewHolder) holder).search_article_image.setImageDrawable(null);
                }
                ((ItemViewHolder) holder).search_article_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Both screens receive the post id as a string under "key_url"; a null id
                        // becomes the text "null" through string concatenation.
                        if (!TextUtils.isEmpty(articleInfo.getType()) && articleInfo.getType().equals("video")) {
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
        } else if (holder instanceof FootViewHolder) {
            // When finished, the end text shows only for lists of more than 6 entries, e.g. 7
            // results show it and 6 hide the footer text.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() > 6) {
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
        // One extra row is always added for the footer, e.g. an empty list gives 2 rows (empty
        // state plus footer) and 5 articles give 6.
        return (mList == null || mList.size() == 0) ? 2 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, e.g. with 5 articles position 5 is the footer
        // and positions 0 to 4 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return (mList == null || mList.size() == 0) ? TYPE_EMPTY : TYPE_ITEM;
    }

    /**
     * Fields are filled by ButterKnife in the constructor, so they are usable as soon as the
     * holder exists.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_article_description)
        TextView search_article_description;
        @BindView(R.id.search_article_image)
        ImageView search_article_image;
        @BindView(R.id.search_video_image)
        ImageView search_video_image;
        @BindView(R.id.search_article_view)
        TextView search_article_view;
        @BindView(R.id.search_article_upvote)
        TextView search_article_upvote;
        @BindView(R.id.search_article_layout)
        RelativeLayout search_article_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used only for position 0 when the list is empty.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;
        @BindView(R.id.iv_click_show)
        TextView mClickShow;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its state depends solely on mNoMore and the list size at bind time.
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
