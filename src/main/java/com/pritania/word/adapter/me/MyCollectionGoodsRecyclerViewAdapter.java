/*
 * Feeds a RecyclerView listing collected goods, with a footer as the last row and a single
 * placeholder row when the list is null or empty. getItemCount and getItemViewType derive the row
 * layout from mList, onCreateViewHolder inflates a layout per type, and onBindViewHolder fills the
 * matching holder. Callers replace the list with setData, which redraws everything, and switch the
 * footer between loading and end states with setNomore. Each item row shows name, price, a
 * member-level card price, an invalid notice and an image, and opens GoodsDetailActivity on tap.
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
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.CollectionGoodsEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

public class MyCollectionGoodsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder gives any value other than
     * TYPE_EMPTY or TYPE_ITEM the footer layout.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    /**
     * Rows shown by the adapter; the list reference passed in is kept, and null is handled like an
     * empty list.
     */
    private List<CollectionGoodsEntity.CollectionGoodsData.GoodsInfo> mList;
    /**
     * When true the footer shows no spinner; it starts true, so a fresh list shows the end state
     * rather than a loading one.
     */
    private boolean mNoMore = true;

    public MyCollectionGoodsRecyclerViewAdapter(Context context, List<CollectionGoodsEntity.CollectionGoodsData.GoodsInfo> defalt) {
        this.mContext = context;
        mList = defalt;
    }

    /**
     * Swaps the list and redraws every row, so item count, view types and footer text are all
     * recomputed.
     */
    public void setData(List<CollectionGoodsEntity.CollectionGoodsData.GoodsInfo> parkingSelectList) {
        mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the footer reflects it the next time it is bound, so a notify call or
     * setData is needed for the change to show at once.
     */
    public void setNomore(boolean noMore) {
        mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent,
                    false);
            holder = new MyCollectionGoodsRecyclerViewAdapter.EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_collection_goods, parent, false);
            holder = new MyCollectionGoodsRecyclerViewAdapter.ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new MyCollectionGoodsRecyclerViewAdapter.FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            // Shows the placeholder image and hides the click button with INVISIBLE, keeping its
            // space; if the list has entries the whole block is collapsed.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClick.setVisibility(View.INVISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_gerenzhuye_shangpin);
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Item rows occupy positions 0 to size-1, so position indexes mList directly; the
            // footer sits at index size and never reaches this branch.
            final CollectionGoodsEntity.CollectionGoodsData.GoodsInfo folowFunInfo = mList.get(position);
            if (folowFunInfo != null) {
                // Blank text is made INVISIBLE rather than GONE, so the row keeps the same layout
                // whether or not a value exists.
                if (!TextUtils.isEmpty(folowFunInfo.getGman())) {
                    ((ItemViewHolder) holder).tv_collection_goods_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_collection_goods_name.setText("" + folowFunInfo.getGman());
                } else {
                    ((ItemViewHolder) holder).tv_collection_goods_name.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(folowFunInfo.getGrice())) {
                    ((ItemViewHolder) holder).tv_collection_price.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_collection_price.setText("¥" + folowFunInfo.getGrice());
                } else {
                    ((ItemViewHolder) holder).tv_collection_price.setVisibility(View.INVISIBLE);
                }
                // The stored user level picks the card price: "1" shows the silver price and icon,
                // "2" the gold ones, each only when that price is non-empty and not "0". For
                // example level "2" with gold price "59" shows the gold icon and "¥59"; level "2"
                // with gold price "0" hides both views.
                String level = SharePreferceUtils.getUser_level(mContext);
                if (level.equals("1") && !TextUtils.isEmpty(folowFunInfo.getSilver_price()) && !folowFunInfo.getSilver_price().equals("0")){
                    ((ItemViewHolder) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shops_card_price.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                    ((ItemViewHolder) holder).item_shops_card_price.setText("¥" + folowFunInfo.getSilver_price());
                }else if (level.equals("2") && !TextUtils.isEmpty(folowFunInfo.getGold_price()) && !folowFunInfo.getGold_price().equals("0")){
                    ((ItemViewHolder) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shops_card_price.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                    ((ItemViewHolder) holder).item_shops_card_price.setText("¥" + folowFunInfo.getGold_price());
                }else {
                    ((ItemViewHolder) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).item_shops_card_price.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(folowFunInfo.getGname())) {
                    ((ItemViewHolder) holder).tv_collection_goods.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_collection_goods.setText("" + folowFunInfo.getGname());
                } else {
                    ((ItemViewHolder) holder).tv_collection_goods.setVisibility(View.INVISIBLE);
                }
                // A non-empty invalid message is shown and the goods and price text turn grey; the
                // else branch restores normal colours, which matters because a recycled holder
                // would otherwise keep grey text from an earlier invalid item.
                if (!TextUtils.isEmpty(folowFunInfo.getInvalid_msg())) {
                    ((ItemViewHolder) holder).item_shopping_floridian.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shopping_floridian.setText("" + folowFunInfo.getInvalid_msg());
                    ((ItemViewHolder) holder).tv_collection_goods.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                    ((ItemViewHolder) holder).tv_collection_price.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                } else {
                    ((ItemViewHolder) holder).item_shopping_floridian.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_collection_goods.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    ((ItemViewHolder) holder).tv_collection_price.setTextColor(mContext.getResources().getColor(R.color.color_84ad82));
                }
                // Loads the goods image into the rounded view, passing 150 by 150 as the requested
                // size.
                ImageUtils.initLoadingXiaoShow(mContext, folowFunInfo.getGimg(), 150, 150, ((ItemViewHolder)
                        holder).iv_collection_goods_image);
                ((ItemViewHolder) holder).linear_collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods id goes under the extra key "key_url" as a string;
                        // folowFunInfo is final so the listener captures this row's item, and each
                        // bind replaces the previous listener.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + folowFunInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {

            //没有更多跟新Foot文字显示
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                // At the end of the data the label appears only for lists over six entries, so
                // seven entries show the end text and six or fewer hide it; while more is loading,
                // the spinner and a loading label show instead.
                if (mList != null && mList.size() > 6) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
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
        // One row per entry plus the footer; a null or empty list still gives two rows, the
        // placeholder and the footer. For 3 entries the count is 4.
        return !(mList == null || mList.size() == 0) ? mList.size() + 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 entries, positions 0 to 2 are items and 3
        // is the footer; with none, 0 is the placeholder and 1 the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return mList == null || mList.size() == 0 ? TYPE_EMPTY : TYPE_ITEM;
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

    /**
     * Row for one collected goods entry, whose fields ButterKnife.bind fills and onBindViewHolder
     * sets per item.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_collection)
        LinearLayout linear_collection;
        @BindView(R.id.iv_collection_goods_image)
        XCRoundRectImageView iv_collection_goods_image;
        @BindView(R.id.tv_collection_goods)
        TextView tv_collection_goods;
        @BindView(R.id.tv_collection_goods_name)
        TextView tv_collection_goods_name;
        @BindView(R.id.tv_collection_price)
        TextView tv_collection_price;
        @BindView(R.id.item_shops_card_price)
        TextView item_shops_card_price;
        @BindView(R.id.item_image_shop_gold_card)
        ImageView item_image_shop_gold_card;
        @BindView(R.id.item_shopping_floridian)
        TextView item_shopping_floridian;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder row for an empty list, with an image block and a click button that
     * onBindViewHolder hides.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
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
}
