package com.bratevan.android.gui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel to pick a whole number, on the platform's number picker.
 */
public class IntegerWheelView extends NumberPicker {

    /**
     * The constructor with attributes is what lets the view be inflated from layout XML.
     */
    public IntegerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
