/*
 * Scans a QR code with a camera fragment, sends the scanned text to the server for a payment
 * check, and opens the amount screen when the check passes. onCreate sets up the title bar and the
 * torch toggle, then initHeaderCamera puts a new CaptureFragment into the container.
 * analyzeCallback stores the decoded text in results and sends it with ScanQrCodeCallBack as the
 * handler. Decode failures, network errors and rejected or unparsable responses show a message and
 * call initHeaderCamera again to restart scanning. Page analytics start in onResume and end in
 * onPause.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.TwoCodeDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import okhttp3.Call;

/**
 * 二维码
 */
public class TwoCodeActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.two_code_uib)
    UITitleBackView mTwoUIB;
    @BindView(R.id.check_light)
    CheckBox check_light;
    @BindView(R.id.tv_light)
    TextView tv_light;

    /**
     * Torch state as this screen last set it; starts false and flips on each tap of check_light,
     * not read back from the camera.
     */
    public boolean isOpen = false;
    /**
     * Text from the last non-empty decode, kept so the amount screen receives the same text the
     * server checked.
     */
    private String results = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_code);
        hideStatus();
        ButterKnife.bind(this);
        setStatusBlack(this);
        initHeader();
        initHeaderCamera();

    }


    /**
     * 创建并显示二维码扫描fragment
     */
    private void initHeaderCamera() {

        // A new fragment is created on every call, and replace swaps it into fl_my_container, so a
        // restart discards the old scanner. commitAllowingStateLoss lets the commit go ahead even
        // after the activity state has been saved.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // The callback is attached before the transaction, so decode results from this fragment
        // reach analyzeCallback.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();

    }

    private CaptureFragment captureFragment;

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty decode result is ignored: no request is sent, no message is shown and
            // scanning is not restarted.
            if (!TextUtils.isEmpty(result)) {
                results = result;
                PritaNiaManager.getInstance(null).payScanQrCode(result, new ScanQrCodeCallBack());
            }
        }

        @Override
        public void onAnalyzeFailed() {
            Toast.makeText(TwoCodeActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            initHeaderCamera();
        }
    };

    private class ScanQrCodeCallBack extends StringCallback {

        /**
         * Only defers to StringCallback; this path does not restart scanning.
         */
        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response扫码支付校验接口失败的回调>>" + e);
            Toast.makeText(TwoCodeActivity.this, "网络异常", Toast.LENGTH_LONG).show();
            initHeaderCamera();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response扫码支付校验接口成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();

                TwoCodeDataEntity smsCodeEntity = gson.fromJson(response, new TypeToken<TwoCodeDataEntity>() {
                }.getType());

                if (smsCodeEntity.getCode() == 200) {

                    TwoCodeDataEntity.TwoCodeData data = smsCodeEntity.getData();
                    if (null != data) {

                        // Only status "1" opens the amount screen with the money and scanned text,
                        // then closes this scanner. Any other status shows a message and restarts scanning.
                        if (data.getStatus().equals("1")) {

                            // finish after startActivity removes the scanner from the back stack,
                            // so going back from the amount screen does not return here.
                            Intent intent = new Intent(TwoCodeActivity.this, TwoCodeMoneyActivity.class);
                            intent.putExtra("money", data.getMoney());
                            intent.putExtra("result", results);
                            startActivity(intent);
                            finish();
                            return;
                        }
                    }
                }
                // Reached when the code is not 200, the data is null or the status is not "1".
                Toast.makeText(TwoCodeActivity.this, "二维码校验失败", Toast.LENGTH_LONG).show();
                initHeaderCamera();
            } catch (Exception e) {
                // A body that failed to parse is read again as AddressDataEntity to show its
                // message, then scanning restarts. If this second parse throws, it is only
                // logged.
                try {
                    Gson gson = new GsonBuilder().create();

                    AddressDataEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());

                    ToastUtil.showMessage(TwoCodeActivity.this, "" + addressDataEntity.getMessage());
                } catch (Exception ex) {
                    LogUtils.e("test", "response扫码支付校验接口解析失败>>" + ex);
                }
                initHeaderCamera();
            }
        }
    }


    /**
     * Shows the back icon, hides the right-hand area, sets the title and makes the back icon call
     * onBackImageClick. The light checkbox switches the torch and its label text.
     */
    private void initHeader() {
        mTwoUIB.setBackImageVisiale(true);
        mTwoUIB.setRightContentVisbile(false);
        mTwoUIB.setOnBackImageClickListener(this);
        mTwoUIB.setTitleText("扫描二维码");
        check_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    tv_light.setText(getResources().getString(R.string.Home_Tap_to_Light_up));
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    tv_light.setText(getResources().getString(R.string.Home_Tap_to_Light_down));
                    isOpen = false;
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here matches the one passed to onPageEnd in onPause, so analytics
        // time this screen while it is in the foreground.
        MobclickAgent.onPageStart("二维码支付页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("二维码支付页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }
}
