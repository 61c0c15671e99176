/*
 * Shows a list of EventPersionInfo entries as person rows in a RecyclerView. The adapter keeps the
 * caller's list by reference. setData or setSearchData swaps it and redraws every row, and
 * getItemCount sizes the view from it. onBindViewHolder fills the ItemViewHolder at each position
 * from the entry at the same index. All rows share one layout and one view type, and tapping a row
 * whose entry has a user type opens MyPostDynamicActivity for that person.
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
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.bean.EventPersionInfo;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

public class EventPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 普通Item的type
    private static final int TYPE_ITEM = 1;
    // 上下文
    private Context mContext;
    // RecyclerView中要显示的数据集合
    private List<EventPersionInfo> mList;

    public EventPersonAdapter(Context context, List<EventPersionInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the list and rebinds all rows; passing null yields zero rows.
     */
    public void setData(List<EventPersionInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like setData: the list is swapped and every row is rebound.
     */
    public void setSearchData(List<EventPersionInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        View mView;
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_event_person, parent, false);
        mHolder = new ItemViewHolder(mView);
        return mHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only ItemViewHolder, so this check always passes in this
        // adapter.
        if (holder instanceof ItemViewHolder) {
            // position stays within 0 to size - 1 because getItemCount returns the list size.
            final EventPersionInfo persionInfo = mList.get(position);
            // A null entry is skipped, and nothing on the row is set.
            if (persionInfo != null) {
                // An empty nickname uses GONE so the view takes no space, while name and phone
                // below use INVISIBLE and keep their space in the row.
                if (!TextUtils.isEmpty(persionInfo.getNice_name())) {
                    ((ItemViewHolder) holder).layout_event_nick.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_event_nick.setText(persionInfo.getNice_name());
                } else {
                    ((ItemViewHolder) holder).layout_event_nick.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(persionInfo.getName())) {
                    ((ItemViewHolder) holder).layout_event_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_event_name.setText(persionInfo.getName() + "");
                } else {
                    ((ItemViewHolder) holder).layout_event_name.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(persionInfo.getTelphone())) {
                    ((ItemViewHolder) holder).layout_event_num.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_event_num.setText(persionInfo.getTelphone() + "");
                } else {
                    ((ItemViewHolder) holder).layout_event_num.setVisibility(View.INVISIBLE);
                }
                // Auth type "1" and "2" each pick an icon. Any other value, such as "3", first
                // sets VISIBLE and then INVISIBLE in the inner else, and an empty value hides it
                // directly. Every branch sets visibility so that a recycled row never keeps the
                // previous person's icon.
                if (!TextUtils.isEmpty(persionInfo.getAuth_type())) {
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.VISIBLE);
                    if (persionInfo.getAuth_type().equals("1")) {
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (persionInfo.getAuth_type().equals("2")) {
                        ((ItemViewHolder) holder).layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) holder).layout_image.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_image.setVisibility(View.INVISIBLE);
                }
                // Loads the person's thumbnail into the circular image through ImageUtils.
                ImageUtils.initLoadingTouXiangMe(mContext, persionInfo.getThrumb_img(), 100, 100, ((ItemViewHolder) holder).layout_event_image);
                ((ItemViewHolder) holder).relative_event_layout.setOnClickListener(new View.OnClickListener() {
                    // The listener captures this bind's persionInfo and is replaced on every bind,
                    // so a recycled row opens the person it currently shows.
                    @Override
                    public void onClick(View v) {
                        //这个是判断是否为空的情况
                        if (!TextUtils.isEmpty(persionInfo.getUser_type())) {
                            // With an empty user type the tap does nothing. Otherwise user_type
                            // and customer_id go to MyPostDynamicActivity as extras.
                            Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                            intent.putExtra("user_type", persionInfo.getUser_type());
                            intent.putExtra("customer_id", persionInfo.getCustomer_id());
                            mContext.startActivity(intent);
                        }
                    }
                });

            }
        }

    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give zero, so onBindViewHolder is never called while mList is
        // null. Five entries give five rows.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }

    }

    /**
     * The row holder. ButterKnife.bind fills these fields through
     * EventPersonAdapter$ItemViewHolder_ViewBinding, which assigns them directly, so they cannot
     * be private.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_event_image)
        UICircleImageView layout_event_image;
        @BindView(R.id.layout_event_name)
        TextView layout_event_name;
        @BindView(R.id.layout_event_num)
        TextView layout_event_num;
        @BindView(R.id.layout_event_nick)
        TextView layout_event_nick;
        @BindView(R.id.relative_event_layout)
        RelativeLayout relative_event_layout;
        @BindView(R.id.layout_image)
        ImageView layout_image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a progress bar and a text view for a loading footer. Its fields are filled through
     * EventPersonAdapter$FootViewHolder_ViewBinding.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a container and an image for an empty-state view. Its fields are filled through
     * EventPersonAdapter$EmptyViewHolder_ViewBinding.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Every position reports TYPE_ITEM, which matches the single layout inflated in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
