/*
 * Searches beers by the typed name and stores the one the user picks as a row on the custom list
 * whose id is in customListId, copying its name, score and ratings count as they are now. Results
 * are kept in a field, so a rebuilt view shows them again without a new search.
 */
package com.bratevan.android.gui.fragments;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.CustomListBeer;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/** Finds a beer by name and puts the picked one on a custom list. */
public abstract class AddBeerToCustomListFragment extends BrateVanFragment {

    protected TextView emptyText;
    protected EditText beername;
    protected ListView resultsView;
    protected int customListId;
    protected ArrayList<SearchBeersCommand.BeerSearchResult> results;
    protected Dao<CustomListBeer, Integer> customListBeerDao;
    protected ApplicationSettings applicationSettings;
    protected Log logHelper;

    protected void init() {
        // No search has run yet, so the empty-result text is cleared rather than saying that
        // nothing was found.
        if (results == null) {
            emptyText.setText("");
        } else {
            show();
        }
    }

    private void show() {
        resultsView.setAdapter(new ArrayAdapter<SearchBeersCommand.BeerSearchResult>(getActivity(), android.R.layout.simple_list_item_1, results));
        // The empty text is shown only for a search that found nothing.
        emptyText.setText(results.isEmpty() ? getString(R.string.empty) : "");
    }

    protected void onResultSelected(SearchBeersCommand.BeerSearchResult item) {
        CustomListBeer beer = new CustomListBeer();
        beer.listId = customListId;
        beer.beerId = item.beerId;
        beer.beerName = item.beerName;
        beer.score = item.score;
        beer.ratingsCount = item.ratingsCount;
        beer.timeSaved = new Date();
        try {
            customListBeerDao.create(beer);
        } catch (SQLException e) {
            logHelper.e("Could not store the beer in the custom list", e);
        }
        // The screen closes even when storing failed; the failure goes to the error log.
        getFragmentManager().popBackStack();
    }

    protected void findbeerClicked() {
        refreshResults();
    }

    protected void refreshResults() {
        // Passing emptyText makes the error for an empty name also show in place of the results.
        searchBeers(beername, emptyText);
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        // Results of other commands are ignored.
        if (result.getCommand() instanceof SearchBeersCommand) {
            results = ((SearchBeersCommand) result.getCommand()).getSearchResults();
            show();
        }
    }

}
