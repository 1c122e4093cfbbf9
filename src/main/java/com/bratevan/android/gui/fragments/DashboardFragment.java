package com.bratevan.android.gui.fragments;

import android.widget.Button;
import android.widget.ListView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.Style;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.ErrorLogSender;
import com.bratevan.android.gui.components.helpers.Log;

// SKELETON: fields that DashboardFragment_ assigns; the behaviour is still to be written.
public abstract class DashboardFragment extends BrateVanFragment {

    protected Button bycountry;
    protected Button myprofile;
    protected Button places;
    protected Button top50;
    protected ListView styles;
    protected Button customlists;
    protected Button beerstyles;
    protected Button events;
    protected Button drinkingStatus;
    protected Button offlineratings;
    protected Button beermail;
    protected ErrorLogSender errorLogSender;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    protected void drinkingStatusClicked() {
    }

    protected void myprofileClicked() {
    }

    protected void onOpenAbout() {
    }

    protected void onOpenPreferences() {
    }

    protected void onSendErrorReport() {
    }

    protected void onStartBarcodeScanner() {
    }

    protected void onStartCalculator() {
    }

    protected void onStartSearch() {
    }

    protected void onStyleClicked(Style item) {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
