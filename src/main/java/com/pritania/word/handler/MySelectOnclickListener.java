/*
 * Implements the screen view's option-select callback with an empty body, so every selection is
 * ignored.
 */
package com.pritania.word.handler;

import com.pritania.word.view.widget.UIScreenView;

import java.util.List;

public class MySelectOnclickListener implements UIScreenView.OptionSelectOnclickListener {
    @Override
    public void onselect(List<String> listClass, String min, String max) {

    }
}
