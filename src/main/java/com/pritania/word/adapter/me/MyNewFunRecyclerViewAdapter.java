/*
 * Feeds a RecyclerView with a list of follower entries plus one trailing footer, or with an
 * empty-state row plus footer when the list is null or empty. getItemCount and getItemViewType
 * together decide the row kinds, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills each holder from the shared list and the mNoMore flag. Item rows show
 * name, signature, avatar, badge and a follow button. Clicking the button passes the entry's
 * follow state to a single ResourceDatas instance, whose callback writes the new state back into
 * that entry.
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

public class MyNewFunRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * These are the view type ids returned by getItemViewType; onCreateViewHolder treats any value
     * other than TYPE_EMPTY and TYPE_ITEM as the footer.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * The list is held by reference, not copied, so edits to the caller's list show only after a
     * notify call such as the one in setData.
     */
    private List<FollowFanEntity.FollowFanData.FollowFan> mList;
    /**
     * One instance serves all rows, and each follow click replaces its listener, so after a click
     * the listener is the one that updates that click's entry.
     */
    private ResourceDatas resourceDatas;
    public MyNewFunRecyclerViewAdapter(Context context, List<FollowFanEntity.FollowFanData.FollowFan> followFunList) {
        mContext = context;
        mList = followFunList;
        resourceDatas = new ResourceDatas(context);
    }

    /**
     * Swaps in the new list, where null gives the empty-state layout, and redraws every row, since
     * both the item count and the view types depend on it.
     */
    public void setData(List<FollowFanEntity.FollowFanData.FollowFan> parkingSelectList) {
        mList = parkingSelectList;
        notifyDataSetChanged();
    }


    /**
     * This is true by default, so the footer shows no spinner until setNomore(false) is called.
     */
    private boolean mNoMore = true;
    /**
     * Only stores the flag without notifying, so the footer changes the next time it is bound.
     */
    public void setNomore(boolean b) {
        mNoMore = b;
    }


    /**
     * Maps each type from getItemViewType to its layout and holder; each holder binds its own
     * views through ButterKnife in its constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_EMPTY){
            view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        }else if (viewType == TYPE_ITEM){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_new_fun, parent, false);
            holder = new ItemViewHolder(view);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType returns TYPE_EMPTY only for a null or empty list, and then only at
        // position 0, with the footer at position 1.
        if (holder instanceof EmptyViewHolder) {
            //根据传入的数据源大小判断显示什么内容，如果mList等于0，那么显示无数据图
            if (mList == null || mList.size()== 0) {
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                emptyHolder.mLinearShow.setVisibility(View.VISIBLE);
                emptyHolder.mClick.setVisibility(View.INVISIBLE);
                emptyHolder.mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_fensi);
            } else {
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                emptyHolder.mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Item rows fill positions 0 to size-1, so position indexes mList directly; with three
            // entries, positions 0 to 2 are items and 3 is the footer.
            final FollowFanEntity.FollowFanData.FollowFan folowFunInfo = mList.get(position);
            if (folowFunInfo !=null) {
                // Empty text hides the view with INVISIBLE rather than GONE, so the row keeps its
                // layout space.
                if (!TextUtils.isEmpty(folowFunInfo.getCus_sign())){
                    ((ItemViewHolder) holder).layout_follow_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_follow_content.setText(""+folowFunInfo.getCus_sign());
                }else {
                    ((ItemViewHolder) holder).layout_follow_content.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(folowFunInfo.getNice_name())){
                    ((ItemViewHolder) holder).layout_follow_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_follow_name.setText(""+folowFunInfo.getNice_name());
                } else {
                    ((ItemViewHolder) holder).layout_follow_name.setVisibility(View.INVISIBLE);
                }
                // A user type containing "1" hides the follow button; an empty user type skips
                // this block, leaving whatever visibility the reused holder last had.
                String  usertype = folowFunInfo.getUser_type();
                if (!TextUtils.isEmpty(usertype)){
                    if (usertype.contains("1")){
                        ((ItemViewHolder) holder).layout_follow_follow.setVisibility(View.INVISIBLE);
                    }else {
                        ((ItemViewHolder) holder).layout_follow_follow.setVisibility(View.VISIBLE);
                    }

                }
                ImageUtils.initLoadingTouXiangMe(mContext, folowFunInfo.getThrumb_img(),100, 100, ((ItemViewHolder) holder).layout_follow_image);
                ((ItemViewHolder) holder).layout_follow_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing opens when user_type is empty; otherwise this row's user_type
                        // and customer_id are passed as extras.
                        if (!TextUtils.isEmpty(folowFunInfo.getUser_type())){
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type",folowFunInfo.getUser_type());
                            intent.putExtra("customer_id",folowFunInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Only "1" and "2" choose an icon. Any other value hides the badge.
                if (!TextUtils.isEmpty(folowFunInfo.getAuth_type())){
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.VISIBLE);
                    if (folowFunInfo.getAuth_type().equals("1")){
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    }
                    else if (folowFunInfo.getAuth_type().equals("2")){
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    }
                    else {
                        ((ItemViewHolder) holder).layout_image.setVisibility(View.GONE);
                    }
                }else {
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.GONE);
                }
                // "0" means not followed, "2" means mutual, and any other non-empty value shows as
                // followed. Without is_follow, the button's text and click handler are cleared and
                // its style is left as it was.
                if (!TextUtils.isEmpty(folowFunInfo.getIs_follow())){
                    if (folowFunInfo.getIs_follow().equals("0")){
                        ((ItemViewHolder) holder).layout_follow_follow.setText(R.string.Home_add_Follow);
                        ((ItemViewHolder) holder).layout_follow_follow.setTextColor(mContext.getResources().getColor(R.color.color_84ad82));
                        ((ItemViewHolder) holder).layout_follow_follow.setBackgroundResource(R.drawable.round_group_green_while_3dp);
                    } else if (folowFunInfo.getIs_follow().equals("2")){
                        ((ItemViewHolder) holder).layout_follow_follow.setText(R.string.Mine_mutual_follow);
                        ((ItemViewHolder) holder).layout_follow_follow.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        ((ItemViewHolder) holder).layout_follow_follow.setBackgroundResource(R.drawable.round_group_grey_follow);
                    }else {
                        ((ItemViewHolder) holder).layout_follow_follow.setText(R.string.Mine_followed);
                        ((ItemViewHolder) holder).layout_follow_follow.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        ((ItemViewHolder) holder).layout_follow_follow.setBackgroundResource(R.drawable.round_group_grey_follow);
                    }
                    ((ItemViewHolder) holder).layout_follow_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a stored token the click opens the login screen instead of
                            // changing the follow state.
                            String token = SharePreferceUtils.getString("token");
                            if (TextUtils.isEmpty(token)){
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }else {
                                // The listener is set on every click before ChangeFollow runs,
                                // replacing any earlier one. When it is called, it writes the
                                // returned state into this entry, so the next bind and the next
                                // click read it.
                                resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                                    @Override
                                    public void onMarkClick(String resultList) {
                                        folowFunInfo.setIs_follow(resultList);

                                    }
                                });
                                // The state and customer id are read at click time, not bind time,
                                // so a state updated by an earlier callback is the one sent.
                                String  isFollow = folowFunInfo.getIs_follow();
                                String customeId = folowFunInfo.getCustomer_id();
                                resourceDatas.ChangeFollow(isFollow,customeId,((ItemViewHolder) holder).layout_follow_follow);
                            }
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_follow_follow.setText("");
                    ((ItemViewHolder) holder).layout_follow_follow.setOnClickListener(null);
                }
            }

        } else if (holder instanceof FootViewHolder){
            // With mNoMore set, the spinner is hidden and the end text shows only for more than 8
            // entries: with 9 it shows, with 8 or a null list it stays hidden.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() >8) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                }else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }


    /**
     * This is the empty-state row from load_empty; its fields stay package-private so the
     * _ViewBinding class in the same package can assign them.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * This is the item row from layout_new_fun; its views are assigned by its _ViewBinding class
     * through ButterKnife.bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.layout_new_fun_image)
        UICircleImageView layout_follow_image;
        @BindView(R.id.layout_new_fun_name)
        TextView layout_follow_name;
        @BindView(R.id.new_fun_content)
        TextView layout_follow_content;
        @BindView(R.id.layout_new_fun_follow)
        TextView layout_follow_follow;
        @BindView(R.id.layout_image)
        ImageView layout_image;

      public ItemViewHolder(View itemView) {
            super(itemView);
          ButterKnife.bind(this, itemView);
      }
    }

    /**
     * This is the footer row from footer_recyclerview, holding the load label and spinner that
     * onBindViewHolder toggles by mNoMore.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder{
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
     * A non-empty list gets one footer row added, so 5 entries give 6; a null or empty list gives
     * 2 rows, the empty-state row and the footer.
     */
    @Override
    public int getItemCount() {
        return mList != null && mList.size() != 0 ? mList.size() + 1 :  2;
    }

    /**
     * Shifts position by one so the last index matches the count: with 5 entries the count is 6,
     * position 5 becomes 6 and is the footer, and positions 0 to 4 are items. With no entries,
     * position 0 is the empty row and 1 the footer.
     */
    @Override
    public int getItemViewType(int position) {
        position += 1;
        return position == getItemCount() ? TYPE_FOOTER : mList != null && mList.size() != 0 ? TYPE_ITEM : TYPE_EMPTY;
    }
}
