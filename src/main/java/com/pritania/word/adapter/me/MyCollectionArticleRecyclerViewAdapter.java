/*
 * Fills a RecyclerView with the user's collected articles followed by one footer row, or with an
 * empty-state row plus the footer when there is nothing to show. getItemCount and getItemViewType
 * derive the row layout from mList, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. The footer's content depends on the mNoMore flag set through
 * setNomore. Tapping an article row saves its position in shared preferences and opens a video or
 * article detail screen for its post id.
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

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;

import java.util.List;

public class MyCollectionArticleRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;//上下文
    private List<ArticleInfo> mList;
    /**
     * Window width, read once in the constructor; it is the thumbnail width and the base for the
     * thumbnail height.
     */
    private int screenWidth;
    private final static int TYPE_EMPTY = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;
    //底部FootView的显示通过一个boolean型来判断
    private boolean mNoMore = true;

    public MyCollectionArticleRecyclerViewAdapter(Context context, List<ArticleInfo> list) {
        mContext = context;
        this.mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(context);
    }

    /**
     * Replaces the list reference and redraws every row. A null or empty list is accepted and
     * produces the empty row plus the footer.
     */
    public void setData(List<ArticleInfo> parkingSelectList) {
        mList = parkingSelectList;
        notifyDataSetChanged();
    }


    /**
     * Only stores the flag and triggers no redraw, so the footer shows the new state the next time
     * it is bound, for example after setData. The flag starts as true, so a fresh adapter shows no
     * spinner.
     */
    public void setNomore(boolean noMore) {
        mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            // Emptiness is checked again here: the placeholder appears only when there is really
            // no data, and otherwise its container is hidden.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClick.setVisibility(View.INVISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_blank_wushuju);
                ((EmptyViewHolder) holder).iv_click_show.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).iv_click_show.setText("还没有收藏哟");
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            final ArticleInfo articleInfo = mList.get(position);
            if (articleInfo !=null){
                if (!TextUtils.isEmpty(articleInfo.getPost_title())){
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).search_article_description.setText(""+articleInfo.getPost_title());
                }else {
                    ((ItemViewHolder) holder).search_article_description.setVisibility(View.GONE);
                }

                // Counts arrive as strings; a blank like or view count is displayed as zero.
                if (!TextUtils.isEmpty(articleInfo.getLike_count())){
                    ((ItemViewHolder) holder).search_article_upvote.setText(articleInfo.getLike_count());
                }else {
                    ((ItemViewHolder) holder).search_article_upvote.setText("0");
                }

                if (!TextUtils.isEmpty(articleInfo.getView_count())){
                    ((ItemViewHolder) holder).search_article_view.setText(articleInfo.getView_count());
                }else {
                    ((ItemViewHolder) holder).search_article_view.setText("0 ");
                }

                // Only the exact type "video" shows the play badge, and the same test picks the
                // video screen on tap.
                if (!TextUtils.isEmpty(articleInfo.getType()) && articleInfo.getType().equals("video")){
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.VISIBLE);
                }else {
                    ((ItemViewHolder) holder).search_video_image.setVisibility(View.GONE);
                }


                if (!TextUtils.isEmpty(articleInfo.getThumb_img())){
                    // Height keeps a 250:180 ratio to the width. For example, a 1080 px window
                    // gives 1080*180/250 = 777.6, which the cast truncates to 777.
                    int screenHeight = (int) (screenWidth * 180.0 / 250.0);
                    ImageUtils.initLoadingZhongShow(mContext,articleInfo.getThumb_img(),screenWidth,screenHeight,((ItemViewHolder) holder).search_article_image);
                }else {
                    // With no thumbnail, any Glide load still pending on this recycled image view
                    // is cancelled before the drawable is cleared, so an earlier row's picture
                    // cannot arrive later and reappear.
                    Glide.clear(((ItemViewHolder) holder).search_article_image);
                    ((ItemViewHolder) holder).search_article_image.setImageDrawable(null);
                }


                ((ItemViewHolder) holder).search_article_layout.setOnClickListener(new View.OnClickListener() {
                    // Each bind replaces the listener, so a recycled row always opens the article
                    // it currently shows.
                    @Override
                    public void onClick(View view) {
                        // position is captured when the row is bound and is saved under this key
                        // as a decimal string before the detail screen opens.
                        SharePreferceUtils.saveString("INDEXCOLLECTIOARTICLENNUM", ""+position);
                        Intent intent = null;
                        if (!TextUtils.isEmpty(articleInfo.getType()) && articleInfo.getType().equals("video")){
                            intent = new Intent(mContext, VideoDetailsActivity.class);
                            // Both screens receive the post id as a string under the same
                            // "key_url" extra.
                            intent.putExtra("key_url", ""+articleInfo.getPost_id());
                        }else {
                            intent = new Intent(mContext, ArticleDetailActivity.class);
                            intent.putExtra("key_url", ""+articleInfo.getPost_id());
                        }
                        // Starting from a non-Activity context without a new-task flag fails on
                        // Android, so mContext must be an Activity.
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            // When no more pages are expected, the spinner is hidden and the end-of-list text
            // appears only for more than six items: seven articles show it, six do not.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList !=null && mList.size() > 6){
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                }else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }
            } else {
                //文字"正在加载"
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields two rows, the placeholder at 0 and the footer at 1.
        // Otherwise one footer row follows the items, so 3 articles give 4 rows.
        if (mList == null || mList.size() == 0) {
            return 2;
        } else {
            return mList.size() + 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        //如果需要底部FootView 这里就返回2
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;   //Footview
        } else {
            if (mList == null || mList.size() == 0) {
                return TYPE_EMPTY;  //空布局
            } else {
                return TYPE_ITEM;  //item布局
            }
        }
    }


    /**
     * 加载数据的最后一项FootView布局
     *
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder shows or hides this text and the spinner below it according to mNoMore.
         */
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View footview) {
            super(footview);
            // ButterKnife assigns the annotated fields here, so they must stay non-private for the
            // binding class in this package to reach them.
            ButterKnife.bind(this, footview);
        }
    }


    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;

        @BindView(R.id.image_show_detail)
        ImageView mImageShow;

        @BindView(R.id.iv_click_button)
        ImageView mClick;

        @BindView(R.id.iv_click_show)
        TextView iv_click_show;

        /**
         * The four views drive the empty state; onBindViewHolder hides the tap button and shows
         * the message text only when the list is empty.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_article_layout)
        RelativeLayout search_article_layout;

        @BindView(R.id.search_article_description)
        TextView search_article_description;

        @BindView(R.id.search_article_image)
        ImageView search_article_image;

        // 普通视频
        @BindView(R.id.search_video_image)
        ImageView search_video_image;

        @BindView(R.id.search_article_view)
        TextView search_article_view;

        @BindView(R.id.search_article_upvote)
        TextView search_article_upvote;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds all six row views at once; a layout that lacks any of their ids makes this
            // constructor throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
