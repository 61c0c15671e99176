/*
 * Shows one dynamic (post) with its paged comment list, and lets the user post a comment, reply to
 * someone with an "@name:" prefix, or delete one of their own comments. onCreate reads the dynamic
 * id from the intent, attaches the adapter, and then fires two requests. DynamicDataCallBack
 * stores the detail in dynamicInfo and passes it to the adapter. myAllCommentCallBack replaces or
 * extends the shared commentinfos list. Pull-to-refresh resets mPage to 1 and repeats both
 * requests, scrolling to the bottom loads the next page, and isLoading keeps page loads from
 * overlapping. A successful post or delete resets paging and reloads both, and leaving the screen
 * broadcasts the current dynamicInfo before finishing.
 */
package com.pritania.word.activity;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.DynameicsCommentAdapter;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.CommentInfo;
import com.pritania.word.bean.CommentListEntity;
import com.pritania.word.bean.DynamicInfo;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.ThumbsUpInfo;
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
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

public class DynamicCommentActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightImageViewClickListener , View.OnClickListener {
    /**
     * Intent extra key whose value becomes dynamic_id, which is sent with the detail, comment
     * list, post and share requests.
     */
    public static final String KEY_URL = "key_url";
    @BindView(R.id.comment_detail_uib)
    UITitleBackView mUib;

    @BindView(R.id.dynamic_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.dynamic_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.input_send)
    TextView input_send;
    @BindView(R.id.iv_comment_keyboard)
    EditText iv_comment_keyboard;

    @BindView(R.id.deletecomment_view_mask)
    View deletecomment_view_mask;
    /**
     * Created each time the user taps one of their own comments; the cancel, mask and delete
     * branches of onClick dismiss it if it is still showing.
     */
    private DeleteCommentPopupWindow deleteCommentPopupWindow;

    /**
     * Holds the same commentinfos list this activity mutates, so list changes only appear after
     * one of the notify or setDataComment calls.
     */
    private DynameicsCommentAdapter commentCarAdapter;
    private InputMethodManager imm;
    private KeyboardTextWatcher textWatcher;

    private View rootView;

    WrapLinearLayoutManager layoutManager;
    /**
     * Server's total comment count; once commentinfos holds at least this many, the adapter is
     * told there is no more to load.
     */
    private int mToTalNum;
    /*用于标记是当前的页数*/
    private int mPage = 1;
    /*判断是否已经加在下一页*/
    private boolean isLoading = false;
    /**
     * Runs the delayed refresh and next-page loads; onDestroy clears it so they cannot fire after
     * the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Kept as the server's string and parsed on every bottom scroll; the initial "1" blocks paging
     * until the first response arrives.
     */
    private String total_pages = "1";

    /**
     * Backing list of the adapter: cleared and refilled for page 1, appended to for later pages.
     */
    List<CommentInfo> commentinfos = new ArrayList<>();
    /**
     * Set by a send tap to ignore further taps; mHandler clears it 3 seconds after each tap.
     */
    private boolean flagPost = false;
    /**
     * True while a saveComment request is in flight, so a second request cannot start;
     * CommentCallBack clears it on success, error and code error.
     */
    private boolean flagComment = false;
    private Handler mHandler = new Handler();

    /*动态id*/
    private String dynamic_id;

    private String contentReply;
    private String contentShow;
    /**
     * Comment being replied to; send reads its customer id and nickname as the @ target.
     */
    private CommentInfo commentReply;
    private String replyText;
    /**
     * Id of the user's own comment picked for deletion; null makes the delete button show a toast
     * instead of sending a request.
     */
    private String getDycomment_id;
    /**
     * Null until the detail response arrives; the share button and the back broadcast do nothing
     * while it is null.
     */
    DynamicInfo dynamicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand so the root view can anchor the delete popup and supply the window
        // token for hiding the keyboard.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_dynamic_comment, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);

        initHeader();
        // Must be read before initDateDynamic and initDate, which send it with their requests.
        dynamic_id = getIntent().getStringExtra(KEY_URL);
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        if (null == commentCarAdapter){
            // dynamicInfo is still null here; the adapter gets the real detail later through
            // setData in DynamicDataCallBack.
            commentCarAdapter = new DynameicsCommentAdapter(this , commentinfos , dynamicInfo);
        }

        mRecyclerView.setAdapter(commentCarAdapter);

        // The two requests run concurrently and their callbacks may arrive in either order.
        initDateDynamic();
        initDate();
        initDateListner();


        // Called after the adapter exists because it installs the adapter's item click listener.
        initDateTextListener();
    }



    private void initDateTextListener() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        textWatcher = new KeyboardTextWatcher(iv_comment_keyboard , this);
        iv_comment_keyboard.addTextChangedListener(textWatcher.mTextWatcher);
        ViewTreeObserver vto2 = iv_comment_keyboard.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(textWatcher.layoutListener);

        // While a reply prefix is active, one backspace at or inside the prefix removes the whole
        // "@name:" instead of a single character.
        iv_comment_keyboard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;

                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String textContent = iv_comment_keyboard.getText().toString().trim();

                    if (!TextUtils.isEmpty(contentReply)) {
                        int index = iv_comment_keyboard.getSelectionStart();
                        // The cursor check assumes the prefix sits at the start. For "@Amy:hi"
                        // with the cursor at 5, 5 is not more than the prefix length of 5, so the
                        // prefix is removed.
                        if (textContent.contains(contentReply) && index <= contentReply.length()){
                            // Pattern.quote makes regex characters in a nickname match literally.
                            // Because split drops trailing empty strings, "@Amy:" alone gives
                            // length 0 and "@Amy:hi" gives ["", "hi"].
                            String[] strings = textContent.split(Pattern.quote(contentReply));
                            if (strings.length == 0){
                                iv_comment_keyboard.setText("");
                            }else if (strings.length == 1){
                                String contentB = strings[0];
                                iv_comment_keyboard.setText(contentB);
                            }else if (strings.length == 2) {
                                String contentB = strings[0];
                                String contentC = strings[1];
                                // Joins the text before and after the prefix; for "@Amy:hi" this
                                // is "" + "hi", leaving "hi".
                                contentShow = contentB + contentC;
                                iv_comment_keyboard.setText(contentShow);
                            }
                            // setText resets the cursor, so it is moved back to the end of the
                            // remaining text.
                            iv_comment_keyboard.setSelection(iv_comment_keyboard.getText().length());
                            // Consuming the key stops the EditText from also deleting one more
                            // character.
                            flag = true;
                        }
                    }
                }
                return flag;
            }
        });

        // Tapping a comment opens the delete popup if the current user wrote it, and starts a
        // reply otherwise; comments with an empty customer id are ignored.
        commentCarAdapter.setClickListener(new DynameicsCommentAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                CommentInfo clicked = commentinfos.get(position);
                String customer_id = SharePreferceUtils.getString("customer_id");
                if (!TextUtils.isEmpty(clicked.getCustomer_id())){
                    String custom_id = clicked.getCustomer_id();
                    if (custom_id.equals(customer_id)){
                        // The mask is shown under the popup and the keyboard is hidden; onClick
                        // handles the mask and popup button ids.
                        deletecomment_view_mask.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(deletecomment_view_mask.getWindowToken(),0);

                        deleteCommentPopupWindow = PopWindowUtils.getDeleteCommentPopupWindow(DynamicCommentActivity.this ,DynamicCommentActivity.this, rootView, deletecomment_view_mask);

                        if (!TextUtils.isEmpty(clicked.getDycomment_id())){
                            // Read later by the delete branch of onClick.
                            getDycomment_id = clicked.getDycomment_id();
                        }else{
                            getDycomment_id = null;
                        }
                    }else{
                        commentReply = clicked;
                        replyComment(commentReply);
                    }
                }
            }

            @Override
            public void onLikeCountClick(DynamicInfo dynamic) {
                if (dynamic != null){
                    dynamicInfo.setLike_count(dynamic.getLike_count());
                    dynamicInfo.setIs_like(dynamic.getIs_like());
                }
            }
        });
    }


    private void initHeader() {
        // The back arrow is handled by onBackImageClick and the right share icon by
        // onRightImageViewClick.
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setTitleText("动态详情");
        mUib.setRightContentVisbile(true);
        mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        mUib.setOnBackImageClickListener(this);
        mUib.setmRightImageViewClickListener(this);
    }

    private void initDateListner() {
        // Returning true swallows touches while a refresh is running, so the list cannot be
        // scrolled or tapped while its data is being replaced.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1 second delay, isLoading is reset so a pending page load cannot block
                // later loads, and mPage is set to 1 so the comment callback replaces the list
                // instead of appending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mPage = 1;
                        initDateDynamic();
                        initDate();
                    }
                }, 1000);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only when scrolling down (dy > 0), so it keeps its old value during upward
            // scrolls.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动到最后一项且还有下一页时，如果没有下拉刷新动作，就加载下一页
                if ((lastVisibleItemPosition + 1) == commentCarAdapter.getItemCount()) {
                    // Example: total_pages "3" with mPage 2 loads page 3; once mPage reaches 3,
                    // nothing more is requested.
                    if (Integer.parseInt(total_pages) > mPage) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            commentCarAdapter.notifyDataSetChanged();
                        } else if (!isLoading) {
                            // The page is incremented before the request so initDate sends the new
                            // number; the comment callback's failure paths decrement it again.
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
                //获取最后完全可见的view的position
                if (dy > 0)
                {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
    }


    /*停止刷新*/
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        // Posted to the view's queue so the spinner change runs on the UI thread after any pending
        // layout.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }

    private void initDateDynamic() {
        // Fetches the dynamic's detail; the result lands in DynamicDataCallBack.
        PritaNiaManager.getInstance(null).getDynamicDetail(dynamic_id , new DynamicDataCallBack());
    }

    private void initDate() {
        // Each call creates a new callback, which captures the current mPage as its requested
        // page.
        PritaNiaManager.getInstance(null).getComments(dynamic_id , mPage + "" , new myAllCommentCallBack());
    }

    @Override
    public void onBackImageClick() {
        // Broadcasts the dynamic with type "dynamic" so listeners can update its like state;
        // onKeyDown sends the same broadcast for the back key, so the two should stay in step.
        if (dynamicInfo != null){
            ThumbsUpInfo upInfo = new ThumbsUpInfo();
            upInfo.setDynamic(dynamicInfo);
            upInfo.setType("dynamic");
            upInfo.setMyDynamicShow(false);
            upInfo.setFlagShow(false);
            sendBroadcast(new Intent("BroadcastThumbsUpInfo").putExtra("BroadThumbsUpInfo" ,upInfo));
        }
        finish();
    }

    @Override
    public void onRightImageViewClick() {
        // Builds the share content from dynamicInfo with fallbacks. The title comes from
        // share_title or else the nickname, the image is the first one if any, and the text is
        // decoded from Base64, matching how posted content is encoded before sending. The type
        // defaults to "3".
        if (dynamicInfo != null){
            UISharedShowView delDialog = new UISharedShowView(this);
            ShareModel model = new ShareModel();
            if (!TextUtils.isEmpty(dynamicInfo.getShare_title())){
                model.setTitle(dynamicInfo.getShare_title());
            }else{
                model.setTitle(dynamicInfo.getNice_name());
            }
            if (dynamicInfo.getImgs() != null && dynamicInfo.getImgs().size() != 0){
                model.setImageUrl(dynamicInfo.getImgs().get(0));
            }
            if (!TextUtils.isEmpty(dynamicInfo.getShare_url())){
                model.setTitleUrl(dynamicInfo.getShare_url());
                model.setUrl(dynamicInfo.getShare_url());
                model.setSiteUrl(dynamicInfo.getShare_url());
            }
            if (!TextUtils.isEmpty(dynamicInfo.getContent())){
                String content = Base64Helper.getFromBase64(dynamicInfo.getContent());
                model.setText(content);
            }else{
                model.setText("发布了图片");
            }

            model.setComment("分享来自 @茶悦APP");

            if (!TextUtils.isEmpty(dynamicInfo.getUser_type())){
                model.setType(dynamicInfo.getUser_type());
            }else{
                model.setType("3");
            }

            model.setObject_id(dynamic_id);
            model.setSite(getString(R.string.app_name));
            delDialog.initShareParams(model);
            delDialog.show();
        }
    }

    private void replyComment(CommentInfo commentReplys) {
        // A reply needs the target's nickname; without one, the tap does nothing.
        if (!TextUtils.isEmpty(commentReplys.getNice_name())){
            replyText = commentReplys.getNice_name();
            // The name is HTML-escaped so markup in a nickname shows literally; Html.fromHtml
            // decodes it again, so the visible text equals contentReply.
            iv_comment_keyboard.setText(Html.fromHtml("<font color='#31343b'>@" + TextUtils.htmlEncode(replyText) +  ":</font>"));
            contentReply = "@" + replyText + ":" ;
            iv_comment_keyboard.requestFocus();
            iv_comment_keyboard.setFocusable(true);
            iv_comment_keyboard.setSelection(iv_comment_keyboard.getText().length());
            // The keyboard is brought up for the reply, or kept open if it is already shown.
            imm.showSoftInput(iv_comment_keyboard, 0);
        }
    }


    @OnClick(R.id.input_send)
    @Override
    public void onClick(View v) {
        // A single handler serves the send button and the delete popup's cancel, mask and delete
        // controls.
        switch(v.getId()) {
            case R.id.input_send:
                String text = iv_comment_keyboard.getText().toString().trim();

                // With no reply target, the whole trimmed text is sent.
                if (TextUtils.isEmpty(replyText)){
                    contentShow = text;
                }else{
                    // Presence is checked on the bare name but the split uses the full "@name:".
                    // If only the name appears, the split gives one piece and the text is
                    // unchanged; "@Amy:nice" gives ["", "nice"], so "nice" is sent.
                    if (text.contains(replyText)){
                        String[] strings = text.split(Pattern.quote(contentReply));
                        if (strings.length == 0){
                            contentShow = "";
                        }else if (strings.length == 1){
                            String contentB = strings[0];
                            contentShow = contentB;
                        }else if (strings.length == 2) {
                            String contentB = strings[0];
                            String contentC = strings[1];
                            contentShow = contentB + contentC;
                        }else{
                            // With several copies of the prefix, all pieces are joined, which
                            // removes every copy.
                            contentShow = TextUtils.join("", strings);
                        }
                    }else{
                        contentShow = text;
                    }
                }

                // "0" and an empty name mean the comment is addressed to no one.
                String at_cus_id = "0";
                String at_cus_name = "";

                if (!TextUtils.isEmpty(contentReply)){
                    // The @ target is attached only while the prefix is still in the text, so a
                    // comment whose prefix was deleted with backspace is sent as a plain comment.
                    if (text.contains(contentReply)){
                        at_cus_id = commentReply.getCustomer_id();
                        at_cus_name = commentReply.getNice_name();
                    }
                }

                if (!flagPost){
                    flagPost = true;
                    // The empty-content toast shows only for a tap that gets past flagPost; taps
                    // within the 3 second window do nothing.
                    if (!TextUtils.isEmpty(contentShow)){
                        // The content is Base64-encoded before it is sent.
                        String mContent = Base64Helper.getBase64(contentShow);
                        LogUtils.e("test" , dynamic_id + "评论动态mContent的内容" + mContent );
                        if (!flagComment){
                            flagComment = true;
                            PritaNiaManager.getInstance(null).saveComment(dynamic_id ,  "" + mContent , at_cus_id , "" + at_cus_name , new CommentCallBack());
                        }
                    }else{
                        ToastUtil.showMessage(DynamicCommentActivity.this , "请输入评论内容！");
                    }
                }
                // Every tap schedules its own reset. Taps at 0 s and 2 s clear the flag at 3 s
                // from the first timer.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagPost = false;
                    }
                }, 3000);
                break;

            case R.id.popupwindows_deletecaomment_cancel:
                if (deleteCommentPopupWindow != null && deleteCommentPopupWindow.isShowing()){
                    deleteCommentPopupWindow.dismiss();
                }
                break;

            case R.id.deletecomment_view_mask:
                if (deleteCommentPopupWindow != null && deleteCommentPopupWindow.isShowing()){
                    deleteCommentPopupWindow.dismiss();
                }
                break;

            case R.id.popupwindows_deletecaomment_delete:
                // Needs the id recorded by the item click; the popup is closed before the request,
                // and DeleteCommentCallBack handles the result.
                if (!TextUtils.isEmpty(getDycomment_id)){
                    if (deleteCommentPopupWindow != null && deleteCommentPopupWindow.isShowing()){
                        deleteCommentPopupWindow.dismiss();
                    }
                    PritaNiaManager.getInstance(null).SnsDelComment(getDycomment_id , new DeleteCommentCallBack());
                }else{
                    ToastUtil.showMessage(this , "暂时不能删除此条评论");
                }
                break;
        }
    }

    /** 获取动态评论列表的回调 */
    private class myAllCommentCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            // Only a scroll load sets isLoading, so only a scroll load has its page increment
            // undone; the same page is then requested again on the next bottom scroll.
            if (isLoading) {
                mPage--;
                isLoading = false;
            }
            mSwipeRefreshLayoutStopRefreshing(false);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test" , mPage + "   动态详情评论>>" + response);
            try {
                GsonUtils.getJsonToLogin(response ,DynamicCommentActivity.this.getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                CommentListEntity funOneReq = gson.fromJson(response, new TypeToken<CommentListEntity>() { }.getType());

                if (funOneReq.getCode() == 200) {

                    List<CommentInfo> commentInfos = funOneReq.getData().getItems();
                    total_pages = funOneReq.getData().getTotal_pages();
                    // parseInt throws on a missing or non-numeric total, which sends control to
                    // the catch block and its page rollback.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());

                    if (commentInfos != null) {

                        // Page 1 replaces the list; the adapter is given the same list object it
                        // already holds.
                        if (mPage <=  1){

                            if (null != commentinfos && commentinfos.size() != 0){
                                commentinfos.clear();
                            }

                            commentinfos.addAll(commentInfos);

                            commentCarAdapter.setDataComment(commentinfos);

                        }else{
                            // Later pages are appended to what is already loaded.
                            commentinfos.addAll(commentInfos);
                            if (null != commentinfos && commentinfos.size() != 0){
                                mSwipeRefreshLayout.setEnabled(true);
                                commentCarAdapter.setDataComment(commentinfos);
                                commentCarAdapter.notifyItemRemoved(commentCarAdapter.getItemCount());

                                if (isLoading) {
                                    // Always sets isLoading to false here, so the next bottom
                                    // scroll may load another page.
                                    isLoading = isLoading ? false : true;
                                }
                            }else{
                                mSwipeRefreshLayout.setEnabled(false);
                                commentCarAdapter.notifyDataSetChanged();
                            }
                        }

                        mSwipeRefreshLayoutStopRefreshing(false);

                        // Example: with 25 total items and 10 per page, the size is 25 after page
                        // 3 and 25 >= 25, so no-more is set.
                        if (commentinfos.size() >= mToTalNum) {
                            commentCarAdapter.setNomore(true);
                            commentCarAdapter.notifyDataSetChanged();
                        } else {
                            commentCarAdapter.setNomore(false);
                        }
                    }else{
                        // A missing item list is handled like a failed page load.
                        if (isLoading) {
                            mPage--;
                            isLoading = false;
                        }
                        mSwipeRefreshLayoutStopRefreshing(false);
                    }
                }else{
                    // Any code other than 200 shows the server message and closes the screen.
                    showToast("" + funOneReq.getMessage());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (isLoading) {
                    mPage--;
                    isLoading = false;
                }
                mSwipeRefreshLayoutStopRefreshing(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking must be paired: every onPageStart here matches the onPageEnd with the same
        // name in onPause.
        MobclickAgent.onPageStart("动态评论详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("动态评论详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this handler's delayed loads are removed; mHandler's pending flagPost reset is left
        // to run.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key is handled here instead of by the default behavior: it broadcasts the
        // dynamic like onBackImageClick, finishes, and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (dynamicInfo != null){
                ThumbsUpInfo upInfo = new ThumbsUpInfo();
                upInfo.setDynamic(dynamicInfo);
                upInfo.setType("dynamic");
                upInfo.setMyDynamicShow(false);
                upInfo.setFlagShow(false);
                sendBroadcast(new Intent("BroadcastThumbsUpInfo").putExtra("BroadThumbsUpInfo" ,upInfo));
            }
            finish();
        }else {
            // All other keys keep the default handling.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /*动态详情*/
    private class DynamicDataCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            showToast("网络请求失败，请检查网络");
            // A code error closes the screen, because it cannot work without the detail.
            finish();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test" , "动态详情>>" + response);
            try{
                GsonUtils.getJsonToLogin(response , DynamicCommentActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();

                CommentListEntity funOneReq = gson.fromJson(response, new TypeToken<CommentListEntity>() { }.getType());

                if (funOneReq.getCode() == 200){
                    // Stored both for sharing and the back broadcast and given to the adapter; a
                    // null info leaves the adapter unchanged.
                    dynamicInfo = funOneReq.getData().getInfo();
                    if (null != dynamicInfo){
                        commentCarAdapter.setData(dynamicInfo);
                    }
                }else{
                    showToast("" + funOneReq.getMessage());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Gson gson = new GsonBuilder().create();
                // On a parse failure, the response is parsed again only to read its message, and
                // the screen is then closed.
                AddressDataEntity funOneReq = gson.fromJson(response, new TypeToken<AddressDataEntity>() { }.getType());
                ToastUtil.showMessage(DynamicCommentActivity.this , "" + funOneReq.getMessage());
                finish();
            }
        }
    }

    /*发布动态评论*/
    private class CommentCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "获取发布动态评论失败的回调>>" + e);
            // Clearing flagComment on each failure path lets the user send again.
            flagComment = false;
        }

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            flagComment = false;
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "获取发布动态评论成功的回调>>" + response);
            try {
                flagComment = false;
                GsonUtils.getJsonToLogin(response ,getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity funOneReq = gson.fromJson(response, new TypeToken<AddressDataEntity>() { }.getType());
                if (funOneReq.getCode() == 200){
                    // Clears the input and the reply prefix so the next comment starts plain.
                    iv_comment_keyboard.setText("");
                    contentReply = "";
                    contentShow = "";
                    // The list is emptied right away, and the reload with mPage 1 refills it in
                    // myAllCommentCallBack; the detail is fetched again to pick up updated counts.
                    commentinfos.clear();
                    commentCarAdapter.notifyDataSetChanged();
                    isLoading = false;
                    mPage = 1;
                    initDate();
                    initDateDynamic();
                    imm.hideSoftInputFromWindow(rootView.getWindowToken() , 0);
                    mRecyclerView.scrollToPosition(1);
                    Toast.makeText(DynamicCommentActivity.this , DynamicCommentActivity.this.getResources().getString(R.string.Mall_commended) , Toast.LENGTH_SHORT).show();
                }else{
                    showToast("" + funOneReq.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /*删除动态评论*/
    private class DeleteCommentCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "删除动态评论失败的回调>>" + e);
            // On network failure only a toast is shown, and the comment list is left as it is.
            ToastUtil.showMessage(DynamicCommentActivity.this , "删除评论失败");
        }

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
        }

        @Override
        public void onResponse(String response, int id) {
            flagComment = false;
            LogUtils.e("test", "删除动态评论成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response ,getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity funOneReq = gson.fromJson(response, new TypeToken<AddressDataEntity>() { }.getType());
                // Resets paging and reloads; the list is not cleared here because the page 1
                // response replaces it.
                if (funOneReq.getCode() == 200){
                    isLoading = false;
                    mPage = 1;
                    initDate();
                    initDateDynamic();
                    imm.hideSoftInputFromWindow(rootView.getWindowToken() , 0);
                    Toast.makeText(DynamicCommentActivity.this , "删除评论成功" , Toast.LENGTH_SHORT).show();
                }else{
                    showToast("" + funOneReq.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
