/*
 * Adapts a list of follow-fan entries to a RecyclerView of auction rows followed by a single
 * footer row. An empty list yields no rows at all, not even the footer; otherwise getItemViewType
 * marks the last position as the footer and every other position as an item. onCreateViewHolder
 * inflates the matching layout for each kind, and the footer shows a loading or hidden state
 * according to the flag set by setNomore. Two helpers take a mobile-style number out of free text
 * and return the text that comes before it.
 */
package com.pritania.word.adapter.crowd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.bean.FollowFanEntity;
import com.pritania.word.bean.LogististicDetailEntity;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyAuctionViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FollowFanEntity.FollowFanData.FollowFan> mList;
    private LogististicDetailEntity.LogististicData logististicData;
    /**
     * True hides both the footer's spinner and its text; false shows both. The flag is only read
     * when the footer is bound.
     */
    private boolean mNoMore = true;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;


    public MyAuctionViewAdapter(Context context, List<FollowFanEntity.FollowFanData.FollowFan> data) {
        this.mContext = context;
        this.mList = data;
        this.logististicData = logististicData;
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void setData(List<FollowFanEntity.FollowFanData.FollowFan> parkingSelectList) {
        this.mList = parkingSelectList;
        this.logististicData = logististicData;
        notifyDataSetChanged();
    }

    public void setNomore(boolean nomore) {
        mNoMore = nomore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every type other than an item, which here can only be TYPE_FOOTER, gets the footer
        // layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_auction_pay, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final FollowFanEntity.FollowFanData.FollowFan folowFunInfo = mList.get(position);

        } else if (holder instanceof FootViewHolder) {
            // With no more data the spinner and text are hidden; while loading both are shown.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is no footer when the list is empty. Size 0 gives 0 rows; size 3 gives 4 rows,
        // with the footer at position 3.
        return mList.size() == 0 ? 0 : mList.size() + 1;  //FootView
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * An auction row holder; ButterKnife.bind fills its six fields through the matching
     * _ViewBinding class.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_auction_image)
        XCRoundRectImageView item_auction_image;

        @BindView(R.id.item_order_auction_name)
        TextView item_order_auction_name;

        @BindView(R.id.item_order_auction_time)
        TextView item_order_auction_time;

        @BindView(R.id.item_order_auction_type)
        TextView item_order_auction_type;

        @BindView(R.id.item_order_auction_price)
        TextView item_order_auction_price;

        @BindView(R.id.relative_auction_click)
        RelativeLayout relative_auction_click;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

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
     * 获取电话号码
     */
    public String getNumbers(String content) {
        // Matches 11 digits: a 1, then 3, 4, 5, 7 or 8, then any nine digits. The pattern has no
        // boundaries, so a match can sit inside a longer run of digits.
        String telRegex = "1(3[0-9]|4[0-9]|5[0-9]|8[0-9]|7[0-9])\\d{8}";
        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(content);
        // find takes the first match anywhere in the text, so "call 13812345678 now" returns
        // "13812345678". With no match, an empty string is returned.
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * 返回电话号码之前的内容
     */
    public String splitNotNumber(String content, String telNum) {
        // Only an 11-character number is used, which is the length getNumbers returns. Anything
        // else, including the empty no-match result, gives an empty string.
        boolean isNumber = !TextUtils.isEmpty(telNum) && telNum.length() == 11;
        if (isNumber) {
            // split treats telNum as a regex, and plain digits match literally. Element 0 is the
            // text before the first occurrence, so "Tom 13812345678 Rd" gives "Tom ". If the
            // number does not occur, the whole content comes back.
            String[] numbers = content.split(telNum, -1);
            return numbers[0];
        }
        return "";
    }

}
