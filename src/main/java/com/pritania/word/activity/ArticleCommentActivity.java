/*
 * Shows one article's comments as a paged list and lets the user post a comment, reply to another
 * user's comment, or delete one of their own. Page loads go through initDate, and
 * ArticleCommentCallBack fills the shared commentinfos list that the adapter displays. mPage and
 * isLoading are shared by the pull-to-refresh listener, the scroll listener and the callbacks.
 * Tapping an item either opens the delete popup for the user's own comment or puts an "@name:"
 * prefix into the input box. The send step strips that prefix, Base64-encodes the text and posts
 * it, and a successful post or delete reloads page 1.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.ArticleCommentAdapter;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.ArticleCommentEntity;
import com.pritania.word.bean.CommentInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.KeyboardTextWatcher;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.DeleteCommentPopupWindow;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 文章的评论的Activity
 */
public class ArticleCommentActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, View.OnClickListener {
    /**
     * Post id read from the KEY_URL extra; it is passed to the list and save requests, and when it
     * is empty onCreate skips the first load.
     */
    private String post_id;
    @BindView(R.id.article_comment_recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public void onBackImageClick() {
        finish();
    }

    @BindView(R.id.article_comment_uib)
    UITitleBackView mUib;
    @BindView(R.id.deletecomment_view_mask)//删除点评
            View deletecomment_view_mask;
    @BindView(R.id.article_comment_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.article_comment_keyboard)
    EditText mkeyboard;
    private DeleteCommentPopupWindow deleteCommentPopupWindow;
    private ArticleCommentAdapter commentCarAdapter;
    private WrapLinearLayoutManager layoutManager;
    /**
     * One-based page number sent to the server. It is raised before a load-more, stepped back by
     * resetLoading when that load fails, and reset to 1 on refresh, post or delete.
     */
    private int mPage = 1;
    /**
     * Total count parsed from total_items, compared with the list size to decide the no-more
     * state.
     */
    private int mToTalNum;
    private boolean isLoading = false;
    private Handler handler = new Handler();
    /**
     * Nickname of the comment being replied to; the send step only looks for a prefix when this is
     * non-empty.
     */
    private String replyText;
    private String contentReply;
    /**
     * Text that is actually sent, with the reply prefix removed.
     */
    private String contentShow;
    private InputMethodManager imm;
    private KeyboardTextWatcher textWatcher;
    /**
     * Comment being replied to; it supplies at_cus_id and at_cus_name while its prefix is still in
     * the text.
     */
    private CommentInfo commentReply;
    /**
     * Same list instance is given to the adapter and to setData, so changes to it change what is
     * shown.
     */
    List<CommentInfo> commentinfos = new ArrayList<>();

    public static final String KEY_URL = "key_url";
    /**
     * Id of the user's own comment picked for deletion; when it is null the delete button only
     * shows a toast.
     */
    private String getDycomment_id;
    /**
     * Kept as the popup anchor and as the source of the window token used to hide the keyboard.
     */
    private View rootView;
    //初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into a kept field so that ButterKnife binds against it and later code can reuse
        // it.
        rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_article_comment, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        post_id = getIntent().getStringExtra(KEY_URL);
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before initDateTextListener runs, because that method registers
        // the item click listener on it.
        if (commentCarAdapter == null) {
            commentCarAdapter = new ArticleCommentAdapter(this, commentinfos);
        }
        mRecyclerView.setAdapter(commentCarAdapter);
        if (!TextUtils.isEmpty(post_id)) {
            initDate();
        }
        initDateListner();
        initDateTextListener();


    }
    /**
     * Used only to clear flagPost after a send tap; the handler field is the one that runs the
     * page loads.
     */
    private Handler mHandler = new Handler();
    private void initDateTextListener() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The watcher's text listener goes on the box and its layout listener goes on the box's
        // view tree.
        textWatcher = new KeyboardTextWatcher(mkeyboard, this);
        mkeyboard.addTextChangedListener(textWatcher.mTextWatcher);
        ViewTreeObserver vto2 = mkeyboard.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(textWatcher.layoutListener);
        // Makes one delete press remove the whole "@name:" prefix while the caret is inside it or
        // at its end.
        mkeyboard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String textContent = mkeyboard.getText().toString().trim();
                    if (!TextUtils.isEmpty(contentReply)) {
                        int index = mkeyboard.getSelectionStart();
                        // Example: contentReply "@Ann:" (length 5), text "@Ann:hi", caret at 5.
                        // The split gives ["", "hi"], so the box becomes "hi". With text exactly
                        // "@Ann:" the split leaves no parts, so the box is cleared.
                        if (textContent.contains(contentReply) && index <= contentReply.length()) {
                            String[] c = textContent.split(Pattern.quote(contentReply));
                            String contentB;
                            String contentC;
                            if (c.length == 0) {
                                mkeyboard.setText("");
                            } else if (c.length == 1) {
                                contentB = c[0];
                                mkeyboard.setText(contentB);
                            } else if (c.length == 2) {
                                contentB = c[0];
                                contentC = c[1];
                                contentShow = contentB + contentC;
                                mkeyboard.setText(contentShow);
                            }
                            // The caret is moved to the end so typing carries on after the
                            // remaining text; returning true stops the key from also deleting a
                            // character.
                            mkeyboard.setSelection(mkeyboard.getText().length());
                            return true;
                        } else {
                            // With the caret past the prefix, or with no prefix present, the
                            // normal delete behaviour runs.
                            return false;
                        }
                    }
                }
                return false;
            }
        });
        // The item's customer_id is compared with the logged-in customer_id from preferences. A
        // match opens the delete popup, any other id starts a reply, and items with an empty id do
        // nothing.
        commentCarAdapter.setClickListener(new ArticleCommentAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Only a reply keeps this as the target the send step uses for id and name.
                CommentInfo commentReply = commentinfos.get(position);
                String customer_id = SharePreferceUtils.getString("customer_id");
                if (!TextUtils.isEmpty(commentReply.getCustomer_id())) {
                    String custom_id = commentReply.getCustomer_id();
                    if (custom_id.equals(customer_id)) {
                        // The popup's cancel and delete ids and the mask id are all handled in
                        // onClick below.
                        deletecomment_view_mask.setVisibility(View.VISIBLE);
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(deletecomment_view_mask.getWindowToken(), 0);
                        deleteCommentPopupWindow = PopWindowUtils.getDeleteCommentPopupWindow(ArticleCommentActivity.this, ArticleCommentActivity.this, rootView, deletecomment_view_mask);
                        if (!TextUtils.isEmpty(commentReply.getDycomment_id())) {
                            getDycomment_id = commentReply.getDycomment_id();
                        } else {
                            getDycomment_id = null;
                        }
                    } else {
                        replyComment(commentReply);
                    }
                }
            }
        });
    }

    private void initHeader() {
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setTitleText(R.string.Home_comment_details);
        mUib.setRightContentVisbile(false);
    }

    private void initDateListner() {
        // Returning isRefreshing() consumes touches on the list while a refresh spinner is
        // showing.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, clears isLoading and reloads from page 1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mPage = 1;
                        initDate();
                    }
                }, 1000);
            }

        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down, so it holds the last fully visible position
            // reached on the way to the bottom.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with getItemCount() 20, position 19 being fully visible means the
                // bottom has been reached.
                if (lastVisibleItemPosition + 1 == commentCarAdapter.getItemCount()) {
                    // During a refresh the bottom only triggers a redraw, never a load-more.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        commentCarAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading keeps one scroll-idle event from raising mPage more than once.
                        // It is cleared when a later page loads, its request fails or page 1 reloads.
                        if (!isLoading) {
                            mPage++;
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initDate();
                                }
                            }, 1000);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });

    }

    /**
     * Uses the view's queue so that the spinner is stopped on the UI thread.
     */
    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Undoes a load-more that failed. Example: a request for page 3 fails, mPage goes back to 2,
     * and the next bottom scroll asks for page 3 again. Refresh loads leave isLoading false, so
     * mPage stays 1.
     */
    private void resetLoading() {
        if (isLoading) {
            isLoading = false;
            mPage--;
        }
    }

    //网络请求
    private void initDate() {
        // Sends mPage as a string; the new callback records that page when it is constructed.
        PritaNiaManager.getInstance(null).getArticleComment(post_id, mPage + "", new ArticleCommentCallBack());
    }

    //一级评论回复
    private void replyComment(CommentInfo commentReplys) {
        if (!TextUtils.isEmpty(commentReplys.getNice_name())) {
            mkeyboard.requestFocus();
            imm.showSoftInput(mkeyboard, 0);
            //如果存在打开键盘
            replyText = commentReplys.getNice_name();
            commentReply = commentReplys;
            // htmlEncode keeps markup in a nickname from being interpreted, and fromHtml turns it
            // back into the same characters, so the box text starts with exactly contentReply.
            mkeyboard.setText(Html.fromHtml("<font color='#31343b'>@" + TextUtils.htmlEncode(replyText) + ":" + "</font>"));// 进行对 EditText赋值
            contentReply = "@" + replyText + ":";
            mkeyboard.requestFocus();
            mkeyboard.setFocusable(true);
            mkeyboard.setSelection(mkeyboard.getText().length());
        }
    }

    //发送按钮
    @Override
    @OnClick(R.id.input_article_comment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popupwindows_deletecaomment_cancel://取消
                if (deleteCommentPopupWindow != null && deleteCommentPopupWindow.isShowing()) {
                    deleteCommentPopupWindow.dismiss();
                }
                break;
            case R.id.popupwindows_deletecaomment_delete://确定
                // Deletion needs the id remembered by the item click; without it only a toast is
                // shown.
                if (!TextUtils.isEmpty(getDycomment_id)) {
                    if (deleteCommentPopupWindow != null && deleteCommentPopupWindow.isShowing()) {
                        deleteCommentPopupWindow.dismiss();
                    }
                    PritaNiaManager.getInstance(null).ArticleDelComment(getDycomment_id, new DeleteCommentCallBack());
                } else {
                    ToastUtil.showMessage(this, "暂时不能删除此条评论");
                }
                break;
            case R.id.deletecomment_view_mask://关闭删除点评弹窗
                if (deleteCommentPopupWindow != null && deleteCommentPopupWindow.isShowing()) {
                    deleteCommentPopupWindow.dismiss();
                }
                break;
            case R.id.input_article_comment://发表文章评论
                String text = mkeyboard.getText().toString().trim();
                String content;
                if (TextUtils.isEmpty(replyText)) {
                    content = text;
                    contentShow = content;
                } else {
                    // The check uses the nickname, but the split uses the full prefix. Example:
                    // "@Ann:nice" gives ["", "nice"], so "nice" is sent. "@Ann nice" does not
                    // split, so it is sent whole. Exactly "@Ann:" gives no parts, the join yields
                    // "", and the empty-content toast follows.
                    if (text.contains(replyText)) {
                        String[] c = text.split(Pattern.quote(contentReply));
                        String contentB;
                        String contentC;
                        if (c.length == 1) {
                            contentB = c[0];
                            contentShow = contentB;
                        } else if (c.length == 2) {
                            contentB = c[0];
                            contentC = c[1];
                            contentShow = contentB + contentC;
                        } else {
                            contentShow = TextUtils.join("", c);
                        }
                    } else {
                        content = text;
                        contentShow = content;
                    }
                }
                // For a plain comment, "0" and an empty name are sent as the reply target.
                String at_cus_id = "0";
                String at_cus_name = "";
                // The reply target is sent only while the prefix is still in the text, so a user
                // who erased it posts a plain comment.
                if (!TextUtils.isEmpty(contentReply)) {
                    if (text.contains(contentReply)) {
                        at_cus_id = commentReply.getCustomer_id();
                        at_cus_name = commentReply.getNice_name();
                    }
                }
                // flagPost ignores repeat taps for two seconds, and flagComment blocks a second
                // save until the previous one's callback runs.
                if(!flagPost){
                    flagPost=true;
                    //调用保存文章评论的接口
                    if (!TextUtils.isEmpty(contentShow)) {
                        String mContent = Base64Helper.getBase64(contentShow);
                        LogUtils.e("test",post_id+"post_id"+at_cus_id+"评论文章mContent的 内容"+mContent);
                        if(!flagComment){
                            flagComment=true;
                            PritaNiaManager.getInstance(null).articleSaveComment(post_id, mContent + "", at_cus_id, at_cus_name, new CommentCallBack());
                        }
                    } else {
                        ToastUtil.showMessage(this, "请输入评论内容！");
                    }
                }
                // Scheduled on every tap, including taps the flag ignored.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagPost=false;
                    }
                }, 2000);
                break;

        }
    }

    /**
     * Set while a save request is in flight; cleared by the save callbacks and by a delete
     * response.
     */
    private boolean flagComment = false;
    /**
     * Set for two seconds after a send tap.
     */
    private boolean flagPost = false;

    //文章评论的回调
    private class ArticleCommentCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        /**
         * A failed request undoes any load-more page step and stops the spinner.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "文章评论列表详情错误>>" + e);
            resetLoading();
            mSwipeRefreshLayoutStopRefreshing();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "文章评论列表详情>>" + response);
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                ArticleCommentEntity funOneReq = gson.fromJson(response, new TypeToken<ArticleCommentEntity>() {
                }.getType());
                // Any code other than 200 shows the server message and closes the screen.
                if (funOneReq.getCode() == 200) {
                    List<CommentInfo> commentInfos = funOneReq.getData().getItems();
                    // A total that is not a number throws into the catch below, which recovers the
                    // same way as a network error.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    if (commentInfos != null) {
                        // Page 1 replaces the list and scrolls to the top; later pages append to
                        // it.
                        if (mPage <= 1) {
                            if (commentinfos != null && commentinfos.size() != 0) {
                                commentinfos.clear();
                            }
                            commentinfos.addAll(commentInfos);
                            commentCarAdapter.setData(commentinfos);
                            mRecyclerView.scrollToPosition(0);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            commentinfos.addAll(commentInfos);
                            if (commentinfos != null && commentinfos.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                commentCarAdapter.setData(commentinfos);
                                mSwipeRefreshLayout.setRefreshing(false);
                                commentCarAdapter.notifyItemRemoved(commentCarAdapter.getItemCount());
                                // Clearing isLoading lets the next bottom scroll request the
                                // following page.
                                if (isLoading) {
                                    isLoading = !isLoading;
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                commentCarAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // Example: mToTalNum 25 with 25 items loaded sets no-more; with 20 items
                        // loaded it stays false.
                        if (commentinfos.size() >= mToTalNum) {
                            commentCarAdapter.setNomore(true);
                            commentCarAdapter.notifyDataSetChanged();
                        } else {
                            commentCarAdapter.setNomore(false);
                        }
                    } else {
                        //无点评时
                        resetLoading();
                        // For a response without items, resetLoading has already stepped the page
                        // back, so a later bottom scroll asks for the same page again.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    showToast("" + funOneReq.getMessage());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetLoading();
                // Parse failures recover the same way as onError.
                mSwipeRefreshLayoutStopRefreshing();
            }
        }

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            // Server-code errors also undo the page step and stop the spinner.
            resetLoading();
            mSwipeRefreshLayoutStopRefreshing();
        }
    }

    //评论文章的回调
    private class CommentCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "发布文章评论失败的回调>>" + e);
            // Clearing the flag lets the user try sending again.
            flagComment = false;
        }

        @Override
        public void onResponse(String response, int id) {
            // Cleared before parsing, so any response lets the next send through.
            flagComment = false;
            LogUtils.e("test", "发布文章评论成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity funOneReq = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    // Success clears the box and prefix state, empties the list and reloads page
                    // 1, which brings in the new comment.
                    mkeyboard.setText("");
                    contentReply = "";
                    contentShow = "";
                    commentinfos.clear();
                    commentCarAdapter.notifyDataSetChanged();
                    isLoading = false;
                    mPage = 1;
                    initDate();
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //强制隐藏键盘
                    Toast.makeText(ArticleCommentActivity.this, getResources().getString(R.string.Mall_commended), Toast.LENGTH_SHORT).show();
                    //发布评论完成之后更新评论列表信息
                    //文章详情的标识  表示评论了文章
                    SharePreferceUtils.saveString("commentArticle", "commentArticle");
                } else {
                    showToast("" + funOneReq.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);

            flagComment = false;
        }
    }

    private class DeleteCommentCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "删除文章评论失败的回调>>" + e);
            ToastUtil.showMessage(ArticleCommentActivity.this, "删除评论失败");
        }

        @Override
        public void onResponse(String response, int id) {
            // A delete response also clears the save guard.
            flagComment = false;
            LogUtils.e("test", "删除文章评论成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity funOneReq = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    // No clearing is needed here, because the page-1 response replaces the whole
                    // list and drops the deleted comment.
                    isLoading = false;
                    mPage = 1;
                    initDate();
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //强制隐藏键盘
                    Toast.makeText(ArticleCommentActivity.this, "删除评论成功", Toast.LENGTH_SHORT).show();
                    //删除评论完成之后更新评论列表信息
                    //文章详情的标识  表示文章的评论有变化
                    SharePreferceUtils.saveString("commentArticle", "commentArticle");
                } else {
                    showToast("" + funOneReq.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name, paired across onResume and onPause for analytics.
        MobclickAgent.onPageStart("文章评论详情页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文章评论详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending delayed refresh and load-more runs, so initDate is not called after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
