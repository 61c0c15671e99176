/*
 * Shows user search results in a RecyclerView as user rows followed by one footer row. When the
 * list is null or empty, it shows a single empty-state row followed by the footer instead.
 * getItemCount and getItemViewType decide the row kinds from mList, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills each row by its holder class. A user
 * row's follow button opens the login screen when no token is stored, and otherwise hands off to
 * the shared ResourceDatas, whose callback writes the new follow state back into the list entry.
 */
package com.pritania.word.adapter.search;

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
import com.pritania.word.bean.SearchUsersEntity;
import com.pritania.word.handler.OnShowFollowClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

public class SearchUserRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder; any value other
     * than the first two inflates a footer.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    /**
     * Held by reference, so the caller's list is the one read on every count and bind.
     */
    private List<SearchUsersEntity.SearchUserData.SearchUserInfo> mList;
    /**
     * Starts true, so the footer shows no progress bar until setNomore(false) is called.
     */
    private boolean mNoMore = true;

    /**
     * One instance serves every row, so its follow listener is replaced on each follow click.
     */
    private ResourceDatas resourceDatas;

    public SearchUserRecyclerViewAdapter(Context context, List<SearchUsersEntity.SearchUserData.SearchUserInfo> List) {
        this.mContext = context;
        this.mList = List;
        resourceDatas = new ResourceDatas(context);
    }

    /**
     * Replaces the list and redraws every row, which also switches between the empty-state and
     * item layouts.
     */
    public void setData(List<SearchUsersEntity.SearchUserData.SearchUserInfo> List) {
        this.mList = List;
        notifyDataSetChanged();
    }

    /**
     * Sends no change notice, so the footer shows the new value only when it is next bound.
     */
    public void setNomore(boolean noMore) {
        this.mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Inflates with parent but without attaching, leaving the RecyclerView to add the row.
        if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            viewHolder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_follow, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Rows are dispatched by holder class rather than by view type; in each branch the holder
        // matches getItemViewType for that position.
        if (viewHolder instanceof EmptyViewHolder) {
            // The empty-state row fills its view only when there is still no data, and otherwise
            // hides it.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) viewHolder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) viewHolder).mImageShow.setImageResource(R.mipmap.middle_blank_wushuju);
                ((EmptyViewHolder) viewHolder).mClickShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) viewHolder).mClickShow.setText("抱歉，暂未找到您要查找的内容");
            } else {
                ((EmptyViewHolder) viewHolder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof ItemViewHolder) {
            // Item rows start at position 0, so the adapter position indexes mList directly; a
            // null entry leaves the row as it was last bound.
            final SearchUsersEntity.SearchUserData.SearchUserInfo userInfo = mList.get(position);
            if (userInfo != null) {
                // The signature shows only when it is non-empty, and layout_follow_fun is hidden
                // on every row.
                if (!TextUtils.isEmpty(userInfo.getCus_sign())) {
                    ((ItemViewHolder) viewHolder).layout_follow_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).layout_follow_content.setText("" + userInfo.getCus_sign());
                } else {
                    ((ItemViewHolder) viewHolder).layout_follow_content.setVisibility(View.GONE);
                }
                ((ItemViewHolder) viewHolder).layout_follow_fun.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(userInfo.getNice_name())) {
                    ((ItemViewHolder) viewHolder).layout_follow_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).layout_follow_name.setText("" + userInfo.getNice_name());
                } else {
                    ((ItemViewHolder) viewHolder).layout_follow_name.setVisibility(View.GONE);
                }

                // A user_type containing "1" anywhere (for example "1" or "21") hides the follow
                // button but keeps its space; empty or any other value shows it.
                String usertype = userInfo.getUser_type();
                if (!TextUtils.isEmpty(usertype)) {
                    if (usertype.contains("1")) {
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setVisibility(View.INVISIBLE);
                    } else {
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((ItemViewHolder) viewHolder).layout_follow_follow.setVisibility(View.VISIBLE);
                }
                // Loads the avatar into the circle view, passing 100 and 100 as the width and
                // height arguments.
                ImageUtils.initLoadingTouXiangMe(mContext, userInfo.getThrumb_img(), 100, 100, ((ItemViewHolder) viewHolder).layout_follow_image);

                ((ItemViewHolder) viewHolder).layout_user_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row opens MyPostDynamicActivity only when user_type is set, passing
                        // user_type and customer_id as extras; otherwise the click does nothing.
                        if (!TextUtils.isEmpty(userInfo.getUser_type())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", userInfo.getUser_type());
                            intent.putExtra("customer_id", userInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });


                // An auth_type of "1" or "2" picks a badge. Any other non-empty value leaves the
                // view visible with no image, and an empty value makes it invisible.
                if (!TextUtils.isEmpty(userInfo.getAuth_type())) {
                    ((ItemViewHolder) viewHolder).layout_image.setVisibility(View.VISIBLE);
                    if (userInfo.getAuth_type().equals("1")) {
                        ((ItemViewHolder) viewHolder).layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (userInfo.getAuth_type().equals("2")) {
                        ((ItemViewHolder) viewHolder).layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) viewHolder).layout_image.setImageDrawable(null);
                    }
                } else {
                    ((ItemViewHolder) viewHolder).layout_image.setVisibility(View.INVISIBLE);
                }

                // is_follow "0" styles the button as an add-follow action and "2" as mutual
                // follow. Any other non-empty value shows followed, with the same grey background
                // and text colour as "2".
                if (!TextUtils.isEmpty(userInfo.getIs_follow())) {
                    if (userInfo.getIs_follow().equals("0")) {
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_green_while_3dp));
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setText(R.string.Home_add_Follow);
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setTextColor(Color.parseColor("#F15F1F"));
                    } else if (userInfo.getIs_follow().equals("2")) {
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setText(R.string.Mine_mutual_follow);
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setTextColor(Color.parseColor("#999999"));
                    } else {
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setBackground(mContext.getResources().getDrawable(R.drawable.round_group_666));
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setText(R.string.Mine_followed);
                        ((ItemViewHolder) viewHolder).layout_follow_follow.setTextColor(Color.parseColor("#999999"));
                    }
                    ((ItemViewHolder) viewHolder).layout_follow_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A missing or empty stored token sends the user to LoginActivity
                            // instead of changing the follow state.
                            String token = SharePreferceUtils.getString("token");
                            if (TextUtils.isEmpty(token)) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                // The callback is set before ChangeFollow runs, so the result
                                // reported by resourceDatas is stored on this row's entry and
                                // later binds and clicks see it.
                                resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                                    @Override
                                    public void onMarkClick(String resultList) {
                                        userInfo.setIs_follow(resultList);
                                    }
                                });
                                // Reads is_follow at click time, not at bind time, so a state
                                // written back by an earlier click is used.
                                String isFollow = userInfo.getIs_follow();
                                String customeId = userInfo.getCustomer_id();
                                // The button view is passed along with the current state and
                                // customer id.
                                resourceDatas.ChangeFollow(isFollow, customeId, ((ItemViewHolder) viewHolder).layout_follow_follow);
                            }
                        }
                    });
                } else {
                    ((ItemViewHolder) viewHolder).layout_follow_follow.setOnClickListener(null);
                }
            }

        } else if (viewHolder instanceof FootViewHolder) {
            // With no more data, the end text appears only when the list has more than 6 entries:
            // 7 entries show it, 6 hide it. While loading, the progress bar and a fixed loading
            // text are shown.
            if (mNoMore) {
                ((FootViewHolder) viewHolder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() > 6) {
                    ((FootViewHolder) viewHolder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) viewHolder).mTvLoad.setText(R.string.foot_end_text_show);
                } else {
                    ((FootViewHolder) viewHolder).mTvLoad.setVisibility(View.GONE);
                }
            } else {
                ((FootViewHolder) viewHolder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) viewHolder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) viewHolder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is always reserved for the footer: an empty list gives 2 rows (empty state
        // and footer), and 3 users give 4 rows.
        return (mList == null || mList.size() == 0) ? 2 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with 3 users, position 3 is the footer and
        // positions 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;

        } else if (mList == null || mList.size() == 0) {
            // With no data only position 0 reaches here, so the empty-state row is always first.
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds the views of one user row; the annotated fields are filled when the holder is built.
     */
    static public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_user_follow)
        RelativeLayout layout_user_follow;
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching binding class; it
            // throws if any required id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer row's load text and progress bar.
     */
    static public class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the empty-state row's views; mClick is bound but never set in onBindViewHolder.
     */
    static public class EmptyViewHolder extends RecyclerView.ViewHolder {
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


}
