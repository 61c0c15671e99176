/*
 * Shows a list of promotion goods in a RecyclerView, followed by one footer row that reports
 * either loading or the end of the list. The caller sets the display mode with setType and the
 * end-of-data flag with setNomore, and swaps the data with setHotData, which redraws every row.
 * getItemCount and getItemViewType put the footer at the last position. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills either an item from mList or the
 * footer. Tapping an item opens GoodsDetailActivity for that good.
 */
package com.pritania.word.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.GoodsPromotionEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;

import java.util.List;

public class ClassificationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items shown in order. If this is null the adapter shows no rows at all, not even the footer.
     */
    private List<GoodsPromotionEntity.PromotionData.PromotionInfo> mList;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    /**
     * When true, the footer hides its spinner and shows the end text only for lists with more than
     * six items.
     */
    private boolean mNoMore = false;
    /**
     * width2 is the side of each square product image, half of the screen width less 40. For
     * example, 1080 gives (1080 - 40) / 2 = 520.
     */
    private int screenWidth, width2;
    /**
     * Display mode compared with "3" on each item bind. It must be set through setType before any
     * item binds, because equals is called on it directly.
     */
    private String type_view;

    public ClassificationRecyclerAdapter(Context mContext, List<GoodsPromotionEntity.PromotionData.PromotionInfo> list) {
        this.mContext = mContext;
        this.mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        width2 = (screenWidth - 40) / 2;
    }

    public void setNomore(boolean noMore) {
        this.mNoMore = noMore;
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer: 10 items give 11 rows, an empty list gives 1 row (footer
        // only), and a null list gives 0.
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, for example position 10 of 11 rows. Every other
        // position is an item whose index matches mList.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final GoodsPromotionEntity.PromotionData.PromotionInfo promotionInfo = mList.get(position);
            if (promotionInfo != null) {
                ((ItemViewHolder) holder).item_discount_price.setText("");
                ((ItemViewHolder) holder).item_discount.setText("");
                if (promotionInfo.getPromotion() != null) {
                    GoodsPromotionEntity.PromotionData.PromotionInfo.Promotion promotion = promotionInfo.getPromotion();
                    // Mode "3" shows the original price struck through and the discount label. Any
                    // other mode hides both and centers the name and the promotion price.
                    if (type_view.equals("3")) {
                        ((ItemViewHolder) holder).item_shops_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        ((ItemViewHolder) holder).item_shops_price.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(promotion.getOrigin_price())) {
                            ((ItemViewHolder) holder).item_shops_price.setText("\u00a5" + promotion.getOrigin_price());
                        } else {
                            ((ItemViewHolder) holder).item_shops_price.setText("");
                        }
                        ((ItemViewHolder) holder).item_discount.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holder).item_shops_content.setGravity(Gravity.CENTER);
                        ((ItemViewHolder) holder).item_discount_price.setGravity(Gravity.CENTER);
                        // New WRAP_CONTENT params with CENTER_IN_PARENT replace the promotion
                        // price's params. This requires the price view's parent to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        ((ItemViewHolder) holder).item_discount_price.setLayoutParams(params);
                        ((ItemViewHolder) holder).item_shops_price.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).item_discount.setVisibility(View.GONE);
                    }
                    // An empty price or label keeps the text cleared above, so a missing promotion
                    // price shows a blank field rather than a lone ¥.
                    if (!TextUtils.isEmpty(promotion.getPromotion_price())) {
                        ((ItemViewHolder) holder).item_discount_price.setText("\u00a5" + promotion.getPromotion_price());
                    }
                    if (!TextUtils.isEmpty(promotion.getDiscount_label())) {
                        ((ItemViewHolder) holder).item_discount.setText("" + promotion.getDiscount_label());
                    }
                }
                ((ItemViewHolder) holder).item_shops_content.setText(promotionInfo.getGname());
                // The image is resized to a width2 square on every bind, so its size follows the
                // screen width rather than the layout file.
                ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).item_shops_image.getLayoutParams();
                mParamImage.width = width2;
                mParamImage.height = width2;
                ((ItemViewHolder) holder).item_shops_image.setLayoutParams(mParamImage);
                // The loader gets getGimg() with a 165dp target size, separate from the width2
                // size the view is shown at.
                ImageUtils.initLoadingXiao210(mContext, promotionInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((ItemViewHolder) holder).item_shops_image);

                ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // The goods id is turned into a string and passed under the key "key_url".
                        intent.putExtra("key_url", "" + promotionInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
            }

        } else if (holder instanceof FootViewHolder) {
            // With no more data the spinner hides, and the end text shows only when the list has
            // more than 6 items. For example, 7 items show it, while 6 hide the footer text
            // entirely.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                //数据全部加载完毕，显示没有更多引导
                if (mList != null && mList.size() > 6) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }

            } else {
                //显示正在加载更多
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops_classifacation, parent, false);
            holder = new ItemViewHolder(headView);
        } else {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(footView);
        }
        return holder;
    }

    /**
     * Replaces the list reference itself and redraws all rows. The footer flag is left unchanged,
     * and a null list removes every row, including the footer.
     */
    public void setHotData(List<GoodsPromotionEntity.PromotionData.PromotionInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Footer row. ButterKnife.bind in the constructor fills its two views, and onBindViewHolder
     * toggles them.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item row holding the clickable layout_item_shops_name, the image, the name text from
     * getGname, the original price, the promotion price and the discount label.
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
        @BindView(R.id.item_discount_price)
        TextView item_discount_price;
        @BindView(R.id.item_discount)
        TextView item_discount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the mode read on each item bind. Changing it does not refresh rows already shown.
     */
    public void setType(String type_view) {
        this.type_view = type_view;
    }
}
