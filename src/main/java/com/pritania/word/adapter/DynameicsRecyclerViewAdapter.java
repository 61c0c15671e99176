/*
 * Lists community dynamics, one card per dynamic followed by a load-more footer. Each card is
 * drawn with DynameicsCommentAdapter's static binders for the dynamic, its like button and its
 * follow button, plus the list's own parts: the comment count, a share button and the taps that
 * open the detail screen. The owner supplies the list through setData, the footer state through
 * setNomore and follow changes made on other screens through changgeFollow. Opening, sharing,
 * liking and following each go to LoginActivity when no token is stored.
 */
package com.pritania.word.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.bean.DynamicInfo;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.widget.UISharedShowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区动态列表适配器 (FragmentDynamics): one row per dynamic (layout_dunameics, as in the other
 * dynamics lists) and a footer. Opening a dynamic stores its index under "INDEXDYNAMICSNUM", where
 * FragmentDynamics picks up the like and comment counts changed on the detail screen.
 */
public class DynameicsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    /**
     * Starts empty, so before setData the list shows only the footer, which reads "加载中..." because
     * mNoMore starts false.
     */
    private List<DynamicInfo> mList = new ArrayList<>();
    /**
     * One ResourceDatas serves all cards; each like or follow tap sets its result listener on it
     * before sending.
     */
    private ResourceDatas resourceDatas;
    private boolean mNoMore = false;
    private int width3;

    public DynameicsRecyclerViewAdapter(Context context) {
        this.mContext = context;
        resourceDatas = new ResourceDatas(context);
        // Image cell width: a 1080 px window gives (1080 - 60) / 3 = 340 px.
        width3 = (UIManagerUtils.getWindowWidth(context) - 60) / 3;
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every card; changgeFollow later
     * edits the DynamicInfo objects inside it.
     */
    public void setData(List<DynamicInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Read when the footer is bound next.
     */
    public void setNomore(boolean nomore) {
        this.mNoMore = nomore;
    }

    /**
     * Applies a follow change made elsewhere to every dynamic of that user.
     */
    public void changgeFollow(String customer_id, String follow) {
        // An empty id changes nothing and skips the refresh.
        if (TextUtils.isEmpty(customer_id)) {
            return;
        }
        for (DynamicInfo info : mList) {
            if (customer_id.equals(info.getCustomer_id())) {
                // Every matching dynamic takes the new value, because one author can have several
                // cards; the refresh then lets bindFollow redraw each button from it.
                info.setIs_follow(follow);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer is always present: 10 dynamics give 11 rows, with the footer at position 10.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dunameics, parent, false);
            return new ItemViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
        return new DynameicsCommentAdapter.FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer returns early; every other holder is a card, and its position is the
        // dynamic's index in mList.
        if (holder instanceof DynameicsCommentAdapter.FootViewHolder) {
            DynameicsCommentAdapter.FootViewHolder footHolder = (DynameicsCommentAdapter.FootViewHolder) holder;
            if (mNoMore) {
                footHolder.mProgressBar.setVisibility(View.GONE);
                footHolder.mTvLoad.setText(R.string.foot_end_text_show);
            } else {
                footHolder.mProgressBar.setVisibility(View.VISIBLE);
                footHolder.mTvLoad.setText("加载中...");
            }
            return;
        }
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final DynamicInfo info = mList.get(position);
        DynameicsCommentAdapter.bindDynamic(mContext, resourceDatas, width3, info, itemHolder.tip_dunameics_times,
                itemHolder.dunameices_content, itemHolder.text_type_name, itemHolder.text_type_content,
                itemHolder.linear_location, itemHolder.dunameices_location, itemHolder.my_dun_image,
                itemHolder.layout_dunameices_image, itemHolder.dunameices_layout);
        // The list hides the type label and the delete button of the shared card layout.
        itemHolder.tv_video_article_type.setVisibility(View.GONE);
        itemHolder.linear_dunameics_del.setVisibility(View.GONE);
        itemHolder.dunameices_comment.setText(TextUtils.isEmpty(info.getComment_num()) ? "0" : info.getComment_num());

        // Shared by the card and its comment area, so both open the same detail screen; a dynamic
        // with no id does nothing on tap.
        View.OnClickListener openDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharePreferceUtils.getString("token");
                if (TextUtils.isEmpty(token)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else if (!TextUtils.isEmpty(info.getDynamic_id())) {
                    // Stores the adapter position as text, for example "4" for the fifth card,
                    // before the detail screen starts.
                    SharePreferceUtils.saveString("INDEXDYNAMICSNUM", position + "");
                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                    intent.putExtra("key_url", info.getDynamic_id());
                    mContext.startActivity(intent);
                }
            }
        };
        itemHolder.linear_layout_dunameics.setOnClickListener(openDetail);
        itemHolder.rllayout_comment.setOnClickListener(openDetail);
        itemHolder.linear_dunameices_share.setVisibility(View.VISIBLE);
        itemHolder.linear_dunameices_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharePreferceUtils.getString("token");
                if (TextUtils.isEmpty(token)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    initDynamicShare(info);
                }
            }
        });

        // No onLiked callback: a like here only updates this card's count, icon and button and the
        // DynamicInfo.
        DynameicsCommentAdapter.bindLike(mContext, resourceDatas, info, itemHolder.dunameices_thumbs_num,
                itemHolder.iv_dunameices_thumbs, itemHolder.dunameices_linear_thumbs, null);
        DynameicsCommentAdapter.bindFollow(mContext, resourceDatas, info, itemHolder.layout_follow_follow);
    }

    /**
     * 分享动态
     */
    private void initDynamicShare(DynamicInfo info) {
        UISharedShowView shareDialog = new UISharedShowView(mContext);
        ShareModel model = new ShareModel();
        // The title falls back to the author's nickname when there is no share title.
        model.setTitle(!TextUtils.isEmpty(info.getShare_title()) ? info.getShare_title() : info.getNice_name());
        // The image URL is set only when a share cover exists.
        if (!TextUtils.isEmpty(info.getShare_cover())) {
            model.setImageUrl(info.getShare_cover());
        }
        // The one share URL fills the title link, the page link and the site link.
        model.setTitleUrl(info.getShare_url());
        model.setUrl(info.getShare_url());
        model.setSiteUrl(info.getShare_url());
        // Without share text the fixed text "发布了图片" is sent.
        model.setText(!TextUtils.isEmpty(info.getShare_content()) ? info.getShare_content() : "发布了图片");
        model.setComment("分享来自 @茶悦APP");
        model.setSite(mContext.getString(R.string.app_name));
        // An empty user type sends "3".
        model.setType(!TextUtils.isEmpty(info.getUser_type()) ? info.getUser_type() : "3");
        model.setObject_id(info.getDynamic_id());
        shareDialog.initShareParams(model);
        shareDialog.show();
    }

    /**
     * Views of one layout_dunameics card, each looked up once in the constructor and reused
     * whenever the card is rebound.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tip_dunameics_times;
        TextView dunameices_content;
        LinearLayout dunameices_layout;
        TextView dunameices_location;
        LinearLayout linear_location;
        LinearLayout rllayout_comment;
        LinearLayout linear_layout_dunameics;
        TextView dunameices_comment;
        LinearLayout dunameices_linear_thumbs;
        ImageView iv_dunameices_thumbs;
        TextView dunameices_thumbs_num;
        LinearLayout linear_dunameics_del;
        LinearLayout linear_dunameices_share;
        TextView layout_follow_follow;
        TextView tv_video_article_type;
        ImageView layout_dunameices_image;
        ImageView my_dun_image;
        TextView text_type_name;
        TextView text_type_content;

        ItemViewHolder(View view) {
            super(view);
            tip_dunameics_times = (TextView) view.findViewById(R.id.tip_dunameics_times);
            dunameices_content = (TextView) view.findViewById(R.id.dunameices_content);
            dunameices_layout = (LinearLayout) view.findViewById(R.id.dunameices_layout);
            dunameices_location = (TextView) view.findViewById(R.id.dunameices_location);
            linear_location = (LinearLayout) view.findViewById(R.id.linear_location);
            rllayout_comment = (LinearLayout) view.findViewById(R.id.rllayout_comment);
            linear_layout_dunameics = (LinearLayout) view.findViewById(R.id.linear_layout_dunameics);
            dunameices_comment = (TextView) view.findViewById(R.id.dunameices_comment);
            dunameices_linear_thumbs = (LinearLayout) view.findViewById(R.id.dunameices_linear_thumbs);
            iv_dunameices_thumbs = (ImageView) view.findViewById(R.id.iv_dunameices_thumbs);
            dunameices_thumbs_num = (TextView) view.findViewById(R.id.dunameices_thumbs_num);
            linear_dunameics_del = (LinearLayout) view.findViewById(R.id.linear_dunameics_del);
            linear_dunameices_share = (LinearLayout) view.findViewById(R.id.linear_dunameices_share);
            layout_follow_follow = (TextView) view.findViewById(R.id.layout_follow_follow);
            tv_video_article_type = (TextView) view.findViewById(R.id.tv_video_article_type);
            layout_dunameices_image = (ImageView) view.findViewById(R.id.layout_dunameices_image);
            my_dun_image = (ImageView) view.findViewById(R.id.my_dun_image);
            text_type_name = (TextView) view.findViewById(R.id.text_type_name);
            text_type_content = (TextView) view.findViewById(R.id.text_type_content);
        }
    }
}
