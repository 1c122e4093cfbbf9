package com.bratevan.android.gui.fragments;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetBeerDetailsCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

// SKELETON: fields that BeerViewFragment_ assigns; the behaviour is still to be written.
public abstract class BeerViewFragment extends BrateVanFragment {

    protected TabPageIndicator titles;
    protected TextView descriptionText;
    protected Button brewernameButton;
    protected ImageView imageView;
    protected Button abvstyleButton;
    protected ViewPager pager;
    protected TextView nameText;
    protected int beerId;
    protected String beerName;
    protected int ratingsCount;
    protected ArrayList<Object> ownTicks;
    protected ArrayList<Object> recentRatings;
    protected ArrayList<Object> ownRatings;
    protected Boolean photoIsAvailable;
    protected ArrayList<Object> availability;
    protected Log log;
    protected ApplicationSettings applicationSettings;
    protected GetBeerDetailsCommand.BeerDetails details;

    protected void init() {
    }

    protected void onRefresh() {
    }

    protected void onShare() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
