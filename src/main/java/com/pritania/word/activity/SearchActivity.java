/*
 * Drives a product, article and user search screen. On start it empties the stored "PRICECONFIRM"
 * string and every saved SearchOptionPriceInfo row, asks the server for hot keywords, and reads
 * past queries from the SearchHostoryInfo table. Both lists are drawn as tappable tag views in
 * flow layouts. A query comes from the keyboard's search key, the search button or a tapped tag;
 * it hides the keyboard, swaps the suggestion scroll view for the result panel, and rebuilds a
 * three-page pager (goods, article, user) that opens on the last chosen tab. Emptying the edit box
 * goes back to the suggestions and reloads both lists, and a "gotoShop" broadcast closes the
 * screen.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.HotSearchDataEntity;
import com.pritania.word.bean.SearchHostoryInfo;
import com.pritania.word.bean.SearchOptionPriceInfo;
import com.pritania.word.fragment.FragmentSearchArticle;
import com.pritania.word.fragment.FragmentSearchGoods;
import com.pritania.word.fragment.FragmentSearchUser;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.NoScrollViewPager;
import com.pritania.word.view.widget.ClearEditText;
import com.pritania.word.view.widget.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

public class SearchActivity extends BaseActivity {
    /**
     * Despite its name, this field holds the tv_search_to view, and a click on it runs
     * ToSearchData through onViewClicked instead of cancelling.
     */
    @BindView(R.id.tv_search_to)
    TextView tv_search_cancel;

    @BindView(R.id.edit_search)
    ClearEditText edit_search;

    //搜索历史记录
    @BindView(R.id.search_history_layout)
    FlowLayout mHistoryLayout;

    //热门搜索
    @BindView(R.id.search_hot_layout)
    FlowLayout mHotSearchlayout;

    //搜索详情
    @BindView(R.id.scroll_search_detail)
    ScrollView scroll_search_detail;

    @BindView(R.id.linear_search_detail)
    LinearLayout linear_search_detail;

    //文章
    @BindView(R.id.tv_article_search)
    TextView tv_article_search;

    /**
     * line1, line2 and line3 underline the goods, article and user tabs in that order, which
     * matches pager positions 0, 1 and 2 in setCheckedTab.
     */
    @BindView(R.id.goods_search_line)
    View line1;

    //商品
    @BindView(R.id.tv_goods_search)
    TextView tv_goods_search;

    @BindView(R.id.article_search_line)
    View line2;

    //用户
    @BindView(R.id.tv_user_search)
    TextView tv_user_search;

    @BindView(R.id.user_search_line)
    View line3;

    //viewpager

    @BindView(R.id.vp_search_content)
    NoScrollViewPager mSearchVp;

    /**
     * Index of the selected result tab, 0 to 2, starting on goods. It outlives each search, so a
     * new query reopens on the tab the user last picked.
     */
    private int mPage = 0;

    /**
     * The inflated root view, kept both as the bind source and for the window token used to hide
     * the keyboard.
     */
    private View parentView;
    private InputMethodManager imm;

    /**
     * The same list instance is handed to every SearchPagerAdapter, and each search clears and
     * refills it.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set to true when an empty search is tried, and set back to false one second later by a task
     * posted on mHandler.
     */
    private boolean flagSearch = false;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window rather than resize it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated by hand with no parent so the same root can be passed to ButterKnife and used
        // for its window token.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_search, null);
        setContentView(parentView);
        setStatusBlack(this);
        ButterKnife.bind(this, parentView);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reset price filter state so each opening of the screen starts with an empty
        // "PRICECONFIRM" value and no SearchOptionPriceInfo rows.
        SharePreferceUtils.saveString("PRICECONFIRM", "");
        DataSupport.deleteAll(SearchOptionPriceInfo.class);
        //设置热门搜索数据
        initHotSearchData();
        //历史搜索数据
        initHostorySearchData();


        // Must run after bind, because it attaches listeners to edit_search.
        initDateListener();

        // Registers the receiver that finishes this screen on "gotoShop"; onDestroy unregisters
        // it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("gotoShop");
        registerReceiver(myReceiver, filter);
    }

    /**
     * Rebuilds the history tags from every SearchHostoryInfo row, walking the list from its last
     * element to its first. For example, rows [a, b, c] show as c, b, a. Rows with empty content
     * get no tag.
     */
    private void initHostorySearchData() {
        List<SearchHostoryInfo> hostoryInfoList = DataSupport.findAll(SearchHostoryInfo.class);
        if (hostoryInfoList != null) {
            // Clear first, because this runs again after a history clear and whenever the box is
            // emptied; otherwise tags would be duplicated.
            mHistoryLayout.removeAllViews();
            for (int i = 0; i < hostoryInfoList.size(); i++) {
                // Inflated against the layout for its layout params but not attached; it is added
                // only when the content is non-empty.
                TextView mTvTags = (TextView) LayoutInflater.from(this).inflate(R.layout.tagview, mHistoryLayout, false);
                final String mHostoryContent = hostoryInfoList.get(hostoryInfoList.size() - i - 1).getContent();
                if (!TextUtils.isEmpty(mHostoryContent)) {
                    mTvTags.setText(mHostoryContent);
                    mHistoryLayout.addView(mTvTags);
                    mTvTags.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // setText fires the TextWatcher, but the text is non-empty, so the
                            // watcher leaves the view alone. The query then goes straight to
                            // initDateCommunity without passing through ToSearchData, so no
                            // history row is written.
                            edit_search.setText(mHostoryContent);
                            initDateCommunity(mHostoryContent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Asynchronous: the tags are drawn later in HotSearchCallBack. It runs on create and each time
     * the box is emptied, so the hot list is fetched again every time.
     */
    private void initHotSearchData() {
        PritaNiaManager.getInstance(null).getHotSearch(new HotSearchCallBack());
    }

    private void initDateListener() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ToSearchData();
                    // Returning true consumes the search action; any other editor action returns
                    // false and keeps its default handling.
                    return true;
                } else {
                    return false;
                }
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            // Holds the text captured in onTextChanged, which afterTextChanged reads for the same
            // edit.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty box does anything here: it shows suggestions, hides results and
                // reloads both lists. Typing non-empty text never starts a search.
                int len = temp.length();
                if (len <= 0) {
                    scroll_search_detail.setVisibility(View.VISIBLE);
                    linear_search_detail.setVisibility(View.GONE);
                    //设置热门搜索数据
                    initHotSearchData();
                    //历史搜索数据
                    initHostorySearchData();
                }

            }
        });
    }

    //加载搜索详情
    private void initDateCommunity(String content) {

        // Moves the cursor to the end, since tag taps set the text programmatically.
        edit_search.setSelection(edit_search.getText().length());
        scroll_search_detail.setVisibility(View.GONE);
        linear_search_detail.setVisibility(View.VISIBLE);

        imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
        // Stored under the same "searchText" key that is also put into the goods fragment's
        // arguments below.
        SharePreferceUtils.saveString("searchText", content);
        //搜索结果
        FragmentSearchGoods fragmentSearchGoods = new FragmentSearchGoods();
        Bundle bundle = new Bundle();
        bundle.putString("searchText", content);
        fragmentSearchGoods.setArguments(bundle);
        // Refilled in order goods, article, user, so list positions match the indices that
        // setCheckedTab and mPage use.
        fragments.clear();
        fragments.add(fragmentSearchGoods);
        fragments.add(new FragmentSearchArticle());
        fragments.add(new FragmentSearchUser());

        // With three pages, a limit of 3 keeps all of them created while switching tabs.
        mSearchVp.setOffscreenPageLimit(3);
        // A fresh adapter is built per search over the shared, just-refilled list.
        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), fragments);
        mSearchVp.setAdapter(pagerAdapter);

        // Reapplies the remembered tab. For example, after the user picks the user tab (mPage 2),
        // the next query opens on users.
        setCheckedTab(mPage);

    }

    /**
     * Switches the pager without animation, colours the chosen label color_01A48F and the others
     * color_929292, and shows only the matching underline. A position outside 0 to 2 changes the
     * page only.
     */
    private void setCheckedTab(int position) {
        mSearchVp.setCurrentItem(position, false);
        if (position == 0) {
        /*
        * 商品
        */
            tv_goods_search.setTextColor(getResources().getColor(R.color.color_01A48F));

            tv_article_search.setTextColor(getResources().getColor(R.color.color_929292));

            tv_user_search.setTextColor(getResources().getColor(R.color.color_929292));

            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);

        } else if (position == 1) {
        /*
        * 文章
         */
            tv_goods_search.setTextColor(getResources().getColor(R.color.color_929292));

            tv_article_search.setTextColor(getResources().getColor(R.color.color_01A48F));

            tv_user_search.setTextColor(getResources().getColor(R.color.color_929292));

            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
        /*
        * 用户
         */
            tv_article_search.setTextColor(getResources().getColor(R.color.color_929292));

            tv_goods_search.setTextColor(getResources().getColor(R.color.color_929292));

            tv_user_search.setTextColor(getResources().getColor(R.color.color_01A48F));

            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Receives clicks from the debounced listeners that SearchActivity_ViewBinding attaches to
     * these six ids.
     */
    @OnClick({R.id.search_back, R.id.tv_search_to, R.id.clear_history, R.id.layout_article_search, R.id.layout_goods_search, R.id.layout_user_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.search_back:
                finish();
                break;
            //确认搜索按钮
            case R.id.tv_search_to:
                ToSearchData();
                break;
            //清空历史记录
            case R.id.clear_history:
                // Deletes every history row, then redraws the layout, which ends up empty.
                DataSupport.deleteAll(SearchHostoryInfo.class);
                //历史搜索数据
                initHostorySearchData();
                break;
            //文章搜索结果
            case R.id.layout_article_search:
                // The tab cases store the position in mPage so later searches reuse it, then
                // update the pager and tab styling.
                mPage = 1;
                setCheckedTab(1);
                break;
            //商品搜索结果
            case R.id.layout_goods_search:
                mPage = 0;
                setCheckedTab(0);
                break;
            //用户搜索结果
            case R.id.layout_user_search:
                mPage = 2;
                setCheckedTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Trims the box text and, if anything is left, saves it to history unless an identical row
     * exists, then shows the results. For example, with history ["shoes"], the input " shoes "
     * trims to a match and adds nothing, while "Shoes" differs in case and is saved.
     */
    private void ToSearchData() {
        String content = edit_search.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            List<SearchHostoryInfo> hostoryLists = DataSupport.findAll(SearchHostoryInfo.class);
            // The else branch covers a null or empty table, where the query is saved without a
            // duplicate check.
            if (hostoryLists != null && hostoryLists.size() != 0) {
                boolean flagHistory = false;
                // The scan does not stop at a match; only whether any row matched matters.
                for (SearchHostoryInfo searchInfo : hostoryLists) {
                    if (content.equals(searchInfo.getContent())) {
                        flagHistory = true;
                    }
                }
                if (!flagHistory) {
                    SearchHostoryInfo hostoryInfo = new SearchHostoryInfo();
                    hostoryInfo.setContent(content);
                    hostoryInfo.save();
                }
            } else {
                SearchHostoryInfo hostory = new SearchHostoryInfo();
                hostory.setContent(content);
                hostory.save();
            }

            LogUtils.e("test", "点击了搜索按钮" + content);
            initDateCommunity(content);
        } else {
            // An empty query shows a toast, raises flagSearch and posts its reset 1000 ms later.
            if (!flagSearch) {
                flagSearch = true;

            }
            ToastUtil.showMessage(this, "搜索内容不能为空");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flagSearch = false;
                }
            }, 1000);
        }

    }

    //搜索界面fragment适配器


    public class SearchPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list reference as the activity's fragments field; it is not copied.
         */
        private List<Fragment> fragmentList;

        public SearchPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position at or past the list size.
            return (getCount() > position) ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            // Reports zero pages when no list was supplied.
            return (fragmentList == null) ? 0 : fragmentList.size();
        }
    }

    //热门搜索回调
    private class HotSearchCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response热门搜索数据错误的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response热门搜索数据成功的回调>>" + response);
            try {

                Gson gson = new GsonBuilder().create();
                // Tags are rebuilt only when the code is 200 and data is non-empty; otherwise the
                // previously drawn hot tags stay.
                HotSearchDataEntity searchDataEntity = gson.fromJson(response, new TypeToken<HotSearchDataEntity>() {
                }.getType());
                if (searchDataEntity.getCode() == 200) {
                    List<HotSearchDataEntity.HotSearchInfo> searchInfos = searchDataEntity.getData();
                    if (searchInfos != null && searchInfos.size() != 0) {
                        mHotSearchlayout.removeAllViews();
                        for (int i = 0; i < searchInfos.size(); i++) {
                            // Uses SearchActivity.this because this is the callback, not a
                            // Context.
                            TextView mTvTags = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tagview, mHotSearchlayout, false);
                            final String mhotContent = searchInfos.get(i).getKeyword();
                            if (!TextUtils.isEmpty(mhotContent)) {
                                mTvTags.setText(mhotContent);
                                mHotSearchlayout.addView(mTvTags);

                                mTvTags.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same behaviour as a history tag: it searches directly
                                        // without writing a history row.
                                        edit_search.setText(mhotContent);
                                        initDateCommunity(mhotContent);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and resume here are paired with the page end and pause in onPause.
        MobclickAgent.onPageStart("搜索页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(myReceiver);
    }

    /**
     * Assigned at construction, so it already exists when onCreate registers it. Any matching
     * intent simply finishes the activity.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
