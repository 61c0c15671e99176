/*
 * Shows a limited-sale goods list in a RecyclerView that always ends with one footer row. A null
 * or empty list reports an empty-state row plus the footer, otherwise one item row per entry plus
 * the footer. Item rows turn the promotion's limit and sold quantities into remaining and sold
 * texts, a percentage bar, and a sold-out or buyable style. Both the row and its buy button open
 * the goods detail screen. The footer shows a spinner until setNomore(true), then shows an end
 * text for lists longer than three.
 */
package com.pritania.word.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.pritania.word.view.widget.TextProgress;

import java.util.List;

public class LimitedSaleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder. onCreateViewHolder treats
     * any value other than the first two as the footer.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private List<GoodsPromotionEntity.PromotionData.PromotionInfo> mList;
    /**
     * Set through setNomore and read only when the footer is bound. While it is false, the loading
     * spinner keeps showing.
     */
    private boolean mNoMore = false;
    private int screenWidth;
    /**
     * Half the screen width after taking 40 off, using integer division: a 1080 pixel screen gives
     * (1080 - 40) / 2 = 520.
     */
    private int width2;

    public LimitedSaleRecyclerAdapter(Context mContext, List<GoodsPromotionEntity.PromotionData.PromotionInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        this.width2 = (screenWidth - 40) / 2;
    }

    /**
     * Only stores the flag. It takes effect the next time the footer is bound, for example after
     * setHotData calls notifyDataSetChanged.
     */
    public void setNomore(boolean b) {
        mNoMore = b;
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer. A null or empty list still reports 2 rows, the
        // empty-state view at 0 and the footer at 1, while a list of 5 reports 6.
        return (mList == null || mList.size() == 0) ? 2 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 5 items, position 5 of 6 is the footer and
        // positions 0 to 4 map straight onto list indexes.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return (mList == null || mList.size() == 0) ? TYPE_EMPTY : TYPE_ITEM;

    }

    /**
     * 已抢光的状态
     */
    private void IsSaleAll(ItemViewHolder holder) {
        // Grays the title, price and counts, swaps in the gray button and bar drawables, fills the
        // bar to 100 and disables the button. IsNoSaleAll undoes each of these when a reused
        // holder is bound to a buyable item.
        int black_color = UIUtils.getResources().getColor(R.color.color_9a9a9a);
        holder.limitedsale_btn_buy.setBackgroundResource(R.drawable.round_group_buy_line_55);
        Drawable progressDrawable = UIUtils.getResources().getDrawable(R.drawable.bar_c2_color);
        holder.limitedsale_pb_num_progressbar.setProgressDrawable(progressDrawable);
        holder.limitedsale_txt_shop_title.setTextColor(black_color);

        holder.limitedsale_pb_num_progressbar.setProgress(100);
        holder.limitedsale_txt_had_buy_num.setTextColor(black_color);
        holder.txt_residue_num.setTextColor(black_color);
        holder.limitedsale_btn_buy.setClickable(false);
        holder.limitedsale_btn_buy.setEnabled(false);
        holder.limitedsale_txt_discount_price.setTextColor(black_color);
    }

    /**
     * Buyable with no limit shown: no sold-out marker, no counts and an empty bar.
     */
    private void IsNoLimit(ItemViewHolder holder_) {
        // Used when the item has no promotion or its limit quantity is null or empty, so none of
        // the counts worked out in onBindViewHolder apply.
        holder_.txt_shop_isnull.setVisibility(View.GONE);
        IsNoSaleAll(holder_);
        holder_.txt_residue_num.setText("");
        holder_.limitedsale_txt_had_buy_num.setText("");
        holder_.limitedsale_pb_num_progressbar.setProgress(0);
    }

    /**
     * 可购买状态
     */
    private void IsNoSaleAll(ItemViewHolder holder_) {
        // Restores every property IsSaleAll changes, because holders are reused across items and
        // the gray sold-out style would otherwise carry over.
        int title_color = UIUtils.getResources().getColor(R.color.color_242424);
        int had_sale_color = UIUtils.getResources().getColor(R.color.color_9a9a9a);
        int discount_color = UIUtils.getResources().getColor(R.color.color_01A48F);
        holder_.limitedsale_btn_buy.setBackgroundResource(R.drawable.round_group_green_3dp);
        Drawable progressDrawable = UIUtils.getResources().getDrawable(R.drawable.bar_color);
        holder_.limitedsale_pb_num_progressbar.setProgressDrawable(progressDrawable);
        holder_.limitedsale_btn_buy.setClickable(true);
        holder_.limitedsale_btn_buy.setEnabled(true);
        holder_.limitedsale_txt_shop_title.setTextColor(title_color);
        holder_.limitedsale_txt_had_buy_num.setTextColor(had_sale_color);
        // Uses the colors the remaining-count text had when the row was inflated, held by the
        // holder, rather than a fixed color resource.
        holder_.txt_residue_num.setTextColor(holder_.residue_colors);
        holder_.limitedsale_txt_discount_price.setTextColor(discount_color);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shows the no-data image and message when the list is empty, and the else branch hides
        // the layout if the list has entries.
        if (holder instanceof EmptyViewHolder) {
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).iv_click_show.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_blank_wushuju);
                ((EmptyViewHolder) holder).iv_click_show.setText("抱歉，暂无该类产品！");
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Position equals list index here because the footer comes after all items. A null
            // entry leaves the reused row's previous content in place.
            final GoodsPromotionEntity.PromotionData.PromotionInfo promotionInfo = mList.get(position);
            if (promotionInfo != null) {
                ((ItemViewHolder) holder).limitedsale_txt_shop_title.setText(promotionInfo.getGname());
                if (promotionInfo.getPromotion() != null) {
                    GoodsPromotionEntity.PromotionData.PromotionInfo.Promotion promotion = promotionInfo.getPromotion();
                    // An empty promotion price clears the text, so a reused row never keeps
                    // another item's price.
                    if (!TextUtils.isEmpty(promotion.getPromotion_price())) {
                        ((ItemViewHolder) holder).limitedsale_txt_discount_price.setText("¥" + promotion.getPromotion_price());
                    } else {
                        ((ItemViewHolder) holder).limitedsale_txt_discount_price.setText("");
                    }

                    ((ItemViewHolder) holder).limitedsale_txt_gone_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((ItemViewHolder) holder).limitedsale_txt_gone_price.getPaint().setAntiAlias(true);//抗锯齿
                    ((ItemViewHolder) holder).limitedsale_txt_gone_price.setText("¥" + promotion.getOrigin_price());
                    // Both quantities are parsed as ints and held as floats, and a missing sold
                    // quantity counts as 0. A non-numeric value throws NumberFormatException out
                    // of onBindViewHolder, since nothing here catches it.
                    if (!TextUtils.isEmpty(promotion.getLimit_qty())) {
                        float num = Integer.parseInt(promotion.getLimit_qty());
                        float count = 0;
                        if (!TextUtils.isEmpty(promotion.getSaled_qty())) {
                            count = Integer.parseInt(promotion.getSaled_qty());
                        }
                        // Only a remainder of exactly zero marks the item sold out. A limit of 20
                        // with 20 sold shows 剩余0件 and 已抢20件 in gray, with the button disabled.
                        if (num - count == 0) {
                            ((ItemViewHolder) holder).txt_shop_isnull.setVisibility(View.VISIBLE);
                            IsSaleAll((ItemViewHolder) holder);
                            ((ItemViewHolder) holder).limitedsale_btn_buy.setClickable(false);
                        } else {
                            ((ItemViewHolder) holder).txt_shop_isnull.setVisibility(View.GONE);
                            IsNoSaleAll((ItemViewHolder) holder);
                        }
                        ((ItemViewHolder) holder).txt_residue_num.setText("剩余" + ((int)(num - count)) + "件");
                        ((ItemViewHolder) holder).limitedsale_txt_had_buy_num.setText("已抢" + ((int)count) + "件");
                        if(num != 0){
                            ((ItemViewHolder) holder).limitedsale_pb_num_progressbar.setMax(100);
                            // The percentage sold is rounded to the nearest whole number, with
                            // ties going to even. A limit of 30 with 7 sold gives 7 / 30 * 100 =
                            // 23.33, shown as 23. A zero limit skips the division and shows an
                            // empty bar.
                            float progrees = count / num * 100;
                            ((ItemViewHolder) holder).limitedsale_pb_num_progressbar.setProgress((int) (Math.rint(progrees)));
                        }else{
                            ((ItemViewHolder) holder).limitedsale_pb_num_progressbar.setProgress(0);
                        }
                    } else {
                        // A null or empty limit quantity means no limit, so the row stays buyable
                        // and the counts are cleared.
                        IsNoLimit((ItemViewHolder) holder);
                    }
                } else {
                    IsNoLimit((ItemViewHolder) holder);
                }

                // Loads the goods image at 80 by 80 dp, converted to pixels.
                ImageUtils.initLoadingXiao210(mContext, promotionInfo.getGimg(), UIUtils.dp2px(80), UIUtils.dp2px(80), ((ItemViewHolder) holder).item_shops_image);
                ((ItemViewHolder) holder).ll_item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row and the buy button start the same detail screen, passing the
                        // goods id as a string under key_url. Both listeners are set again on each
                        // bind, replacing the ones from the row's previous item.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + promotionInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
                ((ItemViewHolder) holder).limitedsale_btn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + promotionInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });

            }
        } else if (holder instanceof FootViewHolder) {
            // Once no more data will come, the spinner is hidden, and the end text shows only for
            // more than three items, so a short list ends without a footer message. Until then the
            // footer reads 加载中... next to the spinner.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() > 3) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Inflates with the parent but without attaching, so the row takes its layout parameters
        // from the RecyclerView.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_limitedsale_layout, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    /**
     * Stores the given list reference as is and redraws every row. Passing null or an empty list
     * switches to the empty-state row.
     */
    public void setHotData(List<GoodsPromotionEntity.PromotionData.PromotionInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 空白布局
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are filled by ButterKnife.bind from the ids below, and onBindViewHolder sets the
         * image, the message and the visibility of the shown layout.
         */
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;
        @BindView(R.id.iv_click_show)
        TextView iv_click_show;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 头部布局
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 脚布局
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound from footer_recyclerview, and onBindViewHolder toggles the text and the spinner
         * according to mNoMore.
         */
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
     * 限购专区列表
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.limitedsale_item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.limitedsale_txt_shop_title)
        TextView limitedsale_txt_shop_title;
        @BindView(R.id.limitedsale_txt_discount_price)
        TextView limitedsale_txt_discount_price;
        @BindView(R.id.limitedsale_txt_gone_price)
        TextView limitedsale_txt_gone_price;
        @BindView(R.id.limitedsale_pb_num_progressbar)
        TextProgress limitedsale_pb_num_progressbar;
        @BindView(R.id.txt_residue_num)
        TextView txt_residue_num;
        @BindView(R.id.limitedsale_txt_had_buy_num)
        TextView limitedsale_txt_had_buy_num;
        @BindView(R.id.limitedsale_btn_buy)
        Button limitedsale_btn_buy;
        @BindView(R.id.ll_item_layout)
        RelativeLayout ll_item_layout;
        @BindView(R.id.txt_shop_isnull)
        TextView txt_shop_isnull;
        /**
         * The remaining-count text's colors as inflated. They are read after binding, so
         * txt_residue_num is already set.
         */
        ColorStateList residue_colors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            residue_colors = txt_residue_num.getTextColors();
        }
    }
}
