/*
 * Shows the beers stored on the device for one custom list. init reads them with a query filtered
 * on the list id, wires row clicks to the beer view and draws the list. The sort dialog reorders
 * the same list in place and redraws it. onAddBeer opens the screen for adding a beer to this
 * list.
 */
package com.bratevan.android.gui.fragments;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.CustomListBeer;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The beers of one custom list, sortable by name, score or date added. */
public abstract class CustomListFragment extends BrateVanFragment {

    protected ListView beersView;
    protected TextView emptyText;
    protected int customListId;
    protected Dao<CustomListBeer, Integer> customListBeerDao;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    /**
     * Starts empty so a failed query still leaves a list to draw and sort.
     */
    private List<CustomListBeer> beers = new ArrayList<CustomListBeer>();

    protected void init() {
        try {
            // SelectArg passes the id as a bound argument instead of writing it into the SQL text.
            beers = customListBeerDao.queryBuilder().where().eq(CustomListBeer.LIST_ID, new SelectArg(customListId)).query();
        } catch (SQLException e) {
            log.e("Could not read the custom list", e);
        }
        beersView.setEmptyView(emptyText);
        beersView.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes beers, which matches the rows because show builds the adapter from
            // that list after every sort.
            CustomListBeer beer = beers.get(position);
            load(BeerViewFragment_.builder().beerId(beer.beerId).beerName(beer.beerName).build());
        });
        show();
    }

    private void show() {
        beersView.setAdapter(new ArrayAdapter<CustomListBeer>(getActivity(), android.R.layout.simple_list_item_1, beers));
    }

    protected void onAddBeer() {
        load(AddBeerToCustomListFragment_.builder().customListId(customListId).build());
    }

    protected void onSort() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.menu_sortby).setItems(R.array.customlist_sort, (dialog, which) -> {
            // which is the dialog row: 0 sorts by name ignoring case, 1 by score highest first,
            // and any other value by timeSaved in descending order.
            Collections.sort(beers, (a, b) -> which == 0 ? a.beerName.compareToIgnoreCase(b.beerName)
                    : which == 1 ? Float.compare(b.score, a.score) : b.timeSaved.compareTo(a.timeSaved));
            show();
        }).show();
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
