package com.bratevan.android.gui.fragments;

import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.CustomList;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;

// SKELETON: fields that CustomListsFragment_ assigns; the behaviour is still to be written.
public abstract class CustomListsFragment extends BrateVanFragment {

    protected ListView listsView;
    protected TextView emptyText;
    protected Dao<CustomList, Integer> customListDao;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    protected void init() {
    }

    protected void onNewList() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
