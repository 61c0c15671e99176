/*
 * Screen for editing a personal signature of at most 60 characters. It fills the edit field with
 * the value passed in the launching intent, shows a live "length/60" counter that turns red above
 * 60, and on the title bar's right-hand action checks the trimmed text and posts it in a UserInfo
 * object on the default EventBus before closing. Back just closes the screen. Page views are
 * reported to analytics between onResume and onPause.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.bean.UserInfo;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class MySignatureActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener , UITitleBackView.OnRightTextViewClickListener{
    @BindView(R.id.signature_uib)
    UITitleBackView signatureUib;
    @BindView(R.id.edit_pro_edittext)
    EditText edittext;
    @BindView(R.id.edit_pro_num)
    TextView editNum;
    private String cus_sign ;
    /**
     * Guard against re-entering afterTextChanged while it is still updating the counter; it is set
     * at the start of the update and cleared at the end.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_signature);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        // initHeader attaches the text watcher before the intent text is put into the field below,
        // so setting the initial text already runs the watcher and shows the counter for it.
        initHeader();
         // May be null when the extra is absent; TextUtils.isEmpty covers both null and empty,
         // leaving the field blank.
         cus_sign= getIntent().getStringExtra("cus_sign");

        if (!TextUtils.isEmpty(cus_sign)){
            edittext.setText(""+cus_sign);
            // Puts the cursor after the last character so the user continues typing at the end of
            // the existing signature.
            edittext.setSelection(cus_sign.length());
        }

    }
    private void initHeader(){
        signatureUib.setBackImageVisiale(true);
        signatureUib.setRightContentVisbile(true);
        signatureUib.setOnBackImageClickListener(this);
        signatureUib.setTitleText("个性签名");
        signatureUib.setRigthTextView(getString(R.string.Community_Finished));
        signatureUib.setOnRightTextViewClickListener(this);
        signatureUib.setRightTextViewColor(0xFFf15f1f);


        edittext.addTextChangedListener(mTextWatcher);

    }

    /**
     * The counter counts the untrimmed field length, for example 61 characters gives "61/60" in
     * red and 60 gives "60/60" in gray. When the field becomes empty nothing is updated, so the
     * counter keeps showing the last non-zero value.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString();
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (!flag) {
                flag = true;
                int length = edittext.length();
                if (length!=0){
                    editNum.setText(length+"/60");
                    if (length<=60){
                        editNum.setTextColor(getResources().getColor(R.color.color_gray));
                    }else {
                        editNum.setTextColor(getResources().getColor(R.color.color_ff0000));
                    }
                }
                flag=false;
            }
        }
    };
    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Blocks repeated submits: it is set when a submit starts and reset either right away on a
     * failed check or by the delayed task below.
     */
    private boolean flagPost = false;
    private Handler mHandler = new Handler();
    @Override
    public void onRightTextViewClick() {
        // The check below uses the trimmed text, so leading and trailing spaces count on the
        // counter but not against the 60-character limit, and a field of only spaces is treated as
        // empty.
        String string = edittext.getText().toString().trim();

        if (!flagPost){
            flagPost = true;
            if (!TextUtils.isEmpty(string)){
                int length = string.length();
                if (length!=0){
                    if (length>60){
                        ToastUtil.showMessage(MySignatureActivity.this,"您输入的个性签名超过长度");
                        flagPost = false;
                        return;
                    }
                }
            }else {
                ToastUtil.showMessage(MySignatureActivity.this,"请填写您的签名");
                flagPost = false;
                return;
            }
            // Only cus_sign is filled in the posted UserInfo; whoever subscribes to UserInfo
            // events receives it, and the screen closes right after posting.
            UserInfo userInfo = new UserInfo();
            userInfo.setCus_sign(string);
            EventBus.getDefault().post(userInfo);
            finish();
        }
        // This runs on every click, including ignored ones while flagPost is set, and 1500 ms
        // later re-enables submitting even if the activity has already finished.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flagPost = false;
            }
        },1500);

    }

    @Override
    public void onResume() {
        super.onResume();
        //umeng
        MobclickAgent.onPageStart("修改个性签名页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改个性签名页面");
        MobclickAgent.onPause(this);
    }

}
