package com.bratevan.android.gui.fragments;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.CustomListBeer;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;
import java.util.ArrayList;

// SKELETON: fields that AddBeerToCustomListFragment_ assigns; the behaviour is still to be written.
public abstract class AddBeerToCustomListFragment extends BrateVanFragment {

    protected TextView emptyText;
    protected EditText beername;
    protected ListView resultsView;
    protected int customListId;
    protected ArrayList<Object> results;
    protected Dao<CustomListBeer, Integer> customListBeerDao;
    protected ApplicationSettings applicationSettings;
    protected Log logHelper;

    protected void init() {
    }

    protected void onResultSelected(SearchBeersCommand.BeerSearchResult item) {
    }

    protected void findbeerClicked() {
    }

    protected void refreshResults() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
