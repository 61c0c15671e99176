/*
 * Shows goods search results as cards in a RecyclerView, followed by one footer row that reports
 * loading or the end of results. The host passes a list, the search text and a context; the
 * adapter reads the user's level through SharePreferceUtils and uses it to pick one of two card
 * layouts for every goods row, highlighting the search term in each goods name. setData swaps the
 * list and rereads the level before redrawing, while the search text, no-search flag and no-more
 * flag only take effect on the next bind. Tapping a card opens GoodsDetailActivity for that goods
 * id.
 */
package com.pritania.word.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.pritania.word.bean.SearchGoodsEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.widget.MySearchText;

import java.util.List;

public class SearchGoodsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * View types returned by getItemViewType: 1 and 3 are goods cards and 2 is the single footer;
     * onCreateViewHolder treats any value other than 1 or 3 as the footer.
     */
    private static final int TYPE_FOOTER = 2;  //说明是带有Footer的
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ITEM_GOLD = 3;
    /**
     * width2 is the edge of each card's square image, half of the window width after subtracting
     * 40; e.g. a width of 1080 gives (1080 - 40) / 2 = 520.
     */
    private int screenWidth, width2;

    private List<SearchGoodsEntity.SearchGoodsData.GoodsInfo> mList;
    private String searchContent;
    /**
     * Stays true until the host calls setNomore(false); while it is true the footer shows the end
     * text, or nothing, instead of the loading indicator.
     */
    private boolean mNoMore = true;

    /**
     * "0" selects the plain card layout; "1" and "2" pick silver or gold member prices in the
     * member layout. It is reread on every setData.
     */
    private String level;
    /**
     * When true, a goods name is still shown even if the search text is empty.
     */
    private boolean noSearch = false;

    public SearchGoodsRecyclerViewAdapter(Context mContext, List<SearchGoodsEntity.SearchGoodsData.GoodsInfo> list, String searchContent) {
        this.mContext = mContext;
        this.mList = list;
        this.searchContent = searchContent;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        width2 = (screenWidth - 40) / 2;

        level = SharePreferceUtils.getUser_level(mContext);
    }

    /**
     * Does not notify the RecyclerView, so the new text is used for highlighting only when rows
     * are bound again, e.g. after setData.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setIsNosearch(boolean flag) {
        noSearch = flag;
    }

    /**
     * Stores the passed list reference, so later changes to that list show up on the next bind;
     * the level is reread here, so a level change after construction takes effect only through
     * this call.
     */
    public void setData(List<SearchGoodsEntity.SearchGoodsData.GoodsInfo> parkingSelectList) {
        this.mList = parkingSelectList;
        level = SharePreferceUtils.getUser_level(mContext);
        notifyDataSetChanged();
    }


    /**
     * Like the setters above, this does not redraw; the footer picks up the flag the next time it
     * is bound.
     */
    public void setNomore(boolean flag) {
        this.mNoMore = flag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each view type inflates its own layout with attachToRoot false, because the RecyclerView
        // attaches the row itself.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_ITEM_GOLD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            holder = new ItemViewHolderGold(view);
        } else {
            // Type 2, and any other value, gets the footer layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // Position indexes mList directly; the last position never reaches this branch,
            // because getItemViewType routes it to the footer holder.
            final SearchGoodsEntity.SearchGoodsData.GoodsInfo forumImageInfo = mList.get(position);
            if (forumImageInfo != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Odd positions get a 10dp left and 18dp right margin, and even positions an 18dp
                // left and no right margin, all with 18dp on top, so the two columns of width2
                // cards mirror each other.
                if (mList.size() != 0) {
                    if (position % 2 != 0) { // 右边第一和第二个
                        lp.setMargins(UIUtils.dp2px(10), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), 0, 0);// 左边第一和第二个
                    }
                }

                // A promotion with a non-empty label shows that label and hides the plain label
                // view; otherwise the reverse happens, and the struck-through original price is
                // hidden.
                if (forumImageInfo.getPromotion() != null && !TextUtils.isEmpty(forumImageInfo.getPromotion().getPromotion_label())) {
                    ((ItemViewHolder) viewHolder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).item_shop_label.setText(forumImageInfo.getPromotion().getPromotion_label());

                    ((ItemViewHolder) viewHolder).item_shop_label_view.setVisibility(View.GONE);


                    // With an origin price, the main price shows the promotion price and the
                    // original price is shown struck through; setFlags replaces the paint's
                    // existing flags with these two.
                    if (!TextUtils.isEmpty(forumImageInfo.getPromotion().getOrigin_price())) {
                        ((ItemViewHolder) viewHolder).item_shops_price.setText("¥" + forumImageInfo.getPromotion().getPromotion_price());
                        ((ItemViewHolder) viewHolder).item_shops_price_discount.setText("¥" + forumImageInfo.getPromotion().getOrigin_price());
                        ((ItemViewHolder) viewHolder).item_shops_price_discount.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) viewHolder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        ((ItemViewHolder) viewHolder).item_shops_price_discount.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) viewHolder).item_shops_price_discount.setVisibility(View.GONE);

                    ((ItemViewHolder) viewHolder).item_shop_label.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).item_shop_label_view.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder) viewHolder).layout_item_shops_name.setLayoutParams(lp);

                // An exact match colours the whole name with 0xFFF15F1F, a partial match puts a
                // MySearchText span over the first occurrence, and no match shows the plain name.
                if ((!TextUtils.isEmpty(forumImageInfo.getGname()) && !TextUtils.isEmpty(searchContent))) {
                    if (forumImageInfo.getGname().equals(searchContent)) {
                        ((ItemViewHolder) viewHolder).item_shops_content.setText(forumImageInfo.getGname());
                        ((ItemViewHolder) viewHolder).item_shops_content.setTextColor(0xFFF15F1F);
                    } else if ((forumImageInfo.getGname().contains(searchContent))) {
                        // content is the text before the first match, so its length is the span
                        // start; e.g. the name "red apple box" and the search "apple" give "red ",
                        // and the span covers characters 4 to 9.
                        String content = splitNotNumber(forumImageInfo.getGname(), searchContent);

                        SpannableString spannable = new SpannableString(forumImageInfo.getGname());
                        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the span
                        // join it, but not text inserted at its end.
                        spannable.setSpan(new MySearchText(), content.length(), content.length() + searchContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((ItemViewHolder) viewHolder).item_shops_content.setText(spannable);

                    } else {
                        ((ItemViewHolder) viewHolder).item_shops_content.setText(forumImageInfo.getGname());
                    }
                } else if (noSearch && !TextUtils.isEmpty(forumImageInfo.getGname())) {
                    ((ItemViewHolder) viewHolder).item_shops_content.setText(forumImageInfo.getGname());
                }
                // This runs after the promotion block, so whenever the plain price is non-empty it
                // replaces the price text written above.
                if (!TextUtils.isEmpty(forumImageInfo.getPrice())) {
                    ((ItemViewHolder) viewHolder).item_shops_price.setText("¥" + forumImageInfo.getPrice());
                }

                // The image view is resized to a width2 by width2 square, and the loader below is
                // given the same size.
                ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) viewHolder).item_shops_image.getLayoutParams();
                mParamImage.width = width2;
                mParamImage.height = width2;
                ((ItemViewHolder) viewHolder).item_shops_image.setLayoutParams(mParamImage);

                ImageUtils.initLoadingXiaoShow(mContext, forumImageInfo.getGimg(), width2, width2, ((ItemViewHolder) viewHolder).item_shops_image);
                ((ItemViewHolder) viewHolder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods id is turned into a string by concatenation and passed under
                        // the "key_url" extra.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", forumImageInfo.getGoods_id() + "");
                        mContext.startActivity(intent);
                    }
                });


            }
        } else if (viewHolder instanceof ItemViewHolderGold) {
            // Member cards follow the same margin, name-highlighting, image-sizing and click rules
            // as plain cards, but they add member prices and shrink long prices.
            final SearchGoodsEntity.SearchGoodsData.GoodsInfo forumImageInfo = mList.get(position);
            if (forumImageInfo != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mList.size() != 0) {
                    if (position % 2 != 0) { // 右边第一和第二个
                        lp.setMargins(UIUtils.dp2px(10), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), 0, 0);// 左边第一和第二个
                    }
                }
                ((ItemViewHolderGold) viewHolder).layout_item_shops_name.setLayoutParams(lp);

                if (!TextUtils.isEmpty(forumImageInfo.getPrice())) {
                    ((ItemViewHolderGold) viewHolder).item_shops_price.setText("¥" + forumImageInfo.getPrice());
                    // The length is measured without the currency sign; e.g. "12345.00" has 8
                    // characters and gets the 12sp dimension, while "999.00" keeps 14sp.
                    // getDimension already returns pixels, which is why the unit is PX.
                    if (forumImageInfo.getPrice().length() > 7) {
                        ((ItemViewHolderGold) viewHolder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    } else {
                        ((ItemViewHolderGold) viewHolder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));

                    }
                }
                // Only the label swaps here; this layout shows no struck-through original price.
                if (forumImageInfo.getPromotion() != null && !TextUtils.isEmpty(forumImageInfo.getPromotion().getPromotion_label())) {
                    ((ItemViewHolderGold) viewHolder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) viewHolder).item_shop_label.setText(forumImageInfo.getPromotion().getPromotion_label());

                    ((ItemViewHolderGold) viewHolder).item_shop_label_view.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolderGold) viewHolder).item_shop_label.setVisibility(View.GONE);

                    ((ItemViewHolderGold) viewHolder).item_shop_label_view.setVisibility(View.VISIBLE);
                }

                // An empty member price or "0" hides both the card icon and the card price, and so
                // does any level other than "1" or "2".
                if (level.equals("1")) {
                    //银卡会员
                    if (!TextUtils.isEmpty(forumImageInfo.getSilver_price()) && !forumImageInfo.getSilver_price().equals("0")) {
                        ((ItemViewHolderGold) viewHolder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) viewHolder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) viewHolder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                        ((ItemViewHolderGold) viewHolder).item_shops_card__price.setText("¥" + forumImageInfo.getSilver_price());
                        // Same 7-character threshold as the main price, applied to the silver card
                        // price.
                        if (forumImageInfo.getSilver_price().length() > 7) {
                            ((ItemViewHolderGold) viewHolder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        } else {
                            ((ItemViewHolderGold) viewHolder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));

                        }
                    } else {
                        ((ItemViewHolderGold) viewHolder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) viewHolder).item_shops_card__price.setVisibility(View.GONE);
                    }


                } else if (level.equals("2")) {
                    //金卡会员
                    if (!TextUtils.isEmpty(forumImageInfo.getGold_price()) && !forumImageInfo.getGold_price().equals("0")) {
                        ((ItemViewHolderGold) viewHolder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) viewHolder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) viewHolder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                        if (forumImageInfo.getGold_price().length() > 7) {
                            ((ItemViewHolderGold) viewHolder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        } else {
                            ((ItemViewHolderGold) viewHolder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));

                        }
                        ((ItemViewHolderGold) viewHolder).item_shops_card__price.setText("¥" + forumImageInfo.getGold_price());
                    } else {
                        ((ItemViewHolderGold) viewHolder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) viewHolder).item_shops_card__price.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolderGold) viewHolder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) viewHolder).item_shops_card__price.setVisibility(View.GONE);
                }

                if ((!TextUtils.isEmpty(forumImageInfo.getGname()) && !TextUtils.isEmpty(searchContent))) {

                    if (forumImageInfo.getGname().equals(searchContent)) {
                        ((ItemViewHolderGold) viewHolder).item_shops_content.setText(forumImageInfo.getGname());
                        ((ItemViewHolderGold) viewHolder).item_shops_content.setTextColor(0xFFF15F1F);
                    } else if ((forumImageInfo.getGname().contains(searchContent))) {
                        String content = splitNotNumber(forumImageInfo.getGname(), searchContent);

                        SpannableString spannable = new SpannableString(forumImageInfo.getGname());
                        spannable.setSpan(new MySearchText(), content.length(), content.length() + searchContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((ItemViewHolderGold) viewHolder).item_shops_content.setText(spannable);

                    } else {
                        ((ItemViewHolderGold) viewHolder).item_shops_content.setText(forumImageInfo.getGname());
                    }
                } else if (noSearch && !TextUtils.isEmpty(forumImageInfo.getGname())) {
                    ((ItemViewHolderGold) viewHolder).item_shops_content.setText(forumImageInfo.getGname());
                }

                ViewGroup.LayoutParams mParamImage = ((ItemViewHolderGold) viewHolder).item_shops_image.getLayoutParams();
                mParamImage.width = width2;
                mParamImage.height = width2;
                ((ItemViewHolderGold) viewHolder).item_shops_image.setLayoutParams(mParamImage);
                ImageUtils.initLoadingXiaoShow(mContext, forumImageInfo.getGimg(), width2, width2, ((ItemViewHolderGold) viewHolder).item_shops_image);

                ((ItemViewHolderGold) viewHolder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", forumImageInfo.getGoods_id() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (viewHolder instanceof FootViewHolder) {
            // With no more data, the end text appears only when at least four goods are listed, so
            // shorter lists end with a blank footer; otherwise the spinner and the loading text
            // show.
            if (mNoMore) {
                ((FootViewHolder) viewHolder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() >= 4) {
                    ((FootViewHolder) viewHolder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) viewHolder).mTvLoad.setText(R.string.foot_end_text_show);
                } else {
                    ((FootViewHolder) viewHolder).mTvLoad.setVisibility(View.GONE);

                }
            } else {
                ((FootViewHolder) viewHolder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) viewHolder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) viewHolder).mTvLoad.setText("加载中...");
            }
        }

    }

    @Override
    public int getItemCount() {
        // The footer adds one row only when there are goods: an empty list yields 0 rows and no
        // footer, while 6 goods yield 7 rows with the footer at position 6. mList must not be null
        // here.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 6 goods, position 6 satisfies 6 + 1 == 7 and becomes the footer.
        if (position + 1 == getItemCount()) {  //最后一个，应该加载Footer
            return TYPE_FOOTER;
        }

        // Any level other than "0" uses the member layout, including levels for which
        // onBindViewHolder shows no member price; level must be non-null here.
        if (!level.equals("0")) {
            return TYPE_ITEM_GOLD;
        } else {
            return TYPE_ITEM;
        }


    }


    /**
     * Holds the footer's label and progress bar; ButterKnife.bind fills both fields through the
     * matching _ViewBinding class.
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

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;

        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;
        @BindView(R.id.item_shops_price_discount)
        TextView item_shops_price_discount;

        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Member card holder bound from item_my_gold_shops; beyond the plain card's views it carries
     * the member card icon and card price.
     */
    public static class ItemViewHolderGold extends RecyclerView.ViewHolder {
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;
        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;


        //标签
        @BindView(R.id.special_flowlayout)
        LinearLayout special_flowlayout;
        @BindView(R.id.llayout_gold_card)
        LinearLayout llayout_gold_card;
        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;
        @BindView(R.id.item_shops_card__price)
        TextView item_shops_card__price;
        @BindView(R.id.item_shops_price_up)
        TextView item_shops_price_up;

        @BindView(R.id.item_image_shop_gold_card)
        ImageView item_image_shop_gold_card;


        public ItemViewHolderGold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the text before the first literal occurrence of searchContent, the whole content
     * when it does not occur, and an empty string when either input is empty; callers use the
     * result's length as a span start.
     */
    public String splitNotNumber(String content, String searchContent) {
        if (!TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(content)) {
            // text before the first occurrence of searchContent, matched literally
            int index = content.indexOf(searchContent);
            return index >= 0 ? content.substring(0, index) : content;
        } else {
            return "";
        }
    }
}
