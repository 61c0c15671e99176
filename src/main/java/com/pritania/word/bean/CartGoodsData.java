/*
 * Holds one shopping-cart line as plain mutable state and moves it between Android components
 * through Parcelable. Callers fill and read it with the accessor pairs. writeToParcel flattens
 * every field in a fixed order, and the private Parcel constructor, reached only through CREATOR,
 * reads the fields back in that same order. Besides the shop, goods, price, quantity and discount
 * values, the object also carries screen state: the checked flag, edit mode, the edited quantity
 * and totals. That state survives being parcelled too. Nothing here computes a total, so every
 * price and total is only what a caller last stored.
 */
package com.pritania.word.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel format has two halves, writeToParcel and the Parcel constructor. They must list the
 * same fields in the same order with the same types, because a Parcel keeps no field names.
 */
public class CartGoodsData implements Parcelable {

    private int cartId;//购物车id

    private int goodsShopId;//店铺id(所属商家id)

    private int cartGoodsId;//商品id

    private String cartGoodName;//商品名称

    private String cartGoodsModel;//选择属性的id组合字符串

    private int cartGoodsBusinessId;

    private double cartGoodsPrice;//商品价格

    private double cartGoodsGroupPrice;//拼团价格

    private int cartGoodsNum;//购买数量

    private int cartGoodsStatus;//状态

    private int cartGoodsSelDiscountId;//选择优惠ID

    private int cartGoodsDisCountType;//优惠类型

    private String cartGoodsDiscountName;//满减名称

    private int cartGoodsDiscountId;//满减id

    private double cartGoodsDiscountValue;//满减价格

    private boolean isGoodsChecked;//是否勾选

    private boolean isGoodsEdited;//是否处于编辑状态

    /**
     * Stored, not derived: nothing in this class keeps it equal to cartGoodsPrice times
     * cartGoodsNum. A caller that changes the price or the quantity has to set this again to keep
     * them consistent.
     */
    private double currGoodsTotalPrice;//当前商品总价

    /**
     * Held apart from cartGoodsNum, so an edit can sit here without changing the stored quantity.
     * Nothing in this class copies one into the other.
     */
    private int editNum;//编辑后商品数量

    private boolean isEdited;//是否编辑过

    /**
     * Like currGoodsTotalPrice, this is only a stored value and is never recomputed from editNum
     * here.
     */
    private double editGoodsTotalPrice;//编辑后当前商品总价

    /**
     * Starts true only for objects made with the public constructor. The Parcel constructor
     * overwrites it with the parcelled byte, so a rebuilt copy keeps whatever the sender had.
     */
    private boolean isDisCountShow = true;//是否显示满减

    /**
     * Leaves numbers at 0, strings null and flags false, except isDisCountShow, which stays true.
     * Callers then fill the object through the setters.
     */
    public CartGoodsData() {
    }

    /**
     * Private, so instances come from a Parcel only through CREATOR. Each read must match
     * writeToParcel step for step: reading an int where a double was written, or skipping one
     * field, shifts every later value.
     */
    private CartGoodsData(Parcel in) {
        cartId = in.readInt();
        goodsShopId = in.readInt();
        cartGoodsId = in.readInt();
        // readString returns null when writeString was given null. A missing name, model or
        // discount name therefore comes back as null, not as an empty string.
        cartGoodName = in.readString();
        cartGoodsModel = in.readString();
        cartGoodsBusinessId = in.readInt();
        cartGoodsPrice = in.readDouble();
        cartGoodsGroupPrice = in.readDouble();
        cartGoodsNum = in.readInt();
        cartGoodsStatus = in.readInt();
        cartGoodsSelDiscountId = in.readInt();
        cartGoodsDisCountType = in.readInt();
        cartGoodsDiscountName = in.readString();
        cartGoodsDiscountId = in.readInt();
        cartGoodsDiscountValue = in.readDouble();
        // Each boolean travels as one byte, and any nonzero byte reads as true. For example,
        // isGoodsChecked true is written as 1, and 1 != 0 reads back as true; false is written as
        // 0 and reads back as false.
        isGoodsChecked = in.readByte() != 0;
        isGoodsEdited = in.readByte() != 0;
        currGoodsTotalPrice = in.readDouble();
        editNum = in.readInt();
        isEdited = in.readByte() != 0;
        editGoodsTotalPrice = in.readDouble();
        isDisCountShow = in.readByte() != 0;
    }

    /**
     * Android finds this field by name when it rebuilds objects from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CartGoodsData> CREATOR = new Creator<CartGoodsData>() {
        @Override
        public CartGoodsData createFromParcel(Parcel in) {
            return new CartGoodsData(in);
        }

        @Override
        public CartGoodsData[] newArray(int size) {
            // Only allocates the array; every slot is null until filled.
            return new CartGoodsData[size];
        }
    };

    /**
     * Prints every field, screen flags included, for logging. Strings are wrapped in single
     * quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "CartGoodsData{" +
                "cartId=" + cartId +
                ", goodsShopId=" + goodsShopId +
                ", cartGoodsId=" + cartGoodsId +
                ", cartGoodName='" + cartGoodName + '\'' +
                ", cartGoodsModel='" + cartGoodsModel + '\'' +
                ", cartGoodsBusinessId=" + cartGoodsBusinessId +
                ", cartGoodsPrice=" + cartGoodsPrice +
                ", cartGoodsGroupPrice=" + cartGoodsGroupPrice +
                ", cartGoodsNum=" + cartGoodsNum +
                ", cartGoodsStatus=" + cartGoodsStatus +
                ", cartGoodsSelDiscountId=" + cartGoodsSelDiscountId +
                ", cartGoodsDisCountType=" + cartGoodsDisCountType +
                ", cartGoodsDiscountName='" + cartGoodsDiscountName + '\'' +
                ", cartGoodsDiscountId=" + cartGoodsDiscountId +
                ", cartGoodsDiscountValue=" + cartGoodsDiscountValue +
                ", isGoodsChecked=" + isGoodsChecked +
                ", isGoodsEdited=" + isGoodsEdited +
                ", currGoodsTotalPrice=" + currGoodsTotalPrice +
                ", editNum=" + editNum +
                ", isEdited=" + isEdited +
                ", editGoodsTotalPrice=" + editGoodsTotalPrice +
                ", isDisCountShow=" + isDisCountShow +
                '}';
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getGoodsShopId() {
        return goodsShopId;
    }

    public void setGoodsShopId(int goodsShopId) {
        this.goodsShopId = goodsShopId;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public String getCartGoodName() {
        return cartGoodName;
    }

    public void setCartGoodName(String cartGoodName) {
        this.cartGoodName = cartGoodName;
    }

    public String getCartGoodsModel() {
        return cartGoodsModel;
    }

    public void setCartGoodsModel(String cartGoodsModel) {
        this.cartGoodsModel = cartGoodsModel;
    }

    public int getCartGoodsBusinessId() {
        return cartGoodsBusinessId;
    }

    public void setCartGoodsBusinessId(int cartGoodsBusinessId) {
        this.cartGoodsBusinessId = cartGoodsBusinessId;
    }

    public double getCartGoodsPrice() {
        return cartGoodsPrice;
    }

    public void setCartGoodsPrice(double cartGoodsPrice) {
        this.cartGoodsPrice = cartGoodsPrice;
    }

    public double getCartGoodsGroupPrice() {
        return cartGoodsGroupPrice;
    }

    public void setCartGoodsGroupPrice(double cartGoodsGroupPrice) {
        this.cartGoodsGroupPrice = cartGoodsGroupPrice;
    }

    public int getCartGoodsNum() {
        return cartGoodsNum;
    }

    public void setCartGoodsNum(int cartGoodsNum) {
        this.cartGoodsNum = cartGoodsNum;
    }

    public int getCartGoodsStatus() {
        return cartGoodsStatus;
    }

    public void setCartGoodsStatus(int cartGoodsStatus) {
        this.cartGoodsStatus = cartGoodsStatus;
    }

    public int getCartGoodsSelDiscountId() {
        return cartGoodsSelDiscountId;
    }

    public void setCartGoodsSelDiscountId(int cartGoodsSelDiscountId) {
        this.cartGoodsSelDiscountId = cartGoodsSelDiscountId;
    }

    public int getCartGoodsDisCountType() {
        return cartGoodsDisCountType;
    }

    public void setCartGoodsDisCountType(int cartGoodsDisCountType) {
        this.cartGoodsDisCountType = cartGoodsDisCountType;
    }

    public String getCartGoodsDiscountName() {
        return cartGoodsDiscountName;
    }

    public void setCartGoodsDiscountName(String cartGoodsDiscountName) {
        this.cartGoodsDiscountName = cartGoodsDiscountName;
    }

    public int getCartGoodsDiscountId() {
        return cartGoodsDiscountId;
    }

    public void setCartGoodsDiscountId(int cartGoodsDiscountId) {
        this.cartGoodsDiscountId = cartGoodsDiscountId;
    }

    public double getCartGoodsDiscountValue() {
        return cartGoodsDiscountValue;
    }

    public void setCartGoodsDiscountValue(double cartGoodsDiscountValue) {
        this.cartGoodsDiscountValue = cartGoodsDiscountValue;
    }

    public boolean isGoodsChecked() {
        return isGoodsChecked;
    }

    public void setGoodsChecked(boolean goodsChecked) {
        isGoodsChecked = goodsChecked;
    }

    public boolean isGoodsEdited() {
        return isGoodsEdited;
    }

    public void setGoodsEdited(boolean goodsEdited) {
        isGoodsEdited = goodsEdited;
    }

    public double getCurrGoodsTotalPrice() {
        return currGoodsTotalPrice;
    }

    public void setCurrGoodsTotalPrice(double currGoodsTotalPrice) {
        this.currGoodsTotalPrice = currGoodsTotalPrice;
    }

    public int getEditNum() {
        return editNum;
    }

    public void setEditNum(int editNum) {
        this.editNum = editNum;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public double getEditGoodsTotalPrice() {
        return editGoodsTotalPrice;
    }

    public void setEditGoodsTotalPrice(double editGoodsTotalPrice) {
        this.editGoodsTotalPrice = editGoodsTotalPrice;
    }

    public boolean isDisCountShow() {
        return isDisCountShow;
    }

    public void setDisCountShow(boolean disCountShow) {
        isDisCountShow = disCountShow;
    }

    /**
     * Zero declares that no file descriptors are in the parcelled content. Only ints, doubles,
     * strings and bytes are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, so the same bytes are written in every case. Any new field has to be
     * added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cartId);
        dest.writeInt(goodsShopId);
        dest.writeInt(cartGoodsId);
        dest.writeString(cartGoodName);
        dest.writeString(cartGoodsModel);
        dest.writeInt(cartGoodsBusinessId);
        dest.writeDouble(cartGoodsPrice);
        dest.writeDouble(cartGoodsGroupPrice);
        dest.writeInt(cartGoodsNum);
        dest.writeInt(cartGoodsStatus);
        dest.writeInt(cartGoodsSelDiscountId);
        dest.writeInt(cartGoodsDisCountType);
        dest.writeString(cartGoodsDiscountName);
        dest.writeInt(cartGoodsDiscountId);
        dest.writeDouble(cartGoodsDiscountValue);
        dest.writeByte((byte) (isGoodsChecked ? 1 : 0));
        dest.writeByte((byte) (isGoodsEdited ? 1 : 0));
        dest.writeDouble(currGoodsTotalPrice);
        dest.writeInt(editNum);
        dest.writeByte((byte) (isEdited ? 1 : 0));
        dest.writeDouble(editGoodsTotalPrice);
        // Written last, matching the final read in the Parcel constructor.
        dest.writeByte((byte) (isDisCountShow ? 1 : 0));
    }
}
