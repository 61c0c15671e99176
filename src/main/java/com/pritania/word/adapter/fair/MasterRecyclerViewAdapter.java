/*
 * Lays out a goods list in a RecyclerView as one header banner, then one row per goods entry, then
 * a footer. Position 0 is always the header and the last position always the footer, so entry i
 * sits at position i + 1. setData supplies both the list and a type string, and the type picks the
 * banner drawable. setNomore switches the footer between a loading spinner and an end-of-list
 * message. Screen width is read once in the constructor and sizes both the banner height and the
 * square item images.
 */
package com.pritania.word.adapter.fair;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;

import java.util.List;

public class MasterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0; //头布局
    private static final int TYPE_ITEM = 1;    //常规布局
    private static final int TYPE_FOOTER = 2;  //脚布局

    private Context mContext;
    private List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> mList;
    /**
     * Starts true, so the footer shows the end state until setNomore(false) is called.
     */
    private boolean mNoMore = true;
    private int screenWidth;
    /**
     * Side length of each item image, e.g. a 1080 px wide screen gives (1080 - 40) / 2 = 520.
     */
    private int width2;
    /**
     * Only "0" to "3" load a banner image, and null or empty loads none.
     */
    private String type;

    public MasterRecyclerViewAdapter(Context context, List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> list) {
        mContext = context;
        mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(context);
        // Computed once here, so a later change in window width is not picked up.
        width2 = (screenWidth - 40) / 2;

    }

    /**
     * Replaces both the list and the banner type and rebinds every row, header and footer
     * included.
     */
    public void setData(List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> parkingSelectList, String type) {
        mList = parkingSelectList;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the footer changes only when it is next bound, such as after setData.
     */
    public void setNomore(boolean noMore) {
        mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than head or item falls through to the footer layout.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_master_header, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_shops, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            ViewGroup.LayoutParams mParaLayout = ((HeadViewHolder) holder).rlayout_master_image.getLayoutParams();
            // Banner height keeps a 497:1242 ratio to screen width, e.g. 1080 * 497 / 1242 =
            // 432.17, which is cut to 432.
            int imageHeight = (int) (screenWidth * 497.0 / 1242.0);
            mParaLayout.height = imageHeight;
            ((HeadViewHolder) holder).rlayout_master_image.setLayoutParams(mParaLayout);

            ViewGroup.LayoutParams mParamImage = ((HeadViewHolder) holder).iv_master_image.getLayoutParams();
            mParamImage.height = imageHeight;
            ((HeadViewHolder) holder).iv_master_image.setLayoutParams(mParamImage);
            // With no matching type, the banner is resized but no image is loaded into it.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("0")) {
                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.fair_mingjia).error(R.mipmap.fair_mingjia)
                            .override(screenWidth, imageHeight).centerCrop().into(((HeadViewHolder) holder).iv_master_image);
                } else if (type.equals("1")) {
                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.fair_gongzuoshi).error(R.mipmap.fair_gongzuoshi)
                            .override(screenWidth, imageHeight).centerCrop().into(((HeadViewHolder) holder).iv_master_image);
                } else if (type.equals("2")) {
                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.fair_oldtea).error(R.mipmap.fair_oldtea)
                            .override(screenWidth, imageHeight).centerCrop().into(((HeadViewHolder) holder).iv_master_image);
                } else if (type.equals("3")) {
                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.fair_pingpai).error(R.mipmap.fair_pingpai)
                            .override(screenWidth, imageHeight).centerCrop().into(((HeadViewHolder) holder).iv_master_image);
                }

            }

        } else if (holder instanceof ItemViewHolder) {
            // Subtracts one because the header occupies position 0, so position 1 shows the first
            // entry.
            final MyGoodsEntity.MyGoodsData.MyGoodsInfo forumImageInfo = mList.get(position - 1);
            if (forumImageInfo != null) {
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mList.size() != 0) {
                    // Margins alternate by adapter position: the first entry at position 1 is odd
                    // and gets 24,20,0,0, and the second at position 2 gets 16,20,24,0.
                    if ((position % 2) == 0) {
                        lp.setMargins(16, 20, 24, 0);
                    } else {
                        lp.setMargins(24, 20, 0, 0);
                    }
                }
                ((ItemViewHolder) holder).layout_item_shops_name.setLayoutParams(lp);

                ((ItemViewHolder) holder).item_shops_content.setText(forumImageInfo.getGname());
                // With an empty price the text is cleared, so a recycled view does not keep its
                // earlier text.
                if (!TextUtils.isEmpty(forumImageInfo.getGprice())) {
                    ((ItemViewHolder) holder).item_shops_price.setText("¥" + forumImageInfo.getGprice());
                } else {
                    ((ItemViewHolder) holder).item_shops_price.setText("");
                }

                // Width and height are both set to width2, so the image is square whatever the
                // layout file declares.
                ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).item_shops_image.getLayoutParams();
                mParamImage.width = width2;
                mParamImage.height = width2;
                ((ItemViewHolder) holder).item_shops_image.setLayoutParams(mParamImage);
                // The load size matches the view size set just above.
                ImageUtils.initLoadingXiaoShow(mContext, forumImageInfo.getGimg(), width2, width2, ((ItemViewHolder) holder).item_shops_image);

                ((ItemViewHolder) holder).layout_item_shops_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("key_url", forumImageInfo.getGoods_id() + "");
                        mContext.startActivity(intent);
                    }
                });
            }

        } else if (holder instanceof FootViewHolder) {
            // In the end state the spinner is hidden, and the end text appears only when more than
            // four entries are loaded, so a list of three shows an empty footer.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList != null && mList.size() > 4) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);

                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds the header and footer, so five entries give 7 positions and a null or empty list
        // gives 2.
        return mList != null && mList.size() != 0 ? mList.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so with an empty list position 1 is the footer and
        // position 0 the header.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated
     * HeadViewHolder binding.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlayout_master_image)
        RelativeLayout rlayout_master_image;
        @BindView(R.id.iv_master_image)
        ImageView iv_master_image;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The generated binding sets all four fields when ButterKnife.bind runs in the constructor,
     * and onBindViewHolder relies on them being non-null.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_shops_name)
        LinearLayout layout_item_shops_name;
        @BindView(R.id.item_shops_image)
        ImageView item_shops_image;
        @BindView(R.id.item_shops_content)
        TextView item_shops_content;
        @BindView(R.id.item_shops_price)
        TextView item_shops_price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the load text and progress bar that onBindViewHolder toggles according to mNoMore.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
