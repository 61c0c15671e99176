/*
 * Shows system notices in a RecyclerView, followed by one footer row, or by an empty-state row
 * when there are none. getItemCount and getItemViewType derive the rows from the current list.
 * onCreateViewHolder inflates one of three layouts by type, and onBindViewHolder fills each holder
 * from the entry at its position. The owner changes the shared list and the more-to-load flag
 * through setData and setNomore. Tapping a notice opens a screen chosen by its target type and id.
 */
package com.pritania.word.adapter.me;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.AuctionDetailActivity;
import com.pritania.word.activity.ClassificationActivity;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LimitedSaleActivity;
import com.pritania.word.activity.PresellActivity;
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.TryDrinkActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.bean.SysMessageEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

/**
 * 系统通知 adapter
 */

public class MyNoticeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and to start the screens that notice taps open.
     */
    private Context mContext;
    /**
     * May be null or empty; the count, the view type, the empty row and the footer all treat null
     * like an empty list.
     */
    private List<SysMessageEntity.SysMessageData.SysMessageInfo> mList;
    //item类型
    private static final int TYPE_EMPTY = 0;  //集合为空
    private static final int TYPE_ITEM = 1;   //集合不为空
    private static final int TYPE_FOOTER = 2; //底部加载更多
    /**
     * Starts true, so the footer shows no spinner until setNomore(false) is called.
     */
    private boolean mNoMore = true;
    /**
     * Used as the notice image's width and as the base for its height.
     */
    private int screenWidth;

    /**
     * Screen width is measured once here and reused for every image row.
     */
    public MyNoticeRecyclerViewAdapter(Context context
            , List<SysMessageEntity.SysMessageData.SysMessageInfo> parkingSelectList) {
        this.mContext = context;
        this.mList = parkingSelectList;
        screenWidth = UIManagerUtils.getWindowWidth(context);
    }

    /**
     * Keeps the list passed in rather than a copy, then rebinds every row, so the count and types
     * are recomputed from the new entries.
     */
    public void setData(List<SysMessageEntity.SysMessageData.SysMessageInfo> parkingSelectList) {
        this.mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the footer shows it the next time it is bound, for example after
     * setData or another notify call.
     */
    public void setNomore(boolean b) {
        this.mNoMore = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_EMPTY) { //集合为空时
            // attachToRoot is false so the RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_notice_system, parent, false);
            holder = new ItemViewHolder(view);
        } else { //底部 更多
            // Every type other than TYPE_EMPTY and TYPE_ITEM, in practice TYPE_FOOTER, gets the
            // footer layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches are picked by holder class. Each branch sets every visibility it touches, so a
        // recycled holder shows no state from its previous row.
        if (holder instanceof EmptyViewHolder) {
            // Rechecks the list; when it has entries, the whole empty-state block is hidden.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClick.setVisibility(View.INVISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_xiaoxi);
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // position is the list index, because item rows start at 0 and only the last position
            // is the footer. A null entry leaves the holder's views as its previous bind left
            // them.
            SysMessageEntity.SysMessageData.SysMessageInfo messageInfo = mList.get(position);
            if (messageInfo != null) {
                // Empty text hides a field with INVISIBLE rather than GONE, so the row keeps its
                // space; the time and title below follow the same rule.
                if (!TextUtils.isEmpty(messageInfo.getContent())) {
                    ((ItemViewHolder) holder).tv_notice_sysyem_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_notice_sysyem_content.setText(messageInfo.getContent() + "");
                } else {
                    ((ItemViewHolder) holder).tv_notice_sysyem_content.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(messageInfo.getCreate_time())) {
                    ((ItemViewHolder) holder).tv_notice_sysyem_time.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_notice_sysyem_time.setText(messageInfo.getCreate_time() + "");
                } else {
                    ((ItemViewHolder) holder).tv_notice_sysyem_time.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(messageInfo.getTitle())) {
                    ((ItemViewHolder) holder).tv_notice_sysyem_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_notice_sysyem_name.setText(messageInfo.getTitle() + "");
                } else {
                    ((ItemViewHolder) holder).tv_notice_sysyem_name.setVisibility(View.INVISIBLE);
                }
                // Without a target type the click listener is cleared in this bind.
                if(!TextUtils.isEmpty(messageInfo.getTarget_type())){
                    // Captured by the listener, so each row opens the target of the notice it was
                    // bound to, even after the holder is recycled and rebound.
                    final String type = messageInfo.getTarget_type();
                    final String id = messageInfo.getTarget_id();
                    ((ItemViewHolder) holder).linear_notice_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Types not listed below make the tap do nothing, and most branches
                            // also do nothing when the id is empty. Example: type "goods" with id
                            // "12" starts GoodsDetailActivity with extra key_url = "12".
                            if (type.equals("goods")) {
                                //商品
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("key_url", id);
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("article")) {
                                //文章
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                    intent.putExtra("key_url", id);
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("dynamic")) {
                                //动态详情
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                                    intent.putExtra("key_url", id);
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("h5")) {
                                //h5链接
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("key_url", id);
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("special")) {
                                //专场
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, SpecialActivity.class);
                                    intent.putExtra("key_url", id);
                                    // Besides key_url, this screen also gets a fixed type extra of
                                    // "3".
                                    intent.putExtra("type", "3");
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("article_video")) {
                                //视频详情
                                if (!TextUtils.isEmpty(id)) {
                                    if (!TextUtils.isEmpty(id)) {
                                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                        intent.putExtra("key_url", id);
                                        mContext.startActivity(intent);
                                    }
                                }
                            } else if (type.equals("activity")) { //活动
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, EventDetailActivity.class);
                                    // The event screen reads the id under activity_id, not
                                    // key_url.
                                    intent.putExtra("activity_id", id);
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("promo_prevsale")) { //预售
                                // This branch ignores the id: it opens the presale screen with no
                                // extras, even when the id is empty.
                                Intent intent = new Intent(mContext, PresellActivity.class);

                                mContext.startActivity(intent);
                            } else if (type.equals("auction")) { //拍卖
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, AuctionDetailActivity.class);
                                    // The auction screen takes the id under auctionId.
                                    intent.putExtra("auctionId", id);
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("crowd")) {//众筹
                                if (!TextUtils.isEmpty(id)) {
                                    // Crowd notices open the same screen as activities but pass
                                    // the id under crow_id.
                                    Intent intent = new Intent(mContext, EventDetailActivity.class);
                                    intent.putExtra("crow_id", id);
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("promo_brand")) {//品牌汇
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                                    // This branch and the next pass the id under key, each with
                                    // its own fixed type extra.
                                    intent.putExtra("key", id);
                                    intent.putExtra("type", "3");
                                    mContext.startActivity(intent);
                                }
                            } else if (type.equals("promo_test")) {//试味
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, TryDrinkActivity.class);
                                    intent.putExtra("key", id);
                                    intent.putExtra("type", "2");
                                    mContext.startActivity(intent);
                                }

                            } else if (type.equals("promo_flashsale")) {//限量抢购
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent(mContext, LimitedSaleActivity.class);
                                    // The id only gates the launch here; the extra passed is a
                                    // fixed label, not the id.
                                    intent.putExtra("key", "限量抢购");
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).linear_notice_click.setOnClickListener(null);
                }
                // The value "0" selects a compact row: no image, no detail block, and content text
                // that wraps without truncation. Any other value shows the detail block and caps
                // content at two lines ending in an ellipsis. Both branches set the line mode, so
                // recycled rows never keep the other layout.
                if (messageInfo.getIs_h5view().equals("0")) {
                    //不显示图片
                    ((ItemViewHolder) holder).iv_notice_sysyem_image.setVisibility(View.GONE);
                    //不显示详情
                    ((ItemViewHolder) holder).linear_detail_notice.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_notice_sysyem_content.setSingleLine(false);
                    ((ItemViewHolder) holder).tv_notice_sysyem_content.setEllipsize(null);
                } else {
                    //显示图片
                    if (!TextUtils.isEmpty(messageInfo.getImg_path())) {
                        ((ItemViewHolder) holder).iv_notice_sysyem_image.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams mParamRound = ((ItemViewHolder) holder).iv_notice_sysyem_image.getLayoutParams();
                        // The height keeps a 246:660 ratio to the screen width. For a
                        // 1080-pixel-wide screen, 1080 * 246.0 / 660.0 = 402.5, which the cast
                        // cuts to 402.
                        int mRoundHeight = (int) (screenWidth * 246.0 / 660.0);
                        mParamRound.height = mRoundHeight;
                        ((ItemViewHolder) holder).iv_notice_sysyem_image.setLayoutParams(mParamRound);
                        // Gives the loader the same width and height that were just applied to the
                        // view, along with the path and the target view.
                        ImageUtils.initLoadingZhongShow(mContext, messageInfo.getImg_path(),
                                screenWidth,
                                mRoundHeight,
                                ((ItemViewHolder) holder).iv_notice_sysyem_image);
                    } else {
                        ((ItemViewHolder) holder).iv_notice_sysyem_image.setVisibility(View.GONE);
                    }
                    //显示详情
                    ((ItemViewHolder) holder).linear_detail_notice.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_notice_sysyem_content.setLines(2);
                    ((ItemViewHolder) holder).tv_notice_sysyem_content.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } else if (holder instanceof FootViewHolder) {
            // When nothing more is loading, the spinner is hidden and the end text appears only
            // past three notices: 3 entries leave the footer blank, and 4 show foot_end_text_show.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList == null || mList.size() <= 3) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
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
        // A non-empty list gets one extra row for the footer. A null or empty list gives 2:
        // position 0 is the empty-state row and position 1 is the footer.
        if (mList == null || mList.size() == 0) {
            return 2;
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 5 entries the count is 6, positions 0 to 4
        // are items and 5 is the footer; with none, position 0 is TYPE_EMPTY.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            if (mList == null || mList.size() == 0) {
                return TYPE_EMPTY;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * Footer row: a status text and a progress bar, both switched by mNoMore and the list size in
     * onBindViewHolder.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The adapter reads them right after
            // construction, so this must run in the constructor.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empty-state row: a container, a placeholder image that is set to the no-messages picture,
     * and a button image that is kept INVISIBLE.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Binding here means the fields are ready before onBindViewHolder first touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One notice row: image, time, title and content views, plus the detail block and the
     * container that takes taps.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_notice_sysyem_image)
        XCRoundRectImageView iv_notice_sysyem_image;
        @BindView(R.id.tv_notice_sysyem_time)
        TextView tv_notice_sysyem_time;
        @BindView(R.id.tv_notice_sysyem_name)
        TextView tv_notice_sysyem_name;
        @BindView(R.id.tv_notice_sysyem_com)
        TextView tv_notice_sysyem_com;
        @BindView(R.id.tv_notice_sysyem_content)
        TextView tv_notice_sysyem_content;
        @BindView(R.id.linear_detail_notice)
        LinearLayout linear_detail_notice;
        @BindView(R.id.linear_notice_click)
        LinearLayout linear_notice_click;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills all seven view fields from itemView before the adapter binds any notice to
            // this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
