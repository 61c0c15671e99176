package com.pritania.word.view.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritania.word.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * LoadingMoreDialog with a line of text under the indicator (missing from the first commit; its
 * callers set that text with setLoadingMessage, e.g. "加载中..." or an upload count). Shown and
 * closed with the inherited showDialog() and dissDialog().
 */
public class LoadingDialog extends LoadingMoreDialog {

    private TextView messageView;

    @SuppressLint("InflateParams")
    public LoadingDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        messageView = (TextView) view.findViewById(R.id.loading_message);
        setContentView(view);
    }

    public void setLoadingMessage(String message) {
        messageView.setText(message);
    }
}
