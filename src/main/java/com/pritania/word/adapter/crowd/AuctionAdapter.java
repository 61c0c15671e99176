/*
 * Feeds a RecyclerView with auction rows followed by one footer, or with an empty-state row and a
 * footer when the list is null or empty. getItemCount and getItemViewType decide positions from
 * mList alone, onCreateViewHolder inflates one layout per type, and onBindViewHolder fills each
 * holder from the matching AuctionInfo. setData swaps the list and triggers a full redraw, while
 * setNomore only changes the flag the footer reads on its next bind. Tapping a row opens
 * AuctionDetailActivity with that auction's id and status.
 */
package com.pritania.word.adapter.crowd;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.pritania.word.activity.AuctionDetailActivity;
import com.pritania.word.bean.AuctionListsEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

public class AuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null is treated like an empty list by the count, type and bind logic.
     */
    private List<AuctionListsEntity.AuctionListData.AuctionInfo> mList;

    private Context mContext ;
    /**
     * Starts true, so until setNomore(false) is called the footer shows no spinner.
     */
    private boolean mNoMore = true ;

    private int screenWidth ;
    public AuctionAdapter ( Context mContext , List<AuctionListsEntity.AuctionListData.AuctionInfo> list ){

        this.mContext = mContext ;
        this.mList = list ;
        // Read once; every row's image height below is derived from this value.
        screenWidth = UIManagerUtils.getWindowWidth(mContext);

    }

    public void setData ( List<AuctionListsEntity.AuctionListData.AuctionInfo> list ){
        mList = list ;
        // The whole list is redrawn because item positions and the empty-state and footer rows may
        // all shift.
        notifyDataSetChanged();
    }

    /**
     * No notify call follows, so the footer changes only when it is next bound.
     */
    public void setNomore ( boolean isNomore ){

        this.mNoMore = isNomore ;

    }

    /**
     * Only TYPE_EMPTY and TYPE_ITEM are tested in onCreateViewHolder; any other value, TYPE_FOOTER
     * included, gets the footer layout.
     */
    private static final int TYPE_EMPTY         = 0 ;
    private static final int TYPE_ITEM          = 1 ;
    private static final int TYPE_FOOTER        = 2 ;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null ;
        RecyclerView.ViewHolder holder = null ;
        if (viewType == TYPE_EMPTY){
            view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view) ;
        } else if (viewType == TYPE_ITEM){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_auction, parent, false);
            holder = new ItemViewHolder(view) ;
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view) ;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder){
            // If data is present when this holder is bound, its panel is hidden instead of showing
            // the no-auctions message.
            if (null == mList || mList.size() == 0){
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_blank_wushuju);
                ((EmptyViewHolder) holder).mClickShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClickShow.setText("抱歉，暂时没有需要拍卖的商品！");
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }

        } else if (holder instanceof ItemViewHolder){
            // Items occupy positions 0 to size-1, ahead of the footer, so position indexes mList
            // directly.
            final AuctionListsEntity.AuctionListData.AuctionInfo auctionInfo = mList.get(position);
            // An empty field leaves its view blank, so a recycled view shows no earlier text.
            ((ItemViewHolder) holder).tv_auction_content.setText("");
            if (!TextUtils.isEmpty(auctionInfo.getGname())){
                ((ItemViewHolder) holder).tv_auction_content.setText(auctionInfo.getGname()+"");
            }
            ((ItemViewHolder) holder).tv_auction_ing.setText("");
            if (!TextUtils.isEmpty(auctionInfo.getStatus_label())){

                ((ItemViewHolder) holder).tv_auction_ing.setText(auctionInfo.getStatus_label()+"");


            }

            ((ItemViewHolder) holder).auction_num.setText("");
            if (!TextUtils.isEmpty(auctionInfo.getBid_times())){

                ((ItemViewHolder) holder).auction_num.setText(auctionInfo.getBid_times()+"次出价");
            }

            ((ItemViewHolder) holder).tv_auction_time.setText("");
            if (!TextUtils.isEmpty(auctionInfo.getEndtime())){

                ((ItemViewHolder) holder).tv_auction_time.setText("结拍时间: "+auctionInfo.getEndtime());
            }

            ((ItemViewHolder) holder).auction_price.setText("");
            // Status "0" and "1" both label the price as the starting price; any other non-empty
            // status uses the closing-price label, and an empty status leaves the price blank. The
            // amount shown comes from getStart_price in all three cases.
            if (!TextUtils.isEmpty(auctionInfo.getStatus())){
                if ( auctionInfo.getStatus().equals("0")){
                    ((ItemViewHolder) holder).auction_price.setText(Html.fromHtml("<font color='#222222'>起拍价： </font>" +
                            "<font color='#F15F1F'>¥ "+auctionInfo.getStart_price()+"</font>"));
                } else if ( auctionInfo.getStatus().equals("1")){
                    ((ItemViewHolder) holder).auction_price.setText(Html.fromHtml("<font color='#222222'>起拍价： </font>" +
                            "<font color='#F15F1F'>¥ "+auctionInfo.getStart_price()+"</font>"));
                } else {
                    ((ItemViewHolder) holder).auction_price.setText(Html.fromHtml("<font color='#222222'>结拍价： </font>" +
                            "<font color='#F15F1F'>¥ "+auctionInfo.getStart_price()+"</font>"));
                }
            }

            ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).auction_image.getLayoutParams();
            // Keeps a 678:380 width-to-height ratio; on a 1080-pixel-wide screen the height is
            // 1080*380/678, which truncates to 605.
            int imageHeight = (int) (screenWidth * 380.0 / 678.0);
            mParamImage.height = imageHeight ;
            ImageUtils.initLoadingZhongShow(mContext , auctionInfo.getGimg() , screenWidth , imageHeight , ((ItemViewHolder) holder).auction_image);
            ((ItemViewHolder) holder).linear_auction.setOnClickListener(new View.OnClickListener() {
                // auctionInfo is captured per bind, so a recycled row's new listener replaces the
                // old one and opens the auction it now shows.
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent( mContext , AuctionDetailActivity.class );
                    // The detail screen receives the values under the keys auctionId and status.
                    intent.putExtra("auctionId" , auctionInfo.getAuction_id());
                    intent.putExtra("status" , auctionInfo.getStatus());
                    mContext.startActivity(intent);
                }
            });

        }  else if ( holder instanceof FootViewHolder){

            // When nothing more will load, the spinner is hidden and the end message appears only
            // for lists longer than four items, so 4 items leave the footer blank while 5 show it;
            // otherwise the spinner and loading text signal that more items are expected.
            if (mNoMore){
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if ( null == mList || mList.size() <= 4 ){
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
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
        // An empty list still shows the empty view plus the footer
        if ( null == mList || mList.size() == 0){
            // Position 0 becomes the empty-state row and position 1 the footer.
            return 2 ;
        } else {
            // For example, 3 auctions give 4 rows: items at 0 to 2 and the footer at 3.
            return mList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so the last position is always the footer, even when the
        // list is empty.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else if (null == mList || mList.size() == 0 ){
            return TYPE_EMPTY ;
        }
        else {
            return TYPE_ITEM;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow ;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow ;
        @BindView(R.id.iv_click_button)
        ImageView mClick ;
        @BindView(R.id.iv_click_show)
        TextView mClickShow ;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Binding inside the constructor means every field is set before onBindViewHolder can
            // touch it.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds one auction row; linear_auction is the view that receives the click listener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.auction_image)
        XCRoundRectImageView auction_image ;
        @BindView(R.id.auction_num)
        TextView             auction_num ;
        @BindView(R.id.tv_auction_ing)
        TextView             tv_auction_ing ;
        @BindView(R.id.auction_price)
        TextView             auction_price ;
        @BindView(R.id.tv_auction_time)
        TextView tv_auction_time ;
        @BindView(R.id.tv_auction_content)
        TextView tv_auction_content ;
        @BindView(R.id.linear_auction)
        LinearLayout linear_auction ;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Footer row whose spinner and text are toggled by mNoMore and the list size.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar ;
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad ;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
