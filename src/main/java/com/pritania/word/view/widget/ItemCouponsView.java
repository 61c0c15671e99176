/*
 * A RelativeLayout row that shows one CouponsBean. It fills the price, title, usage limit, expiry
 * and remark fields, and lets the user claim the coupon or expand the remark. Claiming needs a
 * saved token. With one, the request goes through PritaNiaManager and GetCouponCallBack shows the
 * server message as a toast. Without one, the login screen opens. The expand arrow and the remark
 * text share the isMoreClick flag, which changeMoreClick reads and then flips.
 */
package com.pritania.word.view.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.bean.BaseEntity;
import com.pritania.word.bean.CouponsBean;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;

import okhttp3.Call;

public class ItemCouponsView extends RelativeLayout {
    ImageView image_more;
    Context mContext;
    TextView txt_content_detail;
    /**
     * True means the next changeMoreClick call expands the remark; false means it collapses it.
     */
    boolean isMoreClick = false;
    CouponsBean coupons;

    public ItemCouponsView(Context context,CouponsBean couponsBean) {
        super(context);
        mContext = context;
        this.coupons=couponsBean;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goodsdtcoupons_layout, this, true);
        image_more = (ImageView) view.findViewById(R.id.image_more);
        txt_content_detail = (TextView) view.findViewById(R.id.txt_content_detail);
        TextView getCoupons = (TextView) view.findViewById(R.id.getCoupons);
        TextView item_price = (TextView) view.findViewById(R.id.item_price);
        TextView txt_shop_name = (TextView) view.findViewById(R.id.txt_shop_name);
        TextView txt_use_limit = (TextView) view.findViewById(R.id.txt_use_limit);
        TextView txt_use_date = (TextView) view.findViewById(R.id.txt_use_date);
        // Each field keeps its layout default when the bean is null or that value is empty.
        if(coupons!=null){
            if(!TextUtils.isEmpty(coupons.getDiscount()))
            item_price.setText(coupons.getDiscount());
            if(!TextUtils.isEmpty(coupons.getTitle()))
                txt_shop_name.setText(coupons.getTitle());
            if(!TextUtils.isEmpty(coupons.getDescription()))
                txt_use_limit.setText(coupons.getDescription());
            if(!TextUtils.isEmpty(coupons.getExpire_time()))
                txt_use_date.setText(coupons.getExpire_time());
            if(!TextUtils.isEmpty(coupons.getRemark())){
                txt_content_detail.setText(coupons.getRemark());
            }else {
                // With no remark there is nothing to expand, so the arrow is hidden while the
                // remark view stays in place.
                image_more.setVisibility(GONE);
            }
        }
        getCoupons.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharePreferceUtils.getString("token");
                // A non-empty stored token is taken as the sign of a logged-in user.
                if (!TextUtils.isEmpty(token)) { //登录之后执行
                    String customerId = SharePreferceUtils.getString("customer_id");
                    PritaNiaManager.getInstance(null).getCoupons("" + customerId, "" + coupons.getCoupon_id(), new GetCouponCallBack());
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // This runs while isMoreClick is still false, so the remark starts as one ellipsized line
        // and the flag becomes true. The first arrow tap then expands it, and the next tap
        // collapses it again.
        changeMoreClick();
        image_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMoreClick();
            }
        });
    }

    void changeMoreClick() {
        if (isMoreClick) {
            image_more.setImageResource(R.mipmap.back_sclect);
            // Integer.MAX_VALUE removes the line cap so the whole remark shows; requestLayout
            // makes the row re-measure to its new height.
            txt_content_detail.setMaxLines(Integer.MAX_VALUE);//设置为无限行
            txt_content_detail.requestLayout();
        } else {
            image_more.setImageResource(R.mipmap.back_normal);
            txt_content_detail.setMaxLines(1);
            txt_content_detail.setEllipsize(TextUtils.TruncateAt.END);
            txt_content_detail.requestLayout();
        }
        isMoreClick = !isMoreClick;
    }
    /**
     * Handles the claim request: errors are only logged, and success shows the server's message.
     */
    class GetCouponCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response获取优惠劵错误的回调>>" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response获取优惠劵成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                // Any parse failure, such as a non-JSON body, is caught below and only logged, so
                // a bad response never reaches the user.
                BaseEntity baseEntity = gson.fromJson(response, new TypeToken<BaseEntity>() {
                }.getType());
                if (!TextUtils.isEmpty(baseEntity.getMessage()))
                    ToastUtil.showMessage(mContext,baseEntity.getMessage());
                baseEntity.getCode();
            } catch (Exception e) {
                LogUtils.e("test", "处理response优惠劵错误" + e.getMessage());
            }
        }
    }
}
