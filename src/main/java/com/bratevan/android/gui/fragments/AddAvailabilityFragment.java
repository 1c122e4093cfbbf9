package com.bratevan.android.gui.fragments;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

// SKELETON: fields that AddAvailabilityFragment_ assigns; the behaviour is still to be written.
public abstract class AddAvailabilityFragment extends BrateVanFragment {

    protected ListView favouritesView;
    protected EditText placenameText;
    protected CheckBox onbottlecan;
    protected Button findplaceButton;
    protected Button addavailability;
    protected Button skip;
    protected CheckBox ontap;
    protected TabPageIndicator titles;
    protected ViewPager pager;
    protected ListView findresultsView;
    protected String beerName;
    protected int beerId;
    protected ArrayList<Object> favourites;
    protected ArrayList<Object> findResults;
    protected Log logHelper;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    protected void refreshFavourites() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
