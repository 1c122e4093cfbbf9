/*
 * Tests the custom lists, which are kept in the local ORMLite database rather than on the server.
 * Helpers create list rows directly through a DAO, add beers by going through the search screen,
 * and sort through the menu's dialog. Expected list contents are compared as one ";"-joined string
 * built by `items`. Each test starts the home activity before it touches the database, because the
 * DAO helper takes its helper from that activity.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bratevan.android.app.persistance.CustomList;
import com.bratevan.android.app.persistance.CustomListBeer;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.gui.fragments.AddBeerToCustomListFragment_;
import com.bratevan.android.gui.fragments.BeerViewFragment;
import com.bratevan.android.gui.fragments.CustomListFragment;
import com.bratevan.android.gui.fragments.CustomListFragment_;
import com.bratevan.android.gui.fragments.CustomListsFragment_;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomListsTest extends TestSupport {

    /**
     * Opens a fresh DAO for the given table on the connection source of the app's database helper,
     * so rows written here are the ones the screens read.
     */
    private <T> Dao<T, Integer> dao(Class<T> type) throws Exception {
        return DaoManager.createDao(OpenHelperManager.getHelper(home, DatabaseHelper.class).getConnectionSource(), type);
    }

    /**
     * Inserts a list row with only its name set and returns the id the database assigned during
     * create, so tests can open that list by id.
     */
    private int list(String name) throws Exception {
        CustomList list = new CustomList();
        list.name = name;
        dao(CustomList.class).create(list);
        return list.id;
    }

    private ListView beers() {
        return (ListView) current().getView().findViewById(R.id.beers);
    }

    private static String items(ListView list) {
        String items = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items += list.getAdapter().getItem(i) + ";";
        }
        return items;
    }

    /**
     * Idles first so the list screen's menu is ready before its add-beer item is clicked. It then
     * types the query into the search screen, waits for results and picks the first one, which
     * returns to the list.
     */
    private void addBeer(String query) throws Exception {
        idle();
        shadowOf(home).clickMenuItem(R.id.menu_addbeer);
        View screen = current().getView();
        ((EditText) screen.findViewById(R.id.beername)).setText(query);
        screen.findViewById(R.id.findbeer).performClick();
        ListView results = (ListView) screen.findViewById(R.id.findresults);
        waitFor(() -> results.getAdapter() != null);
        results.performItemClick(null, 0, 0);
    }

    /**
     * `by` is the row clicked in the sort dialog. Row 0 puts "Creek IPA" before "Saint Hubert
     * Tripel", and row 1 brings back the order in which they were added.
     */
    private void sort(int by) {
        shadowOf(home).clickMenuItem(R.id.menu_sortby);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(by);
    }

    @Test
    public void newListIsNamedStoredAndOpened() {
        startHome();
        home.load(CustomListsFragment_.builder().build());
        // A new database has no lists, so the empty-state view must be showing.
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.empty).getVisibility());
        shadowOf(home).clickMenuItem(R.id.menu_newlist);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Winter");
        // Confirming the dialog both stores the list and opens it at once, so the current fragment
        // is the new list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(current() instanceof CustomListFragment);
        int id = current().getArguments().getInt("customListId");
        // Going back must show the list screen refreshed with the new row and its empty view
        // hidden.
        home.onBackPressed();
        ListView lists = (ListView) current().getView().findViewById(R.id.lists);
        assertEquals("Winter;", items(lists));
        assertEquals(View.GONE, current().getView().findViewById(R.id.empty).getVisibility());
        lists.performItemClick(null, 0, 0);
        // The id passed on opening the row must match the id given when the list was first opened,
        // proving both refer to the same stored row.
        assertEquals(id, current().getArguments().getInt("customListId"));
    }

    @Test
    public void beersAddedThroughTheSearchShowSorted() throws Exception {
        startHome();
        home.load(CustomListFragment_.builder().customListId(list("Strong")).build());
        addBeer("tripel");
        addBeer("creek ipa");
        assertEquals("Saint Hubert Tripel;Creek IPA;", items(beers()));
        sort(0);
        assertEquals("Creek IPA;Saint Hubert Tripel;", items(beers()));
        sort(1);
        assertEquals("Saint Hubert Tripel;Creek IPA;", items(beers()));
        // After sort(1) the order is by addition again, so position 1 is "Creek IPA", beer id 6.
        beers().performItemClick(null, 1, 0);
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment beer = home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(beer instanceof BeerViewFragment);
        assertEquals(6, beer.getArguments().getInt("beerId"));
    }

    @Test
    public void listShowsOnlyItsOwnBeers() throws Exception {
        startHome();
        int mine = list("Mine");
        int other = list("Other");
        // One beer row is written under each of the two lists, so the screen must filter rows by
        // its own list id rather than show the whole table.
        for (int id : new int[] {mine, other}) {
            CustomListBeer beer = new CustomListBeer();
            beer.listId = id;
            beer.beerName = id == mine ? "Creek Porter" : "Harbour Pale";
            dao(CustomListBeer.class).create(beer);
        }
        home.load(CustomListFragment_.builder().customListId(mine).build());
        assertEquals("Creek Porter;", items(beers()));
    }

    @Test
    public void emptyBeerNameIsAnError() {
        startHome();
        home.load(AddBeerToCustomListFragment_.builder().customListId(1).build());
        // The search is started with an empty name field, which must be refused with a toast
        // before any request.
        current().getView().findViewById(R.id.findbeer).performClick();
        assertEquals("Type a beer name", ShadowToast.getTextOfLatestToast());
    }

}
