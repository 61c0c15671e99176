/*
 * Shows the publish result for one event, whose id arrives as the "activity_id" intent extra, and
 * offers three actions on it. onCreate binds the views and sets up the title bar, then calls
 * initData, which asks PritaNiaManager for the event's editable details. ActiveModifyCallBack
 * keeps those details in detailData and shows the memo text. The edit button forwards detailData
 * and the id to PostActiveActivity, while the delete button first asks for confirmation in a
 * dialog and DeleteActiveCallBack reports the outcome. A successful delete sends the "Broadcast"
 * action, which PresellActivity listens for in order to close itself.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.ActiveEventDetailInfo;
import com.pritania.word.bean.ActiviteDetailEntity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

/**
 * 编辑发布活动界面成功，失败
 */
public class PostResultFailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener {

    @BindView(R.id.post_result_uib)
    UITitleBackView mUib;
    @BindView(R.id.tv_result_fail)
    TextView mTVresult;
    /**
     * Set only by a code-200 detail response and null until then; whatever it holds at click time
     * is what the edit button forwards.
     */
    private ActiveEventDetailInfo detailData;
    /**
     * 活动id
     */
    private String activity_id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_result_fail);
        ButterKnife.bind(this);
        setStatusBlack(this);
        // Both the detail and delete requests are keyed by this id; when the extra is missing or
        // empty, initData sends no detail request.
        activity_id = getIntent().getStringExtra("activity_id");
        initHeader();
        initData();
    }

    /**
     * 获取编辑活动信息
     */
    private void initData() {
        if (!TextUtils.isEmpty(activity_id)){
            //获取编辑活动信息
            PritaNiaManager.getInstance(null).ActiviteModify(activity_id, new ActiveModifyCallBack());
        }


    }

    @OnClick({R.id.del_event,R.id.tv_to_home,R.id.tv_to_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_event:
                //删除活动
                showDelDialog();
                break;
            // Leaves the page without sending any request.
            case R.id.tv_to_home:
                finish();
                break;
            case R.id.tv_to_post:
                //跳转编辑页面
                Intent intentPost = new Intent(PostResultFailActivity.this, PostActiveActivity.class);
                // detailData goes in as a Serializable under "detailData" and the id as its own
                // extra; this page then finishes, so going back from the editor does not return
                // here.
                Bundle mBundlePost = new Bundle();
                mBundlePost.putSerializable("detailData", detailData);
                intentPost.putExtras(mBundlePost);
                intentPost.putExtra("activity_id", activity_id);
                startActivity(intentPost);
                finish();
                break;
        }
    }

    /**
     * 弹出框
     */
    private void showDelDialog() {
        final UIAlertView delDialog = new UIAlertView(PostResultFailActivity.this,
                getString(R.string.Community_Warning),
                "确认删除活动吗?",
                getString(R.string.Home_cancel),
                getString(R.string.Home_confirm));
        delDialog.show();
        // The listener is attached after show(). The right button sends the delete request and
        // dismisses the dialog at once, before any response arrives; the left button only
        // dismisses.
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                PritaNiaManager.getInstance(null).deleteActive(activity_id, new DeleteActiveCallBack());
                delDialog.dismiss();
            }
        });
    }

    /**
     * 删除活动的回调
     */
    private class DeleteActiveCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtil.showMessage(PostResultFailActivity.this,"删除活动失败");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response删除活动成功的回调>>" + response);

            try {
                Gson gson = new GsonBuilder().create();
                AddressDataEntity loginEntity = gson.fromJson(response,
                        new TypeToken<AddressDataEntity>() {
                }.getType());
                // Only code 200 counts as success; any other code shows the failure toast. A
                // response that cannot be parsed also shows the failure toast.
                if (loginEntity.getCode() == 200) {
                    ToastUtil.showMessage(PostResultFailActivity.this,"删除活动成功");
                    //删除活动后发送广播
                    Intent mIntent= new Intent("Broadcast").putExtra("eventDetail", "eventDetail");
                    sendBroadcast(mIntent);
                    finish();
                }else {
                    ToastUtil.showMessage(PostResultFailActivity.this,"删除活动失败");
                }
            } catch (Exception e) {
                ToastUtil.showMessage(PostResultFailActivity.this,"删除活动失败");
            }
        }
    }
    private void initHeader() {
        // Only the back arrow is shown and wired to this activity; the right-hand content stays
        // hidden.
        mUib.setRightContentVisbile(false);
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setTitleText(getString(R.string.Community_release_results));
    }

    @Override
    public void onRightTextViewClick() {
        finish();
    }

    @Override
    public void onBackImageClick() {
        finish();
    }
    /**
     * The back press, the back arrow and the right text all just finish the page, with no request
     * or result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Handles the detail response: on code 200 it keeps the data for the edit button and shows its
     * memo in the result text when non-empty. Errors and unparseable responses leave the page as
     * it was.
     */
    private class ActiveModifyCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response发布结果页面编辑活动信息成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                ActiviteDetailEntity detailEntity = gson.fromJson(response,
                        new TypeToken<ActiviteDetailEntity>() {
                        }.getType());
                if (detailEntity.getCode() == 200){
                    detailData = detailEntity.getData();
                    if (!TextUtils.isEmpty(detailData.getMemo())){
                        mTVresult.setText("" + detailData.getMemo());
                    }

                }
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls pair with onPause, so the analytics library times each
        // visit under the same page name.
        MobclickAgent.onPageStart("发布结果页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布结果页面");
        MobclickAgent.onPause(this);
    }
}
