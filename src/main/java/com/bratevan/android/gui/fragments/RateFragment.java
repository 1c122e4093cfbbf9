package com.bratevan.android.gui.fragments;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.bratevan.android.gui.wheel.IntegerWheelView;
import com.j256.ormlite.dao.Dao;

// SKELETON: fields that RateFragment_ assigns; the behaviour is still to be written.
public abstract class RateFragment extends BrateVanFragment {

    protected EditText customname;
    protected IntegerWheelView aromaWheel;
    protected CheckBox share;
    protected EditText commentsEdit;
    protected TextView characterCounter;
    protected TextView customnamelabel;
    protected TextView nameView;
    protected IntegerWheelView tasteWheel;
    protected IntegerWheelView overallWheel;
    protected Button assistance;
    protected IntegerWheelView appearanceWheel;
    protected TextView totalText;
    protected Button addrating;
    protected Button offlineStatus;
    protected TextView assistanceWords;
    protected IntegerWheelView palateWheel;
    protected int originalRatingId;
    protected int overall;
    protected int appearance;
    protected int beerId;
    protected String comments;
    protected String beerName;
    protected int taste;
    protected int offlineId;
    protected int palate;
    protected String originalRatingDate;
    protected int aroma;
    protected Dao<OfflineRating, Integer> offlineRatingDao;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    protected void init() {
    }

    protected void onDiscardRating() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
