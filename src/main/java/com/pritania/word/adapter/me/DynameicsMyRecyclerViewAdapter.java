/*
 * Shows a list of DynamicInfo posts in a RecyclerView as an optional header row, one row per post,
 * and a trailing load-state footer. Whether the header exists is decided on each call by reading
 * "user_type" through SharePreferceUtils. When it contains "1", position 0 is the header and list
 * positions shift by one, and getItemCount, getItemViewType, onBindViewHolder and the click
 * handlers each repeat that check on their own. Item rows decode and show the post's text, author,
 * location, badge, avatar, images and counts, and route taps to comment, login, like, share and
 * delete actions.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.bean.DynamicInfo;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.handler.OnDelDynamicsListener;
import com.pritania.word.handler.OnShowUpdateLikeClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.widget.UISharedShowView;

import java.util.List;

/**
 * 描述：我的动态点赞 评论RecyclerView适配器
 */
public class DynameicsMyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, to start every activity launched from a tap, and to build the share
     * dialog.
     */
    private Context mContext;
    private List<DynamicInfo> mList;
    /**
     * One helper shared by all rows. It lays out image grids and sends like updates, and it holds
     * a single like-result listener that each like tap replaces.
     */
    private ResourceDatas resourceDatas;
    /**
     * Receives the dynamic id when the delete view is tapped with a token present. It is called
     * without a null check, so set it before rows can be tapped.
     */
    private OnDelDynamicsListener dynamicsListener;
    private static final int TYPE_HEAD = 0;//头部item类型
    private static final int TYPE_ITEM = 1;//内容item类型
    private static final int TYPE_FOOTER = 2;//脚部item类型

    public OnDelDynamicsListener getDynamicsListener() {
        return dynamicsListener;
    }

    public void setDynamicsListener(OnDelDynamicsListener dynamicsListener) {
        this.dynamicsListener = dynamicsListener;
    }

    /**
     * true by default, which shows the footer as finished rather than loading.
     */
    private boolean mNoMore = true;
    /**
     * Side length handed to the image-grid helpers. A window width of 1080 gives (1080 - 60) / 3 =
     * 340.
     */
    private int width3;
    private int screenWidth;

    /**
     * Keeps the list reference as given, and getItemCount calls size() on it, so it must be
     * non-null. Window width is read once here, so width3 does not follow later size changes.
     */
    public DynameicsMyRecyclerViewAdapter(Context context, List<DynamicInfo> list) {
        mContext = context;
        mList = list;
        screenWidth = UIManagerUtils.getWindowWidth(context);
        resourceDatas = new ResourceDatas(context);
        width3 = (screenWidth - 60) / 3;
    }

    /**
     * Replaces the list reference and redraws all rows. Later changes to the passed list show only
     * after another notify call.
     */
    public void setData(List<DynamicInfo> parkingSelectList) {
        mList = parkingSelectList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. The footer changes the next time it is bound, for example after
     * setData or a notify call.
     */
    public void setNomore(boolean nomore) {
        mNoMore = nomore;
    }

    /**
     * Picks the layout by view type. Any type other than TYPE_HEAD or TYPE_ITEM, which in practice
     * means TYPE_FOOTER, gets the footer layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_dunameics_my_header, parent, false);
            viewHolder = new DynameicsMyRecyclerViewAdapter.HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_dunameics, parent, false);
            viewHolder = new DynameicsMyRecyclerViewAdapter.ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            viewHolder = new DynameicsMyRecyclerViewAdapter.FootViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each branch relies on
     * onCreateViewHolder having paired types with holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            // The header and its post entry are shown for any user_type containing "1", so "12"
            // qualifies as well as "1". An empty user_type leaves the header views as they were.
            String user_type = SharePreferceUtils.getString("user_type");
            if (!TextUtils.isEmpty(user_type)) {
                if (user_type.contains("1")) {
                    ((HeadViewHolder) holder).mLayout.setVisibility(View.VISIBLE);
                    ((HeadViewHolder) holder).mLayoutDynameics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PostDynamicsActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    ((HeadViewHolder) holder).mLayout.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ItemViewHolder) {
            // When user_type contains "1", the header takes position 0, so the list index is the
            // position minus one: position 3 reads mList index 2. Without a user_type there is no
            // header either.
            DynamicInfo communityDynamics = null;
            // Read again on each bind and captured by the click handlers below, so a handler uses
            // the value from bind time, while the token is read at tap time.
            String user_type = SharePreferceUtils.getString("user_type");
            if (!TextUtils.isEmpty(user_type)) {
                if (user_type.contains("1")) {
                    ((ItemViewHolder) holder).linear_dunameics_del.setVisibility(View.GONE);
                    if (position >= 1) {
                        communityDynamics = mList.get(position - 1);
                    } else {
                        communityDynamics = mList.get(position);
                    }
                } else {
                    ((ItemViewHolder) holder).linear_dunameics_del.setVisibility(View.GONE);
                    communityDynamics = mList.get(position);
                }
            } else {
                ((ItemViewHolder) holder).linear_dunameics_del.setVisibility(View.GONE);
                communityDynamics = mList.get(position);
            }
            // Copied to a local that is never reassigned so the anonymous listeners below can
            // capture it, which Java does not allow for communityDynamics.
            DynamicInfo dynamicInfo = communityDynamics;
            if (dynamicInfo != null) {
                String format = DateFormatUtils.dateFormat(dynamicInfo.getPost_time(), mContext);
                ((ItemViewHolder) holder).tv_choiceness_times.setText("" + format);


                if (!TextUtils.isEmpty(dynamicInfo.getContent())) {
                    ((ItemViewHolder) holder).dunameices_content.setVisibility(View.VISIBLE);
                    // The content field holds Base64 text, decoded here with Base64Helper. An
                    // empty field hides the text view.
                    String content = Base64Helper.getFromBase64(dynamicInfo.getContent());
                    ((ItemViewHolder) holder).dunameices_content.setText(content);
                } else {
                    ((ItemViewHolder) holder).dunameices_content.setVisibility(View.GONE);
                }

                // Name and signature turn INVISIBLE rather than GONE when empty, so they keep
                // their space and the row layout does not shift.
                if (!TextUtils.isEmpty(dynamicInfo.getNice_name())) {
                    ((ItemViewHolder) holder).text_type_name.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_type_name.setText("" + dynamicInfo.getNice_name());
                } else {
                    ((ItemViewHolder) holder).text_type_name.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(dynamicInfo.getCus_sign())) {
                    ((ItemViewHolder) holder).text_type_content.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_type_content.setText("" + dynamicInfo.getCus_sign());
                } else {
                    ((ItemViewHolder) holder).text_type_content.setVisibility(View.INVISIBLE);
                }
                // The literal string "(null)" is treated like an empty location and hides the
                // whole location row.
                if (!TextUtils.isEmpty(dynamicInfo.getLocation()) && !dynamicInfo.getLocation().equals("(null)")) {
                    ((ItemViewHolder) holder).linear_location.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).dunameices_location.setText("" + dynamicInfo.getLocation());
                } else {
                    ((ItemViewHolder) holder).linear_location.setVisibility(View.GONE);
                }

                // Only "1" and "2" choose a badge icon. Any other non-empty value hides the badge.
                if (!TextUtils.isEmpty(dynamicInfo.getAuth_type())) {
                    ((ItemViewHolder) holder).my_dun_image.setVisibility(View.VISIBLE);
                    if (dynamicInfo.getAuth_type().equals("1")) {
                        ((ItemViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                    } else if (dynamicInfo.getAuth_type().equals("2")) {
                        ((ItemViewHolder) holder).my_dun_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                    } else {
                        ((ItemViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).my_dun_image.setVisibility(View.GONE);
                }
                // The avatar is loaded on every bind, even when the thumbnail value is empty, with
                // 100 and 100 passed to the loader.
                ImageUtils.initLoadingTouXiangMe(mContext, dynamicInfo.getThrumb_img(), 100, 100, ((ItemViewHolder) holder).layout_dunameices_image);
                // An empty comment count hides the count but keeps its space.
                if (!TextUtils.isEmpty(dynamicInfo.getComment_count())) {
                    ((ItemViewHolder) holder).dunameices_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).dunameices_comment.setText("" + dynamicInfo.getComment_count());
                } else {
                    ((ItemViewHolder) holder).dunameices_comment.setVisibility(View.INVISIBLE);
                }

                // The position is captured at bind time. If rows move without a rebind, a later
                // tap uses the old position.
                int index = position;
                ((ItemViewHolder) holder).linear_layout_dunameics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a token, the list index is saved under "position_mydynameics":
                        // position minus one when the header is present, so 3 becomes 2. If the
                        // post has an id, DynamicCommentActivity then opens with it as "key_url".
                        // Without a token the tap goes to login. With a token but an empty
                        // user_type, nothing happens.
                        String token = SharePreferceUtils.getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            if (!TextUtils.isEmpty(user_type)) {
                                int position;
                                if (user_type.contains("1")) {
                                    position = index - 1;
                                } else {
                                    position = index;
                                }
                                SharePreferceUtils.saveString("position_mydynameics", position + "");
                                if (!TextUtils.isEmpty(dynamicInfo.getDynamic_id())) {
                                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                                    intent.putExtra("key_url", dynamicInfo.getDynamic_id());
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                ((ItemViewHolder) holder).mLinearChoicess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same action as tapping the row body: it saves the index and opens the
                        // comments, or asks for login.
                        String token = SharePreferceUtils.getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            if (!TextUtils.isEmpty(user_type)) {
                                int position;
                                if (user_type.contains("1")) {
                                    position = index - 1;
                                } else {
                                    position = index;
                                }
                                SharePreferceUtils.saveString("position_mydynameics", position + "");
                                if (!TextUtils.isEmpty(dynamicInfo.getDynamic_id())) {
                                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                                    intent.putExtra("key_url", dynamicInfo.getDynamic_id());
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                ((ItemViewHolder) holder).linear_dunameices_share.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).linear_dunameices_share.setOnClickListener(new View.OnClickListener() {
                    // Share is shown on every item row, and a tap hands this row's DynamicInfo to
                    // initDynamicShare.
                    @Override
                    public void onClick(View v) {
                        initDynamicShare(dynamicInfo);
                    }
                });


                // thumb_imgs and imgs are passed together to ResourceDatas, and the thumbnail
                // list's size picks the helper. A null or empty thumbnail list hides the image
                // area.
                List<String> cover_list = dynamicInfo.getThumb_imgs();
                List<String> cover_list_source = dynamicInfo.getImgs();
                if (cover_list != null && cover_list.size() != 0) {
                    ((ItemViewHolder) holder).choiceness_relative_layout.setVisibility(View.VISIBLE);
                    // Sizes map to helpers as follows: 1 goes to choicenesOneDisplay, 2 or 3 go to
                    // choicenesTwoDisplay, and 4 and above go to choicenesDisplay with 3 as its
                    // extra argument. For example, 5 thumbnails go to choicenesDisplay.
                    if (cover_list.size() == 1) {
                        resourceDatas.choicenesOneDisplay(cover_list_source, cover_list, width3, ((ItemViewHolder) holder).choiceness_relative_layout);
                    } else if (cover_list.size() == 2) {
                        resourceDatas.choicenesTwoDisplay(cover_list_source, cover_list, width3, ((ItemViewHolder) holder).choiceness_relative_layout);
                    } else if (cover_list.size() == 3) {
                        resourceDatas.choicenesTwoDisplay(cover_list_source, cover_list, width3, ((ItemViewHolder) holder).choiceness_relative_layout);
                    } else if (cover_list.size() == 4) {
                        resourceDatas.choicenesDisplay(cover_list_source, cover_list, 3, width3, ((ItemViewHolder) holder).choiceness_relative_layout);
                    } else {
                        resourceDatas.choicenesDisplay(cover_list_source, cover_list, 3, width3, ((ItemViewHolder) holder).choiceness_relative_layout);
                    }
                } else {
                    ((ItemViewHolder) holder).choiceness_relative_layout.setVisibility(View.GONE);
                }


                // The like views are bound only when like_count is non-empty. Otherwise they are
                // cleared and the button has no listener.
                if (!TextUtils.isEmpty(dynamicInfo.getLike_count())) {
                    ((ItemViewHolder) holder).dunameices_thumbs_num.setText("" + dynamicInfo.getLike_count());
//                      点赞是否是点赞状态时
                    if (!TextUtils.isEmpty(dynamicInfo.getIs_like()) && dynamicInfo.getIs_like().equals("0")) {
                        ((ItemViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                        ((ItemViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(new View.OnClickListener() {
                            // This listener is installed only for an is_like of exactly "0". Any
                            // other value shows the pressed icon and turns clicks off. Setting a
                            // listener makes the view clickable again, which undoes a
                            // setClickable(false) left on a recycled holder.
                            @Override
                            public void onClick(View v) {
                                String token = SharePreferceUtils.getString("token");
                                if (TextUtils.isEmpty(token)) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    // ResourceDatas keeps one like listener, so each tap replaces
                                    // it with a callback tied to this row's holder and dynamicInfo
                                    // before sending the request.
                                    resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                        @Override
                                        public void onUpdateLikeClick(String resultList) {
                                            // Only a result of "1" counts as liked. The stored
                                            // count goes up by one, so "5" becomes "6", the icon
                                            // switches to pressed, and further taps are ignored.
                                            // Any other result leaves the row unchanged.
                                            if (!TextUtils.isEmpty(resultList) && resultList.equals("1")) {
                                                dynamicInfo.setIs_like(resultList);
                                                // like_count must be a decimal integer string here,
                                                // or parseInt throws NumberFormatException.
                                                int praise = Integer.parseInt(dynamicInfo.getLike_count());
                                                dynamicInfo.setLike_count((praise + 1) + "");
                                                ((ItemViewHolder) holder).dunameices_thumbs_num.setText((praise + 1) + "");
                                                ((ItemViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                                                ((ItemViewHolder) holder).dunameices_linear_thumbs.setClickable(false);

                                            }
                                        }
                                    });
                                    // Sends the current is_like and the dynamic id. The outcome
                                    // arrives only through the listener set just above.
                                    resourceDatas.updateDynamicLikeCount(dynamicInfo.getIs_like(), dynamicInfo.getDynamic_id());
                                }
                            }
                        });
                    } else {
                        ((ItemViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_press);
                        ((ItemViewHolder) holder).dunameices_linear_thumbs.setClickable(false);
                    }
                } else {
                    ((ItemViewHolder) holder).dunameices_thumbs_num.setText("");
                    ((ItemViewHolder) holder).iv_dunameices_thumbs.setImageResource(R.mipmap.middle_icon_dianzan_normal);
                    ((ItemViewHolder) holder).dunameices_linear_thumbs.setOnClickListener(null);
                }
                ((ItemViewHolder) holder).linear_dunameics_del.setOnClickListener(new View.OnClickListener() {
                    // Delete needs a token. With one, the dynamic id goes to dynamicsListener, and
                    // removing the row is left to that listener.
                    @Override
                    public void onClick(View v) {
                        String token = SharePreferceUtils.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            dynamicsListener.OnDelDynamics(dynamicInfo.getDynamic_id());
                        }
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            // With mNoMore set, the footer shows the end text only when the list holds at least 2
            // entries. With 0 or 1 entry, both the text and the progress bar are hidden. Without
            // mNoMore, the footer shows the spinner and a loading label.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                if (mList == null || mList.size() < 2) {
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
        // Counts header and footer around the list. When user_type contains "1", 3 posts give 5
        // rows and an empty list gives 2 (header and footer). Otherwise 3 posts give 4 rows and an
        // empty list gives 0, so no footer shows.
        int count = 0;
        String user_type = SharePreferceUtils.getString("user_type");
        if (mList.size() == 0) {
            if (!TextUtils.isEmpty(user_type)) {
                if (user_type.contains("1")) {
                    count = 1 + 1;
                }
            }
        } else {
            if (!TextUtils.isEmpty(user_type)) {
                if (user_type.contains("1")) {
                    count = mList.size() + 1 + 1;
                } else {
                    count = mList.size() + 1;
                }
            } else {
                count = mList.size() + 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, found by comparing with getItemCount, which
        // reads user_type again on each call. With a header and 3 posts, position 0 is TYPE_HEAD,
        // 1 to 3 are TYPE_ITEM and 4 is TYPE_FOOTER.
        int type = TYPE_FOOTER;
        String user_type = SharePreferceUtils.getString("user_type");
        if (!TextUtils.isEmpty(user_type)) {
            if (user_type.contains("1")) {
                if (position + 1 != getItemCount()) {//判断是否是最后一个(脚部)类型
                    if (position == 0) {//默认如果不是脚部
                        type = TYPE_HEAD;
                    } else {
                        type = TYPE_ITEM;
                    }
                } else {
                    type = TYPE_FOOTER;
                }
            } else {
                if (position + 1 != getItemCount()) {//判断是否是最后一个(脚部)类型
                    type = TYPE_ITEM;
                } else {
                    type = TYPE_FOOTER;
                }
            }
        } else {
            if (position + 1 != getItemCount()) {//判断是否是最后一个(脚部)类型
                type = TYPE_ITEM;
            } else {
                type = TYPE_FOOTER;
            }
        }
        return type;
    }

    /**
     * Holds one post row's views. ButterKnife.bind in the constructor fills these package-private
     * fields from the row, so each bound id must exist in layout_dunameics.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tip_dunameics_times)
        TextView tv_choiceness_times;//发布的时间
        @BindView(R.id.dunameices_content)
        TextView dunameices_content;
        @BindView(R.id.dunameices_layout)
        LinearLayout choiceness_relative_layout;
        @BindView(R.id.dunameices_location)
        TextView dunameices_location;
        @BindView(R.id.linear_location)
        LinearLayout linear_location;
        @BindView(R.id.rllayout_comment)
        LinearLayout mLinearChoicess;
        @BindView(R.id.linear_layout_dunameics)
        LinearLayout linear_layout_dunameics;
        @BindView(R.id.dunameices_comment)
        TextView dunameices_comment;
        @BindView(R.id.dunameices_linear_thumbs)
        LinearLayout dunameices_linear_thumbs;
        @BindView(R.id.iv_dunameices_thumbs)
        ImageView iv_dunameices_thumbs;
        @BindView(R.id.dunameices_thumbs_num)
        TextView dunameices_thumbs_num;
        @BindView(R.id.linear_dunameics_del)
        LinearLayout linear_dunameics_del;
        @BindView(R.id.linear_dunameices_share)
        LinearLayout linear_dunameices_share;
        @BindView(R.id.layout_follow_follow)
        TextView layout_follow_follow;
        @BindView(R.id.tv_video_article_type)
        TextView tv_video_article_type;
        @BindView(R.id.layout_dunameices_image)
        UICircleImageView layout_dunameices_image;
        @BindView(R.id.my_dun_image)
        ImageView my_dun_image;
        @BindView(R.id.text_type_name)
        TextView text_type_name;
        @BindView(R.id.text_type_content)
        TextView text_type_content;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Header row holder: mLayout is shown or hidden, and mLayoutDynameics takes the tap that opens
     * PostDynamicsActivity.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_my_dynamics)
        LinearLayout mLayout;
        @BindView(R.id.linear_my_dynamics_layout)
        RelativeLayout mLayoutDynameics;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer row holder whose text and progress bar show the load state chosen by mNoMore.
     */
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


    /*
    * 分享点击事件
    * */
    private void initDynamicShare(final DynamicInfo info) {
        // A null info does nothing. Otherwise a ShareModel is filled with fallbacks: the title
        // comes from share_title or else the nickname, the image is set only when share_cover is
        // present, and one share_url serves as title link, link and site. The text comes from
        // share_content or else a fixed caption, and the type comes from the post's user_type or
        // else "3".
        if (info != null) {
            UISharedShowView delDialog = new UISharedShowView(mContext);
            ShareModel model = new ShareModel();
            if (!TextUtils.isEmpty(info.getShare_title())) {
                model.setTitle(info.getShare_title());
            } else {
                model.setTitle(info.getNice_name());
            }
            if (!TextUtils.isEmpty(info.getShare_cover())) {
                model.setImageUrl(info.getShare_cover());
            }

            model.setTitleUrl(info.getShare_url());    // 标题的超链接
            model.setUrl(info.getShare_url());
            model.setSiteUrl(info.getShare_url());
            if (!TextUtils.isEmpty(info.getShare_content())) {
                model.setText(info.getShare_content());
            } else {
                model.setText("发布了图片");
            }

            model.setComment("分享来自 @示例APP");
            model.setSite("示例");
            if (!TextUtils.isEmpty(info.getUser_type())) {
                model.setType(info.getUser_type());
            } else {
                model.setType("3");
            }
            model.setObject_id(info.getDynamic_id());
            // The parameters are set before show, so the dialog opens with this post's share data.
            delDialog.initShareParams(model);
            delDialog.show();
        }
    }


}
