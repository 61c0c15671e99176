/*
 * Shows a shopping cart as one row per shop group in list, followed by one footer row, or by an
 * empty-cart row plus the footer when list is empty. Each group row builds a ShopCarChildAdapter
 * for its goods and gives it listeners that write selection, quantity and delete events back into
 * the shared list. After each selection or quantity change the totals are recounted into infos by
 * ShoppingCartBiz.getShoppingCount, and checkIsallselect then reports select-all state and those
 * totals to the parent listener. Deletes ask for confirmation first, then call the server through
 * PritaNiaManager, and a response code of 200 is passed on to the parent listener.
 */
package com.pritania.word.adapter.shopcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.CommonUseEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.ShoppingCartBean;
import com.pritania.word.handler.ShoppingCartBiz;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.widget.UIAlertView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 购物车适配器
 */

public class ShopCarAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * The adapter's own list of shop groups. The constructors and setList copy entries into it, so
     * the caller's list object is not held, but the ShoppingCartBean entries are shared and edited
     * in place.
     */
    private List<ShoppingCartBean> list = new ArrayList<>();
    private OnItemmCheckParentListenner checkItemListenner;
    /**
     * View-type codes from getItemViewType: TYPE_HEADER is a shop group row, TYPE_noData the
     * empty-cart row, and TYPE_SHOP the footer row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_noData = 1;
    public static final int TYPE_SHOP = 2;
    //判断当前页面是否全选了
    private boolean allSelect = false;
    //商品
    private String[] infos;
    private boolean IsFlush = true;
    boolean Isallselect = true;
    /**
     * Replaced wholesale by initfoot.
     */
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> footview_list = new ArrayList<>();
    private Context mContext;
    /**
     * Set only by the Activity constructor; while it is null the empty-cart button sends its
     * broadcasts but finishes nothing.
     */
    private Activity mACtContext;

    /**
     * The Activity variant also keeps the activity so the empty-cart button can finish it.
     */
    public ShopCarAdapter(Activity context, List<ShoppingCartBean> datas) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        mACtContext = context;
        list.addAll(datas);
    }

    /**
     * This variant leaves mACtContext null.
     */
    public ShopCarAdapter(Context context, List<ShoppingCartBean> datas) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        list.addAll(datas);
    }

    /**
     * With an empty list, position 0 is the empty-cart row and position 1 the footer. Otherwise
     * every position below list.size() is a shop group and position list.size() is the footer; for
     * example, three groups give types 0, 0, 0, 2 for positions 0 to 3. This must stay in step
     * with getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            if (position == 0) {
                return TYPE_noData;
            }
            return TYPE_SHOP;
        }
        if (list.size() > 0) {
            if (position != list.size()) {
                return TYPE_HEADER;
            } else {
                return TYPE_SHOP;
            }
        }
        return TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than the two checked falls through to the footer holder.
        if (viewType == TYPE_noData) {
            View view = inflater.inflate(R.layout.myshopcar_nodata, null);
            viewHolder = new NoDataViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View shoppinCart = LayoutInflater.from(mContext).inflate(R.layout.shopcar_item_shop, null);
            viewHolder = new CommonViewHolder(shoppinCart);
        } else {
            View view = inflater.inflate(R.layout.layout_fragmentshopcar_footview, null);
            viewHolder = new ShopViewHolder(view);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // pos is a final copy so the click listeners can capture it; they call list.get(pos) at
        // click time, so they act on whichever group sits at that index then.
        final int pos = position;
        if (holder instanceof CommonViewHolder) {
            // Group rows exist only when list is non-empty, which matches getItemViewType.
            if (list.size() > 0) {
                // The top divider is hidden on the first group so the list does not begin with a
                // line.
                if (position == 0) {
                    ((CommonViewHolder) holder).viewLine.setVisibility(View.GONE);
                } else {
                    ((CommonViewHolder) holder).viewLine.setVisibility(View.VISIBLE);
                }
                // Groups with an empty customer id skip all of the binding below.
                if (!TextUtils.isEmpty(list.get(pos).getCustomer_id())) {
                    // A customer id of "0" gets the clear button in place of the checkbox and edit
                    // control; checkIsallselect and select-all also leave this group out.
                    if (list.get(pos).getCustomer_id().equals("0")) {
                        ((CommonViewHolder) holder).tvShoppingCheck.setVisibility(View.GONE);
                        ((CommonViewHolder) holder).linearShoppingEditor.setVisibility(View.GONE);
                        ((CommonViewHolder) holder).tvClearGoods.setVisibility(View.VISIBLE);
                        ((CommonViewHolder) holder).tvClearGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCelarDialog();
                            }
                        });
                    } else {
                        ((CommonViewHolder) holder).tvShoppingCheck.setVisibility(View.VISIBLE);
                        ((CommonViewHolder) holder).linearShoppingEditor.setVisibility(View.VISIBLE);
                        ((CommonViewHolder) holder).tvClearGoods.setVisibility(View.GONE);
                    }

                    ((CommonViewHolder) holder).tvShoppingCheck.setChecked(list.get(pos).isAllGoodsInvalid());
                    ((CommonViewHolder) holder).tv_shopping_name.setText(list.get(pos).getNice_name());
                    // A new child adapter is built on every bind. setItemIndex gives it the group
                    // index, which comes back in the listener callbacks and is used to index list.
                    final ShopCarChildAdapter shopCarChildAdapter = new ShopCarChildAdapter(mContext, list.get(pos));
                    shopCarChildAdapter.setItemIndex(pos);
                    // Separate ShopCarCheckItemListenner instances serve as the check and add
                    // listeners; neither keeps state of its own, and both write into list.
                    shopCarChildAdapter.setmCheckItemListenner(new ShopCarCheckItemListenner());
                    shopCarChildAdapter.setmAddItemListenner(new ShopCarCheckItemListenner());
                    shopCarChildAdapter.setmDeleteItemListenner(new ShopCarDeleteItemListenner());
                    ((CommonViewHolder) holder).shopcar_item_child_recycle.setAdapter(shopCarChildAdapter);
                    // A grid with one column shows the goods as a single vertical list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
                    ((CommonViewHolder) holder).shopcar_item_child_recycle.setLayoutManager(gridLayoutManager);
                    //商品标题的选择器
                    ((CommonViewHolder) holder).tvShoppingCheck.setTag("" + pos);
                    ((CommonViewHolder) holder).tvShoppingCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checking the header selects every goods item in the group, and
                            // unchecking clears them all. Each branch then recounts totals,
                            // reports select-all and passes the group to the child adapter so it
                            // redraws.
                            if (((AppCompatCheckBox) v).isChecked()) {
                                list.get(pos).setIsAllGoodsInvalid(true);
                                for (int i = 0; i < list.get(pos).getGoods().size(); i++) {
                                    list.get(pos).getGoods().get(i).setIsChildSelected(true);
                                }
                                // The recount must come before checkIsallselect, which reads
                                // infos[1] to infos[3].
                                infos = ShoppingCartBiz.getShoppingCount(list);
                                checkIsallselect();
                                shopCarChildAdapter.setData(list.get(pos));
                            } else {
                                list.get(pos).setIsAllGoodsInvalid(false);
                                for (int i = 0; i < list.get(pos).getGoods().size(); i++) {
                                    list.get(pos).getGoods().get(i).setIsChildSelected(false);
                                }
                                infos = ShoppingCartBiz.getShoppingCount(list);
                                checkIsallselect();
                                shopCarChildAdapter.setData(list.get(pos));
                            }
                        }
                    });

                    //编辑的按钮
                    ((CommonViewHolder) holder).linearShoppingEditor.setTag("" + pos);
                    // Edit mode is stored on the bean, so a rebind restores the header label and
                    // icon from isEditing rather than from the old views.
                    if (!list.get(pos).isEditing()) {
                        ((CommonViewHolder) holder).tvShoppingEditor.setText("编辑");
                        ((CommonViewHolder) holder).imag_bianji.setVisibility(View.VISIBLE);
                        ((CommonViewHolder) holder).tvShoppingEditor.setVisibility(View.GONE);
                    } else {
                        ((CommonViewHolder) holder).tvShoppingEditor.setVisibility(View.VISIBLE);
                        ((CommonViewHolder) holder).tvShoppingEditor.setText("完成");
                        ((CommonViewHolder) holder).imag_bianji.setVisibility(View.GONE);
                    }

                    //编辑的点击事件
                    ((CommonViewHolder) holder).linearShoppingEditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggling changes the header views and flips isEditing on the group
                            // and on each goods item, then passes the group to the child adapter
                            // so every row switches mode together.
                            if (!list.get(pos).isEditing()) {
                                ((CommonViewHolder) holder).tvShoppingEditor.setVisibility(View.VISIBLE);
                                ((CommonViewHolder) holder).tvShoppingEditor.setText("完成");
                                ((CommonViewHolder) holder).imag_bianji.setVisibility(View.GONE);
                                list.get(pos).setIsEditing(true);
                                for (int i = 0; i < list.get(pos).getGoods().size(); i++) {
                                    list.get(pos).getGoods().get(i).setIsEditing(true);
                                }
                                shopCarChildAdapter.setData(list.get(pos));
                            } else {
                                ((CommonViewHolder) holder).tvShoppingEditor.setText("编辑");
                                ((CommonViewHolder) holder).imag_bianji.setVisibility(View.VISIBLE);
                                ((CommonViewHolder) holder).tvShoppingEditor.setVisibility(View.GONE);
                                list.get(pos).setIsEditing(false);
                                for (int i = 0; i < list.get(pos).getGoods().size(); i++) {
                                    list.get(pos).getGoods().get(i).setIsEditing(false);
                                }
                                shopCarChildAdapter.setData(list.get(pos));
                            }
                        }
                    });
                }
            }

        } else if (holder instanceof ShopViewHolder) {
            ((ShopViewHolder) holder).shopcar_foot_nodata.setVisibility(View.GONE);
        } else if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).iv_click_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends three broadcasts by action name, carrying the extras gotoShop and
                    // BroadPostNum "0", then finishes the hosting Activity when one was given.
                    mContext.sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop"));
                    mContext.sendBroadcast(new Intent("gotoShop"));
                    mContext.sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "0"));
                    if (mACtContext != null) {
                        mACtContext.finish();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Empty payloads mean a full rebind. Any payload, such as the one notifyItemChanged sends
        // from OnCheckitem, refreshes only the group checkbox, leaving the child list and its
        // adapter in place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ((CommonViewHolder) holder).tvShoppingCheck.setChecked(list.get(position).isAllGoodsInvalid());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer, and an empty list adds a second for the empty-cart row;
        // for example, 0 groups give 2 rows and 3 groups give 4.
        if (list.size() == 0) {
            return list.size() + 2;
        }
        return list.size() + 1;
    }

    /**
     * Replaces all groups and redraws every row; infos is not recounted here.
     */
    public void setList(List<ShoppingCartBean> dlist) {
        list.clear();
        list.addAll(dlist);
        notifyDataSetChanged();
    }

    /**
     * Select-all marks every group except those with customer id "0", plus all of their goods,
     * while clearing covers every group including "0". Totals are then recounted before
     * checkIsallselect, and every row is redrawn.
     */
    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
        if (allSelect) {
            //进行全选
            for (int i = 0; i < list.size(); i++) {
                // The id is compared without an emptiness check, so each group needs a non-null
                // customer id here.
                if (!list.get(i).getCustomer_id().equals("0")) {
                    list.get(i).setIsAllGoodsInvalid(true);
                    for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                        list.get(i).getGoods().get(j).setIsChildSelected(true);
                    }
                }
            }

        } else {
            //进行空选
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsAllGoodsInvalid(false);
                for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                    list.get(i).getGoods().get(j).setIsChildSelected(false);
                }
            }
        }
        infos = ShoppingCartBiz.getShoppingCount(list);
        checkIsallselect();
        notifyDataSetChanged();
    }

    public void setCheckItemListenner(OnItemmCheckParentListenner ceckItemListenner) {
        this.checkItemListenner = ceckItemListenner;
    }

    /**
     * Removes each selected goods item in every group from the local list only; nothing is sent to
     * the server. Groups left empty stay in list, and totals are not recounted.
     */
    public void DeleteData() {
        //执行批量移除的方法
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                if (list.get(i).getGoods().get(j).isChildSelected()) {
                    list.get(i).getGoods().remove(list.get(i).getGoods().get(j));
                    LogUtils.e("test", "批量移除了==>" + j);
                    // Stepping j back keeps the index on the item that slid into the freed slot:
                    // removing index 1 from [a, b, c] puts c at index 1, which the next pass then
                    // checks.
                    j--;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces footview_list with a copy of the given items; no row is redrawn.
     */
    public void initfoot(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> shopcarlikeList) {
        footview_list.clear();
        footview_list.addAll(shopcarlikeList);
    }

    /**
     * Receives child-row callbacks and writes the results into list by group and goods index.
     */
    class ShopCarCheckItemListenner implements ShopCarChildAdapter.CheckItemListenner, ShopCarChildAdapter.AddItemListenner {

        @Override
        public void OnCheckitem(int item_position, int num, int position, boolean isSelect) {
            LogUtils.e("test", "选择的是$poistion" + position + "数量" + item_position + "总数量是:  " + num);
            // Selecting marks the goods item, then counts the selected items so the group flag
            // turns on only when all of them are selected; for example, 2 of 3 selected leaves it
            // off.
            if (isSelect) {
                int seleindex = item_position;
                // The loop acts only when i equals the index, so an index outside the goods list
                // changes nothing.
                for (int i = 0; i < list.get(position).getGoods().size(); i++) {
                    if (i == seleindex) {
                        list.get(position).getGoods().get(seleindex).setIsChildSelected(true);
                    }
                }
                int num_select = 0;
                for (int i = 0; i < list.get(position).getGoods().size(); i++) {
                    if (list.get(position).getGoods().get(i).isChildSelected()) {
                        num_select++;
                    }
                }

                if (list.get(position).getGoods().size() == num_select) {
                    //如果是全选了的就将键值设置为全选
                    list.get(position).setIsAllGoodsInvalid(true);
                } else {
                    list.get(position).setIsAllGoodsInvalid(false);
                }

            } else {
                //取消选择
                list.get(position).setIsAllGoodsInvalid(false);
                // Deselecting any item always clears the group flag; the loop again ignores an
                // index that is out of range.
                for (int i = 0; i < list.get(position).getGoods().size(); i++) {
                    if (i == item_position) {
                        list.get(position).getGoods().get(item_position).setIsChildSelected(false);
                    }
                }
            }

            //重新统计并刷新该店铺的选择状态
            infos = ShoppingCartBiz.getShoppingCount(list);
            checkIsallselect();
            // The payload makes onBindViewHolder refresh only the group checkbox, so the child
            // list is not rebuilt while the user is using it.
            notifyItemChanged(position, "hhhh");
        }

        //执行加数量
        @Override
        public void OnAdditem(int item_position, String num, int position) {
            // 只关心num,数量
            list.get(item_position).getGoods().get(position).setBuy_num(num);
            // Here item_position indexes the group and position the goods item. The new quantity
            // is stored, totals are recounted and reported, and no row is redrawn.
            infos = ShoppingCartBiz.getShoppingCount(list);
            checkIsallselect();
        }
    }

    /**
     * OnCheckItemParent receives the select-all state and infos[1] to infos[3]; checkIsallselect
     * always passes 0 as itemPosition. OnDeletetem is called after server responses with code 200.
     */
    public interface OnItemmCheckParentListenner {
        void OnCheckItemParent(boolean isSelect, String money, String discount, String couponPrice, int itemPosition);

        void OnDeletetem();
    }

    /**
     * Does nothing without a listener. It counts groups whose customer id is not "0" and how many
     * of those are fully selected, and equal counts report select-all as true, so an empty list or
     * one with only "0" groups reports true. It reads infos, and each caller sets infos just
     * before the call.
     */
    private void checkIsallselect() {
        //判断当前页面是否全选了
        if (checkItemListenner != null) {
            int nums = 0;
            int invalNum = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getCustomer_id().equals("0")) {
                    invalNum++;
                }
                if (list.get(i).isAllGoodsInvalid() && !list.get(i).getCustomer_id().equals("0")) {
                    nums++;
                }
            }
            if (nums == invalNum) {
                checkItemListenner.OnCheckItemParent(true, infos[1], infos[2], infos[3], 0);
            } else {
                checkItemListenner.OnCheckItemParent(false, infos[1], infos[2], infos[3], 0);
            }
        }
    }


    /**
     * Holds one shop group row: header checkbox, name, edit control, clear button and the nested
     * goods list.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_shopping_check)
        AppCompatCheckBox tvShoppingCheck;
        @BindView(R.id.tv_shopping_editor)
        TextView tvShoppingEditor;
        @BindView(R.id.linear_shopping_editor)
        LinearLayout linearShoppingEditor;
        @BindView(R.id.tv_clear_goods)
        TextView tvClearGoods;
        @BindView(R.id.relative_line)
        RelativeLayout relativeLine;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_shopping_name)
        TextView tv_shopping_name;
        @BindView(R.id.imag_bianji)
        ImageView imag_bianji;
        @BindView(R.id.shopcar_item_child_recycle)
        RecyclerView shopcar_item_child_recycle;


        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This placeholder title is replaced by the shop name when a group with a customer id
            // is bound.
            tv_shopping_name.setText("我是标题");
        }

    }

    /**
     * Holds the empty-cart row; its image button gets its click listener in onBindViewHolder.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shopcar_linear_show_detail)
        LinearLayout shopcar_linear_show_detail;
        @BindView(R.id.iv_click_button)
        ImageView iv_click_button;


        public NoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer row; binding only hides shopcar_foot_nodata.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.foot_fragmentshopcar_recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.shopcar_foot_nodata)
        LinearLayout shopcar_foot_nodata;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends child delete requests to a confirmation dialog, passing position as the group index
     * and item_position as the goods index.
     */
    class ShopCarDeleteItemListenner implements ShopCarChildAdapter.DeleteItemListenner {
        @Override
        public void OnDeleteitem(int item_position, int position) {
            //弹出删除的对话框
            showDelDialog(position, item_position);

        }

    }

    /**
     * On confirm, the server delete and the local removal both start at once, and the local
     * removal does not wait for the response; totals are then recounted and reported.
     */
    private void showDelDialog(final int groupPosition, final int childPosition) {
        final UIAlertView delDialog = new UIAlertView(mContext, mContext.getString(R.string.Community_Warning), "确认删除该商品吗?",
                mContext.getString(R.string.Home_cancel), mContext.getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                // The goods id must be read before delGoods removes the item.
                String goodsId = list.get(groupPosition).getGoods().get(childPosition).getGoods_id();
                deleteGoods(goodsId);
                delGoods(groupPosition, childPosition);
                delDialog.dismiss();
                infos = ShoppingCartBiz.getShoppingCount(list);
                checkIsallselect();
            }
        });
    }

    /**
     * 删除购物车
     *
     * @param goodsID
     */
    private void deleteGoods(String goodsID) {

        // The result arrives on CarListCallBack.
        PritaNiaManager.getInstance(null).deleteCart(goodsID, new CarListCallBack());
    }

    /**
     * 删除数据
     *
     * @param groupPosition
     * @param childPosition
     */
    private void delGoods(int groupPosition, int childPosition) {
        // Removing the last goods item also drops its group, which moves every later group index
        // down by one before the full redraw.
        list.get(groupPosition).getGoods().remove(childPosition);

        if (list.get(groupPosition).getGoods().size() == 0) {
            list.remove(groupPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除之后的回调
     */
    private class CarListCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response删除购物车数据失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response删除购物车数据成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                CommonUseEntity goodsShoppingReq = gson.fromJson(response, new TypeToken<CommonUseEntity>() {
                }.getType());

                // Only code 200 triggers the toast and the parent callback; any parse failure is
                // caught and ignored.
                if (goodsShoppingReq.getCode() == 200) {
                    ToastUtil.showMessage(mContext, "删除商品成功");
                    if (checkItemListenner != null) {
                        checkItemListenner.OnDeletetem();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks for confirmation before clearing the goods in the customer id "0" group on the server.
     */
    private void showCelarDialog() {
        final UIAlertView delDialog = new UIAlertView(mContext, mContext.getString(R.string.Community_Warning), "确认删除失效商品吗?",
                mContext.getString(R.string.Home_cancel), mContext.getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                // Nothing changes locally until ClearInvalidCallBack receives code 200.
                PritaNiaManager.getInstance(null).clearInvalid(new ClearInvalidCallBack());
                delDialog.dismiss();
            }
        });
    }

    /**
     * 清除购物车失效列表的回调
     */
    private class ClearInvalidCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response清除购物车失效列表失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response清除购物车失效列表成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                CommonUseEntity useEntity = gson.fromJson(response, new TypeToken<CommonUseEntity>() {
                }.getType());
                if (useEntity.getCode() == 200) {
                    // Walks the groups in order, removes the first one with customer id "0" and
                    // stops. OnDeletetem is called once for each group before that one, so it can
                    // fire several times or not at all.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCustomer_id().equals("0")) {
                            list.remove(i);
                            break;
                        } else {
                            if (checkItemListenner != null) {
                                checkItemListenner.OnDeletetem();
                            }
                        }
                    }

                    notifyDataSetChanged();
                }
                // The server message is shown whatever the code.
                ToastUtil.showMessage(mContext, useEntity.getMessage() + "");
            } catch (Exception e) {
            }
        }
    }
}
