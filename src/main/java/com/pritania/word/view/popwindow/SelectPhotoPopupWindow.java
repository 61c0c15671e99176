/*
 * Bottom popup offering camera, photo and cancel buttons, all routed to one caller-supplied click
 * listener, which handles all three. It hides the caller's mask view whenever it is dismissed.
 * PopWindowUtils.getSelectPopupWindow creates and shows it.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pritania.word.R;

public class SelectPhotoPopupWindow extends PopupWindow {
    private Button btn_camera, btn_phone, btn_cancel;
    private View mViewMask;

    /**
     * This window never shows the mask; it only hides it on dismissal, so mViewMask must be
     * non-null.
     */
    public SelectPhotoPopupWindow(Context context, View.OnClickListener onClickListener, View mViewMask) {
        View contentView = View.inflate(context, R.layout.item_select_popup, null);
        setContentView(contentView);
        this.mViewMask = mViewMask;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        setOutsideTouchable(true);
        setFocusable(true);
        // The empty background together with outside-touchable and focusable lets an outside touch
        // or the back key dismiss the window, which triggers the dismiss listener below.
        this.setBackgroundDrawable(new BitmapDrawable());

        btn_camera = (Button) contentView.findViewById(R.id.popupwindows_camera);
        btn_phone = (Button) contentView.findViewById(R.id.popupwindows_photo);
        btn_cancel = (Button) contentView.findViewById(R.id.popupwindows_cancel);

        // 添加按键事件监听
        btn_camera.setOnClickListener(onClickListener);
        btn_phone.setOnClickListener(onClickListener);
        btn_cancel.setOnClickListener(onClickListener);
        this.setAnimationStyle(R.style.AnimBottom);
        // Every dismissal, including outside touches and the caller's own dismiss calls, runs
        // OnDismissListener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                OnDismissListener();
            }
        });
    }

    /**
     * Hides the mask view passed to the constructor.
     */
    private void OnDismissListener() {
        mViewMask.setVisibility(View.GONE);
    }


}
