/*
 * Lets the user write a review for each goods item of one order, optionally with photos, and
 * submits each review. onCreate reads the order id from the intent, loads the order's goods into
 * remarkInfoList and requests a token from which the OSS client is built. When the adapter reports
 * a submit for a row, its photos are compressed on a worker thread and uploaded by uploadAli. Once
 * every upload succeeds, their URLs go as JSON to initTOPostDynamic, whose callback marks the row
 * reviewed. Photos reach a row from the camera through onActivityResult or from a picker through
 * sticky EventBus events, and the row is chosen by the "photoClick" preference.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.seek.biscuit.Biscuit;
import com.pritania.word.R;
import com.pritania.word.adapter.goods.GoodsCommentRecyclerAdapter;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.AliTokenEntity;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.bean.OrderGoodsCommentEntity;
import com.pritania.word.bean.RemarkInfo;
import com.pritania.word.bean.TwoCodeDataEntity;
import com.pritania.word.handler.BaseShrPref;
import com.pritania.word.handler.OnPhotoDialogClickListerner;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.MD5Utils;
import com.pritania.word.utils.MediaUtils;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.PhotoUtil;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State is shared between the main thread, the upload worker thread and the OSS callbacks. In
 * uploadAli, imageurllist and uploadNum are only touched while holding the imageurllist lock.
 * progressDialog is set to null wherever it is dismissed, so a later check can open a new one.
 */
public class PostCommentActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener{
    protected static final String TAG = "PostCommentActivity";
    @BindView(R.id.post_dy_uib)
    UITitleBackView mUib;
    /**
     * The inflated root view is used both for the ButterKnife binding and as the adapter's parent
     * view.
     */
    private View parentView;
    @BindView(R.id.post_comment_recyclerView)
    RecyclerView mRecyclerView;
    WrapLinearLayoutManager layoutManager;
    /**
     * These two fields hold the row being submitted and its index. They are set in
     * onPostGoodsRelease and read by initTOPostDynamic and by the post callback.
     */
    private RemarkInfo mRemarkInfo;
    private int mPosition;
    /**
     * Holds one RemarkInfo per goods item of the order, filled by OrderGoodsListsCallBack. It is
     * replaced by the adapter's list in onPostGoodsRelease and in the picker handler.
     */
    List<RemarkInfo> remarkInfoList=new ArrayList<>();
    private GoodsCommentRecyclerAdapter recyclerAdapter;
    NetworkReceiver mNetworkReceiver;
    private Thread thread;
    /**
     * Holds the images of the current submit after delPhotoPickerImage. Its size is the number of
     * successes uploadNum must reach before the review is posted.
     */
    private List<CamerImageInfo> imagePostInfos;
    /**
     * Holds the public URLs in the order the uploads were started, not the order they finished.
     * The list also serves as the lock for itself and uploadNum.
     */
    List imageurllist = new ArrayList();
    int uploadNum = 0;
    /**
     * Intent extra key under which onCreate reads the order id.
     */
    public static final String KEY_URL = "key_url";
    private String order_id;
    private OSS ossClient;
    /**
     * Comes from the token response. It is both the OSS client endpoint and the prefix of every
     * uploaded image URL.
     */
    private String endpoint;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(PostCommentActivity.this).inflate(R.layout.activity_post_comment, null);
        setContentView(parentView);
        setStatusBlack(PostCommentActivity.this);
        ButterKnife.bind(this, parentView);
        order_id=getIntent().getStringExtra(KEY_URL);
        SharePreferceUtils.saveString("photoClick", "-1");
        // The adapter must exist before the requests and the EventBus registration below, because
        // their callbacks and handlers use recyclerAdapter.
        recyclerAdapter=new GoodsCommentRecyclerAdapter(this,remarkInfoList,parentView);
        // Sticky events already posted can be delivered during register. Both subscriber methods
        // check that recyclerAdapter is not null before using it.
        EventBus.getDefault().register(this);
        initHeader();
        // Besides the token, this also requests the order's goods list.
        getAliToken();
        initDataPermission();
        layoutManager=new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(recyclerAdapter);
        initDateListener();
    }

    /**
     * Starts two independent requests. The goods-list request is sent only when an order id was
     * passed, while the token request is sent on every call.
     */
    private void getAliToken() {
        if (!TextUtils.isEmpty(order_id)){
            PritaNiaManager.getInstance(null).getOrderGoodsList(order_id,new OrderGoodsListsCallBack());
        }
        PritaNiaManager.getInstance(null).getAliToken(new AliTokenCallBack());
    }

    /**
     * 阿里云上传
     * @param filePath
     */
    private void uploadAli(String filePath) {
        // ossClient is null until AliTokenCallBack receives a complete set of credentials.
        if (ossClient != null) {
            // The object key is "android/", then the first character of MD5Utils.getMD5 of the
            // local path, then "/", then the current milliseconds, then ".jpg".
            String substring = MD5Utils.getMD5(filePath).substring(0, 1);
            final String fileName = "android/" + substring + "/" + System.currentTimeMillis() + ".jpg";
            // The URL is recorded before the upload starts, so it stays in the list until a
            // failure or a new submit clears it.
            synchronized (imageurllist) {
                imageurllist.add(endpoint + "/" + fileName);
            }
            // The file uploaded is the compressed copy produced on the worker thread, stored under
            // a fixed bucket name.
            PutObjectRequest put = new PutObjectRequest("pritania", fileName, filePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            // asyncPutObject returns at once, so the worker loop starts the next photo's
            // compression while earlier uploads are still running.
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.e("test", "图片上传成功" + fileName);
                    // The comment is posted only once the success count equals the number of
                    // prepared images. The count and URL list are reset before each attempt and on
                    // any failure. The uploads finish on several threads at once, so the count is
                    // taken under a lock.
                    synchronized (imageurllist) {
                        uploadNum++;
                        // For example, with three images, the third success serializes the list as
                        // a JSON array of three URL strings and posts the review.
                        if (uploadNum == imagePostInfos.size()) {
                            Gson gsonImages = new GsonBuilder().create();
                            String json = gsonImages.toJson(imageurllist);
                            initTOPostDynamic(json);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // After a failure, at most n-1 uploads of the batch can still succeed,
                    // counting again from 0, so they cannot reach the target and no review is
                    // posted for this batch.
                    if (progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                        progressDialog=null;
                    }
                    synchronized (imageurllist) {
                        imageurllist.clear();
                        uploadNum = 0;
                    }
                    ToastUtil.showMessage(PostCommentActivity.this, "评论失败");
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.e("testali", "Upload Fail");
                        LogUtils.e("ErrorCode", serviceException.getErrorCode());
                        LogUtils.e("RequestId", serviceException.getRequestId());
                        LogUtils.e("HostId", serviceException.getHostId());
                        LogUtils.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        } else {
            // This runs from the worker thread, so UI work is posted to the main thread. The toast
            // and the token retry happen only while the dialog is still showing. Because the first
            // call nulls the dialog, a batch of several photos triggers them once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                        ToastUtil.showMessage(PostCommentActivity.this, "Ali初始化失败");
                        PritaNiaManager.getInstance(null).getAliToken(new AliTokenCallBack());
                    }
                }
            });
        }

    }
    /**
     * Wires the adapter's three row actions: take a camera photo, request permissions again, and
     * submit one row's review.
     */
    private void initDateListener() {
        recyclerAdapter.setPhotoDialogClickListerner(new OnPhotoDialogClickListerner() {
            @Override
            public void onPhotoDialog(List<CamerImageInfo> mList) {
                selectUploadPhoto();
            }

            @Override
            public void onPhotoPermission() {
                initDataPermission();
            }

            @Override
            public void onPostGoodsRelease(List<RemarkInfo> mRemarkInfoList, int position) {
                // Adopts the adapter's list, so the post callback edits and re-sets the same rows
                // the adapter reported.
                remarkInfoList=mRemarkInfoList;
                mRemarkInfo=mRemarkInfoList.get(position);
                mPosition=position;
                // A row with empty content is ignored, with no dialog and no message.
                if (!TextUtils.isEmpty(mRemarkInfo.getContent())){
                    int len = mRemarkInfo.getContent().length();
                    List<CamerImageInfo> imageShowInfos = mRemarkInfoList.get(position).getImageInfos();
                    // The limit counts String.length(), which is UTF-16 units. Content of 140
                    // units passes; 141 units shows the limit message and restores the add
                    // placeholder.
                    if (len<=140){
                        // The dialog is created only when none is open, so a repeated tap during
                        // an upload does not stack a second dialog.
                        if (progressDialog==null){
                            progressDialog = new LoadingDialog(PostCommentActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setLoadingMessage("上传中...");
                            progressDialog.showDialog();
                        }
                        imagePostInfos = new ArrayList<>();
                        // The row's images go through the adapter's delPhotoPickerImage. A null or
                        // empty result takes the no-image path below.
                        if (imageShowInfos!=null&&imageShowInfos.size()!=0){
                            imagePostInfos = recyclerAdapter.delPhotoPickerImage(imageShowInfos);
                        }
                        imageurllist.clear();
                        uploadNum = 0;
                        //判断上传图片
                        if (imagePostInfos==null||imagePostInfos.size()==0){
                            //无图
                            toDoShowAddImage();
                            // An image-free review is posted with an empty string in place of the
                            // JSON array.
                            initTOPostDynamic("");
                        }else {
                            //有图
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs off the main thread because Biscuit compression is
                                    // synchronous. Each photo is compressed and then handed to
                                    // uploadAli before the next photo starts.
                                    for (int i = 0; i < imagePostInfos.size(); i++) {
                                        final CamerImageInfo photo = imagePostInfos.get(i);
                                        if (!photo.isAdd()) {
                                            try {
                                                // The compressed copy is written under PhotoUtil's
                                                // photo directory, and its path is what gets
                                                // uploaded. A photo whose compression throws is not
                                                // uploaded, and the loading dialog is closed.
                                                final String photoImage = Biscuit.with(PostCommentActivity.this).path(photo.getPath()).targetDir(PhotoUtil.getPhotoDirpath()).build().syncCompress().get(0);
                                                uploadAli(photoImage);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (progressDialog != null && progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                            progressDialog = null;
                                                        }
                                                        ToastUtil.showMessage(PostCommentActivity.this, "评论失败");
                                                    }
                                                });
                                            }

                                        }
                                    }
                                }
                            });
                            // The thread reference is kept in a field, but the submit flow never
                            // joins it or checks it.
                            thread.start();
                        }

                    }else {
                        toDoShowAddImage();
                        ToastUtil.showMessage(PostCommentActivity.this, "不能超过140个字符");
                    }
                }
            }


        });
    }

    private void initHeader() {
        // Shows only the back arrow and the title. The arrow's clicks are routed to
        // onBackImageClick.
        mUib.setRightContentVisbile(false);
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setTitleText("发表评论");
    }

    /**
     * Both the title-bar arrow and the system back button finish the screen straight away, without
     * asking for confirmation.
     */
    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 退出
     */
    private void showDelDialog() {
        // Left button closes the dialog and keeps editing. Right button finishes the screen.
        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning), "放弃此次评论编辑?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                finish();
                delDialog.dismiss();
            }
        });
    }
    /**
     * Both permission results are ignored. The request only shows the system prompt, and later
     * features run whether or not access was granted.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
        }
    }

    /**
     * 授权
     */

    private void initDataPermission() {
        // Requests camera, external storage read and write, and phone state together. This runs
        // once on create and again each time the adapter asks.
        String[] permission = new String[]{
                Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
        requestRunTimePermission(permission, new PermisionListenr());
    }

    /**
     * Handles the createRemark response for the row in mRemarkInfo.
     */
    private class PostDynamicCarCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String message) {
            // Routes a server code error into onError with a null call and exception, so the same
            // dialog and placeholder cleanup runs.
            onError(null, null, 0);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response发布失败的回调>>" + e);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            toDoShowAddImage();
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            int i = (int) (100 * progress);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "发布成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, PostCommentActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();

                TwoCodeDataEntity entity = gson.fromJson(response, new TypeToken<TwoCodeDataEntity>() {
                }.getType());
                // A code of 200 means the review was stored. Any other code shows the server's
                // message.
                if (entity.getCode() == 200) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                    // The row is marked reviewed with "1", takes the server's vote_time, and its
                    // vote is overwritten with its praise value.
                    mRemarkInfo.setIs_remark("1");
                    mRemarkInfo.setVote_time(entity.getData().getVote_time());
                    mRemarkInfo.setContent(mRemarkInfo.getContent());
                    mRemarkInfo.setVote(mRemarkInfo.getPraise());
                    // Appending the same object before removing index mPosition moves the row to
                    // the end. For example, [A,B,C] with position 0 becomes [A,B,C,A], then
                    // [B,C,A]. Removing first would shift the index for later rows.
                    remarkInfoList.add(mRemarkInfo);
                    remarkInfoList.remove(mPosition);
                    recyclerAdapter.setmList(remarkInfoList);
                    recyclerAdapter.notifyDataSetChanged();

                    // The "Broadcast" intent with orderComment=comment is sent only when every row
                    // has is_remark "1". For example, with three rows of which two are reviewed,
                    // nothing is sent.
                    if (remarkInfoList != null && remarkInfoList.size() != 0) {
                        List<String> lists = new ArrayList<>();
                        for (RemarkInfo remarkInfo : remarkInfoList){
                            if (remarkInfo.getIs_remark().equals("1")){
                                lists.add(remarkInfo.getIs_remark());
                            }
                        }

                        if (lists.size()==remarkInfoList.size()){
                            sendBroadcast(new Intent("Broadcast").putExtra("orderComment","comment"));
                        }
                    }
                } else {
                    // On a refused submit, the dialog closes and the add placeholder is restored
                    // so the user can edit and retry.
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                    toDoShowAddImage();
                    ToastUtil.showMessage(PostCommentActivity.this, "" + entity.getMessage());
                }
            } catch (Exception e) {

                // Any exception from the block above lands here, including one raised after the
                // row was already updated. The response is read again as an AddressDataEntity only
                // to show its message.
                Gson gson = new GsonBuilder().create();

                AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                ToastUtil.showMessage(PostCommentActivity.this, "" + loginEntity.getMessage());
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                toDoShowAddImage();
            }
        }
    }

    /**
     * Nothing is sent unless an order id was passed to the screen.
     */
    private void initTOPostDynamic(String json) {
        if(!TextUtils.isEmpty(order_id)) {
            // The vote strings "1.0" to "5.0" map to "1" to "5". An empty vote or any other value
            // sends "5". For example, "3.0" sends "3" and "3.5" sends "5".
            String ratePost = "5";
            if (!TextUtils.isEmpty(mRemarkInfo.getVote())){
                if (mRemarkInfo.getVote().equals("1.0")) {
                    ratePost="1";
                } else if (mRemarkInfo.getVote().equals("2.0")) {
                    ratePost="2";
                } else if (mRemarkInfo.getVote().equals("3.0")) {
                    ratePost="3";
                } else if (mRemarkInfo.getVote().equals("4.0")) {
                    ratePost="4";
                } else if (mRemarkInfo.getVote().equals("5.0")) {
                    ratePost="5";
                }
            }

            LogUtils.e("test", "ratePost   " +ratePost+"   order_id     "+order_id+"   发布的内容    "+mRemarkInfo.getContent()+"--"+mRemarkInfo.getVote()+"--"+mRemarkInfo.getGoods_id()+"==="+json);
            // Content is trimmed before sending. The image argument is either an empty string or
            // the JSON array of uploaded URLs.
            PritaNiaManager.getInstance(null).createRemark(order_id,""+ratePost,mRemarkInfo.getContent().trim(),""+json,mRemarkInfo.getGoods_id(),new PostDynamicCarCallBack());
        }
    }
    /**
     * 点击图片加入集合
     */
    private void toDoShowAddImage() {
        // Re-adds the add placeholder to the selected row after an image-free or failed submit.
        // The row index is parsed from photoClick, so "2" means row 2. delPhotoPickerImage runs
        // first, and one placeholder is appended only when at most 9 images remain.
        String photoClick = SharePreferceUtils.getString("photoClick");
        if (recyclerAdapter!=null&&!TextUtils.isEmpty(photoClick)&&!photoClick.equals("-1")) {
            List<CamerImageInfo> imageShowInfos = remarkInfoList.get(Integer.parseInt(photoClick)).getImageInfos();
            imageShowInfos = recyclerAdapter.delPhotoPickerImage(imageShowInfos);//去除最后一个
            if (imageShowInfos != null && imageShowInfos.size() <=9) {
                CamerImageInfo mInfo =new CamerImageInfo();
                mInfo.setPath("bitmap");
                mInfo.setAdd(true);
                imageShowInfos.add(mInfo);
                recyclerAdapter.setCamerImages(remarkInfoList,imageShowInfos);
            }
        }
    }

    /**
     * 页面停止时注销网络监听
     */
    @Override
    protected void onStop() {
        // Pairs with the registration in onResume, so each visible period registers the receiver
        // once and unregisters it here.
        super.onStop();
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
    }

    /**
     * On any connectivity change with no connection, it resets the upload state and closes the
     * dialog. It does the same as a failed submit: restores the placeholder, clears the URLs and
     * count, closes the dialog and shows a toast.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetUtils.isConnected()) {
                toDoShowAddImage();
                imageurllist.clear();
                uploadNum = 0;
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                }
                ToastUtil.showMessage(PostCommentActivity.this, "请检查网络!!", Toast.LENGTH_SHORT);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // One receiver instance is reused across resumes. It is registered again each time, after
        // onStop has unregistered it.
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 只有持有相同的action的接受者才能接收此广播
        registerReceiver(mNetworkReceiver, filter);
        // Page and session statistics are opened here and closed in onPause.
        MobclickAgent.onPageStart("发布评论页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("发布评论页面"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that sticky events posted later do not reach a finished screen. A dialog
        // still open is closed as well.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

    /**
     * eventBus接收图片
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ArrayList<String> pickerList) {
        // Receives the picker's chosen paths on the main thread for the row stored in photoClick.
        // When getChangePicth is true, the list is cleared so the pick replaces the old images
        // instead of adding to them.
        String photoClick = SharePreferceUtils.getString("photoClick");
            if (recyclerAdapter!=null&&!TextUtils.isEmpty(photoClick)&&!photoClick.equals("-1")) {
                // Uses the adapter's current list, so the edit lands on the rows the adapter
                // shows.
                remarkInfoList = recyclerAdapter.getmList();
                List<CamerImageInfo> imageShowInfos = remarkInfoList.get(Integer.parseInt(photoClick)).getImageInfos();
                LogUtils.e("test", photoClick+"    "+"onMainEventBus返回的图片   " + imageShowInfos.toString());
                if (pickerList != null && pickerList.size() > 0) {
                    if (recyclerAdapter.getChangePicth()) {
                        imageShowInfos.clear();
                    }
                    for (int i = 0; i < pickerList.size(); i++) {
                        CamerImageInfo mInfo = new CamerImageInfo();
                        mInfo.setPath(pickerList.get(i));
                        mInfo.setAdd(false);
                        // Each picked path becomes a real image entry with isAdd false.
                        imageShowInfos.add(mInfo);
                    }
                    imageShowInfos = recyclerAdapter.delPhotoPickerImage(imageShowInfos);//去除最后一个
                    // After the placeholder is stripped, a new one is appended only when fewer
                    // than 4 images remain. For example, 2 old plus 1 picked gives 3 and the add
                    // button returns; 2 plus 2 gives 4 and it does not.
                    if (imageShowInfos != null && imageShowInfos.size() < 4) {
                        CamerImageInfo mInfo = new CamerImageInfo();
                        mInfo.setPath("bitmap");
                        mInfo.setAdd(true);
                        imageShowInfos.add(mInfo);
                    }
                } else {
                    if (recyclerAdapter.getChangePicth()) {
                        imageShowInfos.clear();
                    }
                    // An empty or null pick always ends with exactly one placeholder appended
                    // after delPhotoPickerImage, whatever the image count.
                    imageShowInfos = recyclerAdapter.delPhotoPickerImage(imageShowInfos);//去除最后一个
                    CamerImageInfo mInfo = new CamerImageInfo();
                    mInfo.setPath("bitmap");
                    mInfo.setAdd(true);
                    imageShowInfos.add(mInfo);
                }
                recyclerAdapter.setCamerImages(remarkInfoList,imageShowInfos);
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(String type) {
        // Only the string "previewer" acts, by restoring the add placeholder. Other strings are
        // only logged.
        LogUtils.e("test","后台线程中执行>>"+type);
        if (!TextUtils.isEmpty(type)){
            if (type.equals("previewer")) {
                toDoShowAddImage();
            }
        }
    }

    /**
     * Preference key under which the camera output URI is kept between startActivityForResult and
     * onActivityResult.
     */
    public static final String LAST_PHOTO_TAKEN_URI = "LAST_PHOTO_TAKEN_URI";
    public static final int REQUEST_CODE_IMAGE_CAPTURE = 0x1205;

    public void selectUploadPhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The MediaStore row is titled with the current time in yyyy_MM_dd_HH_mm_ss form. The
        // camera writes its photo into that row's URI.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = timeStampFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        Uri lastCameraPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        BaseShrPref draft = new BaseShrPref(context);
        // The URI is saved to preferences instead of a field, so onActivityResult reads it back
        // from storage.
        draft.putString(LAST_PHOTO_TAKEN_URI, lastCameraPhotoUri.toString());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, lastCameraPhotoUri);
        startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request code is handled. Other request codes fall through with no
        // action.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                // Every result code, including a cancel, is handled below.
                BaseShrPref draft = new BaseShrPref(this);
                String uriStr = draft.getString(PostCommentActivity.LAST_PHOTO_TAKEN_URI);
                // With no stored URI, the result is ignored and nothing is removed.
                if (!TextUtils.isEmpty(uriStr)) {
                    Uri lastCameraPhotoUri = Uri.parse(uriStr);
                    // Only RESULT_OK resolves the file path and passes it to the adapter.
                    // Other results, a cancel included, delete the inserted row.
                    if (resultCode == Activity.RESULT_OK) {
                        //完成图片选取
                        MediaUtils.ImageProperty lastImgPro = MediaUtils.getImagePro(
                                this, lastCameraPhotoUri);
                        if (lastImgPro != null) {
                            String realPath = lastImgPro.fullPath;
                            LogUtils.e("test", "图片加载uriSt     " + realPath);
                            if (!TextUtils.isEmpty(realPath)) {
                                // The adapter receives the real file path of the captured photo.
                                recyclerAdapter.setImageShow(realPath);
                            }
                        } else {
                            // A null property lookup is treated as a failed capture and reported
                            // as a storage problem.
                            Toast.makeText(this, "无法生成照片，请检查存储空间是否足够", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //删除原物理路径文件
                        try {
                            // The delete runs inside try/catch, so an exception raised while
                            // deleting is only printed.
                            getContentResolver().delete(lastCameraPhotoUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The key is removed after both outcomes, so a later result cannot pick up
                    // this URI.
                    draft.remove(LAST_PHOTO_TAKEN_URI);
                }
                break;
        }
    }
    /**
     * 获取商品评论列表
     */
    private class OrderGoodsListsCallBack extends StringCallback{
        /**
         * A failed goods-list request is only logged, and the list stays as it was.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "获取订单下商品评价列表失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "获取订单下商品评价列表成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, PostCommentActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();
                OrderGoodsCommentEntity aliTokenEntity = gson.fromJson(response, new TypeToken<OrderGoodsCommentEntity>() {
                }.getType());
                // Each returned item gets a fresh image list holding only the add placeholder and
                // is appended to remarkInfoList. With no items, only notifyDataSetChanged runs.
                if (aliTokenEntity.getCode() == 200) {
                    List<RemarkInfo> remarkInfos = aliTokenEntity.getData().getItems();
                     if (remarkInfos!=null && remarkInfos.size()!=0){
                         for (RemarkInfo remarkInfo : remarkInfos) {
                             List<CamerImageInfo> imageInfos=new ArrayList<>();
                             CamerImageInfo mInfo = new CamerImageInfo();
                             mInfo.setPath("bitmap");
                             mInfo.setAdd(true);
                             imageInfos.add(mInfo);
                             remarkInfo.setImageInfos(imageInfos);
                             remarkInfoList.add(remarkInfo);
                         }
                         // The view scrolls to the first row only after new rows were added.
                         mRecyclerView.smoothScrollToPosition(0);
                     }
                    recyclerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage(PostCommentActivity.this, "" + aliTokenEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Ali签名
     */
    private class AliTokenCallBack extends StringCallback {

        /**
         * A failed token request is only logged. ossClient stays as it was until the next request,
         * which uploadAli sends when it finds no client.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response获取阿里云token失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取阿里云token成功的回调");
            try {
                GsonUtils.getJsonToLogin(response, PostCommentActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AliTokenEntity aliTokenEntity = gson.fromJson(response, new TypeToken<AliTokenEntity>() {
                }.getType());
                if (aliTokenEntity.getCode() == 200) {
                    // Credentials and the assumed role user must both be present. Otherwise the
                    // response is dropped silently, with no message.
                    if (aliTokenEntity.getData().getCredentials() != null && aliTokenEntity.getData().getAssumedRoleUser() != null) {
                        AliTokenEntity.AliTokenData.Credentials credentials = aliTokenEntity.getData().getCredentials();
                        // The OSS client is built only when the key id, secret and security token
                        // are all present. Otherwise ossClient stays null, and a submit with images
                        // closes the dialog, shows the init-failure message and asks for a token again.
                        if (!TextUtils.isEmpty(credentials.getAccessKeySecret()) && !TextUtils.isEmpty(credentials.getAccessKeyId()) && !TextUtils.isEmpty(credentials.getSecurityToken())) {
                            // endpoint is set only together with the client, so the image URLs
                            // always use the endpoint of the current client.
                            endpoint = aliTokenEntity.getData().getUrl();
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
                            conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
                            OSSLog.enableLog();
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(), credentials.getAccessKeySecret(), credentials.getSecurityToken());
                            // Each successful token response, including a retry from uploadAli,
                            // replaces the previous client with a new one.
                            ossClient = new OSSClient(PostCommentActivity.this.getApplicationContext(), endpoint, credentialProvider, conf);
                        }
                    }
                } else {
                    ToastUtil.showMessage(PostCommentActivity.this, "" + aliTokenEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
