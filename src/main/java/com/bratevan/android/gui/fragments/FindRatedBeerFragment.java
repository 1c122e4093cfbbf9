/*
 * Links a stored offline rating to a beer found by search. It loads the rating by offlineId from
 * the local database and searches with the rating's beer name, or redraws results it already
 * holds. When the user picks a beer not yet rated, that beer's id and name are written into the
 * rating and the screen closes. A beer already rated is refused with an error and the rating is
 * left unchanged.
 */
package com.bratevan.android.gui.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;
import java.sql.SQLException;
import java.util.ArrayList;

/** Finds the beer an offline rating is about; a beer the user rated already is refused. */
public abstract class FindRatedBeerFragment extends BrateVanFragment {

    protected TextView emptyText;
    protected EditText beername;
    protected ListView resultsView;
    protected int offlineId;
    protected ArrayList<SearchBeersCommand.BeerSearchResult> results;
    protected Dao<OfflineRating, Integer> offlineRatingDao;
    protected Log log;
    protected ApplicationSettings applicationSettings;
    private OfflineRating rating;

    protected void init() {
        try {
            // A database failure is rethrown unchecked, so the screen cannot open without its
            // rating.
            rating = offlineRatingDao.queryForId(offlineId);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Hidden until results are shown; showResults then makes it the list's empty view, so the
        // empty message appears only after a search.
        emptyText.setVisibility(View.GONE);
        if (results != null) {
            showResults();
        } else {
            // Only the first search is prefilled from the rating; with results already kept, the
            // text in beername is left as it is.
            beername.setText(rating.beerName);
            refreshResults();
        }
    }

    protected void findbeerClicked() {
        refreshResults();
    }

    protected void refreshResults() {
        searchBeers(beername, null);
    }

    private void showResults() {
        resultsView.setEmptyView(emptyText);
        resultsView.setAdapter(new ArrayAdapter<SearchBeersCommand.BeerSearchResult>(getActivity(), android.R.layout.simple_list_item_1, results));
    }

    protected void onResultSelected(SearchBeersCommand.BeerSearchResult item) {
        if (item.isRated) {
            publishError(null, getString(R.string.findrated_rated));
            return;
        }
        // The name the search returned replaces the name the user typed for the rating.
        rating.beerId = item.beerId;
        rating.beerName = item.beerName;
        try {
            offlineRatingDao.update(rating);
        } catch (SQLException e) {
            // A failed save is only logged; the screen still closes.
            log.e("Saving failed", e);
        }
        getFragmentManager().popBackStack();
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        results = ((SearchBeersCommand) result.getCommand()).getSearchResults();
        showResults();
    }

}
