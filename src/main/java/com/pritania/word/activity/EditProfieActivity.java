/*
 * Runs the screen where the signed-in user edits their profile. On creation it binds the views,
 * shows a loading dialog, asks the manager for the stored profile and for temporary cloud-storage
 * credentials, and fills the rows from the profile reply. Row taps open pickers or child screens,
 * and the avatar row passes a permission check before a camera/gallery popup. Capture, crop and
 * gallery results return through onActivityResult, get saved and uploaded, and leave the uploaded
 * object's URL in fileKey. Saving sends the shown values with fileKey and the region ids, and back
 * navigation asks for confirmation once any editable row was tapped.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.AliTokenEntity;
import com.pritania.word.bean.UserInfo;
import com.pritania.word.bean.UserInfoEntity;
import com.pritania.word.handler.AddressProviceListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.AnimationUtils;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.MD5Utils;
import com.pritania.word.utils.PhotoUtil;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.TimeUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.picker.AddressInitTask;
import com.pritania.word.view.picker.picker.DatePicker;
import com.pritania.word.view.picker.picker.OptionPicker;
import com.pritania.word.view.picker.util.DateUtils;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.popwindow.SelectPhotoPopupWindow;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑资料页面
 */

public class EditProfieActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,
        AddressProviceListener, View.OnClickListener, UITitleBackView.OnRightTextViewClickListener {

    /**
     * Views bound by ButterKnife in onCreate. They are null until ButterKnife.bind runs, so
     * nothing may touch them before that call.
     */
    @BindView(R.id.layout_edit_image)       UICircleImageView layoutMeImage;
    @BindView(R.id.edit_profile_uib)        UITitleBackView editUib;
    @BindView(R.id.edit_profile_name)       TextView editProfileName;
    @BindView(R.id.tv_edit_sex)             RelativeLayout mEditSex;
    @BindView(R.id.tv_edit_age)             RelativeLayout mEditAge;
    @BindView(R.id.tv_edit_city)            RelativeLayout mEditCity;
    @BindView(R.id.rl_edit_profile)         RelativeLayout mEditProfile;
    @BindView(R.id.rlayout_cus_sign)        RelativeLayout rlayout_cus_sign;
    @BindView(R.id.profile_two_code)        RelativeLayout profile_two_code;

    /**
     * Labels whose text is both shown to the user and read back: tvAge and tvCity are parsed when
     * their pickers open, and tvAge, tvSign and editProfileName supply the values sent on save.
     */
    @BindView(R.id.regist_time)             TextView registTime;
    @BindView(R.id.tv_age)                  TextView tvAge;
    @BindView(R.id.tv_sex)                  TextView tvSex;
    @BindView(R.id.tv_city)                 TextView tvCity;
    @BindView(R.id.tv_cus_sign)             TextView tvSign;
    /**
     * mLinearPro and mViewMask are handed to the photo popup. The mask is faded in whenever the
     * popup opens and faded out by every branch that dismisses it.
     */
    @BindView(R.id.edit_linear_pro)         LinearLayout  mLinearPro;
    @BindView(R.id.view_mask)               View mViewMask;

    /**
     * Assigned only when the popup is opened. Each dismissing branch checks it for null and
     * isShowing first, so a popup button or mask tap before any popup exists does nothing.
     */
    private SelectPhotoPopupWindow photoPopupWindow;
    
    /**
     * Request code for the crop started after a camera capture. It is handled in onActivityResult
     * next to PhotoUtil's own request codes, so it must not equal any of them.
     */
    private static final int REQ_ZOOM = 0x66;
    /**
     * Starting names for the address picker. The profile reply replaces them, and so does parsing
     * tvCity when the city row is tapped.
     */
    private String provice = "广东省";
    private String city = "深圳市";
    private String area = "宝安区";
    /**
     * Read from shared preferences in initDate and passed to the profile request.
     */
    private String customer_id;
    /**
     * Holds "1" for male and "0" for female. The sex picker and the profile reply set it, and it
     * is sent unchanged on save.
     */
    private String gender = "";
    /**
     * Set by the date picker through TimeUtils and by the profile reply. The save request reads
     * tvAge's text instead of this field.
     */
    private String birthday = "";
    /**
     * The two picker labels. The sex picker's callback maps a picked label back to a gender code
     * by comparing it with the same two string resources.
     */
    private String[] mGenderDatas = new String[]{BaseApplication.getContext().getString(R.string.Community_Male), BaseApplication.getContext().getString(R.string.Community_female)};
    /**
     * nick_name and cus_sign are handed to the nickname and signature screens as extras. The
     * profile reply and UserInfo events refresh them.
     */
    private String nick_name = "";
    private String cus_sign = "";

    /**
     * Becomes true on any row tap that can change data (avatar, name, signature, age, city, sex)
     * and is never reset. The back button and back arrow read it to decide whether to ask before
     * leaving.
     */
    private boolean flagEdit = false;
    /**
     * Guard against repeated avatar taps: set on the first tap and cleared by a delayed task 2000
     * ms later, so taps inside that window are ignored.
     */
    private boolean flagImage = false;

    String selectPath = "";
    Bitmap bm = null;
    /**
     * temFile points at the camera capture so it can be deleted after cropping. srcFile and
     * outPutFile are the crop's input and output files.
     */
    File temFile = null;
    File srcFile = null;
    File outPutFile = null;
    /**
     * Uri of the crop output file. The REQ_ZOOM result decodes the bitmap from this, not from the
     * returned intent.
     */
    private Uri outputUri;
    /**
     * URL taken from the token reply. It is used both as the storage client's endpoint and as the
     * prefix of fileKey after an upload.
     */
    private String endpoint;

    /**
     * Path of the camera capture file. It is set before the camera opens and read when
     * REQUEST_CAMERA and REQ_ZOOM return.
     */
    private String imgPath;
    Bitmap photo;
    /**
     * Region ids, first filled by the profile reply and then replaced by onResult when the address
     * picker finishes. They are sent with the save request.
     */
    private String province_Id = "", city_Id = "", county_Id = "";
    private InputMethodManager imm;  
    /**
     * Kept so the delayed keyboard hide can get a window token from the inflated layout.
     */
    private View rootView;
    /**
     * Local copy of the latest avatar bitmap, written by PhotoUtil.saveBitmapByQuality. Capture
     * and gallery results upload it.
     */
    private String photoPath = "";
    /**
     * Created on the main thread in the field initializer, so every delayed reset and the keyboard
     * hide run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Blocks a second save while one is pending. A validation failure clears it at once; otherwise
     * a delayed task clears it after 1500 ms.
     */
    private boolean flagPost = false;

    /**
     * Null until the token reply yields complete credentials. uploadAli only shows a toast while
     * it is null.
     */
    private OSS ossClient;
    /**
     * Empty until an upload succeeds. Saving before that sends an empty image key.
     */
    private String fileKey = "";
    /**
     * Shown in onCreate. Any outcome of the profile request, or onDestroy, dismisses it and sets
     * it to null, so later calls skip it.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated by hand so rootView can be kept for the keyboard hide.
        // ButterKnife binds against the content view, so setContentView must come first.
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_edit_profile,null);
        setContentView(rootView);
        ButterKnife.bind(this);
        // Registration comes after binding because a sticky UserInfo event is delivered during
        // register and its handler writes to bound views.
        EventBus.getDefault().register(this);
        initDateListener();
        hideStatus();
        setStatusBlack(this);
        initHeader();
        // The dialog stays up until MyProfileCallBack dismisses it on success, code error or
        // network error.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }
        // The profile and token requests are sent at once with no ordering. The profile rows and
        // the upload client fill in as each reply arrives.
        initDate();
        getAliToken();
    }

    /**
     * Hides the soft keyboard after a 120 ms delay, so rootView is attached to the window by then
     * and has a window token. All editable rows and the avatar are routed to onClick.
     */
    private void initDateListener() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        },120);

        layoutMeImage.setOnClickListener(this);
        mEditSex.setOnClickListener(this);
        mEditAge.setOnClickListener(this);
        mEditCity.setOnClickListener(this);
        mEditProfile.setOnClickListener(this);
        rlayout_cus_sign.setOnClickListener(this);
        profile_two_code.setOnClickListener(this);
    }

    private void initDate() {
        // Customer id comes from shared preferences. MyProfileCallBack handles the reply.
        customer_id = SharePreferceUtils.getString("customer_id");
        PritaNiaManager.getInstance(null).getMyProfile(customer_id, new MyProfileCallBack());
    }

    private void initHeader() {
        // Sets up the title bar: back arrow, a right-hand save text in a fixed orange, and this
        // screen as the listener for both. A tap on the save text goes to onRightTextViewClick.
        editUib.setBackImageVisiale(true);
        editUib.setRightContentVisbile(true);
        editUib.setRigthTextView(getResources().getString(R.string.Mall_save));
        editUib.setRightTextViewColor(0xFFF15F1F);
        editUib.setOnRightTextViewClickListener(this);
        editUib.setOnBackImageClickListener(this);
        editUib.setTitleText("个人设置");
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Single dispatcher for the rows, the photo popup's camera, gallery and cancel buttons,
        // and the mask, all keyed by view id.
        switch (view.getId()){
            case R.id.layout_edit_image:
                flagEdit = true;
                // Only the first tap in a 2-second window goes on to the permission flow; the
                // delayed task clears the guard afterward.
                if (!flagImage){
                    flagImage = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagImage = false;
                        }
                    },2000);
                    // Camera and both storage permissions are requested, but only camera and
                    // write-storage decide whether the popup opens.
                    String[] permiss = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    // When CAMERA and WRITE_EXTERNAL_STORAGE are already granted, PermisionListenr
                    // ignores the result and the checks below decide. Otherwise the popup opens once
                    // the user grants the request.
                    final boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            || isGranted(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // With both permissions already held, the no-op listener is used and the
                    // checks below open the popup. Otherwise the anonymous listener opens it from
                    // the permission result.
                    IPermission listener = granted ? new PermisionListenr() : new IPermission() {
                        @Override
                        public void onGranted() {
                            photoPopupWindow = PopWindowUtils.getSelectPopupWindow(EditProfieActivity.this, EditProfieActivity.this, mLinearPro ,mViewMask);
                            AnimationUtils.showAlpha(mViewMask);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            // Only CAMERA and WRITE_EXTERNAL_STORAGE are needed to open the popup.
                            if (isGranted(EditProfieActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                onGranted();
                            }
                        }
                    };
                    requestRunTimePermission(permiss, listener);
                    // When permissions were missing, the popup is left to the listener, so the
                    // checks below are skipped.
                    if (!granted) {
                        break;
                    }
                    // Below API 23, permissions are granted at install time, so the popup opens
                    // directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Camera is checked before storage, so when both are denied only the
                        // camera message appears.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                photoPopupWindow = PopWindowUtils.getSelectPopupWindow(this, this, mLinearPro ,mViewMask);
                                AnimationUtils.showAlpha(mViewMask);
                            } else {
                                ToastUtil.showMessage(this,"存储权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启存储权限");
                            }
                        } else {
                            ToastUtil.showMessage(this,"相机权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启相机权限");
                        }
                    } else {
                        photoPopupWindow = PopWindowUtils.getSelectPopupWindow(this, this, mLinearPro ,mViewMask);
                        AnimationUtils.showAlpha(mViewMask);
                    }
                }
                break;
            // imgPath is set before the capture starts because the REQUEST_CAMERA result reads it
            // to find the photo.
            case R.id.popupwindows_camera: //照相
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }
                imgPath = PhotoUtil.getPhotopath();
                PhotoUtil.selectUploadPhoto(this,imgPath);
                break;
            case R.id.popupwindows_cancel: //取消按钮
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }
                break;
            // The gallery result comes back as REQUEST_GALLERY and is then passed to
            // PhotoUtil.clipPhoto for cropping.
            case R.id.popupwindows_photo: //从手机相册选择
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }
                PhotoUtil.selectPhoto(this);
                break;
            // Opens the nickname screen with the current name. This screen takes in changes only
            // through onMainEventBus, not onActivityResult.
            case R.id.rl_edit_profile:
                flagEdit = true;
                Intent intent = new Intent(this,MyNickNameActivity.class);
                intent.putExtra("nick_name",nick_name);
                startActivity(intent);
                break;
            // Opens the signature screen with the current text. As with the nickname, changes come
            // back through onMainEventBus.
            case R.id.rlayout_cus_sign:
                flagEdit = true;
                Intent intentSign = new Intent(this,MySignatureActivity.class);
                intentSign.putExtra("cus_sign",cus_sign);
                startActivity(intentSign);
                break;
            case R.id.tv_edit_age:
                flagEdit = true;
                int year = 0;
                int month = 0;
                int day = 0;

                // Seeds the date picker from tvAge, expected as year-month-day joined by dashes.
                // For example "1990-5-20" splits into 1990, 5 and 20. A text with fewer parts,
                // such as "1990-5", sets year and month, and the failing third read is caught, so
                // day stays 0.
                if (!TextUtils.isEmpty(tvAge.getText().toString().trim())){
                    String mContentE = tvAge.getText().toString().trim();
                    String mDataE[] = mContentE.split("-");
                    if (mDataE != null){
                        try {
                            List<String> strs = new ArrayList<String>();
                            for (String str : mDataE) {
                                strs.add(str);
                            }
                            year = Integer.parseInt(strs.get(0));
                            month = Integer.parseInt(strs.get(1));
                            day = Integer.parseInt(strs.get(2));
                        }catch (Exception e){
                        }
                    }else {
                        year = 2017;
                        month = 1;
                        day = 1;
                    }
                }else {
                    year = 2017;
                    month = 1;
                    day = 1;
                }
                DatePicker datePicker = new DatePicker(this);
                Calendar calendar = Calendar.getInstance();
                // Years run from 1900 to the current calendar year. Picking a later day in the
                // current year is caught by the age check below.
                datePicker.setRange(1900, calendar.get(Calendar.YEAR));
                datePicker.setSelectedItem(year, month, day);
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // birthday is updated before the future-date check, so the check only
                        // decides whether tvAge's label changes.
                        String date = year + "-" + month + "-" +day;
                        birthday = TimeUtils.dateTimeStamp(date);
                        Date dateOfBirth = DateUtils.parseDate(date,"yyyy-MM-dd");
                        // getCurrentAgeByBirthdate returns -1 for a date after now, which is shown
                        // as a toast instead of updating the label.
                        if (getCurrentAgeByBirthdate(dateOfBirth) == -1){
                            ToastUtil.showMessage(EditProfieActivity.this,"时间不能设置为未来时间");
                        }else {
                            tvAge.setText(year + "-" + month + "-" +day);
                        }
                    }
                });
                datePicker.show();
                break;
            case R.id.tv_edit_city:
                flagEdit = true;
                String mContent = "";
                // Splits tvCity's province-city-area text to preselect the address picker. One
                // part sets only the province and two parts set province and city; fields not
                // covered keep their earlier values.
                if (!TextUtils.isEmpty(tvCity.getText().toString().trim())) {
                    mContent = tvCity.getText().toString().trim();
                    String mData[] = mContent.split("-");
                    List<String> strs = new ArrayList<String>();
                    if (mData != null) {
                        try {
                            for (String str : mData) {
                                strs.add(str);
                            }
                            if (strs != null){
                                if (strs.size() == 1){
                                    provice = strs.get(0);
                                    
                                }else if (strs.size() == 2){
                                    provice = strs.get(0);
                                    city = strs.get(1);
                                }else {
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
                // The task receives the three names and reports the user's choice back through
                // onResult.
                new AddressInitTask(this, this).execute(provice, city, area);
                break;
            case R.id.tv_edit_sex:
                flagEdit = true;
                String strGender = "";
                // The label text is used to preselect the picker. With no label yet, the male
                // option is preselected.
                if(!TextUtils.isEmpty(tvSex.getText())){
                    strGender = (String) tvSex.getText();
                }else{
                    strGender = getString(R.string.Community_Male);
                }

                OptionPicker picker = new OptionPicker(this, mGenderDatas);
                picker.setSelectedItem(strGender);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String Genders){
                        tvSex.setText(Genders);
                        // Labels are compared with the same resources that fill mGenderDatas. A
                        // label matching neither leaves gender unchanged.
                        if(Genders.equals(getString(R.string.Community_Male))){
                            gender = "1";
                        }else if(Genders.equals(getString(R.string.Community_female))){
                            gender = "0";
                        }
                    }
                });
                picker.show();

                break;
            // A tap on the mask outside the popup closes it the same way the cancel button does.
            case R.id.view_mask:
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(mViewMask);
                }
                break;
        }
    }

    //选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the camera, gallery, clip and crop results. Only the clip and crop branches save,
        // display and upload an image.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // After the camera capture, the image is cropped into a fresh file. outputUri is kept
            // because the REQ_ZOOM result decodes from it, not from the returned intent.
            // A cancelled capture, or a path lost when the screen was recreated, starts no crop.
            case PhotoUtil.REQUEST_CAMERA: //拍照完成 再次调用系统裁剪图片
                if (resultCode != RESULT_CANCELED && !TextUtils.isEmpty(imgPath)) {
                    srcFile = new File(imgPath);
                    outPutFile = new File(PhotoUtil.getPhotopath());
                    outputUri = Uri.fromFile(outPutFile);
                    PhotoUtil.startPhotoZoom(this, srcFile, outPutFile, REQ_ZOOM);
                }
                break;
            case PhotoUtil.REQUEST_GALLERY: //相册选择完成
                // A RESULT_CANCELED result or a missing intent stops a gallery pick here.
                if (data != null && resultCode != RESULT_CANCELED) {
                    PhotoUtil.clipPhoto(this, data.getData());
                }
                break;
            // The clipped image comes back as a bitmap in the "data" extra. It is saved at quality
            // 80, shown in the avatar, and uploaded only if the save returned a path.
            case PhotoUtil.REQUEST_CLIP: //相册返回图片数据
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null){
                        photo = extras.getParcelable("data");
                        if (photo != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                            photoPath = PhotoUtil.saveBitmapByQuality(photo,80);
                            layoutMeImage.setImageBitmap(photo);
                            if (!TextUtils.isEmpty(photoPath)){
                                uploadAli(photoPath);
                            }
                        }
                    }else {
                        ToastUtil.showMessage(this,"选择图片发生错误，图片可能已经移位或删除");
                    }
                }
                break;
            // The camera-crop result is decoded from outputUri. The original capture at imgPath is
            // deleted whether or not decoding succeeds, and then the cropped bitmap is saved,
            // shown and uploaded.
            case REQ_ZOOM:
                if (data != null) {
                    if (outputUri != null) {
                        bm = PhotoUtil.decodeUriAsBitmap(outputUri);
                        if (!TextUtils.isEmpty(imgPath)){
                            temFile = new File(imgPath);
                            if (temFile != null && temFile.exists()){
                                temFile.delete();
                            }
                        }
                        if (bm != null){
                            photoPath = PhotoUtil.saveBitmapByQuality(bm,80);
                            layoutMeImage.setImageBitmap(bm);
                            if (!TextUtils.isEmpty(photoPath)){
                                uploadAli(photoPath);
                            }
                        }
                    }
                }else {
                    // Reached only when the crop returns no intent. A missing outputUri or a
                    // failed decode changes nothing silently.
                    ToastUtil.showMessage(this,"选择图片发生错误，图片可能已经移位或删除");
                }
                break;
        }
    }

    @Override
    public void onResult(String Province, String city1, String region1, String province_id1, String city_id1, String county_id1) {
        // Called by AddressInitTask with the picked names and ids. The label uses the same dash
        // format that the city row parses on its next tap. An empty province clears the label but
        // keeps the previous ids.
        if (!TextUtils.isEmpty(Province)){
            province_Id = province_id1;
            city_Id = city_id1;
            county_Id = county_id1;
            if (!TextUtils.isEmpty(city1)){
                if (!TextUtils.isEmpty(region1)){
                    tvCity.setText(Province + "-" + city1 + "-" + region1);
                }else {
                    tvCity.setText(Province + "-" + city1);
                }
            }else {
                tvCity.setText(Province);
            }
        }else {
            tvCity.setText("");
        }
    }

    /**
     * 根据出生日期获得年龄
     *
     * @param birthDay
     *            生日
     * @return 年龄，未来日期返回 -1
     */
    private int getCurrentAgeByBirthdate(Date birthDay) {

        // A null birth date skips the calculation and returns 0.
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (birthDay != null) {
            now.setTime(new Date());
            born.setTime(birthDay);
            // A birth moment after now returns -1, which the date picker callback turns into a
            // toast.
            if (born.after(now)) {
                age = -1;
            }else {
                // Year difference, less one if this year's birthday has not come yet. For example,
                // a 30-year gap with a birth day-of-year of 200 and a current day-of-year of 100
                // gives 29.
                age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
                if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                    age -= 1;
                }
            }

        }
        return age;
    }

    private void getAliToken() {
        // Reply is handled by AliTokenCallBack, which builds ossClient.
        PritaNiaManager.getInstance(null).getAliToken(new AliTokenCallBack());
    }

    @Override
    public void onRightTextViewClick() {
        // The signature is read before the guard so its length can be checked. The nickname must
        // be non-empty, and the signature may hold at most 60 characters, so 61 is rejected.
        String cus_sign = tvSign.getText().toString().trim();
        if (!flagPost){
            flagPost = true;
            String nickName = editProfileName.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)){
                ToastUtil.showMessage(this,"请填写您的昵称");
                flagPost = false;
                return;
            }
            int len = cus_sign.length();
            if (len != 0 && len > 60){
                ToastUtil.showMessage(this,"您输入的个性签名超过长度");
                flagPost = false;
                return;
            }
            String birthDay = tvAge.getText().toString().trim();
            // Birthday is sent as tvAge's shown text, and the image as fileKey, which stays empty
            // until an upload succeeds. The reply goes to UpdateProfileCallBack.
            PritaNiaManager.getInstance(null).updateMyProfile(nickName,fileKey,gender,cus_sign,birthDay,city_Id,province_Id,county_Id,new UpdateProfileCallBack());
        }
        // The reset is posted on every tap, even a blocked one. A reset from an earlier tap can
        // therefore clear the guard less than 1500 ms after a later one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flagPost = false;
            }
        },1500);
    }

    /**
     * Uploads a saved avatar file to the storage bucket under the key "android/", the first
     * character of MD5Utils.getMD5 of the path, a slash, the current millisecond time, and
     * ".jpeg". The timestamp makes repeated uploads of the same path use new keys.
     */
    private void uploadAli(String filePath){
        if (ossClient != null){
            String fileName = "android/" + MD5Utils.getMD5(filePath).subSequence(0,1) + "/" + String.valueOf(System.currentTimeMillis()) + ".jpeg";
            PutObjectRequest put = new PutObjectRequest("pritania", fileName, filePath);
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    LogUtils.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            // The upload is asynchronous. Only onSuccess sets fileKey, to endpoint plus "/" plus
            // the key, which the next save sends.
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.e("PutObject", "UploadSuccess" + result.getServerCallbackReturnBody());
                    fileKey = endpoint + "/" +fileName;
                }
                // A failed upload only logs, so fileKey keeps its earlier value and a save still
                // sends the last successful image or an empty key.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        LogUtils.e("testali", "Upload Fail");
                        // 服务异常
                        LogUtils.e("ErrorCode", serviceException.getErrorCode());
                        LogUtils.e("RequestId", serviceException.getRequestId());
                        LogUtils.e("HostId", serviceException.getHostId());
                        LogUtils.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }else {
            ToastUtil.showMessage(this,"Ali初始化失败");
        }
    }

    /**
     * Confirmation before discarding edits. The left button only closes the dialog, and the right
     * one closes the screen without saving.
     */
    private void showDelDialog() {
        final UIAlertView delDialog = new UIAlertView(this,getString(R.string.Community_Warning),"放弃保存吗?",getString(R.string.Home_cancel),getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
               delDialog.dismiss();
            }

            @Override
            public void doRight() {
                EditProfieActivity.this.finish();
                delDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackImageClick() {
        // Without a tapped editable row the screen closes at once; otherwise the discard dialog
        // decides.
        if (flagEdit){
            showDelDialog();
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the title bar's back arrow.
        if (flagEdit){
            showDelDialog();
        }else {
            finish();
        }
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before registration is delivered
     * as soon as onCreate registers. A profile reply that arrives later overwrites the nickname
     * label. Empty fields in the event are ignored and never clear a value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(UserInfo mEvbUserInfo) {
        if (mEvbUserInfo != null){
            if (!TextUtils.isEmpty(mEvbUserInfo.getCus_sign())){
                cus_sign = mEvbUserInfo.getCus_sign();
                tvSign.setText("" + mEvbUserInfo.getCus_sign());
            }
            if (!TextUtils.isEmpty(mEvbUserInfo.getNice_name())){
                nick_name = mEvbUserInfo.getNice_name();
                editProfileName.setText("" + mEvbUserInfo.getNice_name());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no sticky events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dissDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause for the analytics
        // agent.
        MobclickAgent.onPageStart("编辑资料页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page span opened in onResume under the same page name.
        MobclickAgent.onPageEnd("编辑资料页面");
        MobclickAgent.onPause(this);
    }

// ---------------------------------------  ↓ Callback ↓ ---------------------------------------  //

    private class UpdateProfileCallBack extends StringCallback{

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure on save only logs, so the screen stays open with its edits.
            LogUtils.e("test", "response更新个人资料失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response更新个人资料成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                // The reply is read only for its code and message. Code 200 closes the screen, any
                // other code shows the message, and a parse failure is caught silently.
                AddressDataEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {}.getType());
                if (addressDataEntity.getCode() == 200){
                    finish();
                }else {
                    ToastUtil.showMessage(EditProfieActivity.this,""+addressDataEntity.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    private class AliTokenCallBack extends StringCallback{

        @Override
        public void onError(Call call, Exception e, int id) {
            // Without a token reply ossClient stays null, and every later upload shows the
            // initialization toast instead.
            LogUtils.e("test", "response获取阿里云token失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取阿里云token成功的回调");
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AliTokenEntity aliTokenEntity = gson.fromJson(response, new TypeToken<AliTokenEntity>() {}.getType());
                if (aliTokenEntity.getCode() == 200){
                    // A client is built only when the credentials and assumed-role sections exist
                    // and the key id, key secret and security token are all non-empty. Otherwise
                    // ossClient stays null without any message.
                    if (aliTokenEntity.getData().getCredentials() != null && aliTokenEntity.getData().getAssumedRoleUser() != null){
                        AliTokenEntity.AliTokenData.Credentials credentials =aliTokenEntity.getData().getCredentials();
                        if (!TextUtils.isEmpty(credentials.getAccessKeySecret()) &&
                                !TextUtils.isEmpty(credentials.getAccessKeyId()) &&
                                !TextUtils.isEmpty(credentials.getSecurityToken())){
                            // The reply's URL is stored before the client is built because
                            // uploadAli later prefixes object keys with it.
                            endpoint = aliTokenEntity.getData().getUrl();
                            ClientConfiguration conf = new ClientConfiguration();
                            // Connection and socket timeouts are 15 seconds each, with at most 5
                            // requests at once.
                            conf.setConnectionTimeout(15 * 1000);
                            conf.setSocketTimeout(15 * 1000);
                            conf.setMaxConcurrentRequest(5);
                            OSSLog.enableLog();
                            // 用STS临时凭证初始化OSSClient
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(),credentials.getAccessKeySecret(),credentials.getSecurityToken());
                            ossClient = new OSSClient(getApplicationContext(), endpoint,credentialProvider,conf);
                        }
                    }

                }else {
                    ToastUtil.showMessage(EditProfieActivity.this,""+aliTokenEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取个人信息
    private class MyProfileCallBack extends StringCallback{

        @Override
        public void onCodeError(String date, String msg) {
            // Any failure of the profile request closes the loading dialog so the screen stays
            // usable with its default values.
            super.onCodeError(date, msg);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // On code 200 the reply is cached into the fields that the pickers and the save read,
            // and then the rows are filled. Any exception while parsing or filling is swallowed,
            // leaving the rows filled up to that point.
            LogUtils.e("test", "获取我的个人详细资料的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }

                Gson userResponse = new GsonBuilder().create();
                UserInfoEntity userReq = userResponse.fromJson(response, new TypeToken<UserInfoEntity>() {
                }.getType());
                if (userReq.getCode() == 200) {
                    final UserInfo userInfo = userReq.getData();
                    // 编辑资料缓存
                    provice = userInfo.getProvince();
                    city = userInfo.getCity();
                    area = userInfo.getArea();
                    gender = userInfo.getSex();
                    nick_name = userInfo.getNice_name();
                    birthday = userInfo.getBirth_day();
                    province_Id = userInfo.getProvince_id();
                    city_Id = userInfo.getCity_id();
                    county_Id = userInfo.getArea_id();
                    cus_sign = userInfo.getCus_sign();

                    editProfileName.setText("" + userInfo.getNice_name());
                    // The avatar is loaded as a full-size bitmap so it can also be saved at
                    // quality 100 into photoPath. This load does not upload the image.
                    if (!TextUtils.isEmpty(userInfo.getThrumb_img())){
                        try {
                            Glide.with(getApplicationContext()).load(userInfo.getThrumb_img())
                                    .asBitmap()
                                    .placeholder(R.mipmap.middle_default_touxiang_shezhi)
                                    .dontAnimate()           //去掉Glide默认的过渡动画
                                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                            if (resource != null) {
                                                photoPath = PhotoUtil.saveBitmapByQuality(resource,100);
                                                layoutMeImage.setImageBitmap(resource);
                                            } else {
                                                // When the bitmap is null, the image is loaded again
                                                // straight into the avatar view at 120 by 120, and
                                                // only from the main thread.
                                                if (Util.isOnMainThread()) {
                                                    Glide.with(getApplicationContext()).load(userInfo.getThrumb_img())
                                                            .placeholder(R.mipmap.middle_default_touxiang_shezhi)
                                                            .error(R.mipmap.middle_default_touxiang_shezhi)
                                                            .override(120, 120)
                                                            .centerCrop()
                                                            .into(layoutMeImage);
                                                }
                                            }
                                        }
                                    });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        // With no avatar URL, the default image is shown with the same size and
                        // crop as the fallback load.
                        Glide.with(getApplicationContext()).load(R.mipmap.middle_default_touxiang_shezhi)
                                .placeholder(R.mipmap.middle_default_touxiang_shezhi)
                                .error(R.mipmap.middle_default_touxiang_shezhi)
                                .override(120, 120)
                                .centerCrop()
                                .into(layoutMeImage);
                    }
                    registTime.setText(""+userInfo.getReg_time());
                    // Builds the same dash-joined city label that onResult writes and the city row
                    // parses.
                    if (!TextUtils.isEmpty(provice)){
                        if (!TextUtils.isEmpty(city)){
                            if (!TextUtils.isEmpty(area)){
                                tvCity.setText(provice + "-" + city + "-" + area);
                            }else {
                                tvCity.setText(provice + "-" + city);
                            }
                        }else {
                            tvCity.setText(provice);
                        }
                    }else {
                        tvCity.setText("");
                    }
                    if (!TextUtils.isEmpty(birthday)){
                        tvAge.setText(birthday);
                    }
                    // Codes "1" and "0" map to the two labels, and any other value shows a neutral
                    // label. That label matches neither picker option, so saving keeps the stored
                    // gender code.
                    if(gender.equals("1")) {
                        tvSex.setText(R.string.Community_Male);
                    }else if(gender.equals("0")) {
                        tvSex.setText(R.string.Community_female);
                    }else{
                        tvSex.setText("不方便透露");
                    }
                    tvSign.setText("" + userInfo.getCus_sign());
                } else {
                    ToastUtil.showMessage(EditProfieActivity.this,""+userReq.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }
    
// -----------------------------------------------------------------------------------------  //

    private class PermisionListenr implements IPermission {
        /**
         * Used when the permissions were already granted. Its result is ignored because onClick's
         * own checks open the popup.
         */
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied(List<String> deniedPermission) {
           // Only logs, so a denial here causes no further action.
           LogUtils.e("test","onDenied");
        }
    }
}
