/*
 * Tests adding beers to a user's cellar through the add-to-cellar screen and reading them back in
 * the cellar view. Each test starts the home activity, opens the add screen with `open` for a Have
 * or Want entry, and clicks its buttons. Tests that need a signed-in user save user 1's settings
 * first. The signed-out test skips that and so sees the authentication failure. After an add, each
 * test waits until the dashboard is current again, which is how it knows the add finished.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.fragments.AddToCellarFragment.CellarType;
import com.bratevan.android.gui.fragments.AddToCellarFragment_;
import com.bratevan.android.gui.fragments.BeerViewFragment;
import com.bratevan.android.gui.fragments.CellarViewFragment_;
import com.bratevan.android.gui.fragments.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CellarTest extends TestSupport {

    /**
     * Builds the add screen with the given cellar type and beer and loads it into the home
     * activity; the returned view is taken from whatever fragment is current right after the load.
     */
    private View open(CellarType type, int beerId, String beerName) {
        home.load(AddToCellarFragment_.builder().beerId(beerId).beerName(beerName).cellarType(type).build());
        return current().getView();
    }

    /**
     * Joins every adapter item's string form with a trailing ";" so a whole list can be compared
     * in one assertion; an empty adapter gives "" and a missing adapter would throw.
     */
    private static String items(ListView list) {
        String items = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items += list.getAdapter().getItem(i) + ";";
        }
        return items;
    }

    @Test
    public void addedHaveAndWantShowInTheCellarView() throws Exception {
        startHome();
        ApplicationSettings_.getInstance_(home).saveUserSettings(1, "anna", "hops");
        View screen = open(CellarType.Have, 4, "Saint Hubert Tripel");
        // Have entries show a quantity field; the Want test below checks that the same field is
        // gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quantity).getVisibility());
        screen.findViewById(R.id.add).performClick();
        waitFor(() -> current() instanceof DashboardFragment);
        open(CellarType.Want, 6, "Creek IPA").findViewById(R.id.add).performClick();
        waitFor(() -> current() instanceof DashboardFragment);

        // Each expected list ends with the beer this test added, after one entry the test never
        // adds, so new entries appear after what the user already had.
        home.load(CellarViewFragment_.builder().userId(1).build());
        ListView haves = (ListView) current().getView().findViewById(R.id.havesview);
        ListView wants = (ListView) current().getView().findViewById(R.id.wantsview);
        // Only the haves adapter is waited on; the wants list is read right after, so both lists
        // must be filled by the same load.
        waitFor(() -> haves.getAdapter() != null);
        assertEquals("Old Mill Barley Wine;Saint Hubert Tripel;", items(haves));
        assertEquals("Creek Sour Cherry;Creek IPA;", items(wants));
        // Position 1 is the second want, "Creek IPA", added above with beer id 6, which is what
        // the beer screen must receive.
        wants.performItemClick(null, 1, 1);
        // The click only schedules the fragment change; without running pending transactions,
        // findFragmentById would still return the cellar view.
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment beer = home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(beer instanceof BeerViewFragment);
        assertEquals(6, beer.getArguments().getInt("beerId"));
    }

    @Test
    public void wantHidesVintageAndQuantity() {
        startHome();
        View screen = open(CellarType.Want, 6, "Creek IPA");
        assertEquals("Add Creek IPA to the beers you want", ((TextView) screen.findViewById(R.id.addingwhat)).getText().toString());
        // Vintage and quantity are hidden together with their labels, so no empty caption is left
        // on a Want screen.
        for (int id : new int[] {R.id.vintage, R.id.vintage_label, R.id.quantity, R.id.quantity_label}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void addingSignedOutShowsTheFailureAndCancelGoesBack() throws Exception {
        startHome();
        View screen = open(CellarType.Have, 4, "Saint Hubert Tripel");
        screen.findViewById(R.id.add).performClick();
        // No user settings are saved in this test, so the add must fail with the authentication
        // error, shown as a toast.
        waitFor(() -> home.getString(R.string.error_authentication).equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.cancel).performClick();
        // Cancel is asserted without waiting, so going back to the dashboard happens at once and
        // needs no server reply.
        assertTrue(current() instanceof DashboardFragment);
    }

}
