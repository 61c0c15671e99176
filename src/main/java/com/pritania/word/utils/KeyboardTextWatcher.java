/*
 * Drives the soft keyboard for one chat input and grows that input's height as its text wraps onto
 * more lines. layoutListener must run first: it records the single-line height once and derives
 * the taller heights, which mTextWatcher then applies by line count. Both are public fields that
 * the caller registers on the EditText, and until that layout pass fires every height is 0. The
 * keyboard methods all go through InputMethodManager, obtained from the stored context.
 */
package com.pritania.word.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  自定义聊天EditText
 */
public class KeyboardTextWatcher {
    private EditText mMsg;
    private Context mContext;
    /**
     * The length limit only clears lenTips; nothing else here reacts to it.
     */
    private int MAX_LENGTH = 300;
    private boolean lenTips = true;
    /**
     * Pixel heights for one to five lines, plus the cap used beyond five lines, all set by
     * layoutListener.
     */
    private int mHeight,twoHeight,thredHeight,fourHeight,fiveHeight,maxHeight;
    public KeyboardTextWatcher(EditText mMsg,Context context) {
        this.mMsg = mMsg;
        this.mContext=context;
    }


    /**
     * 隐藏键盘
     * @param v
     */
    public void HideKeyboard(View v)
    {
        InputMethodManager imm = ( InputMethodManager )mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            imm.hideSoftInputFromWindow( v.getApplicationWindowToken(), 0 );
        }
    }
    /**
     * 显示键盘
     * @param v
     */
    public void ShowKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }
    /**
     * 延迟弹出弹起键盘
     */
    public void KeyBoard(final String status){
        // Each call creates a new Timer, and the task cancels it so the timer thread ends after
        // its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask(){
            public void run(){
                timer.cancel();
                InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // This runs 300 ms later on the timer thread. Only the exact string "open" shows
                // the keyboard, and any other status hides it.
                if(status.equals("open")){
                    m.showSoftInput(mMsg, InputMethodManager.SHOW_FORCED);
                }else{
                    m.hideSoftInputFromWindow(mMsg.getWindowToken(),0);
                }
            }
        }, 300);
    }

    /**
     * 判断键盘是否弹出
     * @return
     */
    public boolean KeyBoard(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The answer comes from isActive(), which reports whether any view is active in the input
        // method.
        if(imm.isActive()){
            return true;
        }else{
            return false;
        }
    }


    /**
     * @describe 获取mHeight
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself on its first call, so the heights come from the initial
            // layout and later layout passes cannot overwrite them.
            mMsg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            mHeight = mMsg.getHeight();
            // Each height is a multiple of fifths of the one-line height: for an mHeight of 100
            // the heights are 160, 200, 260, 300 and 360.
            twoHeight = mHeight*8/5;
            thredHeight = mHeight*10/5;
            fourHeight = mHeight*13/5;
            fiveHeight = mHeight*15/5;
            maxHeight = mHeight*18/5;
        }
    };

    /**
     * @describe 聊天消息输入筐
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is stored trimmed, so leading and trailing spaces do not count toward
                // MAX_LENGTH. It is read in afterTextChanged, which the framework calls after this
                // method.
                temp = s.toString().trim();
            }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = temp.length();
            int lineCount = mMsg.getLineCount();
            // Once cleared, lenTips stays false for the life of this object.
            if(len != 0 && len > MAX_LENGTH && lenTips){
                lenTips = false;
            }
            // The cast requires the EditText's layout params to be RelativeLayout params; any
            // other type throws ClassCastException here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMsg.getLayoutParams();
            if(lineCount<=1){
                params.height = mHeight;
                mMsg.setLayoutParams(params);
            }else if(lineCount == 2 ){
                params.height = twoHeight;
                mMsg.setLayoutParams(params);
            }else if(lineCount == 3 ){
                params.height = thredHeight;
                mMsg.setLayoutParams(params);
            }else if(lineCount == 4 ){
                params.height = fourHeight;
                mMsg.setLayoutParams(params);
            }else if(lineCount == 5 ){
                params.height = fiveHeight;
                mMsg.setLayoutParams(params);
            }else{
                // Six or more lines all use maxHeight, so the box stops growing at 18/5 of the
                // one-line height.
                params.height = maxHeight;
                mMsg.setLayoutParams(params);
            }
        }
    };
}
