/*
 * Lists the coupons and decides for each one whether to show its amount and whether to check it.
 * The check depends on whether its id equals couponId. A tap stores that coupon's id, sends the
 * whole coupon in the broadcast and closes the screen. Because the screen closes, the new check
 * mark is never drawn. setCouponData replaces the list and redraws all rows.
 */
package com.pritania.word.adapter.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.bean.CouponInfo;
import com.pritania.word.utils.Constants;

import java.util.List;

/**
 * 我的优惠券(选择订单优惠券)适配器. Tapping a coupon hands it back to the order confirmation
 * screen with the "Broadcast" broadcast (extra "CouponOrder") and closes the picker; the coupon
 * whose id was passed in as the current one is shown checked.
 */
public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.ItemViewHolder> {

    private Activity mContext;
    private List<CouponInfo> mList;
    /**
     * Id of the coupon chosen so far. When it is null or empty, no row is checked.
     */
    private String couponId;

    public MyCouponsAdapter(Activity context, List<CouponInfo> list, String couponId) {
        this.mContext = context;
        this.mList = list;
        this.couponId = couponId;
    }

    public void setCouponData(List<CouponInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_coupons, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final CouponInfo couponInfo = mList.get(position);
        // Only a userNo of exactly "0" hides the amount. A null or empty userNo still shows "¥"
        // followed by the discount.
        if (!TextUtils.isEmpty(couponInfo.getUserNo()) && couponInfo.getUserNo().equals("0")) {
            // The "don't use a coupon" entry has no amount.
            holder.tv_coupon_discount.setVisibility(View.GONE);
        } else {
            holder.tv_coupon_discount.setVisibility(View.VISIBLE);
            holder.tv_coupon_discount.setText("¥" + couponInfo.getDiscount());
        }
        holder.tv_coupon_description.setText(couponInfo.getDescription());
        holder.tv_coupon_choosed.setText(couponInfo.getChoosed_msg());
        // The check mark comes only from an id match. If two coupons share an id, both show as
        // checked.
        if (!TextUtils.isEmpty(couponId) && couponId.equals(couponInfo.getId())) {
            holder.iv_coupon_select.setImageResource(R.mipmap.list_icon_select_press);
        } else {
            holder.iv_coupon_select.setImageResource(R.mipmap.list_icon_unselect_normal);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field changes, but no redraw follows, because the screen is finished two
                // lines later.
                couponId = couponInfo.getId();
                // putExtra can only take the coupon as a Serializable or Parcelable, so CouponInfo
                // must be one of them for this call to compile.
                mContext.sendBroadcast(new Intent("Broadcast").putExtra(Constants.General.COUPONORDER, couponInfo));
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes into it.
        return mList == null ? 0 : mList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_coupon_discount;
        TextView tv_coupon_description;
        TextView tv_coupon_choosed;
        ImageView iv_coupon_select;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_coupon_discount = (TextView) itemView.findViewById(R.id.tv_coupon_discount);
            tv_coupon_description = (TextView) itemView.findViewById(R.id.tv_coupon_description);
            tv_coupon_choosed = (TextView) itemView.findViewById(R.id.tv_coupon_choosed);
            iv_coupon_select = (ImageView) itemView.findViewById(R.id.iv_coupon_select);
        }
    }
}
