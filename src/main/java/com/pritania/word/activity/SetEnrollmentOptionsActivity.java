/*
 * Lets the user choose which of four registrant fields to collect, plus one on/off switch, and
 * returns the choice to whoever opened the screen. onCreate reads the "lastend" and "extra_info"
 * intent extras and restores the switch and checkboxes from them. Each checkbox tap flips a flag
 * and rewrites that option's entry in a shared map. The done button serializes the map to JSON,
 * posts it in an ActiveEventInfo over EventBus and finishes. Leaving through either back path only
 * asks for confirmation and posts nothing.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.ActiveEventInfo;
import com.pritania.word.handler.ShoppingCartBiz;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetEnrollmentOptionsActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.set_enroll_uib)
    UITitleBackView setUib;
    @BindView(R.id.iv_set_option1)
    AppCompatCheckBox iv_set_option1;
    @BindView(R.id.iv_set_option2)
    AppCompatCheckBox iv_set_option2;
    @BindView(R.id.iv_set_option3)
    AppCompatCheckBox iv_set_option3;
    @BindView(R.id.iv_set_option4)
    AppCompatCheckBox iv_set_option4;
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;
    /**
     * Holds "1" while the switch is on and "0" while it is off. onCreate overwrites it with the
     * "lastend" extra, which is null if the extra is absent, and the value is posted unchanged.
     */
    private String lastend = "0";
    /**
     * Each flag mirrors its checkbox and decides, on the next tap, whether the option is being
     * turned on or off.
     */
    private boolean flagOption1 = false;
    private boolean flagOption2 = false;
    private boolean flagOption3 = false;
    private boolean flagOption4 = false;
    /**
     * Keys "0" to "3" belong to options 1 to 4. Unchecking stores an empty string instead of
     * removing the key, so a cleared option still appears in the JSON, for example {"0":""}.
     */
    Map<String, String> map = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_enrollment_option);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        lastend = getIntent().getStringExtra("lastend");
        String json = getIntent().getStringExtra("extra_info");

        // Only the exact string "1" turns the switch on. A null, empty or other value leaves it
        // off.
        if (!TextUtils.isEmpty(lastend)) {
            if (lastend.equals("1")) {
                // The change listener was attached in initHeader, so this call also fires it and
                // sets lastend to "1" again.
                switchCompat.setChecked(true);
            }
        }
        // Options are matched by value, not key, so {"x":"微信"} still checks option 1. Entries with
        // empty values, left by earlier unchecks, match no option and are dropped.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().create();
            Map<String,String> stringMap = gson.fromJson(json, new TypeToken<Map<String,String>>(){}.getType());
            // An empty JSON object restores nothing and leaves the map empty.
            if (!stringMap.isEmpty() && stringMap.size() != 0) {
                if (stringMap.containsValue("微信")) {
                    map.put("0", "微信");
                    flagOption1 = true;
                    ShoppingCartBiz.checkBoxItem(flagOption1, iv_set_option1);
                }
                if (stringMap.containsValue("邮箱")) {
                    map.put("1", "邮箱");
                    flagOption2 = true;
                    ShoppingCartBiz.checkBoxItem(flagOption2, iv_set_option2);
                }
                if (stringMap.containsValue("单位名称")) {
                    map.put("2", "单位名称");
                    flagOption3 = true;
                    ShoppingCartBiz.checkBoxItem(flagOption3, iv_set_option3);
                }
                if (stringMap.containsValue("职务")) {
                    map.put("3", "职务");
                    flagOption4 = true;
                    ShoppingCartBiz.checkBoxItem(flagOption4, iv_set_option4);
                }
            }
        }
    }

    private void initHeader() {
        setUib.setBackImageVisiale(true);
        setUib.setRightContentVisbile(false);
        setUib.setOnBackImageClickListener(this);
        setUib.setTitleText("设置报名者选项");
        // Keeps lastend in step with the switch, whether the user toggles it or the code does.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lastend = "1";
                } else {
                    lastend = "0";
                }
            }
        });
    }

    @Override
    public void onBackImageClick() {
        showDelDialog();
    }

    @Override
    public void onBackPressed() {
        showDelDialog();
    }

    /**
     * Both the title-bar back icon and the system back key come here. Confirming closes the screen
     * without posting any event, so changes made on it are discarded. Cancelling only closes the
     * dialog.
     */
    private void showDelDialog() {
        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning),
                "确认设置报名者选项吗?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                SetEnrollmentOptionsActivity.this.finish();
                delDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.set_active_done, R.id.iv_set_option1, R.id.iv_set_option2, R.id.iv_set_option3, R.id.iv_set_option4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_active_done:
                // The JSON stays empty only when no option was ever set or restored. After a
                // toggle the map is never empty again, so unchecking everything still yields JSON
                // with empty values.
                String json = "";
                if (map != null && map.size() != 0) {
                    Gson gsonImages = new GsonBuilder().create();
                    json = gsonImages.toJson(map);
                }
                ActiveEventInfo eventInfo = new ActiveEventInfo();
                eventInfo.setLastend(lastend);
                eventInfo.setExtra_info(json);
                // The result is posted before finish so the event is already sent when this screen
                // closes.
                eventInfo.setDescription("2");
                EventBus.getDefault().post(eventInfo);
                finish();
                break;
            case R.id.iv_set_option1:
                //微信
                if (flagOption1) {
                    map.put("0", "");
                    flagOption1 = false;
                } else {
                    map.put("0", "微信");
                    flagOption1 = true;
                }
                ShoppingCartBiz.checkBoxItem(flagOption1, iv_set_option1);
                break;
            case R.id.iv_set_option2:
                //邮箱
                if (flagOption2) {
                    map.put("1", "");
                    flagOption2 = false;
                } else {
                    map.put("1", "邮箱");
                    flagOption2 = true;
                }
                ShoppingCartBiz.checkBoxItem(flagOption2, iv_set_option2);
                break;
            case R.id.iv_set_option3:
                //单位名称
                if (flagOption3) {
                    map.put("2", "");
                    flagOption3 = false;
                } else {
                    map.put("2", "单位名称");
                    flagOption3 = true;
                }
                ShoppingCartBiz.checkBoxItem(flagOption3, iv_set_option3);
                break;
            case R.id.iv_set_option4:
                //职务
                if (flagOption4) {
                    map.put("3", "");
                    flagOption4 = false;
                } else {
                    map.put("3", "职务");
                    flagOption4 = true;
                }
                ShoppingCartBiz.checkBoxItem(flagOption4, iv_set_option4);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that the visit is
        // counted as one page.
        MobclickAgent.onPageStart("设置报名者选项页面"); //统计页面
        MobclickAgent.onResume(this);       //统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置报名者选项页面");
        MobclickAgent.onPause(this);
    }

}
