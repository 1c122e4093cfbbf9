package com.bratevan.android.gui.fragments;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import java.util.ArrayList;

// SKELETON: fields that EventsFragment_ assigns; the behaviour is still to be written.
public abstract class EventsFragment extends BrateVanFragment {

    protected ListView eventsView;
    protected Spinner stateSpinner;
    protected TextView emptyText;
    protected Spinner countrySpinner;
    protected ArrayList<Object> events;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    protected void refreshEvents() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
