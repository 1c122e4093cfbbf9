package com.bratevan.android.gui.fragments;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;
import java.util.ArrayList;

// SKELETON: fields that FindRatedBeerFragment_ assigns; the behaviour is still to be written.
public abstract class FindRatedBeerFragment extends BrateVanFragment {

    protected TextView emptyText;
    protected EditText beername;
    protected ListView resultsView;
    protected int offlineId;
    protected ArrayList<Object> results;
    protected Dao<OfflineRating, Integer> offlineRatingDao;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    protected void findbeerClicked() {
    }

    protected void refreshResults() {
    }

    protected void onResultSelected(SearchBeersCommand.BeerSearchResult item) {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
