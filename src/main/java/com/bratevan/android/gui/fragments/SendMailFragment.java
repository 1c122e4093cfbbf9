package com.bratevan.android.gui.fragments;

import android.widget.EditText;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

// SKELETON: fields that SendMailFragment_ assigns; the behaviour is still to be written.
public abstract class SendMailFragment extends BrateVanFragment {

    protected EditText sendtoEdit;
    protected EditText subjectEdit;
    protected TextView sendtoLabel;
    protected TextView subjectLabel;
    protected EditText bodyEdit;
    protected String sendToField;
    protected int recipientField;
    protected int replyToField;
    protected String bodyField;
    protected String subjectField;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    protected void init() {
    }

    protected void postRating() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
