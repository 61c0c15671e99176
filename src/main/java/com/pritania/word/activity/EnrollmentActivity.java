/*
 * Runs the sign-up form for an event: it shows the event passed in the intent, lets the user pick
 * a gender, enter a name and phone, and fill one extra row per label the event asks for. Typed
 * extra values collect in listMessgae as the user edits. The confirm button checks the form, turns
 * that map into JSON and sends everything through PritaNiaManager. ActiviteDetailCallBack handles
 * the reply: on success it opens the success screen, broadcasts the new status and closes this
 * screen, and otherwise it shows the server message. onResume and onPause pair the analytics page
 * start and end calls.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.bean.ActiveEnrollEntity;
import com.pritania.word.bean.ActiveEventDetailInfo;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.picker.picker.OptionPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 报名页面
 */

public class EnrollmentActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

  /**
   * Filled in by the generated binding during ButterKnife.bind in onCreate and set back to null by
   * its unbind.
   */
  @BindView(R.id.enroll_uib)
  UITitleBackView setUib;
  @BindView(R.id.tv_event_enroll_title)
  TextView tv_event_enroll_title;
  @BindView(R.id.tv_event_enroll_time)
  TextView tv_event_enroll_time;
  @BindView(R.id.tv_event_enroll_address)
  TextView tv_event_enroll_address;
  @BindView(R.id.edit_enroll_sex)
  TextView edit_enroll_sex;
  @BindView(R.id.edit_enroll_name)
  EditText edit_enroll_name;
  @BindView(R.id.edit_enroll_phone)
  EditText edit_enroll_phone;
  @BindView(R.id.linear_enroll)
  LinearLayout linear_enroll;
  //活动推广
  private ActiveEventDetailInfo detailData;
  //活动信息
  private String[] extraInfo;

  /**
   * The two picker labels, read from string resources when the activity object is constructed; the
   * picker callback compares the chosen label against the same resources to map it to a code.
   */
  private String[] mGenderDatas = {BaseApplication.getContext().getString(R.string.Community_Male), BaseApplication.getContext().getString(R.string.Community_female)};
  //性别
  private String gender = "";


  /**
   * Extra answers keyed by label with spaces removed, each value trimmed; the row TextWatchers
   * fill it and confirm serializes it to JSON.
   */
  private Map<String, String> listMessgae = new HashMap<>();


  //活动报名
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_enrollment);
    // Binding must come before initHeader and the setText calls below, which use the bound views.
    ButterKnife.bind(this);
    hideStatus();
    setStatusBlack(this);
    initHeader();
    // The event arrives serialized under the key detailData; when it is absent, the header texts
    // stay as laid out and no extra rows are built.
    detailData = (ActiveEventDetailInfo) this.getIntent().getSerializableExtra("detailData");
    if (detailData != null) {
      tv_event_enroll_title.setText("" + detailData.getTitle());
      tv_event_enroll_time.setText(detailData.getStarttime() + "-" + detailData.getEndtime());
      tv_event_enroll_address.setText("" + detailData.getAddress());
      extraInfo = detailData.getExtra_info();
      //动态添加布局
      if (extraInfo.length != 0) {
        activiteMessage(extraInfo, linear_enroll);
      }
    }

  }

  private void initHeader() {
    setUib.setBackImageVisiale(true);
    setUib.setRightContentVisbile(false);
    setUib.setOnBackImageClickListener(this);
    setUib.setTitleText(getString(R.string.Community_Confirm));
  }

  @Override
  public void onBackImageClick() {
    finish();
  }

  @OnClick({R.id.setting_done, R.id.edit_enroll_sex})
  public void onClick(View view) {
    switch (view.getId()) {

      // Checks run in the order name, phone, extras, and each one stops with the same toast;
      // nothing is sent when the event has no activity id.
      case R.id.setting_done: {  //确认
        String name = edit_enroll_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
          ToastUtil.showMessage(this, "请完善您的信息");
        } else {
          String mPhone = edit_enroll_phone.getText().toString().trim();
          if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.showMessage(this, "请完善您的信息");
          } else {
            String extra_info = "";
            // The check counts keys only, so a row counts as filled once its text has changed,
            // even if it was later erased, because an empty trimmed string still holds its key.
            // Example: labels "Company" and "Job Title" need the keys Company and JobTitle both
            // present.
            if (extraInfo != null && extraInfo.length != 0) { //需要完善用户信息
              if (listMessgae.isEmpty() || listMessgae.size() != extraInfo.length) {
                ToastUtil.showMessage(this, "请完善您的信息");
                return;
              }
              Gson gsonImages = new GsonBuilder().create();
              // extra_info stays an empty string when the event asks for nothing extra.
              extra_info = gsonImages.toJson(listMessgae);
            }
            if (detailData != null && !TextUtils.isEmpty(detailData.getActivity_id())) {
              // gender is sent as "1", "0", or an empty string when the picker was never used.
              PritaNiaManager.getInstance(null).activiteEnroll(detailData.getActivity_id(), name, gender, mPhone, extra_info, new ActiviteDetailCallBack());
            }
          }
        }
      }
      break;

      case R.id.edit_enroll_sex: {
        String strGender;
        // The picker opens on the current label, or on the male label when none has been chosen
        // yet.
        if (!TextUtils.isEmpty(edit_enroll_sex.getText())) {
          strGender = (String) edit_enroll_sex.getText();
        } else {
          strGender = getString(R.string.Community_Male);
        }
        OptionPicker picker = new OptionPicker(this, mGenderDatas);
        picker.setSelectedItem(strGender);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
          @Override
          public void onOptionPicked(String genders) {
            edit_enroll_sex.setText(genders);
            // Maps the label back to the server code, male to 1 and female to 0; any other label
            // leaves gender unchanged.
            if (genders.equals(getString(R.string.Community_Male))) gender = "1";
            else if (genders.equals(getString(R.string.Community_female))) gender = "0";
          }
        });
        picker.show();
      }
      break;
      default:
        break;
    }
  }


  /**
   * 添加需要动态完善的信息
   */
  public void activiteMessage(String[] activiteInfos, LinearLayout topicLoyout) {

    // Builds one inflated row per label inside a new vertical LinearLayout after clearing
    // topicLoyout, so calling this again replaces the rows instead of stacking a second set.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
    // 创建一个线性布局
    LinearLayout linearLayout = new LinearLayout(EnrollmentActivity.this);
    // 设置方向
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    //预先移除
    topicLoyout.removeAllViews();

    // 循环把子布局添加到线性布局中
    for (int i = 0; i < activiteInfos.length; i++) {
      // text is final so each watcher keeps the label of its own row.
      final String text = activiteInfos[i];

      View view = View.inflate(EnrollmentActivity.this, R.layout.layout_enroll_activite_item, null);
      // Rows alternate shades starting at index 0, so three labels give grey, white, grey.
      if (i % 2 == 0) {
        view.setBackgroundColor(Color.parseColor("#f6f6f6"));
      } else {
        view.setBackgroundColor(Color.WHITE);
      }
      TextView textView = (TextView) view.findViewById(R.id.tv_enroll_key);
      final EditText editText = (EditText) view.findViewById(R.id.edit_enroll_value);

      textView.setText("" + text);
      // Spaces are stripped the same way as in the map key, so the hint and the key match.
      editText.setHint("请输入" + text.replace(" ", ""));
      params.setMargins(1, 0, 1, 0);

      editText.addTextChangedListener(new TextWatcher() {
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          temp = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          temp.length();
          // Each edit overwrites this row's entry; two labels that differ only by spaces share one
          // key.
          listMessgae.put(text.replace(" ", ""), s.toString().trim());
        }
      });
      linearLayout.addView(view);
    }
    // 最后把线性布局添加给外部的布局中
    topicLoyout.addView(linearLayout);

  }


  /**
   * Receives the enroll reply; onError only logs, which leaves the form on screen.
   */
  private class ActiviteDetailCallBack extends StringCallback {

    @Override
    public void onCodeError(String s, String s1) {
      super.onCodeError(s, s1);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
      LogUtils.e("test", "response报名失败回调>>"+ e);
    }

    @Override
    public void onResponse(String response, int id) {
      LogUtils.e("test", "response报名成功的数据回调>>"+ response);

      try {
        Gson gson = new GsonBuilder().create();
        ActiveEnrollEntity funOneReq = gson.fromJson(response, new TypeToken<ActiveEnrollEntity>() {
        }.getType());
        // A reply with code 200 but no data object changes nothing visible, and the screen stays
        // open.
        if (funOneReq.getCode() == 200) {
          ActiveEnrollEntity.ActiveEnroll activeEnroll = funOneReq.getData();
          if (activeEnroll != null) {
            Intent intent = new Intent(EnrollmentActivity.this, EnrollmentSuccessActivity.class);
            startActivity(intent);

            //动态的数据接口
            ActiviteInfo article = new ActiviteInfo();
            article.setActivity_id(activeEnroll.getAid());
            article.setStatus(activeEnroll.getType());

            if (article != null) {
              ThumbsUpInfo thumbsUpInfo = new ThumbsUpInfo();
              thumbsUpInfo.setActivity(article);
              thumbsUpInfo.setType("activity");
              //点赞接口回调
              thumbsUpInfo.setFlagShow(false);
              // The broadcast carries the event id and the status returned as type, wrapped as an
              // activity item for screens listening on BroadcastThumbsUpInfo.
              sendBroadcast(new Intent("BroadcastThumbsUpInfo").putExtra("BroadThumbsUpInfo", thumbsUpInfo));
            }
            // finish runs after the success screen is started, so going back from there skips this
            // form.
            finish();
          }
        }else {
          ToastUtil.showMessage(EnrollmentActivity.this,funOneReq.getMessage());
        }
      } catch (Exception e) {
        // When the reply does not parse as ActiveEnrollEntity, it is read again as
        // AddressDataEntity only to show its message; a second failure is only printed.
        e.printStackTrace();
        try {
          Gson gson = new GsonBuilder().create();
          AddressDataEntity funOneReq = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
          }.getType());
          ToastUtil.showMessage(EnrollmentActivity.this, "" + funOneReq.getMessage());
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }

    }
  }


  @Override
  public void onResume() {
    super.onResume();
    // This page name must match the one in onPause so the analytics page is closed.
    MobclickAgent.onPageStart("设置报名者选项页面");
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("设置报名者选项页面");
    MobclickAgent.onPause(this);
  }
}
