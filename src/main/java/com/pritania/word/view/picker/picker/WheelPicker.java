package com.pritania.word.view.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.pritania.word.R;

import java.util.List;

/**
 * Base of the app's pickers (the picker classes were missing from the first commit): a dialog at
 * the bottom of the screen with cancel/confirm on top and a row of NumberPicker wheels below.
 * Confirm closes the dialog and calls {@link #onSubmit()}; cancel only closes it.
 */
public abstract class WheelPicker extends Dialog {

    private final LinearLayout wheels;

    protected WheelPicker(Activity activity) {
        super(activity, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_dialog, null);
        setContentView(view);
        wheels = (LinearLayout) view.findViewById(R.id.picker_wheels);
        view.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    /** Adds a wheel to the right of the existing ones; all wheels share the width equally. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows the items on the wheel (an empty list shows one blank item) and selects one of them. */
    protected static void setItems(NumberPicker wheel, List<String> items, int selected) {
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[items.size()]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    /** Called after confirm, with the dialog already closed. */
    protected abstract void onSubmit();
}
