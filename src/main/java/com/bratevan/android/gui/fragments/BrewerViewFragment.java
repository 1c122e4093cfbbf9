/*
 * Shows one brewer on two pages, its details and its beers. init builds the pager and then either
 * fetches both parts or redraws what is already held. Each of the two commands stores its part in
 * onTaskSuccessResult and calls show. show fills the details page and the beer list for whatever
 * is non-null. The beer list can be re-sorted in place through a dialog, and tapping a beer opens
 * its view.
 */
package com.bratevan.android.gui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetBrewerBeersCommand;
import com.bratevan.android.api.command.GetBrewerDetailsCommand;
import com.bratevan.android.api.command.SearchBeersCommand.BeerSearchResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.TabPagerAdapter;
import com.bratevan.android.gui.components.helpers.Log;
import com.viewpagerindicator.TabPageIndicator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** A brewer's details and beers. */
public abstract class BrewerViewFragment extends BrateVanFragment {

    protected ViewPager pager;
    protected TabPageIndicator titles;
    protected int brewerId;
    protected ArrayList<BeerSearchResult> beers;
    protected ApplicationSettings applicationSettings;
    protected Log log;
    protected GetBrewerDetailsCommand.BrewerDetails brewer;
    private View page;
    private ListView list;

    /**
     * Picks the sort by index: 0 sorts by name ignoring case, 1 by ratings count highest first,
     * and any other value by score highest first. For counts x=5 and y=12, y - x is 7, which is
     * positive, so 12 comes first.
     */
    public static Comparator<BeerSearchResult> order(int by) {
        return (x, y) -> by == 0 ? x.beerName.compareToIgnoreCase(y.beerName) : by == 1 ? y.ratingsCount - x.ratingsCount : Float.compare(y.score, x.score);
    }

    protected void init() {
        page = findViewById(R.id.details);
        list = (ListView) findViewById(R.id.beers);
        // Position indexes beers, which stays right after sorting because show rebuilds the
        // adapter from the same list.
        list.setOnItemClickListener((parent, view, position, id) -> load(BeerViewFragment_.builder()
                .beerId(beers.get(position).beerId).beerName(beers.get(position).beerName).build()));
        pager.setAdapter(new TabPagerAdapter().addPage(getString(R.string.beer_details), page)
                .addPage(getString(R.string.brewer_beers), list));
        titles.setViewPager(pager);
        // A non-null brewer is redrawn without fetching again; only a null one triggers both
        // requests.
        if (brewer == null) {
            onRefresh();
        } else {
            show();
        }
    }

    protected void onRefresh() {
        execute(new GetBrewerDetailsCommand(brewerId));
        execute(new GetBrewerBeersCommand(brewerId));
    }

    protected void onShare() {
        if (brewer != null) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, brewer.name + " " + brewer.website), null));
        }
    }

    protected void onSort() {
        if (beers != null) {
            new AlertDialog.Builder(getActivity()).setItems(R.array.brewer_sortby, (dialog, which) -> {
                // which is the chosen row of the sort dialog and is passed straight to order.
                Collections.sort(beers, order(which));
                show();
            }).show();
        }
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof GetBrewerDetailsCommand c) {
            brewer = c.getDetails();
        } else {
            beers = ((GetBrewerBeersCommand) result.getCommand()).getBeers();
        }
        show();
    }

    private void show() {
        if (brewer != null) {
            text(R.id.name, brewer.name);
            text(R.id.description, brewer.description);
            text(R.id.address, brewer.address);
            text(R.id.website, brewer.website);
        }
        if (beers != null) {
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, beers));
        }
    }

    /**
     * Looks the view up inside the details page, not the whole fragment.
     */
    private void text(int id, String text) { ((TextView) page.findViewById(id)).setText(text); }

}
