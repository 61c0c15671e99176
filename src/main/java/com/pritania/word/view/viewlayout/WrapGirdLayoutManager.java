package com.pritania.word.view.viewlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager that survives RecyclerView's "Inconsistency detected" error, which a list
 * throws when its data changes between a notify call and the next layout: the layout pass is
 * logged and skipped instead of crashing.
 */
public class WrapGirdLayoutManager extends GridLayoutManager {

    public WrapGirdLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapGirdLayoutManager", "layout skipped", e);
        }
    }
}
