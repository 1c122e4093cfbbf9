package com.bratevan.android.gui.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

// SKELETON: fields that CalculatorFragment_ assigns; the behaviour is still to be written.
public abstract class CalculatorFragment extends BrateVanFragment {

    protected Spinner toSystem;
    protected Button fromTo;
    protected EditText toEuro;
    protected TextView fromFor;
    protected Button toFrom;
    protected Button from3;
    protected EditText fromQuantity;
    protected Button from4;
    protected Button clear;
    protected Spinner fromSystem;
    protected Button from1;
    protected EditText fromCent;
    protected Button to2;
    protected Button to1;
    protected EditText fromEuro;
    protected Button to3;
    protected Button to4;
    protected EditText toQuantity;
    protected TextView toFor;
    protected EditText toCent;
    protected Button from2;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
