package com.bratevan.android.gui.fragments;

import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.CustomListBeer;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;

// SKELETON: fields that CustomListFragment_ assigns; the behaviour is still to be written.
public abstract class CustomListFragment extends BrateVanFragment {

    protected ListView beersView;
    protected TextView emptyText;
    protected int customListId;
    protected Dao<CustomListBeer, Integer> customListBeerDao;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    protected void init() {
    }

    protected void onAddBeer() {
    }

    protected void onSort() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
