/*
 * Shows the information page for one goods detail record. onCreateView inflates the layout, or
 * reuses a cached root view, then binds the widgets and calls initView. initView reads the record
 * from the fragment arguments unless setChangData already supplied one. It then fills the image or
 * video banner, coupon tags, comments, prices, promotion and countdown, postage, sales, origin and
 * vendor block. initView also starts a request for the vendor's other goods, and the request's
 * callback builds a horizontal row of item views. The spec popup and the coupon popup are each
 * built on first open; they dim the window while shown and restore it on dismiss. A broadcast
 * receiver, registered once, keeps the follow button in step with follow changes, and the
 * lifecycle hooks play, pause and stop the banner's video.
 */
package com.pritania.word.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.BigImagePreviewActivity;
import com.pritania.word.activity.GoodsCommentActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.bean.BannerInfo;
import com.pritania.word.bean.HomeGoodsDetailEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.handler.OnShowFollowClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.popwindow.GlideImageBannerLoader;
import com.pritania.word.view.popwindow.GoodsDetailCouponPopupWindow;
import com.pritania.word.view.popwindow.GoodsDetailPopupWindow;
import com.pritania.word.view.viewlayout.SlideDetailsLayout;
import com.pritania.word.view.widget.MikyouCountDownTimer;
import com.pritania.word.view.widget.TextDrawable;
import com.pritania.word.view.widget.VideoBanner;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OnClickListener so the spec row and the coupon row share one handler, onClick, which
 * picks the popup by view id.
 */
public class FragmentGoodsInfo extends Fragment implements View.OnClickListener {

    @BindView(R.id.header_goods_detail_banner)
    Banner mArlBanner;
    @BindView(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @BindView(R.id.text_down_details)
    TextView text_down_details;
    @BindView(R.id.tv_goods_pay_price)
    TextView tv_goods_pay_price;
    @BindView(R.id.liner_layout_goods)
    LinearLayout liner_layout_goods;
    @BindView(R.id.rel_to_popuwindow)
    RelativeLayout rel_to_popuwindow;
    @BindView(R.id.rel_to_popuwindow_coupons)
    RelativeLayout rel_to_popuwindow_coupons;
    @BindView(R.id.text_color_standart_weight)
    TextView text_color_standart_weight;
    @BindView(R.id.tv_goods_buy_limit)
    TextView tv_goods_buy_limit;
    @BindView(R.id.tv_goods_frank)
    TextView tv_goods_frank;
    @BindView(R.id.tv_goods_sold)
    TextView tv_goods_sold;
    @BindView(R.id.tv_goods_address)
    TextView tv_goods_address;
    @BindView(R.id.linear_other_goods)
    LinearLayout linear_other_goods;
    @BindView(R.id.linear_goods_detail_comment)
    LinearLayout linear_goods_detail_comment;
    @BindView(R.id.tv_goods_comment_num)
    TextView tv_goods_comment_num;
    @BindView(R.id.linear_comment_list)
    LinearLayout linear_comment_list;
    @BindView(R.id.tv_all_goods_comment)
    TextView tv_all_goods_comment;
    @BindView(R.id.layout_shop_goods_image)
    UICircleImageView layout_shop_goods_image;
    @BindView(R.id.layout_shop_goods_vip)
    ImageView layout_shop_goods_vip;
    @BindView(R.id.tv_shop_goods_big_name)
    TextView tv_shop_goods_big_name;
    @BindView(R.id.layout_shop_goods_content)
    TextView layout_shop_goods_content;
    @BindView(R.id.layout_follow_follow)
    TextView layout_follow_follow;
    @BindView(R.id.layout_dynamics_image)
    RelativeLayout layout_dynamics_image;
    @BindView(R.id.tv_goods_cost_price)
    TextView tv_goods_cost_price;
    @BindView(R.id.tv_goods_gold_price)
    TextView tv_goods_gold_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.rlayout_goods_image)
    RelativeLayout rlayout_goods_image;
    @BindView(R.id.txt_pptm)
    TextView txt_pptm;
    @BindView(R.id.layout_pptm)
    RelativeLayout layout_pptm;
    @BindView(R.id.linear_spesell_wrappwe)
    LinearLayout linear_spesell_wrappwe;
    @BindView(R.id.layout_countdownView)
    LinearLayout layout_countdownView;
    /**
     * Created only when a promotion's remaining time is 60 days or less; onDestroy cancels it if
     * it was ever set.
     */
    private MikyouCountDownTimer countDownTimer;
    @BindView(R.id.price_wrapper)
    RelativeLayout price_wrapper;
    @BindView(R.id.relative_presell_wrappwe)
    RelativeLayout relative_presell_wrappwe;
    @BindView(R.id.tv_presell_content)
    TextView tv_presell_content;
    @BindView(R.id.tv_discount_pre)
    TextView tv_discount_pre;
    @BindView(R.id.tv_orign_pre)
    TextView tv_orign_pre;
    @BindView(R.id.image_goods_gold_card)
    ImageView image_goods_gold_card;
    @BindView(R.id.image_goods_gold_card2)
    ImageView image_goods_gold_card2;
    @BindView(R.id.tv_goods_gold_price2)
    TextView tv_goods_gold_price2;
    @BindView(R.id.ll_layout_2)
    LinearLayout ll_layout_2;
    @BindView(R.id.txt_see_all_conment)
    TextView txt_see_all_conment;
    @BindView(R.id.layout_more_comment)
    RelativeLayout layout_more_comment;
    @BindView(R.id.videobanner)
    VideoBanner videoBanner;
    @BindView(R.id.tv_shop_goods_content2)
    TextView tv_shop_goods_content2;
    @BindView(R.id.coupons_tag1)
    TextView coupons_tag1;
    @BindView(R.id.coupons_tag2)
    TextView coupons_tag2;
    @BindView(R.id.coupons_tag3)
    TextView coupons_tag3;

    private onScrollChangedlisenter mscrollChangedlisenter;
    private onPagerScrollChangedlisenter mpagerscrollChangedlisenter;
    private FragmentManager fragmentManager;

    public FragmentGoodsDetail goodsDetailFragment;

    /**
     * Kept across view recreation so onCreateView can reuse the inflated tree instead of inflating
     * again; it is also the anchor view for both popups.
     */
    private View rootView;
    /**
     * Handler bound to the looper of the thread that constructs the fragment; initView posts
     * comment rendering to it so that work runs after initView returns.
     */
    private Handler mHandler = new Handler();
    private ResourceDatas resourceDatas;
    /**
     * Vendor follow state as a string: "0" means not followed, "2" mutual follow, and any other
     * non-empty value followed. It is written by the vendor data, by the follow click callback and
     * by the broadcast receiver.
     */
    private String isFollow;
    private int screenWidth;
    /**
     * Edge length in pixels for related-goods thumbnails: a third of the screen width minus 30.
     * For example, a 1080 px screen gives 360 − 30 = 330.
     */
    private int width4;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Image URLs for the full-screen preview. videourlslist holds the same URLs, with the video
     * URL inserted first when there is one, so video banner positions run one ahead of image
     * indexes.
     */
    List<String> urlslist = new ArrayList<>();
    List<String> videourlslist = new ArrayList<>();
    private GoodsDetailPopupWindow goodsDetailPopupWindow;

    private OnTextnumChangeLIstenner onTextnumChangeLIstenner;
    /**
     * The record being shown. It is taken from the arguments on the first initView, or replaced by
     * setChangData.
     */
    private HomeGoodsDetailEntity.HomeGoodsDetail goodsDetail;
    private String number = "1";
    private GoodsDetailCouponPopupWindow goodsDetailPopupWindowCoupons;

    boolean isvideoinit = false;

    public interface onScrollChangedlisenter {
        void SendMessageValue(int strValue);
    }

    public interface onPagerScrollChangedlisenter {
        void onPagerScrollChanged(SlideDetailsLayout.Status status);
    }

    /**
     * Host callbacks for the spec popup: textNumChangeListener receives the new quantity and
     * addcarListener the quantity to add to the cart.
     */
    public interface OnTextnumChangeLIstenner {
        void textNumChangeListener(String str);
        void addcarListener(String str);
    }

    /**
     * Prefixes three spaces to the text. When a drawable is given, an ImageSpan over index 0
     * replaces the first space with the icon, leaving the other two spaces as a gap before the
     * text. Without a drawable the text still gets the three-space lead.
     */
    private void setTextStyle(String text, Drawable drawable, TextView tv) {
        SpannableString spanText = new SpannableString("   " + text);
        if (drawable != null) {
            spanText.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spanText.setSpan("", 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spanText);
    }

    /**
     * Builds a rounded orange label drawable whose width scales with the label's character count,
     * and puts it inline before strText. At density 3, a two-character label gets 2 × 57 = 114 px
     * width, 21 sp height and a 12 dp corner radius. An empty label gives zero width.
     */
    void initTagTextview(String strText, String lableStr, TextView tvLable) {
        int height = UIUtils.sp2px(getContext(), 21f);
        int fixpadding = UIUtils.dp2px(getContext(), 19f);
        int width = lableStr.length() * fixpadding;

        Drawable textDrawable = TextDrawable.builder()
                .beginConfig()
                .width(width)
                .height(height)
                .textColor(Color.parseColor("#ffffff"))
                .fontSize(UIUtils.sp2px(getContext(), 11f))
                .endConfig()
                .buildRoundRect(lableStr, Color.parseColor("#F9A049"), UIUtils.dp2px(getContext(), 12f));
        // ImageSpan measures and draws with the drawable's bounds, so the bounds are set from its
        // minimum size before it goes into the span; a drawable with zero bounds would draw
        // nothing.
        textDrawable.setBounds(0, 0, textDrawable.getMinimumWidth(), textDrawable.getMinimumHeight());

        setTextStyle(strText, textDrawable, tvLable);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached tree may still be attached to the previous container. Adding a view that
        // already has a parent throws, so the tree is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_info, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Binding runs on every call, so the fields point at the views of whichever tree is
        // returned.
        ButterKnife.bind(this, rootView);
        screenWidth = UIManagerUtils.getWindowWidth(getActivity());
        width4 = screenWidth / 3 - 30;
        resourceDatas = new ResourceDatas(getActivity());

        // initView needs screenWidth, width4 and resourceDatas, so it runs only after they are
        // set.
        initView();

        initLinstener();

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Action sent when a follow state changes elsewhere; myReceiver handles it.
        intentFilter.addAction("BroadcastDynamicchange");
        // The flag stops the receiver from being registered again when the view is recreated;
        // onDestroy unregisters it and clears the flag.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, intentFilter);
            receiverRegistered = true;
        }
        return rootView;
    }

    public void toTop() {
        // Posted to the view's queue so the scroll runs after work already queued for the
        // ScrollView, such as a pending layout.
        sv_goods_info.post(new Runnable() {
            @Override
            public void run() {
                sv_goods_info.fullScroll(View.FOCUS_UP);
            }
        });
    }

    public void toBottom() {
        // Same posting as toTop, scrolling to the end instead.
        sv_goods_info.post(new Runnable() {

            @Override
            public void run() {
                sv_goods_info.fullScroll(View.FOCUS_DOWN);
            }
        });

    }

    private void initLinstener() {
        rel_to_popuwindow.setOnClickListener(this);
        rel_to_popuwindow_coupons.setOnClickListener(this);
    }


    private void initView() {
        // Arguments are read only when no record was supplied beforehand. getArguments must return
        // a bundle here, because its result is used without a null check.
        if (goodsDetail == null) {
            if (getArguments().getSerializable("goodsDetail") != null) {
                goodsDetail = (HomeGoodsDetailEntity.HomeGoodsDetail) getArguments().getSerializable("goodsDetail");
            }
        }

        if (goodsDetail != null && goodsDetail.getProduct_info() != null) {
            final HomeGoodsDetailEntity.HomeGoodsDetail.GoodsInfo goodsInfo = goodsDetail.getProduct_info();

            // The related-goods request starts before anything else is filled. Its result arrives
            // later through GoodsInfoCallBack, which shows or hides linear_other_goods.
            initDataGoods(goodsInfo.getGoods_id());

            // The spec row shows only when both the standard ids and the standard values are
            // non-empty; its label then starts at a quantity of 1.
            if (goodsDetail.getProduct_info().getStandard_ids() != null
                    && !TextUtils.isEmpty(goodsDetail.getProduct_info().getStandard_values())
                    && goodsDetail.getProduct_info().getStandard_ids().length() > 0) {
                rel_to_popuwindow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(goodsDetail.getProduct_info().getStandard_values())) {
                    text_color_standart_weight.setText("已选:" + goodsDetail.getProduct_info().getStandard_values() + " 1件");
                }
            } else {
                rel_to_popuwindow.setVisibility(View.GONE);
            }

            //商品图片 轮播图
            if (goodsDetail.getImages() != null
                    && goodsDetail.getImages().size() != 0) {
                // Both lists are cleared first, so a repeat initView does not append duplicates.
                // Each image URL goes into both lists. For two images and one video, the video
                // banner gets three pages and page 1 is the first image.
                try {
                    urlslist.clear();
                    videourlslist.clear();

                    for (int i = 0; i < goodsDetail.getImages().size(); i++) {
                        urlslist.add(goodsDetail.getImages().get(i).getImg_url());
                        videourlslist.add(goodsDetail.getImages().get(i).getImg_url());
                    }

                    if (!TextUtils.isEmpty(goodsDetail.getProduct_info().getVideo_url())) {
                        videourlslist.add(0, goodsDetail.getProduct_info().getVideo_url());
                    } else {
                        // Without a video, the image banner container is made square at full
                        // screen width, for example 1080 × 1080.
                        ViewGroup.LayoutParams mParamImage = rlayout_goods_image.getLayoutParams();
                        mParamImage.height = screenWidth;
                        mParamImage.width = screenWidth;
                        rlayout_goods_image.setLayoutParams(mParamImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //video采用另外的banner适配器
                if (!TextUtils.isEmpty(goodsDetail.getProduct_info().getVideo_url()) && videourlslist.size() > 0) {
                    rlayout_goods_image.setVisibility(View.GONE);
                    videoBanner.setVisibility(View.VISIBLE);
                    videoBanner.setData((ArrayList<String>) videourlslist, false);
                    videoBanner.setBannerListener(new VideoBanner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int positon) {
                            LogUtils.e("test", "bikabna     " + positon);
                            BannerInfo bannerInfo = new BannerInfo();
                            bannerInfo.setImageUrl(urlslist);
                            Intent bigIntent = new Intent(getActivity(), BigImagePreviewActivity.class);
                            Bundle startBundle = new Bundle();
                            startBundle.putSerializable("bannerInfo", bannerInfo);
                            bigIntent.putExtras(startBundle);
                            // Video banner positions count the video at 0, so the preview page is
                            // position minus 1. Tapping position 2 opens image index 1 of
                            // urlslist.
                            bigIntent.putExtra("page", positon - 1);
                            startActivity(bigIntent);
                        }
                    });
                } else {
                    videoBanner.setVisibility(View.GONE);
                    rlayout_goods_image.setVisibility(View.VISIBLE);
                    // Banner style 1 with Glide loading and a five-second autoplay delay. start is
                    // called last, after the images, loader and listener have been set.
                    mArlBanner.setImages(urlslist).setBannerStyle(1).setImageLoader(new GlideImageBannerLoader()).setDelayTime(5000).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            BannerInfo bannerInfo = new BannerInfo();
                            bannerInfo.setImageUrl(urlslist);
                            Intent bigIntent = new Intent(getActivity(), BigImagePreviewActivity.class);
                            Bundle startBundle = new Bundle();
                            startBundle.putSerializable("bannerInfo", bannerInfo);
                            bigIntent.putExtras(startBundle);
                            // There is no video page here, so the banner position is the image
                            // index directly.
                            bigIntent.putExtra("page", position);
                            startActivity(bigIntent);
                        }
                    }).start();
                }
            }

            //优惠券
            if (goodsDetail.getCoupons() != null && goodsDetail.getCoupons().size() > 0) {
                rel_to_popuwindow_coupons.setVisibility(View.VISIBLE);
                if (goodsDetail.getCouponsDescription().size() == 1) {
                    coupons_tag1.setVisibility(View.VISIBLE);
                    coupons_tag1.setText(goodsDetail.getCouponsDescription().get(0));
                }
                if (goodsDetail.getCouponsDescription().size() == 2) {
                    coupons_tag1.setVisibility(View.VISIBLE);
                    coupons_tag1.setText(goodsDetail.getCouponsDescription().get(0));

                    coupons_tag2.setVisibility(View.VISIBLE);
                    coupons_tag2.setText(goodsDetail.getCouponsDescription().get(1));
                }
                if (goodsDetail.getCouponsDescription().size() == 3) {
                    coupons_tag1.setVisibility(View.VISIBLE);
                    coupons_tag1.setText(goodsDetail.getCouponsDescription().get(0));

                    coupons_tag2.setVisibility(View.VISIBLE);
                    coupons_tag2.setText(goodsDetail.getCouponsDescription().get(1));

                    coupons_tag3.setVisibility(View.VISIBLE);
                    coupons_tag3.setText(goodsDetail.getCouponsDescription().get(2));
                }

            } else {
                rel_to_popuwindow_coupons.setVisibility(View.GONE);
            }
            //评论
            final HomeGoodsDetailEntity.HomeGoodsDetail.GoodsRemarkInfo remarkInfoLists = goodsDetail.getRemark_info();
            // The count is compared as a string. The section hides when there is no remark record
            // or when the count is exactly "0"; getCount must not be null, because equals is
            // called on it.
            if (remarkInfoLists != null && !remarkInfoLists.getCount().equals("0")) {
                linear_goods_detail_comment.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(remarkInfoLists.getCount())) {
                    tv_goods_comment_num.setText("用户评论 (" + remarkInfoLists.getCount() + ")");
                    tv_all_goods_comment.setText("查看全部" + remarkInfoLists.getCount() + "条评论");
                }
                // Comment rows are built by ResourceDatas after initView returns. Turning off
                // focusable-in-touch-mode on the list keeps it from taking focus when touched.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        linear_comment_list.setFocusableInTouchMode(false);
                        resourceDatas.GoodsCommentDisplay(remarkInfoLists.getList(), linear_comment_list);
                    }
                });
                // Both the more-comments row and the see-all text open the full comment screen for
                // this goods id.
                layout_more_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), GoodsCommentActivity.class);
                        intent.putExtra("goods_id", goodsInfo.getGoods_id());
                        startActivity(intent);
                    }
                });
                txt_see_all_conment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), GoodsCommentActivity.class);
                        intent.putExtra("goods_id", goodsInfo.getGoods_id());
                        startActivity(intent);
                    }
                });
            } else {
                linear_goods_detail_comment.setVisibility(View.GONE);
            }
            //商品name
            if (!TextUtils.isEmpty(goodsInfo.getGname())) {
                tv_shop_goods_content2.setVisibility(View.VISIBLE);
                tv_shop_goods_content2.setText(goodsInfo.getGname());
            } else {
                tv_shop_goods_content2.setVisibility(View.GONE);
            }
            //商品价格
            if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                tv_goods_pay_price.setVisibility(View.VISIBLE);
                tv_goods_pay_price.setText("¥" + goodsInfo.getGprice());
            } else {
                tv_goods_pay_price.setVisibility(View.GONE);
            }

            // The user level is read as a string: "1" selects the silver price and "2" the gold
            // price, each only when that price is not "0". The level and both price strings must
            // be non-null for these equals calls.
            String level = SharePreferceUtils.getUser_level(getContext());
            //会员价
            image_goods_gold_card.setVisibility(View.VISIBLE);
            tv_goods_gold_price.setVisibility(View.VISIBLE);

            image_goods_gold_card2.setVisibility(View.GONE);
            tv_goods_gold_price2.setVisibility(View.GONE);

            if (level.equals("1") && !goodsInfo.getSilver_price().equals("0")) {//会员等級為银卡
                image_goods_gold_card.setVisibility(View.VISIBLE);
                tv_goods_gold_price.setVisibility(View.VISIBLE);

                image_goods_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                tv_goods_gold_price.setText("¥" + goodsInfo.getSilver_price());
            } else if (level.equals("2") && !goodsInfo.getGold_price().equals("0")) {//会员等級为金卡
                image_goods_gold_card.setVisibility(View.VISIBLE);
                tv_goods_gold_price.setVisibility(View.VISIBLE);

                image_goods_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                tv_goods_gold_price.setText("¥" + goodsInfo.getGold_price());
            } else {
                image_goods_gold_card.setVisibility(View.GONE);
                tv_goods_gold_price.setVisibility(View.GONE);
            }

            //限购
            if (!TextUtils.isEmpty(goodsInfo.getLimit_buy_qty())) {
                tv_goods_buy_limit.setVisibility(View.VISIBLE);
                tv_goods_buy_limit.setText("限购" + goodsInfo.getLimit_buy_qty() + "件");
                if (goodsInfo.getLimit_buy_qty().equals("0")) {
                    tv_goods_buy_limit.setVisibility(View.GONE);
                }
            } else {
                tv_goods_buy_limit.setVisibility(View.GONE);
            }

            //折扣价格
            if (goodsInfo.getPromotion() != null) {
                if (!TextUtils.isEmpty(goodsInfo.getPromotion().getDiscount_label())) {
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText(goodsInfo.getPromotion().getDiscount_label());

                    image_goods_gold_card.setVisibility(View.GONE);
                    tv_goods_gold_price.setVisibility(View.GONE);

                    ll_layout_2.setVisibility(View.VISIBLE);
                    if (level.equals("1") && !goodsInfo.getSilver_price().equals("0")) {//会员等級為银卡
                        image_goods_gold_card2.setVisibility(View.VISIBLE);
                        tv_goods_gold_price2.setVisibility(View.VISIBLE);

                        image_goods_gold_card2.setImageResource(R.drawable.shangpin_icon_silver_card);
                        tv_goods_gold_price2.setText("¥" + goodsInfo.getSilver_price());
                    } else if (level.equals("2") && !goodsInfo.getGold_price().equals("0")) {//会员等級为金卡
                        image_goods_gold_card2.setVisibility(View.VISIBLE);
                        tv_goods_gold_price2.setVisibility(View.VISIBLE);

                        image_goods_gold_card2.setImageResource(R.drawable.shangpin_icon_gold_card);
                        tv_goods_gold_price2.setText("¥" + goodsInfo.getGold_price());
                    } else {
                        image_goods_gold_card2.setVisibility(View.GONE);
                        tv_goods_gold_price2.setVisibility(View.GONE);
                    }
                }

                // With a promotion price, that price is shown and the pay price view becomes the
                // grey struck-through original price, or is hidden when no original price is
                // given.
                if (!TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_price())) {
                    tv_goods_cost_price.setVisibility(View.VISIBLE);
                    tv_goods_cost_price.setText("¥" + goodsInfo.getPromotion().getPromotion_price());

                    if (!TextUtils.isEmpty(goodsInfo.getPromotion().getOrigin_price())) {
                        tv_goods_pay_price.setText("¥" + goodsInfo.getPromotion().getOrigin_price());
                        tv_goods_pay_price.setTextColor(Color.parseColor("#b8b8b8"));
                        // The size is in sp.
                        tv_goods_pay_price.setTextSize(11);
                        tv_goods_pay_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                    } else {
                        tv_goods_pay_price.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())) {
                        txt_pptm.setVisibility(View.VISIBLE);
                        txt_pptm.setText(goodsInfo.getPromotion().getPromotion_label());
                    }

                    // The value is treated as seconds: it is multiplied by 1000 for the countdown
                    // timer and divided into days for long promotions. A non-numeric string makes
                    // parseLong throw out of initView.
                    if (!TextUtils.isEmpty(goodsInfo.getPromotion().getEndtime_second())) {
                        long endTime = Long.parseLong(goodsInfo.getPromotion().getEndtime_second()) * 1000;
                        int time = (int) Long.parseLong(goodsInfo.getPromotion().getEndtime_second());
                        final TextView tv;
                        // 60 days is 5,184,000 seconds. Above that, only whole days are shown, for
                        // example 6,000,000 seconds gives 69 days; otherwise a live day-and-clock
                        // countdown is used.
                        if (time > 60 * 60 * 24 * 60) {//时间大于60天不显示时分秒
                            int day_num = time / 60 / 60 / 24;
                            tv = new TextView(getActivity());
                            tv.setTextColor(Color.parseColor("#fffcf8"));
                            tv.setText(day_num + "天");
                        } else {
                            countDownTimer = new MikyouCountDownTimer(getActivity(), endTime, "dd天HH:mm:ss", 0);
                            tv = countDownTimer.getmDateTv();
                            tv.setShadowLayer(3, 5, 5, Color.parseColor("#eda84f"));
                        }
                        // Only the first countdown view is ever added; when initView runs again
                        // with the container already filled, the new view is not attached.
                        if (layout_countdownView.getChildCount() == 0) {
                            tv.setGravity(Gravity.CENTER);
                            layout_countdownView.addView(tv);
                        }
                    }
                }

                //限时抢购
                if (!TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_type()) && (goodsInfo.getPromotion().getPromotion_type().equals("3") || goodsInfo.getPromotion().getPromotion_type().equals("4"))) {
                    layout_pptm.setVisibility(View.VISIBLE);
                    if (goodsInfo.getPromotion().getPromotion_type().equals("4")) { //定金预售
                        linear_spesell_wrappwe.setVisibility(View.GONE);
                        relative_presell_wrappwe.setVisibility(View.VISIBLE);

                        price_wrapper.setVisibility(View.GONE);

                        tv_discount_pre.setText("¥" + goodsInfo.getPromotion().getPromotion_price());
                        tv_orign_pre.setText("¥" + goodsInfo.getPromotion().getOrigin_price());
                        tv_orign_pre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                        tv_presell_content.setVisibility(View.VISIBLE);
                        tv_presell_content.setText(goodsInfo.getPromotion().getMemo());
                        List<String> shop_tags = new ArrayList<>();
                        // A missing label becomes an empty string, which initTagTextview turns
                        // into a zero-width tag.
                        String shopTag = TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label()) ? "" : goodsInfo.getPromotion().getPromotion_label();

                        initTagTextview("" + goodsInfo.getGname(), shopTag, tv_shop_goods_content2);

                    } else {
                        linear_spesell_wrappwe.setVisibility(View.VISIBLE);
                        relative_presell_wrappwe.setVisibility(View.GONE);
                    }
                }
            }
            //运费
            if (!TextUtils.isEmpty(goodsInfo.getDeliver_fee())) {
                tv_goods_frank.setVisibility(View.VISIBLE);
                // The postage label and the fee are both rendered grey through HTML font tags.
                tv_goods_frank.setText(Html.fromHtml("<font color='#999999'>" + getString(R.string.Mall_postage) + "</font><font color='#999999'>: " + goodsInfo.getDeliver_fee() + "</font>"));
            } else {
                tv_goods_frank.setVisibility(View.GONE);
            }
            //销量
            if (!TextUtils.isEmpty(goodsInfo.getGcount_text())) {
                tv_goods_sold.setVisibility(View.VISIBLE);
                tv_goods_sold.setText(goodsInfo.getGcount_text());
            } else {
                tv_goods_sold.setVisibility(View.GONE);
            }
            //商品产地
            if (!TextUtils.isEmpty(goodsInfo.getOrigin_address())) {
                tv_goods_address.setVisibility(View.VISIBLE);
                tv_goods_address.setText(goodsInfo.getOrigin_address());
            } else {
                tv_goods_address.setVisibility(View.GONE);
            }

            //作者
            final HomeGoodsDetailEntity.HomeGoodsDetail.GoodsVenderInfo authorInfo = goodsDetail.getVender_info();
            if (authorInfo != null) {
                layout_dynamics_image.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(authorInfo.getNice_name())) {
                    tv_shop_goods_big_name.setText("" + authorInfo.getNice_name());
                }

                if (!TextUtils.isEmpty(authorInfo.getCus_sign())) {
                    layout_shop_goods_content.setText("" + authorInfo.getCus_sign());
                }

                //发帖人的头像
                if (Util.isOnMainThread()) {
                    Glide.with(getActivity())
                            .load(authorInfo.getThrumb_img())
                            .error(R.mipmap.middle_default_touxiang_shezhi)
                            .override(120, 120)
                            .centerCrop()
                            .into(layout_shop_goods_image);
                }

                //关注与否
                if (!TextUtils.isEmpty(authorInfo.getIs_follow())) {
                    isFollow = authorInfo.getIs_follow();
                    initFollowData(authorInfo.getCustomer_id(), layout_follow_follow);
                }

                //认证类型
                if (!TextUtils.isEmpty(authorInfo.getAuth_type())) {
                    layout_shop_goods_vip.setVisibility(View.VISIBLE);
                    if (authorInfo.getAuth_type().equals("1")) {
                        layout_shop_goods_vip.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (authorInfo.getAuth_type().equals("2")) {
                        layout_shop_goods_vip.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    }
                } else {
                    layout_shop_goods_vip.setVisibility(View.GONE);
                }

                layout_dynamics_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the posts screen only when both the user type and the customer id
                        // are present; otherwise the tap does nothing.
                        if (!TextUtils.isEmpty(authorInfo.getUser_type()) && !TextUtils.isEmpty(authorInfo.getCustomer_id())) {
                            Intent intent = new Intent(getActivity(), MyPostDynamicActivity.class);
                            intent.putExtra("user_type", authorInfo.getUser_type());
                            intent.putExtra("customer_id", authorInfo.getCustomer_id());
                            startActivity(intent);

                        }
                    }
                });

            } else {
                layout_dynamics_image.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Asks the manager singleton, fetched with a null context, for this goods id's related goods;
     * the response goes to GoodsInfoCallBack.
     */
    private void initDataGoods(String goods_id) {
        PritaNiaManager.getInstance(null).getVendorOtherGoods("1", goods_id, new GoodsInfoCallBack());
    }

    /**
     * Handles the related-goods response. Errors are ignored, leaving the section as it was. The
     * raw response first goes to GsonUtils.getJsonToLogin, and only code 200 changes the view: a
     * null or empty item list hides the section, and otherwise the strip is rebuilt. Parse
     * failures are caught and printed.
     */
    private class GoodsInfoCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response商品详情的相关产品列表成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                Gson gson = new GsonBuilder().create();
                MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> froumInfos = funOneReq.getData().getItems();
                    if (froumInfos == null || froumInfos.size() == 0) {
                        linear_other_goods.setVisibility(View.GONE);
                    } else {
                        linear_other_goods.setVisibility(View.VISIBLE);
                        GoodsOtherInfo(froumInfos, liner_layout_goods);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Restarts playback only when the banner reports it was playing before, so a video the user
     * never started stays idle.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("test", "   --------------onResume");
        if (videoBanner != null) {
            if (videoBanner.getSimpleVideoView() != null) {
                if (videoBanner.isIsplayer()) {
                    videoBanner.getSimpleVideoView().play_nal();
                } else if (!isvideoinit) {
                    isvideoinit = true;
                }
            }
        }

    }

    /**
     * Pauses the video on every stop, pairing with the restart in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("test", "   --------------onStop");
        if (videoBanner != null) {
            if (videoBanner.getSimpleVideoView() != null) {
                videoBanner.getSimpleVideoView().pause_nal();
            }
        }
    }

    /**
     * Stops the video when the view is torn down. rootView is kept, so the same banner can be
     * shown again on the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoBanner != null) {
            if (videoBanner.getSimpleVideoView() != null) {
                videoBanner.getSimpleVideoView().stop();
            }
        }
    }

    public void setonScrollChangedlisenter(onScrollChangedlisenter listener) {
        mscrollChangedlisenter = listener;
    }

    /**
     * Swaps in a new record for the next initView; the view is not refreshed here. The spec popup
     * is dropped so it is rebuilt from the new record. Any video is stopped and marked not
     * playing, so onResume will not restart it. The coupon popup is kept as first built.
     */
    public void setChangData(HomeGoodsDetailEntity.HomeGoodsDetail goodsDetail_new) {
        goodsDetail = goodsDetail_new;
        goodsDetailPopupWindow = null;
        if (videoBanner != null) {
            if (videoBanner.getSimpleVideoView() != null) {
                videoBanner.setIsplayer(false);
                videoBanner.getSimpleVideoView().stop();
            }
        }
    }

    public void setOnTextnumChangeLIstenner(OnTextnumChangeLIstenner onTextnumChangeLIstenner) {
        this.onTextnumChangeLIstenner = onTextnumChangeLIstenner;
    }

    public void setonPageScrollChangedlisenter(onPagerScrollChangedlisenter listener) {
        mpagerscrollChangedlisenter = listener;
    }

    /**
     * Rebuilds the related-goods strip. It clears the container, inflates one item per entry into
     * a single horizontal LinearLayout with 18 dp of right padding, then adds that row. A null
     * entry still adds an empty item view. Each thumbnail loads as a width4 square, and a tap
     * opens the goods detail screen with the goods id as key_url.
     */
    public void GoodsOtherInfo(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> goodsList, LinearLayout topicLoyout) {
        topicLoyout.removeAllViews();
        LinearLayout mLayout = new LinearLayout(getActivity());
        mLayout.setPadding(0, 0, UIUtils.dp2px(18), 0);
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {

                final MyGoodsEntity.MyGoodsData.MyGoodsInfo goods = goodsList.get(i);

                View view = View.inflate(getActivity(), R.layout.item_hot_new_goods, null);
                LinearLayout linearFair = (LinearLayout) view.findViewById(R.id.linear_hot_new_goods);
                XCRoundRectImageView layout_image = (XCRoundRectImageView) view.findViewById(R.id.item_new_goods_image);

                TextView tvGoodsName = (TextView) view.findViewById(R.id.item_new_goods_name);
                TextView tvGoodsPrice = (TextView) view.findViewById(R.id.item_new_goods_price);

                if (goods != null) {
                    if (!TextUtils.isEmpty(goods.getGname())) {
                        tvGoodsName.setText(goods.getGname());
                    }
                    if (!TextUtils.isEmpty(goods.getGprice())) {
                        tvGoodsPrice.setText("¥" + goods.getGprice());
                    }

                    ImageUtils.initLoadingXiao(getActivity(), goods.getGimg(), width4, width4, layout_image);

                    linearFair.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("key_url", "" + goods.getGoods_id());
                            getActivity().startActivity(intent);
                        }
                    });
                }
                mLayout.addView(view);
            }
        }
        topicLoyout.addView(mLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_to_popuwindow:
                openPopuSpu();
                break;
            case R.id.rel_to_popuwindow_coupons:
                openPopuCoupons();
                break;
        }
    }

    /**
     * Builds the coupon popup once, from the coupons present at the first open, then toggles it:
     * dismiss if it is showing, otherwise dim the window to 40% and show it at the bottom. The
     * empty BitmapDrawable background together with outside touch lets a tap outside dismiss it,
     * and the dismiss callback restores full alpha. goodsDetail must be set.
     */
    public void openPopuCoupons() {
        if (goodsDetail.getCoupons() != null && goodsDetail.getCoupons().size() > 0) {
            if (goodsDetailPopupWindowCoupons == null) {
                goodsDetailPopupWindowCoupons = new GoodsDetailCouponPopupWindow(getContext(), goodsDetail.getCoupons());
                goodsDetailPopupWindowCoupons.setClicklistener(new GoodsDetailCouponPopupWindow.pwClickListenerInterface() {
                    @Override
                    public void popu_dissmiss() {
                        setBackgroundAlpha(1.0f);
                    }
                });
            }
            if (goodsDetailPopupWindowCoupons.isShowing()) {
                goodsDetailPopupWindowCoupons.dismiss();
            } else {
                setBackgroundAlpha(0.4f);
                goodsDetailPopupWindowCoupons.setBackgroundDrawable(new BitmapDrawable());
                goodsDetailPopupWindowCoupons.setOutsideTouchable(true);
                goodsDetailPopupWindowCoupons.setFocusable(true);
                goodsDetailPopupWindowCoupons.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Opens only when the record has product info, standard values and a goods id. The popup is
     * built once per record, since setChangData clears it; quantity changes and add-to-cart go to
     * the host listener, and a non-empty spec text updates the selected label.
     */
    public void openPopuSpu() {
        if (goodsDetail != null && goodsDetail.getProduct_info() != null && !TextUtils.isEmpty(goodsDetail.getProduct_info().getStandard_values())&& !TextUtils.isEmpty((goodsDetail.getProduct_info().getGoods_id()))) {
            if (goodsDetailPopupWindow == null) {
                goodsDetailPopupWindow = new GoodsDetailPopupWindow(getContext(), goodsDetail);
                goodsDetailPopupWindow.setClicklistener(new GoodsDetailPopupWindow.ClickListenerInterface() {
                    @Override
                    public void popu_dissmiss() {
                        setBackgroundAlpha(1.0f);
                    }


                    @Override
                    public void popu_num_cgange(String i, String num) {
                        if (onTextnumChangeLIstenner != null) {
                            onTextnumChangeLIstenner.textNumChangeListener(num);
                        }
                        if (!TextUtils.isEmpty(i)) {
                            text_color_standart_weight.setText("已选:" + i);
                        }
                    }

                    @Override
                    public void add_shopcar(String num) {
                        if (onTextnumChangeLIstenner != null) {
                            onTextnumChangeLIstenner.addcarListener(num);
                        }
                    }
                });

                goodsDetailPopupWindow.setFocusable(true);

            }
            if (goodsDetailPopupWindow.isShowing()) {
                goodsDetailPopupWindow.dismiss();
            } else {
                setBackgroundAlpha(0.4f);
                goodsDetailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                goodsDetailPopupWindow.setOutsideTouchable(true);
                goodsDetailPopupWindow.setFocusable(true);
                goodsDetailPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.4 while a popup is open and 1.0 on
     * dismiss.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //关注时得刷新数据
    private void initFollowData(final String customeId, final TextView layoutFairFollow) {
        if (!TextUtils.isEmpty(isFollow)) {
            // 关注,关注(+号),粉丝，相互关注（互相）
            if (isFollow.equals("0")) {
                layoutFairFollow.setText(R.string.Home_add_Follow);
                layoutFairFollow.setBackground(getContext().getResources().getDrawable(R.drawable.round_group_green_while_3dp));//背景色
                layoutFairFollow.setTextColor(Color.parseColor("#F15F1F"));
            } else if (isFollow.equals("2")) {
                layoutFairFollow.setText(R.string.Mine_mutual_follow);
                layoutFairFollow.setBackground(getContext().getResources().getDrawable(R.drawable.round_group_666));
                layoutFairFollow.setTextColor(Color.parseColor("#999999"));
            } else {
                layoutFairFollow.setText(R.string.Mine_followed);
                layoutFairFollow.setBackground(getContext().getResources().getDrawable(R.drawable.round_group_666));
                layoutFairFollow.setTextColor(Color.parseColor("#999999"));
            }

            layoutFairFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String token = SharePreferceUtils.getString("token");
                    if (TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        if (resourceDatas != null) {
                            // The listener is set again on every click, so ResourceDatas always
                            // reports back into this fragment's isFollow.
                            resourceDatas.setmOnFollowClickListerner(new OnShowFollowClickListerner() {
                                @Override
                                public void onMarkClick(String is_follow) {
                                    isFollow = is_follow;
                                }
                            });

                            resourceDatas.homeArticleDisplay(isFollow, customeId, layoutFairFollow);
                        }
                    }
                }
            });
        }
    }

    /**
     * Ensures the receiver is registered only once and unregistered at most once across view
     * recreation.
     */
    private boolean receiverRegistered = false;
    /**
     * Applies follow changes broadcast elsewhere. When both followStatus and customer_id are
     * present, it stores the status and restyles the vendor follow button, which then acts on the
     * customer id from the broadcast. The intent must carry extras, because getExtras is used
     * without a null check.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BroadcastDynamicchange")) {
                if (!TextUtils.isEmpty(intent.getExtras().getString("followStatus")) && !TextUtils.isEmpty(intent.getExtras().getString("customer_id"))) {
                    String customer_id = intent.getExtras().getString("customer_id");
                    String followStatus = intent.getExtras().getString("followStatus");

                    if (!TextUtils.isEmpty(customer_id) && !TextUtils.isEmpty(followStatus)) {
                        isFollow = followStatus;
                        initFollowData(customer_id, layout_follow_follow);
                    }
                }
            }
        }
    };

    /**
     * Unregisters the receiver from the activity it was registered with, and cancels the countdown
     * so it stops ticking after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
