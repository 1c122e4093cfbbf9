package com.bratevan.android.gui.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

// SKELETON: fields that SignInFragment_ assigns; the behaviour is still to be written.
public abstract class SignInFragment extends BrateVanFragment {

    protected TextView requiressignin;
    protected EditText usernameEdit;
    protected ProgressBar progress;
    protected Button connect;
    protected EditText passwordEdit;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
