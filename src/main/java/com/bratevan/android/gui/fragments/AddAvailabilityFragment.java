/*
 * Records where a beer is sold. Its pager holds two pages, the favourite places and a place
 * search. The favourites are fetched once and reused when the view is rebuilt, and search results
 * are kept the same way. The add button posts an availability for the checked place with the tap
 * and bottle-or-can flags, and a success closes the screen, just as the skip button does.
 */
package com.bratevan.android.gui.fragments;

import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.AddAvailabilityCommand;
import com.bratevan.android.api.command.GetFavouritePlacesCommand;
import com.bratevan.android.api.command.SearchPlacesCommand;
import com.bratevan.android.api.command.SearchPlacesCommand.PlaceSearchResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.TabPagerAdapter;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

/** Tells where a beer is sold: a favourite or found place, on tap and/or in bottle or can. */
public abstract class AddAvailabilityFragment extends BrateVanFragment {

    protected ListView favouritesView;
    protected EditText placenameText;
    protected CheckBox onbottlecan;
    protected Button findplaceButton;
    protected Button addavailability;
    protected Button skip;
    protected CheckBox ontap;
    protected TabPageIndicator titles;
    protected ViewPager pager;
    protected ListView findresultsView;
    protected String beerName;
    protected int beerId;
    protected ArrayList<PlaceSearchResult> favourites;
    protected ArrayList<PlaceSearchResult> findResults;
    protected Log logHelper;
    protected ApplicationSettings applicationSettings;

    /**
     * The views and fields must be set before this runs; it wires the pager, its tab titles and
     * the buttons, then refills the lists from any kept results.
     */
    protected void init() {
        pager.setAdapter(new TabPagerAdapter().addPage(getString(R.string.availability_favourites), favouritesView)
                .addPage(getString(R.string.findplace), findViewById(R.id.findpage)));
        titles.setViewPager(pager);
        findplaceButton.setOnClickListener(v -> execute(new SearchPlacesCommand(placenameText.getText().toString().trim())));
        addavailability.setOnClickListener(v -> addAvailability());
        skip.setOnClickListener(v -> getFragmentManager().popBackStack());
        show(findresultsView, findResults);
        // Favourites are fetched only when none are kept from an earlier view, so returning to
        // this screen costs no request.
        if (favourites == null) {
            refreshFavourites();
        } else {
            show(favouritesView, favourites);
        }
    }

    protected void refreshFavourites() {
        execute(new GetFavouritePlacesCommand());
    }

    private void show(ListView list, ArrayList<PlaceSearchResult> places) {
        if (places != null) {
            // The single-choice row layout lets the user check one place in each list.
            list.setAdapter(new ArrayAdapter<PlaceSearchResult>(getActivity(), android.R.layout.simple_list_item_single_choice, places));
        }
    }

    private void addAvailability() {
        // The search list wins when it has a checked row; otherwise the favourites list is used.
        // For example, with no search row checked (-1) and favourite 2 checked, favourite 2 is
        // sent.
        ListView list = findresultsView.getCheckedItemPosition() < 0 ? favouritesView : findresultsView;
        int position = list.getCheckedItemPosition();
        // Neither list has a checked row.
        if (position < 0) {
            publishError(null, getString(R.string.availability_noplace));
        } else {
            execute(new AddAvailabilityCommand(beerId, ((PlaceSearchResult) list.getItemAtPosition(position)).placeId, ontap.isChecked(),
                    onbottlecan.isChecked()));
        }
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof GetFavouritePlacesCommand) {
            favourites = ((GetFavouritePlacesCommand) result.getCommand()).getPlaces();
            show(favouritesView, favourites);
        } else if (result.getCommand() instanceof SearchPlacesCommand) {
            findResults = ((SearchPlacesCommand) result.getCommand()).getSearchResults();
            show(findresultsView, findResults);
        } else {
            // The only other command this screen runs is AddAvailabilityCommand, so its success
            // closes the screen.
            getFragmentManager().popBackStack();
        }
    }

}
