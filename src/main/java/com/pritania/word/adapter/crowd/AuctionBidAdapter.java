/*
 * Shows each bid as a row, reading the list from the end so that row 0 is the last record. A row
 * is marked as leading only when both its user id and its price match the header entity. The
 * header entity can be null or replaced later. setData swaps the record list and setHeadDataBid
 * swaps the header entity, and each of them redraws every row, because a new highest bid can
 * change which row leads.
 */
package com.pritania.word.adapter.crowd;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.bean.AuctionBidDetailEntity;
import com.pritania.word.utils.ImageUtils;

import java.util.List;

/**
 * 拍卖实时出价列表适配器. The records arrive oldest first, so the newest bid is shown on top; the
 * bid matching the current highest bid of the header entity is marked "领先", the others "出局".
 */
public class AuctionBidAdapter extends RecyclerView.Adapter<AuctionBidAdapter.ItemViewHolder> {

    private Activity mContext;
    private List<AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo> mList;
    /**
     * Holds the current highest bid. While it is null, every row shows "出局".
     */
    private AuctionBidDetailEntity headData;

    public AuctionBidAdapter(Activity context, List<AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo> list,
                             AuctionBidDetailEntity headData) {
        this.mContext = context;
        this.mList = list;
        this.headData = headData;
    }

    public void setData(List<AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setHeadDataBid(AuctionBidDetailEntity headData) {
        this.headData = headData;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_auction_bid, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Maps the row to the list from its end. With 5 records, row 0 reads index 4 and row 4
        // reads index 0. This is only reached when getItemCount returned more than 0, so the list
        // is not null here.
        AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo bidInfo = mList.get(mList.size() - 1 - position);
        ImageUtils.initLoadingTouXiangMe(mContext, bidInfo.getUserface(), 90, 90, holder.iv_bid_image);
        holder.tv_bid_name.setText("" + bidInfo.getNice_name());
        holder.tv_bid_price.setText("¥" + bidInfo.getPrice());
        // Both ids and prices are compared as non-empty strings, so "100" and "100.00" do not
        // match. If the leading user has two records with the same id and price, both rows are
        // marked.
        boolean leading = headData != null && !TextUtils.isEmpty(headData.getUser_id())
                && headData.getUser_id().equals(bidInfo.getUser_id())
                && !TextUtils.isEmpty(headData.getPrice()) && headData.getPrice().equals(bidInfo.getPrice());
        if (leading) {
            holder.tv_bid_status.setText("领先");
            holder.tv_bid_status.setTextColor(Color.parseColor("#F15F1F"));
        } else {
            holder.tv_bid_status.setText("出局");
            holder.tv_bid_status.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so rebinding a recycled row does no view
     * search.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bid_image;
        TextView tv_bid_name;
        TextView tv_bid_price;
        TextView tv_bid_status;

        ItemViewHolder(View itemView) {
            super(itemView);
            iv_bid_image = (ImageView) itemView.findViewById(R.id.iv_bid_image);
            tv_bid_name = (TextView) itemView.findViewById(R.id.tv_bid_name);
            tv_bid_price = (TextView) itemView.findViewById(R.id.tv_bid_price);
            tv_bid_status = (TextView) itemView.findViewById(R.id.tv_bid_status);
        }
    }
}
