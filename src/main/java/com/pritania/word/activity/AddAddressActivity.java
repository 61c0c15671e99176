/*
 * Collects a new delivery address, checks each field and posts it through
 * PritaNiaManager.addMyDelivery. Tapping the region row runs AddressInitTask with this activity as
 * its listener. Its onResult fills the region text and the three ids that the save request sends.
 * AddressCallBack closes the screen when the server replies with code 200, and otherwise shows the
 * server message.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.handler.AddressProviceListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.picker.AddressInitTask;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

/**
 * <p>包名：com.pritania.word.activity</p>
 * <p>类说明：增加地址</p>
 */
public class AddAddressActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, AddressProviceListener {

    @BindView(R.id.edit_address_uib)
    UITitleBackView editAddressUib;
    @BindView(R.id.ed_address_name)
    EditText edAddressName;
    @BindView(R.id.ed_address_phone)
    EditText edAddressPhone;
    @BindView(R.id.ed_address_address)
    TextView edAddressAddress;//所在地
    @BindView(R.id.ed_address_full_address)
    EditText edAddressFullAddress;
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;
    /**
     * Passed to AddressInitTask as its three starting arguments; they are never updated from
     * onResult.
     */
    private String provice = "广东省";
    private String city = "深圳市";
    private String area = "宝安区";
    private boolean flagSwith = false;
    private String delivery_id = "";
    /**
     * Stay null until onResult supplies them, and are sent as they are with the save request.
     */
    private String province_Id;
    private String city_Id;
    private String county_Id;
    /**
     * Guard against repeated taps on save: true while a request is blocked, reset by a delayed
     * task on mHandler.
     */
    private  boolean flagAddress=false;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
    }

    private void initHeader() {
        editAddressUib.setBackImageVisiale(true);
        editAddressUib.setRightContentVisbile(false);
        editAddressUib.setOnBackImageClickListener(this);
        editAddressUib.setTitleText("新增地址");

        //设置默认地址
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flagSwith = true;
                } else {
                    flagSwith = false;
                }
            }
        });
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @OnClick({R.id.linear_edit_address, R.id.address_save})
    public void onClick(View view) {
        switch (view.getId()) {
            //收货地区
            case R.id.linear_edit_address:
                // Passes this activity as the AddressProviceListener whose onResult receives the
                // chosen region.
                new AddressInitTask(this, this).execute(provice, city, area);

                break;
            case R.id.address_save:
                String name = edAddressName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showMessage(this, getResources().getString(R.string.Mall_contact_number));
                    return;
                }

                // Uses String.length, so a nine-character name is rejected while eight passes.
                if (name.length() > 8) {
                    ToastUtil.showMessage(this, "姓名不能超过8个字符！");
                    return;
                }
                String addPhone = edAddressPhone.getText().toString().trim();
                if (TextUtils.isEmpty(addPhone)) {
                    ToastUtil.showMessage(this, "请填写联系电话！");
                    return;
                }
                boolean flagPhone = UIUtils.isMobileNO(addPhone);
                if (!flagPhone) {
                    ToastUtil.showMessage(this, "请填写正确的电话号码");
                    return;
                }
                // The region text comes only from onResult, so this check fails until a region has
                // been picked.
                String addressCity = edAddressAddress.getText().toString().trim();
                if (TextUtils.isEmpty(addressCity)) {
                    ToastUtil.showMessage(this, "请填写所在地区！");
                    return;
                }
                String addressAre = edAddressFullAddress.getText().toString().trim();
                if (TextUtils.isEmpty(addressAre)) {
                    ToastUtil.showMessage(this, "请填写详细的收货地址！");
                    return;
                }
                String swith;
                if (flagSwith) {
                    swith = "1";
                } else {
                    swith = "0";
                }
              //防止连点
                if(!flagAddress) {
                    flagAddress=true;
                    PritaNiaManager.getInstance(null).addMyDelivery(delivery_id, name, addPhone, province_Id, city_Id, county_Id, swith, addressAre, new AddressCallBack());
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagAddress=false;
                    }
                },2000);
                break;
        }
    }


    @Override
    public void onResult(String province, String city, String county, String provinceId, String cityId, String countyId) {
        if (!TextUtils.isEmpty(province)) {
            province_Id = provinceId;
            city_Id = cityId;
            county_Id = countyId;
            if (!TextUtils.isEmpty(city)) {
                if (!TextUtils.isEmpty(county)) {
                    edAddressAddress.setText(province + " " + city + " " + county);
                } else {
                    edAddressAddress.setText(province + " " + city);
                }
            } else {
                edAddressAddress.setText(province);
            }
        } else {
            edAddressAddress.setText("");
        }
    }
    private class AddressCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response地址失败的回调>>" + e);
            ToastUtil.showMessage(AddAddressActivity.this, "保存地址失败，请检查网络后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            // Code 200 closes the screen with no toast, and any other code shows the server's
            // message. A parse failure, including a null entity, shows the retry toast instead.
            LogUtils.e("test", "增加response地址成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, AddAddressActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if(addressDataEntity.getCode()==200){
                    AddAddressActivity.this.finish();
                }else {
                    ToastUtil.showMessage(AddAddressActivity.this,""+addressDataEntity.getMessage());
                }
            } catch (Exception e) {
                LogUtils.e("test", "增加response地址解析失败>>" + e);
                ToastUtil.showMessage(AddAddressActivity.this, "保存地址失败，请重试");
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新增地址页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新增地址页面");
        MobclickAgent.onPause(this);
    }
}
