/*
 * Feeds a RecyclerView with crowdfunding entries: one card per entry, then a single footer that
 * shows a loading or end-of-list state. A null or empty list is shown as an empty-state row plus
 * the footer, so the row count is never below two. getItemCount and getItemViewType decide the row
 * kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each holder
 * from the list and opens a detail screen when a card is tapped. Callers replace the list with
 * setData and switch the footer mode with setNomore.
 */
package com.pritania.word.adapter.crowd;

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
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.bean.CrowdFundListEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.HorizontalProgressBarWithNumber;

import java.util.List;

public class CrowdFundingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CrowdFundListEntity.CrowdFundData.CrowdFundInfo> mList;
    /**
     * True puts the footer in its end state; false shows the spinner and loading text. It starts
     * as true.
     */
    private boolean mNoMore = true;
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * The window width is read once at construction; each card's image box height is derived from
     * it.
     */
    private int screenWidth;

    public CrowdFundingAdapter(Context context, List<CrowdFundListEntity.CrowdFundData.CrowdFundInfo> data) {
        this.mContext = context;
        this.mList = data;
        screenWidth = UIManagerUtils.getWindowWidth(context);
    }

    /**
     * Swaps in the new list by reference and redraws every row, including the footer, which picks
     * up the current footer mode.
     */
    public void setData(List<CrowdFundListEntity.CrowdFundData.CrowdFundInfo> parkingSelectList) {
        this.mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * Stores the footer mode without notifying, so the footer only changes when it is next bound,
     * for example after setData.
     */
    public void setNomore(boolean nomore) {
        mNoMore = nomore;
    }

    /**
     * Any viewType other than empty or item gets the footer layout, so TYPE_FOOTER is handled by
     * the final branch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_crowd_fund, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            // Shows the no-data image and message when the list is null or empty; otherwise the
            // whole panel is hidden.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_blank_wushuju);
                ((EmptyViewHolder) holder).mClickShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClickShow.setText("抱歉，暂时还没有众筹的商品！");
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Cards occupy positions 0 to size-1, so the position indexes the list directly; only
            // the footer lies past the last entry.
            final CrowdFundListEntity.CrowdFundData.CrowdFundInfo crowdFundInfo = mList.get(position);
            // Each field is written only when non-empty; an empty value clears the view, since
            // the holder may be recycled from another row.
            if (!TextUtils.isEmpty(crowdFundInfo.getGoods_name())) {
                ((ItemViewHolder) holder).crowd_fund_content.setText("" + crowdFundInfo.getGoods_name());
            } else {
                ((ItemViewHolder) holder).crowd_fund_content.setText("");
            }
            if (!TextUtils.isEmpty(crowdFundInfo.getEnd_date())) {
                ((ItemViewHolder) holder).crowd_fund_time.setText(crowdFundInfo.getEnd_date());
            } else {
                ((ItemViewHolder) holder).crowd_fund_time.setText("");
            }
            if (!TextUtils.isEmpty(crowdFundInfo.getUser_num())) {
                ((ItemViewHolder) holder).crowd_suppot.setText("" + crowdFundInfo.getUser_num());
            } else {
                ((ItemViewHolder) holder).crowd_suppot.setText("");
            }
            if (!TextUtils.isEmpty(crowdFundInfo.getStatus_label())) {
                ((ItemViewHolder) holder).tv_crowd_ing.setText("" + crowdFundInfo.getStatus_label());
            } else {
                ((ItemViewHolder) holder).tv_crowd_ing.setText("");
            }

            // The bar is driven by the proportion alone; the raised and target amounts only have
            // to be non-empty. The proportion is read as a fraction and truncated to a whole
            // percent: "0.456" gives 45.6, shown as 45. A value that does not parse as a float
            // makes parseFloat throw NumberFormatException.
            if (!TextUtils.isEmpty(crowdFundInfo.getHas_money()) && !TextUtils.isEmpty(crowdFundInfo.getTarget_money())
                    && !TextUtils.isEmpty(crowdFundInfo.getProportion())) {
                //进度条
                int softRate = (int) (Float.parseFloat(crowdFundInfo.getProportion()) * 100);
                ((ItemViewHolder) holder).hpbwn.setProgress(softRate);
                ((ItemViewHolder) holder).hpbwn.setmText("" + softRate);
            } else {
                ((ItemViewHolder) holder).hpbwn.setProgress(0);
                ((ItemViewHolder) holder).hpbwn.setmText("0");
            }
            if (!TextUtils.isEmpty(crowdFundInfo.getHas_money())) {
                ((ItemViewHolder) holder).crowd_already.setText("" + crowdFundInfo.getHas_money());
            } else {
                ((ItemViewHolder) holder).crowd_already.setText("");
            }
            if (!TextUtils.isEmpty(crowdFundInfo.getTarget_money())) {
                ((ItemViewHolder) holder).crowd_aim.setText("" + crowdFundInfo.getTarget_money());
            } else {
                ((ItemViewHolder) holder).crowd_aim.setText("");
            }

            ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).releate_crowd_fund.getLayoutParams();
            // The box keeps a 678:380 width-to-height ratio; a 1080-pixel-wide window gives 1080 *
            // 380 / 678 = 605.3, truncated to 605, which is written into the container's existing
            // layout params.
            int imageHeight = (int) (screenWidth * 380.0 / 678);
            mParamImage.height = imageHeight;
            // The image is requested at the full window width and the computed height, so it
            // matches the box sized just above.
            ImageUtils.initLoadingZhongShow(mContext, crowdFundInfo.getImg_url(),
                    screenWidth, imageHeight, ((ItemViewHolder) holder).crowd_fund_image);

            ((ItemViewHolder) holder).linear_crowd_fund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's entry, so a tap opens the detail screen
                    // with that entry's crow_id and h5_detail as extras.
                    Intent intent = new Intent(mContext, EventDetailActivity.class);
                    intent.putExtra("crow_id", crowdFundInfo.getCrow_id());
                    intent.putExtra("h5_detail", crowdFundInfo.getH5_detail());
                    mContext.startActivity(intent);
                }
            });


        } else if (holder instanceof FootViewHolder) {
            // In the end state the spinner is hidden, and the end text appears only when more than
            // four entries are loaded: five entries show it, while four entries or an empty list
            // hide it.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() > 4) {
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
        // One slot is always added for the footer. A null or empty list gives two rows, the
        // empty-state row at 0 and the footer at 1; three entries give four rows, cards at 0 to 2
        // and the footer at 3.
        return mList == null || mList.size() == 0 ? 2 : mList.size() + 1;  //FootView
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            // Every position except the last is an entry card, or the empty-state row when there
            // are no entries.
            return mList == null || mList.size() == 0 ? TYPE_EMPTY : TYPE_ITEM;
        }
    }

    /**
     * Holds the views of one card. ButterKnife.bind in the constructor fills the fields through
     * the matching _ViewBinding class, which is why the fields are package-private rather than
     * private.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        // 可圆角自定义view
        @BindView(R.id.crowd_fund_image)
        XCRoundRectImageView crowd_fund_image;

        @BindView(R.id.crowd_fund_content)
        TextView crowd_fund_content;

        @BindView(R.id.crowd_fund_time)
        TextView crowd_fund_time;

        @BindView(R.id.crowd_suppot)
        TextView crowd_suppot;

        @BindView(R.id.crowd_already)
        TextView crowd_already;

        @BindView(R.id.hpbwn)
        HorizontalProgressBarWithNumber hpbwn;

        @BindView(R.id.crowd_aim)
        TextView crowd_aim;

        @BindView(R.id.releate_crowd_fund)
        RelativeLayout releate_crowd_fund;

        @BindView(R.id.linear_crowd_fund)
        LinearLayout linear_crowd_fund;

        @BindView(R.id.tv_crowd_ing)
        TextView tv_crowd_ing;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The footer row's loading text and spinner, toggled by the mNoMore flag during binding.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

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
     * The empty-state row: a panel, an image and a message that the adapter shows or hides
     * depending on whether the list has entries.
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

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
