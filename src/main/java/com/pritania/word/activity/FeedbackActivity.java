/*
 * Shows a feedback form: tapping the title bar's right text checks the typed text and a stored
 * token, then sends the Base64 form of the text through PritaNiaManager, and the screen closes
 * when the JSON reply carries code 200. A text watcher keeps a live count against 180 under the
 * box, and leaving with non-blank text asks for confirmation first. The photo list imageShowInfos
 * is built from sticky EventBus lists of paths and from camera results found through a URI kept in
 * shared preferences. Each time, the list goes through delPhotoPickerImage, and an add entry is
 * appended while fewer than 9 entries remain. onCreate binds views before the title bar and
 * watcher use them and registers with EventBus, which onDestroy undoes.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.photo.PhotoImageAdapter;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.handler.BaseShrPref;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.MediaUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.popwindow.SelectPhotoPopupWindow;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述  意见反馈
 */
public class FeedbackActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, View.OnClickListener, UITitleBackView.OnRightTextViewClickListener {
    @BindView(R.id.feedback_uib)
    UITitleBackView mUib;
    @BindView(R.id.feedback_edittext)
    EditText Edittext;
    @BindView(R.id.feed_edittext_num)
    TextView EdittextNum;
    @BindView(R.id.feed_linear_dy)
    LinearLayout mLinearDy;
    @BindView(R.id.view_mask)
    View mViewMask;
    /**
     * Adapter for imageShowInfos; both update paths call notifyDataSetChanged on it only when it
     * is non-null.
     */
    private PhotoImageAdapter mPhoneAdapter;
    private SelectPhotoPopupWindow photoPopupWindow;
    /**
     * Shared by the EventBus handler and the camera-result path; holds picked photo paths plus an
     * entry with isAdd true for the add tile.
     */
    List<CamerImageInfo> imageShowInfos = new ArrayList<CamerImageInfo>();
    /**
     * When true, the next non-empty sticky photo list clears the existing entries instead of
     * appending to them.
     */
    private boolean flagDynamics = false;//区分是否 添加图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setStatusBlack(this);
        // Must run before initHeader and initDateListener, which both use the bound views.
        ButterKnife.bind(this);
        initHeader();
        // Sticky events can arrive from this point on; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initDateListener();
    }

    private void initHeader() {
        mUib.setRightContentVisbile(true);
        mUib.setRigthTextView(getString(R.string.Community_publish));
        mUib.setRightTextViewColor(0xff929292);
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setOnRightTextViewClickListener(this);
        mUib.setTitleText("意见反馈");
    }


    private void initDateListener() {

        Edittext.addTextChangedListener(mTextWatcher);
    }

    /**
     * 打开照片选择弹窗。
     */
    private void openPhotoPick() {
        // The mask is shown first and passed to the popup helper along with the anchor layout.
        mViewMask.setVisibility(View.VISIBLE);
        photoPopupWindow = PopWindowUtils.getSelectPopupWindow(FeedbackActivity.this,
                this, mLinearDy, mViewMask);
    }


    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRightTextViewClick() {//发布
        // Not trimmed, unlike the back handlers, so text made only of spaces passes the empty
        // check here.
        String content = Edittext.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showMessage(FeedbackActivity.this, "请填写需要提交的意见！");
        } else {
            // An empty token sends the user to the login screen; the typed text stays in the box.
            String token = SharePreferceUtils.getString("token");
            if (TextUtils.isEmpty(token)) {
                Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                // Text over 180 characters is not sent and no message is shown; the counter below
                // is red in that case.
                if (content.length() <= 180) {
                    // The text is Base64-encoded before sending, and the reply goes to
                    // FeedbackCarCallBack.
                    String mContent = Base64Helper.getBase64(content);
                    PritaNiaManager.getInstance(null).submitMySuggest("" + mContent, new FeedbackCarCallBack());
                }
            }
        }
    }

    /**
     * Handles the submit reply: a failed call is only logged, code 200 closes the screen, and any
     * other code shows the server's message.
     */
    private class FeedbackCarCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response提交的意见失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response提交的意见成功的回调>>" + response);
            try {

                GsonUtils.getJsonToLogin(response, getApplicationContext());

                Gson gson = new GsonBuilder().create();
                // An empty reply makes fromJson return null, so getCode throws and the catch below
                // takes over.
                AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (entity.getCode() == 200) {
                    finish();
                } else {
                    ToastUtil.showMessage(FeedbackActivity.this, "" + entity.getMessage());
                }
            } catch (Exception e) {
                // Any exception from the block above lands here, and the response is parsed again
                // to show its message; if that also fails, a generic message is shown.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    ToastUtil.showMessage(FeedbackActivity.this, "" + loginEntity.getMessage());
                } catch (Exception ex) {
                    // Reached when the reply is empty or not JSON of this shape, so the second
                    // parse fails too.
                    ToastUtil.showMessage(FeedbackActivity.this, "提交失败，请稍后重试");
                }

            }
        }
    }


    /**
     * Permission callback whose grant handler does nothing; a denial is only logged.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
            LogUtils.e("test", "onDenied");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one ended in onPause, so each start is paired with an end.
        MobclickAgent.onPageStart("意见反馈页面");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈页面");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the finished activity gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The subscription is sticky, so the latest photo list posted before registration arrives as
     * soon as onCreate registers. Delivery runs on the main thread.
     */
    @Subscribe(sticky = true,
            threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ArrayList<String> photoLists) {
        //选择了一张图之后
        if (photoLists != null && photoLists.size() > 0) {
            if (flagDynamics) {//第一次添加原来集合时清除
                imageShowInfos.clear();
            }
            for (int i = 0; i < photoLists.size(); i++) {
                CamerImageInfo mInfo = new CamerImageInfo();
                mInfo.setPath(photoLists.get(i));
                mInfo.setAdd(false);
                imageShowInfos.add(mInfo);
            }
        }
        imageShowInfos = delPhotoPickerImage(imageShowInfos);
        //不足9张时在末尾补上添加按钮
        if (imageShowInfos != null && imageShowInfos.size() < 9) {
            // Worked example: 8 photos plus this entry make 9; with 9 photos the check fails and
            // no add entry is appended.
            CamerImageInfo mInfo = new CamerImageInfo();
            // The path string is only a marker; delPhotoPickerImage looks at isAdd, not at the
            // path.
            mInfo.setPath("bitmap");
            mInfo.setAdd(true);
            imageShowInfos.add(mInfo);
        }

        if (mPhoneAdapter != null) {
            mPhoneAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 删除bitmap图片返回集合
     */
    private List<CamerImageInfo> delPhotoPickerImage(List<CamerImageInfo> mPhotoLists) {

        // Walks by index and steps i back after a removal, so the element that shifts into slot i
        // is checked as well.
        for (int i = 0; i < mPhotoLists.size(); i++) {

            CamerImageInfo photo = mPhotoLists.get(i);
            if (photo.isAdd()) {
                mPhotoLists.remove(i);
                mPhotoLists.remove(photo);
                i--;
            }


        }

        // The list passed in is changed in place and returned; callers assign it back to
        // imageShowInfos.
        return mPhotoLists;
    }


    /**
     * The camera request must use this code for onActivityResult to handle it; the key below names
     * where the camera output URI is stored.
     */
    public static final int REQUEST_CODE_IMAGE_CAPTURE = 0x1205;
    public static final String LAST_PHOTO_TAKEN_URI = "LAST_PHOTO_TAKEN_URI";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE://拍照
            {
                BaseShrPref mDraftImageUri = new BaseShrPref<>(this);
                // With no stored URI, the result is ignored and nothing is removed from
                // preferences.
                String uriStr = mDraftImageUri.getString(LAST_PHOTO_TAKEN_URI);
                LogUtils.e("test", "图片加载uriStr000000000000，" + uriStr);

                if (!TextUtils.isEmpty(uriStr)) {
                    Uri lastCameraPhotoUri = Uri.parse(uriStr);
                    if (resultCode == RESULT_OK) {
                        // Resolves the content URI to image details; a null result shows the
                        // storage warning instead of adding a photo.
                        MediaUtils.ImageProperty lastImgPro = MediaUtils.getImagePro(this, lastCameraPhotoUri);
                        if (null != lastImgPro) {
                            String realPath = lastImgPro.fullPath;
                            if (imageShowInfos != null) {  //添加集合数据
                                if (!TextUtils.isEmpty(realPath)) {
                                    initDateCallBack(realPath);
                                }
                            }
                        } else {
                            Toast.makeText(this, "无法生成照片，请检查存储空间是否足够", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any non-OK result, a cancel included, deletes whatever was created at
                        // that URI.
                        try {
                            getContentResolver().delete(lastCameraPhotoUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared after every result, so a later result cannot pick up an old URI.
                    mDraftImageUri.remove(LAST_PHOTO_TAKEN_URI);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Adds one camera photo by the same steps as the EventBus handler; an empty path changes
     * nothing.
     */
    private void initDateCallBack(String realPath) {
        if (!TextUtils.isEmpty(realPath)) {  //添加集合数据
            CamerImageInfo photoBean = new CamerImageInfo();
            photoBean.setAdd(false);
            photoBean.setPath(realPath);
            imageShowInfos.add(photoBean);

            // The new photo is added first, then the add tile is removed and appended back at the
            // end while the count is under 9.
            imageShowInfos = delPhotoPickerImage(imageShowInfos);
            if (imageShowInfos != null && imageShowInfos.size() < 9) {
                CamerImageInfo mInfo = new CamerImageInfo();
                mInfo.setPath("bitmap");
                mInfo.setAdd(true);
                imageShowInfos.add(mInfo);
            }

            if (mPhoneAdapter != null) {
                mPhoneAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onBackImageClick() {
        // Trimmed, so text made only of spaces leaves without the dialog.
        String content = Edittext.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            showDelDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as the title bar's back image, so both ways out behave alike.
        String content = Edittext.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            showDelDialog();
        } else {
            finish();
        }
    }

    /**
     * 弹出提示框-是否确认退出
     */
    private void showDelDialog() {
        // The left button only dismisses; the right button finishes the activity and then
        // dismisses.
        final UIAlertView delDialog = new UIAlertView(FeedbackActivity.this, getString(R.string.Community_Warning), "确认退出发布吗?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                finish();
                delDialog.dismiss(); // 对话框消失
            }
        });
    }


    /**
     * 系统限制内容
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        // Keeps the text from the latest onTextChanged so afterTextChanged can count it.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            temp = s.toString();
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Counted in chars, the same unit as the 180 check before sending; for example, 185
            // chars shows "185/180" in red and that text is not sent.
            int len = temp.length();


            if (len != 0) {
                EdittextNum.setText(len + "/180");
                if (len <= 180) {
                    EdittextNum.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    EdittextNum.setTextColor(getResources().getColor(R.color.color_ff0000));
                }


            } else {
                EdittextNum.setText("0/180");
                EdittextNum.setTextColor(getResources().getColor(R.color.color_gray));
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    };
}
