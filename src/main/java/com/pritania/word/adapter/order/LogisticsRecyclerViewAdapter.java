/*
 * Shows a shipment's tracking history as a scrolling list. Position 0 is a header with carrier and
 * tracking number from LogististicData, then one row per LogististicInfo entry, then a footer
 * whose loading indicator follows mNoMore. getItemCount and getItemViewType fix which position is
 * which row. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. In an
 * entry's text, the first mobile number found becomes a clickable MyClickText span.
 */
package com.pritania.word.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.bean.LogististicDetailEntity;
import com.pritania.word.view.widget.MyClickText;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter position p reads index p - 1 here because the header takes position 0. Must not be
     * null, since getItemCount calls size on it.
     */
    private List<LogististicDetailEntity.LogististicData.LogististicInfo> mList;
    private Context mContext;
    private LogististicDetailEntity.LogististicData logististicData;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * True hides both footer widgets; it starts true, so the footer stays blank until
     * setNomore(false).
     */
    private boolean mNoMore= true;
    public LogisticsRecyclerViewAdapter(Context context, List<LogististicDetailEntity.LogististicData.LogististicInfo> list,LogististicDetailEntity.LogististicData logistData) {
        mContext = context;
        mList = list;
        logististicData=logistData;
    }

    /**
     * Replaces both the entries and the header data, then redraws every row.
     */
    public void setData(List<LogististicDetailEntity.LogististicData.LogististicInfo> parkingSelectList,LogististicDetailEntity.LogististicData logistData) {
        mList = parkingSelectList;
        logististicData=logistData;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new value appears only when the footer is next bound.
     */
    public void setNomore(boolean nomore) {
        mNoMore = nomore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than head or item gets the footer layout.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_logistics_detail_header, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_detail, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            if (logististicData != null){
                if (!TextUtils.isEmpty(logististicData.getCop())){
                    ((HeadViewHolder) holder).tv_logistic_compation.setText(""+logististicData.getCop() );
                }
                if (!TextUtils.isEmpty(logististicData.getNu())){
                    ((HeadViewHolder) holder).tv_logistic_order.setText(""+logististicData.getNu());
                }
            }
        }
        else if (holder instanceof ItemViewHolder) {
            // Subtracting one skips the header; with three entries, positions 1 to 3 read indices
            // 0 to 2.
            LogististicDetailEntity.LogististicData.LogististicInfo folowFunInfo = mList.get(position - 1);
            if (folowFunInfo != null) {
                // The first entry hides its upper connector view1 and gets its own icon and text
                // colour; every later entry shows view1 and uses the other icon and colour.
                if (position == 1){
                    ((ItemViewHolder) holder).view1.setVisibility(View.INVISIBLE);
                    ((ItemViewHolder) holder).iv_logistics_round.setImageResource(R.mipmap.middle_wuliu_jingcheng);
                    ((ItemViewHolder) holder).tv_logistic_address.setTextColor(mContext.getResources().getColor(R.color.color_84ad82));
                }else {
                    ((ItemViewHolder) holder).view1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_logistics_round.setImageResource(R.mipmap.middle_wuliu_yiguoqu);
                    ((ItemViewHolder) holder).tv_logistic_address.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                if (mList == null ||mList.size() == 0){

                }else {
                    // The row whose position equals the list size is the last entry, so its lower
                    // connector is hidden; with three entries, position 3 hides view2.
                    if (mList.size() == position){
                        ((ItemViewHolder) holder).view2.setVisibility(View.INVISIBLE);
                    } else {
                        ((ItemViewHolder) holder).view2.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(folowFunInfo.getContext())) {
                    // Only the first number found is linked, and the text before it sets where the
                    // span starts. For "call 13800000000 now" the prefix "call " has length 5, so
                    // the span covers characters 5 to 16. LinkMovementMethod lets taps reach the
                    // span.
                    String telNumber = getNumbers(folowFunInfo.getContext());
                    if (!TextUtils.isEmpty(telNumber)) {
                        String noTelStr = splitNotNumber(folowFunInfo.getContext(), telNumber);
                        SpannableString spannableString = new SpannableString(folowFunInfo.getContext());
                        spannableString.setSpan(new MyClickText(mContext, telNumber),
                                noTelStr.length(), noTelStr.length() + telNumber.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((ItemViewHolder) holder).tv_logistic_address.setText(spannableString);
                        ((ItemViewHolder) holder).tv_logistic_address.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        ((ItemViewHolder) holder).tv_logistic_address.setText(folowFunInfo.getContext());
                    }
                } else {
                    ((ItemViewHolder) holder).tv_logistic_address.setText("");
                }
                if (!TextUtils.isEmpty(folowFunInfo.getTime()) ){
                    ((ItemViewHolder) holder).tv_logistic_time.setText(""+folowFunInfo.getTime());
                } else {
                    ((ItemViewHolder) holder).tv_logistic_time.setText("");
                }
            }
        }
        else if (holder instanceof FootViewHolder) {
            // A visible footer shows a spinner and loading text; otherwise both are GONE, leaving
            // an empty row.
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
        // An empty list shows no rows at all, not even header or footer. Otherwise header and
        // footer are added, so three entries give five rows.
        return mList.size() == 0 ? 0 : mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first so the last position is always the footer; with five rows,
        // position 4 is the footer, 0 the header, 1 to 3 entries.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : (position == 0 ? TYPE_HEAD : TYPE_ITEM);
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_logistic_compation)
        TextView tv_logistic_compation;
        @BindView(R.id.tv_logistic_order)
        TextView tv_logistic_order;
        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * view1 is hidden on the first entry and view2 on the last, as set in onBindViewHolder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logistics_view1)
        View view1;
        @BindView(R.id.logistics_view2)
        View view2;
        @BindView(R.id.iv_logistics_round)
        ImageView iv_logistics_round;
        @BindView(R.id.tv_logistic_address)
        TextView tv_logistic_address;
        @BindView(R.id.tv_logistic_time)
        TextView tv_logistic_time;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;
        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 提取字符串中的电话
    public  String getNumbers(String number){
        // Matches eleven digits: a 1, then 3, 4, 5, 7 or 8, then eight more digits.
        String telRegex = "1(3[0-9]|4[0-9]|5[0-9]|8[0-9]|7[0-9])\\d{8}";
        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(number);
        // find searches anywhere in the text and returns the first match; with no match the empty
        // string tells onBindViewHolder to show plain text.
        if (matcher.find()){
          return matcher.group(0);
        }
        return "";
    }

    // 取电话号码之前的文字
    public  String splitNotNumber(String content,String number){
        String notNumberString = "";
        // An empty number, or one not eleven characters long, yields an empty prefix. A number not
        // found in content returns the whole content.
        if (!TextUtils.isEmpty(number) && number.length() == 11){
            int index = content.indexOf(number);
            notNumberString  = index >= 0 ? content.substring(0, index) : content;
        }
        return notNumberString;
    }

}
