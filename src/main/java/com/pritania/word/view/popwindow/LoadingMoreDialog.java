/*
 * Dialog that shows an animated loading indicator, with showDialog and dissDialog starting and
 * stopping the indicator together with the dialog.
 */
package com.pritania.word.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pritania.word.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingMoreDialog extends Dialog {

    /**
     * Found in initView during construction, so it is ready before showDialog or dissDialog runs.
     */
    AVLoadingIndicatorView avi;
    public LoadingMoreDialog(Context context) {
        super(context, R.style.Custom_dialog);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading_more_dialog, null);
        avi = (AVLoadingIndicatorView)view.findViewById(R.id.avi);
        setContentView(view);

    }

    public void showDialog() {
        // The dialog is shown first, then the indicator is started.
        show();
        avi.show();
    }

    public void dissDialog() {
        // The indicator is stopped before the dialog is dismissed, the reverse of showDialog.
        avi.hide();
        dismiss();
    }
}
