package com.bratevan.android.gui.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import java.util.ArrayList;

// SKELETON: fields that AddUpcCodeFragment_ assigns; the behaviour is still to be written.
public abstract class AddUpcCodeFragment extends BrateVanFragment {

    protected ListView resultsView;
    protected EditText beername;
    protected TextView upccode;
    protected Button findButton;
    protected TextView empty;
    protected String upcCode;
    protected ArrayList<Object> results;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    protected void refreshResults() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
