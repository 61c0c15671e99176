/*
 * Lists an article's comments in a RecyclerView, with a load-more footer after the last comment.
 * The rows reuse DynameicsCommentAdapter's comment row holder, footer holder and binding code, so
 * a layout or binding change there changes these rows too. The owner passes the list at
 * construction or through setData, sets the footer state through setNomore, and receives row taps
 * through OnItemClickListener.
 */
package com.pritania.word.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.word.R;
import com.pritania.word.bean.CommentInfo;

import java.util.List;

/**
 * 文章评论列表适配器: one row per comment (the same row as the dynamic comments) and a trailing
 * footer; an empty list shows no rows. A tap on a row reports its index.
 */
public class ArticleCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    private List<CommentInfo> mList;
    private OnItemClickListener clickListener;
    /**
     * Starts true, so a footer bound before any setNomore call shows the end text and no spinner.
     */
    private boolean mNoMore = true;

    public ArticleCommentAdapter(Context context, List<CommentInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<CommentInfo> list) {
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
        // An empty list gives zero rows, footer included; three comments give 4 rows: positions 0
        // to 2 plus the footer at 3.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and with no header every other position equals the
        // comment's index in mList.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
            return new DynameicsCommentAdapter.ItemViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
        return new DynameicsCommentAdapter.FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DynameicsCommentAdapter.ItemViewHolder) {
            DynameicsCommentAdapter.ItemViewHolder itemHolder = (DynameicsCommentAdapter.ItemViewHolder) holder;
            // Same binding as the dynamic detail comments: Base64 text, reply prefix, time, name,
            // badge and avatar.
            DynameicsCommentAdapter.bindComment(mContext, itemHolder, mList.get(position));
            itemHolder.linear_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing; otherwise the position captured
                    // at bind time is reported, which here is also the index into mList.
                    if (clickListener != null) {
                        clickListener.onClick(position);
                    }
                }
            });
        } else if (holder instanceof DynameicsCommentAdapter.FootViewHolder) {
            DynameicsCommentAdapter.FootViewHolder footHolder = (DynameicsCommentAdapter.FootViewHolder) holder;
            if (mNoMore) {
                footHolder.mProgressBar.setVisibility(View.GONE);
                footHolder.mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                footHolder.mProgressBar.setVisibility(View.VISIBLE);
                footHolder.mTvLoad.setText("加载中...");
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
