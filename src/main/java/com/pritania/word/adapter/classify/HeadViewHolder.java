/*
 * Wraps the caller-supplied header view so ClassifyChildAdapter can show it at adapter position 0.
 */
package com.pritania.word.adapter.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 头部的ViewHolder
 */
class HeadViewHolder extends RecyclerView.ViewHolder {
    public HeadViewHolder(View itemView) {
        super(itemView);
    }
    TextView tv;
}
