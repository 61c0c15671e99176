/*
 * Shows the coupons that apply to one goods id and order amount. onCreate reads goods_id,
 * order_amount and coupon from the launching intent, binds the views, and attaches an adapter over
 * couponInfoList before initData sends the request through PritaNiaManager. CouponsCallBack parses
 * the JSON reply into CouponDataEntity. On code 200 it clears and refills that same list and
 * passes it to setCouponData; on any other code it shows the server message as a toast. If
 * goods_id is empty, no request is sent and the list stays empty.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.me.MyCouponsAdapter;
import com.pritania.word.bean.CouponDataEntity;
import com.pritania.word.bean.CouponInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的优惠券
 */

public class MyCouponsActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    /**
     * ButterKnife.bind in onCreate assigns this field and the next one through the generated
     * binding class, so both are null before that call.
     */
    @BindView(R.id.mycoupons_recyclerView)
    RecyclerView mycoupons_recyclerView;
    @BindView(R.id.mycoupons_uib)
    UITitleBackView mycoupons_uib;
    /**
     * The adapter receives this list at construction, and the callback later clears and refills
     * this same instance.
     */
    List<CouponInfo> couponInfoList = new ArrayList<>();
    MyCouponsAdapter recycleAdapter;
    /**
     * When this extra is missing or empty, initData sends no request.
     */
    private String goods_id;
    /**
     * Passed unchanged as the order amount argument of getCouponList.
     */
    private String order_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupons);
        // Binding must come before initHeader and the RecyclerView setup, because both use the
        // bound views.
        ButterKnife.bind(this);
        initHeader();
        goods_id = getIntent().getStringExtra("goods_id");
        order_amount = getIntent().getStringExtra("order_amount");
        // This extra is used only as the adapter's third constructor argument.
        String coupon = getIntent().getStringExtra("coupon");
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mycoupons_recyclerView.setLayoutManager(layoutManager);
        if (recycleAdapter == null) {
            recycleAdapter = new MyCouponsAdapter(this, couponInfoList, coupon);
        }
        // Keeps up to 30 off-screen item views attached before they go to the shared recycled
        // pool.
        mycoupons_recyclerView.setItemViewCacheSize(30);
        mycoupons_recyclerView.setAdapter(recycleAdapter);
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(goods_id)) {
            // The reply arrives asynchronously on CouponsCallBack; nothing here waits for it.
            PritaNiaManager.getInstance(null).getCouponList(goods_id, "1", order_amount, new CouponsCallBack());
        }
    }

    private void initHeader() {
        mycoupons_uib.setBackImageVisiale(true);
        mycoupons_uib.setRightContentVisbile(false);
        mycoupons_uib.setOnBackImageClickListener(this);
        mycoupons_uib.setTitleText(R.string.Mine_My_coupons);
    }

    @Override
    public void onBackImageClick() {
        finish();

    }


    private class CouponsCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failures are only logged, and whatever the list already showed stays on
            // screen.
            LogUtils.e("test", "response我的优惠券错误的回调>>" + e.toString());
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response我的优惠券的回调>>" + response);

            try {
                GsonUtils.getJsonToLogin(response, MyCouponsActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();
                // A malformed body, or a body without data, throws here or just below; the catch
                // swallows it and leaves the previous list unchanged.
                CouponDataEntity funOneReq = gson.fromJson(response, new TypeToken<CouponDataEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    // A null items list leaves the screen as it was. An empty non-null list clears
                    // it, so, for example, 3 shown coupons become 0.
                    List<CouponInfo> couponInfos = funOneReq.getData().getItems();
                    if (couponInfos != null) {
                        if (couponInfoList != null && couponInfoList.size() != 0) {
                            couponInfoList.clear();
                        }
                        couponInfoList.addAll(couponInfos);
                        recycleAdapter.setCouponData(couponInfoList);
                    }

                } else {
                    // Any code other than 200 leaves the list untouched and shows only the
                    // server's message.
                    ToastUtil.showMessage(MyCouponsActivity.this, funOneReq.getMessage());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
