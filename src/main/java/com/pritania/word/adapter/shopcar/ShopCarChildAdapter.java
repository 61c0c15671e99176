/*
 * Shows the goods of one ShoppingCartBean as rows of a RecyclerView, one row per Goods, each with
 * a checkbox, a quantity stepper and a delete control. The constructor and setData copy the bean's
 * goods into mDatas. onBindViewHolder fills each row from its Goods and from the bean's customer
 * id, and attaches click handlers that report to three listener interfaces. Those handlers also
 * pass itemIndex, set through setItemIndex and read when the click happens. Quantity clicks go
 * through updateOrderGoodsNumber, which sends the new count to the server via PritaNiaManager. On
 * a code 200 reply it updates the Goods, the row's EditText and the AddItemListenner.
 */
package com.pritania.word.adapter.shopcar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.ShoppingCartBean;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.MyRecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopCarChildAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final int TYPE_NORMAL = 1;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Index passed unchanged to every listener as the parent position; it stays 0 until
     * setItemIndex is called.
     */
    private int itemIndex;
    AddItemListenner mAddItemListenner;
    DeleteItemListenner mDeleteItemListenner;
    CheckItemListenner mCheckItemListenner;
    /**
     * Last quantity computed by updateOrderGoodsNumber; the field is shared by all rows and all
     * clicks.
     */
    private String num;
    /**
     * The adapter's own list: addAll copies the references, so the Goods objects are the bean's
     * own and setBuy_num changes them in place.
     */
    private List<ShoppingCartBean.Goods> mDatas = new ArrayList<>();
    private boolean isAllSelect = false;
    /**
     * Supplies the customer id that decides, for every row at once, between the normal and the
     * unavailable look.
     */
    private ShoppingCartBean mBean;

    /**
     * bean must not be null; a null or empty goods list leaves the adapter with zero rows.
     */
    public ShopCarChildAdapter(Context context, ShoppingCartBean bean) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mBean= bean;
        if (null != bean.getGoods() && bean.getGoods().size() > 0) {
            mDatas.addAll(bean.getGoods());

        }
    }
    public void setmCheckItemListenner(CheckItemListenner mCheckItemListenner) {
        this.mCheckItemListenner = mCheckItemListenner;
    }

    public void setmAddItemListenner(AddItemListenner mAddItemListenner) {
        this.mAddItemListenner = mAddItemListenner;
    }

    public void setmDeleteItemListenner(DeleteItemListenner mDeleteItemListenner) {
        this.mDeleteItemListenner = mDeleteItemListenner;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_activity_myshopcar, parent, false);
        ChildItemViewHolder viewHolder = new ChildItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // All handlers below capture this bind-time position, not the holder's current adapter
        // position.
        final int pos = position;
        // A null entry skips all binding, so the holder keeps whatever it showed before it was
        // recycled.
        if (mDatas.get(pos) != null) {
            final ShoppingCartBean.Goods goods = mDatas.get(pos);
            final boolean isChildSelected = goods.isChildSelected();
            boolean isEditing = goods.isEditing();
            // For example, a gprice of 12.5 gives the text ¥12.5.
            String priceNew ="¥"+goods.getGprice();
            final String goodName =goods.getGname();

            // The divider above a row is hidden only for the first row.
            if (position==0){
                ((ChildItemViewHolder) holder).child_view_line.setVisibility(View.GONE);

            }else {
                ((ChildItemViewHolder) holder).child_view_line.setVisibility(View.VISIBLE);
            }


            // The right part gets a fixed width of the window width minus dp2px(50), with its
            // height wrapping the content.
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(UIManagerUtils.getWindowWidth(mContext) - UIUtils.dp2px(50), ViewGroup.LayoutParams.WRAP_CONTENT);

            ((ChildItemViewHolder) holder).ll_right_layout.setLayoutParams(params);
            ((ChildItemViewHolder) holder).tvItemShopCheck.setChecked(isChildSelected);


            ((ChildItemViewHolder) holder).ll_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsId =goods.getGoods_id();
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("key_url", "" + goodsId);
                    mContext.startActivity(intent);
                }
            });
            ((ChildItemViewHolder) holder).itemShoppingName.setText(goodName);
            ((ChildItemViewHolder) holder).itemShoppingPrice.setText(priceNew);
            // With an empty buy_num neither count text is set, so a recycled holder keeps the
            // numbers of its earlier goods.
            if (!TextUtils.isEmpty(goods.getBuy_num())) {
                ((ChildItemViewHolder) holder).tvNum.setText(goods.getBuy_num());
                ((ChildItemViewHolder) holder).itemShoppingNum.setText("x "+goods.getBuy_num());


            }
            // INVISIBLE rather than GONE keeps the space of the spec line when there is no
            // standard value.
            if (!TextUtils.isEmpty(goods.getStandard_value())) {
                ((ChildItemViewHolder) holder).item_shopping_format.setVisibility(View.VISIBLE);
                ((ChildItemViewHolder) holder).item_shopping_format.setText("规格:"+goods.getStandard_value());
            }else{
                ((ChildItemViewHolder) holder).item_shopping_format.setVisibility(View.INVISIBLE);
            }
            ((ChildItemViewHolder) holder).itemShoppingImage.setRectAdius(5.0F);
            // Loads the goods image at 120 by 120 into the rounded image view.
            ImageUtils.initLoadingXiao(mContext, goods.getGimg(), 120, 120,((ChildItemViewHolder) holder).itemShoppingImage);

            // In editing mode the stepper replaces the plain x n count text.
            if (isEditing) {
                ((ChildItemViewHolder) holder).shoppingLayout.setVisibility(View.VISIBLE);
                ((ChildItemViewHolder) holder).itemShoppingNum.setVisibility(View.GONE);



            } else {
                ((ChildItemViewHolder) holder).shoppingLayout.setVisibility(View.GONE);
                ((ChildItemViewHolder) holder).itemShoppingNum.setVisibility(View.VISIBLE);
            }


            // With an empty customer id neither branch runs, so colors, checkbox visibility and
            // the checkbox listener keep their values from the holder's last bind.
            if (!TextUtils.isEmpty(mBean.getCustomer_id())){
                // customer id "0" marks goods that are no longer available
                if (mBean.getCustomer_id().equals("0")){
                    ((ChildItemViewHolder) holder).tvItemShopCheck.setVisibility(View.GONE);
                    ((ChildItemViewHolder) holder).tvItemShopClose.setVisibility(View.VISIBLE);
                    ((ChildItemViewHolder) holder).itemShoppingFloridian.setVisibility(View.VISIBLE);
                    ((ChildItemViewHolder) holder).itemShoppingFloridian.setText(""+goods.getInvalid_msg());
                    ((ChildItemViewHolder) holder).itemShoppingName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    ((ChildItemViewHolder) holder).itemShoppingPrice.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    ((ChildItemViewHolder) holder).itemShoppingNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));

                }else{
                    ((ChildItemViewHolder) holder).itemShoppingName.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    ((ChildItemViewHolder) holder).itemShoppingPrice.setTextColor(mContext.getResources().getColor(R.color.color_01A48F));
                    ((ChildItemViewHolder) holder).itemShoppingNum.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    ((ChildItemViewHolder) holder).itemShoppingFloridian.setVisibility(View.GONE);
                    ((ChildItemViewHolder) holder).tvItemShopCheck.setVisibility(View.VISIBLE);
                    ((ChildItemViewHolder) holder).tvItemShopClose.setVisibility(View.GONE);
                    ((ChildItemViewHolder) holder).tvItemShopCheck.setTag("" + pos);
                    ((ChildItemViewHolder) holder).tvItemShopCheck.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The view is the row's AppCompatCheckBox, whose checked state has
                            // already toggled by the time onClick runs, so isChecked is the new
                            // state.
                            AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
                            if (checkBox.isChecked())
                            {

                                if (mCheckItemListenner != null) {
                                    // The child count is taken as mDatas.size() at click time,
                                    // together with the current itemIndex.
                                    mCheckItemListenner.OnCheckitem(pos,mDatas.size(),itemIndex,true);
                                }
                            } else {
                                if (mCheckItemListenner != null) {
                                    mCheckItemListenner.OnCheckitem(pos,mDatas.size(),itemIndex,false);
                                }
                            }
                        }
                    });
                }
            }

            ((ChildItemViewHolder) holder).delste_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter only reports the delete and removes nothing itself; the listener
                    // must update the data.
                    if (mDeleteItemListenner != null) {
                        mDeleteItemListenner.OnDeleteitem(pos, itemIndex);
                    }
                }
            });
            ((ChildItemViewHolder) holder).tvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's own EditText is passed so that a successful reply writes the count
                    // into this row.
                    updateOrderGoodsNumber(mContext,false,pos,((ChildItemViewHolder) holder).tvNum);

                }
            });
            ((ChildItemViewHolder) holder).tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateOrderGoodsNumber(mContext,true,pos,((ChildItemViewHolder) holder).tvNum);
                }
            });


        }
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Shows a toast with the view's tag, prefixed by the checked or unchecked label; the view must
     * be an AppCompatCheckBox, or the cast throws.
     */
    @Override
    public void onClick(View view) {
        AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
        if (checkBox.isChecked()) {
            ToastUtil.showMessage(mContext,"选中" + view.getTag());
        }
        else
        {
            ToastUtil.showMessage(mContext,"取消" + view.getTag());
        }
    }

    class ChildItemViewHolder extends RecyclerView.ViewHolder {
        public ChildItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_item_shop_check)
        AppCompatCheckBox tvItemShopCheck;
        @BindView(R.id.item_shopping_image)
        XCRoundRectImageView itemShoppingImage;
        @BindView(R.id.item_shopping_floridian)
        TextView itemShoppingFloridian;
        @BindView(R.id.item_shopping_name)
        TextView itemShoppingName;
        @BindView(R.id.item_shopping_num)
        TextView itemShoppingNum;
        @BindView(R.id.item_shopping_format)
        TextView item_shopping_format;
        @BindView(R.id.item_shopping_price)
        TextView itemShoppingPrice;
        @BindView(R.id.linear_shopping_detail)
        LinearLayout linearShoppingDetail;
        @BindView(R.id.tv_minus)
        TextView tvMinus;
        @BindView(R.id.tv_num)
        EditText tvNum;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.shopping_layout)
        LinearLayout shoppingLayout;
        @BindView(R.id.ll_right_layout)
        RelativeLayout ll_right_layout;
        @BindView(R.id.tv_item_shop_close)
        TextView tvItemShopClose;
        @BindView(R.id.rl_check)
        RelativeLayout rlCheck;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.delste_click)
        TextView delste_click;
        @BindView(R.id.test_relate_item)
        MyRecyclerViewItem recyclerViewItem;
        @BindView(R.id.child_view_line)
        View child_view_line;
    }


    /**
     * Sets the parent position sent to all three listeners; it is read again on each click.
     */
    public void setItemIndex(int position)
    {
        this.itemIndex = position;
    }


    interface CheckItemListenner {
        /**
         *
         * @param childposition 子节点位置
         * @param childSize 子节点总数
         * @param position 父节点位置
         * @param isAllChecked 是否选中
         */
        public void OnCheckitem(int childposition, int childSize, int position, boolean isAllChecked);
    }

    interface AddItemListenner {
        /**
         * Receives itemIndex as position, the quantity just accepted by the server, and the child
         * position.
         */
        public void OnAdditem(int position, String num, int childPosition);
    }

    interface DeleteItemListenner {
        public void OnDeleteitem(int position, int itemIndex);
    }

    /**
     * A null bean or a null goods list is ignored. An empty goods list still replaces mBean but
     * keeps the old rows and does not notify, so those rows take the new customer id only when
     * they are next bound.
     */
    public void setData(ShoppingCartBean data) {
        if (data != null) {
            if (data.getGoods() != null) {
                mBean=data;
                if (mBean.getGoods().size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(mBean.getGoods());
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Computes the new quantity from buy_num and sends it to the server. A null or empty buy_num
     * sends nothing. Otherwise buy_num must be a decimal integer string, or parsing throws before
     * any request is made. For example,
     * "3" with plus sends "4", "3" with minus sends "2", and "1" with minus still sends "1".
     */
    private void updateOrderGoodsNumber(final Context mContext, final boolean isPlus,final int childPosition, final EditText tvNum) {

        // childPosition indexes mDatas directly, so a position that is no longer valid throws
        // before any request.
        final ShoppingCartBean.Goods goods =mDatas.get(childPosition);
        String goodsID = goods.getGoods_id();
        if (TextUtils.isEmpty(goods.getBuy_num())) {
            return;
        }
        // Trimmed first, so a buy_num of " 3 " parses as 3.
        String currentNum =goods.getBuy_num().trim();

        // quantity never goes below 1
        if (isPlus){
            // For example, "3" with plus gives num "4".
            num=String.valueOf(Integer.parseInt(currentNum)+1);
        }else{
            int i=Integer.parseInt(currentNum);
            if ( i>1){
                num=String.valueOf(i-1);
            }else{
                num="1";
            }
        }
        // The callback writes back the quantity sent with this request.
        final String sentNum = num;
        // The request always sends the newly computed count, never a difference; the local state
        // is updated only inside the callback.
        PritaNiaManager.getInstance(null).updateCart(goodsID,sentNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error nothing local changes; buy_num and the EditText keep the old
                // count, and the error is only logged.
                LogUtils.e("test","response更新购物车数据失败的回调>>"+e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("test","response更新购物车数据成功的回调>>"+response);
                // Declared outside the try so that the catch block can still inspect a reply that
                // parsed before the failure.
                AddressDataEntity goodsShoppingReq = null;
                try {
                    goodsShoppingReq =GsonUtils.getSingleBean(response, AddressDataEntity.class);
                    // Only code 200 commits the count. Any other code shows the server's message
                    // and leaves buy_num unchanged, so the next click computes from the old value
                    // again.
                    if (goodsShoppingReq.getCode() == 200){
                        goods.setBuy_num(sentNum);
                        tvNum.setText(sentNum);
                        if (mAddItemListenner != null) {
                            mAddItemListenner.OnAdditem(itemIndex, sentNum, childPosition);
                        }
                    }else {
                        ToastUtil.showMessage (mContext, ""+goodsShoppingReq.getMessage());
                    }
                } catch (Exception e) {
                    // If handling the parsed response throws, the already parsed response is
                    // checked, and only code 500 shows its message.
                    AddressDataEntity AddData = goodsShoppingReq;
                    if (AddData != null && AddData.getCode() ==500) {
                        ToastUtil.showMessage(mContext, ""+AddData.getMessage());
                    }
                }
            }
        });
    }


}
