package com.bratevan.android.gui.fragments;

import android.support.v4.view.ViewPager;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetBrewerDetailsCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

// SKELETON: fields that BrewerViewFragment_ assigns; the behaviour is still to be written.
public abstract class BrewerViewFragment extends BrateVanFragment {

    protected ViewPager pager;
    protected TabPageIndicator titles;
    protected int brewerId;
    protected ArrayList<Object> beers;
    protected ApplicationSettings applicationSettings;
    protected Log log;
    protected GetBrewerDetailsCommand.BrewerDetails brewer;

    protected void init() {
    }

    protected void onRefresh() {
    }

    protected void onShare() {
    }

    protected void onSort() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
