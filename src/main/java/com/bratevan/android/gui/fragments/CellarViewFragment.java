package com.bratevan.android.gui.fragments;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

// SKELETON: fields that CellarViewFragment_ assigns; the behaviour is still to be written.
public abstract class CellarViewFragment extends BrateVanFragment {

    protected ViewPager pager;
    protected TabPageIndicator titles;
    protected ListView havesView;
    protected ListView wantsView;
    protected int userId;
    protected ArrayList<Object> haves;
    protected ArrayList<Object> wants;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
    }

    protected void refreshCellar() {
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
