/*
 * Shows a list of accounts in a RecyclerView, one row per entry, plus a single footer row at the
 * end that reports loading or no more data. getItemCount and getItemViewType together keep the
 * footer at the last position, so row positions map straight onto list indices in
 * onBindViewHolder. The list, the footer flag and one ResourceDatas are shared by all rows.
 * setData and changgeFollow redraw the whole list, while setNomore only stores the flag. Follow
 * taps go through ResourceDatas, whose callback writes the new follow state back into the tapped
 * row's bean.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.bean.MasterBigShotEntity;
import com.pritania.word.handler.OnShowFollowClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

public class BigShotRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes made by the caller or by the follow callback show
     * at the next bind.
     */
    private List<MasterBigShotEntity.MasterBigShotData.BigShotInfo> mList;

    private static final int TYPE_HEAD = 0; //头部View
    private static final int TYPE_ITEM = 1;// item布局
    private static final int TYPE_FOOTER = 2;//尾部View
    /**
     * Read only when the footer is bound: true hides the spinner, false shows it with a loading
     * text.
     */
    private boolean mNoMore = true; //底部是否显示没有更多,默认没有更多
    /**
     * One instance for all rows, created in the constructor; each follow tap sets its listener
     * before calling it.
     */
    private ResourceDatas resourceDatas;


    public BigShotRecyclerViewAdapter(Context context, List<MasterBigShotEntity.MasterBigShotData.BigShotInfo> list) {
        mContext = context;
        mList = list;
        resourceDatas=new ResourceDatas(mContext);


    }

    /**
     * Replaces the list reference and redraws every row, footer included; getItemCount calls size
     * on it, so it must not be null.
     */
    public void setData(List<MasterBigShotEntity.MasterBigShotData.BigShotInfo> list) {
        mList=  list;
       notifyDataSetChanged();
    }


    /**
     * 改变关注的状态
     * @param customer_id
     * @param follow
     */
    public void changgeFollow(String customer_id,String follow){
        // Sets is_follow on every entry whose customer_id equals the given one, and redraws after
        // each match; an empty customer_id, or an empty id on an entry, matches nothing.
        if(mList!=null&&mList.size()!=0) {
            for (int i=0;i<mList.size(); i++) {
                if(!TextUtils.isEmpty(customer_id)&&!TextUtils.isEmpty(mList.get(i).getCustomer_id())) {
                    if (mList.get(i).getCustomer_id().equals(customer_id)) {
                        mList.get(i).setIs_follow(follow);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }


    /**
     * Only stores the flag and does not notify, so the footer changes only when it is next bound.
     */
    public void setNomore(boolean b) {
        mNoMore = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        View mView;
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_big_shot, parent, false);
            mHolder = new BigShotRecyclerViewAdapter.ItemViewHolder(mView);
        } else {
            mView = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            mHolder = new BigShotRecyclerViewAdapter.FootViewHolder(mView);
        }
        return mHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BigShotRecyclerViewAdapter.ItemViewHolder) {
           // Item positions run from 0 to size-1 because the footer is last, so position indexes
           // the list directly; final lets the click listeners below read this bean.
           final MasterBigShotEntity.MasterBigShotData.BigShotInfo  bigShotInfo = mList.get(position);

            if(bigShotInfo!=null){

                //微昵称
                if(!TextUtils.isEmpty(bigShotInfo.getNice_name())){
                    ((ItemViewHolder)holder).layout_big_shot_name.setVisibility(View.VISIBLE);

                    ((ItemViewHolder)holder).layout_big_shot_name.setText(""+bigShotInfo.getNice_name());
                }else{
                    ((ItemViewHolder)holder).layout_big_shot_name.setVisibility(View.INVISIBLE);
                }
                //介绍
                if(!TextUtils.isEmpty(bigShotInfo.getCus_sign())){
                    ((ItemViewHolder)holder).layout_follow_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder)holder).layout_follow_content.setText(""+bigShotInfo.getCus_sign());
                }else{
                    ((ItemViewHolder)holder).layout_follow_content.setVisibility(View.GONE);
                }

                //粉丝
                if(!TextUtils.isEmpty(bigShotInfo.getFans_count())){
                    ((ItemViewHolder)holder).layout_big_shot_fun.setVisibility(View.VISIBLE);
                    ((ItemViewHolder)holder).layout_big_shot_fun.setText("粉丝："+bigShotInfo.getFans_count());
                }else{
                    ((ItemViewHolder)holder).layout_big_shot_fun.setVisibility(View.GONE);
                }
                //头像
                ImageUtils.initLoadingTouXiangMe(mContext,bigShotInfo.getThrumb_img(),100,100,((ItemViewHolder)holder).layout_big_shot_image);

                //点击跳转的个人页
                ((ItemViewHolder)holder).releate_big_shot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Rows with an empty user_type ignore the tap; otherwise the profile
                        // screen receives the user_type and the customer_id.
                        if(!TextUtils.isEmpty(bigShotInfo.getUser_type())) {
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", bigShotInfo.getUser_type());
                            intent.putExtra("customer_id", bigShotInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });

                // contains matches "1" anywhere in the string, so both "1" and "12" hide the
                // follow button.
                if(!TextUtils.isEmpty(bigShotInfo.getUser_type())&&bigShotInfo.getUser_type().contains("1")) {
                    ((ItemViewHolder)holder).layout_big_shot_follow.setVisibility(View.GONE);
                }else{
                    ((ItemViewHolder)holder).layout_big_shot_follow.setVisibility(View.VISIBLE);
                }
                // auth_type "1" or "2" shows the badge with one of the two icons.
                if(!TextUtils.isEmpty(bigShotInfo.getAuth_type())) {
                    ((ItemViewHolder) holder).layout_big_shot_vip.setVisibility(View.VISIBLE);
                    // Any other non-empty auth_type hides the badge but keeps its space, just as
                    // an empty one does.
                    if(bigShotInfo.getAuth_type().equals("1")){ //中级
                        ((ItemViewHolder) holder).layout_big_shot_vip.setImageResource(R.mipmap.shequ_middle_icon_vip_normal);
                    }else if(bigShotInfo.getAuth_type().equals("2")){ //高级
                        ((ItemViewHolder) holder).layout_big_shot_vip.setImageResource(R.mipmap.shequ_dian_icon_vip_normal);
                    }else{
                        ((ItemViewHolder) holder).layout_big_shot_vip.setVisibility(View.INVISIBLE);
                    }
                }else{
                    ((ItemViewHolder)holder).layout_big_shot_vip.setVisibility(View.INVISIBLE);
                }

                //关注字体



                if(!TextUtils.isEmpty(bigShotInfo.getIs_follow())) {
                    // The text and style come from is_follow: "0" shows the green add-follow
                    // style, "2" shows mutual follow, and any other non-empty value shows
                    // followed. An empty value hides the button and sets no click listener on it.
                    if(bigShotInfo.getIs_follow().equals("0")){
                        ((ItemViewHolder)holder).layout_big_shot_follow.setText(R.string.Home_add_Follow);

                        ((ItemViewHolder)holder).layout_big_shot_follow.setTextColor(mContext.getResources().getColor(R.color.color_84ad82));
                        ((ItemViewHolder)holder).layout_big_shot_follow.setBackgroundResource(R.drawable.round_group_green_while_3dp);
                    }else  if(bigShotInfo.getIs_follow().equals("2")){
                        ((ItemViewHolder)holder).layout_big_shot_follow.setText(R.string.Mine_mutual_follow);

                        ((ItemViewHolder)holder).layout_big_shot_follow.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        ((ItemViewHolder)holder).layout_big_shot_follow.setBackgroundResource(R.drawable.round_group_grey_follow);
                    }else{
                        ((ItemViewHolder)holder).layout_big_shot_follow.setText(R.string.Mine_followed);

                        ((ItemViewHolder)holder).layout_big_shot_follow.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        ((ItemViewHolder)holder).layout_big_shot_follow.setBackgroundResource(R.drawable.round_group_grey_follow);
                    }

                    //点击的时候关注
                    ((ItemViewHolder)holder).layout_big_shot_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // With no stored token the user is not logged in, so the tap opens the
                            // login screen instead of following.
                            String token = SharePreferceUtils.getString("token");

                            if (TextUtils.isEmpty(token)) {

                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else {

                                // Set afresh at each tap, so the follow state it reports is
                                // written into this row's bean and not into the bean of a row
                                // tapped earlier.
                                resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                                    @Override
                                    public void onMarkClick(String resultList) {
                                        bigShotInfo.setIs_follow(resultList);
                                    }
                                });


                                String isFollow = bigShotInfo.getIs_follow();
                                String customeId =  bigShotInfo.getCustomer_id();

                                // Passes the state from before the change, the account id, the
                                // button itself and true. Only the bean is updated, through the
                                // callback; the list is not redrawn here.
                                resourceDatas.ChangeFollowBigShot(isFollow,customeId, ((ItemViewHolder)holder).layout_big_shot_follow,true);

                            }
                        }
                    });

                }else{
                    ((ItemViewHolder)holder).layout_big_shot_follow.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof BigShotRecyclerViewAdapter.FootViewHolder) {
            // Example: with no more data, 9 entries show the end text, while 8 or fewer leave a
            // blank footer.
            if (mNoMore) { //显示无更多
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);

                if(mList!=null&&mList.size()>8) { //显示底部文字
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                }else{
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }
            } else {  //显示加载
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 entries give 11 positions, the last being the footer; an empty list gives 0,
        // so not even the footer is shown.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, e.g. position 10 when the count is 11.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds a row's views; the fields are not private, so the ItemViewHolder binding class can
     * assign them and later clear them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_big_shot_image)
        UICircleImageView layout_big_shot_image;
        @BindView(R.id.layout_big_shot_follow)
        TextView layout_big_shot_follow;
        @BindView(R.id.layout_big_shot_name)
        TextView layout_big_shot_name;
        @BindView(R.id.layout_big_shot_vip)
        ImageView layout_big_shot_vip;
        @BindView(R.id.layout_big_shot_fun)
        TextView layout_big_shot_fun;
        @BindView(R.id.layout_follow_content)
        TextView layout_follow_content;

        @BindView(R.id.releate_big_shot)
        RelativeLayout releate_big_shot;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView during construction, failing if any id is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer's spinner and text, which onBindViewHolder switches according to the footer
     * flag and the list size.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View itemView) {
            super(itemView);
            // Binding here means the footer views are looked up once per holder, not at every
            // bind.
            ButterKnife.bind(this, itemView);
        }
    }



}
