/*
 * Bottom payment popup that lets the user pick one of two payment options, each marked with a
 * checked or unchecked icon, and then submit. The last choice is read from and saved to shared
 * preferences under "payType", so the popup reopens with it. Picks, submit, close and dismiss are
 * all reported to the caller's listener.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pritania.word.R;
import com.pritania.word.utils.SharePreferceUtils;

public class PayPopupWindow extends PopupWindow {

    private ImageView ivWecat, ivAliPay, iv_close;
    private RelativeLayout layout_pay_wecat, layout_pay_alpay;

    private AppCompatButton pay_post;

    /**
     * Must be set before the popup is dismissed or any button is tapped, as both call it directly.
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void dismiss() {

        super.dismiss();
        // The window closes first, then doDimsss runs.
        clickListenerInterface.doDimsss();
    }

    /**
     * affirm must be non-null; "1" shows the close icon and any other value hides it.
     */
    public PayPopupWindow(Context context, String affirm) {

        //初始化显示布局
        View view = View.inflate(context, R.layout.item_pay_popup, null);
        setContentView(view);
        //给弹出窗体设宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_pay_wecat = (RelativeLayout) view.findViewById(R.id.layout_pay_wecat);
        layout_pay_alpay = (RelativeLayout) view.findViewById(R.id.layout_pay_alpay);
        ivWecat = (ImageView) view.findViewById(R.id.iv_pay_wecat_check);
        ivAliPay = (ImageView) view.findViewById(R.id.iv_pay_alpay_ckeck);
        iv_close = (ImageView) view.findViewById(R.id.iv_close_detail);
        pay_post = (AppCompatButton) view.findViewById(R.id.pay_post_pop);
        //获取之前支付方式
        String type = SharePreferceUtils.getString("payType");
        // With no saved choice, "1" is stored and the first option is marked, so later opens read
        // it back.
        if (TextUtils.isEmpty(type)) {
            SharePreferceUtils.saveString("payType", "1");
            ivWecat.setImageResource(R.mipmap.list_icon_select_press);
            ivAliPay.setImageResource(R.mipmap.list_icon_unselect_normal);
        } else {
            // Only "2" marks the second option; any other saved value marks the first without
            // rewriting the preference.
            if (type.equals("2")) {
                ivWecat.setImageResource(R.mipmap.list_icon_unselect_normal);
                ivAliPay.setImageResource(R.mipmap.list_icon_select_press);
            } else {
                ivWecat.setImageResource(R.mipmap.list_icon_select_press);
                ivAliPay.setImageResource(R.mipmap.list_icon_unselect_normal);
            }
        }

        if (affirm.equals("1")) {
            iv_close.setVisibility(View.VISIBLE);
            // The close icon gets a listener only when it is shown.
            iv_close.setOnClickListener(new clickListener());
        } else {
            iv_close.setVisibility(View.GONE);
        }

        // Each view gets its own clickListener instance, but all run the same switch on the view
        // id.
        layout_pay_wecat.setOnClickListener(new clickListener());
        layout_pay_alpay.setOnClickListener(new clickListener());
        pay_post.setOnClickListener(new clickListener());
        //设置动画效果
        this.setAnimationStyle(R.style.AnimBottom);

    }

    /**
     * Keeps the icons, the caller and the preference in step: each option tap updates both icons,
     * reports its code to the caller and saves it.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_post_pop:
                    // Submitting does not close the popup; that is left to the caller.
                    clickListenerInterface.doPayPost();
                    break;
                case R.id.layout_pay_wecat:
                    //微信 1,阿里 2
                    ivWecat.setImageResource(R.mipmap.list_icon_select_press);
                    ivAliPay.setImageResource(R.mipmap.list_icon_unselect_normal);
                    clickListenerInterface.doWecat("1");
                    SharePreferceUtils.saveString("payType", "1");
                    break;
                case R.id.layout_pay_alpay:
                    ivWecat.setImageResource(R.mipmap.list_icon_unselect_normal);
                    ivAliPay.setImageResource(R.mipmap.list_icon_select_press);
                    clickListenerInterface.doAlPay("2");
                    SharePreferceUtils.saveString("payType", "2");
                    break;
                case R.id.iv_close_detail:
                    // Close only notifies the caller, and the popup stays open until dismiss is
                    // called.
                    clickListenerInterface.doClose();
                    break;
                default:
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void doWecat(String payType);

        void doAlPay(String payType);

        void doPayPost();

        void doClose();

        void doDimsss();
    }

}
