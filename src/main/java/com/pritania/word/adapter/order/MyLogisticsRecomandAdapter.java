/*
 * Drives a RecyclerView that shows a logistics header, a list of recommended products and a
 * loading footer. Row 0 is the header, filled from the company and tracking number given to
 * setLogististicInfo and from a view handed in through setView. Rows 1 to mList.size() map to
 * mList index position - 1, and the last row is the footer. The user level read from shared
 * preferences decides for each product row between a plain cell and a member-price cell that adds
 * a silver or gold card price. Setters only store data; setData and setList are the only ones that
 * refresh the list themselves.
 */
package com.pritania.word.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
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
import com.pritania.word.adapter.shopcar.ShopCarAdapter;
import com.pritania.word.bean.HotGoodsEntity;
import com.pritania.word.bean.LogististicDetailEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.ShoppingCartBean;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLogisticsRecomandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType. TYPE_HEAD is picked only for row 0 and TYPE_FOOTER
     * only for the last row.
     */
    private final static int TYPE_HEAD = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;
    private final static int TYPE_ITEM_GOLD = 3;
    /**
     * User level from SharePreferceUtils, re-read in setHotData. "0" selects plain product cells
     * and any other value selects member-price cells; "1" and "2" choose silver or gold card
     * prices.
     */
    private String level;
    private Context mContext;
    /**
     * When true, the footer shows the end text instead of the spinner. It is read only when the
     * footer is bound.
     */
    private boolean mNoMore = false;
    List<ShoppingCartBean> myData_belist = new ArrayList<>();
    private boolean allSelect = false;
    private int screenWidth, width3, width2;
    private Activity context;
    private LinearLayout view;

    private ShopCarAdapter adapter;
    private HotGoodsEntity.HotGoodsData hotGoodsData;
    private List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> mList;
    private LogististicDetailEntity.LogististicData logististicInfo;
    private List<LogististicDetailEntity.LogististicData.LogististicInfo> logististicInfoList;
    private GridLayoutManager gridLayoutManager;

    /**
     * This constructor takes every context it needs from act. The mContext parameter is not read,
     * and the Activity field context stays unset.
     */
    public MyLogisticsRecomandAdapter(Activity act,Context mContext, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> myGoodsInfo,
          HotGoodsEntity.HotGoodsData hotGoodsData ) {
        this.mContext = act;
        mList=myGoodsInfo;
        this.hotGoodsData = hotGoodsData;
        this.level= SharePreferceUtils.getUser_level(act);
        screenWidth = UIManagerUtils.getWindowWidth(act);
        // Example: on a 1080 px wide window, width2 = (1080 - 40) / 2 = 520 and width3 = 1080 / 3
        // - 10 = 350, with integer division dropping any remainder.
        width2 = (screenWidth - 40) / 2;
        width3 = screenWidth / 3 - 10;
    }
    /**
     * Same setup as the other constructor, but it also keeps the Activity in context.
     */
    public MyLogisticsRecomandAdapter(Activity mContext, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> myGoodsInfo,
                                      HotGoodsEntity.HotGoodsData hotGoodsData ) {
        this.mContext = mContext;
        this.context = mContext;
        mList=myGoodsInfo;
        this.hotGoodsData = hotGoodsData;
        this.level= SharePreferceUtils.getUser_level(mContext);
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        width2 = (screenWidth - 40) / 2;
        width3 = screenWidth / 3 - 10;
    }

    /**
     * Swaps the product list and re-reads the level without notifying. Callers must call
     * notifyDataSetChanged so the row count and view types follow the new list and level.
     */
    public void setHotData(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> myGoodsInfo){
        mList=myGoodsInfo;
        this.level= SharePreferceUtils.getUser_level(mContext);
    }


    /**
     * Stores the hot goods data and refreshes all rows. The row count does not depend on it, since
     * getItemCount returns 2 for an empty list whether or not it is set.
     */
    public void setData(HotGoodsEntity.HotGoodsData hotGoodsData) {
        this.hotGoodsData = hotGoodsData;
        notifyDataSetChanged();

    }


    /**
     * Takes effect only when the footer is next bound, so callers refresh the footer after calling
     * it.
     */
    public void setNomore(boolean nomore) {
        mNoMore = nomore;
    }

    /**
     * Chooses the layout by view type. Any type other than head, gold or footer falls through to
     * the plain product cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEAD) {
            // Inflating with a null root drops the layout params of the header layout's root
            // element, so the RecyclerView supplies default params for this row.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_logistics_detail_header, null);

            vh = new CommonViewHolder(view);
        } else if(viewType==TYPE_ITEM_GOLD){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            vh = new ItemViewHolderGold(view);
        }else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            vh = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            vh = new ItemViewHolder(view);
        }


        return vh;


    }

    /**
     * Binds by holder class rather than by view type. Product rows read mList at position - 1
     * because row 0 is the header.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            // The company and tracking number are written only when non-empty, so a recycled
            // header keeps whatever text it showed before.
            if(logististicInfo!=null){
                if(!TextUtils.isEmpty(logististicInfo.getCop())){
                    ((CommonViewHolder) holder).tv_logistic_compation.setText(""+logististicInfo.getCop());
                }

                if(!TextUtils.isEmpty(logististicInfo.getNu())){
                    ((CommonViewHolder) holder).tv_logistic_order.setText(""+logististicInfo.getNu());
                }
            }
            // removeAllViews first detaches the supplied view if this container already holds it.
            // This keeps a repeated header bind from adding it twice or hitting the error Android
            // raises when a view is given a second parent.
            if(view!=null){
                ((CommonViewHolder) holder).llinear_logistics.removeAllViews();
                ((CommonViewHolder) holder).llinear_logistics.addView(view);
            }

        }else   if (holder instanceof ItemViewHolder) {

            // Position 1 maps to index 0. The final keyword keeps goodsInfo reachable from the
            // click listener below.
            final   MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo=mList.get(position -1);
            if(goodsInfo!=null){
                // Building fresh params on every bind replaces whatever margins the recycled cell
                // had.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                //奇数位置的Item左边18dp，右边6dp
                //偶数位置的Item左边6dp，右边18dp
                if (mList.size() != 0) {
                    // The first product sits at odd position 1 and gets a left margin of 18 dp and
                    // a right margin of 6 dp. The second, at position 2, gets left 6 dp and right
                    // 18 dp, so neighbouring cells mirror each other. Every cell gets an 18 dp top
                    // margin.
                    if (position % 2 == 0) {
                        layoutParams.setMargins(UIUtils.dp2px(6), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        layoutParams.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(6), 0);
                    }

                }
                ((ItemViewHolder) holder).layout_item_shops_name.setLayoutParams(layoutParams);
                ((ItemViewHolder) holder).item_shops_content.setText(goodsInfo.getGname());
                // An empty price clears the previous text.
                if(!TextUtils.isEmpty(goodsInfo.getGprice())){
                    ((ItemViewHolder) holder).item_shops_price.setText("¥"+goodsInfo.getGprice());
                }else {
                    ((ItemViewHolder) holder).item_shops_price.setText("");
                }

                //优惠
                if(goodsInfo.getPromotion()!=null&& !TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())){
                    ((ItemViewHolder) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.GONE);
                    // When a promotion label is present and the origin price is non-empty, the
                    // price is replaced with the promotion price and the origin price is shown
                    // struck through. setFlags sets the paint flags to exactly strike-through plus
                    // anti-aliasing, clearing any others.
                    if(!TextUtils.isEmpty(goodsInfo.getPromotion().getOrigin_price())){
                        ((ItemViewHolder) holder).item_shops_price.setText("¥"+goodsInfo.getPromotion().getPromotion_price());
                        ((ItemViewHolder) holder).item_shops_price_discount.setText("¥"+goodsInfo.getPromotion().getOrigin_price());
                        ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }else{
                        ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    }

                }else {
                    ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).item_shop_label.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }
                // Loads the product image into the cell, passing 165 dp converted to pixels for
                // both width and height.
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((ItemViewHolder) holder).item_shops_image);
                ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods detail screen, passing the goods id as a string under
                        // key_url. This works because both constructors set mContext to an
                        // Activity.
                        Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url",""+goodsInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });

            }
        }else   if (holder instanceof ItemViewHolderGold) {

            // The member-price cell reads its product the same way, at position - 1, and uses the
            // same mirrored margins as the plain cell.
            final   MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo=mList.get(position -1);
            if(goodsInfo!=null){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                //奇数位置的Item左边18dp，右边6dp
                //偶数位置的Item左边6dp，右边18dp
                if (mList.size() != 0) {
                    if (position % 2 == 0) {
                        layoutParams.setMargins(UIUtils.dp2px(6), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        layoutParams.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(6), 0);
                    }

                }
                ((ItemViewHolderGold) holder).layout_item_shops_name.setLayoutParams(layoutParams);
                // The price is drawn in color_01A48F and shrinks to 12 sp when its string is
                // longer than 7 characters. For example, "12345.67" has 8 characters and gets 12
                // sp, while "999.00" has 6 and keeps 14 sp. Sizes are set in pixels from dimension
                // resources, which already include the sp scaling.
                if(!TextUtils.isEmpty(goodsInfo.getGprice())){
                    ((ItemViewHolderGold) holder).item_shops_price.setText("¥"+goodsInfo.getGprice());
                    ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                    if(goodsInfo.getGprice().length()>7){
                        ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    }else{
                        ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));

                    }
                }else {
                    ((ItemViewHolderGold) holder).item_shops_price.setText("");
                }

                //优惠
                if(goodsInfo.getPromotion()!=null&& !TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())){
                    ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.GONE);
                }else {
                    ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }

                // The card price shows only for level "1" with a silver price, or level "2" with a
                // gold price, that is non-empty and not the string "0". Every other case,
                // including any other level, hides both the card icon and the card price.
                if( level.equals("1")){//白银会员
                    if(!TextUtils.isEmpty(goodsInfo.getSilver_price())&&!goodsInfo.getSilver_price().equals("0")){
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥"+goodsInfo.getSilver_price());
                        // Same 7-character cutoff as the main price, so a long card price drops to
                        // 12 sp.
                        if(goodsInfo.getSilver_price().length()>7){
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        }else{
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));

                        }
                    }else{
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }

                }else  if( level.equals("2")){//黄金会员
                    if(!TextUtils.isEmpty(goodsInfo.getGold_price())&&!goodsInfo.getGold_price().equals("0")){
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                        if(goodsInfo.getGold_price().length()>7){
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        }else{
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));

                        }
                        ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥"+goodsInfo.getGold_price());
                    } else{
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);

                    }
                }else{
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);

                }
                ((ItemViewHolderGold) holder).item_shops_content.setText(goodsInfo.getGname());
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((ItemViewHolderGold) holder).item_shops_image);
                ((ItemViewHolderGold) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same navigation as the plain cell, so both cell types open the same
                        // detail screen for a given goods id.
                        Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url",""+goodsInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });

            }
        } else if (holder instanceof FootViewHolder) {
            // Sets both the spinner and the text in each state, since a recycled footer may still
            // carry the other state's visibility and text.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }


    }

    /**
     * Always at least 2 rows, the header and the footer, even with no products. hotGoodsData does
     * not change the count, since both branches return 2. Three products give 5 rows: header,
     * three items, footer.
     */
    @Override
    public int getItemCount() {

        if (mList == null || mList.size() == 0) {
            if (hotGoodsData != null) {
                return 2;
            } else {
                return 2;
            }
        } else {
            return mList.size() + 2;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so the last row is always the footer; with an empty list
        // that is position 1.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        if(position==0){
            return TYPE_HEAD;
        }
        // Every product row takes the member-price cell unless level is exactly "0". The level is
        // the one read at construction or in the last setHotData call.
        if(!level.equals("0")){
            return TYPE_ITEM_GOLD;
        }
        return TYPE_ITEM;
    }


    /**
     * Footer holder. Its fields are filled by ButterKnife.bind, which finds this class's binding
     * class by name.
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

    /**
     * Member-price product holder. bind fills every annotated field from the item_my_gold_shops
     * layout and throws if any of them is missing.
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
     * Plain product holder, used when level is "0". Unlike the member-price holder, it has the
     * struck-through discount view.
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder. It is declared as an inner class, so each instance holds a reference to its
     * adapter.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llinear_logistics)
        LinearLayout llinear_logistics;
        @BindView(R.id.tv_logistic_compation)
        TextView tv_logistic_compation;
        @BindView(R.id.tv_logistic_order)
        TextView tv_logistic_order;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the shopping cart list and refreshes every row.
     */
    public void setList(List<ShoppingCartBean> data) {
        this.myData_belist = data;
        notifyDataSetChanged();
    }

    /**
     * Stored without a refresh. The header shows it only when row 0 is next bound, so call this
     * before the adapter is attached or notify afterwards.
     */
    public void setLogististicInfo(LogististicDetailEntity.LogististicData logististicInfo) {
        this.logististicInfo = logististicInfo;
    }

    /**
     * Stores the list without refreshing any row.
     */
    public void setLogististicInfoList(List<LogististicDetailEntity.LogististicData.LogististicInfo> logististicInfoList) {
        this.logististicInfoList = logististicInfoList;
    }

    /**
     * The given view is moved into the header's container on the next header bind. Like the other
     * plain setters, it triggers no refresh itself.
     */
    public void setView(LinearLayout view) {
        this.view = view;
    }
}
