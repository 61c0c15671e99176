/*
 * Bottom dialog offering camera, photo and cancel buttons, each of which forwards to the caller's
 * listener. The layout is built in onCreate, so the buttons exist only once the dialog is first
 * shown.
 */
package com.pritania.word.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.pritania.word.R;

public class PhotoDialog extends Dialog {
    private Button btn_camera;
    private Button btn_phone;
    private Button btn_cancel;
    /**
     * Must be set before any button is tapped, since clicks call it directly.
     */
    private ClickListenerInterface clickListenerInterface;

    /**
     * Kept from the constructor and used in inite to inflate the layout and read the screen width.
     */
    private Context context;

    private int mColor;

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }


    public PhotoDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the view here rather than in the constructor delays inflation until the dialog
        // is first shown.
        inite();
    }

    public void inite() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_popup, null);
        setContentView(view);
        btn_camera = (Button) view.findViewById(R.id.popupwindows_camera);
        btn_phone = (Button) view.findViewById(R.id.popupwindows_photo);
        btn_cancel = (Button) view.findViewById(R.id.popupwindows_cancel);
        Window dialogWindow = getWindow();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;   //设置dialog宽度为屏幕的宽度
        // Writing the params back applies the new width, for example 1080 pixels on a display 1080
        // pixels wide.
        view.setLayoutParams(lp);
        // Bottom gravity together with the AnimBottom window animation places the dialog at the
        // foot of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        btn_camera.setOnClickListener(new clickListener());
        btn_phone.setOnClickListener(new clickListener());
        btn_cancel.setOnClickListener(new clickListener());
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * One switch on the view id routes each of the three buttons to its own callback; none of them
     * closes the dialog itself.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popupwindows_camera:
                    clickListenerInterface.doCamera();
                    break;
                case R.id.popupwindows_photo:
                    clickListenerInterface.doPhoto();
                    break;
                case R.id.popupwindows_cancel:
                    clickListenerInterface.doCancel();
                    break;
                default:
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        public void doCamera();

        public void doPhoto();

        public void doCancel();
    }

}
