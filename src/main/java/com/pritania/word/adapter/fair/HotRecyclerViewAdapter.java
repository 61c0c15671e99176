/*
 * Drives a RecyclerView of the hot-goods page. Adapter position 0 is a header and the last
 * position a footer, and each position between shows mList entry position - 1 as a plain or
 * member-priced card, picked by the cached user level. The header holds a rotating banner, one ad
 * image, a promotions grid, a vendor pager built by HotMasteDisplay with MyPagerAdapter, and a
 * subject section, all read from fields that the setters replace before calling
 * notifyDataSetChanged. A banner tap goes through initCheckBanner, and the server reply handled in
 * CheckBannerCallback decides whether to open content, open login or ask the host to reload
 * banners.
 */
package com.pritania.word.adapter.fair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.adapter.home.HomeClassifyAdapter;
import com.pritania.word.bean.CheckBannerEntity;
import com.pritania.word.bean.HomeAutoImageEntity;
import com.pritania.word.bean.HotGoodsEntity;
import com.pritania.word.bean.HotQueryGoodsEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.MyGridView;
import com.pritania.word.view.popwindow.GlideImageBannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class HotRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_ITEM
     * also gets the plain layout there as the fallback for any unmatched code.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM_GOLD = 3;
    /**
     * Read only when the footer is bound: true swaps the spinner for the end-of-list text.
     */
    private boolean mNoMore = false;//控制加载更多文字信息
    private Context mContext;
    /**
     * May be null or empty, and getItemCount then reports only the header and footer. Entries sit
     * one adapter position later than their index because the header takes position 0.
     */
    private List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> mList;//普通商品列表
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * adapter; onBindViewHolder uses it to defer filling the vendor pager.
     */
    private Handler mHandler = new Handler();
    /**
     * Feeds both the vendor pager and the subject section of the header. When null the vendor part
     * is skipped and the subject section is hidden.
     */
    private HotGoodsEntity.HotGoodsData hotGoodsData;//好店推荐
    /**
     * Only its promotions list is read, to fill the header grid; null until setHotQueryData is
     * called.
     */
    private HotQueryGoodsEntity.HotQueryGoodsData queryGoodsData;//查询好店推荐
    /**
     * User level string read from preferences in the constructor and in setHotData only. "0"
     * selects plain rows, while "1" and "2" select gold-layout rows with silver or gold card
     * prices. Any other value gives gold-layout rows with no card price.
     */
    private String level;
    /**
     * Replaced with a new adapter on each header bind that has promotions.
     */
    private HomeClassifyAdapter homeClassifyAdapter;

    /**
     * Read once at construction; header, subject and pager heights are all scaled from it against
     * a 750-wide design.
     */
    private int screenWidth;//屏幕宽度
    private List<HomeAutoImageEntity.AutoImage> banners;//轮播
    /**
     * Only the first entry is ever shown and tapped.
     */
    private List<HomeAutoImageEntity.AutoImage> autoImages;//广告
    /**
     * Header ad-slot texts set by setName; a null or empty value leaves the text already on
     * screen.
     */
    private String title, content;
    private int width2;
    private int width4;
    /**
     * Optional. CheckBannerCallback calls it only for a status "2" reply and skips it when null.
     */
    private RefreshBannerListenner mRefreshBannerListenner;

    /**
     * Implemented by the host to reload banners when a banner check returns status "2"; the
     * adapter never fetches banners itself.
     */
    public interface RefreshBannerListenner{
        public void refreshBanner();
    }

    /**
     * Keeps the passed list and data objects by reference, so later changes the caller makes to
     * them appear on the next bind. Level and screen width are read only here and, for level,
     * again in setHotData.
     */
    public HotRecyclerViewAdapter(Context context, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list, HotGoodsEntity.HotGoodsData goodsData) {
        this.mContext = context;
        this.mList = list;
        this.hotGoodsData=goodsData;
        level = SharePreferceUtils.getUser_level(mContext);//等级
        screenWidth = UIManagerUtils.getWindowWidth(context);
        // Example: a width of 1080 gives (1080 - 40) / 2 = 520.
        width2 = (screenWidth - 40) / 2;//普通商品显示的宽
        // Screen width less 200, split in three; 1080 gives 880 / 3 = 293 after integer division.
        width4=(screenWidth-200)/3;
    }

    /**
     * 设置普通商品刷新后的数据
     *
     * @param list
     */
    public void setHotData(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list) {
        // Level is read again so a level change since construction reaches getItemViewType.
        // notifyDataSetChanged rebinds the header as well, rebuilding its banner and pager.
        this.mList = list;
        level = SharePreferceUtils.getUser_level(mContext);//等级
        notifyDataSetChanged();
    }

    /**
     * 设置好店推荐数据
     * @param hotQueryData
     */
    public void setHotQueryData(HotQueryGoodsEntity.HotQueryGoodsData hotQueryData) {
        // Its promotions fill the header grid on the rebind triggered here; null or empty
        // promotions leave the grid as it was last set.
        this.queryGoodsData = hotQueryData;
        notifyDataSetChanged();
    }
    /**
     * 设置banner数据
     * @param homeBanners
     * @param autoImages
     */
    public void setHeadBannerData(List<HomeAutoImageEntity.AutoImage> homeBanners, List<HomeAutoImageEntity.AutoImage> autoImages) {
        // Either list may be null. An empty ad list hides the ad image, its layout and its
        // divider, while an empty banner list leaves the banner widget untouched.
        this.banners = homeBanners;
        this.autoImages=autoImages;
        notifyDataSetChanged();
    }
    /**
     * 设置好店推荐刷新后的数据
     * @param hotGoodsData
     */
    public void setData(HotGoodsEntity.HotGoodsData hotGoodsData) {
        // Replaces the vendor and subject data; a null value hides the subject section on the next
        // bind.
        this.hotGoodsData = hotGoodsData;
        notifyDataSetChanged();
    }

    /**
     * 设置title and content
     * @param title
     * @param content
     */
    public void setName(String title, String content) {
        // Null or empty values are skipped at bind time, so whatever text is already shown stays.
        this.title=title;
        this.content = content;
        notifyDataSetChanged();
    }

    /**
     * 设置上拉加载是否有更多文字显示
     * @param noMore
     */
    public void setNomore(boolean noMore) {
        // No notify call here, so the footer changes only when it is next bound, for example after
        // another setter or a notify from the caller.
        this.mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        //首部
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_header, parent, false);
            holder = new HeadViewHolder(view);

        } else if (viewType == TYPE_ITEM_GOLD) {
            //金卡商品
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            holder = new ItemViewHolderGold(view);

        } else if (viewType == TYPE_FOOTER) {
            //底部
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        } else {
            //普通商品
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new ItemViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LinearLayout.LayoutParams lp;
        if (holder instanceof HeadViewHolder) {
            ViewGroup.LayoutParams mParamImage = ((HeadViewHolder) holder).relative_hot_image.getLayoutParams();
            // The header image box keeps the 750:450 design ratio, e.g. a width of 1080 gives 1080
            // * 450 / 750.0 = 648.
            int imageHeight = (int) (screenWidth*450/750.0);
            mParamImage.height = imageHeight;
            ((HeadViewHolder) holder).relative_hot_image.setLayoutParams(mParamImage);

          //banner数据
            if (banners == null || banners.size() == 0) {

            } else {
                // Image URLs are collected in the same order as banners, so a clicked page index
                // maps back to the same entry in banners.
                List<String> bannerLists = new ArrayList<>();
                for (HomeAutoImageEntity.AutoImage info : banners) {
                    bannerLists.add(info.getMain_pic());
                }

                if (bannerLists == null || bannerLists.size() == 0) {

                } else {
                    ((HeadViewHolder) holder).mBanner.setImages(bannerLists)
                            .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                            .setImageLoader(new GlideImageBannerLoader(screenWidth, imageHeight, true))
                            .setDelayTime(5000)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The Banner reports the tapped page index, which indexes
                                    // banners directly because the URL list was built from it in
                                    // order. What the tap then does is decided by the server check
                                    // in initCheckBanner, not here.
                                    HomeAutoImageEntity.AutoImage bannerInfo = banners.get(position);
                                    initCheckBanner(bannerInfo.getBanner_id());
                                }
                            }).start();
                }
            }

            //广告位数据
            if (!TextUtils.isEmpty(title)) {
                ((HeadViewHolder) holder).txt_shop_title.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                ((HeadViewHolder) holder).txt_shop_content.setText(content);
            }
            // The three ad views are shown or hidden together, so no empty frame or stray divider
            // remains; only the first ad is used.
            if (autoImages == null || autoImages.size() == 0) {
                ((HeadViewHolder) holder).header_image_banner.setVisibility(View.GONE);
                ((HeadViewHolder) holder).header_image_banner_layout.setVisibility(View.GONE);
                ((HeadViewHolder) holder).header_image_banner_layout_line.setVisibility(View.GONE);
            } else {
                ((HeadViewHolder) holder).header_image_banner.setVisibility(View.VISIBLE);
                ((HeadViewHolder) holder).header_image_banner_layout.setVisibility(View.VISIBLE);
                ((HeadViewHolder) holder).header_image_banner_layout_line.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams mParam = ((HeadViewHolder) holder).header_image_banner.getLayoutParams();
                // Ad height follows a 750:196 ratio, e.g. 1080 gives 282 after truncation.
                int imageH = (int) (screenWidth*196/750.0);
                mParam.height = imageH;
                ((HeadViewHolder) holder).header_image_banner.setLayoutParams(mParam);
                // The image is requested at full width and 95 dp tall, while the view itself was
                // sized to imageH just above.
                ImageUtils.initLoadingZhongShow(mContext,autoImages.get(0).getMain_pic(),screenWidth,UIUtils.dp2px(95),((HeadViewHolder) holder).header_image_banner);
                ((HeadViewHolder) holder).header_image_banner. setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // Prefixing "" makes the extra a String whatever type the link getter
                        // returns.
                        intent.putExtra("key_url", ""+autoImages.get(0).getBanner_link());
                        intent.putExtra("key_title", autoImages.get(0).getBanner_name());

                        //分享
                        Bundle mBundle = new Bundle();
                        // The share object travels in the bundle through putSerializable, so its
                        // type must implement Serializable.
                        mBundle.putSerializable("share",autoImages.get(0).getShare());
                        intent.putExtras(mBundle);
                        mContext.startActivity(intent);
                    }
                });
            }

            //好店推荐
            if (queryGoodsData != null && queryGoodsData.getPromotions()!= null
                    && queryGoodsData.getPromotions().size() != 0) {
                // Column count equals the promotion count so all promotions sit in one row, e.g. 4
                // promotions give 4 columns. With no promotions the grid keeps its previous
                // adapter.
                homeClassifyAdapter = new HomeClassifyAdapter(mContext, queryGoodsData.getPromotions());
                ((HeadViewHolder) holder).mHotgridview.setNumColumns(queryGoodsData.getPromotions().size());
                ((HeadViewHolder) holder).mHotgridview.setAdapter(homeClassifyAdapter);
            }

            //好店推荐
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after this bind returns, so it reads hotGoodsData as it is at that
                    // moment; the holder it writes to is the one captured from this bind.
                    if (hotGoodsData != null && hotGoodsData.getHot_vendor() != null) {
                        if (!TextUtils.isEmpty(hotGoodsData.getHot_vendor().getTitle())) {
                            ((HeadViewHolder) holder).txt_haodian_title.setText("" + hotGoodsData.getHot_vendor().getTitle());
                        }
                        if (!TextUtils.isEmpty(hotGoodsData.getHot_vendor().getSub_title())) {
                            ((HeadViewHolder) holder).txt_haodian_content.setText("" + hotGoodsData.getHot_vendor().getSub_title());
                        }
                        // The counter starts as "1" beside "/N", e.g. 5 vendors show 1 and /5; the
                        // page listener set in HotMasteDisplay then updates the first number.
                        if (hotGoodsData.getHot_vendor().getItems() != null && hotGoodsData.getHot_vendor().getItems().size() > 0) {

                            ((HeadViewHolder) holder).txt_index_allnum.setText("/" + hotGoodsData.getHot_vendor().getItems().size());
                            ((HeadViewHolder) holder).txt_index_num.setText("1");
                        }
                        // Called even for a null or empty vendor list; HotMasteDisplay then
                        // returns without touching the pager.
                        HotMasteDisplay(hotGoodsData.getHot_vendor().getItems(),((HeadViewHolder) holder).layout_head_viewpager,((HeadViewHolder) holder).txt_index_num);
                    }
                }
            });

            //热门专题
            if (hotGoodsData != null && hotGoodsData.getBest_subject()!=null) {

                // Captured as final so the click listeners below read the subject data present at
                // bind time.
                final HotGoodsEntity.HotGoodsData.SubjectInfo subjectInfo=hotGoodsData.getBest_subject();

                // With a null items list the section's visibility is not set here and keeps
                // whatever state it had.
                if ( subjectInfo.getItems()!=null){
                    ((HeadViewHolder) holder).ll_zhuanti_layout.setVisibility(View.VISIBLE);
                    ((HeadViewHolder) holder).ll_zhuanti_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //第一个专题
                            if (!subjectInfo.getItems().isEmpty() && !TextUtils.isEmpty(subjectInfo.getItems().get(0).getSubject_id())) {
                                // The first-subject tap checks the list when tapped and does
                                // nothing if it is empty or the first subject id is blank.
                                Intent intent=new Intent(mContext, SpecialActivity.class);
                                intent.putExtra("key_url", subjectInfo.getItems().get(0).getSubject_id());
                                mContext.startActivity(intent);
                            }


                        }
                    });
                    if (!TextUtils.isEmpty(subjectInfo.getTitle())) {
                        ((HeadViewHolder) holder).txt_zhuanti_title.setText(subjectInfo.getTitle());
                    }
                    if (!TextUtils.isEmpty(subjectInfo.getSub_title())) {
                        ((HeadViewHolder) holder).txt_zhuanti_content.setText(subjectInfo.getSub_title());
                    }

                    ((HeadViewHolder) holder).hot_llinear_special_layout.removeAllViews();
                    // Subjects after the first are rebuilt from scratch on each bind, and the
                    // removeAllViews call just before keeps repeated binds from stacking duplicate
                    // rows. Index 0 fills the fixed header views, so 3 subjects give one fixed
                    // block plus 2 inflated rows.
                    for (int i = 0; i < subjectInfo.getItems().size(); i++) {
                        final HotGoodsEntity.HotGoodsData.SubjectInfo.SubjectViewGoods subjectViewGoods=subjectInfo.getItems().get(i);
                        if (i==0){

                            //第一个专题
                            if (!TextUtils.isEmpty(subjectViewGoods.getSubject_name())) {
                                ((HeadViewHolder) holder).txt_zhuanti_title1.setText(subjectViewGoods.getSubject_name());
                            }
                            if (!TextUtils.isEmpty(subjectViewGoods.getSubject_intro())) {
                                ((HeadViewHolder) holder).txt_zhuanti_content1.setText(subjectViewGoods.getSubject_intro());
                            }

                            //专题图片
                            if (!TextUtils.isEmpty( subjectViewGoods.getBg_img())) {
                                ViewGroup.LayoutParams mParam = ((HeadViewHolder) holder).header_image_subject.getLayoutParams();

                                // The subject image follows a 678:388 ratio, e.g. 1080 gives 1080
                                // * 388 / 678.0 ≈ 618.
                                int imageH = (int) (screenWidth*388/678.0);
                                mParam.height = imageH;
                                ((HeadViewHolder) holder).header_image_subject.setLayoutParams(mParam);
                                ImageUtils.initLoadingzhong678(mContext, subjectViewGoods.getBg_img(), screenWidth,imageH, ((HeadViewHolder) holder).header_image_subject);
                            }

                        }else {
                            //其他专题
                            if (subjectViewGoods!=null){

                                // Inflated with a null parent, so the root's layout size
                                // attributes from the XML are not applied and the container's
                                // default layout params take over when it is added.
                                View viewSpecial=View.inflate(mContext,R.layout.item_hot_master_special,null);
                                ImageView header_image_subject=(ImageView) viewSpecial.findViewById(R.id.item_hot_special);
                                TextView  txt_zhuanti_title1=(TextView) viewSpecial.findViewById(R.id.txt_title);
                                TextView   txt_zhuanti_content1=(TextView) viewSpecial.findViewById(R.id.txt_content);

                                if (!TextUtils.isEmpty(subjectViewGoods.getSubject_name())) {
                                    txt_zhuanti_title1.setText(subjectViewGoods.getSubject_name());
                                }
                                if (!TextUtils.isEmpty(subjectViewGoods.getSubject_intro())) {
                                    txt_zhuanti_content1.setText(subjectViewGoods.getSubject_intro());
                                }

                                //专题图片
                                if (!TextUtils.isEmpty( subjectViewGoods.getBg_img())) {
                                    // Loaded through the banner helper with no explicit size,
                                    // unlike the first subject's sized load.
                                    ImageUtils.initLoadingHomeBanner(mContext, subjectViewGoods.getBg_img(),  header_image_subject);
                                }

                                viewSpecial.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each row's listener closes over its own
                                        // subjectViewGoods, so each row opens its own subject id.
                                        if (!TextUtils.isEmpty(subjectViewGoods.getSubject_id())) {
                                            Intent intent=new Intent(mContext, SpecialActivity.class);
                                            intent.putExtra("key_url", subjectViewGoods.getSubject_id());
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                ((HeadViewHolder) holder).hot_llinear_special_layout.addView(viewSpecial);
                            }

                        }

                    }

                }





            } else {
                ((HeadViewHolder) holder).ll_zhuanti_layout.setVisibility(View.GONE);
            }


        } else if (holder instanceof ItemViewHolder) {//普通商Data

            // Fresh params on each bind, so a reused row never keeps the other column's margins.
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (mList.size() == 0) {
                //无数据显示
            } else {
                // Odd positions, starting with the first item at position 1 (mList index 0), get
                // 18 dp on the left and none on the right. Even positions get 10 dp left and 18 dp
                // right. Both get 18 dp on top.
                if (position%2==0) {
                    lp.setMargins(UIUtils.dp2px(10), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                } else {
                    lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), 0, 0);
                }
            }
            ((ItemViewHolder) holder).layout_item_shops_name.setLayoutParams(lp);

            //数据赋值
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get(position - 1);
            // Every visibility below is set in each branch because a holder is reused for other
            // goods and would otherwise keep the last item's state.
            if (goodsInfo != null) {
                ((ItemViewHolder) holder).item_shops_content.setText(goodsInfo.getGname());

                        // The base price is written first and may be overwritten. With a promotion
                        // label and a non-empty origin price, the main price shows promotion_price
                        // and the discount view shows origin_price struck through, e.g. gprice 99,
                        // promotion 79, origin 99 give ¥79 and a struck ¥99. A label without an
                        // origin price hides the discount view, and no label hides both label and
                        // discount and shows item_shop_label_view. setFlags(0) clears every paint
                        // flag on the main price, then anti-aliasing is turned back on.
                        if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                            ((ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                            ((ItemViewHolder) holder).item_shops_price.getPaint().setFlags(0);
                            ((ItemViewHolder) holder).item_shops_price.getPaint().setAntiAlias(true);//抗锯齿
                        } else {
                            ((ItemViewHolder) holder).item_shops_price.setText("");
                        }
                        //标签
                        if (goodsInfo.getPromotion() != null && !TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())) {
                            ((ItemViewHolder) holder).item_shop_label.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                            ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.GONE);
                        //原价
                            if(!TextUtils.isEmpty(goodsInfo.getPromotion().getOrigin_price())){
                                //现价
                                ((ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getPromotion().getPromotion_price());
                                ((ItemViewHolder) holder).item_shops_price_discount.setText("¥" + goodsInfo.getPromotion().getOrigin_price());
                                ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线并加清晰
                            }else {
                                ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                            }

                        } else {
                            ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).item_shop_label.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                        }

                ((ItemViewHolder) holder).item_shops_image.getLayoutParams();
                // The image is requested at 165 dp square, whatever the view's own layout params
                // are.
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(),UIUtils.dp2px(165), UIUtils.dp2px(165),((ItemViewHolder) holder).item_shops_image);

                ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods_id is captured per bind, so the listener opens whichever goods
                        // this holder showed last.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + goodsInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
            }

        } else if (holder instanceof ItemViewHolderGold) {
            //金卡数据
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get(position - 1);
            // Gold rows read the same mList entry. Margins, promotion label and tap-through work
            // as in the plain row, but there is no discount view and the price gets its own color
            // and size.
            if (goodsInfo != null) {


                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (mList.size()==0){
                    //无数据显示
                }else{
                    if (position%2==0) {
                        lp.setMargins(UIUtils.dp2px(10), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), 0, 0);
                    }
                }
                ((ItemViewHolderGold) holder).layout_item_shops_name.setLayoutParams(lp);

                // Long prices shrink: a gprice over 7 characters, such as "12345.00", uses
                // dimen_12sp and shorter ones use dimen_14sp. getDimension returns pixels, hence
                // COMPLEX_UNIT_PX.
                if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                    ((ItemViewHolderGold) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                    ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                    if (goodsInfo.getGprice().length()>7){
                        ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    }else {
                        ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                    }
                } else {
                    ((ItemViewHolderGold) holder).item_shops_price.setText("");
                }
                //标签
                if (goodsInfo.getPromotion() != null && !TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())) {
                    ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }

                // Level "1" shows silver_price with the silver-card icon. Level "2" shows gold_price
                // with the gold-card icon.
                if (level.equals("1")) {
                    // A silver price that is empty or exactly "0" hides the icon and the card
                    // price. Otherwise both show, with the same 7-character size rule as the main
                    // price.
                    if (!TextUtils.isEmpty(goodsInfo.getSilver_price()) && !goodsInfo.getSilver_price().equals("0")) {
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getSilver_price());
                        if (goodsInfo.getSilver_price().length()>7){
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        }else {
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                        }
                    } else {
                        ((ItemViewHolderGold) holder).item_shops_price.getPaint().setFlags(0);
                        ((ItemViewHolderGold) holder).item_shops_price.getPaint().setAntiAlias(true);//抗锯齿
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }
                } else if (level.equals("2")) {//金卡
                    // Same rule for the gold price; here the text is set after the size instead of
                    // before, which gives the same result.
                    if (!TextUtils.isEmpty(goodsInfo.getGold_price()) && !goodsInfo.getGold_price().equals("0")) {
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                        if (goodsInfo.getGold_price().length()>7){
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        }else {
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.dimen_14sp));
                        }
                        ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getGold_price());
                    } else {
                        ((ItemViewHolderGold) holder).item_shops_price.getPaint().setFlags(0);
                        ((ItemViewHolderGold) holder).item_shops_price.getPaint().setAntiAlias(true);//抗锯齿
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }

                } else {
                    ((ItemViewHolderGold) holder).item_shops_price.getPaint().setFlags(0);
                    ((ItemViewHolderGold) holder).item_shops_price.getPaint().setAntiAlias(true);//抗锯齿
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                }


                ((ItemViewHolderGold) holder).item_shops_content.setText(goodsInfo.getGname());
                ((ItemViewHolderGold) holder).item_shops_image.getLayoutParams();
                // The name and image are set after the price branches, with the same 165 dp square
                // request as the plain row. Levels other than "1" or "2" went through the last
                // branch above, which hides the card icon and card price.
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(),UIUtils.dp2px(165), UIUtils.dp2px(165),((ItemViewHolderGold) holder).item_shops_image);
                ((ItemViewHolderGold) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same detail screen and extra key as the plain row.
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", "" + goodsInfo.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
            }

        } else if (holder instanceof FootViewHolder) {


            // Spinner visibility and text are set in both branches, so a reused footer always
            // matches mNoMore.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {

                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }

        }
    }

    @Override
    public int getItemCount() {
        // Header and footer are always counted: no goods give 2, and 10 goods give 12. Both
        // branches for an empty list return 2 whatever hotGoodsData holds.
        if (mList == null || mList.size() == 0) {

            if (hotGoodsData == null) {
                return 2;
            } else {
                return 2;
            }
        } else {
            return mList.size() + 2;//头部+尾部+中间条目数量
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first. With a count of 2, position 1 is the footer and 0 the
        // header; with 12, positions 1 through 10 are goods.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else if (position == 0) {
            return TYPE_HEAD;
        } else {
            // Only level "0" gets the plain layout; any other level string, "1" and "2" included,
            // gets the gold layout.
            if (level.equals("0")) {
                return TYPE_ITEM;
            } else {
                return TYPE_ITEM_GOLD;
            }

        }
    }

    /**
     * Its views are filled by ButterKnife.bind through the footer binding class when the holder is
     * created.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;//商品
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;//商品
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;//商品
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;//商品
        @BindView(R.id.item_shop_label_view)
        TextView  item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;
        @BindView(R.id.item_shops_price_discount)
        TextView  item_shops_price_discount;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the card icon and card price that are shown by level, on top of the plain row's views;
     * it has no discount price view.
     */
    public static class ItemViewHolderGold extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;//商品
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;//商品
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;//商品
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;//商品
        @BindView(R.id.item_shops_card__price)
        TextView item_shops_card__price;//商品
        @BindView(R.id.llayout_gold_card)
        LinearLayout llayout_gold_card;//商品
        @BindView(R.id.item_image_shop_gold_card)
        ImageView item_image_shop_gold_card;//商品
        @BindView(R.id.special_flowlayout)//专题数据的标签
        LinearLayout special_flowlayout;//专题数据的标签
        @BindView(R.id.item_shops_price_up)
        TextView item_shops_price_up;//商品
        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;//商品
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;//商品

        public ItemViewHolderGold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onBindViewHolder rewrites these views on each bind, so the holder keeps no header state of
     * its own.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_hot_banner)
        Banner mBanner;
        @BindView(R.id.hot_gridview)
        MyGridView mHotgridview;
        @BindView(R.id.linear_hot_goods)
        LinearLayout linear_hot_goods;
        @BindView(R.id.linear_hot_special)
        LinearLayout linear_hot_special;
        @BindView(R.id.header_image_banner)
        ImageView header_image_banner;
        @BindView(R.id.relative_hot_image)
        RelativeLayout relative_hot_image;
        @BindView(R.id.header_image_banner_layout)
        RelativeLayout header_image_banner_layout;
        @BindView(R.id.header_image_banner_layout_line)
        View header_image_banner_layout_line;
        @BindView(R.id.header_image_subject)
        ImageView header_image_subject;
        @BindView(R.id.txt_haodian_title)
        TextView txt_haodian_title;
        @BindView(R.id.txt_haodian_content)
        TextView txt_haodian_content;
        @BindView(R.id.txt_shop_cotent)
        TextView txt_shop_content;
        @BindView(R.id.txt_shop_title)
        TextView txt_shop_title;

        @BindView(R.id.ll_zhuanti_layout)
        LinearLayout ll_zhuanti_layout;
        @BindView(R.id.txt_zhuanti_title)
        TextView txt_zhuanti_title;
        @BindView(R.id.txt_zhuanti_content)
        TextView txt_zhuanti_content;
        @BindView(R.id.txt_zhuanti_title1)
        TextView txt_zhuanti_title1;
        @BindView(R.id.txt_zhuanti_content1)
        TextView txt_zhuanti_content1;


        @BindView(R.id.hot_llinear_special_layout)
        LinearLayout hot_llinear_special_layout;
        @BindView(R.id.txt_index_allnum)
        TextView txt_index_allnum;
        @BindView(R.id.ll_zhuanti_1)
        LinearLayout ll_zhuanti_1;
        @BindView(R.id.layout_head_viewpager)
        ViewPager layout_head_viewpager;
        @BindView(R.id.txt_index_num)
        TextView txt_index_num;


        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 好店推荐设置
     * @param items
     */
    public void HotMasteDisplay(List<HotGoodsEntity.HotGoodsData.HotVenderInfo> items, ViewPager viewPage, final TextView textView) {

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty vendor list returns early, leaving any previous pager adapter and size
        // in place.
        if (items == null || items.size() == 0) {
            return;
        } else {
            ViewGroup.LayoutParams layoutParms = viewPage.getLayoutParams();
            // Pager width is the screen width less 36 dp. Its height adds 159 dp, the scaled goods
            // row and 90 dp, e.g. a width of 1080 gives heightS 270 and a height of 159 dp + 270 +
            // 90 dp.
            layoutParms.width = (screenWidth - UIManagerUtils.dip2px(mContext, 36));
            final int heightS = (int) (screenWidth*188/750.0);
            layoutParms.height = (UIUtils.dp2px(159)) + (heightS) +  (UIUtils.dp2px(90));
            viewPage.setLayoutParams(layoutParms);
            viewPage.setPageMargin(UIManagerUtils.dip2px(mContext, 10));
            // A new adapter on each call, so each header bind rebuilds every vendor page.
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(items);
            viewPage.setAdapter(myPagerAdapter);
            viewPage.setCurrentItem(0);
            // Old listeners are removed first so repeated binds do not stack several listeners on
            // the same pager.
            viewPage.clearOnPageChangeListeners();
            viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Turns the zero-based page index into the 1-based counter, e.g. page index 2
                    // shows 3 beside /N.
                    textView.setText("" + (position+1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * One page per vendor. The inflated page view itself is the key object returned from
     * instantiateItem.
     */
    class MyPagerAdapter extends PagerAdapter {
        private final List<HotGoodsEntity.HotGoodsData.HotVenderInfo> hotVenderInfos;
        public MyPagerAdapter(List<HotGoodsEntity.HotGoodsData.HotVenderInfo> hotVenderInfos) {
            this.hotVenderInfos=hotVenderInfos;
        }
        @Override
        public int getCount() {
            return hotVenderInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the very view it adds to the container.
            return view == object;
        }
        @Override
        public float getPageWidth(int position) {
            // Each page takes the pager's full width.
            return (float) 1;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final HotGoodsEntity.HotGoodsData.HotVenderInfo hotVenderInfo = hotVenderInfos.get(position);
            View view = View.inflate(mContext, R.layout.layout_master_subject, null);
            RelativeLayout layout_top_subject=(RelativeLayout)view.findViewById(R.id.layout_top_subject);
            ImageView iv_master_image=(ImageView)view.findViewById(R.id.iv_master_image);
            ImageView iv_master_image_mask=(ImageView)view.findViewById(R.id.iv_master_image_mask);
            TextView   tvName =(TextView)view.findViewById(R.id.tv_master_name);

            // The top image, its frame and its mask share a 750:320 height, e.g. 1080 gives 460.
            int screenHeight =(int) (screenWidth*320/750.0);
            ViewGroup.LayoutParams mParamImage=iv_master_image.getLayoutParams();
            mParamImage.height=  screenHeight;
            iv_master_image.setLayoutParams(mParamImage);
            ViewGroup.LayoutParams mParamRayout=layout_top_subject.getLayoutParams();
            mParamRayout.height=  screenHeight;
            layout_top_subject.setLayoutParams(mParamRayout);

            ViewGroup.LayoutParams mParamMask=iv_master_image_mask.getLayoutParams();
            mParamMask.height=  screenHeight;
            iv_master_image_mask.setLayoutParams(mParamMask);


         // 设置背景图片
            if(Util.isOnMainThread()) {
                // Glide's into() must run on the main thread, so off that thread the mask is not
                // loaded. The application context ties the request to the application's lifecycle,
                // not the activity's.
                Glide.with(mContext.getApplicationContext()).
                        load(R.mipmap.mask_remendashi).placeholder(R.mipmap.mask_remendashi)
                        .error(R.mipmap.mask_remendashi)
                        .override(screenWidth, screenHeight).centerCrop().into(iv_master_image_mask);
            }
            // A null vendor leaves the name, images and goods slots at their layout defaults.
            if (hotVenderInfo!=null){
                tvName.setText(""+hotVenderInfo.getVendor_name());

                ImageUtils.initLoadingZhongShow(mContext, hotVenderInfo.getBg_image(), screenWidth,screenHeight,iv_master_image);
                // Goods are filled only when the vendor has at least 3, and only the first 3 are
                // used, in slots 1, 2 and 3. With 1 or 2 goods every slot stays at its layout
                // defaults.
                if (hotVenderInfo.getList().size()>=3){
                      // Square goods images scale 750:188, e.g. 1080 gives 270.
                      int heightS =(int) (screenWidth*188/750.0);
                    for (int i = 0; i <3 ; i++) {
                        final HotGoodsEntity.HotGoodsData.HotVenderInfo.HotVenderGoods goods=hotVenderInfo.getList().get(i);
                        // The three branches differ only in which numbered view ids they look up.
                        if (i==0){
                            LinearLayout  linear_hot_master_goods=(LinearLayout)view.findViewById(R.id.ll_master_shop1);
                            RelativeLayout releate_image=(RelativeLayout)view.findViewById(R.id.releate_master1);
                            ImageView layout_image=(ImageView)view.findViewById(R.id.item_master_goods_image1);
                            TextView  tvGoodsName =(TextView)view.findViewById(R.id.item_master_goods_name1);
                            TextView  tvGoodsPrice =(TextView)view.findViewById(R.id.item_master_goods_price1);
                            tvGoodsName.setText(goods.getGname());
                            tvGoodsPrice.setText("¥"+goods.getGprice());

                            ViewGroup.LayoutParams mParamImage1=releate_image.getLayoutParams();
                            mParamImage1.height=  heightS;
                            mParamImage1.width=  heightS;
                            releate_image.setLayoutParams(mParamImage1);
                            ImageUtils.initLoadingXiaoShow(mContext,  goods.getGimg(), heightS,heightS,layout_image);

                            linear_hot_master_goods.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    // Each slot's listener captures its own goods entry.
                                    intent.putExtra("key_url", ""+ goods.getGoods_id());
                                    mContext.startActivity(intent);
                                }
                            });

                        }else if (i==1){
                            LinearLayout  linear_hot_master_goods=(LinearLayout)view.findViewById(R.id.ll_master_shop2);
                            RelativeLayout releate_image=(RelativeLayout)view.findViewById(R.id.releate_master2);
                            ImageView layout_image=(ImageView)view.findViewById(R.id.item_master_goods_image2);
                            TextView  tvGoodsName =(TextView)view.findViewById(R.id.item_master_goods_name2);
                            TextView  tvGoodsPrice =(TextView)view.findViewById(R.id.item_master_goods_price2);
                            tvGoodsName.setText(goods.getGname());
                            tvGoodsPrice.setText("¥"+goods.getGprice());

                            ViewGroup.LayoutParams mParamImage1=releate_image.getLayoutParams();
                            mParamImage1.height=  heightS;
                            mParamImage1.width=  heightS;
                            releate_image.setLayoutParams(mParamImage1);
                            ImageUtils.initLoadingXiaoShow(mContext,  goods.getGimg(), heightS,heightS,layout_image);

                            linear_hot_master_goods.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("key_url", ""+ goods.getGoods_id());
                                    mContext.startActivity(intent);
                                }
                            });
                        }else{
                            LinearLayout  linear_hot_master_goods=(LinearLayout)view.findViewById(R.id.ll_master_shop3);
                            RelativeLayout releate_image=(RelativeLayout)view.findViewById(R.id.releate_master3);
                            ImageView layout_image=(ImageView)view.findViewById(R.id.item_master_goods_image3);
                            TextView  tvGoodsName =(TextView)view.findViewById(R.id.item_master_goods_name3);
                            TextView  tvGoodsPrice =(TextView)view.findViewById(R.id.item_master_goods_price3);
                            tvGoodsName.setText(goods.getGname());
                            tvGoodsPrice.setText("¥"+goods.getGprice());

                            ViewGroup.LayoutParams mParamImage1=releate_image.getLayoutParams();
                            mParamImage1.height=  heightS;
                            mParamImage1.width=  heightS;
                            releate_image.setLayoutParams(mParamImage1);
                            ImageUtils.initLoadingXiaoShow(mContext,  goods.getGimg(), heightS,heightS,layout_image);

                            linear_hot_master_goods.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("key_url", ""+ goods.getGoods_id());
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }

            // Tapping the vendor image opens that vendor's page, passing its user type and
            // customer id.
            iv_master_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                    intent.putExtra("user_type", hotVenderInfo.getUser_type());
                    intent.putExtra("customer_id", hotVenderInfo.getCustomer_id());
                    mContext.startActivity(intent);

                }
            });



            // PagerAdapter expects instantiateItem to add the page to the container itself.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned as the key for this position.
            container.removeView((View) object);
        }
    }



    /**
     * A blank banner id makes the tap do nothing. Otherwise the check result arrives later in
     * CheckBannerCallback, which alone decides the navigation.
     */
    private void initCheckBanner(String banner_id) {
        if (!TextUtils.isEmpty(banner_id)){
            PritaNiaManager.getInstance(null).appCheckBanner(banner_id,new CheckBannerCallback());
        }

    }

    /**
     * banner点击
     */
    private class CheckBannerCallback extends StringCallback {

        /**
         * A failed call is only logged; the tap has no visible effect.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e( "test", "检查banner接口失败的回调   :" + e.toString());
        }

        @Override
        public void onCodeError(String code, String message) {
            // Keeps the base class handling, then logs the code and message.
            super.onCodeError(code, message);
            LogUtils.e( "test", "检查banner接口失败的回调   :" + code+"   "+message);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e( "test", "检查banner接口成功的回调   :" + response);

            try {
                // The raw response is handed to getJsonToLogin before parsing. A JSONException,
                // declared by one of these two GsonUtils calls, is printed and ends the handling.
                GsonUtils.getJsonToLogin(response,mContext);
                CheckBannerEntity checkBannerEntity= GsonUtils.getSingleBean(response,CheckBannerEntity.class);
                // Only a reply with code 200 and non-null data leads to any action; any other code
                // ends here without a message.
                if (checkBannerEntity.getCode()==200){
                    if (checkBannerEntity.getData()!=null){

                        CheckBannerEntity.CheckBanner bannerInfo=checkBannerEntity.getData();
                        // Status "0" opens the content, "1" shows the message and opens login, and
                        // "2" shows the message and asks the host to reload banners. Any other
                        // status does nothing.
                        if (bannerInfo.getStatus().equals("0")){

                            //记录点击
                            PritaNiaManager.getInstance(null).logClickCount("3","4","2", ""+bannerInfo.getBanner_id());

                            // The click is recorded before this type check, so a blank type logs
                            // the click without opening anything. Each known type opens its own
                            // screen with banner_link as the key extra, except "activity" and
                            // "shop_home", which pass it as activity_id and customer_id.
                            if (!TextUtils.isEmpty(bannerInfo.getType())) {
                                if (bannerInfo.getType().equals("article")) {
                                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                    intent.putExtra("key_url", "" + bannerInfo.getBanner_link());
                                    mContext.startActivity(intent);
                                } else if (bannerInfo.getType().equals("goods")) {
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("key_url", "" + bannerInfo.getBanner_link());
                                    mContext.startActivity(intent);
                                } else if (bannerInfo.getType().equals("subject")) {
                                    Intent intent = new Intent(mContext, SpecialActivity.class);
                                    intent.putExtra("key_url", "" + bannerInfo.getBanner_link());
                                    mContext.startActivity(intent);
                                } else if (bannerInfo.getType().equals("video")) {
                                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                    intent.putExtra("key_url", "" + bannerInfo.getBanner_link());
                                    mContext.startActivity(intent);
                                } else if (bannerInfo.getType().equals("url")) {
                                    // "url" and the fallback below both open the web view with
                                    // name and share bundle; only "url" also passes banner_title.
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("key_url", "" + bannerInfo.getBanner_link());
                                    intent.putExtra("key_title", bannerInfo.getBanner_name());
                                    intent.putExtra("banner_title", bannerInfo.getBanner_name());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("share", bannerInfo.getShare());
                                    intent.putExtras(mBundle);
                                    mContext.startActivity(intent);
                                } else if (bannerInfo.getType().equals("activity")) {
                                    Intent intent = new Intent(mContext, EventDetailActivity.class);
                                    intent.putExtra("activity_id", "" + bannerInfo.getBanner_link());
                                    mContext.startActivity(intent);
                                } else if (bannerInfo.getType().equals("shop_home")) {
                                    Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                                    intent.putExtra("customer_id", "" + bannerInfo.getBanner_link());
                                    intent.putExtra("user_type", "" + bannerInfo.getUser_type());
                                    mContext.startActivity(intent);

                                }else{
                                    // Any unlisted type falls back to the web view with
                                    // banner_link as its address.
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("key_url", "" + bannerInfo.getBanner_link());
                                    intent.putExtra("key_title", bannerInfo.getBanner_name());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("share",bannerInfo.getShare());
                                    intent.putExtras(mBundle);
                                    mContext.startActivity(intent);
                                }

                            }
                        }else if (bannerInfo.getStatus().equals("1")){
                            ToastUtil.showMessage(mContext,""+bannerInfo.getMessage());
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }else if (bannerInfo.getStatus().equals("2")){
                            ToastUtil.showMessage(mContext,""+bannerInfo.getMessage());
                            // Without a registered listener the status "2" message is shown but
                            // nothing is reloaded.
                            if (mRefreshBannerListenner!=null){
                                mRefreshBannerListenner.refreshBanner();
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置banner刷新监听
     * @param refreshBannerListenner
     */
    public void setRefreshBannerListenner(RefreshBannerListenner refreshBannerListenner) {
        // Replaces any earlier listener; passing null turns off the status "2" reload.
        this.mRefreshBannerListenner=refreshBannerListenner;
    }
}
