package com.bratevan.android.gui.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

// SKELETON: fields that AddToCellarFragment_ assigns; the behaviour is still to be written.
public abstract class AddToCellarFragment extends BrateVanFragment {

    public enum CellarType {
        Have, Want
    }

    protected TextView addingwhat;
    protected EditText vintage;
    protected EditText memo;
    protected Button addButton;
    protected EditText quantity;
    protected TextView quantityLabel;
    protected Button cancelButton;
    protected TextView vintageLabel;
    protected int beerId;
    protected CellarType cellarType;
    protected String beerName;
    protected Log logHelper;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
