/*
 * Lets the user write a detailed description of an activity and attach up to twenty images, then
 * returns the result as an ActiveEventInfo posted on EventBus and closes. The list imageShowInfos
 * backs the grid adapter. It is filled from three sources: the "eventInfo" intent extra in
 * initHeader, sticky ArrayList<String> events of paths handled by onMainEventBus, and camera
 * captures. For a capture, the MediaStore URI is kept in shared preferences from selectUploadPhoto
 * until onActivityResult. Tapping a grid image sets flagDynamics and opens the preview, so the
 * next received path list replaces the grid instead of adding to it. Leaving with text or images
 * asks for confirmation first.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.adapter.photo.PostImageAdapter;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.ActiveEventInfo;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.handler.BaseShrPref;
import com.pritania.word.handler.OnPostImageClickListerner;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.MediaUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.popwindow.SelectPhotoPopupWindow;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 活动详细描述页面
 */

public class PostDetailDescriptionActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,
        UITitleBackView.OnRightTextViewClickListener, View.OnClickListener {
    /**
     * Shared-preferences key for the MediaStore URI of the pending camera photo; selectUploadPhoto
     * writes it and onActivityResult reads and removes it.
     */
    public static final String LAST_PHOTO_TAKEN_URI = "LAST_PHOTO_TAKEN_URI";
    /**
     * Request code that onActivityResult matches to recognise the camera capture result.
     */
    public static final int REQUEST_CODE_IMAGE_CAPTURE = 4614;
    @BindView(R.id.post_detail_uib)
    UITitleBackView mPostUib;
    @BindView(R.id.posy_detail)
    EditText posy_detail;
    @BindView(R.id.post_gridview)
    GridView mGridView;
    @BindView(R.id.tv_post_image)
    TextView tv_post_image;
    @BindView(R.id.linear_post)
    RelativeLayout linear_post;
    @BindView(R.id.layout_gridview)
    RelativeLayout layout_gridview;
    /**
     * Mask shown behind the photo source popup; the view_mask case in onClick hides it and
     * dismisses the popup.
     */
    @BindView(R.id.view_mask)
    View mViewMask;


    /**
     * Null until openPhotoPick first shows the popup and reassigned each time after, so every
     * dismiss in onClick checks for null first.
     */
    private SelectPhotoPopupWindow photoPopupWindow;
    private PostImageAdapter postImageAdapter;
    /**
     * The adapter holds this same list instance. Every image source appends to it and then calls
     * setmList with it, and its size drives the twenty-image limit and the back confirmation.
     */
    List<CamerImageInfo> imageShowInfos = new ArrayList<>();
    /**
     * May be null when the screen opens without the extra. Only initHeader reads it;
     * onRightTextViewClick builds a separate local object.
     */
    private ActiveEventInfo eventInfo;//获取传递过来的对象

    /**
     * Created while the activity is constructed on the main thread, so the delayed reset of
     * flagImage runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by onMarkClick before the preview opens. The first onMainEventBus call after that clears
     * it and empties imageShowInfos before adding the received paths.
     */
    private boolean flagDynamics = false;//判断有没有图片，更新集合中是否有图片
    /**
     * Debounce flag for openPhotoPick: it stays true for 1500 ms after a call, and calls in that
     * window only repeat the permission request.
     */
    private boolean flagImage = false;
    private InputMethodManager imm;//管理键盘隐藏显示
    /**
     * Every hideSoftInputFromWindow call here uses this view's window token.
     */
    private View parentView;//点击空白处取消显示键盘

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand and kept in parentView so the same view serves
        // ButterKnife.bind and the keyboard-hiding calls.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_post_detail_description, null);
        setContentView(parentView);
        hideStatus();
        setStatusBlack(this);
        ButterKnife.bind(this, parentView);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        EventBus.getDefault().register(this);
        // Null when the caller passed no "eventInfo" extra; initHeader then leaves the text and
        // the grid empty.
        eventInfo = (ActiveEventInfo) getIntent().getSerializableExtra("eventInfo");
        initHeader();

        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // Both callbacks of PermisionListenr are empty, so nothing acts on this request until
        // openPhotoPick checks the permissions again.
        requestRunTimePermission(permission, new PermisionListenr());
        // Empties the CamerImageInfo table on each creation; openPhotoPreview later saves the
        // current list into it.
        DataSupport.deleteAll(CamerImageInfo.class);
    }

    /**
     * Sets up the title bar, binds the adapter to imageShowInfos and, when eventInfo is present,
     * prefills the text and the grid. It uses the bound views, so it must run after
     * ButterKnife.bind.
     */
    private void initHeader() {
        mPostUib.setBackImageVisiale(true);
        mPostUib.setRightContentVisbile(true);
        mPostUib.setOnBackImageClickListener(this);
        mPostUib.setTitleText(getString(R.string.Community_detailed_descriptionof_activities));
        mPostUib.setRigthTextView(getString(R.string.Community_Finished));
        mPostUib.setRightTextViewColor(Color.parseColor("#f15f1f"));
        mPostUib.setOnRightTextViewClickListener(this);
        postImageAdapter = new PostImageAdapter(this, imageShowInfos);
        mGridView.setAdapter(postImageAdapter);
        postImageAdapter.setOnMarkClick(new OnPostImageClickListerner() {
            @Override
            public void onMarkClick(boolean flag, int position) {
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);//隐藏软键盘
                flagDynamics = true;
                openPhotoPreview(position);
            }

            @Override
            public void onCloseClick() {
                // Only the container is hidden; imageShowInfos keeps its entries, and they still
                // count toward the limit and the back check.
                layout_gridview.setVisibility(View.GONE);

            }
        });
        tv_post_image.setOnClickListener(this);
        if (eventInfo != null) {
            posy_detail.setFocusableInTouchMode(true);
            posy_detail.requestFocus();
            posy_detail.setText("" + eventInfo.getContent());
            // Places the cursor after the prefilled text; with "abc" it sits at index 3.
            posy_detail.setSelection(eventInfo.getContent().length());
            // Each incoming path is wrapped in a CamerImageInfo with only the path set; the grid
            // becomes visible only when the list has at least one entry.
            if (eventInfo.getImage()!=null&&eventInfo.getImage().size()!=0){
                layout_gridview.setVisibility(View.VISIBLE);
                for (int i=0;i<eventInfo.getImage().size();i++){
                    CamerImageInfo imageInfo=new CamerImageInfo();
                    imageInfo.setPath(eventInfo.getImage().get(i));
                    imageShowInfos.add(imageInfo);
                }
                postImageAdapter.setmList(imageShowInfos);
                postImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackImageClick() {
        imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);//隐藏软键盘
        String content = posy_detail.getText().toString().trim();
        if (TextUtils.isEmpty(content) && imageShowInfos.size() == 0) {
            finish();
        } else {
            showDelDialog();
        }
    }

    @Override
    public void onBackPressed() {
        imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);//隐藏软键盘
        String content = posy_detail.getText().toString().trim();
        if (TextUtils.isEmpty(content) && imageShowInfos.size() == 0) {
            finish();
        } else {
            showDelDialog();
        }
    }

    /**
     * The left button dismisses the dialog and editing continues; the right button finishes
     * without posting, so the edits are dropped.
     */
    private void showDelDialog() {
        final UIAlertView delDialog = new UIAlertView(PostDetailDescriptionActivity.this,
                getString(R.string.Community_Warning), "确认退出详细描述的编辑吗?",
                getString(R.string.Home_cancel), getString(R.string.Home_confirm));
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

    @Override
    public void onRightTextViewClick() {//完成编辑
        ActiveEventInfo eventInfo = new ActiveEventInfo();
        if (imageShowInfos != null && imageShowInfos.size() != 0) {
            List<String> imagePath = new ArrayList<>();
            for (CamerImageInfo imageInfo : imageShowInfos) {
                String path = imageInfo.getPath();
                if (!TextUtils.isEmpty(path)) {
                        imagePath.add(path);
                }
            }
            eventInfo.setImage(imagePath);
        }
        String mContent = posy_detail.getText().toString();
        eventInfo.setContent(mContent);
        eventInfo.setDescription("1");//当用户完成详细描述描述时，（显示--> 已添加），不为空时才显示
        // A plain post reaches only the subscribers registered at this moment; it is not kept as a
        // sticky event.
        EventBus.getDefault().post(eventInfo);
        imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("活动详细描述页面"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动详细描述页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so EventBus drops its reference to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives a list of image paths on the main thread; because it is sticky, the latest such
     * event posted before registration is also delivered on register. Paths are appended, so 2
     * shown plus 3 received gives 5. After a preview (flagDynamics true) the list is cleared
     * first, giving 3. An empty or null list clears imageShowInfos only after a preview, and the
     * adapter is refreshed in every case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ArrayList<String> pickerList) {//接收图片
        if (pickerList != null && pickerList.size() > 0) {
            layout_gridview.setVisibility(View.VISIBLE);
            if (flagDynamics) {
                imageShowInfos.clear();
                flagDynamics = false;
            }
            for (int i = 0; i < pickerList.size(); i++) {
                CamerImageInfo mInfo = new CamerImageInfo();
                mInfo.setPath(pickerList.get(i));
                mInfo.setAdd(false);
                imageShowInfos.add(mInfo);
            }
        } else {
            if (flagDynamics) {
                imageShowInfos.clear();
                flagDynamics = false;
            }
        }
        postImageAdapter.setmList(imageShowInfos);
        postImageAdapter.notifyDataSetChanged();
    }

    /**
     * 打开背景选择窗口
     */
    private void openPhotoPick() {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        requestRunTimePermission(permission, new PermisionListenr());
        if (flagImage == false) {
            flagImage = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flagImage = false;
                }
            }, 1500);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        mViewMask.setVisibility(View.VISIBLE);
                        // The activity is passed in, and onClick handles the popupwindows_camera,
                        // popupwindows_photo and popupwindows_cancel ids.
                        photoPopupWindow = PopWindowUtils.getSelectPopupWindow(this, this, linear_post, mViewMask);
                    } else {
                        ToastUtil.showMessage(PostDetailDescriptionActivity.this,
                                "存储权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启存储权限");
                    }
                } else {
                    ToastUtil.showMessage(PostDetailDescriptionActivity.this,
                            "相机权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启相机权限");
                }
            } else {
                mViewMask.setVisibility(View.VISIBLE);
                photoPopupWindow = PopWindowUtils.getSelectPopupWindow(this, this, linear_post, mViewMask);
            }
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it appends each non-empty path to the static
     * Constants.resultPickerList and saves all entries through LitePal. It then starts
     * PhotoPreviewActivity with the tapped position, a "dynamics" marker, the current count and
     * the limit "20", all as strings.
     */
    private void openPhotoPreview(int position) {
        if (imageShowInfos == null || imageShowInfos.size() == 0) {
            return;
        } else {
            for (CamerImageInfo imageInfo : imageShowInfos) {
                String path = imageInfo.getPath();
                if (!TextUtils.isEmpty(path)) {
                    Constants.resultPickerList.add(path);
                }
            }
            //此处全部存储到数据库中
            if (imageShowInfos != null && imageShowInfos.size() != 0) {
                DataSupport.saveAll(imageShowInfos);
            }
            Intent intent = new Intent(PostDetailDescriptionActivity.this, PhotoPreviewActivity.class);
            intent.putExtra("position", "" + position);
            intent.putExtra("dynamics", "dynamics");
            intent.putExtra("toPhotoPickerNum", "" + imageShowInfos.size());
            intent.putExtra("IndexNum", "20");
            startActivity(intent);
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_post_image:
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);//隐藏软键盘
                // The cap is twenty: at 20 images a toast is shown, and at 19 the photo source
                // popup opens.
                if (imageShowInfos != null && imageShowInfos.size() >= 20) {
                    ToastUtil.showMessage(PostDetailDescriptionActivity.this, "最多只能选二十张图片哦！");
                } else {
                    openPhotoPick();
                }
                break;
            case R.id.view_mask:
                mViewMask.setVisibility(View.GONE);
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                }
                break;
            case R.id.popupwindows_camera:
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                }
                // The popup is closed before the camera intent is started.
                selectUploadPhoto();
                break;
            case R.id.popupwindows_photo:
                Intent intent = new Intent(PostDetailDescriptionActivity.this, PhotoPickerActivity.class);
                // The picker gets the current count and the limit as strings, for example "5" and
                // "20".
                intent.putExtra("toPhotoPickerNum", "" + imageShowInfos.size());
                intent.putExtra("IndexNum", "20");
                startActivity(intent);
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                }
                break;
            case R.id.popupwindows_cancel:
                if (photoPopupWindow != null && photoPopupWindow.isShowing()) {
                    photoPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inserts an empty MediaStore image entry titled with the current time in yyyy_MM_dd_HH_mm_ss
     * form and asks the camera app to write into it. The URI is kept in shared preferences rather
     * than a field, so onActivityResult can still find it if the activity is recreated while the
     * camera is open.
     */
    public void selectUploadPhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss");
        String filename = timeStampFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        Uri lastCameraPhotoUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        BaseShrPref draft = new BaseShrPref(context);
        draft.putString(LAST_PHOTO_TAKEN_URI, lastCameraPhotoUri.toString());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, lastCameraPhotoUri);
        // The result arrives in onActivityResult under REQUEST_CODE_IMAGE_CAPTURE.
        startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri lastCameraPhotoUri;
        String realPath;
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                // Every result code, including a cancel, is handled below.
                BaseShrPref draft = new BaseShrPref(PostDetailDescriptionActivity.this);
                String uriStr = draft.getString(LAST_PHOTO_TAKEN_URI);
                if (!TextUtils.isEmpty(uriStr)) {
                    lastCameraPhotoUri = Uri.parse(uriStr);
                    if (resultCode == RESULT_OK) {
                        MediaUtils.ImageProperty lastImgPro = MediaUtils
                                .getImagePro(PostDetailDescriptionActivity.this, lastCameraPhotoUri);
                        if (lastImgPro != null) {
                            realPath = lastImgPro.fullPath;
                            // An entry whose resolved path is empty is dropped without a message.
                            if (imageShowInfos != null && !TextUtils.isEmpty(realPath)) {
                                layout_gridview.setVisibility(View.VISIBLE);
                                CamerImageInfo photoBean = new CamerImageInfo();
                                photoBean.setPath(realPath);
                                imageShowInfos.add(photoBean);
                                postImageAdapter.setmList(imageShowInfos);
                                postImageAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(PostDetailDescriptionActivity.this,
                                    "无法生成照片，请检查存储空间是否足够", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            getContentResolver().delete(lastCameraPhotoUri, null,
                                    null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared after each result, so the next capture starts
                    // without the old URI.
                    draft.remove(LAST_PHOTO_TAKEN_URI);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks are empty; openPhotoPick re-checks the permissions itself with
     * checkSelfPermission.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
        }
    }
}
