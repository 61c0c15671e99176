/*
 * Shows the user's goods as a two-column grid in a RecyclerView, followed by one footer row that
 * reports whether more items are loading. getItemCount adds the footer only when the list is
 * non-empty. getItemViewType gives the last position the footer and every other position either a
 * plain or a card-price layout, depending on a user level read from preferences.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it from mList,
 * placing each cell left or right by position parity and opening the goods detail screen on tap.
 * setData swaps the list and re-reads the level, while setNomore only stores the footer flag.
 */
package com.pritania.word.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;

import java.util.List;

public class MyShopsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three type codes only need to be distinct from one another.
     */
    private static final int TYPE_FOOTER = 2; //说明是带有Footer的
    private static final int TYPE_ITEM = 1;   //说明是不带有header和footer的
    private static final int TYPE_ITEM_GOLD = 3;   //说明是不带有header和footer的
    private Context mContext;
    /**
     * Read by the footer on each bind: true shows the end text and false shows the spinner. It
     * starts true, so a footer bound before any setNomore call shows the end text.
     */
    private boolean mNoMore = true;
    /**
     * Must not be null, because getItemCount calls size on it without a check.
     */
    private List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> mList;
    private int width2;   //图片的宽度
    private int screenWidth;//屏幕的宽度
    /**
     * Level string from preferences, re-read in setData. It is compared with "0", "1" and "2"
     * through level.equals, so it must be non-null once rows exist.
     */
    private String level;

    public MyShopsRecyclerViewAdapter(Context mContext, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list) {
        this.mContext = mContext;
        this.mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        // Each row spends 54 dp on horizontal margins (18 + 9 on the left cell, 9 + 18 on the
        // right), and each image gets half of what remains. Example: on a 1080 px screen where 54
        // dp is 162 px, width2 = (1080 - 162) / 2 = 459 px.
        width2 = (screenWidth - UIUtils.dp2px(54)) / 2;
        level = SharePreferceUtils.getUser_level(mContext);
    }

    /**
     * The level is re-read before notifyDataSetChanged, so a level change also moves every row
     * between the plain and card layouts on the next bind.
     */
    public void setData(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> parkingSelectList) {
        this.mList = parkingSelectList;
        level = SharePreferceUtils.getUser_level(mContext);
        notifyDataSetChanged();
    }

    /**
     * Stores the flag without notifying, so the footer text changes only when the footer is bound
     * again, for example after setData.
     */
    public void setNomore(boolean b) {
        this.mNoMore = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Each holder class is paired with its own layout, and its binding class requires every
        // bound id to exist in that layout.
        if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        } else if (viewType == TYPE_ITEM_GOLD) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            holder = new ItemViewHolderGold(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, which follows the view type, so each row's holder
        // matches the layout made in onCreateViewHolder.
        if (holder instanceof ItemViewHolder) {
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo forumImageInfo = mList.get(position);
            if (forumImageInfo == null)
                return;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mList.size() != 0) {
                // Even positions get the wide 18 dp margin on the left and odd ones get it on the
                // right, so cells side by side mirror each other. Example: position 3 gets 9 dp
                // left and 18 dp right.
                if ((position) % 2 != 0) {
                    lp.setMargins(UIUtils.dp2px(9), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                } else {
                    lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(9), 0);
                }
            }
            ((ItemViewHolder) holder).layout_item_shops_name.setLayoutParams(lp);
            ((ItemViewHolder) holder).item_shops_content.setText(forumImageInfo.getGname());
            // An empty or null price clears the text, which also removes a price left behind by a
            // recycled row.
            if (!TextUtils.isEmpty(forumImageInfo.getGprice())) {
                ((ItemViewHolder) holder).item_shops_price.setText("¥" + forumImageInfo.getGprice());
            } else {
                ((ItemViewHolder) holder).item_shops_price.setText("");
            }
            // A promotion label replaces the plain label view. Both visibilities are set in every
            // branch because holders are recycled and would otherwise keep the previous row's
            // state.
            if (forumImageInfo.getPromotion() != null && !TextUtils.isEmpty(forumImageInfo.getPromotion().getPromotion_label())) {
                ((ItemViewHolder) holder).item_shop_label.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).item_shop_label.setText(forumImageInfo.getPromotion().getPromotion_label());
                ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.GONE);
                // With an original price present, the shown price becomes the promotion price,
                // overriding the text set above, and the original price appears struck through
                // beside it.
                if (!TextUtils.isEmpty(forumImageInfo.getPromotion().getOrigin_price())) {
                    ((ItemViewHolder) holder).item_shops_price.setText("¥" + forumImageInfo.getPromotion().getPromotion_price());
                    ((ItemViewHolder) holder).item_shops_price_discount.setText("¥" + forumImageInfo.getPromotion().getOrigin_price());
                    ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                } else {
                    ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                }
            } else {
                ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                ((ItemViewHolder) holder).item_shop_label.setVisibility(View.GONE);
                ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.VISIBLE);
            }
            // Forces the image to a width2 square so the cells in both columns share one size.
            ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).item_shops_image.getLayoutParams();
            mParamImage.width = width2;
            mParamImage.height = width2;
            ((ItemViewHolder) holder).item_shops_image.setLayoutParams(mParamImage);
            ImageUtils.initLoadingXiaoShow(mContext, forumImageInfo.getGimg(), width2, width2, ((ItemViewHolder) holder).item_shops_image);
            ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenating with an empty string stores the goods id as a String extra
                    // under key_url.
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("key_url", "" + forumImageInfo.getGoods_id());
                    mContext.startActivity(intent);
                }
            });

        }else if (holder instanceof ItemViewHolderGold) {
            // A null or empty list returns early and leaves the holder's views as they were.
            if(mList == null || mList.size() == 0){
                return;
            }
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo forumImageInfo = mList.get(position);
            if (forumImageInfo == null)
                return;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mList.size() != 0) {
                if ((position) % 2 != 0) {
                    lp.setMargins(UIUtils.dp2px(9), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                } else {
                    lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(9), 0);
                }
            }
            ((ItemViewHolderGold) holder).layout_item_shops_name.setLayoutParams(lp);
            ((ItemViewHolderGold) holder).item_shops_content.setText(forumImageInfo.getGname());
            if (!TextUtils.isEmpty(forumImageInfo.getGprice())) {
                ((ItemViewHolderGold) holder).item_shops_price.setText("¥" + forumImageInfo.getGprice());
                ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));

                // The cut is on the raw string length: "12345.67" (8 characters) gets 12sp and
                // "999.00" (6) gets 14sp. Both sizes are set explicitly, so a recycled row never
                // keeps the other size.
                if(forumImageInfo.getGprice().length() > 7){
                    ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                }else{
                    ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                }

            } else {
                ((ItemViewHolderGold) holder).item_shops_price.setText("");
            }

            // Same label swap as the plain row, but this layout has no struck-through original
            // price.
            if (forumImageInfo.getPromotion() != null && !TextUtils.isEmpty(forumImageInfo.getPromotion().getPromotion_label())) {
                ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.VISIBLE);
                ((ItemViewHolderGold) holder).item_shop_label.setText(forumImageInfo.getPromotion().getPromotion_label());
                ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.GONE);
            } else {
                ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.GONE);
                ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.VISIBLE);
            }

            // Level "1" shows the silver card price and level "2" the gold one, while any other
            // level hides the card icon and price. A price counts as missing only when it is empty
            // or exactly "0", so "0.00" would still be shown.
            if(level.equals("1")){
                if(!TextUtils.isEmpty(forumImageInfo.getSilver_price()) && !forumImageInfo.getSilver_price().equals("0") ){
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥"+forumImageInfo.getSilver_price());

                    // Same 7-character size rule as the main price, applied to the silver price
                    // string.
                    if(forumImageInfo.getSilver_price().length() > 7) {
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    }else{
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                    }
                }else{
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                }

            }else if(level.equals("2")){
                if(!TextUtils.isEmpty(forumImageInfo.getGold_price()) && !forumImageInfo.getGold_price().equals("0")){
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                    if(forumImageInfo.getGold_price().length() > 7){
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    }else{
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                    }

                    ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥"+forumImageInfo.getGold_price());
                }else{
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                }
            }else{
                ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
            }


            ((ItemViewHolderGold) holder).item_shops_image.getLayoutParams();
            // This layout requests a fixed 165 dp image instead of width2, and its layout params
            // are not changed here, so the view keeps the size set by item_my_gold_shops.
            ImageUtils.initLoadingXiaoShow(mContext, forumImageInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((ItemViewHolderGold) holder).item_shops_image);
            ((ItemViewHolderGold) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same detail navigation as the plain row.
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("key_url", "" + forumImageInfo.getGoods_id());
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof FootViewHolder) {
            // true hides the spinner and shows the end text, while false shows the spinner with a
            // loading message.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise one extra row is the footer.
        // Example: 4 goods give 5 rows, with positions 0 to 3 as goods and position 4 as the
        // footer.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            // Example: with 4 goods, position 4 + 1 == 5 returns TYPE_FOOTER.
            return TYPE_FOOTER;
        } else {
            // Every goods row shares one type set by the level: "0" uses the plain layout and any
            // other value uses the card layout.
            if(!level.equals("0")){
                return TYPE_ITEM_GOLD;
            }else{
                return TYPE_ITEM;
            }

        }
    }

    /**
     * Holder for the plain layout. Its fields are package-private because the binding class in the
     * same package assigns them directly, and their names must match that class.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;
        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;
        @BindView(R.id.item_shops_price_discount)
        TextView item_shops_price_discount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, and any missing id throws here, when the
            // holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the card-price layout, bound the same way as ItemViewHolder.
     */
    public static class ItemViewHolderGold extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;
        @BindView(R.id.item_shops_card__price)
        TextView item_shops_card__price;
        @BindView(R.id.llayout_gold_card)
        LinearLayout llayout_gold_card;
        @BindView(R.id.item_image_shop_gold_card)
        ImageView item_image_shop_gold_card;

        @BindView(R.id.special_flowlayout)
        LinearLayout special_flowlayout;
        @BindView(R.id.item_shops_price_up)
        TextView item_shops_price_up;
        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;

        public ItemViewHolderGold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the footer row, whose two views are switched by mNoMore.
     */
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
}
