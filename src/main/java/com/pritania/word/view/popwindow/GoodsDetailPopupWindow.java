/*
 * Bottom popup that lets the user pick up to three standard values and a quantity for one goods
 * item, then add it to the cart or open order confirmation. The constructor binds the views and
 * requests the goods' standards. That answer builds radio buttons per group, pre-checks the ids
 * the detail already carries and sends a choose-standards request, and every later button click
 * sends another one. Each choose answer updates stock, price, purchase limit, the blocked buttons
 * and whether the two action buttons take touches. The quantity box is clamped against the limit
 * and stock kept in shared string fields, and changes are reported through ClickListenerInterface.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.ChooseStandardsGoodsEntity;
import com.pritania.word.bean.HomeGoodsDetailEntity;
import com.pritania.word.bean.ShoppingShowDetail;
import com.pritania.word.bean.StandardsEntity;
import com.pritania.word.bean.TwoCodeDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.viewlayout.FNRadioGroup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Holds all selection state in fields shared by the view listeners and the network callbacks; the
 * callbacks write stock, limit and goods id that the click handlers later read.
 */
public class GoodsDetailPopupWindow extends PopupWindow {

    private Context mContext;
    private View contentView;
    @BindView(R.id.popu_txt_select)
    TextView popu_txt_select;
    @BindView(R.id.popu_txt_price)
    TextView popu_txt_price;
    @BindView(R.id.txt_limit_num)
    TextView txt_limit_num;
    @BindView(R.id.popu_txt_car_price)
    TextView popu_txt_car_price;
    @BindView(R.id.popu_img_car)
    ImageView popu_img_car;

    @BindView(R.id.popu_img_left)
    ImageView popu_img_left;
    @BindView(R.id.popu_rel_selectnum)
    RelativeLayout popu_rel_selectnum;
    @BindView(R.id.close_imageView)
    ImageView close_imageView;
    @BindView(R.id.popu_txt_num)
    TextView popu_txt_num;

    private ClickListenerInterface clickListenerInterface;

    //颜色
    @BindView(R.id.linear_color_layout)
    LinearLayout linear_color_layout;
    @BindView(R.id.popu_fn_rg)
    FNRadioGroup fnRadioGroup;
    @BindView(R.id.text_color)
    TextView text_color;
    //重量
    @BindView(R.id.linear_weight_layout)
    LinearLayout linear_weight_layout;
    @BindView(R.id.popu_fn_rg_weight)
    FNRadioGroup fnRadioGroup_weight;
    @BindView(R.id.text_weight)
    TextView text_weight;
    //规格
    @BindView(R.id.linear_guige_layout)
    LinearLayout linear_guige_layout;
    @BindView(R.id.popu_fn_rg_guige)
    FNRadioGroup fnRadioGroup_guige;
    @BindView(R.id.text_guige)
    TextView text_guige;
    //添加
    @BindView(R.id.tv_add)
    TextView tv_add;
    //减少
    @BindView(R.id.tv_minus)
    TextView tv_minus;
    //数量
    @BindView(R.id.tv_num)
    EditText tv_num;

    //添加到购物车
    @BindView(R.id.txt_Add_shopcar)
    TextView txt_Add_shopcar;
    //立即购买
    @BindView(R.id.txt_buy_now)
    TextView txt_buy_now;



    /**
     * Selected standard id per group, groups 0 to 2; empty means nothing is chosen in that group.
     * initChooseData joins the non-empty ones into str_ids.
     */
    private String list1 = "";   //颜色
    private String list2 = "";   //重量
    private String list3 = "";   //规格
    /**
     * Display text of the chosen button per group; list2_name also carries the separating commas,
     * which the click handlers in initView rebuild.
     */
    private String list1_name = "";   //颜色
    private String list2_name = "";   //重量
    private String list3_name = "";   //规格
    /**
     * Number of standard groups in the standards answer; initCantchoose walks this many groups but
     * acts only on the first three.
     */
    private int mListsize;
    private Handler mHandler = new Handler();
    /**
     * Click guards for add-to-cart and buy-now; each is set on an accepted click and cleared by a
     * delayed Runnable posted on mHandler.
     */
    private boolean flagBag = false;
    private boolean flagPost = false;

    private String goods_id;
    private HomeGoodsDetailEntity.HomeGoodsDetail goodsDetail;
    /**
     * Count of standard groups; toresetTouch uses it to decide how many commas str_ids must hold
     * before buying is allowed.
     */
    private int st_num = 0;
    private String spu_id;
    /**
     * Id of the last clicked standard button, or the first id of standard_ids at start; sent as
     * the first argument of each choose request.
     */
    private String standard_id = "";
    private String standard_ids;//选中多规格的id
    private String standard_values;//用于展示
    /**
     * Standard ids the last choose answer marked unavailable; rebuilt on every answer and read by
     * initCantchoose.
     */
    private List<String> cantChooseList = new ArrayList<>();
    /**
     * Stock and limit are kept as decimal strings and parsed with Integer.parseInt at each use; a
     * restrict_num of "0" means no purchase limit in every check below.
     */
    private String goodsAllNum="0";   //商品的总数
    /**
     * Quantity passed to the cart request, the order screen and the listener; several paths force
     * it back to "1" when it is empty.
     */
    private String textNum="1";   //用户选中的数目
    private String restrict_num="0";   //限购数
    private HomeGoodsDetailEntity.HomeGoodsDetail.ImageInfo imageInfo;
    /**
     * Compared against the stored customer id; when they match, both purchase buttons only show a
     * toast instead of buying.
     */
    private  String master_id;   //商品的拥有者
    private String token;
    /**
     * Read once in the constructor; buy-now uses this stored value, while add-to-cart rereads
     * customer_id on each click.
     */
    private String customerId;

    public GoodsDetailPopupWindow(Context context, HomeGoodsDetailEntity.HomeGoodsDetail goodsDetail1) {
        mContext = context;
        this.goodsDetail = goodsDetail1;
        contentView = View.inflate(context, R.layout.item_goodsdetails_popup, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must come before initData and the init methods, because the standards callback
        // and the listeners work on the bound views.
        ButterKnife.bind(this, contentView);
        // A missing part of the detail throws into the catch, which skips the remaining reads such
        // as master_id but still lets the listeners below be set up.
        try {
            if(goodsDetail.getProduct_info()!=null){
                // The shown goods stands until a choose-standards answer names another item.
                goods_id = goodsDetail.getProduct_info().getGoods_id();
                initData(goodsDetail.getProduct_info().getGoods_id());
            }
            // Both values are read once here; an empty token sends the purchase buttons to the
            // login screen instead of buying.
            customerId = SharePreferceUtils.getString("customer_id");
            token = SharePreferceUtils.getString("token");
            if(!TextUtils.isEmpty(goodsDetail1.getVender_info().getCustomer_id())){
                master_id = goodsDetail1.getVender_info().getCustomer_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both init methods set the box to "1" before the TextWatcher is attached, so those first
        // writes do not reach the listener.
        initListenner();
        setAnimationStyle(R.style.AnimBottom);   //动画效果
        initDataListener();
    }


    /**
     * Callbacks to the host: add_shopcar after a successful cart answer with the quantity used,
     * popu_dissmiss after every dismiss, and popu_num_cgange with a summary text plus the
     * quantity.
     */
    public interface ClickListenerInterface {
        public void add_shopcar(String textNum);
        public void popu_dissmiss();
        public void popu_num_cgange(String num,String textNum);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * The host is told after the window has closed, including when buy-now closes it after
     * starting the order screen.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (clickListenerInterface != null) {
            clickListenerInterface.popu_dissmiss();
        }

    }

    private void initDataListener() {
        //加入购物车
        txt_Add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one cart request per guard window: the flag blocks further clicks until the
                // posted reset runs 1500 ms later. The reset is posted on every click, accepted or
                // not, so rapid taps each schedule another clear.
                if (!flagBag) {
                    flagBag = true;
                    if(!TextUtils.isEmpty(token)){
                        // customer_id is reread here, unlike buy-now, which compares the value
                        // read in the constructor.
                        String customerId = SharePreferceUtils.getString("customer_id");
                        if(customerId.equals(master_id)){
                            ToastUtil.showMessage(mContext,"不能购买自己的商品！");
                        }else{
                            if(TextUtils.isEmpty(textNum)){
                                textNum = "1";
                            }
                            // goods_id is the shown goods until a choose-standards response
                            // names the item the server resolved for the current selection.
                            PritaNiaManager.getInstance(null).addCart(goods_id+"", textNum, new AddShoppingCarCallBack());
                        }
                    }else{
                        //调到登录  判 断如果没有id跳转到的activity
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagBag = false;
                    }
                }, 1500);
            }
        });
        //立即购买
        txt_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as add-to-cart, but the reset comes after 1000 ms.
                if (!flagPost) {
                    flagPost = true;
                    if(!TextUtils.isEmpty(token)){
                        if(customerId.equals(master_id)){
                            ToastUtil.showMessage(mContext,"不能购买自己的商品！");
                        }else{
                            ShoppingShowDetail shoppingShowDetail=new ShoppingShowDetail();
                            // The order screen gets the goods id joined with the owner id, e.g.
                            // goods 881 from owner 42 gives "881-42", and the quantity as a
                            // separate "number" extra.
                            String goods_Ids =  goods_id +"-"+ master_id;
                            shoppingShowDetail.setEdit("edit");
                            shoppingShowDetail.setGoods_id(goods_Ids);
                            shoppingShowDetail.setType("1");//立即购买
                            shoppingShowDetail.setTypePay("0");
                            Intent intent = new Intent(mContext,OrderAffirmActivity.class);
                            intent.putExtra("shoppingShowDetail", shoppingShowDetail);
                            intent.putExtra("number",textNum);
                            mContext.startActivity(intent);

                            // Closing here also fires popu_dissmiss through the dismiss override.
                            dismiss();
                        }
                    }else{
                        //调到登录  判 断如果没有id跳转到的activity
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagPost = false;
                    }
                }, 1000);

            }
        });

        //初始化商品数量
        tv_num.setText("1");

        close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Puts the cursor after the digits so typing appends to the count.
        tv_num.setSelection(tv_num.getText().toString().length());

        // Clamps typed quantities: with a limit set, values over the limit become the limit, else
        // values over stock become the stock; without a limit only stock applies. The setText
        // calls re-enter this watcher with the clamped value before the outer call continues.
        tv_num.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(TextUtils.isEmpty(s)){
                }else{
                    tv_num.setSelection(s.toString().length());
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the new text so afterTextChanged can test and parse it.
                temp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box skips clamping; textNum then becomes "1" only when a listener is
                // set.
                if(TextUtils.isEmpty(temp.toString())){

                }else {
                    String text = temp.toString();
                    LogUtils.e("test", ""+ temp.toString());

                    // Example: limit "5", stock "20", typed "8": 8 > 5, so the box becomes "5" and
                    // a toast shows; typed "3" passes both checks and stays. With limit "0" and
                    // stock "20", typed "25" becomes "20".
                    if(!restrict_num.equals("0")){
                        if(Integer.parseInt(text) > Integer.parseInt(restrict_num))
                        {
                            tv_num.setText(restrict_num);
                            if(Integer.parseInt(restrict_num)>0){
                                ToastUtil.showMessage(mContext,"限购商品最多只能购买"+restrict_num+"件哦");
                            }
                        } else if(Integer.parseInt(text) > Integer.parseInt(goodsAllNum)){
                            tv_num.setText(goodsAllNum);
                        }
                    }else{
                        if(Integer.parseInt(text) > Integer.parseInt(goodsAllNum))
                        {
                            tv_num.setText(goodsAllNum);
                            if(Integer.parseInt(goodsAllNum)>0){
                                ToastUtil.showMessage(mContext,"最多只能购买"+goodsAllNum+"件哦");
                            }
                        }
                    }
                }
                // Read back from the box rather than from temp, so the clamped value is what gets
                // stored.
                textNum = tv_num.getText().toString();

                if(clickListenerInterface!=null){
                    if(TextUtils.isEmpty(textNum)){
                        textNum="1";
                    }
                    // standard_values is set only from the detail in initView and not by button
                    // clicks, so the summary keeps the detail's standard text.
                    clickListenerInterface.popu_num_cgange(standard_values+" 已选"+textNum+"件",textNum);
                }

                if (s.length() > 0 ) {
                    if(!TextUtils.isEmpty(s.toString())){
                        tv_num.setSelection(s.toString().length());
                    }

                }else {

                }
            }

        });
    }



    /**
     * Wires the plus and minus buttons. Plus raises the count by one only when the result stays
     * within the limit, when one is set, and within stock; minus stops at 1. Both update textNum
     * directly, and their setText also runs the watcher.
     */
    private void initListenner() {
        //初始化商品数量
        tv_num.setText("1");

        //增加
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(tv_num.getText().toString())){

                }else{
                    String str = tv_num.getText()+"";
                    //先判断是否限购
                    if(!restrict_num.equals("0")){
                        //判断是否不大于当前限购数
                        if(Integer.parseInt(str)+1 <= Integer.parseInt(restrict_num)){
                            //判断库存
                            if(Integer.parseInt(str)+1 <= Integer.parseInt(goodsAllNum)){
                                tv_num.setText(""+(Integer.parseInt(tv_num.getText().toString())+1));
                                tv_num.setSelection(tv_num.getText().toString().length());
                                textNum = tv_num.getText().toString();
                            }
                        }else{
                            if(Integer.parseInt(restrict_num)>0){
                                ToastUtil.showMessage(mContext,"限购商品最多只能购买"+restrict_num+"件哦");
                            }
                        }
                    }else{
                        // Without a limit only stock bounds the count; the toast is skipped when
                        // stock is 0 or less.
                        if(Integer.parseInt(str)+1 <= Integer.parseInt(goodsAllNum)){
                            tv_num.setText(""+(Integer.parseInt(tv_num.getText().toString())+1));
                            tv_num.setSelection(tv_num.getText().toString().length());
                            textNum = tv_num.getText().toString();
                        }else{
                            if(Integer.parseInt(goodsAllNum)>0){
                                ToastUtil.showMessage(mContext,"最多只能购买"+goodsAllNum+"件哦");
                            }
                        }
                    }
                }

            }
        });
        //减少
        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(tv_num.getText().toString())){

                }else{
                    String str = tv_num.getText()+"";
                    // From 1 the minus click does nothing, so this button never takes the box
                    // below 1.
                    if(Integer.parseInt(str)-1 == 0){

                    }else{
                        tv_num.setText(""+(Integer.parseInt(tv_num.getText().toString())-1));
                        tv_num.setSelection(tv_num.getText().toString().length());
                        textNum = tv_num.getText().toString();
                    }
                }

            }
        });


    }



    /**
     * Runs with the standards answer: loads the first image, reads spu id, default standard ids,
     * text and price from the detail, then builds one radio button per value for the first three
     * groups, pre-checks the default ids and sends the first choose request.
     */
    private void initView(List<StandardsEntity.StandardsInfo> standardsInfoList) {
        fnRadioGroup.setChildMargin(15, 15, 15, 15);
        fnRadioGroup_weight.setChildMargin(15, 15, 15, 15);
        fnRadioGroup_guige.setChildMargin(15, 15, 15, 15);

        // The detail's first image is the thumbnail until a choose answer supplies another image.
        if(goodsDetail.getImages()!=null && goodsDetail.getImages().get(0)!=null){
            this.imageInfo = goodsDetail.getImages().get(0);
            ImageUtils.initLoadingXiaoShow(mContext,imageInfo.getImg_url(),(int)mContext.getResources().getDimension(R.dimen.dimen_106dp),(int)mContext.getResources().getDimension(R.dimen.dimen_106dp),popu_img_left);
        }

        if(goodsDetail.getProduct_info()!=null){
            if(!TextUtils.isEmpty(goodsDetail.getProduct_info().getSpu_id())){
                spu_id = goodsDetail.getProduct_info().getSpu_id();
            }
            if(!TextUtils.isEmpty(goodsDetail.getProduct_info().getStandard_ids())){
                standard_ids = goodsDetail.getProduct_info().getStandard_ids();
                if(!TextUtils.isEmpty(standard_ids)){
                    // The first id of the comma list becomes standard_id; e.g. "12,30" gives "12".
                    String [] sourceStrArray = standard_ids.split(",");
                    standard_id = sourceStrArray[0];
                }
            }
            if(!TextUtils.isEmpty(goodsDetail.getProduct_info().getStandard_values())){
                standard_values = goodsDetail.getProduct_info().getStandard_values();
                popu_txt_select.setText("已选:"+standard_values);
            }
            if(!TextUtils.isEmpty(goodsDetail.getProduct_info().getGprice())){
                popu_txt_price.setText("¥"+goodsDetail.getProduct_info().getGprice());
            }
        }

        // st_num counts every group, while only indexes 0, 1 and 2 get a row below.
        st_num = standardsInfoList.size();
        for (int i = 0; i < standardsInfoList.size(); i++) {
            StandardsEntity.StandardsInfo standardsInfo = standardsInfoList.get(i);

            if (i == 0) {
                linear_color_layout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(standardsInfo.getStandard_name())){
                    text_color.setText(standardsInfo.getStandard_name());
                }
                for (int j = 0; j < standardsInfo.getValues().size(); j++) {
                    final StandardsEntity.StandardsInfo.Standards standards = standardsInfo.getValues().get(j);
                    // Each value becomes a RadioButton carrying its standard id as tag; the tag is
                    // what the selection fields, initCheck and initCantchoose compare against.
                    final RadioButton textView = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_popuradio_label, null);
                    textView.setText(standards.getStandard_value());
                    textView.setTag(standards.getStandard_id());
                    // Ids are the value's position, 0 to n-1, so they repeat across groups;
                    // check() is only called on the group that owns the button.
                    textView.setId(j);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the value already chosen clears the group and its fields;
                            // any other value becomes the choice. Either way a new choose request
                            // goes out with the updated ids.
                            if (list1.equals("" + view.getTag())) {//相等就取消
                                fnRadioGroup.clearCheck();
                                list1 = "";
                                list1_name="";
                            } else {
                                list1 = "" + view.getTag();
                                standard_id =  ""+ view.getTag();
                                list1_name = (String) ((RadioButton)view).getText();


                                // The middle name is rebuilt with commas stripped first, so
                                // repeated clicks do not stack separators. Example: names "Red",
                                // "1kg", "L": list2_name becomes ",1kg," and the label reads
                                // "已选:Red,1kg,L"; with no third name it becomes ",1kg".
                                list2_name = list2_name.replace(",","");
                                if(!TextUtils.isEmpty(list2_name)){
                                    list2_name ="," + list2_name;
                                }

                                if(!TextUtils.isEmpty(list3_name)){
                                    list2_name += ",";
                                }

                                popu_txt_select.setText("已选:"+list1_name+list2_name+list3_name);
                            }

                            initChooseData(standard_id,standard_ids,spu_id);
                        }
                    });
                    fnRadioGroup.addView(textView);
                }

            }else if(i == 1){
                linear_weight_layout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(standardsInfo.getStandard_name())){
                    text_weight.setText(standardsInfo.getStandard_name());
                }
                for (int j = 0; j < standardsInfo.getValues().size(); j++) {
                    final StandardsEntity.StandardsInfo.Standards standards = standardsInfo.getValues().get(j);
                    final RadioButton textView = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_popuradio_label, null);
                    textView.setText(standards.getStandard_value());
                    textView.setTag(standards.getStandard_id());
                    textView.setId(j);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same toggle as the first group, here for the second group; the newly
                            // chosen text goes through the same comma rebuild.
                            if (list2.equals("" + view.getTag())) {//相等就取消
                                fnRadioGroup_weight.clearCheck();
                                list2 = "";
                                list2_name="";
                            } else {
                                list2 = "" + view.getTag();
                                standard_id =  ""+ view.getTag();
                                list2_name = (String) ((RadioButton)view).getText();

                                list2_name = list2_name.replace(",","");
                                if(!TextUtils.isEmpty(list2_name)){
                                    list2_name ="," + list2_name;
                                }

                                if(!TextUtils.isEmpty(list3_name)){
                                    list2_name += ",";
                                }

                                popu_txt_select.setText("已选:"+list1_name+list2_name+list3_name);
                            }
                            initChooseData(standard_id,standard_ids,spu_id);
                        }
                    });
                    fnRadioGroup_weight.addView(textView);
                }
            }else if(i == 2){
                linear_guige_layout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(standardsInfo.getStandard_name())){
                    text_guige.setText(standardsInfo.getStandard_name());
                }
                for (int j = 0; j < standardsInfo.getValues().size(); j++) {
                    final StandardsEntity.StandardsInfo.Standards standards = standardsInfo.getValues().get(j);
                    final RadioButton textView = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_popuradio_label, null);
                    textView.setText(standards.getStandard_value());
                    textView.setTag(standards.getStandard_id());
                    textView.setId(j);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same toggle for the third group; list2_name is rebuilt here too
                            // because its trailing comma depends on whether list3_name is set.
                            if (list3.equals("" + view.getTag())) {//相等就取消
                                fnRadioGroup_guige.clearCheck();
                                list3 = "";
                                list3_name="";
                            } else {
                                list3 = "" + view.getTag();
                                standard_id =  ""+ view.getTag();
                                list3_name = (String) ((RadioButton)view).getText();
                                list2_name = list2_name.replace(",","");
                                if(!TextUtils.isEmpty(list2_name)){
                                    list2_name ="," + list2_name;
                                }

                                if(!TextUtils.isEmpty(list3_name)){
                                    list2_name += ",";
                                }

                                popu_txt_select.setText("已选:"+list1_name+list2_name+list3_name);
                            }
                            initChooseData(standard_id,standard_ids,spu_id);
                        }
                    });
                    fnRadioGroup_guige.addView(textView);
                }
            }
        }

        // initCheck must run after the buttons exist and before initChooseData, so the list fields
        // hold the default ids that go into str_ids.
        initCheck();
        initChooseData(standard_id,standard_ids,spu_id);
    }


    /**
     * Marks the default selection from standard_ids: positions 0, 1 and 2 of the comma list go to
     * the three groups in order, and later positions are ignored. The list field takes the id even
     * when no button in that group carries it, while the name is set only on a match.
     */
    private void initCheck() {
        if(standard_ids!=null){
            String [] sourceStrArray = standard_ids.split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                if(i==0){
                    for (int j = 0; j < fnRadioGroup.getChildCount(); j++) {
                        if(("" + fnRadioGroup.getChildAt(j).getTag()).equals(sourceStrArray[i])){
                            fnRadioGroup.check(fnRadioGroup.getChildAt(j).getId());
                            list1_name = (String) ((RadioButton)fnRadioGroup.getChildAt(j)).getText();
                        }
                    }
                    list1 = sourceStrArray[i];
                }else if(i==1){
                    for (int j = 0; j < fnRadioGroup_weight.getChildCount(); j++) {
                        if(("" + fnRadioGroup_weight.getChildAt(j).getTag()).equals(sourceStrArray[i])){
                            fnRadioGroup_weight.check(fnRadioGroup_weight.getChildAt(j).getId());
                            list2_name = (String) ((RadioButton)fnRadioGroup_weight.getChildAt(j)).getText();
                        }
                    }
                    list2 = sourceStrArray[i];
                }else if(i==2){
                    for (int j = 0; j < fnRadioGroup_guige.getChildCount(); j++) {
                        if(("" + fnRadioGroup_guige.getChildAt(j).getTag()).equals(sourceStrArray[i])){
                            fnRadioGroup_guige.check(fnRadioGroup_guige.getChildAt(j).getId());
                            list3_name = (String) ((RadioButton)fnRadioGroup_guige.getChildAt(j)).getText();
                        }
                    }
                    list3 = sourceStrArray[i];
                }
            }
        }
    }

    /**
     * Only starts the standards request; the UI is built when goodsStandardsCallback receives the
     * answer.
     */
    private void initData(String goods_id) {
        PritaNiaManager.getInstance(null).goodsStandards(goods_id,new goodsStandardsCallback());
    }


    /**
     * Last joined id list sent by initChooseData; toresetTouch counts its commas.
     */
    String str_ids = "";
    /**
     * Joins the selected ids in group order. str2 and str3 are still empty when list1 is read, so
     * str1 is list1 itself; str2 gets a leading comma when str1 is set, and str3 when either
     * earlier one is. Example: list1 "12", list2 "", list3 "30" gives "12,30"; only list2 "7"
     * gives "7".
     */
    private void initChooseData(String standard_id,String standard_ids,String spu_id) {
        String str1 = "";
        String str2 = "";
        String str3 = "";
        if(!TextUtils.isEmpty(list1)){
            //有一个有其他的就有，
            if(TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3)){
                str1 = list1;
            }else{
                str1 = ","+list1;
            }
        }

        if(!TextUtils.isEmpty(list2)){
            //有一个有其他的就有，
            if(TextUtils.isEmpty(str1) && TextUtils.isEmpty(str3)){
                str2 = list2;
            }else{
                str2 = ","+list2;
            }
        }

        if(!TextUtils.isEmpty(list3)){
            //有一个有其他的就有，
            if(TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)){
                str3 = list3;
            }else{
                str3 = ","+list3;
            }
        }

        str_ids = str1+str2+str3;

        // The request carries the last clicked id, the joined selection and the spu id; its answer
        // goes to ChooseGoodsStandardsCallback.
        PritaNiaManager.getInstance(null).chooseGoodsStandards(standard_id,str_ids,spu_id,new ChooseGoodsStandardsCallback());
    }




    /**
     * A touch listener returning false lets touches reach the buttons' click handling again, and
     * the normal colors are restored.
     */
    void setCanbuy(){

        txt_Add_shopcar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        txt_buy_now.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        txt_Add_shopcar.setBackgroundColor(mContext.getResources().getColor(R.color.color_147468));
        txt_buy_now.setBackgroundColor(mContext.getResources().getColor(R.color.color_01A48F));
    }

    /**
     * Returning true consumes every touch, so the click listeners on both buttons do not run; the
     * buttons are repainted in the greyed colors.
     */
    void setCantbuy(){

        txt_Add_shopcar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        txt_buy_now.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        txt_Add_shopcar.setBackgroundColor(mContext.getResources().getColor(R.color.color_b4bdbc));
        txt_buy_now.setBackgroundColor(mContext.getResources().getColor(R.color.color_d7e4e2));
    }


    /**
     * Decides whether both purchase buttons accept touches. No stock blocks them. Otherwise the
     * joined ids must hold one id per group: one group needs any id, two groups need exactly one
     * comma, three or more need exactly two. Example: st_num 2 and str_ids "12,30" has one comma,
     * so buying is allowed; "12" is blocked. With st_num 0 the buttons keep their previous state.
     */
    void toresetTouch(){

        if(Integer.parseInt(goodsAllNum)<=0){
            setCantbuy();
        }else{
            if(st_num>0){
                if(st_num==1){
                    if(TextUtils.isEmpty(str_ids)){
                        setCantbuy();
                    }else{
                        setCanbuy();
                    }
                }else if(st_num==2){
                    if(!TextUtils.isEmpty(str_ids) && getCount(str_ids,",")==1){
                        setCanbuy();
                    }else{
                        setCantbuy();
                    }
                }else{
                    if(!TextUtils.isEmpty(str_ids) && getCount(str_ids,",")==2){
                        setCanbuy();
                    }else{
                        setCantbuy();
                    }
                }
            }
        }
    }

    /**
     * Counts non-overlapping occurrences by stepping past each hit; "12,30,7" with "," gives 2.
     * Null or blank input gives 0.
     */
    public int getCount(String origin,String charater){
        if(origin == null || charater == null || "".equals(origin.trim()) || "".equals(charater.trim())){
            return 0;
        }
        int count=0;
        int index = 0;
        while((index=origin.indexOf(charater,index))!=-1){
            index = index+charater.length();
            count++;
        }
        return count;
    }


    //把不可选的置为灰色  遍历三个RB
    private void initCantchoose() {
        // Loops over mListsize groups; only indexes 0 to 2 have buttons, so larger indexes change
        // nothing.
        for (int i = 0; i < mListsize; i++) {
           if(i==0){
               for (int j = 0; j < fnRadioGroup.getChildCount(); j++) {
                   // The buttons the list names are greyed and blocked. Every other button gets
                   // touch and the selector drawable back, so one blocked by an earlier answer
                   // can be chosen again.
                   if(cantChooseList.contains(fnRadioGroup.getChildAt(j).getTag())){
                       fnRadioGroup.getChildAt(j).setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View v, MotionEvent event) {
                               return true;
                           }
                       });
                       setCantChooseTextColor((RadioButton)fnRadioGroup.getChildAt(j));
                   }else{
                       fnRadioGroup.getChildAt(j).setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View v, MotionEvent event) {
                               return false;
                           }
                       });
                       setSelectorDrawable((RadioButton)fnRadioGroup.getChildAt(j));
                   }

               }

           }else if(i==1){
               for (int j = 0; j < fnRadioGroup_weight.getChildCount(); j++) {
                   if(cantChooseList.contains(fnRadioGroup_weight.getChildAt(j).getTag())){
                       fnRadioGroup_weight.getChildAt(j).setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View v, MotionEvent event) {
                               return true;
                           }
                       });
                       setCantChooseTextColor((RadioButton)fnRadioGroup_weight.getChildAt(j));
                   }else{
                       fnRadioGroup_weight.getChildAt(j).setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View v, MotionEvent event) {
                               return false;
                           }
                       });
                       setSelectorDrawable((RadioButton)fnRadioGroup_weight.getChildAt(j));
                   }

               }
           }
            // This test stands apart from the else-if chain above, but i is 2 only here, so each
            // index still reaches one branch.
            if(i==2){
                for (int j = 0; j < fnRadioGroup_guige.getChildCount(); j++) {
                    if(cantChooseList.contains(fnRadioGroup_guige.getChildAt(j).getTag())){
                        fnRadioGroup_guige.getChildAt(j).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        setCantChooseTextColor((RadioButton)fnRadioGroup_guige.getChildAt(j));
                    }else{
                        fnRadioGroup_guige.getChildAt(j).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        setSelectorDrawable((RadioButton)fnRadioGroup_guige.getChildAt(j));
                    }

                }
            }
        }
    }

    /**
     *  置为你不能选的颜色
     * @param childAt
     */
    private void setCantChooseTextColor(RadioButton childAt) {
        // Replaces the background with one fixed drawable, so the checked state no longer changes
        // the look until setSelectorDrawable restores it.
        childAt.setBackgroundResource(R.drawable.popu_goodsdetals_rb_select_cant);
        childAt.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
    }

    /**
     * 设置单选按钮中图片和文字联动的变化
     */
    public void setSelectorDrawable(RadioButton cbButton) {
        // A fresh StateListDrawable per button maps state_checked to one drawable and its negation
        // to another, and the text color comes from a color state list, so checked and unchecked
        // buttons differ in both.
        StateListDrawable stateListDrawable = new StateListDrawable();
        //选中状态
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, mContext.getResources().getDrawable(R.drawable.popu_goodstails_radiorb_unselect));
        //未选中状态
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, mContext.getResources().getDrawable(R.drawable.popu_goodsdetals_rb_select));
        cbButton.setBackgroundDrawable(stateListDrawable);
        cbButton.setTextColor(mContext.getResources().getColorStateList(R.color.category_textcolor_selector));

    }


    /**
     * Parses the standards answer; a non-empty group list builds the buttons through initView and
     * then records mListsize. An empty or missing list leaves the popup without standard rows and
     * without a choose request. Parse errors are printed and dropped.
     */
    class goodsStandardsCallback extends StringCallback{

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","单品规格菜单失败的回调");

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","单品规格菜单数据成功的回调"+ response);

            try {
                Gson gson = new GsonBuilder().create();
                StandardsEntity standardsEntity = gson.fromJson(response, new TypeToken<StandardsEntity>() {
                }.getType());
                if (standardsEntity != null) {
                    List<StandardsEntity.StandardsInfo> standardsInfoList = standardsEntity.getData();
                    if(standardsInfoList!=null && standardsInfoList.size()>0){
                        initView(standardsInfoList);
                        mListsize = standardsInfoList.size();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Applies the server's answer for the current selection. Only code 200 changes anything:
     * stock, price, limit and member price refresh, the quantity resets to 1, unavailable values
     * are greyed, goods_id follows the answer, and the purchase buttons are re-enabled or blocked.
     */
    class ChooseGoodsStandardsCallback extends StringCallback{

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","点击选择单品规格数据是失败的回调");

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","点击选择单品规格数据成功的回调"+ response);

            try {
                Gson gson = new GsonBuilder().create();
                ChooseStandardsGoodsEntity chooseStandardsGoodsEntity = gson.fromJson(response, new TypeToken<ChooseStandardsGoodsEntity>() {
                }.getType());
                if (chooseStandardsGoodsEntity != null) {
                    int code = chooseStandardsGoodsEntity.getCode();
                    if (code == 200) {
                        if(chooseStandardsGoodsEntity.getData() != null){
                            ChooseStandardsGoodsEntity.SdGoodsInfo sdGoodsInfo = chooseStandardsGoodsEntity.getData();
                            if(sdGoodsInfo.getGoods()!=null){
                                ChooseStandardsGoodsEntity.SdGoodsInfo.SdGoods sdGoods = sdGoodsInfo.getGoods();
                                if(sdGoods!=null){
                                    // An empty count keeps the previous goodsAllNum, so the clamps
                                    // use the last known stock.
                                    if(!TextUtils.isEmpty(sdGoods.getGcount())){
                                        goodsAllNum = sdGoods.getGcount();
                                        popu_txt_num.setText("库存:"+sdGoods.getGcount());
                                    }
                                    if(!TextUtils.isEmpty(sdGoods.getGrice())){
                                        popu_txt_price.setText("¥"+sdGoods.getGrice());
                                    }
                                    // A non-zero limit is shown in the limit label; "0" hides it.
                                    if(!TextUtils.isEmpty(sdGoods.getRestrict_num())){
                                            restrict_num =sdGoods.getRestrict_num();
                                            if(!restrict_num.equals("0")){
                                            txt_limit_num.setVisibility(View.VISIBLE);
                                            txt_limit_num.setText("(限购"+restrict_num+"件)");
                                        }else{
                                            txt_limit_num.setVisibility(View.GONE);

                                        }

                                    }
                                    //默认数量为1
                                    tv_num.setText("1");
                                    // A discount other than "0.00" overrides the price set above;
                                    // e.g. price "99.00" with discount "79.00" shows ¥79.00.
                                    if(!TextUtils.isEmpty(sdGoods.getDiscount_price())){
                                        if(!sdGoods.getDiscount_price().equals("0.00")){
                                            popu_txt_price.setText("¥"+sdGoods.getDiscount_price());
                                        }
                                    }

                                    if(clickListenerInterface!=null){
                                        if(TextUtils.isEmpty(textNum)){
                                            textNum="1";
                                        }
                                        clickListenerInterface.popu_num_cgange(standard_values+" 已选"+textNum+"件",textNum);
                                    }

                                    // 按用户等级展示会员价
                                    String level = SharePreferceUtils.getUser_level(mContext);
                                    // Level "1" shows the silver card price and level "2" the gold
                                    // one, each only when that price exists and is not "0.00";
                                    // every other case hides the member row.
                                    if(sdGoods.getSilver_price()!=null && level.equals("1") && !sdGoods.getSilver_price().equals("0.00")){
                                        popu_img_car.setVisibility(View.VISIBLE);
                                        popu_txt_car_price.setVisibility(View.VISIBLE);
                                        popu_img_car.setImageResource(R.drawable.shangpin_icon_silver_card);
                                        popu_txt_car_price.setText("¥"+sdGoods.getSilver_price());
                                    }else if(sdGoods.getGold_price()!=null && level.equals("2") && !sdGoods.getGold_price().equals("0.00")){
                                        popu_img_car.setVisibility(View.VISIBLE);
                                        popu_txt_car_price.setVisibility(View.VISIBLE);
                                        popu_img_car.setImageResource(R.drawable.shangpin_icon_gold_card);
                                        popu_txt_car_price.setText("¥"+sdGoods.getGold_price());
                                    }else{
                                        popu_img_car.setVisibility(View.GONE);
                                        popu_txt_car_price.setVisibility(View.GONE);
                                    }

                                    if(!TextUtils.isEmpty(sdGoods.getGimg())){
                                        ImageUtils.initLoadingXiaoShow(mContext,sdGoods.getGimg(),(int)mContext.getResources().getDimension(R.dimen.dimen_106dp),(int)mContext.getResources().getDimension(R.dimen.dimen_106dp),popu_img_left);
                                    }
                                }
                            }
                            // This is reset to "1" after the watcher has run, so add-to-cart and
                            // buy-now take 1 until the quantity changes again.
                            textNum="1";
                            // Cleared before refilling so values unblocked by this answer regain
                            // touch in initCantchoose.
                            cantChooseList.clear();
                            if(sdGoodsInfo.getCantChoose()!=null){
                                cantChooseList.addAll(sdGoodsInfo.getCantChoose());
                                if(cantChooseList.size()>0){

                                }
                            }
                            initCantchoose();
                            // The new goods id is kept for the purchase requests and broadcast
                            // under FLUSHGOODSDETAILS with the id as extra.
                            if(!TextUtils.isEmpty(sdGoodsInfo.getGoods().getGoods_id())){
                                goods_id  = sdGoodsInfo.getGoods().getGoods_id();
                                mContext.sendBroadcast(new Intent("FLUSHGOODSDETAILS").putExtra("goods_id",""+sdGoodsInfo.getGoods().getGoods_id()));
                            }

                        }
                        // Runs for every code 200 answer, including one without data, using the
                        // stock and str_ids as they now stand.
                        toresetTouch();

                    } else {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * On code 200 with data it broadcasts ADD_SHOPPING_CAR_BROADCAST, reports textNum to the host
     * and shows the success toast; a failing code shows the server message. If parsing throws, the
     * response is parsed again as AddressDataEntity only to show its message.
     */
    private class AddShoppingCarCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response添加到购物车失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response添加到购物车成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response,mContext);
                Gson gson = new GsonBuilder().create();
                TwoCodeDataEntity entity = gson.fromJson(response, new TypeToken<TwoCodeDataEntity>() {}.getType());

                if(entity.getCode()==200){
                    TwoCodeDataEntity.TwoCodeData codeData = entity.getData();
                    if (codeData != null) {
                        mContext.sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        if (clickListenerInterface != null) {
                            clickListenerInterface.add_shopcar(textNum);
                        }

                        ToastUtil.showMessage(mContext, mContext.getString(R.string.Mall_add_successfully));
                    }
                }else{
                    ToastUtil.showMessage(mContext,""+entity.getMessage());
                }
            } catch (Exception e) {
                Gson gson = new GsonBuilder().create();
                AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {}.getType());
                ToastUtil.showMessage(mContext,""+loginEntity.getMessage());
            }
        }
    }

    /**
     * Sets the box to the caller's number only when it is below the current stock; equal or larger
     * values are ignored. The setText runs the watcher, which applies the limit and updates
     * textNum.
     */
    public void checkGoodsNum(int number){
        int num = Integer.parseInt(goodsAllNum);
        if(number<num){
            tv_num.setText(""+number);
        }
    }
}
