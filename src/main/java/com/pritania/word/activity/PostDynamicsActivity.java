/*
 * Lets the user compose a post of text, up to 9 photos and an optional location, then publish it.
 * imageShowInfos holds the chosen photos plus, normally at the end, one entry flagged isAdd that
 * the grid shows as the add tile. Photos come back from the picker, the previewer and the camera
 * through sticky EventBus events and onActivityResult. On publish the tile is stripped, the photos
 * are compressed on a worker thread and uploaded one after another to object storage, with
 * credentials fetched in onCreate. When the success count reaches the number of photos, the
 * collected URLs go out as JSON with the Base64 text and location through publicMyDynamic.
 * flagPost and flagImage debounce taps and are reset by Handler delays, and a connectivity
 * receiver closes the progress dialog when the network drops.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.seek.biscuit.Biscuit;
import com.pritania.word.R;
import com.pritania.word.adapter.photo.PhotoImageAdapter;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.AliTokenEntity;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.bean.PhotoPickereInfo;
import com.pritania.word.handler.BaseShrPref;
import com.pritania.word.handler.OnPostDynamicClickListerner;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.Constants;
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
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.popwindow.SelectPhotoPopupWindow;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDynamicsActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener, AMapLocationListener, View.OnClickListener {
    protected static final String TAG = "PostDynamicsActivity";

    @BindView(R.id.post_dy_uib)
    UITitleBackView mUib;

    @BindView(R.id.no_post_gridview)
    GridView mGridView;
    /**
     * Built in onCreate over imageShowInfos; later code mostly changes that same list in place, so
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private PhotoImageAdapter mPhoneAdapter;

    /**
     * Grid model: photo entries with isAdd false, then one entry with isAdd true and path "bitmap"
     * for the add tile. delPhotoPickerImage edits and returns this same object, so reassigning its
     * result keeps the adapter's list.
     */
    List<CamerImageInfo> imageShowInfos = new ArrayList<>();

    @BindView(R.id.view_mask)
    View mViewMask;
    private SelectPhotoPopupWindow photoPopupWindow;

    @BindView(R.id.post_linear_dy)
    LinearLayout mLinearDy;

    @BindView(R.id.post_edittext)
    EditText postEdittext;

    @BindView(R.id.post_edittext_num)
    TextView postEdittextNum;

    /**
     * Set true when an existing photo was opened in the previewer; the next picker event then
     * clears the list and replaces it instead of appending.
     */
    private boolean flagDynamics = false;
    /**
     * Read only in initTOPostDynamic; switching off keeps the last fix in lontude/latude/location
     * but stops them from being sent.
     */
    private boolean flagLoaction = false;   //位置的监听false是不定位

    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;

    /**
     * Blocks a second openPhotoPick within 1000 ms of the first.
     */
    private boolean flagImage = false;

    /**
     * Photos to publish, taken in onRightTextViewClick; its size is the upload count
     * UpLoadcallback waits for before publishing.
     */
    List<CamerImageInfo> imagePostInfos = new ArrayList<>();
    /**
     * Queue of compressed file paths; uploadAli sends the head, and each successful upload removes
     * it and sends the next.
     */
    List<String> imageNamelist = new ArrayList<>();
    private String endpoint;
    /**
     * Set on a submit tap and cleared 3000 ms later, so taps in between start no second upload.
     */
    private boolean flagPost = false;
    private Thread thread;
    private Handler mHandler = new Handler();

    private View parentView;
    private LoadingDialog progressDialog;
    private InputMethodManager imm;

    /**
     * Public image URLs, added as endpoint + "/" + object key before each upload starts, in upload
     * order; serialized to JSON for publishing.
     */
    List imageurllist = new ArrayList<>();

    /**
     * Number of finished uploads, compared with imagePostInfos.size() to detect the last one.
     */
    int uploadNum = 0;

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Coordinates and address text from the last successful location fix; empty strings until one
     * arrives.
     */
    private String lontude = "";
    private String latude = "";
    private String location = "";
    /**
     * Matched in onActivityResult to pick out the camera result.
     */
    public static final int REQUEST_CODE_IMAGE_CAPTURE = 0x1205;
    // 最后一张照片的URI
    public static final String LAST_PHOTO_TAKEN_URI = "LAST_PHOTO_TAKEN_URI";

    NetworkReceiver mNetworkReceiver;
    /**
     * Null until AliTokenCallBack builds it from valid temporary credentials; uploadAli checks for
     * null and fetches a new token.
     */
    private OSS ossClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in parentView because the keyboard is later hidden through its
        // window token.
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_post_dynamics, null);
        setContentView(parentView);
        setStatusBlack(this);
        ButterKnife.bind(this, parentView);
        EventBus.getDefault().register(this);
        initHeader();
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        requestRunTimePermission(permission, new PermisionListenr());
        mPhoneAdapter = new PhotoImageAdapter(this, imageShowInfos);
        // Seeds the list with the add tile alone, so an empty grid still shows one cell for adding
        // photos.
        CamerImageInfo mInfo = new CamerImageInfo();
        mInfo.setPath("bitmap");
        mInfo.setAdd(true);
        imageShowInfos.add(mInfo);
        mGridView.setAdapter(mPhoneAdapter);
        // Requests upload credentials now so that ossClient can be built before the user
        // publishes.
        getAliToken();
        initDateListener();
    }

    /**
     * The reply is handled by AliTokenCallBack, which replaces ossClient on success.
     */
    private void getAliToken(){
        PritaNiaManager.getInstance(null).getAliToken(new AliTokenCallBack());
    }
    /**
     * Adds a camera photo and keeps the add tile last: [tile] plus photo p gives [tile, p],
     * stripping gives [p], and appending gives [p, tile]. The publish button turns green since at
     * least one photo now exists.
     */
    private void initDateCallBack(String realPath) {
        if (!TextUtils.isEmpty(realPath)) {
            CamerImageInfo photoBean = new CamerImageInfo();
            photoBean.setAdd(false);
            photoBean.setPath(realPath);
            imageShowInfos.add(photoBean);
            if (imageShowInfos != null) {
                imageShowInfos = delPhotoPickerImage(imageShowInfos);
                CamerImageInfo mInfo = new CamerImageInfo();
                mInfo.setPath("bitmap");
                mInfo.setAdd(true);
                imageShowInfos.add(mInfo);
                mUib.setRigthBackGround(R.drawable.round_group_green_3dp);
            }
            mPhoneAdapter.notifyDataSetChanged();
        }
    }

    private void initDateListener() {
        postEdittext.addTextChangedListener(mTextWatcher);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on starts a one-shot location request; switching off only clears the
                // flag and leaves earlier values in place.
                if (isChecked) {
                    flagLoaction = true;
                    //定位实现
                    initAMapDate();
                } else {
                    flagLoaction = false;
                }
            }
        });
        mPhoneAdapter.setOnPostDynamicClickListerner(new OnPostDynamicClickListerner() {
            @Override
            public void onMarkClick(boolean flag, int index, List<CamerImageInfo> mList, int position) {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                if (flag) {
                    flagDynamics = false;
                    openPhotoPick();
                } else {
                    flagDynamics = true;
                    openPhotoPreview(index);
                }
            }
        });

        // Lets the multi-line text field scroll its own content inside a scrolling parent: the
        // parent may not intercept touches until the finger lifts, and returning false leaves
        // normal handling to the EditText.
        postEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.post_edittext) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        mPhoneAdapter.setPhotoImageListener(new PhotoImageAdapter.PhotoImageListener() {

            @Override
            public void onChangeUITitleBackView(boolean flag) {
                if (flag) {
                    if (postEdittext.getText().length() < 1) {
                        mUib.setRigthBackGround(R.drawable.round_group_grey_c6);

                    }
                }
            }
        });
    }

    /**
     * The header's right text acts as the publish button; a grey background means nothing to post
     * and green means there is something.
     */
    private void initHeader() {
        mUib.setRightContentVisbile(true);
        mUib.setRigthTextView(getString(R.string.Community_publish));
        mUib.setRigthTextViewSize(14);
        mUib.setRightTextViewColor(-196612);
        mUib.setRigthBackGround(R.drawable.round_group_grey_c6);
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setOnRightTextViewClickListener(this);
        mUib.setTitleText(getString(R.string.Community_post));
    }

    /**
     * A list of size 1 or less holds only the add tile, so with no text either there is nothing to
     * lose and the screen closes without asking.
     */
    @Override
    public void onBackImageClick() {
        String content = postEdittext.getText().toString().trim();
        if ( (imageShowInfos.size() <= 1) && (TextUtils.isEmpty(content)) ) {
            finish();
        } else {
            showDelDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header back button, so both exits ask before dropping a draft.
        String content = postEdittext.getText().toString().trim();
        if ( (imageShowInfos.size() <= 1) && (TextUtils.isEmpty(content)) ) {
            finish();
        } else {
            showDelDialog();
        }
    }

    /**
     * The left button only closes the dialog; the right button confirms and finishes the activity.
     */
    private void showDelDialog() {
        final UIAlertView delDialog;
        delDialog = new UIAlertView(PostDynamicsActivity.this, getString(R.string.Community_Warning), getString(R.string.Community_give_up_the_editing), getString(R.string.Home_cancel), getString(R.string.Home_confirm));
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
     * Asks for the permissions again (the listener does nothing), then checks the current grant
     * state itself. On API 23 and up the chooser opens only if camera and storage are both
     * granted, otherwise a toast explains which one is missing. Below 23 it opens directly.
     * Passing this as the listener routes the chooser's buttons to onClick.
     */
    private void openPhotoPick() {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        requestRunTimePermission(permission, new PermisionListenr());
        if (!flagImage) {
            flagImage = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flagImage = false;
                }
            }, 1000);
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == (PackageManager.PERMISSION_GRANTED)) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == (PackageManager.PERMISSION_GRANTED)) {
                        mViewMask.setVisibility(View.VISIBLE);
                        photoPopupWindow = PopWindowUtils.getSelectPopupWindow(PostDynamicsActivity.this, this, mLinearDy, mViewMask);
                    } else {
                        ToastUtil.showMessage(PostDynamicsActivity.this, "存储权限被禁止，请前往系统设置->应用管理->茗享下权限管理开启存储权限");
                    }
                } else {
                    ToastUtil.showMessage(PostDynamicsActivity.this, "相机权限被禁止，请前往系统设置->应用管理->茗享下权限管理开启相机权限");
                }
            } else {
                mViewMask.setVisibility(View.VISIBLE);
                photoPopupWindow = PopWindowUtils.getSelectPopupWindow(PostDynamicsActivity.this, this, mLinearDy, mViewMask);
            }
        }
    }


    /**
     * Strips the add tile from imageShowInfos and copies the photo paths into the shared
     * Constants.resultPickerList for the previewer. The grid has no tile until the previewer posts
     * "previewer" or a picker list comes back. Position and counts are sent as strings.
     */
    private void openPhotoPreview(int position) {

        Constants.resultPickerList.clear();

        if (imageShowInfos != null && imageShowInfos.size() != 0) {
            imageShowInfos = delPhotoPickerImage(imageShowInfos);
            for (CamerImageInfo imageInfo : imageShowInfos) {
                String path = imageInfo.getPath();
                if (!TextUtils.isEmpty(path)) {
                    Constants.resultPickerList.add(path);
                }
            }

            PhotoPickereInfo pickereInfo = new PhotoPickereInfo();
            pickereInfo.setResult(imageShowInfos);
            Bundle b = new Bundle();
            Intent intent = new Intent(PostDynamicsActivity.this, PhotoPreviewActivity.class);
            b.putSerializable("pickereInfo", pickereInfo);
            intent.putExtras(b);

            intent.putExtra("position", "" + position);
            intent.putExtra("dynamics", "dynamics");
            intent.putExtra("toPhotoPickerNum", "" + imageShowInfos.size());
            intent.putExtra("IndexNum", "9");
            startActivity(intent);
        }
    }

    /**
     * Handles the chooser popup's buttons and the mask behind it; each branch dismisses the popup
     * if it is showing.
     */
    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popupwindows_camera:
                if (photoPopupWindow != null) {
                    if (photoPopupWindow.isShowing()) {
                        photoPopupWindow.dismiss();
                    }
                }
                // Starts the camera capture; the result returns through onActivityResult.
                selectUploadPhoto();
                break;
            case R.id.popupwindows_cancel:
                if (photoPopupWindow != null) {
                    if (photoPopupWindow.isShowing()) {
                        photoPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.popupwindows_photo:
                Intent intent = new Intent(PostDynamicsActivity.this, PhotoPickerActivity.class);
                // The picker gets the count of photos already chosen, without the tile: [p1, p2,
                // tile] sends "2", and the limit is sent as "9".
                intent.putExtra("toPhotoPickerNum", "" + (imageShowInfos.size() - 1));
                intent.putExtra("IndexNum", "9");
                startActivity(intent);

                if (photoPopupWindow != null) {
                    if (photoPopupWindow.isShowing()) {
                        photoPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.view_mask:
                // A tap on the dimming mask hides the mask as well as the popup.
                mViewMask.setVisibility(View.GONE);
                if (photoPopupWindow != null) {
                    if (photoPopupWindow.isShowing()) {
                        photoPopupWindow.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Publish path. Without network it only shows a toast, and without a stored login token it
     * opens the login screen. Otherwise it strips the tile into imagePostInfos. Because
     * delPhotoPickerImage returns the same list, the grid loses its tile here, and restoreAddTile
     * puts it back on each refusal or failure.
     */
    @Override
    public void onRightTextViewClick() {
        if (NetUtils.isConnected() == true) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
            String token = SharePreferceUtils.getString("token");
            if (TextUtils.isEmpty(token)) {
                Intent intent = new Intent(PostDynamicsActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                String content = postEdittext.getText().toString().trim();
                imagePostInfos = new ArrayList<>();
                if (!flagPost && imageShowInfos != null && imageShowInfos.size() != 0) {
                    imagePostInfos = delPhotoPickerImage(imageShowInfos);
                }
                if (!flagPost) {
                    flagPost = true;
                    // The trimmed text is empty and there are no photos, so nothing is sent.
                    if (TextUtils.isEmpty(content) && imagePostInfos.size() == 0) {
                        restoreAddTile();
                        ToastUtil.showMessage(PostDynamicsActivity.this, "请填写要发布的内容和图片");
                    } else {
                        String content2 = postEdittext.getText().toString();
                        // The limit is checked on the untrimmed text, the same length the counter
                        // in mTextWatcher shows.
                        if (content2.length() <= 140) {
                            LogUtils.e("test", "准备显示dialog");
                            // The dialog is created once and then reused; callbacks set it to null
                            // after closing it, which makes the next submit create a new one.
                            if (progressDialog == null) {
                                progressDialog = new LoadingDialog(PostDynamicsActivity.this);
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setLoadingMessage("上传中...");
                                progressDialog.showDialog();
                            } else {
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setLoadingMessage("上传中...");
                                progressDialog.showDialog();
                            }
                            // The upload starts 100 ms after showDialog, and uploadNum is reset
                            // there once the worker thread has been started.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toUpload();
                                    uploadNum = 0;
                                }
                            },100);

                        } else {
                            restoreAddTile();
                            ToastUtil.showMessage(PostDynamicsActivity.this, "不能超过限定字数");
                        }
                    }
                }

                // Posted on every tap that gets past the token check, including taps ignored while
                // flagPost was set.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagPost = false;
                    }
                }, 3000);
            }
        } else {
            ToastUtil.showMessage(PostDynamicsActivity.this, "请检查网络", 0);
        }
    }

    /**
     * Clears URLs left from an earlier attempt, then runs compression off the UI thread.
     */
    private void toUpload() {
        imageurllist.clear();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (imagePostInfos != null && imagePostInfos.size() != 0) {
                    for (int i = 0; i < imagePostInfos.size(); i++) {
                        CamerImageInfo photo = imagePostInfos.get(i);
                        boolean ads = photo.isAdd();
                        // Skips the add tile. Each photo is compressed synchronously into the
                        // photo directory, and only an output file that exists is queued for
                        // upload.
                        if (!ads) {
                            try {
                                String photoImage = Biscuit.with(PostDynamicsActivity.this)
                                        .path(photo.getPath())
                                        .targetDir(PhotoUtil.getPhotoDirpath())
                                        .build()
                                        .syncCompress()
                                        .get(0);
                                File fileimg = new File(photoImage);
                                if (fileimg.exists()) {
                                    imageNamelist.add(photoImage);
                                    LogUtils.e("test", "photoImage :" + photoImage);
                                } else {
                                    // A missing output or an exception closes the dialog on the UI
                                    // thread and empties the queue.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showMessage(PostDynamicsActivity.this, "发布失败,图片有损或者格式不支持,请检查你的图片");
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dissDialog();
                                                progressDialog = null;
                                            }
                                        }
                                    });
                                    imageNamelist.clear();
                                }
                            }catch (Exception e){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showMessage(PostDynamicsActivity.this, "发布失败,图片有损或者格式不支持,请检查你的图片");
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dissDialog();
                                            progressDialog = null;
                                        }
                                    }
                                });
                                imageNamelist.clear();
                            }

                        }
                    }
                    // Only the first upload is started here; UpLoadcallback chains the rest.
                    if (imageNamelist.size() > 0) {
                        uploadAli(imageNamelist);
                    }
                } else {
                    // No photos: publishes the text alone with an empty image JSON string.
                    initTOPostDynamic("");
                }
            }
        });
        thread.start();
    }

    // 上传到ali
    private void uploadAli(List<String> filePath){
        LogUtils.e("test","uploadAli");
        // Uploads only the head of filePath.
        if(filePath.size()>= 1){
            if(ossClient != null){
                // The object key is "android/" plus the first hex character of the local path's
                // MD5, then the current millis and ".jpg". For example a hash starting with "3" at
                // 1500000000000 ms gives "android/3/1500000000000.jpg"; "x" is used if the
                // character is empty.
                String md5_s = ""+ MD5Utils.getMD5(filePath.get(0)).subSequence(0,1);
                if (TextUtils.isEmpty(md5_s)){
                    md5_s = "x";
                }
                String fileName = "android/"+md5_s+"/"+String.valueOf(System.currentTimeMillis())+".jpg";
                LogUtils.e("test","filePath"+fileName);
                // The public URL is recorded before the transfer finishes, so a failed attempt
                // must clear imageurllist.
                imageurllist.add(endpoint+"/"+fileName);
                PutObjectRequest put = new PutObjectRequest("pritania", fileName, filePath.get(0));
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        float a1 = Float.parseFloat("" + currentSize);
                        float a2 = Float.parseFloat("" + totalSize);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (progressDialog != null) {
                                        // The message shows the photo being sent, uploadNum + 1,
                                        // over imageShowInfos.size(); the byte counts are not
                                        // shown.
                                        progressDialog.setLoadingMessage("进度:" + (uploadNum + 1) + "/" + imageShowInfos.size());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                ossClient.asyncPutObject(put, new UpLoadcallback());
            }else{
                // No client yet: drops the collected URLs, closes the dialog on the UI thread and
                // fetches a new token so a later submit can upload.
                ToastUtil.showMessage(PostDynamicsActivity.this,"上传失败，请检查网络后再试");
                imageurllist.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dissDialog();
                            progressDialog = null;
                            imageurllist.clear();
                        }
                        getAliToken();
                    }
                });
            }
        }
    }
    /**
     * Builds an object key by the same rule as uploadAli, without uploading.
     */
    private  String filepath2uploadpath(String filePath){
        String md5_s = ""+ MD5Utils.getMD5(filePath).subSequence(0,1);
        if (TextUtils.isEmpty(md5_s)){
            md5_s = "x";
        }
        String fileName = "android/"+md5_s+"/"+String.valueOf(System.currentTimeMillis())+".jpg";
        return fileName;
    }

    // 上传阿里返回的imageurllist后传给服务器
    private void initTOPostDynamic(String json) {
        String content2 = postEdittext.getText().toString();
        String mContent = Base64Helper.getBase64(content2);
        String mLontudu = "";
        String mLatude = "";
        String mLocation = "";
        if (flagLoaction) {
            mLontudu = lontude;
            mLatude = latude;
            mLocation = location;
        }

        PritaNiaManager.getInstance(null).publicMyDynamic(json, "" + mContent, mLontudu, mLatude, mLocation, new PostDynamicCarCallBack());
    }

    /**
     * Each switch-on creates a new client that asks for one high-accuracy fix with address; the
     * result comes to onLocationChanged.
     */
    private void initAMapDate() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is a successful fix; on any other code the previous values stay.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            String province = amapLocation.getProvince();
            String city = amapLocation.getCity();
            amapLocation.getStreet();
            latude = "" + amapLocation.getLatitude();
            lontude = "" + amapLocation.getLongitude();
            String district = amapLocation.getDistrict();
            String streetNum = amapLocation.getStreetNum();
            // Province, city, district and street number are joined with no separator.
            location = province + city + district + streetNum;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //广播动态接受者实现
        if(mNetworkReceiver == null ){
            mNetworkReceiver = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetworkReceiver,filter);

        MobclickAgent.onPageStart("发布动态页面"); //统计页面
        MobclickAgent.onResume(this);        //统计时长

    }
    // 网络广播接受者实现
    class NetworkReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(NetUtils.isConnected() == false){
                imageNamelist.clear();
                imageurllist.clear();
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
                ToastUtil.showMessage(PostDynamicsActivity.this,"请检查网络!!",0);
            }
        }
    }
    // 注销广播接收器
    @Override
    protected void onStop() {
        // Pairs with the registerReceiver in onResume.
        super.onStop();
        if(mNetworkReceiver != null){
            unregisterReceiver(mNetworkReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布动态页面"); // 保证 onPageEnd 在onPause
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

    /**
     * Picker result, delivered sticky on the main thread. After a preview (flagDynamics) the list
     * is replaced, otherwise picks are appended. [p1, tile] with picks [p2, p3] gives [p1, tile,
     * p2, p3], stripping gives [p1, p2, p3], and a tile is appended. An empty event only restores
     * the tile. More than one entry means at least one photo, which turns the button green.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ArrayList<String> pickerList) {
        if (pickerList != null && pickerList.size() > 0) {
            if (flagDynamics) {
                imageShowInfos.clear();
            }
            for (int i = 0; i < pickerList.size(); i++) {
                CamerImageInfo mInfo = new CamerImageInfo();
                mInfo.setPath(pickerList.get(i));
                mInfo.setAdd(false);
                imageShowInfos.add(mInfo);
            }
            imageShowInfos = delPhotoPickerImage(imageShowInfos);
            // The tile is appended while no more than 9 photos remain.
            if (imageShowInfos != null && imageShowInfos.size() <= 9) {
                CamerImageInfo mInfo = new CamerImageInfo();
                mInfo.setPath("bitmap");
                mInfo.setAdd(true);
                imageShowInfos.add(mInfo);
            }
        } else {
            if (flagDynamics) {
                imageShowInfos.clear();
            }
            imageShowInfos = delPhotoPickerImage(imageShowInfos);
            CamerImageInfo mInfo = new CamerImageInfo();
            mInfo.setPath("bitmap");
            mInfo.setAdd(true);
            imageShowInfos.add(mInfo);
        }
        if (imageShowInfos.size() > 1) {
            mUib.setRigthBackGround(R.drawable.round_group_green_3dp);
        } else {
            mUib.setRigthBackGround(R.drawable.round_group_grey_c6);
        }
        mPhoneAdapter.setmList(imageShowInfos);
        mPhoneAdapter.notifyDataSetChanged();
    }

    /**
     * The "previewer" event brings back the tile that openPhotoPreview stripped and refreshes the
     * button colour; other strings are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("previewer")) {
                imageShowInfos = delPhotoPickerImage(imageShowInfos);
                if (mPhoneAdapter != null) {
                    CamerImageInfo mInfo = new CamerImageInfo();
                    mInfo.setPath("bitmap");
                    mInfo.setAdd(true);
                    imageShowInfos.add(mInfo);
                    mPhoneAdapter.notifyDataSetChanged();
                }
                if (imageShowInfos.size() > 1) {
                    mUib.setRigthBackGround(R.drawable.round_group_green_3dp);
                } else {
                    mUib.setRigthBackGround(R.drawable.round_group_grey_c6);
                }
            }
        }
    }

    /**
     * Removes add-tile entries (isAdd true) in place and returns the same list object. Stepping i
     * back re-checks the index that the next element shifted into.
     */
    private List<CamerImageInfo> delPhotoPickerImage(List<CamerImageInfo> mPhotoLists) {
        for (int i = 0; i < mPhotoLists.size(); i++) {
            CamerImageInfo photo = mPhotoLists.get(i);
            boolean ads = photo.isAdd();
            if (ads) {
                mPhotoLists.remove(i);
                mPhotoLists.remove(photo);
                i--;
            }
        }
        return mPhotoLists;
    }

    /**
     * Puts back the add tile that was stripped on submit, so the grid lets the user add photos
     * again after an empty, too long, failed or refused post.
     */
    private void restoreAddTile() {
        // Uses the same 9-entry condition as the picker event.
        if (imageShowInfos != null && imageShowInfos.size() <= 9) {
            CamerImageInfo mInfo = new CamerImageInfo();
            mInfo.setPath("bitmap");
            mInfo.setAdd(true);
            imageShowInfos.add(mInfo);
            mPhoneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the publish reply. onCodeError goes through onError, so every failure closes the
     * dialog, clears the URLs and restores the tile the same way.
     */
    private class PostDynamicCarCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String message) {
            onError(null, null, 0);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // e is null when called from onCodeError.
            LogUtils.e("test", "response发布动态失败的回调>>" + e);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
                imageurllist.clear();
            }
            restoreAddTile();
            ToastUtil.showMessage(PostDynamicsActivity.this, "发布失败请重试");
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response发布动态成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, PostDynamicsActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity entity;
                entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                // Code 200: closes the dialog, sends a broadcast with action BroadcastDynamic, and
                // finishes. Any other code shows the server's message and restores the tile so the
                // user can retry.
                if (entity.getCode() == 200) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                    ToastUtil.showMessage(context, "发布成功");
                    sendBroadcast(new Intent("BroadcastDynamic").putExtra("BroadPostDynamc", "dynamics"));
                    finish();
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                    restoreAddTile();
                    ToastUtil.showMessage(PostDynamicsActivity.this, "" + entity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A reply that cannot be parsed is treated like a network failure.
                onError(null, e, 0);
            }
        }
    }
    // 阿里云图片上传后的回调
    private class UpLoadcallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            LogUtils.e("testPutObject", "UploadSuccess   已上传数: " + uploadNum + result.getServerCallbackReturnBody() + "imageNamelist :  " + imageNamelist.size());
            if (imageNamelist.size() != 0) {
                imageNamelist.remove(0);
                uploadAli(imageNamelist);
            }
            uploadNum++;
            if (uploadNum == imagePostInfos.size()) {
                Gson gsonImages = new GsonBuilder().create();
                String json = gsonImages.toJson(imageurllist);
                initTOPostDynamic(json);
            }
        }
        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            LogUtils.e("test", "onFailure 阿里云上传失败");
            ToastUtil.showMessage(PostDynamicsActivity.this, "上传失败");
            // Dialog and tile changes are posted to the UI thread. Emptying imageNamelist means no
            // further upload is chained.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                        imageurllist.clear();

                    }
                    restoreAddTile();
                }
            });
            imageNamelist.clear();
            // Request exception
            if (clientExcepion != null) {
                // 本地异常如网络异常等
                LogUtils.e("testali", "Upload Fail  打印异常clientExcepion");
                clientExcepion.printStackTrace();
            }
            if (serviceException != null) {
                ToastUtil.showMessage(context,"发布失败请重试");
                // 服务异常
                LogUtils.e("testali", "Upload Fail 打印异常serviceException ");
                LogUtils.e("ErrorCode", serviceException.getErrorCode());
                LogUtils.e("RequestId", serviceException.getRequestId());
                LogUtils.e("HostId", serviceException.getHostId());
                LogUtils.e("RawMessage", serviceException.getRawMessage());
            }
        }
    }
    /**
     * Builds ossClient only when the code is 200, credentials and assumed-role data are present,
     * and all three credential strings are non-empty; otherwise the old client, possibly null, is
     * kept. A failed request is only logged.
     */
    private class AliTokenCallBack extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response获取阿里云token失败的回调>>" + e);
        }
        @Override
        public void onResponse(String response, int id) {
            // 响应中含有临时凭证，不写入日志
            LogUtils.e("test", "response获取阿里云token成功的回调");
            try {
                GsonUtils.getJsonToLogin(response, PostDynamicsActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AliTokenEntity aliTokenEntity;
                aliTokenEntity = gson.fromJson(response, new TypeToken<AliTokenEntity>() {}.getType());
                if (aliTokenEntity.getCode() == 200) {
                    if(aliTokenEntity.getData().getCredentials() != null && aliTokenEntity.getData().getAssumedRoleUser()!=null) {
                        AliTokenEntity.AliTokenData.Credentials credentials = aliTokenEntity.getData().getCredentials();
                        if ( !TextUtils.isEmpty(credentials.getAccessKeySecret())
                            && ( !TextUtils.isEmpty(credentials.getAccessKeyId()) )
                            && ( !TextUtils.isEmpty(credentials.getSecurityToken()) ) )
                        {
                            // endpoint is kept because uploadAli builds the public URLs from it.
                            endpoint = aliTokenEntity.getData().getUrl();
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时15秒
                            // Uses 15 s connect and socket timeouts and at most 5 parallel
                            // requests.
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                            OSSLog.enableLog(); // 开启OSS日志
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(),credentials.getAccessKeySecret(),credentials.getSecurityToken());
                            ossClient = new OSSClient(getApplicationContext(),endpoint,credentialProvider,conf);
                        }
                    }
                } else {
                    ToastUtil.showMessage(PostDynamicsActivity.this, "" + aliTokenEntity.getMessage());
                }

            } catch (Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                    imageurllist.clear();
                }
                e.printStackTrace();
            }

        }
    }

    /**
     * Both callbacks are empty; openPhotoPick checks the grant state itself.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied(List<String> deniedPermission) {

        }
    }
    //自定义edittext改变的监听实现

    public TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the text captured in onTextChanged and is read back in afterTextChanged.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the length against 140, e.g. "141/140", in red once over. Within
            // the limit, non-empty text turns the button green. Empty text turns it grey only when
            // the grid has at most one cell, the tile. Over the limit the button colour is left as
            // it is.
            int len = temp.length();
            postEdittextNum.setText(len + "/140");
            if (len <= 140) {
                if (s.length() > 0) {
                    mUib.setRigthBackGround(R.drawable.round_group_green_3dp);
                } else {
                    if (mGridView.getAdapter().getCount() <= 1) {
                        mUib.setRigthBackGround(R.drawable.round_group_grey_c6);
                    }
                }
                postEdittextNum.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                postEdittextNum.setTextColor(getResources().getColor(R.color.color_ff0000));
            }
        }
    };
    //拍照实现
    public void selectUploadPhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = timeStampFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        Uri lastCameraPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        new BaseShrPref(context).putString(LAST_PHOTO_TAKEN_URI, lastCameraPhotoUri.toString());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, lastCameraPhotoUri);
        startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                // For every result, including a cancel, the stored Uri is read back and then
                // removed.
                BaseShrPref draft = new BaseShrPref(this);
                String uriStr = draft.getString(LAST_PHOTO_TAKEN_URI);
                if(!TextUtils.isEmpty(uriStr)){
                    Uri lastCameraPhotoUri = Uri.parse(uriStr);
                    // 照片正常生成
                    if (resultCode == RESULT_OK) {
                        // On success the Uri is resolved to a file path and added through
                        // initDateCallBack; if it cannot be resolved, a toast reports that no
                        // photo was made.
                        MediaUtils.ImageProperty lastImgPro = MediaUtils.getImagePro(this,lastCameraPhotoUri);
                        if(lastImgPro != null){
                            String realPath = lastImgPro.fullPath;
                            if (imageShowInfos != null && !TextUtils.isEmpty(realPath)) {
                                initDateCallBack(realPath);
                            }
                        }else{
                            Toast.makeText(this,
                                    "无法生成照片，请检查存储空间是否足够",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // Any result other than OK, including a cancel, deletes the row
                        // reserved before the capture.
                        try {
                            getContentResolver().delete(lastCameraPhotoUri, null, null);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    draft.remove(LAST_PHOTO_TAKEN_URI);
                }
                break;
        }
    }
}
