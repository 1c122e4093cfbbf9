package com.bratevan.android.gui.fragments;

import android.support.v4.view.ViewPager;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

// SKELETON: fields that SearchFragment_ assigns; the behaviour is still to be written.
public abstract class SearchFragment extends BrateVanFragment {

    protected TabPageIndicator titles;
    protected ViewPager pager;
    protected String query;
    protected boolean startBarcodeScanner;
    protected ArrayList<Object> placeResults;
    protected ArrayList<Object> beerResults;
    protected ArrayList<Object> userResults;
    protected ArrayList<Object> brewerResults;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    protected void init() {
    }

    protected void onClearHistory() {
    }

    protected void onStartSearch() {
    }

    protected void performSearch() {
    }

    protected void startScanner() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
