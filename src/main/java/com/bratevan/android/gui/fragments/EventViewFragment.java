package com.bratevan.android.gui.fragments;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetEventDetailsCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.google.android.gms.maps.MapView;

// SKELETON: fields that EventViewFragment_ assigns; the behaviour is still to be written.
public abstract class EventViewFragment extends BrateVanFragment {

    protected TextView attendeeslabel;
    protected ListView attendeesView;
    protected Button timeText;
    protected Button setattendanceButton;
    protected TextView contactText;
    protected ListView eventView;
    protected TextView nameText;
    protected Button locationText;
    protected TextView detailsText;
    protected MapView mapEvent;
    protected String eventName;
    protected int eventId;
    protected ApplicationSettings applicationSettings;
    protected Log log;
    protected GetEventDetailsCommand.EventDetails details;

    protected void init() {
    }

    protected void onShare() {
    }

    protected void refreshDetails() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
