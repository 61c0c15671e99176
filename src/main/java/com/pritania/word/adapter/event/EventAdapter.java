/*
 * Shows a list of ActiviteInfo events in a RecyclerView with one trailing footer row, or an
 * empty-state row plus the footer when the list is null or empty. getItemCount and getItemViewType
 * work out the row layout from mList, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it; the three holders get their views through ButterKnife. Callers swap
 * data with setData, which refreshes every row, and set the footer mode with setNomore, which
 * refreshes nothing by itself. The type string decides, when a row is tapped, which screen opens.
 */
package com.pritania.word.adapter.event;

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
import com.pritania.word.activity.EventOverviewActivity;
import com.pritania.word.activity.PostResultFailActivity;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and to start the event screens from click listeners.
     */
    private Context mContext;
    // 默认true,显示没有更多
    private boolean mNoMore = true;

    // 空视图
    private static final int TYPE_EMPTY = 0;
    // 一般的item的Type
    private static final int TYPE_ITEM = 1;
    // 底部视图
    private static final int TYPE_FOOTER = 2;
    private String type;//1:自己发布的活动

    /**
     * The adapter keeps the caller's list object, not a copy; null is treated like an empty list
     * wherever the size is checked.
     */
    private List<ActiviteInfo> mList;

    public EventAdapter(Context mContext, List<ActiviteInfo> mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }

    /**
     * Replaces the list and the type together, then notifyDataSetChanged makes RecyclerView ask
     * again for the count, the view types and every bound row.
     */
    public void setData(List<ActiviteInfo> mList, String type) {
        this.mList = mList;
        this.type = type;
        this.notifyDataSetChanged();
    }

    /**
     * 设置footer状态
     *
     * @param nomore true：显示没有更多  else 显示正在加载
     */
    public void setNomore(boolean nomore) {
        // Only stores the flag; the footer shows the new state the next time it is bound, for
        // example after setData or a notify call made by the caller.
        this.mNoMore = nomore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_EMPTY or TYPE_ITEM falls through to the footer layout,
        // which covers the third value getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_active, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches are chosen by holder class. Since RecyclerView reuses holders across positions,
        // each branch sets the views it depends on.
        if (holder instanceof EventAdapter.EmptyViewHolder) {
            // getItemViewType only asks for an empty holder when the list is null or empty, so
            // this check matches that case and shows the empty-state picture.
            if (mList == null || mList.size() == 0) {
                ((EventAdapter.EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EventAdapter.EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_huodong);
                ((EventAdapter.EmptyViewHolder) holder).mClickShow.setVisibility(View.GONE);
                ((EventAdapter.EmptyViewHolder) holder).mClickShow.setText("抱歉，还没有活动！");
            } else {
                ((EventAdapter.EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Item positions map straight to list indices because the footer sits after the last
            // list entry, at position mList.size().
            final ActiviteInfo activiteInfo = mList.get(position);
            // Each text is set even when the value is empty, so a reused row does not keep the
            // previous event's title, address or time.
            if (!TextUtils.isEmpty(activiteInfo.getTitle())) {
                ((ItemViewHolder) holder).active_description.setText(activiteInfo.getTitle() + "");
            } else {
                ((ItemViewHolder) holder).active_description.setText("");
            }
            if (!TextUtils.isEmpty(activiteInfo.getAddress())) {
                ((ItemViewHolder) holder).active_address.setText(activiteInfo.getAddress() + "");
            } else {
                ((ItemViewHolder) holder).active_address.setText("");
            }
            // The range appears only when a start time exists, joined to the end time with a long
            // dash: start A and end B give "A——B".
            if (!TextUtils.isEmpty(activiteInfo.getStarttime())) {
                ((ItemViewHolder) holder).active_time.setText(activiteInfo.getStarttime() + "——" + activiteInfo.getEndtime());
            } else {
                ((ItemViewHolder) holder).active_time.setText("");
            }
            ((ItemViewHolder) holder).active_type.setText("");
            ((ItemViewHolder) holder).active_type.setBackgroundResource(0);
            // The badge was cleared just above, so a missing status or one outside "1" to "6"
            // leaves it blank instead of keeping a reused row's badge. Statuses 4, 5 and 6 share
            // one background.
            if (!TextUtils.isEmpty(activiteInfo.getStatus())) {
                if (activiteInfo.getStatus().equals("1")) {
                    //报名中
                    ((ItemViewHolder) holder).active_type.setText("报名中");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_01);
                } else if (activiteInfo.getStatus().equals("2")) {
                    //已结束
                    ((ItemViewHolder) holder).active_type.setText("已结束");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_45);
                } else if (activiteInfo.getStatus().equals("3")) {
                    //审核中
                    ((ItemViewHolder) holder).active_type.setText("审核中");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_e7);
                } else if (activiteInfo.getStatus().equals("4")) {
                    //审核失败
                    ((ItemViewHolder) holder).active_type.setText("审核失败");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                } else if (activiteInfo.getStatus().equals("5")) {
                    //报名已满
                    ((ItemViewHolder) holder).active_type.setText("报名已满");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                } else if (activiteInfo.getStatus().equals("6")) {
                    //已删除
                    ((ItemViewHolder) holder).active_type.setText("已删除");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                }
            }
            // The cover is reloaded into the rounded image view through ImageUtils on every bind,
            // so a reused row gets the current event's picture.
            ImageUtils.initLoadingXiao(mContext, activiteInfo.getCover(), 300, 300, ((ItemViewHolder) holder).active_image);
            ((ItemViewHolder) holder).active_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type is read from the field when the row is tapped, not when it was bound.
                    // Value "1" means the user's own events.
                    if (!TextUtils.isEmpty(type) && type.equals("1")) {
                        //自己发布的活动，可以查看活动的各种状态数据
                        if (!TextUtils.isEmpty(activiteInfo.getStatus())) {
                            // For the user's own events, status 4 opens the failure screen, 3
                            // opens the detail screen, 6 does nothing, and any other value or no
                            // status opens the overview screen. Each screen receives the event's
                            // activity_id.
                            if (activiteInfo.getStatus().equals("4")) {
                                //审核失败
                                Intent intent = new Intent(mContext, PostResultFailActivity.class);
                                intent.putExtra("activity_id", activiteInfo.getActivity_id());
                                mContext.startActivity(intent);
                            } else if (activiteInfo.getStatus().equals("3")) {
                                //审核中
                                Intent intent = new Intent(mContext, EventDetailActivity.class);
                                intent.putExtra("activity_id", activiteInfo.getActivity_id());
                                mContext.startActivity(intent);
                            } else if (activiteInfo.getStatus().equals("6")) {
                                //已删除
                            } else {
                                //审核成功
                                Intent intent = new Intent(mContext, EventOverviewActivity.class);
                                intent.putExtra("activity_id", activiteInfo.getActivity_id());
                                mContext.startActivity(intent);
                            }
                        } else {
                            //审核成功
                            Intent intent = new Intent(mContext, EventOverviewActivity.class);
                            intent.putExtra("activity_id", activiteInfo.getActivity_id());
                            mContext.startActivity(intent);
                        }
                    } else {
                        //其他人发布的活动，只能查看内容，进行报名等操作
                        if (!TextUtils.isEmpty(activiteInfo.getStatus()) && (activiteInfo.getStatus().equals("1") || activiteInfo.getStatus().equals("2") || activiteInfo.getStatus().equals("5"))) {
                            // Other people's events open the detail screen only for statuses 1, 2
                            // and 5, and taps on rows in any other status do nothing.
                            Intent intent = new Intent(mContext, EventDetailActivity.class);
                            intent.putExtra("activity_id", activiteInfo.getActivity_id());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            // With mNoMore set the spinner is hidden, and the end-of-list text shows only for more
            // than four items: 5 events show it, while 3 events leave the footer with no visible
            // content.
            if (mNoMore) {
                // 显示没有更多
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() > 4) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }

            } else {
                //显示正在加载
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {// 底部footer 所以+1
        // The list size plus one slot for the footer; a null or empty list still reports 2, so the
        // empty-state row and the footer both appear. For 3 events the count is 4.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 events, positions 0 to 2 are items and
        // position 3 is the footer; with no events, position 0 is the empty row and position 1 the
        // footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return mList != null && mList.size() != 0 ? TYPE_ITEM : TYPE_EMPTY;
        }
    }

    /**
     * Holds the empty-state container, picture and message views for the load_empty layout.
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

        public EmptyViewHolder(View holder) {
            super(holder);
            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class,
            // so a missing view id throws here, inside onCreateViewHolder.
            ButterKnife.bind(this, holder);
        }
    }

    /**
     * Views of one event row: the clickable container, cover, status badge, time range, title and
     * address.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.active_layout)
        RelativeLayout active_layout;
        @BindView(R.id.active_image)
        XCRoundRectImageView active_image;
        @BindView(R.id.active_type)
        TextView active_type;
        @BindView(R.id.active_time)
        TextView active_time;
        @BindView(R.id.active_description)
        TextView active_description;
        @BindView(R.id.active_address)
        TextView active_address;

        public ItemViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }

    /**
     * Footer row with a status text and a spinner, whose visibility onBindViewHolder sets from
     * mNoMore and the list size.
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
}
