/*
 * Shows one beer on three swipeable pages: details, ratings and places. init binds the views and
 * builds the pager, redraws any details already held, and then always refreshes. onRefresh sends
 * up to four commands, and each success in onTaskSuccessResult stores its part and calls show,
 * which redraws only the parts that have arrived. The rate, have, want and add-availability
 * buttons open other screens with this beer's id and name. Results can arrive in any order, so
 * show checks each part for null on its own.
 */
package com.bratevan.android.gui.fragments;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetBeerAvailabilityCommand;
import com.bratevan.android.api.command.GetBeerDetailsCommand;
import com.bratevan.android.api.command.GetRatingsCommand;
import com.bratevan.android.api.command.GetUserTicksCommand;
import com.bratevan.android.api.command.SearchPlacesCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.TabPagerAdapter;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;

/** A beer's details, ratings and places. */
public abstract class BeerViewFragment extends BrateVanFragment {

    protected TabPageIndicator titles;
    protected TextView descriptionText;
    protected Button brewernameButton;
    protected ImageView imageView;
    protected Button abvstyleButton;
    protected ViewPager pager;
    protected TextView nameText;
    protected int beerId;
    protected String beerName;
    /**
     * Set from the size of the recent-ratings list in onTaskSuccessResult.
     */
    protected int ratingsCount;
    protected ArrayList<GetUserTicksCommand.Tick> ownTicks;
    protected ArrayList<GetRatingsCommand.Rating> recentRatings;
    protected ArrayList<GetRatingsCommand.Rating> ownRatings;
    /**
     * Boxed, and set together with details, so show unboxes it only once details is non-null.
     */
    protected Boolean photoIsAvailable;
    protected ArrayList<SearchPlacesCommand.PlaceSearchResult> availability;
    protected Log log;
    protected ApplicationSettings applicationSettings;
    protected GetBeerDetailsCommand.BeerDetails details;
    private TextView own;
    private ListView ratings, places;

    protected void init() {
        own = (TextView) findViewById(R.id.own);
        ratings = (ListView) findViewById(R.id.ratings);
        places = (ListView) findViewById(R.id.availability);
        findViewById(R.id.rate).setOnClickListener(v -> onRate());
        findViewById(R.id.have).setOnClickListener(v -> onCellar(AddToCellarFragment.CellarType.Have));
        findViewById(R.id.want).setOnClickListener(v -> onCellar(AddToCellarFragment.CellarType.Want));
        findViewById(R.id.addavailability).setOnClickListener(v -> load(AddAvailabilityFragment_.builder().beerId(beerId).beerName(beerName).build()));
        pager.setAdapter(new TabPagerAdapter().addPage(getString(R.string.beer_details), findViewById(R.id.details))
                .addPage(getString(R.string.beer_ratings), findViewById(R.id.ratingspage)).addPage(getString(R.string.places), places));
        // With three pages, a limit of two off-screen pages keeps every page built while swiping.
        pager.setOffscreenPageLimit(2);
        titles.setViewPager(pager);
        // Draws state kept from an earlier view before the fresh commands answer.
        if (details != null) {
            show();
        }
        onRefresh();
    }

    protected void onRefresh() {
        execute(new GetBeerDetailsCommand(beerId));
        execute(new GetRatingsCommand(beerId));
        // Reset before the ticks request so show can call isEmpty on it even when the user is not
        // signed in and no ticks command is sent.
        ownTicks = new ArrayList<>();
        if (applicationSettings.isSignedIn()) {
            execute(new GetUserTicksCommand(beerId));
        }
        execute(new GetBeerAvailabilityCommand(beerId));
    }

    protected void onShare() {
        // Shares just the beer name as plain text through the system chooser.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, beerName), null));
    }

    private void onRate() {
        RateFragment_.FragmentBuilder_ rate = RateFragment_.builder().beerId(beerId).beerName(beerName);
        // When the user has an own rating, the first one's id, date, scores and comments are
        // passed so the rate screen works on it; otherwise only the beer id and name are passed.
        if (ownRatings != null && !ownRatings.isEmpty()) {
            GetRatingsCommand.Rating r = ownRatings.get(0);
            rate.originalRatingId(r.id).originalRatingDate(r.date).aroma(r.aroma).appearance(r.appearance).taste(r.taste).palate(r.palate)
                    .overall(r.overall).comments(r.comments);
        }
        load(rate.build());
    }

    private void onCellar(AddToCellarFragment.CellarType type) {
        load(AddToCellarFragment_.builder().beerId(beerId).beerName(beerName).cellarType(type).build());
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        Object command = result.getCommand();
        // Pattern-matching instanceof binds c to the cast command in each branch.
        if (command instanceof GetBeerDetailsCommand c) {
            details = c.getDetails();
            beerName = details.beerName;
            photoIsAvailable = details.photo != null;
        } else if (command instanceof GetRatingsCommand c) {
            recentRatings = c.getRatings();
            ownRatings = c.getOwnRatings();
            ratingsCount = recentRatings.size();
        } else if (command instanceof GetUserTicksCommand c) {
            ownTicks = c.getTicks();
        } else {
            availability = ((GetBeerAvailabilityCommand) command).getPlaces();
        }
        show();
    }

    private void show() {
        if (details != null) {
            nameText.setText(details.beerName);
            brewernameButton.setText(details.brewerName);
            brewernameButton.setOnClickListener(v -> load(BrewerViewFragment_.builder().brewerId(details.brewerId).build()));
            abvstyleButton.setText(details.abv + "% " + details.style);
            abvstyleButton.setOnClickListener(v -> load(SearchFragment_.builder().query(details.style).build()));
            descriptionText.setText(details.description);
            if (photoIsAvailable) {
                // decodeByteArray turns the raw image bytes from details into a bitmap over their
                // whole length.
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(details.photo, 0, details.photo.length));
            }
        }
        if (recentRatings != null) {
            ratings.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, recentRatings));
            // ownRatings is set together with recentRatings, and ownTicks is reset by onRefresh,
            // so neither is null here; a dash is shown for an empty list.
            own.setText(getString(R.string.beer_own, ownRatings.isEmpty() ? "-" : ownRatings.get(0), ownTicks.isEmpty() ? "-" : ownTicks.get(0)));
        }
        if (availability != null) {
            places.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, availability));
        }
    }

}
