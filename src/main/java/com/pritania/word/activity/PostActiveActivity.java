/*
 * Collects an activity's cover image, title, start and end time, venue, address, cost, headcount,
 * phone, description and enrollment options, checks them, and submits them through
 * PritaNiaManager.postEditActive. An existing activity arrives either as the serialized detailData
 * extra or is fetched by activity_id, and initDateShowActivite fills the form from it. The cover
 * goes from camera or gallery through a UCrop square crop into a local file held in photoPath.
 * When publishing, a local cover is compressed with Biscuit and uploaded to OSS with a client that
 * onCreate's token request builds, and the resulting URL is then posted. The description and
 * enrollment settings are edited on other screens and come back as sticky EventBus events; after a
 * successful post, the description images are uploaded against the new activity id.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.seek.biscuit.Biscuit;
import com.pritania.word.R;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.ActiveDataEntity;
import com.pritania.word.bean.ActiveEventDetailInfo;
import com.pritania.word.bean.ActiveEventInfo;
import com.pritania.word.bean.ActiviteDetailEntity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.AliTokenEntity;
import com.pritania.word.bean.DataTimeInfo;
import com.pritania.word.handler.AddressProviceListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.AnimationUtils;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.MD5Utils;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.PhotoUtil;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.picker.AddressInitTask;
import com.pritania.word.view.picker.picker.DateTimePicker;
import com.pritania.word.view.picker.util.DateUtils;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.popwindow.SelectPhotoPopupWindow;
import com.pritania.word.view.widget.ClearEditText;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布活动
 */
public class PostActiveActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, View.OnClickListener, UITitleBackView.OnRightTextViewClickListener, AddressProviceListener {

    /**
     * Dimming overlay shown with the photo popup; the view_mask case in onClick dismisses the
     * popup and fades the overlay out when it is tapped.
     */
    @BindView(R.id.view_mask)
    View mViewMask;
    @BindView(R.id.post_uib)
    UITitleBackView postUib;
    @BindView(R.id.relative_start_time)
    RelativeLayout relative_start_time;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.relative_end_time)
    RelativeLayout relative_end_time;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.releative_venue)
    RelativeLayout releative_venue;
    @BindView(R.id.tv_venue)
    TextView tvVenue;
    @BindView(R.id.relative_detail_address)
    RelativeLayout relative_detail_address;
    @BindView(R.id.tv_detail_address)
    EditText tvDetailAddress;
    @BindView(R.id.relative_image)
    RelativeLayout relative_image;
    @BindView(R.id.iv_post_release)
    ImageView ivPostRelease;
    @BindView(R.id.edit_pro_edittext)
    ClearEditText editProEdittext;
    @BindView(R.id.relative_sign_num)
    RelativeLayout relative_sign_num;
    @BindView(R.id.tv_sign_num)
    EditText tvSignNum;
    @BindView(R.id.tv_active_money)
    EditText tv_active_money;
    @BindView(R.id.relative_call_num)
    RelativeLayout relative_call_num;
    @BindView(R.id.tv_call_num)
    EditText tvCallNum;
    @BindView(R.id.releative_detail_describe)
    RelativeLayout releative_detail_describe;
    @BindView(R.id.tv_detail_describe)
    TextView tvDetailDescribe;
    @BindView(R.id.retaive_regist_set)
    RelativeLayout retaive_regist_set;
    @BindView(R.id.tv_regist_set)
    TextView tvRegistSet;

    /**
     * Built only once camera and storage permissions are granted; each popup button case checks
     * isShowing before dismissing it.
     */
    private SelectPhotoPopupWindow photoPopupWindow;
    PopWindowUtils windowUtils;

    private InputMethodManager imm;
    /**
     * Province, city and area names sent with the post. These defaults are replaced by detailData,
     * by splitting the venue text, or by the address picker's onResult.
     */
    private String provice = "广东省";
    private String city = "深圳市";
    private String area = "宝安区";
    /**
     * True only after an existing activity has been loaded; onMainEventBus uses it to decide
     * whether the description hint stays visible when no description images come back.
     */
    private boolean flagDescribe = false;
    /**
     * Tap guard for the cover row: set on a tap and cleared 2 seconds later through mHandler, so
     * taps within that window open no second permission request or popup.
     */
    private boolean flagImage = false;
    private Handler mHandler = new Handler();
    /**
     * Picked times in epoch milliseconds; 0 means not chosen yet. The pickers compare these values
     * rather than the displayed text.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * File path the camera writes to; it is set just before the capture starts and read again when
     * the capture result comes back.
     */
    private String imgPath;
    /**
     * Created lazily on publish; the failure and offline paths shown dismiss it and set it to
     * null, so the next publish builds and shows a fresh one.
     */
    private LoadingDialog progressDialog;
    private int screenWidth;

    /**
     * Stays null until AliTokenCallBack gets usable STS credentials; uploadAli checks it before
     * every upload.
     */
    private OSS ossClient;
    /**
     * Base URL from the token response; it is joined with "/" and the object key to form the
     * stored image URL.
     */
    private String endpoint;
    /**
     * Activity being edited, taken from the intent or from ActiveModifyCallBack; null for a new
     * activity.
     */
    private ActiveEventDetailInfo detailData;
    /**
     * Id passed in for editing. After a successful post it is replaced by the server's id so that
     * description images attach to that activity.
     */
    private String activity_id;

    /**
     * Request codes for the zoom and cut results handled in onActivityResult.
     */
    private static final int REQ_ZOOM_POST = 105;
    private static final int CUT_OK_POST = 106;
    /**
     * URI of the camera file; REQ_ZOOM_POST decodes the bitmap from it.
     */
    private Uri outputUri;
    NetworkReceiver mNetworkReceiver;
    String selectPath = "";
    Bitmap bm = null;
    File temFile = null;
    File srcFile = null;
    File outPutFile = null;
    /**
     * Either a local path of the cropped cover or a URL that is already hosted (edit case);
     * onRightTextViewClick decides from its content whether to upload it first.
     */
    private String photoPath = "";//上传图片URL

    /**
     * Region ids that go with the names; they are filled by detailData or by onResult and sent
     * unchanged.
     */
    private String province_Id = "";
    private String city_Id = "";
    private String county_Id = "";
    private String mStartTime = "";//开始时间
    private String mEndTime = "";//结束时间
    private String mDetailAddress = "";//详细地址
    private String mPhone = "";//联系方式
    private String mTheme = "";//活动主题
    private String address = "";//活动地点
    private String contentDescription = "";//活动描述
    /**
     * Headcount, cost and enrollment deadline default to "0"; initPostEditActive falls back to "0"
     * again when the fields are empty.
     */
    private String enrollment = "0";//报名人
    private String mCost = "0";//活动费用
    private String lastend = "0";//报名时间
    /**
     * JSON object that maps the keys "0" to "3" to enrollment option labels; initPostEditActive
     * turns its values into a JSON array for the request.
     */
    private String extra_info = "";//报名项

    /**
     * Local paths of description images; they are uploaded only after the post succeeds and a new
     * activity id is known.
     */
    private List<String> descriptImage = new ArrayList<>();
    /**
     * Empty for a new activity; holds the edited activity's id so that the request updates it.
     */
    private String ids = "";//活动id
    private String address_id = "";//地址
    private View rootView;//根View

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The root view is kept so that each picker row can hide the keyboard using its window
        // token.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_post_activite, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        // Registration comes before the form is filled. Because the subscriber is sticky, a
        // previously posted ActiveEventInfo is delivered right away.
        EventBus.getDefault().register(this);//注册事件
        hideStatus();
        setStatusBlack(this);
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        windowUtils = new PopWindowUtils(PostActiveActivity.this);
        this.screenWidth = UIManagerUtils.getWindowWidth(this);
        // Passed data wins. Only when it is absent and an id exists is the activity fetched, and
        // the callback then fills the form with the same method.
        detailData = (ActiveEventDetailInfo) getIntent().getSerializableExtra("detailData");
        activity_id = getIntent().getStringExtra("activity_id");
        if (detailData != null) {
            initDateShowActivite();
        } else {
            if (!TextUtils.isEmpty(activity_id)) {
                PritaNiaManager.getInstance(null).ActiviteModify(activity_id, new ActiveModifyCallBack());
            }
        }
        initHeader();
        // The token is requested on each creation so that ossClient is normally ready by the time
        // the user publishes.
        getAliToken();
    }

    //如果传入的数据不为空,则回显,同时需要重新编辑
    private void initDateShowActivite() {
        // Re-checked because ActiveModifyCallBack also calls this method after setting detailData.
        if (detailData != null) {
            flagDescribe = true;
            tvDetailDescribe.setVisibility(View.VISIBLE);
            ivPostRelease.setVisibility(View.VISIBLE);
            // Storing the remote cover in photoPath lets publishing reuse it without a new upload.
            // Glide is only called on the main thread.
            if (Util.isOnMainThread() && !TextUtils.isEmpty(detailData.getCover())) {
                photoPath = detailData.getCover();
                // The preview keeps a 398:750 ratio to the screen width; a 1080 px wide screen
                // gives 1080 * 398 / 750 = 573.12, which truncates to 573 px.
                int imageHeight = (int) (screenWidth * 398.000 / 750.000);
                Glide.with(this).load(detailData.getCover())
                        .placeholder(R.mipmap.loading_zhong_678x388)
                        .error(R.mipmap.loading_zhong_678x388)
                        .override(screenWidth, imageHeight)
                        .into(ivPostRelease);
            }
            editProEdittext.setText("" + detailData.getTitle());
            tvStartTime.setText("" + detailData.getStarttime());
            try {
                // Parses the server's "yyyy-MM-dd HH:mm" style text into milliseconds, e.g.
                // "2018-05-01 14:30". If parsing fails, startTime keeps its previous value, which
                // is 0 on first load.
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:m");
                Date dates = formatter2.parse(detailData.getStarttime());
                startTime = dates.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:m");
                Date dates = formatter2.parse(detailData.getEndtime());
                endTime = dates.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvEndTime.setText("" + detailData.getEndtime());
            province_Id = detailData.getProvince_id();
            provice = detailData.getProvince_name();
            city_Id = detailData.getCity_id();
            city = detailData.getCity_name();
            county_Id = detailData.getArea_id();
            area = detailData.getArea_name();
            ids = detailData.getId();
            address_id = detailData.getAddress_id();
            String mContent = detailData.getContent();
            if (!TextUtils.isEmpty(mContent)) {
                // The server stores the description Base64-encoded; it is decoded here and encoded
                // again in initPostEditActive.
                contentDescription = Base64Helper.getFromBase64(mContent);
            }
            tvVenue.setText(detailData.getProvince_name() + "-" + detailData.getCity_name() + "-" + detailData.getArea_name());
            tvDetailAddress.setText("" + detailData.getAddress());
            tv_active_money.setText("" + detailData.getCost());
            tvSignNum.setText("" + detailData.getEnrollment());
            tvCallNum.setText("" + detailData.getTelphone());
            //报名设置项
            if (detailData.getExtra_info() != null && detailData.getExtra_info().length != 0) {
                Map map = new HashMap();
                String[] exList = detailData.getExtra_info();
                for (String extra : exList) {
                    if (extra.equals("微信")) {
                        map.put("0", "微信");
                    } else if (extra.equals("邮箱")) {
                        map.put("1", "邮箱");
                    } else if (extra.equals("单位名称")) {
                        map.put("2", "单位名称");
                    } else if (extra.equals("职务")) {
                        map.put("3", "职务");
                    }
                }
                if (map != null && map.size() != 0) {
                    //利用Map来构造提交表单
                    Gson gsonImages = new GsonBuilder().create();
                    extra_info = gsonImages.toJson(map);
                }
            }
        }
    }

    /**
     * The right-hand title text acts as the publish button and leads to onRightTextViewClick; each
     * form row sends its clicks to onClick.
     */
    private void initHeader() {
        postUib.setBackImageVisiale(true);
        postUib.setTitleText(getString(R.string.Community_release_activities));
        postUib.setRightContentVisbile(true);
        postUib.setRigthTextView(getString(R.string.Community_publish));
        postUib.setRigthTextViewSize(14);
        postUib.setRightTextViewColor(0xFFF15F1F);
        postUib.setOnBackImageClickListener(this);
        postUib.setOnRightTextViewClickListener(this);
        relative_start_time.setOnClickListener(this);
        relative_end_time.setOnClickListener(this);
        relative_image.setOnClickListener(this);
        releative_venue.setOnClickListener(this);
        relative_detail_address.setOnClickListener(this);
        relative_sign_num.setOnClickListener(this);
        relative_call_num.setOnClickListener(this);
        releative_detail_describe.setOnClickListener(this);
        retaive_regist_set.setOnClickListener(this);
    }

    @Override
    public void onBackImageClick() {
        // Back arrow and system back both ask for confirmation instead of leaving directly.
        showDelDialog();
    }

    @Override
    public void onBackPressed() {
        showDelDialog();
    }

    //是否确认取消发布，
    private void showDelDialog() {
        // Only the right-hand confirm button finishes the screen; the left button just closes the
        // dialog.
        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning), "确认退出发布活动吗?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                PostActiveActivity.this.finish();//退出
                delDialog.dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver is registered in onResume and unregistered here, so connectivity broadcasts
        // only reach the screen while it is in the foreground.
        if (mNetworkReceiver != null)
            unregisterReceiver(mNetworkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver instance is reused across resumes, so onStop can unregister exactly
        // what was registered.
        if (mNetworkReceiver == null)
            mNetworkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, filter);
        MobclickAgent.onPageStart("发布活动页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布活动页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in onCreate and closes any dialog still open.
        EventBus.getDefault().unregister(this);//解除注册
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Handles the photo popup's buttons as well as the form rows, since the popup is built
        // with this activity as its click listener.
        switch (v.getId()) {
            case R.id.popupwindows_camera: {
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }
                // A fresh camera target path is created before each capture so that the
                // REQUEST_CAMERA result can find the file.
                imgPath = PhotoUtil.getPhotopath();
                PhotoUtil.selectUploadPhoto(this, imgPath);
            }
            break;
            case R.id.popupwindows_photo: {
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }
                PhotoUtil.selectPhoto(this);
            }
            break;
            case R.id.popupwindows_cancel: {
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }

            }
            break;
            case R.id.view_mask: {
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }

            }
            break;
            case R.id.relative_start_time://活动开始时间
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                // The current text seeds the picker's initial selection; years are limited to 2017
                // to 2200.
                final String start_Time = tvStartTime.getText().toString();
                DataTimeInfo dataTimeInfo = DateFormatUtils.initDateTime(start_Time);
                DateTimePicker startpicker = new DateTimePicker(this);
                startpicker.setRange(2017, 2200);
                startpicker.setSelectedItem(dataTimeInfo.getYear(), dataTimeInfo.getMonth(), dataTimeInfo.getDay(), dataTimeInfo.getHours(), dataTimeInfo.getMinute());
                startpicker.setOnDatePickListener(new DateTimePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day, String hour, String minute) {
                        // Joins the parts, e.g. "2018", "05", "01", "14", "30" becomes "2018-05-01
                        // 14:30". previousStart is kept so that a rejected pick can be undone.
                        String start = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        long previousStart = startTime;
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:m");
                            Date date = formatter.parse(start);
                            startTime = date.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The order is checked only once an end time exists. With an end of 10:00
                        // and a picked start of 11:00, startTime is restored and the label stays
                        // unchanged.
                        if (endTime != 0) {
                            //开始时间不能大于结束时间
                            if (startTime <= endTime) {
                                tvStartTime.setText(DateUtils.formateStringH(start, "yyyy-MM-dd HH:mm"));
                            } else {
                                startTime = previousStart;
                                ToastUtil.showMessage(PostActiveActivity.this, "开始时间不能大于结束时间");
                            }
                        } else {
                            tvStartTime.setText(DateUtils.formateStringH(start, "yyyy-MM-dd HH:mm"));
                        }
                    }
                });
                startpicker.show();
                break;
            case R.id.relative_end_time://活动结束时间
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                final String end_Time = tvEndTime.getText().toString();
                DataTimeInfo timeInfo = DateFormatUtils.initDateTime(end_Time);
                DateTimePicker endpicker = new DateTimePicker(this);
                endpicker.setRange(2017, 2200);
                endpicker.setSelectedItem(timeInfo.getYear(), timeInfo.getMonth(), timeInfo.getDay(), timeInfo.getHours(), timeInfo.getMinute());
                endpicker.setOnDatePickListener(new DateTimePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day, String hour, String minute) {
                        String end = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        long previousEnd = endTime;
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:m");
                            Date date = formatter.parse(end);
                            endTime = date.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // No zero check on startTime: with no start chosen it is 0, so any parsed
                        // end time passes and is shown.
                        if (startTime <= endTime) {
                            tvEndTime.setText(DateUtils.formateStringH(end, "yyyy-MM-dd HH:mm"));
                        } else {
                            endTime = previousEnd;
                            ToastUtil.showMessage(PostActiveActivity.this, "结束时间不能小于开始时间");
                        }
                    }
                });
                endpicker.show();
                break;
            case R.id.releative_venue: {//活动地点
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                String tvAddress = null;
                // The venue text "province-city-area" is split on "-". One, two, or three or more
                // pieces fill the leading names and leave the rest at their previous values; e.g.
                // "广东省-深圳市" keeps the old area. Pieces after the third are ignored.
                if (!TextUtils.isEmpty(tvVenue.getText().toString().trim())) {
                    tvAddress = tvVenue.getText().toString().trim();
                    String[] mContentE = tvAddress.split("-");
                    List<String> strs = new ArrayList<>();
                    if (mContentE != null) {
                        try {
                            for (String str : mContentE) {
                                strs.add(str);
                            }
                            if (strs != null) {
                                if (strs.size() == 1) {
                                    provice = strs.get(0);
                                } else if (strs.size() == 2) {
                                    provice = strs.get(0);
                                    city = strs.get(1);
                                } else {
                                    provice = strs.get(0);
                                    city = strs.get(1);
                                    area = strs.get(2);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        provice = "";
                        city = "";
                        area = "";
                    }
                } else {
                    provice = "";
                    city = "";
                    area = "";
                }
                // The picker task gets this activity as its listener, and the selection comes back
                // through onResult.
                new AddressInitTask(this, this).execute(provice, city, area);
            }
            break;
            case R.id.relative_image: {//活动封面图片
                //隐藏键盘
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                // Ignores repeated taps until the 2-second timer clears flagImage.
                if (!flagImage) {
                    flagImage = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagImage = false;
                        }
                    }, 2 * 1000);
                    // When CAMERA and WRITE_EXTERNAL_STORAGE are already granted, PermisionListenr
                    // ignores the result and the checks below decide. Otherwise the popup opens once
                    // the user grants the request.
                    final boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            || isGranted(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // When permissions are already granted, the request result is ignored and the
                    // checks below open the popup; otherwise the anonymous listener opens it once
                    // the request is answered.
                    IPermission listener = granted ? new PermisionListenr() : new IPermission() {
                        @Override
                        public void onGranted() {
                            // The popup is anchored to the start-time row, and the mask fades in
                            // behind it.
                            photoPopupWindow = PopWindowUtils.getSelectPopupWindow(PostActiveActivity.this, PostActiveActivity.this, relative_start_time, mViewMask);
                            AnimationUtils.showAlpha(mViewMask);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            // Only CAMERA and WRITE_EXTERNAL_STORAGE are needed to open the popup.
                            if (isGranted(PostActiveActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                onGranted();
                            }
                        }
                    };
                    // READ_EXTERNAL_STORAGE is requested as well, though only CAMERA and
                    // WRITE_EXTERNAL_STORAGE decide whether the popup opens.
                    requestRunTimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, listener);
                    // Without prior grants the branch stops here and leaves opening the popup to
                    // the listener.
                    if (!granted) {
                        break;
                    }
                    // From Android 6.0 on, each permission is checked again, and a denied one
                    // produces a toast naming it instead of the popup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //相机的权限
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            //存储的权限
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                photoPopupWindow = PopWindowUtils.getSelectPopupWindow(this, this, relative_start_time, mViewMask);
                                AnimationUtils.showAlpha(mViewMask);
                            } else {
                                ToastUtil.showMessage(this, "存储权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启存储权限");
                            }
                        } else {
                            ToastUtil.showMessage(this, "相机权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启相机权限");
                        }
                    } else {
                        //6.0以下手机判断权限跟着自己判定
                        photoPopupWindow = PopWindowUtils.getSelectPopupWindow(this, this, relative_start_time, mViewMask);
                        AnimationUtils.showAlpha(mViewMask);
                    }
                }
            }
            break;
            case R.id.releative_detail_describe: {//详细描述
                // The current text and images are sent to the description editor; edits come back
                // through onMainEventBus with description "1".
                ActiveEventInfo eventInfo = new ActiveEventInfo();
                eventInfo.setContent(contentDescription);
                eventInfo.setImage(descriptImage);
                Intent intent = new Intent(PostActiveActivity.this, PostDetailDescriptionActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("eventInfo", eventInfo);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
            break;
            case R.id.retaive_regist_set: {//报名设置
                // The enrollment deadline and options are sent to the settings screen; its result
                // comes back as an event with description "2".
                Intent intentSet = new Intent(PostActiveActivity.this, SetEnrollmentOptionsActivity.class);
                intentSet.putExtra("lastend", lastend);
                intentSet.putExtra("extra_info", extra_info);
                startActivity(intentSet);
            }
            break;
        }
    }

    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied(List<String> deniedPermission) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This case relies on imgPath having been set in the popupwindows_camera case before
            // the capture started. A cancelled capture, or a path lost when the screen was
            // recreated, starts no crop.
            case PhotoUtil.REQUEST_CAMERA://拍照
                if (resultCode != RESULT_CANCELED && !TextUtils.isEmpty(imgPath)) {
                    srcFile = new File(imgPath);
                    outputUri = Uri.fromFile(srcFile);
                    // Camera and gallery results both go through a square 398 x 398 crop written
                    // to the same cache file, so each crop replaces the previous one.
                    UCrop.of(outputUri, Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpeg")))
                            .withAspectRatio(398, 398)
                            .withMaxResultSize(398, 398)
                            .start(PostActiveActivity.this);
                }
                break;
            case PhotoUtil.REQUEST_GALLERY: {//相册
                // A cancelled gallery pick starts no crop.
                if (data != null && resultCode != RESULT_CANCELED) {
                    Uri selectedUri = data.getData();
                    UCrop.of(selectedUri, Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpeg")))
                            .withAspectRatio(398, 398)
                            .withMaxResultSize(398, 398)
                            .start(PostActiveActivity.this);
                }
            }
            break;
            case UCrop.REQUEST_CROP:
                // A successful crop is decoded, saved again at quality 100 as a new file whose
                // path becomes photoPath, and previewed at the 398:750 ratio.
                if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtil.showMessage(this, "裁切图片失败");
                } else if (data != null) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        Bitmap bitmap = null;
                        bitmap = PhotoUtil.decodeUriAsBitmap(resultUri);
                        photoPath = PhotoUtil.saveBitmapByQuality(bitmap, 100);
                        ivPostRelease.setVisibility(View.VISIBLE);
                        if (Util.isOnMainThread() && !TextUtils.isEmpty(photoPath)) {
                            int imageHeight = (int) (screenWidth * 398.000 / 750.000);
                            Glide.with(this).load(photoPath)
                                    .placeholder(R.mipmap.loading_zhong_678x388)
                                    .error(R.mipmap.loading_zhong_678x388)
                                    .override(screenWidth, imageHeight)
                                    .into(ivPostRelease);
                        }
                    } else {
                        ToastUtil.showMessage(this, "选择图片发生错误");
                    }
                } else {
                    ToastUtil.showMessage(this, "选择图片发生错误");
                }
                break;
            case UCrop.RESULT_ERROR:
                ToastUtil.showMessage(this, "裁切图片失败");
                break;
            // Decodes the bitmap from the camera URI, deletes the original capture file, and saves
            // the result at quality 10 as the new photoPath.
            case REQ_ZOOM_POST:
                if (data != null) {
                    if (outputUri != null) {
                        bm = PhotoUtil.decodeUriAsBitmap(outputUri);
                        temFile = new File(imgPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        photoPath = PhotoUtil.saveBitmapByQuality(bm, 10);
                        ivPostRelease.setVisibility(View.VISIBLE);
                        if (Util.isOnMainThread() && !TextUtils.isEmpty(photoPath)) {
                            int imageHeight = (int) (screenWidth * 398.000 / 750.000);
                            Glide.with(this).load(photoPath)
                                    .placeholder(R.mipmap.loading_zhong_678x388)
                                    .error(R.mipmap.loading_zhong_678x388)
                                    .override(screenWidth, imageHeight)
                                    .into(ivPostRelease);
                        }
                    }
                } else {
                    ToastUtil.showMessage(this, "选择图片发生错误");
                }
                break;
            // Takes the bitmap returned in the "data" extra and saves it at quality 100; a missing
            // extra or bitmap leaves photoPath unchanged.
            case CUT_OK_POST:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        if (photo != null) {
                            photoPath = PhotoUtil.saveBitmapByQuality(photo, 100);
                            ivPostRelease.setVisibility(View.VISIBLE);
                            if (Util.isOnMainThread() && !TextUtils.isEmpty(photoPath)) {
                                int imageHeight = (int) (screenWidth * 398.000 / 750.000);
                                Glide.with(this).load(photoPath)
                                        .placeholder(R.mipmap.loading_zhong_678x388)
                                        .error(R.mipmap.loading_zhong_678x388)
                                        .override(screenWidth, imageHeight)
                                        .into(ivPostRelease);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(String province, String citys, String countys, String provinceId, String cityId, String countyId) {
        // An empty province clears the venue. Otherwise names and ids are stored, and the text is
        // joined with "-" so that the venue row can split it again later; e.g. "广东省", "深圳市", ""
        // gives "广东省-深圳市".
        if (!TextUtils.isEmpty(province)) {
            provice = province;
            city = citys;
            area = countys;
            province_Id = provinceId;
            city_Id = cityId;
            county_Id = countyId;
            if (!TextUtils.isEmpty(city)) {
                if (!TextUtils.isEmpty(area)) {
                    tvVenue.setText(province + "-" + city + "-" + area);
                } else {
                    tvVenue.setText(province + "-" + city);
                }
            } else {
                tvVenue.setText(province);
            }
        } else {
            tvVenue.setText("");
        }
    }

    @Override
    public void onRightTextViewClick() {
        // The checks run in order: network, cover, title, start, end, venue, detail address,
        // phone. The first one that fails shows a toast and stops. Cost and headcount are not
        // required.
        if (NetUtils.isConnected()) {
            if (TextUtils.isEmpty(photoPath)) {
                ToastUtil.showMessage(this, "封面图片不能为空！");
            } else {
                mTheme = editProEdittext.getText().toString().trim();
                if (TextUtils.isEmpty(mTheme)) {
                    ToastUtil.showMessage(this, "活动主题不能为空！");
                } else {
                    mStartTime = tvStartTime.getText().toString().trim();
                    if (TextUtils.isEmpty(mStartTime)) {
                        ToastUtil.showMessage(this, "开始时间不能为空！");
                    } else {
                        mEndTime = tvEndTime.getText().toString().trim();
                        if (TextUtils.isEmpty(mEndTime)) {
                            ToastUtil.showMessage(this, "结束时间不能为空！");
                        } else {
                            address = tvVenue.getText().toString().trim();
                            if (TextUtils.isEmpty(address)) {
                                ToastUtil.showMessage(this, "举办地点不能为空！");
                            } else {
                                mDetailAddress = tvDetailAddress.getText().toString().trim();
                                if (TextUtils.isEmpty(mDetailAddress)) {
                                    ToastUtil.showMessage(this, "详细地址不能为空！");
                                } else {
                                    mPhone = tvCallNum.getText().toString().trim();
                                    if (TextUtils.isEmpty(mPhone)) {
                                        ToastUtil.showMessage(this, "联系电话不能为空！");
                                    } else {
                                        // A new dialog is only created and shown when none exists;
                                        // the failure paths shown reset it to null.
                                        if (progressDialog == null) {
                                            progressDialog = new LoadingDialog(this);
                                            progressDialog.setCancelable(false);
                                            progressDialog.setCanceledOnTouchOutside(false);
                                            progressDialog.setLoadingMessage("上传中...");
                                            progressDialog.showDialog();
                                        }
                                        if (!TextUtils.isEmpty(photoPath)) {
                                            // A cover that already sits on one of the two
                                            // recognized upload hosts (the edit case) is posted as
                                            // it is. A local file is compressed and uploaded
                                            // first, and is posted only once that upload succeeds.
                                            if (!photoPath.contains("statics.media-host.example/static/uploads/imgs") && !photoPath.contains("oss.media-host.example")) {
                                                try {
                                                    String photoImage = Biscuit.with(this)
                                                            .path(photoPath)
                                                            .targetDir(PhotoUtil.getPhotoDirpath())
                                                            .build()
                                                            .syncCompress()
                                                            .get(0);
                                                    // Biscuit writes a compressed copy into the photo
                                                    // directory, and get(0) takes its path. A
                                                    // compression error closes the loading dialog and
                                                    // asks for a new attempt.
                                                    uploadAli(photoImage, false);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                    ToastUtil.showMessage(this, "发布失败，请重新发布！");
                                                }
                                            } else {
                                                // The existing URL is used directly as the request's
                                                // cover key.
                                                initPostEditActive(photoPath);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            ToastUtil.showMessage(this, "请检查网络", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sticky delivery on the main thread, so results posted while this screen was paused or not
     * yet registered still arrive and can update views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ActiveEventInfo eventInfo) {//详细描述
        if (eventInfo != null) {
            LogUtils.e("test", "发布活动添加的部分描述" + eventInfo.toString());
            // Description "1" carries description text and images; description "2" carries
            // enrollment settings.
            if (eventInfo.getDescription().equals("1")) {//详细描述
                if (!TextUtils.isEmpty(eventInfo.getContent())) {
                    contentDescription = eventInfo.getContent();
                } else {
                    contentDescription = "";
                }
                // Images hide the hint. Without images, the hint is shown only when an existing
                // activity is being edited.
                if (eventInfo.getImage() != null && eventInfo.getImage().size() != 0) {
                    descriptImage = eventInfo.getImage();
                    tvDetailDescribe.setVisibility(View.GONE);
                } else {
                    descriptImage = new ArrayList<>();
                    if (flagDescribe) {
                        tvDetailDescribe.setVisibility(View.VISIBLE);
                    } else {
                        tvDetailDescribe.setVisibility(View.GONE);
                    }
                }
            } else {//报名设置
                if (eventInfo.getDescription().equals("2")) {
                    // Only non-empty values overwrite, so an event with an empty deadline or empty
                    // options keeps the earlier values.
                    if (!TextUtils.isEmpty(eventInfo.getLastend())) {
                        lastend = eventInfo.getLastend();
                    }
                    if (!TextUtils.isEmpty(eventInfo.getExtra_info())) {
                        extra_info = eventInfo.getExtra_info();
                    }
                }
            }
        }
    }

    //获取阿里云token
    private void getAliToken() {
        // The response is handled by AliTokenCallBack, which is the only place ossClient gets
        // built.
        PritaNiaManager.getInstance(null).getAliToken(new AliTokenCallBack());
    }

    private class AliTokenCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response获取阿里云token失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取阿里云token成功的回调>>");
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AliTokenEntity aliTokenEntity = gson.fromJson(response, new TypeToken<AliTokenEntity>() {
                }.getType());
                // The client is built only for code 200 with credentials, an assumed role user,
                // and a non-empty key id, secret and security token. Any other 200 response leaves
                // ossClient as it was.
                if (aliTokenEntity.getCode() == 200) {
                    if (aliTokenEntity.getData().getCredentials() != null && aliTokenEntity.getData().getAssumedRoleUser() != null) {
                        AliTokenEntity.AliTokenData.Credentials credentials = aliTokenEntity.getData().getCredentials();
                        if (!TextUtils.isEmpty(credentials.getAccessKeySecret()) &&
                                !TextUtils.isEmpty(credentials.getAccessKeyId()) &&
                                !TextUtils.isEmpty(credentials.getSecurityToken())) {
                            endpoint = aliTokenEntity.getData().getUrl();
                            ClientConfiguration conf = new ClientConfiguration();
                            // 15-second connect and socket timeouts, and at most 5 concurrent
                            // requests to the storage service.
                            conf.setConnectionTimeout(15 * 1000);
                            conf.setSocketTimeout(15 * 1000);
                            conf.setMaxConcurrentRequest(5);
                            OSSLog.enableLog();
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(), credentials.getAccessKeySecret(), credentials.getSecurityToken());
                            ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
                        }
                    }
                } else {
                    // A non-200 code shows the server's message and builds no client.
                    ToastUtil.showMessage(PostActiveActivity.this, "" + aliTokenEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //阿里云图片上传
    private void uploadAli(String filePath, @Nullable boolean IsList) {
        LogUtils.e("test", "uploadAli");
        // The client exists only after getAliToken's response carried all three credential fields.
        // Until then no upload starts; for the cover the dialog is closed and the token requested
        // again.
        if (ossClient != null) {
            try {
                // Object key "android/<first character of the path's MD5>/<current millis>.jpg"; a
                // path whose MD5 starts with "7" gives a key under "android/7/".
                String fileName = "android" + "/" + MD5Utils.getMD5(filePath).subSequence(0, 1) + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                LogUtils.e("test", "filePath" + fileName);
                PutObjectRequest put = new PutObjectRequest("example-bucket", fileName, filePath);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.e("PutObject", "UploadSuccess" + result.getServerCallbackReturnBody());
                        // The cover upload goes on to the post request with the full URL. A
                        // description image upload attaches its URL to activity_id through
                        // uploadActiviteImage, and only when an id is set.
                        if (!IsList) {
                            initPostEditActive(endpoint + "/" + fileName);
                        } else {
                            if (!TextUtils.isEmpty(activity_id)) {
                                PritaNiaManager.getInstance(null).uploadActiviteImage(activity_id, "0", endpoint + "/" + fileName, new ImageCallBack());
                            }
                        }
                    }

                    // 请求异常
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        LogUtils.e("test", "response发布活动获取阿里云上传的token失败回调>>");
                        // A failed upload closes the dialog and logs the client and service
                        // errors. For description images nothing else is reported.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!IsList) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            ToastUtil.showMessage(this, "发布失败，请重新发布！");
            getAliToken();
        }
    }

    //发布活动
    private void initPostEditActive(String fileKey) {
        // extra_info's values become a JSON array of labels, e.g. {"0":"微信","2":"单位名称"} gives a
        // list of those two labels. With no options, json stays an empty string.
        String json = "";
        if (!TextUtils.isEmpty(extra_info)) {
            List<String> list = new ArrayList<>();
            Gson gson = new GsonBuilder().create();
            Map<String, String> stringMap = gson.fromJson(extra_info, new TypeToken<Map<String, String>>() {
            }.getType());
            for (String extra : stringMap.values()) {
                list.add(extra);
            }
            Gson gsonImages = new GsonBuilder().create();
            json = gsonImages.toJson(list);
        }
        // Empty headcount and cost fields are sent as "0".
        enrollment = tvSignNum.getText().toString().trim();
        if (TextUtils.isEmpty(enrollment)) {
            enrollment = "0";
        }
        mCost = tv_active_money.getText().toString().trim();
        if (TextUtils.isEmpty(mCost)) {
            mCost = "0";
        }
        String mContents = "";
        // The description is Base64-encoded for the request; an empty one is sent as an empty
        // string.
        if (!TextUtils.isEmpty(contentDescription)) {
            mContents = Base64Helper.getBase64(contentDescription);
        }
        LogUtils.e("test", "发布活动传递的部分数据ids" + ids + "地址address_id" + address_id + "     mCost" + mCost + "   mTheme" + mTheme + "     fileKey" + fileKey + "     mContents" + mContents + "     mStartTime" + mStartTime + "    mEndTime" + mEndTime + "     enrollment" + enrollment);
        // fileKey is the cover URL, either newly uploaded or already hosted. Ids and names are
        // sent together for province, city and area.
        PritaNiaManager.getInstance(null).postEditActive(ids, address_id, mCost, mTheme, fileKey, mContents, mStartTime, mEndTime, province_Id, provice, city_Id, city, county_Id, area, mDetailAddress, enrollment, mPhone, lastend, json, new PostActiveCarCallBack());
    }

    private class PostActiveCarCallBack extends StringCallback {

        @Override
        public void onCodeError(String s, String s1) {
            // The base class handles the error code itself; this override also closes the loading
            // dialog.
            super.onCodeError(s, s1);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response发布活动失败的回调>>" + e);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response发布活动成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                ActiveDataEntity entity = gson.fromJson(response, new TypeToken<ActiveDataEntity>() {
                }.getType());
                // Only code 200 with a data object counts as success: the dialog closes, the
                // result screen opens and this screen finishes.
                if (entity.getCode() == 200) {
                    ActiveDataEntity.ActiveData activeData = entity.getData();
                    if (activeData != null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        ToastUtil.showMessage(BaseApplication.getContext(), "发布成功");
                        //跳到发布结果
                        Intent intent = new Intent(PostActiveActivity.this, PostResultActivity.class);
                        startActivity(intent);
                        finish();
                        // Description images are uploaded only when the server returned an
                        // activity id. The id is stored first so that uploadAli attaches each
                        // image to it.
                        if (!TextUtils.isEmpty(activeData.getActivity_id()) && descriptImage != null && descriptImage.size() != 0) {
                            activity_id = activeData.getActivity_id();
                            // Compression runs on a background thread, one image after another; a
                            // failed image is logged and the loop continues with the next one.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < descriptImage.size(); i++) {
                                        String image = descriptImage.get(i);
                                        try {
                                            String photoImage = Biscuit.with(PostActiveActivity.this)
                                                    .path(image)
                                                    .targetDir(PhotoUtil.getPhotoDirpath())
                                                    .build()
                                                    .syncCompress()
                                                    .get(0);
                                            uploadAli(photoImage, true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                } else {
                    // A non-200 code closes the dialog and asks the user to publish again.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    ToastUtil.showMessage(PostActiveActivity.this, "发布失败，请重新发布！");
                }
            } catch (Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // When parsing fails, the response is read again as AddressDataEntity just to show
                // its message; if that also fails, nothing is shown.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    ToastUtil.showMessage(PostActiveActivity.this, entity.getMessage());
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Responses to the description image attach requests are not inspected.
     */
    private class ImageCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {

        }
    }

    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On losing connectivity, an in-progress dialog is closed and cleared, and the user is
            // warned; regaining connectivity does nothing.
            if (!NetUtils.isConnected()) {//没网络
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dissDialog();//取消dialog显示
                    progressDialog = null;
                }
                ToastUtil.showMessage(PostActiveActivity.this, "请检查网络!!", Toast.LENGTH_SHORT);
            }
        }
    }

    private class ActiveModifyCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            //更新用户活动信息数据
            LogUtils.e("test", "response编辑活动信息成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                ActiviteDetailEntity detailEntity = gson.fromJson(response, new TypeToken<ActiviteDetailEntity>() {
                }.getType());
                // On code 200, the fetched data replaces detailData and fills the form the same
                // way as data passed in the intent; errors and parse failures leave the form
                // empty.
                if (detailEntity.getCode() == 200) {
                    detailData = detailEntity.getData();
                    initDateShowActivite();
                }
            } catch (Exception e) {

            }
        }
    }
}
