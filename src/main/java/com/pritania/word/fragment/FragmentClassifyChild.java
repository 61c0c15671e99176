/*
 * Shows one category's children as a grid below a header holding the category's image and name.
 * All data comes from the Bundle that FragmentClassify builds. Type "3" lays the grid out in 2
 * columns and switches the adapter to that mode, and other types use 3 columns. The header always
 * spans a full row. As in the parent fragment, the root view is cached and detached before reuse.
 */
package com.pritania.word.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.adapter.classify.ClassifyChildAdapter;
import com.pritania.word.bean.ClassifyEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.view.viewlayout.WrapGirdLayoutManager;

import java.util.List;

public class FragmentClassifyChild extends BaseFragment {
    @BindView(R.id.classify_child_recyclerview)
    RecyclerView classify_child_recyclerview;

    private View rootView;
    /**
     * Copied from the arguments each time onCreateView runs.
     */
    private String type, Ismj, category_id;
    private List<ClassifyEntity.Classify.ClassifyChild> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classifychild, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        // Arguments must have been set before the view is created; getArguments returns null
        // otherwise, and the reads below would throw.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        category_id = bundle.getString("category_id");
        Ismj = bundle.getString("Ismj");
        list = (List<ClassifyEntity.Classify.ClassifyChild>) bundle.getSerializable("bean");
        // With no "bean" entry, no adapter or layout manager is set and the page stays empty.
        if (list != null) {
            initView();
        }
        return rootView;
    }

    private void initView() {
        Bundle bundle = getArguments();
        ClassifyChildAdapter classifyChildAdapter = new ClassifyChildAdapter(getContext(), list);
        View view = getLayoutInflater().inflate(R.layout.classifychild_recycleview_itemhead, null);
        ImageView head_image = (ImageView) view.findViewById(R.id.head_image);
        // When big_img is empty, the header image is left as the layout defines it.
        if (!TextUtils.isEmpty(bundle.getString("big_img"))) {
            ImageUtils.initLoadingHomeBanner(getContext(), bundle.getString("big_img"), head_image);
        }

        if (category_id.equals("2")) {

        } else if (category_id.equals("3")) {

        } else if (category_id.equals("5")) {

        } else if (category_id.equals("8")) {

        } else if (category_id.equals("9")) {


        }
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(bundle.getString("name"));
        // The header is registered before the adapter is attached to the RecyclerView.
        classifyChildAdapter.setHeaderView(view);
        classifyChildAdapter.setType(type);
        classify_child_recyclerview.setAdapter(classifyChildAdapter);


        // type is never null here because the parent stores it as "" + value. For example, with
        // type "3", position 0 (the header) takes both spans and each child takes one, giving two
        // children per row; otherwise three fit per row.
        if (type.equals("3")) {//名家雅集，变为2个条目的计算方式
            classifyChildAdapter.setIsMingJia(true);
            final WrapGirdLayoutManager gridLayoutManager = new WrapGirdLayoutManager(getContext(), 2);
            classify_child_recyclerview.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {//头部占满一行
                        return gridLayoutManager.getSpanCount();
                    } else {//其他的占1个
                        return 1;
                    }

                }
            });

        } else {
            final WrapGirdLayoutManager gridLayoutManager = new WrapGirdLayoutManager(getContext(), 3);
            classify_child_recyclerview.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {//头部占满一行
                        return gridLayoutManager.getSpanCount();
                    } else {//其他的占1个
                        return 1;
                    }

                }
            });
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Refreshes type from the same arguments onCreateView reads.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        if (!TextUtils.isEmpty(type)) {
        }
    }

}
