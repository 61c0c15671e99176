/*
 * Shows a full-width bottom popup with a delete button and a cancel button that both report to the
 * caller's click listener. It hides a mask view supplied by the caller whenever the popup closes.
 */
package com.pritania.word.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pritania.word.R;

/**
 * 删除评论PopupWindow
 */

public class DeleteCommentPopupWindow extends PopupWindow {
    /**
     * Supplied by the caller and must be non-null, since the dismiss listener hides it without
     * checking.
     */
    private View mViewMask;
    private Button btn_phone;
    private Button btn_cancel;

    public DeleteCommentPopupWindow(Context context, View.OnClickListener clickListener, View mViewMask) {
        super();
        View view = View.inflate(context, R.layout.item_delete_comment_popup, null);
        setContentView(view);
        this.mViewMask = mViewMask;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch, focus and the background drawable set below together let a tap outside
        // the popup or the back key close it, which then fires the dismiss listener.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        btn_phone = (Button) view.findViewById(R.id.popupwindows_deletecaomment_delete);
        btn_cancel = (Button) view.findViewById(R.id.popupwindows_deletecaomment_cancel);
        // Both buttons share one listener, so the caller tells them apart by view id.
        btn_phone.setOnClickListener(clickListener);
        btn_cancel.setOnClickListener(clickListener);

        setAnimationStyle(R.style.AnimBottom);
        //popupWindow消失时隐藏遮罩
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OnDismissListener();
            }
        });
    }

    private void OnDismissListener() {
        mViewMask.setVisibility(View.GONE);
    }
}
