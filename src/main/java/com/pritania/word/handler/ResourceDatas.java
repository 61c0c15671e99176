package com.pritania.word.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.word.R;
import com.pritania.word.activity.BigImagePreviewActivity;
import com.pritania.word.adapter.photo.CommentImageAdapter;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.BannerInfo;
import com.pritania.word.bean.FollowHandleEntity;
import com.pritania.word.bean.RemarkInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.utils.UrltoPageUtil;

import java.util.List;

import okhttp3.Call;

/**
 * What list rows and detail screens share: likes, the goods collection toggle and follow buttons
 * (sent through PritaNiaManager), and the building of picture grids, review lists and web pages.
 * A caller sets a result listener just before each request; the reply goes to the listener that
 * was set when that request was sent.
 */
public class ResourceDatas {
    private static final String FOLLOW_CHANGE = "BroadcastDynamicchange";

    private final Context mContext;
    private OnShowUpdateLikeClickListerner mOnUpdateLikeClickListerner;
    private OnShowFollowClickListerner mOnFollowClickListerner;
    private OnUpdateCollectionListerner mUpdateCollectionListerner;

    public ResourceDatas(Context context) {
        this.mContext = context;
    }

    public void setmOnUpdateLikeClickListerner(OnShowUpdateLikeClickListerner listener) {
        this.mOnUpdateLikeClickListerner = listener;
    }

    public void setmOnFollowClickListerner(OnShowFollowClickListerner listener) {
        this.mOnFollowClickListerner = listener;
    }

    public void setUpdateCollectionListerner(OnUpdateCollectionListerner listener) {
        this.mUpdateCollectionListerner = listener;
    }

    /**
     * Likes an article. isLike is its current state ("0" not liked); once the server accepts, the
     * like listener gets the new state ("1").
     */
    public void updateArticleLikeCount(String isLike, String postId) {
        PritaNiaManager.getInstance(mContext).updateArticleLikeCount(postId, new LikeCallBack(isLike));
    }

    /** As updateArticleLikeCount, for a dynamic. */
    public void updateDynamicLikeCount(String isLike, String dynamicId) {
        PritaNiaManager.getInstance(mContext).updateDynamicLikeCount(dynamicId, new LikeCallBack(isLike));
    }

    /** As updateArticleLikeCount, for a subject. */
    public void updateLikeSubjectCount(String isLike, String subjectId) {
        PritaNiaManager.getInstance(mContext).updateSubjectLikeCount(subjectId, new LikeCallBack(isLike));
    }

    /**
     * Toggles the collection of cntId (type "2" goods, "1" article). isCollect is its current
     * state; once the server accepts, the collection listener gets the new one ("1" collected,
     * "0" not).
     */
    public void updateCollection(String type, String isCollect, String cntId) {
        final String newState = "1".equals(isCollect) ? "0" : "1";
        final OnUpdateCollectionListerner listener = mUpdateCollectionListerner;
        PritaNiaManager.getInstance(mContext).userCollection(type, cntId, isCollect, new StateCallBack("收藏") {
            @Override
            void accepted() {
                if (listener != null) {
                    listener.onUpdateCollection(newState);
                }
            }
        });
    }

    /**
     * Follow button of a user row: isFollow is the current state ("0" none, "1" following, "2"
     * mutual). Following "1"/"2" unfollows, anything else follows. The server's new state restyles
     * textView, goes to the follow listener and to the other screens (broadcast
     * "BroadcastDynamicchange").
     */
    public void ChangeFollow(String isFollow, String customerId, TextView textView) {
        sendFollow(isFollow, customerId, textView, false, true);
    }

    /**
     * As ChangeFollow, in the style of the big shot list; the other screens are told only when
     * announce is true.
     */
    public void ChangeFollowBigShot(String isFollow, String customerId, TextView textView, boolean announce) {
        sendFollow(isFollow, customerId, textView, true, announce);
    }

    /** Follow button of an article or goods author; as ChangeFollow. */
    public void homeArticleDisplay(String isFollow, String customerId, TextView textView) {
        sendFollow(isFollow, customerId, textView, false, true);
    }

    private void sendFollow(String isFollow, final String customerId, final TextView textView,
                            final boolean bigShotStyle, final boolean announce) {
        String wanted = "1".equals(isFollow) || "2".equals(isFollow) ? "0" : "1";
        final OnShowFollowClickListerner listener = mOnFollowClickListerner;
        PritaNiaManager.getInstance(mContext).getFollowHandle(customerId, wanted, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("test", "关注失败的回调>>" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                FollowHandleEntity entity = parse(response, FollowHandleEntity.class);
                if (entity == null) {
                    return;
                }
                if (entity.getCode() != 200) {
                    ToastUtil.showMessage(mContext, "" + entity.getMessage());
                    return;
                }
                if (entity.getData() == null || entity.getData().getFollow_status() == null) {
                    return;
                }
                String status = entity.getData().getFollow_status();
                styleFollow(textView, status, bigShotStyle);
                if (listener != null) {
                    listener.onMarkClick(status);
                }
                if (announce) {
                    mContext.sendBroadcast(new Intent(FOLLOW_CHANGE).putExtra("followStatus", status)
                            .putExtra("customer_id", customerId));
                }
            }
        });
    }

    private void styleFollow(TextView textView, String status, boolean bigShotStyle) {
        if ("0".equals(status)) {
            textView.setText(R.string.Home_add_Follow);
            textView.setBackgroundResource(R.drawable.round_group_green_while_3dp);
            textView.setTextColor(bigShotStyle ? mContext.getResources().getColor(R.color.color_84ad82) : Color.parseColor("#F15F1F"));
        } else {
            textView.setText("2".equals(status) ? R.string.Mine_mutual_follow : R.string.Mine_followed);
            if (bigShotStyle) {
                textView.setBackgroundResource(R.drawable.round_group_grey_follow);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            } else {
                textView.setBackgroundResource(R.drawable.round_group_666);
                textView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * One picture of a post, shown at twice the grid size. thumbs are shown, sources (same order)
     * open in the big picture preview on tap.
     */
    public void choicenesOneDisplay(List<String> sources, List<String> thumbs, int width, LinearLayout layout) {
        pictureGrid(sources, thumbs, 1, width * 2, layout);
    }

    /** Two or three pictures of a post in one row. */
    public void choicenesTwoDisplay(List<String> sources, List<String> thumbs, int width, LinearLayout layout) {
        pictureGrid(sources, thumbs, thumbs == null ? 1 : Math.max(1, thumbs.size()), width, layout);
    }

    /** Four or more pictures of a post, columns to a row. */
    public void choicenesDisplay(List<String> sources, List<String> thumbs, int columns, int width, LinearLayout layout) {
        pictureGrid(sources, thumbs, columns, width, layout);
    }

    private void pictureGrid(final List<String> sources, List<String> thumbs, int columns, int size, LinearLayout layout) {
        layout.removeAllViews();
        if (thumbs == null || thumbs.isEmpty()) {
            return;
        }
        int gap = UIUtils.dp2px(mContext, 3);
        LinearLayout grid = new LinearLayout(mContext);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < thumbs.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                grid.addView(row, rowParams);
            }
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = i % columns == 0 ? 0 : gap;
            row.addView(image, params);
            ImageUtils.initLoadingXiao(mContext, thumbs.get(i), size, size, image);
            final int page = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(sources, page);
                }
            });
        }
        layout.addView(grid);
    }

    private void openPreview(List<String> pictures, int page) {
        BannerInfo bannerInfo = new BannerInfo();
        bannerInfo.setImageUrl(pictures);
        Intent intent = new Intent(mContext, BigImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bannerInfo", bannerInfo);
        intent.putExtras(bundle);
        intent.putExtra("page", page);
        mContext.startActivity(intent);
    }

    /**
     * The reviews shown on a goods page, one item_comment_detail each: reviewer, stars, time, text
     * (sent Base64-encoded) and pictures.
     */
    public void GoodsCommentDisplay(List<RemarkInfo> remarks, LinearLayout layout) {
        layout.removeAllViews();
        if (remarks == null) {
            return;
        }
        for (RemarkInfo remark : remarks) {
            if (remark == null) {
                continue;
            }
            View item = View.inflate(mContext, R.layout.item_comment_detail, null);
            ImageUtils.initLoadingTouXiangMe(mContext, remark.getThrumb_img(), 100, 100,
                    (ImageView) item.findViewById(R.id.iv_comment_image));
            showText((TextView) item.findViewById(R.id.tv_name_comment), remark.getNice_name());
            showText((TextView) item.findViewById(R.id.tv_common_times), remark.getVote_time());
            showText((TextView) item.findViewById(R.id.tv_comment_content),
                    TextUtils.isEmpty(remark.getContent()) ? null : Base64Helper.getFromBase64(remark.getContent()));
            RatingBar ratingBar = (RatingBar) item.findViewById(R.id.rating_bar_comment_show);
            ratingBar.setRating(stars(remark.getVote()));
            item.findViewById(R.id.layout_image).setVisibility(View.GONE);
            item.findViewById(R.id.ll_reply).setVisibility(View.GONE);
            View pictures = item.findViewById(R.id.linear_comment_image);
            if (remark.getImgs() != null && !remark.getImgs().isEmpty()) {
                pictures.setVisibility(View.VISIBLE);
                GridView grid = (GridView) item.findViewById(R.id.no_comment_gridview);
                grid.setFocusable(false);
                grid.setAdapter(new CommentImageAdapter(mContext, remark.getImgs()));
            } else {
                pictures.setVisibility(View.GONE);
            }
            layout.addView(item);
        }
    }

    /** The review's stars ("1".."5"), 0 when it has none. */
    private static float stars(String vote) {
        try {
            return TextUtils.isEmpty(vote) ? 0 : Float.parseFloat(vote);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Shows the web page url in webView. Links that name an app page (pritaniaType=...) open that
     * page; other links load in place. Offline, cached copies are used.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebViewDate(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(NetUtils.isConnected() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.contains("pritaniaType")) {
                    UrltoPageUtil.toPage(link, mContext);
                    return true;
                }
                return false;
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private <E> E parse(String response, Class<E> type) {
        try {
            return new Gson().fromJson(response, type);
        } catch (RuntimeException e) {
            LogUtils.e("test", "解析失败>>" + response);
            return null;
        }
    }

    /**
     * A like or collection reply: code 200 means the server took the change, anything else is
     * toasted.
     */
    private abstract class StateCallBack extends StringCallback {
        private final String action;

        StateCallBack(String action) {
            this.action = action;
        }

        abstract void accepted();

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", action + "失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            AddressDataEntity entity = parse(response, AddressDataEntity.class);
            if (entity == null) {
                return;
            }
            if (entity.getCode() == 200) {
                accepted();
            } else {
                ToastUtil.showMessage(mContext, "" + entity.getMessage());
            }
        }
    }

    /** Hands the new like state ("1" for a like) to the listener set when the like was sent. */
    private class LikeCallBack extends StateCallBack {
        private final String newState;
        private final OnShowUpdateLikeClickListerner listener;

        LikeCallBack(String isLike) {
            super("点赞");
            this.newState = "1".equals(isLike) ? "0" : "1";
            this.listener = mOnUpdateLikeClickListerner;
        }

        @Override
        void accepted() {
            if (listener != null) {
                listener.onUpdateLikeClick(newState);
            }
        }
    }
}
