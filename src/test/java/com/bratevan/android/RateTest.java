/*
 * Tests rating a beer, offline ratings kept in the local database, and adding where a beer is
 * available. `open` signs user 1 in and loads a screen built by a fragment builder, so most tests
 * run signed in. The `beer` helper runs a search synchronously and returns its first result, which
 * lets tests read the score the server now holds after a rating is posted. The `ratings` DAO
 * counts and reads offline ratings, showing whether a rating stayed on the device or was removed.
 * A posted rating always ends on the availability screen, which the tests wait for.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.fragments.AddAvailabilityFragment;
import com.bratevan.android.gui.fragments.AddAvailabilityFragment_;
import com.bratevan.android.gui.fragments.BeerViewFragment_;
import com.bratevan.android.gui.fragments.DashboardFragment;
import com.bratevan.android.gui.fragments.FindRatedBeerFragment_;
import com.bratevan.android.gui.fragments.RateFragment;
import com.bratevan.android.gui.fragments.RateFragment_;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateTest extends TestSupport {

    /**
     * 77 characters long, above the 75-character minimum for comments.
     */
    private static final String LONG = "Dark and roasty, coffee and chocolate, a creamy full body, a long dry finish.";

    private void open(BrateVanFragment fragment) {
        startHome();
        ApplicationSettings_.getInstance_(home).saveUserSettings(1, "anna", "hops");
        home.load(fragment);
    }

    /**
     * Goes through the fragment's own findViewById, so lookups stay within the current screen.
     */
    private View view(int id) {
        return ((BrateVanFragment) current()).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private ListView list(int id) {
        return (ListView) view(id);
    }

    private Dao<OfflineRating, Integer> ratings() throws Exception {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getDao(OfflineRating.class);
    }

    private SearchBeersCommand.BeerSearchResult beer(String name) {
        SearchBeersCommand search = new SearchBeersCommand(name);
        search.execute(new ApiConnection(ApplicationSettings_.getInstance_(home)));
        return search.getSearchResults().get(0);
    }

    @Test
    public void ratingIsPostedSharedAndAvailabilityOpens() throws Exception {
        open(RateFragment_.builder().beerId(2).beerName("Harbour Night Stout").build());
        ((NumberPicker) view(R.id.aroma)).setValue(8);
        ((NumberPicker) view(R.id.overall)).setValue(16);
        ((EditText) view(R.id.comments)).setText(LONG);
        view(R.id.share).performClick();
        view(R.id.addrating).performClick();
        waitFor(() -> current() instanceof AddAvailabilityFragment);
        Intent sent = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I rated Harbour Night Stout 2.7 of 5: " + LONG, sent.getStringExtra(Intent.EXTRA_TEXT));
        // A rating posted successfully leaves no offline copy behind.
        assertEquals(0, ratings().countOf());
        assertEquals(2.7f, beer("night stout").score, 0.001f);
    }

    @Test
    public void totalTooShortCommentsAndAnEdit() throws Exception {
        // The five scores add up to 9 + 4 + 9 + 4 + 10 = 36, shown as 3.6 of 5.
        open(RateFragment_.builder().beerId(4).originalRatingId(3).originalRatingDate("2026-09-20").aroma(9).appearance(4).taste(9)
                .palate(4).overall(10).comments("Spicy.").build());
        assertEquals("Total: 3.6 of 5", text(R.id.total));
        // "Spicy." has 6 characters, so 75 - 6 = 69 more are needed; posting is refused until LONG
        // is entered.
        assertEquals("69 more characters needed", text(R.id.character_counter));
        view(R.id.addrating).performClick();
        assertEquals("The comments need at least 75 characters", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.comments)).setText(LONG);
        assertEquals("The comments are long enough", text(R.id.character_counter));
        view(R.id.addrating).performClick();
        waitFor(() -> current() instanceof AddAvailabilityFragment);
        // After the edit the server holds one rating for this beer, with the edited total as its
        // score.
        assertEquals(1, beer("tripel").ratingsCount);
        assertEquals(3.6f, beer("tripel").score, 0.001f);
    }

    @Test
    public void anEditKeptOnTheDeviceIsPostedAsAnEdit() throws Exception {
        open(RateFragment_.builder().beerId(4).beerName("Saint Hubert Tripel").originalRatingId(3).originalRatingDate("2026-09-20").build());
        // Leaving the rate screen without posting is expected to keep the edit on the device,
        // where the dashboard lists it.
        home.getSupportFragmentManager().popBackStackImmediate();
        home.findViewById(R.id.offlineratings).performClick();
        // Row 1 of the dialog is the stored rating, the same row the reopen test below uses with
        // one stored rating.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) view(R.id.comments)).setText(LONG);
        view(R.id.addrating).performClick();
        waitFor(() -> current() instanceof AddAvailabilityFragment);
        assertEquals(1, beer("tripel").ratingsCount);
    }

    @Test
    public void offlineRatingIsMatchedToABeerAndDiscarded() throws Exception {
        // A rating with no beer id; posting it can't go to the server, so the app asks for the
        // beer by searching with the typed name.
        open(RateFragment_.builder().build());
        ((EditText) view(R.id.customname)).setText("dubbel");
        view(R.id.addrating).performClick();
        waitFor(() -> text(R.id.beername).equals("dubbel") && list(R.id.findresults).getCount() == 1);
        list(R.id.findresults).performItemClick(null, 0, 0);
        assertTrue(current() instanceof RateFragment);
        assertEquals("Saint Hubert Dubbel", text(R.id.name));
        // Matching the offline rating stores the chosen beer's id, 5, on its database row.
        assertEquals(Integer.valueOf(5), ratings().queryForAll().get(0).beerId);
        // Discarding deletes the stored row and returns to the dashboard.
        shadowOf(home).clickMenuItem(R.id.menu_discard);
        assertEquals(0, ratings().countOf());
        assertTrue(current() instanceof DashboardFragment);
    }

    @Test
    public void dashboardReopensAStoredOfflineRating() throws Exception {
        OfflineRating rating = new OfflineRating();
        rating.beerName = "dubbel";
        ratings().create(rating);
        startHome().findViewById(R.id.offlineratings).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("dubbel", text(R.id.customname));
        // Reopening the stored rating must not create a second row.
        assertEquals(1, ratings().countOf());
    }

    @Test
    public void ratedBeerAndEmptyNameAreRefused() throws Exception {
        OfflineRating rating = new OfflineRating();
        rating.beerName = "tripel";
        ratings().create(rating);
        // The offline rating names "tripel", which user 1 has already rated, so picking it must be
        // refused.
        open(FindRatedBeerFragment_.builder().offlineId(rating.id).build());
        waitFor(() -> list(R.id.findresults).getCount() == 1);
        list(R.id.findresults).performItemClick(null, 0, 0);
        assertEquals("You rated this beer already", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.beername)).setText(" ");
        view(R.id.findbeer).performClick();
        assertEquals("Type a beer name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void availabilityNeedsACheckedPlaceAndShowsInTheBeerView() throws Exception {
        open(AddAvailabilityFragment_.builder().beerId(2).beerName("Harbour Night Stout").build());
        // Two favourite places load before any search, yet none is checked, so adding must be
        // refused.
        waitFor(() -> list(R.id.favourites).getCount() == 2);
        view(R.id.addavailability).performClick();
        assertEquals("Check a place first", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.placename)).setText("creek");
        view(R.id.findplace).performClick();
        waitFor(() -> list(R.id.findresults).getCount() == 1);
        list(R.id.findresults).performItemClick(null, 0, 0);
        view(R.id.ontap).performClick();
        view(R.id.addavailability).performClick();
        waitFor(() -> current() instanceof DashboardFragment);
        home.load(BeerViewFragment_.builder().beerId(2).build());
        waitFor(() -> list(R.id.availability).getCount() == 1);
        // The beer view must then list the newly added place as one availability entry.
        assertEquals("Creek Taproom, Portland", list(R.id.availability).getItemAtPosition(0).toString());
    }

}
