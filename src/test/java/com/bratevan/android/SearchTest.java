/*
 * Robolectric tests of the search screen, run against the stub server that TestSupport starts.
 * Each test opens Home, either with a search intent or by loading a search fragment, then waits
 * for background results to fill the screen's lists. assertOpens clicks a list row, waits until
 * another fragment replaces the shown one, returns, and checks the new screen's type and id
 * argument. The scanner test delivers a scan result to the fragment by hand, then checks that a
 * beer chosen for an unknown code is opened directly when that code is scanned again.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.SearchHistoryProvider;
import com.bratevan.android.gui.fragments.AddUpcCodeFragment;
import com.bratevan.android.gui.fragments.BeerViewFragment;
import com.bratevan.android.gui.fragments.BrewerViewFragment;
import com.bratevan.android.gui.fragments.CellarViewFragment;
import com.bratevan.android.gui.fragments.SearchFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestSupport {

    /**
     * Looks up the view in the current fragment, which idles the main looper first.
     */
    private View view(int id) {
        return current().getView().findViewById(id);
    }

    /**
     * True only if the list has an adapter with at least one row.
     */
    private boolean filled(int id) {
        ListView list = (ListView) view(id);
        return list.getAdapter() != null && !list.getAdapter().isEmpty();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks (list 0: none), waits for the next screen, goes back before it is drawn. */
    private void assertOpens(int list, int item, Class<?> screen, String argument, int value) throws Exception {
        // opened starts equal to before, so the loop ends as soon as a different fragment is
        // shown.
        Fragment before = shown(), opened = before;
        if (list != 0) {
            ((ListView) view(list)).performItemClick(null, item, 0);
        }
        for (int i = 0; i < 1000 && opened == before; i++, opened = shown()) {
            // Sleeps 10 ms only when the looper has nothing queued, giving background work time to
            // post its result; otherwise it runs the next task at once.
            Thread.sleep(shadowOf(Looper.getMainLooper()).isIdle() ? 10 : 0);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Goes back before asserting, so each later call starts from the same search page.
        home.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(screen.isInstance(opened));
        assertEquals(value, opened.getArguments().getInt(argument));
    }

    /**
     * Counts the rows the search history provider returns for its suggestions path.
     */
    private int suggestions() {
        return home.getContentResolver().query(Uri.parse("content://" + SearchHistoryProvider.AUTHORITY + "/suggestions"), null, null, null,
                null).getCount();
    }

    @Test
    public void searchFillsEachPage() throws Exception {
        startHome(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ar"));
        // One suggestion is the stored query "ar", and clearing history must bring the count to
        // zero.
        waitFor(() -> filled(R.id.places) && filled(R.id.users) && suggestions() == 1);
        shadowOf(home).clickMenuItem(R.id.menu_clearhistory);
        waitFor(() -> suggestions() == 0);
        // Expected ids come from the stub server's answers for "ar".
        assertOpens(R.id.beers, 0, BeerViewFragment.class, "beerId", 1);
        assertOpens(R.id.brewers, 0, BrewerViewFragment.class, "brewerId", 1);
        assertOpens(R.id.users, 0, CellarViewFragment.class, "userId", 3);
    }

    @Test
    public void pagesLeftBeforeTheirResultsAreSearchedOnReturn() throws Exception {
        startHome().load(SearchFragment_.builder().query("ar").build());
        home.getSupportFragmentManager().executePendingTransactions();
        shown().getView().measure(0, 0);
        ListView beers = (ListView) shown().getView().findViewById(R.id.beers);
        // Runs one task per step instead of calling waitFor, so the beer is clicked as soon as the
        // beers list has an adapter, possibly before the other pages have results.
        for (int i = 0; i < 1000 && beers.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        beers.performItemClick(null, 0, 0);
        waitFor(() -> ((TextView) view(R.id.brewername)).length() > 0);
        home.getSupportFragmentManager().popBackStackImmediate();
        // After returning, the brewers and users pages must still be filled.
        waitFor(() -> filled(R.id.brewers) && filled(R.id.users));
    }

    @Test
    public void scannedUnknownCodeIsStored() throws Exception {
        // Expects the fragment to launch the scanner app for a result.
        startHome().load(SearchFragment_.builder().startBarcodeScanner(true).build());
        Fragment search = current();
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        ApplicationSettings_.getInstance_(home).saveUserSettings(1, "anna", "hops");
        Intent scanned = new Intent().putExtra("SCAN_RESULT", "4006381");
        // Request code 0 and RESULT_OK are passed straight to the fragment.
        search.onActivityResult(0, Activity.RESULT_OK, scanned);
        waitFor(() -> current() instanceof AddUpcCodeFragment);
        // An empty beer name shows the error text instead of searching.
        view(R.id.findbeer).performClick();
        assertEquals(home.getString(R.string.error_beername), ((TextView) view(R.id.empty)).getText().toString());
        ((TextView) view(R.id.beername)).setText("creek");
        view(R.id.findbeer).performClick();
        waitFor(() -> filled(R.id.results));
        assertOpens(R.id.results, 1, BeerViewFragment.class, "beerId", 7);
        // assertOpens popped the beer view, and this pops the add-code screen as well.
        home.getSupportFragmentManager().popBackStackImmediate();
        search.onActivityResult(0, Activity.RESULT_OK, scanned);
        // List 0 means no click: the known code must open beer 7 by itself.
        assertOpens(0, 0, BeerViewFragment.class, "beerId", 7);
    }

}
