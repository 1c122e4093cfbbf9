/*
 * Robolectric tests that drive the beer, rating and brewer screens through the home activity from
 * TestSupport. The helpers run all queued main-looper tasks before each view lookup, and waitFor
 * polls until the expected results appear. The last test checks the three brewer beer orders on a
 * plain list.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.api.command.SearchBeersCommand.BeerSearchResult;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.fragments.BeerViewFragment;
import com.bratevan.android.gui.fragments.BeerViewFragment_;
import com.bratevan.android.gui.fragments.BrewerViewFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BeerViewTest extends TestSupport {

    /**
     * Runs every queued main-thread task first, so the lookup sees views and results posted so
     * far.
     */
    private View find(int id) {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private int count(int id) {
        return ((ListView) find(id)).getCount();
    }

    private int imageWidth() {
        return ((ImageView) find(R.id.image)).getDrawable().getIntrinsicWidth();
    }

    @Test
    public void beerShowsDetailsRatingsAndPlaces() throws Exception {
        startHome();
        // Signs a user in through the settings so the own-rating and rate paths are available.
        ApplicationSettings_.getInstance_(home).saveUserSettings(1, "anna", "hops");
        home.load(BeerViewFragment_.builder().beerId(4).build());
        waitFor(() -> count(R.id.availability) == 1 && count(R.id.ratings) == 1);
        assertEquals("8.5% Belgian Ale", text(R.id.abvstyle));
        assertEquals(128, imageWidth());
        // Expects the own-rating text to end in 5/5 after "tick: ".
        assertEquals("5/5", text(R.id.own).split("tick: ")[1]);
        find(R.id.rate).performClick();
        // Tapping rate passes the existing overall score, 18, as an argument of the rating screen.
        assertEquals(18, current().getArguments().getInt("overall"));
    }

    @Test
    public void ownRatingShowsOnReturnFromRating() throws Exception {
        startHome();
        ApplicationSettings_.getInstance_(home).saveUserSettings(1, "anna", "hops");
        home.load(BeerViewFragment_.builder().beerId(2).build());
        waitFor(() -> text(R.id.own).startsWith("Your rating: -"));
        find(R.id.rate).performClick();
        ((TextView) find(R.id.comments)).setText("Black as night, roasted coffee and dark chocolate, smooth and warming, long finish.");
        find(R.id.addrating).performClick();
        // After posting, the test waits for a skip button and uses it, then expects the beer
        // screen to show the user's rating.
        waitFor(() -> find(R.id.skip) != null);
        find(R.id.skip).performClick();
        waitFor(() -> find(R.id.own) != null && text(R.id.own).startsWith("Your rating: anna"));
    }

    @Test
    public void brewerOfBeerSortsItsBeers() throws Exception {
        startHome().load(BeerViewFragment_.builder().beerId(2).build());
        waitFor(() -> text(R.id.brewername).length() > 0);
        assertEquals(96, imageWidth());
        find(R.id.brewername).performClick();
        waitFor(() -> count(R.id.beers) == 3);
        assertEquals("Quay 4, Rotterdam, Netherlands", text(R.id.address));
        // Opens the sort menu, picks the first order, then taps row 1 and expects it to open beer
        // 1 by name.
        shadowOf(home).clickMenuItem(R.id.menu_sortby);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((ListView) find(R.id.beers)).performItemClick(null, 1, 1);
        assertEquals(1, current().getArguments().getInt("beerId"));
        assertEquals("Harbour Pale", current().getArguments().getString("beerName"));
    }

    @Test
    public void sortsByNameRatingsOrScore() {
        List<BeerSearchResult> beers = Arrays.asList(new BeerSearchResult(1, "b", 3, 0, false), new BeerSearchResult(2, "A", 2, 1, false),
                new BeerSearchResult(3, "c", 4, 5, false));
        // order(0) sorts by name: A, b, c.
        beers.sort(BrewerViewFragment.order(0));
        assertEquals("[A, b, c]", beers.toString());
        // order(1) sorts descending by the fourth constructor value (5, 1, 0) and order(2) by the
        // third (4, 3, 2); the keys are distinct, so the previous order does not matter.
        beers.sort(BrewerViewFragment.order(1));
        assertEquals("[c, A, b]", beers.toString());
        beers.sort(BrewerViewFragment.order(2));
        assertEquals("[c, b, A]", beers.toString());
    }

}
