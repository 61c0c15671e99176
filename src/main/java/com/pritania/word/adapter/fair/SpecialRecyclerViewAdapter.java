/*
 * Feeds a RecyclerView with one topic page: a header row built from a Subject.SubjectInfo, one row
 * per Subject.SubjectGoods, and a final footer row. setData supplies both the goods list and the
 * header info, re-reads the stored user level and redraws every row. getItemViewType picks the row
 * kind from the position and the level, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder then fills the row, mapping adapter position p to list index p - 1
 * because the header takes position 0. Tapping a goods row opens GoodsDetailActivity for that
 * goods id.
 */
package com.pritania.word.adapter.fair;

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
import com.pritania.word.bean.Subject;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;

import java.util.List;

public class SpecialRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kind codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM_GOLD= 3;
    private boolean mNoMore = false;
    /**
     * Holds the caller's list object itself, not a copy, so later changes to that list appear on
     * the next bind or notify.
     */
    private List<Subject.SubjectGoods> mList;
    private Context mContext;
    private int screenWidth;
    private int width2;
    /**
     * User level string from shared preferences. "0" selects the plain row, any other value the
     * card-price row, and inside that row "1" and "2" choose silver or gold pricing.
     */
    private String level;
    /**
     * Stays null until setData is called. With an empty list, getItemCount uses this to decide
     * between two rows and none.
     */
    Subject.SubjectInfo subjectInfo;


    public SpecialRecyclerViewAdapter(Context mContext, List<Subject.SubjectGoods> list) {
        this.mContext = mContext;
        mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        width2=(screenWidth-30)/2;
        // Read once here and again in setData only, so a level change reaches row types and prices
        // on the next setData.
        level=SharePreferceUtils.getUser_level(mContext);
    }

    public void setData(List<Subject.SubjectGoods> list, Subject.SubjectInfo subjectInfo) {
        mList = list;
        this.subjectInfo=subjectInfo;
        level=SharePreferceUtils.getUser_level(mContext);
        // Rebinds every row, so view types are recomputed against the freshly read level.
        notifyDataSetChanged();
    }


    public void setNomore(boolean b){
        mNoMore=b;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any viewType other than head, item or gold falls through to the footer layout.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_special_header, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new ItemViewHolder(view);
        }else if (viewType==TYPE_ITEM_GOLD){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            holder = new ItemViewHolderGold(view);

        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            // Empty name, view-count or intro leaves whatever text the view already held. An empty
            // banner URL instead hides the image view.
            if (!TextUtils.isEmpty(subjectInfo.getSubject_name())){
                ((HeadViewHolder) holder).tv_special_name.setText(subjectInfo.getSubject_name());
            }
            if (!TextUtils.isEmpty(subjectInfo.getBg_img())){
                ImageUtils.initLoadingHomeBanner(mContext,subjectInfo.getBg_img(),((HeadViewHolder) holder).image_special);
            }else {
                ((HeadViewHolder) holder).image_special.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subjectInfo.getView_count())){
                // The shown count is the stored count plus one, e.g. a stored "41" is displayed as
                // "42".
                int num=Integer.parseInt(subjectInfo.getView_count())+1;
                ((HeadViewHolder) holder).tv_special_view.setText(num+"");
            }
            if (!TextUtils.isEmpty(subjectInfo.getSubject_intro())){
                // Blank lines are first collapsed, then each break gets an extra newline, e.g.
                // "a\r\n\r\nb" becomes "a\r\nb" and then "a\r\n\nb".
                String str_temp=subjectInfo.getSubject_intro().replace("\r\n\r\n","\r\n");
                ((HeadViewHolder) holder).tv_special_content.setText(str_temp.replace("\r\n","\r\n\n"));
            }

        }else if (holder instanceof ItemViewHolder) {
            // With no goods the row is left with its previous content and no click listener is
            // reset.
            if (mList == null || mList.size()==0) {
                return;
            }
            // Position 0 is the header, so position 1 shows mList[0] and position n shows mList[n
            // - 1].
            final Subject.SubjectGoods forumImageInfo = mList.get(position - 1);
            if (forumImageInfo == null) {
                return;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (mList.size()!=0){
                // Even positions get left 10dp and right 18dp, odd positions left 18dp and no
                // right margin. Position 1 (mList[0]) gets left 18dp, position 2 (mList[1]) left
                // 10dp and right 18dp, and both get 18dp on top.
                if (position % 2 == 0) {
                    lp.setMargins(UIUtils.dp2px(10), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                } else {
                    lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), 0, 0);
                }
            }
            ((ItemViewHolder) holder).layout_item_shops_name.setLayoutParams(lp);

            ((ItemViewHolder) holder).item_shops_content.setText(forumImageInfo.getGname());
            // An empty price blanks the view, so a recycled row does not keep another item's
            // price.
            if (!TextUtils.isEmpty(forumImageInfo.getGprice())){
                ((ItemViewHolder) holder).item_shops_price.setText("¥"+forumImageInfo.getGprice());
            }else {
                ((ItemViewHolder) holder).item_shops_price.setText("");
            }

            // A promotion label replaces the plain label view. Without a promotion the label view
            // returns and the original-price view is hidden.
            if (forumImageInfo.getPromotion() != null && !TextUtils.isEmpty(forumImageInfo.getPromotion().getPromotion_label())){
                ((ItemViewHolder) holder).item_shop_label .setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).item_shop_label .setText(forumImageInfo.getPromotion().getPromotion_label());
                ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.GONE);
                // With an original price, the main price shows the promotion price and the
                // original price appears beside it. setFlags replaces all paint flags with
                // strike-through plus anti-alias.
                if (!TextUtils.isEmpty(forumImageInfo.getPromotion().getOrigin_price())){
                    ((ItemViewHolder) holder).item_shops_price .setText("¥"+forumImageInfo.getPromotion().getPromotion_price());
                    ((ItemViewHolder) holder).item_shops_price_discount.setText("¥"+forumImageInfo.getPromotion().getOrigin_price());
                    ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }else {
                    ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                }
            }else {
                ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                ((ItemViewHolder) holder).item_shop_label .setVisibility(View.GONE);
                ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder) holder).item_shops_image.getLayoutParams();
            // The goods image is requested through ImageUtils with width and height both 165dp
            // converted to pixels.
            ImageUtils.initLoadingXiaoShow(mContext, forumImageInfo.getGimg(),UIUtils.dp2px(165),UIUtils.dp2px(165), ((ItemViewHolder) holder).item_shops_image);
            ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The goods id is passed as a string under "key_url", and string concatenation
                    // turns a null id into "null".
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("key_url", "" + forumImageInfo.getGoods_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof ItemViewHolderGold){
            // Same early exits and index mapping as the plain row: no goods or a null entry leaves
            // the row as it was.
            if (mList==null || mList.size()==0){
                return;
            }
            final Subject.SubjectGoods forumImageInfo=mList.get(position-1);
            if (forumImageInfo==null){
                return;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (mList.size()!=0){
                // Margins follow the plain row, e.g. position 3 (mList[2]) is odd and gets left
                // 18dp, right 0.
                if (position % 2 == 0) {
                    lp.setMargins(UIUtils.dp2px(10), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                } else {
                    lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), 0, 0);
                }
            }
            ((ItemViewHolderGold) holder).layout_item_shops_name.setLayoutParams(lp);

            ((ItemViewHolderGold) holder).item_shops_content.setText(forumImageInfo.getGname());
            // The price color is set here and again below the label block, since the level
            // handling may grey it.
            if (!TextUtils.isEmpty(forumImageInfo.getGprice())){
                ((ItemViewHolderGold) holder).item_shops_price.setText("¥"+ forumImageInfo.getGprice());
                ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                // Prices longer than seven characters drop to 12sp, e.g. "12345.00" (8 chars) uses
                // 12sp and "999.00" uses 14sp. getDimension already returns pixels, hence
                // COMPLEX_UNIT_PX.
                if (forumImageInfo.getGprice().length()>7){
                    ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                }else {
                    ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                }
            }else {
                ((ItemViewHolderGold) holder).item_shops_price.setText("");
            }

            // Only the labels change with a promotion in this row. No promotion price or original
            // price is shown.
            if (forumImageInfo.getPromotion() != null && !TextUtils.isEmpty(forumImageInfo.getPromotion().getPromotion_label())){
                ((ItemViewHolderGold) holder).item_shop_label .setVisibility(View.VISIBLE);
                ((ItemViewHolderGold) holder).item_shop_label .setText(forumImageInfo.getPromotion().getPromotion_label());
                ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.GONE);
            }else {
                ((ItemViewHolderGold) holder).item_shop_label .setVisibility(View.GONE);
                ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.VISIBLE);
            }

            // Level "1" shows the silver price with the silver-card icon, and level "2" shows the
            // gold price with the gold-card icon. Whenever a card price is shown, the normal
            // price is greyed and struck through.
            ((ItemViewHolderGold) holder).item_shops_price.getPaint().setFlags(((ItemViewHolderGold) holder).item_shops_price.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
            // The strike-through flag is cleared and the color reset above before this check
            // because holders are recycled. A row that showed a card price keeps its struck, grey
            // paint otherwise.
            if (level.equals("1")){
                // An empty silver price or exactly "0" counts as no card price, so the card icon
                // and card price are hidden and the normal price stays unstruck.
                if (!TextUtils.isEmpty(forumImageInfo.getSilver_price()) && !forumImageInfo.getSilver_price().equals("0")){
                    ((ItemViewHolderGold) holder).item_shops_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_9a9a9a));
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥"+ forumImageInfo.getSilver_price());

                    // The same seven-character size rule as the normal price applies to the card
                    // price.
                    if (forumImageInfo.getSilver_price().length()>7){
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    }else {
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                    }
                }else {
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                }
            }else if (level.equals("2")){
                // Gold pricing mirrors silver, treating an empty value or "0" as absent, with the
                // gold-card icon instead.
                if (!TextUtils.isEmpty(forumImageInfo.getGold_price()) && !forumImageInfo.getGold_price().equals("0")){
                    ((ItemViewHolderGold) holder).item_shops_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_9a9a9a));
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                    if (forumImageInfo.getGold_price().length()>7){
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    }else {
                        ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                    }
                    ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥"+ forumImageInfo.getGold_price());
                }else {
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                }
            }else {
                ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
            }

            ((ItemViewHolderGold) holder).item_shops_image.getLayoutParams();

            // The image request and click handling match the plain row.
            ImageUtils.initLoadingXiaoShow(mContext, forumImageInfo.getGimg(),UIUtils.dp2px(165),UIUtils.dp2px(165), ((ItemViewHolderGold) holder).item_shops_image);
            ((ItemViewHolderGold) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                    // The goods id goes out as a string under "key_url", as in the plain row.
                    intent.putExtra("key_url",forumImageInfo.getGoods_id()+"");
                    mContext.startActivity(intent);
                }
            });
        }else if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
            ((FootViewHolder) holder).mTvLoad.setText("");

        }
    }

    @Override
    public int getItemCount() {
        // With 5 goods the count is 7: header at 0, goods at 1 to 5, footer at 6. An empty or null
        // list gives 2 (header and footer) once subjectInfo is set, otherwise 0.
        return mList != null && mList.size()!=0 ? mList.size() + 2 :subjectInfo!=null ?2: 0;
    }

    // Last position is the footer, first the header; any level other than "0" uses the card-price layout
    @Override
    public int getItemViewType(int position) {
        // The footer test runs first. With 7 rows, position 6 is the footer, 0 the header, and 1
        // to 5 are goods rows. With 2 rows, position 0 is the header and 1 the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : position == 0 ? TYPE_HEAD :!level.equals("0") ? TYPE_ITEM_GOLD : TYPE_ITEM;
    }

    /**
     * Header row holder whose four views are read in the TYPE_HEAD branch of onBindViewHolder.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_special_name)
        TextView tv_special_name;
        @BindView(R.id.tv_special_view)
        TextView tv_special_view;
        @BindView(R.id.image_special)
        ImageView image_special;
        @BindView(R.id.tv_special_content)
        TextView tv_special_content;
        public HeadViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. They stay null if this is skipped, and
            // onBindViewHolder would fail on first use.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row holder. Its text and progress bar are cleared on every bind.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            // Binds the load text and progress bar before the holder is handed to
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain-price goods row, created for level "0". Its discount view shows the struck-through
     * original price of a promotion.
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
            // Binds all seven fields, so every view read in the TYPE_ITEM branch is set before
            // binding.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Card-price goods row, created for any level other than "0". It holds the card icon and card
     * price that the level branches show or hide.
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
            // Binds all eleven fields, including views that onBindViewHolder does not touch.
            ButterKnife.bind(this, itemView);
        }

    }
}
