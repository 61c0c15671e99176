/*
 * Feeds a RecyclerView of presale goods, showing one row per list entry followed by a footer row.
 * When the list is null or empty, it shows a placeholder row and the footer instead. getItemCount
 * and getItemViewType derive the rows from the list, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the entry, the cached screen width and the no-more
 * flag. Callers replace data through setData and switch the footer between loading and finished
 * through setNomore.
 */
package com.pritania.word.adapter.crowd;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

import com.pritania.word.R;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.bean.GoodsPromotionEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.StaticCountDownView;

import java.util.List;

public class PreshellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The type codes are 0, 1 and 2, and getItemCount reuses them as counts: TYPE_FOOTER is the
     * two rows of the empty state and TYPE_ITEM is the one footer added after the items.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = TYPE_EMPTY + 1;
    private static final int TYPE_FOOTER = TYPE_ITEM + 1;
    private Context mContext;
    /**
     * Starts true, so until setNomore(false) is called the footer shows no progress bar.
     */
    private boolean mNoMore = true;
    private List<GoodsPromotionEntity.PromotionData.PromotionInfo> mList;
    private int screenWidth;//屏幕宽度

    /**
     * The screen width is read once here, and every row's image height is scaled from it.
     */
    public PreshellAdapter(Context pContext, List<GoodsPromotionEntity.PromotionData.PromotionInfo> pList) {
        this.mContext = pContext;
        this.mList = pList;
        // 获得屏幕宽度
        screenWidth = UIManagerUtils.getWindowWidth(pContext);
    }

    // 设置数据
    public void setData(List<GoodsPromotionEntity.PromotionData.PromotionInfo> pList) {
        this.mList = pList;
        // Redraws every row, since a new list can change the row count and whether the placeholder
        // or item rows are used.
        notifyDataSetChanged();
    }

    //设置没有更多的数据了
    public void setNomore(boolean noMore) {
        // Only stores the flag; the footer reflects it the next time it is bound, so an immediate
        // change needs a notify call by the caller.
        this.mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than empty or item, which in practice is TYPE_FOOTER, gets the footer
        // layout.
        if (viewType == TYPE_EMPTY) {//空数据载入
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_presell, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {//空数据展位图
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_blank_wushuju);//请更换合适的图标
                ((EmptyViewHolder) holder).mClickShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClickShow.setText("抱歉，暂时还没有预售的商品！");//这里填写合适的文字
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // The position equals the list index because item rows start at 0 and the footer
            // follows the last one.
            final GoodsPromotionEntity.PromotionData.PromotionInfo presellInfo = mList.get(position);
            // A non-empty promotion label is wrapped in 【】 and put before the name; getPromotion()
            // is dereferenced without a null check throughout.
            String crowdType = TextUtils.isEmpty(presellInfo.getPromotion().getPromotion_label()) ? "" : "【" + presellInfo.getPromotion().getPromotion_label() + "】";
            if (!TextUtils.isEmpty(presellInfo.getGname())) {
                ((ItemViewHolder) holder).crowd_fund_content.setText(crowdType + presellInfo.getGname());
            } else {
                ((ItemViewHolder) holder).crowd_fund_content.setText("");
            }
            if (!TextUtils.isEmpty(presellInfo.getPromotion().getEndtime_second())) {
                // The remaining seconds must be a decimal integer string, or parseInt throws. The
                // same count is shown as text through formTime and handed to the countdown view,
                // while an empty value sets the countdown to 0.
                int time = Integer.parseInt(presellInfo.getPromotion().getEndtime_second());
                ((ItemViewHolder) holder).crowd_fund_time.setText(formTime(time));
                ((ItemViewHolder) holder).presell_time.setListtime(time);
                ((ItemViewHolder) holder).presell_time.setTextviewtxtcolor("#ffffff");
                ((ItemViewHolder) holder).presell_time.setTextviewpadding(5, 5, 5, 5);
                ((ItemViewHolder) holder).presell_time.setTextViewDrawable(mContext.getResources().getDrawable(R.drawable.round_group_333_3dp));
            } else {
                ((ItemViewHolder) holder).crowd_fund_time.setText("");
                ((ItemViewHolder) holder).presell_time.setListtime(0);
            }
            if (!TextUtils.isEmpty(presellInfo.getPromotion().getPromotion_price())) {
                ((ItemViewHolder) holder).presell_price.setText(Html.fromHtml("￥<font><big><big>" + presellInfo.getPromotion().getPromotion_price() + "</big></big></font>"));
            } else {
                ((ItemViewHolder) holder).presell_price.setText("");
            }
            ViewGroup.LayoutParams mParamImage = ((ItemViewHolder) holder).releate_crowd_fund.getLayoutParams();
            // Keeps the image area at 356/678 of the screen width; a 1080 px width gives
            // 1080*356/678 = 567.08, truncated to 567. The params object is changed in place, and
            // the same size goes to the image loader.
            int imageHeight = (int) ((screenWidth * 356.0) / 678.0);
            mParamImage.height = imageHeight;
            ImageUtils.initLoadingZhongShow(mContext, presellInfo.getPromotion().getImgurl(), screenWidth, imageHeight, ((ItemViewHolder) holder).crowd_fund_image);//商品图片
            ((ItemViewHolder) holder).linear_crowd_fund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // presellInfo is final and captured, so a tap opens the entry bound here,
                    // passing its goods id as a string under key_url.
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("key_url", presellInfo.getGoods_id() + "");
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            // With nothing more to load, the spinner is hidden, and the end text appears only for
            // more than four entries, so short lists end without a message.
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

    /**
     * Turns a second count into Chinese duration text and drops zero parts. For example, 45 gives
     * 45秒; 3725 splits into 5 s and 62 min, then into 1 h 2 min, giving 1小时2分5秒; and 86400 leaves
     * only 1天.
     */
    private String formTime(int time) {
        String strTime = "";
        if (time < 60) {//小于一分钟
            strTime = time + "秒";
        } else {//一分钟以上
            int second = 0, min = 0, hour = 0, day = 0;
            if (time < 60) {
                second = time;
            } else {
                second = time % 60;
                min = time / 60;
                if (min >= 60) {
                    hour = min / 60;
                    min = min % 60;
                }
                if (hour >= 24) {
                    day = hour / 24;
                    hour = hour % 24;
                }

            }
            // Parts are prepended from smallest to largest, so the text reads largest unit first.
            if (second > 0) {
                strTime = second + "秒";
            }
            if (min > 0) {
                strTime = min + "分" + strTime;
            }
            if (hour > 0) {
                strTime = hour + "小时" + strTime;
            }
            if (day > 0) {
                strTime = day + "天" + strTime;
            }
        }
        return strTime;
    }

    @Override
    public int getItemCount() {
        // An empty list gives 2 rows (placeholder and footer); otherwise the count is size + 1, so
        // 3 entries give 4 rows.
        return (mList == null || mList.size() == 0) ? TYPE_FOOTER : mList.size() + TYPE_ITEM;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 entries, positions 0–2 are items and 3 is
        // the footer; with none, 0 is the placeholder and 1 the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return (mList == null || mList.size() == 0) ? TYPE_EMPTY : TYPE_ITEM;
        }
    }

    //空数据加载更多
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_click_show)
        TextView mClickShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;

        public EmptyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view, so the holder's widgets are usable only after
            // this line.
            ButterKnife.bind(this, view);
        }
    }


    //items视图
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.crowd_fund_image)
        XCRoundRectImageView crowd_fund_image;
        @BindView(R.id.tv_crowd_ing)
        TextView tv_crowd_ing;
        @BindView(R.id.crowd_fund_content)
        TextView crowd_fund_content;
        @BindView(R.id.crowd_fund_time)
        TextView crowd_fund_time;
        @BindView(R.id.presell_price)
        TextView presell_price;
        @BindView(R.id.linear_crowd_fund)
        LinearLayout linear_crowd_fund;
        @BindView(R.id.releate_crowd_fund)
        RelativeLayout releate_crowd_fund;
        @BindView(R.id.presell_time)
        StaticCountDownView presell_time;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //脚部加载更多
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
