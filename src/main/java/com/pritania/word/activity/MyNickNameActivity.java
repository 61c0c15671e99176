/*
 * Lets the user edit a nickname passed in through the "nick_name" intent extra. When the title
 * bar's right-hand text is tapped, the trimmed text must be 2 to 15 characters long. If it is, a
 * UserInfo carrying the name is posted on the default EventBus and the screen closes. The flagPost
 * flag, cleared by a 2-second Handler callback, keeps quick repeated taps from posting twice.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.bean.UserInfo;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:    修改昵称页面
 */
public class MyNickNameActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener {

    @BindView(R.id.nickname_uib)
    UITitleBackView nickNameUib;
    @BindView(R.id.edit_pro_nick)
    EditText editName;
    @BindView(R.id.iv_nick_clear)
    ImageView iv_nick_clear;
    /**
     * Set when a submit starts. A failed check clears it at once; otherwise only the delayed
     * runnable clears it.
     */
    private boolean flagPost = false;
    private String nick_name;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nickname);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();

        nick_name = getIntent().getStringExtra("nick_name");

        // A missing or empty extra leaves the field blank; setting the selection at the text's
        // length puts the cursor after the prefilled name.
        if (!TextUtils.isEmpty(nick_name)){
            editName.setText(nick_name);
            editName.setSelection(nick_name.length());
        }
    }

    private void initHeader() {
        nickNameUib.setBackImageVisiale(true);
        nickNameUib.setRightContentVisbile(true);
        nickNameUib.setOnBackImageClickListener(this);
        nickNameUib.setTitleText("修改昵称");
        nickNameUib.setRigthTextView(getString(R.string.Community_Finished));
        nickNameUib.setRightTextViewColor(0xFFF15F1F);
        nickNameUib.setOnRightTextViewClickListener(this);

        iv_nick_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editName.setText("");
            }
        });

        // The clear icon only becomes visible after the field is tapped, and nothing here hides it
        // again.
        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_nick_clear.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onRightTextViewClick() {
        // Trimming first means input like "  ab " counts as length 2 and passes.
        String nickName = editName.getText().toString().trim();
        if (!flagPost) {
            flagPost = true;
            if (TextUtils.isEmpty(nickName)){
                flagPost = false;
                ToastUtil.showMessage(this, "请填写您的昵称");
                return;
            }
            int length = nickName.length();
            if (length != 0){
                // For example, "a" (length 1) or a 16-character name is rejected with a toast,
                // while lengths 2 through 15 inclusive pass; length counts UTF-16 chars.
                if ((length < 2 || length > 15)){
                    flagPost = false;
                    ToastUtil.showMessage(this, "昵称必须是2到15个字符！");
                    return;
                }
            }
            UserInfo userInfo = new UserInfo();
            userInfo.setNice_name(nickName);
            // The new name leaves this screen only through this event, so the screen that shows it
            // must subscribe to UserInfo on the default bus.
            EventBus.getDefault().post(userInfo);
            finish();
        }
        // Runs on every tap, including ones ignored because flagPost was already true, so each tap
        // schedules its own reset 2000 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flagPost = false;
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same label so the analytics can measure time
        // spent on this page.
        MobclickAgent.onPageStart("修改昵称页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改昵称页面");
        MobclickAgent.onPause(this);
    }
}
