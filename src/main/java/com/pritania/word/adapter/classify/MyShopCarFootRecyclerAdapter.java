/*
 * Shows a two-column grid of goods with a trailing load-more footer row in a RecyclerView.
 * getItemCount adds one footer row after the mList rows. getItemViewType gives the last position
 * the footer and gives every other position a plain or member-price cell, chosen by the user level
 * read from SharePreferceUtils. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills prices, promotion labels, card prices and a square image, and makes the
 * name area open GoodsDetailActivity. Callers swap data with setData, which rereads the level and
 * refreshes every row, and switch the footer text with setNomore.
 */
package com.pritania.word.adapter.classify;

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

import java.util.List;

public class MyShopCarFootRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list reference passed in the constructor or in setData. Changes the caller makes
     * to that list show up on the next count or bind, and every callback reads it without a null
     * check.
     */
    private List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> mList;
    private Context mContext;
    /**
     * Starts true, so the footer shows the end text until setNomore(false) is called.
     */
    private boolean mNoMore = true;
    private int screenWidth;
    private int itemWidth;
    /**
     * Cached level code. "0" selects plain cells, "1" shows silver-card prices and "2" gold-card
     * prices; any other value gets the member cell with no card price. It is read only here and in
     * setData, so a level change stored elsewhere shows after the next setData.
     */
    private String level;
    private static final int TYPE_ITEM = 1;    //普通Item View
    private static final int TYPE_FOOTER = 2;  //底部FootView
    private static final int TYPE_ITEM_GOLD = 3;  //金卡用户Item View

    public MyShopCarFootRecyclerAdapter(Context context, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list) {
        mContext = context;
        mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(context);
        // Two cells per row share the window width minus 40, in the units getWindowWidth returns.
        // For example, 1080 gives (1080 - 40) / 2 = 520 for both image sides, and integer division
        // drops an odd remainder.
        itemWidth = (screenWidth - 40) / 2;
        level = SharePreferceUtils.getUser_level(mContext);
    }

    //传入新数据 刷新UI的方法
    public void setData(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> datas) {
        mList = datas;
        // Rereading the level here lets a level change between loads alter both the row type and
        // the card price on the full refresh that notifyDataSetChanged triggers.
        level = SharePreferceUtils.getUser_level(mContext);
        notifyDataSetChanged();
    }

    public void setNomore(boolean nomore) {
        // No notify call is made, so the footer text changes only when its row is next bound, for
        // example after the following setData.
        mNoMore = nomore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any viewType other than footer or gold falls through to the plain cell. Passing parent
        // with attachToRoot false gives the view the parent's layout params while leaving
        // attachment to RecyclerView.
        if (viewType == TYPE_FOOTER) {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(footView);
        } else if (viewType == TYPE_ITEM_GOLD) {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            holder = new ItemViewHolderGold(footView);
        } else {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new ItemViewHolder(footView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches by holder class, not by position. Holders are recycled, so a visibility or text
        // set for one case is set again in the opposite case; otherwise an earlier row's state
        // would show.
        if (holder instanceof ItemViewHolder) {
            // position is always below mList.size() here, because the only position equal to the
            // size is the footer.
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get(position);
            if (goodsInfo != null) {
                ((ItemViewHolder) holder).item_shops_content.setText(goodsInfo.getGname());//内容
                // When gprice is empty, the price text is cleared so the recycled view does not keep it.
                if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                    ((ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                } else {
                    ((ItemViewHolder) holder).item_shops_price.setText("");
                }
                // A non-empty promotion label replaces the generic label view with the label text;
                // without one, the label view returns and the discount price is hidden.
                if (goodsInfo.getPromotion() != null && !TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())) {
                    ((ItemViewHolder) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.GONE);
                    // With an original price, the shown price is overwritten by the promotion
                    // price and the original appears struck through. For example, promotion 59 and
                    // origin 99 show ¥59 next to a crossed-out ¥99. setFlags replaces all paint
                    // flags with just strike-through plus anti-aliasing.
                    if (!TextUtils.isEmpty(goodsInfo.getPromotion().getOrigin_price())) {
                        ((ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getPromotion().getPromotion_price());
                        ((ItemViewHolder) holder).item_shops_price_discount.setText("¥" + goodsInfo.getPromotion().getOrigin_price());
                        ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线
                    } else {
                        ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).item_shop_label.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }
                // The image is forced square at itemWidth on every bind, and the same size is
                // passed to initLoadingXiaoShow with the image URL.
                ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).item_shops_image.getLayoutParams();
                mParamImage.width = itemWidth;
                mParamImage.height = itemWidth;
                ((ItemViewHolder) holder).item_shops_image.setLayoutParams(mParamImage);
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), itemWidth, itemWidth, ((ItemViewHolder) holder).item_shops_image);
                ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bind replaces the listener, so the captured goodsInfo is always the
                        // row bound last. The goods id is turned into a String by concatenation
                        // and sent as the "key_url" extra.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + goodsInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }

                });
            }
        } else if (holder instanceof ItemViewHolderGold) {
            if (mList != null && mList.size() != 0) {
                final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get(position);
                if (goodsInfo != null) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if(mList.size()!=0){
                        if (position%2==0){
                            lp.setMargins(18,30,24,0);
                        }else {
                            lp.setMargins(24, 30, 0, 0);
                        }
                    }
                    ((ItemViewHolderGold) holder).item_shops_content.setText(goodsInfo.getGname());//内容
                    // Both text sizes are set on every bind so a recycled view does not keep the
                    // other size.
                    if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                        ((ItemViewHolderGold) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                        // Length counts the raw price string without the ¥ sign. For example,
                        // "12345.67" (8 characters) gets dimen_12sp, while "999.00" (6) gets
                        // dimen_14sp.
                        if (goodsInfo.getGprice().length() > 7) {
                            ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        } else {
                            ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                        }
                    } else {
                        ((ItemViewHolderGold) holder).item_shops_price.setText("");
                    }
                    // Same label rule as the plain cell, but this cell has no struck-through
                    // original price.
                    if (goodsInfo.getPromotion() != null && !TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())) {
                        ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                        ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.GONE);

                    } else {
                        ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                    }
                    // The card icon and card price are always shown or hidden together. Level "1"
                    // uses silver_price with the silver icon, "2" uses gold_price with the gold
                    // icon, and any other level hides both.
                    if (level.equals("1")) {
                        // The card price is shown only when it is non-empty and not exactly the
                        // string "0". Its text size follows the same over-7-characters rule as the
                        // main price.
                        if (!TextUtils.isEmpty(goodsInfo.getSilver_price()) && !goodsInfo.getSilver_price().equals("0")) {
                            ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                            ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                            ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                            ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getSilver_price());
                            if (goodsInfo.getSilver_price().length() > 7) {
                                ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                            } else {
                                ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                            }
                        } else {
                            ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                            ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                        }
                    } else if (level.equals("2")) {
                        // Same rule as the silver branch, applied to gold_price; the size is set
                        // before the text here, which gives the same result.
                        if (!TextUtils.isEmpty(goodsInfo.getGold_price()) && !goodsInfo.getGold_price().equals("0")) {
                            ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                            ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                            ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                            if (goodsInfo.getGold_price().length() > 7) {
                                ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                            } else {
                                ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                            }
                            ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getGold_price());
                        } else {
                            ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                            ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                        }
                    } else {
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }
                    ViewGroup.LayoutParams mParamImage = ((ItemViewHolderGold) holder).item_shops_image.getLayoutParams();
                    mParamImage.width = itemWidth;
                    mParamImage.height = itemWidth;
                    ((ItemViewHolderGold) holder).item_shops_image.setLayoutParams(mParamImage);
                    ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), itemWidth, itemWidth, ((ItemViewHolderGold) holder).item_shops_image);
                    ((ItemViewHolderGold) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            // Same navigation as the plain cell, using the goods captured for this
                            // bind.
                            intent.putExtra("key_url", "" + goodsInfo.getGoods_id());
                            mContext.startActivity(intent);
                        }

                    });
                }
            }
        } else if (holder instanceof FootViewHolder) {
            // When mNoMore is set, the spinner is hidden and the end string resource is shown;
            // otherwise the spinner appears with a loading text.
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
        // For example, 6 goods give 7 rows, with position 6 as the footer. An empty list gives 0,
        // so no footer shows when there is no data.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 6 goods, position 6 gives 6 + 1 == 7.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            // Only the exact level "0" gets the plain cell; "1", "2" and any other code use the
            // member-price cell.
            if (level.equals("0")) {
                return TYPE_ITEM;
            } else {
                return TYPE_ITEM_GOLD;
            }
        }
    }

    /**
     * Plain cell used at level "0". Its fields are package-visible because the binding class in
     * this package assigns them directly.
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

        public ItemViewHolder(View v) {
            super(v);
            // ButterKnife.bind loads the matching _ViewBinding class by this holder's name and
            // fills the fields, so they are ready before any onBindViewHolder call.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Member-price cell, used for every level other than "0"; it adds the card icon and card price
     * to the plain cell's views.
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

        public ItemViewHolderGold(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Footer row holding the load text and spinner that onBindViewHolder switches according to
     * mNoMore.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
