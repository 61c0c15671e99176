/*
 * Shows an overview of one hosted activity, identified by the activity_id extra. From it the
 * organizer can open enrollment management, switch enrollment open or closed, or delete the
 * activity. initDate requests the overview from PritaNiaManager, and EventOverViewCallBack fills
 * the views and sets switch_bool and event_is_over. The switch click reads those two flags to
 * choose between sending a status-change request and showing an info dialog. SwitchActiveCallBack
 * broadcasts the new status and reloads the overview; DeleteActiveCallBack broadcasts and closes
 * the screen on success, and a gotoShop broadcast also closes it.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.ActiveEnrollEntity;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.ActiviteOverViewEntity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

// 活动概况
public class EventOverviewActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.event_uib)
    UITitleBackView EventUib;

    @BindView(R.id.iv_event_over)
    ImageView iv_event_over;

    @BindView(R.id.txt_switch_event)
    TextView txt_switch_event;

    @BindView(R.id.event_over_title)
    TextView event_over_title;
    @BindView(R.id.event_over_enroll)
    TextView event_over_enroll;
    @BindView(R.id.event_over_view)
    TextView event_over_view;


    @BindView(R.id.del_event_over)
    AppCompatButton del_event_over;

    private String activity_id;
    /**
     * Mirrors the server's enrollment status, where true means open. It is set from the overview
     * response and flipped after a successful switch.
     */
    private boolean switch_bool = false;//开关活动状态默认关闭
    /**
     * Set to true when the overview says the activity has ended. While it is true, the switch
     * click only shows a dialog.
     */
    private boolean event_is_over=false;

    /**
     * Window width in pixels, used to size the cover image in a 750:498 ratio.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_overview);
        ButterKnife.bind(this);

        hideStatus();
        setStatusBlack(this);
        // May be null or empty. In that case initDate sends no request and the views keep their
        // layout defaults, but clicks still pass the id on.
        activity_id = getIntent().getStringExtra("activity_id");
        screenWidth = UIManagerUtils.getWindowWidth(this);
        // 注册 gotoShop 广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("gotoShop");
        registerReceiver(myReceiver, filter);

        initHeader();

        // Runs after screenWidth is set, because the response callback uses screenWidth to size
        // the cover image.
        initDate();

    }

    // 收到 gotoShop 广播时关闭页面
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals("gotoShop")){
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    private void initHeader() {
        EventUib.setBackImageVisiale(true);
        EventUib.setRightContentVisbile(false);
        EventUib.setOnBackImageClickListener(this);
        EventUib.setTitleText("活动概况");
    }

    private void initDate() {
        // Also called again from SwitchActiveCallBack after a successful switch, so the screen
        // reloads the state from the server.
        if (!TextUtils.isEmpty(activity_id)) {
            PritaNiaManager.getInstance(null).getActiveOverView(activity_id, new EventOverViewCallBack());
        }

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @OnClick({R.id.relative_event_manage, R.id.relative_event_manage_switch,R.id.del_event_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_event_manage://跳转报名管理页面
                Intent intent = new Intent(this, EnrollmentManageActivity.class);
                intent.putExtra("activity_id", activity_id);
                startActivity(intent);
                break;
            case R.id.relative_event_manage_switch://活动报名开关

                // While the activity is running, a request is built from the current state. Once
                // it has ended, no request is sent.
                if(!event_is_over){
                    updateSwitch(switch_bool);
                }else{
                    showDelDialogOnly();
                }
                break;
            case R.id.del_event_over://删除活动
                showDelDialog();
                break;
        }
    }

    private void updateSwitch(boolean switch_bool) {
        // The value sent is the opposite of the current state: true (open) sends "0" to close, and
        // false sends "1" to open.
        String Isswitch;
        if (switch_bool) {//开启情况下
            Isswitch = "0";//要改为不开启状态
        } else {
            Isswitch = "1";//要改为开启状态
        }
        PritaNiaManager.getInstance(null).activityChangeEnrollStatus(activity_id, Isswitch, new SwitchActiveCallBack());
    }

    private void showDelDialog() {

        final UIAlertView delDialog = new UIAlertView(EventOverviewActivity.this,getString(R.string.Community_Warning),"确认删除活动吗?",getString(R.string.Home_cancel),getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {//取消
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                // The dialog closes right after the request is queued; the result arrives later in
                // DeleteActiveCallBack.
                PritaNiaManager.getInstance(null).deleteActive(activity_id, new DeleteActiveCallBack());
                delDialog.dismiss();
            }
        });
    }
    private void showDelDialogOnly() {

        // An empty right-button text together with an empty doRight leaves confirm as the only
        // working action.
        final UIAlertView delDialog = new UIAlertView(EventOverviewActivity.this,"","活动已结束无法开启报名",getString(R.string.Home_confirm),"");
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {//确认
                delDialog.dismiss();
            }

            @Override
            public void doRight() {

            }
        });
    }

    /**
     * Handles the reply to a status change. On code 200 it updates the label, broadcasts the new
     * status and reloads the overview; on any other code it shows the server's message.
     */
    private class SwitchActiveCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","response开关活动报名 失败的回调>>"+e.toString());
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","response开关活动报名 成功的回调>>"+response);
            try {
                Gson gson = new GsonBuilder().create();
                ActiveEnrollEntity enrollEntity = gson.fromJson(response,
                        new TypeToken<ActiveEnrollEntity>() {
                        }.getType());
                // A null parse result, as from an empty response, throws here and falls into the
                // catch below.
                if (enrollEntity.getCode() == 200) {
                    ToastUtil.showMessage(EventOverviewActivity.this, enrollEntity.getMessage()+"");
                    // switch_bool still holds the state before the switch. If enrollment was open,
                    // the request closed it, so the label now offers to open it, and the reverse.
                    if (switch_bool) {
                        txt_switch_event.setText("开启报名");
                    } else {
                        txt_switch_event.setText("关闭报名");
                    }
                    //发送报名状态变化广播
                    ActiveEnrollEntity.ActiveEnroll enrollInfo = enrollEntity.getData();
                    // The broadcast wraps the activity id and the status returned by the server in
                    // a ThumbsUpInfo of type activity, for any receiver registered for
                    // BroadcastThumbsUpInfo.
                    if (enrollInfo != null) {
                        ActiviteInfo activiteInfo = new ActiviteInfo();
                        activiteInfo.setActivity_id(activity_id);
                        activiteInfo.setStatus(enrollInfo.getStatus());
                        if (activiteInfo != null) {
                            ThumbsUpInfo thumbsUpInfo = new ThumbsUpInfo();
                            thumbsUpInfo.setActivity(activiteInfo);
                            thumbsUpInfo.setType("activity");
                            thumbsUpInfo.setFlagShow(false);
                            Intent intentFresh = new Intent("BroadcastThumbsUpInfo").putExtra("BroadThumbsUpInfo", thumbsUpInfo);
                            sendBroadcast(intentFresh);
                        }
                    }

                    // Flipped only after the label update, so the label logic above sees the old
                    // state. initDate then reloads and sets the flag again from the server
                    // response.
                    switch_bool = !switch_bool;
                    initDate();
                } else {
                    ToastUtil.showMessage(EventOverviewActivity.this, enrollEntity.getMessage()+"");
                }
            } catch (Exception e) {
                //解析失败时按通用格式读取提示
                Gson gson = new GsonBuilder()
                        .create();
                // This parse has its own try, so a bad or empty response is only logged.
                try {
                    // Falls back to the generic code-and-message shape so the server's message can
                    // still be shown.
                    AddressDataEntity enrollEntity = gson.fromJson(response,
                            new TypeToken<AddressDataEntity>() {
                            }.getType());

                    if (enrollEntity != null) {
                        ToastUtil.showMessage(EventOverviewActivity.this, enrollEntity.getMessage());
                    }
                } catch (Exception ex) {
                    LogUtils.e("test", "response开关活动报名 解析失败>>" + ex.toString());
                }
            }
        }
    }

    /**
     * Treats only code 200 as success. Any other code, a transport error or an unparsable reply
     * shows the same failure toast.
     */
    private class DeleteActiveCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtil.showMessage(EventOverviewActivity.this, "删除活动失败");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","response删除活动成功的回调>>"+response);
            try {
                Gson gson = new GsonBuilder().create();
                AddressDataEntity loginEntity = gson.fromJson(response,
                        new TypeToken<AddressDataEntity>() {
                        }.getType());
                if (loginEntity.getCode() == 200) {
                    ToastUtil.showMessage(EventOverviewActivity.this, "删除活动成功");
                    // Announces the deletion with the Broadcast action and an eventDetail extra,
                    // then closes this screen.
                    sendBroadcast(new Intent("Broadcast").putExtra("eventDetail", "eventDetail"));
                    finish();
                } else {
                    ToastUtil.showMessage(EventOverviewActivity.this, "删除活动失败");
                }
            } catch (Exception e) {
                ToastUtil.showMessage(EventOverviewActivity.this, "删除活动失败");
            }
        }
    }

    /**
     * Fills the overview views and derives switch_bool and event_is_over from the is_end,
     * enroll_is_full and enroll_status strings.
     */
    private class EventOverViewCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtil.showMessage(EventOverviewActivity.this, "获取活动概况失败");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "获取活动概况成功的回调>>"+response);
            try {

                Gson gson = new GsonBuilder().create();
                ActiviteOverViewEntity overViewEntity = gson.fromJson(response, new TypeToken<ActiviteOverViewEntity>() {
                }.getType());
                if (overViewEntity.getCode() == 200) {
                    ActiviteOverViewEntity.ActiviteOverViewData overViewData = overViewEntity.getData();
                    if (overViewData != null) {
                        ViewGroup.LayoutParams mParamImage = iv_event_over.getLayoutParams();
                        // The height keeps a 750:498 ratio to the screen width. For a 1080-pixel
                        // width, 1080 * 498 / 750 = 717.12, which is truncated to 717.
                        int imageHeight = (int) (screenWidth * 498.0 / 750.0);
                        mParamImage.height = imageHeight;
                        iv_event_over.setLayoutParams(mParamImage);
                        ImageUtils.initLoadingZhongShow(EventOverviewActivity.this, overViewData.getCover(), screenWidth, imageHeight, iv_event_over);
                        // Concatenating with an empty string turns a null title or count into the
                        // text "null" rather than throwing.
                        event_over_title.setText(overViewData.getTitle() + "");
                        event_over_enroll.setText(overViewData.getEnrollment() + "");
                        event_over_view.setText(overViewData.getView_count() + "");
                        // An empty or missing is_end leaves both flags and the label unchanged.
                        // "0" means the activity is still running, and any other value means it
                        // has ended.
                        if (!TextUtils.isEmpty(overViewData.getIs_end())) {
                            if(overViewData.getIs_end().equals("0")){//活动未结束
                                event_is_over=false;
                                if (!TextUtils.isEmpty(overViewData.getEnroll_is_full())) {
                                    // A full activity shows the open label and counts as closed,
                                    // whatever enroll_status says, so the next click sends "1".
                                    if (overViewData.getEnroll_is_full().equals("1")) {//报名已满
                                        txt_switch_event.setText("开启报名");
                                        switch_bool=false;
                                    } else {
                                        if (!TextUtils.isEmpty(overViewData.getEnroll_status())) {
                                            // "1" means open: the label offers to close, and the
                                            // next click sends "0".
                                            if (overViewData.getEnroll_status().equals("1")) {//开启状态
                                                txt_switch_event.setText("关闭报名");
                                                switch_bool=true;
                                            } else {
                                                txt_switch_event.setText("开启报名");
                                                switch_bool=false;
                                            }
                                        }
                                    }
                                }
                            } else{//活动已结束
                                // switch_bool keeps its earlier value here. The click handler
                                // checks event_is_over first, so switch_bool is not read while the
                                // activity has ended.
                                event_is_over=true;
                                txt_switch_event.setText("开启报名");
                            }
                        }
                    }
                } else {
                    ToastUtil.showMessage(EventOverviewActivity.this, overViewEntity.getMessage() + "");
                }
            } catch (Exception e) {
                // Also reached when the reply is empty, because the null entity throws on getCode.
                ToastUtil.showMessage(EventOverviewActivity.this, "获取活动概况失败");
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Must use the same page name as onPageEnd in onPause.
        MobclickAgent.onPageStart("活动概况页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动概况页面");
        MobclickAgent.onPause(this);
    }
}
