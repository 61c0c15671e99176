/*
 * Bottom popup with two posting entries (PostDynamicsActivity and PostActiveActivity) and a close
 * button. The post_ev entry's container is shown only when both "token" and "auth_code" are saved.
 * initView reads these login values once at construction, and checkToken reads them again for a
 * window that is reused. Every dismissal, whether by the close button, after posting or from
 * outside, notifies the optional ClickListenerInterface.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.PostActiveActivity;
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.utils.SharePreferceUtils;

public class PostSelectPopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * Login token cached by initView and checkToken; both click handlers test only this value, not
     * auth_code.
     */
    private String token;
    private String auth_code;
    /**
     * Container of the post_ev entry whose visibility follows the login state.
     */
    private LinearLayout layout_post_ev;

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Callback run after each dismiss().
     */
    public interface ClickListenerInterface {
        public void popu_dissmiss();
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * Builds a window with no content view and without running initView, so layout_post_ev stays
     * null and checkToken must only be used on windows built by the two-argument constructor.
     */
    public PostSelectPopupWindow(Context context) {
        super(context);
    }

    /**
     * Inflates layout_post_select at full width and wrap-content height with the bottom animation,
     * then wires up the views.
     */
    public PostSelectPopupWindow(Context context, String type) {
        super(context);
        mContext = context;
        View contentView = View.inflate(context, R.layout.layout_post_select, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);
        initView(contentView);
    }

    /**
     * 根据登录状态显示或隐藏发布文章入口
     */
    public void checkToken() {
        // Call before showing the window again so both the entry visibility and the click
        // handlers' token check reflect the current login.
        token = SharePreferceUtils.getString("token");
        auth_code = SharePreferceUtils.getString("auth_code");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(auth_code)) {
            layout_post_ev.setVisibility(View.GONE);
        } else {
            layout_post_ev.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View contentView) {
        token = SharePreferceUtils.getString("token");
        auth_code = SharePreferceUtils.getString("auth_code");

        ImageView post_ev = (ImageView) contentView.findViewById(R.id.post_ev);
        ImageView post_dy = (ImageView) contentView.findViewById(R.id.post_dy);
        ImageView popu_image_close = (ImageView) contentView.findViewById(R.id.popu_image_close);

        layout_post_ev = (LinearLayout) contentView.findViewById(R.id.layout_post_ev);
        // Same rule as checkToken: both values must be non-empty for the entry to show.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(auth_code)) {
            layout_post_ev.setVisibility(View.VISIBLE);
        } else {
            layout_post_ev.setVisibility(View.GONE);
        }

        post_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a token, opens the posting screen and dismisses; without one, opens
                // LoginActivity and leaves the popup open.
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mContext, PostDynamicsActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        post_ev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mContext, PostActiveActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });

        popu_image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * super.dismiss runs first, then the listener, so the callback fires however the window was
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (clickListenerInterface != null) {
            clickListenerInterface.popu_dissmiss();
        }
    }
}
