/*
 * Fills a RecyclerView with one header row, one row per goods entry and a closing footer row. The
 * header holds a view supplied by the caller plus an AgentWeb page that is built once from the
 * stored url. Each goods row shows name, image, price and promotion label. Users whose stored
 * level is not "0" get a layout that can also show a silver or gold card price. Setters store
 * state that is read only at bind time, and only setList triggers a refresh. Tapping a goods row
 * opens GoodsDetailActivity with that goods id.
 */
package com.pritania.word.adapter.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.ShoppingCartBean;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Position 0 is the header, positions 1 to n map to mList indexes 0 to n-1, and the last position
 * is the footer. For example, five goods give seven rows: goods at positions 1 to 5 and the footer
 * at 6.
 */
public class PayResultRecomandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type values only need to be distinct; onCreateViewHolder and getItemViewType
     * dispatch on them.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ITEM_GOLD = 3;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEAD = 0;//头部
    private Activity mContext;//持有Activity的引用
    private List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> mList;
    /**
     * Read only when the footer row is bound.
     */
    private boolean mNoMore = false;//标识没有更多
    /**
     * Window width in pixels, taken once in the constructor.
     */
    private int screenWidth;
    private int width2;
    private int width3;
    /**
     * getItemViewType calls level.equals for every goods position, so level must be non-null once
     * goods rows are laid out.
     */
    private String level;//会员等级，"0" 为普通用户
    /**
     * Set by setView and attached into the header's llnear_heard on each header bind, unless
     * isHasorder_sn is true.
     */
    private View view;
    /**
     * Built on the first header bind that has a non-empty url and then kept, so later url changes
     * do not reload the page.
     */
    AgentWeb mAgentWeb;
    private String url;
    /**
     * Read only when mAgentWeb is built, so setmWebViewClient must be called before that first
     * header bind to take effect.
     */
    private WebViewClient mWebViewClient;
    List<ShoppingCartBean> myData_belist = new ArrayList<>();
    private WebChromeClient mweb = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };
    /**
     * When true, the caller's header view is never attached.
     */
    private boolean isHasorder_sn = false;

    /**
     * @param context 用于加载布局
     * @param list    数据集合
     */
    public PayResultRecomandAdapter(Activity context, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list) {
        this.mContext = context;
        mList = list;
        level = SharePreferceUtils.getUser_level(mContext);
        screenWidth = UIManagerUtils.getWindowWidth(context);
        // With a 1080 px window, width2 = (1080 - 40) / 2 = 520 and width3 = 1080 / 3 - 10 = 350.
        width2 = (screenWidth - 40) / 2;
        width3 = screenWidth / 3 - 10;
    }

    public void setHasorder_sn(boolean hasorder_sn) {
        isHasorder_sn = hasorder_sn;
    }

    /**
     * 设置集合
     */
    public void setHotData(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list) {
        // The list is replaced without notifying, so the caller must call notifyDataSetChanged
        // afterwards. level is re-read so that rows typed afterwards use the current user level.
        mList = list;
        //会员等级
        level = SharePreferceUtils.getUser_level(mContext);
    }


    /**
     * 改变上拉加载更多的标识
     *
     * @param b Boolean值
     */
    public void setNomore(boolean b) {
        // The footer picks up the new flag only when it is next bound, because nothing is notified
        // here.
        mNoMore = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Any view type other than header, gold or footer falls through to the plain goods row.
        if (viewType == TYPE_HEAD) {
            // Inflating with a null root means the header layout's own root layout attributes are
            // not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_payresult_header, null);
            holder = new PayResultRecomandAdapter.CommonViewHolder(view);
        } else if (viewType == TYPE_ITEM_GOLD) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold_shops, parent, false);
            holder = new ItemViewHolderGold(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new PayResultRecomandAdapter.FootViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new PayResultRecomandAdapter.ItemViewHolder(view);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PayResultRecomandAdapter.CommonViewHolder) {
            // removeAllViews runs first so that rebinding the reused header does not stack the
            // same view twice in llnear_heard.
            if (!isHasorder_sn && view != null) {
                ((PayResultRecomandAdapter.CommonViewHolder) holder).llnear_heard.removeAllViews();
                ((PayResultRecomandAdapter.CommonViewHolder) holder).llnear_heard.addView(view);
            }
            // initData builds the web page only once, so binding the header again with a url only
            // reaches a no-op.
            if (!TextUtils.isEmpty(url)) {
                 initData(url, ((PayResultRecomandAdapter.CommonViewHolder) holder).payresult_webview_relativelayout);
            }
        } else if (holder instanceof PayResultRecomandAdapter.ItemViewHolder) {//忽略头部数据
            // The header takes position 0, so position 1 reads mList.get(0).
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get(position - 1);
            if (goodsInfo != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                if (mList.size() != 0) {
                    // Position 1 (first goods) gets 18dp left and 6dp right, and position 2 gets
                    // 6dp left and 18dp right. Neighbouring items therefore mirror each other's
                    // margins.
                    if (position % 2 == 0) {
                        lp.setMargins(UIUtils.dp2px(6), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(6), 0);
                    }
                }
                ((ItemViewHolder) holder).layout_item_shops_name.setLayoutParams(lp);
                ((ItemViewHolder) holder).item_shops_content.setText(goodsInfo.getGname());
                // Holders are reused, so an empty price must clear the text left over from an
                // earlier item.
                if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                    ((ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                } else {
                    ((ItemViewHolder) holder).item_shops_price.setText("");
                }
                // A promotion label replaces item_shop_label_view. Every branch sets both views'
                // visibility, because a recycled row keeps the visibility from its last item.
                if (goodsInfo.getPromotion()!=null&&!TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())) {
                    ((ItemViewHolder) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.GONE);
                    // With an original price, the main price shows the promotion price and the
                    // original price is shown struck through. setFlags replaces all paint flags
                    // with strike-through and anti-aliasing.
                    if (!TextUtils.isEmpty(goodsInfo.getPromotion().getOrigin_price())) {
                        ((ItemViewHolder) holder).item_shops_price.setText("¥" + goodsInfo.getPromotion().getPromotion_price());
                        ((ItemViewHolder) holder).item_shops_price_discount.setText("¥" + goodsInfo.getPromotion().getOrigin_price());
                        ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).item_shops_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).item_shops_price_discount.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).item_shop_label.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }
                // The image request is sized to a 165dp square, converted to pixels.
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((ItemViewHolder) holder).item_shops_image);
                ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击跳转
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // The goods id is joined to an empty string, so an id of 42 travels as the
                        // string "42".
                        intent.putExtra("key_url", goodsInfo.getGoods_id() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof PayResultRecomandAdapter.ItemViewHolderGold) {//会员价格
            // Same header offset as the plain row: position p reads mList.get(p - 1).
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo goodsInfo = mList.get(position - 1);
            if (goodsInfo != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                if (mList.size() != 0) {
                    if (position % 2 == 0) {
                        lp.setMargins(UIUtils.dp2px(6), UIUtils.dp2px(18), UIUtils.dp2px(18), 0);
                    } else {
                        lp.setMargins(UIUtils.dp2px(18), UIUtils.dp2px(18), UIUtils.dp2px(6), 0);
                    }
                }
                ((ItemViewHolderGold) holder).layout_item_shops_name.setLayoutParams(lp);
                // The base price starts in color_01A48F, and the member block below may override
                // that color. A price longer than 7 characters drops to 12sp: "12345.00" has 8 and
                // gets 12sp, while "999.00" keeps 14sp.
                if (!TextUtils.isEmpty(goodsInfo.getGprice())) {
                    ((ItemViewHolderGold) holder).item_shops_price.setText("¥" + goodsInfo.getGprice());
                    ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                    if (goodsInfo.getGprice().length() > 7) {
                        ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                    } else {
                        ((ItemViewHolderGold) holder).item_shops_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                    }
                } else {
                    ((ItemViewHolderGold) holder).item_shops_price.setText("");
                }
                // Both label views are toggled in every case, because recycled holders keep their
                // previous visibility.
                if (goodsInfo.getPromotion()!=null&&!TextUtils.isEmpty(goodsInfo.getPromotion().getPromotion_label())) {
                    ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.VISIBLE);
                    ((ItemViewHolderGold) holder).item_shop_label.setText(goodsInfo.getPromotion().getPromotion_label());
                    ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolderGold) holder).item_shop_label.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shop_label_view.setVisibility(View.VISIBLE);
                }
                // Level "1" shows the silver price with the silver card icon. Level "2" shows the
                // gold price with the gold card icon. Any other level hides both member views.
                // An empty price or "0" counts as no member price.
                if (level.equals("1")) {
                    // Only the exact string "0" is treated as no price, so "0.00" still shows a
                    // card price. The base price turns color_222222 here, overriding the color set
                    // above.
                    if (!TextUtils.isEmpty(goodsInfo.getSilver_price()) && !goodsInfo.getSilver_price().equals("0")) {
                        ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_silver_card);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getSilver_price());
                        // The same 7-character cutoff applies as for the base price, here to the
                        // card price.
                        if (goodsInfo.getSilver_price().length() > 7) {
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        } else {
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                        }
                    } else {
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }
                } else if (level.equals("2")) {
                    // Same rule as the silver branch, using gold_price and the gold card icon.
                    if (!TextUtils.isEmpty(goodsInfo.getGold_price()) && !goodsInfo.getGold_price().equals("0")) {
                        ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.VISIBLE);
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setImageResource(R.drawable.shangpin_icon_gold_card);
                        if (goodsInfo.getGold_price().length() > 7) {
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_12sp));
                        } else {
                            ((ItemViewHolderGold) holder).item_shops_card__price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_14sp));
                        }
                        ((ItemViewHolderGold) holder).item_shops_card__price.setText("¥" + goodsInfo.getGold_price());
                    } else {
                        ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                        ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolderGold) holder).item_shops_price.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                    ((ItemViewHolderGold) holder).item_image_shop_gold_card.setVisibility(View.GONE);
                    ((ItemViewHolderGold) holder).item_shops_card__price.setVisibility(View.GONE);
                }
                ((ItemViewHolderGold) holder).item_shops_content.setText(goodsInfo.getGname());
                ImageUtils.initLoadingXiaoShow(mContext, goodsInfo.getGimg(), UIUtils.dp2px(165), UIUtils.dp2px(165), ((ItemViewHolderGold) holder).item_shops_image);
                ((ItemViewHolderGold) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击跳转
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", goodsInfo.getGoods_id() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof PayResultRecomandAdapter.FootViewHolder) {
            // When no more data is expected, the spinner hides and the end text shows. Otherwise
            // the row shows loading.
            if (mNoMore) {
                ((PayResultRecomandAdapter.FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((PayResultRecomandAdapter.FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                ((PayResultRecomandAdapter.FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((PayResultRecomandAdapter.FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer are always counted: an empty or null list gives 2, and 5 goods
        // give 7.
        return mList == null || mList.size() == 0 ? 2 : mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, so with an empty list position 1 is the footer and no goods
        // row is requested. Only level "0" gets the plain row.
        return position + 1 == getItemCount() ? TYPE_FOOTER : position == 0 ? TYPE_HEAD : level.equals("0") ? TYPE_ITEM : TYPE_ITEM_GOLD;
    }

    /**
     * Stores the list and rebinds every row.
     */
    public void setList(List<ShoppingCartBean> list) {
        myData_belist = list;
        notifyDataSetChanged();
    }

    /**
     * Non-static holder for the header row; its fields are filled by the matching ViewBinding
     * class through ButterKnife.bind.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llnear_heard)
        LinearLayout llnear_heard;//头部
        @BindView(R.id.payresult_webview_relativelayout)
        RelativeLayout payresult_webview_relativelayout;
        @BindView(R.id.payresult_webview)
        WebView payresult_webview;

        public CommonViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class named after this holder and fills the
            // annotated fields.
            ButterKnife.bind(this, itemView);
        }
    }

    //自定义普通布局ViewHolder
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

    //自定义会员价布局ViewHolder
    public static class ItemViewHolderGold extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.item_image_shop_gold_card)
        ImageView item_image_shop_gold_card;
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;
        @BindView(R.id.item_shops_price_up)
        TextView item_shops_price_up;
        @BindView(R.id.item_shops_card__price)
        TextView item_shops_card__price;
        @BindView(R.id.llayout_gold_card)
        LinearLayout llayout_gold_card;
        @BindView(R.id.special_flowlayout)
        LinearLayout special_flowlayout;

        @BindView(R.id.item_shop_label_view)
        TextView item_shop_label_view;
        @BindView(R.id.item_shop_label)
        TextView item_shop_label;

        public ItemViewHolderGold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
     * Read on header bind; replacing it has no effect until the header is bound again.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Must be non-empty before the first header bind for the web page to be built, and only the
     * url used then is ever loaded.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setmWebViewClient(WebViewClient mWebViewClient) {
        this.mWebViewClient = mWebViewClient;
    }


    /**
     * Only the first call does any work. The parent passed then becomes the page's permanent
     * container.
     */
    private void initData(String urlWeb, RelativeLayout RelativeLayout_web_parent) {
        //只创建一次AgentWeb
        if (mAgentWeb == null) {
            // The web view is given a software layer before AgentWeb wraps it.
            WebView webview = new WebView(mContext);
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//使用软件渲染
            // LayoutParams(-1, 1000) is MATCH_PARENT width and a fixed height of 1000 pixels
            // inside the RelativeLayout parent.
            mAgentWeb = AgentWeb.with(mContext)//传入Activity or Fragment
                    .setAgentWebParent(RelativeLayout_web_parent, new RelativeLayout.LayoutParams(-1, 1000))//传入AgentWeb的父控件 ,如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                    .useDefaultIndicator()// 使用默认进度条
                    .defaultProgressBarColor() // 使用默认进度条颜色
                    .setWebView(webview)
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                        }

                        @Override
                        public void onReceivedTitle(WebView view, String mTitle) {
                            super.onReceivedTitle(view, mTitle);

                            if (!view.getTitle().contains("/")) {
                            }
                        }
                    }) //设置 WebChromeClient
                    .createAgentWeb()
                    .ready()
                    .go(urlWeb); //webview加载数据
        }
    }
}
