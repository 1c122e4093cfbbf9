/*
 * Extends SearchFragment with its settings and log dependencies, its tab indicator and pager, and
 * its options menu. onCreate runs init_ before the parent, and init_ reads the query and
 * startBarcodeScanner arguments before applying saved state. Saved state also carries four result
 * lists, so a recreated fragment gets its previous results back along with the query. onCreateView
 * inflates R.layout.fragment_search when the parent returns no view, binds titles and pager, and
 * then calls init(). Menu items are routed to the parent's search, refresh, scanner and
 * clear-history methods.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public final class SearchFragment_
    extends SearchFragment
{

    /**
     * Set in onCreateView; findViewById returns null while it is unset.
     */
    private View contentView_;

    /**
     * Saved state is applied after the arguments, so a saved query replaces the query passed to
     * the builder.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        // Needed so that onCreateOptionsMenu is called to inflate R.menu.search.
        setHasOptionsMenu(true);
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        log = Log_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Both widgets must exist in the layout for init() to find them non-null; init() runs only
     * after they and the helper hooks are set up.
     */
    private void afterSetContentView_() {
        titles = ((TabPageIndicator) findViewById(R.id.titles));
        pager = ((ViewPager) findViewById(R.id.pager));
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        ((Log_) log).afterSetContentView_();
        init();
    }

    /**
     * The parent's view is kept if it returns one; otherwise the layout is inflated without
     * attaching it to the container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    /**
     * Looks only inside the fragment's own root view, and returns null before onCreateView.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Only keys that are present are read; an absent or wrongly typed value leaves query or
     * startBarcodeScanner as it was.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("query")) {
                try {
                    query = args_.getString("query");
                } catch (ClassCastException e) {
                    Log.e("SearchFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("startBarcodeScanner")) {
                try {
                    startBarcodeScanner = args_.getBoolean("startBarcodeScanner");
                } catch (ClassCastException e) {
                    Log.e("SearchFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The parent's handler gets the first chance. Search opens onStartSearch, refresh reruns
     * performSearch, the barcode item calls startScanner and clear history calls onClearHistory.
     * Any other id returns false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (superResult_) {
            return(true);
        }
        switch(item.getItemId()) {
            case R.id.menu_search:
                onStartSearch();
                break;
            case R.id.menu_refresh:
                performSearch();
                break;
            case R.id.menu_scanbarcode:
                startScanner();
                break;
            case R.id.menu_clearhistory:
                onClearHistory();
                break;
            default:
                result_ = false;
                break;
        }
        return(result_);
    }

    /**
     * The result lists are stored with putSerializable, so the lists and their elements must be
     * serializable when the bundle is written.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("placeResults", placeResults);
        bundle.putString("query", query);
        bundle.putSerializable("beerResults", beerResults);
        bundle.putSerializable("userResults", userResults);
        bundle.putSerializable("brewerResults", brewerResults);
        bundle.putBoolean("startBarcodeScanner", startBarcodeScanner);
    }

    /**
     * The stored lists come back as raw ArrayList, so the unchecked assignment is suppressed. A
     * missing list key gives null, and a missing flag gives false.
     */
    @SuppressWarnings(value = { "unchecked", })
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            placeResults = ((ArrayList) savedInstanceState.getSerializable("placeResults"));
            query = savedInstanceState.getString("query");
            beerResults = ((ArrayList) savedInstanceState.getSerializable("beerResults"));
            userResults = ((ArrayList) savedInstanceState.getSerializable("userResults"));
            brewerResults = ((ArrayList) savedInstanceState.getSerializable("brewerResults"));
            startBarcodeScanner = savedInstanceState.getBoolean("startBarcodeScanner");
        }
    }

    /**
     * Builds a SearchFragment_ whose arguments hold only the query and the scanner flag; the
     * result lists can only come from saved state.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public SearchFragment build() {
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        public FragmentBuilder_ query(String query) {
            args_.putString("query", query);
            return this;
        }

        public FragmentBuilder_ startBarcodeScanner(boolean startBarcodeScanner) {
            args_.putBoolean("startBarcodeScanner", startBarcodeScanner);
            return this;
        }

    }

}
