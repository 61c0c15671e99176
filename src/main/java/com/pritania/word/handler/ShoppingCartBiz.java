/*
 * Static helpers for a two-level cart: a list of stores (ShoppingCartBean), each holding goods
 * rows, with a selected flag at both levels. The select methods flip flags at one level, keep the
 * store flag consistent with its rows, and return whether every store is selected, which callers
 * can pass to checkItem or checkBoxItem to redraw the check icon. The counting methods read the
 * same lists and return fixed-size String arrays that hold sums computed by DecimalUtil and id or
 * value lists joined with commas in reverse order. No state is kept between calls; each method
 * works only on the list passed in.
 */
package com.pritania.word.handler;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.ImageView;

import com.pritania.word.R;
import com.pritania.word.bean.OrderInfoEntity;
import com.pritania.word.bean.ShoppingCartBean;
import com.pritania.word.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBiz {
    /**
     * 全选和反选
     *
     * @param list       数据源
     * @param isSelectAll 当前是否全选
     * @param ivCheck   全选按钮
     * @return          是否全选
     */
    public static boolean selectAll(List<ShoppingCartBean> list, boolean isSelectAll, AppCompatCheckBox ivCheck) {
        // The new state is the inverse of the one passed in, so passing true clears every group
        // flag and passing false sets them.
        boolean select = !isSelectAll;
        checkBoxItem(select, ivCheck);
        for (int i = 0; i < list.size(); i++) {//遍历一组
            list.get(i).setIsGroupSelected(select);//改变组元素状态
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {//遍历一组中的全部子元素
                // Rows in a group whose customer_id is "0" keep their own flag, even though that
                // group's flag still changes; customer_id must be non-null, or equals throws.
                if (!list.get(i).getCustomer_id().equals("0")) {
                    list.get(i).getGoods().get(j).setIsChildSelected(select);//改变子元素状态
                }
            }
        }
        // The new state is returned so the caller can keep it and pass it back as isSelectAll on
        // the next tap.
        return select;
    }

    /**
     * 判断购物车商店是否全选
     *
     * @param list      数据源
     * @return          是否全选
     */
    private static boolean isSelectAllGroup(List<ShoppingCartBean> list) {
        // An empty store list counts as all selected and returns true.
        for (int i = 0; i < list.size(); i++) {//遍历一组
            boolean isSelectGroup = list.get(i).isGroupSelected();//获取组元素状态
            if (!isSelectGroup) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断购物车商品是否全选
     *
     * @param list      数据源
     * @return          是否全选
     */
    private static boolean isSelectAllChild(List<ShoppingCartBean.Goods> list) {
        // A store with no goods rows counts as fully selected and returns true.
        for (int i = 0; i < list.size(); i++) {//遍历一组中的子元素
            boolean isSelectGroup = list.get(i).isChildSelected();//获取子元素状态
            if (!isSelectGroup) {
                return false;
            }
        }
        return true;
    }

    /**
     * 单选子元素
     * @param list          数据源
     * @param groudPosition 组元素位置
     * @param childPosition 子元素位置
     * @return              是否全选
     */
    public static boolean selectOne(List<ShoppingCartBean> list, int groudPosition, int childPosition) {
        // Toggles only the tapped row; both positions must be in range, or get throws.
        boolean isChildSelected = !list.get(groudPosition).getGoods().get(childPosition).isChildSelected();//取反原子元素状态
        list.get(groudPosition).getGoods().get(childPosition).setIsChildSelected(isChildSelected);//改变子元素状态

        // 如果是子条目被选择，判断当前组（第 groupPosition 组）是否全部被选择
        boolean isSelectCurrentGroup = isSelectAllChild(list.get(groudPosition).getGoods());
        // The store flag follows its rows: it becomes true only when every row is selected, so
        // unticking one row clears it.
        list.get(groudPosition).setIsGroupSelected(isSelectCurrentGroup);//改变组元素状态

        // 判断所有商店是否都选择子条目
        boolean isSelectAll = isSelectAllGroup(list);

        // True only if every store flag is now set.
        return isSelectAll;
    }

    /**
     * 单选组元素
     * @param list          数据源
     * @param groudPosition 组元素位置
     * @return              是否全选
     */
    public static boolean selectGroup(List<ShoppingCartBean> list, int groudPosition) {

        // Unlike selectAll, this method sets the rows of the toggled store even when its
        // customer_id is "0".
        boolean isSelected = !list.get(groudPosition).isGroupSelected();//取反原组元素状态

        list.get(groudPosition).setIsGroupSelected(isSelected);//改变组元素状态

        for (int i = 0; i < list.get(groudPosition).getGoods().size(); i++) //遍历一组中的全部子元素
            list.get(groudPosition).getGoods().get(i).setIsChildSelected(isSelected);//改变子元素状态

        //判断是否全选了
        boolean isSelectAll = isSelectAllGroup(list);

        return isSelectAll;
    }

    /**
     * 切换单个checkbox样式
     *
     * @param isSelected 是否选中
     */
    public static boolean checkItem(boolean isSelected, ImageView ivCheck) {
        // Swaps an ImageView's image, while checkBoxItem swaps a checkbox's button drawable; both
        // use the same pressed and normal icons.
        if (isSelected) {
            ivCheck.setImageResource(R.mipmap.list_icon_select_press);
        } else {
            ivCheck.setImageResource(R.mipmap.list_icon_unselect_normal);
        }
        // The input is returned so a caller can set the icon and keep the flag in one expression.
        return isSelected;
    }
    /**
     * 切换单个checkbox样式
     *
     * @param isSelected 是否选中
     *
     */
    public static boolean checkBoxItem(boolean isSelected, AppCompatCheckBox ivCheck) {
        if (isSelected) {
            ivCheck.setButtonDrawable(R.mipmap.list_icon_select_press);
        } else {
            ivCheck.setButtonDrawable(R.mipmap.list_icon_unselect_normal);
        }
        return isSelected;
    }
    /**
     * 是否有商品被选择
     *
     * @param listGoods 数据源
     */
    public static boolean hasSelectedGoods(List<ShoppingCartBean> listGoods) {
        // Index 0 stays the literal "0" only when no selected row was found in a store whose
        // customer_id is not "0", and this test relies on that.
        String selectedCount = getShoppingCount(listGoods)[0];
        if ("0".equals(selectedCount)) {
            return false;
        }
        return true;
    }

    /**
     * 统计购物车中商品数，总价格
     *
     * @param listGoods 数据源
     *                 统计数量
     *                 统计总价格
     */
    public static String[] getShoppingCount(List<ShoppingCartBean> listGoods) {

        // goodsId holds goods_id-customer_id pairs and selectgoodsId holds bare goods ids, in the
        // same order, one entry per counted row.
        List<String> goodsId = new ArrayList<>();
        List<String> selectgoodsId = new ArrayList<>();
        String[] infos = new String[4];

        String selectedCount = "0";
        String selectedMoney = "0.00";
        String selectedGoodsID = "";
        String selectedDeleteGoodsID = "";
        for (int i = 0; i < listGoods.size(); i++) {

            for (int j = 0; j < listGoods.get(i).getGoods().size(); j++) {
                // Rows in stores with customer_id "0" are never counted, which matches selectAll
                // never ticking them.
                if (!listGoods.get(i).getCustomer_id().equals("0")) {
                    boolean isSelectd = listGoods.get(i).getGoods().get(j).isChildSelected();
                    if (isSelectd) {//被选中
                        String price = listGoods.get(i).getGoods().get(j).getGprice();
                        String num = listGoods.get(i).getGoods().get(j).getBuy_num();
                        String goods_id = listGoods.get(i).getGoods().get(j).getGoods_id();

                        // The line total is price times buy_num; for example, rows of 2.50 × 2 and
                        // 1.00 × 3 bring selectedMoney to 8.
                        String countMoney = DecimalUtil.multiply(price,num);

                        selectedMoney = DecimalUtil.add(selectedMoney,countMoney) ;

                        // This counts selected rows, not units: the two rows above give 2, even
                        // though 5 units are bought.
                        selectedCount = DecimalUtil.add(selectedCount,"1");

                        String customer_id = listGoods.get(i).getCustomer_id();
                        // This single pair is replaced by the joined string below once the list is
                        // non-empty.
                        selectedGoodsID = goods_id + "-" + customer_id;
                        goodsId.add(selectedGoodsID);
                        selectgoodsId.add(goods_id);
                    }
                }
            }
            // The joins are rebuilt after each store from everything collected so far, so the
            // final strings cover all stores. Each id is prepended, which gives reverse order:
            // pairs A-7 then B-7 become "B-7,A-7", and the bare ids become "B,A".
            if (goodsId != null && goodsId.size() > 0) {
                for (int k = 0; k < goodsId.size(); k++) {
                    if (k == 0){
                        selectedGoodsID = goodsId.get(0);
                        selectedDeleteGoodsID = selectgoodsId.get(0);
                    }else {
                        selectedGoodsID = goodsId.get(k) + "," +selectedGoodsID;
                        selectedDeleteGoodsID = selectgoodsId.get(k) + "," +selectedDeleteGoodsID;
                    }
                }
            }
        }
        //数量
        infos[0] = selectedCount;
        //金额
        infos[1] = selectedMoney;
        //商品id
        infos[2] = selectedGoodsID;
        //商品id
        infos[3] = selectedDeleteGoodsID;
        // With nothing counted, the result is {"0", "0.00", "", ""}.
        return infos;
    }

    /**
     * Unlike getShoppingCount, this sums every row with no selection or store check, and it adds
     * buy_num to the count, so rows with quantities 2 and 3 give a count of 5.
     */
    public static String[] getOrderShopCount( List<OrderInfoEntity.OrderInfoData.OrderInfoList.Goods> mList) {
        String[] infos = new String[2];
        //选择的商品数量
        String selectedCount = "0";
        //选择的商品总价格
        String selectedMoney = "0.00";

        for (int j = 0; j < mList.size(); j++) {
            String price = mList.get(j).getGprice();
            String num = mList.get(j).getBuy_num();
            String countMoney = DecimalUtil.multiply(price,num) ;
            selectedMoney = DecimalUtil.add(selectedMoney,countMoney) ;
            selectedCount = DecimalUtil.add(selectedCount,num) ;
        }

        //数量
        infos[0] = selectedCount;
        //金额
        infos[1] = selectedMoney;
        return infos;
    }

    public static String[] getOrderAffirmCount( List<OrderInfoEntity.OrderInfoData.OrderInfoList> orderInfoListList) {

        // Worked example used below: store S1 holds g1 (buy_num 2, price 3.00, amount 6.00) and
        // store S2 holds g2 (buy_num 1, price 5.00, amount 5.00).
        List<String> goodsIdandCustomerId = new ArrayList<>();
        List<String> goodsId = new ArrayList<>();
        List<String> storeId = new ArrayList<>();
        // amountNum, priceNum, goodsId and goodsIdandCustomerId each get one entry per goods row
        // in the same order, so index k in each of their joined strings refers to the same row;
        // storeId gets one entry per store, so its positions do not line up with the rows.
        List<String> amountNum = new ArrayList<>();
        List<String> priceNum = new ArrayList<>();
        String[] infos = new String[7];
        //商品单价
        String selectedPeices = "0.00";
        //选择的商品数量
        String selectedCount = "0";
        //选择的商品总价格
        String selectedMoney = "0.00";
        //拼接的店铺id和商品id
        String selectedGoodsIDandCustomerID = "";
        //店铺id
        String selectedStoreID = "";
        //税费
        String selectedTax = "0.00";

        String customer_id = "0";
        String selectedGoodsID = "";
        //有几家店铺 遍历一遍
        for (int i = 0; i < orderInfoListList.size(); i++) {
            //每家店铺里 遍历商品
            for (int j = 0; j < orderInfoListList.get(i).getGoods().size(); j++) {
                String price = orderInfoListList.get(i).getGoods().get(j).getGprice();
                String num = orderInfoListList.get(i).getGoods().get(j).getBuy_num();
                String goods_id = orderInfoListList.get(i).getGoods().get(j).getGoods_id();
                customer_id = orderInfoListList.get(i).getCustomer_id();
                selectedGoodsIDandCustomerID = goods_id + "-" + customer_id;
                goodsIdandCustomerId.add(selectedGoodsIDandCustomerID);
                amountNum.add(num);
                priceNum.add(price);
                goodsId.add(goods_id);
            }

            storeId.add(customer_id);
            //累加每家店铺的税费
            String tax = orderInfoListList.get(i).getDeliver_tax();
            // Tax and money are running sums over stores computed by DecimalUtil; money adds each
            // store's amount rather than price times buy_num.
            selectedTax = DecimalUtil.add(selectedTax,tax) ;

            // selectedCount here is not a total: it holds the buy_num values joined in reverse, so
            // the example gives "1,2".
            if (amountNum != null && amountNum.size() > 0){
                for (int k = 0; k < amountNum.size(); k++) {
                    if (k == 0){
                        selectedCount = amountNum.get(0);
                    }else {
                        selectedCount = amountNum.get(k) + "," +selectedCount;
                    }
                }
            }

            //累加每家店铺的总金额
            String amount = orderInfoListList.get(i).getAmount();

            // Store amounts are added as given, so the example gives 11.
            selectedMoney = DecimalUtil.add(selectedMoney,amount) ;
            // Prices are joined in reverse in the same way, giving "5.00,3.00" in the example.
            if (priceNum != null && priceNum.size() > 0){
                for (int k = 0; k < priceNum.size(); k++) {
                    if (k == 0){
                        selectedPeices = priceNum.get(0);
                    }else {
                        selectedPeices = priceNum.get(k) + "," +selectedPeices;
                    }
                }
            }
            // Store ids are joined in reverse, giving "S2,S1" in the example.
            if (storeId != null && storeId.size() > 0){
                for (int k = 0; k < storeId.size(); k++) {
                    if (k == 0){
                        selectedStoreID = storeId.get(0);
                    }else {
                        selectedStoreID = storeId.get(k) + "," +selectedStoreID;
                    }
                }
            }
            // The goods-store pairs become "g2-S2,g1-S1" and the bare goods ids become "g2,g1" in
            // the example.
            if (goodsIdandCustomerId != null && goodsIdandCustomerId.size() > 0){
                for (int k = 0; k < goodsIdandCustomerId.size(); k++) {
                    if (k == 0){
                        selectedGoodsIDandCustomerID = goodsIdandCustomerId.get(0);
                    }else {
                        selectedGoodsIDandCustomerID = goodsIdandCustomerId.get(k) + "," +selectedGoodsIDandCustomerID;
                    }
                }
            }
            if (goodsId != null && goodsId.size() > 0){
                for (int k = 0; k < goodsId.size(); k++) {
                    if (k == 0){
                        selectedGoodsID = goodsId.get(0);
                    }else {
                        selectedGoodsID = goodsId.get(k) + "," +selectedGoodsID;
                    }
                }
            }

        }
        //数量
        infos[0] = selectedCount;
        //总金额
        infos[1] = selectedMoney;
        //拼接的商品id和店铺id
        infos[2] = selectedGoodsIDandCustomerID;
        //总税费
        infos[3] = selectedTax;
        //商品单价
        infos[4] = selectedPeices;
        //店铺id
        infos[5] = selectedStoreID;
        //商品id
        infos[6] = selectedGoodsID;

        // Entries are 0 counts, 1 money, 2 pairs, 3 tax, 4 prices, 5 store ids and 6 goods ids; an
        // empty list gives {"0", "0.00", "", "0.00", "0.00", "", ""}.
        return infos;
    }

}
