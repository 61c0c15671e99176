/*
 * Right-side filter dialog, 80% of the screen width, for narrowing a goods search by category and
 * price. On creation it binds its views and asks PritaNiaManager for the search options of the
 * given keywords and category. The callback parses the JSON with Gson and builds the price presets
 * in a TagFlowLayout and the category tags in mScreenClass. Chosen category values collect in
 * listClass, and the chosen price preset is tracked through lable_price and two shared-preference
 * keys. Confirm hands the selection to the listener and stores it in LitePal tables, which are
 * read back the next time the dialog opens so those choices start highlighted.
 */
package com.pritania.word.view.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.GoodsSearchOptionsEntity;
import com.pritania.word.bean.SearchOptionInfo;
import com.pritania.word.bean.SearchOptionPriceInfo;
import com.pritania.word.handler.MySelectOnclickListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.UITitleBackView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

import tcking.github.com.giraffeplayer.utils.DisplayUtils;

/**
 * 右侧滑出筛选布局
 */
public class UIScreenView extends Dialog implements ListenScrollview.ScrollViewListener {
    /**
     * Shared-preference key for the price preset label picked in the current dialog before
     * confirming; the key "PRICECONFIRM" holds the label that was last confirmed. Both are cleared
     * when either price box is touched, when a selected preset is clicked again, or on reset.
     */
    public static final String PRICESELECT = "Is_price_select";
    /*筛选头部*/
    @BindView(R.id.screen_uib)
    UITitleBackView mUib;
    /*开始价格*/
    @BindView(R.id.ed_screen_min)
    EditText mScreenMin;
    /*结束价格*/
    @BindView(R.id.ed_screen_max)
    EditText mScreenMax;
    /*分类布局*/
    @BindView(R.id.screen_class_layout)
    FlowLayout mScreenClass;
    /**
     * Price tag adapter. It stays null until a successful options response reaches initDataPrice,
     * which is why every notifyDataChanged call checks it first.
     */
    TagAdapter adapter;
    /*重置条件*/
    @BindView(R.id.tv_reset_screen)
    TextView mReset;
    /*确定条件*/
    @BindView(R.id.tv_confirm_screen)
    TextView mConfirm;
    @BindView(R.id.screen_price_layout)
    TagFlowLayout mScreenPrice;
    @BindView(R.id.layout_shotout)
    LinearLayout layout_shotout;
    @BindView(R.id.txt_name_shotout)
    TextView txt_name_shotout;
    @BindView(R.id.txt_name_price)
    TextView txt_name_price;
    @BindView(R.id.scrollview_scv)
    ListenScrollview scrollview_scv;
    @BindView(R.id.view_line_foot)
    View view_line_foot;
    /**
     * Label of the price preset currently chosen, or empty when prices are typed by hand or the
     * preset was cleared. On confirm, a non-empty value is copied into "PRICECONFIRM".
     */
    private String lable_price = "";
    /**
     * Sent with the options request. It changes from empty only when the constructor gets a
     * non-empty activity_id.
     */
    private String category_id = "";
    private Context mContext;
    private MySelectOnclickListener mySelectOnclickListener;
    /**
     * Set when a category id was passed in; onCreate then hides the category section, since the
     * category is already fixed.
     */
    boolean isvisiable = false;
    /**
     * Price option group, kept so the tag click handler can look up the min, max and label of the
     * tapped position.
     */
    private GoodsSearchOptionsEntity.SearchGoodsOptionData clasification;
    /**
     * Category option group, kept so reset can rebuild the category tags from it.
     */
    GoodsSearchOptionsEntity.SearchGoodsOptionData searchGoodsOptionData_category;
    /**
     * Last parsed response. response2json writes it and returns it, so after a JSON syntax error
     * it returns whatever was stored before, which is null the first time.
     */
    private GoodsSearchOptionsEntity searchDataEntity = null;
    /**
     * Rows saved by the last confirm: category values here, min/max prices in hostoryListsPrice.
     * Both are read from LitePal each time the tags are built.
     */
    private List<SearchOptionInfo> hostoryListsClass;
    private List<SearchOptionPriceInfo> hostoryListsPrice;
    /**
     * Option groups from the response. setData handles groups whose lable is "price" or "category"
     * and skips any other.
     */
    List<GoodsSearchOptionsEntity.SearchGoodsOptionData> searchInfos;
    private String keywords = "";
    /**
     * Watcher shared by both price boxes that keeps a price from starting with zero.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each delete on s fires afterTextChanged again, so leading zeros go one at a time:
            // "007" becomes "07", then "7". A lone "0" is cleared by the first check.
            String text = s.toString();
            text.replaceAll("^(0+)", "");
            int len = s.toString().length();
            if (len == 1 && text.equals("0")) {//只能输入一个0
                s.clear();
            }
            if (s.toString().length() > 0 && text.startsWith("0")) {//首字母不能为0
                s.delete(0, 1);
            }
        }
    };

    /**
     * The dialog uses the AnimRight style. A null listener leaves the field unset;
     * setOptionSelectOnclickListener can supply it later.
     */
    public UIScreenView(Context context, String activity_id, MySelectOnclickListener mSelectOnclickListener) {
        super(context, R.style.AnimRight);
        mContext = context;
        if (!TextUtils.isEmpty(activity_id)) {
            category_id = activity_id;
            isvisiable = true;
        }
        if (mSelectOnclickListener != null) {
            this.mySelectOnclickListener = mSelectOnclickListener;
        }
    }

    /**
     * Same as the other constructor, but it also stores the keywords passed to the options
     * request. A null keywords argument replaces the empty default.
     */
    public UIScreenView(Context context, String activity_id, MySelectOnclickListener mSelectOnclickListener, String keywords) {
        super(context, R.style.AnimRight);
        mContext = context;
        this.keywords = keywords;
        if (!TextUtils.isEmpty(activity_id)) {
            category_id = activity_id;
            isvisiable = true;
        }
        if (mSelectOnclickListener != null) {
            this.mySelectOnclickListener = mSelectOnclickListener;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inite must run first: ButterKnife.bind inside it fills the view fields used on the next
        // lines.
        inite();
        if (isvisiable == true) {
            layout_shotout.setVisibility(View.GONE);
        }
        mScreenMax.addTextChangedListener(mTextWatcher);
        mScreenMin.addTextChangedListener(mTextWatcher);

    }

    /**
     * Inflates and binds the layout, starts the options request, then sizes the window and sets up
     * the tag layout params and the price box touch handlers.
     */
    public void inite() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ui_screen_view, null);
        setContentView(view);
        ButterKnife.bind(this);
        initScreenData();
        scrollview_scv.setScrollViewListener(this);
        mReset.setOnClickListener(new UIScreenView.clickListener());
        mConfirm.setOnClickListener(new UIScreenView.clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        mScreenMax.setCursorVisible(false);
        mScreenMin.setCursorVisible(false);
        // Example: on a 1080 px wide screen the dialog is 864 px wide and pinned to the right
        // edge.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        lp.gravity = Gravity.RIGHT;//右侧
        dialogWindow.setAttributes(lp);//设置
        mUib.setRightContentVisbile(false);
        mUib.setBackImageVisiale(false);
        mUib.setTitleText(R.string.Home_screening);
        /*动态计算宽高*/
        float sacle =  UIUtils.getResources().getDisplayMetrics().density;
        // Tag width is one third of the dialog width minus 30 dp. With 864 px at density 3 that is
        // 288 - 90 = 198 px. Tags are 29 dp tall with 7 dp margins on every side; both tag
        // sections share these params.
        int Screenwidth = lp.width / 3 - (int) (30 * sacle);
        int Screenheight = (int) (70 * sacle);
        params_rb = new RadioGroup.LayoutParams(Screenwidth, DisplayUtils.dp2px(mContext, 29));
        int margin = (int) (7 * sacle);
        params_rb.setMargins(margin, margin, margin, margin);
        //输入金额范围
        mScreenMin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScreenMin.setFocusableInTouchMode(true);
                mScreenMax.setCursorVisible(false);
                mScreenMin.setCursorVisible(true);
                lable_price = "";
                SharePreferceUtils.saveString("PRICECONFIRM", "");
                String price = SharePreferceUtils.getString(PRICESELECT);
                if (!TextUtils.isEmpty(price)) {
                    SharePreferceUtils.saveString(PRICESELECT, "");
                }
                if (adapter != null) {
                    adapter.notifyDataChanged();
                }
                return false;
            }
        });
        // Mirror of the min box handler for the max box.
        mScreenMax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lable_price = "";
                mScreenMax.setFocusableInTouchMode(true);
                mScreenMax.setCursorVisible(true);
                mScreenMin.setCursorVisible(false);
                SharePreferceUtils.saveString("PRICECONFIRM", "");
                String price = SharePreferceUtils.getString(PRICESELECT);
                if (!TextUtils.isEmpty(price)) {
                    SharePreferceUtils.saveString(PRICESELECT, "");
                }
                if (adapter != null) {
                    adapter.notifyDataChanged();
                }
                return false;
            }
        });
    }

    /**
     * The options response arrives in SearchScreenCallBack, which fills both tag sections.
     */
    private void initScreenData() {
        PritaNiaManager mycarManager = PritaNiaManager.getInstance(mContext);
        mycarManager.goodsSearchOptions(keywords,category_id, new SearchScreenCallBack());
    }

    private class SearchScreenCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response筛选搜索错误的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response筛选搜索成功的回调>>" + response);
            // Any exception from parsing or building the tags is caught here, for example a null
            // entity after a parse failure, so a bad response only leaves the sections empty.
            try {
                searchDataEntity = response2json(response);
                if (searchDataEntity.getCode()==200){
                        searchInfos  = searchDataEntity.getData();
                        if (searchInfos!=null&&searchInfos.size()!=0){
                            // When only one option group comes back, the category section is
                            // hidden even if no category id was given.
                            if (searchInfos.size()==1){
                                layout_shotout.setVisibility(View.GONE);
                            }
                            setData();
                        }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Parses the whole response into GoodsSearchOptionsEntity through a TypeToken; syntax errors
     * are printed, not thrown.
     */
    private GoodsSearchOptionsEntity response2json(String response) {
        try {
            Gson gson = new GsonBuilder().create();
            searchDataEntity =  gson.fromJson(response,new TypeToken<GoodsSearchOptionsEntity>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return searchDataEntity;
    }
    @Override
    public void onScrollChanged(ListenScrollview scrollView, int x, int y, int oldx, int oldy) {
        // Any scroll of the filter content hides the soft keyboard.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
    }

    /*设置对应的值*/
    private void setData() {
        // Re-reads the groups from the entity and sends each one by its lable. A null lable would
        // throw, and onResponse catches that.
        searchInfos = searchDataEntity.getData();
        for (int i=0;i<searchInfos.size();i++){
            String lable = searchInfos.get(i).getLable();
            if (lable.equals("price")){
                if (!TextUtils.isEmpty(searchInfos.get(i).getName())){
                    txt_name_price.setText(searchInfos.get(i).getName());
                }
                initDataPrice(searchInfos.get(i));
            }else if (lable.equals("category")){
                // The category group is stored before its tags are built, so reset can later
                // rebuild the tags with the same data.
                searchGoodsOptionData_category = searchInfos.get(i);
                if (!TextUtils.isEmpty(searchInfos.get(i).getName())){
                    txt_name_shotout.setText(searchInfos.get(i).getName());
                }
                initDateClass(searchInfos.get(i),true);
            }

        }
    }
    /**
     * Values of the selected category tags. This list goes to the listener on confirm, is stored
     * as SearchOptionInfo rows, and is emptied by reset.
     */
    private List<String> listClass = new ArrayList<>();
    private RadioGroup.LayoutParams params_rb;

    /**
     * Rebuilds every category tag from the group's options. It returns early when the group is
     * null or has no options, which also makes reset safe before any data has loaded.
     */
    @SuppressLint("ResourceAsColor")
    private void initDateClass(final GoodsSearchOptionsEntity.SearchGoodsOptionData searchGoodsOptionData, boolean isSelected) {
        if (searchGoodsOptionData == null){
            return;
        }
        if (searchGoodsOptionData.getOptions().size()==0){
            return;
        }
        // Category values saved by the last confirm, used to pre-select tags.
        hostoryListsClass = DataSupport.findAll(SearchOptionInfo.class);
        mScreenClass.removeAllViews();
        for (int i = 0; i < searchGoodsOptionData.getOptions().size(); i++) {
            final TextView mTvTags = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tagview_class, mScreenClass, false);
            mTvTags.setLayoutParams(params_rb);
            final String mClassContent = searchGoodsOptionData.getOptions().get(i).getLabel();
            final String value = searchGoodsOptionData.getOptions().get(i).getValue();
            // Options with an empty label get no tag.
            if (TextUtils.isEmpty(mClassContent) || mClassContent == null) {
                continue;
            } else {
                mTvTags.setText(mClassContent);
                mScreenClass.addView(mTvTags);
                // The list is cleared and refilled from the saved rows for every tag. So once the
                // loop shows at least one tag, listClass holds exactly the saved values, which
                // start out selected.
                listClass.clear();
                if (hostoryListsClass == null || hostoryListsClass.size() == 0) {

                } else {
                    for (SearchOptionInfo searchInfo : hostoryListsClass) { //显示搜索历史
                        listClass.add(searchInfo.getContent());
                        // A tag starts highlighted when its value matches a saved value and
                        // isSelected is true; every current caller passes true.
                        if (value.equals(searchInfo.getContent()) && isSelected == true){
                            mTvTags.setBackgroundResource(R.drawable.round_group_screen);
                            mTvTags.setTextColor(Color.parseColor("#fffdfd"));
                        }
                    }
                }

                // Toggles this tag's value in listClass and switches its colors to match. The
                // empty-list branch can only add, since there is nothing to remove.
                mTvTags.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listClass.size() != 0) {
                            boolean flagClass = false;
                            for (int i = 0; i < listClass.size(); i++) {
                                if (listClass.get(i).equals(value)) {
                                    flagClass = true;
                                }
                            }
                            if (flagClass) {
                                // remove(Object) removes only the first occurrence of the value.
                                listClass.remove(value);
                                mTvTags.setBackgroundResource(R.drawable.round_group_search_f4);
                                mTvTags.setTextColor(Color.parseColor("#222222"));
                            } else {
                                listClass.add(value);
                                mTvTags.setBackgroundResource(R.drawable.round_group_screen);
                                mTvTags.setTextColor(Color.parseColor("#fffdfd"));

                            }
                        } else {//一开始添加的时候，listclass没有数据
                            listClass.add(value);
                            mTvTags.setBackgroundResource(R.drawable.round_group_screen);
                            mTvTags.setTextColor(Color.parseColor("#fffdfd"));
                        }

                    }
                });
            }
        }
    }

    /*价格筛选*/
    private boolean flagPrice = false;

    /**
     * Builds the price preset tags. flagPrice stays false until the first preset click in this
     * dialog. Until then, highlighting follows "PRICECONFIRM", the label confirmed in an earlier
     * dialog; after that it follows PRICESELECT.
     */
    private void initDataPrice(final GoodsSearchOptionsEntity.SearchGoodsOptionData searchGoodsOptionData) {
        if (searchGoodsOptionData == null){
            return;
        }
        hostoryListsPrice = DataSupport.findAll(SearchOptionPriceInfo.class);
        clasification = searchGoodsOptionData;
        // getView reads both preference keys on every redraw, so notifyDataChanged always shows
        // the latest stored label. Only a tag whose label equals that label is highlighted, and an
        // empty stored label leaves all tags plain.
        adapter = new TagAdapter<GoodsSearchOptionsEntity.SearchGoodsOptionData.SearOptions>(clasification.getOptions()) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, GoodsSearchOptionsEntity.SearchGoodsOptionData.SearOptions searOptions) {
                TextView mTvTags = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_label, null);
                mTvTags.setLayoutParams(params_rb);
                mTvTags.setText(searOptions.getLabel());
                /*选中状态*/
                String test_price = SharePreferceUtils.getString("PRICECONFIRM");
                String price_select = SharePreferceUtils.getString(PRICESELECT);
                if (flagPrice){
                    if (!TextUtils.isEmpty(price_select)) {
                        if (price_select.equals(""+searOptions.getLabel())) {
                            mTvTags.setBackgroundResource(R.drawable.round_group_screen);
                            mTvTags.setTextColor(Color.parseColor("#fffdfd"));
                        }else {
                            mTvTags.setBackgroundResource(R.drawable.round_group_select);
                            mTvTags.setTextColor(Color.parseColor("#222222"));
                        }
                    }else {
                        mTvTags.setBackgroundResource(R.drawable.round_group_select);
                        mTvTags.setTextColor(Color.parseColor("#222222"));
                    }
                } else {
                    if (!TextUtils.isEmpty(test_price)) {
                        if (test_price.equals(""+searOptions.getLabel())) {
                            mTvTags.setBackgroundResource(R.drawable.round_group_screen);
                            mTvTags.setTextColor(Color.parseColor("#fffdfd"));
                        }else {
                            mTvTags.setBackgroundResource(R.drawable.round_group_select);
                            mTvTags.setTextColor(Color.parseColor("#222222"));
                        }
                    }else {
                        mTvTags.setBackgroundResource(R.drawable.round_group_select);
                        mTvTags.setTextColor(Color.parseColor("#222222"));
                    }
                }
                return mTvTags;
            }
        };

        mScreenPrice.setAdapter(adapter);
        // Tapping the preset that is already selected clears the preset and both price boxes.
        // Tapping any other preset stores its label in PRICESELECT and lable_price and copies its
        // min and max into the boxes. These setText calls go through mTextWatcher, so a preset min
        // of "0" leaves the min box empty.
        mScreenPrice.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                mScreenMax.setCursorVisible(false);
                mScreenMin.setCursorVisible(false);
                if (flagPrice){
                    String label = SharePreferceUtils.getString(PRICESELECT);
                    if (!TextUtils.isEmpty(label)&&label.equals("" + clasification.getOptions().get(position).getLabel())) {
                        lable_price = "";
                        mScreenMin.setText("");
                        mScreenMax.setText("");
                        SharePreferceUtils.saveString(PRICESELECT, "");
                        SharePreferceUtils.saveString("PRICECONFIRM", lable_price);
                    } else {
                        SharePreferceUtils.saveString(PRICESELECT, "" + clasification.getOptions().get(position).getLabel());
                        lable_price = "" + clasification.getOptions().get(position).getLabel();
                        mScreenMin.setText(clasification.getOptions().get(position).getMin());
                        mScreenMax.setText(clasification.getOptions().get(position).getMax());
                    }
                }else {
                    String confirm = SharePreferceUtils.getString("PRICECONFIRM");
                    if (!TextUtils.isEmpty(confirm)&&confirm.equals("" + clasification.getOptions().get(position).getLabel())) {
                        lable_price = "";
                        mScreenMin.setText("");
                        mScreenMax.setText("");
                        SharePreferceUtils.saveString(PRICESELECT, "");
                        SharePreferceUtils.saveString("PRICECONFIRM", lable_price);
                        //复位状态
                    } else {
                        SharePreferceUtils.saveString(PRICESELECT, "" + clasification.getOptions().get(position).getLabel());
                        lable_price = "" + clasification.getOptions().get(position).getLabel();
                        mScreenMin.setText(clasification.getOptions().get(position).getMin());
                        mScreenMax.setText(clasification.getOptions().get(position).getMax());
                    }
                }
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Switching to PRICESELECT mode only after the first click means the previously
                // confirmed preset shows until the user picks a new one.
                flagPrice = true;
                if (adapter != null)
                    adapter.notifyDataChanged();
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        /*再次赋初值*/
        if (hostoryListsPrice == null || hostoryListsPrice.size() == 0) {

        } else {
            // Restores the last confirmed min/max into the boxes with the cursor at the end. If
            // several rows exist, the last non-empty value for each box wins.
            for (SearchOptionPriceInfo searchInfo : hostoryListsPrice) {
                if (!TextUtils.isEmpty(searchInfo.getMax())) {
                    mScreenMax.setText(searchInfo.getMax());
                    mScreenMax.setSelection(searchInfo.getMax().length());
                }
                if (!TextUtils.isEmpty(searchInfo.getMin())) {
                    mScreenMin.setText(searchInfo.getMin());
                    mScreenMin.setSelection(searchInfo.getMin().length());
                }

            }
        }

    }


    /**
     * Shared handler for the reset and confirm buttons, told apart by view id.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                // Reset clears both boxes, the chosen categories, the price preset and both
                // preference keys, and deletes the saved rows. The category tags are then rebuilt,
                // and with no saved rows none of them is highlighted.
                case R.id.tv_reset_screen:
                    mScreenMax.setCursorVisible(false);
                    mScreenMin.setCursorVisible(false);
                    mScreenMin.setText("");
                    mScreenMax.setText("");
                    if (listClass != null && listClass.size() != 0) {
                        listClass.clear();
                    }
                    lable_price = "";
                    SharePreferceUtils.saveString(PRICESELECT, "");
                    SharePreferceUtils.saveString("PRICECONFIRM", "");
                    if (adapter != null)
                        adapter.notifyDataChanged();
                    DataSupport.deleteAll(SearchOptionInfo.class);
                    DataSupport.deleteAll(SearchOptionPriceInfo.class);
                    initDateClass(searchGoodsOptionData_category,true);
                    break;
                // Confirm reads the trimmed boxes and swaps them when both parse and max is
                // smaller. For example, min "500" and max "100" are sent as min "100" and max
                // "500". Text that does not parse is sent as typed.
                case R.id.tv_confirm_screen:
                    String minP = mScreenMin.getText().toString().trim();
                    String maxP = mScreenMax.getText().toString().trim();
                    String minpaice = minP;
                    String maxpaice = maxP;
                    if (!TextUtils.isEmpty(minP) && !TextUtils.isEmpty(maxP)) {
                        try {
                            double max = Double.valueOf(maxP);
                            double min = Double.valueOf(minP);
                            if (max < min) {
                                maxpaice = minP;
                                minpaice = maxP;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only when a listener is set, the saved rows are replaced with this
                    // selection: one SearchOptionInfo per chosen category value, plus one
                    // SearchOptionPriceInfo row that is saved even when both prices are empty.
                    if (mySelectOnclickListener != null) {
                        mySelectOnclickListener.onselect(listClass, minpaice, maxpaice);
                        DataSupport.deleteAll(SearchOptionInfo.class);
                        DataSupport.deleteAll(SearchOptionPriceInfo.class);
                        if (listClass != null && listClass.size() != 0) {
                            for (int i = 0; i < listClass.size(); i++) {
                                SearchOptionInfo searchOptionInfo = new SearchOptionInfo();
                                searchOptionInfo.setContent(listClass.get(i));
                                searchOptionInfo.save();
                            }
                        }
                        SearchOptionPriceInfo searchOptionPriceInfo = new SearchOptionPriceInfo();
                        if (!TextUtils.isEmpty(maxpaice)) {
                            searchOptionPriceInfo.setMax(maxpaice);
                        }
                        if (!TextUtils.isEmpty(minpaice)) {
                            searchOptionPriceInfo.setMin(minpaice);
                        }
                        searchOptionPriceInfo.save();
                    }
                    // A chosen preset moves from PRICESELECT to "PRICECONFIRM", so the next dialog
                    // highlights it before any click. This happens whether or not a listener is
                    // set.
                    if (!TextUtils.isEmpty(lable_price)){
                        SharePreferceUtils.saveString("PRICECONFIRM", lable_price);
                        SharePreferceUtils.saveString(PRICESELECT, "");
                    }
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Replaces the listener used by confirm. A null listener means confirm only stores the preset
     * label and closes the dialog.
     */
    public void setOptionSelectOnclickListener(MySelectOnclickListener mySelectOnclickListener) {
        this.mySelectOnclickListener = mySelectOnclickListener;
    }


    /**
     * Callback shape taking the chosen option strings and a min and max price. The confirm handler
     * calls onselect on MySelectOnclickListener with the same three values.
     */
    public interface OptionSelectOnclickListener {
        public void onselect(List<String> optionStringList, String Min, String Max);
    }

}
