package com.pritania.word.view.picker.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Arrays;

/**
 * Single-wheel picker over a list of texts (missing from the first commit, written from
 * EditProfieActivity and EnrollmentActivity).
 */
public class OptionPicker extends WheelPicker {

    private final String[] options;
    private final NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
        wheel = addWheel();
        setItems(wheel, Arrays.asList(options), 0);
    }

    /** Selects the option equal to the text; an unknown text leaves the selection as it is. */
    public void setSelectedItem(String option) {
        int index = Arrays.asList(options).indexOf(option);
        if (index >= 0) {
            wheel.setValue(index);
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && options.length > 0) {
            onOptionPickListener.onOptionPicked(options[wheel.getValue()]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
