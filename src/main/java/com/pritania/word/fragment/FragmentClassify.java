/*
 * Shows a vertical tab strip beside a vertical pager, with one page per category fetched from the
 * server. onCreateView requests the category list only while no pages exist. ClassifyListCallBack
 * parses the JSON with Gson and fills list and titleList, and initview then builds one
 * FragmentClassifyChild per title, adds the matching tabs and keeps tab and page selection in
 * step. The root view and the page list persist across onCreateView calls, so a returning view is
 * reused rather than rebuilt. The header buttons open search, messages or TwoCodeActivity, sending
 * users without a token to LoginActivity, and onResume updates the message badge from a stored
 * flag.
 */
package com.pritania.word.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.BaseActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyMessageActivity;
import com.pritania.word.activity.SearchActivity;
import com.pritania.word.activity.TwoCodeActivity;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.ClassifyEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.widget.VerticalTabLayout;
import com.pritania.word.view.widget.classifyTablayout.VerticalViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentClassify extends BaseFragment {
    @BindView(R.id.tab_layout)
    VerticalTabLayout tablayout;
    @BindView(R.id.verticalviewpager)
    VerticalViewPager verticalViewPager;
    @BindView(R.id.view_home_message)
    View view_home_message;
    /**
     * Inflated once and kept for the fragment's life, so later onCreateView calls return the same
     * view and its tabs.
     */
    private View rootView;
    /**
     * Filled only by initview; while it stays empty, the next onCreateView asks the server again.
     * The adapter holds this same list object.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Category names in response order, so index i matches list index i, tab i and page i. Every
     * page also receives this list as its "list" argument.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Categories from the last parsed response; null until a response has been parsed.
     */
    private List<ClassifyEntity.Classify> list;
    private ClassifyFragmentPagerAdapter classifyFragmentPagerAdapter;
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classfy, null);
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned to be attached again.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        // Categories are requested only while no pages have been built yet. The tabs and pages
        // are built in the response callback.
        if (fragmentList.isEmpty()) {
            initData();
        }
        return rootView;
    }

    private void initData() {
        // The call returns at once; tabs and pages appear only when ClassifyListCallBack gets a
        // response.
        PritaNiaManager.getInstance(getContext()).CategoryLists(new ClassifyListCallBack());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initview() {
        // The loop bound comes from titleList, and list.get(i) relies on list holding at least as
        // many entries, in the same order.
        int size = titleList.size();
        for (int i = 0; i < size; i++) {
            FragmentClassifyChild fragment = new FragmentClassifyChild();
            Bundle data = new Bundle();
            // Concatenating with "" turns each value into text, so a null field arrives as the
            // text "null". big_img is handled separately so that a missing image is stored as an
            // empty string instead.
            data.putString("category_id", "" + list.get(i).getCategory_id());
            if (!TextUtils.isEmpty(list.get(i).getBg_img())) {
                data.putString("big_img", "" + list.get(i).getBg_img());
            } else {
                data.putString("big_img", "");
            }

            data.putString("type", "" + list.get(i).getType());
            data.putString("name", "" + list.get(i).getCategory_name());
            // The page's index as text, for example "2" for the third category.
            data.putString("Ismj", "" + i);
            // The cast throws at runtime if the child list is not Serializable, and the callback's
            // catch then logs it.
            data.putSerializable("bean", (Serializable) list.get(i).getChild());
            // The cast works because titleList is always the ArrayList created in its initializer.
            data.putStringArrayList("list", (ArrayList<String>) titleList);
            fragment.setArguments(data);
            fragmentList.add(fragment);
        }

        // Tabs are added in the same order as the pages, so tab position and page position are the
        // same number.
        for (int i = 0; i < size; i++) {
            tablayout.addTab(tablayout.newTab().setText(titleList.get(i)));
        }
        tablayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedAdapter() {
            @Override
            public void onTabSelected(VerticalTabLayout.Tab tab, int position) {
                // false jumps straight to the page without a scroll animation.
                verticalViewPager.setCurrentItem(position, false);

            }
        });
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab highlight to match, the reverse of the tab
                // listener above.
                tablayout.setSelectedTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter shares fragmentList and titleList by reference rather than copying them.
        classifyFragmentPagerAdapter = new ClassifyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        verticalViewPager.setAdapter(classifyFragmentPagerAdapter);
        //默认滑动第一个
        tablayout.setSelectedTab(0);
    }

    @OnClick({R.id.home_search, R.id.relative_message, R.id.releate_two_code})
    public void onClick(View view) {
        // Read once per click; an empty or missing token is treated as logged out.
        String token = SharePreferceUtils.getString("token");
        switch (view.getId()) {
            case R.id.home_search:
                PritaNiaManager.getInstance(null).logClickCount("1", "2", "", "");//点击事件统计
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.relative_message:
                if (!TextUtils.isEmpty(token)) {
                    Intent intent2 = new Intent(getActivity(), MyMessageActivity.class);
                    getActivity().startActivity(intent2);
                } else {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent1);
                }
                break;
            case R.id.releate_two_code:
                // Four permissions are requested, but only CAMERA and WRITE_EXTERNAL_STORAGE are
                // checked before the scanner opens.
                String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
                // When CAMERA and WRITE_EXTERNAL_STORAGE are already granted, PermisionListenr
                // ignores the result and the checks below decide. Otherwise the scanner opens once
                // the user grants the request.
                final boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || BaseActivity.isGranted(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                IPermission listener = granted ? new PermisionListenr() : new IPermission() {
                    @Override
                    public void onGranted() {
                        // Reads the token again when the grant arrives rather than using the value
                        // captured at click time.
                        Class<?> target = TextUtils.isEmpty(SharePreferceUtils.getString("token")) ? LoginActivity.class : TwoCodeActivity.class;
                        getActivity().startActivity(new Intent(getActivity(), target));
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        // Only CAMERA and WRITE_EXTERNAL_STORAGE are needed to open the scanner.
                        if (BaseActivity.isGranted(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            onGranted();
                        }
                    }
                };
                BaseActivity.requestRunTimePermission(permission, listener);
                // Without a current grant, navigation is left to the listener's onGranted, so the
                // checks below are skipped.
                if (!granted) {
                    break;
                }
                // On API 23 and later, camera is checked first and then storage, and a missing one
                // shows a toast naming it. Below 23, permissions are granted at install, so only
                // the token decides the target.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            if (!TextUtils.isEmpty(token)) {
                                Intent intent3 = new Intent(getActivity(), TwoCodeActivity.class);
                                getActivity().startActivity(intent3);
                            } else {
                                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent1);
                            }
                        } else {
                            ToastUtil.showMessage(getActivity(), "存储权限被禁止，请前往系统设置->应用管理->示例应用下权限管理开启存储权限");
                        }
                    } else {
                        ToastUtil.showMessage(getActivity(), "相机权限被禁止，请前往系统设置->应用管理->示例应用下权限管理开启相机权限");
                    }
                } else {
                    if (!TextUtils.isEmpty(token)) {
                        Intent intent3 = new Intent(getActivity(), TwoCodeActivity.class);
                        getActivity().startActivity(intent3);
                    } else {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent1);
                    }

                }

                break;
        }
    }

    /**
     * After 300 ms on the main-thread handler, the badge is shown unless "messageShow" is missing,
     * empty or "0". For example, "3" makes it visible and "0" hides it.
     */
    private void initDateMessage() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String messageShow = SharePreferceUtils.getString("messageShow");
                if (!TextUtils.isEmpty(messageShow) && !"0".equals(messageShow)) {
                    view_home_message.setVisibility(View.VISIBLE);
                } else {
                    view_home_message.setVisibility(View.GONE);
                }
            }
        }, 300);

    }

    @Override
    public void onResume() {
        super.onResume();
        initDateMessage();
    }

    /**
     * Does nothing, because it is used only when both needed permissions are already granted and
     * the click handler navigates itself.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied(List<String> deniedPermission) {
        }
    }

    /**
     * Parses the category list and builds the tabs and pages. Any exception during parsing or
     * building is logged, and the screen is left without tabs.
     */
    private class ClassifyListCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response分类数据失败的回调>>" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response分类数据成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                ClassifyEntity classifyEntity = gson.fromJson(response, new TypeToken<ClassifyEntity>() {
                }.getType());
                // getData may be null or empty; titleList is then left unchanged, and initview
                // still runs with whatever titles it holds.
                list = classifyEntity.getData();
                if (list != null && list.size() > 0) {
                    titleList.clear();
                    for (int m = 0; m < list.size(); m++) {
                        titleList.add(list.get(m).getCategory_name());
                    }
                }
                initview();
            } catch (Exception e) {
                LogUtils.e("test", "response分类数据解析失败>>" + e);
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child fragment manager and calls getItem
     * only for positions it has not yet added.
     */
    public class ClassifyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public ClassifyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {

            // Returns null for any position at or beyond the count.
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            // Follows the shared list, so pages added to fragmentList are counted here; a null
            // list counts as 0.
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
