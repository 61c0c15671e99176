/*
 * Drives the order-confirmation list: row 0 shows the delivery address and the post-or-pickup
 * choice, one row per shop follows, and the last row shows promotion, red packet and coupon
 * options. setData, setDataDelivey, setDataredpacket and setCoupon each store their values and
 * rebind the list, while setIsshowpost only stores the pickup address for the next bind. Quantity
 * taps and typed quantities in a shop's goods views go through onClick or the field's watcher to
 * updateOrderGoodsNumber. That method sends the new number to the server; on success it writes the
 * number into the shop's goods, refreshes freight, amount and discount values, and reports totals
 * through setSettleInfo to the OnOrderDetailChangeListener. One LoadingDialog is shared by these
 * requests, and each server callback closes it.
 */
package com.pritania.word.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pritania.word.R;
import com.pritania.word.activity.MyCouponsActivity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.OrderCheckRedDataEntity;
import com.pritania.word.bean.OrderInfoDelivery;
import com.pritania.word.bean.OrderInfoEntity;
import com.pritania.word.handler.OnOrderDetailChangeListener;
import com.pritania.word.handler.ShoppingCartBiz;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.DecimalUtil;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.SwitchView;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.popwindow.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 确认订单
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Row types: getItemViewType gives TYPE_HEAD to position 0, TYPE_PURSE to the last position
     * and TYPE_ITEM to every row between.
     */
    private static final int TYPE_HEAD = 0;     //地址条目
    private static final int TYPE_ITEM = 1;     //店铺条目
    private static final int TYPE_PURSE = 2;     //钱包使用条目
    private boolean mNoMore = true;

    /**
     * Shop list; shop i is drawn at adapter position i + 1 because row 0 is the header.
     */
    private List<OrderInfoEntity.OrderInfoData.OrderInfoList> mList = new ArrayList<>();
    private Context mContext;
    /**
     * When this is null or has an empty delivery id, the header offers adding an address and
     * quantity requests send delivery id "0".
     */
    private OrderInfoDelivery infoDelivery;//地址信息
    /**
     * Freight and amount of the shop bound last; a successful quantity update overwrites them with
     * the server's values, and setSettleInfo reports deliver_tax.
     */
    private String deliver_tax, mAmount;
    /**
     * num holds the quantity computed by the latest updateOrderGoodsNumber call and is handed to
     * onDataChange; a non-empty edit shows the quantity editors in each shop's goods.
     */
    private String num, edit;
    private OnOrderDetailChangeListener mOnOrderDetailsListener;
    /**
     * Order-wide data from setData; every shop row reads its extra info, so it must be set before
     * a shop row binds.
     */
    private OrderInfoEntity.OrderInfoData infoData;
    /**
     * Red packet text; when it is empty the red packet row is hidden.
     */
    private String redpacket_info;//钱包信息
    /**
     * goodIds and order_amount go to the coupon screen as extras; setSettleInfo replaces
     * order_amount with the recounted total.
     */
    private String goodIds;
    private String order_amount;//订单钱
    /**
     * At most one dialog is open at a time: null means none is open, so taps made while it shows
     * reuse it, and each server callback closes it and sets it back to null.
     */
    private LoadingDialog progressDialog;
    /**
     * Goods of the shop bound most recently, which setSettleInfo counts. The quantity buttons and
     * fields act on the goods of their own row's shop.
     */
    List<OrderInfoEntity.OrderInfoData.OrderInfoList.Goods> goodsLists = new ArrayList<>();
    /**
     * Pickup address from setIsshowpost; when it is empty the post-or-pickup choice in the header
     * is hidden.
     */
    private String address = "";
    /**
     * setSettleInfo resets coupon_id to "0" and coupon_info to empty when no coupon discount comes
     * back.
     */
    private String coupon_id;
    private String coupon_info;
    /**
     * Promotion discount text; "0", "0.00" or empty hides the promotion row.
     */
    private String promotion_discount;
    /**
     * Defers the quantity work in onClick to a later message, after the click handler has
     * returned.
     */
    private Handler mHandler = new Handler();
    /**
     * Quantity last accepted by the server, starting at "1"; a 500 reply rolls the goods and the
     * field back to it.
     */
    private String numIndex = "1";
    private String couponDisCount;
    /**
     * Red packet value from the last quantity reply, "0" until one arrives; passed to
     * onDataChange.
     */
    private String redpacke = "0";

    /**
     * mList is the caller's list itself, not a copy, so the editing flags, remarks and quantities
     * set here reach the caller's shop objects.
     */
    public OrderDetailAdapter(Context context, List<OrderInfoEntity.OrderInfoData.OrderInfoList> orderInfoList, String edit) {
        this.mContext = context;
        this.mList = orderInfoList;
        this.edit = edit;
    }

    public OnOrderDetailChangeListener getmOnOrderDetailsListener() {
        return mOnOrderDetailsListener;
    }

    public void setmOnOrderDetailsListener(OnOrderDetailChangeListener mOnOrderDetailsListener) {
        this.mOnOrderDetailsListener = mOnOrderDetailsListener;
    }

    /**
     * Replaces shops, address and discount texts together and rebinds; infoData must be non-null,
     * since its getters are called here.
     */
    public void setData(List<OrderInfoEntity.OrderInfoData.OrderInfoList> orderInfoList, OrderInfoDelivery infoDelivery, String goods_ids, String order_amount, OrderInfoEntity.OrderInfoData infoData) {
        this.mList = orderInfoList;
        this.infoDelivery = infoDelivery;
        this.redpacket_info = infoData.getRedpacket_info();
        this.goodIds = goods_ids;
        this.infoData = infoData;
        this.order_amount = order_amount;
        this.coupon_id = infoData.getCoupon_id();
        this.coupon_info = infoData.getCoupon_info();
        this.promotion_discount = infoData.getPromotion_discount();
        notifyDataSetChanged();
    }

    /**
     * Swaps only the address and rebinds, leaving shops and discounts as they are.
     */
    public void setDataDelivey(OrderInfoDelivery infoDelivery) {
        this.infoDelivery = infoDelivery;
        notifyDataSetChanged();
    }

    /**
     * Replaces the red packet text; the two zero-amount texts are still cleared when the discount
     * row binds.
     */
    public void setDataredpacket(String redpacket_info) {
        this.redpacket_info = redpacket_info;
        notifyDataSetChanged();
    }

    /**
     * Coupon text and id shown in the discount row; setSettleInfo also calls this to keep or reset
     * the coupon.
     */
    public void setCoupon(String coupon_info, String coupon_id) {
        this.coupon_id = coupon_id;
        this.coupon_info = coupon_info;
        notifyDataSetChanged();
    }

    public void setNomore(boolean b) {
        this.mNoMore = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than head or item falls through to the discount layout.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_affirm_header, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_fair_purse, parent, false);
            holder = new PurseViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeadViewHolder) {   //加载地址数据
            // infoDelivery stays null until setData or setDataDelivey supplies it, so the
            // add-address panel shows first.
            if (infoDelivery != null) {
                // An address counts only when its delivery id is non-empty; otherwise the
                // add-address panel shows instead.
                if (!TextUtils.isEmpty(infoDelivery.getDelivery_id())) {//存在地址
                    ((HeadViewHolder) holder).mRlAddress.setVisibility(View.VISIBLE);
                    ((HeadViewHolder) holder).mRlAddAddress.setVisibility(View.GONE);
                    ((HeadViewHolder) holder).tvOrderAffName.setText("收货人:" + infoDelivery.getReciver_name());
                    ((HeadViewHolder) holder).tvOrderAffAddress.setText("收货地址:" + infoDelivery.getProv_name() + infoDelivery.getCity_name() + infoDelivery.getArea_name() + infoDelivery.getDelivery_detail());
                    ((HeadViewHolder) holder).tvOrderAffPhone.setText("" + infoDelivery.getTelphone());
                } else {
                    ((HeadViewHolder) holder).mRlAddress.setVisibility(View.GONE);
                    ((HeadViewHolder) holder).mRlAddAddress.setVisibility(View.VISIBLE);
                }
            } else {//添加地址
                ((HeadViewHolder) holder).mRlAddress.setVisibility(View.GONE);
                ((HeadViewHolder) holder).mRlAddAddress.setVisibility(View.VISIBLE);
            }
            //显示自提or物流选项
            if (!TextUtils.isEmpty(address)) {
                ((HeadViewHolder) holder).rl_check_wrapper.setVisibility(View.VISIBLE);
                // Post becomes the default when nothing is checked. This runs before the listener
                // below is set, so the default is not passed to postOrSelfListener here.
                if (((HeadViewHolder) holder).rg_wrapper.getCheckedRadioButtonId() == -1) {
                    ((HeadViewHolder) holder).rg_wrapper.check(R.id.rb_post);
                }
                ((HeadViewHolder) holder).self_address.setText(address);
                ((HeadViewHolder) holder).rg_wrapper.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The caller gets the checked id before the panels swap.
                        if (postOrSelfListener != null) {
                            postOrSelfListener.onCheckpost(i);
                        }
                        // Any other id leaves both panels unchanged.
                        if (i == R.id.rb_post) {//物流
                            ((HeadViewHolder) holder).rl_self_wrapper.setVisibility(View.GONE);
                            ((HeadViewHolder) holder).ll_post_wrapper.setVisibility(View.VISIBLE);
                        } else if (i == R.id.rb_self) {//自提
                            ((HeadViewHolder) holder).ll_post_wrapper.setVisibility(View.GONE);
                            ((HeadViewHolder) holder).rl_self_wrapper.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {//物流
                ((HeadViewHolder) holder).rl_check_wrapper.setVisibility(View.GONE);
            }
            ((HeadViewHolder) holder).mRlAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filled address panel and the add panel both call onAddAddress, so
                    // changing and adding an address share one path.
                    if (mOnOrderDetailsListener != null) {
                        mOnOrderDetailsListener.onAddAddress();
                    }
                }
            });

            ((HeadViewHolder) holder).mRlAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOrderDetailsListener != null) {
                        mOnOrderDetailsListener.onAddAddress();
                    }
                }
            });
        } else if (holder instanceof ItemViewHolder) {//加载店铺数据
            // position - 1 skips the header; for example, position 1 shows mList.get(0).
            final OrderInfoEntity.OrderInfoData.OrderInfoList infoList = mList.get(position - 1);
            if (infoList != null) {
                // Binding overwrites the shared goods and freight with this shop's values.
                goodsLists = infoList.getGoods();
                deliver_tax = infoList.getDeliver_tax();

                // This must run after goodsLists is assigned, since it builds the goods views from
                // that list. Slot 0 holds the total quantity. The shop rides on the row's goods
                // layout, so the quantity fields built in it act on this shop.
                ((ItemViewHolder) holder).mOrderShop.setTag(infoList);
                String[] infos = orderImageDisplay(((ItemViewHolder) holder).mOrderShop, edit);
                ((ItemViewHolder) holder).orderName.setText(infoList.getNice_name());
                ((ItemViewHolder) holder).mOrderFreight.setText("¥ " + deliver_tax);
                ((ItemViewHolder) holder).mOrderNum.setText("x" + infos[0]);
                // An empty amount keeps whatever price text the recycled row had. A non-empty one
                // must parse as a number; for example, "12.5" shows as "¥ 12.50".
                if (!TextUtils.isEmpty(infoList.getAmount())) {
                    mAmount = infoList.getAmount();
                    double amount = Double.parseDouble(mAmount);
                    DecimalFormat format1 = new DecimalFormat("0.00");

                    ((ItemViewHolder) holder).mOrderPrice.setText(Html.fromHtml("<font color='#F15F1F'>" + "¥ " + format1.format(amount) + "</font>"));
                }

                // infoData is shared by all shops, so each shop row shows the same first extra
                // value when any exists.
                if (infoData.getExtra_info() != null && infoData.getExtra_info().size() != 0) {//加价拍
                    ((ItemViewHolder) holder).mLinearAuctionBid.setVisibility(View.VISIBLE);
                    List<OrderInfoEntity.OrderInfoData.ExtraInfoList> extraInfoLists = infoData.getExtra_info();
                    if (extraInfoLists.size() != 0) {
                        ((ItemViewHolder) holder).mOrderBidPrice.setText(extraInfoLists.get(0).getValue() + "");
                    }
                } else {
                    ((ItemViewHolder) holder).mLinearAuctionBid.setVisibility(View.GONE);
                }

                // A non-empty edit marks this shop as editing in mList.
                if (!TextUtils.isEmpty(edit)) {
                    mList.get(position - 1).setEditing(true);
                    ((ItemViewHolder) holder).linear_order_edit.setVisibility(View.GONE);
                } else {//不可编辑
                    ((ItemViewHolder) holder).linear_order_edit.setVisibility(View.GONE);
                }

                // Recycled rows keep their EditText, so the watcher left from the previous bind,
                // stored in the tag, is removed first. Otherwise typing would also write the
                // remark into the shop that row showed before, and watchers would pile up.
                if (((ItemViewHolder) holder).mOrderRemark.getTag() instanceof TextWatcher) {
                    ((ItemViewHolder) holder).mOrderRemark.removeTextChangedListener((TextWatcher) ((ItemViewHolder) holder).mOrderRemark.getTag());
                }
                TextWatcher remarkWatcher = new TextWatcher() {
                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        temp = charSequence.toString();

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int editStart = temp.length();
                        // Clearing the field stores an empty remark, so the shop's remark follows
                        // the text exactly.
                        if (!TextUtils.isEmpty(editable.toString())) {//备注不为空
                            infoList.setRemarks(editable.toString());
                        } else {
                            infoList.setRemarks("");
                        }
                    }
                };
                ((ItemViewHolder) holder).mOrderRemark.addTextChangedListener(remarkWatcher);
                ((ItemViewHolder) holder).mOrderRemark.setTag(remarkWatcher);
            }
        } else if (holder instanceof PurseViewHolder) {//加载优惠信息数据
            // Shown only for a non-empty value other than "0" and "0.00"; for example, "5" appears
            // as "- ¥ 5.00".
            if (!TextUtils.isEmpty(promotion_discount) && !promotion_discount.equals("0") && !promotion_discount.equals("0.00")) {
                double amount = Double.parseDouble(promotion_discount);
                DecimalFormat format1 = new DecimalFormat("0.00");
                ((PurseViewHolder) holder).layout_promotion_discount.setVisibility(View.VISIBLE);
                ((PurseViewHolder) holder).tv_promotion_discount_price.setText("- ¥ " + format1.format(amount));
            } else {
                ((PurseViewHolder) holder).layout_promotion_discount.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(redpacket_info)) {
                ((PurseViewHolder) holder).relative_my_purse.setVisibility(View.VISIBLE);
            } else {
                ((PurseViewHolder) holder).relative_my_purse.setVisibility(View.GONE);
            }
            // With neither red packet nor coupon text, the whole discount block is hidden.
            if (TextUtils.isEmpty(redpacket_info) && TextUtils.isEmpty(coupon_info)) {
                ((PurseViewHolder) holder).linear_purse.setVisibility(View.GONE);

            } else {
                ((PurseViewHolder) holder).linear_purse.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(redpacket_info)) {
                    // These two zero-amount texts count as no red packet. The text is cleared, so
                    // later binds hide the row at once.
                    if (redpacket_info.equals("可用0.00现金红包抵0.00") || redpacket_info.equals("可用0现金红包抵0")) {
                        redpacket_info = "";
                        ((PurseViewHolder) holder).relative_my_purse.setVisibility(View.GONE);
                    } else {
                        ((PurseViewHolder) holder).relative_my_purse.setVisibility(View.VISIBLE);
                        ((PurseViewHolder) holder).tv_order_purse.setText(redpacket_info);
                        ((PurseViewHolder) holder).view_use_purse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The switch only notifies the listener; the adapter changes none
                                // of its own state here.
                                if (mOnOrderDetailsListener != null) {
                                    mOnOrderDetailsListener.onUsePurse();
                                }
                            }
                        });
                    }
                } else {
                    ((PurseViewHolder) holder).relative_my_purse.setVisibility(View.GONE);
                }
                // A non-empty coupon text shows the coupon row, and clicking that row opens the
                // coupon screen.
                if (!TextUtils.isEmpty(coupon_info)) {
                    ((PurseViewHolder) holder).layout_coupon.setVisibility(View.VISIBLE);
                    ((PurseViewHolder) holder).tv_order_coupon_price.setText(coupon_info);
                    ((PurseViewHolder) holder).layout_coupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The coupon screen gets the goods ids, the current order amount and
                            // the coupon id in use.
                            Intent intentCoup = new Intent(mContext, MyCouponsActivity.class);
                            intentCoup.putExtra("goods_id", goodIds);
                            intentCoup.putExtra("order_amount", order_amount);
                            intentCoup.putExtra("coupon", coupon_id);
                            mContext.startActivity(intentCoup);
                        }
                    });
                } else {
                    ((PurseViewHolder) holder).layout_coupon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header and discount rows are always present: 3 shops give 5 rows, and an empty list
        // gives 2.
        return mList.size() == 0 ? 2 : mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is checked first, so with 2 rows position 1 is the discount row, not a
        // shop.
        return position + 1 == getItemCount() ? TYPE_PURSE : (position == 0 ? TYPE_HEAD : TYPE_ITEM);
    }

    /**
     * Only stores the address; it takes effect at the next bind of the header, since no refresh is
     * requested here.
     */
    public void setIsshowpost(String address) {
        this.address = address;
    }

    /**
     * 去结算自提or物流的监听
     */
    public interface onCheckPostOrSelfListener {
        /**
         * Receives the checked id that the header's RadioGroup reports.
         */
        void onCheckpost(int checkId);
    }

    /**
     * When this is null, the post-or-pickup switch is handled only inside the header.
     */
    private onCheckPostOrSelfListener postOrSelfListener;

    public void setOncheckPostOrSelfListener(onCheckPostOrSelfListener onCheckPostOrSelfListener) {
        this.postOrSelfListener = onCheckPostOrSelfListener;
    }

    /**
     * Header holder; ButterKnife.bind fills its annotated fields through the matching _ViewBinding
     * class.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_affirm_name)
        TextView tvOrderAffName;
        @BindView(R.id.tv_order_affirm_phone)
        TextView tvOrderAffPhone;
        @BindView(R.id.tv_order_affirm_address)
        TextView tvOrderAffAddress;
        @BindView(R.id.rl_order_affirm_address)
        RelativeLayout mRlAddress;
        @BindView(R.id.rl_order_affirm_add_address)
        RelativeLayout mRlAddAddress;
        @BindView(R.id.rl_self_wrapper)
        RelativeLayout rl_self_wrapper;
        @BindView(R.id.rg_wrapper)
        RadioGroup rg_wrapper;
        @BindView(R.id.self_address)
        TextView self_address;
        @BindView(R.id.ll_post_wrapper)
        LinearLayout ll_post_wrapper;
        @BindView(R.id.rl_check_wrapper)
        RelativeLayout rl_check_wrapper;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shop row holder; mOrderShop receives the goods views built by orderImageDisplay.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_name)
        TextView orderName;
        @BindView(R.id.linear_order_edit)
        LinearLayout linear_order_edit;
        @BindView(R.id.tv_order_edit)
        TextView orderEdit;
        @BindView(R.id.linear_layout_order_detail)
        LinearLayout mOrderShop;
        @BindView(R.id.tv_order_shop_freight)
        TextView mOrderFreight;
        @BindView(R.id.tv_order_remark)
        EditText mOrderRemark;
        @BindView(R.id.tv_order_shop_num)
        TextView mOrderNum;
        @BindView(R.id.tv_commodity_price)
        TextView mOrderPrice;
        @BindView(R.id.layout_all_auction_bid)
        LinearLayout mLinearAuctionBid;
        @BindView(R.id.tv_auction_bid_price)
        TextView mOrderBidPrice;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Discount row holder for the promotion, red packet and coupon views.
     */
    public static class PurseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_use_purse)
        SwitchView view_use_purse;
        @BindView(R.id.relative_my_purse)
        RelativeLayout relative_my_purse;
        @BindView(R.id.tv_order_purse)
        TextView tv_order_purse;
        @BindView(R.id.linear_purse)
        LinearLayout linear_purse;
        @BindView(R.id.layout_promotion_discount)
        LinearLayout layout_promotion_discount;
        @BindView(R.id.tv_promotion_discount_price)
        TextView tv_promotion_discount_price;
        @BindView(R.id.layout_coupon)
        LinearLayout layout_coupon;
        @BindView(R.id.tv_order_coupon_price)
        TextView tv_order_coupon_price;


        public PurseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The adapter handles the +/- buttons created in orderImageDisplay. Their tag is the goods
     * index within their shop's goods.
     */
    @Override
    public void onClick(View view) {
        // Only the +/- buttons and the edit toggle are handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_add:
                // A dialog is opened only if none is open, so rapid taps share one; the reply
                // callbacks close it and set it to null.
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(mContext);
                    progressDialog.setLoadingMessage("加载中...");
                    progressDialog.showDialog();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag is the Integer goods index: for example, 2 becomes "2" and
                        // parses back to 2.
                        int groupPositionAdd = Integer.parseInt(String.valueOf(view.getTag()));
                        View parentView = (View) view.getParent();
                        // The quantity field is the button's sibling in the same parent, so it
                        // carries the same shop tag.
                        EditText tvNum = (EditText) parentView.findViewById(R.id.tv_num);
                        // updateOrderGoodsNumber only checks whether str equals "change", so any
                        // other value means a one-step change.
                        updateOrderGoodsNumber(mContext, true, groupPositionAdd, tvNum, "123");
                    }
                });
                break;
            case R.id.tv_minus:
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(mContext);
                    progressDialog.setLoadingMessage("加载中...");
                    progressDialog.showDialog();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int groupPositionMinus = Integer.parseInt(String.valueOf(view.getTag()));
                        View parentView = (View) view.getParent();
                        EditText tvNum = (EditText) parentView.findViewById(R.id.tv_num);
                        updateOrderGoodsNumber(mContext, false, groupPositionMinus, tvNum, "123");
                    }
                });
                break;
            case R.id.linear_order_edit:
                // notifyDataSetChanged only schedules a rebind, so the flags set below are already
                // in place when rows bind again.
                notifyDataSetChanged();
                // Here the tag is a shop index into mList.
                int groupPosition2 = Integer.parseInt(String.valueOf(view.getTag()));
                boolean isEdit = !mList.get(groupPosition2).isEditing();
                mList.get(groupPosition2).setEditing(isEdit);
                // Every goods of the shop takes the shop's new flag.
                for (int i = 0; i < mList.get(groupPosition2).getGoods().size(); i++) {
                    mList.get(groupPosition2).getGoods().get(i).setEditing(isEdit);
                }
                break;
        }
    }

    /**
     * 修改商品数量接口
     */
    private void updateOrderGoodsNumber(Context mContext, boolean isPlus, int index, EditText tvNum, String str) {
        // index refers to the goods of the shop whose row holds tvNum, not to goodsLists, which
        // holds the goods of the shop bound most recently.
        final OrderInfoEntity.OrderInfoData.OrderInfoList shop = (OrderInfoEntity.OrderInfoData.OrderInfoList) tvNum.getTag(R.id.tv_num);
        final OrderInfoEntity.OrderInfoData.OrderInfoList.Goods goods = shop.getGoods().get(index);
        // Identifies the goods within its shop; for example, goods "15" of customer "7" gives
        // "15-7".
        String goodsAndCustomerId = goods.getGoods_id() + "-" + shop.getCustomer_id();
        // An empty buy_num can't be stepped, so plus or minus sends nothing and closes the dialog.
        if (!str.equals("change") && TextUtils.isEmpty(goods.getBuy_num())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
            return;
        }
        // On the plus and minus paths, buy_num must be a number once trimmed, or parseInt throws.
        String currentNum = goods.getBuy_num().trim();

        if (str.equals("change")) {//手动修改数字
            num = tvNum.getText().toString();
        } else if (isPlus) {
            //购买量加1
            num = String.valueOf(Integer.parseInt(currentNum) + 1);
        } else {
            // Minus never goes below 1: "3" gives "2", and "1" stays "1".
            int i = Integer.parseInt(currentNum);
            if (i > 1) {
                num = String.valueOf(i - 1);
            } else
                num = "1";
        }
        // On the change path an emptied field leaves num empty, so no request is sent.
        if (!TextUtils.isEmpty(num)) {
            String deliveyId = "";
            if (infoDelivery != null && !TextUtils.isEmpty(infoDelivery.getDelivery_id())) {
                deliveyId = infoDelivery.getDelivery_id();
            } else {
                deliveyId = "0";
            }
            // The callback writes back the quantity sent with this request.
            final String sentNum = num;
            // Asks the server to accept the new quantity for this goods and address; nothing local
            // changes until the reply.
            PritaNiaManager.getInstance(null).checkGoodsNum(goods.getGoods_id(), goodsAndCustomerId, deliveyId, sentNum, new StringCallback() {

                // Both failure callbacks only close the dialog. Goods and field keep their current
                // values, so a typed number stays in the field without being saved.
                @Override
                public void onCodeError(String s, String s1) {
                    super.onCodeError(s, s1);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("test", "response更新确认订单的单个商品数量失败的回调>>" + e);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("test", "response更新确认订单的单个商品数量成功的回调>>" + response);
                    try {
                        // A body that fails to parse, or any error while applying it, drops to the
                        // catch below.
                        OrderCheckRedDataEntity goodsShoppingReq = GsonUtils.getSingleBean(response, OrderCheckRedDataEntity.class);
                        if (goodsShoppingReq.getCode() == 200) {
                            // Recording the accepted quantity gives the rollback at a later 500
                            // reply its value.
                            numIndex = sentNum;
                            goods.setBuy_num(sentNum);
                            // setText fires the field's watcher; when the text is already sentNum,
                            // as after a typed change, the watcher sends nothing more.
                            tvNum.setText(sentNum);
                            shop.getGoods().get(index).setBuy_num(sentNum);

                            if (goodsShoppingReq.getData() != null) {
                                if (!TextUtils.isEmpty(goodsShoppingReq.getData().getDeliver_tax())) {
                                    // The returned freight and amount are written to the first
                                    // shop in mList and to the shared fields.
                                    if (mList != null && mList.size() > 0) {
                                        mList.get(0).setDeliver_tax(goodsShoppingReq.getData().getDeliver_tax());
                                        deliver_tax = goodsShoppingReq.getData().getDeliver_tax();
                                    }
                                }
                                if (!TextUtils.isEmpty(goodsShoppingReq.getData().getAmount())) {
                                    if (mList != null && mList.size() > 0) {
                                        mList.get(0).setAmount(goodsShoppingReq.getData().getAmount());
                                        mAmount = goodsShoppingReq.getData().getAmount();
                                    }
                                }

                                // The promotion value is replaced even when the reply has none,
                                // and a missing value hides the promotion row at the next bind.
                                promotion_discount = goodsShoppingReq.getData().getPromotion_discount();
                                // Red packet and coupon values change only when the reply carries
                                // can_use_redpacket.
                                if (!TextUtils.isEmpty(goodsShoppingReq.getData().getCan_use_redpacket())) {
                                    redpacket_info = goodsShoppingReq.getData().getRedpacket_info();
                                    redpacke = goodsShoppingReq.getData().getCan_use_redpacket();
                                    coupon_id = goodsShoppingReq.getData().getCoupon_id();
                                    coupon_info = goodsShoppingReq.getData().getCoupon_info();
                                    couponDisCount = goodsShoppingReq.getData().getCoupon_discount();
                                }
                            }
                            // setSettleInfo reports totals and settles the coupon before the list
                            // rebinds.
                            setSettleInfo();
                            notifyDataSetChanged();
                            // Puts the caret after the new number.
                            tvNum.setSelection(sentNum.length());
                        } else {
                            // Any other code shows the server message, and the goods and field are
                            // left as they were.
                            ToastUtil.showMessage(mContext, goodsShoppingReq.getMessage() + "");
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dissDialog();
                            progressDialog = null;
                        }
                    } catch (Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dissDialog();
                            progressDialog = null;
                        }
                        // The body is read again as AddressDataEntity, and code 500 restores the
                        // last accepted quantity; for example, a rejected "9" after an accepted
                        // "4" puts "4" back.
                        AddressDataEntity AddData = GsonUtils.getSingleBean(response, AddressDataEntity.class);
                        if (AddData.getCode() == 500) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dissDialog();
                                progressDialog = null;
                            }
                            goods.setBuy_num(numIndex);
                            tvNum.setText(numIndex);
                            shop.getGoods().get(index).setBuy_num(numIndex);
                            ToastUtil.showMessage(mContext, AddData.getMessage() + "");
                        }
                    }
                }
            });

        }

    }

    /**
     * 显示订单详情的视图
     */
    public String[] orderImageDisplay(LinearLayout topicLoyout, String edit) {
        // Slot 0 is the total quantity, slot 1 is built from each price times quantity through
        // DecimalUtil, and slot 2 lists the goods ids.
        String[] infos = new String[3];
        String selectedCount = "0";//总数量
        String selectedMoney = "0.00";//总价格
        String goodIDS = "";

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Emptying the container first makes a rebind replace the goods views instead of adding
        // more.
        topicLoyout.removeAllViews();
        for (int i = 0; i < goodsLists.size(); i++) {//扫描所有商品
            final int index = i;
            // Each goods gets its own inflated view, which is detached until it is added to the
            // vertical container.
            View view = View.inflate(mContext, R.layout.item_order_fair, null);
            XCRoundRectImageView layout_image = (XCRoundRectImageView) view.findViewById(R.id.item_fair_image);
            TextView tvName = (TextView) view.findViewById(R.id.item_order_fair_name);
            TextView tvPrice = (TextView) view.findViewById(R.id.item_order_fair_price);
            TextView tvFairNum = (TextView) view.findViewById(R.id.item_order_fair_num);
            TextView item_order_fair_sku = (TextView) view.findViewById(R.id.item_order_fair_sku);
            LinearLayout linear_show_edit = (LinearLayout) view.findViewById(R.id.linear_show_edit);
            EditText tvNum = (EditText) view.findViewById(R.id.tv_num);
            // The shop tag is copied onto each quantity field under R.id.tv_num, which
            // updateOrderGoodsNumber reads to find the shop.
            tvNum.setTag(R.id.tv_num, topicLoyout.getTag());
            TextView ivAdd = (TextView) view.findViewById(R.id.tv_add);
            TextView tvMinus = (TextView) view.findViewById(R.id.tv_minus);

            params.setMargins(1, 0, 1, 0);
            OrderInfoEntity.OrderInfoData.OrderInfoList.Goods goodInfo = goodsLists.get(i);
            tvPrice.setText("¥" + goodInfo.getGprice());
            tvName.setText(goodInfo.getGname() + "");
            tvFairNum.setText("x" + goodInfo.getBuy_num() + "");
            if (!TextUtils.isEmpty(goodInfo.getStandard_values())) {
                item_order_fair_sku.setVisibility(View.VISIBLE);
                item_order_fair_sku.setText("规格:" + goodInfo.getStandard_values());
            } else {
                item_order_fair_sku.setVisibility(View.GONE);
            }

            String price = goodInfo.getGprice();//单个商品的价格
            String num = goodInfo.getBuy_num();//单个商品的数量
            // The quantity is set before the watcher is added, so filling the field sends no
            // request.
            tvNum.setText(num + "");
            // Touching the field moves the caret to the end; returning false lets the EditText
            // handle the touch as usual.
            tvNum.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    tvNum.setSelection(((EditText) view).getText().toString().length());
                    return false;
                }
            });

            // Each bind builds new quantity fields, so these watchers don't pile up on one field.
            tvNum.addTextChangedListener(new TextWatcher() {
                private CharSequence befortemp;
                private CharSequence temp;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!TextUtils.isEmpty(charSequence)) {
                        befortemp = charSequence.toString();//改变之前的数据
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    temp = charSequence.toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (!temp.equals(befortemp)) {//改变后的数据跟原始数据不同的话
                        // Typing "1" sends nothing. An empty field reaches updateOrderGoodsNumber
                        // but stops there because num is empty, while typing "5" sends a request
                        // for 5.
                        if (!"1".equals(tvNum.getText().toString())) {//输入的数字不是1
                            updateOrderGoodsNumber(mContext, true, index, tvNum, "change");
                        }
                    }
                }
            });
            // Starts with the caret after the shown quantity.
            tvNum.setSelection(tvNum.getText().length());

            String countMoney = DecimalUtil.multiply(price, num);//计算小计
            selectedMoney = DecimalUtil.subDouble(selectedMoney, countMoney);//计算总计
            selectedCount = DecimalUtil.add(selectedCount, num);//总数量
            // Ids are prepended, so goods "1", "2", "3" give "3,2,1".
            if (i == 0) {
                goodIDS = goodsLists.get(0).getGoods_id();
            } else {
                goodIDS = goodsLists.get(i).getGoods_id() + "," + goodIDS;
            }

            layout_image.setRectAdius(5);
            if (!TextUtils.isEmpty(goodInfo.getGimg())) {
                // A missing image URL leaves the image view untouched.
                initImageViewShow(goodInfo.getGimg(), 120, 120, layout_image);
            }
            // A non-empty edit shows the +/- editor and hides the plain "xN" count.
            if (!TextUtils.isEmpty(edit)) {
                linear_show_edit.setVisibility(View.VISIBLE);
                tvFairNum.setVisibility(View.GONE);
            } else {
                linear_show_edit.setVisibility(View.GONE);
                tvFairNum.setVisibility(View.VISIBLE);
            }
            // The tag stores the index in this shop's goods, which onClick reads back.
            ivAdd.setTag(i);
            tvMinus.setTag(i);
            ivAdd.setOnClickListener(this);
            tvMinus.setOnClickListener(this);
            linearLayout.addView(view);
        }
        topicLoyout.addView(linearLayout);
        infos[0] = selectedCount;
        infos[1] = selectedMoney;
        infos[2] = goodIDS;
        return infos;
    }

    /**
     * 加载图片
     */
    private void initImageViewShow(String url, int width, int height, ImageView imagview) {
        // Scales to width by height with a centre crop, and loading_xiao is shown if loading
        // fails.
        Picasso.with(mContext).load(url).error(R.mipmap.loading_xiao).resize(width, height).centerCrop().into(imagview);
    }

    /**
     * 设置订单信息
     */
    private void setSettleInfo() {
        // Slot 1 of the result is passed on as the amount and becomes order_amount, which the
        // coupon screen receives.
        String[] infos = ShoppingCartBiz.getOrderShopCount(goodsLists);
        if (mOnOrderDetailsListener != null) {
            // The listener also receives the freight, red packet value, coupon discount, promotion
            // discount and the last quantity sent.
            mOnOrderDetailsListener.onDataChange(infos[0], infos[1], deliver_tax, true, redpacke, couponDisCount, promotion_discount, num);
        }
        if (infos != null) {
            order_amount = infos[1];
        }
        // The coupon is kept only when the reply gave a coupon discount and the amount is
        // non-empty. Otherwise it resets to no coupon with id "0", which hides the coupon row.
        if (!TextUtils.isEmpty(couponDisCount) && !TextUtils.isEmpty(infos[1])) {
            setCoupon(coupon_info, coupon_id);
            if (mOnOrderDetailsListener != null) {
                mOnOrderDetailsListener.onCouponChange(coupon_id);
            }
        } else {//若没有优惠券
            // setCoupon rebinds the list itself.
            setCoupon("", "0");
            if (mOnOrderDetailsListener != null) {
                mOnOrderDetailsListener.onCouponChange("0");
            }
        }

    }
}
