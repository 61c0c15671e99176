/*
 * Shows a dialog that asks for an email address and requests an export of one activity's
 * enrollments to it. onCreate runs inite, which inflates the layout, wires the submit and close
 * buttons, and sizes the window to 80% of the screen width. On submit, a non-empty trimmed address
 * goes to PritaNiaManager.exportEnrollments, and the inner callback parses the reply into
 * ActiveEnrollEntity and shows a success or failure toast. The dialog closes after a reply that
 * parses. A network error leaves it open so the user can retry.
 */
package com.pritania.word.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.ActiveEnrollEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;

import okhttp3.Call;

public class UIEmailView extends Dialog {

    /**
     * The activity whose enrollments are exported; it is passed in at construction and sent with
     * each request.
     */
    private String activity_id;
    private Context context;
    private AppCompatButton email_post;
    private ClearEditText edit_pro_email;
    private ImageView iv_cancel_close;

    public UIEmailView(Context context, String activity_id) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.activity_id = activity_id;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inite();
    }

    /**
     * This must run before dismiss, because dismiss reads email_post to find the window token for
     * hiding the keyboard.
     */
    public void inite() {

        View view = LayoutInflater.from(context).inflate(R.layout.ui_email_view, null);
        setContentView(view);
        email_post = (AppCompatButton) view.findViewById(R.id.email_post);
        edit_pro_email = (ClearEditText) view.findViewById(R.id.edit_pro_email);
        iv_cancel_close = (ImageView) view.findViewById(R.id.iv_cancel_close);

        // Each view gets its own listener instance, but they all route by view id in one switch.
        email_post.setOnClickListener(new clickListener());
        edit_pro_email.setOnClickListener(new clickListener());
        iv_cancel_close.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a 1080px-wide screen gives a dialog 864px wide; the height stays as the
        // layout defines it.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.email_post:

                    String email = edit_pro_email.getText().toString().trim();
                    // An empty or whitespace-only entry sends nothing and only shows a prompt
                    // asking the user to enter an email.
                    if (!TextUtils.isEmpty(email)) {
                        // The concatenation passes a String even when activity_id is null, in
                        // which case the text null is sent.
                        PritaNiaManager.getInstance(context).exportEnrollments("" + activity_id, email, new exportEnrollmentsCallBack());
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(email_post.getWindowToken(), 0);
                    } else {
                        // The dialog stays open here, and the keyboard stays up, so the user can
                        // correct the input.
                        ToastUtil.showMessage(context, "请输入您的邮箱！");
                    }
                    break;
                case R.id.iv_cancel_close:

                    UIEmailView.this.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void dismiss() {

        // The keyboard is hidden before the window goes away.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(email_post.getWindowToken(), 0);

        super.dismiss();
    }

    /**
     * Results arrive through the manager's StringCallback; the id argument is not used.
     */
    private class exportEnrollmentsCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // Only a toast is shown here; the dialog stays open, so the user can submit again.
            ToastUtil.showMessage(context, "导出邮箱失败，请检查网络后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "--活动导出成功的回调---" + response);
                Gson gson = new GsonBuilder()
                        .create();
                ActiveEnrollEntity enrollEntity = gson.fromJson(response, new TypeToken<ActiveEnrollEntity>() {}.getType());
                // Success needs code 200 and a data status of "1". Code 200 with null data shows
                // no toast but still closes the dialog.
                if (enrollEntity.getCode() == 200) {
                    if (enrollEntity.getData() != null) {

                        if (enrollEntity.getData().getStatus().equals("1")) {

                            ToastUtil.showMessage(context, "导出成功，请稍后检查邮箱");
                        } else {

                            ToastUtil.showMessage(context, "导出邮箱失败，请检查邮箱是否正确");
                        }
                    }
                } else {

                    ToastUtil.showMessage(context, "导出邮箱失败，请检查邮箱是否正确");
                }
                // This runs after any reply that parses, whether the export succeeded or failed.
                UIEmailView.this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
