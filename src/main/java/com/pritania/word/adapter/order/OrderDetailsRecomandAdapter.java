/*
 * Feeds an order-details RecyclerView with three row kinds: position 0 is a header that hosts a
 * caller-supplied view plus an order-status area with an optional payment countdown, the last
 * position is a load-more footer, and every position between shows one entry of mList as a goods
 * card. Which card layout a goods row uses depends on the membership level read from
 * SharePreferceUtils, so getItemViewType and onBindViewHolder both rely on level. Callers pass
 * state through setters (header view, status type, order type, deadline, list, footer flag). Only
 * setData and setList call notifyDataSetChanged, so after any other setter the caller has to
 * trigger a refresh. The header countdown is stopped when the header leaves the window and
 * restarted from the stored deadline when it returns.
 */
package com.pritania.word.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.HotGoodsEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.ShoppingCartBean;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsRecomandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when the footer binds: true shows the end-of-list text and hides the spinner.
     */
    private boolean mNoMore = false;

    List<ShoppingCartBean> myData_belist = new ArrayList<>();
    private Context mContext;
    /**
     * Same Activity as mContext; both are set from the single constructor argument.
     */
    private Activity context;
    /**
     * Goods shown between header and footer; row position p reads index p - 1, and a null or empty
     * list leaves just the header and the footer.
     */
    private List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> mList;
    private HotGoodsEntity.HotGoodsData hotGoodsData;

    private int screenWidth;
    private int width2;
    private int width3;

    /**
     * Row kinds: TYPE_HEAD is position 0 only, TYPE_FOOTER is the last position, and TYPE_ITEM or
     * TYPE_ITEM_GOLD covers everything between, chosen from level.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM_GOLD = 3;

    /**
     * time_s is an absolute deadline in epoch milliseconds and time_s2 the raw remaining duration
     * passed to setTime_s; both stay 0 until that method is called.
     */
    private long time_s, time_s2;
    /**
     * Membership level string compared with "0", "1" and "2"; it is read in the constructor and in
     * setHotData only.
     */
    private String level;

    private View headview;
    /**
     * Order status code: "1" drives the countdown branch, "2" to "7" each pick a status text and
     * icon, and any other value leaves the header status untouched.
     */
    private String type;
    /**
     * Only the value "4" makes the header reformat its countdown by the remaining duration.
     */
    private String orderType;
    private CountdownView.OnCountdownEndListener countDownViewListenner;
    /**
     * One builder reused across every header bind; options set in one branch stay set for later
     * builds unless another branch overwrites them.
     */
    private final DynamicConfig.Builder dynamicConfigBuilder;

    /**
     * The Activity argument is stored twice, and level is read at once because getItemViewType
     * needs it as soon as RecyclerView asks for row types.
     */
    public OrderDetailsRecomandAdapter(Activity mContext, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list, HotGoodsEntity.HotGoodsData hotGoodsData) {
        this.mContext = mContext;
        this.context = mContext;
        this.mList = list;
        this.hotGoodsData = hotGoodsData;
        level = SharePreferceUtils.getUser_level(mContext);
        //初始化界面
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        //初始化图片宽
        width2 = (screenWidth - 40) / 2;
        // With a 1080-pixel-wide window, width2 above is (1080 - 40) / 2 = 520 and this is 1080 /
        // 3 - 10 = 350; integer division drops any remainder.
        width3 = screenWidth / 3 - 10;
        dynamicConfigBuilder = new DynamicConfig.Builder();
        // Default format: days, hours and minutes with suffixes, no seconds or milliseconds.
        // Nothing is shown here; the format only takes effect when a later bind with orderType "4"
        // and at least 25 hours left calls build on this builder.
        dynamicConfigBuilder.setTimeTextSize(12)
                .setTimeTextColor(0xfffbfffe)
                .setTimeTextBold(true)
                .setSuffixTextColor(0xfffbfffe)
                .setSuffixTextSize(12)
                .setSuffixTextBold(true)
                .setSuffixDay("天")
                .setSuffixHour("小时")
                .setSuffixMinute("分将自动关闭")
                .setSuffixGravity(0 * 1)
                .setShowDay(true)
                .setShowHour(true)
                .setShowMinute(true)
                .setShowSecond(false)
                .setShowMillisecond(false);
    }

    /**
     * Turns a remaining duration into a deadline so later binds can compute what is left. With now
     * = 1,000,000 and time_s = 90,000 the deadline is 1,090,000, and a bind at 1,030,000 starts
     * the countdown at 60,000 ms. No refresh is requested here.
     */
    public void setTime_s(long time_s) {
        this.time_s2=time_s;
        this.time_s = System.currentTimeMillis()+time_s;
    }

    /**
     * Replaces the goods list and rereads level, which may switch rows between the plain and the
     * member layout; nothing is notified, so the caller must refresh before RecyclerView reads the
     * new size.
     */
    public void setHotData(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list) {
        mList = list;
        level=  SharePreferceUtils.getUser_level(mContext);
    }

    /**
     * Stores the hot-goods data and rebinds every row; the row count does not depend on this data.
     */
    public void setData(HotGoodsEntity.HotGoodsData hotGoodsData) {
        this.hotGoodsData = hotGoodsData;
        notifyDataSetChanged();
    }

    /**
     * Takes effect the next time the footer is bound.
     */
    public void setNomore(boolean isNoMore) {
        this.mNoMore = isNoMore;
    }

    /**
     * Maps the four view types to layouts; any unknown type falls into the plain goods layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            // Inflated without a parent, so layout_* attributes on the header layout's root are
            // not applied, unlike the other three rows, which are inflated against parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_orderdetail_header, null);
            holder = new OrderDetailsRecomandAdapter.CommonViewHolder(view);
        } else if (viewType == TYPE_ITEM_GOLD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            holder = new ItemViewHolderGold(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new OrderDetailsRecomandAdapter.ItemViewHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on position, so each goods branch has to map
     * position back to mList itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderDetailsRecomandAdapter.CommonViewHolder) {
            // Without a header view, only the divider rule below runs and the status area keeps
            // whatever the layout or an earlier bind left in it. Clearing the container first lets
            // a rebind re-add headview to the same holder, since addView throws if the view still
            // has a parent.
            if (headview != null) {
                ((CommonViewHolder) holder).llnear_heard.removeAllViews();
                ((CommonViewHolder) holder).llnear_heard.addView(headview);
                ((CommonViewHolder) holder).relate_order_detail_stuhead.setVisibility(View.VISIBLE);
                // An empty or null type skips every status update.
                if(!TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        // Type "1" with a future deadline shows the countdown, started from the
                        // remaining milliseconds, together with the close hint. Once the deadline
                        // has passed, the countdown is hidden and the closed text is shown in the
                        // default typeface.
                        if (time_s - System.currentTimeMillis() > 0) {
                            ((CommonViewHolder) holder).getCvCountdownView().setVisibility(View.VISIBLE);
                            ((CommonViewHolder) holder).getCvCountdownView().setOnCountdownEndListener(countDownViewListenner);
                            ((CommonViewHolder) holder).refreshTime(time_s - System.currentTimeMillis());
                            ((CommonViewHolder) holder).text_order_close.setVisibility(View.VISIBLE);
                            ((CommonViewHolder) holder).text_order_hast.setVisibility(View.VISIBLE);
                            ((CommonViewHolder) holder).text_order_hast.setText("剩余");
                            // Without orderType "4" no config is applied and the countdown keeps
                            // its current format.
                            if(!TextUtils.isEmpty(orderType)&&orderType.equals("4")){
                                // 25 * 3600 * 1000 is 90,000,000 ms (25 hours) and 3600 * 1000 is
                                // 3,600,000 ms (one hour), both within int range. With time_s2 =
                                // 1,800,000 the minute-and-second format is used, with 7,200,000
                                // the hour-minute-second format, and with 100,000,000 the builder
                                // is built as it stands. The choice uses the duration given to
                                // setTime_s, not the time left at bind.
                                if (time_s2-25 * 3600 * 1000 < 0) {
                                    if (time_s2-3600 * 1000 < 0) {
                                        // Under one hour: only minutes and seconds are shown, with
                                        // days folded into hours.
                                        dynamicConfigBuilder.setTimeTextSize(12)
                                                .setConvertDaysToHours(true)
                                                .setTimeTextColor(0xfffbfffe)
                                                .setTimeTextBold(false)
                                                .setSuffixTextColor(0xfffbfffe)
                                                .setSuffixTextSize(12)
                                                .setSuffixTextBold(false)
                                                .setSuffixMinute("分")
                                                .setSuffixSecond("秒将自动关闭")
                                                .setSuffixGravity(0 * 1)
                                                .setShowDay(false)
                                                .setShowHour(false)
                                                .setShowMinute(true)
                                                .setShowSecond(true)
                                                .setShowMillisecond(false);
                                    } else {
                                        // One to 25 hours: hours, minutes and seconds, with days
                                        // converted to hours so a 24.5-hour span shows 24 hours
                                        // rather than one day.
                                        dynamicConfigBuilder.setTimeTextSize(12)
                                                .setConvertDaysToHours(true)
                                                .setTimeTextColor(0xfffbfffe)
                                                .setTimeTextBold(false)
                                                .setSuffixTextColor(0xfffbfffe)
                                                .setSuffixTextSize(12)
                                                .setSuffixTextBold(false)
                                                .setSuffixHour("小时")
                                                .setSuffixMinute("分")
                                                .setSuffixSecond("秒将自动关闭")
                                                .setSuffixGravity(0 * 1)
                                                .setShowDay(false)
                                                .setShowHour(true)
                                                .setShowMinute(true)
                                                .setShowSecond(true)
                                                .setShowMillisecond(false);
                                    }
                                    ((CommonViewHolder) holder).order_inner_CountdownView.dynamicShow(dynamicConfigBuilder.build());
                                }else{
                                    ((CommonViewHolder) holder).order_inner_CountdownView.dynamicShow(dynamicConfigBuilder.build());
                                }
                            }
                        } else {
                            ((CommonViewHolder) holder).text_order_close.setVisibility(View.GONE);
                            ((CommonViewHolder) holder).text_order_hast.setVisibility(View.VISIBLE);
                            ((CommonViewHolder) holder).text_order_hast.setTypeface(Typeface.DEFAULT);
                            ((CommonViewHolder) holder).text_order_hast.setText("支付订单已关闭");
                            ((CommonViewHolder) holder).getCvCountdownView().setVisibility(View.GONE);

                        }
                    } else if (type.equals("2")) {
                        ((CommonViewHolder) holder).text_order_status.setText("商家处理中");
                        ((CommonViewHolder) holder).image_orderdetails_head.setImageResource(R.mipmap.line_item_daifahuo_icon);
                    } else if (type.equals("3")) {
                        ((CommonViewHolder) holder).text_order_status.setText("商家已发货");
                        ((CommonViewHolder) holder).image_orderdetails_head.setImageResource(R.mipmap.line_item_daishouhuo_icon);
                    } else if (type.equals("4")) {
                        ((CommonViewHolder) holder).text_order_status.setText("交易成功");
                        ((CommonViewHolder) holder).image_orderdetails_head.setImageResource(R.mipmap.line_item_daipinglun_icon);
                    } else if (type.equals("5")) {
                        ((CommonViewHolder) holder).text_order_status.setText("交易关闭");
                        ((CommonViewHolder) holder).image_orderdetails_head.setImageResource(R.mipmap.line_item_close_icon);
                    } else if (type.equals("6")) {
                        ((CommonViewHolder) holder).text_order_status.setText("退款成功");
                        ((CommonViewHolder) holder).image_orderdetails_head.setImageResource(R.mipmap.line_item_daifukuan_icon);
                    } else if (type.equals("7")) {//退款处理中
                        ((CommonViewHolder) holder).text_order_status.setText("退款处理中");
                        ((CommonViewHolder) holder).image_orderdetails_head.setImageResource(R.mipmap.line_item_daifukuan_icon);
                    }
                }
            }
            // Only hides the divider; nothing in this method sets it back to visible, so a header
            // holder once hidden keeps it hidden.
            if(isGone){
                ((CommonViewHolder) holder).item_orderDetails_view_line.setVisibility(View.GONE);
            }
        } else if (holder instanceof OrderDetailsRecomandAdapter.ItemViewHolder) {
            // Position 0 is the header, so position 1 reads index 0; the footer never reaches this
            // branch because its holder has a different class.
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get((position - 1));
            if (goodsInfo != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mList.size() != 0) {
                    // Even positions (list index 1, 3, ...) get a 6dp left and 18dp right margin,
                    // odd positions the reverse; all rows get an 18dp top margin.
                    if (position % 2 == 0) {
                        lp.setMargins(UIUtils.dp2px(6), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(6), 0);
                    }
                }

                ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).layout_item_shops_name.setLayoutParams(lp);
                ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_content.setText(goodsInfo.getGname());
                // The else branch clears the text because holders are recycled and would otherwise
                // keep the previous row's price.
                if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                } else {
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price.setText("");
                }
                // With a promotion label, the tag replaces the placeholder view. If an original
                // price is also present, the price field switches to the promotion price and the
                // original price appears struck through.
                if (goodsInfo.getPromotion() != null && (!TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label()))) {
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shop_label_view.setVisibility(View.GONE);
                    // setFlags replaces all of the paint's flags with strike-through plus
                    // anti-aliasing.
                    if (!TextUtils.isEmpty(goodsInfo.getPromotion().getOrigin_price())) {
                        ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getPromotion().getPromotion_price());
                        ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price_discount.setText("¥" + goodsInfo.getPromotion().getOrigin_price());
                        ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.VISIBLE);
                        ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    }
                } else {
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shop_label.setVisibility(View.GONE);
                    ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }
                // Loads the goods image at 165dp by 165dp into the card.
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).item_shops_image);
                ((OrderDetailsRecomandAdapter.ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods id is passed as a string extra under "key_url"; goodsInfo is
                        // final, so each listener keeps its own row's entry.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + goodsInfo.getGoods_id());
                        mContext.startActivity(intent);

                    }
                });
            }
        } else if (holder instanceof OrderDetailsRecomandAdapter.ItemViewHolderGold) {
            // Same index mapping as the plain card: position minus one for the header.
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get(position - 1);
            if (goodsInfo != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mList.size() != 0) {
                    if (position % 2 == 0) {
                        lp.setMargins(UIUtils.dp2px(6), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(6), 0);
                    }
                }
                ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).layout_item_shops_name.setLayoutParams(lp);

                // Prices longer than seven characters use the smaller dimension: "12345.67" has
                // eight and gets dimen_12sp, while "199.00" has six and gets dimen_14sp. Size unit
                // 0 is pixels, which matches getDimension, since that returns pixels.
                if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                    if(goodsInfo.getGprice().length()>7){
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_price.setTextSize(0, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    }else{
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_price.setTextSize(0, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                    }
                } else {
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_price.setText("");
                }
                // The member card shows only the promotion label; unlike the plain card, it never
                // shows a struck-through original price.
                if (goodsInfo.getPromotion() != null && (!TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label()))) {
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.GONE);

                } else {
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shop_label.setVisibility(View.GONE);
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }
                // Shows the card badge and member price only when the member price is non-empty
                // and not the literal "0"; otherwise both are hidden, so a recycled card loses the
                // previous row's badge.
                if (level.equals("1")) {//是银卡会员


                    if (!TextUtils.isEmpty(goodsInfo.getSilver_price()) && (!goodsInfo.getSilver_price().equals("0"))) {
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);

                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getSilver_price());
                        if(goodsInfo.getSilver_price().length()>7){
                            ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setTextSize(0, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        }else{
                            ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setTextSize(0, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                        }

                    } else {

                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }

                } else if (level.equals("2")) {//是金卡会员
                    if (!TextUtils.isEmpty(goodsInfo.getGold_price()) && (!goodsInfo.getGold_price().equals("0"))) {

                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                        // Same seven-character rule as the main price; setting the size before the
                        // text makes no difference.
                        if(goodsInfo.getGold_price().length()>7){
                            ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setTextSize(0, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        }else{
                            ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setTextSize(0, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                        }
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getGold_price());
                    } else {
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }
                } else {//不是会员的状态
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                }
                ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_content.setText(goodsInfo.getGname());
                // Loads the goods image at 165dp by 165dp, as the plain card does.
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).item_shops_image);
                ((OrderDetailsRecomandAdapter.ItemViewHolderGold) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same goods detail screen with the same "key_url" extra as the
                        // plain card.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + goodsInfo.getGoods_id());
                        mContext.startActivity(intent);

                    }
                });
            }

        } else if (holder instanceof FootViewHolder) {
            // Chooses between the finished state and the loading state from mNoMore as it was when
            // this bind ran.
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
     * Always two rows beyond the goods: the header and the footer. Five goods give 7 rows (header
     * 0, goods 1 to 5, footer 6); a null or empty list gives 2, and hotGoodsData does not change
     * the count.
     */
    @Override
    public int getItemCount() {
        int count = 2;
        if (mList != null && mList.size() != 0) {
            count += mList.size();
        } else if (hotGoodsData != null) {
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first. With count 2, position 0 fails it (0 + 1 != 2) and becomes
        // the header, while position 1 becomes the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        if (position == 0) {
            return TYPE_HEAD;
        }
        // Level "0" uses the plain card. Every other value, including unknown ones, uses the
        // member card, whose binding hides the member price for levels other than "1" and "2".
        if (level.equals("0")) {
            return TYPE_ITEM;
        } else {
            return TYPE_ITEM_GOLD;
        }
    }

    /**
     * Plain goods card; ButterKnife.bind fills the package-private fields through its ViewBinding
     * class, which assigns them directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;
        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;//优惠标签

        @BindView(R.id.item_shops_price_discount)
        TextView item_shops_price_discount;

        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Footer row with a spinner and a status text.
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
     * Member goods card; besides the plain card's views it binds a card badge, a member price and
     * further containers from item_my_gold_shops.
     */
    public static class ItemViewHolderGold extends RecyclerView.ViewHolder {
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

        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;
        @BindView(R.id.item_shops_price_up)
        TextView item_shops_price_up;
        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;//优惠标签

        public ItemViewHolderGold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Stores the cart list and rebinds every row.
     */
    public void setList(List<ShoppingCartBean> list) {
        myData_belist = list;

        notifyDataSetChanged();
    }

    /**
     * The header view is only inserted on the next header bind; no refresh is requested.
     */
    public void setView(View heardView) {
        headview = heardView;
    }

    private boolean isGone = false;

    /**
     * Read only when the header binds.
     */
    public void setIsGone(boolean b) {
        isGone = b;

    }

    /**
     * Restarts the header countdown from the stored deadline when the header scrolls back into
     * view, so time spent off-screen still counts; a deadline already passed stops the view and
     * shows zeros.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof OrderDetailsRecomandAdapter.CommonViewHolder) {
            holder.getAdapterPosition();
            // time_s stays 0 until setTime_s is called, so the countdown is left alone before
            // that.
            if (time_s > 0) {
                ((CommonViewHolder) holder).refreshTime(time_s - System.currentTimeMillis());

            }
        }
    }

    /**
     * Stops the countdown while the header is off-screen; the deadline kept in time_s lets the
     * attach handler resume with the correct time.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof OrderDetailsRecomandAdapter.CommonViewHolder) {
            if (time_s > 0) {
                ((CommonViewHolder) holder).getCvCountdownView().stop();
            }
        }
    }

    /**
     * Status code read by the header bind; the caller must refresh for a new value to show.
     */
    public void setType(String orderstatu) {
        type = orderstatu;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Handed to the countdown each time a type "1" header with time left is bound.
     */
    public void setCountDownViewListenner( CountdownView.OnCountdownEndListener countDownViewListenner) {
        this.countDownViewListenner = countDownViewListenner;
    }

    /**
     * Header holder. As a non-static inner class it keeps a reference to its adapter, and its
     * package-private fields are filled from the header layout by its ViewBinding class.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llnear_heard)
        LinearLayout llnear_heard;
        @BindView(R.id.image_orderdetails_head)
        ImageView image_orderdetails_head;
        @BindView(R.id.text_order_status)
        TextView text_order_status;
        @BindView(R.id.order_inner_CountdownView)
        CountdownView order_inner_CountdownView;

        @BindView(R.id.relate_order_detail_stuhead)
        RelativeLayout relate_order_detail_stuhead;
        @BindView(R.id.item_orderDetails_view_line)
        View item_orderDetails_view_line;

        @BindView(R.id.text_order_hast)
        TextView text_order_hast;
        @BindView(R.id.text_order_close)
        TextView text_order_close;

        public CommonViewHolder(View headView) {
            super(headView);
            // itemView here is the headView just passed to super.
            ButterKnife.bind(this, itemView);

        }

        public CountdownView getCvCountdownView() {
            return order_inner_CountdownView;
        }

        /**
         * A positive time starts counting down that many milliseconds. Zero or less, such as -500
         * from a deadline that has passed, stops the view and shows all zeros.
         */
        public void refreshTime(long time) {
            if (time > 0) {
                order_inner_CountdownView.start(time);
            } else {
                order_inner_CountdownView.stop();
                order_inner_CountdownView.allShowZero();
            }

        }

    }
}
