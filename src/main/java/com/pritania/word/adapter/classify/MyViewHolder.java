/*
 * Holds the image, the text and the enclosing RelativeLayout of one list cell; the constructor
 * fills them through ButterKnife and MyViewHolder_ViewBinding.
 */
package com.pritania.word.adapter.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;

class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycle_image)
    ImageView recycle_image;
    @BindView(R.id.recycle_tv)
    TextView tv;

    @BindView(R.id.relate_item)
    RelativeLayout relativeLayout;

    public MyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
