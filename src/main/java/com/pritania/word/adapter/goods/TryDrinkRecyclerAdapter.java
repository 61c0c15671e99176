/*
 * Feeds a RecyclerView with promotion goods: one row per list entry, plus a trailing footer that
 * shows either a loading state or an end-of-list text. Data comes in through the constructor or
 * setHotData, setType picks how prices are shown, and setNomore picks the footer state. Each item
 * row shows a square image sized from the window width, the name, and promotion prices; tapping
 * the row or its discount label opens GoodsDetailActivity with the goods id. A nested callback
 * parses a shopping-cart response and reports the outcome in a toast.
 */
package com.pritania.word.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.GoodsPromotionEntity;
import com.pritania.word.bean.TwoCodeDataEntity;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;

import java.util.List;

import okhttp3.Call;

public class TryDrinkRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GoodsPromotionEntity.PromotionData.PromotionInfo> mList;
    /**
     * false shows the footer spinner and loading text; true hides the spinner and shows the end
     * text only when more than six items are listed.
     */
    private boolean mNoMore = false;
    /**
     * Set when a discount label opens the detail screen and cleared 1.5 s later; one flag serves
     * every row, so a label tap on any row inside that window is ignored.
     */
    private boolean flagBag = false;
    private static final int TYPE_HEAD = 0, TYPE_ITEM = 1, TYPE_FOOTER = 2;
    private int screenWidth;
    private int width2;
    private String token;
    /**
     * "3" keeps the struck-through original price and the discount label visible; any other value
     * hides the original price. It must be set through setType before the first item bind, because
     * onBindViewHolder calls equals on it.
     */
    private String type_view;
    public TryDrinkRecyclerAdapter(Context context, List<GoodsPromotionEntity.PromotionData.PromotionInfo> mList) {
        this.mContext = context;
        this.mList = mList;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        // Side length of each square image: a window 1080 wide gives (1080 - 40) / 2 = 520.
        width2 = (screenWidth - 40) / 2;
        // Read once here, so a token stored later is not picked up by this adapter.
        token = SharePreferceUtils.getString("token");
    }

    /**
     * Only stores the flag; nothing is redrawn here, so the footer shows the new state the next
     * time it is bound, for example after setHotData notifies.
     */
    public void setNomore(boolean b) {
        mNoMore = b;
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer. A null list yields 0, so not even the footer appears,
        // while an empty list yields 1, a footer alone.
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 5 items the count is 6, so position 5 is
        // TYPE_FOOTER and positions 0 to 4 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
           // Item holders only occur below mList.size(), so position indexes the list directly.
           final GoodsPromotionEntity.PromotionData.PromotionInfo promotionInfo = mList.get(position);
            if(promotionInfo != null){
                if(promotionInfo.getPromotion() != null){
                  final GoodsPromotionEntity.PromotionData.PromotionInfo.Promotion promotion = promotionInfo.getPromotion();
                    // A recycled holder may have had the price hidden by the check further down,
                    // so type "3" makes the price and discount label visible again.
                    if(type_view.equals("3")){
                        ((ItemViewHolder) holder).item_shops_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        ((ItemViewHolder) holder).item_shops_price.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(promotion.getOrigin_price())){
                            ((ItemViewHolder) holder).item_shops_price.setText("¥"+promotion.getOrigin_price());
                        }else{
                            ((ItemViewHolder) holder).item_shops_price.setText("");
                        }
                        ((ItemViewHolder) holder).item_discount.setVisibility(View.VISIBLE);
                    }else{
                        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        ((ItemViewHolder) holder).item_shops_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // Outside type "3" the original price text is still written, but the check
                        // after this block hides the view.
                        if(!TextUtils.isEmpty(promotion.getOrigin_price())){
                            ((ItemViewHolder) holder).item_shops_price.setText("¥"+promotion.getOrigin_price());
                        }
                    }

                    ((ItemViewHolder) holder).item_discount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // The reset is posted on every click, including ignored ones, so each tap
                        // during the window schedules another clearing of the flag.
                        if (!flagBag){
                            flagBag = true;
                            SharePreferceUtils.getString("customer_id");
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            // The goods id travels as a string under key_url, the same extra the
                            // row click below sends.
                            intent.putExtra("key_url", ""+promotionInfo.getGoods_id());
                            mContext.startActivity(intent);
                        }
                        // block repeated clicks for 1.5 seconds
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                flagBag = false;
                            }
                        },1500);
                        }
                    });
                    // An empty value clears whatever text the recycled view held before.
                    if(!TextUtils.isEmpty(promotion.getPromotion_price())){
                        ((ItemViewHolder) holder).item_discount_price.setText("¥"+promotion.getPromotion_price());
                    }else{
                        ((ItemViewHolder) holder).item_discount_price.setText("");
                    }
                    // An empty label likewise clears the recycled view's previous text.
                    if(!TextUtils.isEmpty(promotion.getDiscount_label())){
                        ((ItemViewHolder) holder).item_discount.setText(""+promotion.getDiscount_label());
                    }else{
                        ((ItemViewHolder) holder).item_discount.setText("");
                    }
                }
                // Hides the original price for rows without a promotion or when the type is not
                // "3"; only type "3" rows with a promotion keep the visibility set above.
                if(promotionInfo.getPromotion() == null || !"3".equals(type_view)){
                    ((ItemViewHolder) holder).item_shops_price.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).item_shops_content.setText(promotionInfo.getGname());
                // Layout params are rewritten on every bind, so each image becomes a width2 square
                // whatever size the layout inflated it at.
                ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).item_shops_image.getLayoutParams();
                mParamImage.width = width2;
                mParamImage.height =width2;
                ((ItemViewHolder) holder).item_shops_image.setLayoutParams(mParamImage);
                // The loader gets the same width2 by width2 size, so the loaded image matches the
                // square view.
                ImageUtils.initLoadingXiaoShow(mContext, promotionInfo.getGimg(), width2, width2, ((ItemViewHolder) holder).item_shops_image);
                ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("key_url", ""+promotionInfo.getGoods_id());
                    mContext.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            if (mNoMore) {
                //上拉加载完成
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                // Lists of six or fewer entries get an empty footer once loading is finished.
                if(mList != null&&mList.size() > 6){
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                }else{
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }
            } else {
                //上拉加载中
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Every other view type, in practice TYPE_FOOTER, gets the footer layout.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops_trydrink, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);

        }
        return holder;
    }




    /**
     * Footer row holder; ButterKnife.bind in the constructor fills the load text and progress bar.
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
     * Views of one goods row. The fields are package-private so that the binder can assign them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_shops_name)
        RelativeLayout layout_item_shops_name;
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
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    /**
     * 添加购物车
     */
    private class AddShoppingCarCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response添加到购物车失败的回调>>" + e);
        }

        /**
         * Code 200 with non-null data broadcasts ADD_SHOPPING_CAR_BROADCAST and shows the success
         * toast. Any other code shows the server's message, and code 200 without data shows
         * nothing.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response添加到购物车成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                TwoCodeDataEntity twoCodeDataEntity = gson.fromJson(response, new TypeToken<TwoCodeDataEntity>() {
                }.getType());
                if (twoCodeDataEntity.getCode() == 200) {
                    TwoCodeDataEntity.TwoCodeData entityData = twoCodeDataEntity.getData();
                    if (entityData != null) {
                        mContext.sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        ToastUtil.showMessage(mContext, UIUtils.getString(R.string.Mall_add_successfully));
                    }
                } else {
                    ToastUtil.showMessage(mContext, "" + twoCodeDataEntity.getMessage());
                }
            } catch (Exception ex) {
                // If any step above throws, the same body is parsed again as AddressDataEntity
                // just to show its message.
                Gson gson = new GsonBuilder().create();
                AddressDataEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                ToastUtil.showMessage(mContext, "" + addressDataEntity.getMessage());
            }
        }
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row, the footer included.
     */
    public void setHotData(List<GoodsPromotionEntity.PromotionData.PromotionInfo> datas) {
        this.mList = datas;
        notifyDataSetChanged();
    }
    /**
     * Takes effect on rows bound after this call; already shown rows keep their layout until they
     * are rebound.
     */
    public void setType(String data){
        this.type_view = data;
    }
}
