/*
 * Subclass that sets up the fragment for finding a rated beer tied to an offline rating. init_,
 * run before the parent onCreate, reads offlineId from the arguments, enables the options menu,
 * opens a DAO for OfflineRating rows and fetches the log and settings singletons. It also restores
 * offlineId and the results list from saved state. onCreateView keeps or inflates
 * fragment_findratedbeer and binds the name field, results list and empty text. It wires the find
 * button to findbeerClicked and a result tap to onResultSelected, then calls init(). The refresh
 * menu item goes to refreshResults.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.bratevan.android.R;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.components.helpers.Log_;

import java.sql.SQLException;

public final class FindRatedBeerFragment_
    extends FindRatedBeerFragment
{

    private View contentView;
    private ConnectionSource connectionSource;

    public FindRatedBeerFragment_() {
    }

    private void init_(Bundle savedInstanceState) {
        // The argument is read first; restoreSavedInstanceState_ at the end of this method
        // overwrites offlineId when a saved Bundle exists.
        injectFragmentArguments_();
        setHasOptionsMenu(true);
        // The helper's connection source is used here only to create the OfflineRating DAO.
        connectionSource = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class).getConnectionSource();
        try {
            // If DAO creation throws SQLException, the error is only logged and offlineRatingDao
            // is not assigned here.
            offlineRatingDao = DaoManager.createDao(connectionSource, OfflineRating.class);
        } catch (SQLException e) {
            Log.e("FindRatedBeerFragment_", "Could not create DAO", e);
        }
        log = Log_.getInstance_(getActivity());
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void afterSetContentView_() {
        emptyText = ((android.widget.TextView) findViewById(R.id.empty));
        beername = ((android.widget.EditText) findViewById(R.id.beername));
        resultsView = ((android.widget.ListView) findViewById(R.id.findresults));
        {
            // The find button has no field of its own; it is looked up only to attach the click
            // listener, which is skipped if the id is absent.
            View _view = findViewById(R.id.findbeer);
            if (_view!= null) {
                _view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FindRatedBeerFragment_.this.findbeerClicked();
                    }

                }
                );
            }
        }
        {
            // The same findresults list bound to resultsView gets an item listener; the tapped
            // adapter item is cast to SearchBeersCommand.BeerSearchResult, so the adapter must
            // hold that type.
            android.widget.AdapterView<?> mAdapterView = ((android.widget.AdapterView) findViewById(R.id.findresults));
            if (mAdapterView!= null) {
                mAdapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FindRatedBeerFragment_.this.onResultSelected((SearchBeersCommand.BeerSearchResult) parent.getAdapter().getItem(position));
                    }

                }
                );
            }
        }
        ((Log_) log).afterSetContentView_();
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        // init() runs after the widgets, listeners and helpers are in place.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it returns one; otherwise the layout is inflated
        // unattached.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_findratedbeer, container, false);
        }
        afterSetContentView_();
        return contentView;
    }

    public View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public static FindRatedBeerFragment_.FragmentBuilder_ builder() {
        return new FindRatedBeerFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or no offlineId key, the field keeps its default value.
        if (args_ != null) {
            if (args_.containsKey("offlineId")) {
                try {
                    offlineId = args_.getInt("offlineId");
                } catch (ClassCastException e) {
                    Log.e("FindRatedBeerFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the refresh menu resource is inflated here, before the parent adds its items.
        inflater.inflate(R.menu.refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An item the parent does not handle is matched here; menu_refresh calls refreshResults
        // and returns true, and any other id returns false.
        boolean result = super.onOptionsItemSelected(item);
        if (result == false) {
            switch (item.getItemId()) {
                case R.id.menu_refresh:
                    refreshResults();
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // offlineId is saved alongside results so that a recreated fragment gets both back, even
        // though the arguments would also supply offlineId; results must be serializable.
        outState.putInt("offlineId", offlineId);
        outState.putSerializable("results", results);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Without a saved Bundle both fields are kept; otherwise a missing offlineId key gives 0
        // and a missing results key gives null.
        if (savedInstanceState != null) {
            offlineId = savedInstanceState.getInt("offlineId");
            results = ((java.util.ArrayList) savedInstanceState.getSerializable("results"));
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args;

        private FragmentBuilder_() {
            args = new Bundle();
        }

        public FindRatedBeerFragment build() {
            FindRatedBeerFragment_ fragment = new FindRatedBeerFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Chains like the other setters, e.g. builder().offlineId(7).build() stores 7 under
         * offlineId, which injectFragmentArguments_ copies into the field during onCreate.
         */
        public FindRatedBeerFragment_.FragmentBuilder_ offlineId(int offlineId) {
            args.putInt("offlineId", offlineId);
            return this;
        }

    }

}
