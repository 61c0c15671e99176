/*
 * Form for creating or editing a delivery address. When started with an "addressDataInfo" extra,
 * it prefills the fields and keeps that address's ids; otherwise the region label starts empty.
 * Tapping the region row runs AddressInitTask, which reports the chosen names and ids back through
 * onResult. The save button checks the fields in order and sends them with
 * PritaNiaManager.addMyDelivery, and a two-second flag keeps repeated taps from sending twice.
 * AddressCallBack closes the screen on code 200 and otherwise shows the server message.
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
import com.pritania.word.bean.AddressDataInfo;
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
 * 编辑地址页面
 */

public class EditAddressActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, AddressProviceListener {

    @BindView(R.id.edit_address_uib)
    UITitleBackView editAddressUib;
    @BindView(R.id.ed_address_name)
    EditText edAddressName;
    @BindView(R.id.ed_address_phone)
    EditText edAddressPhone;
    @BindView(R.id.ed_address_address)
    TextView edAddressAddress;
    @BindView(R.id.ed_address_full_address)
    EditText edAddressFullAddress;
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;
    /**
     * Region names handed to the picker as its starting selection; the ids stay null until an
     * existing address or the picker sets them.
     */
    private String provice = "广东省";
    private String city = "深圳市";
    private String area = "宝安区";
    private boolean flagAddOrEdit = false;
    /**
     * Empty for a new address and the existing id when editing; it is sent with every save.
     */
    private String delivery_id = "";
    private String province_Id;
    private String city_Id;
    private String county_Id;
    /**
     * Mirrors the switch through its listener and is turned into "1" or "0" when saving.
     */
    private boolean flagSwith = false;
    private AddressDataInfo addressDataInfo;
    /**
     * Set while a save request may be in flight; cleared by a delayed task two seconds after a
     * valid save tap.
     */
    private boolean flagAddress = false;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        // initHeader must run before initDate because it registers the switch listener. That way
        // setChecked(true) for a prefilled default address updates flagSwith; in the reverse order
        // flagSwith would stay false.
        initHeader();
        initDate();
    }

    private void initDate() {
        addressDataInfo = (AddressDataInfo) getIntent().getSerializableExtra("addressDataInfo");
        if (addressDataInfo != null) {
            flagAddOrEdit = true;
            edAddressName.setText("" + addressDataInfo.getReciver_name());
            edAddressPhone.setText("" + addressDataInfo.getTelphone());
            edAddressFullAddress.setText("" + addressDataInfo.getDelivery_detail());
            provice = addressDataInfo.getProv_name();
            city = addressDataInfo.getCity_name();
            area = addressDataInfo.getArea_name();

            province_Id = addressDataInfo.getProvince_id();
            city_Id = addressDataInfo.getCity_id();
            county_Id = addressDataInfo.getArea_id();
            delivery_id = addressDataInfo.getDelivery_id();

            // Label format: "province city area", "province city" when the area is empty, and the
            // province alone when the city is empty. Example: "广东省 深圳市 宝安区".
            if (!TextUtils.isEmpty(city)) {
                if (!TextUtils.isEmpty(area)) {
                    edAddressAddress.setText("" + provice + " " + city + " " + area);
                } else {
                    edAddressAddress.setText("" + provice + " " + city);
                }
            } else {
                edAddressAddress.setText(provice);
            }
            if (addressDataInfo.getIs_default().equals("1")) {
                switchCompat.setChecked(true);
            } else {
                switchCompat.setChecked(false);
            }
        } else {
            // A new address starts with an empty label, so saving is refused until a region is
            // picked.
            edAddressAddress.setText("");
        }

    }

    private void initHeader() {
        editAddressUib.setBackImageVisiale(true);
        editAddressUib.setRightContentVisbile(false);
        editAddressUib.setOnBackImageClickListener(this);
        editAddressUib.setTitleText("编辑地址");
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

    @OnClick({R.id.linear_edit_address, R.id.feedback_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_edit_address:
                // The activity is passed both as context and as the listener that receives
                // onResult; the current names seed the picker.
                new AddressInitTask(this, this).execute(provice, city, area);
                break;
            case R.id.feedback_send:
                // Checks run in order: the name must be non-empty and at most 8 characters, so 9
                // is rejected. The phone must be non-empty and pass UIUtils.isMobileNO, then the
                // region label and the detail must both be non-empty. The first failure shows a
                // toast and returns before the submit flag is touched.
                String addressName = edAddressName.getText().toString().trim();
                if (TextUtils.isEmpty(addressName)) {
                    ToastUtil.showMessage(EditAddressActivity.this, getResources().getString(R.string.Mall_contact_number));
                    return;
                } else if (addressName.length() > 8) {
                    ToastUtil.showMessage(EditAddressActivity.this, "姓名不能超过8个字符！");
                    return;
                }

                String addPhone = edAddressPhone.getText().toString().trim();
                if (TextUtils.isEmpty(addPhone)) {
                    ToastUtil.showMessage(EditAddressActivity.this, "请填写联系电话！");
                    return;
                } else {
                    boolean flagPhone = UIUtils.isMobileNO(addPhone);
                    if (!flagPhone) {
                        ToastUtil.showMessage(EditAddressActivity.this, "请填写正确的电话号码");
                        return;
                    }
                }

                String addressCity = edAddressAddress.getText().toString().trim();
                if (TextUtils.isEmpty(addressCity)) {
                    ToastUtil.showMessage(EditAddressActivity.this, "请填写所在地区！");
                    return;
                }

                String addressAre = edAddressFullAddress.getText().toString().trim();
                if (TextUtils.isEmpty(addressAre)) {
                    ToastUtil.showMessage(EditAddressActivity.this, "请填写详细的收货地址！");
                    return;
                }
                String swith;
                if(flagSwith){
                    swith ="1";
                }else{
                    swith = "0";
                }

                //链接网络 调用
                if(!flagAddress){
                    flagAddress = true;
                    if (flagAddOrEdit) {
                        PritaNiaManager.getInstance(null).addMyDelivery(delivery_id, addressName, addPhone, province_Id, city_Id, county_Id, swith, addressAre, new AddressCallBack());
                    } else {
                        PritaNiaManager.getInstance(null).addMyDelivery(delivery_id, addressName, addPhone, province_Id, city_Id, county_Id, swith, addressAre, new AddressCallBack());
                    }
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagAddress = false;
                    }
                },2000);

                break;
        }
    }

    @Override
    public void onResult(String province, String city, String county, String provinceId, String cityId, String countyId) {
        if (TextUtils.isEmpty(province)) {
            edAddressAddress.setText("");
            return;
        }
        province_Id = provinceId;
        city_Id = cityId;
        county_Id = countyId;
        // Here city is the parameter, which hides the field of the same name.
        if (TextUtils.isEmpty(city)) {
            edAddressAddress.setText(province);
            return;
        }
        if (!TextUtils.isEmpty(county)) {
            edAddressAddress.setText(province + " " + city + " " + county);
        } else {
            edAddressAddress.setText(province + " " + city);
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("编辑地址页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑地址页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 网络请求的回调方法
     */
    private class AddressCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // On failure the screen stays open, so the user can retry once the submit flag has
            // been reset.
            LogUtils.e("test", "response地址失败的回调>>" + e);
            ToastUtil.showMessage(EditAddressActivity.this, "保存地址失败，请检查网络后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response增加地址成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, EditAddressActivity.this.getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                // Code 200 closes the screen, other codes show the server message, and a parse
                // failure falls to the generic toast in the catch block.
                if (addressDataEntity.getCode() == 200) {
                    finish();
                } else {
                    ToastUtil.showMessage(EditAddressActivity.this, "" + addressDataEntity.getMessage());
                }
            } catch (Exception e) {
                LogUtils.e("test", "response地址解析失败>>" + e);
                ToastUtil.showMessage(EditAddressActivity.this, "保存地址失败，请稍后重试");
            }
        }
    }

}
