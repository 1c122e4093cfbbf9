/*
 * Runs one text query as four searches, for beers, brewers, places and users, and shows each in
 * its own tab page; it also looks beers up by a scanned barcode. Results are kept in four lists.
 * init redraws the lists that are set and, when any is missing and a query exists, records the
 * query in search history and runs all four searches again. Each search's result arrives
 * separately in onTaskSuccessResult and fills its own list. A barcode result either opens the
 * matching beer or, when none matches, opens the screen that adds the code.
 */
package com.bratevan.android.gui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.SearchRecentSuggestions;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;
import com.bratevan.android.R;
import com.bratevan.android.api.Command;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.api.command.SearchBrewersCommand;
import com.bratevan.android.api.command.SearchPlacesCommand;
import com.bratevan.android.api.command.SearchUsersCommand;
import com.bratevan.android.api.command.UpcSearchCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.SearchHistoryProvider;
import com.bratevan.android.gui.components.TabPagerAdapter;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

/** Finds beers, brewers, places and users by a query, and beers by barcode. */
public abstract class SearchFragment extends BrateVanFragment {

    protected TabPageIndicator titles;
    protected ViewPager pager;
    protected String query;
    protected boolean startBarcodeScanner;
    protected ArrayList<SearchPlacesCommand.PlaceSearchResult> placeResults;
    protected ArrayList<SearchBeersCommand.BeerSearchResult> beerResults;
    protected ArrayList<SearchUsersCommand.UserSearchResult> userResults;
    protected ArrayList<SearchBrewersCommand.BrewerSearchResult> brewerResults;
    protected ApplicationSettings applicationSettings;
    protected Log log;
    private ListView beers, brewers, places, users;

    protected void init() {
        // show returns the list it was given, so each page is wired even while its results are
        // null; it stays empty until they arrive.
        beers = show((ListView) findViewById(R.id.beers), beerResults);
        brewers = show((ListView) findViewById(R.id.brewers), brewerResults);
        places = show((ListView) findViewById(R.id.places), placeResults);
        users = show((ListView) findViewById(R.id.users), userResults);
        pager.setAdapter(new TabPagerAdapter().addPage(getString(R.string.search_beers), beers)
                .addPage(getString(R.string.search_brewers), brewers).addPage(getString(R.string.places), places)
                .addPage(getString(R.string.search_users), users));
        // With four pages, a limit of 3 keeps every page attached whichever tab is current.
        pager.setOffscreenPageLimit(3);
        titles.setViewPager(pager);
        beers.setOnItemClickListener((list, view, i, id) -> openBeer(beerResults.get(i)));
        brewers.setOnItemClickListener((list, view, i, id) -> load(BrewerViewFragment_.builder().brewerId(brewerResults.get(i).brewerId).build()));
        users.setOnItemClickListener((list, view, i, id) -> load(CellarViewFragment_.builder().userId(userResults.get(i).userId).build()));
        // Any missing list reruns all four searches, not only the missing one.
        if ((beerResults == null || brewerResults == null || placeResults == null || userResults == null) && query != null) {
            new SearchRecentSuggestions(getActivity(), SearchHistoryProvider.AUTHORITY, SearchHistoryProvider.MODE).saveRecentQuery(query, null);
            performSearch();
        }
        // The flag is cleared first so the scanner is started once, not again on a later init.
        if (startBarcodeScanner) {
            startBarcodeScanner = false;
            startScanner();
        }
    }

    /**
     * A null items leaves the list as it is.
     */
    private <T> ListView show(ListView list, ArrayList<T> items) {
        if (items != null) {
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
        }
        return list;
    }

    private void openBeer(SearchBeersCommand.BeerSearchResult beer) {
        load(BeerViewFragment_.builder().beerId(beer.beerId).beerName(beer.beerName).ratingsCount(beer.ratingsCount).build());
    }

    protected void onClearHistory() {
        new SearchRecentSuggestions(getActivity(), SearchHistoryProvider.AUTHORITY, SearchHistoryProvider.MODE).clearHistory();
    }

    protected void onStartSearch() {
        getActivity().onSearchRequested();
    }

    protected void performSearch() {
        if (query != null) {
            execute(new SearchBeersCommand(query));
            execute(new SearchBrewersCommand(query));
            execute(new SearchPlacesCommand(query));
            execute(new SearchUsersCommand(query));
        }
    }

    protected void startScanner() {
        try {
            // Starts an external barcode scanner by its intent action; without one installed, a
            // toast tells the user instead.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.scanner_missing, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed scan is looked up; cancelled and other results are ignored. The code
        // comes from the SCAN_RESULT extra.
        if (resultCode == Activity.RESULT_OK) {
            execute(new UpcSearchCommand(data.getStringExtra("SCAN_RESULT")));
        }
    }

    /**
     * Dispatches on the command type. Each assignment inside a call both keeps the list for later
     * redraws and fills its page.
     */
    public void onTaskSuccessResult(CommandSuccessResult result) {
        Command c = result.getCommand();
        if (c instanceof SearchBeersCommand) {
            show(beers, beerResults = ((SearchBeersCommand) c).getSearchResults());
        } else if (c instanceof SearchBrewersCommand) {
            show(brewers, brewerResults = ((SearchBrewersCommand) c).getSearchResults());
        } else if (c instanceof SearchPlacesCommand) {
            show(places, placeResults = ((SearchPlacesCommand) c).getSearchResults());
        } else if (c instanceof SearchUsersCommand) {
            show(users, userResults = ((SearchUsersCommand) c).getSearchResults());
        } else if (((UpcSearchCommand) c).getBeer() != null) {
            openBeer(((UpcSearchCommand) c).getBeer());
        } else {
            load(AddUpcCodeFragment_.builder().upcCode(((UpcSearchCommand) c).upcCode).build());
        }
    }

}
