/*
 * Links a scanned UPC code to a beer chosen from a name search. The find button starts a search,
 * and its SearchBeersCommand result lands in onTaskSuccessResult, which fills results and the
 * list. Tapping a row sends an AddUpcCodeCommand for that row's beer, and its success opens that
 * beer's view. results may already be set when init runs, and then the list is shown at once.
 */
package com.bratevan.android.gui.fragments;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.AddUpcCodeCommand;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.api.command.SearchBeersCommand.BeerSearchResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import java.util.ArrayList;

/** Stores a scanned UPC code for a beer found by name. */
public abstract class AddUpcCodeFragment extends BrateVanFragment {

    protected ListView resultsView;
    protected EditText beername;
    protected TextView upccode;
    protected Button findButton;
    protected TextView empty;
    protected String upcCode;
    protected ArrayList<BeerSearchResult> results;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
        upccode.setText(upcCode);
        resultsView.setEmptyView(empty);
        findButton.setOnClickListener(view -> refreshResults());
        // Position i indexes results directly, which holds because the adapter is built from that
        // same list.
        resultsView.setOnItemClickListener((list, view, i, id) -> execute(new AddUpcCodeCommand(upcCode, results.get(i))));
        showResults();
    }

    private void showResults() {
        // results is null until a search has finished; the empty view's text is switched only once
        // there is a result to show.
        if (results != null) {
            empty.setText(R.string.empty);
            resultsView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, results));
        }
    }

    protected void refreshResults() {
        searchBeers(beername, empty);
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof SearchBeersCommand) {
            results = ((SearchBeersCommand) result.getCommand()).getSearchResults();
            showResults();
        } else {
            BeerSearchResult beer = ((AddUpcCodeCommand) result.getCommand()).beer;
            load(BeerViewFragment_.builder().beerId(beer.beerId).beerName(beer.beerName).build());
        }
    }

}
