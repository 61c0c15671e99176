/*
 * Lists ActiviteInfo events in a RecyclerView below one fixed header row. Position 0 is always the
 * header, so getItemCount adds one to the list size and onBindViewHolder reads entry position - 1
 * for every other row. Each item row shows the title, address, time range, a status badge and a
 * cover image. A tap opens EventOverviewActivity or EventDetailActivity, depending on the type
 * string given to the constructor.
 */
package com.pritania.word.adapter.event;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.EventOverviewActivity;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

public class EventSuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 头标题的type
    private static final int TYPE_HEAD = 0;
    // 普通Item的type
    private static final int TYPE_ITEM = 1;
    // 上下文
    private Context mContext;
    // RecyclerView中要显示的数据集合
    private List<ActiviteInfo> mList;
    // "1" 时点击打开活动概览，否则打开活动详情
   private String type;
    /**
     * t is stored as is. A null or empty value makes taps open the detail screen.
     */
    public EventSuccessAdapter(Context context, List<ActiviteInfo> list,String t) {
        this.mContext = context;
        this.mList = list;
        type=t;
    }

    /**
     * Swaps the list and rebinds every row, header included. A null list leaves only the header.
     */
    public void setData(List<ActiviteInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        View mView;
        // viewType comes from getItemViewType, so only position 0 gets the header layout.
        if (viewType == TYPE_HEAD) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_active_success_header, parent, false);
            mHolder = new SuccessViewHolder(mView);

        } else {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_active, parent, false);
            mHolder = new ItemViewHolder(mView);
        }
        return mHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout has no data to fill, so nothing is bound for it.
        if (holder instanceof SuccessViewHolder) {
        }

        if (holder instanceof ItemViewHolder) {
            // The index is shifted by one for the header. With three events getItemCount is 4:
            // position 1 reads mList.get(0) and position 3 reads mList.get(2).
            final ActiviteInfo detailInfo = mList.get(position - 1);
            // Empty fields are set to "" explicitly so a recycled row does not keep the previous
            // event's text.
            if (!TextUtils.isEmpty(detailInfo.getTitle())) {
                ((ItemViewHolder) holder).active_description.setText("" + detailInfo.getTitle());
            } else {
                ((ItemViewHolder) holder).active_description.setText("");
            }
            if (!TextUtils.isEmpty(detailInfo.getAddress())) {
                ((ItemViewHolder) holder).active_address.setText("" + detailInfo.getAddress());
            } else {
                ((ItemViewHolder) holder).active_address.setText("");
            }
            // The range is shown only when a start time exists, joined to the end time by a long
            // dash, so start "A" and end "B" show "A——B".
            if (!TextUtils.isEmpty(detailInfo.getStarttime())) {
                ((ItemViewHolder) holder).active_time.setText(detailInfo.getStarttime() + "——" + detailInfo.getEndtime());
            } else {
                ((ItemViewHolder) holder).active_time.setText("");
            }
            ((ItemViewHolder) holder).active_type.setText("");
            ((ItemViewHolder) holder).active_type.setBackgroundResource(0);
            // The badge text and background were cleared just above, so an empty status or one
            // outside "1" to "6" leaves a blank badge instead of a stale one. "1" means
            // registering, "2" ended, "3" under review, "4" review failed, "5" full and "6"
            // deleted. Statuses "4" to "6" share one background.
            if (!TextUtils.isEmpty(detailInfo.getStatus())) {
                if (detailInfo.getStatus().equals("1")) {
                    ((ItemViewHolder) holder).active_type.setText("报名中");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_01);
                } else if (detailInfo.getStatus().equals("2")) {
                    ((ItemViewHolder) holder).active_type.setText("已结束");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_45);
                }
                else if (detailInfo.getStatus().equals("3")) {
                    ((ItemViewHolder) holder).active_type.setText("审核中");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_e7);
                    }else if (detailInfo.getStatus().equals("4")) {
                    ((ItemViewHolder) holder).active_type.setText("审核失败");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                            }else if (detailInfo.getStatus().equals("5")) {
                    ((ItemViewHolder) holder).active_type.setText("报名已满");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                    }
                else if (detailInfo.getStatus().equals("6")) {
                    ((ItemViewHolder) holder).active_type.setText("已删除");
                    ((ItemViewHolder) holder).active_type.setBackgroundResource(R.drawable.round_group_activite_d9);
                }
            }
            ((ItemViewHolder) holder).active_image.setRectAdius(5);
            // Loads the cover through ImageUtils after the corner radius is set on the line above.
            ImageUtils.initLoadingArticle(mContext, detailInfo.getCover(), 300, 220, ((ItemViewHolder) holder).active_image);
            ((ItemViewHolder) holder).active_layout.setOnClickListener(new View.OnClickListener() {
                // Captures this bind's detailInfo. Because the listener is replaced on every bind,
                // a recycled row opens the event it currently shows.
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Only exactly "1" opens the overview. Any other value, including null or
                    // empty, opens the detail screen, so intent is never null below.
                    if(!TextUtils.isEmpty(type)) {
                            if (type.equals("1"))
                                intent = new Intent(mContext, EventOverviewActivity.class);
                            else
                                intent = new Intent(mContext, EventDetailActivity.class);
                    }else
                        intent = new Intent(mContext, EventDetailActivity.class);


                    // Both screens receive the event id under the same activity_id key.
                    intent.putExtra("activity_id", detailInfo.getActivity_id());
                    mContext.startActivity(intent);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list still counts one row, so the header always shows. Four events give
        // five rows.
        if (mList == null || mList.size() == 0) {
            return 1;
        } else {
            return mList.size() + 1;
        }
    }

    public static class SuccessViewHolder extends RecyclerView.ViewHolder {

        public SuccessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The event row holder, filled through EventSuccessAdapter$ItemViewHolder_ViewBinding. That
     * class assigns these fields directly, so they must not be private.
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is TYPE_HEAD. Every later position is an event row that maps to mList
        // index position - 1.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }
}
