/*
 * Builds a bottom popup that lists the goods attached to an article and opens a goods detail
 * screen when one is tapped. The constructor inflates the popup layout and finds the goods
 * container. It hands the list to initView, which passes it to HotSpecialGoodsDisplay to fill the
 * container with one inflated item per goods entry. Closing the popup runs the normal dismiss and
 * then tells the optional close listener.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.HomeArticleDetailEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

public class ArticleShopPopupWindow extends PopupWindow {


    /**
     * Kept from the constructor; HotSpecialGoodsDisplay uses it to inflate item views, create the
     * row layout, load images and start the detail activity.
     */
    private Context mContext;

    /**
     * Optional; dismiss skips the callback while this is null.
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public ArticleShopPopupWindow(Context context, List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> mArticGoodleList) {

        this.mContext = context;
        //初始化显示布局
        View view = View.inflate(context, R.layout.item_articleshop_popup, null);

        setContentView(view);
        //给弹出窗体设宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The container must exist in item_articleshop_popup, because the goods views are added to
        // it directly.
        LinearLayout layout_goods = (LinearLayout) view.findViewById(R.id.layout_aiticle_goods_list);

        initView(mArticGoodleList,layout_goods);
        //设置动画效果

        this.setAnimationStyle(R.style.AnimBottom);

    }

    private void initView(List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> mArticGoodleList,LinearLayout layout_goods) {

            // A null list skips filling and leaves the container as inflated. An empty list still
            // goes on, and HotSpecialGoodsDisplay then adds only an empty row.
            if(mArticGoodleList!=null&&mArticGoodleList.size()>=0){
                //设置商品数据
                HotSpecialGoodsDisplay(mArticGoodleList ,layout_goods);
            }
    }

    public void HotSpecialGoodsDisplay(List<HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods> subjectViewGoodsList , LinearLayout topicLoyout){
        // Clearing first lets the method run again on the same container without old rows staying
        // next to the new ones.
        topicLoyout.removeAllViews();
        // Every goods view goes into this single LinearLayout, which has no orientation set and so
        // places them side by side. It is added to the container even when the list is empty.
        LinearLayout mLayout = new LinearLayout(mContext);
        //有内容时才添加商品
        if(subjectViewGoodsList != null && subjectViewGoodsList.size() != 0) {
            for (final HomeArticleDetailEntity.HomeArticleDetail.ArticleGoods subjectViewGoods : subjectViewGoodsList) {
                View viewGoods = View.inflate(mContext, R.layout.item_hot_new_goods, null);
                LinearLayout linear_hot_new_goods = (LinearLayout) viewGoods.findViewById(R.id.linear_hot_new_goods);
                XCRoundRectImageView layout_image = (XCRoundRectImageView) viewGoods.findViewById(R.id.item_new_goods_image);
                layout_image.setRectAdius(15.0F);
                TextView tvGoodsName = (TextView) viewGoods.findViewById(R.id.item_new_goods_name);
                TextView tvGoodsPrice = (TextView) viewGoods.findViewById(R.id.item_new_goods_price);
                tvGoodsName.setText(subjectViewGoods.getGname());
                // The price gets a yen sign in front, so a price of 59.9 shows as ¥59.9.
                tvGoodsPrice.setText("¥" + subjectViewGoods.getGprice());
                // The image is requested at 110 by 110 dp, converted to pixels first.
                ImageUtils.initLoadingXiaoShow(mContext, subjectViewGoods.getGimg(), UIUtils.dp2px(110), UIUtils.dp2px(110), layout_image);

                // The listener sits on the item's inner layout rather than on the inflated root,
                // so only taps inside that layout open the detail screen.
                linear_hot_new_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // The goods id goes under the key "key_url" and becomes a String through
                        // the empty-string concatenation, so an id of 42 arrives as "42".
                        intent.putExtra("key_url", "" + subjectViewGoods.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
                mLayout.addView(viewGoods);
            }
        }
        topicLoyout.addView(mLayout);
    }

    @Override
    public void dismiss() {

        // The window is closed before the listener runs, so doClose sees the popup already
        // dismissed.
        super.dismiss();
        if (clickListenerInterface != null)
            clickListenerInterface.doClose();
    }

    /**
     * Callback run after each call to this popup's dismiss.
     */
    public interface ClickListenerInterface {
        void doClose();
    }
}
