/*
 * Builds a dialog from an inflated layout sized to the screen width, then lets the caller fill in
 * the title, message and buttons through chained setters before show(). The constructor only
 * stores the context. builder() inflates the view, finds its parts and creates the Dialog, so it
 * must run before any setter or show(). showButton wires each button to run its listener before
 * closing. show() chooses the default button and the divider from which buttons are visible at
 * that moment.
 */
package com.pritania.word.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pritania.word.R;

/**
 * Title/message dialog with up to two buttons, set up in a chain:
 * new AlertButtonDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show().
 * (Missing from the first commit, written from MainActivity and NetUtils.) A button runs its
 * listener, then closes the dialog. With no button set, show() adds a confirm button that only
 * closes it.
 */
public class AlertButtonDialog {

    private final Context context;
    /**
     * Created in builder(); until then it is null, and setCancelable, show and every button click
     * depend on it.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    /**
     * Sits between the two buttons; show() makes it visible only when both buttons are visible.
     */
    private View divider;

    public AlertButtonDialog(Context context) {
        this.context = context;
    }

    public AlertButtonDialog builder() {
        // Inflated with a null parent, so root layout params from the XML are not applied; the
        // window size is set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_button, null);
        txtTitle = (TextView) view.findViewById(R.id.alert_title);
        txtMsg = (TextView) view.findViewById(R.id.alert_msg);
        btnNeg = (Button) view.findViewById(R.id.alert_negative);
        btnPos = (Button) view.findViewById(R.id.alert_positive);
        divider = view.findViewById(R.id.alert_divider);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 85% of the screen width in pixels, truncated by the int cast: a 1080 px screen gives
        // 918. The height wraps the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertButtonDialog setTitle(String title) {
        txtTitle.setText(title);
        // Made visible only here, so a dialog with no title set keeps whatever visibility the
        // layout gives the title.
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertButtonDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertButtonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertButtonDialog setPositiveButton(String text, View.OnClickListener listener) {
        showButton(btnPos, text, listener);
        return this;
    }

    public AlertButtonDialog setNegativeButton(String text, View.OnClickListener listener) {
        showButton(btnNeg, text, listener);
        return this;
    }

    public void show() {
        // Visibility is the only record of whether a button was set. A button is normally made
        // visible only through showButton.
        if (btnPos.getVisibility() != View.VISIBLE && btnNeg.getVisibility() != View.VISIBLE) {
            // A null listener makes this default button only close the dialog.
            showButton(btnPos, context.getString(R.string.Home_confirm), null);
        }
        if (btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    private void showButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Each call replaces the earlier listener, so setting the same button twice keeps the last
        // text and listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener, even when it is null, so a listener still sees the
                // dialog showing.
                dialog.dismiss();
            }
        });
    }
}
