/*
 * Shows a list of followed users or fans in a RecyclerView: one row per entry in mList, then one
 * footer row. When the list is null or empty it shows two rows instead, an empty-state row and the
 * footer. getItemCount and getItemViewType fix these positions, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Row clicks open a user's post page, or, for the
 * follow button, the login screen or a follow change sent through ResourceDatas. The new follow
 * state is written back into the entry, and changgeFollow lets callers update entries by customer
 * id.
 */
package com.pritania.word.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.bean.FollowFanEntity;
import com.pritania.word.handler.OnShowFollowClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

/**
 * 我或者他人的粉丝以及关注
 */

public class MyFollowRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These three codes are what getItemViewType returns; onCreateViewHolder builds a footer for
     * any code other than empty or item.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    private List<FollowFanEntity.FollowFanData.FollowFan> mList;

    /**
     * type "1" selects the followed-list empty image with its button hidden; any other non-empty
     * value selects the fans image with the button shown; null or empty leaves both as the layout
     * sets them.
     */
    private String type;

    /**
     * With the default of true, the footer shows no spinner until setNomore(false) is called and
     * the footer is rebound.
     */
    private boolean mNoMore = true;

    /**
     * A single instance serves every row, and each follow-button click replaces its listener, so a
     * result is written into whichever entry was clicked last.
     */
    private ResourceDatas resourceDatas;


    public interface OnFollowListener {
        void onFollowClick();
    }


    /**
     * The empty-state button calls this listener without a null check, so a listener should be set
     * before an empty list can be shown.
     */
    private OnFollowListener followListener;

    public OnFollowListener getFollowListener() {
        return followListener;
    }

    public void setFollowListener(OnFollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * The list is kept by reference, so later changes to it by the caller are seen here after a
     * notify.
     */
    public MyFollowRecyclerViewAdapter(Context mContext,
                                       List<FollowFanEntity.FollowFanData.FollowFan> list, String type) {
        this.mContext = mContext;
        this.mList = list;
        this.type = type;

        resourceDatas = new ResourceDatas(mContext);
    }

    /**
     * The whole list is swapped and every row redrawn; passing null or an empty list yields the
     * empty row plus the footer.
     */
    public void setData(List<FollowFanEntity.FollowFanData.FollowFan> parkingSelectList) {
        mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * 更改关注
     */
    public void changgeFollow(String customer_id, String follow) {
        // Every entry whose customer_id matches is updated, and each match triggers a full redraw;
        // for example ids ["5","7"] with ("7","0") sets only the second entry to "0". A null or
        // empty customer_id changes nothing.
        if (mList != null && mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {

                if (!TextUtils.isEmpty(customer_id) && !TextUtils.isEmpty(mList.get(i).getCustomer_id()) && mList.get(i).getCustomer_id().equals(customer_id)) {
                    mList.get(i).setIs_follow(follow);
                    notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 显示 到底文字
     *
     * @param noMore
     */
    public void setNomore(boolean noMore) {
        // No redraw happens here, so the footer keeps its old text until it is next bound.
        mNoMore = noMore;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_follow, parent, false);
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
            // An EmptyViewHolder exists only at position 0 while the list is empty, but the list
            // may have filled since, so it is hidden in that case.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        //关注
                        ((EmptyViewHolder) holder).mClick.setVisibility(View.INVISIBLE);
                        ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_daka);
                    } else {
                        //粉丝
                        ((EmptyViewHolder) holder).mClick.setVisibility(View.VISIBLE);
                        ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_fensi);
                    }
                }
                ((EmptyViewHolder) holder).mClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followListener.onFollowClick();
                    }
                });
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Item rows occupy positions 0 to size-1 and the footer comes after them, so the
            // position indexes mList directly.
            final FollowFanEntity.FollowFanData.FollowFan folowFunInfo = mList.get(position);
            if (folowFunInfo != null) {
                //签名
                if (!TextUtils.isEmpty(folowFunInfo.getCus_sign())) {
                    ((ItemViewHolder) holder).layout_follow_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_follow_content.setText("" + folowFunInfo.getCus_sign());
                } else {
                    ((ItemViewHolder) holder).layout_follow_content.setVisibility(View.INVISIBLE);
                }
                //粉丝个数
                ((ItemViewHolder) holder).layout_follow_fun.setVisibility(View.GONE);
                //昵称
                if (!TextUtils.isEmpty(folowFunInfo.getNice_name())) {
                    ((ItemViewHolder) holder).layout_follow_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_follow_name.setText("" + folowFunInfo.getNice_name());
                } else {
                    ((ItemViewHolder) holder).layout_follow_name.setVisibility(View.INVISIBLE);
                }


                // This is a substring test, so any user_type containing "1" hides the follow
                // button. A null or empty value leaves the button as the recycled view had it.
                String usertype = folowFunInfo.getUser_type();
                if (!TextUtils.isEmpty(usertype)) {
                    if (usertype.contains("1")) {
                        ((ItemViewHolder) holder).layout_follow_follow.setVisibility(View.INVISIBLE);
                    } else {
                        ((ItemViewHolder) holder).layout_follow_follow.setVisibility(View.VISIBLE);
                    }
                }
                //头像
                ImageUtils.initLoadingTouXiangMe(mContext, folowFunInfo.getThrumb_img(), 100, 100, ((ItemViewHolder) holder).layout_follow_image);
                ((ItemViewHolder) holder).layout_user_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // user_type is checked again at click time, so a row without one opens
                        // nothing.
                        if (!TextUtils.isEmpty(folowFunInfo.getUser_type())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", folowFunInfo.getUser_type());
                            // The profile page receives both user_type and customer_id as string
                            // extras.
                            intent.putExtra("customer_id", folowFunInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });
                //认证
                if (!TextUtils.isEmpty(folowFunInfo.getAuth_type())) {
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.VISIBLE);
                    // An auth_type other than "1" or "2" hides the icon.
                    if (folowFunInfo.getAuth_type().equals("1")) {
                        //个人
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (folowFunInfo.getAuth_type().equals("2")) {
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) holder).layout_image.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.INVISIBLE);
                }
                //是否关注
                if (!TextUtils.isEmpty(folowFunInfo.getIs_follow())) {
                    // "0" means not followed and "2" means mutual; any other non-empty value shows
                    // as followed. An empty is_follow clears the button text and click listener
                    // and leaves its style as it was.
                    if (folowFunInfo.getIs_follow().equals("0")) {
                        //我没有关注此人
                        ((ItemViewHolder) holder).layout_follow_follow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_green_while_3dp));
                        ((ItemViewHolder) holder).layout_follow_follow.setText(R.string.Home_add_Follow);
                        ((ItemViewHolder) holder).layout_follow_follow.setTextColor(Color.parseColor("#F15F1F"));
                    } else if (folowFunInfo.getIs_follow().equals("2")) {
                        //已经互相关注
                        ((ItemViewHolder) holder).layout_follow_follow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                        ((ItemViewHolder) holder).layout_follow_follow.setText(R.string.Mine_mutual_follow);
                        ((ItemViewHolder) holder).layout_follow_follow.setTextColor(Color.parseColor("#999999"));
                    } else {
                        //已关注此人
                        ((ItemViewHolder) holder).layout_follow_follow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                        ((ItemViewHolder) holder).layout_follow_follow.setText(R.string.Mine_followed);
                        ((ItemViewHolder) holder).layout_follow_follow.setTextColor(Color.parseColor("#999999"));
                    }
                    ((ItemViewHolder) holder).layout_follow_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty or absent saved token is treated as logged out and sends
                            // the user to the login screen instead of changing the follow.
                            String token = SharePreferceUtils.getString("token");
                            if (TextUtils.isEmpty(token)) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                // The listener is registered before the call so that the result of
                                // this click writes the new is_follow into this row's entry, which
                                // the final local captures.
                                resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                                    @Override
                                    public void onMarkClick(String resultList) {
                                        folowFunInfo.setIs_follow(resultList);
                                    }
                                });
                                // The state before the change is passed along with the button
                                // view, so ResourceDatas works from the current value and has the
                                // view it needs to update.
                                String isFollow = folowFunInfo.getIs_follow();
                                String customeId = folowFunInfo.getCustomer_id();
                                resourceDatas.ChangeFollow(isFollow, customeId, ((ItemViewHolder) holder).layout_follow_follow);
                            }
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_follow_follow.setText("");
                    ((ItemViewHolder) holder).layout_follow_follow.setOnClickListener(null);
                }
            }
        } else if (holder instanceof FootViewHolder) {
            if (mNoMore) {
                //没有更多文子了
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                // The end-of-list text appears only for more than 8 entries: 9 entries show it,
                // while 8 entries or an empty list hide it.
                if (mList != null && mList.size() > 8)
                {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                }else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }
            } else {
                //加载中
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports 2 rows (empty plus footer); 5 entries give 6 rows.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 2;
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 5 entries, positions 0 to 4 are items and 5
        // is the footer; with none, position 0 is empty and 1 is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : mList != null && mList.size() != 0 ? TYPE_ITEM : TYPE_EMPTY;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_follow_image)
        UICircleImageView layout_follow_image;

        @BindView(R.id.layout_follow_name)
        TextView layout_follow_name;

        @BindView(R.id.layout_follow_content)
        TextView layout_follow_content;

        @BindView(R.id.layout_follow_fun)
        TextView layout_follow_fun;

        @BindView(R.id.layout_follow_follow)
        TextView layout_follow_follow;

        @BindView(R.id.layout_image)
        ImageView layout_image;

        @BindView(R.id.layout_user_follow)
        RelativeLayout layout_user_follow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The bind call fills the annotated fields through the matching ViewBinding class, and
            // the rows are bound without keeping its Unbinder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 没有数据在页面展示
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.image_show_detail)
        ImageView mImageShow;

        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;

        @BindView(R.id.iv_click_button)
        ImageView mClick;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;

        /**
         * The footer's text and spinner are set on every bind from mNoMore and the list size, so
         * nothing is configured at creation.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
