/*
 * Shows a user's cellar as two tabbed lists, haves and wants. init builds the pager and one shared
 * click listener, then fetches the cellar unless it is already held. The GetUserCellarCommand
 * result fills both lists at once, and show rebuilds both adapters. Tapping any row opens that
 * beer's view.
 */
package com.bratevan.android.gui.fragments;

import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetUserCellarCommand;
import com.bratevan.android.api.command.GetUserCellarCommand.CellarBeer;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.TabPagerAdapter;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

/** A user's cellar: the beers the user has and wants, on two pages. */
public abstract class CellarViewFragment extends BrateVanFragment {

    protected ViewPager pager;
    protected TabPageIndicator titles;
    protected ListView havesView;
    protected ListView wantsView;
    protected int userId;
    protected ArrayList<CellarBeer> haves;
    protected ArrayList<CellarBeer> wants;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
        pager.setAdapter(new TabPagerAdapter().addPage(getString(R.string.cellar_haves), havesView)
                .addPage(getString(R.string.cellar_wants), wantsView));
        titles.setViewPager(pager);
        // getItemAtPosition asks whichever list was tapped, so the one listener serves both pages.
        AdapterView.OnItemClickListener open = (parent, view, position, id) -> {
            CellarBeer beer = (CellarBeer) parent.getItemAtPosition(position);
            load(BeerViewFragment_.builder().beerId(beer.beerId).beerName(beer.beerName).build());
        };
        havesView.setOnItemClickListener(open);
        wantsView.setOnItemClickListener(open);
        // haves and wants are set together, so checking haves alone tells whether there is a
        // cellar to draw.
        if (haves == null) {
            refreshCellar();
        } else {
            show();
        }
    }

    protected void refreshCellar() {
        execute(new GetUserCellarCommand(userId));
    }

    private void show() {
        // Called only once haves has been set, either in init or after the cellar result.
        havesView.setAdapter(new ArrayAdapter<CellarBeer>(getActivity(), android.R.layout.simple_list_item_1, haves));
        wantsView.setAdapter(new ArrayAdapter<CellarBeer>(getActivity(), android.R.layout.simple_list_item_1, wants));
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        // Other command results are ignored.
        if (result.getCommand() instanceof GetUserCellarCommand) {
            haves = ((GetUserCellarCommand) result.getCommand()).getHaves();
            wants = ((GetUserCellarCommand) result.getCommand()).getWants();
            show();
        }
    }

}
