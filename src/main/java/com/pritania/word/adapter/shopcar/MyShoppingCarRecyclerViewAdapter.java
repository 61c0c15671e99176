package com.pritania.word.adapter.shopcar;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pritania.word.adapter.order.MyLogisticsRecomandAdapter;
import com.pritania.word.bean.HotGoodsEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面适配器: the recommended-goods grid of MyLogisticsRecomandAdapter (its header, goods
 * rows and footer) with the cart itself as the header, a ShopCarAdapter list that does the
 * selecting, editing and deleting of the cart goods.
 */
public class MyShoppingCarRecyclerViewAdapter extends MyLogisticsRecomandAdapter {
    private final static int TYPE_HEAD = 0;
    private ShopCarAdapter shopCarAdapter;

    /**
     * Built with the Activity, whose empty-cart button also closes the screen.
     */
    public MyShoppingCarRecyclerViewAdapter(Activity act, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> myGoodsInfo,
                                            HotGoodsEntity.HotGoodsData hotGoodsData) {
        super(act, myGoodsInfo, hotGoodsData);
        shopCarAdapter = new ShopCarAdapter(act, new ArrayList<ShoppingCartBean>());
    }

    /**
     * The cart tab of MainActivity: the cart list gets the plain Context, so its empty-cart button
     * only switches tabs. The cart tab hands in its context before it has one (null): the
     * Activity then serves as that plain Context.
     */
    public MyShoppingCarRecyclerViewAdapter(Activity act, Context context, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> myGoodsInfo,
                                            HotGoodsEntity.HotGoodsData hotGoodsData) {
        super(act, context, myGoodsInfo, hotGoodsData);
        shopCarAdapter = new ShopCarAdapter(context != null ? context : act, new ArrayList<ShoppingCartBean>());
    }

    @Override
    public void setList(List<ShoppingCartBean> data) {
        shopCarAdapter.setList(data);
    }

    public void setAllSelect(boolean allSelect) {
        shopCarAdapter.setAllSelect(allSelect);
    }

    public void setCheckItemListenner(OnItemmCheckParentListenner checkItemListenner) {
        shopCarAdapter.setCheckItemListenner(checkItemListenner);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEAD) {
            return super.onCreateViewHolder(parent, viewType);
        }
        RecyclerView cartList = new RecyclerView(parent.getContext());
        cartList.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cartList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        cartList.setNestedScrollingEnabled(false);
        cartList.setAdapter(shopCarAdapter);
        return new CartViewHolder(cartList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cart list refreshes itself through shopCarAdapter.
        if (!(holder instanceof CartViewHolder)) {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Told about every change of the cart selection and about deleted goods.
     */
    public interface OnItemmCheckParentListenner extends ShopCarAdapter.OnItemmCheckParentListenner {
    }

    static class CartViewHolder extends RecyclerView.ViewHolder {
        CartViewHolder(RecyclerView itemView) {
            super(itemView);
        }
    }
}
